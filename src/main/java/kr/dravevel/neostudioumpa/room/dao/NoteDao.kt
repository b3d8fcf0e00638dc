/*
 * Room DAO for the notebook table, adding queries on top of the inherited insert, update and
 * delete. Reads come in two styles. Plain calls block and must run off the main thread, while
 * LiveData calls are re-run by Room whenever the tables they read change. Reads returning
 * NoteBookWithPages carry @Transaction, so a notebook and its related page rows load in one
 * transaction. Books are split by note_type (0 or 1) and are found by local id or by server_uuid.
 */
package kr.dravevel.neostudioumpa.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import kr.dravevel.neostudioumpa.room.data.NoteBookWithPages
import kr.dravevel.neostudioumpa.room.entity.NoteBook

@Dao
interface NoteDao : BaseDao<NoteBook> {

    /**
     * Changes only the two code columns of one row; every other field, modified_date included,
     * stays as it is.
     */
    @Transaction
    @Query("UPDATE notebook SET section_code=:section, owner_code=:owner WHERE id=:id")
    fun updateSectionAndOwner(id: Long, section: Int, owner: Int)

    @Transaction
    @Query("SELECT * FROM notebook")
    fun getNotebookAll(): List<NoteBookWithPages>?

    @Transaction
    @Query("SELECT  COUNT(*) FROM notebook")
    fun getAllNoteBooksCount(): Int

    @Transaction
    @Query("SELECT  COUNT(*) FROM notebook WHERE note_type=1")
    fun getDigitalNotebookCount(): Int

    /**
     * Counts type-0 books whose lang equals the argument exactly.
     */
    @Transaction
    @Query("SELECT  COUNT(*) FROM notebook WHERE note_type=0 AND lang=:lang")
    fun getNotebookCountByLang(lang: String): Int

    @Transaction
    @Query("SELECT * FROM notebook")
    fun getAllNoteBooks(): LiveData<List<NoteBookWithPages>>

    /**
     * Keeps type-0 books with a positive book_code, sorted by that code ascending.
     */
    @Transaction
    @Query("SELECT * FROM notebook where note_type=0 and book_code > 0 order by book_code asc ")
    fun getDigitalNewNoteBooks(): LiveData<List<NoteBookWithPages>>


    @Query("DELETE FROM notebook")
    fun deleteAll()

    @Query("SELECT * FROM notebook WHERE  id=:id")
    fun getNoteBookLiveData(id: Long): LiveData<NoteBook>

    @Query("SELECT * FROM notebook WHERE  id=:id")
    fun getNoteBook(id: Long): NoteBook?

    @Query("SELECT * FROM notebook WHERE server_uuid=:server_uuid")
    fun getNoteBook(server_uuid: String): NoteBook?

    @Transaction
    @Query("SELECT * FROM notebook WHERE  id=:id")
    fun getNoteBookWithPages(id: Long): NoteBookWithPages?

    @Transaction
    @Query("SELECT * FROM notebook WHERE  server_uuid=:server_uuid")
    fun getNoteBookWithPages(server_uuid: String): NoteBookWithPages?

    @Query("SELECT * FROM notebook WHERE  note_type=:noteType")
    fun getNoteBookByNoteType(noteType: Int): List<NoteBook>

    /**
     * This name change also stamps modified_date; updateOnlyBookName below leaves the date
     * untouched.
     */
    @Query("UPDATE notebook SET name=:name,modified_date=:modified_date WHERE id=:bookId")
    fun updateBookName(bookId: Long, name: String?,modified_date: Long)

    @Query("UPDATE notebook SET modified_date=:modified_date,book_cover=:coverPath WHERE id=:bookId")
    fun updateBookCover(bookId: Long, coverPath: String,modified_date: Long)

    @Query("UPDATE notebook SET name=:name WHERE id=:bookId")
    fun updateOnlyBookName(bookId: Long, name: String?)

    @Query("UPDATE notebook SET modified_date=:modified_date WHERE id=:bookId")
    fun updateBookModifiedDate(bookId: Long, modified_date: Long)

    @Query("UPDATE notebook SET hwr_lang=:lang WHERE id=:id")
    fun updateBookHwrLanguage(id: Long, lang: String)

    @Query("UPDATE notebook SET is_active=:isActive WHERE id=:bookId")
    fun updateBookActive(bookId: Long, isActive: Boolean)

    /**
     * IN with a single bound value acts as equality, so this clears the active flag on every book
     * of one type.
     */
    @Query("UPDATE notebook SET is_active=0  WHERE note_type IN(:bookType)")
    fun updateBookDeActive(bookType: Int)

    /**
     * If several rows of the type are flagged active, Room returns only the first row; it returns
     * null when none is flagged.
     */
    @Query("SELECT * FROM notebook WHERE is_active = 1 AND note_type IN (:noteType)")
    fun getActiveNotebook(noteType: Int): NoteBook?

    @Query("DELETE FROM notebook WHERE id = :id")
    fun deleteNote(id: Long): Int

    @Transaction
    @Query("SELECT * FROM notebook WHERE note_type = :notebookType")
    fun getNotebookFromType(notebookType: Long): LiveData<List<NoteBookWithPages>>

    @Transaction
    @Query("SELECT * FROM notebook WHERE note_type = :notebookType AND id != :exceptNoteId")
    fun getNoteBooksFromTypeExceptNoteBook(notebookType: Long, exceptNoteId: Long): LiveData<List<NoteBookWithPages>>

    @Query("SELECT modified_date FROM notebook WHERE id = :bookId")
    fun getLastModifiedDate(bookId: Long): Long

    /**
     * LIKE is case-insensitive for ASCII letters, and the caller supplies any % or _ wildcards, so
     * a name containing them is matched as a pattern.
     */
    @Query("SELECT * FROM notebook WHERE name LIKE :notebookName")
    fun getNotebookFromName(notebookName:String): List<NoteBook>

    /**
     * GLOB compares case-sensitively and uses * and ? as wildcards instead.
     */
    @Query("SELECT * FROM notebook WHERE name GLOB :notebookName")
    fun getNotebookFromNameCaseSensitive(notebookName: String): List<NoteBook>

    /**
     * Counts type-1 books matching the pattern. For example, 'Memo%' matches 'Memo', 'Memo 1' and
     * 'Memo 2', giving 3.
     */
    @Query("SELECT count(*)  FROM notebook WHERE name LIKE :name AND note_type = 1")
    fun getNotebookNameWithNumbering(name: String) : Int
}
