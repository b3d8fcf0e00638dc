/*
 * Loads one page's stroke list from the database on an AsyncTask worker thread and hands it to a
 * listener on the main thread. execute() takes the page's database id as its only argument.
 * doInBackground gets a Context through the listener's DrawablePage and queries StrokeRepository
 * synchronously. onPostExecute or onCancelled then reports the outcome and calls clearReferences,
 * which drops the page and listener. setViewSizeChanged must be called before the task finishes
 * for its flag to travel with the result.
 */
package kr.dravevel.neostudioumpa.renderer.async;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import kr.dravevel.neostudioumpa.renderer.DrawablePage;
import kr.dravevel.neostudioumpa.repository.StrokeRepository;
import kr.dravevel.neostudioumpa.room.entity.Strokes;
import kr.dravevel.sdk.util.NLog;

public class AsyncPageLoader extends AsyncTask<Long, Void, List<Strokes>> {

    /**
     * Stays -1 until doInBackground stores the requested id, so any log or callback that runs
     * before that reports -1.
     */
    private long loading_page_DBId = -1;

    /**
     * Held weakly so a pending load does not keep the page alive; onPostExecute compares it with
     * the listener before delivering.
     */
    private WeakReference<DrawablePage> pageReference = null;
    private AsyncPageLoaderListener listener = null;

    /**
     * Closed and nulled on cancellation.
     */
    Cursor      mPageCursor = null;
    private boolean isCancelled = false;

    /**
     * Passed through unchanged to onNotifyPageLoadingComplete.
     */
    private boolean isViewSizeChanged = false;



    /**
     * onGetDrawablePage is also called from the worker thread, because it supplies the Context
     * used for the query.
     */
    public interface AsyncPageLoaderListener {
        void onNotifyPageLoadingComplete(long DB_id, List<Strokes> item_list, boolean isViewSizeChanged);
        void onNotifyPageLoadingCancelled(long DB_id);
        DrawablePage onGetDrawablePage();
    }

    public AsyncPageLoader(DrawablePage drawablePage, AsyncPageLoaderListener listener) {
        this.pageReference = new WeakReference<>(drawablePage);
        this.listener = listener;
    }

    public void setViewSizeChanged(boolean value){
        isViewSizeChanged = value;
    }

    /**
     * Loads the stroke data of the given page from the DB.
     */
    @Override
    protected List<Strokes> doInBackground(Long... params) {

        // set DB ID
        loading_page_DBId = params[0].longValue();

        // A negative id makes the task fail with an exception instead of returning a result.
        if( loading_page_DBId  < 0 ) {
            throw new IllegalArgumentException("AsyncPageLoader need valid page ID");
        }

        // Names the pooled worker thread, e.g. "AsyncPageLoaderPageID: 12" for id 12, so it can be
        // found in thread dumps.
        Thread.currentThread().setName( this.getClass().getSimpleName() + "PageID: " + loading_page_DBId );

        Context mContext = null;
        // If the listener or its page is gone, no query runs.
        if( listener != null && listener.onGetDrawablePage() != null  ) mContext = listener.onGetDrawablePage().getCurrentContext();
        NLog.d("[AsyncPageLoader] AsyncTask load Page page:"+ loading_page_DBId + "begin");
        if( mContext != null ) {
            return readPageStrokesInPageFromDB_SYNC(mContext, loading_page_DBId);

        } else {
            // mContext == null case: return an empty list instead of null
            return new ArrayList<>();
        }
    }


    /**
     * Notifies the listener that loading is complete.
     */
    @Override
    protected void onPostExecute(List<Strokes> result) {
        super.onPostExecute(result);

        if( result == null ) NLog.d("[AsyncPageLoader] result= null");

        NLog.i("[AsyncPageLoader]  onPostExecute p:" +   loading_page_DBId  + "isViewSizeChanged="+isViewSizeChanged);

        // The result is delivered only if the task was not cancelled and the weakly held page is
        // the very object registered as listener; otherwise it is dropped, but the references are
        // still cleared.
        if( ! isCancelled() ) {
            if (pageReference.get() == listener) {
                listener.onNotifyPageLoadingComplete(loading_page_DBId, result, isViewSizeChanged);

            }
        }


        // The finished task no longer holds the page or the listener.
        clearReferences();

    }


    /**
     * cancelled
     */
    @Override
    protected void onCancelled() {
        NLog.d("[AsyncPageLoader]  On cancelled p:"+ loading_page_DBId + "  Cancelled");

        if(mPageCursor != null){
            mPageCursor.close();
            mPageCursor = null;
        }

        // Cancellation is reported only while the references have not yet been cleared.
        if(pageReference != null && listener != null ) {
            listener.onNotifyPageLoadingCancelled( loading_page_DBId );
        }

        isCancelled = true;

        clearReferences();
    }


    /**
     * Blocking repository read on the worker thread. It returns null for a negative id, or when
     * getStrokes throws ExecutionException or InterruptedException (the stack trace is printed),
     * so onPostExecute can receive null.
     */
    private List<Strokes> readPageStrokesInPageFromDB_SYNC( Context context, long page_DB_id ){

        if( page_DB_id < 0 ) return null;

        List<Strokes> item_list = null;

        long ts =  System.currentTimeMillis();

        NLog.i("[AsyncPageLoader] Start   p:"+ page_DB_id );

        StrokeRepository repository = new StrokeRepository( context );
        try {
            item_list = repository.getStrokes( page_DB_id );
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        NLog.i("[AsyncPageLoader]  p: " + page_DB_id + "   DB Elapsed Time: " + (System.currentTimeMillis() - ts) );


        // Checked after the query: if the task was cancelled in the meantime, the loaded list is
        // emptied before it is returned.
        if( ! isCancelled() ) {

            NLog.i("[AsyncPageLoader]  Add Strokes p:"+ page_DB_id + "   Elapsed Time: " + (System.currentTimeMillis() - ts) );

        } else {
            NLog.i("[AsyncPageLoader]  Add Strokes p:"+ page_DB_id + "  Cancelled at phase 2" );
            if( item_list != null ) item_list.clear();
            return item_list;
        }



        return item_list;

    }

    /**
     * Public so the owner can detach callbacks early; once it has run, onCancelled sends no
     * notification.
     */
    public void clearReferences() {

        pageReference = null;
        listener = null;
    }

}
