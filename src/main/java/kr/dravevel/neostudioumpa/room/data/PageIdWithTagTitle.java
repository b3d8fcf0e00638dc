/*
 * Pairs a page id with one tag title, filled from query columns page_id and tag_title.
 */
package kr.dravevel.neostudioumpa.room.data;

public class PageIdWithTagTitle {
    public long page_id;
    public String tag_title;
}
