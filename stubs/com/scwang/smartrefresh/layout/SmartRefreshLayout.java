// Stand-in for SmartRefreshLayout: wraps one scrolling child; a vertical drag down while the child
// is at its top calls onRefresh, a drag up while it is at its end calls onLoadMore (once per
// gesture, one running at a time), honouring the enable, finish and no-more-data calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int threshold;
    private boolean enableRefresh = true, enableLoadMore = true, noMoreData;
    private boolean refreshing, loading, fired;
    private float downY;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private final Runnable endRefresh = () -> refreshing = false;
    private final Runnable endLoad = () -> loading = false;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        if (enabled) noMoreData = false;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        removeCallbacks(endRefresh);
        postDelayed(endRefresh, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        removeCallbacks(endLoad);
        postDelayed(endLoad, delayed);
        return this;
    }

    public RefreshLayout finishLoadMoreWithNoMoreData() {
        removeCallbacks(endLoad);
        loading = false;
        noMoreData = true;
        return this;
    }

    // Watches the gesture in dispatch (the child may disallow interception once it scrolls).
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            fired = false;
        } else if ((action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) && !fired) {
            checkDrag(ev.getY() - downY);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * A gesture fires as soon as the drag passes the touch slop, even in the middle of a move, and
     * no header or footer is drawn. The library instead pulls out a header or footer and triggers
     * when the finger is released past its height, and by default it also loads more by itself
     * when the list reaches its end.
     */
    private void checkDrag(float dy) {
        if (getChildCount() == 0 || refreshing || loading || Math.abs(dy) <= threshold) return;
        View child = getChildAt(0);
        if (dy > 0 && enableRefresh && !child.canScrollVertically(-1)) {
            fired = true;
            refreshing = true;
            noMoreData = false;
            removeCallbacks(endRefresh);
            if (refreshListener != null) refreshListener.onRefresh(this);
        } else if (dy < 0 && enableLoadMore && !noMoreData && !child.canScrollVertically(1)) {
            fired = true;
            loading = true;
            removeCallbacks(endLoad);
            if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
        }
    }
}
