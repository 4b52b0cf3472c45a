/*
 * Binds one full-screen page per video: the player path, cover, author, counts and action buttons.
 * Taps on the page and on its more, comment and publish buttons, and long presses, are forwarded
 * to a MoreCallback with the holder's current position, so the host decides what each one does.
 * Binding with a payload updates only the like and play-count texts and leaves the player
 * untouched.
 */
package com.fast.licheng.cloud.ui.activity.homeblog.teacher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.http.FileHttpHelper;
import com.fast.licheng.cloud.http.bean.BlogShowList;
import com.fast.licheng.cloud.view.image.MyPhotoView;
import com.pili.pldroid.player.widget.PLVideoView;

import java.util.List;

/**
 * One full-screen page per video. Payload 100 rebinds the like count, 200 the look count. In
 * children mode (childrenstate 1) the publish button is hidden.
 */
public class VideoRecycTeacherAdapter extends RecyclerView.Adapter<VideoRecycTeacherAdapter.LawyerViewHolder> {
    private Context context;
    /**
     * Held by reference; changes to the items only appear after a notify call.
     */
    private List<BlogShowList.BlogShow> list;
    /**
     * Fixed at construction, so a later change of mode needs a new adapter.
     */
    private int childrenstate;
    private MoreCallback callback;

    public VideoRecycTeacherAdapter(Context context, List<BlogShowList.BlogShow> list, int showlawyer, int childrenstate) {
        this.context = context;
        this.list = list;
        this.childrenstate = childrenstate;
    }

    public void setmoreclick(MoreCallback callback) {
        this.callback = callback;
    }

    @Override
    public LawyerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LawyerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_column_video, parent, false));
    }

    @Override
    public void onBindViewHolder(LawyerViewHolder holder, int position, List<Object> payloads) {
        // Any non-empty payload, whatever its value, rewrites both the like count and the play
        // count from the current item; an empty payload list does a full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            holder.like_tv.setText(String.valueOf(list.get(position).getLikeCount()));
            holder.look_tv.setText(list.get(position).getLookCount() + "次播放");
        }
    }

    @Override
    public void onBindViewHolder(LawyerViewHolder holder, int position) {
        BlogShowList.BlogShow show = list.get(position);
        // The same URL feeds both the player and Glide's cover image.
        String url = FileHttpHelper.qiniuHostUrl + show.getVideoUrl();
        holder.show_videopreview.setVideoPath(url);
        Glide.with(context).load(url).into(holder.showvideo_cover);
        holder.name_tv.setText("@" + show.getUserName());
        holder.like_tv.setText(String.valueOf(show.getLikeCount()));
        holder.comment_tv.setText(String.valueOf(show.getCommentCount()));
        // For example, a look count of 12 shows as 12次播放.
        holder.look_tv.setText(show.getLookCount() + "次播放");
        // Only state 1 hides publishing; any other value shows it.
        holder.publish_tv.setVisibility(childrenstate == 1 ? View.GONE : View.VISIBLE);
        // Positions are read at tap time through getAdapterPosition, so they stay correct after
        // inserts or removals; setmoreclick must be called before any tap.
        holder.videomain_rela.setOnClickListener(v -> callback.onvideoclick(holder.getAdapterPosition()));
        holder.videomain_rela.setOnLongClickListener(v -> {
            callback.longclick(holder.getAdapterPosition());
            // Returning true consumes the long press, so no click follows it.
            return true;
        });
        holder.more_tv.setOnClickListener(v -> callback.moreclick(holder.getAdapterPosition()));
        holder.comment_tv.setOnClickListener(v -> callback.openclick(holder.getAdapterPosition()));
        holder.publish_tv.setOnClickListener(v -> callback.publishclick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Every method receives an adapter position in the list.
     */
    public interface MoreCallback {
        void moreclick(int position);

        void openclick(int position);

        void onvideoclick(int position);

        void publishclick(int position);

        void longclick(int position);
    }

    public static class LawyerViewHolder extends RecyclerView.ViewHolder {
        public PLVideoView show_videopreview;
        /**
         * play_btn and showlike_imgs are looked up but not bound here; they are public so code
         * outside the adapter can reach them.
         */
        public ImageView play_btn, showlike_imgs;
        MyPhotoView showvideo_cover;
        RelativeLayout videomain_rela;
        TextView name_tv, like_tv, comment_tv, look_tv, more_tv, publish_tv;

        public LawyerViewHolder(View v) {
            super(v);
            show_videopreview = v.findViewById(R.id.show_videopreview);
            play_btn = v.findViewById(R.id.play_btn);
            showlike_imgs = v.findViewById(R.id.showlike_imgs);
            showvideo_cover = v.findViewById(R.id.showvideo_cover);
            videomain_rela = v.findViewById(R.id.videomain_rela);
            name_tv = v.findViewById(R.id.column_name);
            like_tv = v.findViewById(R.id.column_like);
            comment_tv = v.findViewById(R.id.column_comment);
            look_tv = v.findViewById(R.id.column_look);
            more_tv = v.findViewById(R.id.column_more);
            publish_tv = v.findViewById(R.id.column_publish);
        }
    }
}
