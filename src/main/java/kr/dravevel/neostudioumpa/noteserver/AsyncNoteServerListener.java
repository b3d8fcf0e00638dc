/*
 * Callback for note-server work: onComplete carries the result, and onError carries a message.
 */
package kr.dravevel.neostudioumpa.noteserver;

import android.content.Context;

public interface AsyncNoteServerListener
{
	void onComplete(Context context, Object result);

	void onError(String resutMsg);
}
