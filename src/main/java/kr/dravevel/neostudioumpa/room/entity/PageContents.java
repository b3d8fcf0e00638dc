/*
 * Holds one page's contents and word contents with their language in stroke_datas; page_id links
 * by value and id is caller-assigned.
 */
package kr.dravevel.neostudioumpa.room.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "stroke_datas")
public class PageContents {
    @PrimaryKey
    @ColumnInfo(name = "id")
    public int id;
    public long page_id;
    public String contents;
    public String contents_word;
    public String language;
    public long modified_date;
}
