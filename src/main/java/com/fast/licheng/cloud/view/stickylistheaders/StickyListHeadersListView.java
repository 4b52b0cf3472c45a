/*
 * A ListView that takes over its own scroll-listener slot. The internal listener forwards every
 * scroll event to the listener set by callers. When scrolling stops with the last row visible, it
 * also asks the load-more listener for rows.
 */
package com.fast.licheng.cloud.view.stickylistheaders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * List that asks its listener for more rows when it comes to rest on its last row.
 */
public class StickyListHeadersListView extends ListView {
    private OnScrollListener scrollListener;
    private OnLoadingMoreLinstener loadingMoreListener;

    public interface OnHeaderClickListener {
        void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky);
    }

    public interface OnLoadingMoreLinstener {
        void OnLoadingMore();
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // super is used because the overridden setOnScrollListener only stores the caller's
        // listener; this inner listener is the only one the platform ever receives.
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(view, scrollState);
                }
                // Fires on every stop at the end, for example with 20 rows and last visible
                // position 19; an empty list never triggers it.
                if (scrollState == SCROLL_STATE_IDLE && loadingMoreListener != null
                        && getCount() > 0 && getLastVisiblePosition() == getCount() - 1) {
                    loadingMoreListener.OnLoadingMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (scrollListener != null) {
                    scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        scrollListener = l;
    }

    public void setLoadingMoreListener(OnLoadingMoreLinstener l) {
        loadingMoreListener = l;
    }
}
