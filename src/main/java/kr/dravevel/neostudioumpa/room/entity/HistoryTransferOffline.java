/*
 * Keeps one transferred_date, as a long, per caller-assigned id in history_transfer_offline.
 */
package kr.dravevel.neostudioumpa.room.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "history_transfer_offline")
public class HistoryTransferOffline {
    @PrimaryKey
    @ColumnInfo(name = "id")
    public long id;
    public long transferred_date;

}
