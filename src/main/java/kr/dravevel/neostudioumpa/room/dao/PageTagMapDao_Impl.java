/*
 * Room data-access code for the page_tag_map link table, where each row pairs a page id with a tag
 * id and a creation date. The constructor builds the insert, update and delete adapters and three
 * shared delete statements once, over the shared database, and every call reuses them. Each write
 * runs in its own transaction, which commits only if setTransactionSuccessful is reached, so a
 * thrown error rolls the write back. Reads either run on the calling thread and return results
 * from a cursor, or return LiveData that runs the query again whenever a table it watches changes,
 * such as the tags of a page found by joining through this table.
 */
package kr.dravevel.neostudioumpa.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kr.dravevel.neostudioumpa.room.TypeConverter.TimeStampConverter;
import kr.dravevel.neostudioumpa.room.entity.PageTagMap;
import kr.dravevel.neostudioumpa.room.entity.Tag;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PageTagMapDao_Impl implements PageTagMapDao {
    // Database shared by every adapter and statement in this class; all transactions and queries
    // go through it.
    private final RoomDatabase __db;

    // Insert adapter shared by both insert overloads, so single and batch inserts bind fields the
    // same way.
    private final EntityInsertionAdapter<PageTagMap> __insertionAdapterOfPageTagMap;

    private final EntityDeletionOrUpdateAdapter<PageTagMap> __deletionAdapterOfPageTagMap;

    private final EntityDeletionOrUpdateAdapter<PageTagMap> __updateAdapterOfPageTagMap;

    // Shared delete-by-page statement; each use must acquire it, bind, execute and then release
    // it.
    private final SharedSQLiteStatement __preparedStmtOfUnRegTag;

    // Shared delete for one page and tag pair, used by the two-argument unRegTag.
    private final SharedSQLiteStatement __preparedStmtOfUnRegTag_1;

    private final SharedSQLiteStatement __preparedStmtOfUnRegTagByTagId;

    public PageTagMapDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPageTagMap = new EntityInsertionAdapter<PageTagMap>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so an unsaved object with id 0 does not
                // store 0 as its key; for an integer primary key SQLite then assigns the next id.
                // OR ABORT makes a constraint conflict fail the statement with an exception.
                return "INSERT OR ABORT INTO `page_tag_map` (`id`,`page_id`,`tag_id`,`created_date`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PageTagMap value) {
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.page_id);
                stmt.bindLong(3, value.tag_id);
                Long _tmp;
                // The date goes through the converter; when the converter gives null, column 4 is
                // bound as NULL, because unboxing a null Long would throw.
                _tmp = TimeStampConverter.dateToTimestamp(value.created_date);
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, _tmp);
                }
            }
        };
        this.__deletionAdapterOfPageTagMap = new EntityDeletionOrUpdateAdapter<PageTagMap>(__db) {
            @Override
            public String createQuery() {
                // Rows are matched by id alone, so the object's other fields are ignored, and an
                // id with no row deletes nothing.
                return "DELETE FROM `page_tag_map` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PageTagMap value) {
                stmt.bindLong(1, value.id);
            }
        };
        this.__updateAdapterOfPageTagMap = new EntityDeletionOrUpdateAdapter<PageTagMap>(__db) {
            @Override
            public String createQuery() {
                // id is bound twice, as the new value and in WHERE, so an object with id 7
                // rewrites row 7 in place and keeps its key.
                return "UPDATE OR ABORT `page_tag_map` SET `id` = ?,`page_id` = ?,`tag_id` = ?,`created_date` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PageTagMap value) {
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.page_id);
                stmt.bindLong(3, value.tag_id);
                Long _tmp;
                _tmp = TimeStampConverter.dateToTimestamp(value.created_date);
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, _tmp);
                }
                stmt.bindLong(5, value.id);
            }
        };
        this.__preparedStmtOfUnRegTag = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM page_tag_map where page_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUnRegTag_1 = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM page_tag_map where page_id = ? AND tag_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUnRegTagByTagId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM page_tag_map where tag_id = ?";
                return _query;
            }
        };
    }

    @Override
    public long insert(PageTagMap pageTagMap) {
        // Room guard against making this blocking call from inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the new row id; if the insert aborts, the exception skips
            // setTransactionSuccessful and endTransaction rolls the transaction back.
            long _result = __insertionAdapterOfPageTagMap.insertAndReturnId(pageTagMap);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long[] insert(PageTagMap... maps) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All rows go in one transaction, so one failing row undoes the whole batch; the
            // returned ids follow the order of maps.
            long[] _result = __insertionAdapterOfPageTagMap.insertAndReturnIdsArray(maps);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(PageTagMap pageTagMap) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The count of deleted rows is not used.
            __deletionAdapterOfPageTagMap.handle(pageTagMap);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(PageTagMap pageTagMap) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfPageTagMap.handle(pageTagMap);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void unRegTag(long pageId) {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before binding because it is shared between calls; the release
        // in finally hands it back even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUnRegTag.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, pageId);
        __db.beginTransaction();
        try {
            // Removes every tag link of the page; a page with no links is not an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUnRegTag.release(_stmt);
        }
    }

    @Override
    public void unRegTag(long pageId, long tagId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUnRegTag_1.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, pageId);
        _argIndex = 2;
        // Binding order follows the query: page_id fills the first ?, tag_id the second.
        _stmt.bindLong(_argIndex, tagId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUnRegTag_1.release(_stmt);
        }
    }

    @Override
    public void unRegTagByTagId(long tagId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUnRegTagByTagId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, tagId);
        __db.beginTransaction();
        try {
            // Removes this tag from all pages in one statement.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUnRegTagByTagId.release(_stmt);
        }
    }

    @Override
    public int getTagCount(long page_id, long tagId) {
        // Synchronous count for one page and tag pair, e.g. 0 if they are not linked or 2 if the
        // same pair was inserted twice.
        final String _sql = "SELECT count(*) FROM page_tag_map where page_id = ? AND tag_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, page_id);
        _argIndex = 2;
        _statement.bindLong(_argIndex, tagId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // count(*) always yields one row, so the 0 fallback only covers an empty cursor.
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            // The query object goes back to Room's pool only after the cursor is closed.
            _statement.release();
        }
    }

    @Override
    public LiveData<Integer> getTagCount(long page_id) {
        final String _sql = "SELECT count(*) FROM page_tag_map WHERE page_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, page_id);
        // Watches only page_tag_map, so any change to that table runs the callable again and posts
        // the new count; false means the query is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"page_tag_map"}, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        // The result is null when the cursor is empty or the value is NULL, so
                        // observers must accept a null Integer.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The query is kept for as long as the LiveData lives, because the callable runs
                // again on every change; it is released only when the callable is garbage
                // collected.
                _statement.release();
            }
        });
    }

    @Override
    public List<PageTagMap> getTagMaps(long page_id) {
        final String _sql = "SELECT `page_tag_map`.`id` AS `id`, `page_tag_map`.`page_id` AS `page_id`, `page_tag_map`.`tag_id` AS `tag_id`, `page_tag_map`.`created_date` AS `created_date` FROM page_tag_map WHERE page_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, page_id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop; a missing column
            // throws instead of reading the wrong data.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "page_id");
            final int _cursorIndexOfTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_id");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
            final List<PageTagMap> _result = new ArrayList<PageTagMap>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final PageTagMap _item;
                _item = new PageTagMap();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.page_id = _cursor.getLong(_cursorIndexOfPageId);
                _item.tag_id = _cursor.getLong(_cursorIndexOfTagId);
                // A NULL created_date reaches the converter as null instead of being read with
                // getLong.
                _item.created_date = TimeStampConverter.fromTimestamp(_cursor.isNull(_cursorIndexOfCreatedDate) ? null : _cursor.getLong(_cursorIndexOfCreatedDate));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<Tag>> getTags(long page_id) {
        // The join yields one Tag per matching link row, so a page linked to the same tag twice
        // lists that tag twice.
        final String _sql = "SELECT `tag`.`id`, `tag`.`title`, `tag`.`updated`, `tag`.`server_uuid` FROM tag JOIN page_tag_map ON tag.id = page_tag_map.tag_id WHERE page_tag_map.page_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, page_id);
        // Watches both tables, so renaming a tag and changing the page's links both refresh the
        // list.
        return __db.getInvalidationTracker().createLiveData(new String[]{"tag","page_tag_map"}, false, new Callable<List<Tag>>() {
            @Override
            public List<Tag> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
                    final int _cursorIndexOfServerUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
                    final List<Tag> _result = new ArrayList<Tag>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Tag _item;
                        _item = new Tag();
                        _item.id = _cursor.getLong(_cursorIndexOfId);
                        _item.title = _cursor.getString(_cursorIndexOfTitle);
                        _item.updated = _cursor.getLong(_cursorIndexOfUpdated);
                        // title and server_uuid are read as strings without a null check; updated
                        // is read with getLong, also without one.
                        _item.server_uuid = _cursor.getString(_cursorIndexOfServerUUID);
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
