/*
 * Implements PageDao against a Room database. The constructor prepares the insert, update and
 * delete statements once. Each write then runs in its own transaction, and each read builds a
 * query, maps cursor rows into Page objects or PageWithStrokes wrappers, and returns them either
 * directly or through LiveData. Wrapper queries add the owning notebook's name and per-page counts
 * of page_tag_map and voice_memo_page_map rows through correlated subqueries. Synchronous readers
 * release their RoomSQLiteQuery in a finally block. LiveData readers hand a Callable to the
 * invalidation tracker, which re-runs the query whenever a listed table changes, and release the
 * statement only when that Callable is finalized.
 */
package kr.dravevel.neostudioumpa.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kr.dravevel.neostudioumpa.room.data.PageWithStrokes;
import kr.dravevel.neostudioumpa.room.entity.Page;

/**
 * Every field below is final and assigned once in the constructor. The only per-call resources are
 * the statements and cursors that each method opens and then closes or releases itself.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PageDao_Impl extends PageDao {
  // Database handle used by every method. It opens and ends transactions for writes, runs queries
  // for reads, and supplies the invalidation tracker that drives every LiveData result.
  private final RoomDatabase __db;

  // Used by both insert overloads. It holds the INSERT text and the per-field binding, so every
  // Page is written with the same 16-column layout.
  private final EntityInsertionAdapter<Page> __insertionAdapterOfPage;

  // Used by delete(Page). Its statement matches on id alone, so the other fields of the passed
  // Page do not affect which row is removed.
  private final EntityDeletionOrUpdateAdapter<Page> __deletionAdapterOfPage;

  // Used by update(Page). It overwrites every column of the row whose id equals the passed Page's
  // id.
  private final EntityDeletionOrUpdateAdapter<Page> __updateAdapterOfPage;

  // SharedSQLiteStatement keeps one compiled statement for reuse and hands out a fresh one if that
  // one is already in use. For that reason every acquire below is paired with a release in a
  // finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Backs updatePageFavorite. Besides the flag, its SQL also forces show_status to 1.
  private final SharedSQLiteStatement __preparedStmtOfUpdatePageFavorite;

  // Backs updatePageEditDate. Changing date_edit moves the page in every query here that orders by
  // date_edit.
  private final SharedSQLiteStatement __preparedStmtOfUpdatePageEditDate;

  // Backs deletePage, which removes one row by id without needing a Page object.
  private final SharedSQLiteStatement __preparedStmtOfDeletePage;

  // Backs deleteStrokeInPage. Its SQL removes every page row whose notebook_id matches; it touches
  // no other table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteStrokeInPage;

  // Only builds the adapters and shared statements. Their SQL text is compiled when a statement is
  // first acquired, so constructing this class runs no query.
  public PageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The binding order in bind() must follow the column list of createQuery() exactly: position 1
    // is id and position 16 is server_uuid.
    this.__insertionAdapterOfPage = new EntityInsertionAdapter<Page>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash fail the statement with an exception. nullif(?, 0)
        // turns an id of 0 into NULL, so the database can assign the key instead of storing 0.
        return "INSERT OR ABORT INTO `page` (`id`,`page_number`,`ordering`,`show_status`,`date_created`,`date_copy`,`date_edit`,`date_di_update`,`date_autosave_update`,`date_autosave_google_update`,`notebook_type`,`notebook_id`,`ref_page_id`,`is_favorite`,`alias`,`server_uuid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Page value) {
        // Example: a new Page with id 0 is inserted as NULL and gets a fresh row id. A Page with
        // id 42 is inserted as 42 and aborts if row 42 already exists.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.page_number);
        stmt.bindLong(3, value.ordering);
        stmt.bindLong(4, value.show_status);
        stmt.bindLong(5, value.date_created);
        stmt.bindLong(6, value.date_copy);
        stmt.bindLong(7, value.date_edit);
        stmt.bindLong(8, value.date_di_update);
        stmt.bindLong(9, value.date_autosave_update);
        stmt.bindLong(10, value.date_autosave_google_update);
        stmt.bindLong(11, value.notebook_type);
        stmt.bindLong(12, value.notebook_id);
        stmt.bindLong(13, value.ref_page_id);
        // SQLite has no boolean type, so the flag is stored as 1 or 0. The readers below turn any
        // non-zero value back into true.
        final int _tmp = value.is_favorite ? 1 : 0;
        stmt.bindLong(14, _tmp);
        // A null alias is bound with bindNull because bindString does not accept null. The same
        // rule applies to server_uuid at position 16.
        if (value.alias == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.alias);
        }
        if (value.server_uuid == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.server_uuid);
        }
      }
    };
    // Removes rows by primary key only. handle() reports how many rows were removed, and
    // delete(Page) ignores that number.
    this.__deletionAdapterOfPage = new EntityDeletionOrUpdateAdapter<Page>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `page` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Page value) {
        // Only the id is bound, so a Page with any other field values still deletes the row
        // carrying that id. An id that matches no row removes nothing and raises no error.
        stmt.bindLong(1, value.id);
      }
    };
    // Rewrites all columns of an existing row. Rows are found by id, so the Page must carry the id
    // it was inserted under.
    this.__updateAdapterOfPage = new EntityDeletionOrUpdateAdapter<Page>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT fails the statement on a constraint clash. The id appears twice: as the first
        // SET target (position 1) and as the WHERE key (position 17).
        return "UPDATE OR ABORT `page` SET `id` = ?,`page_number` = ?,`ordering` = ?,`show_status` = ?,`date_created` = ?,`date_copy` = ?,`date_edit` = ?,`date_di_update` = ?,`date_autosave_update` = ?,`date_autosave_google_update` = ?,`notebook_type` = ?,`notebook_id` = ?,`ref_page_id` = ?,`is_favorite` = ?,`alias` = ?,`server_uuid` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Page value) {
        // Positions 1 to 16 follow the order of the SET list. Changing the column order in the SQL
        // means changing these positions too.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.page_number);
        stmt.bindLong(3, value.ordering);
        stmt.bindLong(4, value.show_status);
        stmt.bindLong(5, value.date_created);
        stmt.bindLong(6, value.date_copy);
        stmt.bindLong(7, value.date_edit);
        stmt.bindLong(8, value.date_di_update);
        stmt.bindLong(9, value.date_autosave_update);
        stmt.bindLong(10, value.date_autosave_google_update);
        stmt.bindLong(11, value.notebook_type);
        stmt.bindLong(12, value.notebook_id);
        stmt.bindLong(13, value.ref_page_id);
        // Uses the same 1/0 encoding as the insert path, so every reader below decodes the stored
        // value the same way.
        final int _tmp = value.is_favorite ? 1 : 0;
        stmt.bindLong(14, _tmp);
        if (value.alias == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.alias);
        }
        if (value.server_uuid == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.server_uuid);
        }
        // The WHERE key uses the same id as the SET clause, so the row keeps its key. An id of 0,
        // or one not in the table, updates nothing and throws nothing.
        stmt.bindLong(17, value.id);
      }
    };
    // Shared statement for deleteAll. It has no parameters, so nothing is bound before each run.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every page row is removed, whatever notebook it belongs to.
        final String _query = "DELETE FROM page";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePageFavorite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The second placeholder is the page id. show_status is set to 1 whether the flag is being
        // turned on or off, so afterwards the page appears in the show_status = 1 queries below.
        final String _query = "UPDATE page SET is_favorite = ?, show_status = 1 WHERE page.id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePageEditDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is the new timestamp and parameter 2 is the page id; updatePageEditDate
        // binds them in that order.
        final String _query = "UPDATE page SET date_edit = ? WHERE page.id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same effect as delete(Page), but keyed by a bare id.
        final String _query = "DELETE FROM page where page.id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteStrokeInPage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on notebook_id, so one run removes every page of that notebook.
        final String _query = "DELETE FROM page where page.notebook_id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final Page page) {
    // The assertion keeps this blocking write out of a suspending transaction. The insert then
    // runs in its own transaction, so a failure leaves the table unchanged.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite assigned. For a Page with id 0 this is the newly generated key,
      // not 0.
      long _result = __insertionAdapterOfPage.insertAndReturnId(page);
      // Marked successful only after the insert has returned. If the insert threw, this line is
      // skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Ending the transaction commits or rolls back. After a commit, the invalidation tracker
      // refreshes LiveData queries that watch the page table.
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final Page... pages) {
    // All pages go in under one transaction, so the batch is all-or-nothing. If the second of
    // three pages clashes on its id, the first is rolled back too and the exception reaches the
    // caller.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Ids come back in argument order, one per page. An empty argument list yields an empty
      // array.
      long[] _result = __insertionAdapterOfPage.insertAndReturnIdsArray(pages);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Page page) {
    // Same transaction pattern as insert: the delete is committed only if handle() returns without
    // throwing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by page.id alone. The number of rows removed is not passed back to the caller.
      __deletionAdapterOfPage.handle(page);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Page page) {
    // Runs the update in its own transaction, so a failed write is rolled back instead of half
    // applied.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Overwrites the row whose id equals page.id with all of this Page's fields. A Page with an
      // unknown id changes nothing.
      __updateAdapterOfPage.handle(page);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Asserted before the statement is acquired, so misuse throws before any shared statement is
    // held.
    __db.assertNotSuspendingTransaction();
    // Acquired outside the try. The finally below ends the transaction and then hands the
    // statement back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of rows deleted, which this method discards.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, so the statement is offered to the next caller only
      // once this write has finished.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void updatePageFavorite(final long pageId, final boolean isFavorite) {
    // Arguments are bound before the transaction opens. The try below covers execution, and its
    // finally returns the statement to the shared pool.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePageFavorite.acquire();
    int _argIndex = 1;
    // Example: isFavorite true binds 1 and false binds 0, matching the encoding the insert adapter
    // uses.
    final int _tmp = isFavorite ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // Index 2 is the WHERE key. An id with no row makes the update touch nothing.
    _stmt.bindLong(_argIndex, pageId);
    __db.beginTransaction();
    try {
      // The flag and show_status = 1 are written by one statement, so both change together or not
      // at all.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returned after the transaction has ended, so the next updatePageFavorite call can reuse
      // the compiled statement.
      __preparedStmtOfUpdatePageFavorite.release(_stmt);
    }
  }

  @Override
  public void updatePageEditDate(final long pageId, final long date) {
    // Same acquire, bind, execute, release pattern as updatePageFavorite, aimed at date_edit.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePageEditDate.acquire();
    int _argIndex = 1;
    // The date is stored exactly as given. No unit or clock is applied here, so callers decide
    // what the long means.
    _stmt.bindLong(_argIndex, date);
    _argIndex = 2;
    // Only the row with this id changes. Its new date_edit moves it within date_edit-ordered
    // results such as getAllPages(long) and getPageLastModifiedTime.
    _stmt.bindLong(_argIndex, pageId);
    __db.beginTransaction();
    try {
      // Runs inside the transaction opened just above, so observers see the new date only after
      // the commit.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Hands the statement back whether or not execution succeeded.
      __preparedStmtOfUpdatePageEditDate.release(_stmt);
    }
  }

  @Override
  public void deletePage(final long pageId) {
    // Deletes by bare id in its own transaction; no Page object is needed.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePage.acquire();
    int _argIndex = 1;
    // An id with no matching row removes nothing and does not throw.
    _stmt.bindLong(_argIndex, pageId);
    __db.beginTransaction();
    try {
      // The number of deleted rows is discarded, so callers cannot tell a hit from a miss.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, mirroring the other shared-statement writes.
      __preparedStmtOfDeletePage.release(_stmt);
    }
  }

  @Override
  public void deleteStrokeInPage(final long notebookId) {
    // Removes every page row of the notebook in one transaction, so either all of them go or none
    // do.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStrokeInPage.acquire();
    int _argIndex = 1;
    // The parameter is a notebook id, not a page id; it is compared with page.notebook_id.
    _stmt.bindLong(_argIndex, notebookId);
    __db.beginTransaction();
    try {
      // Only the page table is touched by this statement.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returned to the pool in the finally, even when the delete throws.
      __preparedStmtOfDeleteStrokeInPage.release(_stmt);
    }
  }

  // Every page in the table, with the oldest date_edit first, each wrapped with its notebook name
  // and its tag and voice-memo counts. The LiveData re-runs the query whenever a watched table
  // changes.
  @Override
  public LiveData<List<PageWithStrokes>> getAllPages() {
    // ORDER BY date_edit has no DESC here, so the oldest edit comes first. GROUP BY page.id keeps
    // one row per page. The notebook subquery yields NULL when no notebook has that id, and the
    // two counts are 0 when a page has no mapping rows.
    final String _sql = "SELECT `page`.`id` AS `id`, `page`.`page_number` AS `page_number`, `page`.`ordering` AS `ordering`, `page`.`show_status` AS `show_status`, `page`.`date_created` AS `date_created`, `page`.`date_copy` AS `date_copy`, `page`.`date_edit` AS `date_edit`, `page`.`date_di_update` AS `date_di_update`, `page`.`date_autosave_update` AS `date_autosave_update`, `page`.`date_autosave_google_update` AS `date_autosave_google_update`, `page`.`notebook_type` AS `notebook_type`, `page`.`notebook_id` AS `notebook_id`, `page`.`ref_page_id` AS `ref_page_id`, `page`.`is_favorite` AS `is_favorite`, `page`.`alias` AS `alias`, `page`.`server_uuid` AS `server_uuid`, (SELECT notebook.name FROM notebook where page.notebook_id = notebook.id) as notebook_name, (select count(*) from page_tag_map where page_tag_map.page_id=page.id) as tag_count , (select count(*) from voice_memo_page_map where voice_memo_page_map.page_id=page.id) as voice_memo_count FROM page GROUP BY page.id ORDER BY page.date_edit";
    // Zero bind arguments. The statement is kept for the life of the LiveData and is not released
    // after one run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Listing notebook, page_tag_map and voice_memo_page_map alongside page means a renamed
    // notebook or a changed tag or memo mapping also refreshes the list, not only page writes. The
    // false flag means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"notebook","page_tag_map","voice_memo_page_map","page"}, false, new Callable<List<PageWithStrokes>>() {
      @Override
      public List<PageWithStrokes> call() throws Exception {
        // Runs on the invalidation tracker's executor at each refresh. false asks for the cursor
        // as is rather than copied into memory, and null means no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up by column alias once per run rather than once per row. A missing
          // alias throws IllegalArgumentException, so renaming a column in the SQL breaks this
          // mapping.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
          final int _cursorIndexOfOrdering = CursorUtil.getColumnIndexOrThrow(_cursor, "ordering");
          final int _cursorIndexOfShowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "show_status");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
          final int _cursorIndexOfDateCopy = CursorUtil.getColumnIndexOrThrow(_cursor, "date_copy");
          final int _cursorIndexOfDateEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "date_edit");
          final int _cursorIndexOfDateDiUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_di_update");
          final int _cursorIndexOfDateAutosaveUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_update");
          final int _cursorIndexOfDateAutosaveGoogleUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_google_update");
          final int _cursorIndexOfNotebookType = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_type");
          final int _cursorIndexOfNotebookId = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_id");
          final int _cursorIndexOfRefPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_page_id");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
          final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
          final int _cursorIndexOfNotebookName = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_name");
          final int _cursorIndexOfTagCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_count");
          final int _cursorIndexOfVoiceMemoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_memo_count");
          // Presized to the row count so the list does not grow during the loop.
          final List<PageWithStrokes> _result = new ArrayList<PageWithStrokes>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Page _item_1;
            // The wrapper's page stays null only when every one of the 16 page columns in the row
            // is NULL. A single non-null column is enough to build a Page.
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPageNumber) && _cursor.isNull(_cursorIndexOfOrdering) && _cursor.isNull(_cursorIndexOfShowStatus) && _cursor.isNull(_cursorIndexOfDateCreated) && _cursor.isNull(_cursorIndexOfDateCopy) && _cursor.isNull(_cursorIndexOfDateEdit) && _cursor.isNull(_cursorIndexOfDateDiUpdate) && _cursor.isNull(_cursorIndexOfDateAutosaveUpdate) && _cursor.isNull(_cursorIndexOfDateAutosaveGoogleUpdate) && _cursor.isNull(_cursorIndexOfNotebookType) && _cursor.isNull(_cursorIndexOfNotebookId) && _cursor.isNull(_cursorIndexOfRefPageId) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfAlias) && _cursor.isNull(_cursorIndexOfServerUuid))) {
              _item_1 = new Page();
              // On Android's SQLite cursor a NULL numeric column reads as 0, so a partly filled
              // row gives Page fields of 0 instead of failing.
              _item_1.id = _cursor.getLong(_cursorIndexOfId);
              _item_1.page_number = _cursor.getInt(_cursorIndexOfPageNumber);
              _item_1.ordering = _cursor.getInt(_cursorIndexOfOrdering);
              _item_1.show_status = _cursor.getInt(_cursorIndexOfShowStatus);
              _item_1.date_created = _cursor.getLong(_cursorIndexOfDateCreated);
              _item_1.date_copy = _cursor.getLong(_cursorIndexOfDateCopy);
              _item_1.date_edit = _cursor.getLong(_cursorIndexOfDateEdit);
              _item_1.date_di_update = _cursor.getLong(_cursorIndexOfDateDiUpdate);
              _item_1.date_autosave_update = _cursor.getLong(_cursorIndexOfDateAutosaveUpdate);
              _item_1.date_autosave_google_update = _cursor.getLong(_cursorIndexOfDateAutosaveGoogleUpdate);
              _item_1.notebook_type = _cursor.getInt(_cursorIndexOfNotebookType);
              _item_1.notebook_id = _cursor.getLong(_cursorIndexOfNotebookId);
              _item_1.ref_page_id = _cursor.getLong(_cursorIndexOfRefPageId);
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
              // Any non-zero stored value becomes true; for example, both 1 and 2 read as
              // favorite.
              _item_1.is_favorite = _tmp != 0;
              _item_1.alias = _cursor.getString(_cursorIndexOfAlias);
              _item_1.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
            } else {
              // Reached only for a row whose page columns are all NULL. The wrapper is still added
              // with its name and counts.
              _item_1 = null;
            }
            final PageWithStrokes _item;
            _item = new PageWithStrokes();
            // notebook_name comes back null when the page's notebook_id matches no notebook row.
            _item.notebook_name = _cursor.getString(_cursorIndexOfNotebookName);
            // The counts come from the correlated subqueries, so a page with no tags or memos
            // reads 0 rather than null.
            _item.tag_count = _cursor.getInt(_cursorIndexOfTagCount);
            _item.voice_memo_count = _cursor.getInt(_cursorIndexOfVoiceMemoCount);
            _item.page = _item_1;
            _result.add(_item);
          }
          // An empty table gives an empty list, never null.
          return _result;
        } finally {
          // The cursor is closed after every run, including one that throws. The RoomSQLiteQuery
          // stays acquired for later re-runs.
          _cursor.close();
        }
      }

      // The statement is released only when this Callable is garbage-collected, which happens
      // after nothing references the LiveData holding it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

    /* 노트북에 속한 모든 페이지 조회 (최근 작업 순으로 정렬됨) 노트북 페이지 정보   */
    @Override
    public LiveData<List<PageWithStrokes>> getAllPages(long nKey) {

        // Filters on notebook_id and orders by date_edit DESC, newest first. The no-argument
        // getAllPages lists oldest first.
        final String _sql = "SELECT `page`.`id` AS `id`, `page`.`page_number` AS `page_number`, `page`.`ordering` AS `ordering`, `page`.`show_status` AS `show_status`, `page`.`date_created` AS `date_created`, `page`.`date_copy` AS `date_copy`, `page`.`date_edit` AS `date_edit`, `page`.`date_di_update` AS `date_di_update`, `page`.`date_autosave_update` AS `date_autosave_update`, `page`.`date_autosave_google_update` AS `date_autosave_google_update`, `page`.`notebook_type` AS `notebook_type`, `page`.`notebook_id` AS `notebook_id`, `page`.`ref_page_id` AS `ref_page_id`, `page`.`is_favorite` AS `is_favorite`, `page`.`alias` AS `alias`, `page`.`server_uuid` AS `server_uuid`, (SELECT notebook.name FROM notebook where page.notebook_id = notebook.id) as notebook_name, (select count(*) from page_tag_map where page_tag_map.page_id=page.id) as tag_count , (select count(*) from voice_memo_page_map where voice_memo_page_map.page_id=page.id) as voice_memo_count FROM page WHERE page.notebook_id = ? GROUP BY page.id ORDER BY page.date_edit DESC";
        // One placeholder, the notebook id. acquire takes a pooled query object sized for this
        // many arguments.
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Bound once here. Every refresh reuses this binding, so the returned LiveData always
        // watches the same notebook.
        _statement.bindLong(_argIndex, nKey);
        // Watches the same four tables as getAllPages(), so a page moved to another notebook drops
        // out at the next refresh.
        return __db.getInvalidationTracker().createLiveData(new String[]{"notebook","page_tag_map","voice_memo_page_map","page"}, false, new Callable<List<PageWithStrokes>>() {
            @Override
            public List<PageWithStrokes> call() throws Exception {
                // Each refresh opens a fresh cursor on the bound statement and rebuilds the list
                // from scratch rather than patching the previous one.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
                    final int _cursorIndexOfOrdering = CursorUtil.getColumnIndexOrThrow(_cursor, "ordering");
                    final int _cursorIndexOfShowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "show_status");
                    final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
                    final int _cursorIndexOfDateCopy = CursorUtil.getColumnIndexOrThrow(_cursor, "date_copy");
                    final int _cursorIndexOfDateEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "date_edit");
                    final int _cursorIndexOfDateDiUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_di_update");
                    final int _cursorIndexOfDateAutosaveUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_update");
                    final int _cursorIndexOfDateAutosaveGoogleUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_google_update");
                    final int _cursorIndexOfNotebookType = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_type");
                    final int _cursorIndexOfNotebookId = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_id");
                    final int _cursorIndexOfRefPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_page_id");
                    final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
                    final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
                    final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
                    final int _cursorIndexOfNotebookName = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_name");
                    final int _cursorIndexOfTagCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_count");
                    final int _cursorIndexOfVoiceMemoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_memo_count");
                    // A notebook id with no pages yields an empty list.
                    final List<PageWithStrokes> _result = new ArrayList<PageWithStrokes>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Page _tmpPage;
                        // Same all-NULL rule as the other wrapper queries: a Page is built unless
                        // all 16 page columns are NULL, and NULL numerics in a built Page read as
                        // 0.
                        if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPageNumber) && _cursor.isNull(_cursorIndexOfOrdering) && _cursor.isNull(_cursorIndexOfShowStatus) && _cursor.isNull(_cursorIndexOfDateCreated) && _cursor.isNull(_cursorIndexOfDateCopy) && _cursor.isNull(_cursorIndexOfDateEdit) && _cursor.isNull(_cursorIndexOfDateDiUpdate) && _cursor.isNull(_cursorIndexOfDateAutosaveUpdate) && _cursor.isNull(_cursorIndexOfDateAutosaveGoogleUpdate) && _cursor.isNull(_cursorIndexOfNotebookType) && _cursor.isNull(_cursorIndexOfNotebookId) && _cursor.isNull(_cursorIndexOfRefPageId) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfAlias) && _cursor.isNull(_cursorIndexOfServerUuid))) {
                            _tmpPage = new Page();
                            _tmpPage.id = _cursor.getLong(_cursorIndexOfId);
                            _tmpPage.page_number = _cursor.getInt(_cursorIndexOfPageNumber);
                            _tmpPage.ordering = _cursor.getInt(_cursorIndexOfOrdering);
                            _tmpPage.show_status = _cursor.getInt(_cursorIndexOfShowStatus);
                            _tmpPage.date_created = _cursor.getLong(_cursorIndexOfDateCreated);
                            _tmpPage.date_copy = _cursor.getLong(_cursorIndexOfDateCopy);
                            _tmpPage.date_edit = _cursor.getLong(_cursorIndexOfDateEdit);
                            _tmpPage.date_di_update = _cursor.getLong(_cursorIndexOfDateDiUpdate);
                            _tmpPage.date_autosave_update = _cursor.getLong(_cursorIndexOfDateAutosaveUpdate);
                            _tmpPage.date_autosave_google_update = _cursor.getLong(_cursorIndexOfDateAutosaveGoogleUpdate);
                            _tmpPage.notebook_type = _cursor.getInt(_cursorIndexOfNotebookType);
                            _tmpPage.notebook_id = _cursor.getLong(_cursorIndexOfNotebookId);
                            _tmpPage.ref_page_id = _cursor.getLong(_cursorIndexOfRefPageId);
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
                            _tmpPage.is_favorite = _tmp != 0;
                            _tmpPage.alias = _cursor.getString(_cursorIndexOfAlias);
                            _tmpPage.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
                        }  else  {
                            _tmpPage = null;
                        }
                        final PageWithStrokes _item;
                        _item = new PageWithStrokes();
                        // Filled from the notebook subquery; null when the notebook row is absent.
                        _item.notebook_name = _cursor.getString(_cursorIndexOfNotebookName);
                        _item.tag_count = _cursor.getInt(_cursorIndexOfTagCount);
                        _item.voice_memo_count = _cursor.getInt(_cursorIndexOfVoiceMemoCount);
                        _item.page = _tmpPage;
                        _result.add(_item);
                    }
                    // List order is exactly the cursor order, so the SQL's ORDER BY alone decides
                    // the on-screen sequence.
                    return _result;
                } finally {
                    // The cursor is closed here, while the statement outlives this call until the
                    // Callable below is finalized.
                    _cursor.close();
                }
            }

            // Releases the notebook-bound statement once the LiveData and this Callable are no
            // longer referenced.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /* 노트북에 속한 모든 페이지 조회 (페이지 번호 순으로 정렬) */
    @Override
    public LiveData<List<PageWithStrokes>> getAllPagesOrderByPageNum(long nKey) {

        // Same notebook filter as getAllPages(long), but ordered by page_number ascending, so page
        // 1 precedes page 2 regardless of edit time. Pages sharing a number have no defined order
        // among themselves.
        final String _sql = "SELECT `page`.`id` AS `id`, `page`.`page_number` AS `page_number`, `page`.`ordering` AS `ordering`, `page`.`show_status` AS `show_status`, `page`.`date_created` AS `date_created`, `page`.`date_copy` AS `date_copy`, `page`.`date_edit` AS `date_edit`, `page`.`date_di_update` AS `date_di_update`, `page`.`date_autosave_update` AS `date_autosave_update`, `page`.`date_autosave_google_update` AS `date_autosave_google_update`, `page`.`notebook_type` AS `notebook_type`, `page`.`notebook_id` AS `notebook_id`, `page`.`ref_page_id` AS `ref_page_id`, `page`.`is_favorite` AS `is_favorite`, `page`.`alias` AS `alias`, `page`.`server_uuid` AS `server_uuid`, (SELECT notebook.name FROM notebook where page.notebook_id = notebook.id) as notebook_name, (select count(*) from page_tag_map where page_tag_map.page_id=page.id) as tag_count , (select count(*) from voice_memo_page_map where voice_memo_page_map.page_id=page.id) as voice_memo_count FROM page WHERE page.notebook_id = ? GROUP BY page.id ORDER BY page_number ASC";
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // The only argument; it selects the notebook for the lifetime of the returned LiveData.
        _statement.bindLong(_argIndex, nKey);
        // Any write to page, notebook or either mapping table re-runs this query, even one that
        // leaves this notebook's rows unchanged.
        return __db.getInvalidationTracker().createLiveData(new String[]{"notebook","page_tag_map","voice_memo_page_map","page"}, false, new Callable<List<PageWithStrokes>>() {
            @Override
            public List<PageWithStrokes> call() throws Exception {
                // Re-executed on each invalidation with the same binding.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
                    final int _cursorIndexOfOrdering = CursorUtil.getColumnIndexOrThrow(_cursor, "ordering");
                    final int _cursorIndexOfShowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "show_status");
                    final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
                    final int _cursorIndexOfDateCopy = CursorUtil.getColumnIndexOrThrow(_cursor, "date_copy");
                    final int _cursorIndexOfDateEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "date_edit");
                    final int _cursorIndexOfDateDiUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_di_update");
                    final int _cursorIndexOfDateAutosaveUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_update");
                    final int _cursorIndexOfDateAutosaveGoogleUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_google_update");
                    final int _cursorIndexOfNotebookType = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_type");
                    final int _cursorIndexOfNotebookId = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_id");
                    final int _cursorIndexOfRefPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_page_id");
                    final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
                    final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
                    final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
                    final int _cursorIndexOfNotebookName = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_name");
                    final int _cursorIndexOfTagCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_count");
                    final int _cursorIndexOfVoiceMemoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_memo_count");
                    // Sized to the number of rows the cursor reports.
                    final List<PageWithStrokes> _result = new ArrayList<PageWithStrokes>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Page _tmpPage;
                        // A Page is built unless all its columns are NULL; otherwise the wrapper
                        // carries a null page.
                        if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPageNumber) && _cursor.isNull(_cursorIndexOfOrdering) && _cursor.isNull(_cursorIndexOfShowStatus) && _cursor.isNull(_cursorIndexOfDateCreated) && _cursor.isNull(_cursorIndexOfDateCopy) && _cursor.isNull(_cursorIndexOfDateEdit) && _cursor.isNull(_cursorIndexOfDateDiUpdate) && _cursor.isNull(_cursorIndexOfDateAutosaveUpdate) && _cursor.isNull(_cursorIndexOfDateAutosaveGoogleUpdate) && _cursor.isNull(_cursorIndexOfNotebookType) && _cursor.isNull(_cursorIndexOfNotebookId) && _cursor.isNull(_cursorIndexOfRefPageId) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfAlias) && _cursor.isNull(_cursorIndexOfServerUuid))) {
                            _tmpPage = new Page();
                            _tmpPage.id = _cursor.getLong(_cursorIndexOfId);
                            _tmpPage.page_number = _cursor.getInt(_cursorIndexOfPageNumber);
                            _tmpPage.ordering = _cursor.getInt(_cursorIndexOfOrdering);
                            _tmpPage.show_status = _cursor.getInt(_cursorIndexOfShowStatus);
                            _tmpPage.date_created = _cursor.getLong(_cursorIndexOfDateCreated);
                            _tmpPage.date_copy = _cursor.getLong(_cursorIndexOfDateCopy);
                            _tmpPage.date_edit = _cursor.getLong(_cursorIndexOfDateEdit);
                            _tmpPage.date_di_update = _cursor.getLong(_cursorIndexOfDateDiUpdate);
                            _tmpPage.date_autosave_update = _cursor.getLong(_cursorIndexOfDateAutosaveUpdate);
                            _tmpPage.date_autosave_google_update = _cursor.getLong(_cursorIndexOfDateAutosaveGoogleUpdate);
                            _tmpPage.notebook_type = _cursor.getInt(_cursorIndexOfNotebookType);
                            _tmpPage.notebook_id = _cursor.getLong(_cursorIndexOfNotebookId);
                            _tmpPage.ref_page_id = _cursor.getLong(_cursorIndexOfRefPageId);
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
                            _tmpPage.is_favorite = _tmp != 0;
                            _tmpPage.alias = _cursor.getString(_cursorIndexOfAlias);
                            _tmpPage.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
                        }  else  {
                            _tmpPage = null;
                        }
                        final PageWithStrokes _item;
                        _item = new PageWithStrokes();
                        // Counts and name come from the same row as the page fields, so they
                        // always describe that page.
                        _item.notebook_name = _cursor.getString(_cursorIndexOfNotebookName);
                        _item.tag_count = _cursor.getInt(_cursorIndexOfTagCount);
                        _item.voice_memo_count = _cursor.getInt(_cursorIndexOfVoiceMemoCount);
                        _item.page = _tmpPage;
                        _result.add(_item);
                    }
                    // Returns pages in page_number order, including pages of any show_status.
                    return _result;
                } finally {
                    // Closing the cursor here lets the next refresh open its own.
                    _cursor.close();
                }
            }

            // Frees the pooled statement after the LiveData that owns this Callable is collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }


    /* 노트북에 속한 모든 페이지 조회 (페이지 별칭 순으로 정렬) */
    @Override
    public LiveData<List<PageWithStrokes>> getAllDigitalPagesOrderByAlias(long nKey) {

        // Same columns and notebook filter, ordered by alias ascending. SQLite sorts NULL before
        // any text, so pages without an alias come first. Text compares with the default binary
        // collation, so 'B' sorts before 'a'.
        final String _sql = "SELECT `page`.`id` AS `id`, `page`.`page_number` AS `page_number`, `page`.`ordering` AS `ordering`, "
                + "`page`.`show_status` AS `show_status`, `page`.`date_created` AS `date_created`, `page`.`date_copy` AS `date_copy`, "
                + "`page`.`date_edit` AS `date_edit`, `page`.`date_di_update` AS `date_di_update`, "
                + "`page`.`date_autosave_update` AS `date_autosave_update`, `page`.`date_autosave_google_update` AS `date_autosave_google_update`, "
                + "`page`.`notebook_type` AS `notebook_type`, `page`.`notebook_id` AS `notebook_id`, `page`.`ref_page_id` AS `ref_page_id`, "
                + "`page`.`is_favorite` AS `is_favorite`, `page`.`alias` AS `alias`, `page`.`server_uuid` AS `server_uuid`, "
                + "(SELECT notebook.name FROM notebook where page.notebook_id = notebook.id) as notebook_name, "
                + "(select count(*) from page_tag_map where page_tag_map.page_id=page.id) as tag_count , "
                + "(select count(*) from voice_memo_page_map where voice_memo_page_map.page_id=page.id) as voice_memo_count "
                + "FROM page WHERE page.notebook_id = ? GROUP BY page.id ORDER BY page.alias ASC";

        // The SQL is split across concatenated literals but still holds a single placeholder,
        // which this count must match.
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // The notebook id fills the only placeholder, in page.notebook_id = ?.
        _statement.bindLong(_argIndex, nKey);
        // Same four watched tables as the other notebook listings.
        return __db.getInvalidationTracker().createLiveData(new String[]{"notebook","page_tag_map","voice_memo_page_map","page"}, false, new Callable<List<PageWithStrokes>>() {
            @Override
            public List<PageWithStrokes> call() throws Exception {
                // Runs the alias-ordered query again on each refresh.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
                    final int _cursorIndexOfOrdering = CursorUtil.getColumnIndexOrThrow(_cursor, "ordering");
                    final int _cursorIndexOfShowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "show_status");
                    final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
                    final int _cursorIndexOfDateCopy = CursorUtil.getColumnIndexOrThrow(_cursor, "date_copy");
                    final int _cursorIndexOfDateEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "date_edit");
                    final int _cursorIndexOfDateDiUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_di_update");
                    final int _cursorIndexOfDateAutosaveUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_update");
                    final int _cursorIndexOfDateAutosaveGoogleUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_google_update");
                    final int _cursorIndexOfNotebookType = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_type");
                    final int _cursorIndexOfNotebookId = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_id");
                    final int _cursorIndexOfRefPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_page_id");
                    final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
                    final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
                    final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
                    final int _cursorIndexOfNotebookName = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_name");
                    final int _cursorIndexOfTagCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_count");
                    final int _cursorIndexOfVoiceMemoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_memo_count");
                    // Capacity equals the number of rows, so no resizing happens while filling.
                    final List<PageWithStrokes> _result = new ArrayList<PageWithStrokes>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Page _tmpPage;
                        // The page is built from any row that has at least one non-NULL page
                        // column.
                        if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPageNumber) && _cursor.isNull(_cursorIndexOfOrdering) && _cursor.isNull(_cursorIndexOfShowStatus) && _cursor.isNull(_cursorIndexOfDateCreated) && _cursor.isNull(_cursorIndexOfDateCopy) && _cursor.isNull(_cursorIndexOfDateEdit) && _cursor.isNull(_cursorIndexOfDateDiUpdate) && _cursor.isNull(_cursorIndexOfDateAutosaveUpdate) && _cursor.isNull(_cursorIndexOfDateAutosaveGoogleUpdate) && _cursor.isNull(_cursorIndexOfNotebookType) && _cursor.isNull(_cursorIndexOfNotebookId) && _cursor.isNull(_cursorIndexOfRefPageId) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfAlias) && _cursor.isNull(_cursorIndexOfServerUuid))) {
                            _tmpPage = new Page();
                            _tmpPage.id = _cursor.getLong(_cursorIndexOfId);
                            _tmpPage.page_number = _cursor.getInt(_cursorIndexOfPageNumber);
                            _tmpPage.ordering = _cursor.getInt(_cursorIndexOfOrdering);
                            _tmpPage.show_status = _cursor.getInt(_cursorIndexOfShowStatus);
                            _tmpPage.date_created = _cursor.getLong(_cursorIndexOfDateCreated);
                            _tmpPage.date_copy = _cursor.getLong(_cursorIndexOfDateCopy);
                            _tmpPage.date_edit = _cursor.getLong(_cursorIndexOfDateEdit);
                            _tmpPage.date_di_update = _cursor.getLong(_cursorIndexOfDateDiUpdate);
                            _tmpPage.date_autosave_update = _cursor.getLong(_cursorIndexOfDateAutosaveUpdate);
                            _tmpPage.date_autosave_google_update = _cursor.getLong(_cursorIndexOfDateAutosaveGoogleUpdate);
                            _tmpPage.notebook_type = _cursor.getInt(_cursorIndexOfNotebookType);
                            _tmpPage.notebook_id = _cursor.getLong(_cursorIndexOfNotebookId);
                            _tmpPage.ref_page_id = _cursor.getLong(_cursorIndexOfRefPageId);
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
                            _tmpPage.is_favorite = _tmp != 0;
                            _tmpPage.alias = _cursor.getString(_cursorIndexOfAlias);
                            _tmpPage.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
                        }  else  {
                            _tmpPage = null;
                        }
                        final PageWithStrokes _item;
                        _item = new PageWithStrokes();
                        // Null when the page's notebook row is missing.
                        _item.notebook_name = _cursor.getString(_cursorIndexOfNotebookName);
                        _item.tag_count = _cursor.getInt(_cursorIndexOfTagCount);
                        _item.voice_memo_count = _cursor.getInt(_cursorIndexOfVoiceMemoCount);
                        _item.page = _tmpPage;
                        _result.add(_item);
                    }
                    // Empty for a notebook without pages, never null.
                    return _result;
                } finally {
                    // Runs even if column lookup throws, so no cursor is left open.
                    _cursor.close();
                }
            }

            // The bound statement lives until this Callable is collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

  @Override
  public List<PageWithStrokes> getAllPagesExceptEmptyPageOrderbyPageNumberNonLiveData(
      long notebook_id) {
    // show_status = 1 limits the results to pages marked as shown, and updatePageFavorite sets
    // that value. Ordering is page_number ascending.
    final String _sql = "SELECT `page`.`id` AS `id`, `page`.`page_number` AS `page_number`, `page`.`ordering` AS `ordering`, `page`.`show_status` AS `show_status`, `page`.`date_created` AS `date_created`, `page`.`date_copy` AS `date_copy`, `page`.`date_edit` AS `date_edit`, `page`.`date_di_update` AS `date_di_update`, `page`.`date_autosave_update` AS `date_autosave_update`, `page`.`date_autosave_google_update` AS `date_autosave_google_update`, `page`.`notebook_type` AS `notebook_type`, `page`.`notebook_id` AS `notebook_id`, `page`.`ref_page_id` AS `ref_page_id`, `page`.`is_favorite` AS `is_favorite`, `page`.`alias` AS `alias`, `page`.`server_uuid` AS `server_uuid`, (SELECT notebook.name FROM notebook where page.notebook_id = notebook.id) as notebook_name, (select count(*) from page_tag_map where page_tag_map.page_id=page.id) as tag_count , (select count(*) from voice_memo_page_map where voice_memo_page_map.page_id=page.id) as voice_memo_count FROM page WHERE page.notebook_id = ? AND page.show_status = 1 GROUP BY page.id ORDER BY page_number";
    // Synchronous: the statement is bound, run once on the caller's thread and released in the
    // finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The notebook id is the only argument.
    _statement.bindLong(_argIndex, notebook_id);
    // Asserted before querying, so this blocking read is not issued from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // Runs immediately, and the calling thread waits for the whole result.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
      final int _cursorIndexOfOrdering = CursorUtil.getColumnIndexOrThrow(_cursor, "ordering");
      final int _cursorIndexOfShowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "show_status");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
      final int _cursorIndexOfDateCopy = CursorUtil.getColumnIndexOrThrow(_cursor, "date_copy");
      final int _cursorIndexOfDateEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "date_edit");
      final int _cursorIndexOfDateDiUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_di_update");
      final int _cursorIndexOfDateAutosaveUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_update");
      final int _cursorIndexOfDateAutosaveGoogleUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_google_update");
      final int _cursorIndexOfNotebookType = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_type");
      final int _cursorIndexOfNotebookId = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_id");
      final int _cursorIndexOfRefPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_page_id");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
      final int _cursorIndexOfNotebookName = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_name");
      final int _cursorIndexOfTagCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_count");
      final int _cursorIndexOfVoiceMemoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_memo_count");
      // Presized to the cursor's row count.
      final List<PageWithStrokes> _result = new ArrayList<PageWithStrokes>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PageWithStrokes _item;
        final Page _tmpPage;
        // Rows whose page columns are all NULL yield a wrapper with a null page; every other row
        // builds a Page.
        if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPageNumber) && _cursor.isNull(_cursorIndexOfOrdering) && _cursor.isNull(_cursorIndexOfShowStatus) && _cursor.isNull(_cursorIndexOfDateCreated) && _cursor.isNull(_cursorIndexOfDateCopy) && _cursor.isNull(_cursorIndexOfDateEdit) && _cursor.isNull(_cursorIndexOfDateDiUpdate) && _cursor.isNull(_cursorIndexOfDateAutosaveUpdate) && _cursor.isNull(_cursorIndexOfDateAutosaveGoogleUpdate) && _cursor.isNull(_cursorIndexOfNotebookType) && _cursor.isNull(_cursorIndexOfNotebookId) && _cursor.isNull(_cursorIndexOfRefPageId) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfAlias) && _cursor.isNull(_cursorIndexOfServerUuid))) {
          _tmpPage = new Page();
          _tmpPage.id = _cursor.getLong(_cursorIndexOfId);
          _tmpPage.page_number = _cursor.getInt(_cursorIndexOfPageNumber);
          _tmpPage.ordering = _cursor.getInt(_cursorIndexOfOrdering);
          _tmpPage.show_status = _cursor.getInt(_cursorIndexOfShowStatus);
          _tmpPage.date_created = _cursor.getLong(_cursorIndexOfDateCreated);
          _tmpPage.date_copy = _cursor.getLong(_cursorIndexOfDateCopy);
          _tmpPage.date_edit = _cursor.getLong(_cursorIndexOfDateEdit);
          _tmpPage.date_di_update = _cursor.getLong(_cursorIndexOfDateDiUpdate);
          _tmpPage.date_autosave_update = _cursor.getLong(_cursorIndexOfDateAutosaveUpdate);
          _tmpPage.date_autosave_google_update = _cursor.getLong(_cursorIndexOfDateAutosaveGoogleUpdate);
          _tmpPage.notebook_type = _cursor.getInt(_cursorIndexOfNotebookType);
          _tmpPage.notebook_id = _cursor.getLong(_cursorIndexOfNotebookId);
          _tmpPage.ref_page_id = _cursor.getLong(_cursorIndexOfRefPageId);
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
          _tmpPage.is_favorite = _tmp != 0;
          _tmpPage.alias = _cursor.getString(_cursorIndexOfAlias);
          _tmpPage.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
        } else {
          _tmpPage = null;
        }
        _item = new PageWithStrokes();
        // Notebook name from the subquery, null if the notebook row is missing.
        _item.notebook_name = _cursor.getString(_cursorIndexOfNotebookName);
        _item.tag_count = _cursor.getInt(_cursorIndexOfTagCount);
        _item.voice_memo_count = _cursor.getInt(_cursorIndexOfVoiceMemoCount);
        _item.page = _tmpPage;
        _result.add(_item);
      }
      // An empty list when the notebook has no shown pages.
      return _result;
    } finally {
      // Both the cursor and the statement are released here. The LiveData variants instead keep
      // the statement until their Callable is finalized.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<PageWithStrokes>> getAllPagesExceptEmptyPageOrderbyPageNumber(
      long notebook_id) {
    // Same SQL as the NonLiveData twin above, wrapped in LiveData so that a change to show_status,
    // for example through updatePageFavorite, re-runs it.
    final String _sql = "SELECT `page`.`id` AS `id`, `page`.`page_number` AS `page_number`, `page`.`ordering` AS `ordering`, `page`.`show_status` AS `show_status`, `page`.`date_created` AS `date_created`, `page`.`date_copy` AS `date_copy`, `page`.`date_edit` AS `date_edit`, `page`.`date_di_update` AS `date_di_update`, `page`.`date_autosave_update` AS `date_autosave_update`, `page`.`date_autosave_google_update` AS `date_autosave_google_update`, `page`.`notebook_type` AS `notebook_type`, `page`.`notebook_id` AS `notebook_id`, `page`.`ref_page_id` AS `ref_page_id`, `page`.`is_favorite` AS `is_favorite`, `page`.`alias` AS `alias`, `page`.`server_uuid` AS `server_uuid`, (SELECT notebook.name FROM notebook where page.notebook_id = notebook.id) as notebook_name, (select count(*) from page_tag_map where page_tag_map.page_id=page.id) as tag_count , (select count(*) from voice_memo_page_map where voice_memo_page_map.page_id=page.id) as voice_memo_count FROM page WHERE page.notebook_id = ? AND page.show_status = 1 GROUP BY page.id ORDER BY page_number";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Fixes the notebook for every later refresh of this LiveData.
    _statement.bindLong(_argIndex, notebook_id);
    // Watches the four tables named in the SQL, so a change to any of them triggers a re-read.
    return __db.getInvalidationTracker().createLiveData(new String[]{"notebook","page_tag_map","voice_memo_page_map","page"}, false, new Callable<List<PageWithStrokes>>() {
      @Override
      public List<PageWithStrokes> call() throws Exception {
        // Each refresh reads the current shown pages in page_number order.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
          final int _cursorIndexOfOrdering = CursorUtil.getColumnIndexOrThrow(_cursor, "ordering");
          final int _cursorIndexOfShowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "show_status");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
          final int _cursorIndexOfDateCopy = CursorUtil.getColumnIndexOrThrow(_cursor, "date_copy");
          final int _cursorIndexOfDateEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "date_edit");
          final int _cursorIndexOfDateDiUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_di_update");
          final int _cursorIndexOfDateAutosaveUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_update");
          final int _cursorIndexOfDateAutosaveGoogleUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_google_update");
          final int _cursorIndexOfNotebookType = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_type");
          final int _cursorIndexOfNotebookId = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_id");
          final int _cursorIndexOfRefPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_page_id");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
          final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
          final int _cursorIndexOfNotebookName = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_name");
          final int _cursorIndexOfTagCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_count");
          final int _cursorIndexOfVoiceMemoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_memo_count");
          // Sized from the row count reported by the cursor.
          final List<PageWithStrokes> _result = new ArrayList<PageWithStrokes>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PageWithStrokes _item;
            final Page _tmpPage;
            // Built unless every page column is NULL; NULL numerics become 0.
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPageNumber) && _cursor.isNull(_cursorIndexOfOrdering) && _cursor.isNull(_cursorIndexOfShowStatus) && _cursor.isNull(_cursorIndexOfDateCreated) && _cursor.isNull(_cursorIndexOfDateCopy) && _cursor.isNull(_cursorIndexOfDateEdit) && _cursor.isNull(_cursorIndexOfDateDiUpdate) && _cursor.isNull(_cursorIndexOfDateAutosaveUpdate) && _cursor.isNull(_cursorIndexOfDateAutosaveGoogleUpdate) && _cursor.isNull(_cursorIndexOfNotebookType) && _cursor.isNull(_cursorIndexOfNotebookId) && _cursor.isNull(_cursorIndexOfRefPageId) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfAlias) && _cursor.isNull(_cursorIndexOfServerUuid))) {
              _tmpPage = new Page();
              _tmpPage.id = _cursor.getLong(_cursorIndexOfId);
              _tmpPage.page_number = _cursor.getInt(_cursorIndexOfPageNumber);
              _tmpPage.ordering = _cursor.getInt(_cursorIndexOfOrdering);
              _tmpPage.show_status = _cursor.getInt(_cursorIndexOfShowStatus);
              _tmpPage.date_created = _cursor.getLong(_cursorIndexOfDateCreated);
              _tmpPage.date_copy = _cursor.getLong(_cursorIndexOfDateCopy);
              _tmpPage.date_edit = _cursor.getLong(_cursorIndexOfDateEdit);
              _tmpPage.date_di_update = _cursor.getLong(_cursorIndexOfDateDiUpdate);
              _tmpPage.date_autosave_update = _cursor.getLong(_cursorIndexOfDateAutosaveUpdate);
              _tmpPage.date_autosave_google_update = _cursor.getLong(_cursorIndexOfDateAutosaveGoogleUpdate);
              _tmpPage.notebook_type = _cursor.getInt(_cursorIndexOfNotebookType);
              _tmpPage.notebook_id = _cursor.getLong(_cursorIndexOfNotebookId);
              _tmpPage.ref_page_id = _cursor.getLong(_cursorIndexOfRefPageId);
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
              _tmpPage.is_favorite = _tmp != 0;
              _tmpPage.alias = _cursor.getString(_cursorIndexOfAlias);
              _tmpPage.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
            } else {
              _tmpPage = null;
            }
            _item = new PageWithStrokes();
            // The wrapper gets the notebook name and counts computed per page by the subqueries.
            _item.notebook_name = _cursor.getString(_cursorIndexOfNotebookName);
            _item.tag_count = _cursor.getInt(_cursorIndexOfTagCount);
            _item.voice_memo_count = _cursor.getInt(_cursorIndexOfVoiceMemoCount);
            _item.page = _tmpPage;
            _result.add(_item);
          }
          // The list only ever holds pages with show_status 1, because of the WHERE clause.
          return _result;
        } finally {
          // The cursor is closed on every path out of the try.
          _cursor.close();
        }
      }

      // The statement is released when the Callable is finalized, not after each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<PageWithStrokes>> getAllPagesExceptEmptyPage(long notebook_id) {
    // Shown pages of one notebook, newest edit first. Hidden pages (show_status other than 1) are
    // left out.
    final String _sql = "SELECT `page`.`id` AS `id`, `page`.`page_number` AS `page_number`, `page`.`ordering` AS `ordering`, `page`.`show_status` AS `show_status`, `page`.`date_created` AS `date_created`, `page`.`date_copy` AS `date_copy`, `page`.`date_edit` AS `date_edit`, `page`.`date_di_update` AS `date_di_update`, `page`.`date_autosave_update` AS `date_autosave_update`, `page`.`date_autosave_google_update` AS `date_autosave_google_update`, `page`.`notebook_type` AS `notebook_type`, `page`.`notebook_id` AS `notebook_id`, `page`.`ref_page_id` AS `ref_page_id`, `page`.`is_favorite` AS `is_favorite`, `page`.`alias` AS `alias`, `page`.`server_uuid` AS `server_uuid`, (SELECT notebook.name FROM notebook where page.notebook_id = notebook.id) as notebook_name, (select count(*) from page_tag_map where page_tag_map.page_id=page.id) as tag_count , (select count(*) from voice_memo_page_map where voice_memo_page_map.page_id=page.id) as voice_memo_count FROM page WHERE page.notebook_id = ? AND page.show_status = 1 GROUP BY page.id ORDER BY page.date_edit DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The notebook id is bound once and reused on every refresh.
    _statement.bindLong(_argIndex, notebook_id);
    // Writes to notebook, tag or memo mappings re-run this query as well as page writes do.
    return __db.getInvalidationTracker().createLiveData(new String[]{"notebook","page_tag_map","voice_memo_page_map","page"}, false, new Callable<List<PageWithStrokes>>() {
      @Override
      public List<PageWithStrokes> call() throws Exception {
        // Queries with the bound notebook id on each invalidation.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
          final int _cursorIndexOfOrdering = CursorUtil.getColumnIndexOrThrow(_cursor, "ordering");
          final int _cursorIndexOfShowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "show_status");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
          final int _cursorIndexOfDateCopy = CursorUtil.getColumnIndexOrThrow(_cursor, "date_copy");
          final int _cursorIndexOfDateEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "date_edit");
          final int _cursorIndexOfDateDiUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_di_update");
          final int _cursorIndexOfDateAutosaveUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_update");
          final int _cursorIndexOfDateAutosaveGoogleUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_google_update");
          final int _cursorIndexOfNotebookType = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_type");
          final int _cursorIndexOfNotebookId = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_id");
          final int _cursorIndexOfRefPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_page_id");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
          final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
          final int _cursorIndexOfNotebookName = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_name");
          final int _cursorIndexOfTagCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_count");
          final int _cursorIndexOfVoiceMemoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_memo_count");
          // Capacity equals the number of rows returned.
          final List<PageWithStrokes> _result = new ArrayList<PageWithStrokes>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PageWithStrokes _item;
            final Page _tmpPage;
            // Same construction rule: a null page only for all-NULL page columns.
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPageNumber) && _cursor.isNull(_cursorIndexOfOrdering) && _cursor.isNull(_cursorIndexOfShowStatus) && _cursor.isNull(_cursorIndexOfDateCreated) && _cursor.isNull(_cursorIndexOfDateCopy) && _cursor.isNull(_cursorIndexOfDateEdit) && _cursor.isNull(_cursorIndexOfDateDiUpdate) && _cursor.isNull(_cursorIndexOfDateAutosaveUpdate) && _cursor.isNull(_cursorIndexOfDateAutosaveGoogleUpdate) && _cursor.isNull(_cursorIndexOfNotebookType) && _cursor.isNull(_cursorIndexOfNotebookId) && _cursor.isNull(_cursorIndexOfRefPageId) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfAlias) && _cursor.isNull(_cursorIndexOfServerUuid))) {
              _tmpPage = new Page();
              _tmpPage.id = _cursor.getLong(_cursorIndexOfId);
              _tmpPage.page_number = _cursor.getInt(_cursorIndexOfPageNumber);
              _tmpPage.ordering = _cursor.getInt(_cursorIndexOfOrdering);
              _tmpPage.show_status = _cursor.getInt(_cursorIndexOfShowStatus);
              _tmpPage.date_created = _cursor.getLong(_cursorIndexOfDateCreated);
              _tmpPage.date_copy = _cursor.getLong(_cursorIndexOfDateCopy);
              _tmpPage.date_edit = _cursor.getLong(_cursorIndexOfDateEdit);
              _tmpPage.date_di_update = _cursor.getLong(_cursorIndexOfDateDiUpdate);
              _tmpPage.date_autosave_update = _cursor.getLong(_cursorIndexOfDateAutosaveUpdate);
              _tmpPage.date_autosave_google_update = _cursor.getLong(_cursorIndexOfDateAutosaveGoogleUpdate);
              _tmpPage.notebook_type = _cursor.getInt(_cursorIndexOfNotebookType);
              _tmpPage.notebook_id = _cursor.getLong(_cursorIndexOfNotebookId);
              _tmpPage.ref_page_id = _cursor.getLong(_cursorIndexOfRefPageId);
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
              _tmpPage.is_favorite = _tmp != 0;
              _tmpPage.alias = _cursor.getString(_cursorIndexOfAlias);
              _tmpPage.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
            } else {
              _tmpPage = null;
            }
            _item = new PageWithStrokes();
            // Filled by the notebook subquery; null when no notebook matches.
            _item.notebook_name = _cursor.getString(_cursorIndexOfNotebookName);
            _item.tag_count = _cursor.getInt(_cursorIndexOfTagCount);
            _item.voice_memo_count = _cursor.getInt(_cursorIndexOfVoiceMemoCount);
            _item.page = _tmpPage;
            _result.add(_item);
          }
          // Newest-first list of shown pages, empty if none.
          return _result;
        } finally {
          // Closed even when mapping throws.
          _cursor.close();
        }
      }

      // Frees the pooled statement once nothing holds the LiveData.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<PageWithStrokes>> getAllPagesExceptEmptyPage() {
    // Every shown page across all notebooks, newest edit first. The SQL also reads the strokes
    // table in a subquery, which is why strokes is among the watched tables below.
    final String _sql = "SELECT `page`.`id` AS `id`, `page`.`page_number` AS `page_number`, `page`.`ordering` AS `ordering`, `page`.`show_status` AS `show_status`, `page`.`date_created` AS `date_created`, `page`.`date_copy` AS `date_copy`, `page`.`date_edit` AS `date_edit`, `page`.`date_di_update` AS `date_di_update`, `page`.`date_autosave_update` AS `date_autosave_update`, `page`.`date_autosave_google_update` AS `date_autosave_google_update`, `page`.`notebook_type` AS `notebook_type`, `page`.`notebook_id` AS `notebook_id`, `page`.`ref_page_id` AS `ref_page_id`, `page`.`is_favorite` AS `is_favorite`, `page`.`alias` AS `alias`, `page`.`server_uuid` AS `server_uuid` " +
                        ", (SELECT notebook.name FROM notebook where page.notebook_id = notebook.id) as notebook_name" +
                        ", (SELECT count(*) from strokes where strokes.page_id = page.id) as stroke_count, (select count(*) from page_tag_map where page_tag_map.page_id=page.id) as tag_count " +
                        ", (select count(*) from voice_memo_page_map where voice_memo_page_map.page_id=page.id) as voice_memo_count FROM page " +
                        "WHERE page.show_status = 1 GROUP BY page.id ORDER BY page.date_edit DESC";
    // No arguments, because the query spans every notebook.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // With strokes in the list, adding or removing strokes also triggers a re-run, not only page
    // or mapping changes.
    return __db.getInvalidationTracker().createLiveData(new String[]{"notebook","strokes","page_tag_map","voice_memo_page_map","page"}, false, new Callable<List<PageWithStrokes>>() {
      @Override
      public List<PageWithStrokes> call() throws Exception {
        // Runs the cross-notebook query on each refresh.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
          final int _cursorIndexOfOrdering = CursorUtil.getColumnIndexOrThrow(_cursor, "ordering");
          final int _cursorIndexOfShowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "show_status");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
          final int _cursorIndexOfDateCopy = CursorUtil.getColumnIndexOrThrow(_cursor, "date_copy");
          final int _cursorIndexOfDateEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "date_edit");
          final int _cursorIndexOfDateDiUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_di_update");
          final int _cursorIndexOfDateAutosaveUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_update");
          final int _cursorIndexOfDateAutosaveGoogleUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_google_update");
          final int _cursorIndexOfNotebookType = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_type");
          final int _cursorIndexOfNotebookId = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_id");
          final int _cursorIndexOfRefPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_page_id");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
          final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
          final int _cursorIndexOfNotebookName = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_name");
          final int _cursorIndexOfTagCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_count");
          final int _cursorIndexOfVoiceMemoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_memo_count");
          // Presized to the number of shown pages.
          final List<PageWithStrokes> _result = new ArrayList<PageWithStrokes>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PageWithStrokes _item;
            final Page _tmpPage;
            // A Page is built for any row with at least one non-NULL page column.
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPageNumber) && _cursor.isNull(_cursorIndexOfOrdering) && _cursor.isNull(_cursorIndexOfShowStatus) && _cursor.isNull(_cursorIndexOfDateCreated) && _cursor.isNull(_cursorIndexOfDateCopy) && _cursor.isNull(_cursorIndexOfDateEdit) && _cursor.isNull(_cursorIndexOfDateDiUpdate) && _cursor.isNull(_cursorIndexOfDateAutosaveUpdate) && _cursor.isNull(_cursorIndexOfDateAutosaveGoogleUpdate) && _cursor.isNull(_cursorIndexOfNotebookType) && _cursor.isNull(_cursorIndexOfNotebookId) && _cursor.isNull(_cursorIndexOfRefPageId) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfAlias) && _cursor.isNull(_cursorIndexOfServerUuid))) {
              _tmpPage = new Page();
              _tmpPage.id = _cursor.getLong(_cursorIndexOfId);
              _tmpPage.page_number = _cursor.getInt(_cursorIndexOfPageNumber);
              _tmpPage.ordering = _cursor.getInt(_cursorIndexOfOrdering);
              _tmpPage.show_status = _cursor.getInt(_cursorIndexOfShowStatus);
              _tmpPage.date_created = _cursor.getLong(_cursorIndexOfDateCreated);
              _tmpPage.date_copy = _cursor.getLong(_cursorIndexOfDateCopy);
              _tmpPage.date_edit = _cursor.getLong(_cursorIndexOfDateEdit);
              _tmpPage.date_di_update = _cursor.getLong(_cursorIndexOfDateDiUpdate);
              _tmpPage.date_autosave_update = _cursor.getLong(_cursorIndexOfDateAutosaveUpdate);
              _tmpPage.date_autosave_google_update = _cursor.getLong(_cursorIndexOfDateAutosaveGoogleUpdate);
              _tmpPage.notebook_type = _cursor.getInt(_cursorIndexOfNotebookType);
              _tmpPage.notebook_id = _cursor.getLong(_cursorIndexOfNotebookId);
              _tmpPage.ref_page_id = _cursor.getLong(_cursorIndexOfRefPageId);
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
              _tmpPage.is_favorite = _tmp != 0;
              _tmpPage.alias = _cursor.getString(_cursorIndexOfAlias);
              _tmpPage.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
            } else {
              _tmpPage = null;
            }
            _item = new PageWithStrokes();
            // Each wrapper carries its own notebook's name, since pages here come from every
            // notebook.
            _item.notebook_name = _cursor.getString(_cursorIndexOfNotebookName);
            _item.tag_count = _cursor.getInt(_cursorIndexOfTagCount);
            _item.voice_memo_count = _cursor.getInt(_cursorIndexOfVoiceMemoCount);
            _item.page = _tmpPage;
            _result.add(_item);
          }
          // Empty when no page has show_status 1.
          return _result;
        } finally {
          // The cursor is released after every run.
          _cursor.close();
        }
      }

      // The statement stays pooled-out until this Callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int getAllPagesExceptEmptyPageCount() {
    // Returns the first column of the first row, or 0 when the query yields no rows, which happens
    // when no page has show_status = 1.
    final String _sql = "SELECT COUNT(page.id) FROM page WHERE page.show_status = 1 GROUP BY page.id ORDER BY page.date_edit DESC";
    // No arguments; the statement is released in the finally after one run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Blocking read, so it must not be called inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the calling thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // With no matching rows there are no groups and no first row, so the result falls back to 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Closes the cursor and returns the statement to the pool whatever happened above.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PageWithStrokes> getAllPagesNonLiveData() {
    // All pages, oldest edit first, read once on the calling thread; same SQL shape as the
    // no-argument getAllPages.
    final String _sql = "SELECT `page`.`id` AS `id`, `page`.`page_number` AS `page_number`, `page`.`ordering` AS `ordering`, `page`.`show_status` AS `show_status`, `page`.`date_created` AS `date_created`, `page`.`date_copy` AS `date_copy`, `page`.`date_edit` AS `date_edit`, `page`.`date_di_update` AS `date_di_update`, `page`.`date_autosave_update` AS `date_autosave_update`, `page`.`date_autosave_google_update` AS `date_autosave_google_update`, `page`.`notebook_type` AS `notebook_type`, `page`.`notebook_id` AS `notebook_id`, `page`.`ref_page_id` AS `ref_page_id`, `page`.`is_favorite` AS `is_favorite`, `page`.`alias` AS `alias`, `page`.`server_uuid` AS `server_uuid`, " +
            "(SELECT notebook.name FROM notebook where page.notebook_id = notebook.id) as notebook_name" +
            ", (select count(*) from page_tag_map where page_tag_map.page_id=page.id) as tag_count " +
            ", (select count(*) from voice_memo_page_map where voice_memo_page_map.page_id=page.id) as voice_memo_count FROM page " +
            "GROUP BY page.id ORDER BY page.date_edit";
    // Zero arguments; the statement is released after this single run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Blocking read, so it is not allowed inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The whole result is read before the method returns.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
      final int _cursorIndexOfOrdering = CursorUtil.getColumnIndexOrThrow(_cursor, "ordering");
      final int _cursorIndexOfShowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "show_status");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
      final int _cursorIndexOfDateCopy = CursorUtil.getColumnIndexOrThrow(_cursor, "date_copy");
      final int _cursorIndexOfDateEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "date_edit");
      final int _cursorIndexOfDateDiUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_di_update");
      final int _cursorIndexOfDateAutosaveUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_update");
      final int _cursorIndexOfDateAutosaveGoogleUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_google_update");
      final int _cursorIndexOfNotebookType = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_type");
      final int _cursorIndexOfNotebookId = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_id");
      final int _cursorIndexOfRefPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_page_id");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
      final int _cursorIndexOfNotebookName = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_name");
      final int _cursorIndexOfTagCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_count");
      final int _cursorIndexOfVoiceMemoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_memo_count");
      // Sized to the full page count of the table.
      final List<PageWithStrokes> _result = new ArrayList<PageWithStrokes>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PageWithStrokes _item;
        final Page _tmpPage;
        // The wrapper's page is null only if all page columns in the row are NULL.
        if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPageNumber) && _cursor.isNull(_cursorIndexOfOrdering) && _cursor.isNull(_cursorIndexOfShowStatus) && _cursor.isNull(_cursorIndexOfDateCreated) && _cursor.isNull(_cursorIndexOfDateCopy) && _cursor.isNull(_cursorIndexOfDateEdit) && _cursor.isNull(_cursorIndexOfDateDiUpdate) && _cursor.isNull(_cursorIndexOfDateAutosaveUpdate) && _cursor.isNull(_cursorIndexOfDateAutosaveGoogleUpdate) && _cursor.isNull(_cursorIndexOfNotebookType) && _cursor.isNull(_cursorIndexOfNotebookId) && _cursor.isNull(_cursorIndexOfRefPageId) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfAlias) && _cursor.isNull(_cursorIndexOfServerUuid))) {
          _tmpPage = new Page();
          _tmpPage.id = _cursor.getLong(_cursorIndexOfId);
          _tmpPage.page_number = _cursor.getInt(_cursorIndexOfPageNumber);
          _tmpPage.ordering = _cursor.getInt(_cursorIndexOfOrdering);
          _tmpPage.show_status = _cursor.getInt(_cursorIndexOfShowStatus);
          _tmpPage.date_created = _cursor.getLong(_cursorIndexOfDateCreated);
          _tmpPage.date_copy = _cursor.getLong(_cursorIndexOfDateCopy);
          _tmpPage.date_edit = _cursor.getLong(_cursorIndexOfDateEdit);
          _tmpPage.date_di_update = _cursor.getLong(_cursorIndexOfDateDiUpdate);
          _tmpPage.date_autosave_update = _cursor.getLong(_cursorIndexOfDateAutosaveUpdate);
          _tmpPage.date_autosave_google_update = _cursor.getLong(_cursorIndexOfDateAutosaveGoogleUpdate);
          _tmpPage.notebook_type = _cursor.getInt(_cursorIndexOfNotebookType);
          _tmpPage.notebook_id = _cursor.getLong(_cursorIndexOfNotebookId);
          _tmpPage.ref_page_id = _cursor.getLong(_cursorIndexOfRefPageId);
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
          _tmpPage.is_favorite = _tmp != 0;
          _tmpPage.alias = _cursor.getString(_cursorIndexOfAlias);
          _tmpPage.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
        } else {
          _tmpPage = null;
        }
        _item = new PageWithStrokes();
        // Null when the page's notebook_id has no notebook row.
        _item.notebook_name = _cursor.getString(_cursorIndexOfNotebookName);
        _item.tag_count = _cursor.getInt(_cursorIndexOfTagCount);
        _item.voice_memo_count = _cursor.getInt(_cursorIndexOfVoiceMemoCount);
        _item.page = _tmpPage;
        _result.add(_item);
      }
      // Snapshot at call time; later writes are not reflected.
      return _result;
    } finally {
      // Cursor and statement are both released here.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PageWithStrokes> getAllPagesNonLiveData(long notebookId) {
    // One notebook's pages, newest edit first, without any show_status filter, so hidden pages are
    // included.
    final String _sql = "SELECT `page`.`id` AS `id`, `page`.`page_number` AS `page_number`, `page`.`ordering` AS `ordering`, `page`.`show_status` AS `show_status`, `page`.`date_created` AS `date_created`, `page`.`date_copy` AS `date_copy`, `page`.`date_edit` AS `date_edit`, `page`.`date_di_update` AS `date_di_update`, `page`.`date_autosave_update` AS `date_autosave_update`, `page`.`date_autosave_google_update` AS `date_autosave_google_update`, `page`.`notebook_type` AS `notebook_type`, `page`.`notebook_id` AS `notebook_id`, `page`.`ref_page_id` AS `ref_page_id`, `page`.`is_favorite` AS `is_favorite`, `page`.`alias` AS `alias`, `page`.`server_uuid` AS `server_uuid`, " +
            "(SELECT notebook.name FROM notebook where page.notebook_id = notebook.id) as notebook_name" +
            ", (select count(*) from page_tag_map where page_tag_map.page_id=page.id) as tag_count " +
            ", (select count(*) from voice_memo_page_map where voice_memo_page_map.page_id=page.id) as voice_memo_count FROM page " +
            "WHERE page.notebook_id = ? GROUP BY page.id ORDER BY page.date_edit DESC";
    // One argument; the pooled statement is returned in the finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The notebook id fills page.notebook_id = ?.
    _statement.bindLong(_argIndex, notebookId);
    // Blocking read guarded against suspending transactions.
    __db.assertNotSuspendingTransaction();
    // Executes on the caller's thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
      final int _cursorIndexOfOrdering = CursorUtil.getColumnIndexOrThrow(_cursor, "ordering");
      final int _cursorIndexOfShowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "show_status");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
      final int _cursorIndexOfDateCopy = CursorUtil.getColumnIndexOrThrow(_cursor, "date_copy");
      final int _cursorIndexOfDateEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "date_edit");
      final int _cursorIndexOfDateDiUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_di_update");
      final int _cursorIndexOfDateAutosaveUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_update");
      final int _cursorIndexOfDateAutosaveGoogleUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_google_update");
      final int _cursorIndexOfNotebookType = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_type");
      final int _cursorIndexOfNotebookId = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_id");
      final int _cursorIndexOfRefPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_page_id");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
      final int _cursorIndexOfNotebookName = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_name");
      final int _cursorIndexOfTagCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_count");
      final int _cursorIndexOfVoiceMemoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_memo_count");
      // Presized to the number of pages in the notebook.
      final List<PageWithStrokes> _result = new ArrayList<PageWithStrokes>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PageWithStrokes _item;
        final Page _tmpPage;
        // Any non-NULL page column makes a Page; NULL numerics read as 0.
        if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPageNumber) && _cursor.isNull(_cursorIndexOfOrdering) && _cursor.isNull(_cursorIndexOfShowStatus) && _cursor.isNull(_cursorIndexOfDateCreated) && _cursor.isNull(_cursorIndexOfDateCopy) && _cursor.isNull(_cursorIndexOfDateEdit) && _cursor.isNull(_cursorIndexOfDateDiUpdate) && _cursor.isNull(_cursorIndexOfDateAutosaveUpdate) && _cursor.isNull(_cursorIndexOfDateAutosaveGoogleUpdate) && _cursor.isNull(_cursorIndexOfNotebookType) && _cursor.isNull(_cursorIndexOfNotebookId) && _cursor.isNull(_cursorIndexOfRefPageId) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfAlias) && _cursor.isNull(_cursorIndexOfServerUuid))) {
          _tmpPage = new Page();
          _tmpPage.id = _cursor.getLong(_cursorIndexOfId);
          _tmpPage.page_number = _cursor.getInt(_cursorIndexOfPageNumber);
          _tmpPage.ordering = _cursor.getInt(_cursorIndexOfOrdering);
          _tmpPage.show_status = _cursor.getInt(_cursorIndexOfShowStatus);
          _tmpPage.date_created = _cursor.getLong(_cursorIndexOfDateCreated);
          _tmpPage.date_copy = _cursor.getLong(_cursorIndexOfDateCopy);
          _tmpPage.date_edit = _cursor.getLong(_cursorIndexOfDateEdit);
          _tmpPage.date_di_update = _cursor.getLong(_cursorIndexOfDateDiUpdate);
          _tmpPage.date_autosave_update = _cursor.getLong(_cursorIndexOfDateAutosaveUpdate);
          _tmpPage.date_autosave_google_update = _cursor.getLong(_cursorIndexOfDateAutosaveGoogleUpdate);
          _tmpPage.notebook_type = _cursor.getInt(_cursorIndexOfNotebookType);
          _tmpPage.notebook_id = _cursor.getLong(_cursorIndexOfNotebookId);
          _tmpPage.ref_page_id = _cursor.getLong(_cursorIndexOfRefPageId);
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
          _tmpPage.is_favorite = _tmp != 0;
          _tmpPage.alias = _cursor.getString(_cursorIndexOfAlias);
          _tmpPage.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
        } else {
          _tmpPage = null;
        }
        _item = new PageWithStrokes();
        // Notebook name from the subquery; all rows share the same notebook here.
        _item.notebook_name = _cursor.getString(_cursorIndexOfNotebookName);
        _item.tag_count = _cursor.getInt(_cursorIndexOfTagCount);
        _item.voice_memo_count = _cursor.getInt(_cursorIndexOfVoiceMemoCount);
        _item.page = _tmpPage;
        _result.add(_item);
      }
      // Empty list for a notebook with no pages.
      return _result;
    } finally {
      // Released together after one run, since nothing re-uses the binding.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PageWithStrokes> getAllPagesExceptEmptyPageNonLiveData(final long notebook_id) {
    // Here "non-empty" means the correlated count of strokes rows for the page is above zero;
    // show_status plays no part. A page with 3 strokes passes and a page with none is dropped,
    // whatever its show_status. This SQL selects no notebook_name.
    final String _sql = "SELECT `page`.`id` AS `id`, `page`.`page_number` AS `page_number`, `page`.`ordering` AS `ordering`, `page`.`show_status` AS `show_status`, `page`.`date_created` AS `date_created`, `page`.`date_copy` AS `date_copy`, `page`.`date_edit` AS `date_edit`, `page`.`date_di_update` AS `date_di_update`, `page`.`date_autosave_update` AS `date_autosave_update`, `page`.`date_autosave_google_update` AS `date_autosave_google_update`, `page`.`notebook_type` AS `notebook_type`, `page`.`notebook_id` AS `notebook_id`, `page`.`ref_page_id` AS `ref_page_id`, `page`.`is_favorite` AS `is_favorite`, `page`.`alias` AS `alias`, `page`.`server_uuid` AS `server_uuid`" 
                                         + " , (select count(*) from page_tag_map where page_tag_map.page_id=page.id) as tag_count"
                                         + " , (select count(*) from voice_memo_page_map where voice_memo_page_map.page_id=page.id) as voice_memo_count"
                                         + " FROM page WHERE page.notebook_id = ? AND (SELECT count(*) FROM strokes WHERE strokes.page_id = page.id) > 0 GROUP BY page.id ORDER BY page.date_edit DESC";
    // One argument, the notebook id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound to page.notebook_id = ?, ahead of the stroke-count test.
    _statement.bindLong(_argIndex, notebook_id);
    // Blocking read, so it is kept out of suspending transactions.
    __db.assertNotSuspendingTransaction();
    // The stroke count is evaluated per page inside SQLite, so only qualifying rows reach the
    // cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
      final int _cursorIndexOfOrdering = CursorUtil.getColumnIndexOrThrow(_cursor, "ordering");
      final int _cursorIndexOfShowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "show_status");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
      final int _cursorIndexOfDateCopy = CursorUtil.getColumnIndexOrThrow(_cursor, "date_copy");
      final int _cursorIndexOfDateEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "date_edit");
      final int _cursorIndexOfDateDiUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_di_update");
      final int _cursorIndexOfDateAutosaveUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_update");
      final int _cursorIndexOfDateAutosaveGoogleUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_google_update");
      final int _cursorIndexOfNotebookType = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_type");
      final int _cursorIndexOfNotebookId = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_id");
      final int _cursorIndexOfRefPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_page_id");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
      // No notebook_name lookup: that column is not in this SELECT, and asking for it would throw.
      final int _cursorIndexOfTagCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_count");
      final int _cursorIndexOfVoiceMemoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_memo_count");
      // Sized to the number of pages that have strokes.
      final List<PageWithStrokes> _result = new ArrayList<PageWithStrokes>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Page _item;
        // The usual rule applies: the Page is null only when all of its columns are NULL.
        if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPageNumber) && _cursor.isNull(_cursorIndexOfOrdering) && _cursor.isNull(_cursorIndexOfShowStatus) && _cursor.isNull(_cursorIndexOfDateCreated) && _cursor.isNull(_cursorIndexOfDateCopy) && _cursor.isNull(_cursorIndexOfDateEdit) && _cursor.isNull(_cursorIndexOfDateDiUpdate) && _cursor.isNull(_cursorIndexOfDateAutosaveUpdate) && _cursor.isNull(_cursorIndexOfDateAutosaveGoogleUpdate) && _cursor.isNull(_cursorIndexOfNotebookType) && _cursor.isNull(_cursorIndexOfNotebookId) && _cursor.isNull(_cursorIndexOfRefPageId) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfAlias) && _cursor.isNull(_cursorIndexOfServerUuid))) {
          _item = new Page();
          _item.id = _cursor.getLong(_cursorIndexOfId);
          _item.page_number = _cursor.getInt(_cursorIndexOfPageNumber);
          _item.ordering = _cursor.getInt(_cursorIndexOfOrdering);
          _item.show_status = _cursor.getInt(_cursorIndexOfShowStatus);
          _item.date_created = _cursor.getLong(_cursorIndexOfDateCreated);
          _item.date_copy = _cursor.getLong(_cursorIndexOfDateCopy);
          _item.date_edit = _cursor.getLong(_cursorIndexOfDateEdit);
          _item.date_di_update = _cursor.getLong(_cursorIndexOfDateDiUpdate);
          _item.date_autosave_update = _cursor.getLong(_cursorIndexOfDateAutosaveUpdate);
          _item.date_autosave_google_update = _cursor.getLong(_cursorIndexOfDateAutosaveGoogleUpdate);
          _item.notebook_type = _cursor.getInt(_cursorIndexOfNotebookType);
          _item.notebook_id = _cursor.getLong(_cursorIndexOfNotebookId);
          _item.ref_page_id = _cursor.getLong(_cursorIndexOfRefPageId);
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
          _item.is_favorite = _tmp != 0;
          _item.alias = _cursor.getString(_cursorIndexOfAlias);
          _item.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
        }  else  {
          _item = null;
        }
        final PageWithStrokes _item_1;
        _item_1 = new PageWithStrokes();
        // notebook_name is not assigned on these wrappers, since the query does not provide it.
        _item_1.tag_count = _cursor.getInt(_cursorIndexOfTagCount);
        _item_1.voice_memo_count = _cursor.getInt(_cursorIndexOfVoiceMemoCount);
        _item_1.page = _item;
        _result.add(_item_1);
      }
      // Newest-first list of notebook pages with at least one stroke.
      return _result;
    } finally {
      // Both resources are freed after the single run.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PageWithStrokes> getAllShowingPagesNonLiveData() {
    // Shown pages across all notebooks, newest first, without a notebook name. show_status is
    // unqualified, but page is the only table in FROM.
    final String _sql = "SELECT `page`.`id` AS `id`, `page`.`page_number` AS `page_number`, `page`.`ordering` AS `ordering`, `page`.`show_status` AS `show_status`, `page`.`date_created` AS `date_created`, `page`.`date_copy` AS `date_copy`, `page`.`date_edit` AS `date_edit`, `page`.`date_di_update` AS `date_di_update`, `page`.`date_autosave_update` AS `date_autosave_update`, `page`.`date_autosave_google_update` AS `date_autosave_google_update`, `page`.`notebook_type` AS `notebook_type`, `page`.`notebook_id` AS `notebook_id`, `page`.`ref_page_id` AS `ref_page_id`, `page`.`is_favorite` AS `is_favorite`, `page`.`alias` AS `alias`, `page`.`server_uuid` AS `server_uuid`" 
                                         + " , (select count(*) from page_tag_map where page_tag_map.page_id=page.id) as tag_count"
                                         + " , (select count(*) from voice_memo_page_map where voice_memo_page_map.page_id=page.id) as voice_memo_count"
                                         + " FROM page WHERE show_status = 1 GROUP BY page.id ORDER BY page.date_edit DESC";
    // Zero arguments; released in the finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Blocking read; asserted not to run inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // Runs once on the calling thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
      final int _cursorIndexOfOrdering = CursorUtil.getColumnIndexOrThrow(_cursor, "ordering");
      final int _cursorIndexOfShowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "show_status");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
      final int _cursorIndexOfDateCopy = CursorUtil.getColumnIndexOrThrow(_cursor, "date_copy");
      final int _cursorIndexOfDateEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "date_edit");
      final int _cursorIndexOfDateDiUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_di_update");
      final int _cursorIndexOfDateAutosaveUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_update");
      final int _cursorIndexOfDateAutosaveGoogleUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_google_update");
      final int _cursorIndexOfNotebookType = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_type");
      final int _cursorIndexOfNotebookId = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_id");
      final int _cursorIndexOfRefPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_page_id");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
      // Only the two count columns are read beyond the page fields.
      final int _cursorIndexOfTagCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_count");
      final int _cursorIndexOfVoiceMemoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_memo_count");
      // Sized to the number of shown pages.
      final List<PageWithStrokes> _result = new ArrayList<PageWithStrokes>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Page _item;
        // Null page only for rows whose page columns are all NULL.
        if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPageNumber) && _cursor.isNull(_cursorIndexOfOrdering) && _cursor.isNull(_cursorIndexOfShowStatus) && _cursor.isNull(_cursorIndexOfDateCreated) && _cursor.isNull(_cursorIndexOfDateCopy) && _cursor.isNull(_cursorIndexOfDateEdit) && _cursor.isNull(_cursorIndexOfDateDiUpdate) && _cursor.isNull(_cursorIndexOfDateAutosaveUpdate) && _cursor.isNull(_cursorIndexOfDateAutosaveGoogleUpdate) && _cursor.isNull(_cursorIndexOfNotebookType) && _cursor.isNull(_cursorIndexOfNotebookId) && _cursor.isNull(_cursorIndexOfRefPageId) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfAlias) && _cursor.isNull(_cursorIndexOfServerUuid))) {
          _item = new Page();
          _item.id = _cursor.getLong(_cursorIndexOfId);
          _item.page_number = _cursor.getInt(_cursorIndexOfPageNumber);
          _item.ordering = _cursor.getInt(_cursorIndexOfOrdering);
          _item.show_status = _cursor.getInt(_cursorIndexOfShowStatus);
          _item.date_created = _cursor.getLong(_cursorIndexOfDateCreated);
          _item.date_copy = _cursor.getLong(_cursorIndexOfDateCopy);
          _item.date_edit = _cursor.getLong(_cursorIndexOfDateEdit);
          _item.date_di_update = _cursor.getLong(_cursorIndexOfDateDiUpdate);
          _item.date_autosave_update = _cursor.getLong(_cursorIndexOfDateAutosaveUpdate);
          _item.date_autosave_google_update = _cursor.getLong(_cursorIndexOfDateAutosaveGoogleUpdate);
          _item.notebook_type = _cursor.getInt(_cursorIndexOfNotebookType);
          _item.notebook_id = _cursor.getLong(_cursorIndexOfNotebookId);
          _item.ref_page_id = _cursor.getLong(_cursorIndexOfRefPageId);
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
          _item.is_favorite = _tmp != 0;
          _item.alias = _cursor.getString(_cursorIndexOfAlias);
          _item.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
        }  else  {
          _item = null;
        }
        final PageWithStrokes _item_1;
        // Carries counts and page but no notebook name.
        _item_1 = new PageWithStrokes();
        _item_1.tag_count = _cursor.getInt(_cursorIndexOfTagCount);
        _item_1.voice_memo_count = _cursor.getInt(_cursorIndexOfVoiceMemoCount);
        _item_1.page = _item;
        _result.add(_item_1);
      }
      // Empty when nothing is shown.
      return _result;
    } finally {
      // The cursor is closed and the statement released on every exit.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PageWithStrokes> getAllPagesWithShowStatusNonLiveData(final long notebook_id) {
    // Shown pages of one notebook, newest first, again without notebook_name. These are the same
    // rows getAllPagesExceptEmptyPage(long) emits, read once here.
    final String _sql = "SELECT `page`.`id` AS `id`, `page`.`page_number` AS `page_number`, `page`.`ordering` AS `ordering`, `page`.`show_status` AS `show_status`, `page`.`date_created` AS `date_created`, `page`.`date_copy` AS `date_copy`, `page`.`date_edit` AS `date_edit`, `page`.`date_di_update` AS `date_di_update`, `page`.`date_autosave_update` AS `date_autosave_update`, `page`.`date_autosave_google_update` AS `date_autosave_google_update`, `page`.`notebook_type` AS `notebook_type`, `page`.`notebook_id` AS `notebook_id`, `page`.`ref_page_id` AS `ref_page_id`, `page`.`is_favorite` AS `is_favorite`, `page`.`alias` AS `alias`, `page`.`server_uuid` AS `server_uuid`" 
                                         + " , (select count(*) from page_tag_map where page_tag_map.page_id=page.id) as tag_count"
                                         + " , (select count(*) from voice_memo_page_map where voice_memo_page_map.page_id=page.id) as voice_memo_count"
                                         + " FROM page WHERE page.notebook_id = ? AND show_status = 1 GROUP BY page.id ORDER BY page.date_edit DESC";
    // One argument, the notebook id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Fills page.notebook_id = ?; the show_status = 1 test is fixed in the SQL.
    _statement.bindLong(_argIndex, notebook_id);
    // Blocking read guarded as in the other synchronous methods.
    __db.assertNotSuspendingTransaction();
    // Executes immediately on the caller's thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
      final int _cursorIndexOfOrdering = CursorUtil.getColumnIndexOrThrow(_cursor, "ordering");
      final int _cursorIndexOfShowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "show_status");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
      final int _cursorIndexOfDateCopy = CursorUtil.getColumnIndexOrThrow(_cursor, "date_copy");
      final int _cursorIndexOfDateEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "date_edit");
      final int _cursorIndexOfDateDiUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_di_update");
      final int _cursorIndexOfDateAutosaveUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_update");
      final int _cursorIndexOfDateAutosaveGoogleUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_google_update");
      final int _cursorIndexOfNotebookType = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_type");
      final int _cursorIndexOfNotebookId = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_id");
      final int _cursorIndexOfRefPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_page_id");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
      // The count columns are the only extras this query provides.
      final int _cursorIndexOfTagCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_count");
      final int _cursorIndexOfVoiceMemoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_memo_count");
      // Capacity equals the number of matching rows.
      final List<PageWithStrokes> _result = new ArrayList<PageWithStrokes>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Page _item;
        // A Page is built unless every page column is NULL.
        if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPageNumber) && _cursor.isNull(_cursorIndexOfOrdering) && _cursor.isNull(_cursorIndexOfShowStatus) && _cursor.isNull(_cursorIndexOfDateCreated) && _cursor.isNull(_cursorIndexOfDateCopy) && _cursor.isNull(_cursorIndexOfDateEdit) && _cursor.isNull(_cursorIndexOfDateDiUpdate) && _cursor.isNull(_cursorIndexOfDateAutosaveUpdate) && _cursor.isNull(_cursorIndexOfDateAutosaveGoogleUpdate) && _cursor.isNull(_cursorIndexOfNotebookType) && _cursor.isNull(_cursorIndexOfNotebookId) && _cursor.isNull(_cursorIndexOfRefPageId) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfAlias) && _cursor.isNull(_cursorIndexOfServerUuid))) {
          _item = new Page();
          _item.id = _cursor.getLong(_cursorIndexOfId);
          _item.page_number = _cursor.getInt(_cursorIndexOfPageNumber);
          _item.ordering = _cursor.getInt(_cursorIndexOfOrdering);
          _item.show_status = _cursor.getInt(_cursorIndexOfShowStatus);
          _item.date_created = _cursor.getLong(_cursorIndexOfDateCreated);
          _item.date_copy = _cursor.getLong(_cursorIndexOfDateCopy);
          _item.date_edit = _cursor.getLong(_cursorIndexOfDateEdit);
          _item.date_di_update = _cursor.getLong(_cursorIndexOfDateDiUpdate);
          _item.date_autosave_update = _cursor.getLong(_cursorIndexOfDateAutosaveUpdate);
          _item.date_autosave_google_update = _cursor.getLong(_cursorIndexOfDateAutosaveGoogleUpdate);
          _item.notebook_type = _cursor.getInt(_cursorIndexOfNotebookType);
          _item.notebook_id = _cursor.getLong(_cursorIndexOfNotebookId);
          _item.ref_page_id = _cursor.getLong(_cursorIndexOfRefPageId);
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
          _item.is_favorite = _tmp != 0;
          _item.alias = _cursor.getString(_cursorIndexOfAlias);
          _item.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
        }  else  {
          _item = null;
        }
        final PageWithStrokes _item_1;
        // notebook_name stays unassigned, because the column is not selected.
        _item_1 = new PageWithStrokes();
        _item_1.tag_count = _cursor.getInt(_cursorIndexOfTagCount);
        _item_1.voice_memo_count = _cursor.getInt(_cursorIndexOfVoiceMemoCount);
        _item_1.page = _item;
        _result.add(_item_1);
      }
      // Snapshot of shown pages for that notebook, newest first.
      return _result;
    } finally {
      // Cursor and statement are released after the single run.
      _cursor.close();
      _statement.release();
    }
  }

    @Override
    public LiveData<List<PageWithStrokes>> getFavoritePages() {
        // Favorites from every notebook, with is_favorite = 1. date_edit is exposed again as
        // date_modified, and the list is ordered by it descending, so the most recently edited
        // favorite comes first. date_created is also selected a second time.
        final String _sql = "SELECT `page`.`id` AS `id`, `page`.`page_number` AS `page_number`, `page`.`ordering` AS `ordering`, `page`.`show_status` AS `show_status`, `page`.`date_created` AS `date_created`, `page`.`date_copy` AS `date_copy`, `page`.`date_edit` AS `date_edit`, `page`.`date_di_update` AS `date_di_update`, `page`.`date_autosave_update` AS `date_autosave_update`, `page`.`date_autosave_google_update` AS `date_autosave_google_update`, `page`.`notebook_type` AS `notebook_type`, `page`.`notebook_id` AS `notebook_id`, `page`.`ref_page_id` AS `ref_page_id`, `page`.`is_favorite` AS `is_favorite`, `page`.`alias` AS `alias`, `page`.`server_uuid` AS `server_uuid`, (SELECT notebook.name FROM notebook where page.notebook_id = notebook.id) as notebook_name, date_created, date_edit as date_modified , (select count(*) from page_tag_map where page_tag_map.page_id=page.id) as tag_count , (select count(*) from voice_memo_page_map where voice_memo_page_map.page_id=page.id) as voice_memo_count FROM page WHERE page.is_favorite = 1 GROUP BY page.id ORDER BY date_modified DESC";
        // No arguments; the statement lives as long as the LiveData.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Watches the four tables in the SQL, so favoriting through updatePageFavorite re-runs
        // this list.
        return __db.getInvalidationTracker().createLiveData(new String[]{"notebook", "page_tag_map", "voice_memo_page_map", "page"}, false, new Callable<List<PageWithStrokes>>() {
            @Override
            public List<PageWithStrokes> call() throws Exception {
                // Re-executed on each invalidation.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
                    final int _cursorIndexOfOrdering = CursorUtil.getColumnIndexOrThrow(_cursor, "ordering");
                    final int _cursorIndexOfShowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "show_status");
                    final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
                    final int _cursorIndexOfDateCopy = CursorUtil.getColumnIndexOrThrow(_cursor, "date_copy");
                    final int _cursorIndexOfDateEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "date_edit");
                    final int _cursorIndexOfDateDiUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_di_update");
                    final int _cursorIndexOfDateAutosaveUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_update");
                    final int _cursorIndexOfDateAutosaveGoogleUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_google_update");
                    final int _cursorIndexOfNotebookType = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_type");
                    final int _cursorIndexOfNotebookId = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_id");
                    final int _cursorIndexOfRefPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_page_id");
                    final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
                    final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
                    final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
                    final int _cursorIndexOfNotebookName = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_name");
                    final int _cursorIndexOfDateCreated_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
                    final int _cursorIndexOfTagCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_count");
                    final int _cursorIndexOfVoiceMemoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_memo_count");
                    // Sized to the number of favorite pages.
                    final List<PageWithStrokes> _result = new ArrayList<PageWithStrokes>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Page _item;
                        // The all-NULL test here also includes the repeated date_created column.
                        if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPageNumber) && _cursor.isNull(_cursorIndexOfOrdering) && _cursor.isNull(_cursorIndexOfShowStatus) && _cursor.isNull(_cursorIndexOfDateCreated) && _cursor.isNull(_cursorIndexOfDateCopy) && _cursor.isNull(_cursorIndexOfDateEdit) && _cursor.isNull(_cursorIndexOfDateDiUpdate) && _cursor.isNull(_cursorIndexOfDateAutosaveUpdate) && _cursor.isNull(_cursorIndexOfDateAutosaveGoogleUpdate) && _cursor.isNull(_cursorIndexOfNotebookType) && _cursor.isNull(_cursorIndexOfNotebookId) && _cursor.isNull(_cursorIndexOfRefPageId) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfAlias) && _cursor.isNull(_cursorIndexOfServerUuid) && _cursor.isNull(_cursorIndexOfDateCreated_1))) {
                            _item = new Page();
                            _item.id = _cursor.getLong(_cursorIndexOfId);
                            _item.page_number = _cursor.getInt(_cursorIndexOfPageNumber);
                            _item.ordering = _cursor.getInt(_cursorIndexOfOrdering);
                            _item.show_status = _cursor.getInt(_cursorIndexOfShowStatus);
                            _item.date_created = _cursor.getLong(_cursorIndexOfDateCreated);
                            _item.date_copy = _cursor.getLong(_cursorIndexOfDateCopy);
                            _item.date_edit = _cursor.getLong(_cursorIndexOfDateEdit);
                            _item.date_di_update = _cursor.getLong(_cursorIndexOfDateDiUpdate);
                            _item.date_autosave_update = _cursor.getLong(_cursorIndexOfDateAutosaveUpdate);
                            _item.date_autosave_google_update = _cursor.getLong(_cursorIndexOfDateAutosaveGoogleUpdate);
                            _item.notebook_type = _cursor.getInt(_cursorIndexOfNotebookType);
                            _item.notebook_id = _cursor.getLong(_cursorIndexOfNotebookId);
                            _item.ref_page_id = _cursor.getLong(_cursorIndexOfRefPageId);
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
                            _item.is_favorite = _tmp != 0;
                            _item.alias = _cursor.getString(_cursorIndexOfAlias);
                            _item.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
                            _item.date_created = _cursor.getLong(_cursorIndexOfDateCreated_1);
                        }  else  {
                            _item = null;
                        }
                        final PageWithStrokes _item_1 = new PageWithStrokes();
                        // Each favorite carries its notebook's name, or null if the notebook row
                        // is missing.
                        _item_1.notebook_name = _cursor.getString(_cursorIndexOfNotebookName);
                        _item_1.tag_count = _cursor.getInt(_cursorIndexOfTagCount);
                        _item_1.voice_memo_count = _cursor.getInt(_cursorIndexOfVoiceMemoCount);
                        _item_1.page = _item;
                        _result.add(_item_1);
                    }
                    // Empty when nothing is marked favorite.
                    return _result;
                } finally {
                    // The cursor is closed after each run.
                    _cursor.close();
                }
            }

            // The pooled statement is released once this Callable is collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<PageWithStrokes> getPageLiveData(final long pageId) {
        // A single page by id, with its notebook name and counts. GROUP BY on one id still yields
        // at most one row.
        final String _sql = "SELECT `page`.`id` AS `id`, `page`.`page_number` AS `page_number`, `page`.`ordering` AS `ordering`, `page`.`show_status` AS `show_status`, `page`.`date_created` AS `date_created`, `page`.`date_copy` AS `date_copy`, `page`.`date_edit` AS `date_edit`, `page`.`date_di_update` AS `date_di_update`, `page`.`date_autosave_update` AS `date_autosave_update`, `page`.`date_autosave_google_update` AS `date_autosave_google_update`, `page`.`notebook_type` AS `notebook_type`, `page`.`notebook_id` AS `notebook_id`, `page`.`ref_page_id` AS `ref_page_id`, `page`.`is_favorite` AS `is_favorite`, `page`.`alias` AS `alias`, `page`.`server_uuid` AS `server_uuid`, (SELECT notebook.name FROM notebook where page.notebook_id = notebook.id) as notebook_name, (select count(*) from page_tag_map where page_tag_map.page_id=page.id) as tag_count , (select count(*) from voice_memo_page_map where voice_memo_page_map.page_id=page.id) as voice_memo_count FROM page WHERE page.id = ? GROUP BY page.id ORDER BY page.date_edit DESC";
        // One argument; the statement is held until the Callable is finalized.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Fixes which page this LiveData follows for its whole life.
        _statement.bindLong(_argIndex, pageId);
        // Watches all four tables, so tagging or untagging this page, or adding a voice memo,
        // refreshes its counts.
        return __db.getInvalidationTracker().createLiveData(new String[]{"notebook", "page_tag_map", "voice_memo_page_map", "page"}, false, new Callable<PageWithStrokes>() {
            @Override
            public PageWithStrokes call() throws Exception {
                // Each refresh reads the current state of the bound page.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
                    final int _cursorIndexOfOrdering = CursorUtil.getColumnIndexOrThrow(_cursor, "ordering");
                    final int _cursorIndexOfShowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "show_status");
                    final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
                    final int _cursorIndexOfDateCopy = CursorUtil.getColumnIndexOrThrow(_cursor, "date_copy");
                    final int _cursorIndexOfDateEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "date_edit");
                    final int _cursorIndexOfDateDiUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_di_update");
                    final int _cursorIndexOfDateAutosaveUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_update");
                    final int _cursorIndexOfDateAutosaveGoogleUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_google_update");
                    final int _cursorIndexOfNotebookType = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_type");
                    final int _cursorIndexOfNotebookId = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_id");
                    final int _cursorIndexOfRefPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_page_id");
                    final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
                    final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
                    final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
                    final int _cursorIndexOfNotebookName = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_name");
                    final int _cursorIndexOfTagCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_count");
                    final int _cursorIndexOfVoiceMemoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_memo_count");
                    // Holds either one wrapper or null.
                    final PageWithStrokes _result;
                    // No row, for example after the page is deleted, makes the LiveData emit null
                    // instead of an empty wrapper.
                    if(_cursor.moveToFirst()) {
                        final Page _item;
                        // A found row has page columns from the page table, so the wrapper's page
                        // is built unless they are all NULL.
                        if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPageNumber) && _cursor.isNull(_cursorIndexOfOrdering) && _cursor.isNull(_cursorIndexOfShowStatus) && _cursor.isNull(_cursorIndexOfDateCreated) && _cursor.isNull(_cursorIndexOfDateCopy) && _cursor.isNull(_cursorIndexOfDateEdit) && _cursor.isNull(_cursorIndexOfDateDiUpdate) && _cursor.isNull(_cursorIndexOfDateAutosaveUpdate) && _cursor.isNull(_cursorIndexOfDateAutosaveGoogleUpdate) && _cursor.isNull(_cursorIndexOfNotebookType) && _cursor.isNull(_cursorIndexOfNotebookId) && _cursor.isNull(_cursorIndexOfRefPageId) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfAlias) && _cursor.isNull(_cursorIndexOfServerUuid))) {
                            _item = new Page();
                            _item.id = _cursor.getLong(_cursorIndexOfId);
                            _item.page_number = _cursor.getInt(_cursorIndexOfPageNumber);
                            _item.ordering = _cursor.getInt(_cursorIndexOfOrdering);
                            _item.show_status = _cursor.getInt(_cursorIndexOfShowStatus);
                            _item.date_created = _cursor.getLong(_cursorIndexOfDateCreated);
                            _item.date_copy = _cursor.getLong(_cursorIndexOfDateCopy);
                            _item.date_edit = _cursor.getLong(_cursorIndexOfDateEdit);
                            _item.date_di_update = _cursor.getLong(_cursorIndexOfDateDiUpdate);
                            _item.date_autosave_update = _cursor.getLong(_cursorIndexOfDateAutosaveUpdate);
                            _item.date_autosave_google_update = _cursor.getLong(_cursorIndexOfDateAutosaveGoogleUpdate);
                            _item.notebook_type = _cursor.getInt(_cursorIndexOfNotebookType);
                            _item.notebook_id = _cursor.getLong(_cursorIndexOfNotebookId);
                            _item.ref_page_id = _cursor.getLong(_cursorIndexOfRefPageId);
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
                            _item.is_favorite = _tmp != 0;
                            _item.alias = _cursor.getString(_cursorIndexOfAlias);
                            _item.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
                        }  else  {
                            _item = null;
                        }
                        _result = new PageWithStrokes();
                        // The name of the page's notebook, or null if no notebook row matches.
                        _result.notebook_name = _cursor.getString(_cursorIndexOfNotebookName);
                        _result.tag_count = _cursor.getInt(_cursorIndexOfTagCount);
                        _result.voice_memo_count = _cursor.getInt(_cursorIndexOfVoiceMemoCount);
                        _result.page = _item;
                    } else {
                        _result = null;
                    }
                    // Null or the single wrapper, as decided above.
                    return _result;
                } finally {
                    // The cursor is closed; the bound statement stays for the next refresh.
                    _cursor.close();
                }
            }

            // Releases the page-bound statement once the LiveData is gone.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public PageWithStrokes getPageWithStrokes(long pageId) {
        // Synchronous twin of getPageLiveData: returns one wrapper, or null when the id is
        // unknown.
        final String _sql = "SELECT `page`.`id` AS `id`, `page`.`page_number` AS `page_number`, `page`.`ordering` AS `ordering`, `page`.`show_status` AS `show_status`, `page`.`date_created` AS `date_created`, `page`.`date_copy` AS `date_copy`, `page`.`date_edit` AS `date_edit`, `page`.`date_di_update` AS `date_di_update`, `page`.`date_autosave_update` AS `date_autosave_update`, `page`.`date_autosave_google_update` AS `date_autosave_google_update`, `page`.`notebook_type` AS `notebook_type`, `page`.`notebook_id` AS `notebook_id`, `page`.`ref_page_id` AS `ref_page_id`, `page`.`is_favorite` AS `is_favorite`, `page`.`alias` AS `alias`, `page`.`server_uuid` AS `server_uuid`, (SELECT notebook.name FROM notebook where page.notebook_id = notebook.id) as notebook_name, (select count(*) from page_tag_map where page_tag_map.page_id=page.id) as tag_count , (select count(*) from voice_memo_page_map where voice_memo_page_map.page_id=page.id) as voice_memo_count FROM page WHERE page.id = ? GROUP BY page.id ORDER BY page.date_edit DESC";
        // One argument; the statement is released in the finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The page id fills page.id = ?.
        _statement.bindLong(_argIndex, pageId);
        // Blocking read, guarded against suspending transactions.
        __db.assertNotSuspendingTransaction();
        // Runs immediately on the caller's thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
            final int _cursorIndexOfOrdering = CursorUtil.getColumnIndexOrThrow(_cursor, "ordering");
            final int _cursorIndexOfShowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "show_status");
            final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
            final int _cursorIndexOfDateCopy = CursorUtil.getColumnIndexOrThrow(_cursor, "date_copy");
            final int _cursorIndexOfDateEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "date_edit");
            final int _cursorIndexOfDateDiUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_di_update");
            final int _cursorIndexOfDateAutosaveUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_update");
            final int _cursorIndexOfDateAutosaveGoogleUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_google_update");
            final int _cursorIndexOfNotebookType = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_type");
            final int _cursorIndexOfNotebookId = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_id");
            final int _cursorIndexOfRefPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_page_id");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
            final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
            final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
            final int _cursorIndexOfNotebookName = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_name");
            final int _cursorIndexOfTagCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_count");
            final int _cursorIndexOfVoiceMemoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_memo_count");
            final PageWithStrokes _result;
            // Only the first row is read; there can be no second one for a single id.
            if(_cursor.moveToFirst()) {
                final Page _item;
                // The page is built unless all of its columns are NULL.
                if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPageNumber) && _cursor.isNull(_cursorIndexOfOrdering) && _cursor.isNull(_cursorIndexOfShowStatus) && _cursor.isNull(_cursorIndexOfDateCreated) && _cursor.isNull(_cursorIndexOfDateCopy) && _cursor.isNull(_cursorIndexOfDateEdit) && _cursor.isNull(_cursorIndexOfDateDiUpdate) && _cursor.isNull(_cursorIndexOfDateAutosaveUpdate) && _cursor.isNull(_cursorIndexOfDateAutosaveGoogleUpdate) && _cursor.isNull(_cursorIndexOfNotebookType) && _cursor.isNull(_cursorIndexOfNotebookId) && _cursor.isNull(_cursorIndexOfRefPageId) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfAlias) && _cursor.isNull(_cursorIndexOfServerUuid))) {
                    _item = new Page();
                    _item.id = _cursor.getLong(_cursorIndexOfId);
                    _item.page_number = _cursor.getInt(_cursorIndexOfPageNumber);
                    _item.ordering = _cursor.getInt(_cursorIndexOfOrdering);
                    _item.show_status = _cursor.getInt(_cursorIndexOfShowStatus);
                    _item.date_created = _cursor.getLong(_cursorIndexOfDateCreated);
                    _item.date_copy = _cursor.getLong(_cursorIndexOfDateCopy);
                    _item.date_edit = _cursor.getLong(_cursorIndexOfDateEdit);
                    _item.date_di_update = _cursor.getLong(_cursorIndexOfDateDiUpdate);
                    _item.date_autosave_update = _cursor.getLong(_cursorIndexOfDateAutosaveUpdate);
                    _item.date_autosave_google_update = _cursor.getLong(_cursorIndexOfDateAutosaveGoogleUpdate);
                    _item.notebook_type = _cursor.getInt(_cursorIndexOfNotebookType);
                    _item.notebook_id = _cursor.getLong(_cursorIndexOfNotebookId);
                    _item.ref_page_id = _cursor.getLong(_cursorIndexOfRefPageId);
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
                    _item.is_favorite = _tmp != 0;
                    _item.alias = _cursor.getString(_cursorIndexOfAlias);
                    _item.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
                }  else  {
                    _item = null;
                }
                _result = new PageWithStrokes();
                // Notebook name via the subquery, null if the notebook row is missing.
                _result.notebook_name = _cursor.getString(_cursorIndexOfNotebookName);
                _result.tag_count = _cursor.getInt(_cursorIndexOfTagCount);
                _result.voice_memo_count = _cursor.getInt(_cursorIndexOfVoiceMemoCount);
                _result.page = _item;
            } else {
                // Unknown id: the method returns null rather than throwing.
                _result = null;
            }
            // Callers must handle null for a missing page.
            return _result;
        } finally {
            // Both resources are freed after the single read.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getFavoritePageCount() {
        // COUNT(*) without GROUP BY always returns exactly one row, and that row holds 0 when
        // nothing is favorite.
        final String _sql = "SELECT COUNT(*) FROM page WHERE page.is_favorite = 1";
        // No arguments; released after one run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Blocking read, asserted outside suspending transactions.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // Always true for this query, so the count is read from column 0.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            // The cursor is closed and the statement released on every path.
            _cursor.close();
            _statement.release();
        }
    }

@Override
  public LiveData<List<PageWithStrokes>> getTagPageList(final long tag_id) {
    // Joins page with page_tag_map on page id and keeps rows for the given tag. GROUP BY page.id
    // folds duplicate mapping rows into one entry, and tag_count still counts all of the page's
    // tags. Example: a page tagged 5 and 9 and queried with 5 appears once with tag_count 2.
    final String _sql = "SELECT `page`.`id` AS `id`, `page`.`page_number` AS `page_number`, `page`.`ordering` AS `ordering`, `page`.`show_status` AS `show_status`, `page`.`date_created` AS `date_created`, `page`.`date_copy` AS `date_copy`, `page`.`date_edit` AS `date_edit`, `page`.`date_di_update` AS `date_di_update`, `page`.`date_autosave_update` AS `date_autosave_update`, `page`.`date_autosave_google_update` AS `date_autosave_google_update`, `page`.`notebook_type` AS `notebook_type`, `page`.`notebook_id` AS `notebook_id`, `page`.`ref_page_id` AS `ref_page_id`, `page`.`is_favorite` AS `is_favorite`, `page`.`alias` AS `alias`, `page`.`server_uuid` AS `server_uuid`, (SELECT notebook.name FROM notebook where page.notebook_id = notebook.id) as notebook_name, (select count(*) from page_tag_map where page_tag_map.page_id=page.id) as tag_count , (select count(*) from voice_memo_page_map where voice_memo_page_map.page_id=page.id) as voice_memo_count FROM page, page_tag_map ON page.id = page_tag_map.page_id WHERE page_tag_map.tag_id = ? GROUP BY page.id ORDER BY page.date_edit DESC";
    // One argument, the tag id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Fills page_tag_map.tag_id = ?; this binding is fixed for the LiveData's life.
    _statement.bindLong(_argIndex, tag_id);
    // page_tag_map is watched, so adding or removing the tag on a page updates this list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"notebook","page_tag_map","voice_memo_page_map","page"}, false, new Callable<List<PageWithStrokes>>() {
      @Override
      public List<PageWithStrokes> call() throws Exception {
        // Re-runs the tag join on each invalidation.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
          final int _cursorIndexOfOrdering = CursorUtil.getColumnIndexOrThrow(_cursor, "ordering");
          final int _cursorIndexOfShowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "show_status");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
          final int _cursorIndexOfDateCopy = CursorUtil.getColumnIndexOrThrow(_cursor, "date_copy");
          final int _cursorIndexOfDateEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "date_edit");
          final int _cursorIndexOfDateDiUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_di_update");
          final int _cursorIndexOfDateAutosaveUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_update");
          final int _cursorIndexOfDateAutosaveGoogleUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_google_update");
          final int _cursorIndexOfNotebookType = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_type");
          final int _cursorIndexOfNotebookId = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_id");
          final int _cursorIndexOfRefPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_page_id");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
          final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
          final int _cursorIndexOfNotebookName = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_name");
          final int _cursorIndexOfTagCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_count");
          final int _cursorIndexOfVoiceMemoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_memo_count");
          // Sized to the number of distinct pages carrying the tag.
          final List<PageWithStrokes> _result = new ArrayList<PageWithStrokes>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Page _tmpPage;
            final boolean _tmp;
            // The page is built unless every one of its columns is NULL.
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPageNumber) && _cursor.isNull(_cursorIndexOfOrdering) && _cursor.isNull(_cursorIndexOfShowStatus) && _cursor.isNull(_cursorIndexOfDateCreated) && _cursor.isNull(_cursorIndexOfDateCopy) && _cursor.isNull(_cursorIndexOfDateEdit) && _cursor.isNull(_cursorIndexOfDateDiUpdate) && _cursor.isNull(_cursorIndexOfDateAutosaveUpdate) && _cursor.isNull(_cursorIndexOfDateAutosaveGoogleUpdate) && _cursor.isNull(_cursorIndexOfNotebookType) && _cursor.isNull(_cursorIndexOfNotebookId) && _cursor.isNull(_cursorIndexOfRefPageId) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfAlias) && _cursor.isNull(_cursorIndexOfServerUuid))) {
              _tmpPage = new Page();
              _tmpPage.id = _cursor.getLong(_cursorIndexOfId);
              _tmpPage.page_number = _cursor.getInt(_cursorIndexOfPageNumber);
              _tmpPage.ordering = _cursor.getInt(_cursorIndexOfOrdering);
              _tmpPage.show_status = _cursor.getInt(_cursorIndexOfShowStatus);
              _tmpPage.date_created = _cursor.getLong(_cursorIndexOfDateCreated);
              _tmpPage.date_copy = _cursor.getLong(_cursorIndexOfDateCopy);
              _tmpPage.date_edit = _cursor.getLong(_cursorIndexOfDateEdit);
              _tmpPage.date_di_update = _cursor.getLong(_cursorIndexOfDateDiUpdate);
              _tmpPage.date_autosave_update = _cursor.getLong(_cursorIndexOfDateAutosaveUpdate);
              _tmpPage.date_autosave_google_update = _cursor.getLong(_cursorIndexOfDateAutosaveGoogleUpdate);
              _tmpPage.notebook_type = _cursor.getInt(_cursorIndexOfNotebookType);
              _tmpPage.notebook_id = _cursor.getLong(_cursorIndexOfNotebookId);
              _tmpPage.ref_page_id = _cursor.getLong(_cursorIndexOfRefPageId);
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
              // Two-step conversion with the same result as elsewhere: any non-zero value becomes
              // true.
              _tmp = _tmp_1 != 0;
              _tmpPage.is_favorite = _tmp;
              _tmpPage.alias = _cursor.getString(_cursorIndexOfAlias);
              _tmpPage.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
            } else  {
              _tmpPage = null;
            }
            final PageWithStrokes _item = new PageWithStrokes();
            // Notebook name from the subquery; pages from different notebooks can share one tag.
            _item.notebook_name = _cursor.getString(_cursorIndexOfNotebookName);
            _item.tag_count = _cursor.getInt(_cursorIndexOfTagCount);
            _item.voice_memo_count = _cursor.getInt(_cursorIndexOfVoiceMemoCount);
            _item.page = _tmpPage;
            _result.add(_item);
          }
          // Newest-edited tagged page first; empty if no page has the tag.
          return _result;
        } finally {
          // Closed after each run; the statement is kept.
          _cursor.close();
        }
      }

      // Releases the tag-bound statement once the LiveData is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Page>> getPages(final long notebook_id) {
    // Plain Page rows of one notebook ordered by page_number. There is no wrapper, no subquery and
    // no all-NULL check: every row becomes a Page.
    final String _sql = "SELECT `page`.`id` AS `id`, `page`.`page_number` AS `page_number`, `page`.`ordering` AS `ordering`, `page`.`show_status` AS `show_status`, `page`.`date_created` AS `date_created`, `page`.`date_copy` AS `date_copy`, `page`.`date_edit` AS `date_edit`, `page`.`date_di_update` AS `date_di_update`, `page`.`date_autosave_update` AS `date_autosave_update`, `page`.`date_autosave_google_update` AS `date_autosave_google_update`, `page`.`notebook_type` AS `notebook_type`, `page`.`notebook_id` AS `notebook_id`, `page`.`ref_page_id` AS `ref_page_id`, `page`.`is_favorite` AS `is_favorite`, `page`.`alias` AS `alias`, `page`.`server_uuid` AS `server_uuid` FROM page WHERE notebook_id = ? ORDER BY page_number";
    // One argument, the notebook id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds the notebook once for the life of the LiveData.
    _statement.bindLong(_argIndex, notebook_id);
    // Only page is watched, because no other table appears in the SQL.
    return __db.getInvalidationTracker().createLiveData(new String[]{"page"}, false, new Callable<List<Page>>() {
      @Override
      public List<Page> call() throws Exception {
        // Re-runs the plain page query on each invalidation.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
          final int _cursorIndexOfOrdering = CursorUtil.getColumnIndexOrThrow(_cursor, "ordering");
          final int _cursorIndexOfShowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "show_status");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
          final int _cursorIndexOfDateCopy = CursorUtil.getColumnIndexOrThrow(_cursor, "date_copy");
          final int _cursorIndexOfDateEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "date_edit");
          final int _cursorIndexOfDateDiUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_di_update");
          final int _cursorIndexOfDateAutosaveUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_update");
          final int _cursorIndexOfDateAutosaveGoogleUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_google_update");
          final int _cursorIndexOfNotebookType = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_type");
          final int _cursorIndexOfNotebookId = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_id");
          final int _cursorIndexOfRefPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_page_id");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
          final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
          // Sized to the number of pages in the notebook.
          final List<Page> _result = new ArrayList<Page>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Page _item;
            // A Page is created for every row, with NULL numerics read as 0.
            _item = new Page();
            _item.id = _cursor.getLong(_cursorIndexOfId);
            _item.page_number = _cursor.getInt(_cursorIndexOfPageNumber);
            _item.ordering = _cursor.getInt(_cursorIndexOfOrdering);
            _item.show_status = _cursor.getInt(_cursorIndexOfShowStatus);
            _item.date_created = _cursor.getLong(_cursorIndexOfDateCreated);
            _item.date_copy = _cursor.getLong(_cursorIndexOfDateCopy);
            _item.date_edit = _cursor.getLong(_cursorIndexOfDateEdit);
            _item.date_di_update = _cursor.getLong(_cursorIndexOfDateDiUpdate);
            _item.date_autosave_update = _cursor.getLong(_cursorIndexOfDateAutosaveUpdate);
            _item.date_autosave_google_update = _cursor.getLong(_cursorIndexOfDateAutosaveGoogleUpdate);
            _item.notebook_type = _cursor.getInt(_cursorIndexOfNotebookType);
            _item.notebook_id = _cursor.getLong(_cursorIndexOfNotebookId);
            _item.ref_page_id = _cursor.getLong(_cursorIndexOfRefPageId);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            // Any non-zero stored flag reads as favorite.
            _item.is_favorite = _tmp != 0;
            _item.alias = _cursor.getString(_cursorIndexOfAlias);
            _item.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
            _result.add(_item);
          }
          // Pages of every show_status, in page_number order.
          return _result;
        } finally {
          // The cursor is closed after each run.
          _cursor.close();
        }
      }

      // The statement is released when this Callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<Page> getPageList(final long notebook_id) {
    // Same SQL as getPages(long), run once on the calling thread.
    final String _sql = "SELECT `page`.`id` AS `id`, `page`.`page_number` AS `page_number`, `page`.`ordering` AS `ordering`, `page`.`show_status` AS `show_status`, `page`.`date_created` AS `date_created`, `page`.`date_copy` AS `date_copy`, `page`.`date_edit` AS `date_edit`, `page`.`date_di_update` AS `date_di_update`, `page`.`date_autosave_update` AS `date_autosave_update`, `page`.`date_autosave_google_update` AS `date_autosave_google_update`, `page`.`notebook_type` AS `notebook_type`, `page`.`notebook_id` AS `notebook_id`, `page`.`ref_page_id` AS `ref_page_id`, `page`.`is_favorite` AS `is_favorite`, `page`.`alias` AS `alias`, `page`.`server_uuid` AS `server_uuid` FROM page WHERE notebook_id = ? ORDER BY page_number";
    // One argument; released in the finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Fills notebook_id = ?.
    _statement.bindLong(_argIndex, notebook_id);
    // Blocking read, asserted outside suspending transactions.
    __db.assertNotSuspendingTransaction();
    // Executes immediately.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
      final int _cursorIndexOfOrdering = CursorUtil.getColumnIndexOrThrow(_cursor, "ordering");
      final int _cursorIndexOfShowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "show_status");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
      final int _cursorIndexOfDateCopy = CursorUtil.getColumnIndexOrThrow(_cursor, "date_copy");
      final int _cursorIndexOfDateEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "date_edit");
      final int _cursorIndexOfDateDiUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_di_update");
      final int _cursorIndexOfDateAutosaveUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_update");
      final int _cursorIndexOfDateAutosaveGoogleUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_google_update");
      final int _cursorIndexOfNotebookType = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_type");
      final int _cursorIndexOfNotebookId = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_id");
      final int _cursorIndexOfRefPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_page_id");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
      // Presized to the number of pages in the notebook.
      final List<Page> _result = new ArrayList<Page>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Page _item;
        // Every row maps to a Page; there is no null case in this method.
        _item = new Page();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.page_number = _cursor.getInt(_cursorIndexOfPageNumber);
        _item.ordering = _cursor.getInt(_cursorIndexOfOrdering);
        _item.show_status = _cursor.getInt(_cursorIndexOfShowStatus);
        _item.date_created = _cursor.getLong(_cursorIndexOfDateCreated);
        _item.date_copy = _cursor.getLong(_cursorIndexOfDateCopy);
        _item.date_edit = _cursor.getLong(_cursorIndexOfDateEdit);
        _item.date_di_update = _cursor.getLong(_cursorIndexOfDateDiUpdate);
        _item.date_autosave_update = _cursor.getLong(_cursorIndexOfDateAutosaveUpdate);
        _item.date_autosave_google_update = _cursor.getLong(_cursorIndexOfDateAutosaveGoogleUpdate);
        _item.notebook_type = _cursor.getInt(_cursorIndexOfNotebookType);
        _item.notebook_id = _cursor.getLong(_cursorIndexOfNotebookId);
        _item.ref_page_id = _cursor.getLong(_cursorIndexOfRefPageId);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        _item.is_favorite = _tmp != 0;
        _item.alias = _cursor.getString(_cursorIndexOfAlias);
        _item.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
        _result.add(_item);
      }
      // An empty list when the notebook has no pages.
      return _result;
    } finally {
      // Cursor and statement are both released here.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Page> getPageList(final long notebook_id, final int show_status) {
    // Filters by an exact show_status value, so unlike the queries fixed at 1, the caller chooses
    // the status to match, such as 0.
    final String _sql = "SELECT `page`.`id` AS `id`, `page`.`page_number` AS `page_number`, `page`.`ordering` AS `ordering`, `page`.`show_status` AS `show_status`, `page`.`date_created` AS `date_created`, `page`.`date_copy` AS `date_copy`, `page`.`date_edit` AS `date_edit`, `page`.`date_di_update` AS `date_di_update`, `page`.`date_autosave_update` AS `date_autosave_update`, `page`.`date_autosave_google_update` AS `date_autosave_google_update`, `page`.`notebook_type` AS `notebook_type`, `page`.`notebook_id` AS `notebook_id`, `page`.`ref_page_id` AS `ref_page_id`, `page`.`is_favorite` AS `is_favorite`, `page`.`alias` AS `alias`, `page`.`server_uuid` AS `server_uuid` FROM page WHERE notebook_id = ? AND show_status = ? ORDER BY page_number";
    // Two arguments: the notebook id, then the status.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Position 1 is the notebook id, matching the first placeholder in the SQL.
    _statement.bindLong(_argIndex, notebook_id);
    _argIndex = 2;
    // The int status is widened to long for binding. Position 2 matches show_status = ?.
    _statement.bindLong(_argIndex, show_status);
    // Blocking read, guarded like the other synchronous queries.
    __db.assertNotSuspendingTransaction();
    // Runs once on the caller's thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
      final int _cursorIndexOfOrdering = CursorUtil.getColumnIndexOrThrow(_cursor, "ordering");
      final int _cursorIndexOfShowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "show_status");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
      final int _cursorIndexOfDateCopy = CursorUtil.getColumnIndexOrThrow(_cursor, "date_copy");
      final int _cursorIndexOfDateEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "date_edit");
      final int _cursorIndexOfDateDiUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_di_update");
      final int _cursorIndexOfDateAutosaveUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_update");
      final int _cursorIndexOfDateAutosaveGoogleUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_google_update");
      final int _cursorIndexOfNotebookType = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_type");
      final int _cursorIndexOfNotebookId = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_id");
      final int _cursorIndexOfRefPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_page_id");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
      // Sized to the number of pages with that status.
      final List<Page> _result = new ArrayList<Page>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Page _item;
        // A Page is created for every returned row.
        _item = new Page();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.page_number = _cursor.getInt(_cursorIndexOfPageNumber);
        _item.ordering = _cursor.getInt(_cursorIndexOfOrdering);
        _item.show_status = _cursor.getInt(_cursorIndexOfShowStatus);
        _item.date_created = _cursor.getLong(_cursorIndexOfDateCreated);
        _item.date_copy = _cursor.getLong(_cursorIndexOfDateCopy);
        _item.date_edit = _cursor.getLong(_cursorIndexOfDateEdit);
        _item.date_di_update = _cursor.getLong(_cursorIndexOfDateDiUpdate);
        _item.date_autosave_update = _cursor.getLong(_cursorIndexOfDateAutosaveUpdate);
        _item.date_autosave_google_update = _cursor.getLong(_cursorIndexOfDateAutosaveGoogleUpdate);
        _item.notebook_type = _cursor.getInt(_cursorIndexOfNotebookType);
        _item.notebook_id = _cursor.getLong(_cursorIndexOfNotebookId);
        _item.ref_page_id = _cursor.getLong(_cursorIndexOfRefPageId);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        _item.is_favorite = _tmp != 0;
        _item.alias = _cursor.getString(_cursorIndexOfAlias);
        _item.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
        _result.add(_item);
      }
      // Empty when no page of the notebook has that status.
      return _result;
    } finally {
      // Both resources are freed after the single run.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Page>> getPagesOrderPageNo(long nId) {
    // Same SQL as getPages(long), exposed under a second name.
    final String _sql = "SELECT `page`.`id` AS `id`, `page`.`page_number` AS `page_number`, `page`.`ordering` AS `ordering`, `page`.`show_status` AS `show_status`, `page`.`date_created` AS `date_created`, `page`.`date_copy` AS `date_copy`, `page`.`date_edit` AS `date_edit`, `page`.`date_di_update` AS `date_di_update`, `page`.`date_autosave_update` AS `date_autosave_update`, `page`.`date_autosave_google_update` AS `date_autosave_google_update`, `page`.`notebook_type` AS `notebook_type`, `page`.`notebook_id` AS `notebook_id`, `page`.`ref_page_id` AS `ref_page_id`, `page`.`is_favorite` AS `is_favorite`, `page`.`alias` AS `alias`, `page`.`server_uuid` AS `server_uuid` FROM page WHERE notebook_id = ? ORDER BY page_number";
    // One argument; held until the Callable is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The notebook id stays bound for every refresh.
    _statement.bindLong(_argIndex, nId);
    // Only page writes trigger a refresh, since the query reads no other table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"page"}, false, new Callable<List<Page>>() {
      @Override
      public List<Page> call() throws Exception {
        // Re-runs the page_number-ordered query on each invalidation.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
          final int _cursorIndexOfOrdering = CursorUtil.getColumnIndexOrThrow(_cursor, "ordering");
          final int _cursorIndexOfShowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "show_status");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
          final int _cursorIndexOfDateCopy = CursorUtil.getColumnIndexOrThrow(_cursor, "date_copy");
          final int _cursorIndexOfDateEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "date_edit");
          final int _cursorIndexOfDateDiUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_di_update");
          final int _cursorIndexOfDateAutosaveUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_update");
          final int _cursorIndexOfDateAutosaveGoogleUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_google_update");
          final int _cursorIndexOfNotebookType = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_type");
          final int _cursorIndexOfNotebookId = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_id");
          final int _cursorIndexOfRefPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_page_id");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
          final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
          // Capacity equals the notebook's page count.
          final List<Page> _result = new ArrayList<Page>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Page _item;
            // One Page per row, with no null case.
            _item = new Page();
            _item.id = _cursor.getLong(_cursorIndexOfId);
            _item.page_number = _cursor.getInt(_cursorIndexOfPageNumber);
            _item.ordering = _cursor.getInt(_cursorIndexOfOrdering);
            _item.show_status = _cursor.getInt(_cursorIndexOfShowStatus);
            _item.date_created = _cursor.getLong(_cursorIndexOfDateCreated);
            _item.date_copy = _cursor.getLong(_cursorIndexOfDateCopy);
            _item.date_edit = _cursor.getLong(_cursorIndexOfDateEdit);
            _item.date_di_update = _cursor.getLong(_cursorIndexOfDateDiUpdate);
            _item.date_autosave_update = _cursor.getLong(_cursorIndexOfDateAutosaveUpdate);
            _item.date_autosave_google_update = _cursor.getLong(_cursorIndexOfDateAutosaveGoogleUpdate);
            _item.notebook_type = _cursor.getInt(_cursorIndexOfNotebookType);
            _item.notebook_id = _cursor.getLong(_cursorIndexOfNotebookId);
            _item.ref_page_id = _cursor.getLong(_cursorIndexOfRefPageId);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            _item.is_favorite = _tmp != 0;
            _item.alias = _cursor.getString(_cursorIndexOfAlias);
            _item.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
            _result.add(_item);
          }
          // Pages of the notebook in page_number order.
          return _result;
        } finally {
          // The cursor is closed after each run.
          _cursor.close();
        }
      }

      // The pooled statement is freed when this Callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Page>> getPagesOrderAlias(long nId) {
    // Orders one notebook's pages by alias with the default binary collation, so a NULL alias
    // sorts first and uppercase precedes lowercase.
    final String _sql = "SELECT `page`.`id` AS `id`, `page`.`page_number` AS `page_number`, `page`.`ordering` AS `ordering`, `page`.`show_status` AS `show_status`, `page`.`date_created` AS `date_created`, `page`.`date_copy` AS `date_copy`, `page`.`date_edit` AS `date_edit`, `page`.`date_di_update` AS `date_di_update`, `page`.`date_autosave_update` AS `date_autosave_update`, `page`.`date_autosave_google_update` AS `date_autosave_google_update`, `page`.`notebook_type` AS `notebook_type`, `page`.`notebook_id` AS `notebook_id`, `page`.`ref_page_id` AS `ref_page_id`, `page`.`is_favorite` AS `is_favorite`, `page`.`alias` AS `alias`, `page`.`server_uuid` AS `server_uuid` FROM page WHERE notebook_id = ? ORDER BY alias";
    // One argument; the statement lives as long as the LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The notebook id stays bound for every refresh.
    _statement.bindLong(_argIndex, nId);
    // Only page is watched, so an alias rename re-sorts the list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"page"}, false, new Callable<List<Page>>() {
      @Override
      public List<Page> call() throws Exception {
        // Re-runs the alias-ordered query on each invalidation.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
          final int _cursorIndexOfOrdering = CursorUtil.getColumnIndexOrThrow(_cursor, "ordering");
          final int _cursorIndexOfShowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "show_status");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
          final int _cursorIndexOfDateCopy = CursorUtil.getColumnIndexOrThrow(_cursor, "date_copy");
          final int _cursorIndexOfDateEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "date_edit");
          final int _cursorIndexOfDateDiUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_di_update");
          final int _cursorIndexOfDateAutosaveUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_update");
          final int _cursorIndexOfDateAutosaveGoogleUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_google_update");
          final int _cursorIndexOfNotebookType = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_type");
          final int _cursorIndexOfNotebookId = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_id");
          final int _cursorIndexOfRefPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_page_id");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
          final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
          // Sized to the number of pages in the notebook.
          final List<Page> _result = new ArrayList<Page>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Page _item;
            // Every row becomes a Page.
            _item = new Page();
            _item.id = _cursor.getLong(_cursorIndexOfId);
            _item.page_number = _cursor.getInt(_cursorIndexOfPageNumber);
            _item.ordering = _cursor.getInt(_cursorIndexOfOrdering);
            _item.show_status = _cursor.getInt(_cursorIndexOfShowStatus);
            _item.date_created = _cursor.getLong(_cursorIndexOfDateCreated);
            _item.date_copy = _cursor.getLong(_cursorIndexOfDateCopy);
            _item.date_edit = _cursor.getLong(_cursorIndexOfDateEdit);
            _item.date_di_update = _cursor.getLong(_cursorIndexOfDateDiUpdate);
            _item.date_autosave_update = _cursor.getLong(_cursorIndexOfDateAutosaveUpdate);
            _item.date_autosave_google_update = _cursor.getLong(_cursorIndexOfDateAutosaveGoogleUpdate);
            _item.notebook_type = _cursor.getInt(_cursorIndexOfNotebookType);
            _item.notebook_id = _cursor.getLong(_cursorIndexOfNotebookId);
            _item.ref_page_id = _cursor.getLong(_cursorIndexOfRefPageId);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            _item.is_favorite = _tmp != 0;
            _item.alias = _cursor.getString(_cursorIndexOfAlias);
            _item.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
            _result.add(_item);
          }
          // Pages in alias order, including those with any show_status.
          return _result;
        } finally {
          // The cursor is closed after each run.
          _cursor.close();
        }
      }

      // Releases the statement once the LiveData is gone.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Page getPage(long pageId) {
    // Looks up one row by primary key; the result is null when no row matches.
    final String _sql = "SELECT `page`.`id` AS `id`, `page`.`page_number` AS `page_number`, `page`.`ordering` AS `ordering`, `page`.`show_status` AS `show_status`, `page`.`date_created` AS `date_created`, `page`.`date_copy` AS `date_copy`, `page`.`date_edit` AS `date_edit`, `page`.`date_di_update` AS `date_di_update`, `page`.`date_autosave_update` AS `date_autosave_update`, `page`.`date_autosave_google_update` AS `date_autosave_google_update`, `page`.`notebook_type` AS `notebook_type`, `page`.`notebook_id` AS `notebook_id`, `page`.`ref_page_id` AS `ref_page_id`, `page`.`is_favorite` AS `is_favorite`, `page`.`alias` AS `alias`, `page`.`server_uuid` AS `server_uuid` FROM page WHERE id = ?";
    // One argument; released in the finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Fills id = ?.
    _statement.bindLong(_argIndex, pageId);
    // Blocking read, guarded as elsewhere.
    __db.assertNotSuspendingTransaction();
    // Runs on the caller's thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
      final int _cursorIndexOfOrdering = CursorUtil.getColumnIndexOrThrow(_cursor, "ordering");
      final int _cursorIndexOfShowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "show_status");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
      final int _cursorIndexOfDateCopy = CursorUtil.getColumnIndexOrThrow(_cursor, "date_copy");
      final int _cursorIndexOfDateEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "date_edit");
      final int _cursorIndexOfDateDiUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_di_update");
      final int _cursorIndexOfDateAutosaveUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_update");
      final int _cursorIndexOfDateAutosaveGoogleUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_google_update");
      final int _cursorIndexOfNotebookType = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_type");
      final int _cursorIndexOfNotebookId = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_id");
      final int _cursorIndexOfRefPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_page_id");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
      // Stays null unless a row is found.
      final Page _result;
      // At most one row can match an id, so only the first row is read.
      if(_cursor.moveToFirst()) {
        _result = new Page();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.page_number = _cursor.getInt(_cursorIndexOfPageNumber);
        _result.ordering = _cursor.getInt(_cursorIndexOfOrdering);
        _result.show_status = _cursor.getInt(_cursorIndexOfShowStatus);
        _result.date_created = _cursor.getLong(_cursorIndexOfDateCreated);
        _result.date_copy = _cursor.getLong(_cursorIndexOfDateCopy);
        _result.date_edit = _cursor.getLong(_cursorIndexOfDateEdit);
        _result.date_di_update = _cursor.getLong(_cursorIndexOfDateDiUpdate);
        _result.date_autosave_update = _cursor.getLong(_cursorIndexOfDateAutosaveUpdate);
        _result.date_autosave_google_update = _cursor.getLong(_cursorIndexOfDateAutosaveGoogleUpdate);
        _result.notebook_type = _cursor.getInt(_cursorIndexOfNotebookType);
        _result.notebook_id = _cursor.getLong(_cursorIndexOfNotebookId);
        _result.ref_page_id = _cursor.getLong(_cursorIndexOfRefPageId);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        _result.is_favorite = _tmp != 0;
        _result.alias = _cursor.getString(_cursorIndexOfAlias);
        _result.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
      } else {
        // Unknown id gives null; callers must check before use.
        _result = null;
      }
      // The Page or null, as decided above.
      return _result;
    } finally {
      // Both resources are released after the lookup.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Page getPage(String pageServerUUId) {
    // Looks up a page by server_uuid. If several rows share a UUID, the first row the cursor
    // returns is used, and no ORDER BY fixes which one that is.
    final String _sql = "SELECT `page`.`id` AS `id`, `page`.`page_number` AS `page_number`, `page`.`ordering` AS `ordering`, `page`.`show_status` AS `show_status`, `page`.`date_created` AS `date_created`, `page`.`date_copy` AS `date_copy`, `page`.`date_edit` AS `date_edit`, `page`.`date_di_update` AS `date_di_update`, `page`.`date_autosave_update` AS `date_autosave_update`, `page`.`date_autosave_google_update` AS `date_autosave_google_update`, `page`.`notebook_type` AS `notebook_type`, `page`.`notebook_id` AS `notebook_id`, `page`.`ref_page_id` AS `ref_page_id`, `page`.`is_favorite` AS `is_favorite`, `page`.`alias` AS `alias`, `page`.`server_uuid` AS `server_uuid` FROM page WHERE server_uuid = ?";
    // One argument; released in the finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // server_uuid = NULL is never true in SQL, so a null argument always yields null.
    if (pageServerUUId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pageServerUUId);
    }
    // Blocking read, kept out of suspending transactions.
    __db.assertNotSuspendingTransaction();
    // Runs immediately on the caller's thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
      final int _cursorIndexOfOrdering = CursorUtil.getColumnIndexOrThrow(_cursor, "ordering");
      final int _cursorIndexOfShowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "show_status");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
      final int _cursorIndexOfDateCopy = CursorUtil.getColumnIndexOrThrow(_cursor, "date_copy");
      final int _cursorIndexOfDateEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "date_edit");
      final int _cursorIndexOfDateDiUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_di_update");
      final int _cursorIndexOfDateAutosaveUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_update");
      final int _cursorIndexOfDateAutosaveGoogleUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_google_update");
      final int _cursorIndexOfNotebookType = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_type");
      final int _cursorIndexOfNotebookId = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_id");
      final int _cursorIndexOfRefPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_page_id");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
      final Page _result;
      // Reads only the first row, even when more rows matched.
      if(_cursor.moveToFirst()) {
        _result = new Page();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.page_number = _cursor.getInt(_cursorIndexOfPageNumber);
        _result.ordering = _cursor.getInt(_cursorIndexOfOrdering);
        _result.show_status = _cursor.getInt(_cursorIndexOfShowStatus);
        _result.date_created = _cursor.getLong(_cursorIndexOfDateCreated);
        _result.date_copy = _cursor.getLong(_cursorIndexOfDateCopy);
        _result.date_edit = _cursor.getLong(_cursorIndexOfDateEdit);
        _result.date_di_update = _cursor.getLong(_cursorIndexOfDateDiUpdate);
        _result.date_autosave_update = _cursor.getLong(_cursorIndexOfDateAutosaveUpdate);
        _result.date_autosave_google_update = _cursor.getLong(_cursorIndexOfDateAutosaveGoogleUpdate);
        _result.notebook_type = _cursor.getInt(_cursorIndexOfNotebookType);
        _result.notebook_id = _cursor.getLong(_cursorIndexOfNotebookId);
        _result.ref_page_id = _cursor.getLong(_cursorIndexOfRefPageId);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        _result.is_favorite = _tmp != 0;
        _result.alias = _cursor.getString(_cursorIndexOfAlias);
        _result.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
      } else {
        // No matching UUID gives null.
        _result = null;
      }
      // Either the first matching Page or null.
      return _result;
    } finally {
      // Cursor and statement are freed together.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Page> getPages(List<Long> pageIds) {
    // Builds the SQL at call time, because the IN list's length depends on the input.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    // Selects the page table's own columns, so the name lookups below depend on those exact column
    // names.
    _stringBuilder.append(" FROM page WHERE id IN (");
    final int _inputSize = pageIds.size();
    // appendPlaceholders writes one comma-separated '?' per id; for example, 3 ids give 'IN
    // (?,?,?)'. An empty list gives 'IN ()', which SQLite accepts and which matches nothing.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Each id uses one bound variable, so the list length counts against SQLite's limit on host
    // parameters.
    final int _argCount = 0 + _inputSize;
    // The pooled query object is sized to exactly the number of ids.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds ids in list order from position 1; a null element binds NULL, which matches no row.
    for (Long _item : pageIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Blocking read, guarded against suspending transactions.
    __db.assertNotSuspendingTransaction();
    // Runs once on the caller's thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // SELECT * relies on the table's column names matching these lookups; a renamed column
      // throws here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
      final int _cursorIndexOfOrdering = CursorUtil.getColumnIndexOrThrow(_cursor, "ordering");
      final int _cursorIndexOfShowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "show_status");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
      final int _cursorIndexOfDateCopy = CursorUtil.getColumnIndexOrThrow(_cursor, "date_copy");
      final int _cursorIndexOfDateEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "date_edit");
      final int _cursorIndexOfDateDiUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_di_update");
      final int _cursorIndexOfDateAutosaveUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_update");
      final int _cursorIndexOfDateAutosaveGoogleUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_google_update");
      final int _cursorIndexOfNotebookType = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_type");
      final int _cursorIndexOfNotebookId = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_id");
      final int _cursorIndexOfRefPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_page_id");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
      // Duplicate ids still yield each page once, because IN is a membership test.
      final List<Page> _result = new ArrayList<Page>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Page _item_1;
        // Every row maps to a Page; there is no null case.
        _item_1 = new Page();
        _item_1.id = _cursor.getLong(_cursorIndexOfId);
        _item_1.page_number = _cursor.getInt(_cursorIndexOfPageNumber);
        _item_1.ordering = _cursor.getInt(_cursorIndexOfOrdering);
        _item_1.show_status = _cursor.getInt(_cursorIndexOfShowStatus);
        _item_1.date_created = _cursor.getLong(_cursorIndexOfDateCreated);
        _item_1.date_copy = _cursor.getLong(_cursorIndexOfDateCopy);
        _item_1.date_edit = _cursor.getLong(_cursorIndexOfDateEdit);
        _item_1.date_di_update = _cursor.getLong(_cursorIndexOfDateDiUpdate);
        _item_1.date_autosave_update = _cursor.getLong(_cursorIndexOfDateAutosaveUpdate);
        _item_1.date_autosave_google_update = _cursor.getLong(_cursorIndexOfDateAutosaveGoogleUpdate);
        _item_1.notebook_type = _cursor.getInt(_cursorIndexOfNotebookType);
        _item_1.notebook_id = _cursor.getLong(_cursorIndexOfNotebookId);
        _item_1.ref_page_id = _cursor.getLong(_cursorIndexOfRefPageId);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        _item_1.is_favorite = _tmp != 0;
        _item_1.alias = _cursor.getString(_cursorIndexOfAlias);
        _item_1.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
        _result.add(_item_1);
      }
      // There is no ORDER BY, so the list order is not tied to the order of pageIds.
      return _result;
    } finally {
      // Both resources are freed after the read.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Page> getPagesByServerUuid(List<String> serverUuids) {
    // Builds an IN query over server_uuid whose size follows the input list.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM page WHERE server_uuid IN (");
    final int _inputSize = serverUuids.size();
    // One '?' per UUID; an empty list yields 'IN ()' and therefore no rows.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the list size, one bound variable per UUID.
    final int _argCount = 0 + _inputSize;
    // The pooled query is sized to the number of UUIDs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds each UUID as text in list order; a null element binds NULL and can match nothing.
    for (String _item : serverUuids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Blocking read, guarded as elsewhere.
    __db.assertNotSuspendingTransaction();
    // Executes on the caller's thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
      final int _cursorIndexOfOrdering = CursorUtil.getColumnIndexOrThrow(_cursor, "ordering");
      final int _cursorIndexOfShowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "show_status");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
      final int _cursorIndexOfDateCopy = CursorUtil.getColumnIndexOrThrow(_cursor, "date_copy");
      final int _cursorIndexOfDateEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "date_edit");
      final int _cursorIndexOfDateDiUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_di_update");
      final int _cursorIndexOfDateAutosaveUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_update");
      final int _cursorIndexOfDateAutosaveGoogleUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_google_update");
      final int _cursorIndexOfNotebookType = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_type");
      final int _cursorIndexOfNotebookId = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_id");
      final int _cursorIndexOfRefPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_page_id");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
      // Sized to the rows found, which can be fewer than the UUIDs given.
      final List<Page> _result = new ArrayList<Page>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Page _item_1;
        // Every row becomes a Page.
        _item_1 = new Page();
        _item_1.id = _cursor.getLong(_cursorIndexOfId);
        _item_1.page_number = _cursor.getInt(_cursorIndexOfPageNumber);
        _item_1.ordering = _cursor.getInt(_cursorIndexOfOrdering);
        _item_1.show_status = _cursor.getInt(_cursorIndexOfShowStatus);
        _item_1.date_created = _cursor.getLong(_cursorIndexOfDateCreated);
        _item_1.date_copy = _cursor.getLong(_cursorIndexOfDateCopy);
        _item_1.date_edit = _cursor.getLong(_cursorIndexOfDateEdit);
        _item_1.date_di_update = _cursor.getLong(_cursorIndexOfDateDiUpdate);
        _item_1.date_autosave_update = _cursor.getLong(_cursorIndexOfDateAutosaveUpdate);
        _item_1.date_autosave_google_update = _cursor.getLong(_cursorIndexOfDateAutosaveGoogleUpdate);
        _item_1.notebook_type = _cursor.getInt(_cursorIndexOfNotebookType);
        _item_1.notebook_id = _cursor.getLong(_cursorIndexOfNotebookId);
        _item_1.ref_page_id = _cursor.getLong(_cursorIndexOfRefPageId);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        _item_1.is_favorite = _tmp != 0;
        _item_1.alias = _cursor.getString(_cursorIndexOfAlias);
        _item_1.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
        _result.add(_item_1);
      }
      // The order is unspecified, since there is no ORDER BY; UUIDs with no page are simply
      // absent.
      return _result;
    } finally {
      // Cursor and statement are freed together.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PageWithStrokes> getPagesWithStrokes(List<Long> pageIds) {
    // Builds a wrapper query over a list of page ids, adding the notebook name and the tag and
    // memo counts to the page columns.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("page.*");
    // The subquery compares with NoteBook.id. SQLite table names are case-insensitive, so it reads
    // the same table as notebook.
    _stringBuilder.append(", (SELECT notebook.name FROM notebook where page.notebook_id = NoteBook.id) as notebook_name, (select count(*) from page_tag_map where page_tag_map.page_id=page.id) as tag_count , (select count(*) from voice_memo_page_map where voice_memo_page_map.page_id=page.id) as voice_memo_count");
    _stringBuilder.append(" FROM page");
    _stringBuilder.append(" WHERE page.id IN (");
    final int _inputSize = pageIds.size();
    // One placeholder per id; an empty list gives 'IN ()' and an empty result.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    // GROUP BY page.id keeps one row per page even if an id is repeated in the input.
    _stringBuilder.append(" GROUP BY page.id");
    // Newest edit first, whatever order the ids were passed in.
    _stringBuilder.append(" ORDER BY page.date_edit DESC");
    final String _sql = _stringBuilder.toString();
    // One bound variable per id.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds ids in input order; a null element binds NULL and matches nothing.
    for (Long _item : pageIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Blocking read, kept out of suspending transactions.
    __db.assertNotSuspendingTransaction();
    // Runs once on the caller's thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // page.* supplies the plain column names these lookups rely on; a renamed column throws
      // here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
      final int _cursorIndexOfOrdering = CursorUtil.getColumnIndexOrThrow(_cursor, "ordering");
      final int _cursorIndexOfShowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "show_status");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
      final int _cursorIndexOfDateCopy = CursorUtil.getColumnIndexOrThrow(_cursor, "date_copy");
      final int _cursorIndexOfDateEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "date_edit");
      final int _cursorIndexOfDateDiUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_di_update");
      final int _cursorIndexOfDateAutosaveUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_update");
      final int _cursorIndexOfDateAutosaveGoogleUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_google_update");
      final int _cursorIndexOfNotebookType = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_type");
      final int _cursorIndexOfNotebookId = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_id");
      final int _cursorIndexOfRefPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_page_id");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
      final int _cursorIndexOfNotebookName = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_name");
      final int _cursorIndexOfTagCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_count");
      final int _cursorIndexOfVoiceMemoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_memo_count");
      // Sized to the number of distinct pages found.
      final List<PageWithStrokes> _result = new ArrayList<PageWithStrokes>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Page _tmpPage;
        // The page is built unless all of its columns are NULL.
        if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPageNumber) && _cursor.isNull(_cursorIndexOfOrdering) && _cursor.isNull(_cursorIndexOfShowStatus) && _cursor.isNull(_cursorIndexOfDateCreated) && _cursor.isNull(_cursorIndexOfDateCopy) && _cursor.isNull(_cursorIndexOfDateEdit) && _cursor.isNull(_cursorIndexOfDateDiUpdate) && _cursor.isNull(_cursorIndexOfDateAutosaveUpdate) && _cursor.isNull(_cursorIndexOfDateAutosaveGoogleUpdate) && _cursor.isNull(_cursorIndexOfNotebookType) && _cursor.isNull(_cursorIndexOfNotebookId) && _cursor.isNull(_cursorIndexOfRefPageId) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfAlias) && _cursor.isNull(_cursorIndexOfServerUuid))) {
          _tmpPage = new Page();
          _tmpPage.id = _cursor.getLong(_cursorIndexOfId);
          _tmpPage.page_number = _cursor.getInt(_cursorIndexOfPageNumber);
          _tmpPage.ordering = _cursor.getInt(_cursorIndexOfOrdering);
          _tmpPage.show_status = _cursor.getInt(_cursorIndexOfShowStatus);
          _tmpPage.date_created = _cursor.getLong(_cursorIndexOfDateCreated);
          _tmpPage.date_copy = _cursor.getLong(_cursorIndexOfDateCopy);
          _tmpPage.date_edit = _cursor.getLong(_cursorIndexOfDateEdit);
          _tmpPage.date_di_update = _cursor.getLong(_cursorIndexOfDateDiUpdate);
          _tmpPage.date_autosave_update = _cursor.getLong(_cursorIndexOfDateAutosaveUpdate);
          _tmpPage.date_autosave_google_update = _cursor.getLong(_cursorIndexOfDateAutosaveGoogleUpdate);
          _tmpPage.notebook_type = _cursor.getInt(_cursorIndexOfNotebookType);
          _tmpPage.notebook_id = _cursor.getLong(_cursorIndexOfNotebookId);
          _tmpPage.ref_page_id = _cursor.getLong(_cursorIndexOfRefPageId);
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
          _tmpPage.is_favorite = _tmp != 0;
          _tmpPage.alias = _cursor.getString(_cursorIndexOfAlias);
          _tmpPage.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
        }  else  {
          _tmpPage = null;
        }
        final PageWithStrokes _item_1;
        _item_1 = new PageWithStrokes();
        // The notebook name is null if no notebook row matches.
        _item_1.notebook_name = _cursor.getString(_cursorIndexOfNotebookName);
        _item_1.tag_count = _cursor.getInt(_cursorIndexOfTagCount);
        _item_1.voice_memo_count = _cursor.getInt(_cursorIndexOfVoiceMemoCount);
        _item_1.page = _tmpPage;
        _result.add(_item_1);
      }
      // Unknown ids are silently absent from the list.
      return _result;
    } finally {
      // Both resources are released after one run.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<PageWithStrokes>> getPagesByAlias(String searchString) {
    // Shown pages whose alias contains the search text anywhere, ignoring ASCII case through
    // COLLATE NOCASE, newest edit first. '%' || NULL || '%' is NULL, so a null search matches
    // nothing. An empty string gives '%%' and matches every non-null alias.
    final String _sql = "SELECT `page`.`id` AS `id`, `page`.`page_number` AS `page_number`, `page`.`ordering` AS `ordering`, `page`.`show_status` AS `show_status`, `page`.`date_created` AS `date_created`, `page`.`date_copy` AS `date_copy`, `page`.`date_edit` AS `date_edit`, `page`.`date_di_update` AS `date_di_update`, `page`.`date_autosave_update` AS `date_autosave_update`, `page`.`date_autosave_google_update` AS `date_autosave_google_update`, `page`.`notebook_type` AS `notebook_type`, `page`.`notebook_id` AS `notebook_id`, `page`.`ref_page_id` AS `ref_page_id`, `page`.`is_favorite` AS `is_favorite`, `page`.`alias` AS `alias`, `page`.`server_uuid` AS `server_uuid`, (SELECT NoteBook.name FROM NoteBook where page.notebook_id = NoteBook.id) as notebook_name, (select count(*) from page_tag_map where page_tag_map.page_id=page.id) as tag_count , (select count(*) from voice_memo_page_map where voice_memo_page_map.page_id=page.id) as voice_memo_count FROM page WHERE page.show_status = 1 AND page.alias LIKE '%' || ? || '%' COLLATE NOCASE GROUP BY page.id ORDER BY page.date_edit DESC";
    // One argument, the search text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null search string is bound as NULL, which makes the LIKE test unknown for every row.
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    // Watches NoteBook, both mapping tables and page, so alias edits re-run the search.
    return __db.getInvalidationTracker().createLiveData(new String[]{"NoteBook","page_tag_map","voice_memo_page_map","page"}, false, new Callable<List<PageWithStrokes>>() {
      @Override
      public List<PageWithStrokes> call() throws Exception {
        // Re-runs the LIKE search on each invalidation.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
          final int _cursorIndexOfOrdering = CursorUtil.getColumnIndexOrThrow(_cursor, "ordering");
          final int _cursorIndexOfShowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "show_status");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
          final int _cursorIndexOfDateCopy = CursorUtil.getColumnIndexOrThrow(_cursor, "date_copy");
          final int _cursorIndexOfDateEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "date_edit");
          final int _cursorIndexOfDateDiUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_di_update");
          final int _cursorIndexOfDateAutosaveUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_update");
          final int _cursorIndexOfDateAutosaveGoogleUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_google_update");
          final int _cursorIndexOfNotebookType = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_type");
          final int _cursorIndexOfNotebookId = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_id");
          final int _cursorIndexOfRefPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_page_id");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
          final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
          final int _cursorIndexOfNotebookName = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_name");
          final int _cursorIndexOfTagCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_count");
          final int _cursorIndexOfVoiceMemoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_memo_count");
          // Sized to the number of matching pages.
          final List<PageWithStrokes> _result = new ArrayList<PageWithStrokes>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Page _tmpPage;
            // Page is built unless all of its columns are NULL.
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPageNumber) && _cursor.isNull(_cursorIndexOfOrdering) && _cursor.isNull(_cursorIndexOfShowStatus) && _cursor.isNull(_cursorIndexOfDateCreated) && _cursor.isNull(_cursorIndexOfDateCopy) && _cursor.isNull(_cursorIndexOfDateEdit) && _cursor.isNull(_cursorIndexOfDateDiUpdate) && _cursor.isNull(_cursorIndexOfDateAutosaveUpdate) && _cursor.isNull(_cursorIndexOfDateAutosaveGoogleUpdate) && _cursor.isNull(_cursorIndexOfNotebookType) && _cursor.isNull(_cursorIndexOfNotebookId) && _cursor.isNull(_cursorIndexOfRefPageId) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfAlias) && _cursor.isNull(_cursorIndexOfServerUuid))) {
              _tmpPage = new Page();
              _tmpPage.id = _cursor.getLong(_cursorIndexOfId);
              _tmpPage.page_number = _cursor.getInt(_cursorIndexOfPageNumber);
              _tmpPage.ordering = _cursor.getInt(_cursorIndexOfOrdering);
              _tmpPage.show_status = _cursor.getInt(_cursorIndexOfShowStatus);
              _tmpPage.date_created = _cursor.getLong(_cursorIndexOfDateCreated);
              _tmpPage.date_copy = _cursor.getLong(_cursorIndexOfDateCopy);
              _tmpPage.date_edit = _cursor.getLong(_cursorIndexOfDateEdit);
              _tmpPage.date_di_update = _cursor.getLong(_cursorIndexOfDateDiUpdate);
              _tmpPage.date_autosave_update = _cursor.getLong(_cursorIndexOfDateAutosaveUpdate);
              _tmpPage.date_autosave_google_update = _cursor.getLong(_cursorIndexOfDateAutosaveGoogleUpdate);
              _tmpPage.notebook_type = _cursor.getInt(_cursorIndexOfNotebookType);
              _tmpPage.notebook_id = _cursor.getLong(_cursorIndexOfNotebookId);
              _tmpPage.ref_page_id = _cursor.getLong(_cursorIndexOfRefPageId);
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
              _tmpPage.is_favorite = _tmp != 0;
              _tmpPage.alias = _cursor.getString(_cursorIndexOfAlias);
              _tmpPage.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
            }  else  {
              _tmpPage = null;
            }
            final PageWithStrokes _item;
            _item = new PageWithStrokes();
            // Notebook name from the subquery; null when the notebook row is missing.
            _item.notebook_name = _cursor.getString(_cursorIndexOfNotebookName);
            _item.tag_count = _cursor.getInt(_cursorIndexOfTagCount);
            _item.voice_memo_count = _cursor.getInt(_cursorIndexOfVoiceMemoCount);
            _item.page = _tmpPage;
            _result.add(_item);
          }
          // Newest-edited match first; empty when nothing matches.
          return _result;
        } finally {
          // The cursor is closed after each run.
          _cursor.close();
        }
      }

      // The search-bound statement is released when this Callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<PageWithStrokes>> getPagesByContents(String keyword) {
    // Shown pages whose page_contents text contains the keyword, ignoring ASCII case. The LEFT
    // OUTER JOIN keeps pages without contents until the WHERE test, where their NULL contents drop
    // them. A page with several matching contents rows is listed once, with contents taken from
    // one of those rows.
    final String _sql = "SELECT `page`.`id` AS `id`, `page`.`page_number` AS `page_number`, `page`.`ordering` AS `ordering`, `page`.`show_status` AS `show_status`, `page`.`date_created` AS `date_created`, `page`.`date_copy` AS `date_copy`, `page`.`date_edit` AS `date_edit`, `page`.`date_di_update` AS `date_di_update`, `page`.`date_autosave_update` AS `date_autosave_update`, `page`.`date_autosave_google_update` AS `date_autosave_google_update`, `page`.`notebook_type` AS `notebook_type`, `page`.`notebook_id` AS `notebook_id`, `page`.`ref_page_id` AS `ref_page_id`, `page`.`is_favorite` AS `is_favorite`, `page`.`alias` AS `alias`, `page`.`server_uuid` AS `server_uuid`, page_contents.contents ,(SELECT NoteBook.name FROM NoteBook WHERE page.notebook_id = NoteBook.id) as notebook_name, (select count(*) from page_tag_map where page_tag_map.page_id=page.id) as tag_count , (select count(*) from voice_memo_page_map where voice_memo_page_map.page_id=page.id) as voice_memo_count FROM page LEFT OUTER JOIN page_contents ON page.id = page_contents.page_id WHERE page.show_status = 1 AND page_contents.contents LIKE '%' || ? || '%' COLLATE NOCASE GROUP BY page.id ORDER BY page.date_edit DESC ";
    // One argument, the keyword.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null keyword is bound as NULL, so the LIKE test fails for every row and the list is empty.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    // page_contents is watched too, so new or edited contents re-run the search.
    return __db.getInvalidationTracker().createLiveData(new String[]{"NoteBook","page_tag_map","voice_memo_page_map","page","page_contents"}, false, new Callable<List<PageWithStrokes>>() {
      @Override
      public List<PageWithStrokes> call() throws Exception {
        // Re-runs the contents search on each invalidation.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
          final int _cursorIndexOfOrdering = CursorUtil.getColumnIndexOrThrow(_cursor, "ordering");
          final int _cursorIndexOfShowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "show_status");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
          final int _cursorIndexOfDateCopy = CursorUtil.getColumnIndexOrThrow(_cursor, "date_copy");
          final int _cursorIndexOfDateEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "date_edit");
          final int _cursorIndexOfDateDiUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_di_update");
          final int _cursorIndexOfDateAutosaveUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_update");
          final int _cursorIndexOfDateAutosaveGoogleUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_google_update");
          final int _cursorIndexOfNotebookType = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_type");
          final int _cursorIndexOfNotebookId = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_id");
          final int _cursorIndexOfRefPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_page_id");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
          final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
          // The extra contents column is read into the wrapper, so callers see the text that
          // matched.
          final int _cursorIndexOfContents = CursorUtil.getColumnIndexOrThrow(_cursor, "contents");
          final int _cursorIndexOfNotebookName = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_name");
          final int _cursorIndexOfTagCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_count");
          final int _cursorIndexOfVoiceMemoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_memo_count");
          // Sized to the number of matching pages.
          final List<PageWithStrokes> _result = new ArrayList<PageWithStrokes>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Page _item;
            // Same all-NULL rule as elsewhere, written with the branches swapped.
            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPageNumber) && _cursor.isNull(_cursorIndexOfOrdering) && _cursor.isNull(_cursorIndexOfShowStatus) && _cursor.isNull(_cursorIndexOfDateCreated) && _cursor.isNull(_cursorIndexOfDateCopy) && _cursor.isNull(_cursorIndexOfDateEdit) && _cursor.isNull(_cursorIndexOfDateDiUpdate) && _cursor.isNull(_cursorIndexOfDateAutosaveUpdate) && _cursor.isNull(_cursorIndexOfDateAutosaveGoogleUpdate) && _cursor.isNull(_cursorIndexOfNotebookType) && _cursor.isNull(_cursorIndexOfNotebookId) && _cursor.isNull(_cursorIndexOfRefPageId) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfAlias) && _cursor.isNull(_cursorIndexOfServerUuid)) {
              _item = null;
            } else {
              _item = new Page();
              _item.id = _cursor.getLong(_cursorIndexOfId);
              _item.page_number = _cursor.getInt(_cursorIndexOfPageNumber);
              _item.ordering = _cursor.getInt(_cursorIndexOfOrdering);
              _item.show_status = _cursor.getInt(_cursorIndexOfShowStatus);
              _item.date_created = _cursor.getLong(_cursorIndexOfDateCreated);
              _item.date_copy = _cursor.getLong(_cursorIndexOfDateCopy);
              _item.date_edit = _cursor.getLong(_cursorIndexOfDateEdit);
              _item.date_di_update = _cursor.getLong(_cursorIndexOfDateDiUpdate);
              _item.date_autosave_update = _cursor.getLong(_cursorIndexOfDateAutosaveUpdate);
              _item.date_autosave_google_update = _cursor.getLong(_cursorIndexOfDateAutosaveGoogleUpdate);
              _item.notebook_type = _cursor.getInt(_cursorIndexOfNotebookType);
              _item.notebook_id = _cursor.getLong(_cursorIndexOfNotebookId);
              _item.ref_page_id = _cursor.getLong(_cursorIndexOfRefPageId);
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
              _item.is_favorite = _tmp != 0;
              _item.alias = _cursor.getString(_cursorIndexOfAlias);
              _item.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
            }
            final PageWithStrokes _item_1 = new PageWithStrokes();
            // Contents of the matched row for this page.
            _item_1.contents = _cursor.getString(_cursorIndexOfContents);
            _item_1.notebook_name = _cursor.getString(_cursorIndexOfNotebookName);
            _item_1.tag_count = _cursor.getInt(_cursorIndexOfTagCount);
            _item_1.voice_memo_count = _cursor.getInt(_cursorIndexOfVoiceMemoCount);
            _item_1.page = _item;
            _result.add(_item_1);
          }
          // Newest edit first; empty when nothing matches.
          return _result;
        } finally {
          // The cursor is closed after each run.
          _cursor.close();
        }
      }

      // Releases the keyword-bound statement once the LiveData is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<PageWithStrokes>> getPageListInNotebook(long id) {
    // Joins page with NoteBook on notebook_id, so pages whose notebook row is missing are left
    // out. The notebook's type chooses the sort key: type 0 sorts by alias and any other type by
    // page_number. Since all rows share one notebook, one key applies to the whole list.
    final String _sql = "SELECT `page`.`id` AS `id`, `page`.`page_number` AS `page_number`, `page`.`ordering` AS `ordering`, `page`.`show_status` AS `show_status`, `page`.`date_created` AS `date_created`, `page`.`date_copy` AS `date_copy`, `page`.`date_edit` AS `date_edit`, `page`.`date_di_update` AS `date_di_update`, `page`.`date_autosave_update` AS `date_autosave_update`, `page`.`date_autosave_google_update` AS `date_autosave_google_update`, `page`.`notebook_type` AS `notebook_type`, `page`.`notebook_id` AS `notebook_id`, `page`.`ref_page_id` AS `ref_page_id`, `page`.`is_favorite` AS `is_favorite`, `page`.`alias` AS `alias`, `page`.`server_uuid` AS `server_uuid`, NoteBook.name as notebook_name, (SELECT count(*) from page_tag_map where page_tag_map.page_id=page.id) as tag_count, (SELECT count(*) from voice_memo_page_map where voice_memo_page_map.page_id=page.id) as voice_memo_count FROM page, NoteBook ON page.notebook_id = NoteBook.id WHERE notebook_id = ? GROUP BY page.id ORDER BY CASE WHEN NoteBook.type = 0 THEN alias ELSE page_number END";
    // One argument, the notebook id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Fills the unqualified notebook_id = ?, which resolves to the page column here.
    _statement.bindLong(_argIndex, id);
    // NoteBook is watched, so changing the notebook's type re-sorts the list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"page_tag_map","voice_memo_page_map","page","NoteBook"}, false, new Callable<List<PageWithStrokes>>() {
      @Override
      public List<PageWithStrokes> call() throws Exception {
        // Re-runs the join on each invalidation.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
          final int _cursorIndexOfOrdering = CursorUtil.getColumnIndexOrThrow(_cursor, "ordering");
          final int _cursorIndexOfShowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "show_status");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
          final int _cursorIndexOfDateCopy = CursorUtil.getColumnIndexOrThrow(_cursor, "date_copy");
          final int _cursorIndexOfDateEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "date_edit");
          final int _cursorIndexOfDateDiUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_di_update");
          final int _cursorIndexOfDateAutosaveUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_update");
          final int _cursorIndexOfDateAutosaveGoogleUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_google_update");
          final int _cursorIndexOfNotebookType = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_type");
          final int _cursorIndexOfNotebookId = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_id");
          final int _cursorIndexOfRefPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_page_id");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
          final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
          // notebook_name here is NoteBook.name from the join, not a subquery.
          final int _cursorIndexOfNotebookName = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_name");
          final int _cursorIndexOfTagCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_count");
          final int _cursorIndexOfVoiceMemoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_memo_count");
          // Sized to the notebook's page count.
          final List<PageWithStrokes> _result = new ArrayList<PageWithStrokes>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Page _item;
            // Null page only when every page column is NULL.
            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPageNumber) && _cursor.isNull(_cursorIndexOfOrdering) && _cursor.isNull(_cursorIndexOfShowStatus) && _cursor.isNull(_cursorIndexOfDateCreated) && _cursor.isNull(_cursorIndexOfDateCopy) && _cursor.isNull(_cursorIndexOfDateEdit) && _cursor.isNull(_cursorIndexOfDateDiUpdate) && _cursor.isNull(_cursorIndexOfDateAutosaveUpdate) && _cursor.isNull(_cursorIndexOfDateAutosaveGoogleUpdate) && _cursor.isNull(_cursorIndexOfNotebookType) && _cursor.isNull(_cursorIndexOfNotebookId) && _cursor.isNull(_cursorIndexOfRefPageId) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfAlias) && _cursor.isNull(_cursorIndexOfServerUuid)) {
              _item = null;
            } else {
              _item = new Page();
              _item.id = _cursor.getLong(_cursorIndexOfId);
              _item.page_number = _cursor.getInt(_cursorIndexOfPageNumber);
              _item.ordering = _cursor.getInt(_cursorIndexOfOrdering);
              _item.show_status = _cursor.getInt(_cursorIndexOfShowStatus);
              _item.date_created = _cursor.getLong(_cursorIndexOfDateCreated);
              _item.date_copy = _cursor.getLong(_cursorIndexOfDateCopy);
              _item.date_edit = _cursor.getLong(_cursorIndexOfDateEdit);
              _item.date_di_update = _cursor.getLong(_cursorIndexOfDateDiUpdate);
              _item.date_autosave_update = _cursor.getLong(_cursorIndexOfDateAutosaveUpdate);
              _item.date_autosave_google_update = _cursor.getLong(_cursorIndexOfDateAutosaveGoogleUpdate);
              _item.notebook_type = _cursor.getInt(_cursorIndexOfNotebookType);
              _item.notebook_id = _cursor.getLong(_cursorIndexOfNotebookId);
              _item.ref_page_id = _cursor.getLong(_cursorIndexOfRefPageId);
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
              _item.is_favorite = _tmp != 0;
              _item.alias = _cursor.getString(_cursorIndexOfAlias);
              _item.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
            }
            final PageWithStrokes _item_1 = new PageWithStrokes();
            // Every row carries the same notebook name, since only one notebook is selected.
            _item_1.notebook_name = _cursor.getString(_cursorIndexOfNotebookName);
            _item_1.tag_count = _cursor.getInt(_cursorIndexOfTagCount);
            _item_1.voice_memo_count = _cursor.getInt(_cursorIndexOfVoiceMemoCount);
            _item_1.page = _item;
            _result.add(_item_1);
          }
          // Sorted by alias or page number depending on the notebook type.
          return _result;
        } finally {
          // The cursor is closed after each run.
          _cursor.close();
        }
      }

      // Releases the statement when the Callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Page>> getPageListInCustomLiveData(List<Long> pageIdList) {
    // Builds an IN query over page ids whose result is LiveData of plain Page rows.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("page.*");
    _stringBuilder.append(" FROM page WHERE page.id in (");
    final int _inputSize = pageIdList.size();
    // One placeholder per id; an empty list gives 'IN ()' and an empty list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Newest edit first; GROUP BY folds repeated ids into one row.
    _stringBuilder.append(") GROUP BY page.id ORDER BY page.date_edit DESC");
    final String _sql = _stringBuilder.toString();
    // One bound variable per id.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The ids are bound now, so later changes to the caller's list are not seen by the LiveData.
    for (Long _item : pageIdList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Only page is watched, since no other table is read.
    return __db.getInvalidationTracker().createLiveData(new String[]{"page"}, false, new Callable<List<Page>>() {
      @Override
      public List<Page> call() throws Exception {
        // Re-runs the same id set on each invalidation.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
          final int _cursorIndexOfOrdering = CursorUtil.getColumnIndexOrThrow(_cursor, "ordering");
          final int _cursorIndexOfShowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "show_status");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
          final int _cursorIndexOfDateCopy = CursorUtil.getColumnIndexOrThrow(_cursor, "date_copy");
          final int _cursorIndexOfDateEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "date_edit");
          final int _cursorIndexOfDateDiUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_di_update");
          final int _cursorIndexOfDateAutosaveUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_update");
          final int _cursorIndexOfDateAutosaveGoogleUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_google_update");
          final int _cursorIndexOfNotebookType = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_type");
          final int _cursorIndexOfNotebookId = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_id");
          final int _cursorIndexOfRefPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_page_id");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
          final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
          // Sized to the number of pages found.
          final List<Page> _result = new ArrayList<Page>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Page _item_1;
            // Every row becomes a Page.
            _item_1 = new Page();
            _item_1.id = _cursor.getLong(_cursorIndexOfId);
            _item_1.page_number = _cursor.getInt(_cursorIndexOfPageNumber);
            _item_1.ordering = _cursor.getInt(_cursorIndexOfOrdering);
            _item_1.show_status = _cursor.getInt(_cursorIndexOfShowStatus);
            _item_1.date_created = _cursor.getLong(_cursorIndexOfDateCreated);
            _item_1.date_copy = _cursor.getLong(_cursorIndexOfDateCopy);
            _item_1.date_edit = _cursor.getLong(_cursorIndexOfDateEdit);
            _item_1.date_di_update = _cursor.getLong(_cursorIndexOfDateDiUpdate);
            _item_1.date_autosave_update = _cursor.getLong(_cursorIndexOfDateAutosaveUpdate);
            _item_1.date_autosave_google_update = _cursor.getLong(_cursorIndexOfDateAutosaveGoogleUpdate);
            _item_1.notebook_type = _cursor.getInt(_cursorIndexOfNotebookType);
            _item_1.notebook_id = _cursor.getLong(_cursorIndexOfNotebookId);
            _item_1.ref_page_id = _cursor.getLong(_cursorIndexOfRefPageId);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            _item_1.is_favorite = _tmp != 0;
            _item_1.alias = _cursor.getString(_cursorIndexOfAlias);
            _item_1.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
            _result.add(_item_1);
          }
          // Deleted pages drop out at the next refresh.
          return _result;
        } finally {
          // The cursor is closed after each run.
          _cursor.close();
        }
      }

      // The statement, sized to the id count, is released when this Callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<PageWithStrokes> getPageListInCustom(final List<Long> page_ids) {
    // Synchronous wrapper query over a list of page ids, with notebook name and counts, newest
    // edit first.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("page.*");
    _stringBuilder.append(", (SELECT NoteBook.name FROM NoteBook where page.notebook_id = NoteBook.id) as notebook_name, (select count(*) from page_tag_map where page_tag_map.page_id=page.id) as tag_count , (select count(*) from voice_memo_page_map where voice_memo_page_map.page_id=page.id) as voice_memo_count");
    _stringBuilder.append(" FROM page");
    _stringBuilder.append(" WHERE page.id in (");
    final int _inputSize = page_ids.size();
    // One placeholder per id; an empty list gives 'IN ()' and no rows.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // One row per page, even if an id repeats.
    _stringBuilder.append(" GROUP BY page.id");
    _stringBuilder.append(" ORDER BY page.date_edit DESC");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of ids.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds ids in input order; null binds NULL and matches nothing.
    for (Long _item : page_ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Blocking read, guarded as elsewhere.
    __db.assertNotSuspendingTransaction();
    // Runs once on the caller's thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Depends on page.* yielding these exact column names.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
      final int _cursorIndexOfOrdering = CursorUtil.getColumnIndexOrThrow(_cursor, "ordering");
      final int _cursorIndexOfShowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "show_status");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
      final int _cursorIndexOfDateCopy = CursorUtil.getColumnIndexOrThrow(_cursor, "date_copy");
      final int _cursorIndexOfDateEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "date_edit");
      final int _cursorIndexOfDateDiUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_di_update");
      final int _cursorIndexOfDateAutosaveUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_update");
      final int _cursorIndexOfDateAutosaveGoogleUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_google_update");
      final int _cursorIndexOfNotebookType = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_type");
      final int _cursorIndexOfNotebookId = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_id");
      final int _cursorIndexOfRefPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_page_id");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
      final int _cursorIndexOfNotebookName = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_name");
      final int _cursorIndexOfTagCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_count");

      final int _cursorIndexOfVoiceMemoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_memo_count");
      // Sized to the number of distinct pages found.
      final List<PageWithStrokes> _result = new ArrayList<PageWithStrokes>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Page _tmpPage;
        final long _tmpId;
        // Reads every column into locals first and decides on null afterwards; the outcome matches
        // the inline form used in other methods.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpPage_number;
        _tmpPage_number = _cursor.getInt(_cursorIndexOfPageNumber);
        final int _tmpOrdering;
        _tmpOrdering = _cursor.getInt(_cursorIndexOfOrdering);
        final int _tmpShow_status;
        _tmpShow_status = _cursor.getInt(_cursorIndexOfShowStatus);
        final long _tmpDate_created;
        _tmpDate_created = _cursor.getLong(_cursorIndexOfDateCreated);
        final long _tmpDate_copy;
        _tmpDate_copy = _cursor.getLong(_cursorIndexOfDateCopy);
        final long _tmpDate_edit;
        _tmpDate_edit = _cursor.getLong(_cursorIndexOfDateEdit);
        final long _tmpDate_di_update;
        _tmpDate_di_update = _cursor.getLong(_cursorIndexOfDateDiUpdate);
        final long _tmpDate_autosave_update;
        _tmpDate_autosave_update = _cursor.getLong(_cursorIndexOfDateAutosaveUpdate);
        final long _tmpDate_autosave_google_update;
        _tmpDate_autosave_google_update = _cursor.getLong(_cursorIndexOfDateAutosaveGoogleUpdate);
        final int _tmpNotebook_type;
        _tmpNotebook_type = _cursor.getInt(_cursorIndexOfNotebookType);
        final long _tmpNotebook_id;
        _tmpNotebook_id = _cursor.getLong(_cursorIndexOfNotebookId);
        final long _tmpRef_page_id;
        _tmpRef_page_id = _cursor.getLong(_cursorIndexOfRefPageId);
        final boolean _tmpIs_favorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIs_favorite = _tmp != 0;
        final String _tmpAlias;
        _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
        final String _tmpServer_uuid;
        _tmpServer_uuid = _cursor.getString(_cursorIndexOfServerUuid);
        // Only a row whose page columns are all NULL leaves the page null; the locals read above
        // are then unused for that row.
        if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPageNumber) && _cursor.isNull(_cursorIndexOfOrdering) && _cursor.isNull(_cursorIndexOfShowStatus) && _cursor.isNull(_cursorIndexOfDateCreated) && _cursor.isNull(_cursorIndexOfDateCopy) && _cursor.isNull(_cursorIndexOfDateEdit) && _cursor.isNull(_cursorIndexOfDateDiUpdate) && _cursor.isNull(_cursorIndexOfDateAutosaveUpdate) && _cursor.isNull(_cursorIndexOfDateAutosaveGoogleUpdate) && _cursor.isNull(_cursorIndexOfNotebookType) && _cursor.isNull(_cursorIndexOfNotebookId) && _cursor.isNull(_cursorIndexOfRefPageId) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfAlias) && _cursor.isNull(_cursorIndexOfServerUuid)) {
          _tmpPage = null;
        } else {
          // Otherwise the locals become the Page's fields, with NULL numerics already read as 0.
          _tmpPage = new Page();
          _tmpPage.id = _tmpId;
          _tmpPage.page_number = _tmpPage_number;
          _tmpPage.ordering = _tmpOrdering;
          _tmpPage.show_status = _tmpShow_status;
          _tmpPage.date_created = _tmpDate_created;
          _tmpPage.date_copy = _tmpDate_copy;
          _tmpPage.date_edit = _tmpDate_edit;
          _tmpPage.date_di_update = _tmpDate_di_update;
          _tmpPage.date_autosave_update = _tmpDate_autosave_update;
          _tmpPage.date_autosave_google_update = _tmpDate_autosave_google_update;
          _tmpPage.notebook_type = _tmpNotebook_type;
          _tmpPage.notebook_id = _tmpNotebook_id;
          _tmpPage.ref_page_id = _tmpRef_page_id;
          _tmpPage.is_favorite = _tmpIs_favorite;
          _tmpPage.alias = _tmpAlias;
          _tmpPage.server_uuid = _tmpServer_uuid;
        }

        final PageWithStrokes _item_1 = new PageWithStrokes();
        final String _tmpNotebook_name;
        // Notebook name from the subquery; null if the notebook row is missing.
        _tmpNotebook_name = _cursor.getString(_cursorIndexOfNotebookName);
        final int _tmpTag_count;
        _tmpTag_count = _cursor.getInt(_cursorIndexOfTagCount);

        final int _tmpVoiceMemo_count;
        _tmpVoiceMemo_count = _cursor.getInt(_cursorIndexOfVoiceMemoCount);
        _item_1.notebook_name = _tmpNotebook_name;
        _item_1.tag_count = _tmpTag_count;

        _item_1.voice_memo_count = _tmpVoiceMemo_count;
        _item_1.page = _tmpPage;
        // Each wrapper is appended in the SQL's newest-first order.
        _result.add(_item_1);
      }
      // Unknown ids are absent rather than represented by null entries.
      return _result;
    } finally {
      // Both resources are freed after the read.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Page getPage(final long notebook_id, final int page_number) {
    // The first page of a notebook with the given page number. LIMIT 1 keeps one row even if
    // numbers repeat, and without ORDER BY which duplicate wins is not fixed.
    final String _sql = "SELECT `page`.`id` AS `id`, `page`.`page_number` AS `page_number`, `page`.`ordering` AS `ordering`, `page`.`show_status` AS `show_status`, `page`.`date_created` AS `date_created`, `page`.`date_copy` AS `date_copy`, `page`.`date_edit` AS `date_edit`, `page`.`date_di_update` AS `date_di_update`, `page`.`date_autosave_update` AS `date_autosave_update`, `page`.`date_autosave_google_update` AS `date_autosave_google_update`, `page`.`notebook_type` AS `notebook_type`, `page`.`notebook_id` AS `notebook_id`, `page`.`ref_page_id` AS `ref_page_id`, `page`.`is_favorite` AS `is_favorite`, `page`.`alias` AS `alias`, `page`.`server_uuid` AS `server_uuid` FROM page WHERE notebook_id = ? AND page_number = ? limit 1";
    // Two arguments: the notebook id, then the page number.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Position 1 matches notebook_id = ?.
    _statement.bindLong(_argIndex, notebook_id);
    _argIndex = 2;
    // Position 2 matches page_number = ?; the int is widened to long.
    _statement.bindLong(_argIndex, page_number);
    // Blocking read, guarded as elsewhere.
    __db.assertNotSuspendingTransaction();
    // Runs on the caller's thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
      final int _cursorIndexOfOrdering = CursorUtil.getColumnIndexOrThrow(_cursor, "ordering");
      final int _cursorIndexOfShowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "show_status");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
      final int _cursorIndexOfDateCopy = CursorUtil.getColumnIndexOrThrow(_cursor, "date_copy");
      final int _cursorIndexOfDateEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "date_edit");
      final int _cursorIndexOfDateDiUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_di_update");
      final int _cursorIndexOfDateAutosaveUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_update");
      final int _cursorIndexOfDateAutosaveGoogleUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_google_update");
      final int _cursorIndexOfNotebookType = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_type");
      final int _cursorIndexOfNotebookId = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_id");
      final int _cursorIndexOfRefPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_page_id");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
      // Stays null unless a row is found.
      final Page _result;
      // Null when the notebook has no page with that number.
      if (_cursor.moveToFirst()) {
        _result = new Page();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.page_number = _cursor.getInt(_cursorIndexOfPageNumber);
        _result.ordering = _cursor.getInt(_cursorIndexOfOrdering);
        _result.show_status = _cursor.getInt(_cursorIndexOfShowStatus);
        _result.date_created = _cursor.getLong(_cursorIndexOfDateCreated);
        _result.date_copy = _cursor.getLong(_cursorIndexOfDateCopy);
        _result.date_edit = _cursor.getLong(_cursorIndexOfDateEdit);
        _result.date_di_update = _cursor.getLong(_cursorIndexOfDateDiUpdate);
        _result.date_autosave_update = _cursor.getLong(_cursorIndexOfDateAutosaveUpdate);
        _result.date_autosave_google_update = _cursor.getLong(_cursorIndexOfDateAutosaveGoogleUpdate);
        _result.notebook_type = _cursor.getInt(_cursorIndexOfNotebookType);
        _result.notebook_id = _cursor.getLong(_cursorIndexOfNotebookId);
        _result.ref_page_id = _cursor.getLong(_cursorIndexOfRefPageId);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        _result.is_favorite = _tmp != 0;
        _result.alias = _cursor.getString(_cursorIndexOfAlias);
        _result.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
      } else {
        _result = null;
      }
      // The matching Page or null.
      return _result;
    } finally {
      // Both resources are freed after the lookup.
      _cursor.close();
      _statement.release();
    }
  }



  @Override
  public Page[] getPages(final long notebook_id, final int... page_numbers) {
    // Builds a query for several page numbers of one notebook, returning an array.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM page WHERE notebook_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND page_number in (");
    final int _inputSize = page_numbers.length;
    // One '?' per page number. For example, numbers {3, 5} give 'page_number in (?,?)', and an
    // empty set gives 'in ()' and an empty array.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    // The 1 accounts for the notebook id placeholder, which comes before the list.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The notebook id goes to position 1 and the page numbers start at position 2.
    _statement.bindLong(_argIndex, notebook_id);
    _argIndex = 2;
    // Numbers are bound in argument order; a repeated number does not repeat the row.
    for (int _item : page_numbers) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // Blocking read, guarded as elsewhere.
    __db.assertNotSuspendingTransaction();
    // Runs once on the caller's thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
      final int _cursorIndexOfOrdering = CursorUtil.getColumnIndexOrThrow(_cursor, "ordering");
      final int _cursorIndexOfShowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "show_status");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
      final int _cursorIndexOfDateCopy = CursorUtil.getColumnIndexOrThrow(_cursor, "date_copy");
      final int _cursorIndexOfDateEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "date_edit");
      final int _cursorIndexOfDateDiUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_di_update");
      final int _cursorIndexOfDateAutosaveUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_update");
      final int _cursorIndexOfDateAutosaveGoogleUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_google_update");
      final int _cursorIndexOfNotebookType = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_type");
      final int _cursorIndexOfNotebookId = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_id");
      final int _cursorIndexOfRefPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_page_id");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
      // The array length equals the cursor's row count, so every slot is filled by the loop.
      final Page[] _result = new Page[_cursor.getCount()];
      // Next free slot in the array.
      int _index = 0;
      while(_cursor.moveToNext()) {
        final Page _item_1;
        _item_1 = new Page();
        _item_1.id = _cursor.getLong(_cursorIndexOfId);
        _item_1.page_number = _cursor.getInt(_cursorIndexOfPageNumber);
        _item_1.ordering = _cursor.getInt(_cursorIndexOfOrdering);
        _item_1.show_status = _cursor.getInt(_cursorIndexOfShowStatus);
        _item_1.date_created = _cursor.getLong(_cursorIndexOfDateCreated);
        _item_1.date_copy = _cursor.getLong(_cursorIndexOfDateCopy);
        _item_1.date_edit = _cursor.getLong(_cursorIndexOfDateEdit);
        _item_1.date_di_update = _cursor.getLong(_cursorIndexOfDateDiUpdate);
        _item_1.date_autosave_update = _cursor.getLong(_cursorIndexOfDateAutosaveUpdate);
        _item_1.date_autosave_google_update = _cursor.getLong(_cursorIndexOfDateAutosaveGoogleUpdate);
        _item_1.notebook_type = _cursor.getInt(_cursorIndexOfNotebookType);
        _item_1.notebook_id = _cursor.getLong(_cursorIndexOfNotebookId);
        _item_1.ref_page_id = _cursor.getLong(_cursorIndexOfRefPageId);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        _item_1.is_favorite = _tmp != 0;
        _item_1.alias = _cursor.getString(_cursorIndexOfAlias);
        _item_1.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
        // Stores the Page at the current slot; the index then advances by one per row.
        _result[_index] = _item_1;
        _index ++;
      }
      // Numbers with no page are absent; the order is unspecified, as there is no ORDER BY.
      return _result;
    } finally {
      // Both resources are freed after the read.
      _cursor.close();
      _statement.release();
    }
  }



  @Override
  public List<PageWithStrokes> getPagesInRange(final long startDate, final long endDate) {
    // Shown pages whose date_edit lies in the inclusive range. For example, with a start of 1000
    // and an end of 2000, pages edited at 1000 and at 2000 are both included. There is no ORDER
    // BY, so callers get no guaranteed order.
    final String _sql = "SELECT `page`.`id` AS `id`, `page`.`page_number` AS `page_number`, `page`.`ordering` AS `ordering`, `page`.`show_status` AS `show_status`, `page`.`date_created` AS `date_created`, `page`.`date_copy` AS `date_copy`, `page`.`date_edit` AS `date_edit`, `page`.`date_di_update` AS `date_di_update`, `page`.`date_autosave_update` AS `date_autosave_update`, `page`.`date_autosave_google_update` AS `date_autosave_google_update`, `page`.`notebook_type` AS `notebook_type`, `page`.`notebook_id` AS `notebook_id`, `page`.`ref_page_id` AS `ref_page_id`, `page`.`is_favorite` AS `is_favorite`, `page`.`alias` AS `alias`, `page`.`server_uuid` AS `server_uuid`, (SELECT NoteBook.name FROM NoteBook where page.notebook_id = NoteBook.id) as notebook_name, (select count(*) from page_tag_map where page_tag_map.page_id=page.id) as tag_count , (select count(*) from voice_memo_page_map where voice_memo_page_map.page_id=page.id) as voice_memo_count FROM page WHERE date_edit >= ? AND page.date_edit <= ? and show_status = 1 GROUP BY page.id";
    // Two arguments: the start, then the end.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The start fills date_edit >= ?.
    _statement.bindLong(_argIndex, startDate);
    _argIndex = 2;
    // The end fills page.date_edit <= ?; a start above the end matches nothing.
    _statement.bindLong(_argIndex, endDate);
    // Blocking read, guarded as elsewhere.
    __db.assertNotSuspendingTransaction();
    // Runs on the caller's thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
      final int _cursorIndexOfOrdering = CursorUtil.getColumnIndexOrThrow(_cursor, "ordering");
      final int _cursorIndexOfShowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "show_status");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
      final int _cursorIndexOfDateCopy = CursorUtil.getColumnIndexOrThrow(_cursor, "date_copy");
      final int _cursorIndexOfDateEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "date_edit");
      final int _cursorIndexOfDateDiUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_di_update");
      final int _cursorIndexOfDateAutosaveUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_update");
      final int _cursorIndexOfDateAutosaveGoogleUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_google_update");
      final int _cursorIndexOfNotebookType = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_type");
      final int _cursorIndexOfNotebookId = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_id");
      final int _cursorIndexOfRefPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_page_id");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
      final int _cursorIndexOfNotebookName = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_name");
      final int _cursorIndexOfTagCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_count");

      final int _cursorIndexOfVoiceMemoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_memo_count");
      // Sized to the number of pages in range.
      final List<PageWithStrokes> _result = new ArrayList<PageWithStrokes>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Page _tmpPage;
        final long _tmpId;
        // All page columns are read into locals before the null decision.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpPage_number;
        _tmpPage_number = _cursor.getInt(_cursorIndexOfPageNumber);
        final int _tmpOrdering;
        _tmpOrdering = _cursor.getInt(_cursorIndexOfOrdering);
        final int _tmpShow_status;
        _tmpShow_status = _cursor.getInt(_cursorIndexOfShowStatus);
        final long _tmpDate_created;
        _tmpDate_created = _cursor.getLong(_cursorIndexOfDateCreated);
        final long _tmpDate_copy;
        _tmpDate_copy = _cursor.getLong(_cursorIndexOfDateCopy);
        final long _tmpDate_edit;
        _tmpDate_edit = _cursor.getLong(_cursorIndexOfDateEdit);
        final long _tmpDate_di_update;
        _tmpDate_di_update = _cursor.getLong(_cursorIndexOfDateDiUpdate);
        final long _tmpDate_autosave_update;
        _tmpDate_autosave_update = _cursor.getLong(_cursorIndexOfDateAutosaveUpdate);
        final long _tmpDate_autosave_google_update;
        _tmpDate_autosave_google_update = _cursor.getLong(_cursorIndexOfDateAutosaveGoogleUpdate);
        final int _tmpNotebook_type;
        _tmpNotebook_type = _cursor.getInt(_cursorIndexOfNotebookType);
        final long _tmpNotebook_id;
        _tmpNotebook_id = _cursor.getLong(_cursorIndexOfNotebookId);
        final long _tmpRef_page_id;
        _tmpRef_page_id = _cursor.getLong(_cursorIndexOfRefPageId);
        final boolean _tmpIs_favorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIs_favorite = _tmp != 0;
        final String _tmpAlias;
        _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
        final String _tmpServer_uuid;
        _tmpServer_uuid = _cursor.getString(_cursorIndexOfServerUuid);
        // A null page results only if every page column is NULL.
        if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPageNumber) && _cursor.isNull(_cursorIndexOfOrdering) && _cursor.isNull(_cursorIndexOfShowStatus) && _cursor.isNull(_cursorIndexOfDateCreated) && _cursor.isNull(_cursorIndexOfDateCopy) && _cursor.isNull(_cursorIndexOfDateEdit) && _cursor.isNull(_cursorIndexOfDateDiUpdate) && _cursor.isNull(_cursorIndexOfDateAutosaveUpdate) && _cursor.isNull(_cursorIndexOfDateAutosaveGoogleUpdate) && _cursor.isNull(_cursorIndexOfNotebookType) && _cursor.isNull(_cursorIndexOfNotebookId) && _cursor.isNull(_cursorIndexOfRefPageId) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfAlias) && _cursor.isNull(_cursorIndexOfServerUuid)) {
          _tmpPage = null;
        } else {
          // Otherwise the Page is filled from the locals, with NULL numerics already read as 0.
          _tmpPage = new Page();
          _tmpPage.id = _tmpId;
          _tmpPage.page_number = _tmpPage_number;
          _tmpPage.ordering = _tmpOrdering;
          _tmpPage.show_status = _tmpShow_status;
          _tmpPage.date_created = _tmpDate_created;
          _tmpPage.date_copy = _tmpDate_copy;
          _tmpPage.date_edit = _tmpDate_edit;
          _tmpPage.date_di_update = _tmpDate_di_update;
          _tmpPage.date_autosave_update = _tmpDate_autosave_update;
          _tmpPage.date_autosave_google_update = _tmpDate_autosave_google_update;
          _tmpPage.notebook_type = _tmpNotebook_type;
          _tmpPage.notebook_id = _tmpNotebook_id;
          _tmpPage.ref_page_id = _tmpRef_page_id;
          _tmpPage.is_favorite = _tmpIs_favorite;
          _tmpPage.alias = _tmpAlias;
          _tmpPage.server_uuid = _tmpServer_uuid;
        }
        final PageWithStrokes _item_1;

        _item_1 = new PageWithStrokes();
        final String _tmpNotebook_name;
        // Notebook name from the subquery; pages from any notebook can fall in the range.
        _tmpNotebook_name = _cursor.getString(_cursorIndexOfNotebookName);
        final int _tmpTag_count;
        _tmpTag_count = _cursor.getInt(_cursorIndexOfTagCount);

        final int _tmpVoiceMemoCount;
        _tmpVoiceMemoCount = _cursor.getInt(_cursorIndexOfVoiceMemoCount);
        _item_1.notebook_name = _tmpNotebook_name;
        _item_1.tag_count = _tmpTag_count;

        _item_1.voice_memo_count = _tmpVoiceMemoCount;

        _item_1.page = _tmpPage;
        // Appended in the cursor's order.
        _result.add(_item_1);
      }
      // Empty when no shown page was edited in the range.
      return _result;
    } finally {
      // Both resources are freed after the read.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PageWithStrokes> getPagesSortByModifiedTime(long notebookId) {
    // One notebook's pages, newest edit first, of any show_status; same rows as
    // getAllPagesNonLiveData(long).
    final String _sql = "SELECT `page`.`id` AS `id`, `page`.`page_number` AS `page_number`, `page`.`ordering` AS `ordering`, `page`.`show_status` AS `show_status`, `page`.`date_created` AS `date_created`, `page`.`date_copy` AS `date_copy`, `page`.`date_edit` AS `date_edit`, `page`.`date_di_update` AS `date_di_update`, `page`.`date_autosave_update` AS `date_autosave_update`, `page`.`date_autosave_google_update` AS `date_autosave_google_update`, `page`.`notebook_type` AS `notebook_type`, `page`.`notebook_id` AS `notebook_id`, `page`.`ref_page_id` AS `ref_page_id`, `page`.`is_favorite` AS `is_favorite`, `page`.`alias` AS `alias`, `page`.`server_uuid` AS `server_uuid`, (SELECT NoteBook.name FROM NoteBook where page.notebook_id = NoteBook.id) as notebook_name, (select count(*) from page_tag_map where page_tag_map.page_id=page.id) as tag_count , (select count(*) from voice_memo_page_map where voice_memo_page_map.page_id=page.id) as voice_memo_count FROM page WHERE page.notebook_id = ? GROUP BY page.id ORDER BY page.date_edit DESC";
    // One argument; released in the finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Fills page.notebook_id = ?.
    _statement.bindLong(_argIndex, notebookId);
    // Blocking read, guarded as elsewhere.
    __db.assertNotSuspendingTransaction();
    // Runs once on the caller's thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
      final int _cursorIndexOfOrdering = CursorUtil.getColumnIndexOrThrow(_cursor, "ordering");
      final int _cursorIndexOfShowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "show_status");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
      final int _cursorIndexOfDateCopy = CursorUtil.getColumnIndexOrThrow(_cursor, "date_copy");
      final int _cursorIndexOfDateEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "date_edit");
      final int _cursorIndexOfDateDiUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_di_update");
      final int _cursorIndexOfDateAutosaveUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_update");
      final int _cursorIndexOfDateAutosaveGoogleUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_google_update");
      final int _cursorIndexOfNotebookType = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_type");
      final int _cursorIndexOfNotebookId = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_id");
      final int _cursorIndexOfRefPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_page_id");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
      final int _cursorIndexOfNotebookName = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_name");
      final int _cursorIndexOfTagCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_count");
      final int _cursorIndexOfVoiceMemoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_memo_count");
      // Sized to the notebook's page count.
      final List<PageWithStrokes> _result = new ArrayList<PageWithStrokes>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Page _pojo;
        // The page is built unless all of its columns are NULL.
        if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPageNumber) && _cursor.isNull(_cursorIndexOfOrdering) && _cursor.isNull(_cursorIndexOfShowStatus) && _cursor.isNull(_cursorIndexOfDateCreated) && _cursor.isNull(_cursorIndexOfDateCopy) && _cursor.isNull(_cursorIndexOfDateEdit) && _cursor.isNull(_cursorIndexOfDateDiUpdate) && _cursor.isNull(_cursorIndexOfDateAutosaveUpdate) && _cursor.isNull(_cursorIndexOfDateAutosaveGoogleUpdate) && _cursor.isNull(_cursorIndexOfNotebookType) && _cursor.isNull(_cursorIndexOfNotebookId) && _cursor.isNull(_cursorIndexOfRefPageId) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfAlias) && _cursor.isNull(_cursorIndexOfServerUuid))) {
          _pojo = new Page();
          _pojo.id = _cursor.getLong(_cursorIndexOfId);
          _pojo.page_number = _cursor.getInt(_cursorIndexOfPageNumber);
          _pojo.ordering = _cursor.getInt(_cursorIndexOfOrdering);
          _pojo.show_status = _cursor.getInt(_cursorIndexOfShowStatus);
          _pojo.date_created = _cursor.getLong(_cursorIndexOfDateCreated);
          _pojo.date_copy = _cursor.getLong(_cursorIndexOfDateCopy);
          _pojo.date_edit = _cursor.getLong(_cursorIndexOfDateEdit);
          _pojo.date_di_update = _cursor.getLong(_cursorIndexOfDateDiUpdate);
          _pojo.date_autosave_update = _cursor.getLong(_cursorIndexOfDateAutosaveUpdate);
          _pojo.date_autosave_google_update = _cursor.getLong(_cursorIndexOfDateAutosaveGoogleUpdate);
          _pojo.notebook_type = _cursor.getInt(_cursorIndexOfNotebookType);
          _pojo.notebook_id = _cursor.getLong(_cursorIndexOfNotebookId);
          _pojo.ref_page_id = _cursor.getLong(_cursorIndexOfRefPageId);
          // Reads the flag inline; non-zero is favorite.
          _pojo.is_favorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
          _pojo.alias = _cursor.getString(_cursorIndexOfAlias);
          _pojo.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
        } else  {
          _pojo = null;
        }
        final PageWithStrokes _item;
        _item = new PageWithStrokes();
        // Notebook name, or null if the notebook row is missing.
        _item.notebook_name = _cursor.getString(_cursorIndexOfNotebookName);
        _item.tag_count = _cursor.getInt(_cursorIndexOfTagCount);
        _item.voice_memo_count = _cursor.getInt(_cursorIndexOfVoiceMemoCount);
        _item.page = _pojo;
        _result.add(_item);
      }
      // Newest first; empty for a notebook without pages.
      return _result;
    } finally {
      // Both resources are freed here.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PageWithStrokes getPageLastModifiedTime(long notebookId) {
    // The most recently edited page of a notebook: LIMIT 1 after ORDER BY date_edit DESC keeps the
    // newest, and equal edit times have no defined tie-break.
    final String _sql = "SELECT `page`.`id` AS `id`, `page`.`page_number` AS `page_number`, `page`.`ordering` AS `ordering`, `page`.`show_status` AS `show_status`, `page`.`date_created` AS `date_created`, `page`.`date_copy` AS `date_copy`, `page`.`date_edit` AS `date_edit`, `page`.`date_di_update` AS `date_di_update`, `page`.`date_autosave_update` AS `date_autosave_update`, `page`.`date_autosave_google_update` AS `date_autosave_google_update`, `page`.`notebook_type` AS `notebook_type`, `page`.`notebook_id` AS `notebook_id`, `page`.`ref_page_id` AS `ref_page_id`, `page`.`is_favorite` AS `is_favorite`, `page`.`alias` AS `alias`, `page`.`server_uuid` AS `server_uuid`, (SELECT NoteBook.name FROM NoteBook where page.notebook_id = NoteBook.id) as notebook_name, (select count(*) from page_tag_map where page_tag_map.page_id=page.id) as tag_count , (select count(*) from voice_memo_page_map where voice_memo_page_map.page_id=page.id) as voice_memo_count FROM page WHERE page.notebook_id = ? GROUP BY page.id ORDER BY page.date_edit DESC LIMIT 1";
    // One argument; released in the finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Fills page.notebook_id = ?.
    _statement.bindLong(_argIndex, notebookId);
    // Blocking read, guarded as elsewhere.
    __db.assertNotSuspendingTransaction();
    // Runs on the caller's thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
      final int _cursorIndexOfOrdering = CursorUtil.getColumnIndexOrThrow(_cursor, "ordering");
      final int _cursorIndexOfShowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "show_status");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
      final int _cursorIndexOfDateCopy = CursorUtil.getColumnIndexOrThrow(_cursor, "date_copy");
      final int _cursorIndexOfDateEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "date_edit");
      final int _cursorIndexOfDateDiUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_di_update");
      final int _cursorIndexOfDateAutosaveUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_update");
      final int _cursorIndexOfDateAutosaveGoogleUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_google_update");
      final int _cursorIndexOfNotebookType = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_type");
      final int _cursorIndexOfNotebookId = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_id");
      final int _cursorIndexOfRefPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_page_id");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
      final int _cursorIndexOfNotebookName = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_name");
      final int _cursorIndexOfTagCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_count");
      final int _cursorIndexOfVoiceMemoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_memo_count");
      // Stays null unless the notebook has a page.
      final PageWithStrokes _result;
      // At most one row can come back, because of LIMIT 1.
      if(_cursor.moveToFirst()) {
        final Page _pojo;
        // The page is built unless every page column is NULL.
        if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPageNumber) && _cursor.isNull(_cursorIndexOfOrdering) && _cursor.isNull(_cursorIndexOfShowStatus) && _cursor.isNull(_cursorIndexOfDateCreated) && _cursor.isNull(_cursorIndexOfDateCopy) && _cursor.isNull(_cursorIndexOfDateEdit) && _cursor.isNull(_cursorIndexOfDateDiUpdate) && _cursor.isNull(_cursorIndexOfDateAutosaveUpdate) && _cursor.isNull(_cursorIndexOfDateAutosaveGoogleUpdate) && _cursor.isNull(_cursorIndexOfNotebookType) && _cursor.isNull(_cursorIndexOfNotebookId) && _cursor.isNull(_cursorIndexOfRefPageId) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfAlias) && _cursor.isNull(_cursorIndexOfServerUuid))) {
          _pojo = new Page();
          _pojo.id = _cursor.getLong(_cursorIndexOfId);
          _pojo.page_number = _cursor.getInt(_cursorIndexOfPageNumber);
          _pojo.ordering = _cursor.getInt(_cursorIndexOfOrdering);
          _pojo.show_status = _cursor.getInt(_cursorIndexOfShowStatus);
          _pojo.date_created = _cursor.getLong(_cursorIndexOfDateCreated);
          _pojo.date_copy = _cursor.getLong(_cursorIndexOfDateCopy);
          _pojo.date_edit = _cursor.getLong(_cursorIndexOfDateEdit);
          _pojo.date_di_update = _cursor.getLong(_cursorIndexOfDateDiUpdate);
          _pojo.date_autosave_update = _cursor.getLong(_cursorIndexOfDateAutosaveUpdate);
          _pojo.date_autosave_google_update = _cursor.getLong(_cursorIndexOfDateAutosaveGoogleUpdate);
          _pojo.notebook_type = _cursor.getInt(_cursorIndexOfNotebookType);
          _pojo.notebook_id = _cursor.getLong(_cursorIndexOfNotebookId);
          _pojo.ref_page_id = _cursor.getLong(_cursorIndexOfRefPageId);
          _pojo.is_favorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
          _pojo.alias = _cursor.getString(_cursorIndexOfAlias);
          _pojo.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
        } else  {
          _pojo = null;
        }
        _result = new PageWithStrokes();
        // Notebook name, or null if the notebook row is missing.
        _result.notebook_name = _cursor.getString(_cursorIndexOfNotebookName);
        _result.tag_count = _cursor.getInt(_cursorIndexOfTagCount);
        _result.voice_memo_count = _cursor.getInt(_cursorIndexOfVoiceMemoCount);
        _result.page = _pojo;
      } else {
        // A notebook with no pages gives null.
        _result = null;
      }
      // The newest-edited wrapper or null.
      return _result;
    } finally {
      // Both resources are freed after the lookup.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Page> getPagesIncludeStrokesByTime(long notebookId, long startTime, long endTime) {
    // Pages of a notebook that have at least one stroke lying entirely inside the time window. The
    // window conditions sit in the ON clause, so strokes outside it join as NULL, and HAVING
    // COUNT(strokes.id) > 0 then drops pages with no in-window stroke. Example: a stroke from 100
    // to 200 counts for a window of 50 to 250, but not for 150 to 250.
    final String _sql = "SELECT `page`.`id`, `page`.`page_number`, `page`.`ordering`, `page`.`show_status`, `page`.`date_created`, `page`.`date_copy`, `page`.`date_edit`, `page`.`date_di_update`, `page`.`date_autosave_update`, `page`.`date_autosave_google_update`, `page`.`notebook_type`, `page`.`notebook_id`, `page`.`ref_page_id`, `page`.`is_favorite`, `page`.`alias`, `page`.`server_uuid` FROM page LEFT OUTER JOIN strokes on (page.id= strokes.page_id AND strokes.start_time >= ? AND strokes.end_time <= ?) where page.notebook_id =? GROUP BY page.id HAVING COUNT(strokes.id) > 0 ORDER BY page.date_edit DESC";
    // Three arguments, in the order their placeholders appear in the SQL text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // The start time comes first because strokes.start_time >= ? is the first placeholder.
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    // The end time is second, for strokes.end_time <= ?.
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 3;
    // The notebook id is last, for page.notebook_id = ? in the WHERE clause.
    _statement.bindLong(_argIndex, notebookId);
    // Blocking read, guarded as elsewhere.
    __db.assertNotSuspendingTransaction();
    // Runs on the caller's thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The SQL gives no aliases, so these lookups rely on the bare column names the cursor
      // reports.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
      final int _cursorIndexOfOrdering = CursorUtil.getColumnIndexOrThrow(_cursor, "ordering");
      final int _cursorIndexOfShowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "show_status");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
      final int _cursorIndexOfDateCopy = CursorUtil.getColumnIndexOrThrow(_cursor, "date_copy");
      final int _cursorIndexOfDateEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "date_edit");
      final int _cursorIndexOfDateDiUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_di_update");
      final int _cursorIndexOfDateAutosaveUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_update");
      final int _cursorIndexOfDateAutosaveGoogleUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_google_update");
      final int _cursorIndexOfNotebookType = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_type");
      final int _cursorIndexOfNotebookId = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_id");
      final int _cursorIndexOfRefPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_page_id");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
      // Sized to the number of qualifying pages.
      final List<Page> _result = new ArrayList<Page>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Page _item;
        // Every row becomes a Page.
        _item = new Page();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.page_number = _cursor.getInt(_cursorIndexOfPageNumber);
        _item.ordering = _cursor.getInt(_cursorIndexOfOrdering);
        _item.show_status = _cursor.getInt(_cursorIndexOfShowStatus);
        _item.date_created = _cursor.getLong(_cursorIndexOfDateCreated);
        _item.date_copy = _cursor.getLong(_cursorIndexOfDateCopy);
        _item.date_edit = _cursor.getLong(_cursorIndexOfDateEdit);
        _item.date_di_update = _cursor.getLong(_cursorIndexOfDateDiUpdate);
        _item.date_autosave_update = _cursor.getLong(_cursorIndexOfDateAutosaveUpdate);
        _item.date_autosave_google_update = _cursor.getLong(_cursorIndexOfDateAutosaveGoogleUpdate);
        _item.notebook_type = _cursor.getInt(_cursorIndexOfNotebookType);
        _item.notebook_id = _cursor.getLong(_cursorIndexOfNotebookId);
        _item.ref_page_id = _cursor.getLong(_cursorIndexOfRefPageId);
        _item.is_favorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
        _item.alias = _cursor.getString(_cursorIndexOfAlias);
        _item.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
        _result.add(_item);
      }
      // Newest edit first; empty when no stroke fits the window.
      return _result;
    } finally {
      // Both resources are freed after the read.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Page>> getPagesLiveDataIncludeStrokesByTime(final long noteid,
      final long startTime, final long endTime) {
    // Same stroke-window filter as getPagesIncludeStrokesByTime, but ordered by page_number
    // ascending and delivered through LiveData.
    final String _sql = "SELECT `page`.`id`, `page`.`page_number`, `page`.`ordering`, `page`.`show_status`, `page`.`date_created`, `page`.`date_copy`, `page`.`date_edit`, `page`.`date_di_update`, `page`.`date_autosave_update`, `page`.`date_autosave_google_update`, `page`.`notebook_type`, `page`.`notebook_id`, `page`.`ref_page_id`, `page`.`is_favorite`, `page`.`alias`, `page`.`server_uuid` FROM page LEFT OUTER JOIN strokes on (page.id= strokes.page_id AND strokes.start_time >= ? AND strokes.end_time <= ?) where page.notebook_id =? GROUP BY page.id HAVING COUNT(strokes.id) > 0 ORDER BY page.page_number ASC";
    // Three arguments, bound in SQL order: start, end, notebook.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // The start time fills strokes.start_time >= ?.
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    // The end time fills strokes.end_time <= ?.
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 3;
    // The notebook id is bound last, for the WHERE clause.
    _statement.bindLong(_argIndex, noteid);
    // Watches page and strokes, so new strokes inside the window bring their page into the list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"page","strokes"}, false, new Callable<List<Page>>() {
      @Override
      public List<Page> call() throws Exception {
        // Re-runs the join on each invalidation, with the window fixed at call time.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
          final int _cursorIndexOfOrdering = CursorUtil.getColumnIndexOrThrow(_cursor, "ordering");
          final int _cursorIndexOfShowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "show_status");
          final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
          final int _cursorIndexOfDateCopy = CursorUtil.getColumnIndexOrThrow(_cursor, "date_copy");
          final int _cursorIndexOfDateEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "date_edit");
          final int _cursorIndexOfDateDiUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_di_update");
          final int _cursorIndexOfDateAutosaveUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_update");
          final int _cursorIndexOfDateAutosaveGoogleUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_google_update");
          final int _cursorIndexOfNotebookType = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_type");
          final int _cursorIndexOfNotebookId = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_id");
          final int _cursorIndexOfRefPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_page_id");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
          final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
          // Sized to the number of qualifying pages.
          final List<Page> _result = new ArrayList<Page>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Page _item;
            // One Page per row, with no null case.
            _item = new Page();
            _item.id = _cursor.getLong(_cursorIndexOfId);
            _item.page_number = _cursor.getInt(_cursorIndexOfPageNumber);
            _item.ordering = _cursor.getInt(_cursorIndexOfOrdering);
            _item.show_status = _cursor.getInt(_cursorIndexOfShowStatus);
            _item.date_created = _cursor.getLong(_cursorIndexOfDateCreated);
            _item.date_copy = _cursor.getLong(_cursorIndexOfDateCopy);
            _item.date_edit = _cursor.getLong(_cursorIndexOfDateEdit);
            _item.date_di_update = _cursor.getLong(_cursorIndexOfDateDiUpdate);
            _item.date_autosave_update = _cursor.getLong(_cursorIndexOfDateAutosaveUpdate);
            _item.date_autosave_google_update = _cursor.getLong(_cursorIndexOfDateAutosaveGoogleUpdate);
            _item.notebook_type = _cursor.getInt(_cursorIndexOfNotebookType);
            _item.notebook_id = _cursor.getLong(_cursorIndexOfNotebookId);
            _item.ref_page_id = _cursor.getLong(_cursorIndexOfRefPageId);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            _item.is_favorite = _tmp != 0;
            _item.alias = _cursor.getString(_cursorIndexOfAlias);
            _item.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
            _result.add(_item);
          }
          // Page-number order; empty when no stroke fits.
          return _result;
        } finally {
          // The cursor is closed after each run.
          _cursor.close();
        }
      }

      // The three-argument statement is released when this Callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int getPageCount(final long notebookId) {
    // Counts every page of the notebook, of any show_status. COUNT(*) returns one row, which holds
    // 0 for an unknown notebook.
    final String _sql = "SELECT COUNT(*) FROM page WHERE notebook_id = ?";
    // One argument; released in the finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Fills notebook_id = ?.
    _statement.bindLong(_argIndex, notebookId);
    // Blocking read, guarded as elsewhere.
    __db.assertNotSuspendingTransaction();
    // Runs on the caller's thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // Always has a row for this query, so the count is read from column 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Both resources are freed here.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getLastModifiedDate(final long currentPageId) {
    // Reads only date_edit for one page id.
    final String _sql = "SELECT date_edit FROM page WHERE page.id = ?";
    // One argument; released in the finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Fills page.id = ?.
    _statement.bindLong(_argIndex, currentPageId);
    // Blocking read, guarded as elsewhere.
    __db.assertNotSuspendingTransaction();
    // Runs on the caller's thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // An unknown id yields no row and the result falls back to 0; a NULL date_edit also reads as
      // 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      // Callers cannot tell a missing page from a stored 0.
      return _result;
    } finally {
      // Both resources are freed after the read.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Page> getPageFromName(final long notebookId, final String pageName) {
    // Pages of one notebook whose alias equals the given name exactly under the default binary
    // collation, so 'Memo' does not match 'memo'. A list is returned because several pages may
    // share an alias.
    final String _sql = "SELECT `page`.`id` AS `id`, `page`.`page_number` AS `page_number`, `page`.`ordering` AS `ordering`, `page`.`show_status` AS `show_status`, `page`.`date_created` AS `date_created`, `page`.`date_copy` AS `date_copy`, `page`.`date_edit` AS `date_edit`, `page`.`date_di_update` AS `date_di_update`, `page`.`date_autosave_update` AS `date_autosave_update`, `page`.`date_autosave_google_update` AS `date_autosave_google_update`, `page`.`notebook_type` AS `notebook_type`, `page`.`notebook_id` AS `notebook_id`, `page`.`ref_page_id` AS `ref_page_id`, `page`.`is_favorite` AS `is_favorite`, `page`.`alias` AS `alias`, `page`.`server_uuid` AS `server_uuid` FROM page where notebook_id = ? AND alias = ?";
    // Two arguments: the notebook id, then the name.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Position 1 matches notebook_id = ?.
    _statement.bindLong(_argIndex, notebookId);
    _argIndex = 2;
    // A null name binds NULL, and alias = NULL never holds, so the list is empty.
    if (pageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pageName);
    }
    // Blocking read, guarded as elsewhere.
    __db.assertNotSuspendingTransaction();
    // Runs on the caller's thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
      final int _cursorIndexOfOrdering = CursorUtil.getColumnIndexOrThrow(_cursor, "ordering");
      final int _cursorIndexOfShowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "show_status");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
      final int _cursorIndexOfDateCopy = CursorUtil.getColumnIndexOrThrow(_cursor, "date_copy");
      final int _cursorIndexOfDateEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "date_edit");
      final int _cursorIndexOfDateDiUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_di_update");
      final int _cursorIndexOfDateAutosaveUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_update");
      final int _cursorIndexOfDateAutosaveGoogleUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_google_update");
      final int _cursorIndexOfNotebookType = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_type");
      final int _cursorIndexOfNotebookId = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_id");
      final int _cursorIndexOfRefPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_page_id");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
      // Sized to the number of pages with that alias.
      final List<Page> _result = new ArrayList<Page>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Page _item;
        // Every row becomes a Page.
        _item = new Page();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.page_number = _cursor.getInt(_cursorIndexOfPageNumber);
        _item.ordering = _cursor.getInt(_cursorIndexOfOrdering);
        _item.show_status = _cursor.getInt(_cursorIndexOfShowStatus);
        _item.date_created = _cursor.getLong(_cursorIndexOfDateCreated);
        _item.date_copy = _cursor.getLong(_cursorIndexOfDateCopy);
        _item.date_edit = _cursor.getLong(_cursorIndexOfDateEdit);
        _item.date_di_update = _cursor.getLong(_cursorIndexOfDateDiUpdate);
        _item.date_autosave_update = _cursor.getLong(_cursorIndexOfDateAutosaveUpdate);
        _item.date_autosave_google_update = _cursor.getLong(_cursorIndexOfDateAutosaveGoogleUpdate);
        _item.notebook_type = _cursor.getInt(_cursorIndexOfNotebookType);
        _item.notebook_id = _cursor.getLong(_cursorIndexOfNotebookId);
        _item.ref_page_id = _cursor.getLong(_cursorIndexOfRefPageId);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        _item.is_favorite = _tmp != 0;
        _item.alias = _cursor.getString(_cursorIndexOfAlias);
        _item.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
        _result.add(_item);
      }
      // An empty list means no page in that notebook uses the name.
      return _result;
    } finally {
      // Both resources are freed after the read.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Page> getPageFromNameCaseSensitive(final long notebookId, final String pageName) {
    // COLLATE NOCASE applies to the alias comparison, so 'Memo' and 'MEMO' match each other.
    // NOCASE folds only ASCII letters, so other scripts still compare exactly.
    final String _sql = "SELECT `page`.`id` AS `id`, `page`.`page_number` AS `page_number`, `page`.`ordering` AS `ordering`, `page`.`show_status` AS `show_status`, `page`.`date_created` AS `date_created`, `page`.`date_copy` AS `date_copy`, `page`.`date_edit` AS `date_edit`, `page`.`date_di_update` AS `date_di_update`, `page`.`date_autosave_update` AS `date_autosave_update`, `page`.`date_autosave_google_update` AS `date_autosave_google_update`, `page`.`notebook_type` AS `notebook_type`, `page`.`notebook_id` AS `notebook_id`, `page`.`ref_page_id` AS `ref_page_id`, `page`.`is_favorite` AS `is_favorite`, `page`.`alias` AS `alias`, `page`.`server_uuid` AS `server_uuid` FROM page where notebook_id = ? AND alias = ? COLLATE NOCASE";
    // Two arguments: the notebook id, then the name.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Position 1 matches notebook_id = ?.
    _statement.bindLong(_argIndex, notebookId);
    _argIndex = 2;
    // A null name binds NULL and the comparison never holds, giving an empty list.
    if (pageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pageName);
    }
    // Blocking read, guarded as elsewhere.
    __db.assertNotSuspendingTransaction();
    // Runs on the caller's thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
      final int _cursorIndexOfOrdering = CursorUtil.getColumnIndexOrThrow(_cursor, "ordering");
      final int _cursorIndexOfShowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "show_status");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
      final int _cursorIndexOfDateCopy = CursorUtil.getColumnIndexOrThrow(_cursor, "date_copy");
      final int _cursorIndexOfDateEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "date_edit");
      final int _cursorIndexOfDateDiUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_di_update");
      final int _cursorIndexOfDateAutosaveUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_update");
      final int _cursorIndexOfDateAutosaveGoogleUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "date_autosave_google_update");
      final int _cursorIndexOfNotebookType = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_type");
      final int _cursorIndexOfNotebookId = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_id");
      final int _cursorIndexOfRefPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_page_id");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
      // Sized to the number of pages whose alias matches without regard to ASCII case.
      final List<Page> _result = new ArrayList<Page>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Page _item;
        // One Page per matching row.
        _item = new Page();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.page_number = _cursor.getInt(_cursorIndexOfPageNumber);
        _item.ordering = _cursor.getInt(_cursorIndexOfOrdering);
        _item.show_status = _cursor.getInt(_cursorIndexOfShowStatus);
        _item.date_created = _cursor.getLong(_cursorIndexOfDateCreated);
        _item.date_copy = _cursor.getLong(_cursorIndexOfDateCopy);
        _item.date_edit = _cursor.getLong(_cursorIndexOfDateEdit);
        _item.date_di_update = _cursor.getLong(_cursorIndexOfDateDiUpdate);
        _item.date_autosave_update = _cursor.getLong(_cursorIndexOfDateAutosaveUpdate);
        _item.date_autosave_google_update = _cursor.getLong(_cursorIndexOfDateAutosaveGoogleUpdate);
        _item.notebook_type = _cursor.getInt(_cursorIndexOfNotebookType);
        _item.notebook_id = _cursor.getLong(_cursorIndexOfNotebookId);
        _item.ref_page_id = _cursor.getLong(_cursorIndexOfRefPageId);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        _item.is_favorite = _tmp != 0;
        _item.alias = _cursor.getString(_cursorIndexOfAlias);
        _item.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
        _result.add(_item);
      }
      // May hold several pages whose aliases differ only in ASCII case.
      return _result;
    } finally {
      // Both resources are freed after the read.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getPageNameWithNumbering(final String pageNameDuplicate) {
    // Largest number in the last three characters among aliases that start with the given name
    // and are four characters longer than it; 0 when there is none.
    final String _sql = "SELECT cast(substr(alias , length( alias )-2, 3) as int) as last_number FROM page WHERE alias  like ? || '%' AND (length(?) = length(alias) - 4) order by cast(substr(alias , length( alias ) - 2, 3) as int) DESC limit 1";
    // Example: for the name 'Note', the alias 'Note_010' has length 8 = 4 + 4, and substr from
    // position 6 gives '010', read as 10. With 'Note_002' and 'Note_010' both present, the result
    // is 10. The search spans every notebook, and the LIKE prefix test ignores ASCII case.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Both placeholders take the same name: the first builds the LIKE prefix and the second feeds
    // the length check. A null name makes both conditions NULL, and the method returns 0.
    if (pageNameDuplicate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pageNameDuplicate);
    }
    _argIndex = 2;
    if (pageNameDuplicate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pageNameDuplicate);
    }
    // Blocking read, guarded as elsewhere.
    __db.assertNotSuspendingTransaction();
    // Runs on the caller's thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // Casting non-digit text gives 0, so an alias such as 'Note_abc' contributes 0. When no
      // alias matches at all, the fallback below also returns 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Both resources are freed after the read.
      _cursor.close();
      _statement.release();
    }
  }

}
