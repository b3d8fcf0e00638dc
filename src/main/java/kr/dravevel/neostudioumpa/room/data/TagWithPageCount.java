/*
 * Holds a tag row with tag_id, page_id and page_count columns read from the same query.
 */
package kr.dravevel.neostudioumpa.room.data;

import androidx.room.Embedded;

import kr.dravevel.neostudioumpa.room.entity.Tag;

public class TagWithPageCount {
    @Embedded
    public Tag tag;
    public long tag_id;
    public long page_id;
    public int page_count;
}
