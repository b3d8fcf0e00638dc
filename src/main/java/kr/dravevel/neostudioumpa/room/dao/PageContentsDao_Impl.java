/*
 * Stores and reads per-page text rows in the `page_contents` table through a Room database, and
 * joins them with `page`, `strokes` and `notebook` to report which pages need fresh text. Every
 * write runs inside its own database transaction, which commits only if the statement returns
 * without throwing. The four writes use adapters or a shared statement built once in the
 * constructor and reused on every call. The reads bind their arguments into a pooled query, walk
 * the cursor into `PageContents` or `PageContentsWithPage` objects, and always close the cursor
 * and release the query in `finally`.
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

import kr.dravevel.neostudioumpa.room.data.PageContentsWithPage;
import kr.dravevel.neostudioumpa.room.entity.PageContents;

/**
 * Each instance is bound to the one `RoomDatabase` passed to the constructor, and all its
 * statements are compiled against that database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PageContentsDao_Impl implements PageContentsDao {
  // Every method runs its SQL through this database and opens its transactions on it.
  private final RoomDatabase __db;

  // Holds the compiled insert statement, so repeated inserts reuse one statement instead of
  // parsing the SQL again.
  private final EntityInsertionAdapter<PageContents> __insertionAdapterOfPageContents;

  // Deletes one row matched by its `id`; the other fields of the passed object are ignored.
  private final EntityDeletionOrUpdateAdapter<PageContents> __deletionAdapterOfPageContents;

  // Rewrites every column of the row whose `id` matches the passed object.
  private final EntityDeletionOrUpdateAdapter<PageContents> __updateAdapterOfPageContents;

  // Deletes all rows for one page; callers must `acquire` it before use and `release` it
  // afterwards so later calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeletePageContent;

  // Only builds the statement objects here; no SQL is compiled until each one is first used.
  public PageContentsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPageContents = new EntityInsertionAdapter<PageContents>(__db) {
      @Override
      public String createQuery() {
        // `nullif(?, 0)` stores an `id` of 0 as NULL, so a fresh `PageContents` with id 0 lets
        // SQLite pick the key when `id` is the integer primary key. `OR ABORT` makes a constraint
        // conflict fail this statement, so the insert throws instead of replacing the row.
        return "INSERT OR ABORT INTO `page_contents` (`id`,`page_id`,`contents`,`contents_word`,`language`,`modified_date`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PageContents value) {
        // The placeholders are 1-based and follow the column list above: id, page_id, contents,
        // contents_word, language, modified_date.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.page_id);
        // Null strings are bound as SQL NULL, because `bindString` accepts only non-null text.
        if (value.contents == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.contents);
        }
        if (value.contents_word == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.contents_word);
        }
        if (value.language == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.language);
        }
        // `modified_date` is a primitive long, so it is always bound as a number and never as
        // NULL.
        stmt.bindLong(6, value.modified_date);
      }
    };
    this.__deletionAdapterOfPageContents = new EntityDeletionOrUpdateAdapter<PageContents>(__db) {
      @Override
      public String createQuery() {
        // No matching row is not an error; the statement simply deletes nothing.
        return "DELETE FROM `page_contents` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PageContents value) {
        // Only the key is bound, because the query has a single placeholder.
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfPageContents = new EntityDeletionOrUpdateAdapter<PageContents>(__db) {
      @Override
      public String createQuery() {
        // `id` appears twice: placeholder 1 sets the new key and placeholder 7 finds the row. Both
        // get the same value, so the key itself never changes here.
        return "UPDATE OR ABORT `page_contents` SET `id` = ?,`page_id` = ?,`contents` = ?,`contents_word` = ?,`language` = ?,`modified_date` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PageContents value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.page_id);
        if (value.contents == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.contents);
        }
        if (value.contents_word == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.contents_word);
        }
        if (value.language == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.language);
        }
        stmt.bindLong(6, value.modified_date);
        // This must be the same `id` as placeholder 1. Otherwise the update would move the row to
        // a new key.
        stmt.bindLong(7, value.id);
      }
    };
    this.__preparedStmtOfDeletePageContent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Shared by every call to `deletePageContent`; only the page id changes between calls.
        final String _query = "DELETE FROM page_contents WHERE page_id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(PageContents pageContents) {
    // Fails fast if called from inside a coroutine-based transaction, where a blocking call on
    // this thread could deadlock.
    __db.assertNotSuspendingTransaction();
    // Wrapping even a single insert in a transaction ties it to the
    // `setTransactionSuccessful`/`endTransaction` pair below. If the insert throws, the
    // transaction ends without being marked successful and is rolled back.
    __db.beginTransaction();
    try {
      // Returns the row id SQLite assigned. For example, inserting an object with id 0 into a
      // table whose largest key is 41 usually yields 42.
      long _result = __insertionAdapterOfPageContents.insertAndReturnId(pageContents);
      // Marks the transaction to commit. It must come after the insert and before
      // `endTransaction`, or the insert is rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both the normal and the exception path, so the transaction never stays open.
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(PageContents... document) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One id is returned per argument, in the same order. All inserts share one transaction, so
      // a failure on any of them rolls back the whole batch.
      long[] _result = __insertionAdapterOfPageContents.insertAndReturnIdsArray(document);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(PageContents document) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by `id` alone; an object that was never inserted deletes nothing.
      __deletionAdapterOfPageContents.handle(document);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(PageContents document) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Affects only the row whose key equals `document.id`. If no such row exists, nothing is
      // written and no error is raised.
      __updateAdapterOfPageContents.handle(document);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePageContent(long page_id) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement, or a new one if another caller is already using it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePageContent.acquire();
    int _argIndex = 1;
    // Binding happens before the transaction starts, because the statement is already compiled and
    // binding does no database work.
    _stmt.bindLong(_argIndex, page_id);
    // Removes every row whose `page_id` matches, which may be zero, one or many rows.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releases the statement in `finally` so the shared instance becomes free again even after a
      // failure. Releasing after `endTransaction` keeps it bound until the work is over.
      __preparedStmtOfDeletePageContent.release(_stmt);
    }
  }

  @Override
  public PageContents getPageContents(long page_id) {
    // `LIMIT 1` returns at most one row even if a page has several `page_contents` rows; which row
    // comes back is not fixed, because there is no `ORDER BY`.
    final String _sql = "SELECT `page_contents`.`id` AS `id`, `page_contents`.`page_id` AS `page_id`, `page_contents`.`contents` AS `contents`, `page_contents`.`contents_word` AS `contents_word`, `page_contents`.`language` AS `language`, `page_contents`.`modified_date` AS `modified_date` FROM page_contents WHERE page_id = ? LIMIT 1";
    // Takes a pooled query object sized for one argument; it must be released in `finally` to go
    // back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, page_id);
    __db.assertNotSuspendingTransaction();
    // The `false` argument reads the cursor directly without copying it first, and the null
    // argument means the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by alias once before reading any row. A missing column throws
      // at this point instead of returning wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "page_id");
      final int _cursorIndexOfContents = CursorUtil.getColumnIndexOrThrow(_cursor, "contents");
      final int _cursorIndexOfContentsWord = CursorUtil.getColumnIndexOrThrow(_cursor, "contents_word");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
      final PageContents _result;
      // An empty cursor means no row for this page, and the method returns null rather than an
      // empty object.
      if(_cursor.moveToFirst()) {
        _result = new PageContents();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.page_id = _cursor.getLong(_cursorIndexOfPageId);
        // Nullable text columns come back as null strings when the stored value is NULL.
        _result.contents = _cursor.getString(_cursorIndexOfContents);
        _result.contents_word = _cursor.getString(_cursorIndexOfContentsWord);
        _result.language = _cursor.getString(_cursorIndexOfLanguage);
        _result.modified_date = _cursor.getLong(_cursorIndexOfModifiedDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing gives the pooled query back for reuse. It comes after `close` so the cursor is
      // finished before its query is recycled.
      _statement.release();
    }
  }

  @Override
  public List<PageContentsWithPage> getNeedToTranscribePages(long notebook_id) {
    // Lists the pages of one notebook, each paired with its `page_contents` row if one exists.
    // `date_modified` is the later of the page's newest stroke `end_time` and its `date_edit`. For
    // example, a newest stroke at 500 and a `date_edit` of 300 give 500, so a stored
    // `modified_date` of 400 marks the page stale. When the page has no strokes, the subquery is
    // NULL, the comparison is not true, and `date_edit` is used. A page is also picked when
    // `contents_word` is empty or `page_contents.modified_date` is 0.
    final String _sql = "SELECT page_contents.id, page_contents.contents, page_contents.contents_word, page_contents.language, page_contents.page_id, IFNULL(modified_date, 0) AS modified_date, page.id, page.page_number, ( CASE WHEN (select end_time from strokes where page.id=strokes.page_id order by end_time desc limit 1) > date_edit THEN (select end_time from strokes where page.id=strokes.page_id order by end_time desc limit 1) ELSE date_edit END ) AS date_modified , page.notebook_id, page.notebook_type, (SELECT name from notebook WHERE id = page.notebook_id) AS notebook_name FROM page LEFT OUTER JOIN page_contents ON page.id = page_contents.page_id WHERE page.notebook_id = ? AND (contents_word = '' OR page_contents.modified_date = 0 OR ( CASE WHEN (select end_time from strokes where page.id=strokes.page_id order by end_time desc limit 1) > date_edit THEN (select end_time from strokes where page.id=strokes.page_id order by end_time desc limit 1) ELSE date_edit END ) > modified_date )";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, notebook_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The result has two columns named `id`, one from `page_contents` and one from `page`, and
      // both lookups here search for that same name.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContents = CursorUtil.getColumnIndexOrThrow(_cursor, "contents");
      final int _cursorIndexOfContentsWord = CursorUtil.getColumnIndexOrThrow(_cursor, "contents_word");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "page_id");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
      final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "date_modified");
      final int _cursorIndexOfNotebookId = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_id");
      final int _cursorIndexOfNotebookType = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_type");
      final int _cursorIndexOfNotebookName = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_name");
      // The list is sized from the row count up front, so adding one item per row never grows it.
      final List<PageContentsWithPage> _result = new ArrayList<PageContentsWithPage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PageContents _tmpPageContents;
        // Because of the LEFT OUTER JOIN, a page without a contents row returns NULL in the
        // `page_contents` columns. A `PageContents` object is built unless all seven checked
        // columns are NULL.
        if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfContents) && _cursor.isNull(_cursorIndexOfContentsWord) && _cursor.isNull(_cursorIndexOfLanguage) && _cursor.isNull(_cursorIndexOfPageId) && _cursor.isNull(_cursorIndexOfModifiedDate) && _cursor.isNull(_cursorIndexOfId_1))) {
          _tmpPageContents = new PageContents();
          _tmpPageContents.id = _cursor.getInt(_cursorIndexOfId);
          _tmpPageContents.contents = _cursor.getString(_cursorIndexOfContents);
          _tmpPageContents.contents_word = _cursor.getString(_cursorIndexOfContentsWord);
          _tmpPageContents.language = _cursor.getString(_cursorIndexOfLanguage);
          _tmpPageContents.page_id = _cursor.getLong(_cursorIndexOfPageId);
          _tmpPageContents.modified_date = _cursor.getLong(_cursorIndexOfModifiedDate);
          _tmpPageContents.id = _cursor.getInt(_cursorIndexOfId_1);
        }  else  {
          _tmpPageContents = null;
        }
        // A `PageContentsWithPage` is built for every row, whether or not contents were found, so
        // each matching page appears in the list.
        final PageContentsWithPage _item = new PageContentsWithPage();
        _item.page_number = _cursor.getInt(_cursorIndexOfPageNumber);
        _item.date_modified = _cursor.getLong(_cursorIndexOfDateModified);
        _item.notebook_id = _cursor.getLong(_cursorIndexOfNotebookId);
        _item.notebook_type = _cursor.getInt(_cursorIndexOfNotebookType);
        // `notebook_name` comes from a scalar subquery, so it is null when no notebook row has the
        // page's `notebook_id`.
        _item.notebook_name = _cursor.getString(_cursorIndexOfNotebookName);
        // This may be null for a page with no contents row; callers must check it before use.
        _item.pageContents = _tmpPageContents;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in `finally` keeps both from leaking when
      // reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PageContentsWithPage> getNeedToTranscribePages(List<Long> page_ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Runs the same query and staleness test as the notebook version, but selects pages by the ids
    // given. The IN list is built at run time because its length depends on the input.
    _stringBuilder.append("SELECT page_contents.id, page_contents.contents, page_contents.contents_word, page_contents.language, page_contents.page_id, IFNULL(modified_date, 0) AS modified_date, page.id, page.page_number, ( CASE WHEN (select end_time from strokes where page.id=strokes.page_id order by end_time desc limit 1) > date_edit THEN (select end_time from strokes where page.id=strokes.page_id order by end_time desc limit 1) ELSE date_edit END ) AS date_modified , page.notebook_id, page.notebook_type, (SELECT name from notebook WHERE id = page.notebook_id) AS notebook_name FROM page LEFT OUTER JOIN page_contents ON page.id = page_contents.page_id WHERE page.id IN (");
    final int _inputSize = page_ids.size();
    // Appends one `?` per id, separated by commas. For example, two ids produce `?,?`, giving `IN
    // (?,?)`.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND (contents_word = '' OR page_contents.modified_date = 0 OR ( CASE WHEN (select end_time from strokes where page.id=strokes.page_id order by end_time desc limit 1) > date_edit THEN (select end_time from strokes where page.id=strokes.page_id order by end_time desc limit 1) ELSE date_edit END ) > modified_date)");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the list size, because this query has no other placeholders.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound in list order, starting at index 1. For example, `[3, 7]` binds 3 at position
    // 1 and 7 at position 2.
    for (Long _item : page_ids) {
      // A null element is bound as SQL NULL. NULL never equals a page id, so it matches no page.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContents = CursorUtil.getColumnIndexOrThrow(_cursor, "contents");
      final int _cursorIndexOfContentsWord = CursorUtil.getColumnIndexOrThrow(_cursor, "contents_word");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "page_id");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
      final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "date_modified");
      final int _cursorIndexOfNotebookId = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_id");
      final int _cursorIndexOfNotebookType = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_type");
      final int _cursorIndexOfNotebookName = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_name");
      // An empty id list gives an empty IN list, which matches no rows, so the method returns an
      // empty list.
      final List<PageContentsWithPage> _result = new ArrayList<PageContentsWithPage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PageContents _tmpPageContents;
        if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfContents) && _cursor.isNull(_cursorIndexOfContentsWord) && _cursor.isNull(_cursorIndexOfLanguage) && _cursor.isNull(_cursorIndexOfPageId) && _cursor.isNull(_cursorIndexOfModifiedDate) && _cursor.isNull(_cursorIndexOfId_1))) {
          _tmpPageContents = new PageContents();
          _tmpPageContents.id = _cursor.getInt(_cursorIndexOfId);
          _tmpPageContents.contents = _cursor.getString(_cursorIndexOfContents);
          _tmpPageContents.contents_word = _cursor.getString(_cursorIndexOfContentsWord);
          _tmpPageContents.language = _cursor.getString(_cursorIndexOfLanguage);
          _tmpPageContents.page_id = _cursor.getLong(_cursorIndexOfPageId);
          _tmpPageContents.modified_date = _cursor.getLong(_cursorIndexOfModifiedDate);
          _tmpPageContents.id = _cursor.getInt(_cursorIndexOfId_1);
        }  else  {
          _tmpPageContents = null;
        }
        final PageContentsWithPage _item = new PageContentsWithPage();
        _item.page_number = _cursor.getInt(_cursorIndexOfPageNumber);
        _item.date_modified = _cursor.getLong(_cursorIndexOfDateModified);
        _item.notebook_id = _cursor.getLong(_cursorIndexOfNotebookId);
        _item.notebook_type = _cursor.getInt(_cursorIndexOfNotebookType);
        _item.notebook_name = _cursor.getString(_cursorIndexOfNotebookName);
        _item.pageContents = _tmpPageContents;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PageContentsWithPage> getTranscribePages(List<Long> page_ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Uses the same SELECT and join as the methods above, but with no staleness filter, so every
    // listed page that exists is returned whether or not its text is up to date.
    _stringBuilder.append("SELECT page_contents.id, page_contents.contents, page_contents.contents_word, page_contents.language, page_contents.page_id, IFNULL(modified_date, 0) AS modified_date, page.id, page.page_number, ( CASE WHEN (select end_time from strokes where page.id=strokes.page_id order by end_time desc limit 1) > date_edit THEN (select end_time from strokes where page.id=strokes.page_id order by end_time desc limit 1) ELSE date_edit END ) AS date_modified , page.notebook_id, page.notebook_type, (SELECT name from notebook WHERE id = page.notebook_id) AS notebook_name FROM page LEFT OUTER JOIN page_contents ON page.id = page_contents.page_id WHERE page.id IN (");
    final int _inputSize = page_ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Only the closing parenthesis follows the placeholders, because there is no further WHERE
    // condition.
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binding follows the same order and null handling as in the other list-based query.
    for (Long _item : page_ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContents = CursorUtil.getColumnIndexOrThrow(_cursor, "contents");
      final int _cursorIndexOfContentsWord = CursorUtil.getColumnIndexOrThrow(_cursor, "contents_word");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "page_id");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
      final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "date_modified");
      final int _cursorIndexOfNotebookId = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_id");
      final int _cursorIndexOfNotebookType = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_type");
      final int _cursorIndexOfNotebookName = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_name");
      final List<PageContentsWithPage> _result = new ArrayList<PageContentsWithPage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PageContents _tmpPageContents;
        if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfContents) && _cursor.isNull(_cursorIndexOfContentsWord) && _cursor.isNull(_cursorIndexOfLanguage) && _cursor.isNull(_cursorIndexOfPageId) && _cursor.isNull(_cursorIndexOfModifiedDate) && _cursor.isNull(_cursorIndexOfId_1))) {
          _tmpPageContents = new PageContents();
          _tmpPageContents.id = _cursor.getInt(_cursorIndexOfId);
          _tmpPageContents.contents = _cursor.getString(_cursorIndexOfContents);
          _tmpPageContents.contents_word = _cursor.getString(_cursorIndexOfContentsWord);
          _tmpPageContents.language = _cursor.getString(_cursorIndexOfLanguage);
          _tmpPageContents.page_id = _cursor.getLong(_cursorIndexOfPageId);
          _tmpPageContents.modified_date = _cursor.getLong(_cursorIndexOfModifiedDate);
          _tmpPageContents.id = _cursor.getInt(_cursorIndexOfId_1);
        }  else  {
          _tmpPageContents = null;
        }
        final PageContentsWithPage _item = new PageContentsWithPage();
        _item.page_number = _cursor.getInt(_cursorIndexOfPageNumber);
        _item.date_modified = _cursor.getLong(_cursorIndexOfDateModified);
        _item.notebook_id = _cursor.getLong(_cursorIndexOfNotebookId);
        _item.notebook_type = _cursor.getInt(_cursorIndexOfNotebookType);
        _item.notebook_name = _cursor.getString(_cursorIndexOfNotebookName);
        _item.pageContents = _tmpPageContents;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PageContentsWithPage getTranscribePages(long page_id) {
    // Selects one page by id with the same joined columns and `date_modified` calculation, and no
    // staleness filter.
    final String _sql = "SELECT page_contents.id, page_contents.contents, page_contents.contents_word, page_contents.language, page_contents.page_id, IFNULL(modified_date, 0) AS modified_date, page.id, page.page_number, ( CASE WHEN (select end_time from strokes where page.id=strokes.page_id order by end_time desc limit 1) > date_edit THEN (select end_time from strokes where page.id=strokes.page_id order by end_time desc limit 1) ELSE date_edit END ) AS date_modified , page.notebook_id, page.notebook_type, (SELECT name from notebook WHERE id = page.notebook_id) AS notebook_name FROM page LEFT OUTER JOIN page_contents ON page.id = page_contents.page_id WHERE page.id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, page_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContents = CursorUtil.getColumnIndexOrThrow(_cursor, "contents");
      final int _cursorIndexOfContentsWord = CursorUtil.getColumnIndexOrThrow(_cursor, "contents_word");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "page_id");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
      final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "date_modified");
      final int _cursorIndexOfNotebookId = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_id");
      final int _cursorIndexOfNotebookType = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_type");
      final int _cursorIndexOfNotebookName = CursorUtil.getColumnIndexOrThrow(_cursor, "notebook_name");
      final PageContentsWithPage _result;
      // Only the first row is read. If the join yields several contents rows for the page, the
      // others are ignored, and their order is not fixed.
      if(_cursor.moveToFirst()) {
        final PageContents _tmpPageContents;
        // The same all-NULL test as in the list queries decides whether the page gets a
        // `PageContents` object.
        if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfContents) && _cursor.isNull(_cursorIndexOfContentsWord) && _cursor.isNull(_cursorIndexOfLanguage) && _cursor.isNull(_cursorIndexOfPageId) && _cursor.isNull(_cursorIndexOfModifiedDate) && _cursor.isNull(_cursorIndexOfId_1))) {
          _tmpPageContents = new PageContents();
          _tmpPageContents.id = _cursor.getInt(_cursorIndexOfId);
          _tmpPageContents.contents = _cursor.getString(_cursorIndexOfContents);
          _tmpPageContents.contents_word = _cursor.getString(_cursorIndexOfContentsWord);
          _tmpPageContents.language = _cursor.getString(_cursorIndexOfLanguage);
          _tmpPageContents.page_id = _cursor.getLong(_cursorIndexOfPageId);
          _tmpPageContents.modified_date = _cursor.getLong(_cursorIndexOfModifiedDate);
          _tmpPageContents.id = _cursor.getInt(_cursorIndexOfId_1);
        }  else  {
          _tmpPageContents = null;
        }
        _result = new PageContentsWithPage();
        _result.page_number = _cursor.getInt(_cursorIndexOfPageNumber);
        _result.date_modified = _cursor.getLong(_cursorIndexOfDateModified);
        _result.notebook_id = _cursor.getLong(_cursorIndexOfNotebookId);
        _result.notebook_type = _cursor.getInt(_cursorIndexOfNotebookType);
        _result.notebook_name = _cursor.getString(_cursorIndexOfNotebookName);
        _result.pageContents = _tmpPageContents;
      } else {
        // Null means no page with this id exists. A page with no contents row still returns an
        // object, with a null `pageContents`.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
