package kr.dravevel.neostudioumpa.room.data;

import androidx.room.Embedded;
import androidx.room.Junction;
import androidx.room.Relation;

import java.util.List;

import kr.dravevel.neostudioumpa.room.entity.Page;
import kr.dravevel.neostudioumpa.room.entity.PageTagMap;

public class PageTagMapWithPages {
    @Embedded
    public PageTagMap tag;
    /**
     * Loads the pages whose id appears as page_id in page_tag_maps rows whose tag_id equals this
     * map row's own id.
     */
    @Relation(
            parentColumn = "id",
            entityColumn = "id",
            entity = Page.class,
            associateBy = @Junction(value= PageTagMap.class,
                                    parentColumn = "tag_id",
                                    entityColumn = "page_id"))
    public List<Page> pages;
}
