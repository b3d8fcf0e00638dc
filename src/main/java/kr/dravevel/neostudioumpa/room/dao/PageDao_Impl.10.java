package kr.dravevel.neostudioumpa.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kr.dravevel.neostudioumpa.room.data.PageWithStrokes;
import kr.dravevel.neostudioumpa.room.entity.Page;

/**
 * Implements PageDao's page queries on the Room database; each method returns LiveData that reruns
 * its query whenever one of the tables it observes is written.
 */
public final class PageDao_Impl extends PageDao {
  private final RoomDatabase __db;

  @Override
  public LiveData<List<PageWithStrokes>> getPagesByContents(String keyword) {
    // The LIKE test on page_contents.contents in the WHERE clause drops pages with no contents
    // row, even though the join is a left outer join, because NULL LIKE is never true. The keyword
    // is spliced between % signs, so any % or _ inside it also acts as a wildcard. NOCASE folds
    // ASCII letters only. GROUP BY page.id keeps one row per page when several contents rows
    // match, and only pages with show_status 1 are returned, newest edit first.
    final String _sql = "SELECT `page`.`id` AS `id`, `page`.`page_number` AS `page_number`, `page`.`ordering` AS `ordering`, `page`.`show_status` AS `show_status`, `page`.`date_created` AS `date_created`, `page`.`date_copy` AS `date_copy`, `page`.`date_edit` AS `date_edit`, `page`.`date_di_update` AS `date_di_update`, `page`.`date_autosave_update` AS `date_autosave_update`, `page`.`date_autosave_google_update` AS `date_autosave_google_update`, `page`.`notebook_type` AS `notebook_type`, `page`.`notebook_id` AS `notebook_id`, `page`.`ref_page_id` AS `ref_page_id`, `page`.`is_favorite` AS `is_favorite`, `page`.`alias` AS `alias`, `page`.`server_uuid` AS `server_uuid`, page_contents.contents ,(SELECT NoteBook.name FROM NoteBook WHERE page.notebook_id = NoteBook.id) as notebook_name, (select count(*) from page_tag_map where page_tag_map.page_id=page.id) as tag_count , (select count(*) from voice_memo_page_map where voice_memo_page_map.page_id=page.id) as voice_memo_count FROM page LEFT OUTER JOIN page_contents ON page.id = page_contents.page_id WHERE page.show_status = 1 AND page_contents.contents LIKE '%' || ? || '%' COLLATE NOCASE GROUP BY page.id ORDER BY page.date_edit DESC ";
    // One argument slot is reserved for the keyword; slot indexes start at 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null keyword is bound as NULL, which makes the LIKE test null for every row, so the list
    // comes back empty.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    // These table names must cover every table the query reads, including those in subqueries. A
    // table missing from this list would not refresh the LiveData when it changes.
    return __db.getInvalidationTracker().createLiveData(new String[]{"NoteBook","page_tag_map","voice_memo_page_map","page","page_contents"}, false, new Callable<List<PageWithStrokes>>() {
      @Override
      public List<PageWithStrokes> call() throws Exception {
        // The same bound statement is queried again on every invalidation, and the cursor is
        // closed in finally even when a column lookup throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow fails if an alias in the SQL is renamed without changing the
          // name here.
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
          final int _cursorIndexOfContents = CursorUtil.getColumnIndexOrThrow(_cursor, "contents");
          final int _cursorIndexOfNotebookName = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_name");
          final int _cursorIndexOfTagCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_count");
          final int _cursorIndexOfVoiceMemoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_memo_count");
          // The list is sized to the row count up front; an empty result returns an empty list,
          // never null.
          final List<PageWithStrokes> _result = new ArrayList<PageWithStrokes>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Page _item;
            // The page is left null only when all sixteen page columns are null. If any one of
            // them has a value, a Page is built, and the remaining null numeric columns read as 0
            // on Android's SQLite cursor while null strings stay null.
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
              // is_favorite is stored as an integer; any nonzero value reads as true.
              _item.is_favorite = _tmp != 0;
              _item.alias = _cursor.getString(_cursorIndexOfAlias);
              _item.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
            }
            final PageWithStrokes _item_1 = new PageWithStrokes();
            // contents may be null if the matched contents row holds NULL.
            _item_1.contents = _cursor.getString(_cursorIndexOfContents);
            _item_1.notebook_name = _cursor.getString(_cursorIndexOfNotebookName);
            // The counts come from correlated subqueries, so a page with no tags or voice memos
            // gets 0 rather than null.
            _item_1.tag_count = _cursor.getInt(_cursorIndexOfTagCount);
            _item_1.voice_memo_count = _cursor.getInt(_cursorIndexOfVoiceMemoCount);
            _item_1.page = _item;
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is kept for as long as the callable lives so reruns can reuse its bindings.
      // It goes back to the pool only when the callable is finalized, not after each query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<PageWithStrokes>> getPageListInNotebook(long id) {
    // The comma join with ON is an inner join, so pages whose notebook_id has no NoteBook row are
    // left out. Hidden pages are not filtered here. In a notebook of type 0 pages sort by alias;
    // otherwise they sort by page_number. Only one notebook is queried, so a single sort key
    // applies per call.
    final String _sql = "SELECT `page`.`id` AS `id`, `page`.`page_number` AS `page_number`, `page`.`ordering` AS `ordering`, `page`.`show_status` AS `show_status`, `page`.`date_created` AS `date_created`, `page`.`date_copy` AS `date_copy`, `page`.`date_edit` AS `date_edit`, `page`.`date_di_update` AS `date_di_update`, `page`.`date_autosave_update` AS `date_autosave_update`, `page`.`date_autosave_google_update` AS `date_autosave_google_update`, `page`.`notebook_type` AS `notebook_type`, `page`.`notebook_id` AS `notebook_id`, `page`.`ref_page_id` AS `ref_page_id`, `page`.`is_favorite` AS `is_favorite`, `page`.`alias` AS `alias`, `page`.`server_uuid` AS `server_uuid`, NoteBook.name as notebook_name, (SELECT count(*) from page_tag_map where page_tag_map.page_id=page.id) as tag_count, (SELECT count(*) from voice_memo_page_map where voice_memo_page_map.page_id=page.id) as voice_memo_count FROM page, NoteBook ON page.notebook_id = NoteBook.id WHERE notebook_id = ? GROUP BY page.id ORDER BY CASE WHEN NoteBook.type = 0 THEN alias ELSE page_number END";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is a primitive, so it is always bound as a value and never as NULL.
    _statement.bindLong(_argIndex, id);
    // The page_contents table is not read here, so PageWithStrokes.contents is never set by this
    // query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"page_tag_map","voice_memo_page_map","page","NoteBook"}, false, new Callable<List<PageWithStrokes>>() {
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
            final Page _item;
            // The page is left null only when every page column is null. Because the join here is
            // inner, a matched row always carries the page's own columns.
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
            _item_1.notebook_name = _cursor.getString(_cursorIndexOfNotebookName);
            _item_1.tag_count = _cursor.getInt(_cursorIndexOfTagCount);
            _item_1.voice_memo_count = _cursor.getInt(_cursorIndexOfVoiceMemoCount);
            _item_1.page = _item;
            _result.add(_item_1);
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

  @Override
  public LiveData<List<Page>> getPageListInCustomLiveData(List<Long> pageIdList) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("page.*");
    // One placeholder is appended per id. An empty list yields "in ()", which SQLite accepts and
    // which matches nothing. The list must not be null, and its size is bounded by SQLite's limit
    // on host parameters.
    _stringBuilder.append(" FROM page WHERE page.id in (");
    final int _inputSize = pageIdList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // GROUP BY page.id means a duplicate id in the list still yields that page once.
    _stringBuilder.append(") GROUP BY page.id ORDER BY page.date_edit DESC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : pageIdList) {
      // A null id is bound as NULL, which never equals page.id, so it adds no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      // Bind indexes are 1-based and follow list order, matching the placeholders one to one.
      _argIndex++;
    }
    // Only writes to page refresh this list, since no other table is read.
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
            final Page _item_1;
            // No null check is needed because page.* comes straight from existing page rows.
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
