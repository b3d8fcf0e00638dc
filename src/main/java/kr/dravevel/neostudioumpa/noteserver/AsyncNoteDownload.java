/*
 * Downloads the note package zip for one note type on a background thread, unpacks it into a
 * temporary folder and copies its project, cover and background image into internal storage. It
 * then updates the stored notebooks of that type. Progress and results go out as broadcasts on one
 * action, tagged with the note type and the notebook name. The download fills 0 to 97 percent, 98
 * follows the download, 99 follows the unzip and 100 is sent from onPostExecute. A failure sends
 * one fail or cancel broadcast and removes the type from NoteChecker's shared downloadQue under
 * its lock, while a success removes it in onPostExecute.
 */
package kr.dravevel.neostudioumpa.noteserver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ExecutionException;

import kr.dravevel.neostudioumpa.R;
import kr.dravevel.neostudioumpa.common.Constants;
import kr.dravevel.neostudioumpa.common.FileUtils;
import kr.dravevel.neostudioumpa.common.PreferHelper;
import kr.dravevel.neostudioumpa.common.ZipUtils;
import kr.dravevel.neostudioumpa.renderer.PageSizeProvider;
import kr.dravevel.neostudioumpa.repository.NoteBooksRepository;
import kr.dravevel.neostudioumpa.repository.PageRepository;
import kr.dravevel.neostudioumpa.room.entity.NoteBook;
import kr.dravevel.sdk.util.NLog;

public class AsyncNoteDownload extends AsyncTask<Void, Integer, Void>
{
	public static final String EXTENTION_NPROJ = ".nproj";
	public static final String EXTENTION_COVER = ".png";
	public static final String EXTENTION_BACK_IMAGE = ".jpg";

	/**
	 * Set from another thread through setCancel and declared volatile so the read loop sees the
	 * change. sendBrFail also reads it to report cancel instead of fail.
	 */
	volatile boolean m_bDownloadCancel = false;

	String url = "";
	Context mContext = null;
	/**
	 * Becomes true only when copyInternalStorage succeeds, and onPostExecute reads it to decide
	 * whether to send the final 100 percent broadcast.
	 */
	boolean success = false;
	int noteType;
	String zipFileName;
	String zipFolderName;
	String noteBoookName;

	/**
	 * codeType names both the zip file and the unzip folder under the server temp folder; for
	 * example 625 gives "625.zip" and the folder "625".
	 */
	public AsyncNoteDownload(Context context, String url, int codeType, String noteBookName)
	{
		NLog.d("AsyncNoteDownload");
		this.url = url;
		mContext = context;

		noteType = codeType;
		zipFileName = codeType + ".zip";
		zipFolderName = codeType + "";
		this.noteBoookName = noteBookName;
	}

	/**
	 * Only raises the flag: the read loop stops after its current read, the partial zip is deleted
	 * and the failure broadcast reports a cancel.
	 */
	public void setCancel()
	{
		m_bDownloadCancel = true;
	}

	@Override
	protected void onPostExecute(Void result)
	{
		super.onPostExecute(result);
		NLog.d("AsyncNoteDownload onPostExecute=" + success);
		// Failures have already cleared the queue entry in sendBrFail, so only the success path
		// touches downloadQue here.
		if (success)
		{
			synchronized (NoteChecker.getInstance(mContext).downloadQue)
			{
				String tempCodeType = noteType + "";
				NoteChecker.getInstance(mContext).downloadQue.remove(tempCodeType);
			}
			sendBrProcessPercent(100);
		}
	}

	@Override
	protected Void doInBackground(Void... arg)
	{
		// Each step runs only if the one before it succeeded, and the first failure sends exactly
		// one fail broadcast.
		boolean res = download(url);
		if (res)
		{
			sendBrProcessPercent(98);
			res = unzip();
			if (res)
			{
				sendBrProcessPercent(99);
				success = copyInternalStorage();
				if (success)
				{
					// The download time is recorded only after all three files have been copied
					// into internal storage.
					PreferHelper.getInstance(mContext).setDownloadNoteTime(noteType, System.currentTimeMillis());
					NoteBooksRepository noteBooksRepository = new NoteBooksRepository(mContext);
					PageRepository pageRepository = new PageRepository(mContext);

					// 타입으로 노트북 목록 가져옴
					List<NoteBook> noteBooks = null;
					try {
						noteBooks = noteBooksRepository.getNoteBookByNoteType(noteType);
					} catch (ExecutionException | InterruptedException e) {
						e.printStackTrace();
					}

					// Notebooks whose name starts with "Unknown" get the title from
					// PageSizeProvider, numbered if that name is taken. Other notebooks are passed
					// to updateSameBookNameByDownloadNote with their current name. Every notebook
					// of the type then gets the section and owner codes.
					if (noteBooks != null && noteBooks.size() > 0) {
						for (NoteBook b : noteBooks) {
							// Both codes depend only on noteType, so they are the same on each
							// pass. They are looked up after copyInternalStorage has passed the
							// copied project file to parseBySAX.
							int sectionCode = PageSizeProvider.getInstance().getSectionCode(noteType);
							int ownerCode = PageSizeProvider.getInstance().getOwnerCode(noteType);
							if (b.getName().startsWith("Unknown"))
							{
								String noteBookTitle = PageSizeProvider.getInstance().getNoteTitle(noteType);

								try {
									// noteBook의 name이 겹쳤는지 판별
									boolean nameDuplicate = noteBooksRepository.isNotebookNameExists(noteBookTitle);
									if(nameDuplicate){
										noteBookTitle = noteBooksRepository.createNotebookNameWithNumbering(noteBookTitle);
									}
									noteBooksRepository.updateBookName(b.getId(), noteBookTitle);

								} catch (ExecutionException | InterruptedException e) {
									e.printStackTrace();
								}
							}
							else
							{
								noteBooksRepository.updateSameBookNameByDownloadNote(b.getId(), b.getName());
							}
							noteBooksRepository.updateSectionAndOwner(b.getId(), sectionCode, ownerCode);
						}
					}
				}
				else
				{
					sendBrFail();
				}
			}
			else
			{
				sendBrFail();
			}
		}
		else
		{
			sendBrFail();
		}
		// Runs on success and failure alike, so the temporary zip and unzip folder are removed
		// whatever the outcome.
		removeZipFolder();
		return null;
	}

	private static final long BR_INTERVAL = 100;

	/**
	 * A value of 100 is sent as DOWNLOAD_STATE_END with no percent extra. Every other value is
	 * sent as DOWNLOADING together with the percent.
	 */
	private void sendBrProcessPercent(int percent)
	{
		Intent intent = new Intent("kr.dravevel.neostudioumpa.broadcast.action.note_download_state");
		intent.putExtra("kr.dravevel.neostudioumpa.broadcast.extra.notebook_type", noteType);
		NLog.d("AsyncNoteDownload sendBrProcessPercent" + percent);
		intent.putExtra("kr.dravevel.neostudioumpa.broadcast.extra.download_notename", noteBoookName);
		if (percent == 100)
		{
			intent.putExtra("kr.dravevel.neostudioumpa.broadcast.extra.download_state", NoteChecker.DOWNLOAD_STATE_END);
		}
		else
		{
			intent.putExtra("kr.dravevel.neostudioumpa.broadcast.extra.download_state", NoteChecker.DOWNLOAD_STATE_DOWNLOADING);
			intent.putExtra("kr.dravevel.neostudioumpa.broadcast.extra.download_percent", percent);
		}
		mContext.sendBroadcast(intent);
	}

	private void sendBrFail()
	{
		Intent intent = new Intent("kr.dravevel.neostudioumpa.broadcast.action.note_download_state");
		intent.putExtra("kr.dravevel.neostudioumpa.broadcast.extra.notebook_type", noteType);
		intent.putExtra("kr.dravevel.neostudioumpa.broadcast.extra.download_notename", noteBoookName);

		if (m_bDownloadCancel)
			intent.putExtra("kr.dravevel.neostudioumpa.broadcast.extra.download_state", NoteChecker.DOWNLOAD_STATE_CANCEL);
		else
			intent.putExtra("kr.dravevel.neostudioumpa.broadcast.extra.download_state", NoteChecker.DOWNLOAD_STATE_FAIL);
		mContext.sendBroadcast(intent);
		// Resetting success keeps onPostExecute from sending a completion broadcast after a
		// failure.
		success = false;
		synchronized (NoteChecker.getInstance(mContext).downloadQue)
		{
			String tempCodeType = noteType + "";
			NoteChecker.getInstance(mContext).downloadQue.remove(tempCodeType);
		}
	}

	/**
	 * Returns true only when the server answers 200 and the body is read to the end without a
	 * cancel. Any exception deletes the partial file and returns false.
	 */
	private boolean download(String mUrl)
	{
		byte[] buffer = new byte[1024];

		HttpURLConnection conn = null;
		InputStream is = null;
		BufferedInputStream bis = null;
		FileOutputStream fos = null;
		BufferedOutputStream bos = null;
		File destFile = null;

		try
		{
			// Spaces become %20 first, and Uri.encode then leaves '%' and the listed characters
			// alone, so existing escapes are not encoded twice. For example, "a b" becomes "a%20b"
			// and stays so.
			mUrl = mUrl.replace(" ", "%20");

			String encodeUrl = mUrl;
			URL url2;
			try {
				encodeUrl = Uri.encode(mUrl, "@#&=*+-_.,:!?()/~'%");
				url2 = new URL(encodeUrl);
			} catch (MalformedURLException e) {
				e.printStackTrace();
				url2 = null;
			}

			long filesize = 0;
			String encodeUrl2 = mUrl;
			NLog.d("AsyncNoteDownload url=" + encodeUrl2.toString());
			// If the URL was malformed, url2 is null and this call throws, which the outer catch
			// turns into a false result.
			conn = (HttpURLConnection) url2.openConnection();
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			conn.setDoInput(true);
			conn.connect();

			// Any other status returns false before a file is created.
			if (conn.getResponseCode() == 200)
			{
				File tempFolder = new File(Constants.Companion.getTEMP_FOLDER_NOTESERVER());
				if (!tempFolder.exists())
				{
					tempFolder.mkdirs();
				}
				destFile = new File(Constants.Companion.getTEMP_FOLDER_NOTESERVER() + zipFileName);
				// Removes a zip left by an earlier run, because the new one is written to the same
				// name.
				if (destFile.exists())
				{
					destFile.delete();
				}
				is = conn.getInputStream();
				bis = new BufferedInputStream(is);
				fos = new FileOutputStream(destFile);
				bos = new BufferedOutputStream(fos);

				// getContentLength gives -1 when the length is unknown, and the guard below then
				// keeps the previous percent.
				long totalSize = conn.getContentLength();
				NLog.d("download Start contentLength=" + totalSize + "filesize=" + filesize);
				// Toasts must be shown on the main looper because doInBackground runs on a worker
				// thread.
				new Handler(Looper.getMainLooper()).post(new Runnable()
				{
					@Override
					public void run()
					{
						Toast.makeText(
								mContext,
								mContext.getString(R.string.noteserver_download_start, AsyncNoteDownload.this.noteBoookName),
								Toast.LENGTH_SHORT).show();
					}
				});
				long currentTime = 0;
				int percent = 0;
				int readSize;
				// Each read happens before the cancel check, so after a cancel one chunk may be
				// read but is not written.
				while ((readSize = bis.read(buffer)) != -1 && !m_bDownloadCancel)
				{
					bos.write(buffer, 0, readSize);
					filesize += readSize;

					long now = System.currentTimeMillis();
					// currentTime starts at 0, so the first chunk always broadcasts. After that,
					// at most one progress broadcast goes out per 100 ms.
					if ((now - currentTime) > BR_INTERVAL)
					{
						Intent intent = new Intent("kr.dravevel.neostudioumpa.broadcast.action.note_download_state");
						intent.putExtra("kr.dravevel.neostudioumpa.broadcast.extra.notebook_type", noteType);
						intent.putExtra("kr.dravevel.neostudioumpa.broadcast.extra.download_notename", noteBoookName);
						intent.putExtra("kr.dravevel.neostudioumpa.broadcast.extra.download_state", NoteChecker.DOWNLOAD_STATE_DOWNLOADING);
						// contentLength가 0이면 이전 percent 유지
						if (totalSize > 0)
						{
							// Scaled to 97 so the later steps own 98 to 100. The multiply happens
							// in long before the divide, so 524288 of 1048576 bytes gives
							// 97*524288/1048576 = 48. The cap covers a body longer than the
							// declared length.
							percent = (int) (97 * filesize / totalSize);
						}
						if (percent >= 97)
						{
							percent = 97;
						}
						NLog.d("download percent=" + percent + "contentLength=" + totalSize + "filesize=" + filesize);
						intent.putExtra("kr.dravevel.neostudioumpa.broadcast.extra.download_percent", percent);
						mContext.sendBroadcast(intent);
						currentTime = now;
					}
				}
				// Flushes before the cancel check so the logged file length matches the bytes
				// written.
				bos.flush();
				NLog.d("download filesize=" + filesize + "contentLength=" + totalSize + "destFile" + destFile.length());
				if (m_bDownloadCancel)
				{
					if (destFile.exists())
					{
						destFile.delete();
					}
					return false;
				}
			}
			else
			{
				return false;
			}
			return true;
		}
		catch (Exception e)
		{
			if (destFile != null)
				if (destFile.exists())
					destFile.delete();
			return false;
		}
		finally
		{
			// Each close has its own try, so one failure does not skip the remaining closes.
			if (is != null)
			{
				try
				{
					is.close();
				}
				catch (Exception ignore)
				{
				}
			}
			if (bis != null)
			{
				try
				{
					bis.close();
				}
				catch (Exception ignore)
				{
				}
			}
			if (fos != null)
			{
				try
				{
					fos.close();
				}
				catch (Exception ignore)
				{
				}
			}
			if (bos != null)
			{
				try
				{
					bos.close();
				}
				catch (Exception ignore)
				{
				}
			}
			if (conn != null)
			{
				try
				{
					conn.disconnect();
				}
				catch (Exception ignore)
				{
				}
			}
		}
	}

	/**
	 * Prepares an empty destination by deleting the direct children of an existing folder, or by
	 * replacing a plain file at that path with a folder. Success means ZipUtils.unzip returned a
	 * non-null File, and an IOException gives false.
	 */
	private boolean unzip()
	{
		File zipFile = new File(Constants.Companion.getTEMP_FOLDER_NOTESERVER() + zipFileName);
		File destFile = new File(Constants.Companion.getTEMP_FOLDER_NOTESERVER() + zipFolderName);

		if (destFile.exists())
		{
			if (destFile.isDirectory())
			{
				File[] childFiles = destFile.listFiles();
				for (File child : childFiles)
				{
					child.delete();
				}
			}
			else
			{
				destFile.delete();
				destFile.mkdirs();
			}
		}
		else
		{
			destFile.mkdirs();
		}
		File zipResult = null;
		try
		{
			zipResult = ZipUtils.unzip(zipFile.getAbsolutePath(), destFile.getAbsolutePath());
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		if (zipResult != null)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Deletes the folder's direct children before the folder itself, because File.delete removes
	 * only an empty directory. The zip file is deleted afterwards.
	 */
	private void removeZipFolder()
	{
		File destFolder = new File(Constants.Companion.getTEMP_FOLDER_NOTESERVER() + zipFolderName);
		if (destFolder.exists())
		{
			File[] childFiles = destFolder.listFiles();
			for (File file : childFiles)
			{
				file.delete();
			}

			destFolder.delete();
		}

		File destFile = new File(Constants.Companion.getTEMP_FOLDER_NOTESERVER() + zipFileName);
		if (destFile.exists())
		{
			destFile.delete();
		}
	}

	/**
	 * Needs at least one .png, one .nproj and one .jpg file in the unzip folder. Each flag is
	 * overwritten per matching file, so the last file of each kind decides. The cover and project
	 * are stored under NoteChecker.getFileName with 2 and 0, while images keep their own names.
	 */
	private boolean copyInternalStorage()
	{
		File unZipFolder = new File(Constants.Companion.getTEMP_FOLDER_NOTESERVER() + zipFolderName);
		File[] listFile = null;
		listFile = unZipFolder.listFiles();
		if (listFile.length == 0)
		{
			return false;
		}
		boolean resultNProject = false;
		boolean resultCover = false;
		boolean resultBackImage = false;

		for (File file : listFile)
		{
			String endOfFileName = file.getName().toLowerCase();
			if (endOfFileName.endsWith(EXTENTION_COVER))
			{
				resultCover = FileUtils.copyFileInternalStorage(mContext, file,
						NoteChecker.getInstance(mContext).getFileName(2, noteType));
			}
			else if (endOfFileName.endsWith(EXTENTION_NPROJ))
			{
				resultNProject = FileUtils.copyFileInternalStorage(mContext, file,
						NoteChecker.getInstance(mContext).getFileName(0, noteType));
				// The project is read back from internal storage after the copy and parsed by
				// PageSizeProvider, which supplies the titles and codes used later in
				// doInBackground.
				PageSizeProvider.getInstance().parseBySAX(
						FileUtils.getInputStreamInternal(mContext, NoteChecker.getInstance(mContext).getFileName(0, noteType)));
			}
			else if (endOfFileName.endsWith(EXTENTION_BACK_IMAGE))
			{
				resultBackImage = FileUtils.copyFileInternalStorage(mContext, file, file.getName());
			}
		}
		// The non-short-circuit & on booleans gives the same result as &&, because all three flags
		// are already computed.
		if (resultCover & resultNProject & resultBackImage)
		{
			return true;
		}
		else
			return false;
	}
}
