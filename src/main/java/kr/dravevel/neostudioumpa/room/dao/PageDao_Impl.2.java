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
 * Each method returns LiveData over the same SELECT shape; only the ORDER BY clause differs
 * between them.
 */
public final class PageDao_Impl extends PageDao {

    /**
     * All three queries run against this database, and its invalidation tracker decides when they
     * re-run.
     */
    private final RoomDatabase __db;

    /* 노트북에 속한 모든 페이지 조회 (최근 작업 순으로 정렬됨) 노트북 페이지 정보   */
    @Override
    public LiveData<List<PageWithStrokes>> getAllPages(long nKey) {

        // Rows are the pages whose notebook_id equals nKey, most recently edited first. The
        // subqueries add the notebook name and per-page tag and voice memo counts. GROUP BY
        // page.id keeps one row per page.
        final String _sql = "SELECT `page`.`id` AS `id`, `page`.`page_number` AS `page_number`, `page`.`ordering` AS `ordering`, `page`.`show_status` AS `show_status`, `page`.`date_created` AS `date_created`, `page`.`date_copy` AS `date_copy`, `page`.`date_edit` AS `date_edit`, `page`.`date_di_update` AS `date_di_update`, `page`.`date_autosave_update` AS `date_autosave_update`, `page`.`date_autosave_google_update` AS `date_autosave_google_update`, `page`.`notebook_type` AS `notebook_type`, `page`.`notebook_id` AS `notebook_id`, `page`.`ref_page_id` AS `ref_page_id`, `page`.`is_favorite` AS `is_favorite`, `page`.`alias` AS `alias`, `page`.`server_uuid` AS `server_uuid`, (SELECT notebook.name FROM notebook where page.notebook_id = notebook.id) as notebook_name, (select count(*) from page_tag_map where page_tag_map.page_id=page.id) as tag_count , (select count(*) from voice_memo_page_map where voice_memo_page_map.page_id=page.id) as voice_memo_count FROM page WHERE page.notebook_id = ? GROUP BY page.id ORDER BY page.date_edit DESC";
        final int _argCount = 1;
        // There is one argument slot, for nKey. The statement is taken from Room's shared pool and
        // is given back only in finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // The binding index is 1-based and matches the single ? in the WHERE clause.
        _statement.bindLong(_argIndex, nKey);
        // Any write to notebook, page_tag_map, voice_memo_page_map or page re-runs this query and
        // pushes a new list to observers. A table added to the SQL must also be listed here, or
        // changes to it will not refresh the list.
        return __db.getInvalidationTracker().createLiveData(new String[]{"notebook","page_tag_map","voice_memo_page_map","page"}, false, new Callable<List<PageWithStrokes>>() {
            @Override
            public List<PageWithStrokes> call() throws Exception {
                // Each run uses the statement bound once above, so nKey stays fixed for the whole
                // life of the returned LiveData.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by alias once per run, before the loop.
                    // Renaming an alias in the SQL without changing the name here makes
                    // getColumnIndexOrThrow throw.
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
                    // getCount() sizes the list up front, and the loop then adds exactly one item
                    // per row.
                    final List<PageWithStrokes> _result = new ArrayList<PageWithStrokes>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Page _tmpPage;
                        // A Page is built unless all sixteen page columns are NULL. If even one
                        // column is set, every field is read and item.page is non-null.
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
                            // The flag is stored as an integer, and any non-zero value counts as
                            // favorite. Both 1 and 2 give true; only 0 gives false.
                            _tmpPage.is_favorite = _tmp != 0;
                            _tmpPage.alias = _cursor.getString(_cursorIndexOfAlias);
                            _tmpPage.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
                        }  else  {
                            _tmpPage = null;
                        }
                        final PageWithStrokes _item;
                        _item = new PageWithStrokes();
                        // notebook_name comes from a scalar subquery, so it is null when no
                        // notebook row has this page's notebook_id.
                        _item.notebook_name = _cursor.getString(_cursorIndexOfNotebookName);
                        // count(*) never yields NULL. A page with no mapping rows gets 0; for
                        // example, no page_tag_map rows gives tag_count 0.
                        _item.tag_count = _cursor.getInt(_cursorIndexOfTagCount);
                        _item.voice_memo_count = _cursor.getInt(_cursorIndexOfVoiceMemoCount);
                        // page is null when the check above found every page column NULL, so
                        // readers must test it before use.
                        _item.page = _tmpPage;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed in finally so it is freed even when a column lookup or
                    // read throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The statement is released only here, not at the end of call(), because call()
                // runs again on every invalidation and reuses the same bound statement. When the
                // release happens therefore depends on when this callable is garbage collected.
                _statement.release();
            }
        });
    }

    /* 노트북에 속한 모든 페이지 조회 (페이지 번호 순으로 정렬) */
    @Override
    public LiveData<List<PageWithStrokes>> getAllPagesOrderByPageNum(long nKey) {

        // Same columns and filter as getAllPages; only the order differs. page_number is sorted
        // ascending, so page 1 comes before page 2.
        final String _sql = "SELECT `page`.`id` AS `id`, `page`.`page_number` AS `page_number`, `page`.`ordering` AS `ordering`, `page`.`show_status` AS `show_status`, `page`.`date_created` AS `date_created`, `page`.`date_copy` AS `date_copy`, `page`.`date_edit` AS `date_edit`, `page`.`date_di_update` AS `date_di_update`, `page`.`date_autosave_update` AS `date_autosave_update`, `page`.`date_autosave_google_update` AS `date_autosave_google_update`, `page`.`notebook_type` AS `notebook_type`, `page`.`notebook_id` AS `notebook_id`, `page`.`ref_page_id` AS `ref_page_id`, `page`.`is_favorite` AS `is_favorite`, `page`.`alias` AS `alias`, `page`.`server_uuid` AS `server_uuid`, (SELECT notebook.name FROM notebook where page.notebook_id = notebook.id) as notebook_name, (select count(*) from page_tag_map where page_tag_map.page_id=page.id) as tag_count , (select count(*) from voice_memo_page_map where voice_memo_page_map.page_id=page.id) as voice_memo_count FROM page WHERE page.notebook_id = ? GROUP BY page.id ORDER BY page_number ASC";
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, nKey);
        // Same table list as getAllPages, because the SQL reads the same four tables.
        return __db.getInvalidationTracker().createLiveData(new String[]{"notebook","page_tag_map","voice_memo_page_map","page"}, false, new Callable<List<PageWithStrokes>>() {
            @Override
            public List<PageWithStrokes> call() throws Exception {
                // Each run reuses the statement bound once above, so nKey stays fixed for the life
                // of the returned LiveData.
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
                        // A Page is built unless all sixteen page columns are NULL. Otherwise
                        // item.page is left null.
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
                        // notebook_name is null when no notebook row matches; both counts fall
                        // back to 0 through count(*).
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
                // Released only when this callable is garbage collected, because every
                // invalidation reuses the statement.
                _statement.release();
            }
        });
    }


    /* 노트북에 속한 모든 페이지 조회 (페이지 별칭 순으로 정렬) */
    @Override
    public LiveData<List<PageWithStrokes>> getAllDigitalPagesOrderByAlias(long nKey) {

        // Same columns as the other two queries, sorted by alias ascending. SQLite places NULL
        // aliases before any text. Rows are filtered only by notebook_id.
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

        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, nKey);
        // Same table list as the other two methods. Writes to any of these tables re-run the
        // alias-ordered query.
        return __db.getInvalidationTracker().createLiveData(new String[]{"notebook","page_tag_map","voice_memo_page_map","page"}, false, new Callable<List<PageWithStrokes>>() {
            @Override
            public List<PageWithStrokes> call() throws Exception {
                // Each run reuses the statement bound once above, so nKey stays fixed for the life
                // of the returned LiveData.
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
                        // A Page is built unless all sixteen page columns are NULL. Otherwise
                        // item.page is left null.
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
                        // notebook_name is null when no notebook row matches; the counts are 0
                        // when there are no mapping rows.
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
                // Released only when this callable is garbage collected, because every
                // invalidation reuses the statement.
                _statement.release();
            }
        });
    }



}
