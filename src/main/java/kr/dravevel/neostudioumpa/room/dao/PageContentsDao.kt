/*
 * Room DAO for page_contents, the per-page transcription state. Its reads join page_info so each
 * result can carry its page, and they split rows by transcribe_yn into pending and done.
 */
package kr.dravevel.neostudioumpa.room.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import kr.dravevel.neostudioumpa.room.data.PageContentsWithPage
import kr.dravevel.neostudioumpa.room.entity.PageContents

@Dao
interface PageContentsDao: BaseDao<PageContents> {

    @Query("DELETE FROM page_contents WHERE page_id = :page_id")
    fun deletePageContent(page_id: Long)

    @Transaction
    @Query("SELECT * FROM page_contents " +
            "INNER JOIN page_info on page_info.id = page_contents.page_id " +
            "WHERE page_contents.page_id IN (:pageIds) AND transcribe_yn IS FALSE " +
            "ORDER BY create_time")
    /**
     * Returns pending rows for the given pages in creation order. IS FALSE does not match NULL, so
     * a row with a NULL transcribe_yn appears neither here nor in getTranscribePages.
     */
    fun getNeedToTranscribePages(pageIds: List<Long>): List<PageContentsWithPage>

    @Transaction
    @Query("SELECT * FROM page_contents INNER JOIN page_info on page_info.id = page_contents.page_id " +
            "WHERE page_contents.page_id IN (:pageIds) AND transcribe_yn IS TRUE")
    fun getTranscribePages(pageIds: List<Long>): List<PageContentsWithPage>

    @Transaction
    @Query("SELECT * FROM page_contents INNER JOIN page_info on page_info.id = page_contents.page_id " +
            "WHERE page_contents.page_id = :pageId")
    fun getTranscribePages(pageId: Long): PageContentsWithPage?

    @Transaction
    @Query("SELECT * FROM page_contents INNER JOIN page_info on page_info.id = page_contents.page_id " +
            "WHERE page_contents.page_id = :pageId")
    /**
     * Uses the same join as the overload above but maps onto the bare entity; the result is null
     * when the page has no contents row.
     */
    fun getPageContents(pageId: Long): PageContents?

    @Transaction
    @Query("SELECT * FROM page_contents " +
            "INNER JOIN page_info on page_info.id = page_contents.page_id " +
            "WHERE page_info.notebook_id = :bookId AND page_contents.transcribe_yn IS FALSE " +
            "ORDER BY page_info.page_number ASC")
    /**
     * Per-notebook variant of the pending list, ordered by page number instead of create_time.
     */
    fun getNeedToTranscribePages(bookId: Long): List<PageContentsWithPage>

}
