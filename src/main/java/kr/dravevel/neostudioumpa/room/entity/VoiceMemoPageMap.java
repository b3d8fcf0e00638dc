/*
 * Links one voice memo id to one page id per row.
 */
package kr.dravevel.neostudioumpa.room.entity;

public class VoiceMemoPageMap {

    public long id;

    public long voice_id;
    public long page_id;

}
