package kr.dravevel.neostudioumpa.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kr.dravevel.neostudioumpa.room.data.PageWithStrokes;
import kr.dravevel.neostudioumpa.room.entity.Page;

/**
 * Room implementation of PageDao. The page queries run SQL against the database,
 * either as live data or directly, and map each cursor row into a Page wrapped
 * in a PageWithStrokes.
 */
public final class PageDao_Impl extends PageDao {
  /**
   * Every query in this class runs against this database and its invalidation tracker.
   */
  private final RoomDatabase __db;

  /**
   * Returns pages with show_status 1, newest date_edit first. Each page comes with its notebook
   * name, tag count and voice memo count. The list re-queries when any listed table changes.
   */
  @Override
  public LiveData<List<PageWithStrokes>> getAllPagesExceptEmptyPage() {
    // GROUP BY page.id keeps one row per page. The scalar subqueries each yield one value per
    // page.
    final String _sql = "SELECT `page`.`id` AS `id`, `page`.`page_number` AS `page_number`, `page`.`ordering` AS `ordering`, `page`.`show_status` AS `show_status`, `page`.`date_created` AS `date_created`, `page`.`date_copy` AS `date_copy`, `page`.`date_edit` AS `date_edit`, `page`.`date_di_update` AS `date_di_update`, `page`.`date_autosave_update` AS `date_autosave_update`, `page`.`date_autosave_google_update` AS `date_autosave_google_update`, `page`.`notebook_type` AS `notebook_type`, `page`.`notebook_id` AS `notebook_id`, `page`.`ref_page_id` AS `ref_page_id`, `page`.`is_favorite` AS `is_favorite`, `page`.`alias` AS `alias`, `page`.`server_uuid` AS `server_uuid` " +
                        ", (SELECT notebook.name FROM notebook where page.notebook_id = notebook.id) as notebook_name" +
                        ", (SELECT count(*) from strokes where strokes.page_id = page.id) as stroke_count, (select count(*) from page_tag_map where page_tag_map.page_id=page.id) as tag_count " +
                        ", (select count(*) from voice_memo_page_map where voice_memo_page_map.page_id=page.id) as voice_memo_count FROM page " +
                        "WHERE page.show_status = 1 GROUP BY page.id ORDER BY page.date_edit DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The row is re-read whenever any of these tables changes, so this list must name every table
    // the SQL reads. A subquery over a table left out of this list would not refresh the LiveData
    // when that table changes. The false argument means the callable does not run inside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"notebook","strokes","page_tag_map","voice_memo_page_map","page"}, false, new Callable<List<PageWithStrokes>>() {
      @Override
      public List<PageWithStrokes> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each lookup throws if the named column is absent. So every name here must match an
          // alias in the SQL above exactly.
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
          // The list is presized to the row count, so adding rows does not grow it.
          final List<PageWithStrokes> _result = new ArrayList<PageWithStrokes>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PageWithStrokes _item;
            final Page _tmpPage;
            // A Page is built unless every page column in the row is NULL. If any single one has a
            // value, a Page is built and all sixteen fields are read. Only a row with all sixteen
            // NULL leaves item.page null.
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
              // is_favorite is stored as an integer. Any nonzero value counts as true, so 1 and 2
              // both give true and only 0 gives false.
              _tmpPage.is_favorite = _tmp != 0;
              _tmpPage.alias = _cursor.getString(_cursorIndexOfAlias);
              _tmpPage.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
            } else {
              _tmpPage = null;
            }
            _item = new PageWithStrokes();
            // notebook_name comes from a scalar subquery. It is null when no notebook row has the
            // page's notebook_id.
            _item.notebook_name = _cursor.getString(_cursorIndexOfNotebookName);
            // count(*) always yields a row, so a page with no tags or memos gets 0 rather than
            // NULL.
            _item.tag_count = _cursor.getInt(_cursorIndexOfTagCount);
            _item.voice_memo_count = _cursor.getInt(_cursorIndexOfVoiceMemoCount);
            // The page may be null here while the name and counts are still set.
            _item.page = _tmpPage;
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when mapping throws. The statement is not released here
          // because later runs reuse it.
          _cursor.close();
        }
      }

      // The statement belongs to the LiveData callable, which can run again on every table change.
      // So it is released only when the callable is finalized, not after each call.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs a blocking count over pages with show_status 1. It must not be called from a suspending
   * transaction.
   */
  @Override
  public int getAllPagesExceptEmptyPageCount() {
    final String _sql = "SELECT COUNT(page.id) FROM page WHERE page.show_status = 1 GROUP BY page.id ORDER BY page.date_edit DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // A blocking query is not allowed while a suspending transaction is open on this database.
    // This check fails fast instead.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // Only the first result row is read. When no page matches, no row comes back and 0 is
      // returned.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released. Both run even when the query or
      // read throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every page, with no show_status filter, ordered by date_edit from oldest to newest.
   * Runs on the calling thread.
   */
  @Override
  public List<PageWithStrokes> getAllPagesNonLiveData() {
    // This select has no stroke_count column. The mapping below reads only notebook_name,
    // tag_count and voice_memo_count besides the page columns.
    final String _sql = "SELECT `page`.`id` AS `id`, `page`.`page_number` AS `page_number`, `page`.`ordering` AS `ordering`, `page`.`show_status` AS `show_status`, `page`.`date_created` AS `date_created`, `page`.`date_copy` AS `date_copy`, `page`.`date_edit` AS `date_edit`, `page`.`date_di_update` AS `date_di_update`, `page`.`date_autosave_update` AS `date_autosave_update`, `page`.`date_autosave_google_update` AS `date_autosave_google_update`, `page`.`notebook_type` AS `notebook_type`, `page`.`notebook_id` AS `notebook_id`, `page`.`ref_page_id` AS `ref_page_id`, `page`.`is_favorite` AS `is_favorite`, `page`.`alias` AS `alias`, `page`.`server_uuid` AS `server_uuid`, " +
            "(SELECT notebook.name FROM notebook where page.notebook_id = notebook.id) as notebook_name" +
            ", (select count(*) from page_tag_map where page_tag_map.page_id=page.id) as tag_count " +
            ", (select count(*) from voice_memo_page_map where voice_memo_page_map.page_id=page.id) as voice_memo_count FROM page " +
            "GROUP BY page.id ORDER BY page.date_edit";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // A blocking query is not allowed while a suspending transaction is open on this database.
    // This check fails fast instead.
    __db.assertNotSuspendingTransaction();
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
      final List<PageWithStrokes> _result = new ArrayList<PageWithStrokes>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PageWithStrokes _item;
        final Page _tmpPage;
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
        _item.notebook_name = _cursor.getString(_cursorIndexOfNotebookName);
        _item.tag_count = _cursor.getInt(_cursorIndexOfTagCount);
        _item.voice_memo_count = _cursor.getInt(_cursorIndexOfVoiceMemoCount);
        _item.page = _tmpPage;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released. Both run even when the query or
      // read throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the pages of one notebook, newest date_edit first, with no show_status filter. When no
   * page has this notebook_id, the list is empty.
   */
  @Override
  public List<PageWithStrokes> getAllPagesNonLiveData(long notebookId) {
    final String _sql = "SELECT `page`.`id` AS `id`, `page`.`page_number` AS `page_number`, `page`.`ordering` AS `ordering`, `page`.`show_status` AS `show_status`, `page`.`date_created` AS `date_created`, `page`.`date_copy` AS `date_copy`, `page`.`date_edit` AS `date_edit`, `page`.`date_di_update` AS `date_di_update`, `page`.`date_autosave_update` AS `date_autosave_update`, `page`.`date_autosave_google_update` AS `date_autosave_google_update`, `page`.`notebook_type` AS `notebook_type`, `page`.`notebook_id` AS `notebook_id`, `page`.`ref_page_id` AS `ref_page_id`, `page`.`is_favorite` AS `is_favorite`, `page`.`alias` AS `alias`, `page`.`server_uuid` AS `server_uuid`, " +
            "(SELECT notebook.name FROM notebook where page.notebook_id = notebook.id) as notebook_name" +
            ", (select count(*) from page_tag_map where page_tag_map.page_id=page.id) as tag_count " +
            ", (select count(*) from voice_memo_page_map where voice_memo_page_map.page_id=page.id) as voice_memo_count FROM page " +
            "WHERE page.notebook_id = ? GROUP BY page.id ORDER BY page.date_edit DESC";
    // The argument count 1 matches the single ? in the SQL. Adding a placeholder needs a larger
    // count and another bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bind positions start at 1, not 0.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, notebookId);
    // A blocking query is not allowed while a suspending transaction is open on this database.
    // This check fails fast instead.
    __db.assertNotSuspendingTransaction();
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
      final List<PageWithStrokes> _result = new ArrayList<PageWithStrokes>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PageWithStrokes _item;
        final Page _tmpPage;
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
        _item.notebook_name = _cursor.getString(_cursorIndexOfNotebookName);
        _item.tag_count = _cursor.getInt(_cursorIndexOfTagCount);
        _item.voice_memo_count = _cursor.getInt(_cursorIndexOfVoiceMemoCount);
        _item.page = _tmpPage;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released. Both run even when the query or
      // read throws.
      _cursor.close();
      _statement.release();
    }
  }
}
