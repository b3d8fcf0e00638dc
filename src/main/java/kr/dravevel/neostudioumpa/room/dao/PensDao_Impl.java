/*
 * Stores, changes and reads pen records in the `pen` table through Room, mapping each row to a Pen
 * object with fifteen columns. Writes go through adapters and shared statements built once in the
 * constructor, and every write method wraps its statement in a transaction that commits only if
 * the statement returns without throwing. Reads acquire a RoomSQLiteQuery per call, bind any
 * address or name arguments, and copy each cursor row into a new Pen; single-row lookups return
 * null when nothing matches. The LiveData and Observable variants pass the query to Room's
 * invalidation tracker or RxRoom, so it reruns whenever the `pen` table changes and the statement
 * is kept alive until the callable is finalized.
 */
package kr.dravevel.neostudioumpa.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kr.dravevel.neostudioumpa.room.entity.Pen;

/**
 * Implements PensDao against one RoomDatabase; every field is final and set in the constructor, so
 * all methods share the same database, adapters and shared statements for the object's lifetime.
 */
@SuppressWarnings("unchecked")
public final class PensDao_Impl implements PensDao {
  /**
   * Database that every statement and query runs against; its beginTransaction/endTransaction
   * calls bracket each write, and it supplies the invalidation tracker the LiveData queries
   * register with.
   */
  private final RoomDatabase __db;

  /**
   * Inserts a full Pen row and reports the new row id; both insert overloads use this one adapter.
   */
  private final EntityInsertionAdapter<Pen> __insertionAdapterOfPen;

  /**
   * Deletes one row matched only by the Pen's id, so every other field of the Pen passed in is
   * ignored.
   */
  private final EntityDeletionOrUpdateAdapter<Pen> __deletionAdapterOfPen;

  /**
   * Rewrites all fifteen columns of the row whose id equals the Pen's id; a Pen whose id has no
   * row changes nothing.
   */
  private final EntityDeletionOrUpdateAdapter<Pen> __updateAdapterOfPen;

  /**
   * Shared statement that empties the table; acquired and released around each deleteAll call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Shared statement that removes rows by exact address; its single argument is rebound on every
   * deletePen call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletePen;

  /**
   * Shared statement that removes rows whose address is NULL or has length zero; it takes no
   * arguments.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteNullAddress;

  /**
   * Builds the three entity adapters and three shared statements from one database; each supplies
   * its SQL through createQuery and binds values by 1-based position, so the bind order must match
   * the column order in that SQL.
   */
  public PensDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPen = new EntityInsertionAdapter<Pen>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement and throw, and nullif(?, 0)
        // turns an id of 0 into NULL, so a new Pen left with id 0 is not stored with a key of 0.
        return "INSERT OR ABORT INTO `pen` (`id`,`address`,`name`,`bt_id`,`model_name`,`password`,`protocol_version`,`color_index`,`color_history`,`size`,`connected_time`,`image_path`,`companyCode`,`modelCode`,`colorCode`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Pen value) {
        // Binding order follows the column list above: id at 1, then address, name, bt_id,
        // model_name and password at 2 to 6.
        stmt.bindLong(1, value.id);
        // Each string field is checked for null and bound as SQL NULL in that case; the same
        // pattern repeats for positions 3 to 6, 9 and 12.
        if (value.address == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.address);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.bt_id == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.bt_id);
        }
        if (value.model_name == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.model_name);
        }
        if (value.password == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.password);
        }
        // protocol_version and color_index are numeric fields bound with bindLong and never as
        // NULL.
        stmt.bindLong(7, value.protocol_version);
        stmt.bindLong(8, value.color_index);
        if (value.color_history == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.color_history);
        }
        // size and connected_time go to positions 10 and 11; connected_time is the column that
        // every ordered read below sorts by.
        stmt.bindLong(10, value.size);
        stmt.bindLong(11, value.connected_time);
        if (value.image_path == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.image_path);
        }
        // companyCode, modelCode and colorCode fill positions 13 to 15 as longs; the read methods
        // take modelCode and colorCode back out with getShort and companyCode with getInt.
        stmt.bindLong(13, value.companyCode);
        stmt.bindLong(14, value.modelCode);
        stmt.bindLong(15, value.colorCode);
      }
    };
    this.__deletionAdapterOfPen = new EntityDeletionOrUpdateAdapter<Pen>(__db) {
      @Override
      public String createQuery() {
        // Only the id identifies the row to delete, so two Pens with the same id delete the same
        // row.
        return "DELETE FROM `pen` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Pen value) {
        // The id is the sole argument; with no matching row the delete affects zero rows and
        // raises no error.
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfPen = new EntityDeletionOrUpdateAdapter<Pen>(__db) {
      @Override
      public String createQuery() {
        // Sixteen placeholders: fifteen for the SET list in the same order as the insert, plus one
        // for the WHERE id; OR ABORT makes a constraint conflict throw instead of being skipped.
        return "UPDATE OR ABORT `pen` SET `id` = ?,`address` = ?,`name` = ?,`bt_id` = ?,`model_name` = ?,`password` = ?,`protocol_version` = ?,`color_index` = ?,`color_history` = ?,`size` = ?,`connected_time` = ?,`image_path` = ?,`companyCode` = ?,`modelCode` = ?,`colorCode` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Pen value) {
        // Position 1 sets id to the same value used in the WHERE clause, so an update never moves
        // a row to a different key.
        stmt.bindLong(1, value.id);
        if (value.address == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.address);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.bt_id == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.bt_id);
        }
        if (value.model_name == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.model_name);
        }
        if (value.password == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.password);
        }
        // Numeric fields 7, 8, 10, 11 and 13 to 15 are bound exactly as in the insert adapter, so
        // both adapters store a Pen the same way.
        stmt.bindLong(7, value.protocol_version);
        stmt.bindLong(8, value.color_index);
        if (value.color_history == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.color_history);
        }
        stmt.bindLong(10, value.size);
        stmt.bindLong(11, value.connected_time);
        if (value.image_path == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.image_path);
        }
        stmt.bindLong(13, value.companyCode);
        stmt.bindLong(14, value.modelCode);
        stmt.bindLong(15, value.colorCode);
        // Position 16 is the WHERE id; for example a Pen with id 7 runs SET id = 7, ... WHERE id =
        // 7, and if no row has id 7 nothing changes.
        stmt.bindLong(16, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row; the statement takes no arguments and is reused between calls.
        final String _query = "DELETE FROM pen";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePen = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches the address exactly; a NULL bound here compares as unknown in SQL, so it removes
        // no rows.
        final String _query = "DELETE FROM pen WHERE address = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNullAddress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Covers both a missing address and an empty string; a row with a blank but non-empty
        // address stays.
        final String _query = "DELETE FROM pen WHERE address IS NULL OR LENGTH(address) = 0";
        return _query;
      }
    };
  }

  /**
   * Inserts one Pen inside its own transaction and returns the row id the insert produced.
   */
  @Override
  public long insert(final Pen pen) {
    // Room check that this blocking call is not made from inside a suspending transaction; it
    // comes before beginTransaction so nothing is opened if it throws.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // setTransactionSuccessful is reached only when the insert returns, so a thrown conflict makes
    // endTransaction in finally roll back; the result is returned only after the commit mark.
    try {
      final long _result = __insertionAdapterOfPen.insertAndReturnId(pen);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts all Pens in one transaction and returns their row ids in array order; if any insert
   * throws, none of the batch is kept.
   */
  @Override
  public long[] insert(final Pen... penArray) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One id per element; for three Pens the result has length three, with result[i] the id of
      // penArray[i].
      final long[] _result = __insertionAdapterOfPen.insertAndReturnIdsArray(penArray);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row with the Pen's id inside a transaction; the count of deleted rows is not
   * returned.
   */
  @Override
  public void delete(final Pen pen) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id and runs the DELETE; a missing row is not an error.
      __deletionAdapterOfPen.handle(pen);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates the row with the Pen's id inside a transaction; the count of changed rows is not
   * returned.
   */
  @Override
  public void update(final Pen pen) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A conflict here throws before setTransactionSuccessful, so endTransaction rolls the update
      // back.
      __updateAdapterOfPen.handle(pen);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes all rows in one transaction; LiveData and Observable queries on `pen` are notified by
   * Room after the commit.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction starts and released only after it
    // ends, so no other call reuses it while it is running.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release follows endTransaction in the same finally block, so the statement goes back even
      // when the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Deletes the rows whose address equals the argument and returns how many were removed.
   */
  @Override
  public int deletePen(final String address) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePen.acquire();
    int _argIndex = 1;
    // A null address is bound as NULL, which by SQL comparison matches no row, so the result is 0.
    if (address == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, address);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete gives the affected row count; with duplicate addresses in the table
      // every matching row is removed and counted.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePen.release(_stmt);
    }
  }

  /**
   * Removes rows with a NULL or empty address in one transaction; the count is not returned.
   */
  @Override
  public void deleteNullAddress() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNullAddress.acquire();
    __db.beginTransaction();
    try {
      // The statement has no arguments, so nothing is bound before running it.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteNullAddress.release(_stmt);
    }
  }

  /**
   * Returns every pen as a new list, oldest connected_time first; an empty table gives an empty
   * list, never null.
   */
  @Override
  public List<Pen> getPenList() {
    // Each column is aliased to its own name so the index lookups below find it by name.
    final String _sql = "SELECT `pen`.`id` AS `id`, `pen`.`address` AS `address`, `pen`.`name` AS `name`, `pen`.`bt_id` AS `bt_id`, `pen`.`model_name` AS `model_name`, `pen`.`password` AS `password`, `pen`.`protocol_version` AS `protocol_version`, `pen`.`color_index` AS `color_index`, `pen`.`color_history` AS `color_history`, `pen`.`size` AS `size`, `pen`.`connected_time` AS `connected_time`, `pen`.`image_path` AS `image_path`, `pen`.`companyCode` AS `companyCode`, `pen`.`modelCode` AS `modelCode`, `pen`.`colorCode` AS `colorCode` FROM pen ORDER BY connected_time ASC";
    // Zero bind arguments; the query is acquired from Room's pool and must be released, which the
    // finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query at once on the calling thread after the suspending-transaction check above.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once, before the loop; getColumnIndexOrThrow throws if a
      // column is missing from the result.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfBtId = CursorUtil.getColumnIndexOrThrow(_cursor, "bt_id");
      final int _cursorIndexOfModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "model_name");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfProtocolVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol_version");
      final int _cursorIndexOfColorIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "color_index");
      final int _cursorIndexOfColorHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "color_history");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfConnectedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_time");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
      final int _cursorIndexOfCompanyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "companyCode");
      final int _cursorIndexOfModelCode = CursorUtil.getColumnIndexOrThrow(_cursor, "modelCode");
      final int _cursorIndexOfColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "colorCode");
      // Sized to the cursor's row count so the list does not grow while rows are added.
      final List<Pen> _result = new ArrayList<Pen>(_cursor.getCount());
      // moveToNext starts before the first row, so each row is visited once and an empty cursor
      // skips the loop.
      while (_cursor.moveToNext()) {
        final Pen _item;
        _item = new Pen();
        // Every Pen field is copied from its column; string columns stay null where the row holds
        // NULL.
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.address = _cursor.getString(_cursorIndexOfAddress);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.bt_id = _cursor.getString(_cursorIndexOfBtId);
        _item.model_name = _cursor.getString(_cursorIndexOfModelName);
        _item.password = _cursor.getString(_cursorIndexOfPassword);
        _item.protocol_version = _cursor.getInt(_cursorIndexOfProtocolVersion);
        _item.color_index = _cursor.getInt(_cursorIndexOfColorIndex);
        _item.color_history = _cursor.getString(_cursorIndexOfColorHistory);
        _item.size = _cursor.getInt(_cursorIndexOfSize);
        _item.connected_time = _cursor.getLong(_cursorIndexOfConnectedTime);
        _item.image_path = _cursor.getString(_cursorIndexOfImagePath);
        _item.companyCode = _cursor.getInt(_cursorIndexOfCompanyCode);
        // modelCode and colorCode are read as shorts, matching how the other read methods load
        // them.
        _item.modelCode = _cursor.getShort(_cursorIndexOfModelCode);
        _item.colorCode = _cursor.getShort(_cursorIndexOfColorCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, in finally, so both happen even when
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns LiveData that runs the full ordered list query and emits a new list after each change
   * to the `pen` table while it is observed.
   */
  @Override
  public LiveData<List<Pen>> getPenListLiveData() {
    final String _sql = "SELECT `pen`.`id` AS `id`, `pen`.`address` AS `address`, `pen`.`name` AS `name`, `pen`.`bt_id` AS `bt_id`, `pen`.`model_name` AS `model_name`, `pen`.`password` AS `password`, `pen`.`protocol_version` AS `protocol_version`, `pen`.`color_index` AS `color_index`, `pen`.`color_history` AS `color_history`, `pen`.`size` AS `size`, `pen`.`connected_time` AS `connected_time`, `pen`.`image_path` AS `image_path`, `pen`.`companyCode` AS `companyCode`, `pen`.`modelCode` AS `modelCode`, `pen`.`colorCode` AS `colorCode` FROM pen ORDER BY connected_time ASC";
    // Acquired once here and reused by every rerun of the callable, so it is not released after
    // each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Registers the `pen` table with the invalidation tracker; Room runs the callable off the
    // calling thread, so this method itself does no query work.
    return __db.getInvalidationTracker().createLiveData(new String[]{"pen"}, false, new Callable<List<Pen>>() {
      @Override
      public List<Pen> call() throws Exception {
        // Each rerun opens a fresh cursor on the same bound query and builds a new list.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfBtId = CursorUtil.getColumnIndexOrThrow(_cursor, "bt_id");
          final int _cursorIndexOfModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "model_name");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfProtocolVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol_version");
          final int _cursorIndexOfColorIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "color_index");
          final int _cursorIndexOfColorHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "color_history");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfConnectedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_time");
          final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
          final int _cursorIndexOfCompanyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "companyCode");
          final int _cursorIndexOfModelCode = CursorUtil.getColumnIndexOrThrow(_cursor, "modelCode");
          final int _cursorIndexOfColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "colorCode");
          final List<Pen> _result = new ArrayList<Pen>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Pen _item;
            _item = new Pen();
            _item.id = _cursor.getLong(_cursorIndexOfId);
            _item.address = _cursor.getString(_cursorIndexOfAddress);
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.bt_id = _cursor.getString(_cursorIndexOfBtId);
            _item.model_name = _cursor.getString(_cursorIndexOfModelName);
            _item.password = _cursor.getString(_cursorIndexOfPassword);
            _item.protocol_version = _cursor.getInt(_cursorIndexOfProtocolVersion);
            _item.color_index = _cursor.getInt(_cursorIndexOfColorIndex);
            _item.color_history = _cursor.getString(_cursorIndexOfColorHistory);
            _item.size = _cursor.getInt(_cursorIndexOfSize);
            _item.connected_time = _cursor.getLong(_cursorIndexOfConnectedTime);
            _item.image_path = _cursor.getString(_cursorIndexOfImagePath);
            _item.companyCode = _cursor.getInt(_cursorIndexOfCompanyCode);
            _item.modelCode = _cursor.getShort(_cursorIndexOfModelCode);
            _item.colorCode = _cursor.getShort(_cursorIndexOfColorCode);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement must survive for the next invalidation.
          _cursor.close();
        }
      }

      // The statement is released when the callable object is finalized, since the LiveData can
      // rerun it at any time before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns an RxJava Observable that emits the ordered pen list and emits again after each change
   * to the `pen` table.
   */
  @Override
  public Observable<List<Pen>> getPenListObservable() {
    final String _sql = "SELECT `pen`.`id` AS `id`, `pen`.`address` AS `address`, `pen`.`name` AS `name`, `pen`.`bt_id` AS `bt_id`, `pen`.`model_name` AS `model_name`, `pen`.`password` AS `password`, `pen`.`protocol_version` AS `protocol_version`, `pen`.`color_index` AS `color_index`, `pen`.`color_history` AS `color_history`, `pen`.`size` AS `size`, `pen`.`connected_time` AS `connected_time`, `pen`.`image_path` AS `image_path`, `pen`.`companyCode` AS `companyCode`, `pen`.`modelCode` AS `modelCode`, `pen`.`colorCode` AS `colorCode` FROM pen ORDER BY connected_time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom reruns the callable for the `pen` table on each change; the statement is held for the
    // callable's lifetime as in the LiveData variant.
    return RxRoom.createObservable(__db, false, new String[]{"pen"}, new Callable<List<Pen>>() {
      @Override
      public List<Pen> call() throws Exception {
        // Same mapping as getPenList, repeated here because the callable runs on its own each
        // time.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfBtId = CursorUtil.getColumnIndexOrThrow(_cursor, "bt_id");
          final int _cursorIndexOfModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "model_name");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfProtocolVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol_version");
          final int _cursorIndexOfColorIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "color_index");
          final int _cursorIndexOfColorHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "color_history");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfConnectedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_time");
          final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
          final int _cursorIndexOfCompanyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "companyCode");
          final int _cursorIndexOfModelCode = CursorUtil.getColumnIndexOrThrow(_cursor, "modelCode");
          final int _cursorIndexOfColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "colorCode");
          final List<Pen> _result = new ArrayList<Pen>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Pen _item;
            _item = new Pen();
            _item.id = _cursor.getLong(_cursorIndexOfId);
            _item.address = _cursor.getString(_cursorIndexOfAddress);
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.bt_id = _cursor.getString(_cursorIndexOfBtId);
            _item.model_name = _cursor.getString(_cursorIndexOfModelName);
            _item.password = _cursor.getString(_cursorIndexOfPassword);
            _item.protocol_version = _cursor.getInt(_cursorIndexOfProtocolVersion);
            _item.color_index = _cursor.getInt(_cursorIndexOfColorIndex);
            _item.color_history = _cursor.getString(_cursorIndexOfColorHistory);
            _item.size = _cursor.getInt(_cursorIndexOfSize);
            _item.connected_time = _cursor.getLong(_cursorIndexOfConnectedTime);
            _item.image_path = _cursor.getString(_cursorIndexOfImagePath);
            _item.companyCode = _cursor.getInt(_cursorIndexOfCompanyCode);
            _item.modelCode = _cursor.getShort(_cursorIndexOfModelCode);
            _item.colorCode = _cursor.getShort(_cursorIndexOfColorCode);
            _result.add(_item);
          }
          // The list is never null, even for an empty table.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query only when the callable is finalized, after the Observable no
      // longer needs it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the first row whose address equals the argument, or null when none does.
   */
  @Override
  public Pen getPenInfo(final String address) {
    // No LIMIT and no ORDER BY, so if several rows share the address only the first one the cursor
    // returns is mapped.
    final String _sql = "SELECT `pen`.`id` AS `id`, `pen`.`address` AS `address`, `pen`.`name` AS `name`, `pen`.`bt_id` AS `bt_id`, `pen`.`model_name` AS `model_name`, `pen`.`password` AS `password`, `pen`.`protocol_version` AS `protocol_version`, `pen`.`color_index` AS `color_index`, `pen`.`color_history` AS `color_history`, `pen`.`size` AS `size`, `pen`.`connected_time` AS `connected_time`, `pen`.`image_path` AS `image_path`, `pen`.`companyCode` AS `companyCode`, `pen`.`modelCode` AS `modelCode`, `pen`.`colorCode` AS `colorCode` FROM pen WHERE address = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null address is bound as NULL, which matches no row, so the result is null.
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfBtId = CursorUtil.getColumnIndexOrThrow(_cursor, "bt_id");
      final int _cursorIndexOfModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "model_name");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfProtocolVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol_version");
      final int _cursorIndexOfColorIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "color_index");
      final int _cursorIndexOfColorHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "color_history");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfConnectedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_time");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
      final int _cursorIndexOfCompanyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "companyCode");
      final int _cursorIndexOfModelCode = CursorUtil.getColumnIndexOrThrow(_cursor, "modelCode");
      final int _cursorIndexOfColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "colorCode");
      final Pen _result;
      // moveToFirst is false on an empty cursor, which selects the null branch.
      if(_cursor.moveToFirst()) {
        _result = new Pen();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.address = _cursor.getString(_cursorIndexOfAddress);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.bt_id = _cursor.getString(_cursorIndexOfBtId);
        _result.model_name = _cursor.getString(_cursorIndexOfModelName);
        _result.password = _cursor.getString(_cursorIndexOfPassword);
        _result.protocol_version = _cursor.getInt(_cursorIndexOfProtocolVersion);
        _result.color_index = _cursor.getInt(_cursorIndexOfColorIndex);
        _result.color_history = _cursor.getString(_cursorIndexOfColorHistory);
        _result.size = _cursor.getInt(_cursorIndexOfSize);
        _result.connected_time = _cursor.getLong(_cursorIndexOfConnectedTime);
        _result.image_path = _cursor.getString(_cursorIndexOfImagePath);
        _result.companyCode = _cursor.getInt(_cursorIndexOfCompanyCode);
        _result.modelCode = _cursor.getShort(_cursorIndexOfModelCode);
        _result.colorCode = _cursor.getShort(_cursorIndexOfColorCode);
      } else {
        // A null result means no row matched, not an error.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * LiveData form of getPenInfo: it emits the matching Pen, or null, after each change to the
   * `pen` table.
   */
  @Override
  public LiveData<Pen> getPenInfoLiveData(final String address) {
    final String _sql = "SELECT `pen`.`id` AS `id`, `pen`.`address` AS `address`, `pen`.`name` AS `name`, `pen`.`bt_id` AS `bt_id`, `pen`.`model_name` AS `model_name`, `pen`.`password` AS `password`, `pen`.`protocol_version` AS `protocol_version`, `pen`.`color_index` AS `color_index`, `pen`.`color_history` AS `color_history`, `pen`.`size` AS `size`, `pen`.`connected_time` AS `connected_time`, `pen`.`image_path` AS `image_path`, `pen`.`companyCode` AS `companyCode`, `pen`.`modelCode` AS `modelCode`, `pen`.`colorCode` AS `colorCode` FROM pen WHERE address = ?";
    // The address is bound once here, so every rerun looks up the same address.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    // The callable can return null, and LiveData passes that null on to observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"pen"}, false, new Callable<Pen>() {
      @Override
      public Pen call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfBtId = CursorUtil.getColumnIndexOrThrow(_cursor, "bt_id");
          final int _cursorIndexOfModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "model_name");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfProtocolVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol_version");
          final int _cursorIndexOfColorIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "color_index");
          final int _cursorIndexOfColorHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "color_history");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfConnectedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_time");
          final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
          final int _cursorIndexOfCompanyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "companyCode");
          final int _cursorIndexOfModelCode = CursorUtil.getColumnIndexOrThrow(_cursor, "modelCode");
          final int _cursorIndexOfColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "colorCode");
          final Pen _result;
          // Only the first row is used, as in getPenInfo.
          if(_cursor.moveToFirst()) {
            _result = new Pen();
            _result.id = _cursor.getLong(_cursorIndexOfId);
            _result.address = _cursor.getString(_cursorIndexOfAddress);
            _result.name = _cursor.getString(_cursorIndexOfName);
            _result.bt_id = _cursor.getString(_cursorIndexOfBtId);
            _result.model_name = _cursor.getString(_cursorIndexOfModelName);
            _result.password = _cursor.getString(_cursorIndexOfPassword);
            _result.protocol_version = _cursor.getInt(_cursorIndexOfProtocolVersion);
            _result.color_index = _cursor.getInt(_cursorIndexOfColorIndex);
            _result.color_history = _cursor.getString(_cursorIndexOfColorHistory);
            _result.size = _cursor.getInt(_cursorIndexOfSize);
            _result.connected_time = _cursor.getLong(_cursorIndexOfConnectedTime);
            _result.image_path = _cursor.getString(_cursorIndexOfImagePath);
            _result.companyCode = _cursor.getInt(_cursorIndexOfCompanyCode);
            _result.modelCode = _cursor.getShort(_cursorIndexOfModelCode);
            _result.colorCode = _cursor.getShort(_cursorIndexOfColorCode);
          } else {
            // Observers get null when the pen with this address has been deleted or was never
            // stored.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same lifetime rule as the other LiveData queries: the statement is released only on
      // finalization.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns one pen with exactly this name, or null; with duplicate names LIMIT 1 keeps only one
   * row, with no ORDER BY choosing which.
   */
  @Override
  public Pen getPenByName(final String name) {
    final String _sql = "SELECT `pen`.`id` AS `id`, `pen`.`address` AS `address`, `pen`.`name` AS `name`, `pen`.`bt_id` AS `bt_id`, `pen`.`model_name` AS `model_name`, `pen`.`password` AS `password`, `pen`.`protocol_version` AS `protocol_version`, `pen`.`color_index` AS `color_index`, `pen`.`color_history` AS `color_history`, `pen`.`size` AS `size`, `pen`.`connected_time` AS `connected_time`, `pen`.`image_path` AS `image_path`, `pen`.`companyCode` AS `companyCode`, `pen`.`modelCode` AS `modelCode`, `pen`.`colorCode` AS `colorCode` FROM pen WHERE name = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name is bound as NULL and matches no row.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfBtId = CursorUtil.getColumnIndexOrThrow(_cursor, "bt_id");
      final int _cursorIndexOfModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "model_name");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfProtocolVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol_version");
      final int _cursorIndexOfColorIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "color_index");
      final int _cursorIndexOfColorHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "color_history");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfConnectedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_time");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
      final int _cursorIndexOfCompanyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "companyCode");
      final int _cursorIndexOfModelCode = CursorUtil.getColumnIndexOrThrow(_cursor, "modelCode");
      final int _cursorIndexOfColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "colorCode");
      final Pen _result;
      // At most one row exists because of LIMIT 1.
      if(_cursor.moveToFirst()) {
        _result = new Pen();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.address = _cursor.getString(_cursorIndexOfAddress);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.bt_id = _cursor.getString(_cursorIndexOfBtId);
        _result.model_name = _cursor.getString(_cursorIndexOfModelName);
        _result.password = _cursor.getString(_cursorIndexOfPassword);
        _result.protocol_version = _cursor.getInt(_cursorIndexOfProtocolVersion);
        _result.color_index = _cursor.getInt(_cursorIndexOfColorIndex);
        _result.color_history = _cursor.getString(_cursorIndexOfColorHistory);
        _result.size = _cursor.getInt(_cursorIndexOfSize);
        _result.connected_time = _cursor.getLong(_cursorIndexOfConnectedTime);
        _result.image_path = _cursor.getString(_cursorIndexOfImagePath);
        _result.companyCode = _cursor.getInt(_cursorIndexOfCompanyCode);
        _result.modelCode = _cursor.getShort(_cursorIndexOfModelCode);
        _result.colorCode = _cursor.getShort(_cursorIndexOfColorCode);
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
   * Returns a pen with the given name but a different address, or null if none exists.
   */
  @Override
  public Pen getPenByNameNotMe(final String name, final String address) {
    // address != ? is not true for rows whose address is NULL, so those are never returned; for
    // example name "A" with address "X" finds another row named "A" whose address is "Y".
    final String _sql = "SELECT `pen`.`id` AS `id`, `pen`.`address` AS `address`, `pen`.`name` AS `name`, `pen`.`bt_id` AS `bt_id`, `pen`.`model_name` AS `model_name`, `pen`.`password` AS `password`, `pen`.`protocol_version` AS `protocol_version`, `pen`.`color_index` AS `color_index`, `pen`.`color_history` AS `color_history`, `pen`.`size` AS `size`, `pen`.`connected_time` AS `connected_time`, `pen`.`image_path` AS `image_path`, `pen`.`companyCode` AS `companyCode`, `pen`.`modelCode` AS `modelCode`, `pen`.`colorCode` AS `colorCode` FROM pen WHERE name = ? AND address != ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // The address goes in the second slot, matching the second placeholder.
    _argIndex = 2;
    // A null address makes address != NULL unknown for every row, so the query returns null.
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfBtId = CursorUtil.getColumnIndexOrThrow(_cursor, "bt_id");
      final int _cursorIndexOfModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "model_name");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfProtocolVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol_version");
      final int _cursorIndexOfColorIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "color_index");
      final int _cursorIndexOfColorHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "color_history");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfConnectedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_time");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
      final int _cursorIndexOfCompanyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "companyCode");
      final int _cursorIndexOfModelCode = CursorUtil.getColumnIndexOrThrow(_cursor, "modelCode");
      final int _cursorIndexOfColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "colorCode");
      final Pen _result;
      if(_cursor.moveToFirst()) {
        _result = new Pen();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.address = _cursor.getString(_cursorIndexOfAddress);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.bt_id = _cursor.getString(_cursorIndexOfBtId);
        _result.model_name = _cursor.getString(_cursorIndexOfModelName);
        _result.password = _cursor.getString(_cursorIndexOfPassword);
        _result.protocol_version = _cursor.getInt(_cursorIndexOfProtocolVersion);
        _result.color_index = _cursor.getInt(_cursorIndexOfColorIndex);
        _result.color_history = _cursor.getString(_cursorIndexOfColorHistory);
        _result.size = _cursor.getInt(_cursorIndexOfSize);
        _result.connected_time = _cursor.getLong(_cursorIndexOfConnectedTime);
        _result.image_path = _cursor.getString(_cursorIndexOfImagePath);
        _result.companyCode = _cursor.getInt(_cursorIndexOfCompanyCode);
        _result.modelCode = _cursor.getShort(_cursorIndexOfModelCode);
        _result.colorCode = _cursor.getShort(_cursorIndexOfColorCode);
      } else {
        // Null here means no other pen carries this name.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one pen with exactly this address, or null; unlike getPenInfo the SQL itself stops
   * after one row.
   */
  @Override
  public Pen getPenByAdress(final String address) {
    final String _sql = "SELECT `pen`.`id` AS `id`, `pen`.`address` AS `address`, `pen`.`name` AS `name`, `pen`.`bt_id` AS `bt_id`, `pen`.`model_name` AS `model_name`, `pen`.`password` AS `password`, `pen`.`protocol_version` AS `protocol_version`, `pen`.`color_index` AS `color_index`, `pen`.`color_history` AS `color_history`, `pen`.`size` AS `size`, `pen`.`connected_time` AS `connected_time`, `pen`.`image_path` AS `image_path`, `pen`.`companyCode` AS `companyCode`, `pen`.`modelCode` AS `modelCode`, `pen`.`colorCode` AS `colorCode` FROM pen WHERE address = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null address is bound as NULL and so finds nothing.
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfBtId = CursorUtil.getColumnIndexOrThrow(_cursor, "bt_id");
      final int _cursorIndexOfModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "model_name");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfProtocolVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol_version");
      final int _cursorIndexOfColorIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "color_index");
      final int _cursorIndexOfColorHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "color_history");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfConnectedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_time");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
      final int _cursorIndexOfCompanyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "companyCode");
      final int _cursorIndexOfModelCode = CursorUtil.getColumnIndexOrThrow(_cursor, "modelCode");
      final int _cursorIndexOfColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "colorCode");
      final Pen _result;
      if(_cursor.moveToFirst()) {
        _result = new Pen();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.address = _cursor.getString(_cursorIndexOfAddress);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.bt_id = _cursor.getString(_cursorIndexOfBtId);
        _result.model_name = _cursor.getString(_cursorIndexOfModelName);
        _result.password = _cursor.getString(_cursorIndexOfPassword);
        _result.protocol_version = _cursor.getInt(_cursorIndexOfProtocolVersion);
        _result.color_index = _cursor.getInt(_cursorIndexOfColorIndex);
        _result.color_history = _cursor.getString(_cursorIndexOfColorHistory);
        _result.size = _cursor.getInt(_cursorIndexOfSize);
        _result.connected_time = _cursor.getLong(_cursorIndexOfConnectedTime);
        _result.image_path = _cursor.getString(_cursorIndexOfImagePath);
        _result.companyCode = _cursor.getInt(_cursorIndexOfCompanyCode);
        _result.modelCode = _cursor.getShort(_cursorIndexOfModelCode);
        _result.colorCode = _cursor.getShort(_cursorIndexOfColorCode);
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
   * Returns the pen with the largest connected_time, or null for an empty table.
   */
  @Override
  public Pen getResentUsedPen() {
    // Sorting descending and taking one row picks the latest value; for times 100, 250 and 180 the
    // row with 250 wins, and ties are resolved by whatever order the database returns.
    final String _sql = "SELECT `pen`.`id` AS `id`, `pen`.`address` AS `address`, `pen`.`name` AS `name`, `pen`.`bt_id` AS `bt_id`, `pen`.`model_name` AS `model_name`, `pen`.`password` AS `password`, `pen`.`protocol_version` AS `protocol_version`, `pen`.`color_index` AS `color_index`, `pen`.`color_history` AS `color_history`, `pen`.`size` AS `size`, `pen`.`connected_time` AS `connected_time`, `pen`.`image_path` AS `image_path`, `pen`.`companyCode` AS `companyCode`, `pen`.`modelCode` AS `modelCode`, `pen`.`colorCode` AS `colorCode` FROM pen ORDER BY connected_time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Zero arguments were acquired, so nothing is bound before the query runs.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfBtId = CursorUtil.getColumnIndexOrThrow(_cursor, "bt_id");
      final int _cursorIndexOfModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "model_name");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfProtocolVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol_version");
      final int _cursorIndexOfColorIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "color_index");
      final int _cursorIndexOfColorHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "color_history");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfConnectedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_time");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
      final int _cursorIndexOfCompanyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "companyCode");
      final int _cursorIndexOfModelCode = CursorUtil.getColumnIndexOrThrow(_cursor, "modelCode");
      final int _cursorIndexOfColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "colorCode");
      final Pen _result;
      if(_cursor.moveToFirst()) {
        _result = new Pen();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.address = _cursor.getString(_cursorIndexOfAddress);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.bt_id = _cursor.getString(_cursorIndexOfBtId);
        _result.model_name = _cursor.getString(_cursorIndexOfModelName);
        _result.password = _cursor.getString(_cursorIndexOfPassword);
        _result.protocol_version = _cursor.getInt(_cursorIndexOfProtocolVersion);
        _result.color_index = _cursor.getInt(_cursorIndexOfColorIndex);
        _result.color_history = _cursor.getString(_cursorIndexOfColorHistory);
        _result.size = _cursor.getInt(_cursorIndexOfSize);
        _result.connected_time = _cursor.getLong(_cursorIndexOfConnectedTime);
        _result.image_path = _cursor.getString(_cursorIndexOfImagePath);
        _result.companyCode = _cursor.getInt(_cursorIndexOfCompanyCode);
        _result.modelCode = _cursor.getShort(_cursorIndexOfModelCode);
        _result.colorCode = _cursor.getShort(_cursorIndexOfColorCode);
      } else {
        // Only an empty table reaches this branch.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns LiveData of every pen whose address is in the list, oldest connected_time first, rerun
   * after each change to `pen`.
   */
  @Override
  public LiveData<List<Pen>> getPenListByAddresses(final List<String> addresses) {
    // The SQL is built at call time because the number of placeholders depends on the list size.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM pen WHERE address IN (");
    // The list must not be null, since size() is called on it directly; its size fixes the
    // placeholder count.
    final int _inputSize = addresses.size();
    // Appends comma-separated question marks; for three addresses the text becomes address IN
    // (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY connected_time ASC");
    final String _sql = _stringBuilder.toString();
    // One argument per placeholder, so the acquired query holds exactly as many slots as the list
    // has entries.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Arguments are bound in list order at indexes 1, 2, 3 and so on; the list is read only here,
    // so later changes to it do not reach the query.
    for (String _item : addresses) {
      // A null entry is bound as NULL and matches no row in the IN test.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The placeholders are bound before the callable is registered, so every rerun uses the same
    // addresses.
    return __db.getInvalidationTracker().createLiveData(new String[]{"pen"}, false, new Callable<List<Pen>>() {
      @Override
      public List<Pen> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The query selects *, so columns are found by name and not by their position in the
          // table.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfBtId = CursorUtil.getColumnIndexOrThrow(_cursor, "bt_id");
          final int _cursorIndexOfModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "model_name");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfProtocolVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol_version");
          final int _cursorIndexOfColorIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "color_index");
          final int _cursorIndexOfColorHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "color_history");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfConnectedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_time");
          final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
          final int _cursorIndexOfCompanyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "companyCode");
          final int _cursorIndexOfModelCode = CursorUtil.getColumnIndexOrThrow(_cursor, "modelCode");
          final int _cursorIndexOfColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "colorCode");
          final List<Pen> _result = new ArrayList<Pen>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Pen _item_1;
            _item_1 = new Pen();
            _item_1.id = _cursor.getLong(_cursorIndexOfId);
            _item_1.address = _cursor.getString(_cursorIndexOfAddress);
            _item_1.name = _cursor.getString(_cursorIndexOfName);
            _item_1.bt_id = _cursor.getString(_cursorIndexOfBtId);
            _item_1.model_name = _cursor.getString(_cursorIndexOfModelName);
            _item_1.password = _cursor.getString(_cursorIndexOfPassword);
            _item_1.protocol_version = _cursor.getInt(_cursorIndexOfProtocolVersion);
            _item_1.color_index = _cursor.getInt(_cursorIndexOfColorIndex);
            _item_1.color_history = _cursor.getString(_cursorIndexOfColorHistory);
            _item_1.size = _cursor.getInt(_cursorIndexOfSize);
            _item_1.connected_time = _cursor.getLong(_cursorIndexOfConnectedTime);
            _item_1.image_path = _cursor.getString(_cursorIndexOfImagePath);
            _item_1.companyCode = _cursor.getInt(_cursorIndexOfCompanyCode);
            _item_1.modelCode = _cursor.getShort(_cursorIndexOfModelCode);
            _item_1.colorCode = _cursor.getShort(_cursorIndexOfColorCode);
            _result.add(_item_1);
          }
          // A pen appears once even if its address is listed twice, since each table row is read
          // only once.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released only on finalization, as in the other observable queries.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns LiveData of every pen whose address is not in the list, oldest connected_time first,
   * rerun after each change to `pen`.
   */
  @Override
  public LiveData<List<Pen>> getNotContainsPenListByAddresses(final List<String> addresses) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    // Under SQL rules, rows with a NULL address are never returned, and a NULL entry in the list
    // makes NOT IN unknown for every row, so nothing is returned then.
    _stringBuilder.append(" FROM pen WHERE address NOT IN (");
    // The list must not be null; its size sets how many placeholders follow.
    final int _inputSize = addresses.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY connected_time ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Entries are bound in list order; each null entry becomes a NULL argument.
    for (String _item : addresses) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Registered on the `pen` table, so adding or removing pens changes which rows pass the NOT IN
    // test.
    return __db.getInvalidationTracker().createLiveData(new String[]{"pen"}, false, new Callable<List<Pen>>() {
      @Override
      public List<Pen> call() throws Exception {
        // Each rerun evaluates the same bound addresses against the current table.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfBtId = CursorUtil.getColumnIndexOrThrow(_cursor, "bt_id");
          final int _cursorIndexOfModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "model_name");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfProtocolVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol_version");
          final int _cursorIndexOfColorIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "color_index");
          final int _cursorIndexOfColorHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "color_history");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfConnectedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_time");
          final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
          final int _cursorIndexOfCompanyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "companyCode");
          final int _cursorIndexOfModelCode = CursorUtil.getColumnIndexOrThrow(_cursor, "modelCode");
          final int _cursorIndexOfColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "colorCode");
          final List<Pen> _result = new ArrayList<Pen>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Pen _item_1;
            _item_1 = new Pen();
            _item_1.id = _cursor.getLong(_cursorIndexOfId);
            _item_1.address = _cursor.getString(_cursorIndexOfAddress);
            _item_1.name = _cursor.getString(_cursorIndexOfName);
            _item_1.bt_id = _cursor.getString(_cursorIndexOfBtId);
            _item_1.model_name = _cursor.getString(_cursorIndexOfModelName);
            _item_1.password = _cursor.getString(_cursorIndexOfPassword);
            _item_1.protocol_version = _cursor.getInt(_cursorIndexOfProtocolVersion);
            _item_1.color_index = _cursor.getInt(_cursorIndexOfColorIndex);
            _item_1.color_history = _cursor.getString(_cursorIndexOfColorHistory);
            _item_1.size = _cursor.getInt(_cursorIndexOfSize);
            _item_1.connected_time = _cursor.getLong(_cursorIndexOfConnectedTime);
            _item_1.image_path = _cursor.getString(_cursorIndexOfImagePath);
            _item_1.companyCode = _cursor.getInt(_cursorIndexOfCompanyCode);
            _item_1.modelCode = _cursor.getShort(_cursorIndexOfModelCode);
            _item_1.colorCode = _cursor.getShort(_cursorIndexOfColorCode);
            _result.add(_item_1);
          }
          // The list is empty, not null, when every pen is excluded.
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
   * Blocking form of getPenListByAddresses: it runs the IN query once on the calling thread and
   * returns the list.
   */
  @Override
  public List<Pen> getPenListByAddressesNonLiveData(final List<String> addresses) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM pen WHERE address IN (");
    // The list must not be null; its size sets how many placeholders follow.
    final int _inputSize = addresses.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY connected_time ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Arguments are bound at indexes 1 to n in list order before the query runs.
    for (String _item : addresses) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The suspending-transaction check comes after binding and before the cursor opens, as in the
    // other blocking reads.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfBtId = CursorUtil.getColumnIndexOrThrow(_cursor, "bt_id");
      final int _cursorIndexOfModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "model_name");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfProtocolVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol_version");
      final int _cursorIndexOfColorIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "color_index");
      final int _cursorIndexOfColorHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "color_history");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfConnectedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "connected_time");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path");
      final int _cursorIndexOfCompanyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "companyCode");
      final int _cursorIndexOfModelCode = CursorUtil.getColumnIndexOrThrow(_cursor, "modelCode");
      final int _cursorIndexOfColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "colorCode");
      // Sized to the row count, which is at most the number of matching pens, not the list size.
      final List<Pen> _result = new ArrayList<Pen>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Pen _item_1;
        _item_1 = new Pen();
        _item_1.id = _cursor.getLong(_cursorIndexOfId);
        _item_1.address = _cursor.getString(_cursorIndexOfAddress);
        _item_1.name = _cursor.getString(_cursorIndexOfName);
        _item_1.bt_id = _cursor.getString(_cursorIndexOfBtId);
        _item_1.model_name = _cursor.getString(_cursorIndexOfModelName);
        _item_1.password = _cursor.getString(_cursorIndexOfPassword);
        _item_1.protocol_version = _cursor.getInt(_cursorIndexOfProtocolVersion);
        _item_1.color_index = _cursor.getInt(_cursorIndexOfColorIndex);
        _item_1.color_history = _cursor.getString(_cursorIndexOfColorHistory);
        _item_1.size = _cursor.getInt(_cursorIndexOfSize);
        _item_1.connected_time = _cursor.getLong(_cursorIndexOfConnectedTime);
        _item_1.image_path = _cursor.getString(_cursorIndexOfImagePath);
        _item_1.companyCode = _cursor.getInt(_cursorIndexOfCompanyCode);
        _item_1.modelCode = _cursor.getShort(_cursorIndexOfModelCode);
        _item_1.colorCode = _cursor.getShort(_cursorIndexOfColorCode);
        _result.add(_item_1);
      }
      // Rows come out in ascending connected_time, not in the order of the address list.
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData variants, this query is released right after one use, since nothing
      // reruns it.
      _statement.release();
    }
  }
}
