/*
 * Each row links one page_id to one tag_id; nothing declared here stops the same pair appearing
 * twice.
 */
package kr.dravevel.neostudioumpa.room.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Date;

@Entity(tableName = "page_tag_maps")
public class PageTagMap {
    @PrimaryKey
    @ColumnInfo(name = "id")
    public long id;
    public long page_id;
    public long tag_id;
    public Date created_date;
}
