/*
 * Room DAO for transcribe_word rows, which are read and cleared per page; getPageWords lists a
 * page's words by start descending, latest first.
 */
package kr.dravevel.neostudioumpa.room.dao

import androidx.room.Dao
import androidx.room.Query
import kr.dravevel.neostudioumpa.room.entity.TranscribeWord

@Dao
interface TranscribeWordDao: BaseDao<TranscribeWord> {

    @Query("SELECT * FROM transcribe_word " +
            "WHERE page_id = :pageId " +
            "ORDER BY start DESC")
    fun getPageWords(pageId: Long): List<TranscribeWord>

    @Query("DELETE FROM transcribe_word WHERE page_id = :pageId")
    fun deletePageWord(pageId: Long)

}
