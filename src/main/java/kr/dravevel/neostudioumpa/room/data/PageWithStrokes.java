/*
 * Combines a page row with its notebook name, tag and voice-memo counts and text contents from the
 * same query, compared by value.
 */
package kr.dravevel.neostudioumpa.room.data;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.room.Embedded;

import java.util.Arrays;

import kr.dravevel.neostudioumpa.room.entity.Page;

public class PageWithStrokes implements SelectableData{
    @Embedded
    public Page page;
    public String notebook_name;
    public int tag_count;
    public int voice_memo_count;
    public String contents;

    /**
     * The page is compared field by field through Page.equals; strings go through
     * TextUtils.equals, so two null names or two null contents count as equal.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if(obj instanceof PageWithStrokes){
            PageWithStrokes pageWithStrokes = (PageWithStrokes) obj;
            return page.equals(pageWithStrokes.page)
                    && TextUtils.equals(notebook_name, pageWithStrokes.notebook_name)
                    && tag_count == pageWithStrokes.tag_count
                    && voice_memo_count == pageWithStrokes.voice_memo_count
                    && TextUtils.equals(contents, pageWithStrokes.contents);
        }
        return false;

    }

    /**
     * Hashes exactly the five values equals compares, so equal objects get equal hashes; a null
     * name or contents contributes 0 to the array hash.
     */
    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{page, notebook_name, tag_count, voice_memo_count, contents});
    }
}
