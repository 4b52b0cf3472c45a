/*
 * Binds a list of BlogShow items to pages that each hold a PLVideoView, a cover loaded by Glide,
 * and the item's author, text and counts. Every tap goes to a MoreCallback with the holder's
 * current position. A full bind sets the video path and everything else, while a bind with
 * payloads only redraws the like state and counts, so the player keeps its source. type and
 * childrenstate are fixed at construction.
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
import com.fast.licheng.cloud.view.image.MyPhotoView;
import com.pili.pldroid.player.widget.PLVideoView;

import java.util.List;

/**
 * One full-screen page per short video: the player with its cover, the author and text, and the
 * like, comment, more and record buttons. Payload 100 rebinds the likes, 200 the view counts.
 * type 1 (the life-show feed) has the record button, which children mode (childrenstate 1) hides.
 */
public class VideoRecycShowAdapter extends RecyclerView.Adapter<VideoRecycShowAdapter.ShowViewHolder> {
    private Context context;
    private List<BlogShowList.BlogShow> list;
    private int type;
    private int childrenstate;
    /**
     * Must be set through setmoreclick before any page is tapped or long-pressed.
     */
    private MoreCallback moreCallback;

    public interface MoreCallback {
        void moreclick(int position);

        void openclick(int position);

        void onvideoclick(int position);

        void publishclick(int position);

        void longclick(int position);
    }

    public VideoRecycShowAdapter(Context context, List<BlogShowList.BlogShow> list, int type, int childrenstate) {
        this.context = context;
        this.list = list;
        this.type = type;
        this.childrenstate = childrenstate;
    }

    public void setmoreclick(MoreCallback moreCallback) {
        this.moreCallback = moreCallback;
    }

    @NonNull
    @Override
    public ShowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShowViewHolder(LayoutInflater.from(context).inflate(R.layout.item_videorecyc_show, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ShowViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Any non-empty payload list takes this path, whatever the payload values are, and
            // bindCounts always redraws the like icon and all three counts.
            bindCounts(holder, list.get(position));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final ShowViewHolder holder, int position) {
        BlogShowList.BlogShow show = list.get(position);
        // Video and cover paths are relative and are joined to FileHttpHelper.qiniuHostUrl.
        holder.show_videopreview.setVideoPath(FileHttpHelper.qiniuHostUrl + show.getVideoUrl());
        Glide.with(context).load(FileHttpHelper.qiniuHostUrl + show.getCoverUrl()).into(holder.showvideo_cover);
        // Holders are recycled, so each full bind restores an opaque cover and a hidden play
        // button for the new item.
        holder.showvideo_cover.setAlpha(1f);
        holder.play_btn.setVisibility(View.GONE);
        // An anonymous type of 1 shows 匿名 in place of the name; any other value shows @ followed
        // by the user name.
        holder.showuser_name.setText(show.getAnonymousType() == 1 ? "匿名" : "@" + show.getUserName());
        holder.showvideo_content.setText(show.getContent());
        // Only type 1 with childrenstate 0 shows the button. Type 1 with childrenstate 1, or any
        // other type, hides it.
        holder.showpublish_btn.setVisibility(type == 1 && childrenstate == 0 ? View.VISIBLE : View.GONE);
        bindCounts(holder, show);
        // getAdapterPosition is read when the tap happens, so a page that has moved since binding
        // reports where it is now. A page being removed reports NO_POSITION, which is -1.
        holder.videomain_rela.setOnClickListener(v -> moreCallback.onvideoclick(holder.getAdapterPosition()));
        // Returning true consumes the long press, so it does not also count as a click.
        holder.videomain_rela.setOnLongClickListener(v -> {
            moreCallback.longclick(holder.getAdapterPosition());
            return true;
        });
        holder.showcomment_num.setOnClickListener(v -> moreCallback.openclick(holder.getAdapterPosition()));
        holder.showmore_btn.setOnClickListener(v -> moreCallback.moreclick(holder.getAdapterPosition()));
        holder.showpublish_btn.setOnClickListener(v -> moreCallback.publishclick(holder.getAdapterPosition()));
    }

    private void bindCounts(ShowViewHolder holder, BlogShowList.BlogShow show) {
        // An isLike of 1 picks the liked icon and any other value picks the plain one. For
        // example, likeCount 12 and commentCount 3 show 12 and 评论 3.
        holder.showlike_imgs.setImageResource(show.getIsLike() == 1 ? R.mipmap.sp_btn_liked : R.mipmap.sp_btn_like);
        holder.showlike_num.setText(String.valueOf(show.getLikeCount()));
        holder.showcomment_num.setText("评论 " + show.getCommentCount());
        holder.showlook_num.setText("播放 " + show.getLookCount());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The player and the two image views are public, so code outside the adapter can reach them
     * through the holder.
     */
    public static class ShowViewHolder extends RecyclerView.ViewHolder {
        public PLVideoView show_videopreview;
        public ImageView play_btn, showlike_imgs;
        MyPhotoView showvideo_cover;
        View videomain_rela;
        TextView showlike_num, showcomment_num, showlook_num, showmore_btn, showpublish_btn, showuser_name, showvideo_content;

        ShowViewHolder(View itemView) {
            super(itemView);
            show_videopreview = itemView.findViewById(R.id.show_videopreview);
            play_btn = itemView.findViewById(R.id.play_btn);
            showlike_imgs = itemView.findViewById(R.id.showlike_imgs);
            showvideo_cover = itemView.findViewById(R.id.showvideo_cover);
            videomain_rela = itemView.findViewById(R.id.videomain_rela);
            showlike_num = itemView.findViewById(R.id.showlike_num);
            showcomment_num = itemView.findViewById(R.id.showcomment_num);
            showlook_num = itemView.findViewById(R.id.showlook_num);
            showmore_btn = itemView.findViewById(R.id.showmore_btn);
            showpublish_btn = itemView.findViewById(R.id.showpublish_btn);
            showuser_name = itemView.findViewById(R.id.showuser_name);
            showvideo_content = itemView.findViewById(R.id.showvideo_content);
        }
    }
}
