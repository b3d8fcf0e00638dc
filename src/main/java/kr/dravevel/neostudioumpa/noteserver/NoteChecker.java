/*
 * Process-wide singleton that fetches and caches the server note list and starts note downloads.
 * getNoteCheckList starts at most one AsyncNoteList at a time, with this object as its listener.
 * Callers that arrive while that request is pending wait in mAsyncNoteServerListenerList.
 * onComplete parses the body into downloadNoteList on a new thread, then notifies and clears the
 * waiting listeners, and later calls are answered from the cache. downloadNote keys
 * AsyncNoteDownload tasks by note id in downloadQue so a note is not queued twice, and it
 * broadcasts the start. The class also maps note ids to local file names and copies bundled notes
 * out of the assets.
 */
package kr.dravevel.neostudioumpa.noteserver;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import kr.dravevel.neostudioumpa.common.FileUtils;
import kr.dravevel.neostudioumpa.common.PreferHelper;
import kr.dravevel.neostudioumpa.common.Utils;
import kr.dravevel.neostudioumpa.renderer.PageSizeProvider;
import kr.dravevel.sdk.util.NLog;

public class NoteChecker implements AsyncNoteServerListener
{
	/**
	 * These values go into the download_state broadcast extra; this class only sends START itself.
	 */
	public static final int DOWNLOAD_STATE_READY = 0;
	public static final int DOWNLOAD_STATE_START = 1;
	public static final int DOWNLOAD_STATE_DOWNLOADING = 2;
	public static final int DOWNLOAD_STATE_END = 3;
	public static final int DOWNLOAD_STATE_FAIL = 4;
	public static final int DOWNLOAD_STATE_CANCEL = 5;

	public static final int FILE_TYPE_NPROJ = 0;
	public static final int FILE_TYPE_IMAGE = 1;
	public static final int FILE_TYPE_COVER = 2;

	private static final String NOTE_PATH = "notes";
	/**
	 * The text after the last '_' is the note id, and each entry names a folder under notes/ in
	 * the assets.
	 */
	private static final String[] PRELOAD_NOTES = {"3_27_668", "3_1012_1087"};
	/**
	 * The Context from the first getInstance call is kept for the life of the instance, and later
	 * contexts are ignored.
	 */
	private static NoteChecker sInstance;
	/**
	 * Listeners waiting on the request that is in flight. A non-empty list means a fetch is
	 * running, and the list also serves as the lock for fetch state.
	 */
	private ArrayList<AsyncNoteServerListener> mAsyncNoteServerListenerList = new ArrayList<AsyncNoteServerListener> ();

	/**
	 * Null until the first successful parse. After that, the same object is cleared and refilled.
	 */
	public ArrayList<DownloadNoteData> downloadNoteList = null;

	/**
	 * Maps a note id string such as "668" to its AsyncNoteDownload. An entry blocks a second
	 * download of the same note.
	 */
	public HashMap<String, Object> downloadQue = new HashMap<String, Object> ();

	public Context context = null;

	private NoteChecker (Context context)
	{
		this.context = context;
	}

	public static NoteChecker getInstance (final Context context)
	{
		if (sInstance == null) sInstance = new NoteChecker (context);

		return sInstance;
	}

	public void getNoteCheckList (AsyncNoteServerListener listener)
	{
		getNoteCheckList (context, listener, -1);
	}

	public ArrayList<DownloadNoteData> getNoteCheckList ()
	{
		return downloadNoteList;
	}

	/**
	 * There are three cases. If a request is pending, the listener joins it. If a list is cached,
	 * the listener gets it at once on the caller's thread. Otherwise a new request starts. Once a
	 * list is cached, this method never refreshes it.
	 */
	private void getNoteCheckList (Context context, AsyncNoteServerListener listener, final int nNoteId)
	{
		NLog.d ("getNoteCheckList note_id=" + nNoteId);

		synchronized ( mAsyncNoteServerListenerList )
		{
			if ( mAsyncNoteServerListenerList.size () == 0 )
			{
				if (downloadNoteList == null)
				{
					if ( listener != null && ( !mAsyncNoteServerListenerList.contains ( listener ) ) )
					{
						mAsyncNoteServerListenerList.add ( listener );
					}

					AsyncNoteList asyncNoteList = new AsyncNoteList (context, this, nNoteId);
					// The thread-pool executor runs this fetch in parallel instead of queuing it
					// behind other AsyncTasks.
					asyncNoteList.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
				else
				{
					if (listener != null) listener.onComplete (context, downloadNoteList);
				}
			}
			else
			{
				if ( listener != null && ( !mAsyncNoteServerListenerList.contains ( listener ) ) )
				{
					mAsyncNoteServerListenerList.add ( listener );
				}
			}
		}
	}

	public void downloadNote (final int note_id)
	{
		NLog.d ("downloadNote note_id=" + note_id);

		// With no network the method returns without broadcasting, and the listener is never told.
		String net = Utils.checkNetworkStatus (context);

		if (net.equals (Utils.NETWORK_STATE_NONE))
		{
			NLog.d ("[NoteChecker] downloadNote STOP / Network Status : " + net);
			return;
		}

		final String key = "" + note_id;

		synchronized ( downloadQue )
		{
			if (downloadQue.containsKey (key)) return;

			// A refetch happens only when no list has ever loaded. A loaded list that lacks the
			// note leads to nothing.
			DownloadNoteData nData = findDownloadableNoteInfo (note_id);
			if (nData == null)
			{
				if (downloadNoteList == null)
				{
					// 다시 노트북 정보를 받아송....
					getNoteCheckList (new AsyncNoteServerListener()
					{
						@Override
						public void onError(final String resutMsg)
						{
							downloadQue.remove (key);
						}

						@Override
						public void onComplete(final Context context, final Object result)
						{

							// This runs on the parsing thread, so the work is posted to the main
							// thread and done under the downloadQue lock. The queue is checked
							// again below.
							new Handler (Looper.getMainLooper ()).post ( () ->
							{
							synchronized ( downloadQue )
							{
							// The note is looked up again in the list that just arrived, and
							// nothing happens if it is still absent.
							final DownloadNoteData nData = findDownloadableNoteInfo (note_id);
							if (nData == null) return;

							// 대기열에 이미 있으면 중단한다.
							if (downloadQue.containsKey (key)) return;

							// The start broadcast carries the note id in the notebook_type extra,
							// together with the title.
							Intent broadcast_intent = new Intent("kr.dravevel.neostudioumpa.broadcast.action.note_download_state");
							broadcast_intent.putExtra("kr.dravevel.neostudioumpa.broadcast.extra.download_state", DOWNLOAD_STATE_START);
							broadcast_intent.putExtra("kr.dravevel.neostudioumpa.broadcast.extra.notebook_type", note_id);
							broadcast_intent.putExtra("kr.dravevel.neostudioumpa.broadcast.extra.download_notename", nData.title);

							NoteChecker.this.context.sendBroadcast(broadcast_intent);

							AsyncNoteDownload download = new AsyncNoteDownload (NoteChecker.this.context, nData.download_image_url, note_id, nData.title);
							// The task is queued before it starts, so any concurrent call for this
							// note sees the key and stops.
							downloadQue.put (key, download);
							download.executeOnExecutor (AsyncTask.THREAD_POOL_EXECUTOR);
							}
							} );
						}
					} );
				}
			}
			else
			{
				if (downloadQue.containsKey (key))
				{
					// 대기열에 있다.
					return;
				}

				Intent broadcast_intent = new Intent("kr.dravevel.neostudioumpa.broadcast.action.note_download_state");
				broadcast_intent.putExtra("kr.dravevel.neostudioumpa.broadcast.extra.download_state", DOWNLOAD_STATE_START);
				broadcast_intent.putExtra("kr.dravevel.neostudioumpa.broadcast.extra.download_notename", nData.title);
				broadcast_intent.putExtra("kr.dravevel.neostudioumpa.broadcast.extra.notebook_type", note_id);

				context.sendBroadcast(broadcast_intent);

				// The download uses the note's image zip URL, not its main zip URL.
				AsyncNoteDownload download = new AsyncNoteDownload (context, nData.download_image_url, note_id, nData.title);
				downloadQue.put (key, download);
				download.executeOnExecutor (AsyncTask.THREAD_POOL_EXECUTOR);
			}

		}
	}

	public void downloadCancel ()
	{
		synchronized ( downloadQue )
		{
			Set<String > keyset = downloadQue.keySet ();
			for (String key : keyset)
			{
				AsyncNoteDownload async_download = (AsyncNoteDownload) downloadQue.get (key);
				// Each queued task is only asked to cancel, and the entries stay in downloadQue.
				async_download.setCancel ();
			}
		}
	}

	public DownloadNoteData findDownloadableNoteInfo (final int note_id)
	{
		// The null check comes before locking because a null list cannot be used as a lock.
		if (downloadNoteList == null) return null;

		// Locked because onComplete clears and refills this list under the same lock.
		synchronized ( downloadNoteList )
		{
		for (DownloadNoteData note_data : downloadNoteList)
		{
			if (note_data.note_id == note_id)
			{
				return note_data;
			}
		}
		}

		return null;
	}

	public String getNoteCoverUri (final int note_id)
	{
		// The cover name is padded, so note 27 gives book_cover_0027.png. A missing file gives the
		// fixed drawable URI.
		File file = FileUtils.findFileInternalStorage (context, getFileName(FILE_TYPE_COVER, note_id));
		if ( file == null ) return "drawable://2131230823";

		return "file://" + context.getFilesDir() + File.separator + getFileName(FILE_TYPE_COVER, note_id);
	}

	public boolean existCover(Context context, int note_id)
	{
		File f = FileUtils.findFileInternalStorage(context, getFileName(FILE_TYPE_COVER, note_id));
		return f != null;
	}

	/**
	 * Existence is decided by whether PageSizeProvider has a title for the note, not by looking
	 * for a file.
	 */
	public boolean existNproj(int note_id)
	{
		PageSizeProvider p = PageSizeProvider.getInstance();
		return p.getNoteTitle(note_id) != null;
	}

	/**
	 * The file is opened only to test that it exists. Any exception counts as missing.
	 */
	public boolean existPdf(int note_id)
	{
		String pdf_name = getFileName(FILE_TYPE_IMAGE, note_id);
		boolean exist;
		InputStream is = null;
		try
		{
			is =  FileUtils.getInputStreamInternal ( context, pdf_name );
			if ( is == null )
			{
				exist =  false;
			}
			else
			{
				exist =  true;
			}
		}
		catch (Exception e)
		{
			exist =  false;
		}
		finally
		{
			if ( is != null )
			{
				try
				{
					is.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
		return exist;
	}

	public String getFileName(int file_type, int note_id)
	{
		// %04d pads to at least four digits, so 27 gives note_0027.nproj and 1087 gives
		// note_1087.nproj.
		if (file_type == FILE_TYPE_NPROJ) return String.format("note_%04d.nproj", note_id);
		else if (file_type == FILE_TYPE_COVER) return String.format("book_cover_%04d.png", note_id);
		else
		{
			return String.format("note_%04d.nproj", note_id);
		}
	}

	@Override
	public void onError(final String resutMsg)
	{
		// Each waiting listener gets the message, and the list is then cleared so the next
		// getNoteCheckList starts a new request. Any cached downloadNoteList stays as it was.
		NLog.d("onError ===================\n" + resutMsg);
		synchronized ( mAsyncNoteServerListenerList )
		{
			for (final AsyncNoteServerListener listener : mAsyncNoteServerListenerList)
			{
				listener.onError (resutMsg);
			}
			mAsyncNoteServerListenerList.clear ();
		}
	}

	@Override
	public void onComplete(final Context context, final Object result)
	{
		NLog.d("onComplete ===================\n" + (String)result);

		// The call arrives on the main thread from onPostExecute. Parsing moves to a new thread
		// because each DownloadNoteData checks files and reads the database.
		new Thread ( () ->
		{
			// The listener lock is held for the whole parse. A getNoteCheckList call made
			// meanwhile blocks, then finds no pending listeners and a filled list, so it is
			// answered from the cache.
			synchronized ( mAsyncNoteServerListenerList )
			{
				// 파싱 서버 결과값을 파싱함
				try
				{
				String string = (String) result;
				JsonParser jp = new JsonParser ( );
				JsonElement je = jp.parse ( string );
				// The body must be an object with an "attributes" array; anything else throws and
				// is reported through onError.
				JsonArray note_data_array = je.getAsJsonObject().getAsJsonArray ("attributes");

				if (downloadNoteList == null)
				{
					downloadNoteList = new ArrayList<DownloadNoteData> ();
				}

				// The same list object is cleared and refilled, so earlier holders of it see the
				// new contents. The list is locked while it is filled, as its readers lock it.
				synchronized ( downloadNoteList )
				{
				downloadNoteList.clear ();
				for (int i = 0 ; i < note_data_array.size () ; i++)
				{
					JsonObject note_data_json = (JsonObject) note_data_array.get (i);
					DownloadNoteData nData = new DownloadNoteData (note_data_json, context);
					downloadNoteList.add (nData);
				}
				}
				}
				catch (Exception e)
				{
					// This thread already holds the listener lock, so the call re-enters it.
					// Entries added before the failure stay in downloadNoteList.
					onError (String.valueOf (e));
					return;
				}

				for (final AsyncNoteServerListener listener : mAsyncNoteServerListenerList)
				{
					// Listeners are called on this background thread, not on the main thread.
					listener.onComplete (context, downloadNoteList);
				}
				mAsyncNoteServerListenerList.clear ();
			}
		} ).start ();
	}

	/**
	 * Returns true unless the server version is known to be newer. Only the third dot-separated
	 * part is compared with the app's versionCode. For example, "1.2.35" against versionCode 40
	 * gives 35 <= 40, which is true, while versionCode 30 gives false. A value that is empty, has
	 * no three parts, or cannot be parsed gives true.
	 */
	public static boolean versionChk(Context context, String version)
	{
		// 서버 정보가 틀리면 TRUE 리턴
		if (version == null || version.length() == 0) return true;

		String[] server_ver = version.split("\\.");
		int server_version = 0;
		int app_version = 0;

		try
		{
			PackageInfo i = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			app_version = i.versionCode;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}

		if (server_ver != null && server_ver.length == 3)
		{
			try
			{
				server_version = Integer.parseInt(server_ver[2]);
			}
			catch (NumberFormatException e)
			{
				e.printStackTrace();
			}
			if (app_version == 0 || server_version == 0) return true;
			else
			{
				if (server_version <= app_version) return true;
				else return false;
			}
		}
		else return true;
	}

	/**
	 * Copies each bundled note into internal storage when it is missing there. A png goes to the
	 * cover name, an nproj goes to the nproj name and is then parsed by PageSizeProvider, and a
	 * jpg keeps its own name. The download time is recorded only when all three were copied in
	 * this call.
	 */
	public void copyAssetNotesToInternalStorage()
	{
		AssetManager am = context.getAssets();

		try
		{
			for (String note : PRELOAD_NOTES)
			{
				String path = NOTE_PATH + "/" + note;
				String[] files = am.list(path);
				// "3_1012_1087" gives "1087", which is parsed to note id 1087.
				String number = note.substring(note.lastIndexOf('_') + 1);
				int note_id = Integer.parseInt(number);

				boolean copy_nproj = false;
				boolean copy_cover = false;
				boolean copy_pdf = false;

				for (String file : files)
				{
					if (file.toLowerCase().endsWith(".png")) // cover
					{
						String filename = NoteChecker.getInstance(context).getFileName(NoteChecker.FILE_TYPE_COVER, note_id);
						File f = FileUtils.findFileInternalStorage(context, filename);
						if (f == null)
						{
							InputStream is = am.open(path + "/" + file);
							copy_cover = FileUtils.copyAssetFileInternalStorageByStream(context, is, filename);
						}
					}
					else if (file.toLowerCase().endsWith(".nproj")) // nproj
					{
						String filename = NoteChecker.getInstance(context).getFileName(NoteChecker.FILE_TYPE_NPROJ, note_id);
						File f = FileUtils.findFileInternalStorage(context, filename);
						if (f == null)
						{
							InputStream is = am.open(path + "/" + file);
							copy_nproj = FileUtils.copyAssetFileInternalStorageByStream(context, is, filename);
							// The copied file is read back from internal storage and passed to
							// PageSizeProvider.
							PageSizeProvider.getInstance().parseBySAX(FileUtils.getInputStreamInternal(context, filename));
						}
					}
					else if (file.toLowerCase().endsWith(".jpg"))// image
					{
						File f = FileUtils.findFileInternalStorage(context, file);
						if (f == null)
						{
							InputStream is = am.open(path + "/" + file);
							copy_pdf = FileUtils.copyAssetFileInternalStorageByStream(context, is, file);
						}
					}
				}

				// If any of the three files already existed, its flag stays false and no time is
				// recorded.
				if (copy_cover == true && copy_nproj == true && copy_pdf == true)
				{
					PreferHelper.getInstance(context).setDownloadNoteTime(note_id, System.currentTimeMillis());
				}
			}

		} catch (IOException e)
		{
			// One IOException ends the loop, so the remaining notes are not copied.
			e.printStackTrace();
		}
	}
}
