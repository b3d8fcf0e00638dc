/*
 * Implements VoiceMemoDao on a RoomDatabase. Writes go through Room's entity adapters or reusable
 * shared statements inside a transaction. Reads run SQL through DBUtil.query and copy each cursor
 * row into new VoiceMemo or VoiceMemoWithPageCount objects. Blocking methods first assert they are
 * not inside a suspending transaction. The LiveData methods bind their arguments once and hand a
 * callable to the invalidation tracker, which reruns the query whenever a listed table changes;
 * their statements are released only when that callable is finalized.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kr.dravevel.neostudioumpa.room.data.VoiceMemoWithPageCount;
import kr.dravevel.neostudioumpa.room.entity.VoiceMemo;

/**
 * Data access for the voice_memo table; links to pages are read from voice_memo_page_map.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VoiceMemoDao_Impl implements VoiceMemoDao {
  // Every adapter, shared statement and query in this class runs against this one database.
  private final RoomDatabase __db;

  // Builds and binds the INSERT for one memo or many, and is reused across calls.
  private final EntityInsertionAdapter<VoiceMemo> __insertionAdapterOfVoiceMemo;

  // Binds only the id, so a delete matches on the key and ignores the object's other fields.
  private final EntityDeletionOrUpdateAdapter<VoiceMemo> __deletionAdapterOfVoiceMemo;

  private final EntityDeletionOrUpdateAdapter<VoiceMemo> __updateAdapterOfVoiceMemo;

  // Shared statements are compiled once and handed out by acquire. Each method releases its
  // statement in a finally block, so it is returned even when the statement throws.
  private final SharedSQLiteStatement __preparedStmtOfDeleteVoiceMemo;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRecordName;

  // Used by deleteAll. It takes no arguments, so nothing is bound before it runs.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public VoiceMemoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVoiceMemo = new EntityInsertionAdapter<VoiceMemo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new memo left at id 0 gets its key from
        // the database instead of being stored as 0. OR ABORT makes a conflict throw rather than
        // replace the existing row.
        return "INSERT OR ABORT INTO `voice_memo` (`id`,`path`,`name`,`start_time`,`end_time`,`server_uuid`,`updated`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VoiceMemo value) {
        // Parameter indexes follow the column list: 1 id, 2 path, 3 name, 4 start_time, 5
        // end_time, 6 server_uuid, 7 updated.
        stmt.bindLong(1, value.id);
        // Strings are bound as NULL when absent. The long fields are primitives, so they are
        // always bound.
        if (value.path == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.path);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        stmt.bindLong(4, value.start_time);
        stmt.bindLong(5, value.end_time);
        if (value.server_uuid == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.server_uuid);
        }
        stmt.bindLong(7, value.updated);
      }
    };
    this.__deletionAdapterOfVoiceMemo = new EntityDeletionOrUpdateAdapter<VoiceMemo>(__db) {
      @Override
      public String createQuery() {
        // Deletes by id alone. A memo whose id is not stored deletes nothing and raises no error.
        return "DELETE FROM `voice_memo` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VoiceMemo value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfVoiceMemo = new EntityDeletionOrUpdateAdapter<VoiceMemo>(__db) {
      @Override
      public String createQuery() {
        // Rewrites all seven columns of the row whose id matches. OR ABORT makes a constraint
        // conflict throw instead of being resolved silently.
        return "UPDATE OR ABORT `voice_memo` SET `id` = ?,`path` = ?,`name` = ?,`start_time` = ?,`end_time` = ?,`server_uuid` = ?,`updated` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VoiceMemo value) {
        // Parameters 1 to 7 are bound exactly as in the insert adapter, so both statements write
        // the same column values.
        stmt.bindLong(1, value.id);
        if (value.path == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.path);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        stmt.bindLong(4, value.start_time);
        stmt.bindLong(5, value.end_time);
        if (value.server_uuid == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.server_uuid);
        }
        stmt.bindLong(7, value.updated);
        // Parameter 8 is the WHERE id, the same value as parameter 1, so an update never moves a
        // row to another id.
        stmt.bindLong(8, value.id);
      }
    };
    this.__preparedStmtOfDeleteVoiceMemo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Lets deleteVoiceMemo delete by a bare id without building a VoiceMemo.
        final String _query = "DELETE FROM voice_memo WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRecordName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Renames one memo by id and leaves all other columns as they are.
        final String _query = "UPDATE voice_memo SET name = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM voice_memo";
        return _query;
      }
    };
  }

  @Override
  public long insert(final VoiceMemo voiceMemo) {
    // Room's check against calling this blocking write from within a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The transaction makes the write all-or-nothing. endTransaction in finally commits only if
    // setTransactionSuccessful was reached; otherwise it rolls back.
    __db.beginTransaction();
    try {
      // Returns the new row id. Because of nullif, inserting a memo with id 0 returns the key the
      // database chose.
      long _result = __insertionAdapterOfVoiceMemo.insertAndReturnId(voiceMemo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final VoiceMemo... voiceMemos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one id per memo, in input order. All the inserts share one transaction, so a
      // conflict on any memo rolls back the earlier ones: inserting [a, b] where b conflicts
      // stores neither.
      long[] _result = __insertionAdapterOfVoiceMemo.insertAndReturnIdsArray(voiceMemos);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final VoiceMemo voiceMemo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds and runs the UPDATE. A memo with no matching id changes nothing, and this
      // method reports no row count.
      __updateAdapterOfVoiceMemo.handle(voiceMemo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final VoiceMemo voiceMemo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Removes the row whose id equals voiceMemo.id; the object's other fields are not compared.
      __deletionAdapterOfVoiceMemo.handle(voiceMemo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteVoiceMemo(final long voiceMemoId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction opens. Releasing it in finally
    // returns it for reuse even if executing throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVoiceMemo.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, voiceMemoId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteVoiceMemo.release(_stmt);
    }
  }

  @Override
  public void updateRecordName(final long voiceMemoId, final String name) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRecordName.acquire();
    int _argIndex = 1;
    // A null name is bound as NULL, which clears the stored name instead of skipping the update.
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    // Parameter 2 is the WHERE id; the binding order must match the order of the ? marks in the
    // query.
    _argIndex = 2;
    _stmt.bindLong(_argIndex, voiceMemoId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateRecordName.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, which this method discards. An
      // empty table simply removes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Returns every memo with its link count. The subquery runs for each memo, so a memo with no
  // links gets pageCount 0 instead of being dropped, as a join would drop it.
  @Override
  public LiveData<List<VoiceMemoWithPageCount>> getAllVoiceMemoWithPageCountLiveData() {
    // pageCount is the number of page links of each memo.
    final String _sql = "SELECT `voice_memo`.`id` AS `id`, `voice_memo`.`path` AS `path`, `voice_memo`.`name` AS `name`, `voice_memo`.`start_time` AS `start_time`, `voice_memo`.`end_time` AS `end_time`, `voice_memo`.`server_uuid` AS `server_uuid`, `voice_memo`.`updated` AS `updated`, (SELECT count(*) FROM voice_memo_page_map WHERE voice_memo_page_map.voice_id = voice_memo.id) AS `pageCount` FROM voice_memo";
    // Zero arguments. The same statement object serves every rerun of the query below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches both tables, so adding or removing a page link also refreshes the counts. false
    // means the query does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"voice_memo_page_map","voice_memo"}, false, new Callable<List<VoiceMemoWithPageCount>>() {
      @Override
      public List<VoiceMemoWithPageCount> call() throws Exception {
        // Runs on each refresh. The cursor is closed in finally, but the statement is kept for the
        // next run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by alias once per run. A missing column throws rather
          // than reading the wrong slot.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfPageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pageCount");
          // Presized to the row count. An empty table gives an empty list, never null.
          final List<VoiceMemoWithPageCount> _result = new ArrayList<VoiceMemoWithPageCount>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VoiceMemoWithPageCount _item;
            final VoiceMemo _tmpVoiceMemo;
            _tmpVoiceMemo = new VoiceMemo();
            _tmpVoiceMemo.id = _cursor.getLong(_cursorIndexOfId);
            _tmpVoiceMemo.path = _cursor.getString(_cursorIndexOfPath);
            _tmpVoiceMemo.name = _cursor.getString(_cursorIndexOfName);
            _tmpVoiceMemo.start_time = _cursor.getLong(_cursorIndexOfStartTime);
            _tmpVoiceMemo.end_time = _cursor.getLong(_cursorIndexOfEndTime);
            _tmpVoiceMemo.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
            _tmpVoiceMemo.updated = _cursor.getLong(_cursorIndexOfUpdated);
            _item = new VoiceMemoWithPageCount();
            // The count is stored next to the memo rather than inside it, so VoiceMemo holds only
            // the table's own columns.
            _item.pageCount = _cursor.getInt(_cursorIndexOfPageCount);
            _item.voiceMemo = _tmpVoiceMemo;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the query only when the callable is garbage-collected, because the LiveData may
        // rerun it at any time until then.
        _statement.release();
      }
    });
  }

  @Override
  public List<VoiceMemo> getAllRecord() {
    // There is no ORDER BY, so rows come back in whatever order the database returns them.
    final String _sql = "SELECT `voice_memo`.`id` AS `id`, `voice_memo`.`path` AS `path`, `voice_memo`.`name` AS `name`, `voice_memo`.`start_time` AS `start_time`, `voice_memo`.`end_time` AS `end_time`, `voice_memo`.`server_uuid` AS `server_uuid`, `voice_memo`.`updated` AS `updated` FROM voice_memo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This is a synchronous read on the caller's thread. Unlike the LiveData methods, it releases
    // its statement as soon as the cursor has been read.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final List<VoiceMemo> _result = new ArrayList<VoiceMemo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final VoiceMemo _item;
        _item = new VoiceMemo();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.path = _cursor.getString(_cursorIndexOfPath);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.start_time = _cursor.getLong(_cursorIndexOfStartTime);
        _item.end_time = _cursor.getLong(_cursorIndexOfEndTime);
        _item.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
        _item.updated = _cursor.getLong(_cursorIndexOfUpdated);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released here rather than in finalize, because the statement is not reused after this
      // call.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<VoiceMemo>> getVoiceMemoListLiveData(final long pageId) {
    // Returns memos linked to pageId through voice_memo_page_map, newest start_time first. IN
    // yields each memo at most once, so a memo linked twice to the page still appears once.
    final String _sql = "SELECT `voice_memo`.`id` AS `id`, `voice_memo`.`path` AS `path`, `voice_memo`.`name` AS `name`, `voice_memo`.`start_time` AS `start_time`, `voice_memo`.`end_time` AS `end_time`, `voice_memo`.`server_uuid` AS `server_uuid`, `voice_memo`.`updated` AS `updated` FROM voice_memo WHERE id IN (SELECT voice_id FROM voice_memo_page_map WHERE page_id = ?) ORDER BY start_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // pageId is bound once, when the LiveData is created; showing another page needs a new call.
    _statement.bindLong(_argIndex, pageId);
    // Lists both tables, because linking a memo to this page changes the result even when
    // voice_memo itself is untouched.
    return __db.getInvalidationTracker().createLiveData(new String[]{"voice_memo","voice_memo_page_map"}, false, new Callable<List<VoiceMemo>>() {
      @Override
      public List<VoiceMemo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          // Each refresh builds a new list of new VoiceMemo objects; objects from earlier
          // emissions are not updated.
          final List<VoiceMemo> _result = new ArrayList<VoiceMemo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VoiceMemo _item;
            _item = new VoiceMemo();
            _item.id = _cursor.getLong(_cursorIndexOfId);
            _item.path = _cursor.getString(_cursorIndexOfPath);
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.start_time = _cursor.getLong(_cursorIndexOfStartTime);
            _item.end_time = _cursor.getLong(_cursorIndexOfEndTime);
            _item.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
            _item.updated = _cursor.getLong(_cursorIndexOfUpdated);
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

  @Override
  public LiveData<List<VoiceMemo>> getVoiceMemoListLiveData() {
    // Every memo, newest start_time first. Only voice_memo is watched, because this query reads no
    // link table.
    final String _sql = "SELECT `voice_memo`.`id` AS `id`, `voice_memo`.`path` AS `path`, `voice_memo`.`name` AS `name`, `voice_memo`.`start_time` AS `start_time`, `voice_memo`.`end_time` AS `end_time`, `voice_memo`.`server_uuid` AS `server_uuid`, `voice_memo`.`updated` AS `updated` FROM voice_memo ORDER BY start_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"voice_memo"}, false, new Callable<List<VoiceMemo>>() {
      @Override
      public List<VoiceMemo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final List<VoiceMemo> _result = new ArrayList<VoiceMemo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VoiceMemo _item;
            _item = new VoiceMemo();
            _item.id = _cursor.getLong(_cursorIndexOfId);
            _item.path = _cursor.getString(_cursorIndexOfPath);
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.start_time = _cursor.getLong(_cursorIndexOfStartTime);
            _item.end_time = _cursor.getLong(_cursorIndexOfEndTime);
            _item.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
            _item.updated = _cursor.getLong(_cursorIndexOfUpdated);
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

  @Override
  public LiveData<Integer> getVoiceMemoListCountLiveData(final long pageId) {
    // Counts the page's link rows that point to an existing memo. The inner join drops links whose
    // voice_id has no memo row.
    final String _sql = "SELECT COUNT(*) FROM voice_memo INNER JOIN voice_memo_page_map ON voice_memo.id = voice_memo_page_map.voice_id WHERE voice_memo_page_map.page_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pageId);
    // Watches both tables: a new link or a deleted memo can each change the count.
    return __db.getInvalidationTracker().createLiveData(new String[]{"voice_memo","voice_memo_page_map"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) returns exactly one row with a non-null count, so this takes the getInt path
          // and a page with no memos emits 0.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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

  @Override
  public LiveData<List<VoiceMemoWithPageCount>> getVoiceMemoWithPageCountListLiveData(final long pageId) {
    // Returns memos linked to pageId, with pageCount counting links on all pages, not only this
    // one. Example: a memo linked to pages 4 and 9, queried for page 4, comes back with pageCount
    // 2. The join yields one row per matching link row, so repeated links to the same page repeat
    // the memo.
    final String _sql = "SELECT `voice_memo`.`id` AS `id`, `voice_memo`.`path` AS `path`, `voice_memo`.`name` AS `name`, `voice_memo`.`start_time` AS `start_time`, `voice_memo`.`end_time` AS `end_time`, `voice_memo`.`server_uuid` AS `server_uuid`, `voice_memo`.`updated` AS `updated`, (SELECT count(*) FROM voice_memo_page_map WHERE voice_memo_page_map.voice_id = voice_memo.id) AS `pageCount` FROM voice_memo INNER JOIN voice_memo_page_map ON voice_memo.id = voice_memo_page_map.voice_id WHERE voice_memo_page_map.page_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pageId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"voice_memo_page_map","voice_memo"}, false, new Callable<List<VoiceMemoWithPageCount>>() {
      @Override
      public List<VoiceMemoWithPageCount> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
          final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfPageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pageCount");
          final List<VoiceMemoWithPageCount> _result = new ArrayList<VoiceMemoWithPageCount>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VoiceMemoWithPageCount _item;
            final VoiceMemo _tmpVoiceMemo;
            _tmpVoiceMemo = new VoiceMemo();
            _tmpVoiceMemo.id = _cursor.getLong(_cursorIndexOfId);
            _tmpVoiceMemo.path = _cursor.getString(_cursorIndexOfPath);
            _tmpVoiceMemo.name = _cursor.getString(_cursorIndexOfName);
            _tmpVoiceMemo.start_time = _cursor.getLong(_cursorIndexOfStartTime);
            _tmpVoiceMemo.end_time = _cursor.getLong(_cursorIndexOfEndTime);
            _tmpVoiceMemo.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
            _tmpVoiceMemo.updated = _cursor.getLong(_cursorIndexOfUpdated);
            _item = new VoiceMemoWithPageCount();
            _item.pageCount = _cursor.getInt(_cursorIndexOfPageCount);
            _item.voiceMemo = _tmpVoiceMemo;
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

  @Override
  public VoiceMemo getVoiceMemo(final long voiceMemoId) {
    // Looks a memo up by its id, reading at most one row.
    final String _sql = "SELECT `voice_memo`.`id` AS `id`, `voice_memo`.`path` AS `path`, `voice_memo`.`name` AS `name`, `voice_memo`.`start_time` AS `start_time`, `voice_memo`.`end_time` AS `end_time`, `voice_memo`.`server_uuid` AS `server_uuid`, `voice_memo`.`updated` AS `updated` FROM voice_memo WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, voiceMemoId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final VoiceMemo _result;
      // Reads only the first row. No match returns null, so callers must handle a missing memo.
      if (_cursor.moveToFirst()) {
        _result = new VoiceMemo();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.path = _cursor.getString(_cursorIndexOfPath);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.start_time = _cursor.getLong(_cursorIndexOfStartTime);
        _result.end_time = _cursor.getLong(_cursorIndexOfEndTime);
        _result.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
        _result.updated = _cursor.getLong(_cursorIndexOfUpdated);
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
  public List<VoiceMemo> getPageVoiceMemos(final String name) {
    // Matches name with =, so a null name matches no row and the list is empty. Several memos
    // sharing the name all come back.
    final String _sql = "SELECT `voice_memo`.`id` AS `id`, `voice_memo`.`path` AS `path`, `voice_memo`.`name` AS `name`, `voice_memo`.`start_time` AS `start_time`, `voice_memo`.`end_time` AS `end_time`, `voice_memo`.`server_uuid` AS `server_uuid`, `voice_memo`.`updated` AS `updated` FROM voice_memo WHERE name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final List<VoiceMemo> _result = new ArrayList<VoiceMemo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final VoiceMemo _item;
        _item = new VoiceMemo();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.path = _cursor.getString(_cursorIndexOfPath);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.start_time = _cursor.getLong(_cursorIndexOfStartTime);
        _item.end_time = _cursor.getLong(_cursorIndexOfEndTime);
        _item.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
        _item.updated = _cursor.getLong(_cursorIndexOfUpdated);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public VoiceMemo getVoiceMemo(final String server_uuid) {
    // IS instead of = lets a null server_uuid match rows whose server_uuid is NULL, so passing
    // null returns the first memo with a NULL server_uuid. Only the first matching row is
    // returned.
    final String _sql = "SELECT `voice_memo`.`id` AS `id`, `voice_memo`.`path` AS `path`, `voice_memo`.`name` AS `name`, `voice_memo`.`start_time` AS `start_time`, `voice_memo`.`end_time` AS `end_time`, `voice_memo`.`server_uuid` AS `server_uuid`, `voice_memo`.`updated` AS `updated` FROM voice_memo WHERE server_uuid IS ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (server_uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, server_uuid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final VoiceMemo _result;
      if (_cursor.moveToFirst()) {
        _result = new VoiceMemo();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.path = _cursor.getString(_cursorIndexOfPath);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.start_time = _cursor.getLong(_cursorIndexOfStartTime);
        _result.end_time = _cursor.getLong(_cursorIndexOfEndTime);
        _result.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
        _result.updated = _cursor.getLong(_cursorIndexOfUpdated);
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
  public VoiceMemo getVoiceMemoByPath(final String path) {
    // Uses =, so unlike the server_uuid lookup, a null path matches nothing and returns null. If
    // several rows share a path, only the first is returned.
    final String _sql = "SELECT `voice_memo`.`id` AS `id`, `voice_memo`.`path` AS `path`, `voice_memo`.`name` AS `name`, `voice_memo`.`start_time` AS `start_time`, `voice_memo`.`end_time` AS `end_time`, `voice_memo`.`server_uuid` AS `server_uuid`, `voice_memo`.`updated` AS `updated` FROM voice_memo WHERE path = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final VoiceMemo _result;
      if (_cursor.moveToFirst()) {
        _result = new VoiceMemo();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.path = _cursor.getString(_cursorIndexOfPath);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.start_time = _cursor.getLong(_cursorIndexOfStartTime);
        _result.end_time = _cursor.getLong(_cursorIndexOfEndTime);
        _result.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
        _result.updated = _cursor.getLong(_cursorIndexOfUpdated);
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
  public List<VoiceMemo> getVoiceMemos(final List<Long> ids) {
    // The IN list is built at call time with one placeholder per id: ids [3, 7] give "IN (?,?)",
    // bound at indexes 1 and 2.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `voice_memo`.`id` AS `id`, `voice_memo`.`path` AS `path`, `voice_memo`.`name` AS `name`, `voice_memo`.`start_time` AS `start_time`, `voice_memo`.`end_time` AS `end_time`, `voice_memo`.`server_uuid` AS `server_uuid`, `voice_memo`.`updated` AS `updated` FROM voice_memo WHERE id IN (");
    // A null list throws NullPointerException here, before any query runs.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the list size. An empty list gives "IN ()", which SQLite accepts
    // and which matches no row, so the result is empty.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item_1 : ids) {
      // A null element is bound as NULL, which IN never matches. Duplicate ids still return their
      // row only once.
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item_1);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      // Results follow the database's order, not the order of ids, because the query has no ORDER
      // BY.
      final List<VoiceMemo> _result = new ArrayList<VoiceMemo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final VoiceMemo _item;
        _item = new VoiceMemo();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.path = _cursor.getString(_cursorIndexOfPath);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.start_time = _cursor.getLong(_cursorIndexOfStartTime);
        _item.end_time = _cursor.getLong(_cursorIndexOfEndTime);
        _item.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
        _item.updated = _cursor.getLong(_cursorIndexOfUpdated);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getVoiceMemoNameWithNumbering(final String name) {
    // LIKE treats the argument as a pattern, so % and _ in name act as wildcards, and SQLite
    // compares ASCII letters without regard to case by default. Example: "Memo%" counts "Memo",
    // "memo 2" and "Memo (3)".
    final String _sql = "SELECT COUNT(*) FROM voice_memo WHERE name LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name makes the test LIKE NULL, which matches no row, so the count is 0.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) returns one row, so this reads the count. The 0 fallback covers a cursor with no
      // rows.
      if (_cursor.moveToFirst()) {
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
