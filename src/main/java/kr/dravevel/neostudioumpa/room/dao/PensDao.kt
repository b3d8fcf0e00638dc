/*
 * Room DAO for the PEN table, where a pen is looked up by mac_address or by pen_name. Reads come
 * as blocking calls, as LiveData, and as an RxJava Observable that emits again when the table
 * changes.
 */
package kr.dravevel.neostudioumpa.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Observable
import kr.dravevel.neostudioumpa.room.entity.Pen

/**
 * This is the Dao for Pen Database.
 * We can do insert, get, delete, update of Pen Database.
 * It can also delete entries with a null address (mac address).
 */
@Dao
interface PensDao : BaseDao<Pen> {

    @Transaction
    @Query("SELECT * FROM PEN")
    fun getPenListLiveData(): LiveData<List<Pen>>

    @Transaction
    @Query("SELECT * FROM PEN where mac_address in (:addresses)")
    fun getPenListByAddresses(addresses: List<String>): LiveData<List<Pen>>

    @Transaction
    @Query("SELECT * FROM PEN where mac_address in (:addresses)")
    fun getPenListByAddressesNonLiveData(addresses: List<String>): List<Pen>

    /**
     * Complement of getPenListByAddresses for the same address list.
     */
    @Transaction
    @Query("SELECT * FROM PEN where mac_address not in (:addresses)")
    fun getNotContainsPenListByAddresses(addresses: List<String>): LiveData<List<Pen>>

    /**
     * Uses the same query as getPenInfo below.
     */
    @Query("SELECT * FROM PEN WHERE mac_address =:macAddress")
    fun getPenByAdress(macAddress: String): Pen?

    @Query("SELECT * FROM PEN WHERE pen_name =:name AND mac_address NOT LIKE :macAddress")
    fun getPenByNameNotMe(name: String, macAddress: String): Pen?

    @Query("SELECT * FROM PEN WHERE pen_name =:name")
    fun getPenByName(name: String): Pen?

    @Query("SELECT * FROM PEN ORDER BY mac_address ASC")
    fun getPenList(): List<Pen>

    @Query("SELECT * FROM PEN WHERE mac_address =:macAddress")
    fun getPenInfo(macAddress: String): Pen?

    @Query("SELECT * FROM PEN WHERE mac_address =:macAddress")
    fun getPenInfoLiveData(macAddress: String): LiveData<Pen>

    /**
     * Returns how many rows were deleted, which is 0 when the address is unknown.
     */
    @Query("DELETE FROM PEN WHERE mac_address =:macAddress")
    fun deletePen(macAddress: String): Int

    @Query("DELETE FROM PEN")
    fun deleteAll()

    @Query("DELETE FROM PEN WHERE mac_address = null or mac_address is null or mac_address = ''")
    fun deleteNullAddress()

    /**
     * Sorted by pen_name, whereas getPenList sorts by mac_address.
     */
    @Query("SELECT * FROM PEN ORDER BY pen_name ASC")
    fun getPenListObservable(): Observable<List<Pen>>

    /**
     * Returns the pen with the largest lastused_time, and Room takes the first row when several
     * share it. An empty table makes MAX return NULL, so no row matches and the result is null.
     */
    @Query("SELECT * FROM PEN WHERE lastused_time = (SELECT MAX(lastused_time) FROM pen)")
    fun getResentUsedPen(): Pen?
}
