/*
 * Holds one notebook row plus three counts that Room fills from query columns of the same names,
 * and compares whole results by value.
 */
package kr.dravevel.neostudioumpa.room.data;

import androidx.annotation.Nullable;
import androidx.room.Embedded;

import kr.dravevel.neostudioumpa.room.entity.NoteBook;

public class NoteBookWithPages implements SelectableData{
    @Embedded
    public NoteBook noteBook;
    public int page_count;
    public int tag_count;
    public int voice_memo_count;

    /**
     * Two results are equal only when NoteBook.equals matches on every notebook column and all
     * three counts match, so a change in any count makes them unequal.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if(obj instanceof NoteBookWithPages){
            NoteBookWithPages noteBookWithPages = (NoteBookWithPages) obj;
            return noteBook.equals(noteBookWithPages.noteBook)
                    && page_count == noteBookWithPages.page_count
                    && tag_count == noteBookWithPages.tag_count
                    && voice_memo_count == noteBookWithPages.voice_memo_count;

        }
        return false;

    }

    /**
     * Folds the notebook hash with each count by multiplying by 31, keeping equal objects' hashes
     * equal; counts 2, 1, 0 on notebook hash h give 29791h + 1953, with int overflow wrapping.
     */
    @Override
    public int hashCode() {
        int result = noteBook.hashCode();
        result = 31 * result + page_count;
        result = 31 * result + tag_count;
        result = 31 * result + voice_memo_count;
        return result;
    }
}
