/*
 * Carries one stroke_datas row with its page's notebook type, notebook id, page number, modified
 * date and notebook name from same-named query columns.
 */
package kr.dravevel.neostudioumpa.room.data;

import androidx.room.Embedded;

import kr.dravevel.neostudioumpa.room.entity.PageContents;

public class PageContentsWithPage {
    @Embedded
    public PageContents pageContents;
    public int notebook_type;
    public long notebook_id;
    public int page_number;
    public long date_modified;
    public String notebook_name;
}
