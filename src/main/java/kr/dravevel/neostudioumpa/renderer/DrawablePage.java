/*
 * Keeps the bitmaps and stroke lists for one handwritten page and turns loaded strokes and live
 * pen dots into pixels. A load goes through AsyncPageLoader, whose completion callback fills
 * mArchivedStrokes and raises refresh flags through the bound DrawableView's queue;
 * RedrawFrameBuffer then either hands drawing to AsyncPageRenderer or draws background and strokes
 * synchronously into the second buffer and copies that onto the first. Live dots enter through
 * inputDot, are grouped per pen address in strokeList, move to incompleteStrokes on pen-up, and
 * join the archive in drawInputDot. onViewSizeChanged sets the screen size, paper scale and
 * buffers, so drawing depends on it having run; mLockBackBuffer guards the front buffer and
 * mLockArchivedStrokes guards the archive shared with background threads.
 */
package kr.dravevel.neostudioumpa.renderer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import kr.dravevel.neostudioumpa.common.FileUtils;
import kr.dravevel.neostudioumpa.noteserver.NoteChecker;
import kr.dravevel.neostudioumpa.renderer.async.AsyncPageLoader;
import kr.dravevel.neostudioumpa.renderer.async.AsyncPageRenderer;
import kr.dravevel.neostudioumpa.room.entity.Dots;
import kr.dravevel.neostudioumpa.room.entity.Strokes;
import kr.dravevel.sdk.metadata.MetadataCtrl;
import kr.dravevel.sdk.util.NLog;

/**
 * Implements both async listener interfaces, so the loader and renderer report completion and
 * cancellation back to this page.
 */
public class DrawablePage implements AsyncPageLoader.AsyncPageLoaderListener, AsyncPageRenderer.AsyncPageRendererListener
{
    /**
     * Held while the front bitmap and canvas are swapped, while the back buffer is copied onto the
     * front, while the preview is painted into the zoom buffer, and while cancelTouchStroke
     * redraws live strokes.
     */
    public final Object mLockBackBuffer = new Object();
    /**
     * Held whenever mArchivedStrokes is appended to, cleared, iterated for drawing or has its
     * stroke paths cleared, because the loader and renderer touch it from pool threads.
     */
    private final Object mLockArchivedStrokes = new Object();
    private static final boolean DEBUG_DRAW = false;
    private static final int NN = 1042;
    /**
     * Bound to the main looper; notifyFinish and the preview branch of RedrawFrameBuffer post
     * through it to run on the UI thread.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());
    private DrawablePageListener listener;
    private onViewSizeChangeListener viewSizeChangeListener;
    private List<Strokes> newStoredStrokes = new ArrayList<>();
    /**
     * Committed strokes of the current page; emptied at the start of every real load and handed by
     * reference to AsyncPageRenderer and to callers of getArchivedStrokes.
     */
    private LinkedList<Strokes> mArchivedStrokes = new LinkedList<Strokes>();
    /**
     * -1 means no page is set; RedrawFrameBuffer skips the background and onViewSizeChanged skips
     * its refresh while the type or page number is -1.
     */
    private long notebook_id = -1;
    private int m_note_type = -1;
    private long m_page_id = -1;
    private int m_page_number = -1;
    private int m_preview_notetype = -1;
    private int m_preview_page_number = -1;
    /**
     * Paper size and offset in paper units; multiplied by m_paperscale they become pixels.
     */
    public float m_papercode_width = -1;
    public float m_papercode_height = -1;
    public float m_papercode_offset_x = 0;
    public float m_papercode_offset_y = 0;
    /**
     * Fit-to-screen factor from paper units to pixels, computed by calcPaperScale.
     */
    public float m_paperscale = 1.0f;
    /**
     * Offsets that centre the paper on screen at user scale 1; the zoom buffer is always laid out
     * with these.
     */
    public float m_offsetXorigin = 0;
    public float m_offsetYorigin = 0;
    /**
     * Set only by onViewSizeChanged; every buffer is created at this size.
     */
    private int m_screen_width = -1;
    private int m_screen_height = -1;

    /**
     * User zoom and pan, applied on top of m_paperscale and reset by calcPaperScale whenever the
     * paper scale changes.
     */
    public float m_scale = 1.0f; // user scale
    public float m_offsetX = 0; // user offset
    public float m_offsetY = 0;

    private boolean m_bDebugMode = false;

    /**
     * Front buffer, filled by copy2ndBufferTo1stBuffer and by live stroke drawing; assigned under
     * mLockBackBuffer.
     */
    public Bitmap m_bitmap = null;
    public Canvas m_canvas = null;

    /* 2nd buffer: background 와 저장된 stroke 를 그리는 back buffer */
    private Bitmap m_bitmap_2nd = null;
    private Canvas m_canvas_2nd = null;

    /* zoom buffer: scale 1.0 으로 그린 bitmap */
    public Bitmap m_bitmap_zoom = null;
    private Canvas m_canvas_zoom = null;

    /**
     * When non-null, RedrawFrameBuffer first paints this preview into the zoom buffer;
     * onNotifyRedrawCompleted drops the reference once the real page is drawn.
     */
    public Bitmap m_bm_preview = null;

    /**
     * Layer for strokes still being written, cleared and redrawn on each drawInputDot.
     */
    public Bitmap m_bitmap_incomplete = null;
    private Canvas m_canvas_incomplete = null;

    /**
     * Page background scaled to paper pixels; isTempBackground stays true while it is absent or
     * only a white placeholder, so the next synchronous redraw tries to load the real image again.
     */
    private Bitmap m_bitmap_original = null;
    private boolean isTempBackground = true;

    /**
     * True once the archive holds the page's strokes; it decides whether loadPageStrokesAsync
     * reuses the page and whether RedrawFrameBuffer draws strokes or only the preview.
     */
    private boolean mRealPageLoaded = false;
    private DrawableView m_pageView = null;

    private AsyncPageRenderer m_asyncDrawer = null;
    private AsyncPageLoader m_asyncPageLoader = null;

    /********************* UI *******************/
    private final Paint mFountainPaint = new Paint();

    /**
     * Pending-redraw flags raised by refreshFrameBuffer instead of drawing directly; nothing in
     * this class lowers them.
     */
    public boolean needToRefresh = false;
    public boolean needToRefreshZoom = false;
    public boolean isViewSizeChange = false;

    /******************* pen info ******************/

    private int mPenThickness = 1;
    private int mPenColor = Color.BLACK;

    /**
     * Strokes in progress, keyed by pen address; an entry exists from the first dot until pen-up
     * or a new pen-down moves it to incompleteStrokes.
     */
    public HashMap<String, Strokes> strokeList;
    /**
     * Set to 0 for a pen address on each pen-down and emptied by clearAllContents.
     */
    private HashMap<String, Integer> drawnPoints;
    /**
     * Strokes closed by closeStrokes and waiting for drawInputDot to draw them and merge them into
     * the archive.
     */
    private List<Strokes> incompleteStrokes;

    private Strokes currentStroke;

    /**
     * The bound view receives queued refresh events and finish notices; clearAllContents unbinds
     * it.
     */
    public void bindView( DrawableView v )
    {
        m_pageView = v;
    }

    /**
     * Returns null while no view is bound; the result is what drawBackgroundSync and FileUtils
     * receive.
     */
    public Context getCurrentContext() {
        if (m_pageView == null) {
            return null;
        }
        return m_pageView.getContext();
    }

    public void setDrawablePageListener( DrawablePageListener l ) { this.listener = l; }

    public void setViewSizeChangeListener( onViewSizeChangeListener l ) { this.viewSizeChangeListener = l; }

    /**
     * Sets up paints and empty stroke containers; bitmaps wait until onViewSizeChanged supplies a
     * size.
     */
    public DrawablePage ()
    {
        initPaints();
        strokeList = new HashMap<>();
        drawnPoints = new HashMap<>();
        incompleteStrokes = new ArrayList<>();
    }

    /**
     * 명시적으로 페이지를 삭제시 이 함수를 호출하여 확실히 삭제해야 한다.
     */
    public void clearAllContents()
    {
        NLog.d( "clearAllContents" );
        // Clears the front buffer before initBitmaps recycles it, because drawing on a recycled
        // bitmap throws.
        recyclePreview();

        initBitmaps();

        // cancel(true) interrupts a running render, which RedrawWithArchivedStrokes_SYNC turns
        // into an InterruptedException at its next stroke.
        if( m_asyncDrawer != null ) m_asyncDrawer.cancel( true );
        m_asyncDrawer = null;
        if( m_asyncPageLoader != null ) m_asyncPageLoader.cancel( true );
        m_asyncPageLoader = null;
        currentStroke = null;
        drawnPoints.clear();

        synchronized ( mLockArchivedStrokes )
        {
            mArchivedStrokes.clear();
            // A fresh list replaces the cleared one; a renderer that captured the old reference
            // sees it empty.
            mArchivedStrokes = new LinkedList<Strokes>();
        }

        mRealPageLoaded = false;
        notebook_id = -1;
        m_page_id = -1;
        m_page_number = -1;
        // Callbacks that arrive later find the view null and return early.
        listener = null;
        m_pageView = null;
        m_canvas = null;
        m_canvas_zoom = null;
        m_canvas_2nd = null;
    }

    /**
     * Recycles every buffer, preview and background that is not already recycled and nulls the
     * fields, so createBitmapsIfNull rebuilds all of them.
     */
    private void initBitmaps()
    {
        if( m_bitmap != null )
        {
            if( ! m_bitmap.isRecycled() ) m_bitmap.recycle();
            m_bitmap = null;
        }
        if( m_bitmap_2nd != null )
        {
            if( ! m_bitmap_2nd.isRecycled() ) m_bitmap_2nd.recycle();
            m_bitmap_2nd = null;
        }
        if( m_bm_preview != null )
        {
            if( ! m_bm_preview.isRecycled() ) m_bm_preview.recycle();
            m_bm_preview = null;
        }
        if( m_bitmap_zoom != null )
        {
            if( ! m_bitmap_zoom.isRecycled() ) m_bitmap_zoom.recycle();
            m_bitmap_zoom = null;
        }
        if( m_bitmap_incomplete != null )
        {
            if( ! m_bitmap_incomplete.isRecycled() ) m_bitmap_incomplete.recycle();
            m_bitmap_incomplete = null;
        }
        if( m_bitmap_original != null )
        {
            if( ! m_bitmap_original.isRecycled() ) m_bitmap_original.recycle();
            m_bitmap_original = null;
            // Marks the background for reload so the next synchronous redraw decodes it again at
            // the new scale.
            isTempBackground = true;
        }
    }

    ///////////////////////////////////////
    // for rendering Library
    ///////////////////////////////////////
    public LinkedList<Strokes> getArchivedStrokes()
    {
        return mArchivedStrokes;
    }

    /**
     * Makes the front buffer fully transparent.
     */
    private void Clear1stFrameBuffer()
    {
        drawDetailViewBackground( m_canvas );
    }

    /**
     * Marks the page as loaded with an empty archive without running the loader; a later load call
     * for the same type and page without bForceLoad then takes the reuse path.
     */
    public void initStroke( int note_type, int pageno )
    {
        m_note_type = note_type;
        m_page_number = pageno;
        synchronized ( mLockArchivedStrokes )
        {
            mArchivedStrokes.clear();
        }
        mRealPageLoaded = true;
    }

    /**
     * Same as the full overload with no view-size change and no inserted data.
     */
    public void loadPageStrokesAsync(long notebook_id, int notetype, int pageno, boolean force, long page_id) {
        loadPageStrokesAsync(notebook_id, notetype, pageno, force, page_id, false, false);
    }
    public void loadPageStrokesAsync( long notebook_id,int notetype, int pageno, boolean bForceLoad, long page_id, boolean isViewSizeChanged, boolean isDataInserted  )
    {
        // Any running load is cancelled first, even when the page is reused.
        if( m_asyncPageLoader != null ) m_asyncPageLoader.cancel( true );

        int pre_notetype = m_preview_notetype;
        // Example: with type 5, page 3 already loaded, a call for type 5, page 3 and bForceLoad
        // false only queues a refresh; any other page or a forced load starts the loader.
        if( m_note_type == notetype && m_page_number == pageno && mRealPageLoaded && ! bForceLoad )
        {
            NLog.d("[Time Check] RedrawFrameBuffer REUSE Page page : " + m_page_id + "time : " + System.currentTimeMillis());
            // Runs on the view's queue and only raises refresh flags; the actual drawing happens
            // in a later RedrawFrameBuffer.
            m_pageView.queueEvent(() -> { refreshFrameBuffer(); });
            NLog.d( "[DrawablePage] load Page page:" + m_page_id + "REUSE this page" );
        }
        else {
            NLog.d("[Time Check] Page Load start page : " + m_page_id + "time : " + System.currentTimeMillis());
            // Stays false until the loader delivers, so RedrawFrameBuffer meanwhile draws only the
            // preview.
            mRealPageLoaded = false;
            // Async Loader
            m_note_type = notetype;
            m_page_number = pageno;
            m_page_id = page_id;
            this.notebook_id = notebook_id;

            NLog.d("[DrawablePage] load Page m_note_type=" + m_note_type + " page:" + m_page_number + "begin");
            // Emptied so the addAll in onNotifyPageLoadingComplete leaves exactly the loaded
            // strokes.
            synchronized (mLockArchivedStrokes)
            {
                mArchivedStrokes.clear();
            }
            NLog.d("[DrawablePage] m_threadPageLoder.executeOnExecutor :" + notebook_id + ", " + pageno + ", CPU count:" + Runtime.getRuntime().availableProcessors());

            m_asyncPageLoader = new AsyncPageLoader( this, this );
            m_asyncPageLoader.setViewSizeChanged(isViewSizeChanged);
            // Runs on the shared thread pool with page_id as its argument; the result comes back
            // through onNotifyPageLoadingComplete or onNotifyPageLoadingCancelled.
            m_asyncPageLoader.executeOnExecutor( AsyncTask.THREAD_POOL_EXECUTOR, page_id );
        }
    }

    @Override
    public void onNotifyPageLoadingComplete( long page_id, List<Strokes> strokes, boolean isViewSizeChanged )
    {
        if( strokes == null ) return;

        createBitmapsIfNull();

        synchronized ( mLockArchivedStrokes )
        {
            // Measures only the time spent appending, for the log line.
            long waste = System.currentTimeMillis();
            mArchivedStrokes.addAll(strokes);
            mRealPageLoaded = true;

            NLog.d("[Time Check] onNotifyPageLoadingComplete page : " + m_page_id + ", mArchivedStrokes:" + mArchivedStrokes.size() + ", time : " + (System.currentTimeMillis() - waste) + ", isViewSizeChanged=" + isViewSizeChanged );
            m_pageView.queueEvent(() -> {
                refreshFrameBuffer(true, isViewSizeChanged);
            });
        }
        NLog.i( "[DrawablePage] Load Page p:" + page_id + " LOADED" );
    }

    @Override
    public void onNotifyPageLoadingCancelled( long page_id )
    {
        mRealPageLoaded = false;
        NLog.i( "[DrawablePage] Load Page p:" + page_id + " CANCELLED" );
    }

    /**
     * Stores the paper geometry and recomputes the fit scale; if the screen size is not yet known
     * calcPaperScale returns without changes.
     */
    public void setPaperSizeAndOffset( float width, float height, float offsetx, float offsety )
    {
        m_papercode_width = width;
        m_papercode_height = height;
        m_papercode_offset_x = offsetx;
        m_papercode_offset_y = offsety;
        calcPaperScale();
    }

    private void RedrawWithArchivedStrokes_ASYNC(boolean bZoomBufferForce, boolean isViewSizeChanged )
    {
        // A pending zoom-buffer request from the renderer being cancelled is carried into the new
        // one, so cancelling it does not lose the zoom redraw.
        if( m_asyncDrawer != null ) {
            NLog.d("[Async Check] RedrawWithArchivedStrokes_ASYNC cancel !! m_asyncDrawer.bZoomBufferForce=" + m_asyncDrawer.bZoomBufferForce + "isViewSizeChanged=" + isViewSizeChanged );
            if (m_asyncDrawer.bZoomBufferForce) bZoomBufferForce = true;
            m_asyncDrawer.cancel(true);
        }
        // The back buffer is cleared here, before the renderer starts; the renderer gets the
        // current scale and offsets as values and the archive by reference.
        drawDetailViewBackground( m_canvas_2nd );
        m_asyncDrawer = new AsyncPageRenderer( this, m_canvas_2nd, m_canvas_zoom, m_bitmap_original, mArchivedStrokes, m_note_type, m_page_number, m_scale, m_paperscale, m_papercode_width, m_papercode_height, m_papercode_offset_x, m_papercode_offset_y, m_offsetX, m_offsetY, m_offsetXorigin, m_offsetYorigin, m_screen_width, m_screen_height, m_bDebugMode, bZoomBufferForce );
        m_asyncDrawer.setViewSizeChanged(isViewSizeChanged);
        m_asyncDrawer.executeOnExecutor( AsyncTask.THREAD_POOL_EXECUTOR, 1 );
    }

    //////////////////////////
    // for implementing AsyncPageRendererListener
    ///////////////////////////
    @Override
    public void onNotifyRedrawCompleted(boolean isViewSizeChanged)
    {
        if( m_pageView == null ) return;
        m_bm_preview = null;
        copy2ndBufferTo1stBuffer();
        NLog.d("[Time Check] onNotifyRedrawCompleted load Page page : " + m_page_id + "time : " + System.currentTimeMillis() + ",isViewSizeChanged" + isViewSizeChanged );
        m_pageView.setNotifyFinish();
    }

    @Override
    public void onNotifyRedrawCancelled()
    {
    }

    @Override
    public void onNotifyRedrawPDFCompleted()
    {
        if( m_pageView == null ) return;
        if( m_bm_preview == null && mRealPageLoaded == false ) copy2ndBufferTo1stBuffer();
    }

    /**
     * Draws currentStroke onto the front buffer at the current zoom and pan.
     */
    private void drawCurrentStroke(){
        if(m_canvas != null) {
            drawAchivedStroke(m_canvas,currentStroke);
        }
    }

    /**
     * Fills the zoom buffer white and stretches the preview into a rectangle inset by the origin
     * offsets on each side; for a 1080x1920 canvas with offsets 0 and 120 the rectangle is (0,120)
     * to (1080,1800).
     */
    private void RedrawWithPreview()
    {
        synchronized ( mLockBackBuffer )
        {
            if( m_pageView == null || m_canvas_zoom == null || m_bm_preview == null ) return;
            m_canvas_zoom.drawColor( Color.WHITE );
            m_canvas_zoom.drawBitmap( m_bm_preview, null, new Rect( (int) m_offsetXorigin, (int) m_offsetYorigin, m_canvas_zoom.getWidth() - (int) m_offsetXorigin, m_canvas_zoom.getHeight() - (int) m_offsetYorigin ), null );
        }
    }


    /**
     * Draws every stroke, using a cutoff of 0.
     */
    public void RedrawWithArchivedStrokes_SYNC (Canvas canvas, LinkedList<Strokes> strokes, float scale, float paperscale, float papercode_width,
                                                float papercode_height, float papercode_offset_x, float papercode_offset_y, float offset_x,
                                                float offset_y, boolean bDebugMode, boolean bRedraw, boolean bZoomBuffer )throws InterruptedException
    {
        RedrawWithArchivedStrokes_SYNC(canvas, strokes, scale, paperscale, papercode_width,
                papercode_height, papercode_offset_x, papercode_offset_y, offset_x,
                offset_y, bDebugMode, bRedraw, bZoomBuffer, 0);
    }


    /**
     * drawuntill of 0 draws all strokes; otherwise the loop stops at the first stroke starting at
     * or after it, so with 5000 a stroke starting at 4000 is drawn and one at 5000 ends the pass,
     * even if later strokes start earlier. Deleted strokes are skipped and bRedraw false draws
     * nothing.
     */
    private void RedrawWithArchivedStrokes_SYNC (Canvas canvas, LinkedList<Strokes> strokes, float scale, float paperscale, float papercode_width,
                                                 float papercode_height, float papercode_offset_x, float papercode_offset_y, float offset_x,
                                                 float offset_y, boolean bDebugMode, boolean bRedraw, boolean bZoomBuffer, long drawuntill )throws InterruptedException
    {
        NLog.d("[Time Check] RedrawWithArchivedStrokes_SYNC Start: " + m_page_id + "time : " + System.currentTimeMillis());

        // One drawer is reused, switched to each stroke through setStroke.
        StrokeDrawer strokeDrawer = new StrokeDrawer();

        if ( bRedraw )
        {
            // The lock is held for the whole pass, so loader appends and pen-up merges wait until
            // it ends.
            synchronized ( mLockArchivedStrokes )
            {
                for (Strokes stroke : strokes)
                {
                    // Lets cancel(true) on the renderer abort mid-pass; Thread.interrupted also
                    // clears the flag.
                    if(Thread.interrupted()) throw new InterruptedException();
                    if (stroke.isDelete)
                        continue;
                    if(stroke.getTsDotStart() >= drawuntill && drawuntill!=0)
                        break;
                    strokeDrawer.setStroke(stroke, m_note_type);
                    strokeDrawer.redrawStroke(canvas, scale, paperscale, papercode_width, papercode_height, papercode_offset_x, papercode_offset_y, offset_x, offset_y, false, bZoomBuffer,drawuntill);
                }
            }
        }
        NLog.d("[Time Check] RedrawWithArchivedStrokes_SYNC End: " + m_page_id + "time : " + System.currentTimeMillis());
    }


    /*
     * 2nd buffer 를 1st buffer 로 copy 한다.
     */
    private void copy2ndBufferTo1stBuffer()
    {
        if( m_pageView == null ) return;
        synchronized (mLockBackBuffer) {
            if (m_bitmap_2nd != null && !m_bitmap_2nd.isRecycled()) {
                drawDetailViewBackground(m_canvas);
                m_canvas.drawBitmap(m_bitmap_2nd, 0, 0, null);
            }
            // The view is checked again before its mode fields are written.
            if (m_pageView == null) return;
            m_pageView.m_prevMode = m_pageView.m_Mode;
            m_pageView.m_Mode = DrawableView.RendererMode.REFRESH;
        }
    }

    /**
     * Draws at scale 1 with the origin offsets, matching the zoom buffer layout; both paper
     * offsets end up as the negative offset times paper scale, x multiplied at the call and y
     * beforehand.
     */
    private void drawNewStrokeZoomBuffer(Strokes stroke)
    {
        float papercode_offset_x = -m_papercode_offset_x;
        float papercode_offset_y = -m_papercode_offset_y*m_paperscale;
        StrokeDrawer strokeDrawer = new StrokeDrawer();
        strokeDrawer.setStroke( stroke, m_note_type );
        strokeDrawer.redrawStroke( m_canvas_zoom, 1.0f, m_paperscale, m_papercode_width*m_paperscale , m_papercode_height*m_paperscale, papercode_offset_x*m_paperscale, papercode_offset_y, m_offsetXorigin, m_offsetYorigin, false, true );
    }

    /**
     * Posts to the main thread and checks the listener when the post runs, since clearAllContents
     * may clear it meanwhile.
     */
    public void notifyFinish(){
        uiHandler.post(()->{
            if(listener != null)
                listener.onFinish();
        });
    }

    private void refreshFrameBuffer(){
        refreshFrameBuffer(false);
    }

    public void refreshFrameBuffer(boolean bZoomBufferForce){
        refreshFrameBuffer(bZoomBufferForce, false);
    }

    /**
     * Flags only ever rise here: after (true, false) and then (false, true), needToRefresh,
     * needToRefreshZoom and isViewSizeChange are all true.
     */
    private void refreshFrameBuffer(boolean bZoomBufferForce, boolean isViewSizeChange) {
        needToRefresh = true;
        if(!needToRefreshZoom){
            needToRefreshZoom = bZoomBufferForce;
        }
        if(!this.isViewSizeChange){
            this.isViewSizeChange = isViewSizeChange;
        }
    }

    /**
     * 모두 loading 된 후에 background 와 stroke 를 그린다.
     */
    public void RedrawFrameBuffer(long time){
        RedrawFrameBuffer(false, false, false, time);
    }
    public void RedrawFrameBuffer( boolean bAsync ){
        RedrawFrameBuffer(bAsync, false, false, 0);
    }

    public void RedrawFrameBuffer( boolean bAsync, boolean bZoomBufferForce )
    {
        RedrawFrameBuffer(bAsync, bZoomBufferForce, false, 0);
    }
    public void RedrawFrameBuffer( boolean bAsync, boolean bZoomBufferForce, boolean isViewSizeChanged ) {
        RedrawFrameBuffer(bAsync, bZoomBufferForce, isViewSizeChanged, 0);
    }

    /**
     * Returns without drawing when the back or zoom canvas or the view is missing; otherwise the
     * preview, if any, goes first and the loaded page is drawn on top.
     */
    private void RedrawFrameBuffer( boolean bAsync, boolean bZoomBufferForce, boolean isViewSizeChanged , long drawuntill)
    {
        NLog.d("[Time Check] RedrawFrameBuffer page : " + m_page_id + "m_note_type=" + m_note_type +
                " bAsync: " + bAsync + "bZoomBufferForce : " + bZoomBufferForce + "time : " + System.currentTimeMillis());
        NLog.d("[Async Check] RedrawFrameBuffer bAsync: " + bAsync + "bZoomBufferForce : " + bZoomBufferForce + "isViewSizeChanged=" + isViewSizeChanged );
        if (m_canvas_2nd == null || m_canvas_zoom == null) return;
        if( m_pageView == null ) return;

        if( m_bm_preview != null )
        {
            RedrawWithPreview();
            drawCurrentStroke();
            // The mode reset is posted to the UI thread and checks the view again when it runs.
            uiHandler.post(() -> {
                if( m_pageView == null ) return;
                m_pageView.m_Mode = DrawableView.RendererMode.NONE;
                NLog.d( "[Time Check] RedrawFrameBuffer RedrawWithPreview : " );
            } );
        }

        // Strokes are drawn only for a fully loaded page; before that only the preview appears.
        if( mRealPageLoaded )
        {
            NLog.i( "[DrawablePage] Redraw Framebuffer realview" );
            if( bAsync )
            {
                NLog.i( "[DrawablePage] Redraw Framebuffer realview: async" );
                RedrawWithArchivedStrokes_ASYNC(bZoomBufferForce, isViewSizeChanged);
            }
            else
            {
                // Clears the back buffer, and the zoom buffer only when a zoom redraw is forced.
                drawDetailViewBackground( m_canvas_2nd );
                if( bZoomBufferForce ) drawDetailViewBackground( m_canvas_zoom );

                if( m_note_type != -1 && m_page_number != -1 )
                {
                    // Reloads the background when it is missing or only a placeholder, recycling
                    // the old one first.
                    if( m_bitmap_original == null || isTempBackground )
                    {
                        if( m_bitmap_original != null ) m_bitmap_original.recycle();
                        m_bitmap_original = drawBackgroundSync( getCurrentContext(), m_note_type, m_page_number, m_paperscale, m_papercode_width, m_papercode_height );
                    }
                    // Reached when the image could not be opened or decoded: the image stream is
                    // probed with page argument 0, a download is started if it is absent, and a
                    // white placeholder of paper size in pixels stands in, keeping
                    // isTempBackground true so the next redraw retries.
                    if( m_bitmap_original == null )
                    {
                        InputStream inputstream = FileUtils.getNoteImageInputStream( getCurrentContext(), m_note_type, 0 );
                        if( inputstream == null )
                            NoteChecker.getInstance( getCurrentContext() ).downloadNote( m_note_type );
                        else
                            try { inputstream.close(); } catch ( IOException e ) { e.printStackTrace(); }
                        m_bitmap_original = Bitmap.createBitmap( (int) ( m_papercode_width * m_paperscale ), (int) ( m_papercode_height * m_paperscale ), Bitmap.Config.ARGB_8888 );
                        Canvas canvas = new Canvas( m_bitmap_original );
                        canvas.drawColor( Color.WHITE );
                    }
                    else
                    {
                        isTempBackground = false;
                    }

                    // The background covers paper size times paper scale times user scale, shifted
                    // by the user offset; with paper width 100, paper scale 10, scale 2 and
                    // offsetX 40 it spans 40 to 2040.
                    int dest_height = (int) ( m_papercode_height * m_scale * m_paperscale );
                    NLog.d( "m_bitmap_original=" + m_bitmap_original.getWidth() + "h=" + m_bitmap_original.getHeight() );
                    Rect srcRect = new Rect( 0, 0, m_bitmap_original.getWidth(), m_bitmap_original.getHeight() );
                    RectF desRect = new RectF( m_offsetX, m_offsetY, (int) ( m_papercode_width * m_scale * m_paperscale ) + m_offsetX, dest_height + m_offsetY );
                    m_canvas_2nd.drawBitmap( m_bitmap_original, srcRect, desRect, null );
                    // The zoom buffer gets the background at paper scale only, centred the same
                    // way calcPaperScale computes the origin offsets.
                    if( bZoomBufferForce ) m_canvas_zoom.drawBitmap( m_bitmap_original, ( m_screen_width - m_papercode_width * m_paperscale ) / 2, ( m_screen_height - m_papercode_height * m_paperscale ) / 2, null );
                }

                // Offsets are negated and converted to pixels so strokes line up with the paper's
                // origin.
                float papercode_offset_x = -m_papercode_offset_x * m_paperscale;
                float papercode_offset_y = -m_papercode_offset_y * m_paperscale;
                float papercode_width = m_papercode_width * m_paperscale;
                float papercode_height = m_papercode_height * m_paperscale;
                try
                {
                    RedrawWithArchivedStrokes_SYNC( m_canvas_2nd, mArchivedStrokes, m_scale, m_paperscale, papercode_width, papercode_height, papercode_offset_x, papercode_offset_y, m_offsetX, m_offsetY, m_bDebugMode, true, false,drawuntill );
                    if( bZoomBufferForce )
                    {
                        papercode_offset_x = -m_papercode_offset_x * m_paperscale;
                        papercode_offset_y = -m_papercode_offset_y * m_paperscale;
                        // The zoom pass uses scale 1 and origin offsets with bZoomBuffer true,
                        // while the back buffer uses user zoom and pan.
                        RedrawWithArchivedStrokes_SYNC( m_canvas_zoom, mArchivedStrokes, 1.0f, m_paperscale, papercode_width, papercode_height, papercode_offset_x, papercode_offset_y, m_offsetXorigin, m_offsetYorigin, m_bDebugMode, true, true,drawuntill );
                    }
                    // The back buffer is copied first and the current stroke drawn after, so it
                    // sits on top, then the view is told.
                    copy2ndBufferTo1stBuffer();
                    drawCurrentStroke();
                    m_pageView.setNotifyFinish();
                }
                catch ( InterruptedException e )
                {
                    e.printStackTrace();
                }
            }
        }
    }

    ////////////////////////////
    // 특정 event
    ////////////////////////////
    public void onViewSizeChanged( int w, int h, int oldw, int oldh )
    {
        // The old size is ignored; the new size is compared with the stored screen size instead.
        onViewSizeChanged( w, h );
    }

    /**
     * Records the new size, recycles buffers only when it differs, recomputes scale and recreates
     * missing buffers; when a page is set, the size listener and bound view are dereferenced
     * without null checks, so both must be set before.
     */
    private void onViewSizeChanged( int w, int h )
    {
        int curW = m_bitmap == null ? 0 : m_bitmap.getWidth();
        int curH = m_bitmap == null ? 0 : m_bitmap.getHeight();

        if( curW != w ) curW = w;
        if( curH != h ) curH = h;

        NLog.d( "onViewSizeChanged page id : " + m_page_number + " curW=" + curW + ";curH=" + curH + ";w=" + w + ";h=" + h );
        int oldScreenWidth = m_screen_width;
        int oldScreenHeight = m_screen_height;
        m_screen_width = curW;
        m_screen_height = curH;

        if( oldScreenWidth != curW || oldScreenHeight != curH )
        {
            initBitmaps();
        }

        calcPaperScale();
        createBitmapsIfNull();

        if( m_note_type != -1 && m_page_number != -1 )
        {
            viewSizeChangeListener.onViewSizeChange();

            if( oldScreenWidth != curW || oldScreenHeight != curH )
            {
                // Queued ahead of the refresh request, so stroke paths are cleared through
                // clearPath before the refresh is raised.
                m_pageView.queueEvent(() -> {
                    resetArchivedStrokes();
                });
            }

            m_pageView.queueEvent(() -> {
                refreshFrameBuffer(true, true);
            } );
        }
    }

    /**
     * Clears every archived stroke's path under the archive lock and notifies the view.
     */
    private void resetArchivedStrokes(){
        if(mArchivedStrokes != null){
            synchronized ( mLockArchivedStrokes )
            {
                for(Strokes strokes : mArchivedStrokes){
                    strokes.clearPath();
                }
            }
            m_pageView.setNotifyFinish();
        }
    }

    /**
     * Returns at zero width or height; if any of front, back or zoom buffer is missing all are
     * rebuilt, the background is discarded because its size depends on the paper scale, and the
     * in-progress layer is erased to transparent. Exceptions are logged and leave the remaining
     * buffers unassigned.
     */
    private void createBitmapsIfNull(){
        NLog.d( "createBitmapsIfNull m_screen_width="+m_screen_width+";m_screen_height="+m_screen_height );
        if( m_screen_width == 0 || m_screen_height == 0 ) return;

        if( m_bitmap == null || m_bitmap_2nd == null || m_bitmap_zoom == null )
        {
            int screenWidth = m_screen_width;
            int screenHeight = m_screen_height;

            try
            {
                Bitmap bitmap = Bitmap.createBitmap( screenWidth, screenHeight, Bitmap.Config.ARGB_8888 );
                Canvas canvas = new Canvas();
                canvas.setBitmap( bitmap );
                synchronized ( mLockBackBuffer )
                {
                    // Front bitmap and canvas are swapped together under mLockBackBuffer.
                    m_bitmap = bitmap;
                    m_canvas = canvas;
                }

                m_bitmap_2nd = Bitmap.createBitmap( screenWidth, screenHeight, Bitmap.Config.ARGB_8888 );
                m_canvas_2nd = new Canvas();
                m_canvas_2nd.setBitmap( m_bitmap_2nd );

                if( m_bitmap_original != null )
                {
                    if( ! m_bitmap_original.isRecycled() ) m_bitmap_original.recycle();
                    m_bitmap_original = null;
                    isTempBackground = true;
                }

                m_bitmap_zoom = Bitmap.createBitmap( screenWidth, screenHeight, Bitmap.Config.ARGB_8888 );
                m_canvas_zoom = new Canvas();
                m_canvas_zoom.setBitmap( m_bitmap_zoom );

                if( m_bitmap_incomplete != null )
                {
                    if( ! m_bitmap_incomplete.isRecycled() ) m_bitmap_incomplete.recycle();
                    m_bitmap_incomplete = null;
                }
                m_bitmap_incomplete = Bitmap.createBitmap( screenWidth, screenHeight, Bitmap.Config.ARGB_8888 );
                m_bitmap_incomplete.eraseColor( 0 );
                m_canvas_incomplete = new Canvas();
                m_canvas_incomplete.setBitmap( m_bitmap_incomplete );

                // A preview still present is painted into the new zoom buffer straight away.
                if( m_bm_preview != null )
                {
                    m_canvas_zoom.drawColor( Color.WHITE );
                    m_canvas_zoom.drawBitmap( m_bm_preview, null, new Rect( (int) m_offsetXorigin, (int) m_offsetYorigin, m_canvas_zoom.getWidth() - (int) m_offsetXorigin, m_canvas_zoom.getHeight() - (int) m_offsetYorigin ), null );
                }
            }
            catch ( Exception e )
            {
                NLog.e( "[DrawablePage] onViewSizeChanged bitmap assign error", e );
            }
        }
    }

    private void calcPaperScale(){
        // Returns when screen or paper width is not positive.
        if( m_screen_width <= 0 || m_papercode_width <= 0 ) return;

        // 화면에 맞도록 가로/세로 비율 중 작은 값을 사용한다
        float newpaperscale = Math.min( m_screen_width / m_papercode_width, m_screen_height / m_papercode_height );

        /* offset_x, offset_y 를 set 한다 */
        m_offsetXorigin = ( m_screen_width - ( m_papercode_width * newpaperscale ) ) / 2;
        // Example: screen 1080x1920 and paper 60x90 give min(18, 21.33) = 18, so origin x = (1080
        // - 1080) / 2 = 0 and origin y = (1920 - 1620) / 2 = 150.
        m_offsetYorigin = ( m_screen_height - ( m_papercode_height * newpaperscale ) ) / 2;

        // User zoom and pan reset only when the paper scale changes; a resize that keeps the scale
        // keeps them while the origin offsets still update.
        if( m_paperscale != newpaperscale )
        {
            m_offsetX = m_offsetXorigin;
            m_offsetY = m_offsetYorigin;
            m_scale = 1.0f;
        }

        m_paperscale = newpaperscale;
    }

    /**
     * Clears to transparent with PorterDuff CLEAR rather than painting a colour, so layers drawn
     * over it keep their alpha.
     */
    public static void drawDetailViewBackground( Canvas canvas )
    {
        canvas.drawColor( 0, PorterDuff.Mode.CLEAR );
    }

    ////////////////////////////
    // methods for drawing
    ////////////////////////////

    public void copyZoomBackBufferToZoom()
    {
    }

    /**
     * background bitmap 은 synchronize 되지 않는 것에 주의
     *
     * @param context
     * @param NoteType
     * @param PageNum
     * @param paperscale
     * @param papercode_width
     * @param papercode_height
     */
    public static Bitmap drawBackgroundSync( Context context, int NoteType, int PageNum, float paperscale, float papercode_width, float papercode_height )
    {
        // Returns null when no stream exists or any Exception occurs; a null decode makes
        // createScaledBitmap throw, which also ends here.
        try
        {
            InputStream inputstream = FileUtils.getNoteImageInputStream( context, NoteType, PageNum );
            if( inputstream == null ) return null;
            Bitmap b1;
            try
            {
                b1 = BitmapFactory.decodeStream( inputstream );
            }
            finally
            {
                try { inputstream.close(); } catch ( IOException e ) { e.printStackTrace(); }
            }
            // Scales to paper pixels, e.g. paper width 60 at scale 18 gives 1080; the unscaled
            // decode is recycled afterwards.
            Bitmap b2 = Bitmap.createScaledBitmap( b1, (int) ( papercode_width * paperscale ), (int) ( papercode_height * paperscale ), true );
            b1.recycle();
            return b2;
        }
        catch ( Exception e )
        {
            e.printStackTrace();

            // Requests a collection after a failure before returning null.
            System.gc();
        }
        return null;
    }

    /**
     * Top and left come from the user offsets while bottom and right add the scaled paper size to
     * the origin offsets; each side is widened by one pixel.
     */
    public Rect getOriginalScreenRect()
    {
        Rect rect = new Rect();
        rect.top = (int) m_offsetY - 1;
        rect.left = (int) m_offsetX - 1;
        rect.bottom = (int) ( m_offsetYorigin + m_papercode_height * m_paperscale * m_scale ) + 1;
        rect.right = (int) ( m_offsetXorigin + m_papercode_width * m_paperscale * m_scale ) + 1;
        return rect;
    }

    /**
     * Paper bounds on screen at the current zoom and pan, one pixel larger on each side; with
     * offsetX 40, width 100, paper scale 10 and scale 2, left is 39 and right 2041.
     */
    public Rect getScreenRect()
    {
        Rect rect = new Rect();
        rect.top = (int) m_offsetY - 1;
        rect.left = (int) m_offsetX - 1;
        rect.bottom = (int) ( m_offsetY + m_papercode_height * m_paperscale * m_scale ) + 1;
        rect.right = (int) ( m_offsetX + m_papercode_width * m_paperscale * m_scale ) + 1;
        return rect;
    }


    /**
     * Restores the fit-to-screen view with no user zoom.
     */
    public void resetScaleAndOffset()
    {
        m_scale = 1.0f;
        m_offsetX = m_offsetXorigin;
        m_offsetY = m_offsetYorigin;
    }

    /**
     * Clears the front buffer and drops the preview reference without recycling it;
     * clearAllContents calls this before initBitmaps, so the preview is not recycled there either.
     */
    private void recyclePreview()
    {
        m_preview_notetype = -1;
        m_preview_page_number = -1;

        if( m_canvas != null ) Clear1stFrameBuffer();
        if( m_bm_preview != null ) m_bm_preview = null;

        currentStroke = null;
    }

    ///////////////////////////
    // handwriting
    ///////////////////////////

    private void initPaints() {
        mFountainPaint.setStrokeWidth( 0.01f );
        mFountainPaint.setColor( mPenColor );
        mFountainPaint.setStrokeCap( Paint.Cap.ROUND );
        mFountainPaint.setStyle( Paint.Style.FILL );
        mFountainPaint.setAntiAlias( true );
    }

    /**
     * Drops the live strokes under the keys PEN and Highlight, then rebuilds the back buffer from
     * the live strokes that remain.
     */
    public void cancelTouchStroke(){
        strokeList.remove("PEN");
        strokeList.remove("Highlight");

        synchronized ( mLockBackBuffer ) {
            drawDetailViewBackground(m_canvas_2nd);
            for(Map.Entry<String, Strokes> stroke : strokeList.entrySet()){
                drawAchivedStroke( m_canvas_2nd, stroke.getValue());
            }
        }
    }

    // dotType: 17 = pen down, 18 = move, 20 = pen up
    public void inputDot( int dotType, float x, float y, int force, long timestamp, int color, int penThickness, String pen_address )
    {
        // A pen-down on a pen address with an open stroke closes that stroke first, so each
        // pen-down starts a new one.
        Strokes stroke = strokeList.get(pen_address);
        if(stroke != null && dotType == 17){
            closeStrokes(stroke, pen_address);
            stroke = null;
        }

        // Any dot type starts a stroke when none is open, and the stroke is stamped with the
        // current page identity.
        if(stroke == null){
            stroke = new Strokes();
            stroke.pen_address = pen_address;
            stroke.thickness = penThickness;
            stroke.start_time = timestamp;
            stroke.color = color;
            stroke.type = 0;
            stroke.isSoftwareCalibration = true;

            stroke.page_id = m_page_id;
            stroke.page_number = m_page_number;
            stroke.notebook_type = m_note_type;

            strokeList.put(pen_address, stroke);
        }

        Dots dot = new Dots( dotType, x, y, force, timestamp );
        stroke.addDot(dot);

        // Pen-down resets the pen's drawnPoints entry; pen-up closes the stroke after its last dot
        // is added.
        if(dotType == 17){
            drawnPoints.put(stroke.pen_address, 0);
        }else if(dotType == 20) {
            closeStrokes(stroke, pen_address);
        }
    }

    /**
     * Pads a stroke to at least three dots: one dot is duplicated twice, and with two dots the
     * second becomes a move dot at the midpoint and the original second dot is appended, so (0,0)
     * and (10,4) become (0,0), (5,2), (10,4). End time comes from the last dot.
     */
    private void closeStrokes(Strokes stroke, String pen_address){
        int size = stroke.dots.size();
        if(size == 1){
            Dots lastDot = stroke.dots.get(0);
            stroke.addDot(lastDot.clone());
            stroke.addDot(lastDot.clone());
        }else if(size == 2){
            Dots firstDot = stroke.dots.get(0);
            Dots lastDot = stroke.dots.get(1);
            Dots copyDot = lastDot.clone();

            lastDot.dotType = 18;
            lastDot.x = Math.min(copyDot.x,firstDot.x) + Math.abs(copyDot.x - firstDot.x) / 2;
            lastDot.y =  Math.min(copyDot.y,firstDot.y) + Math.abs(copyDot.y - firstDot.y) / 2;
            lastDot.force =  Math.min(copyDot.force,firstDot.force) + Math.abs(copyDot.force - firstDot.force) / 2;
            // Midpoint timestamp uses long division, so 1000 and 1003 give 1001.
            lastDot.timestamp = Math.min(copyDot.timestamp,firstDot.timestamp) + Math.abs(copyDot.timestamp - firstDot.timestamp) / 2;
            stroke.addDot(copyDot);
        }

        stroke.updated = stroke.end_time = stroke.dots.get(stroke.dots.size() - 1 ).timestamp;
        // Moved out of strokeList, so the next dot from this pen starts a fresh stroke.
        incompleteStrokes.add(stroke);
        strokeList.remove(pen_address);
    }

    public void addNewStoredStrokes(Strokes strokes){
        newStoredStrokes.add(strokes);
    }

    public void drawInputDot(){
        drawInputDotInViewMode();
    }

    /**
     * Clears the in-progress layer, draws each finished stroke onto the front and zoom buffers
     * after clearing its path, then merges them into the archive under the lock and redraws the
     * strokes still in progress.
     */
    private void drawInputDotInViewMode() {
        drawDetailViewBackground( m_canvas_incomplete );
        if(incompleteStrokes.size() > 0){
            for(Strokes strokes : incompleteStrokes){
                strokes.clearPath();
                drawAchivedStroke( m_canvas, strokes);
                drawNewStrokeZoomBuffer(strokes);
            }

            synchronized ( mLockArchivedStrokes )
            {
                mArchivedStrokes.addAll(incompleteStrokes);
            }
        }

        // Emptied after merging so no stroke is added to the archive twice.
        incompleteStrokes.clear();
        drawingStrokeInProgress();
    }

    private void drawingStrokeInProgress(){
        for( Strokes stroke : strokeList.values()){
            stroke.clearPath();
            drawAchivedStroke( m_canvas_incomplete, stroke );
        }
    }

    /**
     * Draws one stroke at the current zoom and pan; paper offsets are pre-scaled to pixels as in
     * the synchronous redraw.
     */
    private void drawAchivedStroke( Canvas canvas, Strokes stroke){
        StrokeDrawer strokeDrawer = new StrokeDrawer();
        float papercode_offset_x = -m_papercode_offset_x;
        float papercode_offset_y = -m_papercode_offset_y*m_paperscale;
        float papercode_width = m_papercode_width*m_paperscale;
        float papercode_height = m_papercode_height*m_paperscale;
        strokeDrawer.setStroke( stroke, m_note_type );
        strokeDrawer.redrawStroke( canvas, m_scale, m_paperscale, papercode_width, papercode_height, papercode_offset_x*m_paperscale, papercode_offset_y, m_offsetX, m_offsetY, false, false );
    }

    // View Point 를 Neo Point 로 변환함.
    public PointF translateFromViewPointToNeoPoint( PointF pt )
    {
        // For notes whose metadata kind is 2, the note's left and top offsets are added to the
        // paper offsets.
        int kind = MetadataCtrl.getInstance().getKind( m_note_type );
        float offset_left = 0;
        float offset_top = 0;
        if( kind == 2 )
        {
            offset_left = MetadataCtrl.getInstance().getNoteOffsetLeft( m_note_type );
            offset_top = MetadataCtrl.getInstance().getNoteOffsetTop( m_note_type );
        }

        float papercode_offset_x = -m_papercode_offset_x + offset_left;
        // The y offset is pre-multiplied by both scales here while x is multiplied in the formula
        // below.
        float papercode_offset_y = ( -m_papercode_offset_y + offset_top ) * m_paperscale * m_scale;

        PointF pxf = new PointF();
        // Inverts the screen mapping: with no paper offsets, scale 1, paper scale 18 and offsetX
        // 0, screen x 540 maps to 30.
        pxf.x = ( pt.x - ( papercode_offset_x * m_paperscale * m_scale + m_offsetX ) ) / ( m_scale * m_paperscale );
        pxf.y = ( pt.y - ( papercode_offset_y + m_offsetY ) ) / ( m_scale * m_paperscale );

        // 소수점 2자리까지
        pxf.x = (int) ( pxf.x * 100.0f ) / 100.0f;
        pxf.y = (int) ( pxf.y * 100.0f ) / 100.0f;

        return pxf;
    }

    // Neo Point 를 View Point 로 변환함.
    private PointF translateFromNeoPointToViewPoint( PointF pt )
    {
        int kind = MetadataCtrl.getInstance().getKind( m_note_type );
        float offset_left = 0;
        float offset_top = 0;
        if( kind == 2 )
        {
            offset_left = MetadataCtrl.getInstance().getNoteOffsetLeft( m_note_type );
            offset_top = MetadataCtrl.getInstance().getNoteOffsetTop( m_note_type );
        }

        float papercode_offset_x = -m_papercode_offset_x + offset_left;
        float papercode_offset_y = ( -m_papercode_offset_y + offset_top ) * m_paperscale * m_scale;

        PointF pxf = new PointF();
        // Forward mapping; the scaled coordinate is truncated to whole pixels before the offsets
        // are added, so paper x 30 at scales 18 and 1 with offsetX 0 gives 540.
        pxf.x = (int)( pt.x * m_scale * m_paperscale )  + ( papercode_offset_x * m_paperscale * m_scale + m_offsetX );
        pxf.y = (int)( pt.y * m_scale * m_paperscale )  + ( papercode_offset_y + m_offsetY );

        return pxf;
    }

    @Override
    public DrawablePage onGetDrawablePage() {
        return this;
    }

    public void stopBackgroundJobs(){
    }

    /**
     * onFinish is delivered on the main thread through notifyFinish.
     */
    public interface DrawablePageListener{
        void onFinish();
    }

    /**
     * Called from onViewSizeChanged on the calling thread, before the refresh is queued.
     */
    public interface onViewSizeChangeListener{
        void onViewSizeChange();
    }
}
