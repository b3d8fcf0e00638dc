/*
 * Reads and writes tags and the page links attached to them through Room, turning each call into
 * SQL run on one shared RoomDatabase. Writes use insertion, update and deletion adapters or pooled
 * shared statements, and each write runs in its own transaction. Reads either run at once and
 * return a list, or return LiveData that reruns the query whenever a listed table changes. Methods
 * returning TagWithPages load in stages. The tag query collects tag ids, one helper fetches the
 * page_tag_map rows for those ids, and a second helper fetches the pages those links point at,
 * splitting large key sets into chunks.
 */
package kr.dravevel.neostudioumpa.room.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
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

import kr.dravevel.neostudioumpa.room.TypeConverter.TimeStampConverter;
import kr.dravevel.neostudioumpa.room.data.PageIdWithTagTitle;
import kr.dravevel.neostudioumpa.room.data.PageTagMapWithPages;
import kr.dravevel.neostudioumpa.room.data.TagWithPage;
import kr.dravevel.neostudioumpa.room.data.TagWithPageCount;
import kr.dravevel.neostudioumpa.room.data.TagWithPages;
import kr.dravevel.neostudioumpa.room.entity.Page;
import kr.dravevel.neostudioumpa.room.entity.PageTagMap;
import kr.dravevel.neostudioumpa.room.entity.Tag;

/**
 * Holds one RoomDatabase plus the statement objects the constructor builds from it. Every public
 * method runs against that same database, so one instance serves all tag reads and writes for it.
 */
@SuppressWarnings("unchecked")
public final class TagDao_Impl implements TagDao {
  /**
   * This is the database that every transaction, cursor and query below runs against. The adapters
   * and shared statements built in the constructor are tied to it as well.
   */
  private final RoomDatabase __db;

  /**
   * Prepares and binds the INSERT for a Tag. Both insert overloads reuse this one adapter.
   */
  private final EntityInsertionAdapter<Tag> __insertionAdapterOfTag;

  /**
   * Deletes by the Tag's id alone. The title, updated and server_uuid of the passed Tag are never
   * bound, so they have no effect.
   */
  private final EntityDeletionOrUpdateAdapter<Tag> __deletionAdapterOfTag;

  /**
   * Rewrites all four columns of the row whose id matches the passed Tag.
   */
  private final EntityDeletionOrUpdateAdapter<Tag> __updateAdapterOfTag;

  /**
   * Pooled statement for a fixed-SQL write. Each method acquires it, binds it, runs it and hands
   * it back with release in a finally block, so a thrown error still returns the statement for
   * reuse.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTagName;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Builds every adapter and shared statement up front from the given database. Each createQuery
   * string fixes the parameter positions that the matching bind code fills.
   */
  public TagDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTag = new EntityInsertionAdapter<Tag>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite chooses a new row id: a Tag with id 0
        // gets the next free id, while a Tag with id 12 is stored as 12. OR ABORT makes a
        // constraint clash fail this statement instead of replacing the existing row.
        return "INSERT OR ABORT INTO `tag` (`id`,`title`,`updated`,`server_uuid`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tag value) {
        // Positions 1 to 4 follow the column order in the INSERT above. title and server_uuid may
        // be null and then bind as SQL NULL, while id and updated are bound with bindLong and have
        // no null branch.
        stmt.bindLong(1, value.id);
        if (value.title == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.title);
        }
        stmt.bindLong(3, value.updated);
        if (value.server_uuid == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.server_uuid);
        }
      }
    };
    this.__deletionAdapterOfTag = new EntityDeletionOrUpdateAdapter<Tag>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tag` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tag value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfTag = new EntityDeletionOrUpdateAdapter<Tag>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice, at position 1 in SET and at position 5 in WHERE. Both take
        // value.id, so the key itself never changes, and a Tag whose id has no row updates
        // nothing.
        return "UPDATE OR ABORT `tag` SET `id` = ?,`title` = ?,`updated` = ?,`server_uuid` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tag value) {
        stmt.bindLong(1, value.id);
        if (value.title == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.title);
        }
        stmt.bindLong(3, value.updated);
        if (value.server_uuid == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.server_uuid);
        }
        stmt.bindLong(5, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so a single statement removes every tag row.
        final String _query = "DELETE FROM Tag";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTagName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is the new title and parameter 2 the tag id. Only title changes here, unlike
        // the update adapter, which also rewrites updated and server_uuid.
        final String _query = "UPDATE Tag set title = ? WHERE id = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Tag WHERE id = ? ";
        return _query;
      }
    };
  }

  /**
   * Runs the insert in its own transaction and returns the row id; for a Tag with id 0 that is the
   * id SQLite picked. If the insert throws, setTransactionSuccessful is skipped and endTransaction
   * rolls the write back.
   */
  @Override
  public long insert(final Tag pageTagMap) {
    // Fails fast if called inside a suspending Room transaction, before any transaction or
    // statement is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfTag.insertAndReturnId(pageTagMap);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final Tag... tags) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long[] _result = __insertionAdapterOfTag.insertAndReturnIdsArray(tags);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Matches on id only. A Tag whose id has no row deletes nothing and does not raise an error
   * here.
   */
  @Override
  public void delete(final Tag tag) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTag.handle(tag);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes every column of the row with the same id, inside one transaction. The affected-row
   * count that handle returns is dropped.
   */
  @Override
  public void update(final Tag tag) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTag.handle(tag);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void updateTagName(final long tag_Id, final String name) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTagName.acquire();
    int _argIndex = 1;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tag_Id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTagName.release(_stmt);
    }
  }

  @Override
  public void delete(final long tag_Id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, tag_Id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public LiveData<List<TagWithPage>> getTagsByTitle(final String key) {
    // Builds one row per tagged page whose tag title contains key anywhere, ignoring case: key
    // "note" matches a tag titled "My Notes". ptm joins Tag to page_tag_map and Page is
    // left-joined, but WHERE Page.show_status = 1 drops links whose page is missing or not shown.
    // GROUP BY ptm.page_id folds the rows made by the strokes join, and also folds two matching
    // tags on the same page into one row.
    final String _sql = "SELECT ptm.id, ptm.title, ptm.updated, ptm.server_uuid, ptm.page_id, Page.is_favorite AS is_favorite, Page.notebook_id as notebook_id, Page.notebook_type as notebook_type, Page.page_number as page_number, Page.alias as alias, Page.server_uuid AS page_server_uuid, (SELECT notebook.name FROM notebook where Page.notebook_id = notebook.id) as notebook_name, (select count(*) from voice_memo_page_map where voice_memo_page_map.page_id=Page.id) as voice_memo_count, (SELECT CASE WHEN max(strokes.end_time) > date_edit THEN max(strokes.end_time) ELSE date_edit END FROM Page, strokes ON Page.id = strokes.page_id WHERE Page.id = ptm.page_id) AS date_modified FROM (SELECT * FROM Tag JOIN page_tag_map ON Tag.id = page_tag_map.tag_id) AS ptm LEFT OUTER JOIN Page ON ptm.page_id = Page.id LEFT OUTER JOIN strokes on (Page.notebook_id > 0 AND Page.id=strokes.page_id) WHERE Page.show_status = 1 AND ptm.title LIKE '%' || ? || '%' COLLATE NOCASE GROUP BY ptm.page_id";
    // The query's date_modified is the larger of the page's latest stroke end_time and its
    // date_edit: strokes ending at 1500 with date_edit 1200 give 1500. If no stroke row joins, the
    // aggregate sees no rows and the subquery yields NULL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds SQL NULL, and '%' || NULL || '%' is NULL. LIKE then matches nothing, so the
    // list comes back empty.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    // The LiveData runs the Callable when it becomes active, and again whenever Room reports a
    // change to any of the listed tables. The false argument means the query is not wrapped in a
    // transaction. The same bound statement is reused for every rerun.
    return __db.getInvalidationTracker().createLiveData(new String[] {"notebook","voice_memo_page_map","Page","strokes","Tag","page_tag_map"}, false, new Callable<List<TagWithPage>>() {
      @Override
      public List<TagWithPage> call() throws Exception {
        // The cursor is opened without copying because this Callable walks it only once, forward,
        // with no rewind.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow fails the whole query if an alias in the SQL above no longer
          // matches one of these names.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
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
          final List<TagWithPage> _result = new ArrayList<TagWithPage>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Tag _item;
            // A Tag is built unless all four tag columns are NULL. In that case the result's tag
            // field is null.
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfUpdated) && _cursor.isNull(_cursorIndexOfServerUuid))) {
              _item = new Tag();
              _item.id = _cursor.getLong(_cursorIndexOfId);
              _item.title = _cursor.getString(_cursorIndexOfTitle);
              _item.updated = _cursor.getLong(_cursorIndexOfUpdated);
              _item.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
            }  else  {
              _item = null;
            }
            final TagWithPage _item_1;
            _item_1 = new TagWithPage();
            // The page fields come straight from the aliased columns. is_favorite is read as an
            // integer, and any non-zero value becomes true.
            _item_1.page_id = _cursor.getLong(_cursorIndexOfPageId);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            _item_1.is_favorite = _tmp != 0;
            _item_1.notebook_id = _cursor.getLong(_cursorIndexOfNotebookId);
            _item_1.notebook_type = _cursor.getInt(_cursorIndexOfNotebookType);
            _item_1.page_number = _cursor.getInt(_cursorIndexOfPageNumber);
            _item_1.alias = _cursor.getString(_cursorIndexOfAlias);
            _item_1.page_server_uuid = _cursor.getString(_cursorIndexOfPageServerUuid);
            _item_1.notebook_name = _cursor.getString(_cursorIndexOfNotebookName);
            _item_1.voice_memo_count = _cursor.getInt(_cursorIndexOfVoiceMemoCount);
            _item_1.date_modified = _cursor.getLong(_cursorIndexOfDateModified);
            _item_1.tag = _item;
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query only when this Callable is garbage collected, because every
      // LiveData refresh reuses the statement bound above.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<TagWithPage> getTagWithPagesNonLiveData(final long tagId) {
    final String _sql = "SELECT ptm.id, ptm.title, ptm.updated, ptm.server_uuid, ptm.page_id, Page.is_favorite AS is_favorite, Page.notebook_id as notebook_id, Page.notebook_type as notebook_type, Page.page_number as page_number, Page.alias as alias, Page.server_uuid AS page_server_uuid, (SELECT notebook.name FROM notebook where Page.notebook_id = notebook.id) as notebook_name, (select count(*) from voice_memo_page_map where voice_memo_page_map.page_id=Page.id) as voice_memo_count, (SELECT CASE WHEN max(strokes.end_time) > date_edit THEN max(strokes.end_time) ELSE date_edit END FROM Page, strokes ON Page.id = strokes.page_id WHERE Page.id = ptm.page_id) AS date_modified FROM (SELECT * FROM Tag JOIN page_tag_map ON Tag.id = page_tag_map.tag_id) AS ptm LEFT OUTER JOIN Page ON ptm.page_id = Page.id LEFT OUTER JOIN strokes on (Page.notebook_id > 0 AND Page.id=strokes.page_id) WHERE Page.show_status = 1 AND ptm.tag_id = ? COLLATE NOCASE GROUP BY ptm.page_id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tagId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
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
      final List<TagWithPage> _result = new ArrayList<TagWithPage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Tag _item;
        if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfUpdated) && _cursor.isNull(_cursorIndexOfServerUuid))) {
          _item = new Tag();
          _item.id = _cursor.getLong(_cursorIndexOfId);
          _item.title = _cursor.getString(_cursorIndexOfTitle);
          _item.updated = _cursor.getLong(_cursorIndexOfUpdated);
          _item.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
        }  else  {
          _item = null;
        }
        final TagWithPage _item_1;
        _item_1 = new TagWithPage();
        _item_1.page_id = _cursor.getLong(_cursorIndexOfPageId);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        _item_1.is_favorite = _tmp != 0;
        _item_1.notebook_id = _cursor.getLong(_cursorIndexOfNotebookId);
        _item_1.notebook_type = _cursor.getInt(_cursorIndexOfNotebookType);
        _item_1.page_number = _cursor.getInt(_cursorIndexOfPageNumber);
        _item_1.alias = _cursor.getString(_cursorIndexOfAlias);
        _item_1.page_server_uuid = _cursor.getString(_cursorIndexOfPageServerUuid);
        _item_1.notebook_name = _cursor.getString(_cursorIndexOfNotebookName);
        _item_1.voice_memo_count = _cursor.getInt(_cursorIndexOfVoiceMemoCount);
        _item_1.date_modified = _cursor.getLong(_cursorIndexOfDateModified);
        _item_1.tag = _item;
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Tag getTag(final String title) {
    final String _sql = "SELECT `tag`.`id` AS `id`, `tag`.`title` AS `title`, `tag`.`updated` AS `updated`, `tag`.`server_uuid` AS `server_uuid` FROM Tag WHERE title = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (title == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, title);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
      final Tag _result;
      // moveToFirst is false for an empty result, which produces the null return. LIMIT 1 means at
      // most one row is ever read.
      if(_cursor.moveToFirst()) {
        _result = new Tag();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.title = _cursor.getString(_cursorIndexOfTitle);
        _result.updated = _cursor.getLong(_cursorIndexOfUpdated);
        _result.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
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
  public Tag getTagByServerUUid(final String uuid) {
    final String _sql = "SELECT `tag`.`id` AS `id`, `tag`.`title` AS `title`, `tag`.`updated` AS `updated`, `tag`.`server_uuid` AS `server_uuid` FROM Tag WHERE server_uuid = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
      final Tag _result;
      if(_cursor.moveToFirst()) {
        _result = new Tag();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.title = _cursor.getString(_cursorIndexOfTitle);
        _result.updated = _cursor.getLong(_cursorIndexOfUpdated);
        _result.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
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
  public LiveData<List<TagWithPages>> getAllTagWithPages() {
    final String _sql = "SELECT `Tag`.`id` AS `id`, `Tag`.`title` AS `title`, `Tag`.`updated` AS `updated`, `Tag`.`server_uuid` AS `server_uuid` FROM Tag order by title COLLATE LOCALIZED";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"page","page_tag_map","Tag"}, false, new Callable<List<TagWithPages>>() {
      @Override
      public List<TagWithPages> call() throws Exception {
        // Passing true lets DBUtil copy the result into memory. This cursor is read in two passes
        // with a rewind between them.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
          // The first pass creates one empty list per distinct non-null tag id. Duplicate ids
          // share a single list, and rows with a NULL id add nothing.
          final LongSparseArray<ArrayList<PageTagMapWithPages>> _collectionpageTagMap = new LongSparseArray<ArrayList<PageTagMapWithPages>>();
          while (_cursor.moveToNext()) {
            if (!_cursor.isNull(_cursorIndexOfId)) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<PageTagMapWithPages> _tmpPageTagMapCollection = _collectionpageTagMap.get(_tmpKey);
              if (_tmpPageTagMapCollection == null) {
                _tmpPageTagMapCollection = new ArrayList<PageTagMapWithPages>();
                _collectionpageTagMap.put(_tmpKey, _tmpPageTagMapCollection);
              }
            }
          }
          // Rewinds to before the first row so that the second pass starts again at row 0.
          _cursor.moveToPosition(-1);
          // Fills every list in the map from page_tag_map and page. It must run after the first
          // pass has collected the keys and before the second pass attaches the lists.
          __fetchRelationshippageTagMapAskrDravevelNeostudioumpaRoomDataPageTagMapWithPages(_collectionpageTagMap);
          final List<TagWithPages> _result = new ArrayList<TagWithPages>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Tag _item;
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfUpdated) && _cursor.isNull(_cursorIndexOfServerUuid))) {
              _item = new Tag();
              _item.id = _cursor.getLong(_cursorIndexOfId);
              _item.title = _cursor.getString(_cursorIndexOfTitle);
              _item.updated = _cursor.getLong(_cursorIndexOfUpdated);
              _item.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
            }  else  {
              _item = null;
            }
            // A tag with no links, or a row whose id is NULL, gets a fresh empty list instead of
            // null, so pages is never null.
            ArrayList<PageTagMapWithPages> _tmpPageTagMapCollection_1 = null;
            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            if (!_cursor.isNull(_cursorIndexOfId)) {
              _tmpPageTagMapCollection_1 = _collectionpageTagMap.get(_tmpKey_1);
            }
            if (_tmpPageTagMapCollection_1 == null) {
              _tmpPageTagMapCollection_1 = new ArrayList<PageTagMapWithPages>();
            }
            final TagWithPages _item_1;
            _item_1 = new TagWithPages();
            _item_1.tag = _item;
            _item_1.pages = _tmpPageTagMapCollection_1;
            _result.add(_item_1);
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
  public List<TagWithPages> getAllTagWithPagesNonLiveData() {
    final String _sql = "SELECT `Tag`.`id` AS `id`, `Tag`.`title` AS `title`, `Tag`.`updated` AS `updated`, `Tag`.`server_uuid` AS `server_uuid` FROM Tag order by title COLLATE LOCALIZED";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
      final LongSparseArray<ArrayList<PageTagMapWithPages>> _collectionpageTagMap = new LongSparseArray<ArrayList<PageTagMapWithPages>>();
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
          ArrayList<PageTagMapWithPages> _tmpPageTagMapCollection = _collectionpageTagMap.get(_tmpKey);
          if (_tmpPageTagMapCollection == null) {
            _tmpPageTagMapCollection = new ArrayList<PageTagMapWithPages>();
            _collectionpageTagMap.put(_tmpKey, _tmpPageTagMapCollection);
          }
        }
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshippageTagMapAskrDravevelNeostudioumpaRoomDataPageTagMapWithPages(_collectionpageTagMap);
      final List<TagWithPages> _result = new ArrayList<TagWithPages>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Tag _item;
        if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfUpdated) && _cursor.isNull(_cursorIndexOfServerUuid))) {
          _item = new Tag();
          _item.id = _cursor.getLong(_cursorIndexOfId);
          _item.title = _cursor.getString(_cursorIndexOfTitle);
          _item.updated = _cursor.getLong(_cursorIndexOfUpdated);
          _item.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
        }  else  {
          _item = null;
        }
        ArrayList<PageTagMapWithPages> _tmpPageTagMapCollection_1 = null;
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          _tmpPageTagMapCollection_1 = _collectionpageTagMap.get(_tmpKey_1);
        }
        if (_tmpPageTagMapCollection_1 == null) {
          _tmpPageTagMapCollection_1 = new ArrayList<PageTagMapWithPages>();
        }
        final TagWithPages _item_1;
        _item_1 = new TagWithPages();
        _item_1.tag = _item;
        _item_1.pages = _tmpPageTagMapCollection_1;
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public List<Tag> getAllTagNonLiveData() {
    final String _sql = "SELECT `tag`.`id` AS `id`, `tag`.`title` AS `title`, `tag`.`updated` AS `updated`, `tag`.`server_uuid` AS `server_uuid` FROM Tag order by title COLLATE LOCALIZED";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
      final List<Tag> _result = new ArrayList<Tag>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Tag _item;
        _item = new Tag();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.updated = _cursor.getLong(_cursorIndexOfUpdated);
        _item.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<TagWithPageCount>> getRecentUsedTags(final int count) {
    // Returns one row per tag id, where page_count is the number of that tag's link rows: a tag on
    // 3 pages gives 3. Page is left-joined, so a link whose page row is gone still counts. Rows
    // are sorted by created_date, newest first, and cut to count; a count of 0 gives an empty
    // list, and SQLite treats a negative LIMIT as no limit.
    final String _sql = "SELECT ptm.id, ptm.title, ptm.updated, ptm.server_uuid, ptm.page_id, ptm.tag_id, COUNT(*) AS page_count FROM (SELECT * FROM Tag JOIN page_tag_map ON Tag.id = page_tag_map.tag_id) AS ptm LEFT OUTER JOIN Page ON ptm.page_id = Page.id GROUP BY ptm.tag_id ORDER BY ptm.created_date DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, count);
    return __db.getInvalidationTracker().createLiveData(new String[] {"Tag","page_tag_map","Page"}, false, new Callable<List<TagWithPageCount>>() {
      @Override
      public List<TagWithPageCount> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
          final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "page_id");
          final int _cursorIndexOfTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_id");
          final int _cursorIndexOfPageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "page_count");
          final List<TagWithPageCount> _result = new ArrayList<TagWithPageCount>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Tag _item;
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfUpdated) && _cursor.isNull(_cursorIndexOfServerUuid))) {
              _item = new Tag();
              _item.id = _cursor.getLong(_cursorIndexOfId);
              _item.title = _cursor.getString(_cursorIndexOfTitle);
              _item.updated = _cursor.getLong(_cursorIndexOfUpdated);
              _item.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
            }  else  {
              _item = null;
            }
            final TagWithPageCount _item_1;
            _item_1 = new TagWithPageCount();
            // page_id comes from one of the link rows folded into the group, and SQLite does not
            // define which one.
            _item_1.page_id = _cursor.getLong(_cursorIndexOfPageId);
            _item_1.tag_id = _cursor.getLong(_cursorIndexOfTagId);
            _item_1.page_count = _cursor.getInt(_cursorIndexOfPageCount);
            _item_1.tag = _item;
            _result.add(_item_1);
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
  public List<TagWithPages> getSearchTagWithPages(final String keyword) {
    final String _sql = "SELECT `Tag`.`id` AS `id`, `Tag`.`title` AS `title`, `Tag`.`updated` AS `updated`, `Tag`.`server_uuid` AS `server_uuid` FROM Tag WHERE title like ? order by title COLLATE LOCALIZED";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
      final LongSparseArray<ArrayList<PageTagMapWithPages>> _collectionpageTagMap = new LongSparseArray<ArrayList<PageTagMapWithPages>>();
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
          ArrayList<PageTagMapWithPages> _tmpPageTagMapCollection = _collectionpageTagMap.get(_tmpKey);
          if (_tmpPageTagMapCollection == null) {
            _tmpPageTagMapCollection = new ArrayList<PageTagMapWithPages>();
            _collectionpageTagMap.put(_tmpKey, _tmpPageTagMapCollection);
          }
        }
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshippageTagMapAskrDravevelNeostudioumpaRoomDataPageTagMapWithPages(_collectionpageTagMap);
      final List<TagWithPages> _result = new ArrayList<TagWithPages>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Tag _item;
        if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfUpdated) && _cursor.isNull(_cursorIndexOfServerUuid))) {
          _item = new Tag();
          _item.id = _cursor.getLong(_cursorIndexOfId);
          _item.title = _cursor.getString(_cursorIndexOfTitle);
          _item.updated = _cursor.getLong(_cursorIndexOfUpdated);
          _item.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
        }  else  {
          _item = null;
        }
        ArrayList<PageTagMapWithPages> _tmpPageTagMapCollection_1 = null;
        final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
        if (!_cursor.isNull(_cursorIndexOfId)) {
          _tmpPageTagMapCollection_1 = _collectionpageTagMap.get(_tmpKey_1);
        }
        if (_tmpPageTagMapCollection_1 == null) {
          _tmpPageTagMapCollection_1 = new ArrayList<PageTagMapWithPages>();
        }
        final TagWithPages _item_1;
        _item_1 = new TagWithPages();
        _item_1.tag = _item;
        _item_1.pages = _tmpPageTagMapCollection_1;
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<TagWithPages>> getAllTagWithPagesOrderByUsingPageId(final long id) {
    // Left-joining Tag to page_tag_map keeps tags that are on no page, and GROUP BY ptm.tagId
    // leaves one row per tag. With id 42, a row whose Page.id is 42 gets sort key 1 and comes
    // first, the others get 2, and ties fall back to LOCALIZED title order. Only the four tag
    // columns are read back, and the pages come from the relation fetch.
    final String _sql = "SELECT ptm.id, ptm.title, ptm.updated, ptm.server_uuid, ptm.page_id, Page.notebook_type as notebook_type, Page.page_number as page_number, Page.alias as alias, (SELECT notebook.name FROM notebook where Page.notebook_id = notebook.id) as notebook_name, (SELECT CASE WHEN max(strokes.end_time) > date_edit THEN max(strokes.end_time) ELSE date_edit END FROM Page, strokes ON Page.id = strokes.page_id WHERE Page.id = ptm.page_id) AS date_modified FROM (SELECT Tag.id AS tagId , * FROM Tag LEFT OUTER JOIN page_tag_map ON Tag.id = page_tag_map.tag_id) AS ptm LEFT OUTER JOIN Page ON ptm.page_id = Page.id LEFT OUTER JOIN strokes on (Page.notebook_id > 0 AND Page.id=strokes.page_id) GROUP BY ptm.tagId ORDER BY CASE WHEN Page.id = ? THEN 1 ELSE 2 END, title COLLATE LOCALIZED";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Lists every table the query or the relation fetch reads, so a change to links, pages,
    // strokes or notebook names reruns it.
    return __db.getInvalidationTracker().createLiveData(new String[] {"page","page_tag_map","notebook","Page","strokes","Tag"}, false, new Callable<List<TagWithPages>>() {
      @Override
      public List<TagWithPages> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
          final LongSparseArray<ArrayList<PageTagMapWithPages>> _collectionpageTagMap = new LongSparseArray<ArrayList<PageTagMapWithPages>>();
          while (_cursor.moveToNext()) {
            if (!_cursor.isNull(_cursorIndexOfId)) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<PageTagMapWithPages> _tmpPageTagMapCollection = _collectionpageTagMap.get(_tmpKey);
              if (_tmpPageTagMapCollection == null) {
                _tmpPageTagMapCollection = new ArrayList<PageTagMapWithPages>();
                _collectionpageTagMap.put(_tmpKey, _tmpPageTagMapCollection);
              }
            }
          }
          _cursor.moveToPosition(-1);
          __fetchRelationshippageTagMapAskrDravevelNeostudioumpaRoomDataPageTagMapWithPages(_collectionpageTagMap);
          final List<TagWithPages> _result = new ArrayList<TagWithPages>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Tag _item;
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfUpdated) && _cursor.isNull(_cursorIndexOfServerUuid))) {
              _item = new Tag();
              _item.id = _cursor.getLong(_cursorIndexOfId);
              _item.title = _cursor.getString(_cursorIndexOfTitle);
              _item.updated = _cursor.getLong(_cursorIndexOfUpdated);
              _item.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
            }  else  {
              _item = null;
            }
            ArrayList<PageTagMapWithPages> _tmpPageTagMapCollection_1 = null;
            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            if (!_cursor.isNull(_cursorIndexOfId)) {
              _tmpPageTagMapCollection_1 = _collectionpageTagMap.get(_tmpKey_1);
            }
            if (_tmpPageTagMapCollection_1 == null) {
              _tmpPageTagMapCollection_1 = new ArrayList<PageTagMapWithPages>();
            }
            final TagWithPages _item_1;
            _item_1 = new TagWithPages();
            _item_1.tag = _item;
            _item_1.pages = _tmpPageTagMapCollection_1;
            _result.add(_item_1);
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
   * Combines the contains-match of getTagsByTitle with the ordering of
   * getAllTagWithPagesOrderByUsingPageId. keyword is wrapped in % on both sides, so "work" matches
   * "Homework", and id decides which tag sorts first. A null keyword makes the LIKE NULL, so no
   * tag matches.
   */
  @Override
  public List<TagWithPages> getSearchTagWithPagesOrderByUsingPageId(final String keyword,
      final long id) {
    final String _sql = "SELECT ptm.id, ptm.title, ptm.updated, ptm.server_uuid, ptm.page_id, Page.notebook_type as notebook_type, Page.page_number as page_number, Page.alias as alias, (SELECT notebook.name FROM NoteBook where Page.notebook_id = NoteBook.id) as notebook_name, (SELECT CASE WHEN max(strokes.end_time) > date_edit THEN max(strokes.end_time) ELSE date_edit END FROM Page, strokes ON Page.id = strokes.page_id WHERE Page.id = ptm.page_id) AS date_modified FROM (SELECT Tag.id AS tagId , * FROM Tag LEFT OUTER JOIN page_tag_map ON Tag.id = page_tag_map.tag_id) AS ptm LEFT OUTER JOIN Page ON ptm.page_id = Page.id LEFT OUTER JOIN strokes on (Page.notebook_id > 0 AND Page.id=strokes.page_id) WHERE title LIKE '%' || ? || '%' COLLATE NOCASE  GROUP BY ptm.tagId ORDER BY CASE WHEN Page.id = ? THEN 1 ELSE 2 END, title COLLATE LOCALIZED";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    // The page id binds at position 2 because placeholders are numbered in the order they appear
    // in the SQL, and the ORDER BY comes after the WHERE.
    _argIndex = 2;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_uuid");
      final LongSparseArray<ArrayList<PageTagMapWithPages>> _collectionpageTagMap = new LongSparseArray<ArrayList<PageTagMapWithPages>>();
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
          ArrayList<PageTagMapWithPages> _tmpPageTagMapCollection = _collectionpageTagMap.get(_tmpKey);
          if (_tmpPageTagMapCollection == null) {
            _tmpPageTagMapCollection = new ArrayList<PageTagMapWithPages>();
            _collectionpageTagMap.put(_tmpKey, _tmpPageTagMapCollection);
          }
        }
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshippageTagMapAskrDravevelNeostudioumpaRoomDataPageTagMapWithPages(_collectionpageTagMap);
      final List<TagWithPages> _result = new ArrayList<TagWithPages>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Tag _item;
        if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfUpdated) && _cursor.isNull(_cursorIndexOfServerUuid))) {
          _item = new Tag();
          _item.id = _cursor.getLong(_cursorIndexOfId);
          _item.title = _cursor.getString(_cursorIndexOfTitle);
          _item.updated = _cursor.getLong(_cursorIndexOfUpdated);
          _item.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
        }  else  {
          _item = null;
        }
        ArrayList<PageTagMapWithPages> _tmpPageTagMapCollection_1 = null;
        final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
        if (!_cursor.isNull(_cursorIndexOfId)) {
          _tmpPageTagMapCollection_1 = _collectionpageTagMap.get(_tmpKey_1);
        }
        if (_tmpPageTagMapCollection_1 == null) {
          _tmpPageTagMapCollection_1 = new ArrayList<PageTagMapWithPages>();
        }
        final TagWithPages _item_1;
        _item_1 = new TagWithPages();
        _item_1.tag = _item;
        _item_1.pages = _tmpPageTagMapCollection_1;
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PageIdWithTagTitle> getTagWithPageByNoteId(final long id) {
    // Gives one pair of page id and tag title per link on any page of notebook id. A page with two
    // tags yields two entries and an untagged page yields none. The inner join drops links whose
    // tag row is missing.
    final String _sql = "select page_tag_map.page_id as page_id, Tag.title as tag_title from page_tag_map inner join Tag on page_tag_map.tag_id = Tag.id WHERE page_tag_map.page_id in (select id from Page where notebook_id = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "page_id");
      final int _cursorIndexOfTagTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_title");
      final List<PageIdWithTagTitle> _result = new ArrayList<PageIdWithTagTitle>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PageIdWithTagTitle _item;
        _item = new PageIdWithTagTitle();
        _item.page_id = _cursor.getLong(_cursorIndexOfPageId);
        _item.tag_title = _cursor.getString(_cursorIndexOfTagTitle);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Fills each list in _map, keyed by page id, with the page rows of that id. Callers create the
   * lists beforehand, and a key with no matching page keeps its empty list.
   */
  private void __fetchRelationshippageAskrDravevelNeostudioumpaRoomEntityPage(
      final LongSparseArray<ArrayList<Page>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Split large key sets into chunks that fit SQLite's bind-parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Each chunk is a new map that shares the caller's list objects, so rows added by the
      // recursive call land in the original lists. With a limit of 999, 2,100 keys run as chunks
      // of 999, 999 and a final 102 sent after the loop.
      LongSparseArray<ArrayList<Page>> _tmpInnerMap = new LongSparseArray<ArrayList<Page>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshippageAskrDravevelNeostudioumpaRoomEntityPage(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<Page>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the partial last chunk. When the key count is an exact multiple of the limit, for
      // example 1,998, _tmpIndex is already 0 and nothing is left to send.
      if(_tmpIndex > 0) {
        __fetchRelationshippageAskrDravevelNeostudioumpaRoomEntityPage(_tmpInnerMap);
      }
      return;
    }
    // Adds one placeholder per key, so three keys give IN (?,?,?), bound in key order from
    // position 1.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`page_number`,`ordering`,`show_status`,`date_created`,`date_copy`,`date_edit`,`date_di_update`,`date_autosave_update`,`date_autosave_google_update`,`notebook_type`,`notebook_id`,`ref_page_id`,`is_favorite`,`alias`,`server_uuid` FROM `page` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Without an id column in the result there is nothing to match rows against, so every list
      // stays empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndex(_cursor, "page_number");
      final int _cursorIndexOfOrdering = CursorUtil.getColumnIndex(_cursor, "ordering");
      final int _cursorIndexOfShowStatus = CursorUtil.getColumnIndex(_cursor, "show_status");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndex(_cursor, "date_created");
      final int _cursorIndexOfDateCopy = CursorUtil.getColumnIndex(_cursor, "date_copy");
      final int _cursorIndexOfDateEdit = CursorUtil.getColumnIndex(_cursor, "date_edit");
      final int _cursorIndexOfDateDiUpdate = CursorUtil.getColumnIndex(_cursor, "date_di_update");
      final int _cursorIndexOfDateAutosaveUpdate = CursorUtil.getColumnIndex(_cursor, "date_autosave_update");
      final int _cursorIndexOfDateAutosaveGoogleUpdate = CursorUtil.getColumnIndex(_cursor, "date_autosave_google_update");
      final int _cursorIndexOfNotebookType = CursorUtil.getColumnIndex(_cursor, "notebook_type");
      final int _cursorIndexOfNotebookId = CursorUtil.getColumnIndex(_cursor, "notebook_id");
      final int _cursorIndexOfRefPageId = CursorUtil.getColumnIndex(_cursor, "ref_page_id");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndex(_cursor, "is_favorite");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndex(_cursor, "alias");
      final int _cursorIndexOfServerUuid = CursorUtil.getColumnIndex(_cursor, "server_uuid");
      // Skips rows whose id is NULL, as well as rows whose id has no list in _map.
      while(_cursor.moveToNext()) {
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<Page> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final Page _item_1;
          _item_1 = new Page();
          // Each column is read only when it is present. A missing column leaves that Page field
          // at whatever new Page() gave it.
          if (_cursorIndexOfId != -1) {
            _item_1.id = _cursor.getLong(_cursorIndexOfId);
          }
          if (_cursorIndexOfPageNumber != -1) {
            _item_1.page_number = _cursor.getInt(_cursorIndexOfPageNumber);
          }
          if (_cursorIndexOfOrdering != -1) {
            _item_1.ordering = _cursor.getInt(_cursorIndexOfOrdering);
          }
          if (_cursorIndexOfShowStatus != -1) {
            _item_1.show_status = _cursor.getInt(_cursorIndexOfShowStatus);
          }
          if (_cursorIndexOfDateCreated != -1) {
            _item_1.date_created = _cursor.getLong(_cursorIndexOfDateCreated);
          }
          if (_cursorIndexOfDateCopy != -1) {
            _item_1.date_copy = _cursor.getLong(_cursorIndexOfDateCopy);
          }
          if (_cursorIndexOfDateEdit != -1) {
            _item_1.date_edit = _cursor.getLong(_cursorIndexOfDateEdit);
          }
          if (_cursorIndexOfDateDiUpdate != -1) {
            _item_1.date_di_update = _cursor.getLong(_cursorIndexOfDateDiUpdate);
          }
          if (_cursorIndexOfDateAutosaveUpdate != -1) {
            _item_1.date_autosave_update = _cursor.getLong(_cursorIndexOfDateAutosaveUpdate);
          }
          if (_cursorIndexOfDateAutosaveGoogleUpdate != -1) {
            _item_1.date_autosave_google_update = _cursor.getLong(_cursorIndexOfDateAutosaveGoogleUpdate);
          }
          if (_cursorIndexOfNotebookType != -1) {
            _item_1.notebook_type = _cursor.getInt(_cursorIndexOfNotebookType);
          }
          if (_cursorIndexOfNotebookId != -1) {
            _item_1.notebook_id = _cursor.getLong(_cursorIndexOfNotebookId);
          }
          if (_cursorIndexOfRefPageId != -1) {
            _item_1.ref_page_id = _cursor.getLong(_cursorIndexOfRefPageId);
          }
          if (_cursorIndexOfIsFavorite != -1) {
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            _item_1.is_favorite = _tmp != 0;
          }
          if (_cursorIndexOfAlias != -1) {
            _item_1.alias = _cursor.getString(_cursorIndexOfAlias);
          }
          if (_cursorIndexOfServerUuid != -1) {
            _item_1.server_uuid = _cursor.getString(_cursorIndexOfServerUuid);
          }
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each list in _map, keyed by tag id, with one PageTagMapWithPages per page_tag_map row of
   * that tag. It then runs a nested fetch to attach each link's pages. A tag with no link rows
   * keeps its empty list.
   */
  private void __fetchRelationshippageTagMapAskrDravevelNeostudioumpaRoomDataPageTagMapWithPages(
      final LongSparseArray<ArrayList<PageTagMapWithPages>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Split large key sets into chunks that fit SQLite's bind-parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Splits the keys into chunks the same way the page fetch above does, and the chunks share
      // the caller's lists.
      LongSparseArray<ArrayList<PageTagMapWithPages>> _tmpInnerMap = new LongSparseArray<ArrayList<PageTagMapWithPages>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshippageTagMapAskrDravevelNeostudioumpaRoomDataPageTagMapWithPages(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<PageTagMapWithPages>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshippageTagMapAskrDravevelNeostudioumpaRoomDataPageTagMapWithPages(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The key column here is tag_id, not id, so each link row is filed under the tag it points to.
    _stringBuilder.append("SELECT `id`,`page_id`,`tag_id`,`created_date` FROM `page_tag_map` WHERE `tag_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // Copying is allowed here because this cursor is also read in two passes, with a rewind before
    // the second.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "tag_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfPageId = CursorUtil.getColumnIndex(_cursor, "page_id");
      final int _cursorIndexOfTagId = CursorUtil.getColumnIndex(_cursor, "tag_id");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndex(_cursor, "created_date");
      // The first pass creates one empty list per distinct page_id, so several links to the same
      // page share one list.
      final LongSparseArray<ArrayList<Page>> _collectionpage = new LongSparseArray<ArrayList<Page>>();
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_cursorIndexOfPageId)) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfPageId);
          ArrayList<Page> _tmpPageCollection = _collectionpage.get(_tmpKey);
          if (_tmpPageCollection == null) {
            _tmpPageCollection = new ArrayList<Page>();
            _collectionpage.put(_tmpKey, _tmpPageCollection);
          }
        }
      }
      _cursor.moveToPosition(-1);
      // Loads the page rows for every collected page id before the second pass attaches them.
      __fetchRelationshippageAskrDravevelNeostudioumpaRoomEntityPage(_collectionpage);
      while(_cursor.moveToNext()) {
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<PageTagMapWithPages> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final PageTagMap _item_1;
          final Long _tmpCreated_date;
          // A PageTagMap is built unless every column that is present is NULL. Absent columns are
          // never read.
          if ((_cursorIndexOfId != -1 && !_cursor.isNull(_cursorIndexOfId)) || (_cursorIndexOfPageId != -1 && !_cursor.isNull(_cursorIndexOfPageId)) || (_cursorIndexOfTagId != -1 && !_cursor.isNull(_cursorIndexOfTagId)) || (_cursorIndexOfCreatedDate != -1 && !_cursor.isNull(_cursorIndexOfCreatedDate))) {
            _item_1 = new PageTagMap();
            if (_cursorIndexOfId != -1) {
              _item_1.id = _cursor.getLong(_cursorIndexOfId);
            }
            if (_cursorIndexOfPageId != -1) {
              _item_1.page_id = _cursor.getLong(_cursorIndexOfPageId);
            }
            if (_cursorIndexOfTagId != -1) {
              _item_1.tag_id = _cursor.getLong(_cursorIndexOfTagId);
            }
            if (_cursorIndexOfCreatedDate != -1) {
              if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                _tmpCreated_date = null;
              } else {
                _tmpCreated_date = _cursor.getLong(_cursorIndexOfCreatedDate);
              }
              // A NULL created_date passes null into TimeStampConverter.fromTimestamp, and the
              // converter decides the value stored in the field.
              _item_1.created_date = TimeStampConverter.fromTimestamp(_tmpCreated_date);
            }
          }  else  {
            _item_1 = null;
          }
          ArrayList<Page> _tmpPageCollection_1 = null;
          // Each link receives the list of page rows whose id equals its page_id. A link with a
          // NULL page_id, or whose page was not found, gets a new empty list.
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfPageId);
          if (!_cursor.isNull(_cursorIndexOfPageId)) {
            _tmpPageCollection_1 = _collectionpage.get(_tmpKey_1);
          }
          if (_tmpPageCollection_1 == null) {
            _tmpPageCollection_1 = new ArrayList<Page>();
          }
          final PageTagMapWithPages _item_2;
          _item_2 = new PageTagMapWithPages();
          // Links to the same page receive the same pages list object, not separate copies.
          _item_2.tag = _item_1;
          _item_2.pages = _tmpPageCollection_1;
          _tmpRelation.add(_item_2);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
