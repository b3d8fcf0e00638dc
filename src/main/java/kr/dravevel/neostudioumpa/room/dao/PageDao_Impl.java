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
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kr.dravevel.neostudioumpa.room.data.PageWithStrokes;
import kr.dravevel.neostudioumpa.room.entity.Page;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PageDao_Impl extends PageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Page> __insertionAdapterOfPage;

  private final EntityDeletionOrUpdateAdapter<Page> __deletionAdapterOfPage;

  private final EntityDeletionOrUpdateAdapter<Page> __updateAdapterOfPage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePageFavorite;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePageEditDate;

  private final SharedSQLiteStatement __preparedStmtOfDeletePage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteStrokeInPage;

  // Each statement is built once here and reused. Shared statements are acquired and released per
  // call.
  public PageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPage = new EntityInsertionAdapter<Page>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is turned into NULL by nullif, so SQLite assigns a new rowid and insert
        // returns that new id; any other id is stored as given. OR ABORT means a constraint
        // conflict throws and the surrounding transaction rolls back.
        return "INSERT OR ABORT INTO `page` (`id`,`page_number`,`ordering`,`show_status`,`date_created`,`date_copy`,`date_edit`,`date_di_update`,`date_autosave_update`,`date_autosave_google_update`,`notebook_type`,`notebook_id`,`ref_page_id`,`is_favorite`,`alias`,`server_uuid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Page value) {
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
        // The boolean is stored as 1 or 0. It is read back as true for any non-zero value.
        final int _tmp = value.is_favorite ? 1 : 0;
        stmt.bindLong(14, _tmp);
        // A null alias is bound as SQL NULL. server_uuid is handled the same way below.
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
    this.__deletionAdapterOfPage = new EntityDeletionOrUpdateAdapter<Page>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `page` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Page value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfPage = new EntityDeletionOrUpdateAdapter<Page>(__db) {
      @Override
      public String createQuery() {
        // id is both set and matched. Parameter 1 and parameter 17 carry the same value, so the
        // row key never changes. Bind indices must follow this column order exactly.
        return "UPDATE OR ABORT `page` SET `id` = ?,`page_number` = ?,`ordering` = ?,`show_status` = ?,`date_created` = ?,`date_copy` = ?,`date_edit` = ?,`date_di_update` = ?,`date_autosave_update` = ?,`date_autosave_google_update` = ?,`notebook_type` = ?,`notebook_id` = ?,`ref_page_id` = ?,`is_favorite` = ?,`alias` = ?,`server_uuid` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Page value) {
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
        // Parameter 17 is the WHERE key. An update whose id matches no row changes nothing and
        // does not throw.
        stmt.bindLong(17, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every page row is removed.
        final String _query = "DELETE FROM page";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePageFavorite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Marking a page favorite or not favorite also forces show_status to 1 in both cases.
        final String _query = "UPDATE page SET is_favorite = ?, show_status = 1 WHERE page.id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePageEditDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE page SET date_edit = ? WHERE page.id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM page where page.id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteStrokeInPage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This deletes every page row whose notebook_id matches, so the argument is a notebook id,
        // not a page id.
        final String _query = "DELETE FROM page where page.notebook_id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final Page page) {
    // This must not run inside a suspending transaction on the current thread, so it fails fast
    // before opening a blocking one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfPage.insertAndReturnId(page);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final Page... pages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All pages go in under one transaction, so one failed row rolls back the whole batch. The
      // returned ids are in the same order as the input.
      long[] _result = __insertionAdapterOfPage.insertAndReturnIdsArray(pages);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Page page) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Only value.id is used. If no row has that id, nothing is deleted and no error is raised.
      __deletionAdapterOfPage.handle(page);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Page page) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPage.handle(page);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is bound and executed, then returned to its pool in finally so it can be
    // reused even after a failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released only after the transaction has ended.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void updatePageFavorite(final long pageId, final boolean isFavorite) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePageFavorite.acquire();
    int _argIndex = 1;
    // isFavorite is written as 1 or 0 to match the insert and update binding.
    final int _tmp = isFavorite ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, pageId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePageFavorite.release(_stmt);
    }
  }

  @Override
  public void updatePageEditDate(final long pageId, final long date) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePageEditDate.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, date);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, pageId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePageEditDate.release(_stmt);
    }
  }

  @Override
  public void deletePage(final long pageId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePage.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, pageId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePage.release(_stmt);
    }
  }

  @Override
  public void deleteStrokeInPage(final long notebookId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStrokeInPage.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, notebookId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteStrokeInPage.release(_stmt);
    }
  }

  @Override
  public LiveData<List<PageWithStrokes>> getAllPages() {
    // notebook_name is NULL when no notebook row matches notebook_id. tag_count and
    // voice_memo_count are 0 when a page has no map rows. Rows come oldest date_edit first.
    final String _sql = "SELECT `page`.`id` AS `id`, `page`.`page_number` AS `page_number`, `page`.`ordering` AS `ordering`, `page`.`show_status` AS `show_status`, `page`.`date_created` AS `date_created`, `page`.`date_copy` AS `date_copy`, `page`.`date_edit` AS `date_edit`, `page`.`date_di_update` AS `date_di_update`, `page`.`date_autosave_update` AS `date_autosave_update`, `page`.`date_autosave_google_update` AS `date_autosave_google_update`, `page`.`notebook_type` AS `notebook_type`, `page`.`notebook_id` AS `notebook_id`, `page`.`ref_page_id` AS `ref_page_id`, `page`.`is_favorite` AS `is_favorite`, `page`.`alias` AS `alias`, `page`.`server_uuid` AS `server_uuid`, (SELECT notebook.name FROM notebook where page.notebook_id = notebook.id) as notebook_name, (select count(*) from page_tag_map where page_tag_map.page_id=page.id) as tag_count , (select count(*) from voice_memo_page_map where voice_memo_page_map.page_id=page.id) as voice_memo_count FROM page GROUP BY page.id ORDER BY page.date_edit";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData re-runs the query whenever any of these four tables changes, because the
    // subqueries read notebook, page_tag_map and voice_memo_page_map as well as page. A table
    // added to the SQL must also be listed here, or its changes will not refresh observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"notebook","page_tag_map","voice_memo_page_map","page"}, false, new Callable<List<PageWithStrokes>>() {
      @Override
      public List<PageWithStrokes> call() throws Exception {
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
          // The list is presized to the row count.
          final List<PageWithStrokes> _result = new ArrayList<PageWithStrokes>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Page _item_1;
            // The page is left null only when all sixteen page columns are NULL; any single
            // non-null column builds a Page. The notebook name and counts are still filled in
            // either way.
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPageNumber) && _cursor.isNull(_cursorIndexOfOrdering) && _cursor.isNull(_cursorIndexOfShowStatus) && _cursor.isNull(_cursorIndexOfDateCreated) && _cursor.isNull(_cursorIndexOfDateCopy) && _cursor.isNull(_cursorIndexOfDateEdit) && _cursor.isNull(_cursorIndexOfDateDiUpdate) && _cursor.isNull(_cursorIndexOfDateAutosaveUpdate) && _cursor.isNull(_cursorIndexOfDateAutosaveGoogleUpdate) && _cursor.isNull(_cursorIndexOfNotebookType) && _cursor.isNull(_cursorIndexOfNotebookId) && _cursor.isNull(_cursorIndexOfRefPageId) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfAlias) && _cursor.isNull(_cursorIndexOfServerUuid))) {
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
              // Any non-zero stored value reads back as favorite.
              _item_1.is_favorite = _tmp != 0;
              _item_1.alias = _cursor.getString(_cursorIndexOfAlias);
              _item_1.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
            } else {
              _item_1 = null;
            }
            final PageWithStrokes _item;
            _item = new PageWithStrokes();
            _item.notebook_name = _cursor.getString(_cursorIndexOfNotebookName);
            _item.tag_count = _cursor.getInt(_cursorIndexOfTagCount);
            _item.voice_memo_count = _cursor.getInt(_cursorIndexOfVoiceMemoCount);
            _item.page = _item_1;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object is reused on every re-run of call(), so it is released only when this
      // callable is finalized, not after each query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

}
