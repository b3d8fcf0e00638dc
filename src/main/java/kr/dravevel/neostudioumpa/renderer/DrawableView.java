/*
 * Shows a page's bitmaps on a TextureView and turns touch into pan, pinch zoom and double-tap
 * zoom. Touch handling runs on the UI thread. It records finger positions and an m_Mode value, and
 * it moves work onto a background render thread through queueEvent. Each pass of that thread runs
 * the queued tasks, calls updateScreen, clears the surface to the background colour and calls
 * drawCanvas. drawCanvas places the zoom buffer at a temporary scale and offset while fingers are
 * down. When fingers lift, the new scale and offset are stored in m_page and a full redraw is
 * flagged. init(listener, l) must run before size changes or drawing, because it creates m_page.
 */
package kr.dravevel.neostudioumpa.renderer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.core.view.GestureDetectorCompat;

import java.util.concurrent.ConcurrentLinkedQueue;

import kr.dravevel.neostudioumpa.R;
import kr.dravevel.sdk.ink.structure.DotType;
import kr.dravevel.sdk.util.NLog;

public class DrawableView extends TextureView implements TextureView.SurfaceTextureListener , DrawablePage.onViewSizeChangeListener {

    /**
     * Captured by the private init() in the constructor, before any layout has happened, and not
     * updated anywhere else in this class.
     */
    private int savedWidth;
    private int savedHeight;

    public int getSavedWidth() {return savedWidth;}
    public int getSavedHeight() {return savedHeight;}

    /**
     * The scaled touch slop in pixels; ACTION_MOVE skips pinch updates that are smaller than a
     * third of it.
     */
    private float touchSlop;
    /**
     * Created in the constructor and started once the surface is available; clear() sets it to
     * null, and after that queueEvent silently drops every task.
     */
    private TextureViewThread textureViewThread;

    /**
     * Upper bound for m_page.m_scale after a pinch, and the largest level a double tap zooms to.
     */
    public static final float RENDER_VIEW_SCALE_MAX = 5.0f;
    public final float MIN_SCALE = 1.0f;

    public DrawablePage m_page = null;

    /**
     * Chooses how drawCanvas places the buffers. ZOOM is set while two fingers pinch, MOVE during
     * a claimed one-finger drag, REFRESH after a cancel, and NONE once a gesture is committed.
     */
    public enum RendererMode {
        NONE,
        MOVE,
        ZOOM,
        SWIPE,
        REFRESH
    }

    /**
     * Written by the touch handlers on the UI thread and read by drawCanvas on the render thread.
     */
    public RendererMode m_Mode = RendererMode.NONE;
    public RendererMode m_prevMode = RendererMode.NONE;

    /**
     * The old* values are finger positions at the start of a gesture and the new* values are the
     * latest ones; pinchZoomScaleFactor, drawCanvas and the commit code all compare the two sets.
     */
    public float oldX1, oldY1, oldX2, oldY2, newX1, newY1, newX2, newY2;
    /**
     * A value of -1 means no pointer is tracked in that slot.
     */
    public int fingerId1 = -1;
    public int fingerId2 = -1;

    /**
     * When false, onTouchEvent returns false at once; setCircularMask clears it.
     */
    public boolean isUseTouchEvent = true;

    /**
     * Reused by drawCanvas on every frame as the destination and source rectangles of the scaled
     * bitmap draws.
     */
    public final RectF mRectF = new RectF();
    public final Rect mRect = new Rect();

    /**
     * Holds -(m_offsetX - m_offsetXorigin * m_scale), and the Y value likewise; every place that
     * changes scale or offset recomputes it. Example: m_offsetX -200, origin 0, scale 2 gives 200,
     * so a frame in NONE mode draws the zoom buffer at x = -200.
     */
    public float mZoomOffsetX0 = 0;
    public float mZoomOffsetY0 = 0;

    /**
     * Set when a one-finger drag is committed and cleared when a REFRESH frame is drawn.
     */
    boolean m_bWaitFor2ndBufferReady = false;

    public DrawableView(Context context) {
        this(context, null);
    }

    public DrawableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * When the surface already exists, its buffer is resized to the new view size and cleared with
     * the background colour, so no stale frame is stretched. The size is then passed to m_page, so
     * init(listener, l) must have run before the first layout.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (isAvailable()) {
            getSurfaceTexture().setDefaultBufferSize(w, h);
            if (textureViewThread!=null) textureViewThread.simpleRefresh();
        }
        m_page.onViewSizeChanged(w, h, oldw, oldh);
    }

    public DrawableView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Runs from the constructor and registers this view for its own surface callbacks. The render
     * thread object is built here but only starts in onSurfaceTextureAvailable.
     */
    private void init() {
        m_Mode = RendererMode.NONE;
        ViewConfiguration vc = ViewConfiguration.get(getContext());
        touchSlop = vc.getScaledTouchSlop();
        setSurfaceTextureListener(this);
        savedWidth = getWidth(); savedHeight = getHeight();
        textureViewThread = new TextureViewThread();
        fingerId1 = -1; fingerId2 = -1;
    }


    public GestureDetectorCompat mDetector;

    public DrawableViewGestureListener listener;

    public interface DrawableViewGestureListener {
        void onCatchSingleTab();
    }

    /**
     * Creates the page and links it to this view in both directions; registering as size-change
     * listener makes the page call onViewSizeChange. The background colour goes to the render
     * thread through the overridden setBackgroundColor.
     */
    public void init(DrawablePage.DrawablePageListener listener, DrawableViewGestureListener l) {
        m_page = new DrawablePage();
        m_page.bindView(this);
        m_page.setDrawablePageListener(listener);
        m_page.setViewSizeChangeListener(this);
        this.listener = l;
        setBackgroundColor(getContext().getResources().getColor(R.color.bg1));
        mDetector = new GestureDetectorCompat(getContext(), new MyGestureListener());
    }

    /**
     * Stops and joins the render thread before clearing the page, so no queued task runs against
     * m_page while it is being emptied. A second call returns early because m_page is already
     * null.
     */
    public void clear() {
        if (m_page == null) return;
        if (textureViewThread != null) {
            textureViewThread.stop();
            textureViewThread = null;
        }
        listener = null;
        m_page.clearAllContents();
        m_page = null;
    }

    /**
     * Gives the ratio of the current finger distance to the starting distance. A starting distance
     * under 10 px returns 1, which avoids dividing by a tiny value, and the result is clamped to
     * [0.1, 10]. Example: fingers start 100 px apart and are now 250 px apart, giving 2.5.
     */
    public float pinchZoomScaleFactor() {
        float size0 = (float)Math.sqrt((float)(oldX1-oldX2)*(float)(oldX1-oldX2) + (float)(oldY1-oldY2)*(float)(oldY1-oldY2));
        if (size0 < 10.0f) return 1.0f;
        float size1 = (float)Math.sqrt((float)(newX1-newX2)*(float)(newX1-newX2) + (float)(newY1-newY2)*(float)(newY1-newY2));
        float scale = size1 / size0;
        if (scale < 0.1f) scale = 0.1f;
        else if (scale > 10f) scale = 10f;
        return scale;
    }

    /**
     * Only raises a flag. The redraw itself happens in updateScreen on the next render-thread
     * frame, so several requests within one frame merge into one redraw.
     */
    public void setRedrawFrameBuffer() {
        m_page.needToRefresh = true;
    }

    /**
     * Called by the render thread at the start of each frame, after the queued tasks have run. It
     * redraws once with the pending zoom and size flags, then clears all three flags.
     */
    public void updateScreen() {
        if (m_page!=null && m_page.needToRefresh) {
            m_page.RedrawFrameBuffer(false, m_page.needToRefreshZoom, m_page.isViewSizeChange);
            m_page.needToRefresh = false;
            m_page.needToRefreshZoom = false;
            m_page.isViewSizeChange = false;
        }
    }

    /**
     * Runs on the render thread only. If the view is hidden or either page buffer is missing or
     * empty, it returns without drawing, so the frame shows only the background colour that run
     * cleared.
     */
    public void drawCanvas(Canvas canvas) {
        if (getVisibility()!=View.VISIBLE) return;
        if (m_page.m_bitmap == null || m_page.m_bitmap.getWidth()==0) return;
        if (m_page.m_bitmap_zoom == null || m_page.m_bitmap_zoom.getWidth()==0) return;
        // A REFRESH frame is replaced by the previous gesture mode when that mode was MOVE, ZOOM
        // or SWIPE.
        if (m_Mode == RendererMode.REFRESH && (m_prevMode == RendererMode.MOVE || m_prevMode == RendererMode.ZOOM || m_prevMode == RendererMode.SWIPE))
            m_Mode = m_prevMode;

        // Called every frame, before the buffers are composed.
        m_page.drawInputDot();

        // Pinch preview. The buffer is stretched by the total scale so that the content under the
        // starting finger midpoint ends up under the current midpoint.
        if (m_Mode == RendererMode.ZOOM) {
            final float viewWidth = canvas.getWidth();
            final float viewHeight = canvas.getHeight();
            float centerX0 = (oldX1 + oldX2) / 2.0f;
            float centerY0 = (oldY1 + oldY2) / 2.0f;
            float centerX = (newX1 + newX2) / 2.0f;
            float centerY = (newY1 + newY2) / 2.0f;
            float scale_temp = pinchZoomScaleFactor();
            float scale = m_page.m_scale * scale_temp;
            // Clamps the total scale and recomputes scale_temp so the anchor maths uses the
            // clamped ratio. Example: m_scale 4 with a pinch of 2 gives 8, which becomes scale 5
            // with scale_temp 1.25.
            if (scale > RENDER_VIEW_SCALE_MAX) {
                scale_temp = RENDER_VIEW_SCALE_MAX / m_page.m_scale;
                scale = RENDER_VIEW_SCALE_MAX;
            }
            else if (scale < MIN_SCALE) {
                scale_temp = 1.0f / m_page.m_scale;
                scale = 1.0f;
            }
            // A buffer pixel p appears at offset + p * scale, and before the gesture the screen
            // point centerX0 matched p * m_scale = centerX0 + mZoomOffsetX0. Example: m_scale 1,
            // mZoomOffsetX0 0, start midpoint 300, current midpoint 320, scale_temp 2 gives
            // offset_x = 320 - 600 = -280.
            float offset_x = centerX - (centerX0 + mZoomOffsetX0) * scale_temp;
            float offset_y = centerY - (centerY0 + mZoomOffsetY0) * scale_temp;

            // The margin (viewWidth - paper width) / 2, scaled by the pinch scale; it bounds the
            // offset when the scaled paper is at least as wide as the view.
            float boundLeft =  (viewWidth - m_page.m_papercode_width * m_page.m_paperscale) / 2 * scale;
            float boundTop =  (viewHeight - m_page.m_papercode_height * m_page.m_paperscale) / 2 * scale;

            // X 축 바콘담 판단
            if (m_page.m_papercode_width * m_page.m_paperscale * scale < viewWidth) {
                // Here boundRight works out to -boundLeft, so both clamps give the same value and
                // the offset is pinned to centre the stretched buffer. Example: width 1000 and
                // scale 2 give offset -500 for a 2000 px wide draw.
                boundLeft =  (viewWidth * scale - viewWidth) / 2;
                float boundRight =  boundLeft + (1 - scale) * viewWidth;

                if(offset_x > -1 * boundLeft ) {
                    offset_x = -1 * boundLeft;
                } else if(offset_x < boundRight) {
                    offset_x = boundRight;
                }
            } else {
                // Limits the offset to [boundLeft + (1 - scale) * viewWidth, -boundLeft]. At the
                // upper limit the scaled left margin sits at screen x 0, and at the lower limit
                // the matching right margin sits at viewWidth, so the paper span always covers the
                // view.
                float boundRight = boundLeft + (1 - scale) * viewWidth;
                if(offset_x > -1 * boundLeft) {
                    offset_x = -1 * boundLeft;
                } else if(offset_x < boundRight) {
                    offset_x = boundRight;
                }
            }

            // Y 축 바콘담 판단
            if (m_page.m_papercode_height * m_page.m_paperscale * scale < viewHeight) {
                // Same pinning as the horizontal case: when the paper is shorter than the view,
                // both limits are equal and the buffer is centred vertically.
                boundTop =  (viewHeight * scale - viewHeight) / 2;
                float boundBottom =  boundTop + (1 - scale) * viewHeight;

                if(offset_y > -1 * boundTop ) {
                    offset_y = -1 * boundTop;
                } else if(offset_y < boundBottom) {
                    offset_y = boundBottom;
                }
            } else {
                float boundBottom = boundTop + (1 - scale) * viewHeight;
                if(offset_y > -1 * boundTop) {
                    offset_y = -1 * boundTop;
                } else if(offset_y < boundBottom) {
                    offset_y = boundBottom;
                }
            }

            // The whole buffer is drawn stretched to viewWidth * scale by viewHeight * scale at
            // the clamped offset; the source rectangle is the canvas size.
            mRectF.set(offset_x, offset_y, offset_x+viewWidth*scale, offset_y+viewHeight*scale);
            mRect.set(0,0,canvas.getWidth(),canvas.getHeight());
            // Holds the page's back-buffer lock so these draws do not overlap other code that
            // takes the same lock on these bitmaps.
            synchronized (m_page.mLockBackBuffer) {
                canvas.drawBitmap(m_page.m_bitmap_zoom, mRect, mRectF, null);
                canvas.drawBitmap(m_page.m_bitmap_incomplete, mRect, mRectF, null);
            }
        } else if (m_Mode == RendererMode.MOVE) {
            final float viewWidth = canvas.getWidth();
            final float viewHeight = canvas.getHeight();
            // If no horizontal movement is allowed from the current page offset, the parent may
            // intercept again, so it can take over a horizontal drag.
            PointF f = getBoundFitOffset(newX1 - oldX1, newY1 - oldY1);
            if (f.x == 0) {
                disallowParentInterceptTouchEvent(false);
            }
            // (newX1 + newX1) / 2 is just newX1, so the offset is the drag distance minus
            // mZoomOffsetX0. Example: mZoomOffsetX0 200 and a drag of +50 give -150.
            float offset_x = (newX1+newX1)/2.0f + (-1 * ((oldX1+oldX1)/2.0f + mZoomOffsetX0));
            float offset_y = (newY1+newY1)/2.0f + (-1 * ((oldY1+oldY1)/2.0f + mZoomOffsetY0));
            // The same bounds as the ZOOM branch, using the committed m_page.m_scale instead of a
            // pinch scale.
            float boundLeft =  (viewWidth - m_page.m_papercode_width * m_page.m_paperscale) / 2 * m_page.m_scale;
            float boundTop =  (viewHeight - m_page.m_papercode_height * m_page.m_paperscale) / 2 * m_page.m_scale;

            // X 축 바콘담 판단
            if (m_page.m_papercode_width * m_page.m_paperscale * m_page.m_scale < viewWidth) {
                boundLeft =  (viewWidth * m_page.m_scale - viewWidth) / 2;
                float boundRight =  boundLeft + (1 - m_page.m_scale) * viewWidth;

                if(offset_x > -1 * boundLeft ) {
                    offset_x = -1 * boundLeft;
                } else if(offset_x < boundRight) {
                    offset_x = boundRight;
                }
            } else {
                float boundRight = boundLeft + (1 - m_page.m_scale) * viewWidth;
                if(offset_x > -1 * boundLeft) {
                    offset_x = -1 * boundLeft;
                } else if(offset_x < boundRight) {
                    offset_x = boundRight;
                }
            }

            // Y 축 바콘담 판단
            if (m_page.m_papercode_height * m_page.m_paperscale * m_page.m_scale < viewHeight) {
                boundTop =  (viewHeight * m_page.m_scale - viewHeight) / 2;
                float boundBottom =  boundTop + (1 - m_page.m_scale) * viewHeight;

                if(offset_y > -1 * boundTop ) {
                    offset_y = -1 * boundTop;
                } else if(offset_y < boundBottom) {
                    offset_y = boundBottom;
                }
            } else {
                float boundBottom = boundTop + (1 - m_page.m_scale) * viewHeight;
                if(offset_y > -1 * boundTop) {
                    offset_y = -1 * boundTop;
                } else if(offset_y < boundBottom) {
                    offset_y = boundBottom;
                }
            }

            mRectF.set(offset_x, offset_y, offset_x+viewWidth*m_page.m_scale, offset_y+viewHeight*m_page.m_scale);
            mRect.set(0,0,getWidth(),getHeight());
            synchronized (m_page.mLockBackBuffer) {
                canvas.drawBitmap(m_page.m_bitmap_zoom, mRect, mRectF, null);
                canvas.drawBitmap(m_page.m_bitmap_incomplete, mRect, mRectF, null);
            }
        } else if (m_Mode == RendererMode.REFRESH) { //고화질 버퍼로 교체
            // Draws the full-resolution buffers 1:1 at the origin, with no scaling or offset.
            synchronized (m_page.mLockBackBuffer) {
                canvas.drawBitmap(m_page.m_bitmap, 0, 0, null);
                canvas.drawBitmap(m_page.m_bitmap_incomplete, 0, 0, null);
            }
            m_bWaitFor2ndBufferReady = false;
        } else {
            // Idle placement. offset_x reduces to -mZoomOffsetX0, so the zoom buffer sits where
            // the committed offset puts it, while the incomplete-stroke bitmap is drawn unscaled
            // at 0,0.
            final float viewWidth = canvas.getWidth();
            final float viewHeight = canvas.getHeight();

            float centerX0 = (newX1 + newX1) / 2.0f;
            float centerY0 = (newY1 + newY1) / 2.0f;

            float offset_x = centerX0 - (centerX0 + mZoomOffsetX0);
            float offset_y = centerY0 - (centerY0 + mZoomOffsetY0);

            mRectF.set(offset_x, offset_y, offset_x+viewWidth*m_page.m_scale, offset_y+viewHeight*m_page.m_scale);
            mRect.set(0,0,getWidth(),getHeight());
            synchronized (m_page.mLockBackBuffer) {
                canvas.drawBitmap(m_page.m_bitmap_zoom, mRect, mRectF, null);
                canvas.drawBitmap(m_page.m_bitmap_incomplete, 0, 0, null);
            }
        }
    }


    /**
     * Returns the move (mdx, mdy) trimmed so that the page offset plus the move stays in range; it
     * does not change page state. Content narrower than the view collapses the range to the
     * centring offset; otherwise the range is [view - content, 0]. Example: view 1000, content
     * 2500, offsetX -1400 and mdx -200 give -100.
     */
    public PointF getBoundFitOffset(float mdx, float mdy) {
        float _offsetX = m_page.m_offsetX;
        float _offsetY = m_page.m_offsetY;
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        float minX, maxX, minY, maxY;

        // X bound
        float contentWidth = m_page.m_papercode_width * m_page.m_scale * m_page.m_paperscale;
        if (contentWidth < viewWidth) {
            minX = maxX = (viewWidth - contentWidth) / 2.f;
        } else {
            minX = maxX = 0;
            minX += (-1) * contentWidth + viewWidth;
        }

        if (_offsetX + mdx > maxX) mdx = maxX - _offsetX;
        else if (_offsetX + mdx < minX) mdx = minX - _offsetX;

        // Y bound
        float contentHeight = m_page.m_papercode_height * m_page.m_scale * m_page.m_paperscale;
        if (contentHeight < viewHeight) {
            minY = maxY = (viewHeight - contentHeight) / 2.f;
        } else {
            minY = maxY = 0;
            minY += (-1) * contentHeight + viewHeight;
        }

        if (_offsetY + mdy > maxY) mdy = maxY - _offsetY;
        else if (_offsetY + mdy < minY) mdy = minY - _offsetY;
        return new PointF(mdx, mdy);
    }

    /**
     * Passing true keeps ancestors from intercepting the rest of this gesture; false lets them
     * intercept again.
     */
    public void disallowParentInterceptTouchEvent(boolean b) {
        ViewParent parenet = getParent();
        if (parenet != null) parenet.requestDisallowInterceptTouchEvent(b);
    }

    /**
     * True while this view owns the gesture for panning or zooming. It is set on touch down when
     * zoomed in, or when a second finger lands, and cleared on pointer up and on up.
     */
    public boolean m_bCatchTouchEvent = false;

    /**
     * Lets a containing view forward an event and learn whether this view claimed the gesture.
     */
    public boolean onTouchSlidingView(MotionEvent event) {
        onTouchEvent(event);
        return m_bCatchTouchEvent;
    }

    /**
     * Runs on the UI thread. The gesture detector sees every event first so it can report taps and
     * double taps. Returning true keeps the event stream coming to this view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isUseTouchEvent) return false;
        if (m_page == null) return true;
        this.mDetector.onTouchEvent(event);
        int pointerIndex;
        switch (event.getActionMasked()) {
            // A new gesture tracks only the first finger. It claims the touch from the parent only
            // when the page is zoomed past 1, so an unzoomed page leaves swipes to the parent.
            case MotionEvent.ACTION_DOWN:
                oldX1 = newX1 = event.getX();
                oldY1 = newY1 = event.getY();
                fingerId1 = event.getPointerId(0);
                fingerId2 = -1;
                if (m_page.m_scale > 1.0f) {
                    m_bCatchTouchEvent = true;
                    disallowParentInterceptTouchEvent(true);
                }
                else disallowParentInterceptTouchEvent(false);
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the first extra finger starts a pinch; later fingers, or a first finger
                // that is missing from the event, are ignored.
                if (fingerId1 == -1) return true;
                if (fingerId2 != -1) return true;
                pointerIndex = event.findPointerIndex(fingerId1);
                if (pointerIndex == -1) return true;
                m_bCatchTouchEvent = true;
                // Queued so the stroke cancel runs on the render thread, in order with the other
                // page tasks.
                queueEvent(() -> m_page.cancelTouchStroke());
                pointerIndex = event.getActionIndex();
                oldX2 = newX2 = event.getX(pointerIndex);
                oldY2 = newY2 = event.getY(pointerIndex);
                fingerId2 = event.getPointerId(pointerIndex);
                // Re-reads finger 1 at this moment so both starting positions belong to the same
                // event.
                pointerIndex = event.findPointerIndex(fingerId1);
                oldX1 = event.getX(pointerIndex);
                oldY1 = event.getY(pointerIndex);
                m_Mode = RendererMode.ZOOM;
                // Snapshots the buffer that the ZOOM branch of drawCanvas stretches during the
                // pinch.
                m_page.copyZoomBackBufferToZoom();
                disallowParentInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (fingerId1 == -1) return true;
                if (fingerId2 == -1) {
                    // A single finger moves the view only after the gesture has been claimed;
                    // otherwise the coordinates stay as they are.
                    if (m_bCatchTouchEvent) {
                        pointerIndex = event.findPointerIndex(fingerId1);
                        if (pointerIndex == -1) return true;
                        newX1 = event.getX(pointerIndex);
                        newY1 = event.getY(pointerIndex);
                        m_Mode = RendererMode.MOVE;
                    }
                } else { // 핀치로 줌
                    pointerIndex = event.findPointerIndex(fingerId1);
                    int pointerIndex2 = event.findPointerIndex(fingerId2);
                    if (pointerIndex == -1 || pointerIndex2 == -1) return true;
                    float x0 = event.getX(pointerIndex);
                    float y0 = event.getY(pointerIndex);
                    float x1 = event.getX(pointerIndex2);
                    float y1 = event.getY(pointerIndex2);
                    // Drops tiny changes: both the summed x change and the summed y change of the
                    // two fingers must reach a third of the slop. Example: a slop of 24 gives a
                    // threshold of 8 px.
                    final float f = touchSlop / 3.0f;
                    if (Math.abs(newX1-x0) + Math.abs(newX2-x1) < f && Math.abs(newY1-y0) + Math.abs(newY2-y1) < f) return true;
                    newX1 = x0;
                    newY1 = y0;
                    newX2 = x1;
                    newY2 = y1;
                }
                // bitmap drawing
                queueEvent(() -> {});
                return true;
            case MotionEvent.ACTION_CANCEL:
                // Forgets both fingers without storing any scale or offset; REFRESH makes the next
                // frame show the full buffer 1:1.
                fingerId2 = -1;
                fingerId1 = -1;
                m_Mode = RendererMode.REFRESH;
                disallowParentInterceptTouchEvent(false);
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                m_bCatchTouchEvent = false;
                if (fingerId1 == -1) return true;
                pointerIndex = event.findPointerIndex(fingerId1);
                if (pointerIndex == -1) return true;
                // pointerIndex now holds the pointer id of the finger that lifted; the pinch is
                // stored only if that finger is one of the two tracked.
                pointerIndex = event.getPointerId(event.getActionIndex());
                if (fingerId1 != pointerIndex && fingerId2 != pointerIndex) return true;
                // Matrix move & scale
                float scale_temp = pinchZoomScaleFactor();
                float scale = m_page.m_scale * scale_temp;
                if (scale > RENDER_VIEW_SCALE_MAX) {
                    scale_temp = RENDER_VIEW_SCALE_MAX / m_page.m_scale;
                    scale = RENDER_VIEW_SCALE_MAX;
                }
                else if (scale < MIN_SCALE) {
                    scale_temp = 1.0f / m_page.m_scale;
                    scale = 1.0f;
                }
                float centerX0 = (oldX1 + oldX2) / 2.0f;
                float centerY0 = (oldY1 + oldY2) / 2.0f;
                float centerX = (newX1 + newX2) / 2.0f;
                float centerY = (newY1 + newY2) / 2.0f;
                if (scale >= MIN_SCALE) {
                    m_page.m_scale = scale;
                    // Keeps the content under the starting midpoint under the current midpoint:
                    // offset' = (offset - c0) * s + c. Example: offset 0, c0 300, s 2, c 320 gives
                    // -280. It is then trimmed with getBoundFitOffset.
                    m_page.m_offsetX = m_page.m_offsetX*scale_temp - centerX0*scale_temp + centerX;
                    m_page.m_offsetY = m_page.m_offsetY*scale_temp - centerY0*scale_temp + centerY;
                    PointF f = getBoundFitOffset(0, 0);
                    m_page.m_offsetX += f.x;
                    m_page.m_offsetY += f.y;
                    // Recomputed from the stored offset so idle frames and the next gesture start
                    // from the stored state.
                    mZoomOffsetX0 = -1 * (m_page.m_offsetX - m_page.m_offsetXorigin*m_page.m_scale);
                    mZoomOffsetY0 = -1 * (m_page.m_offsetY - m_page.m_offsetYorigin*m_page.m_scale);
                } else { // scale < 1.0f
                    mZoomOffsetX0 = 0;
                    mZoomOffsetY0 = 0;
                    m_page.resetScaleAndOffset();
                }
                // Finger 1 stays tracked, but m_bCatchTouchEvent is now false, so the remaining
                // finger does not pan until a new touch down.
                m_Mode = RendererMode.NONE;
                queueEvent(this::setRedrawFrameBuffer);
                fingerId2 =-1;
                disallowParentInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_UP:
                // Only a claimed gesture is stored; an unclaimed one just releases the parent.
                if (m_bCatchTouchEvent) {
                    m_bCatchTouchEvent = false;
                    if (m_page.m_scale < MIN_SCALE) {
                        m_page.resetScaleAndOffset();
                        mZoomOffsetX0 = 0;
                        mZoomOffsetY0 = 0;
                        m_Mode = RendererMode.NONE;
                        queueEvent(this::setRedrawFrameBuffer);
                        fingerId1 =-1; fingerId2 =-1;
                        return true;
                    }
                    if (fingerId1 == -1) return true;
                    pointerIndex = event.findPointerIndex(fingerId1);
                    if (pointerIndex == -1) return true;
                    // Uses the id of pointer 0, the finger that lifted, which must be the tracked
                    // first finger.
                    pointerIndex = event.getPointerId(0);
                    if (fingerId1 != pointerIndex) return true;
                    // A second finger still recorded means no pan is stored; both slots are
                    // cleared.
                    if (fingerId2 != -1) {
                        fingerId2 =-1;
                        fingerId1 =-1;
                        return true;
                    }
                    newX1 = event.getX();
                    newY1 = event.getY();
                    // Stores the drag, trimmed to the page bounds, in the page offset.
                    PointF f = getBoundFitOffset(newX1 - oldX1, newY1 - oldY1);
                    m_page.m_offsetX += f.x;
                    m_page.m_offsetY += f.y;
                    m_bWaitFor2ndBufferReady = true; // m_bitmap_zoom(2ND BUFFER) 바로 씀
                    mZoomOffsetX0 = -1 * (m_page.m_offsetX - m_page.m_offsetXorigin*m_page.m_scale);
                    mZoomOffsetY0 = -1 * (m_page.m_offsetY - m_page.m_offsetYorigin*m_page.m_scale);
                    m_Mode = RendererMode.NONE;
                    queueEvent(this::setRedrawFrameBuffer);
                    fingerId2 =-1;
                    fingerId1 =-1;
                    disallowParentInterceptTouchEvent(false);
                    return true;
                }
                disallowParentInterceptTouchEvent(false);
                break;
        }
        return false;
    }

    /**
     * An exact comparison against 1.0, so any stored scale other than 1 counts as changed.
     */
    public boolean isChangeScale() {
        return m_page.m_scale != 1.0f;
    }

    /**
     * Does nothing unless zoomed. It maps page point (ox, oy) into scaled content coordinates; if
     * that point lies outside the middle half of the visible window, it centres the view on the
     * point, trimmed to the content.
     */
    public void moveToActiveArea(float ox, float oy) {
        if (!isChangeScale()) return;
        float viewLeft0 = -1*m_page.m_offsetX;
        float viewTop0 = -1*m_page.m_offsetY;
        float viewRight0 = viewLeft0 + getWidth();
        float viewBottom0 = viewTop0 + getHeight();
        // The visible window in content coordinates, shrunk by a quarter of the view on each side.
        // Example: a 1000 px view with m_offsetX -500 shows 500..1500, so the active span is
        // 750..1250.
        RectF areaRect0 = new RectF(viewLeft0 + getWidth()/4, viewTop0 + getHeight()/4, viewRight0 - getWidth()/4, viewBottom0 - getHeight()/4); // active area
        float ox0 = -1 * m_page.m_papercode_offset_x * m_page.m_paperscale * m_page.m_scale;
        float oy0 = -1 * m_page.m_papercode_offset_y * m_page.m_paperscale * m_page.m_scale;
        // Equivalent to (ox - m_papercode_offset_x) * m_paperscale * m_scale.
        float dx = ox * m_page.m_scale * m_page.m_paperscale + ox0; // 좌표게 변환
        float dy = oy * m_page.m_scale * m_page.m_paperscale + oy0;
        if (areaRect0.contains(dx, dy) == false) { // 이동 필요
            ox = dx - getWidth()/2.0f;
            oy = dy - getHeight()/2.0f;
            float viewWidth = getWidth();
            float viewHeight = getHeight();
            float boundLeft =  (viewWidth - m_page.m_papercode_width * m_page.m_paperscale * m_page.m_scale) / 2;
            float boundTop =  (viewHeight - m_page.m_papercode_height * m_page.m_paperscale * m_page.m_scale) / 2;

            // X 축 바콘담 판단
            if (m_page.m_papercode_width * m_page.m_paperscale * m_page.m_scale < viewWidth) {
                // Content narrower than the view gives ox = -boundLeft, so the stored offset
                // becomes boundLeft and the content is centred.
                ox = -1 * boundLeft;
            } else {
                // Otherwise the window's left edge is kept within [0, content width - view width].
                if(ox < 0) ox = 0;
                else if(ox + viewWidth > m_page.m_papercode_width * m_page.m_paperscale * m_page.m_scale) ox = m_page.m_papercode_width * m_page.m_paperscale * m_page.m_scale - viewWidth;
            }

            // Y 축 바콘담 판단
            if (m_page.m_papercode_height * m_page.m_paperscale * m_page.m_scale < viewHeight) {
                oy = -1 * boundTop;
            } else {
                if(oy < 0) oy = 0;
                else if(oy + viewHeight > m_page.m_papercode_height * m_page.m_paperscale * m_page.m_scale) oy = m_page.m_papercode_height * m_page.m_paperscale * m_page.m_scale - viewHeight;
            }

            m_page.m_offsetX = -1 * ox;
            m_page.m_offsetY = -1 * oy;
            mZoomOffsetX0 = -1 * (m_page.m_offsetX - m_page.m_offsetXorigin*m_page.m_scale);
            mZoomOffsetY0 = -1 * (m_page.m_offsetY - m_page.m_offsetYorigin*m_page.m_scale);

            // Sets the flag directly rather than through queueEvent; when called from inputDot
            // this already runs on the render thread.
            m_page.needToRefresh = true;
        }
    }


    /**
     * Runs on the render thread. m_page is checked inside the task because it runs later; a pen-up
     * then scrolls the view so the dot stays in the active area.
     */
    public void inputDot(int act, float x, float y, int z, long timestamp_dt, int section, int owner, String pageId) {
        queueEvent(() -> {
            if (m_page==null) return;
            m_page.inputDot(act, x, y, z, timestamp_dt, section, owner, pageId);
            if (DotType.isPenActionUp(act)) moveToActiveArea(x,y);
        });
    }

    /**
     * Updates the page on the calling thread and refreshes the zoom offsets from the new page
     * offsets.
     */
    public void setPaperSizeAndOffset(float width, float height, float offset_x, float offset_y) {
        NLog.d("setPaperSizeAndOffset w="+width +",h="+height+",offset_x="+offset_x+"offset_y="+offset_y);
        m_page.setPaperSizeAndOffset(width, height, offset_x, offset_y);
        mZoomOffsetX0 = -1 * (m_page.m_offsetX - m_page.m_offsetXorigin*m_page.m_scale);
        mZoomOffsetY0 = -1 * (m_page.m_offsetY - m_page.m_offsetYorigin*m_page.m_scale);
    }

    /**
     * The same update as setPaperSizeAndOffset, queued so it runs in order with the render
     * thread's other page tasks.
     */
    public void setPaperSizeAndOffsetInRenderThread(float width, float height, float offset_x, float offset_y) {
        NLog.d("setPaperSizeAndOffset w="+width +",h="+height+",offset_x="+offset_x+"offset_y="+offset_y);
        queueEvent(() -> {
            m_page.setPaperSizeAndOffset(width, height, offset_x, offset_y);
            mZoomOffsetX0 = -1 * (m_page.m_offsetX - m_page.m_offsetXorigin*m_page.m_scale);
            mZoomOffsetY0 = -1 * (m_page.m_offsetY - m_page.m_offsetYorigin*m_page.m_scale);
        });
    }

    public void stopBackgroundJobs() {
        if (m_page==null) return;
        m_page.stopBackgroundJobs();
    }

    public void loadPageStrokesAsync(long siteId, int section, int owner, boolean useGPU, long pageId) {
        if (m_page!=null) m_page.loadPageStrokesAsync(siteId, section, owner, useGPU, pageId);
    }
    /**
     * This overload also passes the incomplete-stroke flag, with false as the final argument.
     */
    public void loadPageStrokesAsync(long siteId, int section, int owner, boolean useGPU, long pageId, boolean useGPU_IncompleteStroke) {
        if (m_page!=null) m_page.loadPageStrokesAsync(siteId, section, owner, useGPU, pageId, useGPU_IncompleteStroke, false);
    }
    /**
     * Resets the page and the zoom offsets together but requests no redraw itself.
     */
    public void resetScaleAndOffset() {
        m_page.resetScaleAndOffset();
        mZoomOffsetX0 = 0;
        mZoomOffsetY0 = 0;
    }

    public void setScale(float scale) {
        setScale(scale, false);
    }

    /**
     * The scale is used as given, with no clamp to MIN_SCALE or RENDER_VIEW_SCALE_MAX. The offset
     * is then trimmed to the new bounds before the zoom offsets are recomputed and a buffer
     * refresh is queued.
     */
    public void setScale(float scale, boolean onlyZoomBuffer) {
        m_page.m_scale = scale;
        PointF f = getBoundFitOffset(0, 0);
        m_page.m_offsetX += f.x;
        m_page.m_offsetY += f.y;
        mZoomOffsetX0 = -1 * (m_page.m_offsetX - m_page.m_offsetXorigin*m_page.m_scale);
        mZoomOffsetY0 = -1 * (m_page.m_offsetY - m_page.m_offsetYorigin*m_page.m_scale);
        queueEvent(() -> m_page.refreshFrameBuffer(onlyZoomBuffer));
    }
    
    public void refreshFrameBuffer(boolean onlyZoomBuffer) {
        queueEvent(() -> m_page.refreshFrameBuffer(onlyZoomBuffer));
    }

    /**
     * Returns null until the page has a main bitmap.
     */
    public Bitmap getSnapShotBitmap() {
        if (m_page.m_bitmap == null) return null;
        return Bitmap.createBitmap(m_page.m_bitmap);
    }

    public void setPreview(Bitmap b) {
        m_page.m_bm_preview = b;
    }

    /**
     * Fills the canvas light grey, then fits the bitmap with a scale of min((w + 10) / bw, (h +
     * 10) / bh), centred over a white rectangle with a drop shadow. Example: 1000x800 and a
     * 500x500 bitmap give scale 1.62, an 810x810 draw at left 95, top -5.
     */
    public static void drawBitmapToPageViewFormat(Canvas canvas, int w, int h, Bitmap bitmap) {
        canvas.drawARGB(255, 224, 224, 224);
        float bitmap_w = bitmap.getWidth();
        float bitmap_h = bitmap.getHeight();
        final float scale = Math.min((w+10)/bitmap_w, (h+10)/bitmap_h);
        bitmap_w *= scale;
        bitmap_h *= scale;
        float left = (w-bitmap_w)/2;
        float top = (h-bitmap_h)/2;
        RectF dstRect = new RectF(left, top, left+bitmap_w, top+bitmap_h);
        Rect srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setShadowLayer(10, 5, 5, 0x99000000);
        canvas.drawRect(dstRect, paint);
        canvas.drawBitmap(bitmap, srcRect, dstRect, null);
    }

    /**
     * Draws into the page's own canvas at the size of m_bitmap, so that bitmap must already exist.
     */
    public void drawPreview(Bitmap b) {
        int w = m_page.m_bitmap.getWidth();
        int h = m_page.m_bitmap.getHeight();
        drawBitmapToPageViewFormat(m_page.m_canvas, w, h, b);
    }

    public boolean mCircularMaskUse = false;
    /**
     * Turns off touch handling; the mask flag is only stored here.
     */
    public void setCircularMask() {
        isUseTouchEvent = false;
        mCircularMaskUse = true;
    }


    /**
     * Called back by the page, which init(listener, l) registered, after the page has updated its
     * offsets for a new view size.
     */
    @Override
    public void onViewSizeChange() {
        mZoomOffsetX0 = -1 * (m_page.m_offsetX - m_page.m_offsetXorigin*m_page.m_scale);
        mZoomOffsetY0 = -1 * (m_page.m_offsetY - m_page.m_offsetYorigin*m_page.m_scale);
        NLog.d("onViewSizeChange");
    }


    // GestureDetector
    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * At the maximum scale a double tap resets the view. Otherwise it zooms to 2.5, or to 5 if
         * already at 2.5 or more, and moves the tapped content point to the view centre without
         * bound trimming. Example: offset 0, scale 1, tap at x 400, width 1000 gives offset 500 -
         * 1000 = -500.
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (m_page == null) return true;
            if (m_page.m_scale >= RENDER_VIEW_SCALE_MAX) {
                mZoomOffsetX0 = 0;
                mZoomOffsetY0 = 0;
                m_page.resetScaleAndOffset();
                m_Mode = RendererMode.NONE;
            } else {
                float x = e.getX();
                float y = e.getY();
                float scale = RENDER_VIEW_SCALE_MAX;
                if (m_page.m_scale < RENDER_VIEW_SCALE_MAX / 2) scale = RENDER_VIEW_SCALE_MAX / 2;
                // Position of the tapped point in content units at scale 1.
                float offsetX = (- (m_page.m_offsetX - x) / m_page.m_scale );
                float offsetY = (- (m_page.m_offsetY - y) / m_page.m_scale );
                m_page.m_scale = scale;
                m_page.m_offsetX = getWidth()/2.0f - offsetX * m_page.m_scale;
                m_page.m_offsetY = getHeight()/2.0f - offsetY * m_page.m_scale;
                mZoomOffsetX0 = -1 * (m_page.m_offsetX- m_page.m_offsetXorigin*m_page.m_scale);
                mZoomOffsetY0 = -1 * (m_page.m_offsetY- m_page.m_offsetYorigin*m_page.m_scale);
            }
            // The redraw is handed to the render thread 100 ms later; after clear() it is dropped.
            new Handler().postDelayed(() -> queueEvent(() -> m_page.RedrawFrameBuffer(true)), 100);
            return super.onDoubleTap(e);
        }

        /**
         * Consumes the tap only when a listener is set.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (listener != null) {
                listener.onCatchSingleTab();
                return true;
            }
            return super.onSingleTapConfirmed(e);
        }
    }


    /**
     * Created when the texture becomes available and released when it is destroyed; only the
     * render thread and simpleRefresh draw to it.
     */
    private Surface mSurface;

    /**
     * A unit of work that runs on the render thread in the order it was queued.
     */
    public interface RenderEvent {
        void run();
    }

    @Override public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        mSurface = new Surface(surface);
        // Has no effect if the thread is already running; a thread cleared by stop() is replaced
        // by a new one here.
        if (textureViewThread != null) textureViewThread.start();
    }
    @Override public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }
    /**
     * Stops and joins the render thread before releasing the surface, so no frame is being drawn
     * on it during release. Returning true tells TextureView the SurfaceTexture can be released.
     */
    @Override public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (textureViewThread != null) {
            textureViewThread.stop();
        }
        if (mSurface != null) {
            if  (mSurface.isValid()) {
                mSurface.release();
                mSurface = null;
            }
        }
        return true;
    }
    @Override public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }
    @Override public void onVisibilityChanged(View changedView, int visibility) { }

    /**
     * Pauses the loop only until the next queueEvent, which resumes it.
     */
    public void pauseSurfaceView() {
        if (textureViewThread != null) {
            textureViewThread.pause();
        }
    }

    public void resumeSurfaceView() {
        if (textureViewThread != null) {
            textureViewThread.resume();
        }
    }

    /**
     * Does not call super. The colour only reaches the render thread, which clears every frame
     * with it, and before init() creates that thread the call has no effect.
     */
    @Override
    public void setBackgroundColor(int color) {
        if (textureViewThread != null) {
            textureViewThread.setBackgroundColor(color);
        }
    }

    /**
     * Adds the task and then resumes the thread, so a parked render thread wakes and runs it on
     * the next frame.
     */
    public void queueEvent(RenderEvent r) {
        if (textureViewThread == null) return;
        textureViewThread.addEvent(r);
        textureViewThread.resume();
    }

    /**
     * The flag is set on the render thread, so notifyFinish runs after the frame that processed
     * every task queued before this one.
     */
    public void setNotifyFinish() {
        queueEvent(() -> textureViewThread.setNotifyFinishFlag());
    }

    /**
     * Counts the page's archived strokes and needs m_page to exist.
     */
    public int getStrokeCount() {
        return m_page.getArchivedStrokes().size();
    }

    class TextureViewThread implements Runnable {
        /**
         * Starts paused, so a started thread waits until the first resume.
         */
        private volatile boolean isPause = true;
        private volatile boolean isRunning = false;
        /**
         * Used in run as a frame budget in milliseconds: each pass sleeps until 50 ms have passed,
         * which caps the loop at about 20 frames a second.
         */
        private final static long FRAME_PER_SECOND = 50;
        private Thread thread;
        private final Object lockObject = new Object();
        /**
         * Read and written only on the render thread.
         */
        private boolean notifyFinishFlag = false;
        private ConcurrentLinkedQueue<RenderEvent> eventQueue;
        private int backgroundColor;

        TextureViewThread() {
            eventQueue = new ConcurrentLinkedQueue<>();
        }

        void setNotifyFinishFlag() {
            this.notifyFinishFlag = true;
        }
        void start() {
            if (thread == null) {
                isRunning = true;
                thread = new Thread(this, "DrawableRenderThread");
                thread.start();
            }
        }

        void pause() {
            isPause = true;
        }

        void resume() {
            synchronized (lockObject) {
                isPause = false;
                lockObject.notifyAll();
            }
        }

        /**
         * Interrupts the thread, wakes it if it is paused, then joins it, so the call returns only
         * after the current pass ends. Clearing thread afterwards lets start create a new one
         * later.
         */
        void stop() {
            isRunning = false;
            if (thread != null) {
                thread.interrupt();
                if (isPause) {
                    isPause = false;
                    synchronized (lockObject) {
                        lockObject.notifyAll();
                    }
                }

                try {
                    thread.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
            thread = null;
        }
        void addEvent(RenderEvent r) {
            eventQueue.add(r);
        }

        void processEventQueue() {
            // Keeps polling until the queue is empty, so tasks added while it drains run in the
            // same frame.
            while (!eventQueue.isEmpty()) {
                RenderEvent event = eventQueue.poll();
                processEvent(event);
            }
        }
        private void processEvent(RenderEvent event) {
            event.run();
        }

        private void setBackgroundColor(int color) {
            this.backgroundColor = color;
        }

        /**
         * Runs on the caller's thread and only clears the surface to the background colour.
         * Exceptions are swallowed, and the canvas is posted in the finally block whenever one was
         * obtained.
         */
        public void simpleRefresh() {
            if (mSurface == null) return;
            Canvas canvas = null;
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    canvas = mSurface.lockHardwareCanvas();
                } else {
                    canvas = mSurface.lockCanvas(null);
                }
                // Uses the same monitor as the frame draw in run, so this clear and a frame's
                // drawing do not interleave.
                synchronized (this) {
                    if (canvas != null) { // clear
                        canvas.drawColor(backgroundColor);
                    }
                }
            } catch (Exception e) {

            } finally {
                if (canvas != null) {
                    mSurface.unlockCanvasAndPost(canvas);
                }
            }

        }

        @Override public void run() {
            Canvas canvas = null;
            // One pass is: wait while paused, run the queued tasks, redraw buffers if flagged,
            // draw and post a frame, notify if requested, sleep out the frame budget, then park if
            // nothing new is queued.
            while (isRunning) {
                synchronized (lockObject) {
                    while (isPause) {
                        try {
                            lockObject.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }

                long startFrameTime = System.currentTimeMillis();
                processEventQueue();
                try {
                    // Buffer redraws happen before the canvas is locked, so the frame shows the
                    // current buffers.
                    updateScreen();
                    // get canvas
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // A hardware-accelerated canvas is used from API 23; older versions lock a
                        // software canvas.
                        canvas = mSurface.lockHardwareCanvas();
                    } else {
                        canvas = mSurface.lockCanvas(null);
                    }
                    synchronized (this) {
                        if (canvas != null) { // clear and draw
                            canvas.drawColor(backgroundColor);
                            // so, draw
                            DrawableView.this.drawCanvas(canvas); // 고화질 스트로크들 그려져 있는 페이지 비트맵 그린 다음
                        }
                    }
                } catch (Exception e) {
                } finally {
                    // The canvas is posted even when drawing threw, and is reset so the next pass
                    // starts without one.
                    if (canvas != null) {
                        mSurface.unlockCanvasAndPost(canvas);
                        canvas = null;
                    }
                }
                // Runs only after the frame is posted, so the page is notified once the queued
                // work is on screen.
                if (notifyFinishFlag) {
                    m_page.notifyFinish();
                    notifyFinishFlag = false;
                }

                // sleep check
                long sleepTime = FRAME_PER_SECOND - (System.currentTimeMillis() - startFrameTime);
                // Example: a pass that took 12 ms sleeps 38 ms; a pass of 50 ms or more does not
                // sleep.
                if (sleepTime > 0) {
                    try {
                        Thread.sleep(sleepTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // The thread parks itself once no work is queued. queueEvent resumes it, so each
                // event yields at least one frame; the check and the pause hold the lock that
                // resume takes, so an event queued in between is not left waiting.
                synchronized (lockObject) {
                    if (eventQueue.isEmpty()) {
                        pause();
                    }
                }
            }
        }
    }

}
