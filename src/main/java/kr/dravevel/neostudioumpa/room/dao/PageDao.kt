/*
 * Room DAO for page_info, declared as an abstract class whose queries are all abstract. Most reads
 * come in pairs: a LiveData form that Room refreshes when the tables it reads change, and a
 * NonLiveData form that blocks and must run off the main thread. Many lists and counts share the
 * filter show_status = 1. @Transaction on the PageWithStrokes reads lets Room load each page and
 * its stroke rows in one transaction.
 */
package kr.dravevel.neostudioumpa.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import kr.dravevel.neostudioumpa.room.data.PageWithStrokes
import kr.dravevel.neostudioumpa.room.entity.Page

@Dao
abstract class PageDao : BaseDao<Page> {

    @Transaction
    @Query("SELECT * FROM page_info")
    abstract fun getAllPages(): LiveData<List<PageWithStrokes>>

    @Transaction
    @Query("SELECT * FROM page_info")
    abstract fun getAllPagesNonLiveData(): List<PageWithStrokes>

    @Transaction
    @Query("SELECT * FROM page_info WHERE notebook_id = :notebookId")
    abstract fun getAllPages(notebookId: Long): LiveData<List<PageWithStrokes>>

    @Transaction
    @Query("SELECT * FROM page_info WHERE notebook_id = :notebookId")
    abstract fun getAllPagesNonLiveData(notebookId: Long): List<PageWithStrokes>

    @Transaction
    @Query("SELECT * FROM page_info WHERE notebook_id = :notebookId order by page_number asc")
    abstract fun getAllPagesOrderByPageNum(notebookId: Long): LiveData<List<PageWithStrokes>>

    /**
     * Uses the same query as getAllPagesExceptEmptyPageNonLiveData below, so the two return the
     * same rows.
     */
    @Transaction
    @Query("SELECT * FROM page_info WHERE notebook_id = :notebookId and show_status= 1")
    abstract fun getAllPagesWithShowStatusNonLiveData(notebookId: Long): List<PageWithStrokes>

    @Transaction
    @Query("SELECT * FROM page_info where show_status = 1")
    abstract fun getAllShowingPagesNonLiveData(): List<PageWithStrokes>

    @Transaction
    @Query("SELECT * FROM page_info WHERE notebook_id = :notebookId and show_status= 1")
    abstract fun getAllPagesExceptEmptyPage(notebookId: Long): LiveData<List<PageWithStrokes>>

    @Transaction
    @Query("SELECT * FROM page_info WHERE notebook_id = :notebookId and show_status= 1")
    abstract fun getAllPagesExceptEmptyPageNonLiveData(notebookId: Long): List<PageWithStrokes>

    @Transaction
    @Query("SELECT * FROM page_info WHERE notebook_id = :notebookId and show_status= 1 order by page_number asc")
    abstract fun getAllPagesExceptEmptyPageOrderbyPageNumber(notebookId: Long): LiveData<List<PageWithStrokes>>

    @Transaction
    @Query("SELECT * FROM page_info WHERE notebook_id = :notebookId and show_status= 1 order by page_number asc")
    abstract fun getAllPagesExceptEmptyPageOrderbyPageNumberNonLiveData(notebookId: Long): List<PageWithStrokes>

    /**
     * A page matches when it was created or modified strictly inside (min_time, max_time) and owns
     * at least one stroke that starts inside the window, ends inside it, or spans all of it. With
     * min 100 and max 200, a stroke from 50 to 150 ends inside and counts, and one from 50 to 250
     * spans and counts. One from 50 to 200 fails all three tests because every bound is strict.
     */
    @Transaction
    @Query("select * from page_info where notebook_id = :notebookId and ((:min_time<modified_date and modified_date<:max_time) or (:min_time<created_date and created_date<:max_time)) and id in (select page_id from stroke_info where  ((:min_time<point_min_time and point_min_time<:max_time) or (:min_time<point_max_time and point_max_time<:max_time) or (point_min_time<=:min_time and :max_time<point_max_time)))")
    abstract fun getPagesIncludeStrokesByTime(notebookId: Long, min_time: Long, max_time: Long): List<Page>

    /**
     * Same SQL as getPagesIncludeStrokesByTime, returned as LiveData.
     */
    @Transaction
    @Query("select * from page_info where notebook_id = :notebookId and ((:min_time<modified_date and modified_date<:max_time) or (:min_time<created_date and created_date<:max_time)) and id in (select page_id from stroke_info where  ((:min_time<point_min_time and point_min_time<:max_time) or (:min_time<point_max_time and point_max_time<:max_time) or (point_min_time<=:min_time and :max_time<point_max_time)))")
    abstract fun getPagesLiveDataIncludeStrokesByTime(
        notebookId: Long,
        min_time: Long,
        max_time: Long
    ): LiveData<List<Page>>


    /**
     * IN with one bound Int acts as equality on show_status.
     */
    @Transaction
    @Query("SELECT * FROM page_info WHERE notebook_id=:notebookId AND show_status IN (:show_status)")
    abstract fun getPageList(notebookId: Long, show_status: Int): List<Page>

    /**
     * Fixed to show_status = 1, the same as calling the overload above with 1.
     */
    @Transaction
    @Query("SELECT * FROM page_info WHERE notebook_id=:notebookId AND show_status = 1")
    abstract fun getPageList(notebookId: Long): List<Page>

    @Transaction
    @Query("SELECT * FROM page_info WHERE show_status = 1")
    abstract fun getAllPagesExceptEmptyPage(): LiveData<List<PageWithStrokes>>

    /**
     * Loads pages by id with their strokes; with no ORDER BY, the result does not follow the order
     * of pageList.
     */
    @Transaction
    @Query("SELECT * FROM page_info WHERE id IN (:pageList)")
    abstract fun getPageListInCustom(pageList: List<Long>): List<PageWithStrokes>

    @Transaction
    @Query("SELECT * FROM page_info WHERE id IN (:pageList)")
    abstract fun getPageListInCustomLiveData(pageList: List<Long>): LiveData<List<Page>>

    @Transaction
    @Query("SELECT * FROM page_info WHERE notebook_id = :notebookId AND show_status = 1 ORDER BY page_number ASC")
    abstract fun getPageListInNotebook(notebookId: Long): LiveData<List<PageWithStrokes>>

    @Transaction
    @Query("SELECT * FROM page_info WHERE notebook_id = :notebookId")
    abstract fun getPages(notebookId: Long): LiveData<List<Page>>

    @Transaction
    @Query("SELECT * FROM page_info WHERE id IN (:ids)")
    abstract fun getPages(ids: List<Long>): List<Page>

    /**
     * Returns null when no page has this id.
     */
    @Transaction
    @Query("SELECT * FROM page_info WHERE id = :pageId")
    abstract fun getPage(pageId: Long): Page?

    @Transaction
    @Query("SELECT * FROM page_info WHERE notebook_id = :bookId AND page_number IN (:pageNums)")
    abstract fun getPages(bookId: Long, vararg  pageNums: Int): Array<Page>

    /**
     * Looks up one page by its number inside a notebook; Room returns the first row if that pair
     * matches more than one page.
     */
    @Transaction
    @Query("SELECT * FROM page_info WHERE notebook_id = :bookId AND page_number = :pageNum")
    abstract fun getPage(bookId: Long, pageNum: Int): Page?

    @Transaction
    @Query("SELECT * FROM page_info WHERE server_uuid = :server_uuid")
    abstract fun getPage(server_uuid: String): Page?

    @Transaction
    @Query("SELECT * FROM page_info WHERE id = :pageId")
    abstract fun getPageLiveData(pageId: Long): LiveData<PageWithStrokes>

    /**
     * Counts only the notebook's pages with show_status = 1, matching the lists that use the same
     * filter.
     */
    @Transaction
    @Query("SELECT COUNT(*) FROM page_info WHERE notebook_id = :notebookId AND show_status = 1")
    abstract fun getPageCount(notebookId: Long): Int

    @Transaction
    @Query("SELECT * FROM page_info WHERE id = :pageId")
    abstract fun getPageWithStrokes(pageId: Long): PageWithStrokes?

    @Transaction
    @Query("SELECT * FROM page_info WHERE id IN (:ids)")
    abstract fun getPagesWithStrokes(ids: List<Long>): List<PageWithStrokes>

    /**
     * BETWEEN includes both ends, and the test is on last_edit_time, not the modified_date used
     * elsewhere.
     */
    @Transaction
    @Query("SELECT * FROM page_info WHERE last_edit_time BETWEEN :start_time AND :end_time")
    abstract fun getPagesInRange(start_time: Long, end_time: Long): List<PageWithStrokes>

    /**
     * Not filtered by show_status, unlike getPageListInNotebook.
     */
    @Query("SELECT * FROM page_info WHERE notebook_id = :notebookId ORDER BY page_number ASC")
    abstract fun getPagesOrderPageNo(notebookId: Long): LiveData<List<Page>?>


    @Query("SELECT * FROM page_info WHERE notebook_id = :notebookId ORDER BY alias ASC")
    abstract fun getPagesOrderAlias(notebookId: Long): LiveData<List<Page>?>

    /**
     * Returns the notebook's newest page by modified_date among rows with show_status = 1, or null
     * when there is none.
     */
    @Transaction
    @Query("SELECT * FROM page_info WHERE notebook_id = :notebookId AND show_status = 1 ORDER BY modified_date DESC LIMIT 1")
    abstract fun getPageLastModifiedTime(notebookId: Long): PageWithStrokes?

    @Transaction
    @Query("SELECT * FROM page_info WHERE notebook_id = :notebookId ORDER BY modified_date DESC")
    abstract fun getPagesSortByModifiedTime(notebookId: Long): List<PageWithStrokes>

    /**
     * Writes last_edit_time, the column getPagesInRange filters on; modified_date is left as it
     * is.
     */
    @Transaction
    @Query("UPDATE page_info SET last_edit_time =:editDate WHERE id = :pageId")
    abstract fun updatePageEditDate(pageId: Long, editDate: Long)

    @Transaction
    @Query("UPDATE page_info SET favorite =:isFavorite WHERE id = :pageId")
    abstract fun updatePageFavorite(pageId: Long, isFavorite: Boolean)

    @Transaction
    @Query("SELECT * FROM page_info WHERE favorite = 1")
    abstract fun getFavoritePages(): LiveData<List<PageWithStrokes>>

    /**
     * Counts the rows that getFavoritePages emits, but once instead of observing them.
     */
    @Transaction
    @Query("SELECT COUNT(id) FROM page_info WHERE favorite = 1")
    abstract fun getFavoritePageCount() : Int

    /**
     * Returns one result per matching map row, so a page is listed as many times as it has rows
     * for this tag.
     */
    @Transaction
    @Query("SELECT * FROM page_info INNER JOIN pagetagmap ON page_info.id = pagetagmap.page_id WHERE pagetagmap.tag_id = :tag_id")
    abstract fun getTagPageList(tag_id: Long): LiveData<List<PageWithStrokes>>

    @Query("SELECT modified_date FROM page_info WHERE id =:pageId")
    abstract fun getLastModifiedDate(pageId: Long): Long

    /**
     * LIKE is case-insensitive for ASCII, and the caller adds any % wildcards. The GLOB variant
     * below is case-sensitive and uses * and ? instead.
     */
    @Transaction
    @Query("SELECT * FROM page_info WHERE alias LIKE :pageName AND notebook_id = :notebookId")
    abstract fun getPageFromName(notebookId: Long, pageName: String): List<Page>

    @Transaction
    @Query("SELECT * FROM page_info WHERE alias GLOB :pageName AND notebook_id = :notebookId")
    abstract fun getPageFromNameCaseSensitive(notebookId: Long, pageName: String): List<Page>

    /**
     * Unlike getPageFromName, this counts matching aliases across every notebook.
     */
    @Query("SELECT count(*) FROM page_info WHERE alias LIKE :name")
    abstract fun getPageNameWithNumbering(name: String): Int

    /**
     * Deletes the notebook's page rows from page_info, not rows of stroke_info.
     */
    @Query("DELETE FROM page_info WHERE notebook_id = :bookId")
    abstract fun deleteStrokeInPage(bookId: Long)

    @Query("DELETE FROM page_info")
    abstract fun deleteAll()

    /**
     * details is matched with LIKE, so a substring search needs the keyword wrapped in %, for
     * example '%memo%'.
     */
    @Transaction
    @Query("SELECT * FROM page_info WHERE details like :keyword AND show_status = 1")
    abstract fun getPagesByContents(keyword: String): LiveData<List<PageWithStrokes>>

    @Transaction
    @Query("SELECT * FROM page_info WHERE alias LIKE :alias AND show_status = 1")
    abstract fun getPagesByAlias(alias: String): LiveData<List<PageWithStrokes>>

    /**
     * Includes pages of any show_status, sorted by alias.
     */
    @Transaction
    @Query("Select * from page_info where notebook_id = :notebookId order by alias asc")
    abstract fun getAllDigitalPagesOrderByAlias(notebookId: Long) : LiveData<List<PageWithStrokes>>

    @Transaction
    @Query("DELETE From page_info WHERE id = :pageId")
    abstract fun deletePage(pageId: Long)

    @Transaction
    @Query("SELECT * FROM page_info WHERE server_uuid IN (:uuids)")
    abstract fun getPagesByServerUuid(uuids: List<String>): List<Page>

    /**
     * Counts rows with show_status = 1 over all notebooks.
     */
    @Query("SELECT count(id) FROM page_info WHERE show_status = 1")
    abstract fun getAllPagesExceptEmptyPageCount() : Int

}
