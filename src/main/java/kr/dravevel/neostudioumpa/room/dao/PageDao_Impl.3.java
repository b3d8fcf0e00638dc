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
 * Room-backed PageDao. All three queries share one projection of page columns plus notebook_name,
 * tag_count and voice_memo_count, and differ only in ordering and in whether the result is
 * observed.
 */
public final class PageDao_Impl extends PageDao {
  private final RoomDatabase __db;

  /**
   * Synchronous form of the page_number-ordered query. It blocks the calling thread and returns a
   * snapshot that does not update when the tables change.
   */
  @Override
  public List<PageWithStrokes> getAllPagesExceptEmptyPageOrderbyPageNumberNonLiveData(
      long notebook_id) {
    // Only pages with show_status = 1 in the given notebook are returned. GROUP BY page.id keeps
    // one row per page, and pages with equal page_number come back in no fixed order.
    final String _sql = "SELECT `page`.`id` AS `id`, `page`.`page_number` AS `page_number`, `page`.`ordering` AS `ordering`, `page`.`show_status` AS `show_status`, `page`.`date_created` AS `date_created`, `page`.`date_copy` AS `date_copy`, `page`.`date_edit` AS `date_edit`, `page`.`date_di_update` AS `date_di_update`, `page`.`date_autosave_update` AS `date_autosave_update`, `page`.`date_autosave_google_update` AS `date_autosave_google_update`, `page`.`notebook_type` AS `notebook_type`, `page`.`notebook_id` AS `notebook_id`, `page`.`ref_page_id` AS `ref_page_id`, `page`.`is_favorite` AS `is_favorite`, `page`.`alias` AS `alias`, `page`.`server_uuid` AS `server_uuid`, (SELECT notebook.name FROM notebook where page.notebook_id = notebook.id) as notebook_name, (select count(*) from page_tag_map where page_tag_map.page_id=page.id) as tag_count , (select count(*) from voice_memo_page_map where voice_memo_page_map.page_id=page.id) as voice_memo_count FROM page WHERE page.notebook_id = ? AND page.show_status = 1 GROUP BY page.id ORDER BY page_number";
    // The pooled statement has exactly one bind slot, for notebook_id; adding a placeholder to the
    // SQL means raising this count.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, notebook_id);
    // Fails fast if this blocking query is called from inside a suspending transaction, which
    // could otherwise block on the database.
    __db.assertNotSuspendingTransaction();
    // The false flag means the cursor is not copied into memory first, so rows are read directly
    // while the cursor stays open, and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop. A missing alias throws here instead
      // of reading a wrong column later.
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
      // The capacity is sized to the row count, so an empty result gives an empty list, never
      // null.
      final List<PageWithStrokes> _result = new ArrayList<PageWithStrokes>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PageWithStrokes _item;
        final Page _tmpPage;
        // A Page is built if at least one page column is non-null; only a row with all sixteen
        // page columns null leaves the page null. A null in a numeric column of a built Page reads
        // as 0 rather than failing.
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
          // Any non-zero stored value counts as a favorite, so 1 and -1 both give true.
          _tmpPage.is_favorite = _tmp != 0;
          _tmpPage.alias = _cursor.getString(_cursorIndexOfAlias);
          _tmpPage.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
        } else {
          _tmpPage = null;
        }
        _item = new PageWithStrokes();
        // This is null when no notebook row matches notebook_id, because the scalar subquery then
        // yields NULL.
        _item.notebook_name = _cursor.getString(_cursorIndexOfNotebookName);
        // The count subqueries return 0, never NULL, when a page has no tags or voice memos.
        _item.tag_count = _cursor.getInt(_cursorIndexOfTagCount);
        _item.voice_memo_count = _cursor.getInt(_cursorIndexOfVoiceMemoCount);
        // The page may be null, so callers must check it before dereferencing, while notebook_name
        // and the two counts are still filled in.
        _item.page = _tmpPage;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the statement goes back to the pool. Neither may be used after
      // this point, and both run even when mapping throws.
      _statement.release();
    }
  }

  /**
   * Observable form of the page_number-ordered query. The list is recomputed whenever notebook,
   * page, page_tag_map or voice_memo_page_map change.
   */
  @Override
  public LiveData<List<PageWithStrokes>> getAllPagesExceptEmptyPageOrderbyPageNumber(
      long notebook_id) {
    final String _sql = "SELECT `page`.`id` AS `id`, `page`.`page_number` AS `page_number`, `page`.`ordering` AS `ordering`, `page`.`show_status` AS `show_status`, `page`.`date_created` AS `date_created`, `page`.`date_copy` AS `date_copy`, `page`.`date_edit` AS `date_edit`, `page`.`date_di_update` AS `date_di_update`, `page`.`date_autosave_update` AS `date_autosave_update`, `page`.`date_autosave_google_update` AS `date_autosave_google_update`, `page`.`notebook_type` AS `notebook_type`, `page`.`notebook_id` AS `notebook_id`, `page`.`ref_page_id` AS `ref_page_id`, `page`.`is_favorite` AS `is_favorite`, `page`.`alias` AS `alias`, `page`.`server_uuid` AS `server_uuid`, (SELECT notebook.name FROM notebook where page.notebook_id = notebook.id) as notebook_name, (select count(*) from page_tag_map where page_tag_map.page_id=page.id) as tag_count , (select count(*) from voice_memo_page_map where voice_memo_page_map.page_id=page.id) as voice_memo_count FROM page WHERE page.notebook_id = ? AND page.show_status = 1 GROUP BY page.id ORDER BY page_number";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, notebook_id);
    // The LiveData re-runs the query whenever any of these four tables changes, so every table
    // read by the SQL, subqueries included, must be listed here or edits to it will not refresh
    // observers. The false flag means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"notebook","page_tag_map","voice_memo_page_map","page"}, false, new Callable<List<PageWithStrokes>>() {
      @Override
      public List<PageWithStrokes> call() throws Exception {
        // Runs on each (re)evaluation of the LiveData, reusing the statement bound once above. The
        // cursor is closed every time, but the statement is not.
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
          // The list is sized from the row count and is never null, even when no page matches.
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
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when this callable is finalized, not after each call,
        // because the LiveData may re-run the query any number of times while it is observed.
        // Releasing it earlier would hand a pooled statement back while later runs still bind to
        // it.
        _statement.release();
      }
    });
  }

  /**
   * Observable list of the notebook's visible pages, newest edit first, recomputed on changes to
   * the same four tables.
   */
  @Override
  public LiveData<List<PageWithStrokes>> getAllPagesExceptEmptyPage(long notebook_id) {
    // This uses the same selection as the other two queries but sorts by date_edit descending, so
    // the most recently edited page comes first and equal edit times have no fixed order.
    final String _sql = "SELECT `page`.`id` AS `id`, `page`.`page_number` AS `page_number`, `page`.`ordering` AS `ordering`, `page`.`show_status` AS `show_status`, `page`.`date_created` AS `date_created`, `page`.`date_copy` AS `date_copy`, `page`.`date_edit` AS `date_edit`, `page`.`date_di_update` AS `date_di_update`, `page`.`date_autosave_update` AS `date_autosave_update`, `page`.`date_autosave_google_update` AS `date_autosave_google_update`, `page`.`notebook_type` AS `notebook_type`, `page`.`notebook_id` AS `notebook_id`, `page`.`ref_page_id` AS `ref_page_id`, `page`.`is_favorite` AS `is_favorite`, `page`.`alias` AS `alias`, `page`.`server_uuid` AS `server_uuid`, (SELECT notebook.name FROM notebook where page.notebook_id = notebook.id) as notebook_name, (select count(*) from page_tag_map where page_tag_map.page_id=page.id) as tag_count , (select count(*) from voice_memo_page_map where voice_memo_page_map.page_id=page.id) as voice_memo_count FROM page WHERE page.notebook_id = ? AND page.show_status = 1 GROUP BY page.id ORDER BY page.date_edit DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, notebook_id);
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
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
