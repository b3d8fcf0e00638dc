/*
 * Stores and queries notebooks through Room's NoteDao, turning each DAO call into a task on the
 * executor inherited from BaseRepository. Read methods either return Room LiveData directly or
 * block on the task's result, so a DAO exception reaches the caller wrapped in ExecutionException.
 * The creation paths getActiveNotebook and addNewNote check isNotebookNameExists and, on a clash,
 * append a zero-padded number taken from the DAO before inserting. They then return the notebook
 * carrying its new row id. getActiveNotebook and updateBookActive also announce their changes by
 * broadcast, and getActiveNotebook logs an analytics event.
 */
package kr.dravevel.neostudioumpa.repository;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import kr.dravevel.neostudioumpa.NeoStudioUmpaApplication;
import kr.dravevel.neostudioumpa.renderer.PageSizeProvider;
import kr.dravevel.neostudioumpa.room.NeoStudioUmpaRoomDatabase;
import kr.dravevel.neostudioumpa.room.dao.NoteDao;
import kr.dravevel.neostudioumpa.room.dao.PageDao;
import kr.dravevel.neostudioumpa.room.data.NoteBookWithPages;
import kr.dravevel.neostudioumpa.room.entity.NoteBook;
import kr.dravevel.sdk.metadata.MetadataCtrl;
import kr.dravevel.sdk.util.NLog;

/**
 * Repository for notebooks backed by NoteDao. Blocking methods run each DAO call on a shared
 * cached thread pool and wait on get(). The void update methods submit and return without
 * waiting.
 */
public class NoteBooksRepository extends BaseRepository<NoteBook> {

    private Context mContext;
    private NoteDao mNoteDao;
    private PageDao mPageDao;

    /**
     * Filled on the first call to getAllNoteBooks, so every later caller on this repository
     * instance shares the same LiveData.
     */
    private LiveData<List<NoteBookWithPages>> mNoteBooks;

    /**
     * Cached the same way by getDigitalNewNoteBooks.
     */
    private LiveData<List<NoteBookWithPages>> mDigitalNewNoteBooks;

    public NoteBooksRepository(Context context) {
        mContext = context;
        NeoStudioUmpaRoomDatabase db = NeoStudioUmpaRoomDatabase.Companion.getDatabase(context);
        this.mNoteDao = db.noteDao();
        // mBaseDao and mNoteDao are the same NoteDao instance, so inherited methods that go
        // through mBaseDao act on the notebook table.
        this.mBaseDao = this.mNoteDao;
        this.mPageDao = db.pageDao();
    }

    public List<NoteBookWithPages> getNotebookAll() throws ExecutionException, InterruptedException {
        return sDbExecutor.submit(() -> mNoteDao.getNotebookAll()).get();
    }

    public LiveData<List<NoteBookWithPages>> getAllNoteBooks() {
        // The DAO query runs only once per repository; later calls return the stored LiveData,
        // which Room keeps updating.
        if (mNoteBooks == null) {
            mNoteBooks = mNoteDao.getAllNoteBooks();
        }
        return mNoteBooks;
    }

    public int getAllNoteBooksCount() throws ExecutionException, InterruptedException {
        return sDbExecutor.submit(() -> mNoteDao.getAllNoteBooksCount()).get();
    }

    public LiveData<List<NoteBookWithPages>> getDigitalNewNoteBooks() {
        if (mDigitalNewNoteBooks == null) {
            mDigitalNewNoteBooks = mNoteDao.getDigitalNewNoteBooks();
        }
        return mDigitalNewNoteBooks;
    }

    /**
     * Unlike the cached getters, every call returns a fresh LiveData from the DAO.
     */
    public LiveData<List<NoteBookWithPages>> getNoteBooksFromType(int type) {
        return mNoteDao.getNotebookFromType(type);
    }


    public LiveData<List<NoteBookWithPages>> getNoteBooksFromTypeExceptNoteBook(int noteType, long notebookId) {
        return mNoteDao.getNoteBooksFromTypeExceptNoteBook(noteType, notebookId);
    }

    public final boolean isNotebookNameExists(String notebookName) throws ExecutionException, InterruptedException {
        // The shorter overloads pass notebookId -1, which skips the self-exclusion below, and
        // false, which picks the DAO's getNotebookFromName query.
        return isNotebookNameExists(notebookName, -1L, false);
    }

    public final boolean isNotebookNameExists(String notebookName, long notebookId) throws ExecutionException, InterruptedException {
        return isNotebookNameExists(notebookName, notebookId, false);
    }

    public final boolean isNotebookNameExists(String notebookName, long notebookId, boolean isCaseSensitive) throws ExecutionException, InterruptedException {
        return sDbExecutor.submit(() ->
        {
            // A null or empty name reports no clash without querying. The creation methods
            // therefore keep an empty title unnumbered.
            if (TextUtils.isEmpty(notebookName)) {
                NLog.w("[isNotebookNameExists] Illegal notebookname (empty or null)");
                return false;
            }

            List<NoteBook> noteBooks;

            if (isCaseSensitive) {
                noteBooks = mNoteDao.getNotebookFromNameCaseSensitive(notebookName);
            } else {
                noteBooks = mNoteDao.getNotebookFromName(notebookName);
            }

            boolean bNotebookNameExists = noteBooks != null && noteBooks.size() > 0;

            // Lets a rename keep its own name. With notebookId 7 and a single match whose id is 7,
            // the result is false. Two matches, or one match with id 9, still give true.
            if ((notebookId > 0) && bNotebookNameExists) {
                bNotebookNameExists = !(noteBooks.size() == 1 && (noteBooks.get(0).getId() == notebookId));  // when same notebook Id, return false
            }

            return bNotebookNameExists;
        }).get();
    }

    @Override
    public long[] insert(NoteBook... notebooks) throws InterruptedException, ExecutionException {
        return super.insert(notebooks);
    }

    public int deleteNoteBook(long notebookId) throws ExecutionException, InterruptedException {
        return sDbExecutor.submit(() -> mNoteDao.deleteNote(notebookId)).get();
    }

    public LiveData<NoteBook> getNoteBookLiveData(long notebookId) {
        return mNoteDao.getNoteBookLiveData(notebookId);
    }

    public NoteBook getNoteBook(long notebookId) throws ExecutionException, InterruptedException {
        return sDbExecutor.submit(() -> mNoteDao.getNoteBook(notebookId)).get();
    }

    public List<NoteBook> getNoteBookByNoteType(int noteType) throws ExecutionException, InterruptedException {
        return sDbExecutor.submit(() -> mNoteDao.getNoteBookByNoteType(noteType)).get();
    }

    public NoteBookWithPages getNoteBookWithPages(long notebookId) throws ExecutionException, InterruptedException {
        return sDbExecutor.submit(() -> mNoteDao.getNoteBookWithPages(notebookId)).get();
    }

    public NoteBookWithPages getNoteBookWithPages(String userDefinedTitle) throws ExecutionException, InterruptedException {
        return sDbExecutor.submit(() -> mNoteDao.getNoteBookWithPages(userDefinedTitle)).get();
    }

    public String createNotebookNameWithNumbering(final String notebookName) throws ExecutionException, InterruptedException {
        Callable<String> task = new Callable<String>() {
            @Override
            public String call() throws Exception {
                // The DAO value plus one becomes the suffix. A value of 4 turns "Memo" into
                // "Memo_005", and 1234 gives "Memo_1235" because %03d pads but never cuts.
                int autoIncrementNum = mNoteDao.getNotebookNameWithNumbering(notebookName);
                return String.format(Locale.getDefault(), "%s_%03d", notebookName, autoIncrementNum + 1);
            }
        };

        return sDbExecutor.submit(task).get();
    }


    /*
     * Active notebook methods
     */
    public long getActiveNotebookId(int sectionId, int ownerId, int noteType,
                                    boolean isCreate) throws ExecutionException, InterruptedException {
        NoteBook noteBook = getActiveNotebook(sectionId, ownerId, noteType, isCreate);
        // -1 means no active notebook of this type exists and isCreate was false.
        return noteBook == null ? -1 : noteBook.getId();
    }

    public NoteBook getActiveNotebook(int sectionId, int ownerId, int noteType,
                                      boolean isCreate) throws ExecutionException, InterruptedException {
        return getActiveNotebook(sectionId, ownerId, noteType, isCreate, System.currentTimeMillis());
    }

    public NoteBook getActiveNotebook(int sectionId, int ownerId, int noteType,
                                      boolean isCreate, long modifiedDate) throws ExecutionException, InterruptedException {
        return sDbExecutor.submit(() -> {
            // The lookup is by noteType alone. sectionId and ownerId are used only to fill a newly
            // created notebook and its broadcast.
            NoteBook noteBook = mNoteDao.getActiveNotebook(noteType);

            if (noteBook == null && isCreate) {
                noteBook = new NoteBook();
                noteBook.setSection(sectionId);
                noteBook.setOwner(ownerId);
                noteBook.setType(noteType);
                noteBook.setActivated(true);

                String noteTitle = "";

                // When noteType is 0 or less, the title stays "". The existence check then returns
                // false, so the notebook is saved with an empty name.
                if (noteType > 0) {
                    noteTitle = PageSizeProvider
                            .Companion.getInstance()
                            .getNoteTitle(noteType);
                    if (TextUtils.isEmpty(noteTitle)) {
                        noteTitle = "Unknown";
                    }
                }

                // isNotebookNameExists submits a further task, and this task blocks until
                // that one finishes.
                boolean isExistsNotebook = isNotebookNameExists(noteTitle);

                // Same numbering rule as createNotebookNameWithNumbering, for example "Unknown"
                // becoming "Unknown_002" when the DAO returns 1.
                if (isExistsNotebook) {
                    int autoIncrementNum = mNoteDao.getNotebookNameWithNumbering(noteTitle);
                    noteTitle = String.format(Locale.getDefault(), "%s_%03d", noteTitle, autoIncrementNum + 1);
                }

                noteBook.setName(noteTitle);
                // The creation time is always now, while the modified time comes from the caller
                // and defaults to now in the shorter overload.
                noteBook.setCreated_date(System.currentTimeMillis());
                noteBook.setModified_date(modifiedDate);
                noteBook.setHwr_lang("en_US");

                long insertedNoteBookId = mNoteDao.insert(noteBook);
                // The entity is built without an id, so the row id returned by insert is copied
                // back before the notebook is returned and logged.
                noteBook.setId(insertedNoteBookId);

                Intent intentInsertNotebook = new Intent("kr.dravevel.neostudioumpa.broadcast.action.insert_new_notebook");
                intentInsertNotebook.putExtra("kr.dravevel.neostudioumpa.broadcast.extra.section_id", sectionId);
                intentInsertNotebook.putExtra("kr.dravevel.neostudioumpa.broadcast.extra.owner_id", ownerId);
                intentInsertNotebook.putExtra("kr.dravevel.neostudioumpa.broadcast.extra.notebook_type", noteType);
                // Sent system-wide through the Context, unlike the seal status in
                // updateBookActive, which goes through LocalBroadcastManager.
                mContext.sendBroadcast(intentInsertNotebook);

                NLog.d("getActiveNotebook id=" + noteBook.getId() + ",notebookName=" + noteTitle + ",noteType=" + noteType);

                Bundle bundle = new Bundle();
                // The item id joins section, owner and type with underscores: section 3, owner 27,
                // type 601 gives "3_27_601".
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID,
                        String.format(Locale.getDefault(), "%d_%d_%d"
                                , noteBook.getSection()
                                , noteBook.getOwner()
                                , noteBook.getType()));
                FirebaseAnalytics firebaseAnalytics = NeoStudioUmpaApplication.Companion.getFirebaseAnalytics(mContext);
                firebaseAnalytics.logEvent("create_notebook", bundle);
            }

            return noteBook;

        }).get();
    }

    /**
     * user update book name
     */
    public void updateBookName(long notebookId, String newBookName) {
        // Returns at once. The DAO call runs later on the pool, and any exception it throws stays
        // in the discarded Future. Unlike updateSameBookNameByDownloadNote, it also passes the
        // current time.
        sDbExecutor.submit(() -> {
            mNoteDao.updateBookName(notebookId, newBookName, System.currentTimeMillis());
        });
    }

    /**
     * automatic update book name when download dot note
     */
    public void updateSameBookNameByDownloadNote(long notebookId, String newBookName) {
        // Passes only the id and name, with no timestamp.
        sDbExecutor.submit(() -> {
            mNoteDao.updateOnlyBookName(notebookId, newBookName);
        });
    }

    public void updateBookActive(long notebookId, int notebookType, boolean active) {
        sDbExecutor.submit(() -> {

            // only one notebook of a type stays active
            if (active) {
                // Clearing every notebook of this type before setting the target keeps at most one
                // active per type. The order matters, because the reverse order would clear the
                // target as well. Deactivating touches only this notebook.
                mNoteDao.updateBookDeActive(notebookType);
            }

            mNoteDao.updateBookActive(notebookId, active);

            Intent intentSealActivateStatus = new Intent("kr.dravevel.neostudioumpa.broadcast.action.seal_activate_status");
            intentSealActivateStatus.putExtra("kr.dravevel.neostudioumpa.broadcast.extra.notebook_type", notebookType);
            intentSealActivateStatus.putExtra("kr.dravevel.neostudioumpa.broadcast.extra.status", active);
            // Sent only after both writes, so receivers that re-read the database see the new
            // state.
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intentSealActivateStatus);
        });
    }

    public void changeCover(final long notebookId, final String coverPath) {
        sDbExecutor.submit(new Runnable() {
            @Override
            public void run() {
                mNoteDao.updateBookCover(notebookId, coverPath, System.currentTimeMillis());
            }
        });
    }

    /**
     * update book modified date
     */
    public void updateBookModifiedDate(long notebookId, long modifiedDate) {
        // Submitted tasks on a cached pool may run concurrently. Two updates to the same notebook
        // issued back to back are therefore not guaranteed to land in order.
        sDbExecutor.submit(() -> {
            mNoteDao.updateBookModifiedDate(notebookId, modifiedDate);
        });
    }

    public long getLastModifiedDate(long notebookId) throws ExecutionException, InterruptedException {
        return sDbExecutor.submit(() -> mNoteDao.getLastModifiedDate(notebookId)).get();
    }

    public NoteBook addNewDigitalNote(long savedDate) throws ExecutionException, InterruptedException {
        return null;
    }

    public NoteBook addNewDigitalNote() throws ExecutionException, InterruptedException {
        return addNewDigitalNote(System.currentTimeMillis());
    }


    public NoteBook addNewNote(int noteType) throws ExecutionException, InterruptedException {
        return addNewNote(noteType, System.currentTimeMillis());
    }

    public NoteBook addNewNote(int noteType, long modifiedDate) throws ExecutionException, InterruptedException {
        Callable<NoteBook> task = () -> {
            NoteBook noteBook = new NoteBook();
            // Section and owner come from MetadataCtrl for the note type, rather than from the
            // caller as in getActiveNotebook.
            noteBook.setSection(MetadataCtrl.getInstance().getSectionCode(noteType));
            noteBook.setOwner(MetadataCtrl.getInstance().getOwnerCode(noteType));
            noteBook.setType(noteType);
            noteBook.setHwr_lang("en_US");
            noteBook.setCreated_date(System.currentTimeMillis());
            noteBook.setModified_date(modifiedDate);

            // There is no "Unknown" fallback here. An empty title from the provider passes the
            // existence check as false and is stored unchanged.
            String noteTitle = PageSizeProvider
                    .Companion.getInstance()
                    .getNoteTitle(noteType);

            boolean isExistsNotebook = isNotebookNameExists(noteTitle);

            if (isExistsNotebook) {
                int autoIncrementNum = mNoteDao.getNotebookNameWithNumbering(noteTitle);
                noteTitle = String.format(Locale.getDefault(), "%s_%03d", noteTitle, autoIncrementNum + 1);
            }

            noteBook.setName(noteTitle);
            // New notes are created inactive. Activation goes through updateBookActive.
            noteBook.setActivated(false);
            // Goes through BaseRepository's single-entity insert and takes the returned row id as
            // the notebook's id.
            long id = super.insert(noteBook);

            noteBook.setId(id);

            return noteBook;
        };

        return sDbExecutor.submit(task).get();
    }

    public int getDigitalNotebookCount() throws ExecutionException, InterruptedException {
        return sDbExecutor.submit(() -> mNoteDao.getDigitalNotebookCount()).get();
    }

    public int getNotebookNameWithNumbering(String noteTitle) throws ExecutionException, InterruptedException {
        // Returns the raw DAO value, without the +1 that the naming code adds before formatting.
        return sDbExecutor.submit(() -> mNoteDao.getNotebookNameWithNumbering(noteTitle)).get();
    }

    public void updateBookHwrLanguage(long notebookId, String hwrLang) {
        sDbExecutor.submit(() -> {
            mNoteDao.updateBookHwrLanguage(notebookId, hwrLang);
        });
    }

    public int getNotebookCountByLang(String lang) throws ExecutionException, InterruptedException {
        return sDbExecutor.submit(() -> mNoteDao.getNotebookCountByLang(lang)).get();
    }

    /**
     * Updates the section and owner of the notebook
     */
    public void updateSectionAndOwner(long notebookId, int section, int owner) {
        sDbExecutor.submit(() -> {
            mNoteDao.updateSectionAndOwner(notebookId, section, owner);
        });
    }
}
