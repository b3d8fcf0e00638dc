/*
 * Stores and reads rows of the strokes table through a Room database. The constructor prepares
 * insert, update and delete adapters plus four reusable delete statements. Every write then runs
 * its statement inside a transaction that commits only if no exception escapes. Every read binds
 * its arguments into a pooled query and copies each cursor row into a new Strokes object, field by
 * field. It then closes the cursor and returns the query to the pool in a finally block. The dots
 * and matrix values pass through the two converter fields in both directions, and is_delete is
 * stored as 1 or 0.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import kr.dravevel.neostudioumpa.room.TypeConverter.DotConverter;
import kr.dravevel.neostudioumpa.room.TypeConverter.MatrixConverter;
import kr.dravevel.neostudioumpa.room.data.StrokesWithPage;
import kr.dravevel.neostudioumpa.room.entity.Strokes;

/**
 * Implements each StrokeDao method on one shared RoomDatabase. All methods block the calling
 * thread until the SQL has run and the cursor or statement is released.
 */
public final class StrokeDao_Impl implements StrokeDao {
  /**
   * Database handle used for transactions, statement compilation and every query. It is set once
   * in the constructor and shared by all adapters and prepared statements below.
   */
  private final RoomDatabase __db;

  /**
   * Binds every column of a Strokes object into the INSERT statement. It returns the new row ids
   * to the insert overloads.
   */
  private final EntityInsertionAdapter<Strokes> __insertionAdapterOfStrokes;

  /**
   * Deletes by primary key only, so no field of the passed Strokes except id affects which row
   * goes.
   */
  private final EntityDeletionOrUpdateAdapter<Strokes> __deletionAdapterOfStrokes;

  /**
   * Rewrites every column of the row whose id matches the passed object. It is used by update().
   */
  private final EntityDeletionOrUpdateAdapter<Strokes> __updateAdapterOfStrokes;

  /**
   * Reusable statement for deleteAll. It is acquired before each call and released in the finally
   * block so the next caller can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Reusable statement for deleteStroke. It binds one stroke id per call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteStroke;

  /**
   * Reusable statement for deleteStrokeInPage. It binds one page id per call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteStrokeInPage;

  /**
   * Reusable statement for cleanDeleteStrokes. It has no arguments, because it removes every row
   * whose is_delete is 1.
   */
  private final SharedSQLiteStatement __preparedStmtOfCleanDeleteStrokes;

  /**
   * Turns the dots value into a blob on insert and update, and turns the blob back into dots on
   * every read. Both directions must stay in step for stored strokes to reload.
   */
  private final DotConverter __dotConverter = new DotConverter();

  /**
   * Same role as the dot converter, for the matrix column.
   */
  private final MatrixConverter __matrixConverter = new MatrixConverter();

  /**
   * Only wires SQL text and binding code to the database; no query runs here. Each adapter and
   * statement supplies its SQL through createQuery when it is acquired.
   */
  public StrokeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStrokes = new EntityInsertionAdapter<Strokes>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the placeholder order that bind() must follow, nineteen values in
        // all. The id is wrapped in nullif(?, 0), so an id of 0 is bound as NULL and SQLite
        // chooses the row key. Any other id is stored as given, and under OR ABORT a clash with an
        // existing id aborts the statement with an error.
        return "INSERT OR ABORT INTO `strokes` (`id`,`page_id`,`pen_address`,`color`,`thickness`,`type`,`start_time`,`end_time`,`transfer_type`,`dot_count`,`total_image_count`,`process_image_count`,`success_image_count`,`send_image_count`,`server_uuid`,`updated`,`is_delete`,`dots`,`matrix`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Strokes value) {
        // Index 1 is the id, which the nullif in the SQL turns into NULL when it is 0. Indexes 2
        // to 19 follow the column list in the same order, so reordering either side silently
        // stores values in the wrong columns.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.page_id);
        // pen_address is nullable; a null string must go through bindNull rather than bindString.
        if (value.pen_address == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.pen_address);
        }
        stmt.bindLong(4, value.color);
        stmt.bindLong(5, value.thickness);
        stmt.bindLong(6, value.type);
        stmt.bindLong(7, value.start_time);
        stmt.bindLong(8, value.end_time);
        stmt.bindLong(9, value.transfer_type);
        stmt.bindLong(10, value.dot_count);
        stmt.bindLong(11, value.total_image_count);
        stmt.bindLong(12, value.process_image_count);
        stmt.bindLong(13, value.success_image_count);
        stmt.bindLong(14, value.send_image_count);
        // server_uuid may be null, for example for a stroke not yet matched to a server record.
        // getStroke(String) cannot find such a row later.
        if (value.server_uuid == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.server_uuid);
        }
        stmt.bindLong(16, value.updated);
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
        // getStrokeCount and cleanDeleteStrokes compare against exactly these two values.
        _tmp = value.isDelete ? 1 : 0;
        stmt.bindLong(17, _tmp);
        final byte[] _tmp_1;
        // The converter may hand back null. That case is bound as a NULL column, and
        // getStrokesOrderbyTime filters on that NULL.
        _tmp_1 = __dotConverter.fromDot(value.dots);
        if (_tmp_1 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindBlob(18, _tmp_1);
        }
        final byte[] _tmp_2;
        // Matrix blobs follow the same null rule as the dots blob.
        _tmp_2 = __matrixConverter.fromMatrix(value.matrix);
        if (_tmp_2 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindBlob(19, _tmp_2);
        }
      }
    };
    // Delete adapter used by delete(Strokes); its WHERE clause matches on id alone.
    this.__deletionAdapterOfStrokes = new EntityDeletionOrUpdateAdapter<Strokes>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `strokes` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Strokes value) {
        // Only the primary key is bound. A Strokes whose id matches no row deletes nothing and
        // raises no error.
        stmt.bindLong(1, value.id);
      }
    };
    // Update adapter used by update(Strokes). It overwrites all nineteen columns, including dots
    // and matrix, with the object's current values.
    this.__updateAdapterOfStrokes = new EntityDeletionOrUpdateAdapter<Strokes>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 19 set the columns in insert order, and placeholder 20 is the WHERE
        // key. Because id is both set and matched from the same field, the row keeps its id. Under
        // OR ABORT a constraint failure aborts this statement and the surrounding transaction
        // rolls back.
        return "UPDATE OR ABORT `strokes` SET `id` = ?,`page_id` = ?,`pen_address` = ?,`color` = ?,`thickness` = ?,`type` = ?,`start_time` = ?,`end_time` = ?,`transfer_type` = ?,`dot_count` = ?,`total_image_count` = ?,`process_image_count` = ?,`success_image_count` = ?,`send_image_count` = ?,`server_uuid` = ?,`updated` = ?,`is_delete` = ?,`dots` = ?,`matrix` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Strokes value) {
        // Binding mirrors the insert adapter except that id is bound directly, without the nullif
        // mapping.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.page_id);
        if (value.pen_address == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.pen_address);
        }
        stmt.bindLong(4, value.color);
        stmt.bindLong(5, value.thickness);
        stmt.bindLong(6, value.type);
        stmt.bindLong(7, value.start_time);
        stmt.bindLong(8, value.end_time);
        stmt.bindLong(9, value.transfer_type);
        stmt.bindLong(10, value.dot_count);
        stmt.bindLong(11, value.total_image_count);
        stmt.bindLong(12, value.process_image_count);
        stmt.bindLong(13, value.success_image_count);
        stmt.bindLong(14, value.send_image_count);
        if (value.server_uuid == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.server_uuid);
        }
        stmt.bindLong(16, value.updated);
        final int _tmp;
        _tmp = value.isDelete ? 1 : 0;
        stmt.bindLong(17, _tmp);
        final byte[] _tmp_1;
        _tmp_1 = __dotConverter.fromDot(value.dots);
        if (_tmp_1 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindBlob(18, _tmp_1);
        }
        final byte[] _tmp_2;
        _tmp_2 = __matrixConverter.fromMatrix(value.matrix);
        if (_tmp_2 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindBlob(19, _tmp_2);
        }
        // The twentieth value selects the row to update. An id with no matching row changes
        // nothing and is not reported by update().
        stmt.bindLong(20, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every stroke, including rows still marked live. It is not limited to
        // soft-deleted rows.
        final String _query = "DELETE FROM strokes";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteStroke = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same effect as delete(Strokes) but takes a bare id, so the caller needs no loaded
        // object.
        final String _query = "DELETE FROM strokes where strokes.id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteStrokeInPage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every stroke on one page, whatever its is_delete flag.
        final String _query = "DELETE FROM strokes where strokes.page_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfCleanDeleteStrokes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Hard-removes rows previously flagged with is_delete = 1. Rows with 0 stay.
        final String _query = "DELETE FROM strokes WHERE is_delete = 1";
        return _query;
      }
    };
  }

  @Override
  public long insert(final Strokes stroke) {
    // Room check that this blocking call is not made inside a suspending transaction on another
    // thread. It fails before touching the database.
    __db.assertNotSuspendingTransaction();
    // The insert runs inside a transaction so a failure leaves no partial row.
    __db.beginTransaction();
    try {
      // Returns the row id SQLite assigned, or the given id when it was not 0. An aborted insert
      // throws instead of returning.
      long id = __insertionAdapterOfStrokes.insertAndReturnId(stroke);
      // Marks the transaction for commit. If the insert throws first, this line is skipped and
      // endTransaction rolls back.
      __db.setTransactionSuccessful();
      return id;
    } finally {
      // Always ends the transaction, committing only when it was marked successful above.
      __db.endTransaction();
    }
  }

  /**
   * Inserts all strokes in one transaction. If any row aborts, none of them are kept.
   */
  @Override
  public long[] insert(final Strokes... strokes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned array holds one id per input object, in input order. For example, inserting
      // three strokes with id 0 yields three freshly assigned ids.
      long[] ids = __insertionAdapterOfStrokes.insertAndReturnIdsArray(strokes);
      __db.setTransactionSuccessful();
      return ids;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of the batch insert, with the same all-or-nothing transaction and one id per element
   * in order.
   */
  @Override
  public long[] insert(final List<? extends Strokes> strokes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] ids = __insertionAdapterOfStrokes.insertAndReturnIdsArray(strokes);
      __db.setTransactionSuccessful();
      return ids;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose id equals stroke.id inside its own transaction; the other fields of the
   * object are ignored.
   */
  @Override
  public void delete(final Strokes stroke) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() binds the id and runs the DELETE. The number of rows affected is not passed back
      // to the caller.
      __deletionAdapterOfStrokes.handle(stroke);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the stored row with every field of the object inside a transaction.
   */
  @Override
  public void update(final Strokes stroke) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Writes nothing when no row has this id; it neither inserts nor throws for that case.
      __updateAdapterOfStrokes.handle(stroke);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the strokes table in one transaction.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction opens. The finally block must release
    // it after endTransaction, or later calls could not reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release happens even when the delete throws, so the shared statement is never left checked
      // out.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Deletes one stroke by id. Same pattern as deleteAll, with one bound argument.
   */
  @Override
  public void deleteStroke(final long stroke_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStroke.acquire();
    int _argIndex = 1;
    // Argument 1 is the only placeholder in the DELETE. The binding is replaced on each call
    // because the statement is shared.
    _stmt.bindLong(_argIndex, stroke_id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteStroke.release(_stmt);
    }
  }

  /**
   * Deletes all strokes belonging to one page, live or flagged.
   */
  @Override
  public void deleteStrokeInPage(final long page_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStrokeInPage.acquire();
    int _argIndex = 1;
    // The page id fills the single placeholder. A page with no strokes simply deletes zero rows.
    _stmt.bindLong(_argIndex, page_id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteStrokeInPage.release(_stmt);
    }
  }

  /**
   * Purges soft-deleted strokes. Run it only when flagged rows are no longer needed, because it
   * removes them permanently.
   */
  @Override
  public void cleanDeleteStrokes() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfCleanDeleteStrokes.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfCleanDeleteStrokes.release(_stmt);
    }
  }

  /**
   * Loads every row of the table, including rows flagged deleted, with no defined order.
   */
  @Override
  public List<Strokes> getAllStrokes() {
    final String _sql = "SELECT `strokes`.`id` AS `id`, `strokes`.`page_id` AS `page_id`, `strokes`.`pen_address` AS `pen_address`, `strokes`.`color` AS `color`, `strokes`.`thickness` AS `thickness`, `strokes`.`type` AS `type`, `strokes`.`start_time` AS `start_time`, `strokes`.`end_time` AS `end_time`, `strokes`.`transfer_type` AS `transfer_type`, `strokes`.`dot_count` AS `dot_count`, `strokes`.`total_image_count` AS `total_image_count`, `strokes`.`process_image_count` AS `process_image_count`, `strokes`.`success_image_count` AS `success_image_count`, `strokes`.`send_image_count` AS `send_image_count`, `strokes`.`server_uuid` AS `server_uuid`, `strokes`.`updated` AS `updated`, `strokes`.`is_delete` AS `is_delete`, `strokes`.`dots` AS `dots`, `strokes`.`matrix` AS `matrix` FROM strokes";
    // Takes a query object from Room's pool sized for zero arguments. It is returned with
    // release() in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal; the cursor is
    // closed below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop. A missing column throws here rather
      // than returning partial objects.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "page_id");
      final int _cursorIndexOfPenAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "pen_address");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfThickness = CursorUtil.getColumnIndexOrThrow(_cursor, "thickness");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfTransferType = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_type");
      final int _cursorIndexOfDotCount = CursorUtil.getColumnIndexOrThrow(_cursor, "dot_count");
      final int _cursorIndexOfTotalImageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_image_count");
      final int _cursorIndexOfProcessImageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "process_image_count");
      final int _cursorIndexOfSuccessImageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "success_image_count");
      final int _cursorIndexOfSendImageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "send_image_count");
      final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
      final int _cursorIndexOfDots = CursorUtil.getColumnIndexOrThrow(_cursor, "dots");
      final int _cursorIndexOfMatrix = CursorUtil.getColumnIndexOrThrow(_cursor, "matrix");
      // Pre-sizes the list to the row count; an empty table gives an empty list, never null.
      final List<Strokes> _result = new ArrayList<Strokes>(_cursor.getCount());
      // Each cursor row becomes a new Strokes object; no object is reused between rows.
      while (_cursor.moveToNext()) {
        final Strokes _item;
        _item = new Strokes();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.page_id = _cursor.getLong(_cursorIndexOfPageId);
        _item.pen_address = _cursor.getString(_cursorIndexOfPenAddress);
        _item.color = _cursor.getInt(_cursorIndexOfColor);
        _item.thickness = _cursor.getInt(_cursorIndexOfThickness);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.start_time = _cursor.getLong(_cursorIndexOfStartTime);
        _item.end_time = _cursor.getLong(_cursorIndexOfEndTime);
        _item.transfer_type = _cursor.getInt(_cursorIndexOfTransferType);
        _item.dot_count = _cursor.getInt(_cursorIndexOfDotCount);
        _item.total_image_count = _cursor.getInt(_cursorIndexOfTotalImageCount);
        _item.process_image_count = _cursor.getInt(_cursorIndexOfProcessImageCount);
        _item.success_image_count = _cursor.getInt(_cursorIndexOfSuccessImageCount);
        _item.send_image_count = _cursor.getInt(_cursorIndexOfSendImageCount);
        _item.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
        _item.updated = _cursor.getLong(_cursorIndexOfUpdated);
        final int _tmp;
        // Any non-zero stored value reads back as true, so 1 written by the insert becomes true
        // again.
        _tmp = _cursor.getInt(_cursorIndexOfIsDelete);
        _item.isDelete = _tmp != 0;
        final byte[] _tmp_1;
        _tmp_1 = _cursor.getBlob(_cursorIndexOfDots);
        // The dots blob is handed to the same converter the insert used, which rebuilds the dots
        // object.
        _item.dots = __dotConverter.bytesToDots(_tmp_1);
        final byte[] _tmp_2;
        _tmp_2 = _cursor.getBlob(_cursorIndexOfMatrix);
        _item.matrix = __matrixConverter.bytesToMatrix(_tmp_2);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if a column read or converter
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all strokes of one page, including flagged ones, in no defined order.
   */
  @Override
  public List<Strokes> getStrokes(final long page_id) {
    final String _sql = "SELECT `strokes`.`id` AS `id`, `strokes`.`page_id` AS `page_id`, `strokes`.`pen_address` AS `pen_address`, `strokes`.`color` AS `color`, `strokes`.`thickness` AS `thickness`, `strokes`.`type` AS `type`, `strokes`.`start_time` AS `start_time`, `strokes`.`end_time` AS `end_time`, `strokes`.`transfer_type` AS `transfer_type`, `strokes`.`dot_count` AS `dot_count`, `strokes`.`total_image_count` AS `total_image_count`, `strokes`.`process_image_count` AS `process_image_count`, `strokes`.`success_image_count` AS `success_image_count`, `strokes`.`send_image_count` AS `send_image_count`, `strokes`.`server_uuid` AS `server_uuid`, `strokes`.`updated` AS `updated`, `strokes`.`is_delete` AS `is_delete`, `strokes`.`dots` AS `dots`, `strokes`.`matrix` AS `matrix` FROM strokes where page_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // page_id fills the only placeholder of the WHERE clause.
    _statement.bindLong(_argIndex, page_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "page_id");
      final int _cursorIndexOfPenAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "pen_address");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfThickness = CursorUtil.getColumnIndexOrThrow(_cursor, "thickness");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfTransferType = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_type");
      final int _cursorIndexOfDotCount = CursorUtil.getColumnIndexOrThrow(_cursor, "dot_count");
      final int _cursorIndexOfTotalImageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_image_count");
      final int _cursorIndexOfProcessImageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "process_image_count");
      final int _cursorIndexOfSuccessImageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "success_image_count");
      final int _cursorIndexOfSendImageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "send_image_count");
      final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
      final int _cursorIndexOfDots = CursorUtil.getColumnIndexOrThrow(_cursor, "dots");
      final int _cursorIndexOfMatrix = CursorUtil.getColumnIndexOrThrow(_cursor, "matrix");
      final List<Strokes> _result = new ArrayList<Strokes>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Strokes _item;
        _item = new Strokes();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.page_id = _cursor.getLong(_cursorIndexOfPageId);
        _item.pen_address = _cursor.getString(_cursorIndexOfPenAddress);
        _item.color = _cursor.getInt(_cursorIndexOfColor);
        _item.thickness = _cursor.getInt(_cursorIndexOfThickness);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.start_time = _cursor.getLong(_cursorIndexOfStartTime);
        _item.end_time = _cursor.getLong(_cursorIndexOfEndTime);
        _item.transfer_type = _cursor.getInt(_cursorIndexOfTransferType);
        _item.dot_count = _cursor.getInt(_cursorIndexOfDotCount);
        _item.total_image_count = _cursor.getInt(_cursorIndexOfTotalImageCount);
        _item.process_image_count = _cursor.getInt(_cursorIndexOfProcessImageCount);
        _item.success_image_count = _cursor.getInt(_cursorIndexOfSuccessImageCount);
        _item.send_image_count = _cursor.getInt(_cursorIndexOfSendImageCount);
        _item.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
        _item.updated = _cursor.getLong(_cursorIndexOfUpdated);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDelete);
        _item.isDelete = _tmp != 0;
        final byte[] _tmp_1;
        _tmp_1 = _cursor.getBlob(_cursorIndexOfDots);
        _item.dots = __dotConverter.bytesToDots(_tmp_1);
        final byte[] _tmp_2;
        _tmp_2 = _cursor.getBlob(_cursorIndexOfMatrix);
        _item.matrix = __matrixConverter.bytesToMatrix(_tmp_2);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts live strokes on a page; rows with is_delete = 1 are not counted.
   */
  @Override
  public int getStrokeCount(final long pageId) {
    // COUNT(*) returns a single row even when nothing matches. A page with no live strokes yields
    // 0 from that row.
    final String _sql = "SELECT COUNT(*) FROM strokes WHERE page_id = ? AND is_delete = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pageId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // The branch for an empty cursor also yields 0, so the method never signals "no page"
      // separately from "no strokes".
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

  /**
   * Returns strokes of a page that have stored dots, oldest start_time first.
   */
  @Override
  public List<Strokes> getStrokesOrderbyTime(final long page_id) {
    // Rows whose dots blob is NULL, that is where the converter returned null on write, are left
    // out. Flagged rows are not filtered. Strokes with equal start_time come back in no defined
    // relative order.
    final String _sql = "SELECT `strokes`.`id` AS `id`, `strokes`.`page_id` AS `page_id`, `strokes`.`pen_address` AS `pen_address`, `strokes`.`color` AS `color`, `strokes`.`thickness` AS `thickness`, `strokes`.`type` AS `type`, `strokes`.`start_time` AS `start_time`, `strokes`.`end_time` AS `end_time`, `strokes`.`transfer_type` AS `transfer_type`, `strokes`.`dot_count` AS `dot_count`, `strokes`.`total_image_count` AS `total_image_count`, `strokes`.`process_image_count` AS `process_image_count`, `strokes`.`success_image_count` AS `success_image_count`, `strokes`.`send_image_count` AS `send_image_count`, `strokes`.`server_uuid` AS `server_uuid`, `strokes`.`updated` AS `updated`, `strokes`.`is_delete` AS `is_delete`, `strokes`.`dots` AS `dots`, `strokes`.`matrix` AS `matrix` FROM strokes where page_id = ? AND dots IS NOT NULL ORDER BY start_time";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, page_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "page_id");
      final int _cursorIndexOfPenAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "pen_address");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfThickness = CursorUtil.getColumnIndexOrThrow(_cursor, "thickness");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfTransferType = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_type");
      final int _cursorIndexOfDotCount = CursorUtil.getColumnIndexOrThrow(_cursor, "dot_count");
      final int _cursorIndexOfTotalImageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_image_count");
      final int _cursorIndexOfProcessImageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "process_image_count");
      final int _cursorIndexOfSuccessImageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "success_image_count");
      final int _cursorIndexOfSendImageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "send_image_count");
      final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
      final int _cursorIndexOfDots = CursorUtil.getColumnIndexOrThrow(_cursor, "dots");
      final int _cursorIndexOfMatrix = CursorUtil.getColumnIndexOrThrow(_cursor, "matrix");
      final List<Strokes> _result = new ArrayList<Strokes>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Strokes _item;
        _item = new Strokes();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.page_id = _cursor.getLong(_cursorIndexOfPageId);
        _item.pen_address = _cursor.getString(_cursorIndexOfPenAddress);
        _item.color = _cursor.getInt(_cursorIndexOfColor);
        _item.thickness = _cursor.getInt(_cursorIndexOfThickness);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.start_time = _cursor.getLong(_cursorIndexOfStartTime);
        _item.end_time = _cursor.getLong(_cursorIndexOfEndTime);
        _item.transfer_type = _cursor.getInt(_cursorIndexOfTransferType);
        _item.dot_count = _cursor.getInt(_cursorIndexOfDotCount);
        _item.total_image_count = _cursor.getInt(_cursorIndexOfTotalImageCount);
        _item.process_image_count = _cursor.getInt(_cursorIndexOfProcessImageCount);
        _item.success_image_count = _cursor.getInt(_cursorIndexOfSuccessImageCount);
        _item.send_image_count = _cursor.getInt(_cursorIndexOfSendImageCount);
        _item.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
        _item.updated = _cursor.getLong(_cursorIndexOfUpdated);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDelete);
        _item.isDelete = _tmp != 0;
        final byte[] _tmp_1;
        _tmp_1 = _cursor.getBlob(_cursorIndexOfDots);
        _item.dots = __dotConverter.bytesToDots(_tmp_1);
        final byte[] _tmp_2;
        _tmp_2 = _cursor.getBlob(_cursorIndexOfMatrix);
        _item.matrix = __matrixConverter.bytesToMatrix(_tmp_2);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns strokes of one page that lie wholly inside a time window.
   */
  @Override
  public List<Strokes> getStrokes(final long page_id, final long start_time, final long end_time) {
    // Both bounds are inclusive and apply to different columns. For a window of 100 to 200, a
    // stroke from 150 to 200 is returned, but one from 150 to 250 is not, because its end_time is
    // 250. No ORDER BY is given, so order is undefined.
    final String _sql = "SELECT `strokes`.`id` AS `id`, `strokes`.`page_id` AS `page_id`, `strokes`.`pen_address` AS `pen_address`, `strokes`.`color` AS `color`, `strokes`.`thickness` AS `thickness`, `strokes`.`type` AS `type`, `strokes`.`start_time` AS `start_time`, `strokes`.`end_time` AS `end_time`, `strokes`.`transfer_type` AS `transfer_type`, `strokes`.`dot_count` AS `dot_count`, `strokes`.`total_image_count` AS `total_image_count`, `strokes`.`process_image_count` AS `process_image_count`, `strokes`.`success_image_count` AS `success_image_count`, `strokes`.`send_image_count` AS `send_image_count`, `strokes`.`server_uuid` AS `server_uuid`, `strokes`.`updated` AS `updated`, `strokes`.`is_delete` AS `is_delete`, `strokes`.`dots` AS `dots`, `strokes`.`matrix` AS `matrix` FROM strokes where page_id = ? AND strokes.start_time >=? AND strokes.end_time <=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Placeholders are bound in the order they appear in the SQL: page, start bound, end bound.
    _statement.bindLong(_argIndex, page_id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, start_time);
    _argIndex = 3;
    _statement.bindLong(_argIndex, end_time);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "page_id");
      final int _cursorIndexOfPenAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "pen_address");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfThickness = CursorUtil.getColumnIndexOrThrow(_cursor, "thickness");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfTransferType = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_type");
      final int _cursorIndexOfDotCount = CursorUtil.getColumnIndexOrThrow(_cursor, "dot_count");
      final int _cursorIndexOfTotalImageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_image_count");
      final int _cursorIndexOfProcessImageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "process_image_count");
      final int _cursorIndexOfSuccessImageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "success_image_count");
      final int _cursorIndexOfSendImageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "send_image_count");
      final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
      final int _cursorIndexOfDots = CursorUtil.getColumnIndexOrThrow(_cursor, "dots");
      final int _cursorIndexOfMatrix = CursorUtil.getColumnIndexOrThrow(_cursor, "matrix");
      final List<Strokes> _result = new ArrayList<Strokes>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Strokes _item;
        _item = new Strokes();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.page_id = _cursor.getLong(_cursorIndexOfPageId);
        _item.pen_address = _cursor.getString(_cursorIndexOfPenAddress);
        _item.color = _cursor.getInt(_cursorIndexOfColor);
        _item.thickness = _cursor.getInt(_cursorIndexOfThickness);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.start_time = _cursor.getLong(_cursorIndexOfStartTime);
        _item.end_time = _cursor.getLong(_cursorIndexOfEndTime);
        _item.transfer_type = _cursor.getInt(_cursorIndexOfTransferType);
        _item.dot_count = _cursor.getInt(_cursorIndexOfDotCount);
        _item.total_image_count = _cursor.getInt(_cursorIndexOfTotalImageCount);
        _item.process_image_count = _cursor.getInt(_cursorIndexOfProcessImageCount);
        _item.success_image_count = _cursor.getInt(_cursorIndexOfSuccessImageCount);
        _item.send_image_count = _cursor.getInt(_cursorIndexOfSendImageCount);
        _item.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
        _item.updated = _cursor.getLong(_cursorIndexOfUpdated);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDelete);
        _item.isDelete = _tmp != 0;
        final byte[] _tmp_1;
        _tmp_1 = _cursor.getBlob(_cursorIndexOfDots);
        _item.dots = __dotConverter.bytesToDots(_tmp_1);
        final byte[] _tmp_2;
        _tmp_2 = _cursor.getBlob(_cursorIndexOfMatrix);
        _item.matrix = __matrixConverter.bytesToMatrix(_tmp_2);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads the strokes whose ids appear in the argument list, building the IN clause to fit the
   * number of ids.
   */
  @Override
  public List<Strokes> getStrokes(final long... id) {
    // The SQL is assembled per call because the placeholder count varies with the input length.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM strokes WHERE id in (");
    final int _inputSize = id.length;
    // Appends one placeholder per id, comma separated. For ids {4, 9, 12} the SQL ends with "id in
    // (?,?,?)".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The pooled query must be sized for exactly as many arguments as placeholders were appended.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds ids at indexes 1, 2, 3 and so on, matching the placeholder order. A duplicated id
    // still matches its row only once, so the result may be shorter than the input.
    for (long _item : id) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // SELECT * returns rows in no defined order, not in the order the ids were given.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "page_id");
      final int _cursorIndexOfPenAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "pen_address");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfThickness = CursorUtil.getColumnIndexOrThrow(_cursor, "thickness");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfTransferType = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_type");
      final int _cursorIndexOfDotCount = CursorUtil.getColumnIndexOrThrow(_cursor, "dot_count");
      final int _cursorIndexOfTotalImageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_image_count");
      final int _cursorIndexOfProcessImageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "process_image_count");
      final int _cursorIndexOfSuccessImageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "success_image_count");
      final int _cursorIndexOfSendImageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "send_image_count");
      final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
      final int _cursorIndexOfDots = CursorUtil.getColumnIndexOrThrow(_cursor, "dots");
      final int _cursorIndexOfMatrix = CursorUtil.getColumnIndexOrThrow(_cursor, "matrix");
      final List<Strokes> _result = new ArrayList<Strokes>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Strokes _item_1;
        _item_1 = new Strokes();
        _item_1.id = _cursor.getLong(_cursorIndexOfId);
        _item_1.page_id = _cursor.getLong(_cursorIndexOfPageId);
        _item_1.pen_address = _cursor.getString(_cursorIndexOfPenAddress);
        _item_1.color = _cursor.getInt(_cursorIndexOfColor);
        _item_1.thickness = _cursor.getInt(_cursorIndexOfThickness);
        _item_1.type = _cursor.getInt(_cursorIndexOfType);
        _item_1.start_time = _cursor.getLong(_cursorIndexOfStartTime);
        _item_1.end_time = _cursor.getLong(_cursorIndexOfEndTime);
        _item_1.transfer_type = _cursor.getInt(_cursorIndexOfTransferType);
        _item_1.dot_count = _cursor.getInt(_cursorIndexOfDotCount);
        _item_1.total_image_count = _cursor.getInt(_cursorIndexOfTotalImageCount);
        _item_1.process_image_count = _cursor.getInt(_cursorIndexOfProcessImageCount);
        _item_1.success_image_count = _cursor.getInt(_cursorIndexOfSuccessImageCount);
        _item_1.send_image_count = _cursor.getInt(_cursorIndexOfSendImageCount);
        _item_1.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
        _item_1.updated = _cursor.getLong(_cursorIndexOfUpdated);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDelete);
        _item_1.isDelete = _tmp_3 != 0;
        final byte[] _tmp_4;
        _tmp_4 = _cursor.getBlob(_cursorIndexOfDots);
        _item_1.dots = __dotConverter.bytesToDots(_tmp_4);
        final byte[] _tmp_5;
        _tmp_5 = _cursor.getBlob(_cursorIndexOfMatrix);
        _item_1.matrix = __matrixConverter.bytesToMatrix(_tmp_5);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads one stroke by primary key, or returns null when no row has that id.
   */
  @Override
  public Strokes getStroke(final long stroke_id) {
    final String _sql = "SELECT `strokes`.`id` AS `id`, `strokes`.`page_id` AS `page_id`, `strokes`.`pen_address` AS `pen_address`, `strokes`.`color` AS `color`, `strokes`.`thickness` AS `thickness`, `strokes`.`type` AS `type`, `strokes`.`start_time` AS `start_time`, `strokes`.`end_time` AS `end_time`, `strokes`.`transfer_type` AS `transfer_type`, `strokes`.`dot_count` AS `dot_count`, `strokes`.`total_image_count` AS `total_image_count`, `strokes`.`process_image_count` AS `process_image_count`, `strokes`.`success_image_count` AS `success_image_count`, `strokes`.`send_image_count` AS `send_image_count`, `strokes`.`server_uuid` AS `server_uuid`, `strokes`.`updated` AS `updated`, `strokes`.`is_delete` AS `is_delete`, `strokes`.`dots` AS `dots`, `strokes`.`matrix` AS `matrix` FROM strokes where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, stroke_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "page_id");
      final int _cursorIndexOfPenAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "pen_address");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfThickness = CursorUtil.getColumnIndexOrThrow(_cursor, "thickness");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfTransferType = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_type");
      final int _cursorIndexOfDotCount = CursorUtil.getColumnIndexOrThrow(_cursor, "dot_count");
      final int _cursorIndexOfTotalImageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_image_count");
      final int _cursorIndexOfProcessImageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "process_image_count");
      final int _cursorIndexOfSuccessImageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "success_image_count");
      final int _cursorIndexOfSendImageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "send_image_count");
      final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
      final int _cursorIndexOfDots = CursorUtil.getColumnIndexOrThrow(_cursor, "dots");
      final int _cursorIndexOfMatrix = CursorUtil.getColumnIndexOrThrow(_cursor, "matrix");
      final Strokes _result;
      // Only the first row is read; the primary key allows at most one.
      if (_cursor.moveToFirst()) {
        _result = new Strokes();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.page_id = _cursor.getLong(_cursorIndexOfPageId);
        _result.pen_address = _cursor.getString(_cursorIndexOfPenAddress);
        _result.color = _cursor.getInt(_cursorIndexOfColor);
        _result.thickness = _cursor.getInt(_cursorIndexOfThickness);
        _result.type = _cursor.getInt(_cursorIndexOfType);
        _result.start_time = _cursor.getLong(_cursorIndexOfStartTime);
        _result.end_time = _cursor.getLong(_cursorIndexOfEndTime);
        _result.transfer_type = _cursor.getInt(_cursorIndexOfTransferType);
        _result.dot_count = _cursor.getInt(_cursorIndexOfDotCount);
        _result.total_image_count = _cursor.getInt(_cursorIndexOfTotalImageCount);
        _result.process_image_count = _cursor.getInt(_cursorIndexOfProcessImageCount);
        _result.success_image_count = _cursor.getInt(_cursorIndexOfSuccessImageCount);
        _result.send_image_count = _cursor.getInt(_cursorIndexOfSendImageCount);
        _result.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
        _result.updated = _cursor.getLong(_cursorIndexOfUpdated);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDelete);
        _result.isDelete = _tmp != 0;
        final byte[] _tmp_1;
        _tmp_1 = _cursor.getBlob(_cursorIndexOfDots);
        _result.dots = __dotConverter.bytesToDots(_tmp_1);
        final byte[] _tmp_2;
        _tmp_2 = _cursor.getBlob(_cursorIndexOfMatrix);
        _result.matrix = __matrixConverter.bytesToMatrix(_tmp_2);
      } else {
        // null signals that nothing matched, so callers must check before using the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up a stroke by its server_uuid, returning null when none matches.
   */
  @Override
  public Strokes getStroke(final String server_uuid) {
    final String _sql = "SELECT `strokes`.`id` AS `id`, `strokes`.`page_id` AS `page_id`, `strokes`.`pen_address` AS `pen_address`, `strokes`.`color` AS `color`, `strokes`.`thickness` AS `thickness`, `strokes`.`type` AS `type`, `strokes`.`start_time` AS `start_time`, `strokes`.`end_time` AS `end_time`, `strokes`.`transfer_type` AS `transfer_type`, `strokes`.`dot_count` AS `dot_count`, `strokes`.`total_image_count` AS `total_image_count`, `strokes`.`process_image_count` AS `process_image_count`, `strokes`.`success_image_count` AS `success_image_count`, `strokes`.`send_image_count` AS `send_image_count`, `strokes`.`server_uuid` AS `server_uuid`, `strokes`.`updated` AS `updated`, `strokes`.`is_delete` AS `is_delete`, `strokes`.`dots` AS `dots`, `strokes`.`matrix` AS `matrix` FROM strokes where server_uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uuid is bound as SQL NULL. "server_uuid = NULL" is never true in SQL, so a null
    // argument always returns null, even for rows whose server_uuid is null.
    if (server_uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, server_uuid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "page_id");
      final int _cursorIndexOfPenAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "pen_address");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfThickness = CursorUtil.getColumnIndexOrThrow(_cursor, "thickness");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfTransferType = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_type");
      final int _cursorIndexOfDotCount = CursorUtil.getColumnIndexOrThrow(_cursor, "dot_count");
      final int _cursorIndexOfTotalImageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_image_count");
      final int _cursorIndexOfProcessImageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "process_image_count");
      final int _cursorIndexOfSuccessImageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "success_image_count");
      final int _cursorIndexOfSendImageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "send_image_count");
      final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
      final int _cursorIndexOfDots = CursorUtil.getColumnIndexOrThrow(_cursor, "dots");
      final int _cursorIndexOfMatrix = CursorUtil.getColumnIndexOrThrow(_cursor, "matrix");
      final Strokes _result;
      // If several rows share the uuid, only the first one the cursor returns is used; no ORDER BY
      // decides which.
      if (_cursor.moveToFirst()) {
        _result = new Strokes();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.page_id = _cursor.getLong(_cursorIndexOfPageId);
        _result.pen_address = _cursor.getString(_cursorIndexOfPenAddress);
        _result.color = _cursor.getInt(_cursorIndexOfColor);
        _result.thickness = _cursor.getInt(_cursorIndexOfThickness);
        _result.type = _cursor.getInt(_cursorIndexOfType);
        _result.start_time = _cursor.getLong(_cursorIndexOfStartTime);
        _result.end_time = _cursor.getLong(_cursorIndexOfEndTime);
        _result.transfer_type = _cursor.getInt(_cursorIndexOfTransferType);
        _result.dot_count = _cursor.getInt(_cursorIndexOfDotCount);
        _result.total_image_count = _cursor.getInt(_cursorIndexOfTotalImageCount);
        _result.process_image_count = _cursor.getInt(_cursorIndexOfProcessImageCount);
        _result.success_image_count = _cursor.getInt(_cursorIndexOfSuccessImageCount);
        _result.send_image_count = _cursor.getInt(_cursorIndexOfSendImageCount);
        _result.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
        _result.updated = _cursor.getLong(_cursorIndexOfUpdated);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDelete);
        _result.isDelete = _tmp != 0;
        final byte[] _tmp_1;
        _tmp_1 = _cursor.getBlob(_cursorIndexOfDots);
        _result.dots = __dotConverter.bytesToDots(_tmp_1);
        final byte[] _tmp_2;
        _tmp_2 = _cursor.getBlob(_cursorIndexOfMatrix);
        _result.matrix = __matrixConverter.bytesToMatrix(_tmp_2);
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
   * Returns strokes on every page mapped to a voice memo within a time window, ordered by start
   * time.
   */
  @Override
  public List<Strokes> getStrokesForAudioReplay(long voice_id, long start_time, long end_time) {
    // The join goes through voice_memo_page_map, so a page mapped twice to the same voice returns
    // each of its strokes twice. The window is inclusive and requires the whole stroke inside it,
    // as in the page-level overload.
    final String _sql = "SELECT `strokes`.`id`, `strokes`.`page_id`, `strokes`.`pen_address`, `strokes`.`color`, `strokes`.`thickness`, `strokes`.`type`, `strokes`.`start_time`, `strokes`.`end_time`, `strokes`.`transfer_type`, `strokes`.`dot_count`, `strokes`.`total_image_count`, `strokes`.`process_image_count`, `strokes`.`success_image_count`, `strokes`.`send_image_count`, `strokes`.`server_uuid`, `strokes`.`updated`, `strokes`.`is_delete`, `strokes`.`dots`, `strokes`.`matrix` FROM strokes JOIN voice_memo_page_map ON strokes.page_id = voice_memo_page_map.page_id WHERE voice_memo_page_map.voice_id = ? AND start_time >= ? AND end_time <= ? ORDER BY strokes.start_time";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // The voice id fills placeholder 1, then the start and end bounds fill 2 and 3.
    _statement.bindLong(_argIndex, voice_id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, start_time);
    _argIndex = 3;
    _statement.bindLong(_argIndex, end_time);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "page_id");
      final int _cursorIndexOfPenAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "pen_address");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfThickness = CursorUtil.getColumnIndexOrThrow(_cursor, "thickness");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfTransferType = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_type");
      final int _cursorIndexOfDotCount = CursorUtil.getColumnIndexOrThrow(_cursor, "dot_count");
      final int _cursorIndexOfTotalImageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_image_count");
      final int _cursorIndexOfProcessImageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "process_image_count");
      final int _cursorIndexOfSuccessImageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "success_image_count");
      final int _cursorIndexOfSendImageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "send_image_count");
      final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
      final int _cursorIndexOfDots = CursorUtil.getColumnIndexOrThrow(_cursor, "dots");
      final int _cursorIndexOfMatrix = CursorUtil.getColumnIndexOrThrow(_cursor, "matrix");
      // Rows are already ordered by strokes.start_time from the SQL, and the list keeps that
      // order.
      final List<Strokes> _result = new ArrayList<Strokes>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Strokes _item;
        _item = new Strokes();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.page_id = _cursor.getLong(_cursorIndexOfPageId);
        _item.pen_address = _cursor.getString(_cursorIndexOfPenAddress);
        _item.color = _cursor.getInt(_cursorIndexOfColor);
        _item.thickness = _cursor.getInt(_cursorIndexOfThickness);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.start_time = _cursor.getLong(_cursorIndexOfStartTime);
        _item.end_time = _cursor.getLong(_cursorIndexOfEndTime);
        _item.transfer_type = _cursor.getInt(_cursorIndexOfTransferType);
        _item.dot_count = _cursor.getInt(_cursorIndexOfDotCount);
        _item.total_image_count = _cursor.getInt(_cursorIndexOfTotalImageCount);
        _item.process_image_count = _cursor.getInt(_cursorIndexOfProcessImageCount);
        _item.success_image_count = _cursor.getInt(_cursorIndexOfSuccessImageCount);
        _item.send_image_count = _cursor.getInt(_cursorIndexOfSendImageCount);
        _item.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
        _item.updated = _cursor.getLong(_cursorIndexOfUpdated);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDelete);
        _item.isDelete = _tmp != 0;
        final byte[] _tmp_1;
        _tmp_1 = _cursor.getBlob(_cursorIndexOfDots);
        _item.dots = __dotConverter.bytesToDots(_tmp_1);
        final byte[] _tmp_2;
        _tmp_2 = _cursor.getBlob(_cursorIndexOfMatrix);
        _item.matrix = __matrixConverter.bytesToMatrix(_tmp_2);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns each stroke of a page paired with its page number, notebook id and notebook type,
   * ordered by start time.
   */
  @Override
  public List<StrokesWithPage> getPageStrokes(final long page_id) {
    // The join condition requires Page.notebook_id > 0. Because the WHERE clause then tests
    // strokes.page_id, a row survives only when the join found a stroke. For example, a page whose
    // notebook_id is 0 yields an empty list.
    final String _sql = "SELECT `strokes`.`id` AS `id`, `strokes`.`page_id` AS `page_id`, `strokes`.`pen_address` AS `pen_address`, `strokes`.`color` AS `color`, `strokes`.`thickness` AS `thickness`, `strokes`.`type` AS `type`, `strokes`.`start_time` AS `start_time`, `strokes`.`end_time` AS `end_time`, `strokes`.`transfer_type` AS `transfer_type`, `strokes`.`dot_count` AS `dot_count`, `strokes`.`total_image_count` AS `total_image_count`, `strokes`.`process_image_count` AS `process_image_count`, `strokes`.`success_image_count` AS `success_image_count`, `strokes`.`send_image_count` AS `send_image_count`, `strokes`.`server_uuid` AS `server_uuid`, `strokes`.`updated` AS `updated`, `strokes`.`is_delete` AS `is_delete`, `strokes`.`dots` AS `dots`, `strokes`.`matrix` AS `matrix`, Page.page_number as page_number, Page.notebook_id as notebook_id, Page.notebook_type as notebook_type FROM Page left outer join strokes on (Page.notebook_id > 0 AND Page.id=strokes.page_id) where strokes.page_id = ? order by strokes.start_time";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, page_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "page_id");
      final int _cursorIndexOfPenAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "pen_address");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfThickness = CursorUtil.getColumnIndexOrThrow(_cursor, "thickness");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfTransferType = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_type");
      final int _cursorIndexOfDotCount = CursorUtil.getColumnIndexOrThrow(_cursor, "dot_count");
      final int _cursorIndexOfTotalImageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_image_count");
      final int _cursorIndexOfProcessImageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "process_image_count");
      final int _cursorIndexOfSuccessImageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "success_image_count");
      final int _cursorIndexOfSendImageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "send_image_count");
      final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
      final int _cursorIndexOfDots = CursorUtil.getColumnIndexOrThrow(_cursor, "dots");
      final int _cursorIndexOfMatrix = CursorUtil.getColumnIndexOrThrow(_cursor, "matrix");
      // The three page columns come from the Page table and are stored on the wrapper, not on the
      // Strokes object.
      final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
      final int _cursorIndexOfNotebookId = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_id");
      final int _cursorIndexOfNotebookType = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_type");
      final List<StrokesWithPage> _result = new ArrayList<StrokesWithPage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Strokes _item_stroke;
        // A row without any stroke column set carries no stroke
        final boolean _cursorIsNull;
        _cursorIsNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPageId)
            && _cursor.isNull(_cursorIndexOfPenAddress) && _cursor.isNull(_cursorIndexOfColor)
            && _cursor.isNull(_cursorIndexOfThickness) && _cursor.isNull(_cursorIndexOfType)
            && _cursor.isNull(_cursorIndexOfStartTime) && _cursor.isNull(_cursorIndexOfEndTime)
            && _cursor.isNull(_cursorIndexOfTransferType) && _cursor.isNull(_cursorIndexOfDotCount)
            && _cursor.isNull(_cursorIndexOfTotalImageCount) && _cursor.isNull(_cursorIndexOfProcessImageCount)
            && _cursor.isNull(_cursorIndexOfSuccessImageCount) && _cursor.isNull(_cursorIndexOfSendImageCount)
            && _cursor.isNull(_cursorIndexOfServerUuid) && _cursor.isNull(_cursorIndexOfUpdated)
            && _cursor.isNull(_cursorIndexOfIsDelete) && _cursor.isNull(_cursorIndexOfDots)
            && _cursor.isNull(_cursorIndexOfMatrix);
        // When every stroke column is NULL, no Strokes is built; the wrapper still gets its page
        // fields and a null strokes reference.
        if (_cursorIsNull) {
          _item_stroke = null;
        } else {
          _item_stroke = new Strokes();
          _item_stroke.id = _cursor.getLong(_cursorIndexOfId);
          _item_stroke.page_id = _cursor.getLong(_cursorIndexOfPageId);
          _item_stroke.pen_address = _cursor.getString(_cursorIndexOfPenAddress);
          _item_stroke.color = _cursor.getInt(_cursorIndexOfColor);
          _item_stroke.thickness = _cursor.getInt(_cursorIndexOfThickness);
          _item_stroke.type = _cursor.getInt(_cursorIndexOfType);
          _item_stroke.start_time = _cursor.getLong(_cursorIndexOfStartTime);
          _item_stroke.end_time = _cursor.getLong(_cursorIndexOfEndTime);
          _item_stroke.transfer_type = _cursor.getInt(_cursorIndexOfTransferType);
          _item_stroke.dot_count = _cursor.getInt(_cursorIndexOfDotCount);
          _item_stroke.total_image_count = _cursor.getInt(_cursorIndexOfTotalImageCount);
          _item_stroke.process_image_count = _cursor.getInt(_cursorIndexOfProcessImageCount);
          _item_stroke.success_image_count = _cursor.getInt(_cursorIndexOfSuccessImageCount);
          _item_stroke.send_image_count = _cursor.getInt(_cursorIndexOfSendImageCount);
          _item_stroke.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
          _item_stroke.updated = _cursor.getLong(_cursorIndexOfUpdated);
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsDelete);
          _item_stroke.isDelete = _tmp != 0;
          final byte[] _tmp_1;
          _tmp_1 = _cursor.getBlob(_cursorIndexOfDots);
          _item_stroke.dots = __dotConverter.bytesToDots(_tmp_1);
          final byte[] _tmp_2;
          _tmp_2 = _cursor.getBlob(_cursorIndexOfMatrix);
          _item_stroke.matrix = __matrixConverter.bytesToMatrix(_tmp_2);
        }
        final StrokesWithPage _item;
        _item = new StrokesWithPage();
        // Page fields are read for every row, whether or not a stroke was found.
        _item.page_number = _cursor.getInt(_cursorIndexOfPageNumber);
        _item.notebook_id = _cursor.getLong(_cursorIndexOfNotebookId);
        _item.notebook_type = _cursor.getInt(_cursorIndexOfNotebookType);
        // Callers must allow for null here when the row carried no stroke columns.
        _item.strokes = _item_stroke;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reassigns the given strokes to another page in one UPDATE inside a transaction.
   */
  @Override
  public void moveStrokes(final long target_page_id, final long... previous_stroke_ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The target page id is the first placeholder, ahead of the id list, so binding must start
    // with it.
    _stringBuilder.append("UPDATE strokes SET page_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE id IN (");
    final int _inputSize = previous_stroke_ids.length;
    // One placeholder per stroke id. For target 5 and ids {3, 8}, the SQL reads "UPDATE strokes
    // SET page_id = ? WHERE id IN (?,?)".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call because its placeholder count depends on the number of ids
    // passed.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, target_page_id);
    // Stroke ids start at index 2. In the example, 3 is bound at 2 and 8 at 3, while 5 sits at 1.
    _argIndex = 2;
    for (long _item : previous_stroke_ids) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // The statement is compiled and bound before the transaction opens; only its execution is
    // inside it.
    __db.beginTransaction();
    try {
      // Ids that match no row are skipped without error. Stroke contents and timestamps are
      // unchanged; only page_id moves.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
