/*
 * Logs each searched keyword with its search date; the Date column needs a Room type converter.
 */
package kr.dravevel.neostudioumpa.room.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Date;

@Entity(tableName = "history_searched_keywords")
public class HistorySearch {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public long id;
    public String keyword;
    public Date searched_date;
}
