// Stand-in for the JitPack-only SwipeToLoadLayout library: the load-more callback.
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
