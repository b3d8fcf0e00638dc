/*
 * Room data-access code for transcribe_word rows, each holding a page id, an optional stroke id
 * and candidate string, and a float box of x, y, width and height. Insert, update and delete go
 * through adapters that the constructor builds once over the shared database, and each of them
 * runs in its own transaction that rolls back if the statement throws. deletePageWord clears all
 * words of one page through a reused shared statement. getPageWords reads the words of a page back
 * on the calling thread into new objects.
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

import kr.dravevel.neostudioumpa.room.entity.TranscribeWord;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TranscribeWordDao_Impl implements TranscribeWordDao {
    // Database shared by the adapters and statements below; all transactions and queries go
    // through it.
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<TranscribeWord> __insertionAdapterOfTranscribeWord;

    private final EntityDeletionOrUpdateAdapter<TranscribeWord> __deletionAdapterOfTranscribeWord;

    private final EntityDeletionOrUpdateAdapter<TranscribeWord> __updateAdapterOfTranscribeWord;

    // Shared delete-by-page statement; each use must acquire it, bind, execute and release it.
    private final SharedSQLiteStatement __preparedStmtOfDeletePageWord;

    public TranscribeWordDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTranscribeWord = new EntityInsertionAdapter<TranscribeWord>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) binds an id of 0 as NULL, so an unsaved word gets its key from
                // SQLite when id is an integer primary key; OR ABORT makes a conflict throw.
                return "INSERT OR ABORT INTO `transcribe_word` (`id`,`page_id`,`stroke_id`,`candidate`,`x`,`y`,`width`,`height`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TranscribeWord value) {
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.page_id);
                // Both string columns may be null; a null is bound as SQL NULL explicitly instead
                // of being passed to bindString.
                if (value.stroke_id == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.stroke_id);
                }
                if (value.candidate == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.candidate);
                }
                // The floats widen to double for binding, and getPageWords narrows them back with
                // getFloat, so a value such as 12.5f comes back unchanged.
                stmt.bindDouble(5, value.x);
                stmt.bindDouble(6, value.y);
                stmt.bindDouble(7, value.width);
                stmt.bindDouble(8, value.height);
            }
        };
        this.__deletionAdapterOfTranscribeWord = new EntityDeletionOrUpdateAdapter<TranscribeWord>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `transcribe_word` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TranscribeWord value) {
                stmt.bindLong(1, value.id);
            }
        };
        this.__updateAdapterOfTranscribeWord = new EntityDeletionOrUpdateAdapter<TranscribeWord>(__db) {
            @Override
            public String createQuery() {
                // Every column is rewritten, including id, which is set to the same value it is
                // matched on.
                return "UPDATE OR ABORT `transcribe_word` SET `id` = ?,`page_id` = ?,`stroke_id` = ?,`candidate` = ?,`x` = ?,`y` = ?,`width` = ?,`height` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TranscribeWord value) {
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.page_id);
                if (value.stroke_id == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.stroke_id);
                }
                if (value.candidate == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.candidate);
                }
                stmt.bindDouble(5, value.x);
                stmt.bindDouble(6, value.y);
                stmt.bindDouble(7, value.width);
                stmt.bindDouble(8, value.height);
                // Position 9 fills WHERE id = ?, so a word with id 3 updates row 3 and keeps its
                // key.
                stmt.bindLong(9, value.id);
            }
        };
        this.__preparedStmtOfDeletePageWord = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM transcribe_word where page_id = ?";
                return _query;
            }
        };
    }

    @Override
    public long insert(TranscribeWord transcribeWord) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the new row id; an aborted insert throws before setTransactionSuccessful, so
            // nothing is committed.
            long _result = __insertionAdapterOfTranscribeWord.insertAndReturnId(transcribeWord);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long[] insert(TranscribeWord... words) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // One transaction for the whole batch: a single failing word rolls back all of them,
            // and the ids follow the order of words.
            long[] _result = __insertionAdapterOfTranscribeWord.insertAndReturnIdsArray(words);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(TranscribeWord transcribeWord) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Rows are matched by id only; an id with no row leaves the table unchanged.
            __deletionAdapterOfTranscribeWord.handle(transcribeWord);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(TranscribeWord transcribeWord) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfTranscribeWord.handle(transcribeWord);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deletePageWord(long page_id) {
        __db.assertNotSuspendingTransaction();
        // Acquired before binding because the statement is shared; released in finally so later
        // calls can reuse it even after an error.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePageWord.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, page_id);
        __db.beginTransaction();
        try {
            // Deletes every word of the page; a page with no words is a no-op.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeletePageWord.release(_stmt);
        }
    }

    @Override
    public List<TranscribeWord> getPageWords(long page_id) {
        // With no ORDER BY, the rows come back in whatever order SQLite returns them.
        final String _sql = "SELECT `transcribe_word`.`id` AS `id`, `transcribe_word`.`page_id` AS `page_id`, `transcribe_word`.`stroke_id` AS `stroke_id`, `transcribe_word`.`candidate` AS `candidate`, `transcribe_word`.`x` AS `x`, `transcribe_word`.`y` AS `y`, `transcribe_word`.`width` AS `width`, `transcribe_word`.`height` AS `height` FROM transcribe_word where page_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, page_id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once; a missing column throws instead of
            // reading the wrong field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "page_id");
            final int _cursorIndexOfStrokeId = CursorUtil.getColumnIndexOrThrow(_cursor, "stroke_id");
            final int _cursorIndexOfCandidate = CursorUtil.getColumnIndexOrThrow(_cursor, "candidate");
            final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
            final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            // The list is sized to the row count, so it does not have to grow while the loop fills
            // it.
            final List<TranscribeWord> _result = new ArrayList<TranscribeWord>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final TranscribeWord _item;
                _item = new TranscribeWord();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.page_id = _cursor.getLong(_cursorIndexOfPageId);
                // getString gives null for NULL columns, which matches the null binding on insert
                // and update.
                _item.stroke_id = _cursor.getString(_cursorIndexOfStrokeId);
                _item.candidate = _cursor.getString(_cursorIndexOfCandidate);
                _item.x = _cursor.getFloat(_cursorIndexOfX);
                _item.y = _cursor.getFloat(_cursorIndexOfY);
                _item.width = _cursor.getFloat(_cursorIndexOfWidth);
                _item.height = _cursor.getFloat(_cursorIndexOfHeight);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Cursor and query are released in finally, even if reading a row throws.
            _statement.release();
        }
    }
}
