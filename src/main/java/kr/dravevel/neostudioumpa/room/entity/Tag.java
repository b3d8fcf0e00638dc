/*
 * Plain record of a tag: row id, server UUID, title and update time.
 */
package kr.dravevel.neostudioumpa.room.entity;

public class Tag {

    public long id;

    public String server_uuid;
    public String title;
    public long updated;


}
