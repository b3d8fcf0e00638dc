/*
 * Joins one voice memo with columns of its page: server uuid, alias, favorite flag, notebook
 * identity, page number and id, memo count, modified date and notebook name.
 */
package kr.dravevel.neostudioumpa.room.data;

import androidx.room.Embedded;

import kr.dravevel.neostudioumpa.room.entity.VoiceMemo;

public class VoiceMemoWithPage {
    @Embedded
    public VoiceMemo voiceMemo;
    public String page_server_uuid;
    public String alias;
    public boolean is_favorite;
    public int notebook_type;
    public long notebook_id;
    public int page_number;
    public int voice_memo_count;
    public long page_id;
    public long date_modified;
    public String notebook_name;
}
