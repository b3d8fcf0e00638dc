/*
 * Wraps the Room page DAO and the stroke, tag-map, page-contents, transcribed-word, voice-memo-map
 * and notebook DAOs behind one page-centred API. Read methods either return the DAO's LiveData as
 * is, or run the query as a task on the shared sDbExecutor and block on get() until it returns.
 * Write methods such as deletePage, movePage, updatePageFavorite and updatePageName submit their
 * task and return at once, so the caller never sees their result or failure. Multi-table
 * operations (insert-if-missing, copy, move, delete) read and write several tables inside a single
 * executor task, and only copyPage wraps its loop in a Room transaction.
 */
package kr.dravevel.neostudioumpa.repository;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import kr.dravevel.neostudioumpa.common.Utils;
import kr.dravevel.neostudioumpa.room.NeoStudioUmpaRoomDatabase;
import kr.dravevel.neostudioumpa.room.dao.NoteDao;
import kr.dravevel.neostudioumpa.room.dao.PageContentsDao;
import kr.dravevel.neostudioumpa.room.dao.PageDao;
import kr.dravevel.neostudioumpa.room.dao.PageTagMapDao;
import kr.dravevel.neostudioumpa.room.dao.StrokeDao;
import kr.dravevel.neostudioumpa.room.dao.TranscribeWordDao;
import kr.dravevel.neostudioumpa.room.dao.VoiceMemoPageMapDao;
import kr.dravevel.neostudioumpa.room.data.PageWithStrokes;
import kr.dravevel.neostudioumpa.room.entity.NoteBook;
import kr.dravevel.neostudioumpa.room.entity.Page;
import kr.dravevel.neostudioumpa.room.entity.PageContents;
import kr.dravevel.neostudioumpa.room.entity.PageTagMap;
import kr.dravevel.neostudioumpa.room.entity.Strokes;
import kr.dravevel.neostudioumpa.room.entity.TranscribeWord;
import kr.dravevel.sdk.util.NLog;

/**
 * All DAO handles come from the one database instance in the constructor and are not reassigned
 * anywhere else in this class.
 */
public class PageRepository extends BaseRepository<Page> {

	private PageDao mPageDao;
    private StrokeDao mStrokeDao;
    private PageTagMapDao mPageTagMapDao;
	private LiveData<List<PageWithStrokes>> mPages;
	private NoteDao mNoteDao;
	/**
	 * Used for localized default page aliases through Utils.getPageAlias, for getting the database
	 * again in copyPage, and for sending the movePage broadcast.
	 */
	private Context mContext;
	private PageContentsDao mPageContentsDao;
    private TranscribeWordDao mTranscribeWordDao;
    private VoiceMemoPageMapDao mVoiceMemoPageMapDao;

	public PageRepository(Context context) {
		mContext = context;
		NeoStudioUmpaRoomDatabase db = NeoStudioUmpaRoomDatabase.Companion.getDatabase(context);
		mPageDao = db.pageDao();
		// The page DAO is also stored in the mBaseDao field declared by BaseRepository<Page>.
		mBaseDao = mPageDao;

		mStrokeDao = db.strokeDao();
		mPageTagMapDao = db.pageTagMapDao();
		mNoteDao = db.noteDao();
		mPages = mPageDao.getAllPages();
		mNoteDao = db.noteDao();
		mPageContentsDao = db.pageContentsDao();
		mTranscribeWordDao = db.transcribeWordDao();
        mVoiceMemoPageMapDao = db.voiceMemoPageMapDao();
	}

	public LiveData<List<PageWithStrokes>> getAllPages() {
		return mPageDao.getAllPages();
	}

	public LiveData<List<PageWithStrokes>> getAllPagesExceptEmptyPage() {
		return mPageDao.getAllPagesExceptEmptyPage();
	}

	/**
	 * Blocks the calling thread until the count query has run on sDbExecutor; an interrupt or a
	 * DAO failure reaches the caller as the declared checked exceptions.
	 */
	public int getAllPagesExceptEmptyPageCount() throws ExecutionException, InterruptedException {
		return sDbExecutor.submit(() -> mPageDao
				.getAllPagesExceptEmptyPageCount()).get();
	}

	public LiveData<List<PageWithStrokes>> getAllPagesExceptEmptyPageOrderbyPageNumber(long notebookId) {
		return mPageDao.getAllPagesExceptEmptyPageOrderbyPageNumber(notebookId);
	}

	/**
	 * Runs the same filter and order as the LiveData variant above but returns a one-time
	 * snapshot, so later database changes are not delivered.
	 */
	public List<PageWithStrokes> getAllPagesExceptEmptyPageOrderbyPageNumberNonLiveData(long notebookId)
			throws ExecutionException, InterruptedException {
		return sDbExecutor.submit(() -> mPageDao
				.getAllPagesExceptEmptyPageOrderbyPageNumberNonLiveData(notebookId)).get();
	}

	public LiveData<List<PageWithStrokes>> getAllPages(long notebookId) {
		return mPageDao.getAllPages(notebookId);
	}

	public LiveData<List<PageWithStrokes>> getAllPagesOrderByPageNum(long notebookId) {
		return mPageDao.getAllPagesOrderByPageNum(notebookId);
	}

	public LiveData<List<PageWithStrokes>> getPagesByAlias(String alias) {
		return mPageDao.getPagesByAlias(alias);
	}

	public LiveData<List<PageWithStrokes>> getPagesByContents(String content) {
		return mPageDao.getPagesByContents(content);
	}

	public LiveData<List<PageWithStrokes>> getAllPagesExceptEmptyPage(long notebookId) {
		return mPageDao.getAllPagesExceptEmptyPage(notebookId);
	}

	public LiveData<List<PageWithStrokes>> getAllDigitalPagesOrderByAlias(long notebookId) {
		return mPageDao.getAllDigitalPagesOrderByAlias(notebookId);
	}

	public LiveData<List<PageWithStrokes>> getFavoritePages() {
		return mPageDao.getFavoritePages();
	}

	public int getFavoritePageCount() throws ExecutionException, InterruptedException {
		return sDbExecutor.submit(() -> mPageDao.getFavoritePageCount()).get();
	}

	public LiveData<List<PageWithStrokes>> getTagPageList(long pageId) {
		return mPageDao.getTagPageList(pageId);
	}

	public LiveData<PageWithStrokes> getPageLiveData(long pageId) {
		return mPageDao.getPageLiveData(pageId);
	}

	public PageWithStrokes getPageWithStrokes(long pageId) throws ExecutionException, InterruptedException {
        // Runs on the shared repository thread pool and blocks the caller until the query returns.
        // Any DAO exception reaches the caller wrapped in ExecutionException.
        return sDbExecutor.submit(() -> mPageDao.getPageWithStrokes(pageId)).get();
	}

	/**
	 * Unlike most getters here, this calls the DAO directly on the caller's thread instead of
	 * going through sDbExecutor, so the caller decides which thread runs the query.
	 */
	public List<Page> getPages(long notebookId) {
		return mPageDao.getPageList(notebookId);
	}

	public List<Page> getPages(long notebookId, int showStatus) {
		return mPageDao.getPageList(notebookId, showStatus);
	}

	/**
	 * Filters the DAO's LiveData so that observers are notified only when the list's length
	 * changes or some position changes its page id, show_status or voice_memo_count. Any other
	 * difference is swallowed, for example a change to a page's strokes that leaves those three
	 * values as they were.
	 */
	public LiveData<List<PageWithStrokes>> getPageListInNotebook(long notebookId) {
		final MediatorLiveData<List<PageWithStrokes>> distinctLiveData = new MediatorLiveData<>();
		distinctLiveData.addSource(mPageDao.getPageListInNotebook(notebookId), new Observer<List<PageWithStrokes>>() {
			// The first emission is always forwarded, even when it is null, so observers get an
			// initial value.
			private boolean initialized = false;
			private List<PageWithStrokes> lastObj = null;

			@Override
			public void onChanged(final List<PageWithStrokes> obj) {
				if (!initialized) {
					initialized = true;
					lastObj = obj;
					// postValue passes the list on to the main thread; observers of
					// distinctLiveData see only the values posted here.
					distinctLiveData.postValue(lastObj);
				} else if (obj == null || lastObj == null || obj.size() != lastObj.size()) {
					lastObj = obj;
					distinctLiveData.postValue(lastObj);
				} else {
					for (int i = 0, size = obj.size(); i < size; i++) {
						final PageWithStrokes p1 =  lastObj.get(i);
						final PageWithStrokes p2 =  obj.get(i);
						// Comparison is by position: if the same pages come back in a different
						// order, ids differ at some index and the list is reposted. The first
						// difference found posts the list and stops the scan.
						if (p1.page.id != p2.page.id ||
								p1.page.show_status != p2.page.show_status ||
                                p1.voice_memo_count != p2.voice_memo_count) {
							lastObj = obj;
							distinctLiveData.postValue(lastObj);
							break;
						}
					}
				}
			}
		});

		return distinctLiveData;
	}

	/**
	 * Splits pageIds into chunks of at most 500, queries each chunk, and joins the results in
	 * chunk order, all inside one executor task that the caller waits for.
	 */
	public List<PageWithStrokes> getCustomPageList(ArrayList<Long> pageIds) throws ExecutionException, InterruptedException {
		Callable<List<PageWithStrokes>> callable = () -> {
			List<PageWithStrokes> pages = new ArrayList<>();
			final int BULK_UNIT = 500;
			int pageSize = pageIds.size();
			int count = pageSize / BULK_UNIT;
			for (int i = 0; i < count + 1; i++) {
				int start = i * BULK_UNIT;
				// The last chunk ends at the list size. With 1200 ids, count is 2 and the ranges
				// are [0,500), [500,1000) and [1000,1200). With exactly 1000 ids, the third pass
				// takes the empty range [1000,1000).
				int end = (i == count) ? pageSize : ((i + 1) * BULK_UNIT);
				// subList is a view onto the caller's list rather than a copy, so the list must
				// not be structurally changed while the task runs.
				List<Long> destList = pageIds.subList(start, end);
				pages.addAll(mPageDao.getPageListInCustom(destList));
			}

			return pages;
		};
		return sDbExecutor.submit(callable).get();
	}

	public List<PageWithStrokes> getAllPagesNonLiveData() throws ExecutionException, InterruptedException {
		return sDbExecutor.submit(() -> mPageDao.getAllPagesNonLiveData()).get();
	}

	public List<PageWithStrokes> getAllPagesNonLiveData(long notebookId) throws ExecutionException, InterruptedException {
		return sDbExecutor.submit(() -> mPageDao.getAllPagesNonLiveData(notebookId)).get();
	}

	public List<PageWithStrokes> getAllShowingPagesNonLiveData() throws ExecutionException, InterruptedException {
		return sDbExecutor.submit(() -> mPageDao.getAllShowingPagesNonLiveData()).get();
	}

	public List<PageWithStrokes> getAllPagesExceptEmptyPageNonLiveData(long notebookId) throws ExecutionException, InterruptedException {
		return sDbExecutor.submit(() -> mPageDao.getAllPagesExceptEmptyPageNonLiveData(notebookId)).get();
	}

	public List<PageWithStrokes> getAllPagesWithShowStatusNonLiveData(long notebookId) throws ExecutionException, InterruptedException {
		return sDbExecutor.submit(() -> mPageDao.getAllPagesWithShowStatusNonLiveData(notebookId)).get();
	}

	public Page getPage(long pageId) throws ExecutionException, InterruptedException {
		return sDbExecutor.submit(() -> mPageDao.getPage(pageId)).get();
	}

	public Page getPage(long notebookId, int pageNum) throws ExecutionException, InterruptedException {
		return sDbExecutor.submit(() -> mPageDao.getPage(notebookId, pageNum)).get();
	}

	public Page[] getPages(long notebookId, int... pageNums) throws ExecutionException, InterruptedException {
		return sDbExecutor.submit(() -> mPageDao.getPages(notebookId, pageNums)).get();
	}

	/**
	 * Looks pages up by id in chunks of 500 on the executor and returns all matches in chunk
	 * order.
	 */
	public List<Page> getPages(List<Long> ids) throws ExecutionException, InterruptedException {
		Callable<List<Page>> callable = new Callable<List<Page>>() {
			@Override
			public List<Page> call() throws Exception {
				int DEFAULT_QUERY_COUNT = 500;
				List<Page> result = new ArrayList<>();
				int pageSize = ids.size();
				int nWrites = pageSize / DEFAULT_QUERY_COUNT;
				for (int i = 0; i < nWrites + 1; i++) {
					int fromIndex = i * DEFAULT_QUERY_COUNT;
					// For the last chunk, toIndex is fromIndex plus the remainder. With 1234 ids,
					// nWrites is 2 and the chunks are [0,500), [500,1000) and [1000,1234). When
					// the size is a multiple of 500, the last chunk is empty.
					int toIndex = (i == nWrites) ? (fromIndex + (pageSize % DEFAULT_QUERY_COUNT)) : ((i + 1) * DEFAULT_QUERY_COUNT);
					List<Long> idList = ids.subList(fromIndex, toIndex);
					result.addAll(mPageDao.getPages(idList));
				}
				return result;
			}
		};
		return sDbExecutor.submit(callable).get();
	}

	/**
	 * Uses the same 500-per-query chunking as getPages(List), keyed by server uuid strings instead
	 * of ids.
	 */
	public List<Page> getPagesByServerUuid(List<String> uuids) throws ExecutionException, InterruptedException {
		Callable<List<Page>> callable = new Callable<List<Page>>() {
			@Override
			public List<Page> call() throws Exception {
				int DEFAULT_QUERY_COUNT = 500;
				List<Page> result = new ArrayList<>();
				int pageSize = uuids.size();
				int nWrites = pageSize / DEFAULT_QUERY_COUNT;
				for (int i = 0; i < nWrites + 1; i++) {
					int fromIndex = i * DEFAULT_QUERY_COUNT;
					int toIndex = (i == nWrites) ? (fromIndex + (pageSize % DEFAULT_QUERY_COUNT)) : ((i + 1) * DEFAULT_QUERY_COUNT);
					List<String> uuidList = uuids.subList(fromIndex, toIndex);
					result.addAll(mPageDao.getPagesByServerUuid(uuidList));
				}
				return result;
			}
		};
		return sDbExecutor.submit(callable).get();
	}

	/**
	 * Uses the same 500-per-query chunking as getPages(List), but returns each page together with
	 * its strokes.
	 */
	public List<PageWithStrokes> getPagesWithStrokes(List<Long> ids) throws ExecutionException, InterruptedException {
		Callable<List<PageWithStrokes>> callable = new Callable<List<PageWithStrokes>>() {
			@Override
			public List<PageWithStrokes> call() throws Exception {
				int DEFAULT_QUERY_COUNT = 500;
				List<PageWithStrokes> result = new ArrayList<>();
				int pageSize = ids.size();
				int nWrites = pageSize / DEFAULT_QUERY_COUNT;
				for (int i = 0; i < nWrites + 1; i++) {
					int fromIndex = i * DEFAULT_QUERY_COUNT;
					int toIndex = (i == nWrites) ? (fromIndex + (pageSize % DEFAULT_QUERY_COUNT)) : ((i + 1) * DEFAULT_QUERY_COUNT);
					List<Long> idList = ids.subList(fromIndex, toIndex);
					result.addAll(mPageDao.getPagesWithStrokes(idList));
				}
				return result;
			}
		};
		return sDbExecutor.submit(callable).get();
	}

	public Page getPage(String pageAlias) throws ExecutionException, InterruptedException {
		return sDbExecutor.submit(() -> mPageDao.getPage(pageAlias)).get();
	}

	public long getPageIdOrInsertPageIfNotExists(long notebookId, int notebookType, int pageNum, boolean insertIfNotExists) throws ExecutionException, InterruptedException {
		// page is null when no page exists and insertIfNotExists is false.
		Page page = getPageOrInsertPageIfNotExists(notebookId, notebookType, pageNum, insertIfNotExists);
		// -1 stands for "no page"; ids returned by insert are used for every other case.
		return page != null ? page.id : -1;
	}

	public Page getPageOrInsertPageIfNotExists(long notebookId, int notebookType, int pageNum, boolean insertIfNotExists) throws ExecutionException, InterruptedException {
		return getPageOrInsertPageIfNotExists(
				notebookId, notebookType, pageNum, insertIfNotExists, System.currentTimeMillis());
	}

	/**
	 * A page is inserted only when none exists for (notebookId, pageNum) and insertIfNotExists is true;
	 * otherwise this returns null. date_created is the insert time and date_edit is reportTime.
	 */
	public Page getPageOrInsertPageIfNotExists(long notebookId, int notebookType, int pageNum, boolean insertIfNotExists, long reportTime) throws ExecutionException, InterruptedException {
		// The lookup and the optional insert run one after the other in the same executor task,
		// and the caller blocks until both are done.
		return sDbExecutor.submit(() -> {
			Page page = mPageDao.getPage(notebookId, pageNum);
			if (page == null && insertIfNotExists) {
				page = new Page();
				page.notebook_id = notebookId;
				page.notebook_type = notebookType;
				page.page_number = pageNum;
				page.ordering = pageNum;
				// New pages start visible with show_status 1; deletePage and movePage use 0 for
				// the hidden state.
				page.show_status = 1;
				page.alias = Utils.getPageAlias(mContext, pageNum);
				page.date_created = System.currentTimeMillis();
				page.date_edit = reportTime;
				// The row id returned by insert is written back, so the caller gets a Page whose
				// id is usable at once.
				page.id = mPageDao.insert(page);
			}

			return page;
		}).get();
	}

    public Page getPageOrInsertPageForCopy(long notebookId, int notebookType, int pageNum) throws ExecutionException, InterruptedException {
        return getPageOrInsertPageForCopy(notebookId, notebookType, pageNum, System.currentTimeMillis());
    }

    /**
     * For a notebook of type 0, this always inserts a fresh page, even if one already exists at
     * pageNum. For any other type, an existing page at that number is returned unchanged and a new
     * one is inserted only when none exists.
     */
    public Page getPageOrInsertPageForCopy(long notebookId, int notebookType, int pageNum, long reportTime) throws ExecutionException, InterruptedException {
        return sDbExecutor.submit(() -> {
            NoteBook noteBook = mNoteDao.getNoteBook(notebookId);
            // The notebook row must exist: getType() is called on the lookup result without a null
            // check.
            if(noteBook.getType() != 0) {
                // return the existing page if there is one
                Page page = mPageDao.getPage(notebookId, pageNum);
                if(page != null){
                    return page;
                }
            }

            // Unlike getPageOrInsertPageIfNotExists, show_status is left at Page's default here
            // instead of being set to 1.
            Page page = new Page();
            page.notebook_id = notebookId;
            page.notebook_type = notebookType;
            page.page_number = pageNum;
            page.ordering = pageNum;
			page.alias = Utils.getPageAlias(mContext, pageNum);
            page.date_created = System.currentTimeMillis();
            page.date_edit = reportTime;
            page.id = mPageDao.insert(page);
            return page;
        }).get();
    }

	public List<PageWithStrokes> getPagesInRange(long start, long end) throws ExecutionException, InterruptedException {
		Callable<List<PageWithStrokes>> callable = () -> mPageDao.getPagesInRange(start, end);

		return sDbExecutor.submit(callable).get();
	}

	public long addDigitalPage(long notebookId) throws ExecutionException, InterruptedException {
		Callable<Long> callable = () -> {
			// The new page takes the next number after the current count; for example, a notebook
			// with 7 pages gets page number 8, and ordering follows the same number.
			int pageCount = mPageDao.getPageCount(notebookId);

			Page page = new Page();
			page.notebook_id = notebookId;
			// notebook_type is written as the fixed value 614, whatever type the notebook itself
			// has.
			page.notebook_type = 614;
			page.date_created = System.currentTimeMillis();
			page.date_edit = page.date_created;
			page.page_number = pageCount + 1;
			page.ordering = page.page_number;
			// If building the deduplicated alias throws, the plain default alias for that page
			// number is used, so the insert still goes ahead.
			try {
				page.alias = getPageAliasInDigitalNoteInTransaction(notebookId, page.page_number);
			} catch (Exception e) {
				page.alias = Utils.getPageAlias(mContext, page.page_number);
			}

			long pageId = mPageDao.insert(page);

			return pageId;
		};
		return sDbExecutor.submit(callable).get();
	}

	@Override
	public long[] insert(Page... pages) throws InterruptedException, ExecutionException {
		return super.insert(pages);
	}

	/**
	 * Submitted without waiting. If the page or its notebook is not found, nothing is changed. A
	 * type-0 notebook deletes the page row itself. Any other type keeps the row but hides it and
	 * clears what was attached to it.
	 */
	public void deletePage(final long pageId) {

		sDbExecutor.submit(new Runnable() {
			@Override
			public void run() {
				Page page = mPageDao.getPage(pageId);
				if(page != null) {
					NoteBook noteBook = mNoteDao.getNoteBook(page.notebook_id);
					if(noteBook != null) {
						if (noteBook.getType() == 0) {
							mPageDao.deletePage(pageId);
						} else {
							// Contents, tag links, transcribed words and voice-memo links of the
							// page are removed before the page row is reset, and its strokes are
							// removed afterwards.
							mPageContentsDao.deletePageContent(pageId);
							mPageTagMapDao.unRegTag(pageId);
                            mTranscribeWordDao.deletePageWord(pageId);
                            mVoiceMemoPageMapDao.unRegVoiceMemo(pageId);

							// The kept row is turned back into an empty hidden slot: hidden, not
							// favourite, all edit, copy and autosave timestamps zeroed, and its
							// alias reset to the default for its page number.
							page.show_status = 0;
                            page.date_copy = 0;
                            page.date_edit = 0;
                            page.date_autosave_google_update = 0;
                            page.date_autosave_update = 0;
                            page.date_di_update = 0;
							page.is_favorite = false;
							page.alias = Utils.getPageAlias(mContext, page.page_number);
							mPageDao.update(page);

							mStrokeDao.deleteStrokeInPage(pageId);
						}
						// Runs for both branches, so the notebook's modified date moves forward
						// whether the row was deleted or reset.
						mNoteDao.updateBookModifiedDate(page.notebook_id, System.currentTimeMillis());
					}
				}
			}
		});

	}

	public void deletePageInBook(long notebookId) {
		// Passes the notebook id to the DAO's deleteStrokeInPage and returns without waiting for
		// the task.
		sDbExecutor.submit(() -> mPageDao.deleteStrokeInPage(notebookId));
	}

	public void updatePageFavorite(long pageId, boolean isFavorite) {
		sDbExecutor.submit(() -> {
			Page page = mPageDao.getPage(pageId);
			if(page !=null) {
				// A page that is hidden when its favourite flag is set also becomes visible again.
				// A page id that is not found is only logged.
				if (page.show_status == 0) {
					//Hide 일 경우 Visible 로 바꾸고 생성시간을 갱신한다.
					page.show_status = 1;
					page.date_created = page.date_edit = System.currentTimeMillis();
				}
				page.is_favorite = isFavorite;
				mPageDao.update(page);
			}else{
				String logStr = "[updatePageFavorite] pageId = " + pageId;
				NLog.w(logStr);
			}
		});

	}

	public void updatePageEditDate(long pageId, long newTime) {
		sDbExecutor.submit(() -> mPageDao.updatePageEditDate(pageId, newTime));
	}

	/**
	 * Expects pageId to exist: the task reads the page's fields without a null check, and since
	 * its Future is thrown away, any failure stays inside the executor.
	 */
	public void updatePageName(final long pageId, final String pageName) {
		sDbExecutor.submit(new Runnable() {
			@Override
			public void run() {
				final Page page = mPageDao.getPage(pageId);
				page.alias = pageName;
				page.date_edit = System.currentTimeMillis();
				mPageDao.update(page);
				mNoteDao.updateBookModifiedDate(page.notebook_id, System.currentTimeMillis());
			}
		});
	}

	/**
	 * Copies each source page and its strokes, tag links, contents and transcribed words to the
	 * end of destNotebookId, all in one Room transaction. The returned array matches pageIds
	 * position by position, holding the new page id or -1 when the source page was not found.
	 */
	public long[] copyPage(long[] pageIds, long destNotebookId) throws ExecutionException, InterruptedException {
		Callable<long[]> callable = () -> {
            // The database is needed for runInTransaction, so that all copies in the loop commit
            // or fail as one unit.
            NeoStudioUmpaRoomDatabase db = NeoStudioUmpaRoomDatabase.Companion.getDatabase(mContext);
			long[] destPageIds = new long[pageIds.length];
			db.runInTransaction(() -> {
                int index = 0;
				for (long pageId : pageIds) {
					// Read again for every source page inside the transaction. If the count
					// includes the rows inserted just before, copies get consecutive numbers: with
					// 3 existing pages, two copies become pages 4 and 5.
					int pageCount = mPageDao.getPageCount(destNotebookId);

					Page page = mPageDao.getPage(pageId);
					if (page == null) {
						String logStr = "copyPage]] pageid : " + pageId + " is not exist";
						NLog.d(logStr);
						destPageIds[index++] = -1;
					} else {
						page.notebook_id = destNotebookId;
						// The id is cleared before insert so that a new row is created instead of
						// writing over the source page's key; the new id is taken from insert's
						// return value.
						page.id = 0;
						page.show_status = 1;
						page.date_copy = System.currentTimeMillis();
                        page.date_edit = System.currentTimeMillis();
						int newPageNumber = pageCount + 1;
						page.page_number = newPageNumber;
						page.ordering = newPageNumber;
						try {
							page.alias = getPageAliasInDigitalNoteInTransaction(destNotebookId, newPageNumber);
						} catch (Exception e) {
							page.alias = Utils.getPageAlias(mContext, newPageNumber);
						}

						long pageIdNew = mPageDao.insert(page);
						page.id = pageIdNew;
						destPageIds[index++] = pageIdNew;

						// stroke
						List<Strokes> strokeList = mStrokeDao.getStrokes(pageId);
                        //stroke id mapping
						Map<Long, Long> map = new HashMap<>();
						// The old stroke ids are recorded before each id is cleared, so that index
						// i of oldStrokeIdList lines up with index i of the ids returned by the
						// bulk insert.
						long[] oldStrokeIdList = new long[strokeList.size()];
						for (int i = 0; i < strokeList.size(); i++) {
							Strokes stroke = strokeList.get(i);
							oldStrokeIdList[i] = stroke.id;
							stroke.page_id = page.id;
							stroke.id = 0;
						}

						Strokes[] strokesArr = new Strokes[strokeList.size()];
						strokeList.toArray(strokesArr);
						long[] newStrokeIdList = mStrokeDao.insert(strokesArr);
						for(int i = 0; i < oldStrokeIdList.length; i++){
							// The old-to-new stroke id map is used below to rewrite the stroke
							// references held by transcribed words.
							map.put(oldStrokeIdList[i], newStrokeIdList[i]);
						}

						// tag map
						List<PageTagMap> pageTagMapList = mPageTagMapDao.getTagMaps(pageId);
						for (PageTagMap tagMap : pageTagMapList) {
							tagMap.id = 0;
							tagMap.page_id = page.id;
							mPageTagMapDao.insert(tagMap);
						}

						// pagecontents
						PageContents contents = mPageContentsDao.getPageContents(pageId);
						// Transcribed words are copied only when the source page has a contents
						// row; without one, its words are not copied.
						if (contents != null) {
                            contents.id = 0;
                            contents.page_id = pageIdNew;
                            mPageContentsDao.insert(contents);

							// transcribe word
                            List<TranscribeWord> wordList = mTranscribeWordDao.getPageWords(pageId);

                            if (wordList != null && wordList.size() > 0) {
                                for (TranscribeWord word : wordList) {
                                    word.id = 0;
									word.page_id = pageIdNew;
									// stroke_id holds comma-separated stroke ids. Each id is
									// replaced by its new id, and ids with no mapping are dropped.
									// For example, "12,15" with the map {12→40} becomes "40,",
									// trailing comma included.
									String[] oldStrokeIds = word.stroke_id.split(",");
									StringBuilder newStrokeIds = new StringBuilder();
									for(String strokeId: oldStrokeIds){
										Long newStrokeId = map.get(Long.valueOf(strokeId));
										if(newStrokeId != null){
											newStrokeIds.append(newStrokeId).append(",");
										}
									}
                                    word.stroke_id = newStrokeIds.toString();
                                    // A word is inserted only if at least one of its stroke ids
                                    // could be mapped; all other words are left out of the copy.
                                    if(word.stroke_id.length() > 0) {
                                        mTranscribeWordDao.insert(word);
                                    }
                                }
                            }
						}

						mNoteDao.updateBookModifiedDate(destNotebookId, System.currentTimeMillis());
					}
				} // end of for
			}); // end of db.runInTransaction

			return destPageIds;
		};

		return sDbExecutor.submit(callable).get();
	}

	/**
	 * Moves pages one at a time inside a single executor task without a surrounding transaction,
	 * and returns without waiting. Each moved page keeps its id and is renumbered to the end of
	 * the destination. When the source notebook's type is not 0, a hidden placeholder is inserted
	 * at the page's old number, and the pair of ids is broadcast afterwards.
	 */
	public void movePage(long[] pageIds, long destNotebookId) {
		sDbExecutor.submit(() -> {
			ArrayList<Long> makeVisible = new ArrayList<>();
			ArrayList<Long> makeInvisible = new ArrayList<>();

			for (long pageId : pageIds) {
				Page page = mPageDao.getPage(pageId);

				// invisible 대상 만든다.
				NoteBook noteBook = mNoteDao.getNoteBook(page.notebook_id);
				if (noteBook.getType() != 0) {
					Page pageInvisible = new Page();
					pageInvisible.notebook_id = page.notebook_id;
					pageInvisible.notebook_type = page.notebook_type;
					pageInvisible.page_number = page.page_number;
					pageInvisible.ordering = page.page_number;
					pageInvisible.show_status = 0;
					pageInvisible.alias = Utils.getPageAlias(mContext, page.page_number);
					pageInvisible.date_created = System.currentTimeMillis();
					pageInvisible.date_edit = pageInvisible.date_created;

					long pageIdInvisible = mPageDao.insert(pageInvisible);

					// The moved page id and its placeholder id are added at the same index, so the
					// two lists always have the same size.
					makeInvisible.add(pageId);
					makeVisible.add(pageIdInvisible);
				}

				// Read for each page, so pages moved earlier in this call count toward the next
				// page's number.
				int destPageCount = mPageDao.getPageCount(destNotebookId);

				page.notebook_id = destNotebookId;
				page.show_status = 1;
				int newPageNumber = destPageCount + 1;
				page.page_number = newPageNumber;
				page.ordering = newPageNumber;
				try {
					page.alias = getPageAliasInDigitalNoteInTransaction(destNotebookId, newPageNumber);
				} catch (Exception e) {
					page.alias = Utils.getPageAlias(mContext, newPageNumber);
				}
				page.date_copy = System.currentTimeMillis();
				page.date_edit = System.currentTimeMillis();
				mPageDao.update(page);
				// The destination notebook's modified date is set 500 ms ahead of the current
				// time.
				mNoteDao.updateBookModifiedDate(destNotebookId, System.currentTimeMillis()+500);
			}

			// The broadcast goes out only when at least one placeholder was created; from[i] is
			// the moved page's id and to[i] is the placeholder that now holds its old position.
			if (makeInvisible.size() > 0 && makeVisible.size() > 0) {
				if (makeInvisible.size() == makeVisible.size()) {
					Intent intent = new Intent("kr.dravevel.neostudioumpa.broadcast.action.change_db_id");
					long from[] = new long[makeInvisible.size()];
					long to[] = new long[makeVisible.size()];

					for (int i = 0; i < makeInvisible.size(); i++) {
						from[i] = makeInvisible.get(i);
						to[i] = makeVisible.get(i);
					}
					intent.putExtra("kr.dravevel.neostudioumpa.broadcast.extra.src_page_ids", from);
					intent.putExtra("kr.dravevel.neostudioumpa.broadcast.extra.change_page_ids", to);
					mContext.sendBroadcast(intent);
					NLog.d("ACTION_CHANGE_PAGE_DB_ID send ");
				}
			}
		});
	}

	public List<PageWithStrokes> getPagesSortByModifiedTime(long notebookId) throws ExecutionException, InterruptedException {
		return sDbExecutor.submit(() -> mPageDao.getPagesSortByModifiedTime(notebookId)).get();
	}

	public PageWithStrokes getPageLastModifiedTime(long notebookId) throws ExecutionException, InterruptedException {
		return sDbExecutor.submit(() -> mPageDao.getPageLastModifiedTime(notebookId)).get();
	}

	public List<Page> getPagesIncludeStrokesByTime(long notebookId, long startTime, long endTime) throws ExecutionException, InterruptedException {
		return sDbExecutor.submit(() -> mPageDao.getPagesIncludeStrokesByTime(notebookId, startTime, endTime)).get();
	}

	public LiveData<List<Page>> getPagesLiveDataIncludeStrokesByTime(long notebookId, long startTime, long endTime) {
		return mPageDao.getPagesLiveDataIncludeStrokesByTime(notebookId, startTime, endTime);
	}

	public long getLastModifiedDate(long notebookId) throws ExecutionException, InterruptedException {
		return sDbExecutor.submit(() -> mPageDao.getLastModifiedDate(notebookId)).get();
	}

	/**
	 * Returns the localized default alias for pageNumber, unless a page in this notebook already
	 * uses that name. In that case a zero-padded suffix one higher than the DAO's numbering is
	 * added; for example, numbering 4 gives the default name plus "_005". The numbering query gets
	 * only the name, not notebookId.
	 */
	private String getPageAliasInDigitalNoteInTransaction(long notebookId, int pageNumber) {
		String defaultName = Utils.getPageAlias(mContext, pageNumber);

		List<Page> exist = mPageDao.getPageFromName(notebookId, defaultName);
		if (exist != null && exist.size() > 0) {
			// exist
			int numbering = mPageDao.getPageNameWithNumbering(defaultName);
			defaultName = String.format(Locale.getDefault(), "%s_%03d", defaultName, numbering + 1);
		}

		return defaultName;
	}

}
