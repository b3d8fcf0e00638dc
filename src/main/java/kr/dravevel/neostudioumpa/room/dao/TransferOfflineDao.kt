/*
 * Room DAO over two tables. recoder_transfer_offline is read as history entries, and each row of
 * recoder_transfer_offline_data points back to an entry through h_id. A data row is found by the
 * triple of history id, pen address and note id.
 */
package kr.dravevel.neostudioumpa.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import kr.dravevel.neostudioumpa.room.data.TransferOfflineWithHistory
import kr.dravevel.neostudioumpa.room.entity.TransferOffline

@Dao
interface TransferOfflineDao: BaseDao<TransferOffline> {

    /**
     * Writes start and end on one row of the data table.
     */
    @Transaction
    @Query("Update recoder_transfer_offline_data set start=:min, end =:max where id=:id")
    fun updateTime(id: Long, min: Long, max: Long)

    /**
     * Inner join, so the result is null unless a data row matches all three values and its h_id
     * has a history row.
     */
    @Transaction
    @Query("select * from recoder_transfer_offline " +
            "inner join recoder_transfer_offline_data " +
            "on recoder_transfer_offline.id = recoder_transfer_offline_data.h_id " +
            "where recoder_transfer_offline_data.note_id = :note_id and " +
            "recoder_transfer_offline_data.address = :macAddress and " +
            "recoder_transfer_offline_data.h_id = :history_id")
    fun getTransferOfflineWithHistory(history_id: Long, macAddress: String, note_id: Long): TransferOfflineWithHistory?

    @Transaction
    @Query("select * FROM recoder_transfer_offline_data where note_id =:note_id and address=:macAddress and h_id=:history_id")
    fun getTransferOffline(history_id: Long, macAddress: String, note_id: Long): TransferOffline?

    @Transaction
    @Query("Delete from recoder_transfer_offline")
    fun deleteAll()

    /**
     * Returns all history entries, newest date first.
     */
    @Transaction
    @Query("Select * from recoder_transfer_offline order by date desc")
    fun getTransferOfflineHistoryAll(): LiveData<List<TransferOfflineWithHistory>?>

    /**
     * Exact match on date, so the caller must pass the stored value.
     */
    @Transaction
    @Query("Select * from recoder_transfer_offline where date=:date")
    fun getTransferOfflineHistoryByDate(date: Long): LiveData<List<TransferOfflineWithHistory>?>
}
