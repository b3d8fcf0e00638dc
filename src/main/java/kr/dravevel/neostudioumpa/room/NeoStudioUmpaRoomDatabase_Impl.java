/*
 * Implements the app's Room database on top of SQLite, using schema version 1 with fourteen
 * tables. createOpenHelper wraps a RoomOpenHelper delegate that does four jobs: it creates every
 * table and index on a fresh file, drops them all on a destructive migration, turns on foreign
 * keys when a connection opens, and checks each live table against the layout it expects.
 * createInvalidationTracker registers the same fourteen table names so query observers hear about
 * writes. clearAllTables empties every table inside one transaction and then compacts the file.
 * Ten DAO accessors each build their implementation lazily, once per database instance, using
 * double-checked locking on this object.
 */
package kr.dravevel.neostudioumpa.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import kr.dravevel.neostudioumpa.room.dao.NoteDao;
import kr.dravevel.neostudioumpa.room.dao.NoteDao_Impl;
import kr.dravevel.neostudioumpa.room.dao.PageContentsDao;
import kr.dravevel.neostudioumpa.room.dao.PageContentsDao_Impl;
import kr.dravevel.neostudioumpa.room.dao.PageDao;
import kr.dravevel.neostudioumpa.room.dao.PageDao_Impl;
import kr.dravevel.neostudioumpa.room.dao.PageTagMapDao;
import kr.dravevel.neostudioumpa.room.dao.PageTagMapDao_Impl;
import kr.dravevel.neostudioumpa.room.dao.PensDao;
import kr.dravevel.neostudioumpa.room.dao.PensDao_Impl;
import kr.dravevel.neostudioumpa.room.dao.StrokeDao;
import kr.dravevel.neostudioumpa.room.dao.StrokeDao_Impl;
import kr.dravevel.neostudioumpa.room.dao.TagDao;
import kr.dravevel.neostudioumpa.room.dao.TagDao_Impl;
import kr.dravevel.neostudioumpa.room.dao.TranscribeWordDao;
import kr.dravevel.neostudioumpa.room.dao.TranscribeWordDao_Impl;
import kr.dravevel.neostudioumpa.room.dao.VoiceMemoDao;
import kr.dravevel.neostudioumpa.room.dao.VoiceMemoDao_Impl;
import kr.dravevel.neostudioumpa.room.dao.VoiceMemoPageMapDao;
import kr.dravevel.neostudioumpa.room.dao.VoiceMemoPageMapDao_Impl;

/**
 * Concrete subclass of NeoStudioUmpaRoomDatabase that supplies the open helper, the invalidation
 * tracker, table clearing and the DAO getters. The ten volatile DAO fields are the only state it
 * adds, and each starts null until its getter runs.
 */
@SuppressWarnings("unchecked")
public final class NeoStudioUmpaRoomDatabase_Impl extends NeoStudioUmpaRoomDatabase {
  /**
   * Holds the NoteDao_Impl once noteDao() has built it. It is volatile so that a thread taking the
   * unlocked fast path sees a fully constructed object rather than a half-published one.
   */
  private volatile NoteDao _noteDao;

  /**
   * Cached PageDao_Impl, assigned at most once inside pageDao() while holding this object's lock.
   */
  private volatile PageDao _pageDao;

  /**
   * Cached StrokeDao_Impl. It stays null until strokeDao() is first called.
   */
  private volatile StrokeDao _strokeDao;

  /**
   * Cached TagDao_Impl, written only by tagDao() under the instance lock.
   */
  private volatile TagDao _tagDao;

  /**
   * Cached PageTagMapDao_Impl. The volatile read in pageTagMapDao() skips the lock once it is set.
   */
  private volatile PageTagMapDao _pageTagMapDao;

  /**
   * Cached VoiceMemoDao_Impl, created lazily by voiceMemoDao().
   */
  private volatile VoiceMemoDao _voiceMemoDao;

  /**
   * Cached PensDao_Impl, created lazily by pensDao().
   */
  private volatile PensDao _pensDao;

  /**
   * Cached TranscribeWordDao_Impl, created lazily by transcribeWordDao().
   */
  private volatile TranscribeWordDao _transcribeWordDao;

  /**
   * Cached PageContentsDao_Impl, created lazily by pageContentsDao().
   */
  private volatile PageContentsDao _pageContentsDao;

  /**
   * Cached VoiceMemoPageMapDao_Impl, created lazily by voiceMemoPageMapDao().
   */
  private volatile VoiceMemoPageMapDao _voiceMemoPageMapDao;

  /**
   * Builds the SupportSQLiteOpenHelper that Room uses for every connection. All schema work is
   * delegated to the RoomOpenHelper callback defined inline. That callback decides whether to
   * create, migrate or validate the file when it is opened, and reaches the DAOs' SQL only after
   * these steps succeed.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1. The two strings passed after the delegate are the
    // identity hash and a legacy hash. RoomOpenHelper compares the identity hash with the row that
    // createAllTables writes into room_master_table, so the literal in that INSERT and the first
    // string here must stay identical or opening fails.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Runs only when the database file has no schema yet. Every statement uses IF NOT EXISTS, so
      // running it again on a partly built file does not throw. Each referenced table is created
      // before the tables that point at it: notebook before page, page before its children, and
      // voice_memo, tag and history_transfer_offline before the map tables.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Pen table. The column list and the NOT NULL flags must match the pen entry in
        // onValidateSchema exactly, or the next open reports a schema mismatch.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pen` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `address` TEXT, `name` TEXT, `bt_id` TEXT, `model_name` TEXT, `password` TEXT, `protocol_version` INTEGER NOT NULL, `color_index` INTEGER NOT NULL, `color_history` TEXT, `size` INTEGER NOT NULL, `connected_time` INTEGER NOT NULL, `image_path` TEXT, `companyCode` INTEGER NOT NULL, `modelCode` INTEGER NOT NULL, `colorCode` INTEGER NOT NULL)");
        // A unique index on address means a second row with the same non-null address fails on
        // insert. SQLite still allows several rows whose address is NULL.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_pen_address` ON `pen` (`address`)");
        // Notebook table. It is the parent of page and transfer_offline through their notebook_id
        // foreign keys, and it has no foreign keys or secondary indexes of its own.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notebook` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `section` INTEGER NOT NULL, `owner` INTEGER NOT NULL, `type` INTEGER NOT NULL, `name` TEXT, `created_date` INTEGER NOT NULL, `modified_date` INTEGER NOT NULL, `archived_date` INTEGER NOT NULL, `cover` TEXT, `is_activated` INTEGER NOT NULL, `hwr_lang` TEXT, `server_uuid` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `page` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `page_number` INTEGER NOT NULL, `ordering` INTEGER NOT NULL, `show_status` INTEGER NOT NULL, `date_created` INTEGER NOT NULL, `date_copy` INTEGER NOT NULL, `date_edit` INTEGER NOT NULL, `date_di_update` INTEGER NOT NULL, `date_autosave_update` INTEGER NOT NULL, `date_autosave_google_update` INTEGER NOT NULL, `notebook_type` INTEGER NOT NULL, `notebook_id` INTEGER NOT NULL, `ref_page_id` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `alias` TEXT, `server_uuid` TEXT, FOREIGN KEY(`notebook_id`) REFERENCES `notebook`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_page_id` ON `page` (`id`)");
        // Non-unique index on notebook_id. It serves lookups of a notebook's pages and the cascade
        // delete from notebook.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_page_notebook_id` ON `page` (`notebook_id`)");
        // Strokes hang off page with a cascade. For example, deleting notebook 5 deletes its
        // pages, and that deletes every strokes row whose page_id was one of those pages. The dots
        // and matrix columns are nullable BLOBs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `strokes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `page_id` INTEGER NOT NULL, `pen_address` TEXT, `color` INTEGER NOT NULL, `thickness` INTEGER NOT NULL, `type` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `transfer_type` INTEGER NOT NULL, `dot_count` INTEGER NOT NULL, `total_image_count` INTEGER NOT NULL, `process_image_count` INTEGER NOT NULL, `success_image_count` INTEGER NOT NULL, `send_image_count` INTEGER NOT NULL, `server_uuid` TEXT, `updated` INTEGER NOT NULL, `is_delete` INTEGER NOT NULL, `dots` BLOB, `matrix` BLOB, FOREIGN KEY(`page_id`) REFERENCES `page`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_strokes_id` ON `strokes` (`id`)");
        // Index on strokes.page_id, so loading or cascading a page's strokes does not scan the
        // whole table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_strokes_page_id` ON `strokes` (`page_id`)");
        // Voice memo table with no foreign keys. Links to pages live in voice_memo_page_map
        // instead.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `voice_memo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT, `name` TEXT, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `server_uuid` TEXT, `updated` INTEGER NOT NULL)");
        // Tag table. It is the parent of page_tag_map.tag_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tag` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `updated` INTEGER NOT NULL, `server_uuid` TEXT)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tag_id` ON `tag` (`id`)");
        // Index on title is not unique, so two tags can share a title as far as the schema is
        // concerned.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tag_title` ON `tag` (`title`)");
        // Per-page text rows, removed along with their page through the cascade on page_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `page_contents` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `page_id` INTEGER NOT NULL, `contents` TEXT, `contents_word` TEXT, `language` TEXT, `modified_date` INTEGER NOT NULL, FOREIGN KEY(`page_id`) REFERENCES `page`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_page_contents_id` ON `page_contents` (`id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_page_contents_page_id` ON `page_contents` (`page_id`)");
        // Word boxes tied to a page. The x, y, width and height columns are REAL NOT NULL, so
        // every row must carry all four coordinates. stroke_id is stored as nullable TEXT rather
        // than as a foreign key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `transcribe_word` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `page_id` INTEGER NOT NULL, `stroke_id` TEXT, `candidate` TEXT, `x` REAL NOT NULL, `y` REAL NOT NULL, `width` REAL NOT NULL, `height` REAL NOT NULL, FOREIGN KEY(`page_id`) REFERENCES `page`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_transcribe_word_id` ON `transcribe_word` (`id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_transcribe_word_page_id` ON `transcribe_word` (`page_id`)");
        // Parent table for transfer_offline.history_id. Deleting a history row cascades to its
        // transfer rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `history_transfer_offline` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `transferred_date` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_history_transfer_offline_id` ON `history_transfer_offline` (`id`)");
        // Standalone table. searched_date is declared without NOT NULL, so it may hold NULL, and
        // onValidateSchema expects it nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `history_search` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `keyword` TEXT, `searched_date` INTEGER)");
        // Join table between page and tag. Deleting either side removes the linking rows, because
        // both foreign keys cascade.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `page_tag_map` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `page_id` INTEGER NOT NULL, `tag_id` INTEGER NOT NULL, `created_date` INTEGER, FOREIGN KEY(`page_id`) REFERENCES `page`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`tag_id`) REFERENCES `tag`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_page_tag_map_id` ON `page_tag_map` (`id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_page_tag_map_page_id` ON `page_tag_map` (`page_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_page_tag_map_tag_id` ON `page_tag_map` (`tag_id`)");
        // Standalone table with nullable last_changelog_uuid and synchronized_date columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `history_changelog` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `last_changelog_uuid` TEXT, `synchronized_date` INTEGER)");
        // Join table between voice_memo and page. A row disappears when either its memo or its
        // page is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `voice_memo_page_map` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `voice_id` INTEGER NOT NULL, `page_id` INTEGER NOT NULL, FOREIGN KEY(`voice_id`) REFERENCES `voice_memo`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`page_id`) REFERENCES `page`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_voice_memo_page_map_id` ON `voice_memo_page_map` (`id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_voice_memo_page_map_page_id` ON `voice_memo_page_map` (`page_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_voice_memo_page_map_voice_id` ON `voice_memo_page_map` (`voice_id`)");
        // Rows reference both a notebook and a history_transfer_offline row. Deleting either
        // parent removes the transfer row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `transfer_offline` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `history_id` INTEGER NOT NULL, `mac_address` TEXT, `pen_name` TEXT, `notebook_id` INTEGER NOT NULL, `min_time` INTEGER NOT NULL, `max_time` INTEGER NOT NULL, FOREIGN KEY(`notebook_id`) REFERENCES `notebook`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`history_id`) REFERENCES `history_transfer_offline`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_transfer_offline_id` ON `transfer_offline` (`id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_transfer_offline_history_id` ON `transfer_offline` (`history_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_transfer_offline_notebook_id` ON `transfer_offline` (`notebook_id`)");
        // Room's bookkeeping table. RoomOpenHelper reads identity_hash from it on every open to
        // decide whether the stored schema matches this code.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id keeps exactly one row, overwriting any earlier hash.
        // This literal must equal the identity hash passed to RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '13305112d3fe34144a55fac481821a02')");
      }

      // Used by RoomOpenHelper when destructive migration is allowed and no migration path exists.
      // After this drops every data table, createAllTables rebuilds an empty schema, so all stored
      // rows are lost. room_master_table is not dropped here.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `pen`");
        _db.execSQL("DROP TABLE IF EXISTS `notebook`");
        _db.execSQL("DROP TABLE IF EXISTS `page`");
        _db.execSQL("DROP TABLE IF EXISTS `strokes`");
        _db.execSQL("DROP TABLE IF EXISTS `voice_memo`");
        _db.execSQL("DROP TABLE IF EXISTS `tag`");
        _db.execSQL("DROP TABLE IF EXISTS `page_contents`");
        _db.execSQL("DROP TABLE IF EXISTS `transcribe_word`");
        _db.execSQL("DROP TABLE IF EXISTS `history_transfer_offline`");
        _db.execSQL("DROP TABLE IF EXISTS `history_search`");
        _db.execSQL("DROP TABLE IF EXISTS `page_tag_map`");
        _db.execSQL("DROP TABLE IF EXISTS `history_changelog`");
        _db.execSQL("DROP TABLE IF EXISTS `voice_memo_page_map`");
        _db.execSQL("DROP TABLE IF EXISTS `transfer_offline`");
        // mCallbacks is null when the builder registered no callbacks. Listeners run after the
        // drops, so they see the old tables already gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called after createAllTables on a brand-new file. It only forwards the event to registered
      // callbacks in registration order and adds no schema work of its own.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Called each time a connection is opened, after any create, migration or validation. The
      // order matters: mDatabase is set first, foreign keys are enabled, and the invalidation
      // tracker is initialised, all before user callbacks run, so those callbacks see a fully
      // configured connection.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares the tracker's bookkeeping on this connection. Writes to the fourteen observed
        // tables can only be reported after this step.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migrations. It removes any FTS content-sync triggers so that migration SQL can
      // alter tables freely, although this schema declares no FTS tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks each of the fourteen tables in turn. For each one it builds the expected TableInfo,
      // reads the live one with TableInfo.read and compares the two. The first mismatch returns a
      // failed result naming the table and its entity class, with the expected and found layouts
      // in the message. Later tables are not checked once one fails. RoomOpenHelper treats a
      // failed result as an error during open.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity of 15 equals the number of pen columns. Each Column takes its name, type
        // affinity, a not-null flag, the primary key position (1 for id, 0 for every other
        // column), a default value (null here) and its origin marker.
        final HashMap<String, TableInfo.Column> _columnsPen = new HashMap<String, TableInfo.Column>(15);
        // id is NOT NULL with primary key position 1, matching INTEGER PRIMARY KEY AUTOINCREMENT
        // NOT NULL in createAllTables.
        _columnsPen.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // address is nullable (false), which is why the unique index above still admits several
        // NULL addresses.
        _columnsPen.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPen.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPen.put("bt_id", new TableInfo.Column("bt_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPen.put("model_name", new TableInfo.Column("model_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPen.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPen.put("protocol_version", new TableInfo.Column("protocol_version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPen.put("color_index", new TableInfo.Column("color_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPen.put("color_history", new TableInfo.Column("color_history", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPen.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPen.put("connected_time", new TableInfo.Column("connected_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPen.put("image_path", new TableInfo.Column("image_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPen.put("companyCode", new TableInfo.Column("companyCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPen.put("modelCode", new TableInfo.Column("modelCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPen.put("colorCode", new TableInfo.Column("colorCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Pen has no foreign keys, so the expected set is empty and the live table must also have
        // none.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPen = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPen = new HashSet<TableInfo.Index>(1);
        // The flag true marks the index as unique. It must agree with CREATE UNIQUE INDEX for pen,
        // or validation fails even though the columns match.
        _indicesPen.add(new TableInfo.Index("index_pen_address", true, Arrays.asList("address")));
        final TableInfo _infoPen = new TableInfo("pen", _columnsPen, _foreignKeysPen, _indicesPen);
        // Reads the on-disk layout of pen from the open connection, including its columns, foreign
        // keys and indexes.
        final TableInfo _existingPen = TableInfo.read(_db, "pen");
        // Equality compares the table name, the column map, the foreign keys and the indexes. One
        // mismatched NOT NULL flag is enough to fail here.
        if (! _infoPen.equals(_existingPen)) {
          // The message joins the table and entity names, then the expected and found
          // descriptions, each on its own line, so a developer can diff the two.
          return new RoomOpenHelper.ValidationResult(false, "pen(kr.dravevel.neostudioumpa.room.entity.Pen).\n"
                  + " Expected:\n" + _infoPen + "\n"
                  + " Found:\n" + _existingPen);
        }
        // Twelve notebook columns, matching the CREATE TABLE for notebook one for one.
        final HashMap<String, TableInfo.Column> _columnsNotebook = new HashMap<String, TableInfo.Column>(12);
        _columnsNotebook.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotebook.put("section", new TableInfo.Column("section", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotebook.put("owner", new TableInfo.Column("owner", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotebook.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotebook.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotebook.put("created_date", new TableInfo.Column("created_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotebook.put("modified_date", new TableInfo.Column("modified_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotebook.put("archived_date", new TableInfo.Column("archived_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotebook.put("cover", new TableInfo.Column("cover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotebook.put("is_activated", new TableInfo.Column("is_activated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotebook.put("hwr_lang", new TableInfo.Column("hwr_lang", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotebook.put("server_uuid", new TableInfo.Column("server_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Notebook declares neither foreign keys nor secondary indexes, so both expected sets are
        // empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotebook = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotebook = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotebook = new TableInfo("notebook", _columnsNotebook, _foreignKeysNotebook, _indicesNotebook);
        final TableInfo _existingNotebook = TableInfo.read(_db, "notebook");
        if (! _infoNotebook.equals(_existingNotebook)) {
          return new RoomOpenHelper.ValidationResult(false, "notebook(kr.dravevel.neostudioumpa.room.entity.NoteBook).\n"
                  + " Expected:\n" + _infoNotebook + "\n"
                  + " Found:\n" + _existingNotebook);
        }
        // Sixteen page columns. Every date column is INTEGER NOT NULL, so each date value must be
        // present.
        final HashMap<String, TableInfo.Column> _columnsPage = new HashMap<String, TableInfo.Column>(16);
        _columnsPage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPage.put("page_number", new TableInfo.Column("page_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPage.put("ordering", new TableInfo.Column("ordering", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPage.put("show_status", new TableInfo.Column("show_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPage.put("date_created", new TableInfo.Column("date_created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPage.put("date_copy", new TableInfo.Column("date_copy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPage.put("date_edit", new TableInfo.Column("date_edit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPage.put("date_di_update", new TableInfo.Column("date_di_update", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPage.put("date_autosave_update", new TableInfo.Column("date_autosave_update", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPage.put("date_autosave_google_update", new TableInfo.Column("date_autosave_google_update", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPage.put("notebook_type", new TableInfo.Column("notebook_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPage.put("notebook_id", new TableInfo.Column("notebook_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPage.put("ref_page_id", new TableInfo.Column("ref_page_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPage.put("is_favorite", new TableInfo.Column("is_favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // alias and server_uuid are the only nullable page columns.
        _columnsPage.put("alias", new TableInfo.Column("alias", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPage.put("server_uuid", new TableInfo.Column("server_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Page has one foreign key, to notebook.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPage = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are the referenced table, the on-delete action, the on-update
        // action, the local columns and the referenced columns. They must mirror the clause
        // REFERENCES notebook(id) ON UPDATE NO ACTION ON DELETE CASCADE.
        _foreignKeysPage.add(new TableInfo.ForeignKey("notebook", "CASCADE", "NO ACTION", Arrays.asList("notebook_id"), Arrays.asList("id")));
        // Two non-unique page indexes are expected, on id and on notebook_id, matching the two
        // CREATE INDEX statements for page.
        final HashSet<TableInfo.Index> _indicesPage = new HashSet<TableInfo.Index>(2);
        _indicesPage.add(new TableInfo.Index("index_page_id", false, Arrays.asList("id")));
        _indicesPage.add(new TableInfo.Index("index_page_notebook_id", false, Arrays.asList("notebook_id")));
        final TableInfo _infoPage = new TableInfo("page", _columnsPage, _foreignKeysPage, _indicesPage);
        final TableInfo _existingPage = TableInfo.read(_db, "page");
        if (! _infoPage.equals(_existingPage)) {
          return new RoomOpenHelper.ValidationResult(false, "page(kr.dravevel.neostudioumpa.room.entity.Page).\n"
                  + " Expected:\n" + _infoPage + "\n"
                  + " Found:\n" + _existingPage);
        }
        // Nineteen stroke columns, matching the count in the strokes CREATE TABLE.
        final HashMap<String, TableInfo.Column> _columnsStrokes = new HashMap<String, TableInfo.Column>(19);
        _columnsStrokes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStrokes.put("page_id", new TableInfo.Column("page_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStrokes.put("pen_address", new TableInfo.Column("pen_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStrokes.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStrokes.put("thickness", new TableInfo.Column("thickness", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStrokes.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStrokes.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStrokes.put("end_time", new TableInfo.Column("end_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStrokes.put("transfer_type", new TableInfo.Column("transfer_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStrokes.put("dot_count", new TableInfo.Column("dot_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStrokes.put("total_image_count", new TableInfo.Column("total_image_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStrokes.put("process_image_count", new TableInfo.Column("process_image_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStrokes.put("success_image_count", new TableInfo.Column("success_image_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStrokes.put("send_image_count", new TableInfo.Column("send_image_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStrokes.put("server_uuid", new TableInfo.Column("server_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStrokes.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStrokes.put("is_delete", new TableInfo.Column("is_delete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // dots is a nullable BLOB, so a stroke row may be stored without point data.
        _columnsStrokes.put("dots", new TableInfo.Column("dots", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // matrix is likewise a nullable BLOB.
        _columnsStrokes.put("matrix", new TableInfo.Column("matrix", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStrokes = new HashSet<TableInfo.ForeignKey>(1);
        // Cascade from page to strokes, matching the strokes table definition.
        _foreignKeysStrokes.add(new TableInfo.ForeignKey("page", "CASCADE", "NO ACTION", Arrays.asList("page_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesStrokes = new HashSet<TableInfo.Index>(2);
        // Both strokes indexes are non-unique, as the CREATE INDEX statements declare.
        _indicesStrokes.add(new TableInfo.Index("index_strokes_id", false, Arrays.asList("id")));
        _indicesStrokes.add(new TableInfo.Index("index_strokes_page_id", false, Arrays.asList("page_id")));
        final TableInfo _infoStrokes = new TableInfo("strokes", _columnsStrokes, _foreignKeysStrokes, _indicesStrokes);
        final TableInfo _existingStrokes = TableInfo.read(_db, "strokes");
        if (! _infoStrokes.equals(_existingStrokes)) {
          return new RoomOpenHelper.ValidationResult(false, "strokes(kr.dravevel.neostudioumpa.room.entity.Strokes).\n"
                  + " Expected:\n" + _infoStrokes + "\n"
                  + " Found:\n" + _existingStrokes);
        }
        // Seven voice memo columns. start_time, end_time and updated are NOT NULL INTEGER.
        final HashMap<String, TableInfo.Column> _columnsVoiceMemo = new HashMap<String, TableInfo.Column>(7);
        _columnsVoiceMemo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceMemo.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceMemo.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceMemo.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceMemo.put("end_time", new TableInfo.Column("end_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceMemo.put("server_uuid", new TableInfo.Column("server_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceMemo.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Voice memo has no foreign keys and no secondary indexes.
        final HashSet<TableInfo.ForeignKey> _foreignKeysVoiceMemo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVoiceMemo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVoiceMemo = new TableInfo("voice_memo", _columnsVoiceMemo, _foreignKeysVoiceMemo, _indicesVoiceMemo);
        final TableInfo _existingVoiceMemo = TableInfo.read(_db, "voice_memo");
        if (! _infoVoiceMemo.equals(_existingVoiceMemo)) {
          return new RoomOpenHelper.ValidationResult(false, "voice_memo(kr.dravevel.neostudioumpa.room.entity.VoiceMemo).\n"
                  + " Expected:\n" + _infoVoiceMemo + "\n"
                  + " Found:\n" + _existingVoiceMemo);
        }
        // Four tag columns. Only id and updated are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsTag = new HashMap<String, TableInfo.Column>(4);
        _columnsTag.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTag.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTag.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTag.put("server_uuid", new TableInfo.Column("server_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTag = new HashSet<TableInfo.ForeignKey>(0);
        // Two non-unique indexes, on id and title.
        final HashSet<TableInfo.Index> _indicesTag = new HashSet<TableInfo.Index>(2);
        _indicesTag.add(new TableInfo.Index("index_tag_id", false, Arrays.asList("id")));
        _indicesTag.add(new TableInfo.Index("index_tag_title", false, Arrays.asList("title")));
        final TableInfo _infoTag = new TableInfo("tag", _columnsTag, _foreignKeysTag, _indicesTag);
        final TableInfo _existingTag = TableInfo.read(_db, "tag");
        if (! _infoTag.equals(_existingTag)) {
          return new RoomOpenHelper.ValidationResult(false, "tag(kr.dravevel.neostudioumpa.room.entity.Tag).\n"
                  + " Expected:\n" + _infoTag + "\n"
                  + " Found:\n" + _existingTag);
        }
        // Six page_contents columns. modified_date is the only required column besides id and
        // page_id.
        final HashMap<String, TableInfo.Column> _columnsPageContents = new HashMap<String, TableInfo.Column>(6);
        _columnsPageContents.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPageContents.put("page_id", new TableInfo.Column("page_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPageContents.put("contents", new TableInfo.Column("contents", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPageContents.put("contents_word", new TableInfo.Column("contents_word", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPageContents.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPageContents.put("modified_date", new TableInfo.Column("modified_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPageContents = new HashSet<TableInfo.ForeignKey>(1);
        // Cascade from page to page_contents.
        _foreignKeysPageContents.add(new TableInfo.ForeignKey("page", "CASCADE", "NO ACTION", Arrays.asList("page_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPageContents = new HashSet<TableInfo.Index>(2);
        _indicesPageContents.add(new TableInfo.Index("index_page_contents_id", false, Arrays.asList("id")));
        _indicesPageContents.add(new TableInfo.Index("index_page_contents_page_id", false, Arrays.asList("page_id")));
        final TableInfo _infoPageContents = new TableInfo("page_contents", _columnsPageContents, _foreignKeysPageContents, _indicesPageContents);
        final TableInfo _existingPageContents = TableInfo.read(_db, "page_contents");
        if (! _infoPageContents.equals(_existingPageContents)) {
          return new RoomOpenHelper.ValidationResult(false, "page_contents(kr.dravevel.neostudioumpa.room.entity.PageContents).\n"
                  + " Expected:\n" + _infoPageContents + "\n"
                  + " Found:\n" + _existingPageContents);
        }
        // Eight transcribe_word columns.
        final HashMap<String, TableInfo.Column> _columnsTranscribeWord = new HashMap<String, TableInfo.Column>(8);
        _columnsTranscribeWord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranscribeWord.put("page_id", new TableInfo.Column("page_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranscribeWord.put("stroke_id", new TableInfo.Column("stroke_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranscribeWord.put("candidate", new TableInfo.Column("candidate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The four geometry columns are REAL and not null, matching the REAL NOT NULL
        // declarations.
        _columnsTranscribeWord.put("x", new TableInfo.Column("x", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranscribeWord.put("y", new TableInfo.Column("y", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranscribeWord.put("width", new TableInfo.Column("width", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranscribeWord.put("height", new TableInfo.Column("height", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTranscribeWord = new HashSet<TableInfo.ForeignKey>(1);
        // Cascade from page to transcribe_word.
        _foreignKeysTranscribeWord.add(new TableInfo.ForeignKey("page", "CASCADE", "NO ACTION", Arrays.asList("page_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTranscribeWord = new HashSet<TableInfo.Index>(2);
        _indicesTranscribeWord.add(new TableInfo.Index("index_transcribe_word_id", false, Arrays.asList("id")));
        _indicesTranscribeWord.add(new TableInfo.Index("index_transcribe_word_page_id", false, Arrays.asList("page_id")));
        final TableInfo _infoTranscribeWord = new TableInfo("transcribe_word", _columnsTranscribeWord, _foreignKeysTranscribeWord, _indicesTranscribeWord);
        final TableInfo _existingTranscribeWord = TableInfo.read(_db, "transcribe_word");
        if (! _infoTranscribeWord.equals(_existingTranscribeWord)) {
          return new RoomOpenHelper.ValidationResult(false, "transcribe_word(kr.dravevel.neostudioumpa.room.entity.TranscribeWord).\n"
                  + " Expected:\n" + _infoTranscribeWord + "\n"
                  + " Found:\n" + _existingTranscribeWord);
        }
        // Two columns. transferred_date is required.
        final HashMap<String, TableInfo.Column> _columnsHistoryTransferOffline = new HashMap<String, TableInfo.Column>(2);
        _columnsHistoryTransferOffline.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryTransferOffline.put("transferred_date", new TableInfo.Column("transferred_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistoryTransferOffline = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistoryTransferOffline = new HashSet<TableInfo.Index>(1);
        // One non-unique index on id.
        _indicesHistoryTransferOffline.add(new TableInfo.Index("index_history_transfer_offline_id", false, Arrays.asList("id")));
        final TableInfo _infoHistoryTransferOffline = new TableInfo("history_transfer_offline", _columnsHistoryTransferOffline, _foreignKeysHistoryTransferOffline, _indicesHistoryTransferOffline);
        final TableInfo _existingHistoryTransferOffline = TableInfo.read(_db, "history_transfer_offline");
        if (! _infoHistoryTransferOffline.equals(_existingHistoryTransferOffline)) {
          return new RoomOpenHelper.ValidationResult(false, "history_transfer_offline(kr.dravevel.neostudioumpa.room.entity.HistoryTransferOffline).\n"
                  + " Expected:\n" + _infoHistoryTransferOffline + "\n"
                  + " Found:\n" + _existingHistoryTransferOffline);
        }
        // Three columns with no constraints beyond the key.
        final HashMap<String, TableInfo.Column> _columnsHistorySearch = new HashMap<String, TableInfo.Column>(3);
        _columnsHistorySearch.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistorySearch.put("keyword", new TableInfo.Column("keyword", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // searched_date is INTEGER and nullable (false), matching the CREATE TABLE that omits NOT
        // NULL.
        _columnsHistorySearch.put("searched_date", new TableInfo.Column("searched_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistorySearch = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistorySearch = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistorySearch = new TableInfo("history_search", _columnsHistorySearch, _foreignKeysHistorySearch, _indicesHistorySearch);
        final TableInfo _existingHistorySearch = TableInfo.read(_db, "history_search");
        if (! _infoHistorySearch.equals(_existingHistorySearch)) {
          return new RoomOpenHelper.ValidationResult(false, "history_search(kr.dravevel.neostudioumpa.room.entity.HistorySearch).\n"
                  + " Expected:\n" + _infoHistorySearch + "\n"
                  + " Found:\n" + _existingHistorySearch);
        }
        // Four columns. created_date is the only nullable one.
        final HashMap<String, TableInfo.Column> _columnsPageTagMap = new HashMap<String, TableInfo.Column>(4);
        _columnsPageTagMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPageTagMap.put("page_id", new TableInfo.Column("page_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPageTagMap.put("tag_id", new TableInfo.Column("tag_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPageTagMap.put("created_date", new TableInfo.Column("created_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Two foreign keys, to page and to tag, both with cascade on delete. A HashSet is used, so
        // their order does not affect equality.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPageTagMap = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysPageTagMap.add(new TableInfo.ForeignKey("page", "CASCADE", "NO ACTION", Arrays.asList("page_id"), Arrays.asList("id")));
        _foreignKeysPageTagMap.add(new TableInfo.ForeignKey("tag", "CASCADE", "NO ACTION", Arrays.asList("tag_id"), Arrays.asList("id")));
        // Three non-unique indexes, on id, page_id and tag_id.
        final HashSet<TableInfo.Index> _indicesPageTagMap = new HashSet<TableInfo.Index>(3);
        _indicesPageTagMap.add(new TableInfo.Index("index_page_tag_map_id", false, Arrays.asList("id")));
        _indicesPageTagMap.add(new TableInfo.Index("index_page_tag_map_page_id", false, Arrays.asList("page_id")));
        _indicesPageTagMap.add(new TableInfo.Index("index_page_tag_map_tag_id", false, Arrays.asList("tag_id")));
        final TableInfo _infoPageTagMap = new TableInfo("page_tag_map", _columnsPageTagMap, _foreignKeysPageTagMap, _indicesPageTagMap);
        final TableInfo _existingPageTagMap = TableInfo.read(_db, "page_tag_map");
        if (! _infoPageTagMap.equals(_existingPageTagMap)) {
          return new RoomOpenHelper.ValidationResult(false, "page_tag_map(kr.dravevel.neostudioumpa.room.entity.PageTagMap).\n"
                  + " Expected:\n" + _infoPageTagMap + "\n"
                  + " Found:\n" + _existingPageTagMap);
        }
        // Three columns. last_changelog_uuid and synchronized_date are both nullable.
        final HashMap<String, TableInfo.Column> _columnsHistoryChangelog = new HashMap<String, TableInfo.Column>(3);
        _columnsHistoryChangelog.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryChangelog.put("last_changelog_uuid", new TableInfo.Column("last_changelog_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryChangelog.put("synchronized_date", new TableInfo.Column("synchronized_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistoryChangelog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistoryChangelog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistoryChangelog = new TableInfo("history_changelog", _columnsHistoryChangelog, _foreignKeysHistoryChangelog, _indicesHistoryChangelog);
        final TableInfo _existingHistoryChangelog = TableInfo.read(_db, "history_changelog");
        if (! _infoHistoryChangelog.equals(_existingHistoryChangelog)) {
          return new RoomOpenHelper.ValidationResult(false, "history_changelog(kr.dravevel.neostudioumpa.room.entity.HistoryChangeLog).\n"
                  + " Expected:\n" + _infoHistoryChangelog + "\n"
                  + " Found:\n" + _existingHistoryChangelog);
        }
        // Three columns, all NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsVoiceMemoPageMap = new HashMap<String, TableInfo.Column>(3);
        _columnsVoiceMemoPageMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceMemoPageMap.put("voice_id", new TableInfo.Column("voice_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceMemoPageMap.put("page_id", new TableInfo.Column("page_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Two cascading foreign keys, to voice_memo and to page.
        final HashSet<TableInfo.ForeignKey> _foreignKeysVoiceMemoPageMap = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysVoiceMemoPageMap.add(new TableInfo.ForeignKey("voice_memo", "CASCADE", "NO ACTION", Arrays.asList("voice_id"), Arrays.asList("id")));
        _foreignKeysVoiceMemoPageMap.add(new TableInfo.ForeignKey("page", "CASCADE", "NO ACTION", Arrays.asList("page_id"), Arrays.asList("id")));
        // Three non-unique indexes, on id, page_id and voice_id.
        final HashSet<TableInfo.Index> _indicesVoiceMemoPageMap = new HashSet<TableInfo.Index>(3);
        _indicesVoiceMemoPageMap.add(new TableInfo.Index("index_voice_memo_page_map_id", false, Arrays.asList("id")));
        _indicesVoiceMemoPageMap.add(new TableInfo.Index("index_voice_memo_page_map_page_id", false, Arrays.asList("page_id")));
        _indicesVoiceMemoPageMap.add(new TableInfo.Index("index_voice_memo_page_map_voice_id", false, Arrays.asList("voice_id")));
        final TableInfo _infoVoiceMemoPageMap = new TableInfo("voice_memo_page_map", _columnsVoiceMemoPageMap, _foreignKeysVoiceMemoPageMap, _indicesVoiceMemoPageMap);
        final TableInfo _existingVoiceMemoPageMap = TableInfo.read(_db, "voice_memo_page_map");
        if (! _infoVoiceMemoPageMap.equals(_existingVoiceMemoPageMap)) {
          return new RoomOpenHelper.ValidationResult(false, "voice_memo_page_map(kr.dravevel.neostudioumpa.room.entity.VoiceMemoPageMap).\n"
                  + " Expected:\n" + _infoVoiceMemoPageMap + "\n"
                  + " Found:\n" + _existingVoiceMemoPageMap);
        }
        // Seven transfer_offline columns. mac_address and pen_name are the only nullable ones.
        final HashMap<String, TableInfo.Column> _columnsTransferOffline = new HashMap<String, TableInfo.Column>(7);
        _columnsTransferOffline.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferOffline.put("history_id", new TableInfo.Column("history_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferOffline.put("mac_address", new TableInfo.Column("mac_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferOffline.put("pen_name", new TableInfo.Column("pen_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferOffline.put("notebook_id", new TableInfo.Column("notebook_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferOffline.put("min_time", new TableInfo.Column("min_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferOffline.put("max_time", new TableInfo.Column("max_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Two cascading foreign keys, to notebook and to history_transfer_offline.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransferOffline = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysTransferOffline.add(new TableInfo.ForeignKey("notebook", "CASCADE", "NO ACTION", Arrays.asList("notebook_id"), Arrays.asList("id")));
        _foreignKeysTransferOffline.add(new TableInfo.ForeignKey("history_transfer_offline", "CASCADE", "NO ACTION", Arrays.asList("history_id"), Arrays.asList("id")));
        // Three non-unique indexes, on id, history_id and notebook_id.
        final HashSet<TableInfo.Index> _indicesTransferOffline = new HashSet<TableInfo.Index>(3);
        _indicesTransferOffline.add(new TableInfo.Index("index_transfer_offline_id", false, Arrays.asList("id")));
        _indicesTransferOffline.add(new TableInfo.Index("index_transfer_offline_history_id", false, Arrays.asList("history_id")));
        _indicesTransferOffline.add(new TableInfo.Index("index_transfer_offline_notebook_id", false, Arrays.asList("notebook_id")));
        final TableInfo _infoTransferOffline = new TableInfo("transfer_offline", _columnsTransferOffline, _foreignKeysTransferOffline, _indicesTransferOffline);
        final TableInfo _existingTransferOffline = TableInfo.read(_db, "transfer_offline");
        if (! _infoTransferOffline.equals(_existingTransferOffline)) {
          return new RoomOpenHelper.ValidationResult(false, "transfer_offline(kr.dravevel.neostudioumpa.room.entity.TransferOffline).\n"
                  + " Expected:\n" + _infoTransferOffline + "\n"
                  + " Found:\n" + _existingTransferOffline);
        }
        // Reached only when all fourteen tables matched, so the open proceeds and onOpen runs
        // next.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Nothing to restore after a migration, since onPreMigrate had no FTS triggers to drop for
      // this schema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "13305112d3fe34144a55fac481821a02", "cfdc2d9535c53dac0d876accecb6da93");
    // Builds the SQLite configuration from the database name and the callback above. In Android's
    // SQLiteOpenHelper a null name means an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // Creates the helper through the factory carried in the configuration. The helper opens
    // lazily, so the callback runs on the first call to getWritableDatabase or
    // getReadableDatabase, not here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists the tables whose writes notify observers. Both maps are empty because this schema has no
   * FTS shadow tables and no views. A table created in createAllTables but missing from this list
   * cannot be observed for changes.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "pen","notebook","page","strokes","voice_memo","tag","page_contents","transcribe_word","history_transfer_offline","history_search","page_tag_map","history_changelog","voice_memo_page_map","transfer_offline");
  }

  /**
   * Deletes every row from all fourteen tables while keeping the schema and room_master_table. It
   * then checkpoints and, when possible, vacuums the file to reclaim space.
   */
  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, unless main-thread queries were allowed when the
    // database was built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // On API 21 and above, foreign key checks are deferred to commit. Older versions instead turn
    // foreign keys off entirely for the duration of the clear.
    final boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Set inside the transaction because SQLite resets defer_foreign_keys when each
        // transaction ends. Any foreign key violations are only checked at commit, and by then
        // every table is empty.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // The deletes follow the table list order, parents first. With cascades active, deleting
      // notebook already removes its pages and their children, and the later deletes clear
      // whatever remains.
      _db.execSQL("DELETE FROM `pen`");
      _db.execSQL("DELETE FROM `notebook`");
      _db.execSQL("DELETE FROM `page`");
      _db.execSQL("DELETE FROM `strokes`");
      _db.execSQL("DELETE FROM `voice_memo`");
      _db.execSQL("DELETE FROM `tag`");
      _db.execSQL("DELETE FROM `page_contents`");
      _db.execSQL("DELETE FROM `transcribe_word`");
      _db.execSQL("DELETE FROM `history_transfer_offline`");
      _db.execSQL("DELETE FROM `history_search`");
      _db.execSQL("DELETE FROM `page_tag_map`");
      _db.execSQL("DELETE FROM `history_changelog`");
      _db.execSQL("DELETE FROM `voice_memo_page_map`");
      _db.execSQL("DELETE FROM `transfer_offline`");
      // Marks the transaction for commit. If any DELETE throws, this line is skipped and
      // endTransaction rolls everything back.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction whether it succeeded or not, so a failure never leaves an open
      // transaction on the connection.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction. For example, if the caller wrapped clearAllTables in
      // its own transaction, endTransaction above only closes the inner level, inTransaction stays
      // true, and the vacuum is skipped.
      if (!_db.inTransaction()) {
        // Rebuilds the database file so the pages freed by the deletes are returned to the
        // filesystem.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked lazy creation. The unlocked volatile read returns the cached DAO when it
   * exists. Otherwise the lock is taken and the field is checked again. If two threads both see
   * null, the first to lock builds NoteDao_Impl, and the second finds it set and returns the same
   * instance.
   */
  @Override
  public NoteDao noteDao() {
    if (_noteDao != null) {
      return _noteDao;
    } else {
      synchronized(this) {
        if(_noteDao == null) {
          _noteDao = new NoteDao_Impl(this);
        }
        return _noteDao;
      }
    }
  }

  /**
   * Same pattern as noteDao(). The object's own monitor guards creation, so this getter contends
   * with the other nine only until each DAO exists.
   */
  @Override
  public PageDao pageDao() {
    if (_pageDao != null) {
      return _pageDao;
    } else {
      synchronized(this) {
        if(_pageDao == null) {
          _pageDao = new PageDao_Impl(this);
        }
        return _pageDao;
      }
    }
  }

  /**
   * Returns the single StrokeDao_Impl for this database, building it on first use under the
   * instance lock.
   */
  @Override
  public StrokeDao strokeDao() {
    if (_strokeDao != null) {
      return _strokeDao;
    } else {
      synchronized(this) {
        if(_strokeDao == null) {
          _strokeDao = new StrokeDao_Impl(this);
        }
        return _strokeDao;
      }
    }
  }

  /**
   * Returns the single TagDao_Impl. The second null check inside the lock is what prevents a
   * duplicate instance.
   */
  @Override
  public TagDao tagDao() {
    if (_tagDao != null) {
      return _tagDao;
    } else {
      synchronized(this) {
        if(_tagDao == null) {
          _tagDao = new TagDao_Impl(this);
        }
        return _tagDao;
      }
    }
  }

  /**
   * Returns the single PageTagMapDao_Impl, constructed with this database as its connection
   * source.
   */
  @Override
  public PageTagMapDao pageTagMapDao() {
    if (_pageTagMapDao != null) {
      return _pageTagMapDao;
    } else {
      synchronized(this) {
        if(_pageTagMapDao == null) {
          _pageTagMapDao = new PageTagMapDao_Impl(this);
        }
        return _pageTagMapDao;
      }
    }
  }

  /**
   * Lazily builds and caches VoiceMemoDao_Impl. Later calls return the cached instance without
   * locking.
   */
  @Override
  public VoiceMemoDao voiceMemoDao() {
    if (_voiceMemoDao != null) {
      return _voiceMemoDao;
    } else {
      synchronized(this) {
        if(_voiceMemoDao == null) {
          _voiceMemoDao = new VoiceMemoDao_Impl(this);
        }
        return _voiceMemoDao;
      }
    }
  }

  /**
   * Lazily builds and caches PensDao_Impl using the same double-checked pattern.
   */
  @Override
  public PensDao pensDao() {
    if (_pensDao != null) {
      return _pensDao;
    } else {
      synchronized(this) {
        if(_pensDao == null) {
          _pensDao = new PensDao_Impl(this);
        }
        return _pensDao;
      }
    }
  }

  /**
   * Lazily builds and caches TranscribeWordDao_Impl. The return sits inside the lock, so it reads
   * the field after any assignment made there.
   */
  @Override
  public TranscribeWordDao transcribeWordDao() {
    if (_transcribeWordDao != null) {
      return _transcribeWordDao;
    } else {
      synchronized(this) {
        if(_transcribeWordDao == null) {
          _transcribeWordDao = new TranscribeWordDao_Impl(this);
        }
        return _transcribeWordDao;
      }
    }
  }

  /**
   * Lazily builds and caches PageContentsDao_Impl, once per database instance.
   */
  @Override
  public PageContentsDao pageContentsDao() {
    if (_pageContentsDao != null) {
      return _pageContentsDao;
    } else {
      synchronized(this) {
        if(_pageContentsDao == null) {
          _pageContentsDao = new PageContentsDao_Impl(this);
        }
        return _pageContentsDao;
      }
    }
  }

  /**
   * Lazily builds and caches VoiceMemoPageMapDao_Impl. Like the other getters, it never returns
   * null once construction succeeds.
   */
  @Override
  public VoiceMemoPageMapDao voiceMemoPageMapDao() {
    if (_voiceMemoPageMapDao != null) {
      return _voiceMemoPageMapDao;
    } else {
      synchronized(this) {
        if(_voiceMemoPageMapDao == null) {
          _voiceMemoPageMapDao = new VoiceMemoPageMapDao_Impl(this);
        }
        return _voiceMemoPageMapDao;
      }
    }
  }
}
