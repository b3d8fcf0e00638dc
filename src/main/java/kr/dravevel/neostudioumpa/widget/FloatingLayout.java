/*
 * A FrameLayout that the user can drag inside a bounds view and that snaps to the nearest edge
 * midpoint (left, top, right or bottom) when released. Touches start in onInterceptTouchEvent,
 * which records the down point and intercepts once movement passes the touch slop. onTouchEvent
 * then moves the view with ViewPropertyAnimator. On release or cancel it snaps with an overshoot
 * animation, using the direction from findNearDirection. onLayout caches the bounds view's visible
 * rect and the inset of the first LinearLayout child, which moveToDirection uses to place the
 * content a fixed margin from the chosen edge. Listeners hear about drag start and end and about
 * changes of edge.
 */
package kr.dravevel.neostudioumpa.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Debug;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kr.dravevel.neostudioumpa.R;

public class FloatingLayout extends FrameLayout {

    private static final String TAG = FloatingLayout.class.getSimpleName();

    private static final int DELAY_TIME = 300;
    private static final int DELAY_TIME_ZERO = 0;
    /**
     * Used both as the VelocityTracker unit (pixels per 50 ms) and as the animation length in ms
     * for the first drag step.
     */
    private static final int VELOCITY_UNIT = 50;

    /* Layout 방향 설정 */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LayoutPosition {
        /**
         * LEFT through BOTTOM double as indexes into tempDistance, so their values must stay 0 to
         * 3.
         */
        int LEFT = 0;
        int TOP = 1;
        int RIGHT = 2;
        int BOTTOM = 3;
        /**
         * moveToDirection has no case for MOVE and returns without animating or notifying.
         */
        int MOVE = 4;
    }

    /* Layout 모드 설정 */
    @Retention(RetentionPolicy.SOURCE)
    private @interface LayoutMode {
        int VERTICAL = 1;
        int HORIZONTAL = 2;
    }

    /* Layout 이동시 발생되는 콜백  */
    public interface OnChangeListener {
        void onChangePosition(@LayoutPosition int position);

        void onMove(boolean isMove);
    }

    /* Layout 레이아웃 가로 세로 모드 */
    private LinearLayout contentLayout;
    /**
     * Inset of the content child inside this view, set in onLayout; in horizontal mode it holds
     * the vertical inset instead. moveToDirection uses it on every edge.
     */
    private int verticalLeftMargin;
    private int verticalTopMargin;
    private int layoutMode = 1;

    /* Layout 방향 */
    private int layoutDirection = LayoutPosition.LEFT;

    private float mActionDownX;
    private float mActionDownY;

    /**
     * Squared distances from the predicted center to each edge midpoint, indexed by
     * LayoutPosition.
     */
    private float[] tempDistance = new float[4];
    private Rect mHitRect;
    private Rect mBounds;
    private Rect mCurrentHitRect;
    private Rect mContentRect;
    private ViewGroup mBoundsView;
    private VelocityTracker mVelocityTracker;
    private float mMoveX;
    private float mMoveY;
    private OnChangeListener changeListener = null;
    private int positionMargin;

    private boolean isMove = false;
    private int MOVE_STATE_STOP = 0;
    private int mMoveState = MOVE_STATE_STOP;
    private int mTouchSlop = 6;
    private boolean isContentRect = false;

    public FloatingLayout(Context context) {
        super(context);
        init();
    }

    public FloatingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FloatingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mHitRect = new Rect();
        mBounds = new Rect();
        mCurrentHitRect = new Rect();
        mContentRect = new Rect();
        // The dimension is converted to pixels and truncated to int; it is the gap kept between
        // the content and the bounds edge.
        positionMargin = (int) getContext().getResources().getDimension(R.dimen.floatingLayoutPositionMargin);
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public void initDirection(int layoutDirection) {
        // Clears any drag or snap translation at once; unlike setDirection, this does not notify
        // the listener.
        animate().translationX(0).translationY(0).setDuration(DELAY_TIME_ZERO).start();
        this.layoutDirection = layoutDirection;
    }

    /**
     * Layout Measure
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        int maxWidth = 0;
        int maxHeight = 0;
        int childState = 0;

        // Find rows width and height
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();

        if (widthMode == MeasureSpec.EXACTLY) {
            maxWidth = widthSize;
            measureChildren(widthMeasureSpec, heightMeasureSpec);
        } else {
            // Widths of visible children are summed; they are not maximized.
            for (int i = 0; i < count; i++) {
                final View child = getChildAt(i);
                if (child.getVisibility() != GONE) {
                    measureChild(child, widthMeasureSpec, heightMeasureSpec);
                    maxWidth += child.getMeasuredWidth();
                }
            }
        }

        if (widthMode == MeasureSpec.AT_MOST) {
            maxWidth = Math.min(maxWidth, widthSize);
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            maxHeight = heightSize;
        } else {
            for (int i = 0; i < count; i++) {
                final View child = getChildAt(i);
                if (child.getVisibility() != GONE) {
                    maxHeight += child.getMeasuredHeight();
                }
            }
        }

        if (heightMode == MeasureSpec.AT_MOST) {
            maxHeight = Math.min(maxHeight, heightSize);
        }

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                childState = combineMeasuredStates(childState, child.getMeasuredState());
            }
        }

        // The larger of the needed width and height is used for both dimensions, so unless a spec
        // forces otherwise the view measures square. For example, children needing 120 wide and 80
        // tall give 120 by 120 before resolveSizeAndState.
        int resizedSize = Math.max(getSuggestedMinimumWidth(), maxWidth + getPaddingLeft() + getPaddingRight());
        resizedSize = Math.max(resizedSize, Math.max(getSuggestedMinimumHeight(), maxHeight + getPaddingTop() + getPaddingBottom()));

        setMeasuredDimension(resolveSizeAndState(resizedSize, widthMeasureSpec, childState),
                resolveSizeAndState(resizedSize, heightMeasureSpec, childState << MEASURED_HEIGHT_STATE_SHIFT));
    }

    /**
     * Layout 설정
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (changed) {
            // mBoundsView must be set through setMoveBounds before the first layout, or this
            // dereferences null. The rect is in the bounds view's own coordinates and is refreshed
            // only when this view's frame changes.
            mBoundsView.getLocalVisibleRect(mBounds);
        }

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View v = getChildAt(i);
            // Only the first LinearLayout child is taken as the content; contentLayout stays null
            // without one, and touch handling needs it.
            if (v instanceof LinearLayout) {
                contentLayout = (LinearLayout) v;
                if (contentLayout.getOrientation() == LinearLayout.VERTICAL) {
                    // Half the spare space around the content, e.g. a 200 px wide view with a 120
                    // px child gives 40.
                    verticalLeftMargin = (int) ((getMeasuredWidth() - contentLayout.getMeasuredWidth()) / 2f);
                    verticalTopMargin = (int) ((getMeasuredHeight() - contentLayout.getMeasuredHeight()) / 2f);
                    layoutMode = LayoutMode.VERTICAL;
                } else {
                    // Horizontal content swaps the axes, so the left inset comes from the height
                    // difference.
                    verticalTopMargin = (int) ((getMeasuredWidth() - contentLayout.getMeasuredWidth()) / 2f);
                    verticalLeftMargin = (int) ((getMeasuredHeight() - contentLayout.getMeasuredHeight()) / 2f);
                    layoutMode = LayoutMode.HORIZONTAL;
                }
                break;
            }
        }
    }

    /**
     * Layout를 터치 하고 움직일때 호출됩니다.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mMoveState == MOVE_STATE_STOP) {
                    // Making the view clickable lets it keep receiving the gesture after it
                    // intercepts.
                    setClickable(true);
                }

                if (mVelocityTracker == null)
                    mVelocityTracker = VelocityTracker.obtain();
                else
                    mVelocityTracker.clear();
                mVelocityTracker.addMovement(ev);
                mActionDownX = ev.getX();
                mActionDownY = ev.getY();

                // Snapshot of the frame at touch-down; the first drag step uses it to re-centre
                // the view under the finger.
                getHitRect(mCurrentHitRect);
                isMove = false;
                contentLayout.getHitRect(mContentRect);
                // Coordinates are relative to this view, matching the child hit rect; onTouchEvent
                // ignores gestures that began outside the content.
                isContentRect = mContentRect.contains((int) mActionDownX, (int) mActionDownY);
                break;
            case MotionEvent.ACTION_MOVE:
                // Intercepts only after the finger passes the slop on either axis, so taps still
                // reach the children.
                return (Math.abs(ev.getX() - mActionDownX) > mTouchSlop) || (Math.abs(ev.getY() - mActionDownY) > mTouchSlop);
        }

        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Layout를 터치 하고 움직일때 호출됩니다.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false here makes the view ignore the rest of a gesture that did not start on
        // the content.
        if (!isContentRect)
            return false;

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_UP:
                mVelocityTracker.addMovement(ev);
                mVelocityTracker.computeCurrentVelocity(VELOCITY_UNIT);
                mMoveX = ev.getX() - mActionDownX;
                mMoveY = ev.getY() - mActionDownY;

                // The drag offset is added to the current center, so the snap edge reflects where
                // the finger ended.
                moveToDirection(findNearDirection());

                if (mMoveState != MOVE_STATE_STOP) {
                    setClickable(false);
                    mMoveState = MOVE_STATE_STOP;
                }

                if (changeListener != null)
                    changeListener.onMove(false);
                break;
            case MotionEvent.ACTION_MOVE:
                mVelocityTracker.addMovement(ev);
                mVelocityTracker.computeCurrentVelocity(VELOCITY_UNIT);

                mMoveX = ev.getX() - mActionDownX;
                mMoveY = ev.getY() - mActionDownY;

                // Before dragging starts the full slop is a dead zone; once moving it shrinks to a
                // tenth by integer division, e.g. slop 16 gives 1, so small steps still move.
                int onePctTouchSlop = isMove ? (mTouchSlop / 10) : mTouchSlop;
                if (-onePctTouchSlop <= mMoveX && mMoveX <= onePctTouchSlop)
                    mMoveX = 0;
                if (-onePctTouchSlop <= mMoveY && mMoveY <= onePctTouchSlop)
                    mMoveY = 0;

                // Inside the dead zone the event is not consumed and nothing moves.
                if (mMoveX == 0 && mMoveY == 0)
                    return false;

                int durationMills = 0;
                if (!isMove) {
                    int currentHitLocationX = mCurrentHitRect.centerX() - mCurrentHitRect.left;
                    int currentHitLocationY = mCurrentHitRect.centerY() - mCurrentHitRect.top;

                    // On the first step the offset is shifted so the view's center jumps under the
                    // finger. With width 200, down x 30 and finger at 50: 20 + (100 - 30) = 90 px.
                    // The anchor then becomes the center (100), so later offsets are measured from
                    // it.
                    mMoveX = (mMoveX + (currentHitLocationX - mActionDownX));
                    mMoveY = (mMoveY + (currentHitLocationY - mActionDownY));

                    mActionDownX = currentHitLocationX;
                    mActionDownY = currentHitLocationY;
                    durationMills = (int) VELOCITY_UNIT;

                    isMove = true;
                    if (changeListener != null)
                        changeListener.onMove(true);
                }

                // Moves relative to the current position; later steps run with zero duration so
                // the view tracks the finger.
                animate().xBy(mMoveX).yBy(mMoveY).setDuration(durationMills).start();
                // Updates the reported edge live while dragging, without snapping.
                setDirection(findNearDirection());
                break;
            case MotionEvent.ACTION_CANCEL:
                // The tracker is released here, and ACTION_DOWN obtains a new one.
                mVelocityTracker.recycle();
                mVelocityTracker = null;

                moveToDirection(findNearDirection());

                if (changeListener != null)
                    changeListener.onMove(false);
                break;
        }

        return super.onTouchEvent(ev);
    }

    /**
     * Layout를 터치 하고 움직인 후 움직인 방향을 러턴합니다.
     */
    private int findNearDirection() {
        getHitRect(mHitRect);

        if (Debug.isDebuggerConnected())
            Log.w(TAG, "mHitRect = " + mHitRect.toString());

        // Predicts where the center will be once the pending offset is applied; on release the
        // animator may still lag the finger.
        int mMovedDistanceCenterX = mHitRect.centerX() + (int) mMoveX;
        int mMovedDistanceCenterY = mHitRect.centerY() + (int) mMoveY;

        tempDistance[LayoutPosition.LEFT] = calcDistance(mMovedDistanceCenterX, mMovedDistanceCenterY, mBounds.left, mBounds.centerY());
        tempDistance[LayoutPosition.TOP] = calcDistance(mMovedDistanceCenterX, mMovedDistanceCenterY, mBounds.centerX(), mBounds.top);
        tempDistance[LayoutPosition.RIGHT] = calcDistance(mMovedDistanceCenterX, mMovedDistanceCenterY, mBounds.right, mBounds.centerY());
        tempDistance[LayoutPosition.BOTTOM] = calcDistance(mMovedDistanceCenterX, mMovedDistanceCenterY, mBounds.centerX(), mBounds.bottom);

        float candidate = Float.MAX_VALUE;
        int returnValue = 0;
        int idxCount = 0;
        final float THRESHOLD = 20F;
        // A later edge wins only if it is more than 20 squared pixels closer than the current
        // best. Ties and near-ties go to the earlier index, e.g. LEFT at 100 and TOP at 90 keeps
        // LEFT, since 110 is not below 100.
        for (float tmp : tempDistance) {
            if ((tmp + THRESHOLD) < candidate) {
                candidate = tmp;
                returnValue = idxCount;
            }
            idxCount++;
        }
        return returnValue;
    }

    /**
     * Layout를 해당하는 방향으로 이동합니다.
     */
    public void moveToDirection(@LayoutPosition int direction) {
        // Snaps over DELAY_TIME ms, with overshoot.
        moveToDirection(direction, DELAY_TIME);
    }

    /**
     * Layout를 해당하는 방향으로 이동합니다.
     */
    public void moveToDirection(@LayoutPosition int direction, int delayTime) {
        float targetX = 0;
        float targetY = 0;

        // A new rect is made on each call; its width and height center the view on the edge's
        // other axis.
        Rect targetRect = new Rect();
        getHitRect(targetRect);

        switch (direction) {
            case LayoutPosition.LEFT:
                // Offsetting by the inset puts the content child, not the view's frame,
                // positionMargin from the edge. For example, left 0, margin 16 and inset 40 give x
                // = -24, so the content starts at 16.
                targetX = mBounds.left + positionMargin - verticalLeftMargin;
                targetY = mBounds.centerY() - (targetRect.bottom - targetRect.top) / 2f;
                break;
            case LayoutPosition.TOP:
                targetX = mBounds.centerX() - (targetRect.right - targetRect.left) / 2f;
                targetY = mBounds.top + positionMargin - verticalLeftMargin;
                break;
            case LayoutPosition.RIGHT:
                // Mirror of LEFT: the view's right edge sits inset minus margin past the bounds'
                // right edge.
                targetX = mBounds.right - (targetRect.right - targetRect.left) - positionMargin + verticalLeftMargin;
                targetY = mBounds.centerY() - (targetRect.bottom - targetRect.top) / 2f;
                break;
            case LayoutPosition.BOTTOM:
                targetX = mBounds.centerX() - (targetRect.right - targetRect.left) / 2f;
                targetY = mBounds.bottom - (targetRect.bottom - targetRect.top) - positionMargin + verticalLeftMargin;
                break;
            default:
                return;
        }

        // x and y are absolute positions, so the result does not depend on earlier translation;
        // the direction is set at once, before the animation ends.
        animate().x(targetX).y(targetY).setDuration(delayTime).setInterpolator(new OvershootInterpolator()).start();
        setDirection(direction);
    }

    /**
     * Layout 이동 범위를 설정합니다.
     */
    public void setMoveBounds(ViewGroup mBoundsView) {
        // Must be called before this view is first laid out, since onLayout reads this view's
        // visible rect.
        this.mBoundsView = mBoundsView;
    }

    @Override
    public void setLayoutMode(@LayoutMode int layoutMode) {
        this.layoutMode = layoutMode;
    }

    public void setChangeListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setDirection(@LayoutPosition int direction) {
        // The listener hears only real changes, so repeated calls during a drag do not fire it
        // again.
        if (direction != layoutDirection) {
            if (changeListener != null)
                changeListener.onChangePosition(direction);
            layoutDirection = direction;
        }
    }

    /**
     * Returns the squared distance without a square root, which keeps the order of comparison; the
     * THRESHOLD in findNearDirection is in these squared units.
     */
    private int calcDistance(int x1, int y1, int x2, int y2) {
        int dx = x2 - x1;
        int dy = y2 - y1;
        return (dx * dx + dy * dy);
    }
}
