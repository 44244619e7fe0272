/*
 * Lays out a main child under a bottom panel whose top is worked out from mSlideOffset, and moves
 * that panel either by animation (slideTo) or by finger through a ViewDragHelper. A drag is
 * accepted only when ACTION_DOWN lands inside the drag view; that choice is kept in mCanDrag,
 * which both touch handlers and the helper callback read. While the panel moves,
 * onViewPositionChanged recomputes mSlideOffset from its top, so a later layout pass puts it back
 * in the same place. On release the callback picks a target offset and mState, and mSettleRunnable
 * drives the settle one frame at a time.
 */
package in.evnerex.engineeringbuddy.util;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Two children: the first is the main content and fills the layout; the second is a panel that
 * slides up from the bottom edge over it. Collapsed, the panel is hidden below the bottom edge;
 * expanded, all of its height shows (match_parent covers the whole layout); anchored, half of it
 * shows. expandPanel/collapsePanel animate the panel; the drag view (the whole panel when none is
 * set) lets the user drag it, and a released drag settles expanded, anchored or collapsed.
 */
public class SlidingUpPanelLayout extends ViewGroup {

    /**
     * Offset of the anchored state; the release thresholds in onViewReleased come from it (0.25
     * and 0.75 for 0.5).
     */
    private static final float ANCHOR_POINT = 0.5f;

    /**
     * DRAGGING is set while a finger moves the panel, so isPanelExpanded and isPanelAnchored both
     * return false then.
     */
    private enum State {COLLAPSED, ANCHORED, EXPANDED, DRAGGING}

    private final ViewDragHelper mDragHelper;
    /**
     * Null means the whole panel acts as the drag handle.
     */
    private View mDragView;
    private State mState = State.COLLAPSED;
    /**
     * Shown fraction of the panel's height: 0 collapsed, 1 expanded.
     */
    private float mSlideOffset = 0f;
    /**
     * Decided once per gesture on ACTION_DOWN and kept for every later event of that gesture.
     */
    private boolean mCanDrag;
    /**
     * Moves the panel one animation frame on while it settles.
     */
    private final Runnable mSettleRunnable = new Runnable() {
        @Override
        public void run() {
            // continueSettling returns true while the helper still has distance to cover, so the
            // runnable reposts itself on each animation frame until the settle ends; false makes
            // the helper report the idle state within this call.
            if (mDragHelper.continueSettling(false)) {
                ViewCompat.postOnAnimation(SlidingUpPanelLayout.this, this);
            }
        }
    };

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Sensitivity 1f keeps the helper's default touch slop.
        mDragHelper = ViewDragHelper.create(this, 1f, new DragHelperCallback());
    }

    public void setDragView(View dragView) {
        mDragView = dragView;
    }

    public void expandPanel() {
        slideTo(1f, State.EXPANDED);
    }

    public void collapsePanel() {
        slideTo(0f, State.COLLAPSED);
    }

    public boolean isPanelExpanded() {
        return mState == State.EXPANDED;
    }

    public boolean isPanelAnchored() {
        return mState == State.ANCHORED;
    }

    private View getPanel() {
        // The panel is the second child; getChildAt gives null when there are fewer than two
        // children.
        return getChildAt(1);
    }

    private int getPanelTop(float slideOffset) {
        // Example: height 1000, no bottom padding, panel measured 800; offset 0 gives 1000 (just
        // below the edge), 0.5 gives 600 and 1 gives 200.
        return getHeight() - getPaddingBottom() - (int) (slideOffset * getPanel().getMeasuredHeight());
    }

    private void slideTo(float slideOffset, State state) {
        // Set before the move, so the state queries already report the target while the animation
        // runs.
        mState = state;
        View panel = getPanel();
        // With no panel, no height yet, or smoothSlideViewTo returning false (already at the
        // target), the offset is just stored and the next layout places the panel.
        if (panel == null || getHeight() == 0
                || !mDragHelper.smoothSlideViewTo(panel, panel.getLeft(), getPanelTop(slideOffset))) {
            mSlideOffset = slideOffset;
            requestLayout();
        } else {
            startSettling();
        }
    }

    private void startSettling() {
        // Removing first keeps a single runnable posted; two would step the settle twice per
        // frame.
        removeCallbacks(mSettleRunnable);
        ViewCompat.postOnAnimation(this, mSettleRunnable);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Touches on the panel must not fall through to the main content underneath.
        if (getPanel() != null) {
            getPanel().setClickable(true);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Takes the spec sizes whatever their mode, so the layout always claims all the space
        // offered.
        setMeasuredDimension(width, height);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int innerHeight = height - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Fixed heights are capped to the inner height (inner 900, height 1200 gives 900),
            // match_parent gets exactly the inner height, and wrap_content gets at most that.
            int childHeightSpec = child.getLayoutParams().height >= 0
                    ? MeasureSpec.makeMeasureSpec(Math.min(child.getLayoutParams().height, innerHeight), MeasureSpec.EXACTLY)
                    : child.getLayoutParams().height == LayoutParams.MATCH_PARENT
                    ? MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.AT_MOST);
            child.measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only the second child follows the offset; every other child is pinned at the top
            // padding.
            int top = i == 1 ? getPanelTop(mSlideOffset) : getPaddingTop();
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The handle's bounds are checked on screen, so a handle nested deep inside the panel
            // works too.
            mCanDrag = getPanel() != null && isUnder(mDragView != null ? mDragView : getPanel(), ev);
        }
        if (!mCanDrag) {
            // Clears any helper state left over, so a refused gesture cannot drag the panel.
            mDragHelper.cancel();
            return false;
        }
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mCanDrag) {
            return super.onTouchEvent(ev);
        }
        // Returning true keeps the rest of an accepted gesture coming to this view.
        mDragHelper.processTouchEvent(ev);
        return true;
    }

    private boolean isUnder(View view, MotionEvent ev) {
        if (view == null || !view.isShown()) {
            return false;
        }
        int[] viewLocation = new int[2];
        int[] parentLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        getLocationOnScreen(parentLocation);
        // Event coordinates are relative to this layout, so they are moved onto the screen to
        // compare with the view's screen rectangle, whose right and bottom edges are excluded.
        int x = parentLocation[0] + (int) ev.getX();
        int y = parentLocation[1] + (int) ev.getY();
        return x >= viewLocation[0] && x < viewLocation[0] + view.getWidth()
                && y >= viewLocation[1] && y < viewLocation[1] + view.getHeight();
    }

    private class DragHelperCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the panel can be captured, and only during an accepted gesture.
            return mCanDrag && child == getPanel();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_DRAGGING) {
                // Other helper states leave mState alone; onViewReleased sets the final one.
                mState = State.DRAGGING;
            }
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            int panelHeight = changedView.getMeasuredHeight();
            // Inverse of getPanelTop: panel 800 high, collapsed top 1000, new top 600 gives (1000
            // - 600) / 800 = 0.5.
            mSlideOffset = panelHeight == 0 ? 0f : (getPanelTop(0f) - top) / (float) panelHeight;
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            float target;
            // A fling moves one stop in its direction: up (negative velocity) from 0.3 goes to the
            // anchor, up from 0.7 goes to expanded; down goes to collapsed below the anchor,
            // otherwise to the anchor.
            if (yvel < 0) {
                target = mSlideOffset > ANCHOR_POINT ? 1f : ANCHOR_POINT;
            } else if (yvel > 0) {
                target = mSlideOffset < ANCHOR_POINT ? 0f : ANCHOR_POINT;
            } else {
                // With no velocity the nearest stop wins, split at 0.25 and 0.75: offset 0.6
                // settles anchored, 0.8 expanded.
                target = mSlideOffset < ANCHOR_POINT / 2 ? 0f
                        : mSlideOffset > (1f + ANCHOR_POINT) / 2 ? 1f : ANCHOR_POINT;
            }
            // Exact float comparison holds because target is always one of the literal stops.
            mState = target == 1f ? State.EXPANDED : target == 0f ? State.COLLAPSED : State.ANCHORED;
            // settleCapturedViewAt only starts the move; startSettling steps it frame by frame.
            mDragHelper.settleCapturedViewAt(releasedChild.getLeft(), getPanelTop(target));
            startSettling();
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            // A non-zero range lets the helper treat vertical movement as a drag.
            return child.getMeasuredHeight();
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Keeps the panel's top between the expanded and collapsed positions, whatever the
            // finger does.
            return Math.max(getPanelTop(1f), Math.min(top, getPanelTop(0f)));
        }
    }
}
