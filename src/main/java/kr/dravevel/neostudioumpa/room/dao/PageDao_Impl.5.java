package kr.dravevel.neostudioumpa.room.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

import kr.dravevel.neostudioumpa.room.data.PageWithStrokes;
import kr.dravevel.neostudioumpa.room.entity.Page;

/**
 * Room implementation of the page DAO. The query methods run a page query and map the rows,
 * with their tag and voice memo counts, into PageWithStrokes.
 */
public final class PageDao_Impl extends PageDao {
  private final RoomDatabase __db;

  /**
   * Returns the pages of one notebook that hold strokes, with their tag and voice memo counts. It
   * runs synchronously on the calling thread and returns a plain List.
   */
  @Override
  public List<PageWithStrokes> getAllPagesExceptEmptyPageNonLiveData(final long notebook_id) {
    // GROUP BY page.id keeps one row per page. The tag and voice memo counts are correlated
    // subqueries rather than joins, so a page with many tags or memos is not repeated. The strokes
    // subquery keeps only pages with at least one stroke. Rows come newest date_edit first.
    final String _sql = "SELECT `page`.`id` AS `id`, `page`.`page_number` AS `page_number`, `page`.`ordering` AS `ordering`, `page`.`show_status` AS `show_status`, `page`.`date_created` AS `date_created`, `page`.`date_copy` AS `date_copy`, `page`.`date_edit` AS `date_edit`, `page`.`date_di_update` AS `date_di_update`, `page`.`date_autosave_update` AS `date_autosave_update`, `page`.`date_autosave_google_update` AS `date_autosave_google_update`, `page`.`notebook_type` AS `notebook_type`, `page`.`notebook_id` AS `notebook_id`, `page`.`ref_page_id` AS `ref_page_id`, `page`.`is_favorite` AS `is_favorite`, `page`.`alias` AS `alias`, `page`.`server_uuid` AS `server_uuid`" 
                                         + " , (select count(*) from page_tag_map where page_tag_map.page_id=page.id) as tag_count"
                                         + " , (select count(*) from voice_memo_page_map where voice_memo_page_map.page_id=page.id) as voice_memo_count"
                                         + " FROM page WHERE page.notebook_id = ? AND (SELECT count(*) FROM strokes WHERE strokes.page_id = page.id) > 0 GROUP BY page.id ORDER BY page.date_edit DESC";
    // The argument count passed to acquire must equal the number of ? placeholders in the SQL,
    // which is one here.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bind indexes are 1-based and refer to the single notebook_id placeholder.
    _statement.bindLong(_argIndex, notebook_id);
    // This blocking query must not run inside a suspending transaction. Room throws here instead
    // of letting the two conflict.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is returned as is, not copied into memory first. null means the query
    // cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each name looked up here must match an AS alias in the SQL above. Renaming an alias on
      // only one side makes getColumnIndexOrThrow throw before any row is read.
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
      final int _cursorIndexOfTagCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_count");
      final int _cursorIndexOfVoiceMemoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_memo_count");
      // The list is presized to the row count. A notebook with no stroked pages gives an empty
      // list, never null.
      final List<PageWithStrokes> _result = new ArrayList<PageWithStrokes>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Page _item;
        // A Page is left null only when all sixteen page columns are NULL on the row. If just some
        // are NULL, the Page is still built and those columns are read with getInt, getLong or
        // getString, so callers cannot tell a NULL from a stored value.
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
          // is_favorite is stored as an integer, and any nonzero value reads as true. For example,
          // 1 or 2 give true and 0 gives false.
          _item.is_favorite = _tmp != 0;
          // alias and server_uuid may come back null when their columns are NULL.
          _item.alias = _cursor.getString(_cursorIndexOfAlias);
          _item.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
        }  else  {
          _item = null;
        }
        final PageWithStrokes _item_1;
        _item_1 = new PageWithStrokes();
        // The counts are read even when the Page is null. count(*) never yields NULL, so a page
        // with no mapped tags or memos gets 0 rather than a missing value.
        _item_1.tag_count = _cursor.getInt(_cursorIndexOfTagCount);
        _item_1.voice_memo_count = _cursor.getInt(_cursorIndexOfVoiceMemoCount);
        _item_1.page = _item;
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every page with show_status 1 across all notebooks, with the same counts and the same
   * newest-edit-first order.
   */
  @Override
  public List<PageWithStrokes> getAllShowingPagesNonLiveData() {
    // Unlike the other two queries, this one has no notebook filter and no strokes filter. Pages
    // without strokes are included as long as show_status is 1.
    final String _sql = "SELECT `page`.`id` AS `id`, `page`.`page_number` AS `page_number`, `page`.`ordering` AS `ordering`, `page`.`show_status` AS `show_status`, `page`.`date_created` AS `date_created`, `page`.`date_copy` AS `date_copy`, `page`.`date_edit` AS `date_edit`, `page`.`date_di_update` AS `date_di_update`, `page`.`date_autosave_update` AS `date_autosave_update`, `page`.`date_autosave_google_update` AS `date_autosave_google_update`, `page`.`notebook_type` AS `notebook_type`, `page`.`notebook_id` AS `notebook_id`, `page`.`ref_page_id` AS `ref_page_id`, `page`.`is_favorite` AS `is_favorite`, `page`.`alias` AS `alias`, `page`.`server_uuid` AS `server_uuid`" 
                                         + " , (select count(*) from page_tag_map where page_tag_map.page_id=page.id) as tag_count"
                                         + " , (select count(*) from voice_memo_page_map where voice_memo_page_map.page_id=page.id) as voice_memo_count"
                                         + " FROM page WHERE show_status = 1 GROUP BY page.id ORDER BY page.date_edit DESC";
    // The query has no placeholders, so zero arguments are declared and nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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
      final int _cursorIndexOfTagCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_count");
      final int _cursorIndexOfVoiceMemoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_memo_count");
      final List<PageWithStrokes> _result = new ArrayList<PageWithStrokes>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Page _item;
        // As above, the Page is null only if every page column is NULL.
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
        // Counts are attached even when the Page is null, and they read 0 when there are no
        // mappings.
        _item_1.tag_count = _cursor.getInt(_cursorIndexOfTagCount);
        _item_1.voice_memo_count = _cursor.getInt(_cursorIndexOfVoiceMemoCount);
        _item_1.page = _item;
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns pages of one notebook with show_status 1, whether or not they have strokes, newest
   * edit first.
   */
  @Override
  public List<PageWithStrokes> getAllPagesWithShowStatusNonLiveData(final long notebook_id) {
    // The notebook filter is the only bound value. The show_status value is written into the SQL.
    final String _sql = "SELECT `page`.`id` AS `id`, `page`.`page_number` AS `page_number`, `page`.`ordering` AS `ordering`, `page`.`show_status` AS `show_status`, `page`.`date_created` AS `date_created`, `page`.`date_copy` AS `date_copy`, `page`.`date_edit` AS `date_edit`, `page`.`date_di_update` AS `date_di_update`, `page`.`date_autosave_update` AS `date_autosave_update`, `page`.`date_autosave_google_update` AS `date_autosave_google_update`, `page`.`notebook_type` AS `notebook_type`, `page`.`notebook_id` AS `notebook_id`, `page`.`ref_page_id` AS `ref_page_id`, `page`.`is_favorite` AS `is_favorite`, `page`.`alias` AS `alias`, `page`.`server_uuid` AS `server_uuid`" 
                                         + " , (select count(*) from page_tag_map where page_tag_map.page_id=page.id) as tag_count"
                                         + " , (select count(*) from voice_memo_page_map where voice_memo_page_map.page_id=page.id) as voice_memo_count"
                                         + " FROM page WHERE page.notebook_id = ? AND show_status = 1 GROUP BY page.id ORDER BY page.date_edit DESC";
    // The single declared argument matches the one ? in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, notebook_id);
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
      final int _cursorIndexOfTagCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_count");
      final int _cursorIndexOfVoiceMemoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_memo_count");
      final List<PageWithStrokes> _result = new ArrayList<PageWithStrokes>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Page _item;
        // The Page is null only if every page column is NULL. Partly NULL rows still produce a
        // Page.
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
          // Any nonzero stored value reads as a favorite.
          _item.is_favorite = _tmp != 0;
          _item.alias = _cursor.getString(_cursorIndexOfAlias);
          _item.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
        }  else  {
          _item = null;
        }
        final PageWithStrokes _item_1;
        _item_1 = new PageWithStrokes();
        _item_1.tag_count = _cursor.getInt(_cursorIndexOfTagCount);
        _item_1.voice_memo_count = _cursor.getInt(_cursorIndexOfVoiceMemoCount);
        _item_1.page = _item;
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released on both the return path and the exception
      // path.
      _cursor.close();
      _statement.release();
    }
  }
}
