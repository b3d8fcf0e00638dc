/*
 * Holds one recognized word candidate with its page, stroke id, position and size.
 */
package kr.dravevel.neostudioumpa.room.entity;

public class TranscribeWord {

    public long id;
    public long page_id;
    public String stroke_id;
    public String candidate;
    public float x;
    public float y;
    public float width;
    public float height;

}
