/*
 * Room DAO for the tag table and its page links in pagetagmap. @Transaction reads return tags
 * together with their related pages. Several queries join pagetagmap to count tags or order them
 * by use.
 */
package kr.dravevel.neostudioumpa.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import kr.dravevel.neostudioumpa.room.data.PageIdWithTagTitle
import kr.dravevel.neostudioumpa.room.data.TagWithPage
import kr.dravevel.neostudioumpa.room.data.TagWithPageCount
import kr.dravevel.neostudioumpa.room.data.TagWithPages
import kr.dravevel.neostudioumpa.room.entity.Tag

@Dao
interface TagDao : BaseDao<Tag> {
    @Transaction
    @Query("SELECT * FROM tag ORDER BY tag_id ASC")
    fun getAllTagWithPages(): LiveData<List<TagWithPages>>

    @Transaction
    @Query("SELECT * FROM tag ORDER BY tag_id ASC")
    fun getAllTagWithPagesNonLiveData(): List<TagWithPages>

    /**
     * Rows fall into two CASE buckets, 0 before 1, and each bucket is then sorted by tag_id
     * ascending.
     */
    @Transaction
    @Query("SELECT * FROM tag ORDER BY CASE When tag.tag_id=(SELECT COUNT(page_id) FROM pagetagmap WHERE page_id =:pageId AND tag_id = tag.tag_id) THEN 0 ELSE 1 END, tag.tag_id ASC")
    fun getAllTagWithPagesOrderByUsingPageId(pageId: Long): LiveData<List<TagWithPages>>

    /**
     * The caller supplies the LIKE wildcards, and matching is case-insensitive for ASCII.
     */
    @Transaction
    @Query("SELECT * FROM tag WHERE tag LIKE :searchWord ORDER BY tag_id ASC")
    fun getSearchTagWithPages(searchWord: String): List<TagWithPages>

    @Transaction
    @Query("SELECT * FROM tag WHERE tag LIKE :searchWord ORDER BY CASE WHEN tag.tag_id=(SELECT COUNT(page_id) FROM pagetagmap WHERE page_id =:pageId AND tag_id = tag.tag_id) THEN 0 ELSE 1 END, tag.tag_id ASC")
    fun getSearchTagWithPagesOrderByUsingPageId(searchWord: String, pageId: Long): List<TagWithPages>

    /**
     * Reads the link rows of one tag, not tag rows, mapped into TagWithPage.
     */
    @Transaction
    @Query("SELECT * FROM pagetagmap WHERE tag_id =:id")
    fun getTagWithPagesNonLiveData(id: Long): List<TagWithPage>

    /**
     * Selects links to tags whose text matches the pattern. Grouping makes each page yield one
     * link row even when several matching tags point at it.
     */
    @Transaction
    @Query("SELECT pagetagmap.* FROM pagetagmap INNER JOIN tag ON pagetagmap.tag_id = tag.tag_id WHERE tag.tag LIKE :title GROUP BY pagetagmap.page_id")
    fun getTagsByTitle(title: String): LiveData<List<TagWithPage>>

    @Transaction
    @Query("UPDATE tag SET tag =:tag WHERE tag_id =:tagId")
    fun updateTagName(tagId: Long, tag: String)

    /**
     * Exact comparison with =, unlike the LIKE searches above.
     */
    @Transaction
    @Query("SELECT * FROM tag WHERE tag =:title")
    fun getTag(title: String): Tag?

    @Transaction
    @Query("SELECT * FROM tag WHERE server_uuid = :server_uuid")
    fun getTagByServerUUid(server_uuid: String?): Tag?

    @Query("DELETE FROM tag WHERE tag_id = :tagId")
    fun delete(tagId: Long)

    @Query("DELETE FROM tag")
    fun deleteAll()

    @Query("SELECT * FROM tag")
    fun getAllTagNonLiveData(): List<Tag>

    /**
     * Selects only tag and modified_date, newest first, for the page passed as noteId.
     */
    @Query("SELECT tag, modified_date FROM tag " +
            "INNER JOIN pagetagmap ON pagetagmap.tag_id = tag.tag_id " +
            "WHERE pagetagmap.page_id = :noteId " +
            "ORDER BY modified_date DESC")
    fun getTagWithPageByNoteId(noteId: Long): List<PageIdWithTagTitle>

    /**
     * The inner join leaves out tags with no links. page_count is each tag's number of link rows,
     * and tags are ranked by their latest link time, so a limit of 3 returns at most the three
     * tags linked most recently.
     */
    @Query("SELECT tag.*, COUNT(pagetagmap.page_id) AS page_count FROM tag " +
            "INNER JOIN pagetagmap ON pagetagmap.tag_id = tag.tag_id " +
            "GROUP BY tag.tag_id ORDER BY MAX(pagetagmap.create_time) DESC LIMIT :limit_count")
    fun getRecentUsedTags(limit_count: Int): LiveData<List<TagWithPageCount>>

}
