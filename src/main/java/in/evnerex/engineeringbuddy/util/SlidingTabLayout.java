package in.evnerex.engineeringbuddy.util;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.evnerex.engineeringbuddy.R;
import in.evnerex.engineeringbuddy.ebXchange.chat.SellingBuyingChats;

/**
 * Tab strip for a ViewPager: one tab per page titled by the adapter's getPageTitle, a tap selects
 * the page, and an indicator under the tabs follows the pager as it scrolls. The selected tab's
 * title is fully white, the others half transparent.
 * setHomeViewPager also moves the main Home's background image (parallax), shows the centre
 * button only on pages that give it an action (not on the first), and blends the toolbar and
 * strip colour between the pages' colours.
 * setEBXChangeViewPager loads a chat page's list when that page is shown with an empty list.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Toolbar and strip colours of the main Home's pages SEARCH, TODAY, EXAM.
     */
    private static final int[] HOME_COLORS = {0xFF00796B, 0xFF0277BD, 0xFF3F51B5};
    /**
     * The Home background is enlarged by twice this fraction of its width and shifted by up to
     * this fraction either way, so its edges never show.
     */
    private static final float PARALLAX = 0.1f;

    private final LinearLayout mTabStrip;
    private final Paint mIndicatorPaint = new Paint();
    private final ArgbEvaluator mArgbEvaluator = new ArgbEvaluator();
    private ViewPager mViewPager;
    private int mIndicatorPosition;
    private float mIndicatorOffset;

    private ImageView mHomeBackground;
    private ImageButton mHomeCenterButton;
    private Toolbar mHomeToolbar;
    private SlidingTabLayout mHomeTabs;

    private SellingBuyingChats.TheFragment[] mChatPages;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        if (getBackground() == null) {
            setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }
        mIndicatorPaint.setColor(Color.WHITE);
        mTabStrip = new LinearLayout(context);
        addView(mTabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Binds the strip to the pager; each of the tabCount tabs gets an equal share of the screen's
     * width.
     */
    public void setViewPager(ViewPager viewPager, Activity activity, int tabCount) {
        mViewPager = viewPager;
        populateTabs(Util.getDeviceWidth(activity) / tabCount);
        viewPager.addOnPageChangeListener(new PageListener());
        int current = viewPager.getCurrentItem();
        onPageMoved(current, 0f);
        onSelected(current);
    }

    public void setHomeViewPager(ImageView background, ImageButton centerButton, ViewPager viewPager,
                                 Activity activity, SlidingTabLayout tabs, Toolbar toolbar) {
        mHomeBackground = background;
        mHomeCenterButton = centerButton;
        mHomeToolbar = toolbar;
        mHomeTabs = tabs;
        if (background != null) {
            background.setScaleX(1f + 2 * PARALLAX);
            background.setScaleY(1f + 2 * PARALLAX);
        }
        setViewPager(viewPager, activity, viewPager.getAdapter().getCount());
    }

    public void setEBXChangeViewPager(ViewPager viewPager, Activity activity, SlidingTabLayout tabs,
                                      SellingBuyingChats.TheFragment[] pages) {
        mChatPages = pages;
        setViewPager(viewPager, activity, viewPager.getAdapter().getCount());
    }

    private void populateTabs(int tabWidth) {
        mTabStrip.removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(Color.WHITE);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setTypeface(Typeface.DEFAULT_BOLD);
            tab.setPadding(padding, padding, padding, padding);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position);
                }
            });
            mTabStrip.addView(tab, new LinearLayout.LayoutParams(tabWidth, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * position plus offset is where the pager stands, e.g. 1.5 halfway between pages 1 and 2.
     */
    private void onPageMoved(int position, float offset) {
        mIndicatorPosition = position;
        mIndicatorOffset = offset;
        View tab = mTabStrip.getChildAt(position);
        if (tab != null) {
            scrollTo(tab.getLeft() + (int) (offset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();

        float pagePosition = position + offset;
        int count = mViewPager.getAdapter().getCount();
        if (mHomeBackground != null) {
            float fraction = count > 1 ? pagePosition / (count - 1) : 0f;
            mHomeBackground.setTranslationX(mHomeBackground.getWidth() * PARALLAX * (1f - 2f * fraction));
        }
        if (mHomeCenterButton != null) {
            float alpha = Math.min(1f, pagePosition);
            mHomeCenterButton.setAlpha(alpha);
            mHomeCenterButton.setVisibility(alpha == 0f ? View.INVISIBLE : View.VISIBLE);
        }
        if (mHomeToolbar != null) {
            int from = Math.min(position, HOME_COLORS.length - 1);
            int to = Math.min(position + 1, HOME_COLORS.length - 1);
            int color = (Integer) mArgbEvaluator.evaluate(offset, HOME_COLORS[from], HOME_COLORS[to]);
            mHomeToolbar.setBackgroundColor(color);
            mHomeTabs.setBackgroundColor(color);
        }
    }

    private void onSelected(int position) {
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            ((TextView) mTabStrip.getChildAt(i)).setTextColor(i == position ? Color.WHITE : 0x99FFFFFF);
        }
        if (mChatPages != null && position < mChatPages.length) {
            SellingBuyingChats.TheFragment page = mChatPages[position];
            // Only the first page is loaded by the screen itself; the other loads when first shown.
            if (page != null && page.getView() != null && page.isListViewEmpty() && !page.reRequest) {
                page.loadItems(false);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = mTabStrip.getChildAt(mIndicatorPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = mTabStrip.getChildAt(mIndicatorPosition + 1);
        if (next != null && mIndicatorOffset > 0f) {
            left += mIndicatorOffset * (next.getLeft() - left);
            right += mIndicatorOffset * (next.getRight() - right);
        }
        float thickness = 3 * getResources().getDisplayMetrics().density;
        canvas.drawRect(left, getHeight() - thickness, right, getHeight(), mIndicatorPaint);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            onPageMoved(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            onSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
