/*
 * Stores and reads the links between voice memos and pages in the voice_memo_page_map table, and
 * joins those links with voice_memo, Page and NoteBook rows for display. The constructor builds
 * one adapter or shared statement per write query, all bound to the RoomDatabase passed in. Write
 * methods wrap their statement in a transaction that is marked successful only after the statement
 * runs, so a thrown exception rolls it back. Read methods bind their arguments, run a one-off
 * query through DBUtil, copy each cursor row into a new object, and close the cursor and release
 * the query in a finally block.
 */
package kr.dravevel.neostudioumpa.room.dao;

import android.database.Cursor;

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

import kr.dravevel.neostudioumpa.room.data.VoiceMemoWithPage;
import kr.dravevel.neostudioumpa.room.entity.VoiceMemo;
import kr.dravevel.neostudioumpa.room.entity.VoiceMemoPageMap;

/**
 * Implements the VoiceMemoPageMapDao interface against the RoomDatabase passed to the constructor.
 * Each field below holds a statement built once in the constructor and reused by every call on
 * this instance.
 */
@SuppressWarnings("unchecked")
public final class VoiceMemoPageMapDao_Impl implements VoiceMemoPageMapDao {
  private final RoomDatabase __db;

  /**
   * Used by both insert overloads to turn VoiceMemoPageMap objects into INSERT rows and return
   * their row ids.
   */
  private final EntityInsertionAdapter<VoiceMemoPageMap> __insertionAdapterOfVoiceMemoPageMap;

  private final EntityDeletionOrUpdateAdapter<VoiceMemoPageMap> __deletionAdapterOfVoiceMemoPageMap;

  private final EntityDeletionOrUpdateAdapter<VoiceMemoPageMap> __updateAdapterOfVoiceMemoPageMap;

  /**
   * Shared statements compile their SQL once and are handed out by acquire; every method that
   * takes one gives it back with release in its finally block so the next caller can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUnRegVoiceMemo;

  private final SharedSQLiteStatement __preparedStmtOfUnRegVoiceMemoByVoiceId;

  public VoiceMemoPageMapDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVoiceMemoPageMap = new EntityInsertionAdapter<VoiceMemoPageMap>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL rather than the value 0. OR ABORT means a
        // constraint conflict throws, and the caller's transaction then ends without being marked
        // successful.
        return "INSERT OR ABORT INTO `voice_memo_page_map` (`id`,`voice_id`,`page_id`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VoiceMemoPageMap value) {
        // Bind indexes are 1-based and follow the column order in the query above: id, voice_id,
        // page_id.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.voice_id);
        stmt.bindLong(3, value.page_id);
      }
    };
    this.__deletionAdapterOfVoiceMemoPageMap = new EntityDeletionOrUpdateAdapter<VoiceMemoPageMap>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched only on id, so voice_id and page_id of the passed object play no part
        // in which row is removed.
        return "DELETE FROM `voice_memo_page_map` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VoiceMemoPageMap value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfVoiceMemoPageMap = new EntityDeletionOrUpdateAdapter<VoiceMemoPageMap>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice, as the new value at index 1 and as the WHERE key at index 4.
        // Because both are the same value, an update never moves a row to another id.
        return "UPDATE OR ABORT `voice_memo_page_map` SET `id` = ?,`voice_id` = ?,`page_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VoiceMemoPageMap value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.voice_id);
        stmt.bindLong(3, value.page_id);
        stmt.bindLong(4, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM voice_memo_page_map";
        return _query;
      }
    };
    this.__preparedStmtOfUnRegVoiceMemo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM voice_memo_page_map WHERE page_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUnRegVoiceMemoByVoiceId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM voice_memo_page_map where voice_id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final VoiceMemoPageMap data) {
    // Throws if called from inside a suspending (coroutine) transaction, because the blocking
    // begin/end pair below cannot be mixed with that kind of transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite assigned to the new row. If the insert aborts on a conflict, an
      // exception propagates and setTransactionSuccessful is skipped.
      long _result = __insertionAdapterOfVoiceMemoPageMap.insertAndReturnId(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final VoiceMemoPageMap... datas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfVoiceMemoPageMap.insertAndReturnIdsArray(datas);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final VoiceMemoPageMap voiceMemoPageMaps) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, but this method discards it. Deleting an id
      // that is not in the table is not an error.
      __deletionAdapterOfVoiceMemoPageMap.handle(voiceMemoPageMaps);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final VoiceMemoPageMap voiceMemoPageMaps) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row count from handle is discarded, so an object whose id matches no row is silently
      // left unwritten.
      __updateAdapterOfVoiceMemoPageMap.handle(voiceMemoPageMaps);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released only after
    // endTransaction, so it is never returned to the pool while it is still in use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every link row. The voice_memo and Page tables themselves are not touched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void unRegVoiceMemo(final long data) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUnRegVoiceMemo.acquire();
    int _argIndex = 1;
    // The statement is reused, so its single parameter is rebound on each call before it runs.
    _stmt.bindLong(_argIndex, data);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUnRegVoiceMemo.release(_stmt);
    }
  }

  @Override
  public void unRegVoiceMemoByVoiceId(final long data) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUnRegVoiceMemoByVoiceId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, data);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUnRegVoiceMemoByVoiceId.release(_stmt);
    }
  }

  @Override
  public List<VoiceMemoPageMap> getVoiceMemoPageIds(final long data) {
    final String _sql = "SELECT `voice_memo_page_map`.`id` AS `id`, `voice_memo_page_map`.`voice_id` AS `voice_id`, `voice_memo_page_map`.`page_id` AS `page_id` FROM voice_memo_page_map WHERE voice_id = ?";
    // The second argument to acquire is the number of bind parameters in the SQL, which is one
    // here.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, data);
    __db.assertNotSuspendingTransaction();
    // The false argument turns off cancellation-signal support, and the null argument passes no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once per query rather than once per row.
      // getColumnIndexOrThrow fails fast if the result no longer has a column with that alias.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVoiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_id");
      final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "page_id");
      // getCount sizes the list up front so it does not grow while rows are added.
      final List<VoiceMemoPageMap> _result = new ArrayList<VoiceMemoPageMap>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final VoiceMemoPageMap _item;
        _item = new VoiceMemoPageMap();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.voice_id = _cursor.getLong(_cursorIndexOfVoiceId);
        _item.page_id = _cursor.getLong(_cursorIndexOfPageId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<VoiceMemoPageMap> getVoiceMemoAll() {
    // Unfiltered read of the whole link table. Memory use grows with the number of links.
    final String _sql = "SELECT `voice_memo_page_map`.`id` AS `id`, `voice_memo_page_map`.`voice_id` AS `voice_id`, `voice_memo_page_map`.`page_id` AS `page_id` FROM voice_memo_page_map";
    // Zero bind parameters, so nothing is bound before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVoiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_id");
      final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "page_id");
      final List<VoiceMemoPageMap> _result = new ArrayList<VoiceMemoPageMap>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final VoiceMemoPageMap _item;
        _item = new VoiceMemoPageMap();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.voice_id = _cursor.getLong(_cursorIndexOfVoiceId);
        _item.page_id = _cursor.getLong(_cursorIndexOfPageId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<VoiceMemoWithPage> getVoiceMemos(final long voice_id) {
    // The inner subquery pairs each voice memo with each of its links. Filtering on
    // Page.show_status in WHERE drops any row whose page is missing or not shown, even though the
    // join is written as an outer join. notebook_name comes from a subquery on NoteBook, and
    // voice_memo_count counts all links to the page, not just this memo's. GROUP BY vpm.page_id
    // keeps one row per page: for example, a page linked to memos 4, 7 and 9 yields one row with
    // voice_memo_count 3.
    final String _sql = "SELECT vpm.id, vpm.path, vpm.name, vpm.start_time, vpm.end_time, vpm.server_uuid, vpm.updated, vpm.page_id, Page.is_favorite AS is_favorite, Page.notebook_id as notebook_id, Page.notebook_type as notebook_type, Page.page_number as page_number, Page.alias as alias, Page.server_uuid AS page_server_uuid, (SELECT NoteBook.name FROM NoteBook where Page.notebook_id = NoteBook.id) as notebook_name, (select count(*) from voice_memo_page_map where voice_memo_page_map.page_id=Page.id) as voice_memo_count, Page.date_edit AS date_modified FROM (SELECT * FROM voice_memo JOIN voice_memo_page_map ON voice_memo.id = voice_memo_page_map.voice_id) AS vpm LEFT OUTER JOIN Page ON vpm.page_id = Page.id WHERE Page.show_status = 1 AND vpm.voice_id = ? COLLATE NOCASE GROUP BY vpm.page_id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, voice_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The first seven indexes cover the voice_memo columns that are folded into a nested
      // VoiceMemo. The rest map the page-level fields of VoiceMemoWithPage.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "page_id");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfNotebookId = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_id");
      final int _cursorIndexOfNotebookType = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_type");
      final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfPageServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "page_server_uuid");
      final int _cursorIndexOfNotebookName = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_name");
      final int _cursorIndexOfVoiceMemoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_memo_count");
      final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "date_modified");
      final List<VoiceMemoWithPage> _result = new ArrayList<VoiceMemoWithPage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final VoiceMemoWithPage _item;
        final VoiceMemo _tmpVoiceMemo;
        // The nested VoiceMemo is left null only when all seven of its columns are NULL. If at
        // least one is set, an object is built from the values present.
        if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPath) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfStartTime) && _cursor.isNull(_cursorIndexOfEndTime) && _cursor.isNull(_cursorIndexOfServerUuid) && _cursor.isNull(_cursorIndexOfUpdated))) {
          _tmpVoiceMemo = new VoiceMemo();
          _tmpVoiceMemo.id = _cursor.getLong(_cursorIndexOfId);
          _tmpVoiceMemo.path = _cursor.getString(_cursorIndexOfPath);
          _tmpVoiceMemo.name = _cursor.getString(_cursorIndexOfName);
          _tmpVoiceMemo.start_time = _cursor.getLong(_cursorIndexOfStartTime);
          _tmpVoiceMemo.end_time = _cursor.getLong(_cursorIndexOfEndTime);
          _tmpVoiceMemo.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
          _tmpVoiceMemo.updated = _cursor.getLong(_cursorIndexOfUpdated);
        }  else  {
          _tmpVoiceMemo = null;
        }
        _item = new VoiceMemoWithPage();
        // Page-level fields are filled on every row, whether or not a VoiceMemo was built.
        _item.page_id = _cursor.getLong(_cursorIndexOfPageId);
        final int _tmp;
        // is_favorite is read as an integer, and any nonzero value becomes true.
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        _item.is_favorite = _tmp != 0;
        _item.notebook_id = _cursor.getLong(_cursorIndexOfNotebookId);
        _item.notebook_type = _cursor.getInt(_cursorIndexOfNotebookType);
        _item.page_number = _cursor.getInt(_cursorIndexOfPageNumber);
        _item.alias = _cursor.getString(_cursorIndexOfAlias);
        _item.page_server_uuid = _cursor.getString(_cursorIndexOfPageServerUuid);
        _item.notebook_name = _cursor.getString(_cursorIndexOfNotebookName);
        // The count comes from the correlated subquery, so it reflects every link the page has in
        // the table at the moment of the query.
        _item.voice_memo_count = _cursor.getInt(_cursorIndexOfVoiceMemoCount);
        _item.date_modified = _cursor.getLong(_cursorIndexOfDateModified);
        // The nested memo is attached last, so voiceMemo may be null while the page fields are
        // still set.
        _item.voiceMemo = _tmpVoiceMemo;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<VoiceMemoWithPage> getVoiceMemoByNoteId(final long notebook_id) {
    // Same query as getVoiceMemos, except that rows are chosen by Page.notebook_id instead of
    // vpm.voice_id. The result is one row per shown page of the notebook that has at least one
    // voice memo link, and pages with no links do not appear at all.
    final String _sql = "SELECT vpm.id, vpm.path, vpm.name, vpm.start_time, vpm.end_time, vpm.server_uuid, vpm.updated, vpm.page_id, Page.is_favorite AS is_favorite, Page.notebook_id as notebook_id, Page.notebook_type as notebook_type, Page.page_number as page_number, Page.alias as alias, Page.server_uuid AS page_server_uuid, (SELECT NoteBook.name FROM NoteBook where Page.notebook_id = NoteBook.id) as notebook_name, (select count(*) from voice_memo_page_map where voice_memo_page_map.page_id=Page.id) as voice_memo_count, Page.date_edit AS date_modified FROM (SELECT * FROM voice_memo JOIN voice_memo_page_map ON voice_memo.id = voice_memo_page_map.voice_id) AS vpm LEFT OUTER JOIN Page ON vpm.page_id = Page.id WHERE Page.show_status = 1 AND Page.notebook_id = ? COLLATE NOCASE GROUP BY vpm.page_id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The notebook id is the only bind parameter and takes the place of the voice id used in
    // getVoiceMemos.
    _statement.bindLong(_argIndex, notebook_id);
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
      final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "page_id");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfNotebookId = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_id");
      final int _cursorIndexOfNotebookType = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_type");
      final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfPageServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "page_server_uuid");
      final int _cursorIndexOfNotebookName = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_name");
      final int _cursorIndexOfVoiceMemoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_memo_count");
      final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "date_modified");
      final List<VoiceMemoWithPage> _result = new ArrayList<VoiceMemoWithPage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final VoiceMemoWithPage _item;
        final VoiceMemo _tmpVoiceMemo;
        // Uses the same all-columns-NULL test as getVoiceMemos to decide whether to build a nested
        // VoiceMemo or leave it null.
        if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPath) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfStartTime) && _cursor.isNull(_cursorIndexOfEndTime) && _cursor.isNull(_cursorIndexOfServerUuid) && _cursor.isNull(_cursorIndexOfUpdated))) {
          _tmpVoiceMemo = new VoiceMemo();
          _tmpVoiceMemo.id = _cursor.getLong(_cursorIndexOfId);
          _tmpVoiceMemo.path = _cursor.getString(_cursorIndexOfPath);
          _tmpVoiceMemo.name = _cursor.getString(_cursorIndexOfName);
          _tmpVoiceMemo.start_time = _cursor.getLong(_cursorIndexOfStartTime);
          _tmpVoiceMemo.end_time = _cursor.getLong(_cursorIndexOfEndTime);
          _tmpVoiceMemo.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
          _tmpVoiceMemo.updated = _cursor.getLong(_cursorIndexOfUpdated);
        }  else  {
          _tmpVoiceMemo = null;
        }
        _item = new VoiceMemoWithPage();
        _item.page_id = _cursor.getLong(_cursorIndexOfPageId);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        // Nonzero is_favorite maps to true, as in getVoiceMemos.
        _item.is_favorite = _tmp != 0;
        _item.notebook_id = _cursor.getLong(_cursorIndexOfNotebookId);
        _item.notebook_type = _cursor.getInt(_cursorIndexOfNotebookType);
        _item.page_number = _cursor.getInt(_cursorIndexOfPageNumber);
        _item.alias = _cursor.getString(_cursorIndexOfAlias);
        _item.page_server_uuid = _cursor.getString(_cursorIndexOfPageServerUuid);
        _item.notebook_name = _cursor.getString(_cursorIndexOfNotebookName);
        _item.voice_memo_count = _cursor.getInt(_cursorIndexOfVoiceMemoCount);
        _item.date_modified = _cursor.getLong(_cursorIndexOfDateModified);
        // The nested memo is attached as in getVoiceMemos, and it may be null.
        _item.voiceMemo = _tmpVoiceMemo;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the RoomSQLiteQuery is released, on both the success and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }
}
