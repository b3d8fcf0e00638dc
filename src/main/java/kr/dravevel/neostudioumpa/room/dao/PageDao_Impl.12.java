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
 * Room implementation of PageDao. Each method binds its arguments, runs one read query and maps
 * rows into Page or PageWithStrokes objects.
 */
public final class PageDao_Impl extends PageDao {
  /**
   * Database that every query here runs against.
   */
  private final RoomDatabase __db;

  @Override
  public List<PageWithStrokes> getPagesSortByModifiedTime(long notebookId) {
    // notebook_name comes from a correlated subquery and is null when no NoteBook row matches.
    // tag_count and voice_memo_count count map rows and are 0 when there are none. Rows are newest
    // edit first, and pages with equal date_edit come back in no fixed order.
    final String _sql = "SELECT `page`.`id` AS `id`, `page`.`page_number` AS `page_number`, `page`.`ordering` AS `ordering`, `page`.`show_status` AS `show_status`, `page`.`date_created` AS `date_created`, `page`.`date_copy` AS `date_copy`, `page`.`date_edit` AS `date_edit`, `page`.`date_di_update` AS `date_di_update`, `page`.`date_autosave_update` AS `date_autosave_update`, `page`.`date_autosave_google_update` AS `date_autosave_google_update`, `page`.`notebook_type` AS `notebook_type`, `page`.`notebook_id` AS `notebook_id`, `page`.`ref_page_id` AS `ref_page_id`, `page`.`is_favorite` AS `is_favorite`, `page`.`alias` AS `alias`, `page`.`server_uuid` AS `server_uuid`, (SELECT NoteBook.name FROM NoteBook where page.notebook_id = NoteBook.id) as notebook_name, (select count(*) from page_tag_map where page_tag_map.page_id=page.id) as tag_count , (select count(*) from voice_memo_page_map where voice_memo_page_map.page_id=page.id) as voice_memo_count FROM page WHERE page.notebook_id = ? GROUP BY page.id ORDER BY page.date_edit DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, notebookId);
    // This is a blocking read. Room's check fails if the calling thread is inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // The result is not copied into a detached cursor, and no cancellation signal is passed, so
    // the query runs to completion.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved once by column alias and reused for every row. Each lookup throws if
      // the alias is absent, so renaming an alias in the SQL must be matched here.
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
      // These three extra columns belong to the holder, not to Page, so they are excluded from the
      // all-null check below.
      final int _cursorIndexOfNotebookName = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_name");
      final int _cursorIndexOfTagCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_count");
      final int _cursorIndexOfVoiceMemoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_memo_count");
      // The list is presized to the row count. An empty result gives an empty list, never null.
      final List<PageWithStrokes> _result = new ArrayList<PageWithStrokes>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Page _pojo;
        // The embedded Page becomes null only when all sixteen page columns are null. If any one
        // is present, a Page is built, and each remaining null numeric column reads as 0 while
        // each null text column reads as null.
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
          // is_favorite is stored as an integer, and any non-zero value reads as true.
          _pojo.is_favorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
          _pojo.alias = _cursor.getString(_cursorIndexOfAlias);
          _pojo.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
        } else  {
          _pojo = null;
        }
        final PageWithStrokes _item;
        _item = new PageWithStrokes();
        _item.notebook_name = _cursor.getString(_cursorIndexOfNotebookName);
        _item.tag_count = _cursor.getInt(_cursorIndexOfTagCount);
        _item.voice_memo_count = _cursor.getInt(_cursorIndexOfVoiceMemoCount);
        // page may be null here (see the all-null check above), so readers of this list must
        // handle a missing page.
        _item.page = _pojo;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PageWithStrokes getPageLastModifiedTime(long notebookId) {
    // This is the same query as the list variant with LIMIT 1, so it yields the single most
    // recently edited page of the notebook.
    final String _sql = "SELECT `page`.`id` AS `id`, `page`.`page_number` AS `page_number`, `page`.`ordering` AS `ordering`, `page`.`show_status` AS `show_status`, `page`.`date_created` AS `date_created`, `page`.`date_copy` AS `date_copy`, `page`.`date_edit` AS `date_edit`, `page`.`date_di_update` AS `date_di_update`, `page`.`date_autosave_update` AS `date_autosave_update`, `page`.`date_autosave_google_update` AS `date_autosave_google_update`, `page`.`notebook_type` AS `notebook_type`, `page`.`notebook_id` AS `notebook_id`, `page`.`ref_page_id` AS `ref_page_id`, `page`.`is_favorite` AS `is_favorite`, `page`.`alias` AS `alias`, `page`.`server_uuid` AS `server_uuid`, (SELECT NoteBook.name FROM NoteBook where page.notebook_id = NoteBook.id) as notebook_name, (select count(*) from page_tag_map where page_tag_map.page_id=page.id) as tag_count , (select count(*) from voice_memo_page_map where voice_memo_page_map.page_id=page.id) as voice_memo_count FROM page WHERE page.notebook_id = ? GROUP BY page.id ORDER BY page.date_edit DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, notebookId);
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
      final PageWithStrokes _result;
      // moveToFirst fails when the notebook has no pages, and the method then returns null instead
      // of an empty holder.
      if(_cursor.moveToFirst()) {
        final Page _pojo;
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
        _result.notebook_name = _cursor.getString(_cursorIndexOfNotebookName);
        _result.tag_count = _cursor.getInt(_cursorIndexOfTagCount);
        _result.voice_memo_count = _cursor.getInt(_cursorIndexOfVoiceMemoCount);
        _result.page = _pojo;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the notebook's pages that hold at least one stroke inside the given time window,
   * newest edit first.
   */
  @Override
  public List<Page> getPagesIncludeStrokesByTime(long notebookId, long startTime, long endTime) {
    // Because the time filter sits in the LEFT JOIN's ON clause rather than in WHERE, a stroke
    // outside the window yields a null strokes.id. COUNT ignores nulls, so HAVING
    // COUNT(strokes.id) > 0 keeps only pages with at least one stroke lying wholly inside the
    // window, both bounds inclusive. For example, with startTime 100 and endTime 200, a stroke
    // from 120 to 180 counts, but one from 90 to 150 does not.
    final String _sql = "SELECT `page`.`id`, `page`.`page_number`, `page`.`ordering`, `page`.`show_status`, `page`.`date_created`, `page`.`date_copy`, `page`.`date_edit`, `page`.`date_di_update`, `page`.`date_autosave_update`, `page`.`date_autosave_google_update`, `page`.`notebook_type`, `page`.`notebook_id`, `page`.`ref_page_id`, `page`.`is_favorite`, `page`.`alias`, `page`.`server_uuid` FROM page LEFT OUTER JOIN strokes on (page.id= strokes.page_id AND strokes.start_time >= ? AND strokes.end_time <= ?) where page.notebook_id =? GROUP BY page.id HAVING COUNT(strokes.id) > 0 ORDER BY page.date_edit DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Placeholders are numbered in the order they appear in the SQL. The two ON-clause times come
    // before the WHERE notebook id, so startTime is 1, endTime is 2 and notebookId is 3.
    // Reordering the conditions means renumbering these binds.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 3;
    _statement.bindLong(_argIndex, notebookId);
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
      // Unlike the holder queries, every row here is a real page row, so a Page is always built
      // without an all-null check.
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
        _item.is_favorite = _cursor.getInt(_cursorIndexOfIsFavorite) != 0;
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
}
