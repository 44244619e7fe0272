package in.evnerex.engineeringbuddy.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports every scroll change to one listener, so a screen can move other views
 * (e.g. a parallax banner) along with the scroll.
 */
public class Custom_ScrollView extends ScrollView {

    public interface OnScrollViewListener {
        void onScrollChanged(Custom_ScrollView v, int l, int t, int oldl, int oldt);
    }

    private OnScrollViewListener mOnScrollViewListener;

    public Custom_ScrollView(Context context) {
        super(context);
    }

    public Custom_ScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Custom_ScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollViewListener(OnScrollViewListener l) {
        this.mOnScrollViewListener = l;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollViewListener != null) {
            mOnScrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
