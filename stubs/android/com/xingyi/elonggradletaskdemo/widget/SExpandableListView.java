// Stand-in for the SExpandableListView widget (not served): an ExpandableListView with pull-to-refresh and load-more.
package com.xingyi.elonggradletaskdemo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.TextView;

public class SExpandableListView extends ExpandableListView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private final TextView header;
    private final int threshold;
    private LoadingListener listener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean noMore;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean pulling;
    private float downY;

    public SExpandableListView(Context context) {
        this(context, null);
    }

    public SExpandableListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.expandableListViewStyle);
    }

    public SExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(header, null, false);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (loadingMoreEnabled && !noMore && !loadingMore && !refreshing && listener != null
                        && visible < total && first + visible >= total) {
                    loadingMore = true;
                    listener.onLoadMore();
                }
            }
        });
    }

    public void setmLoadingListener(LoadingListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        this.loadingMoreEnabled = enabled;
    }

    /** True once the last page is loaded: no further onLoadMore calls. */
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        this.loadingMore = false;
    }

    /** Ends a refresh or load-more: the header closes and pulling works again. */
    public void refreshComplete() {
        refreshing = false;
        loadingMore = false;
        setHeaderHeight(0);
    }

    private boolean atTop() {
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
    }

    private void setHeaderHeight(int height) {
        header.getLayoutParams().height = height;
        header.setText(refreshing ? "Refreshing..." : height >= threshold ? "Release to refresh" : "Pull to refresh");
        header.requestLayout();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!pullRefreshEnabled || refreshing || listener == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!pulling && dy > 0 && atTop()) {
                    pulling = true;
                    downY = ev.getY();
                    dy = 0;
                }
                if (pulling) {
                    setHeaderHeight((int) Math.max(0, dy / 2));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && header.getLayoutParams().height >= threshold) {
                        refreshing = true;
                        setHeaderHeight(threshold);
                        listener.onRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
