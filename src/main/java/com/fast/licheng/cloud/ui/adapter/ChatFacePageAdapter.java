/*
 * Splits the face list into pages of at most 21 in the constructor and shows each page as a
 * GridView with its own ChatFaceAdapter. All pages report taps to the same FaceCheckCallback.
 */
package com.fast.licheng.cloud.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.http.bean.ChatFace;

import java.util.ArrayList;
import java.util.List;

public  class ChatFacePageAdapter extends PagerAdapter {

    private List<ChatFace> chatFaceS;
    private Context context;
    private List<List<ChatFace>> allFace;
    private int pagerSize;
    private ChatFaceAdapter.FaceCheckCallback faceCheckCallback;

    public ChatFacePageAdapter(List<ChatFace> datas, Context context, ChatFaceAdapter.FaceCheckCallback faceCheckCallback) {
        this.chatFaceS = datas;
        this.context = context;
        this.faceCheckCallback=faceCheckCallback;
        // The page count is the ceiling of size / 21. For 50 faces, 50 / 21 = 2, and since 42 < 50
        // it becomes 3, giving pages of 21, 21 and 8. An empty list gives no pages.
        int j=datas.size()/21;
        if(j*21<datas.size()){
            j++;
        }
        // Cached as the page count; it always equals allFace.size() because both come from the
        // same loop bound.
        pagerSize=j;
        //避免重复的创建
        allFace=new ArrayList<>();
        for(int i = 0; i<j; i++){
            List<ChatFace> temp=new ArrayList<>();
            for(int k=0;k<21;k++){
                if(datas.size()>i*21+k){
                    temp.add(datas.get(i*21+k));;
                }
            }
            allFace.add(temp);
        }
    }

    @Override
    public int getCount() {
        return pagerSize;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view==o;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view= LayoutInflater.from(context).inflate(R.layout.yx_view_gridemoj_item,null);
        GridView gridview=(GridView) view.findViewById(R.id.myGridView);
       // The callback is set after setAdapter, which still works because ChatFaceAdapter reads it
       // only when a cell is tapped.
       final ChatFaceAdapter chatFaceAdapter=new ChatFaceAdapter(allFace.get(position),context);
        gridview.setAdapter(chatFaceAdapter);
        chatFaceAdapter.setCallback(faceCheckCallback);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View)object);
    }



}
