// Stand-in for the JitPack-only SwipeToLoadLayout library: the refresh callback.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
