/*
 * Feeds a two-column staggered grid of video cards whose first row is an empty spacer. Every row
 * after row 0 maps to list index position − 1, which is why getItemCount adds one for the spacer.
 * Taps go to a ShowClickListener set by the host, which receives the holder's layout position.
 */
package com.fast.licheng.cloud.ui.activity.homeblog.bloglifeshow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.http.FileHttpHelper;
import com.fast.licheng.cloud.http.bean.BlogShowList;

import java.util.List;

/**
 * Two-column video grid of the section tabs. Row 0 is a full-width gap under the overlaid title
 * bar, so with the list view's header a tap on video i reports position i + 2.
 */
public class ShowRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Held by reference; the owner mutates it and calls notifyDataSetChanged.
     */
    private List<BlogShowList.BlogShow> list;
    private ShowClickListener listener;

    public interface ShowClickListener {
        void onItemClick(View view, int position);
    }

    public ShowRecyclerAdapter(Context context, List<BlogShowList.BlogShow> list) {
        this.context = context;
        this.list = list;
    }

    public void setItemClickListener(ShowClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // View type 0 is the spacer row; type 1 is a video card.
        return position == 0 ? 0 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            Space gap = new Space(context);
            StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    context.getResources().getDimensionPixelSize(R.dimen.show_title_height));
            // Full span makes the spacer stretch across both columns instead of filling one cell.
            lp.setFullSpan(true);
            gap.setLayoutParams(lp);
            // ViewHolder is abstract, so an empty anonymous subclass wraps the spacer.
            return new RecyclerView.ViewHolder(gap) {
            };
        }
        return new ShowHolder(LayoutInflater.from(context).inflate(R.layout.item_show_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            return;
        }
        ShowHolder h = (ShowHolder) holder;
        // For example, adapter position 1 shows list item 0.
        BlogShowList.BlogShow show = list.get(position - 1);
        Glide.with(context).load(FileHttpHelper.qiniuHostUrl + show.getCoverUrl()).into(h.show_cover);
        // Anonymous type 1 replaces the user name with 匿名.
        h.show_name.setText(show.getAnonymousType() == 1 ? "匿名" : show.getUserName());
        h.show_count.setText("赞 " + show.getLikeCount());
        // The position is read at tap time rather than bind time, so it follows later moves; a
        // listener must be set before any card is tapped.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(v, holder.getLayoutPosition()));
    }

    @Override
    public int getItemCount() {
        // An empty list still yields one row, the spacer.
        return list.size() + 1;
    }

    static class ShowHolder extends RecyclerView.ViewHolder {
        ImageView show_cover;
        TextView show_name, show_count;

        ShowHolder(View itemView) {
            super(itemView);
            show_cover = itemView.findViewById(R.id.show_cover);
            show_name = itemView.findViewById(R.id.show_name);
            show_count = itemView.findViewById(R.id.show_count);
        }
    }
}
