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
     * Loads the page named by this map row's page_id: the junction row is the map row itself.
     */
    @Relation(
            parentColumn = "id",
            entityColumn = "id",
            entity = Page.class,
            associateBy = @Junction(value= PageTagMap.class,
                                    parentColumn = "id",
                                    entityColumn = "page_id"))
    public List<Page> pages;
}
