/*
 * Room DAO for stroke_info, where each stroke belongs to a page through page_id and records its
 * first and last point times. Strokes are read by id, by page, by time window, or through the
 * pages linked to a voice memo. They can also be moved between pages or deleted.
 */
package kr.dravevel.neostudioumpa.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kr.dravevel.neostudioumpa.room.data.StrokesWithPage
import kr.dravevel.neostudioumpa.room.entity.Strokes

@Dao
interface StrokeDao : BaseDao<Strokes> {

    /**
     * List overload beside the inherited vararg insert; with ABORT, a constraint clash throws.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insert(strokes: List<Strokes>): LongArray

    @Query("SELECT * FROM stroke_info WHERE id = :id")
    fun getStroke(id: Long): Strokes?

    @Query("SELECT * FROM stroke_info WHERE server_uuid = :server_uuid")
    fun getStroke(server_uuid: String?): Strokes?

    @Transaction
    @Query("SELECT * FROM stroke_info INNER JOIN page_info ON stroke_info.page_id = page_info.id WHERE stroke_info.page_id = :page_id")
    fun getPageStrokes(page_id: Long): List<StrokesWithPage>

    /**
     * Reassigns page_id only; the strokes keep their ids and times.
     */
    @Query("UPDATE stroke_info SET page_id = :targetPageId WHERE id IN (:strokeIds)")
    fun moveStrokes(targetPageId: Long, vararg strokeIds: Long)

    @Transaction
    @Query("SELECT * FROM stroke_info WHERE id IN (:strokeIds)")
    fun getStrokes(vararg strokeIds: Long): List<Strokes>

    /**
     * The sort key comes from StrokeDaoQuery.STROKE_ORDER, joined into the SQL at compile time.
     */
    @Transaction
    @Query("SELECT * FROM stroke_info WHERE page_id = :pageId ORDER BY "+ StrokeDaoQuery.STROKE_ORDER + " ASC")
    fun getStrokes(pageId: Long): List<Strokes>

    // Strokes on the pages linked to the voice memo, drawn within the given time span
    @Query("SELECT * FROM stroke_info WHERE page_id IN (SELECT page_id FROM page_recoder WHERE voice_id = :voiceMemoId) " +
            "AND point_min_time BETWEEN :startTime AND :endTime ORDER BY point_min_time ASC")
    /**
     * Only point_min_time is tested, and BETWEEN is inclusive. With a span of 1000 to 2000, a
     * stroke starting at 900 and ending at 1500 is left out.
     */
    fun getStrokesForAudioReplay(voiceMemoId: Long, startTime: Long, endTime: Long): List<Strokes>

    @Query("SELECT * FROM stroke_info WHERE page_id = :pageId ORDER BY point_min_time ASC")
    fun getStrokesOrderbyTime(pageId: Long): List<Strokes>

    /**
     * Purges every stroke flagged user_erased = 1, across all pages.
     */
    @Query("DELETE FROM stroke_info WHERE user_erased = 1")
    fun cleanDeleteStrokes()

    @Query("DELETE FROM stroke_info WHERE id = :strokeId")
    fun deleteStroke(strokeId: Long)

    /**
     * Same inclusive start-time test as getStrokesForAudioReplay, but on one page and without
     * ordering.
     */
    @Query("SELECT * FROM stroke_info WHERE page_id = :pageId AND point_min_time BETWEEN :min_time AND :max_time")
    fun getStrokes(pageId: Long, min_time: Long, max_time: Long): List<Strokes>

    @Query("SELECT * FROM stroke_info")
    fun getAllStrokes(): List<Strokes>

    @Query("DELETE FROM stroke_info WHERE page_id = :pageId")
    fun deleteStrokeInPage(pageId: Long)

    @Query("SELECT COUNT(*) FROM stroke_info WHERE page_id = :pageId")
    fun getStrokeCount(pageId: Long): Int

    @Query("DELETE FROM stroke_info")
    fun deleteAll()
}
