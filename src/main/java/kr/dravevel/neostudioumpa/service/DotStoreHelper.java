/*
 * Turns a live sequence of pen dots into stored strokes. Each dot passes through insert, which
 * first resolves the dot's notebook and page ids through the repositories, then buffers the dot by
 * its action. A pen-up, or a move to another notebook or page, writes the buffered dots as a
 * Strokes row and updates the notebook's section, owner and modified date. Broadcasts announce
 * page changes and the start of page rendering. The current ids, the dot buffer and dotCount are
 * state shared by every method and must be reset together.
 */
package kr.dravevel.neostudioumpa.service;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import kr.dravevel.neostudioumpa.common.PreferHelper;
import kr.dravevel.neostudioumpa.common.Utils;
import kr.dravevel.neostudioumpa.repository.NoteBooksRepository;
import kr.dravevel.neostudioumpa.repository.PageRepository;
import kr.dravevel.neostudioumpa.repository.PensRepository;
import kr.dravevel.neostudioumpa.repository.StrokeRepository;
import kr.dravevel.neostudioumpa.room.entity.Dots;
import kr.dravevel.neostudioumpa.room.entity.NoteBook;
import kr.dravevel.neostudioumpa.room.entity.Strokes;
import kr.dravevel.sdk.ink.structure.Dot;
import kr.dravevel.sdk.ink.structure.DotType;
import kr.dravevel.sdk.metadata.MetadataCtrl;
import kr.dravevel.sdk.util.NLog;

public class DotStoreHelper {
    /**
     * Only used as the buffer's initial capacity.
     */
    private static final int DOT_INSERT_DELAY = 100;
    private Context mContext;

    private NoteBooksRepository noteBooksRepository;
    private PageRepository pageRepository;
    private StrokeRepository strokeRepository;
    private PensRepository pensRepository;

    /**
     * -1 means not yet resolved; the next dot then forces a repository lookup.
     */
    private long notebookId;
    private long pageId;
    private int noteType;
    private int pageNumber;
    private int dotCount;
    /**
     * Set when the current stroke began with a synthesized down dot rather than a real one.
     */
    private boolean isMakeDownDot;
    private ArrayList<Dot> dotArray;


    public DotStoreHelper(Context mContext) {
        notebookId = -1;
        pageId = -1;
        noteType = -1;
        pageNumber = -1;
        dotCount = 0;
        isMakeDownDot = false;
        dotArray = new ArrayList<>(DOT_INSERT_DELAY);
        this.mContext = mContext;

        pensRepository = new PensRepository(mContext);

        this.noteBooksRepository = new NoteBooksRepository(this.mContext);
        this.pageRepository = new PageRepository(this.mContext);
        this.strokeRepository = new StrokeRepository(this.mContext);
    }


    /**
     * Buffered dots of a deleted notebook are dropped without being stored.
     */
    public void notebookDeleted(long notebook_id) {
        if (notebookId == notebook_id) {
            reset();
            dotArray.clear();
            isMakeDownDot = false;
        }
    }

    /**
     * The two arrays are parallel: only the first old id equal to the current page id is swapped
     * for the new id at the same index.
     */
    public void changePageIds(long[] oldPageIds, long[] newPageIds) {
        long compareId;
        for (int i = 0; i < oldPageIds.length; i++) {
            compareId = oldPageIds[i];
            if (this.pageId == compareId) {
                this.pageId = newPageIds[i];
                break;
            }
        }
    }

    /**
     * Leaves the dot buffer alone; buffered dots are stored later under whichever page the next
     * dot resolves to.
     */
    public void reset() {
        notebookId = -1L;
        pageId = -1L;
        noteType = -1;
        pageNumber = -1;
        dotCount = 0;
    }

    /**
     * Dots with section id 4 are ignored entirely. Ids are resolved before the dot is classified,
     * so a page switch can close the previous stroke first. actionOnly skips only the symbol
     * check.
     */
    public void insert(final Dot dot, boolean actionOnly) {
        if (dot.sectionId == 4) {
            return;
        }
        checkNotebookAndPageChange(dot);
        if (DotType.isPenActionDown(dot.dotType)) {
            dotArray.add(dot);
            ++dotCount;
            isMakeDownDot = false;
        } else if (DotType.isPenActionMove(dot.dotType)) {
            // A move with nothing buffered gets a synthesized down dot, inserted recursively so
            // that it too goes through the id check and symbol check.
            if (dotCount == 0) {
                insert(Dot.makeDownDot(dot), false);
                isMakeDownDot = true;
            }
            dotArray.add(dot);
            ++dotCount;
        } else if (DotType.isPenActionUp(dot.dotType)) {
            Intent intent;
            intent = new Intent("kr.dravevel.neostudioumpa.broadcast.action.rendering_page_start");
            intent.putExtra("kr.dravevel.neostudioumpa.broadcast.extra.notebook_type", notebookId);
            intent.putExtra("kr.dravevel.neostudioumpa.broadcast.extra.pageId", pageId);
            mContext.sendBroadcast(intent);

            // For strokes that began with a synthesized down, the up dot's counters are set to -1,
            // and insertStrokeDotsArray copies these image counts into the stored stroke.
            if (isMakeDownDot) {
                dot.dotCount = -1;
                dot.totalImgCount = -1;
                dot.processImgCount = -1;
                dot.successImgCount = -1;
                dot.sendImgCount = -1;

                isMakeDownDot = false;
            }
            dotArray.add(dot);
            ++dotCount;
            // An up dot with an empty buffer still stores a one-dot stroke.
            insertStrokeDotsArray(dotArray);
        }
        if (!actionOnly) {
            SymbolChecker.getInstance(this.mContext).checkRawDot(notebookId, pageId, dot);
        }

    }

    private void checkNotebookAndPageChange(Dot dot) {
        boolean isNotePageChanged = false;
        // A stroke in progress on a known page is closed and stored on that page before the ids change.
        if (dotArray.size() > 0 && pageId != -1 && (noteType != dot.noteId || pageNumber != dot.pageId)) {
            dotArray.add(Dot.makeUpDot(dotArray.get(dotArray.size() - 1)));
            insertStrokeDotsArray(dotArray);
        }
        // check notebook change.
        if (notebookId == -1 || noteType != dot.noteId) {
            noteType = dot.noteId;
            try {
                notebookId = noteBooksRepository.getActiveNotebookId(dot.sectionId, dot.ownerId,dot.noteId, true);
                NLog.d("checkNotebookAndPageChange getActiveNotebookId notebookId=" +notebookId + ",noteType="+noteType+",dot.noteId="+dot.noteId);
            } catch (ExecutionException | InterruptedException e) {
                e.printStackTrace();
            }
            pageId = -1L;
            pageNumber = -1;
            isNotePageChanged = true;
        }

        // check page change
        if (pageId == -1 || pageNumber != dot.pageId) {
            pageNumber = dot.pageId;
            try {
                pageId = pageRepository.getPageOrInsertPageIfNotExists(notebookId, noteType, dot.pageId, true).id;
            } catch (ExecutionException | InterruptedException e) {
                e.printStackTrace();
            }
            isNotePageChanged = true;
        }

        // when notebook or page changed
        if (isNotePageChanged) {
            // Dots reach this point only when the first block did not store them because pageId
            // was -1, such as after reset; they are then stored under the newly resolved page.
            if (dotArray.size() > 0) {
                Dot newDot = Dot.makeUpDot(dotArray.get(dotArray.size() - 1));
                dotArray.add(newDot);
                insertStrokeDotsArray(dotArray);
            }

            Intent intent = new Intent("write_page_changed");
            intent.putExtra("kr.dravevel.neostudioumpa.broadcast.extra.section_id", dot.sectionId);
            intent.putExtra("kr.dravevel.neostudioumpa.broadcast.extra.owner_id", dot.ownerId);
            intent.putExtra("kr.dravevel.neostudioumpa.broadcast.extra.notebook_type", noteType);
            intent.putExtra("page_number", pageNumber);
            intent.putExtra("kr.dravevel.neostudioumpa.broadcast.extra.noteId", notebookId);
            intent.putExtra("kr.dravevel.neostudioumpa.broadcast.extra.pageId", pageId);
            mContext.sendBroadcast(intent);
        }
    }


    /**
     * Must get a non-empty list; callers pass the shared dotArray, so the clear at the end empties
     * the helper's buffer. Thickness comes from the saved preference index and color from the
     * first dot, while times and image counts come from the first and last dots. A failed insert
     * leaves the stroke id at 0 and still updates the notebook.
     */
    private void insertStrokeDotsArray(ArrayList<Dot> dotArray) {
        Dot startDot = dotArray.get(0);

        Dot endDot = dotArray.get(dotArray.size() - 1);
        try {
            pensRepository.getPenInfo(startDot.macAddress);
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }

        int thickIdx = PreferHelper.getInstance(mContext).getPenThicknessIndex();
        int color = startDot.color;

        Strokes stroke = new Strokes();
        ArrayList<Dots> dots = new ArrayList<>();
        for (Dot it : dotArray) {
            dots.add(new Dots(it.dotType, it.x, it.y, it.pressure, it.timestamp));
        }

        stroke.dots = dots;
        stroke.pen_address = "";
        stroke.color = color;
        stroke.thickness = Utils.penThicknessLevelToValue(thickIdx);
        stroke.page_id = this.pageId;
        stroke.start_time = startDot.timestamp;
        stroke.end_time = endDot.timestamp;
        stroke.updated = endDot.timestamp;
        stroke.type = 0;
        stroke.transfer_type = 0;
        stroke.dot_count = dots.size();
        stroke.process_image_count = endDot.processImgCount;
        stroke.total_image_count = endDot.totalImgCount;
        stroke.success_image_count = endDot.successImgCount;
        stroke.send_image_count = endDot.sendImgCount;

        NLog.d("stroke.page_id="+stroke.page_id+",pageId="+pageId);

        long id;
        try {
            id = strokeRepository.insert(stroke);
            stroke.id = id;
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }

        // The notebook is resolved again when the last dot's note id differs from the cached one,
        // so the modified date goes to the right notebook.
        if (notebookId == -1 || noteType != endDot.noteId) {
            noteType = endDot.noteId;
            try {
                notebookId = noteBooksRepository.getActiveNotebookId(endDot.sectionId, endDot.ownerId,endDot.noteId, true);
                NLog.d("insertStrokeDotsArray getActiveNotebookId notebookId=" +notebookId + ",noteType="+noteType+",lastDot.noteId="+endDot.noteId);

            } catch (ExecutionException | InterruptedException e) {
                e.printStackTrace();
            }
        }

        NoteBook notebook;
        try {
            notebook = noteBooksRepository.getNoteBook(notebookId);
            // Section and owner codes are taken from the note type each time a stroke is stored.
            notebook.setSection(MetadataCtrl.getInstance().getSectionCode(noteType));
            notebook.setOwner(MetadataCtrl.getInstance().getOwnerCode(noteType));
            notebook.setModified_date(endDot.timestamp);
            noteBooksRepository.update(notebook);
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }

        // Also resets dotCount, which lets the next move dot synthesize a fresh down dot.
        dotArray.clear();
        dotCount = 0;
    }


}
