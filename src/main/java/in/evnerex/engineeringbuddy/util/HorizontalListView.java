package in.evnerex.engineeringbuddy.util;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;

/**
 * A list whose items stand side by side from left to right, each as wide as it measures and as
 * high as the list. It scrolls sideways by dragging and flinging; only the items in view exist as
 * children, and items scrolled out are handed back to the adapter as convertView.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    /** Adapter position of the leftmost child, and that child's left edge. */
    private int mFirstPosition;
    private int mFirstLeft;
    private final LinkedList<View> mRecycled = new LinkedList<>();
    private final Scroller mScroller;
    private final GestureDetector mGestureDetector;
    private int mLastFlingX;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            recycleAll();
            if (mAdapter != null && mFirstPosition >= mAdapter.getCount()) {
                mFirstPosition = 0;
                mFirstLeft = 0;
            }
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            reset();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mScroller = new Scroller(context);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (e1 == null || Math.abs(e2.getX() - e1.getX()) < Math.abs(e2.getY() - e1.getY())) {
                    // A mostly vertical drag is left to the parent.
                    return false;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                scrollByPixels((int) distanceX);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                mLastFlingX = 0;
                mScroller.fling(0, 0, (int) -velocityX, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
                removeCallbacks(mFlingRunnable);
                ViewCompat.postOnAnimation(HorizontalListView.this, mFlingRunnable);
                return true;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        reset();
    }

    private void reset() {
        recycleAll();
        mRecycled.clear();
        mFirstPosition = 0;
        mFirstLeft = 0;
        mScroller.forceFinished(true);
        requestLayout();
    }

    private void recycleAll() {
        for (int i = 0; i < getChildCount(); i++) {
            mRecycled.add(getChildAt(i));
        }
        removeAllViewsInLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        mFirstPosition = position;
        mFirstLeft = 0;
        recycleAll();
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            // Sizes may differ now, so every item in view is measured again.
            recycleAll();
        }
        fill();
    }

    /**
     * Drops the children out of view, adds the items that came into view on either side and keeps
     * the row from scrolling past its first or last item.
     */
    private void fill() {
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        int width = getWidth();
        while (getChildCount() > 0 && getChildAt(0).getRight() <= 0) {
            View child = getChildAt(0);
            mFirstLeft = child.getRight();
            mFirstPosition++;
            removeViewInLayout(child);
            mRecycled.add(child);
        }
        while (getChildCount() > 0 && getChildAt(getChildCount() - 1).getLeft() >= width) {
            View child = getChildAt(getChildCount() - 1);
            removeViewInLayout(child);
            mRecycled.add(child);
        }
        if (getChildCount() == 0) {
            mFirstPosition = Math.max(0, Math.min(mFirstPosition, count - 1));
        }
        int right = getChildCount() > 0 ? getChildAt(getChildCount() - 1).getRight() : mFirstLeft;
        while (right < width && mFirstPosition + getChildCount() < count) {
            right += addItem(mFirstPosition + getChildCount(), -1, right);
        }
        while (mFirstLeft > 0 && mFirstPosition > 0) {
            mFirstPosition--;
            View child = obtainView(mFirstPosition, 0);
            mFirstLeft -= child.getMeasuredWidth();
            placeChild(child, mFirstLeft);
        }
        // Keep the last item at the right edge and the first at the left edge.
        int shift = 0;
        if (getChildCount() > 0 && mFirstPosition + getChildCount() == count && right < width) {
            shift = width - right;
        }
        if (mFirstPosition == 0 && mFirstLeft + shift > 0) {
            shift = -mFirstLeft;
        }
        if (shift != 0) {
            offsetChildren(shift);
            fill();
        }
    }

    private int addItem(int position, int index, int left) {
        View child = obtainView(position, index);
        placeChild(child, left);
        return child.getMeasuredWidth();
    }

    private View obtainView(int position, int index) {
        View child = mAdapter.getView(position, mRecycled.poll(), this);
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        addViewInLayout(child, index, params, true);
        int widthSpec = params.width >= 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(widthSpec, MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
        return child;
    }

    private void placeChild(View child, int left) {
        child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
    }

    private void offsetChildren(int dx) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetLeftAndRight(dx);
        }
        mFirstLeft += dx;
    }

    /**
     * Moves the content left by dx pixels (right for a negative dx).
     */
    private void scrollByPixels(int dx) {
        if (getChildCount() == 0) {
            return;
        }
        offsetChildren(-dx);
        fill();
        invalidate();
    }

    /**
     * Moves the row one animation frame on while a fling runs.
     */
    private final Runnable mFlingRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mScroller.computeScrollOffset()) {
                return;
            }
            int x = mScroller.getCurrX();
            int firstLeft = mFirstLeft;
            int firstPosition = mFirstPosition;
            int dx = x - mLastFlingX;
            scrollByPixels(dx);
            mLastFlingX = x;
            if (dx != 0 && firstLeft == mFirstLeft && firstPosition == mFirstPosition) {
                // Stopped at either end.
                mScroller.forceFinished(true);
            } else {
                ViewCompat.postOnAnimation(HorizontalListView.this, this);
            }
        }
    };

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Taps go on to the items; a sideways drag is taken over for scrolling.
        return mGestureDetector.onTouchEvent(ev) && ev.getActionMasked() == MotionEvent.ACTION_MOVE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mGestureDetector.onTouchEvent(ev);
    }
}
