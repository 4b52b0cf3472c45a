/*
 * Turns a ListView into a list with two text rows, a header added as the first list row and a
 * footer as the last, that start a refresh or a load through a Callback. The header fires on a
 * tap, or on a touch that ends more than 150 px below where it started while row 0 is visible. The
 * footer fires on a tap, or, with auto load on, when scrolling stops with the last row visible.
 * One loading flag is shared by both rows and blocks any further trigger until headerFinished or
 * footerFinished clears it and restores the label.
 */
package com.fast.licheng.cloud.view.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with a refresh header (pull down or tap) and a load-more footer (tap, or reaching the end
 * when auto load is on). The header is row 0 of the list.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * Both rows stay in the list for its whole life; only their visibility changes.
     */
    private final TextView header, footer;
    private Callback callback;
    /**
     * The footer shows only when footView and footerShown are both true. loading is set by a
     * trigger and stays set until one of the finished calls.
     */
    private boolean headerShown, footView, footerShown, autoLoadMore, loading;
    private float downY;

    public interface Callback {
        void onHeaderTriggerd();

        void onFooterTriggerd();
    }

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = makeRow(context, "下拉刷新");
        footer = makeRow(context, "加载更多");
        header.setOnClickListener(v -> triggerHeader());
        footer.setOnClickListener(v -> triggerFooter());
        addHeaderView(header, null, false);
        addFooterView(footer, null, false);
        // The list listens to its own scrolling to run auto load. A later setOnScrollListener call
        // replaces this listener and stops auto load.
        setOnScrollListener(this);
        // All flags start false, so both rows start GONE.
        update();
    }

    private TextView makeRow(Context context, String text) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setPadding(0, 24, 0, 24);
        return row;
    }

    private void update() {
        header.setVisibility(headerShown ? View.VISIBLE : View.GONE);
        footer.setVisibility(footView && footerShown ? View.VISIBLE : View.GONE);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void showHeader(boolean show) {
        headerShown = show;
        update();
    }

    public void showFooter(boolean show) {
        footerShown = show;
        update();
    }

    public void setfootView(boolean show) {
        footView = show;
        update();
    }

    public void setIsAutoLoadMore(boolean auto) {
        autoLoadMore = auto;
    }

    /**
     * Clears the shared loading flag, so this call also lets a footer trigger fire again, just as
     * footerFinished does for the header.
     */
    public void headerFinished() {
        loading = false;
        header.setText("下拉刷新");
    }

    public void footerFinished() {
        loading = false;
        footer.setText("加载更多");
    }

    private void triggerHeader() {
        // A hidden header, a running load or a missing callback makes the trigger do nothing. The
        // flag is set before the callback, so a second trigger made from inside the callback is
        // ignored.
        if (headerShown && !loading && callback != null) {
            loading = true;
            header.setText("正在刷新...");
            callback.onHeaderTriggerd();
        }
    }

    private void triggerFooter() {
        // Checks the footer's real visibility, which already covers both footer flags.
        if (footer.getVisibility() == View.VISIBLE && !loading && callback != null) {
            loading = true;
            footer.setText("正在加载...");
            callback.onFooterTriggerd();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && getFirstVisiblePosition() == 0 && ev.getY() - downY > 150) {
            triggerHeader();
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer rows, so the last position is the footer's. The
        // check passes only when scrolling stops with that row on screen.
        if (autoLoadMore && scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            triggerFooter();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
