/*
 * Defines a RecyclerView adapter whose rows would inflate allvideo_item with a PLVideoView and a
 * SeekBar. getItemCount returns 0 and onBindViewHolder sets nothing, so the RecyclerView never
 * creates or binds any row.
 */
package com.fast.licheng.cloud.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.fast.licheng.cloud.R;
import com.pili.pldroid.player.widget.PLVideoView;

public class AllVideoPlayAdapter extends RecyclerView.Adapter<AllVideoPlayAdapter.AllViewHolder> {
    private Context context;

    public AllVideoPlayAdapter(Context context){
        this.context=context;
    }


    @Override
    public AllViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row its layout params from the
        // parent. The RecyclerView adds the view itself.
        View view= LayoutInflater.from(context).inflate(R.layout.allvideo_item,parent,false);
        return new AllViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AllViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    /**
     * Keeps references to the row's video view and seek bar, found by id when the row is inflated.
     */
    public class AllViewHolder extends RecyclerView.ViewHolder {
        private PLVideoView show_videopreview;
        private SeekBar allshowseekbar_play;

        public AllViewHolder(View itemView) {
            super(itemView);
            show_videopreview = (PLVideoView) itemView.findViewById(R.id.show_videopreview);
            allshowseekbar_play = (SeekBar) itemView.findViewById(R.id.allshowseekbar_play);
        }
    }
}
