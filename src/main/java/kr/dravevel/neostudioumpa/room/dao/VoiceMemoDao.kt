/*
 * Room DAO for recoder, the voice memo table, and its page links in page_recoder. A memo is found
 * by id, server_uuid, file path or name. Page-scoped reads go through page_recoder, either as a
 * subquery or as a join.
 */
package kr.dravevel.neostudioumpa.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import kr.dravevel.neostudioumpa.room.data.VoiceMemoWithPageCount
import kr.dravevel.neostudioumpa.room.entity.VoiceMemo

@Dao
interface VoiceMemoDao : BaseDao<VoiceMemo> {

    @Transaction
    @Query("SELECT * FROM recoder")
    fun getAllVoiceMemoWithPageCountLiveData(): LiveData<List<VoiceMemoWithPageCount>>

    @Transaction
    @Query("SELECT * FROM recoder")
    fun getAllRecord(): List<VoiceMemo>

    /**
     * The IN subquery lists each memo once even when it is linked to the page twice, newest first.
     */
    @Transaction
    @Query(
        "SELECT * " +
                "FROM recoder " +
                "WHERE id IN (SELECT voice_id FROM page_recoder WHERE page_id =:pageId) ORDER BY create_time DESC"
    )
    fun getVoiceMemoListLiveData(pageId: Long): LiveData<List<VoiceMemo>>

    @Transaction
    @Query("SELECT * FROM recoder ORDER BY create_time DESC")
    fun getVoiceMemoListLiveData(): LiveData<List<VoiceMemo>>

    /**
     * Counts join rows, so a memo linked to the page twice counts twice.
     */
    @Transaction
    @Query("SELECT COUNT(*) FROM recoder INNER JOIN page_recoder ON recoder.id = page_recoder.voice_id WHERE page_recoder.page_id =:pageId")
    fun getVoiceMemoListCountLiveData(pageId: Long): LiveData<Int>

    @Transaction
    @Query("SELECT * FROM recoder INNER JOIN page_recoder ON recoder.id = page_recoder.voice_id WHERE page_recoder.page_id =:pageId")
    fun getVoiceMemoWithPageCountListLiveData(pageId: Long): LiveData<List<VoiceMemoWithPageCount>>

    @Transaction
    @Query("SELECT * FROM recoder WHERE id =:voiceMemoId")
    fun getVoiceMemo(voiceMemoId: Long): VoiceMemo?

    @Transaction
    @Query("DELETE FROM recoder WHERE id =:voiceMemoId")
    fun deleteVoiceMemo(voiceMemoId: Long)

    /**
     * Exact name match, unlike the LIKE count at the end.
     */
    @Transaction
    @Query("Select * from recoder where name=:name")
    fun getPageVoiceMemos(name: String): List<VoiceMemo>

    @Transaction
    @Query("UPDATE recoder SET name=:name WHERE id=:voiceMemoId")
    fun updateRecordName(voiceMemoId: Long, name: String?)

    @Query("DELETE FROM recoder")
    fun deleteAll()

    /**
     * IS compares like = for a non-null argument but would also match NULL.
     */
    @Query("SELECT * FROM recoder WHERE server_uuid IS :server_uuid")
    fun getVoiceMemo(server_uuid: String): VoiceMemo?

    @Transaction
    @Query("SELECT * FROM recoder WHERE path =:path")
    fun getVoiceMemoByPath(path: String?): VoiceMemo?

    @Transaction
    @Query("Select * from recoder where id in (:ids)")
    fun getVoiceMemos(ids: List<Long>): List<VoiceMemo>

    /**
     * Counts memos whose name matches a LIKE pattern. For example, 'Rec%' matches 'Rec', 'Rec 1'
     * and 'Rec 2', returning 3.
     */
    @Transaction
    @Query("Select COUNT (*) from recoder where name LIKE :name")
    fun getVoiceMemoNameWithNumbering(name: String) : Int
}
