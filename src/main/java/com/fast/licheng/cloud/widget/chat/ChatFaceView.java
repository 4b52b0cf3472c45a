/*
 * Emoji panel: a ViewPager of emoji pages with a circle page indicator beneath it. The pages exist
 * only once setFaceCheckCallback supplies the tap callback, which it passes into every page's
 * adapter.
 */
package com.fast.licheng.cloud.widget.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.ui.adapter.ChatFaceAdapter;
import com.fast.licheng.cloud.ui.adapter.ChatFacePageAdapter;
import com.fast.licheng.cloud.utils.YunXinImageUtil;
import com.fast.licheng.cloud.widget.CirclePageIndicator;

public class ChatFaceView extends LinearLayout {

    private ViewPager faceViewPager;
    private CirclePageIndicator faceLindicator;

    public ChatFaceView(Context context) {
        this(context, null);
    }

    public ChatFaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatFaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context){
        // Inflated with attachToRoot true so the pager and indicator are children of this layout.
        LayoutInflater.from(context).inflate(R.layout.activity_chat_face_view, this, true);
        faceLindicator = findViewById(R.id.face_indicator);
        faceViewPager = findViewById(R.id.chat_face_vp);
    }

    public void setFaceCheckCallback(ChatFaceAdapter.FaceCheckCallback checkCallback){
        // The adapter is set before the indicator is bound, so the indicator sees the page count.
        // Calling this again replaces the adapter and callback.
        ChatFacePageAdapter faceAdapter = new ChatFacePageAdapter(YunXinImageUtil.createFaceDatas(), getContext(), checkCallback);
        faceViewPager.setAdapter(faceAdapter);
        faceLindicator.setViewPager(faceViewPager);
    }

}
