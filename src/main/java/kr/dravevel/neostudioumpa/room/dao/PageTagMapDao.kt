/*
 * Room DAO for pagetagmap, the link rows between pages and tags. Links can be removed by page, by
 * tag or by the pair. Tags are read back through a join with the tag table.
 */
package kr.dravevel.neostudioumpa.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import kr.dravevel.neostudioumpa.room.entity.PageTagMap
import kr.dravevel.neostudioumpa.room.entity.Tag

@Dao
interface PageTagMapDao : BaseDao<PageTagMap> {
    @Query("DELETE FROM pagetagmap WHERE page_id = :pageId")
    fun unRegTag(pageId: Long)

    /**
     * Removes one page-tag link; the overload above drops all of the page's links.
     */
    @Query("DELETE FROM pagetagmap WHERE page_id = :pageId AND tag_id = :tagId")
    fun unRegTag(pageId: Long, tagId: Long)

    @Query("SELECT * FROM pagetagmap WHERE page_id = :pageId")
    fun getTagMaps(pageId: Long): List<PageTagMap>

    /**
     * A result above zero means the pair is already linked.
     */
    @Query("SELECT COUNT(*) FROM pagetagmap WHERE page_id = :pageId AND tag_id = :tagId")
    fun getTagCount(pageId: Long, tagId: Long): Int

    @Query("SELECT COUNT(*) FROM pagetagmap WHERE page_id = :pageId")
    fun getTagCount(pageId: Long): LiveData<Int>

    @Query("DELETE FROM pagetagmap WHERE tag_id = :tagId")
    fun unRegTagByTagId(tagId: Long)

    /**
     * Returns the page's tags, most recently linked first by the map row's create_time.
     */
    @Query("SELECT tag.* FROM tag " +
            "INNER JOIN pagetagmap ON pagetagmap.tag_id = tag.tag_id " +
            "WHERE pagetagmap.page_id = :pageId " +
            "ORDER BY pagetagmap.create_time DESC")
    fun getTags(pageId: Long): LiveData<List<Tag>>

}
