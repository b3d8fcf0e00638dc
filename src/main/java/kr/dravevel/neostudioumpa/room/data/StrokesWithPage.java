/*
 * Joins one Strokes row with notebook type, notebook id and page number columns from the same
 * query result.
 */
package kr.dravevel.neostudioumpa.room.data;

import androidx.room.Embedded;

import kr.dravevel.neostudioumpa.room.entity.Strokes;

public class StrokesWithPage {
    @Embedded
    public Strokes strokes;
    public int notebook_type;
    public long notebook_id;
    public int page_number;

}
