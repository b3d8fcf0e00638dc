/*
 * Flattens one tag with columns of the page it is attached to: alias, server uuid, favorite flag,
 * notebook identity, page number and id, memo count, dates and notebook name.
 */
package kr.dravevel.neostudioumpa.room.data;

import androidx.room.Embedded;

import kr.dravevel.neostudioumpa.room.entity.Tag;

public class TagWithPage {
    @Embedded
    public Tag tag;
    public String alias;
    public String page_server_uuid;
    public boolean is_favorite;

    public int notebook_type;
    public long notebook_id;
    public int page_number;
    public int voice_memo_count;
    public long page_id;
    public long date_modified;
    public String notebook_name;

}
