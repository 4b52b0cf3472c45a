/*
 * Declares the scene feed's page adapter as a thin subclass of the teacher video adapter. It only
 * fixes the constructor's third argument and wraps each inflated page in its own holder type, so
 * all binding and paging stay in the parent.
 */
package com.fast.licheng.cloud.ui.activity.homeblog.todayscene;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.http.bean.BlogShowList;
import com.fast.licheng.cloud.ui.activity.homeblog.teacher.VideoRecycTeacherAdapter;

import java.util.List;

/**
 * The scene feed's pages: the same pages as VideoRecycTeacherAdapter, held in SceneViewHolder.
 */
public class VideoRecycSceneAdapter extends VideoRecycTeacherAdapter {

    /**
     * Passes 0 as the parent's third argument and hands childrenstate through unchanged.
     */
    public VideoRecycSceneAdapter(Context context, List<BlogShowList.BlogShow> list, int childrenstate) {
        super(context, list, 0, childrenstate);
    }

    @Override
    public LawyerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated item_column_video page is not attached here (attachToRoot false), because
        // the RecyclerView attaches it itself.
        return new SceneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_column_video, parent, false));
    }

    /**
     * Adds nothing to LawyerViewHolder and gives scene pages a type of their own.
     */
    public static class SceneViewHolder extends LawyerViewHolder {
        public SceneViewHolder(View v) {
            super(v);
        }
    }
}
