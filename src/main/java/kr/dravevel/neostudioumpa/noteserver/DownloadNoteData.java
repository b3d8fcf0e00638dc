/*
 * Holds one note entry from the server's JSON and decides whether the local copy needs refreshing
 * or downloading. Each field is copied only when its key is present, so missing keys keep their
 * Java defaults. The constructor then checks local storage. If the note's nproj file exists, the
 * note is flagged for update when that file is older than the server's updated value. Otherwise a
 * static table of notebook types from the database decides whether to check for a first page
 * image, and isNeedDownLoad is set when that image is missing.
 */
package kr.dravevel.neostudioumpa.noteserver;

import android.content.Context;
import android.util.SparseLongArray;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.InputStream;
import java.util.List;

import kr.dravevel.neostudioumpa.common.FileUtils;
import kr.dravevel.neostudioumpa.repository.NoteBooksRepository;
import kr.dravevel.neostudioumpa.room.data.NoteBookWithPages;
import kr.dravevel.sdk.util.NLog;

public class DownloadNoteData
{
	public int owner_id;
	public int section_id;
	public int note_id;
	public long updated;
	public String title;
	public String app_version;
	public String download_url;
	public int download_size;
	public String download_image_url;
	public int download_image_size;
	public String thumbnail_url;
	public boolean isNeedUpdate = false;
	public boolean isNeedDownLoad = false;
	public String di_url;
	public String di_file_type;
	public long di_end_date;

	/**
	 * These start at -1 and 0, and nothing in this constructor changes them.
	 */
	public int download_state = -1;
	public int download_percent = 0;

	/**
	 * Static, so one table is shared by every instance and built at most once per process here. It
	 * maps a notebook type to the first notebook id seen for that type.
	 */
	public static SparseLongArray notebookTypes = null;

	public DownloadNoteData (JsonObject note_data, Context context)
	{
		// A null object keeps every default and also skips the local file checks.
		if (note_data == null) return;
		NLog.d ("NoteData = " + note_data.toString ());

		if (note_data.has ("owner_id"))
		{
			owner_id = note_data.get ("owner_id").getAsInt ();
		}

		if (note_data.has ("section_id"))
		{
			section_id = note_data.get ("section_id").getAsInt ();
		}

		if (note_data.has ("note_id"))
		{
			note_id = note_data.get ("note_id").getAsInt ();
		}

		if (note_data.has ("updated"))
		{
			updated = note_data.get ("updated").getAsLong ();
		}

		if (note_data.has ("title"))
		{
			title = note_data.get ("title").getAsString ();
		}

		if (note_data.has ("app_version"))
		{
			app_version = note_data.get ("app_version").getAsString ();
		}

		if (note_data.has ("di_url"))
		{
			di_url = note_data.get ("di_url").getAsString ();
		}

		if (note_data.has ("di_file_type"))
		{
			di_file_type = note_data.get ("di_file_type").getAsString ();
		}

		if (note_data.has ("di_end_date"))
		{
			try
			{
				// The value is read as text and then parsed, so a non-numeric value such as ""
				// gives 0.
				di_end_date = Long.parseLong (note_data.get ("di_end_date").getAsString ());
			}
			catch (NumberFormatException e)
			{
				di_end_date = 0;
			}
		}

		if (note_data.has ("resource"))
		{
			JsonObject resource = note_data.getAsJsonObject ("resource");

			if (resource.has ("thumbnail"))
			{
				thumbnail_url = resource.get ("thumbnail").getAsString ();
			}

			if (resource.has ("zipfile"))
			{
				download_url = resource.get ("zipfile").getAsString ();
			}

			if (resource.has ("zipfile_size"))
			{
				download_size = resource.get ("zipfile_size").getAsInt ();
			}

			if (resource.has ("zipimage"))
			{
				download_image_url = resource.get ("zipimage").getAsString ();
			}

			if (resource.has ("zipimage_size"))
			{
				download_image_size = resource.get ("zipimage_size").getAsInt ();
			}
		}

		// This has to run after note_id is parsed, because the file name comes from it; note_id
		// 668 looks up note_0668.nproj.
		File nproj = FileUtils.findFileInternalStorage(context, NoteChecker.getInstance(context).getFileName(NoteChecker.FILE_TYPE_NPROJ, note_id));
		if (nproj != null)
		{
			NLog.d ("DownloadNoteData nproj.lastModified()=" + nproj.lastModified () + "updated=" + updated);
			// lastModified is in milliseconds, so it is divided down to seconds before comparing
			// with updated. For example, 5,000,999 ms gives 5,000 s, and with updated = 5,001 the
			// note is flagged for update.
			if ( nproj.lastModified () / 1000 < updated )
			{
				isNeedUpdate = true;
			}
		}
		else
		{
			try
			{
				if (notebookTypes == null)
				{
					notebookTypes = new SparseLongArray();
					NoteBooksRepository noteBooksRepository = new NoteBooksRepository(context);
					List<NoteBookWithPages> list = noteBooksRepository.getNotebookAll();
					for (NoteBookWithPages n : list)
					{
						// Only the first notebook per type is stored, and later duplicates are
						// skipped.
						if (notebookTypes.get(n.noteBook.getType(), -1l) == -1)
						{
							notebookTypes.put(n.noteBook.getType(), n.noteBook.getId());
						}
					}
				}
				// note_id is used as a notebook type key, so only notes that match a stored
				// notebook type get the image check.
				if (notebookTypes.get(note_id, -1) != -1)
				{
					// Page index 0 tests for the first page image. The stream is opened only to
					// test that it exists and is closed right away.
					InputStream in = FileUtils.getNoteImageInputStream(context, section_id, owner_id, note_id, 0);
					if (in == null)
					{
						isNeedDownLoad = true;
					}
					else
					{
						in.close();
					}
				}
			}
			catch (Exception e)
			{
				// Any failure here leaves isNeedDownLoad false.
				e.printStackTrace();
			}
		}
	}
}
