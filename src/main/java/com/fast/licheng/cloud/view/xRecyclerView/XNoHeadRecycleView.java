/*
 * Turns the header off at construction and adapts a one-method load-more listener to the
 * two-method base interface.
 */
package com.fast.licheng.cloud.view.xRecyclerView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * XRecycleView with load-more only: no refresh header.
 */
public class XNoHeadRecycleView extends XRecycleView {

    public interface OnRefreshAndLoadMoreListener {
        void onLoadMore();
    }

    public XNoHeadRecycleView(Context context) {
        this(context, null);
    }

    public XNoHeadRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Hides the header row and blocks refresh(), so only the footer or reaching the end can
        // start loading.
        setReFreshEnabled(false);
    }

    public void setRefreshAndLoadMoreListener(final OnRefreshAndLoadMoreListener listener) {
        setRefreshAndLoadMoreListener(new XRecycleView.OnRefreshAndLoadMoreListener() {
            // Stays a no-op even if refresh is enabled again later.
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                listener.onLoadMore();
            }
        });
    }
}
