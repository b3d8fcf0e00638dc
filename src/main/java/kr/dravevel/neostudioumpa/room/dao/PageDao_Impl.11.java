package kr.dravevel.neostudioumpa.room.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import kr.dravevel.neostudioumpa.room.data.PageWithStrokes;
import kr.dravevel.neostudioumpa.room.entity.Page;

/**
 * Room DAO for the page table. Each query builds its SQL, binds arguments starting at index 1, and
 * maps cursor rows onto Page or PageWithStrokes by column name.
 */
public final class PageDao_Impl extends PageDao {
  private final RoomDatabase __db;

  /**
   * Loads each page whose id is in page_ids, together with its notebook name, tag count and voice
   * memo count.
   */
  @Override
  public List<PageWithStrokes> getPageListInCustom(final List<Long> page_ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("page.*");
    // Each extra column is a correlated scalar subquery run for every page row. notebook_name is
    // NULL when no NoteBook has the page's notebook_id, and both counts are 0 when no map rows
    // refer to the page.
    _stringBuilder.append(", (SELECT NoteBook.name FROM NoteBook where page.notebook_id = NoteBook.id) as notebook_name, (select count(*) from page_tag_map where page_tag_map.page_id=page.id) as tag_count , (select count(*) from voice_memo_page_map where voice_memo_page_map.page_id=page.id) as voice_memo_count");
    _stringBuilder.append(" FROM page");
    _stringBuilder.append(" WHERE page.id in (");
    final int _inputSize = page_ids.size();
    // Adds one comma-separated "?" per id; for example, three ids give "?,?,?". This count must
    // stay equal to the number of values bound below.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // A page is matched at most once through IN, even if its id repeats in page_ids. Grouping by
    // id keeps one row per page, and the per-row subqueries make the counts the same either way.
    _stringBuilder.append(" GROUP BY page.id");
    // Results come back newest edit first, not in the order of page_ids. Ids with no page row are
    // simply absent, so the list can be shorter than the input.
    _stringBuilder.append(" ORDER BY page.date_edit DESC");
    final String _sql = _stringBuilder.toString();
    // No fixed arguments come before the ids, so the count is just the list size.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Bind indexes are 1-based and follow the order of the placeholders.
    int _argIndex = 1;
    for (Long _item : page_ids) {
      // A null id is bound as SQL NULL, which never equals anything under IN, so it matches no
      // page.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Fails fast when this thread is inside a suspending Room transaction, where this blocking
    // query must not run.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first; null means no cancellation signal is
    // used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // This throws when a column name is missing from the cursor, so renaming a column or alias
      // in the SQL above breaks the mapping here.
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
      // The list is sized to the row count, so it does not grow while filling.
      final List<PageWithStrokes> _result = new ArrayList<PageWithStrokes>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Page _tmpPage;
        final long _tmpId;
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
        // The flag is stored as an integer, and any nonzero value reads as true.
        _tmpIs_favorite = _tmp != 0;
        final String _tmpAlias;
        _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
        final String _tmpServer_uuid;
        _tmpServer_uuid = _cursor.getString(_cursorIndexOfServerUuid);
        // The Page stays null only when all sixteen page columns are NULL. If any one column is
        // non-null, a Page is built, and it also takes the values read above for columns that were
        // NULL.
        if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPageNumber) && _cursor.isNull(_cursorIndexOfOrdering) && _cursor.isNull(_cursorIndexOfShowStatus) && _cursor.isNull(_cursorIndexOfDateCreated) && _cursor.isNull(_cursorIndexOfDateCopy) && _cursor.isNull(_cursorIndexOfDateEdit) && _cursor.isNull(_cursorIndexOfDateDiUpdate) && _cursor.isNull(_cursorIndexOfDateAutosaveUpdate) && _cursor.isNull(_cursorIndexOfDateAutosaveGoogleUpdate) && _cursor.isNull(_cursorIndexOfNotebookType) && _cursor.isNull(_cursorIndexOfNotebookId) && _cursor.isNull(_cursorIndexOfRefPageId) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfAlias) && _cursor.isNull(_cursorIndexOfServerUuid)) {
          _tmpPage = null;
        } else {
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
        _tmpNotebook_name = _cursor.getString(_cursorIndexOfNotebookName);
        final int _tmpTag_count;
        _tmpTag_count = _cursor.getInt(_cursorIndexOfTagCount);

        final int _tmpVoiceMemo_count;
        _tmpVoiceMemo_count = _cursor.getInt(_cursorIndexOfVoiceMemoCount);
        _item_1.notebook_name = _tmpNotebook_name;
        _item_1.tag_count = _tmpTag_count;

        _item_1.voice_memo_count = _tmpVoiceMemo_count;
        // The page can be null under the all-null rule above, so users of the list must allow a
        // PageWithStrokes without a Page.
        _item_1.page = _tmpPage;
        _result.add(_item_1);
      }
      // Every exit path, including an exception during mapping, goes through the finally block
      // below.
      return _result;
    } finally {
      // The cursor is closed before the statement is released. The statement goes back to Room's
      // shared pool and must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Page getPage(final long notebook_id, final int page_number) {
    final String _sql = "SELECT `page`.`id` AS `id`, `page`.`page_number` AS `page_number`, `page`.`ordering` AS `ordering`, `page`.`show_status` AS `show_status`, `page`.`date_created` AS `date_created`, `page`.`date_copy` AS `date_copy`, `page`.`date_edit` AS `date_edit`, `page`.`date_di_update` AS `date_di_update`, `page`.`date_autosave_update` AS `date_autosave_update`, `page`.`date_autosave_google_update` AS `date_autosave_google_update`, `page`.`notebook_type` AS `notebook_type`, `page`.`notebook_id` AS `notebook_id`, `page`.`ref_page_id` AS `ref_page_id`, `page`.`is_favorite` AS `is_favorite`, `page`.`alias` AS `alias`, `page`.`server_uuid` AS `server_uuid` FROM page WHERE notebook_id = ? AND page_number = ? limit 1";
    // Two arguments: notebook_id at index 1 and page_number at index 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, notebook_id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, page_number);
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
      final Page _result;
      // No row means no such page, and the method returns null rather than throwing.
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
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }



  @Override
  public Page[] getPages(final long notebook_id, final int... page_numbers) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM page WHERE notebook_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND page_number in (");
    final int _inputSize = page_numbers.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    // One slot for notebook_id plus one per page number.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, notebook_id);
    // Page numbers start at index 2 because index 1 holds notebook_id.
    _argIndex = 2;
    for (int _item : page_numbers) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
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
      // The array length equals the row count, so there are no empty slots. It can be shorter than
      // page_numbers when some pages do not exist, and rows come back in no guaranteed order.
      final Page[] _result = new Page[_cursor.getCount()];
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
        _result[_index] = _item_1;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }



  @Override
  public List<PageWithStrokes> getPagesInRange(final long startDate, final long endDate) {
    // There is no ORDER BY here, unlike the list-by-id query, so callers get no ordering
    // guarantee.
    final String _sql = "SELECT `page`.`id` AS `id`, `page`.`page_number` AS `page_number`, `page`.`ordering` AS `ordering`, `page`.`show_status` AS `show_status`, `page`.`date_created` AS `date_created`, `page`.`date_copy` AS `date_copy`, `page`.`date_edit` AS `date_edit`, `page`.`date_di_update` AS `date_di_update`, `page`.`date_autosave_update` AS `date_autosave_update`, `page`.`date_autosave_google_update` AS `date_autosave_google_update`, `page`.`notebook_type` AS `notebook_type`, `page`.`notebook_id` AS `notebook_id`, `page`.`ref_page_id` AS `ref_page_id`, `page`.`is_favorite` AS `is_favorite`, `page`.`alias` AS `alias`, `page`.`server_uuid` AS `server_uuid`, (SELECT NoteBook.name FROM NoteBook where page.notebook_id = NoteBook.id) as notebook_name, (select count(*) from page_tag_map where page_tag_map.page_id=page.id) as tag_count , (select count(*) from voice_memo_page_map where voice_memo_page_map.page_id=page.id) as voice_memo_count FROM page WHERE date_edit >= ? AND page.date_edit <= ? and show_status = 1 GROUP BY page.id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startDate);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endDate);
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
        final Page _tmpPage;
        final long _tmpId;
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
        // The rule is the same as in the list-by-id query: the Page is null only when all sixteen
        // page columns are NULL.
        if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPageNumber) && _cursor.isNull(_cursorIndexOfOrdering) && _cursor.isNull(_cursorIndexOfShowStatus) && _cursor.isNull(_cursorIndexOfDateCreated) && _cursor.isNull(_cursorIndexOfDateCopy) && _cursor.isNull(_cursorIndexOfDateEdit) && _cursor.isNull(_cursorIndexOfDateDiUpdate) && _cursor.isNull(_cursorIndexOfDateAutosaveUpdate) && _cursor.isNull(_cursorIndexOfDateAutosaveGoogleUpdate) && _cursor.isNull(_cursorIndexOfNotebookType) && _cursor.isNull(_cursorIndexOfNotebookId) && _cursor.isNull(_cursorIndexOfRefPageId) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfAlias) && _cursor.isNull(_cursorIndexOfServerUuid)) {
          _tmpPage = null;
        } else {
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
        _tmpNotebook_name = _cursor.getString(_cursorIndexOfNotebookName);
        final int _tmpTag_count;
        _tmpTag_count = _cursor.getInt(_cursorIndexOfTagCount);

        final int _tmpVoiceMemoCount;
        _tmpVoiceMemoCount = _cursor.getInt(_cursorIndexOfVoiceMemoCount);
        _item_1.notebook_name = _tmpNotebook_name;
        _item_1.tag_count = _tmpTag_count;

        _item_1.voice_memo_count = _tmpVoiceMemoCount;

        _item_1.page = _tmpPage;
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


}
