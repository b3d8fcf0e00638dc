/*
 * Records, per caller-assigned id, the last changelog uuid and its synchronized date; Room can
 * store the Date only through a registered type converter.
 */
package kr.dravevel.neostudioumpa.room.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Date;

@Entity(tableName = "history_changelogs")
public class HistoryChangeLog {
    @PrimaryKey
    @ColumnInfo(name = "id")
    public long id;
    public String last_changelog_uuid;
    public Date synchronized_date;
}
