/*
 * Copies or moves only the strokes within the min_time to max_time window from each source page
 * onto the matching page of a target notebook. Each page is handled on its own, and a failed
 * lookup skips just that page. The ids of the target pages that were used are collected in
 * newPageList. onPostExecute converts them to a long array for the shared
 * CopyAsyncTask.CopyListener. Edit dates of both pages and modified dates of both notebooks are
 * refreshed for each page that is handled.
 */
package kr.dravevel.neostudioumpa.repository.AsyncTask;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import kr.dravevel.neostudioumpa.repository.NoteBooksRepository;
import kr.dravevel.neostudioumpa.repository.PageRepository;
import kr.dravevel.neostudioumpa.repository.StrokeRepository;
import kr.dravevel.neostudioumpa.room.entity.Page;
import kr.dravevel.neostudioumpa.room.entity.Strokes;

public class PartialCopyAsyncTask extends AsyncTask<Void, Void, Void> {

    private StrokeRepository strokeRepository;
    private PageRepository pageRepository;
    private NoteBooksRepository noteBooksRepository;
    private long[] pageIds;
    private long targetNotebookId;
    /**
     * The time window is forwarded unchanged to getStrokes; the repository applies the bounds.
     */
    private long min_time = 0;
    private long max_time = 0;
    /**
     * Cleared in onPreExecute, filled in doInBackground, and read in onPostExecute.
     */
    private ArrayList<Long> newPageList = new ArrayList<>();
    private boolean isCopy;
    private CopyAsyncTask.CopyListener listener;
    private int copyType;

    public PartialCopyAsyncTask(Context context, long notebookId, long[] pageIds, boolean isCopy, long min_time, long max_time, CopyAsyncTask.CopyListener listener) {
        this.targetNotebookId = notebookId;
        this.pageIds = pageIds;
        this.isCopy = isCopy;
        this.listener = listener;
        this.min_time = min_time;
        this.max_time = max_time;
        this.copyType = CopyAsyncTask.CopyType.Page;

        strokeRepository = new StrokeRepository(context);
        pageRepository = new PageRepository(context);
        noteBooksRepository = new NoteBooksRepository(context);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        newPageList.clear();
        if (listener != null) listener.onStartTask();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        int size = pageIds.length;
        for (int i=0; i<size; i++) {
            long pageId = pageIds[i];
            List<Strokes> strokes = null;
            Page fromPage = null;
            try {
                // If either lookup throws, the corresponding value stays null and the page is
                // skipped by the check below.
                strokes = strokeRepository.getStrokes(pageId, min_time, max_time);
                fromPage = pageRepository.getPage(pageId);
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (strokes != null && fromPage != null) {
                // This is the latest end_time among the selected strokes, or 0 when none match;
                // for example, end times 100 and 250 give 250.
                long maxTime = 0;
                for (Strokes stroke : strokes) {
                    maxTime = Math.max(stroke.end_time, maxTime);
                }
                Page targetPage = null;
                try {
                    targetPage = pageRepository.getPageOrInsertPageForCopy(targetNotebookId, fromPage.notebook_type, fromPage.page_number);
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // An empty stroke list still passes the null check above, so that page's target is
                // created or reused and reported.
                if (targetPage != null && targetPage.id > 0) {
                    newPageList.add(targetPage.id);
                    if (isCopy) {
                        copyStrokes(strokes, targetPage.id);
                    } else {
                        moveStrokes(strokes, targetPage.id);
                        pageRepository.updatePageEditDate(fromPage.id, System.currentTimeMillis());
                        // The target edit date becomes the later of the moved strokes' last
                        // end_time and its current date_edit, for example max(250, 300) = 300; the
                        // source page gets the current time.
                        pageRepository.updatePageEditDate(targetPage.id, Math.max(maxTime, targetPage.date_edit));
                    }
                    noteBooksRepository.updateBookModifiedDate(fromPage.notebook_id, System.currentTimeMillis());
                    // This runs for copies and moves alike, and the target notebook is stamped one
                    // millisecond later than the source notebook.
                    noteBooksRepository.updateBookModifiedDate(targetPage.notebook_id, System.currentTimeMillis()+1);
                }
            }
        }
        return null;
    }

    private void copyStrokes(List<Strokes> strokes, long targetPageId) {
        strokeRepository.copyStrokes(strokes, targetPageId);
    }

    private void moveStrokes(List<Strokes> strokes, long targetPageId) {
        strokeRepository.moveStrokes(strokes, targetPageId);
    }

    @Override
    protected void onPostExecute(Void unused) {
        super.onPostExecute(unused);

        if (listener != null) {
            // Unboxes the Long list into the primitive array that onFinishTask expects.
            long[] newPageIds = new long[newPageList.size()];
            for (int idx=0; idx<newPageList.size(); idx++) {
                newPageIds[idx] = newPageList.get(idx);
            }
            listener.onFinishTask(newPageIds);
        }
    }
}
