/*
 * Loads a tag together with its page links as a nested relation.
 */
package kr.dravevel.neostudioumpa.room.data;

import androidx.room.Embedded;
import androidx.room.Relation;

import java.util.List;

import kr.dravevel.neostudioumpa.room.entity.PageTagMap;
import kr.dravevel.neostudioumpa.room.entity.Tag;

public class TagWithPages implements SelectableData{
    @Embedded
    public Tag tag;
    /**
     * Room runs a further query for map rows whose tag_id equals this tag's id; each map row then
     * loads its page through its own page_id.
     */
    @Relation(
            entity = PageTagMap.class,
            parentColumn = "id",
            entityColumn = "tag_id"
    )
    public List<PageTagMapWithPages> pages;
}
