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

public final class PageDao_Impl extends PageDao {
    private final RoomDatabase __db;

    @Override
    public LiveData<List<PageWithStrokes>> getFavoritePages() {
        // date_modified is an alias for date_edit and drives the newest-first order. Only rows
        // with is_favorite exactly 1 are listed. notebook_name is null when no notebook row
        // matches notebook_id. The counts are 0 when nothing is mapped to the page.
        final String _sql = "SELECT `page`.`id` AS `id`, `page`.`page_number` AS `page_number`, `page`.`ordering` AS `ordering`, `page`.`show_status` AS `show_status`, `page`.`date_created` AS `date_created`, `page`.`date_copy` AS `date_copy`, `page`.`date_edit` AS `date_edit`, `page`.`date_di_update` AS `date_di_update`, `page`.`date_autosave_update` AS `date_autosave_update`, `page`.`date_autosave_google_update` AS `date_autosave_google_update`, `page`.`notebook_type` AS `notebook_type`, `page`.`notebook_id` AS `notebook_id`, `page`.`ref_page_id` AS `ref_page_id`, `page`.`is_favorite` AS `is_favorite`, `page`.`alias` AS `alias`, `page`.`server_uuid` AS `server_uuid`, (SELECT notebook.name FROM notebook where page.notebook_id = notebook.id) as notebook_name, date_created, date_edit as date_modified , (select count(*) from page_tag_map where page_tag_map.page_id=page.id) as tag_count , (select count(*) from voice_memo_page_map where voice_memo_page_map.page_id=page.id) as voice_memo_count FROM page WHERE page.is_favorite = 1 GROUP BY page.id ORDER BY date_modified DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The LiveData re-runs the query whenever any of these tables changes. notebook,
        // page_tag_map and voice_memo_page_map are listed because the subqueries read them. A new
        // subquery on another table must add that table here, or its changes will not refresh
        // observers.
        return __db.getInvalidationTracker().createLiveData(new String[]{"notebook", "page_tag_map", "voice_memo_page_map", "page"}, false, new Callable<List<PageWithStrokes>>() {
            @Override
            public List<PageWithStrokes> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Indices are resolved by name once per run, before the row loop. Renaming an
                    // alias in the SQL without updating the name here throws instead of returning
                    // wrong data.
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
                    // Second lookup of the repeated date_created column. Keep it in step with the
                    // duplicate in the SELECT list, or the null check and the overwrite below lose
                    // their column.
                    final int _cursorIndexOfDateCreated_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "date_created");
                    final int _cursorIndexOfTagCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_count");
                    final int _cursorIndexOfVoiceMemoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_memo_count");
                    // Sized from the row count so the list does not grow while rows are added. One
                    // PageWithStrokes is added per row, so an empty result gives an empty list,
                    // never null.
                    final List<PageWithStrokes> _result = new ArrayList<PageWithStrokes>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Page _item;
                        // Page stays null only when every page column, including the repeated
                        // date_created, is null. If any one of them has a value, a Page is built,
                        // and the remaining null columns are read through getLong, getInt or
                        // getString as they stand.
                        if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPageNumber) && _cursor.isNull(_cursorIndexOfOrdering) && _cursor.isNull(_cursorIndexOfShowStatus) && _cursor.isNull(_cursorIndexOfDateCreated) && _cursor.isNull(_cursorIndexOfDateCopy) && _cursor.isNull(_cursorIndexOfDateEdit) && _cursor.isNull(_cursorIndexOfDateDiUpdate) && _cursor.isNull(_cursorIndexOfDateAutosaveUpdate) && _cursor.isNull(_cursorIndexOfDateAutosaveGoogleUpdate) && _cursor.isNull(_cursorIndexOfNotebookType) && _cursor.isNull(_cursorIndexOfNotebookId) && _cursor.isNull(_cursorIndexOfRefPageId) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfAlias) && _cursor.isNull(_cursorIndexOfServerUuid) && _cursor.isNull(_cursorIndexOfDateCreated_1))) {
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
                            // Any nonzero stored value maps to true. The favorite queries,
                            // however, match only the value 1.
                            _item.is_favorite = _tmp != 0;
                            _item.alias = _cursor.getString(_cursorIndexOfAlias);
                            _item.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
                            // The query selects date_created twice, once as `page`.`date_created`
                            // and once bare. The bare form still resolves to page because page is
                            // the only table in FROM. This line overwrites the value set above
                            // with the second column.
                            _item.date_created = _cursor.getLong(_cursorIndexOfDateCreated_1);
                        }  else  {
                            _item = null;
                        }
                        // The wrapper is built for every row even when Page is null. Callers must
                        // therefore check page as well as the list entry.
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
                // The same statement is re-executed every time the LiveData re-runs this callable,
                // so it can only be released once the callable itself is collected. Releasing it
                // in the finally block, as the blocking methods do, would leave later re-runs with
                // a released query.
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<PageWithStrokes> getPageLiveData(final long pageId) {
        // Same SELECT as getPageWithStrokes, but observed. The result is keyed by the bound id,
        // and only the first returned row is read.
        final String _sql = "SELECT `page`.`id` AS `id`, `page`.`page_number` AS `page_number`, `page`.`ordering` AS `ordering`, `page`.`show_status` AS `show_status`, `page`.`date_created` AS `date_created`, `page`.`date_copy` AS `date_copy`, `page`.`date_edit` AS `date_edit`, `page`.`date_di_update` AS `date_di_update`, `page`.`date_autosave_update` AS `date_autosave_update`, `page`.`date_autosave_google_update` AS `date_autosave_google_update`, `page`.`notebook_type` AS `notebook_type`, `page`.`notebook_id` AS `notebook_id`, `page`.`ref_page_id` AS `ref_page_id`, `page`.`is_favorite` AS `is_favorite`, `page`.`alias` AS `alias`, `page`.`server_uuid` AS `server_uuid`, (SELECT notebook.name FROM notebook where page.notebook_id = notebook.id) as notebook_name, (select count(*) from page_tag_map where page_tag_map.page_id=page.id) as tag_count , (select count(*) from voice_memo_page_map where voice_memo_page_map.page_id=page.id) as voice_memo_count FROM page WHERE page.id = ? GROUP BY page.id ORDER BY page.date_edit DESC";
        // One placeholder, matching the single ? in the WHERE clause.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // SQLite bind positions start at 1, not 0.
        _statement.bindLong(_argIndex, pageId);
        return __db.getInvalidationTracker().createLiveData(new String[]{"notebook", "page_tag_map", "voice_memo_page_map", "page"}, false, new Callable<PageWithStrokes>() {
            @Override
            public PageWithStrokes call() throws Exception {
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
                    // With no row for pageId, the LiveData emits null rather than a wrapper.
                    // Observers must handle null, including after the page is deleted.
                    if(_cursor.moveToFirst()) {
                        final Page _item;
                        // Same all-null rule as the favorites list, without the repeated
                        // date_created column that this query does not select.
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
                            // Any nonzero stored value maps to true.
                            _item.is_favorite = _tmp != 0;
                            _item.alias = _cursor.getString(_cursorIndexOfAlias);
                            _item.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
                        }  else  {
                            _item = null;
                        }
                        _result = new PageWithStrokes();
                        _result.notebook_name = _cursor.getString(_cursorIndexOfNotebookName);
                        _result.tag_count = _cursor.getInt(_cursorIndexOfTagCount);
                        _result.voice_memo_count = _cursor.getInt(_cursorIndexOfVoiceMemoCount);
                        _result.page = _item;
                    } else {
                        _result = null;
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
     * Blocking single-row lookup. It runs on the calling thread, so it must not be called where
     * blocking is not allowed.
     */
    @Override
    public PageWithStrokes getPageWithStrokes(long pageId) {
        final String _sql = "SELECT `page`.`id` AS `id`, `page`.`page_number` AS `page_number`, `page`.`ordering` AS `ordering`, `page`.`show_status` AS `show_status`, `page`.`date_created` AS `date_created`, `page`.`date_copy` AS `date_copy`, `page`.`date_edit` AS `date_edit`, `page`.`date_di_update` AS `date_di_update`, `page`.`date_autosave_update` AS `date_autosave_update`, `page`.`date_autosave_google_update` AS `date_autosave_google_update`, `page`.`notebook_type` AS `notebook_type`, `page`.`notebook_id` AS `notebook_id`, `page`.`ref_page_id` AS `ref_page_id`, `page`.`is_favorite` AS `is_favorite`, `page`.`alias` AS `alias`, `page`.`server_uuid` AS `server_uuid`, (SELECT notebook.name FROM notebook where page.notebook_id = notebook.id) as notebook_name, (select count(*) from page_tag_map where page_tag_map.page_id=page.id) as tag_count , (select count(*) from voice_memo_page_map where voice_memo_page_map.page_id=page.id) as voice_memo_count FROM page WHERE page.id = ? GROUP BY page.id ORDER BY page.date_edit DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, pageId);
        // Room rejects this blocking call when it is made inside a suspending transaction.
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
            // Returns null when no page has this id. Otherwise only the first row is used.
            if(_cursor.moveToFirst()) {
                final Page _item;
                // Page is null only when every page column in the row is null. The counts and
                // notebook_name are still filled in from the subqueries.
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
                    // Any nonzero stored value maps to true.
                    _item.is_favorite = _tmp != 0;
                    _item.alias = _cursor.getString(_cursorIndexOfAlias);
                    _item.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
                }  else  {
                    _item = null;
                }
                _result = new PageWithStrokes();
                _result.notebook_name = _cursor.getString(_cursorIndexOfNotebookName);
                _result.tag_count = _cursor.getInt(_cursorIndexOfTagCount);
                _result.voice_memo_count = _cursor.getInt(_cursorIndexOfVoiceMemoCount);
                _result.page = _item;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The statement is used once here, so it is released together with the cursor, even
            // when reading a column throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Number of pages with is_favorite equal to 1, the same filter getFavoritePages lists. Runs
     * synchronously on the calling thread.
     */
    @Override
    public int getFavoritePageCount() {
        final String _sql = "SELECT COUNT(*) FROM page WHERE page.is_favorite = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room rejects this blocking call when it is made inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // COUNT(*) with no GROUP BY always yields one row, so the 0 below is only a fallback
            // for an empty cursor.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            // Released after the cursor is closed, in finally, so an exception while reading still
            // frees the statement.
            _statement.release();
        }
    }
}
