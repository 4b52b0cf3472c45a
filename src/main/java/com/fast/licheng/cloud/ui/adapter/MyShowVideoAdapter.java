/*
 * Fills a video grid from a list of BlogShow entries, showing a Glide-loaded cover, the content
 * text and a view count. The list is the caller's and is held by reference, so the caller adds
 * items and notifies. Taps go to MyshowClickListener with the holder's layout position, read at
 * tap time.
 */
package com.fast.licheng.cloud.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.http.FileHttpHelper;
import com.fast.licheng.cloud.http.bean.BlogShowList;

import java.util.List;

/**
 * Grid of one user's videos: cover and view count. A tap reports the row's position in the list
 * view, which puts a header before the first video.
 */
public class MyShowVideoAdapter extends RecyclerView.Adapter<MyShowVideoAdapter.MyShowHolder> {
    private Context context;
    private List<BlogShowList.BlogShow> list;
    /**
     * Used on every tap, so it must be set before the grid can be tapped.
     */
    private MyshowClickListener listener;

    public interface MyshowClickListener {
        void onItemClick(View view, int position);
    }

    public MyShowVideoAdapter(Context context, List<BlogShowList.BlogShow> list) {
        this.context = context;
        this.list = list;
    }

    public void setItemClickListener(MyshowClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyShowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyShowHolder(LayoutInflater.from(context).inflate(R.layout.item_show_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyShowHolder holder, int position) {
        BlogShowList.BlogShow show = list.get(position);
        // The cover URL is the file host plus the cover path.
        Glide.with(context).load(FileHttpHelper.qiniuHostUrl + show.getCoverUrl()).into(holder.show_cover);
        holder.show_name.setText(show.getContent());
        // The count is shown after a fixed prefix and a space.
        holder.show_count.setText("播放 " + show.getLookCount());
        // getLayoutPosition is read at tap time instead of capturing position. For example, after
        // one item is inserted above, a row bound at 2 reports 3 once laid out again, without a
        // rebind.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(v, holder.getLayoutPosition()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class MyShowHolder extends RecyclerView.ViewHolder {
        ImageView show_cover;
        TextView show_name, show_count;

        MyShowHolder(View itemView) {
            super(itemView);
            show_cover = itemView.findViewById(R.id.show_cover);
            show_name = itemView.findViewById(R.id.show_name);
            show_count = itemView.findViewById(R.id.show_count);
        }
    }
}
