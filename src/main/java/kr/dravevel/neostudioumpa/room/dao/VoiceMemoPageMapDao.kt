/*
 * Room DAO for page_recoder, the links between voice memos and pages. Links are removed per page,
 * per memo or all at once, and read per memo, per page or per notebook.
 */
package kr.dravevel.neostudioumpa.room.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import kr.dravevel.neostudioumpa.room.data.VoiceMemoWithPage
import kr.dravevel.neostudioumpa.room.entity.VoiceMemoPageMap

@Dao
interface VoiceMemoPageMapDao: BaseDao<VoiceMemoPageMap> {

    @Transaction
    @Query("DELETE FROM page_recoder WHERE page_id = :page_id")
    fun unRegVoiceMemo(page_id: Long)

    /**
     * DISTINCT over all columns removes only rows that are identical in every column.
     */
    @Transaction
    @Query("SELECT DISTINCT * FROM page_recoder WHERE voice_id = :voiceMemoId")
    fun getVoiceMemoPageIds(voiceMemoId: Long): List<VoiceMemoPageMap>?

    @Transaction
    @Query("SELECT DISTINCT * FROM page_recoder WHERE page_id = :id")
    fun getVoiceMemos(id: Long): List<VoiceMemoWithPage>?

    @Transaction
    @Query("SELECT DISTINCT * FROM page_recoder " +
            "LEFT JOIN page_info ON page_recoder.page_id = page_info.id " +
            "LEFT JOIN notebook ON page_info.notebook_id = notebook.id " +
            "WHERE notebook_id = :notebookId ORDER BY page_info.page_number ASC")
    /**
     * The WHERE on notebook_id drops links whose page row is missing, so the LEFT JOINs act like
     * inner joins here; results follow page number.
     */
    fun getVoiceMemoByNoteId(notebookId : Long): List<VoiceMemoWithPage>?

    @Transaction
    @Query("SELECT DISTINCT * FROM page_recoder")
    fun getVoiceMemoAll(): List<VoiceMemoPageMap>

    @Transaction
    @Query("DELETE FROM page_recoder")
    fun deleteAll()

    @Transaction
    @Query("DELETE FROM page_recoder WHERE voice_id = :voice_id")
    fun unRegVoiceMemoByVoiceId(voice_id: Long)
}
