/*
 * A RecyclerView that holds SwipeToLoadLayout listener types. Refresh fires only when
 * setRefreshing(true) is called. Load-more fires from setLoadingMore(true), which the scroll
 * listener calls when a downward scroll reaches the bottom.
 */
package com.fast.licheng.cloud.view.swiptoload;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;

/**
 * RecyclerView that asks for a refresh (setRefreshing(true)) and for more rows when scrolled to its end.
 */
public class RefreshRecyclerView extends RecyclerView {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean loading;

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // loading stays true after a load starts, so callers must call
                // setLoadingMore(false) before a later bottom scroll can load again; dy > 0 skips
                // upward scrolls and layout passes.
                if (dy > 0 && !loading && loadMoreListener != null && !canScrollVertically(1)) {
                    setLoadingMore(true);
                }
            }
        });
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        // setRefreshing(false) has no effect.
        if (refreshing && refreshListener != null) refreshListener.onRefresh();
    }

    public void setLoadingMore(boolean loadingMore) {
        loading = loadingMore;
        if (loadingMore && loadMoreListener != null) loadMoreListener.onLoadMore();
    }
}
