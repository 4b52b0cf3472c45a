/*
 * Adds a refresh row and a load-more row around any adapter by wrapping it. The wrapper reports
 * two extra items and maps its positions 1..n to the inner adapter's 0..n-1. A pull of more than
 * 150 px at the top, or a tap on the header, calls refresh(). Coming to rest at the bottom of a
 * scrolled list, or a tap on the footer, calls loadMore(). A single loading flag covers both
 * actions, so neither can start again until the caller reports completion.
 */
package com.fast.licheng.cloud.view.xRecyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * RecyclerView with a refresh header (pull down or tap) at position 0 and a load-more footer (tap, or
 * reaching the end). The adapter given to setAdapter is wrapped, so its rows start at position 1.
 */
public class XRecycleView extends RecyclerView {
    private static final int HEADER = -1000, FOOTER = -1001;
    /**
     * One header view and one footer view per list, created once and reused by every holder the
     * wrapper makes for them.
     */
    private final TextView header, footer;
    private OnRefreshAndLoadMoreListener listener;
    /**
     * Both enable flags start false, so refresh and load-more are refused until enabled, although
     * the rows stay visible until a setter hides them.
     */
    private boolean refreshEnabled, loadMoreEnabled, loading;
    private float downY;

    public interface OnRefreshAndLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    public XRecycleView(Context context) {
        this(context, null);
    }

    public XRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = makeRow(context, "下拉刷新");
        footer = makeRow(context, "加载更多");
        header.setOnClickListener(v -> refresh());
        footer.setOnClickListener(v -> loadMore());
    }

    private TextView makeRow(Context context, String text) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setPadding(0, 24, 0, 24);
        // StaggeredGridLayoutManager.LayoutParams extends RecyclerView.LayoutParams, so these
        // params work under any layout manager, and full span lets the row cross every column of a
        // staggered grid.
        row.setLayoutParams(new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((StaggeredGridLayoutManager.LayoutParams) row.getLayoutParams()).setFullSpan(true);
        return row;
    }

    public void setReFreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
        show(header, enabled);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        show(footer, enabled);
    }

    /** A row that is off takes no room: a RecyclerView measures its gone rows too. */
    private static void show(View row, boolean on) {
        row.setVisibility(on ? View.VISIBLE : View.GONE);
        row.getLayoutParams().height = on ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
        row.requestLayout();
    }

    public void setRefreshAndLoadMoreListener(OnRefreshAndLoadMoreListener listener) {
        this.listener = listener;
    }

    /**
     * The loading flag is shared, so calling either completion method unblocks both refresh and
     * load-more.
     */
    public void setReFreshComplete() {
        loading = false;
        header.setText("下拉刷新");
    }

    public void setloadMoreComplete() {
        loading = false;
        footer.setText("加载更多");
    }

    private void refresh() {
        // A disabled row, a load already running, or a missing listener each turn the tap or pull
        // into a no-op.
        if (refreshEnabled && !loading && listener != null) {
            loading = true;
            header.setText("正在刷新...");
            listener.onRefresh();
        }
    }

    private void loadMore() {
        if (loadMoreEnabled && !loading && listener != null) {
            loading = true;
            footer.setText("正在加载...");
            listener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
        } else if (e.getAction() == MotionEvent.ACTION_UP && !canScrollVertically(-1) && e.getY() - downY > 150) {
            refresh();
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        // canScrollVertically(-1) stops a list that fits on screen from loading whenever it comes
        // to rest.
        if (state == SCROLL_STATE_IDLE && !canScrollVertically(1) && canScrollVertically(-1)) {
            loadMore();
        }
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        // Header and footer take the full span count in a grid, while every inner row takes one
        // span; getAdapter() returns the wrapper, so its sentinel types are visible here.
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getAdapter().getItemViewType(position);
                    return type == HEADER || type == FOOTER ? grid.getSpanCount() : 1;
                }
            });
        }
        super.setLayoutManager(layout);
    }

    @Override
    public void setAdapter(final Adapter adapter) {
        // getAdapter() then returns the wrapper, not the adapter passed in.
        super.setAdapter(adapter == null ? null : new WrapAdapter(adapter));
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter inner;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            // Every inner change becomes a full notifyDataSetChanged, because inner positions are
            // offset by one and forwarded ranges would land on the wrong rows.
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Always two more than the inner count, so an empty inner adapter still shows the
            // header at 0 and the footer at 1.
            return inner.getItemCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            // With 3 inner rows, position 0 is HEADER, position 4 is FOOTER, and positions 1 to 3
            // ask the inner adapter about 0 to 2.
            return position == 0 ? HEADER : position == getItemCount() - 1 ? FOOTER : inner.getItemViewType(position - 1);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == HEADER || viewType == FOOTER) {
                View row = viewType == HEADER ? header : footer;
                // The shared row has to leave its old parent before a new holder can use it,
                // because RecyclerView refuses a child that already has a parent.
                if (row.getParent() != null) {
                    ((ViewGroup) row.getParent()).removeView(row);
                }
                return new ViewHolder(row) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Header and footer need no binding; only middle positions are shifted down by one and
            // passed on.
            if (position > 0 && position < getItemCount() - 1) {
                inner.onBindViewHolder(holder, position - 1);
            }
        }
    }
}
