/*
 * Maps one pages row that places a page by notebook type and id, page number and ordering. The row
 * also carries several timestamps, an alias, a server uuid, a reference page id and a favorite
 * flag. Pages compare by value over every column.
 */
package kr.dravevel.neostudioumpa.room.entity;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Arrays;

import kr.dravevel.neostudioumpa.room.data.SelectableData;

@Entity(tableName = "pages")
public class Page implements SelectableData {
    @PrimaryKey
    @ColumnInfo(name = "id")
    public long id;
    public int page_number;
    public int ordering;
    /**
     * Starts at 1 for pages built in code; Room overwrites it when reading a row.
     */
    public int show_status = 1;
    public long date_created;
    public long date_copy;
    public long date_edit;
    public long date_di_update;
    public long date_autosave_update;
    public long date_autosave_google_update;
    public int notebook_type;
    public long notebook_id;
    public String alias;
    public String server_uuid;
    public long ref_page_id;
    public boolean is_favorite;

    /**
     * Compares all sixteen columns, and any differing timestamp makes two pages unequal. alias and
     * server_uuid go through TextUtils.equals, so null equals null.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof Page) {
            Page page = (Page) obj;
            return id == page.id
                    && page_number == page.page_number
                    && ordering == page.ordering
                    && show_status == page.show_status
                    && date_created == page.date_created
                    && date_copy == page.date_copy
                    && date_edit == page.date_edit
                    && date_di_update == page.date_di_update
                    && date_autosave_update == page.date_autosave_update
                    && date_autosave_google_update == page.date_autosave_google_update
                    && notebook_type == page.notebook_type
                    && notebook_id == page.notebook_id
                    && ref_page_id == page.ref_page_id
                    && is_favorite == page.is_favorite
                    && TextUtils.equals(alias, page.alias)
                    && TextUtils.equals(server_uuid, page.server_uuid);
        }
        return false;
    }

    /**
     * Hashes exactly the sixteen fields equals compares, so equal pages always hash alike.
     */
    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{id, page_number, ordering, show_status, date_created,
                date_copy, date_edit, date_di_update, date_autosave_update,
                date_autosave_google_update, notebook_type, notebook_id, ref_page_id,
                is_favorite, alias, server_uuid});
    }
}
