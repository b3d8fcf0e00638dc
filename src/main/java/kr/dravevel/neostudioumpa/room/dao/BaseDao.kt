/*
 * Generic Room write operations that each entity DAO below inherits with its own type, so those
 * DAOs only add queries. Inserts abort on a constraint clash, and updates replace the conflicting
 * row.
 */
package kr.dravevel.neostudioumpa.room.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

interface BaseDao<T> {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insert(obj: T): Long

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insert(vararg obj: T): LongArray

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(obj: T)

    @Delete
    fun delete(obj: T)

}
