/*
 * Runs a copy or move on a background thread and reports the affected target page ids to the
 * listener once it finishes. The constructor used picks the mode: whole pages from pageIds, or
 * selected strokes from data, which maps each source page to its strokes. onPreExecute clears
 * newPageList and signals the start. doInBackground dispatches on copyType, and onPostExecute
 * passes newPageList to onFinishTask. newPageList is the only state the background step hands to
 * the finishing step.
 */
package kr.dravevel.neostudioumpa.repository.AsyncTask;

import android.content.Context;
import android.os.AsyncTask;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import kr.dravevel.neostudioumpa.repository.NoteBooksRepository;
import kr.dravevel.neostudioumpa.repository.PageRepository;
import kr.dravevel.neostudioumpa.repository.StrokeRepository;
import kr.dravevel.neostudioumpa.room.entity.Page;

public class CopyAsyncTask extends AsyncTask<Void, Void, Void> {

    /**
     * These are used as plain int constants: copyType holds one of them, and doInBackground
     * compares it against them to choose a branch.
     */
    public @interface CopyType {
        int Page = 0;
        int Stroke = 1;
    }

    private long notebookId;
    private long[] pageIds;
    private boolean isCopy;
    private int copyType;

    private PageRepository pageRepository;
    private StrokeRepository strokeRepository;
    private NoteBooksRepository noteBooksRepository;
    /**
     * Key is a source page id and value is the stroke ids to transfer from that page; only the
     * stroke-mode constructor sets it, while only the page-mode constructor sets pageIds.
     */
    private HashMap<Long, long[]> data;

    /**
     * Stays null if the page-mode repository call throws, so onFinishTask can receive null rather
     * than an array.
     */
    private long[] newPageList;

    public interface CopyListener {
        void onStartTask();
        void onFinishTask(long[] pageIds);
    }

    private CopyListener listener;

    /**
     * Page mode never creates strokeRepository, which is fine because copyPage does not use it.
     */
    public CopyAsyncTask(Context context, long notebookId, long[] pageIds, boolean isCopy, CopyListener listener) {
        this.notebookId = notebookId;
        this.pageIds = pageIds;
        this.isCopy = isCopy;
        this.listener = listener;
        this.copyType = CopyType.Page;

        pageRepository = new PageRepository(context);
        noteBooksRepository = new NoteBooksRepository(context);
    }

    public CopyAsyncTask(Context context, long notebookId, HashMap<Long, long[]> data, boolean isCopy, CopyListener listener) {
        this.notebookId = notebookId;
        this.isCopy = isCopy;
        this.listener = listener;
        this.data = data;
        this.copyType = CopyType.Stroke;

        pageRepository = new PageRepository(context);
        strokeRepository = new StrokeRepository(context);
        noteBooksRepository = new NoteBooksRepository(context);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        newPageList = null;
        if (listener != null) listener.onStartTask();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        if (copyType == CopyType.Page) {
            copyPage();
        } else if (copyType == CopyType.Stroke) {
            copyStroke();
        }
        return null;
    }

    private void copyPage() {
        //pageIds -> notebookId
        try {
            if (isCopy) {
                // A copy produces new page ids from the repository, while a move keeps the same
                // pages, so the input pageIds are reported unchanged.
                newPageList = pageRepository.copyPage(pageIds, notebookId);
            } else {
                pageRepository.movePage(pageIds, notebookId);
                newPageList = pageIds;
            }
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void copyStroke() {
        //HashMap<Long, long[]> - key : pageId, value : strokeIds
        //HashMap<pageId, strokeIds> -> notebookId
        newPageList = new long[data.size()];
        int index = 0;

        for (Map.Entry<Long, long[]> entry : data.entrySet()) {
            long pageId = entry.getKey();
            long[] strokeIds = entry.getValue();
            Page fromPage= null;
            Page targetPage = null;
            try {
                fromPage = pageRepository.getPage(pageId);
                // The destination page is matched in notebookId by the source page's notebook_type
                // and page_number, so strokes keep their page position.
                targetPage = pageRepository.getPageOrInsertPageForCopy(notebookId, fromPage.notebook_type, fromPage.page_number);

                if (targetPage != null && targetPage.id > 0) {
                    pageRepository.updatePageEditDate(targetPage.id, System.currentTimeMillis());
                }
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // An entry without a positive target id contributes nothing; index only advances for
            // entries that pass this check.
            if (targetPage != null && targetPage.id > 0) {
                newPageList[index++] = targetPage.id;
                if (isCopy) {
                    strokeRepository.copyStrokes(strokeIds, targetPage.id);
                } else {
                    strokeRepository.moveStrokes(strokeIds, targetPage.id);

                    // A move stamps the current time on both pages and both notebooks, while a
                    // copy only touches the target page's edit date above.
                    fromPage.date_edit = System.currentTimeMillis();
                    try {
                        pageRepository.update(fromPage);
                        pageRepository.updatePageEditDate(targetPage.id, System.currentTimeMillis());
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    }
                    if (fromPage != null) {
                        noteBooksRepository.updateBookModifiedDate(fromPage.notebook_id, System.currentTimeMillis());
                    }
                    noteBooksRepository.updateBookModifiedDate(targetPage.notebook_id, System.currentTimeMillis());
                }
            }
        }
        // Drops unused slots, for example 3 entries with 1 unresolved give index 2, so the result
        // is copied down to length 2.
        if (index < newPageList.length) {
            newPageList = Arrays.copyOf(newPageList, index);
        }
    }

    @Override
    protected void onPostExecute(Void unused) {
        super.onPostExecute(unused);
        // onPostExecute runs on the main thread, so the listener may update the UI directly.
        if (listener != null) listener.onFinishTask(newPageList);
    }
}
