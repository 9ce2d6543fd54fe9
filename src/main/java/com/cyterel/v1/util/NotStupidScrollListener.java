package com.cyterel.v1.util;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.AbsListView;

/**
 * Lets a list inside a SwipeRefreshLayout scroll up before a pull refreshes: the refresh is
 * enabled only while the list shows its first row from the top.
 */
public class NotStupidScrollListener implements AbsListView.OnScrollListener {

    private final SwipeRefreshLayout swipeRefreshLayout;

    public NotStupidScrollListener(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    /**
     * Nothing to do here: onScroll sees every position change.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Row 0 being first is not enough, because it may be partly scrolled off; its top must
        // also sit at the list's top padding. An empty list counts as at the top, so a pull still
        // refreshes.
        boolean atTop = firstVisibleItem == 0
                && (view.getChildCount() == 0 || view.getChildAt(0).getTop() >= view.getPaddingTop());
        swipeRefreshLayout.setEnabled(atTop);
    }
}
