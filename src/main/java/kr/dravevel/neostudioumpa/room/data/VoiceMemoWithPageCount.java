/*
 * Holds a voice memo row together with a page count.
 */
package kr.dravevel.neostudioumpa.room.data;

import androidx.room.Embedded;

import kr.dravevel.neostudioumpa.room.entity.VoiceMemo;

public class VoiceMemoWithPageCount implements SelectableData{
    @Embedded
    public VoiceMemo voiceMemo;
    /**
     * Room matches this field by its exact name, so the query must alias the count column as
     * pageCount.
     */
    public int pageCount;
}
