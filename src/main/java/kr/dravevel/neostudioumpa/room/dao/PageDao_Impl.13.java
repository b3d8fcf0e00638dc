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
import kr.dravevel.neostudioumpa.room.entity.Page;

/**
 * Room implementation of PageDao. Every query borrows a pooled RoomSQLiteQuery sized to its
 * placeholder count. The statement must be released exactly once and not touched after release.
 */
public final class PageDao_Impl extends PageDao {
  private final RoomDatabase __db;

  @Override
  public LiveData<List<Page>> getPagesLiveDataIncludeStrokesByTime(final long noteid,
      final long startTime, final long endTime) {
    // Only pages with at least one stroke lying wholly inside [startTime, endTime] are returned.
    // The time test sits in the ON clause, so other pages still join with NULL strokes, and the
    // HAVING on COUNT(strokes.id) then drops them because COUNT skips NULLs. Moving the test to
    // WHERE would give the same rows but a different plan.
    final String _sql = "SELECT `page`.`id`, `page`.`page_number`, `page`.`ordering`, `page`.`show_status`, `page`.`date_created`, `page`.`date_copy`, `page`.`date_edit`, `page`.`date_di_update`, `page`.`date_autosave_update`, `page`.`date_autosave_google_update`, `page`.`notebook_type`, `page`.`notebook_id`, `page`.`ref_page_id`, `page`.`is_favorite`, `page`.`alias`, `page`.`server_uuid` FROM page LEFT OUTER JOIN strokes on (page.id= strokes.page_id AND strokes.start_time >= ? AND strokes.end_time <= ?) where page.notebook_id =? GROUP BY page.id HAVING COUNT(strokes.id) > 0 ORDER BY page.page_number ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Placeholders are bound in the order they appear in the SQL, not in parameter order: start
    // time is 1, end time is 2, and the notebook id is 3. Reordering the SQL means rebinding.
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, noteid);
    // Lists both tables so the result is re-queried when either pages or strokes change. Dropping
    // "strokes" would leave the list stale after strokes are drawn or erased.
    return __db.getInvalidationTracker().createLiveData(new String[]{"page","strokes"}, false, new Callable<List<Page>>() {
      @Override
      public List<Page> call() throws Exception {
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
          // Presizes the list to the row count; an empty cursor yields an empty list, never null.
          final List<Page> _result = new ArrayList<Page>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Page _item;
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
            // Any non-zero stored value reads as favorite.
            _item.is_favorite = _tmp != 0;
            _item.alias = _cursor.getString(_cursorIndexOfAlias);
            _item.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor even if a column lookup throws, for example when a column is renamed
          // in the entity but not in this SQL.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is reused on every re-query for as long as the LiveData exists. So it is
        // released only when the callable is finalized, never in the finally of call().
        _statement.release();
      }
    });
  }

  @Override
  public int getPageCount(final long notebookId) {
    final String _sql = "SELECT COUNT(*) FROM page WHERE notebook_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, notebookId);
    // Fails fast when called from a suspending transaction's context, where this blocking query
    // could otherwise stall.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields one row, so the 0 branch is only a guard.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the statement goes back to the pool; both always run, even
      // when reading fails.
      _statement.release();
    }
  }

  @Override
  public long getLastModifiedDate(final long currentPageId) {
    final String _sql = "SELECT date_edit FROM page WHERE page.id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, currentPageId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // Returns 0 when no page has this id, so 0 also stands for "page not found".
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Page> getPageFromName(final long notebookId, final String pageName) {
    // Exact, case-sensitive match on alias within one notebook. A null name binds NULL, which no
    // row equals, so the result is an empty list.
    final String _sql = "SELECT `page`.`id` AS `id`, `page`.`page_number` AS `page_number`, `page`.`ordering` AS `ordering`, `page`.`show_status` AS `show_status`, `page`.`date_created` AS `date_created`, `page`.`date_copy` AS `date_copy`, `page`.`date_edit` AS `date_edit`, `page`.`date_di_update` AS `date_di_update`, `page`.`date_autosave_update` AS `date_autosave_update`, `page`.`date_autosave_google_update` AS `date_autosave_google_update`, `page`.`notebook_type` AS `notebook_type`, `page`.`notebook_id` AS `notebook_id`, `page`.`ref_page_id` AS `ref_page_id`, `page`.`is_favorite` AS `is_favorite`, `page`.`alias` AS `alias`, `page`.`server_uuid` AS `server_uuid` FROM page where notebook_id = ? AND alias = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, notebookId);
    _argIndex = 2;
    if (pageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pageName);
    }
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
      final List<Page> _result = new ArrayList<Page>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Page _item;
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
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Page> getPageFromNameCaseSensitive(final long notebookId, final String pageName) {
    // COLLATE NOCASE makes this match ignore ASCII letter case, so "Page" and "page" both match.
    // It returns a list because several aliases can match. A null name binds NULL, and since NULL
    // = NULL is not true, the result is an empty list.
    final String _sql = "SELECT `page`.`id` AS `id`, `page`.`page_number` AS `page_number`, `page`.`ordering` AS `ordering`, `page`.`show_status` AS `show_status`, `page`.`date_created` AS `date_created`, `page`.`date_copy` AS `date_copy`, `page`.`date_edit` AS `date_edit`, `page`.`date_di_update` AS `date_di_update`, `page`.`date_autosave_update` AS `date_autosave_update`, `page`.`date_autosave_google_update` AS `date_autosave_google_update`, `page`.`notebook_type` AS `notebook_type`, `page`.`notebook_id` AS `notebook_id`, `page`.`ref_page_id` AS `ref_page_id`, `page`.`is_favorite` AS `is_favorite`, `page`.`alias` AS `alias`, `page`.`server_uuid` AS `server_uuid` FROM page where notebook_id = ? AND alias = ? COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, notebookId);
    _argIndex = 2;
    if (pageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pageName);
    }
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
      final List<Page> _result = new ArrayList<Page>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Page _item;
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
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getPageNameWithNumbering(final String pageNameDuplicate) {
    // Largest number in the last three characters among aliases that start with the given name
    // and are four characters longer than it; 0 when there is none.
    final String _sql = "SELECT cast(substr(alias , length( alias )-2, 3) as int) as last_number FROM page WHERE alias  like ? || '%' AND (length(?) = length(alias) - 4) order by cast(substr(alias , length( alias ) - 2, 3) as int) DESC limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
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
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // The query yields either one row or none; no row maps to 0, so callers cannot tell "no
      // match" from a tail that reads as 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
