/*
 * Declares the Room database with one DAO per table group and builds a single shared instance.
 * SQLite triggers, installed by the Room callback when the file is created and again on every
 * open, keep the data consistent inside the database itself. They fill missing notebook
 * timestamps, delete child rows when a notebook or page is deleted, and reject strokes whose page
 * does not exist. They also update page and notebook state when pages or strokes change. DAO code
 * can therefore delete a single parent row and let SQLite remove its dependents.
 */
package kr.dravevel.neostudioumpa.room

import android.content.Context
import android.os.AsyncTask
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import kr.dravevel.neostudioumpa.room.dao.NoteDao
import kr.dravevel.neostudioumpa.room.dao.PageContentsDao
import kr.dravevel.neostudioumpa.room.dao.PageDao
import kr.dravevel.neostudioumpa.room.dao.PageTagMapDao
import kr.dravevel.neostudioumpa.room.dao.PensDao
import kr.dravevel.neostudioumpa.room.dao.StrokeDao
import kr.dravevel.neostudioumpa.room.dao.TagDao
import kr.dravevel.neostudioumpa.room.dao.TranscribeWordDao
import kr.dravevel.neostudioumpa.room.dao.VoiceMemoDao
import kr.dravevel.neostudioumpa.room.dao.VoiceMemoPageMapDao
import kr.dravevel.neostudioumpa.room.entity.NoteBook

abstract class NeoStudioUmpaRoomDatabase : RoomDatabase() {
    abstract fun noteDao(): NoteDao

    abstract fun pageDao(): PageDao

    abstract fun pensDao(): PensDao

    abstract fun pageContentsDao(): PageContentsDao

    abstract fun strokeDao(): StrokeDao

    abstract fun tagDao(): TagDao

    abstract fun pageTagMapDao(): PageTagMapDao

    abstract fun voiceMemoDao(): VoiceMemoDao

    abstract fun voiceMemoPageMapDao(): VoiceMemoPageMapDao

    abstract fun transcribeWordDao(): TranscribeWordDao

    companion object {
        /**
         * getDatabase appends ".db", so the file is named "neostudioumpa_database_.db".
         */
        private const val databasePrefix = "neostudioumpa_database_"

        @Volatile
        private var instance: NeoStudioUmpaRoomDatabase? = null
        /**
         * No migrations are registered. Combined with fallbackToDestructiveMigration, any schema
         * version change drops and recreates every table, and all stored rows are lost.
         */
        private val migrations: Array<Migration> = arrayOf()

        /**
         * Fires only when an inserted notebook has a positive id and created_date 0, so an
         * explicitly set date is kept. The stored value concatenates strftime('%s') epoch seconds
         * with the first three characters of strftime('%f') after its dot is removed.
         */
        private const val CREATE_TRIGGER_NOTEBOOK_CREATE_TIME_ENSURE =
                "CREATE TRIGGER IF NOT EXISTS notebook_create_time_ensure " +
                "AFTER INSERT " +
                "ON notebook " +
                "FOR EACH ROW " +
                "WHEN (NEW.id > 0 AND NEW.created_date = 0)" +
                "BEGIN " +
                "UPDATE notebook set created_date=(strftime('%s','now')||substr(replace(strftime('%f','now'),'.',''),0,4)) where id = NEW.id; " +
                "END";

        /**
         * Works the same way for modified_date. Both triggers run AFTER INSERT, so the new row is
         * updated immediately after it is written.
         */
        private const val CREATE_TRIGGER_NOTEBOOK_MODIFIED_TIME_ENSURE =
                "CREATE TRIGGER IF NOT EXISTS notebook_modified_time_ensure " +
                "AFTER INSERT " +
                "ON notebook " +
                "FOR EACH ROW " +
                "WHEN (NEW.id > 0 AND NEW.modified_date = 0)" +
                "BEGIN " +
                "UPDATE notebook set modified_date=(strftime('%s','now')||substr(replace(strftime('%f','now'),'.',''),0,4)) where id = NEW.id; " +
                "END";

        /**
         * Removes the notebook's pages and auto_save rows. Each page deletion in turn fires the
         * page triggers below, so strokes, contents and map rows for those pages are removed as
         * well.
         */
        private const val CREATE_TRIGGER_NOTEBOOK_PAGES_CLEANUP =
                "CREATE TRIGGER IF NOT EXISTS notebook_pages_cleanup " +
                "AFTER DELETE ON notebook " +
                "FOR EACH ROW " +
                "BEGIN " +
                "DELETE FROM page where notebook_id = OLD.id;" +
                "DELETE FROM auto_save where notebook_id = OLD.id;" +
                "END";

        /**
         * Has no WHEN guard, so every page insert bumps its notebook's modified_date. If
         * notebook_id matches no notebook, the update affects no row.
         */
        private const val CREATE_TRIGGER_NOTEBOOK_MODIFIED_BY_PAGE_INSERT =
                "CREATE TRIGGER IF NOT EXISTS notebook_modified_by_page_insert " +
                "AFTER INSERT ON page " +
                "FOR EACH ROW " +
                "BEGIN " +
                "UPDATE notebook set modified_date=(strftime('%s','now')||substr(replace(strftime('%f','now'),'.',''),0,4)) where id = NEW.notebook_id; " +
                "END";

        /**
         * The OLD.notebook_id > 0 guard means a page without a positive notebook_id skips both the
         * date bump and the auto_save cleanup keyed by its page id.
         */
        private const val CREATE_TRIGGER_NOTEBOOK_MODIFIED_BY_PAGE_DELETE =
                "CREATE TRIGGER IF NOT EXISTS notebook_modified_by_page_delete " +
                "AFTER DELETE ON page " +
                "FOR EACH ROW " +
                "WHEN (OLD.notebook_id > 0) " +
                "BEGIN " +
                "UPDATE notebook set modified_date=(strftime('%s','now')||substr(replace(strftime('%f','now'),'.',''),0,4)) where id = OLD.notebook_id; " +
                "DELETE FROM auto_save where page_id = OLD.id;" +
                "END";

        /**
         * Strokes are deleted only when the deleted page's ref_page_id is 0. A page with a nonzero
         * ref_page_id leaves the strokes rows carrying its page_id in place.
         */
        private const val CREATE_TRIGGER_PAGE_CLEANUP =
                "CREATE TRIGGER IF NOT EXISTS page_cleanup " +
                "AFTER DELETE ON page " +
                "FOR EACH ROW " +
                "BEGIN " +
                "DELETE FROM strokes WHERE OLD.ref_page_id = 0 AND page_id = OLD.id; " +
                "DELETE FROM page_contents WHERE page_id = OLD.id; " +
                "DELETE FROM voice_memo_page_map WHERE page_id = OLD.id; " +
                "DELETE FROM page_tag_map WHERE page_id = OLD.id; " +
                "END";

        /**
         * Passes each deleted memo's path to the _DELETE_FILE SQL function, so deleting voice_memo
         * rows depends on that function being available on the connection.
         */
        private const val CREATE_TRIGGER_VOICE_MEMO_CLEANUP =
                "CREATE TRIGGER IF NOT EXISTS voice_memo_cleanup " +
                "AFTER DELETE ON voice_memo " +
                "FOR EACH ROW " +
                "BEGIN " +
                "SELECT _DELETE_FILE(old.path);" +
                "END";

        /**
         * Aborts any stroke insert whose page_id has no page row, so a page must be inserted
         * before its strokes. The abort surfaces as an exception from the insert call.
         */
        private const val CREATE_TRIGGER_STROKE_CREATE_INVALID_PAGE_ID =
                "CREATE TRIGGER IF NOT EXISTS stroke_created_by_invalid_page_id " +
                "BEFORE INSERT ON strokes " +
                "FOR EACH ROW " +
                "BEGIN " +
                "SELECT raise(abort, 'invalid page id') " +
                "WHERE NOT EXISTS (SELECT 1 FROM page WHERE id = NEW.page_id); " +
                "END";

        /**
         * Changes show_status only from 0 to 1; any other value is left as it is.
         */
        private const val CREATE_TRIGGER_PAGE_SHOW_STATUS_BY_STROKE_INSERT =
                "CREATE TRIGGER IF NOT EXISTS page_show_status_by_stroke_insert " +
                "AFTER INSERT ON strokes " +
                "FOR EACH ROW " +
                "BEGIN " +
                "UPDATE page set show_status = 1 where id = NEW.page_id AND show_status = 0; " +
                "END";

        /**
         * Runs once per inserted stroke, so inserting N strokes performs N updates of the same
         * page's date_edit.
         */
        private const val CREATE_TRIGGER_PAGE_DATE_EDIT_BY_STROKE_INSERT =
                "CREATE TRIGGER IF NOT EXISTS page_date_edit_by_stroke_insert " +
                "AFTER INSERT ON strokes " +
                "FOR EACH ROW " +
                "BEGIN " +
                "UPDATE page set date_edit = (strftime('%s','now')||substr(replace(strftime('%f','now'),'.',''),0,4)) where id = NEW.page_id; " +
                "END";

        // Installs the triggers when the database file is first created
        private val sRoomDatabaseCallback: Callback = object : Callback() {
            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)
                // Room calls onCreate after creating its tables, so the tables named by the
                // triggers exist here. This runs only when the file is created; onOpen installs the
                // triggers again after a destructive rebuild.
                db.execSQL(CREATE_TRIGGER_NOTEBOOK_CREATE_TIME_ENSURE);
                db.execSQL(CREATE_TRIGGER_NOTEBOOK_MODIFIED_TIME_ENSURE);
                db.execSQL(CREATE_TRIGGER_NOTEBOOK_PAGES_CLEANUP);
                db.execSQL(CREATE_TRIGGER_NOTEBOOK_MODIFIED_BY_PAGE_INSERT);
                db.execSQL(CREATE_TRIGGER_NOTEBOOK_MODIFIED_BY_PAGE_DELETE);
                db.execSQL(CREATE_TRIGGER_PAGE_CLEANUP);
                db.execSQL(CREATE_TRIGGER_VOICE_MEMO_CLEANUP);
                db.execSQL(CREATE_TRIGGER_STROKE_CREATE_INVALID_PAGE_ID);
                db.execSQL(CREATE_TRIGGER_PAGE_SHOW_STATUS_BY_STROKE_INSERT);
                db.execSQL(CREATE_TRIGGER_PAGE_DATE_EDIT_BY_STROKE_INSERT);
            }

            // Every CREATE statement uses IF NOT EXISTS, so rerunning them on each open changes
            // nothing when the triggers already exist.
            override fun onOpen(db: SupportSQLiteDatabase) {
                super.onOpen(db)
                onCreate(db)
            }
        }

        /**
         * Inserts ten notebooks with types 600 through 609, named note_600 through note_609. Their
         * dates are set to nonzero values, so the two time-ensure triggers do not fire for them.
         */
        class PopulateDbAsync(private val db: NeoStudioUmpaRoomDatabase) : AsyncTask<Void, Void, Void>() {
            /**
             * The DAO is taken when the task is constructed; only doInBackground uses it.
             */
            private val noteDao: NoteDao = db.noteDao()

            override fun doInBackground(vararg params: Void?): Void? {
                for (i in 600..609) {
                    val noteBook = NoteBook().apply {
                        created_date = System.currentTimeMillis()
                        modified_date = System.currentTimeMillis()
                        archived_date = System.currentTimeMillis()
                        type = i
                        name = "note_$i"
                        // The row id returned by insert is written back into the entity inside
                        // apply.
                        id = noteDao.insert(this)
                    }

                }
                return null
            }
        }

        @JvmStatic
        fun getDatabase(context: Context): NeoStudioUmpaRoomDatabase {
            // The first check skips the lock once the instance exists; the second prevents two
            // threads that both saw null from each building a database.
            if (instance == null) {
                synchronized(NeoStudioUmpaRoomDatabase::class.java) {
                    if (instance == null) {
                        // The builder receives applicationContext, so the long-lived singleton
                        // does not hold on to an Activity context.
                        instance = Room.databaseBuilder(
                            context.applicationContext,
                            NeoStudioUmpaRoomDatabase::class.java,
                            "$databasePrefix.db"
                        )
                                .addCallback(sRoomDatabaseCallback)
                                .addMigrations(*migrations)
                                .fallbackToDestructiveMigration()
                                .build()
                    }
                }
            }

            return instance!!
        }
    }
}
