/*
 * Implements the notebook data-access interface on a Room database: it turns NoteBook objects,
 * ids, names and types into SQL against the notebook table, and reads rows back as NoteBook or
 * NoteBookWithPages objects. The constructor builds an insertion adapter, a deletion adapter, an
 * update adapter and a set of shared single-purpose statements, all tied to the one RoomDatabase
 * kept in __db. Each write wraps its statement in its own beginTransaction /
 * setTransactionSuccessful / endTransaction sequence, so an exception rolls back only that call.
 * Plain reads query at once and release their pooled query in a finally block. LiveData reads
 * instead hand a callable to the invalidation tracker, which reruns the query whenever a named
 * table changes, and several of these queries left-join pages to attach page, tag and voice-memo
 * counts to each notebook.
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

import kr.dravevel.neostudioumpa.room.data.NoteBookWithPages;
import kr.dravevel.neostudioumpa.room.entity.NoteBook;

/**
 * Holds no notebook data of its own; every method works through __db and the adapters and
 * statements prepared in the constructor, so one instance can serve any number of calls.
 */
public final class NoteDao_Impl implements NoteDao{

   /**
    * The database every adapter and shared statement was created against; it also supplies the
    * transactions the write methods open and the invalidation tracker that drives the LiveData
    * queries.
    */
   private final RoomDatabase __db;
   /**
    * Writes a whole NoteBook as a new row and reports the new row id; used by both insert
    * overloads.
    */
   private final EntityInsertionAdapter<NoteBook> __insertionAdapterOfNoteBook;
   /**
    * Deletes the row whose id equals the NoteBook's id; no other field of the object is read.
    */
   private final EntityDeletionOrUpdateAdapter<NoteBook> __deletionAdapterOfNoteBook;
   /**
    * Overwrites every column of the row whose id equals the NoteBook's id with the object's
    * current values.
    */
   private final EntityDeletionOrUpdateAdapter<NoteBook> __updateAdapterOfNoteBook;
   /**
    * Each SharedSQLiteStatement below compiles its SQL once and lends the compiled statement out
    * through acquire(); every method that acquires one must hand it back with release(), which is
    * why each does so in a finally block.
    */
   private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
   private final SharedSQLiteStatement __preparedStmtOfDeleteNote;
   private final SharedSQLiteStatement __preparedStmtOfUpdateBookName;
   private final SharedSQLiteStatement __preparedStmtOfUpdateOnlyBookName;
   private final SharedSQLiteStatement __preparedStmtOfUpdateBookActive;
   /**
    * Unlike the other update statements, this one is keyed on notebook type rather than id, so one
    * call can change many rows.
    */
   private final SharedSQLiteStatement __preparedStmtOfUpdateBookDeActive;
   private final SharedSQLiteStatement __preparedStmtOfUpdateBookCover;
   private final SharedSQLiteStatement __preparedStmtOfUpdateBookModifiedDate;
   /**
    * Only the handwriting-language column changes here; modified_date is left alone, unlike
    * updateBookName and updateBookCover.
    */
   private final SharedSQLiteStatement __preparedStmtOfUpdateBookHwrLanguage;
   private final SharedSQLiteStatement __preparedStmtOfUpdateSectionAndOwner;

   /**
    * Only builds the adapters and statements; no SQL runs yet, since each statement is compiled
    * lazily on first acquire or use.
    */
   public NoteDao_Impl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfNoteBook = new EntityInsertionAdapter<NoteBook>(__db) {
         @Override
         public String createQuery() {
            // The twelve placeholders map to the column list in order, and bind() must fill them
            // in that same order. nullif(?, 0) turns an id of 0 into NULL, so a new NoteBook whose
            // id was never set does not carry 0 into the id column; any other id is written as
            // given. OR ABORT makes a constraint conflict fail the statement with an exception
            // instead of replacing a row.
            return "INSERT OR ABORT INTO `notebook` (`id`,`section`,`owner`,`type`,`name`,`created_date`,`modified_date`,`archived_date`,`cover`,`is_activated`,`hwr_lang`,`server_uuid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, NoteBook value) {
            // Placeholder indexes are 1-based, so index 1 is the id that nullif() inspects.
            stmt.bindLong(1, value.getId());
            stmt.bindLong(2, value.getSection());
            stmt.bindLong(3, value.getOwner());
            stmt.bindLong(4, value.getType());
            // Text columns are bound as SQL NULL when the getter returns null, because binding a
            // null String directly is not allowed; the same pattern repeats for cover, hwr_lang
            // and server_uuid.
            if (value.getName() == null) {
               stmt.bindNull(5);
            } else {
               stmt.bindString(5, value.getName());
            }
            stmt.bindLong(6, value.getCreated_date());
            stmt.bindLong(7, value.getModified_date());
            stmt.bindLong(8, value.getArchived_date());
            if (value.getCover() == null) {
               stmt.bindNull(9);
            } else {
               stmt.bindString(9, value.getCover());
            }
            final int _tmp;
            // SQLite has no boolean type, so the flag is stored as 1 for activated and 0
            // otherwise; the readers below map any non-zero value back to true.
            _tmp = value.isActivated() ? 1 : 0;
            stmt.bindLong(10, _tmp);
            if (value.getHwr_lang() == null) {
               stmt.bindNull(11);
            } else {
               stmt.bindString(11, value.getHwr_lang());
            }
            if (value.getServer_uuid() == null) {
               stmt.bindNull(12);
            } else {
               stmt.bindString(12, value.getServer_uuid());
            }
         }
      };
      this.__deletionAdapterOfNoteBook = new EntityDeletionOrUpdateAdapter<NoteBook>(__db) {
         @Override
         public String createQuery() {
            // Matches on id alone, so deleting a NoteBook whose id is 0 or not in the table
            // removes nothing and raises no error.
            return "DELETE FROM `notebook` WHERE `id` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, NoteBook value) {
            stmt.bindLong(1, value.getId());
         }
      };
      this.__updateAdapterOfNoteBook = new EntityDeletionOrUpdateAdapter<NoteBook>(__db) {
         @Override
         public String createQuery() {
            // The id appears twice: placeholder 1 writes it back into the row and placeholder 13
            // selects the row. Both get the same value from the object, so the key itself never
            // changes. An object whose id matches no row updates nothing.
            return "UPDATE OR ABORT `notebook` SET `id` = ?,`section` = ?,`owner` = ?,`type` = ?,`name` = ?,`created_date` = ?,`modified_date` = ?,`archived_date` = ?,`cover` = ?,`is_activated` = ?,`hwr_lang` = ?,`server_uuid` = ? WHERE `id` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, NoteBook value) {
            // Placeholders 1 to 12 follow the same order and null rules as the insertion adapter's
            // bind, and must stay in step with the SET list.
            stmt.bindLong(1, value.getId());
            stmt.bindLong(2, value.getSection());
            stmt.bindLong(3, value.getOwner());
            stmt.bindLong(4, value.getType());
            if (value.getName() == null) {
               stmt.bindNull(5);
            } else {
               stmt.bindString(5, value.getName());
            }
            stmt.bindLong(6, value.getCreated_date());
            stmt.bindLong(7, value.getModified_date());
            stmt.bindLong(8, value.getArchived_date());
            if (value.getCover() == null) {
               stmt.bindNull(9);
            } else {
               stmt.bindString(9, value.getCover());
            }
            final int _tmp;
            _tmp = value.isActivated() ? 1 : 0;
            stmt.bindLong(10, _tmp);
            if (value.getHwr_lang() == null) {
               stmt.bindNull(11);
            } else {
               stmt.bindString(11, value.getHwr_lang());
            }
            if (value.getServer_uuid() == null) {
               stmt.bindNull(12);
            } else {
               stmt.bindString(12, value.getServer_uuid());
            }
            // This last binding is the WHERE id, not a column value; dropping it would leave the
            // WHERE placeholder unbound, and SQLite treats an unbound parameter as NULL, so no row
            // would match.
            stmt.bindLong(13, value.getId());
         }
      };
      this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // Has no WHERE clause and removes every notebook row; rows in other tables that point
            // at these notebooks are not touched by this statement.
            final String _query = "DELETE FROM notebook";
            return _query;
         }
      };
      this.__preparedStmtOfDeleteNote = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            final String _query = "DELETE FROM notebook WHERE id = ?";
            return _query;
         }
      };
      this.__preparedStmtOfUpdateBookName = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // Renames one notebook and stamps it with the caller-supplied modified_date in a
            // single statement, so both columns change together.
            final String _query = "update notebook set name = ? , modified_date = ? where notebook.id = ?";
            return _query;
         }
      };
      this.__preparedStmtOfUpdateOnlyBookName = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // Renames without touching modified_date, so ordering by modified_date in
            // getAllNoteBooks and getNotebookAll does not shift after this rename.
            final String _query = "update notebook set name = ? where notebook.id = ?";
            return _query;
         }
      };
      this.__preparedStmtOfUpdateBookActive = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // Sets or clears the activated flag of a single notebook by id; other notebooks of the
            // same type keep their flags.
            final String _query = "update notebook set is_activated = ? where notebook.id = ?";
            return _query;
         }
      };
      this.__preparedStmtOfUpdateBookDeActive = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // Clears the flag on every notebook of the given type. Calling updateBookDeActive for
            // a type and then updateBookActive for one id of that type leaves only that notebook
            // active, but the two run in separate transactions, so in between none of that type is
            // active.
            final String _query = "update notebook set is_activated = 0 where notebook.type = ?";
            return _query;
         }
      };
      this.__preparedStmtOfUpdateBookCover = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // Replaces the cover string and the modified_date of one notebook together, much like
            // updateBookName does for the name.
            final String _query = "update notebook set cover = ? , modified_date = ? where notebook.id = ?";
            return _query;
         }
      };
      this.__preparedStmtOfUpdateBookModifiedDate = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // Touches only the timestamp, letting a caller move a notebook up in the modified_date
            // DESC ordering without changing anything else.
            final String _query = "update notebook set modified_date = ? where notebook.id = ?";
            return _query;
         }
      };
      this.__preparedStmtOfUpdateBookHwrLanguage = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            final String _query = "UPDATE notebook SET hwr_lang = ? WHERE notebook.id = ?";
            return _query;
         }
      };
      this.__preparedStmtOfUpdateSectionAndOwner = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // Moves one notebook to a new section and owner at once; both values are bound as
            // plain integers.
            final String _query = "UPDATE notebook SET section = ?, owner = ? WHERE notebook.id = ?";
            return _query;
         }
      };
   }

   @Override
   public long insert(final NoteBook note) {
      // Room's guard that throws if this blocking call is made from inside a suspending
      // transaction, where running it would not be allowed.
      __db.assertNotSuspendingTransaction();
      // The initial -1 is never returned: on failure the adapter throws and the exception leaves
      // the method before the return.
      long _result = -1;
      __db.beginTransaction();
      try {
         // The insertion runs inside the transaction just opened, so a constraint failure from OR
         // ABORT leaves the transaction unmarked and endTransaction rolls it back.
         _result = __insertionAdapterOfNoteBook.insertAndReturnId(note);
         // Marking success before endTransaction is what lets the insert commit; skipping it would
         // make endTransaction roll back even a successful insert.
         __db.setTransactionSuccessful();
         return  _result;
      } finally {
         // Runs on both the normal and exception paths, so the transaction is always closed.
         __db.endTransaction();
      }
   }

   @Override
   public long[] insert(final NoteBook... notes) {
      __db.assertNotSuspendingTransaction();
      long[] _result = null;
      __db.beginTransaction();
      try {
         // Each element goes through the same bind as the single insert, including nullif on an id
         // of 0.
         _result = __insertionAdapterOfNoteBook.insertAndReturnIdsArray(notes);
         __db.setTransactionSuccessful();
         return  _result;
      } finally {
         __db.endTransaction();
      }
   }

   @Override
   public void delete(final NoteBook note) {
      // The same transaction guard as insert, keeping the delete atomic with respect to other
      // writers on this database.
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
         // handle() binds the object's id into the DELETE and runs it; the count of rows removed
         // is discarded, so deleting a missing notebook is silent.
         __deletionAdapterOfNoteBook.handle(note);
         __db.setTransactionSuccessful();
      } finally {
         __db.endTransaction();
      }
   }

   @Override
   public void update(final NoteBook note) {
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
         // handle() runs the full-row UPDATE; the affected count is dropped here, so updating a
         // notebook not in the table is not reported.
         __updateAdapterOfNoteBook.handle(note);
         __db.setTransactionSuccessful();
      } finally {
         __db.endTransaction();
      }
   }

   @Override
   public void deleteAll() {
      __db.assertNotSuspendingTransaction();
      // The shared statement is acquired before the transaction opens and released only after it
      // ends, so it is not released while still executing.
      final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
      __db.beginTransaction();
      try {
         _stmt.executeUpdateDelete();
         __db.setTransactionSuccessful();
      } finally {
         __db.endTransaction();
         // Returns the statement to the shared slot; leaving this out would make later acquire()
         // calls compile fresh statements instead of reusing this one.
         __preparedStmtOfDeleteAll.release(_stmt);
      }
   }

   @Override
   public int deleteNote(final long notebook_id) {
      __db.assertNotSuspendingTransaction();
      final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNote.acquire();
      int _argIndex = 1;
      // The id is bound before the transaction starts; binding only fills the statement and does
      // not touch the database.
      _stmt.bindLong(_argIndex, notebook_id);
      __db.beginTransaction();
      try {
         // executeUpdateDelete reports the rows changed by this one statement, which becomes the
         // method's return value.
         final int _result = _stmt.executeUpdateDelete();
         __db.setTransactionSuccessful();
         return _result;
      } finally {
         __db.endTransaction();
         __preparedStmtOfDeleteNote.release(_stmt);
      }
   }

   @Override
   public void updateBookName(final long notebook_id, final String name,
      final long modified_date) {
      __db.assertNotSuspendingTransaction();
      final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBookName.acquire();
      int _argIndex = 1;
      // A null name is bound as SQL NULL, which stores NULL in the name column rather than
      // skipping the update.
      if (name == null) {
         _stmt.bindNull(_argIndex);
      } else {
         _stmt.bindString(_argIndex, name);
      }
      // Index 2 is modified_date and index 3 the id, matching the order of placeholders in the
      // UPDATE text.
      _argIndex = 2;
      _stmt.bindLong(_argIndex, modified_date);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, notebook_id);
      __db.beginTransaction();
      try {
         // The changed-row count is ignored, so renaming a notebook that does not exist completes
         // without error.
         _stmt.executeUpdateDelete();
         __db.setTransactionSuccessful();
      } finally {
         __db.endTransaction();
         __preparedStmtOfUpdateBookName.release(_stmt);
      }
   }

   @Override
   public void updateOnlyBookName(final long notebook_id, final String name) {
      __db.assertNotSuspendingTransaction();
      final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOnlyBookName.acquire();
      int _argIndex = 1;
      if (name == null) {
         _stmt.bindNull(_argIndex);
      } else {
         _stmt.bindString(_argIndex, name);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, notebook_id);
      __db.beginTransaction();
      try {
         _stmt.executeUpdateDelete();
         __db.setTransactionSuccessful();
      } finally {
         __db.endTransaction();
         __preparedStmtOfUpdateOnlyBookName.release(_stmt);
      }
   }

   @Override
   public void updateBookActive(final long notebook_id, final boolean active) {
      __db.assertNotSuspendingTransaction();
      final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBookActive.acquire();
      int _argIndex = 1;
      final int _tmp;
      _tmp = active ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, notebook_id);
      __db.beginTransaction();
      try {
         _stmt.executeUpdateDelete();
         __db.setTransactionSuccessful();
      } finally {
         __db.endTransaction();
         __preparedStmtOfUpdateBookActive.release(_stmt);
      }
   }

   @Override
   public void updateBookDeActive(final int notebook_type) {
      __db.assertNotSuspendingTransaction();
      final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBookDeActive.acquire();
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, notebook_type);
      __db.beginTransaction();
      try {
         _stmt.executeUpdateDelete();
         __db.setTransactionSuccessful();
      } finally {
         __db.endTransaction();
         __preparedStmtOfUpdateBookDeActive.release(_stmt);
      }
   }

   @Override
   public void updateBookCover(final long notebook_id, final String bitmap,
      final long modifiedDate) {
      __db.assertNotSuspendingTransaction();
      final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBookCover.acquire();
      int _argIndex = 1;
      if (bitmap == null) {
         _stmt.bindNull(_argIndex);
      } else {
         _stmt.bindString(_argIndex, bitmap);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, modifiedDate);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, notebook_id);
      __db.beginTransaction();
      try {
         _stmt.executeUpdateDelete();
         __db.setTransactionSuccessful();
      } finally {
         __db.endTransaction();
         __preparedStmtOfUpdateBookCover.release(_stmt);
      }
   }

   @Override
   public void updateBookModifiedDate(final long notebook_id, final long modifiedDate) {
      __db.assertNotSuspendingTransaction();
      final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBookModifiedDate.acquire();
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, modifiedDate);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, notebook_id);
      __db.beginTransaction();
      try {
         _stmt.executeUpdateDelete();
         __db.setTransactionSuccessful();
      } finally {
         __db.endTransaction();
         __preparedStmtOfUpdateBookModifiedDate.release(_stmt);
      }
   }

   @Override
   public void updateBookHwrLanguage(final long notebook_id, final String hwrLang) {
      __db.assertNotSuspendingTransaction();
      final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBookHwrLanguage.acquire();
      int _argIndex = 1;
      if (hwrLang == null) {
         _stmt.bindNull(_argIndex);
      } else {
         _stmt.bindString(_argIndex, hwrLang);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, notebook_id);
      __db.beginTransaction();
      try {
         _stmt.executeUpdateDelete();
         __db.setTransactionSuccessful();
      } finally {
         __db.endTransaction();
         __preparedStmtOfUpdateBookHwrLanguage.release(_stmt);
      }
   }

   @Override
   public void updateSectionAndOwner(final long notebook_id, final int section, final int owner) {
      __db.assertNotSuspendingTransaction();
      final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSectionAndOwner.acquire();
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, section);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, owner);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, notebook_id);
      __db.beginTransaction();
      try {
         _stmt.executeUpdateDelete();
         __db.setTransactionSuccessful();
      } finally {
         __db.endTransaction();
         __preparedStmtOfUpdateSectionAndOwner.release(_stmt);
      }
   }

   @Override
   public LiveData<List<NoteBookWithPages>> getAllNoteBooks() {
      // Each notebook is left-joined to pages with show_status = 1 and grouped by notebook id.
      // page_count counts joined page ids, so a notebook with no visible pages gets one joined row
      // with NULL page columns and a count of 0. tag_count sums each visible page's page_tag_map
      // rows: pages with 2 and 3 tags give 5, and a notebook with no pages gives sum(0) = 0. The
      // voice-memo subquery is grouped by voice_id, so as a scalar it yields the count of one
      // voice_id group, or NULL when the page has no voice mapping.
      final String _sql = "SELECT `notebook`.`id` AS `id`, `notebook`.`section` AS `section`, `notebook`.`owner` AS `owner`, `notebook`.`type` AS `type`, `notebook`.`name` AS `name`, `notebook`.`created_date` AS `created_date`, `notebook`.`modified_date` AS `modified_date`, `notebook`.`archived_date` AS `archived_date`, `notebook`.`cover` AS `cover`, `notebook`.`is_activated` AS `is_activated`, `notebook`.`hwr_lang` AS `hwr_lang`, `notebook`.`server_uuid` AS `server_uuid`, count(page.id) AS page_count, sum((select count(*) from page_tag_map where page_tag_map.page_id=page.id)) as tag_count, sum((select count(*) from voice_memo_page_map where voice_memo_page_map.page_id=page.id group by voice_memo_page_map.voice_id)) as voice_memo_count FROM notebook left outer join page ON notebook.id = page.notebook_id AND page.show_status = 1 GROUP BY notebook.id order by notebook.modified_date DESC";
      // The zero tells the pool this query has no placeholders; the pooled object is kept alive
      // for the LiveData's lifetime rather than released after one use.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      // The table list is what makes the LiveData refresh: a write to notebook, page, page_tag_map
      // or voice_memo_page_map triggers a rerun. The false flag means the query is not wrapped in
      // a transaction.
      return __db.getInvalidationTracker().createLiveData(new String[]{"page_tag_map","voice_memo_page_map","notebook","page"}, false, new Callable<List<NoteBookWithPages>>() {
         @Override
         public List<NoteBookWithPages> call() throws Exception {
            // Runs the same pooled statement on every recompute; the cursor is local to this call
            // and closed in the finally below.
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               // Column positions are looked up by alias once per run rather than per row; a
               // missing alias throws instead of silently reading the wrong column.
               final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
               final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
               final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
               final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
               final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
               final int _cursorIndexOfArchivedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "archived_date");
               final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
               final int _cursorIndexOfIsActivated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_activated");
               final int _cursorIndexOfHwrLang = CursorUtil.getColumnIndexOrThrow(_cursor, "hwr_lang");
               final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
               final int _cursorIndexOfPageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "page_count");
               final int _cursorIndexOfTagCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_count");
               final int _cursorIndexOfVoiceMemoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_memo_count");
               // getCount() presizes the list to the row count, so adding every row never
               // reallocates.
               final List<NoteBookWithPages> _result = new ArrayList<NoteBookWithPages>(_cursor.getCount());
               while(_cursor.moveToNext()) {
                  final NoteBookWithPages _item;
                  final NoteBook _tmpNoteBook;
                  // A NoteBook is built unless all twelve notebook columns are NULL in this row,
                  // in which case noteBook stays null while the counts are still filled in.
                  if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfSection) && _cursor.isNull(_cursorIndexOfOwner) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfModifiedDate) && _cursor.isNull(_cursorIndexOfArchivedDate) && _cursor.isNull(_cursorIndexOfCover) && _cursor.isNull(_cursorIndexOfIsActivated) && _cursor.isNull(_cursorIndexOfHwrLang) && _cursor.isNull(_cursorIndexOfServerUuid))) {
                     _tmpNoteBook = new NoteBook();
                     _tmpNoteBook.setId(_cursor.getLong(_cursorIndexOfId));
                     _tmpNoteBook.setSection(_cursor.getInt(_cursorIndexOfSection));
                     _tmpNoteBook.setOwner(_cursor.getInt(_cursorIndexOfOwner));
                     _tmpNoteBook.setType(_cursor.getInt(_cursorIndexOfType));
                     _tmpNoteBook.setName(_cursor.getString(_cursorIndexOfName));
                     _tmpNoteBook.setCreated_date(_cursor.getLong(_cursorIndexOfCreatedDate));
                     _tmpNoteBook.setModified_date(_cursor.getLong(_cursorIndexOfModifiedDate));
                     _tmpNoteBook.setArchived_date(_cursor.getLong(_cursorIndexOfArchivedDate));
                     _tmpNoteBook.setCover(_cursor.getString(_cursorIndexOfCover));
                     final int _tmp;
                     // Any non-zero stored value reads back as activated, so values other than 0
                     // and 1 still map to a boolean.
                     _tmp = _cursor.getInt(_cursorIndexOfIsActivated);
                     _tmpNoteBook.setActivated(_tmp != 0);
                     _tmpNoteBook.setHwr_lang(_cursor.getString(_cursorIndexOfHwrLang));
                     _tmpNoteBook.setServer_uuid(_cursor.getString(_cursorIndexOfServerUuid));
                  }  else  {
                     _tmpNoteBook = null;
                  }
                  _item = new NoteBookWithPages();
                  // getInt on a NULL column gives 0, so a sum that came out NULL, such as
                  // voice_memo_count when no page has a voice mapping, reaches the object as 0.
                  _item.page_count = _cursor.getInt(_cursorIndexOfPageCount);
                  _item.tag_count = _cursor.getInt(_cursorIndexOfTagCount);
                  _item.voice_memo_count = _cursor.getInt(_cursorIndexOfVoiceMemoCount);
                  _item.noteBook = _tmpNoteBook;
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
   public int getAllNoteBooksCount() {
      final String _sql = "SELECT COUNT(notebook.id) FROM notebook left outer join page ON notebook.id = page.notebook_id AND page.show_status = 1 GROUP BY notebook.id order by notebook.modified_date DESC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
         final int _result;
         // moveToFirst fails only when the query returned no rows, which is mapped to 0 instead of
         // reading from an empty cursor.
         if(_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
         } else {
            _result = 0;
         }
         return _result;
      } finally {
         _cursor.close();
         // The cursor is closed before the pooled query goes back, so the statement is not reused
         // while its cursor is still open.
         _statement.release();
      }
   }

   @Override
   public LiveData<List<NoteBookWithPages>> getDigitalNewNoteBooks() {
      // The visible-page filter sits in the ON clause rather than the WHERE, which is why
      // notebooks with no visible pages still appear, with page_count 0, instead of being dropped.
      final String _sql = "SELECT `notebook`.`id` AS `id`, `notebook`.`section` AS `section`, `notebook`.`owner` AS `owner`, `notebook`.`type` AS `type`, `notebook`.`name` AS `name`, `notebook`.`created_date` AS `created_date`, `notebook`.`modified_date` AS `modified_date`, `notebook`.`archived_date` AS `archived_date`, `notebook`.`cover` AS `cover`, `notebook`.`is_activated` AS `is_activated`, `notebook`.`hwr_lang` AS `hwr_lang`, `notebook`.`server_uuid` AS `server_uuid`, count(page.id) AS page_count, sum((select count(*) from page_tag_map where page_tag_map.page_id=page.id)) as tag_count, sum((select count(*) from voice_memo_page_map where voice_memo_page_map.page_id=page.id group by voice_memo_page_map.voice_id)) as voice_memo_count FROM notebook left outer join page  ON notebook.id = page.notebook_id AND page.show_status = 1 WHERE (notebook.type = 0 or notebook.type = -1) GROUP BY notebook.id";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      // Watches the same four tables as getAllNoteBooks, since its counts come from the same page
      // and mapping tables.
      return __db.getInvalidationTracker().createLiveData(new String[]{"page_tag_map","voice_memo_page_map","notebook","page"}, false, new Callable<List<NoteBookWithPages>>() {
         @Override
         public List<NoteBookWithPages> call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
               final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
               final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
               final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
               final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
               final int _cursorIndexOfArchivedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "archived_date");
               final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
               final int _cursorIndexOfIsActivated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_activated");
               final int _cursorIndexOfHwrLang = CursorUtil.getColumnIndexOrThrow(_cursor, "hwr_lang");
               final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
               final int _cursorIndexOfPageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "page_count");
               final int _cursorIndexOfTagCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_count");
               final int _cursorIndexOfVoiceMemoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_memo_count");
               final List<NoteBookWithPages> _result = new ArrayList<NoteBookWithPages>(_cursor.getCount());
               while(_cursor.moveToNext()) {
                  final NoteBookWithPages _item;
                  final NoteBook _tmpNoteBook;
                  if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfSection) && _cursor.isNull(_cursorIndexOfOwner) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfModifiedDate) && _cursor.isNull(_cursorIndexOfArchivedDate) && _cursor.isNull(_cursorIndexOfCover) && _cursor.isNull(_cursorIndexOfIsActivated) && _cursor.isNull(_cursorIndexOfHwrLang) && _cursor.isNull(_cursorIndexOfServerUuid))) {
                     _tmpNoteBook = new NoteBook();
                     _tmpNoteBook.setId(_cursor.getLong(_cursorIndexOfId));
                     _tmpNoteBook.setSection(_cursor.getInt(_cursorIndexOfSection));
                     _tmpNoteBook.setOwner(_cursor.getInt(_cursorIndexOfOwner));
                     _tmpNoteBook.setType(_cursor.getInt(_cursorIndexOfType));
                     _tmpNoteBook.setName(_cursor.getString(_cursorIndexOfName));
                     _tmpNoteBook.setCreated_date(_cursor.getLong(_cursorIndexOfCreatedDate));
                     _tmpNoteBook.setModified_date(_cursor.getLong(_cursorIndexOfModifiedDate));
                     _tmpNoteBook.setArchived_date(_cursor.getLong(_cursorIndexOfArchivedDate));
                     _tmpNoteBook.setCover(_cursor.getString(_cursorIndexOfCover));
                     final int _tmp;
                     _tmp = _cursor.getInt(_cursorIndexOfIsActivated);
                     _tmpNoteBook.setActivated(_tmp != 0);
                     _tmpNoteBook.setHwr_lang(_cursor.getString(_cursorIndexOfHwrLang));
                     _tmpNoteBook.setServer_uuid(_cursor.getString(_cursorIndexOfServerUuid));
                  }  else  {
                     _tmpNoteBook = null;
                  }
                  _item = new NoteBookWithPages();
                  _item.page_count = _cursor.getInt(_cursorIndexOfPageCount);
                  _item.tag_count = _cursor.getInt(_cursorIndexOfTagCount);
                  _item.voice_memo_count = _cursor.getInt(_cursorIndexOfVoiceMemoCount);
                  _item.noteBook = _tmpNoteBook;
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
   public LiveData<List<NoteBookWithPages>> getNotebookFromType(final long note_type) {
      final String _sql = "SELECT `notebook`.`id` AS `id`, `notebook`.`section` AS `section`, `notebook`.`owner` AS `owner`, `notebook`.`type` AS `type`, `notebook`.`name` AS `name`, `notebook`.`created_date` AS `created_date`, `notebook`.`modified_date` AS `modified_date`, `notebook`.`archived_date` AS `archived_date`, `notebook`.`cover` AS `cover`, `notebook`.`is_activated` AS `is_activated`, `notebook`.`hwr_lang` AS `hwr_lang`, `notebook`.`server_uuid` AS `server_uuid`, count(page.id) AS page_count, sum((select count(*) from page_tag_map where page_tag_map.page_id=page.id)) as tag_count, sum((select count(*) from voice_memo_page_map where voice_memo_page_map.page_id=page.id group by voice_memo_page_map.voice_id)) as voice_memo_count FROM notebook left outer join page  ON notebook.id = page.notebook_id AND page.show_status = 1 WHERE (notebook.type = ?) GROUP BY notebook.id";
      // One placeholder, bound immediately with the type; the binding stays on the pooled
      // statement for every rerun of the callable.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, note_type);
      return __db.getInvalidationTracker().createLiveData(new String[]{"page_tag_map","voice_memo_page_map","notebook","page"}, false, new Callable<List<NoteBookWithPages>>() {
         @Override
         public List<NoteBookWithPages> call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
               final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
               final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
               final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
               final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
               final int _cursorIndexOfArchivedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "archived_date");
               final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
               final int _cursorIndexOfIsActivated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_activated");
               final int _cursorIndexOfHwrLang = CursorUtil.getColumnIndexOrThrow(_cursor, "hwr_lang");
               final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
               final int _cursorIndexOfPageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "page_count");
               final int _cursorIndexOfTagCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_count");
               final int _cursorIndexOfVoiceMemoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_memo_count");
               final List<NoteBookWithPages> _result = new ArrayList<NoteBookWithPages>(_cursor.getCount());
               while(_cursor.moveToNext()) {
                  final NoteBookWithPages _item;
                  final NoteBook _tmpNoteBook;
                  if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfSection) && _cursor.isNull(_cursorIndexOfOwner) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfModifiedDate) && _cursor.isNull(_cursorIndexOfArchivedDate) && _cursor.isNull(_cursorIndexOfCover) && _cursor.isNull(_cursorIndexOfIsActivated) && _cursor.isNull(_cursorIndexOfHwrLang) && _cursor.isNull(_cursorIndexOfServerUuid))) {
                     _tmpNoteBook = new NoteBook();
                     _tmpNoteBook.setId(_cursor.getLong(_cursorIndexOfId));
                     _tmpNoteBook.setSection(_cursor.getInt(_cursorIndexOfSection));
                     _tmpNoteBook.setOwner(_cursor.getInt(_cursorIndexOfOwner));
                     _tmpNoteBook.setType(_cursor.getInt(_cursorIndexOfType));
                     _tmpNoteBook.setName(_cursor.getString(_cursorIndexOfName));
                     _tmpNoteBook.setCreated_date(_cursor.getLong(_cursorIndexOfCreatedDate));
                     _tmpNoteBook.setModified_date(_cursor.getLong(_cursorIndexOfModifiedDate));
                     _tmpNoteBook.setArchived_date(_cursor.getLong(_cursorIndexOfArchivedDate));
                     _tmpNoteBook.setCover(_cursor.getString(_cursorIndexOfCover));
                     final int _tmp;
                     _tmp = _cursor.getInt(_cursorIndexOfIsActivated);
                     _tmpNoteBook.setActivated(_tmp != 0);
                     _tmpNoteBook.setHwr_lang(_cursor.getString(_cursorIndexOfHwrLang));
                     _tmpNoteBook.setServer_uuid(_cursor.getString(_cursorIndexOfServerUuid));
                  }  else  {
                     _tmpNoteBook = null;
                  }
                  _item = new NoteBookWithPages();
                  _item.page_count = _cursor.getInt(_cursorIndexOfPageCount);
                  _item.tag_count = _cursor.getInt(_cursorIndexOfTagCount);
                  _item.voice_memo_count = _cursor.getInt(_cursorIndexOfVoiceMemoCount);
                  _item.noteBook = _tmpNoteBook;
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
   public LiveData<List<NoteBookWithPages>> getNoteBooksFromTypeExceptNoteBook(
      final long note_type, final long notebook_id) {
      // Two placeholders, the type then the id to exclude, bound in that order below.
      final String _sql = "SELECT `notebook`.`id` AS `id`, `notebook`.`section` AS `section`, `notebook`.`owner` AS `owner`, `notebook`.`type` AS `type`, `notebook`.`name` AS `name`, `notebook`.`created_date` AS `created_date`, `notebook`.`modified_date` AS `modified_date`, `notebook`.`archived_date` AS `archived_date`, `notebook`.`cover` AS `cover`, `notebook`.`is_activated` AS `is_activated`, `notebook`.`hwr_lang` AS `hwr_lang`, `notebook`.`server_uuid` AS `server_uuid`, count(page.id) AS page_count, sum((select count(*) from page_tag_map where page_tag_map.page_id=page.id)) as tag_count, sum((select count(*) from voice_memo_page_map where voice_memo_page_map.page_id=page.id group by voice_memo_page_map.voice_id)) as voice_memo_count FROM notebook left outer join page  ON notebook.id = page.notebook_id AND page.show_status = 1 WHERE (notebook.type = ?) AND notebook.id != ? GROUP BY notebook.id";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, note_type);
      _argIndex = 2;
      _statement.bindLong(_argIndex, notebook_id);
      return __db.getInvalidationTracker().createLiveData(new String[]{"page_tag_map","voice_memo_page_map","notebook","page"}, false, new Callable<List<NoteBookWithPages>>() {
         @Override
         public List<NoteBookWithPages> call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
               final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
               final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
               final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
               final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
               final int _cursorIndexOfArchivedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "archived_date");
               final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
               final int _cursorIndexOfIsActivated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_activated");
               final int _cursorIndexOfHwrLang = CursorUtil.getColumnIndexOrThrow(_cursor, "hwr_lang");
               final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
               final int _cursorIndexOfPageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "page_count");
               final int _cursorIndexOfTagCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_count");
               final int _cursorIndexOfVoiceMemoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_memo_count");
               final List<NoteBookWithPages> _result = new ArrayList<NoteBookWithPages>(_cursor.getCount());
               while(_cursor.moveToNext()) {
                  final NoteBookWithPages _item;
                  final NoteBook _tmpNoteBook;
                  if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfSection) && _cursor.isNull(_cursorIndexOfOwner) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfModifiedDate) && _cursor.isNull(_cursorIndexOfArchivedDate) && _cursor.isNull(_cursorIndexOfCover) && _cursor.isNull(_cursorIndexOfIsActivated) && _cursor.isNull(_cursorIndexOfHwrLang) && _cursor.isNull(_cursorIndexOfServerUuid))) {
                     _tmpNoteBook = new NoteBook();
                     _tmpNoteBook.setId(_cursor.getLong(_cursorIndexOfId));
                     _tmpNoteBook.setSection(_cursor.getInt(_cursorIndexOfSection));
                     _tmpNoteBook.setOwner(_cursor.getInt(_cursorIndexOfOwner));
                     _tmpNoteBook.setType(_cursor.getInt(_cursorIndexOfType));
                     _tmpNoteBook.setName(_cursor.getString(_cursorIndexOfName));
                     _tmpNoteBook.setCreated_date(_cursor.getLong(_cursorIndexOfCreatedDate));
                     _tmpNoteBook.setModified_date(_cursor.getLong(_cursorIndexOfModifiedDate));
                     _tmpNoteBook.setArchived_date(_cursor.getLong(_cursorIndexOfArchivedDate));
                     _tmpNoteBook.setCover(_cursor.getString(_cursorIndexOfCover));
                     final int _tmp;
                     _tmp = _cursor.getInt(_cursorIndexOfIsActivated);
                     _tmpNoteBook.setActivated(_tmp != 0);
                     _tmpNoteBook.setHwr_lang(_cursor.getString(_cursorIndexOfHwrLang));
                     _tmpNoteBook.setServer_uuid(_cursor.getString(_cursorIndexOfServerUuid));
                  }  else  {
                     _tmpNoteBook = null;
                  }
                  _item = new NoteBookWithPages();
                  _item.page_count = _cursor.getInt(_cursorIndexOfPageCount);
                  _item.tag_count = _cursor.getInt(_cursorIndexOfTagCount);
                  _item.voice_memo_count = _cursor.getInt(_cursorIndexOfVoiceMemoCount);
                  _item.noteBook = _tmpNoteBook;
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
   public List<NoteBookWithPages> getNotebookAll() {
      final String _sql = "SELECT `notebook`.`id` AS `id`, `notebook`.`section` AS `section`, `notebook`.`owner` AS `owner`, `notebook`.`type` AS `type`, `notebook`.`name` AS `name`, `notebook`.`created_date` AS `created_date`, `notebook`.`modified_date` AS `modified_date`, `notebook`.`archived_date` AS `archived_date`, `notebook`.`cover` AS `cover`, `notebook`.`is_activated` AS `is_activated`, `notebook`.`hwr_lang` AS `hwr_lang`, `notebook`.`server_uuid` AS `server_uuid`, count(page.id) AS page_count, sum((select count(*) from page_tag_map where page_tag_map.page_id=page.id)) as tag_count, sum((select count(*) from voice_memo_page_map where voice_memo_page_map.page_id=page.id group by voice_memo_page_map.voice_id)) as voice_memo_count FROM notebook left outer join page ON notebook.id = page.notebook_id AND page.show_status = 1 GROUP BY notebook.id order by notebook.modified_date DESC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      // The transaction guard runs after the pooled query is acquired but before any database
      // access, so a rejected call never opens a cursor.
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
         final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
         final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
         final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
         final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
         final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
         final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
         final int _cursorIndexOfArchivedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "archived_date");
         final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
         final int _cursorIndexOfIsActivated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_activated");
         final int _cursorIndexOfHwrLang = CursorUtil.getColumnIndexOrThrow(_cursor, "hwr_lang");
         final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
         final int _cursorIndexOfPageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "page_count");
         final int _cursorIndexOfTagCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_count");
         final int _cursorIndexOfVoiceMemoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_memo_count");
         final List<NoteBookWithPages> _result = new ArrayList<NoteBookWithPages>(_cursor.getCount());
         while(_cursor.moveToNext()) {
            final NoteBookWithPages _item;
            final NoteBook _tmpNoteBook;
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfSection) && _cursor.isNull(_cursorIndexOfOwner) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfModifiedDate) && _cursor.isNull(_cursorIndexOfArchivedDate) && _cursor.isNull(_cursorIndexOfCover) && _cursor.isNull(_cursorIndexOfIsActivated) && _cursor.isNull(_cursorIndexOfHwrLang) && _cursor.isNull(_cursorIndexOfServerUuid))) {
               _tmpNoteBook = new NoteBook();
               _tmpNoteBook.setId(_cursor.getLong(_cursorIndexOfId));
               _tmpNoteBook.setSection(_cursor.getInt(_cursorIndexOfSection));
               _tmpNoteBook.setOwner(_cursor.getInt(_cursorIndexOfOwner));
               _tmpNoteBook.setType(_cursor.getInt(_cursorIndexOfType));
               _tmpNoteBook.setName(_cursor.getString(_cursorIndexOfName));
               _tmpNoteBook.setCreated_date(_cursor.getLong(_cursorIndexOfCreatedDate));
               _tmpNoteBook.setModified_date(_cursor.getLong(_cursorIndexOfModifiedDate));
               _tmpNoteBook.setArchived_date(_cursor.getLong(_cursorIndexOfArchivedDate));
               _tmpNoteBook.setCover(_cursor.getString(_cursorIndexOfCover));
               final int _tmp;
               _tmp = _cursor.getInt(_cursorIndexOfIsActivated);
               _tmpNoteBook.setActivated(_tmp != 0);
               _tmpNoteBook.setHwr_lang(_cursor.getString(_cursorIndexOfHwrLang));
               _tmpNoteBook.setServer_uuid(_cursor.getString(_cursorIndexOfServerUuid));
            }  else  {
               _tmpNoteBook = null;
            }
            _item = new NoteBookWithPages();
            _item.page_count = _cursor.getInt(_cursorIndexOfPageCount);
            _item.tag_count = _cursor.getInt(_cursorIndexOfTagCount);
            _item.voice_memo_count = _cursor.getInt(_cursorIndexOfVoiceMemoCount);
            _item.noteBook = _tmpNoteBook;
            _result.add(_item);
         }
         return _result;
      } finally {
         _cursor.close();
         // Releasing here, after the cursor is closed, is safe because no callable keeps this
         // statement, unlike the LiveData variants.
         _statement.release();
      }
   }

   @Override
   public List<NoteBook> getNotebookFromName(final String note_name) {
      final String _sql = "SELECT `notebook`.`id`, `notebook`.`section`, `notebook`.`owner`, `notebook`.`type`, `notebook`.`name`, `notebook`.`created_date`, `notebook`.`modified_date`, `notebook`.`archived_date`, `notebook`.`cover`, `notebook`.`is_activated`, `notebook`.`hwr_lang`, `notebook`.`server_uuid` FROM notebook where notebook.name = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      // A null name is bound as NULL, and name = NULL is never true in SQL, so a null argument
      // always yields an empty list.
      if (note_name == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, note_name);
      }
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
         final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
         final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
         final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
         final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
         final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
         final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
         final int _cursorIndexOfArchivedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "archived_date");
         final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
         final int _cursorIndexOfIsActivated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_activated");
         final int _cursorIndexOfHwrLang = CursorUtil.getColumnIndexOrThrow(_cursor, "hwr_lang");
         final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
         final List<NoteBook> _result = new ArrayList<NoteBook>(_cursor.getCount());
         // Rows here come straight from the notebook table with no join, so every row is mapped to
         // a NoteBook without the all-NULL check used by the joined queries.
         while(_cursor.moveToNext()) {
            final NoteBook _item;
            _item = new NoteBook();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _item.setSection(_cursor.getInt(_cursorIndexOfSection));
            _item.setOwner(_cursor.getInt(_cursorIndexOfOwner));
            _item.setType(_cursor.getInt(_cursorIndexOfType));
            _item.setName(_cursor.getString(_cursorIndexOfName));
            _item.setCreated_date(_cursor.getLong(_cursorIndexOfCreatedDate));
            _item.setModified_date(_cursor.getLong(_cursorIndexOfModifiedDate));
            _item.setArchived_date(_cursor.getLong(_cursorIndexOfArchivedDate));
            _item.setCover(_cursor.getString(_cursorIndexOfCover));
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActivated);
            _item.setActivated(_tmp != 0);
            _item.setHwr_lang(_cursor.getString(_cursorIndexOfHwrLang));
            _item.setServer_uuid(_cursor.getString(_cursorIndexOfServerUuid));
            _result.add(_item);
         }
         return _result;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }

   @Override
   public List<NoteBook> getNotebookFromNameCaseSensitive(final String note_name) {
      // The trailing collation applies to this comparison only and does not change how the name
      // column is stored or indexed.
      final String _sql = "SELECT `notebook`.`id`, `notebook`.`section`, `notebook`.`owner`, `notebook`.`type`, `notebook`.`name`, `notebook`.`created_date`, `notebook`.`modified_date`, `notebook`.`archived_date`, `notebook`.`cover`, `notebook`.`is_activated`, `notebook`.`hwr_lang`, `notebook`.`server_uuid` FROM notebook where notebook.name = ? COLLATE NOCASE ";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      if (note_name == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, note_name);
      }
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
         final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
         final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
         final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
         final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
         final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
         final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
         final int _cursorIndexOfArchivedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "archived_date");
         final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
         final int _cursorIndexOfIsActivated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_activated");
         final int _cursorIndexOfHwrLang = CursorUtil.getColumnIndexOrThrow(_cursor, "hwr_lang");
         final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
         final List<NoteBook> _result = new ArrayList<NoteBook>(_cursor.getCount());
         while(_cursor.moveToNext()) {
            final NoteBook _item;
            _item = new NoteBook();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _item.setSection(_cursor.getInt(_cursorIndexOfSection));
            _item.setOwner(_cursor.getInt(_cursorIndexOfOwner));
            _item.setType(_cursor.getInt(_cursorIndexOfType));
            _item.setName(_cursor.getString(_cursorIndexOfName));
            _item.setCreated_date(_cursor.getLong(_cursorIndexOfCreatedDate));
            _item.setModified_date(_cursor.getLong(_cursorIndexOfModifiedDate));
            _item.setArchived_date(_cursor.getLong(_cursorIndexOfArchivedDate));
            _item.setCover(_cursor.getString(_cursorIndexOfCover));
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActivated);
            _item.setActivated(_tmp != 0);
            _item.setHwr_lang(_cursor.getString(_cursorIndexOfHwrLang));
            _item.setServer_uuid(_cursor.getString(_cursorIndexOfServerUuid));
            _result.add(_item);
         }
         return _result;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }

   @Override
   public LiveData<NoteBook> getNoteBookLiveData(final long notebook_id) {
      final String _sql = "SELECT `notebook`.`id` AS `id`, `notebook`.`section` AS `section`, `notebook`.`owner` AS `owner`, `notebook`.`type` AS `type`, `notebook`.`name` AS `name`, `notebook`.`created_date` AS `created_date`, `notebook`.`modified_date` AS `modified_date`, `notebook`.`archived_date` AS `archived_date`, `notebook`.`cover` AS `cover`, `notebook`.`is_activated` AS `is_activated`, `notebook`.`hwr_lang` AS `hwr_lang`, `notebook`.`server_uuid` AS `server_uuid` FROM notebook WHERE notebook.id = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, notebook_id);
      // Only notebook is watched because this query reads no other table; page writes do not rerun
      // it.
      return __db.getInvalidationTracker().createLiveData(new String[]{"notebook"}, false, new Callable<NoteBook>() {
         @Override
         public NoteBook call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
               final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
               final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
               final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
               final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
               final int _cursorIndexOfArchivedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "archived_date");
               final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
               final int _cursorIndexOfIsActivated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_activated");
               final int _cursorIndexOfHwrLang = CursorUtil.getColumnIndexOrThrow(_cursor, "hwr_lang");
               final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
               final NoteBook _result;
               // Only the first row is read; with the id matched exactly, at most one row is
               // expected, and no row gives null.
               if(_cursor.moveToFirst()) {
                  _result = new NoteBook();
                  _result.setId(_cursor.getLong(_cursorIndexOfId));
                  _result.setSection(_cursor.getInt(_cursorIndexOfSection));
                  _result.setOwner(_cursor.getInt(_cursorIndexOfOwner));
                  _result.setType(_cursor.getInt(_cursorIndexOfType));
                  _result.setName(_cursor.getString(_cursorIndexOfName));
                  _result.setCreated_date(_cursor.getLong(_cursorIndexOfCreatedDate));
                  _result.setModified_date(_cursor.getLong(_cursorIndexOfModifiedDate));
                  _result.setArchived_date(_cursor.getLong(_cursorIndexOfArchivedDate));
                  _result.setCover(_cursor.getString(_cursorIndexOfCover));
                  final int _tmp;
                  _tmp = _cursor.getInt(_cursorIndexOfIsActivated);
                  _result.setActivated(_tmp != 0);
                  _result.setHwr_lang(_cursor.getString(_cursorIndexOfHwrLang));
                  _result.setServer_uuid(_cursor.getString(_cursorIndexOfServerUuid));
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
   public NoteBook getNoteBook(final long notebook_id) {
      final String _sql = "SELECT `notebook`.`id` AS `id`, `notebook`.`section` AS `section`, `notebook`.`owner` AS `owner`, `notebook`.`type` AS `type`, `notebook`.`name` AS `name`, `notebook`.`created_date` AS `created_date`, `notebook`.`modified_date` AS `modified_date`, `notebook`.`archived_date` AS `archived_date`, `notebook`.`cover` AS `cover`, `notebook`.`is_activated` AS `is_activated`, `notebook`.`hwr_lang` AS `hwr_lang`, `notebook`.`server_uuid` AS `server_uuid` FROM notebook WHERE notebook.id = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, notebook_id);
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
         final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
         final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
         final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
         final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
         final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
         final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
         final int _cursorIndexOfArchivedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "archived_date");
         final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
         final int _cursorIndexOfIsActivated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_activated");
         final int _cursorIndexOfHwrLang = CursorUtil.getColumnIndexOrThrow(_cursor, "hwr_lang");
         final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
         final NoteBook _result;
         if(_cursor.moveToFirst()) {
            _result = new NoteBook();
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            _result.setSection(_cursor.getInt(_cursorIndexOfSection));
            _result.setOwner(_cursor.getInt(_cursorIndexOfOwner));
            _result.setType(_cursor.getInt(_cursorIndexOfType));
            _result.setName(_cursor.getString(_cursorIndexOfName));
            _result.setCreated_date(_cursor.getLong(_cursorIndexOfCreatedDate));
            _result.setModified_date(_cursor.getLong(_cursorIndexOfModifiedDate));
            _result.setArchived_date(_cursor.getLong(_cursorIndexOfArchivedDate));
            _result.setCover(_cursor.getString(_cursorIndexOfCover));
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActivated);
            _result.setActivated(_tmp != 0);
            _result.setHwr_lang(_cursor.getString(_cursorIndexOfHwrLang));
            _result.setServer_uuid(_cursor.getString(_cursorIndexOfServerUuid));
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
   public List<NoteBook> getNoteBookByNoteType(final int noteType) {
      final String _sql = "SELECT `notebook`.`id`, `notebook`.`section`, `notebook`.`owner`, `notebook`.`type`, `notebook`.`name`, `notebook`.`created_date`, `notebook`.`modified_date`, `notebook`.`archived_date`, `notebook`.`cover`, `notebook`.`is_activated`, `notebook`.`hwr_lang`, `notebook`.`server_uuid` FROM notebook WHERE notebook.type = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, noteType);
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
         final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
         final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
         final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
         final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
         final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
         final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
         final int _cursorIndexOfArchivedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "archived_date");
         final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
         final int _cursorIndexOfIsActivated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_activated");
         final int _cursorIndexOfHwrLang = CursorUtil.getColumnIndexOrThrow(_cursor, "hwr_lang");
         final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
         final List<NoteBook> _result = new ArrayList<NoteBook>(_cursor.getCount());
         while(_cursor.moveToNext()) {
            final NoteBook _item;
            _item = new NoteBook();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _item.setSection(_cursor.getInt(_cursorIndexOfSection));
            _item.setOwner(_cursor.getInt(_cursorIndexOfOwner));
            _item.setType(_cursor.getInt(_cursorIndexOfType));
            _item.setName(_cursor.getString(_cursorIndexOfName));
            _item.setCreated_date(_cursor.getLong(_cursorIndexOfCreatedDate));
            _item.setModified_date(_cursor.getLong(_cursorIndexOfModifiedDate));
            _item.setArchived_date(_cursor.getLong(_cursorIndexOfArchivedDate));
            _item.setCover(_cursor.getString(_cursorIndexOfCover));
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActivated);
            _item.setActivated(_tmp != 0);
            _item.setHwr_lang(_cursor.getString(_cursorIndexOfHwrLang));
            _item.setServer_uuid(_cursor.getString(_cursorIndexOfServerUuid));
            _result.add(_item);
         }
         return _result;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }

   @Override
   public NoteBookWithPages getNoteBookWithPages(final long notebook_id) {
      // Grouping by notebook id after filtering to a single id yields at most one row, which is
      // why only moveToFirst is used below.
      final String _sql = "SELECT `notebook`.`id` AS `id`, `notebook`.`section` AS `section`, `notebook`.`owner` AS `owner`, `notebook`.`type` AS `type`, `notebook`.`name` AS `name`, `notebook`.`created_date` AS `created_date`, `notebook`.`modified_date` AS `modified_date`, `notebook`.`archived_date` AS `archived_date`, `notebook`.`cover` AS `cover`, `notebook`.`is_activated` AS `is_activated`, `notebook`.`hwr_lang` AS `hwr_lang`, `notebook`.`server_uuid` AS `server_uuid`, count(page.id) AS page_count, sum((select count(*) from page_tag_map where page_tag_map.page_id=page.id)) as tag_count, sum((select count(*) from voice_memo_page_map where voice_memo_page_map.page_id=page.id group by voice_memo_page_map.voice_id)) as voice_memo_count FROM notebook left outer join page  ON notebook.id = page.notebook_id where (notebook.id = ?) GROUP BY notebook.id";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, notebook_id);
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
         final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
         final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
         final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
         final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
         final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
         final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
         final int _cursorIndexOfArchivedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "archived_date");
         final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
         final int _cursorIndexOfIsActivated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_activated");
         final int _cursorIndexOfHwrLang = CursorUtil.getColumnIndexOrThrow(_cursor, "hwr_lang");
         final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
         final int _cursorIndexOfPageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "page_count");
         final int _cursorIndexOfTagCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_count");
         final int _cursorIndexOfVoiceMemoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_memo_count");
         final NoteBookWithPages _result;
         // An empty cursor means the id did not match, so null is returned instead of a
         // NoteBookWithPages with zero counts.
         if(_cursor.moveToFirst()) {
            final NoteBook _tmpNoteBook;
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfSection) && _cursor.isNull(_cursorIndexOfOwner) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfModifiedDate) && _cursor.isNull(_cursorIndexOfArchivedDate) && _cursor.isNull(_cursorIndexOfCover) && _cursor.isNull(_cursorIndexOfIsActivated) && _cursor.isNull(_cursorIndexOfHwrLang) && _cursor.isNull(_cursorIndexOfServerUuid))) {
               _tmpNoteBook = new NoteBook();
               _tmpNoteBook.setId(_cursor.getLong(_cursorIndexOfId));
               _tmpNoteBook.setSection(_cursor.getInt(_cursorIndexOfSection));
               _tmpNoteBook.setOwner(_cursor.getInt(_cursorIndexOfOwner));
               _tmpNoteBook.setType(_cursor.getInt(_cursorIndexOfType));
               _tmpNoteBook.setName(_cursor.getString(_cursorIndexOfName));
               _tmpNoteBook.setCreated_date(_cursor.getLong(_cursorIndexOfCreatedDate));
               _tmpNoteBook.setModified_date(_cursor.getLong(_cursorIndexOfModifiedDate));
               _tmpNoteBook.setArchived_date(_cursor.getLong(_cursorIndexOfArchivedDate));
               _tmpNoteBook.setCover(_cursor.getString(_cursorIndexOfCover));
               final int _tmp;
               _tmp = _cursor.getInt(_cursorIndexOfIsActivated);
               _tmpNoteBook.setActivated(_tmp != 0);
               _tmpNoteBook.setHwr_lang(_cursor.getString(_cursorIndexOfHwrLang));
               _tmpNoteBook.setServer_uuid(_cursor.getString(_cursorIndexOfServerUuid));
            }  else  {
               _tmpNoteBook = null;
            }
            _result = new NoteBookWithPages();
            _result.page_count = _cursor.getInt(_cursorIndexOfPageCount);
            _result.tag_count = _cursor.getInt(_cursorIndexOfTagCount);
            _result.voice_memo_count = _cursor.getInt(_cursorIndexOfVoiceMemoCount);
            _result.noteBook = _tmpNoteBook;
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
   public NoteBookWithPages getNoteBookWithPages(final String srv_uuid) {
      final String _sql = "SELECT `notebook`.`id` AS `id`, `notebook`.`section` AS `section`, `notebook`.`owner` AS `owner`, `notebook`.`type` AS `type`, `notebook`.`name` AS `name`, `notebook`.`created_date` AS `created_date`, `notebook`.`modified_date` AS `modified_date`, `notebook`.`archived_date` AS `archived_date`, `notebook`.`cover` AS `cover`, `notebook`.`is_activated` AS `is_activated`, `notebook`.`hwr_lang` AS `hwr_lang`, `notebook`.`server_uuid` AS `server_uuid`, count(page.id) AS page_count, sum((select count(*) from page_tag_map where page_tag_map.page_id=page.id)) as tag_count, sum((select count(*) from voice_memo_page_map where voice_memo_page_map.page_id=page.id group by voice_memo_page_map.voice_id)) as voice_memo_count FROM notebook left outer join page  ON notebook.id = page.notebook_id where (notebook.server_uuid = ?) GROUP BY notebook.id";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      // A null uuid is bound as NULL, which never satisfies the equality test, so the result is
      // null.
      if (srv_uuid == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, srv_uuid);
      }
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
         final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
         final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
         final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
         final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
         final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
         final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
         final int _cursorIndexOfArchivedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "archived_date");
         final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
         final int _cursorIndexOfIsActivated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_activated");
         final int _cursorIndexOfHwrLang = CursorUtil.getColumnIndexOrThrow(_cursor, "hwr_lang");
         final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
         final int _cursorIndexOfPageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "page_count");
         final int _cursorIndexOfTagCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_count");
         final int _cursorIndexOfVoiceMemoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "voice_memo_count");
         final NoteBookWithPages _result;
         if(_cursor.moveToFirst()) {
            final NoteBook _tmpNoteBook;
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfSection) && _cursor.isNull(_cursorIndexOfOwner) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfModifiedDate) && _cursor.isNull(_cursorIndexOfArchivedDate) && _cursor.isNull(_cursorIndexOfCover) && _cursor.isNull(_cursorIndexOfIsActivated) && _cursor.isNull(_cursorIndexOfHwrLang) && _cursor.isNull(_cursorIndexOfServerUuid))) {
               _tmpNoteBook = new NoteBook();
               _tmpNoteBook.setId(_cursor.getLong(_cursorIndexOfId));
               _tmpNoteBook.setSection(_cursor.getInt(_cursorIndexOfSection));
               _tmpNoteBook.setOwner(_cursor.getInt(_cursorIndexOfOwner));
               _tmpNoteBook.setType(_cursor.getInt(_cursorIndexOfType));
               _tmpNoteBook.setName(_cursor.getString(_cursorIndexOfName));
               _tmpNoteBook.setCreated_date(_cursor.getLong(_cursorIndexOfCreatedDate));
               _tmpNoteBook.setModified_date(_cursor.getLong(_cursorIndexOfModifiedDate));
               _tmpNoteBook.setArchived_date(_cursor.getLong(_cursorIndexOfArchivedDate));
               _tmpNoteBook.setCover(_cursor.getString(_cursorIndexOfCover));
               final int _tmp;
               _tmp = _cursor.getInt(_cursorIndexOfIsActivated);
               _tmpNoteBook.setActivated(_tmp != 0);
               _tmpNoteBook.setHwr_lang(_cursor.getString(_cursorIndexOfHwrLang));
               _tmpNoteBook.setServer_uuid(_cursor.getString(_cursorIndexOfServerUuid));
            }  else  {
               _tmpNoteBook = null;
            }
            _result = new NoteBookWithPages();
            _result.page_count = _cursor.getInt(_cursorIndexOfPageCount);
            _result.tag_count = _cursor.getInt(_cursorIndexOfTagCount);
            _result.voice_memo_count = _cursor.getInt(_cursorIndexOfVoiceMemoCount);
            _result.noteBook = _tmpNoteBook;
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
   public NoteBook getNoteBook(final String srv_uuid) {
      final String _sql = "SELECT `notebook`.`id` AS `id`, `notebook`.`section` AS `section`, `notebook`.`owner` AS `owner`, `notebook`.`type` AS `type`, `notebook`.`name` AS `name`, `notebook`.`created_date` AS `created_date`, `notebook`.`modified_date` AS `modified_date`, `notebook`.`archived_date` AS `archived_date`, `notebook`.`cover` AS `cover`, `notebook`.`is_activated` AS `is_activated`, `notebook`.`hwr_lang` AS `hwr_lang`, `notebook`.`server_uuid` AS `server_uuid` FROM notebook WHERE notebook.server_uuid = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      if (srv_uuid == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, srv_uuid);
      }
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
         final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
         final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
         final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
         final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
         final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
         final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
         final int _cursorIndexOfArchivedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "archived_date");
         final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
         final int _cursorIndexOfIsActivated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_activated");
         final int _cursorIndexOfHwrLang = CursorUtil.getColumnIndexOrThrow(_cursor, "hwr_lang");
         final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
         final NoteBook _result;
         if(_cursor.moveToFirst()) {
            _result = new NoteBook();
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            _result.setSection(_cursor.getInt(_cursorIndexOfSection));
            _result.setOwner(_cursor.getInt(_cursorIndexOfOwner));
            _result.setType(_cursor.getInt(_cursorIndexOfType));
            _result.setName(_cursor.getString(_cursorIndexOfName));
            _result.setCreated_date(_cursor.getLong(_cursorIndexOfCreatedDate));
            _result.setModified_date(_cursor.getLong(_cursorIndexOfModifiedDate));
            _result.setArchived_date(_cursor.getLong(_cursorIndexOfArchivedDate));
            _result.setCover(_cursor.getString(_cursorIndexOfCover));
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActivated);
            _result.setActivated(_tmp != 0);
            _result.setHwr_lang(_cursor.getString(_cursorIndexOfHwrLang));
            _result.setServer_uuid(_cursor.getString(_cursorIndexOfServerUuid));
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
   public NoteBook getActiveNotebook(final int note_type) {
      // is_activated = 1 matches only the value 1, whereas the row mapping treats any non-zero
      // value as activated.
      final String _sql = "SELECT `notebook`.`id` AS `id`, `notebook`.`section` AS `section`, `notebook`.`owner` AS `owner`, `notebook`.`type` AS `type`, `notebook`.`name` AS `name`, `notebook`.`created_date` AS `created_date`, `notebook`.`modified_date` AS `modified_date`, `notebook`.`archived_date` AS `archived_date`, `notebook`.`cover` AS `cover`, `notebook`.`is_activated` AS `is_activated`, `notebook`.`hwr_lang` AS `hwr_lang`, `notebook`.`server_uuid` AS `server_uuid` FROM notebook WHERE type = ? AND is_activated = 1  LIMIT 1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, note_type);
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
         final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
         final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
         final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
         final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
         final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
         final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
         final int _cursorIndexOfArchivedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "archived_date");
         final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
         final int _cursorIndexOfIsActivated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_activated");
         final int _cursorIndexOfHwrLang = CursorUtil.getColumnIndexOrThrow(_cursor, "hwr_lang");
         final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
         final NoteBook _result;
         if(_cursor.moveToFirst()) {
            _result = new NoteBook();
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            _result.setSection(_cursor.getInt(_cursorIndexOfSection));
            _result.setOwner(_cursor.getInt(_cursorIndexOfOwner));
            _result.setType(_cursor.getInt(_cursorIndexOfType));
            _result.setName(_cursor.getString(_cursorIndexOfName));
            _result.setCreated_date(_cursor.getLong(_cursorIndexOfCreatedDate));
            _result.setModified_date(_cursor.getLong(_cursorIndexOfModifiedDate));
            _result.setArchived_date(_cursor.getLong(_cursorIndexOfArchivedDate));
            _result.setCover(_cursor.getString(_cursorIndexOfCover));
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActivated);
            _result.setActivated(_tmp != 0);
            _result.setHwr_lang(_cursor.getString(_cursorIndexOfHwrLang));
            _result.setServer_uuid(_cursor.getString(_cursorIndexOfServerUuid));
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
   public long getLastModifiedDate(final long notebook_id) {
      final String _sql = "SELECT modified_date FROM notebook WHERE id = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, notebook_id);
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
         final long _result;
         if(_cursor.moveToFirst()) {
            // Column 0 is the only selected column; getLong on a NULL modified_date also yields 0.
            _result = _cursor.getLong(0);
         } else {
            _result = 0;
         }
         return _result;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }

   @Override
   public int getNotebookNameWithNumbering(final String notebook_name) {
      // Example with base "Note" (length 4): only names of length 8 starting with "Note" pass,
      // such as "Note 001" and "Note 012". substr(name, 8-2, 3) takes the last three characters,
      // "001" and "012", which cast to 1 and 12, so 12 is returned. LIKE ignores ASCII case and
      // treats % or _ in the base as wildcards, and a suffix that does not start with digits casts
      // to 0.
      final String _sql = "SELECT cast(substr(name , length( name )-2, 3) as int) as last_number FROM notebook WHERE name  like ? || '%' AND (length(?) = length(name)-4) order by cast(substr(name , length( name )-2, 3) as int) DESC limit 1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      int _argIndex = 1;
      if (notebook_name == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, notebook_name);
      }
      _argIndex = 2;
      // The same name fills both placeholders: the first feeds the LIKE prefix and the second the
      // length comparison; a null name makes both tests NULL, so no row passes and the result is
      // 0.
      if (notebook_name == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, notebook_name);
      }
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
         final int _result;
         if(_cursor.moveToFirst()) {
            // Only the first row is read, which under the DESC order and LIMIT 1 is the largest
            // suffix number.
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

   @Override
   public int getDigitalNotebookCount() {
      // count(*) always returns exactly one row, so the 0 fallback below is reached only if that
      // row is missing.
      final String _sql = "SELECT count(*) FROM notebook WHERE type = 0";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
         final int _result;
         if(_cursor.moveToFirst()) {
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

   @Override
   public int getNotebookCountByLang(final String lang) {
      final String _sql = "SELECT count(*) FROM notebook WHERE hwr_lang = ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      // A null language is bound as NULL, and hwr_lang = NULL is never true, so passing null
      // returns 0 even when notebooks have no language set.
      if (lang == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, lang);
      }
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
         final int _result;
         if(_cursor.moveToFirst()) {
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
