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
 * Room implementation of PageDao: runs page queries against the database and returns
 * live or plain lists of pages.
 */
public final class PageDao_Impl extends PageDao {
  private final RoomDatabase __db;

/**
 * Returns one entry per page carrying the tag, each with its notebook name and its counts of tags
 * and voice memos. The LiveData re-runs the query whenever a watched table changes. If no page has
 * the tag, the result is an empty list, never null.
 */
@Override
  public LiveData<List<PageWithStrokes>> getTagPageList(final long tag_id) {
    // The comma join with ON acts as an inner join, so only pages with a row for this tag come
    // back. GROUP BY page.id collapses duplicate mapping rows, so a page mapped twice to the same
    // tag still appears once. tag_count counts every tag on the page, not just this one. For
    // example, a page with tags 3, 5 and 9 queried with tag 5 gives tag_count 3. Newest date_edit
    // comes first.
    final String _sql = "SELECT `page`.`id` AS `id`, `page`.`page_number` AS `page_number`, `page`.`ordering` AS `ordering`, `page`.`show_status` AS `show_status`, `page`.`date_created` AS `date_created`, `page`.`date_copy` AS `date_copy`, `page`.`date_edit` AS `date_edit`, `page`.`date_di_update` AS `date_di_update`, `page`.`date_autosave_update` AS `date_autosave_update`, `page`.`date_autosave_google_update` AS `date_autosave_google_update`, `page`.`notebook_type` AS `notebook_type`, `page`.`notebook_id` AS `notebook_id`, `page`.`ref_page_id` AS `ref_page_id`, `page`.`is_favorite` AS `is_favorite`, `page`.`alias` AS `alias`, `page`.`server_uuid` AS `server_uuid`, (SELECT notebook.name FROM notebook where page.notebook_id = notebook.id) as notebook_name, (select count(*) from page_tag_map where page_tag_map.page_id=page.id) as tag_count , (select count(*) from voice_memo_page_map where voice_memo_page_map.page_id=page.id) as voice_memo_count FROM page, page_tag_map ON page.id = page_tag_map.page_id WHERE page_tag_map.tag_id = ? GROUP BY page.id ORDER BY page.date_edit DESC";
    // The argument count must equal the number of ? placeholders in the SQL; here there is one.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tag_id);
    // These are the tables the query reads, including those in the subqueries. A table left out of
    // this list would not trigger a refresh, and its names or counts would go stale. The false
    // flag means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"notebook","page_tag_map","voice_memo_page_map","page"}, false, new Callable<List<PageWithStrokes>>() {
      @Override
      public List<PageWithStrokes> call() throws Exception {
        // This runs on every refresh and reuses the same bound statement. For that reason the
        // statement is released in finalize rather than after each query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each name must match an alias in the SQL, or the lookup throws instead of returning
          // -1.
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
            final Page _tmpPage;
            final boolean _tmp;
            // The page is left null only when every page column is NULL. The row is still added
            // below with its name and counts, so callers must handle a null page. A partly NULL
            // row still builds a page, with NULL numbers read as 0.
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
              // SQLite stores the flag as an integer. Any non-zero value reads as true, so both 1
              // and 2 give true, and only 0 gives false.
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
              _tmp = _tmp_1 != 0;
              _tmpPage.is_favorite = _tmp;
              // These string columns may be NULL and then come back as null.
              _tmpPage.alias = _cursor.getString(_cursorIndexOfAlias);
              _tmpPage.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
            } else  {
              _tmpPage = null;
            }
            final PageWithStrokes _item = new PageWithStrokes();
            _item.notebook_name = _cursor.getString(_cursorIndexOfNotebookName);
            // Both counts come from count(*), which yields 0, not NULL, when nothing matches.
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

      // The statement is shared by all runs of this query, so it is returned to the pool only once
      // the callable is no longer reachable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns a live list of all pages in one notebook, ordered by page_number ascending. It
   * refreshes only when the page table changes. A notebook with no pages gives an empty list.
   */
  @Override
  public LiveData<List<Page>> getPages(final long notebook_id) {
    final String _sql = "SELECT `page`.`id` AS `id`, `page`.`page_number` AS `page_number`, `page`.`ordering` AS `ordering`, `page`.`show_status` AS `show_status`, `page`.`date_created` AS `date_created`, `page`.`date_copy` AS `date_copy`, `page`.`date_edit` AS `date_edit`, `page`.`date_di_update` AS `date_di_update`, `page`.`date_autosave_update` AS `date_autosave_update`, `page`.`date_autosave_google_update` AS `date_autosave_google_update`, `page`.`notebook_type` AS `notebook_type`, `page`.`notebook_id` AS `notebook_id`, `page`.`ref_page_id` AS `ref_page_id`, `page`.`is_favorite` AS `is_favorite`, `page`.`alias` AS `alias`, `page`.`server_uuid` AS `server_uuid` FROM page WHERE notebook_id = ? ORDER BY page_number";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, notebook_id);
    // Only page is watched because this query reads no other table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"page"}, false, new Callable<List<Page>>() {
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
            // Any non-zero stored value maps to true.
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
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs a blocking, one-off read of a notebook's pages ordered by page_number, with no live
   * updates. It returns an empty list when nothing matches and must not be called from the main
   * thread unless the database allows it.
   */
  @Override
  public List<Page> getPageList(final long notebook_id) {
    final String _sql = "SELECT `page`.`id` AS `id`, `page`.`page_number` AS `page_number`, `page`.`ordering` AS `ordering`, `page`.`show_status` AS `show_status`, `page`.`date_created` AS `date_created`, `page`.`date_copy` AS `date_copy`, `page`.`date_edit` AS `date_edit`, `page`.`date_di_update` AS `date_di_update`, `page`.`date_autosave_update` AS `date_autosave_update`, `page`.`date_autosave_google_update` AS `date_autosave_google_update`, `page`.`notebook_type` AS `notebook_type`, `page`.`notebook_id` AS `notebook_id`, `page`.`ref_page_id` AS `ref_page_id`, `page`.`is_favorite` AS `is_favorite`, `page`.`alias` AS `alias`, `page`.`server_uuid` AS `server_uuid` FROM page WHERE notebook_id = ? ORDER BY page_number";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, notebook_id);
    // This throws if the caller is inside a suspending transaction. A blocking query there could
    // run outside that transaction's connection.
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
      // The list is sized from the row count, so it is not resized while rows are added.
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
      // Unlike the live queries, the statement is used once. It is returned to the pool right
      // after the cursor closes, even if reading a row threw.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same as the one-argument version, but only pages whose show_status equals the given value are
   * returned. The query still reads the whole notebook's pages ordered by page_number.
   */
  @Override
  public List<Page> getPageList(final long notebook_id, final int show_status) {
    final String _sql = "SELECT `page`.`id` AS `id`, `page`.`page_number` AS `page_number`, `page`.`ordering` AS `ordering`, `page`.`show_status` AS `show_status`, `page`.`date_created` AS `date_created`, `page`.`date_copy` AS `date_copy`, `page`.`date_edit` AS `date_edit`, `page`.`date_di_update` AS `date_di_update`, `page`.`date_autosave_update` AS `date_autosave_update`, `page`.`date_autosave_google_update` AS `date_autosave_google_update`, `page`.`notebook_type` AS `notebook_type`, `page`.`notebook_id` AS `notebook_id`, `page`.`ref_page_id` AS `ref_page_id`, `page`.`is_favorite` AS `is_favorite`, `page`.`alias` AS `alias`, `page`.`server_uuid` AS `server_uuid` FROM page WHERE notebook_id = ? AND show_status = ? ORDER BY page_number";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, notebook_id);
    // The indexes follow the order of the ? placeholders. notebook_id is bound first and
    // show_status second, and swapping them would filter on the wrong columns.
    _argIndex = 2;
    _statement.bindLong(_argIndex, show_status);
    // This guards against blocking reads inside a suspending transaction, as in the notebook-only
    // overload.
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
      // The statement is released here because nothing else holds it after this call returns.
      _statement.release();
    }
  }
}
