/*
 * Splits the attachment items into pages of at most eight and builds that split once, in the
 * constructor. Each page is shown as a GridView backed by a fresh ChatAppendAdapter, which gets
 * the same friend, chat type and user name. Because the page lists are copied at construction,
 * items added to the passed list later do not appear in the pages.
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
import com.fast.licheng.cloud.http.bean.ChatAppend;
import com.fast.licheng.cloud.http.bean.FriendBean;

import java.util.ArrayList;
import java.util.List;

public  class ChatAppendPagerAdapter extends PagerAdapter {

    private List<ChatAppend> chatAppends;
    private Context context;
    private List<List<ChatAppend>> lists;
    private  int chatType;
    private FriendBean friend;
    private String userName;

    public ChatAppendPagerAdapter(List<ChatAppend> datas, Context context, FriendBean friend, int ChatType, String userName) {
        this.chatAppends = datas;
        this.context = context;
        this.friend=friend;
        this.userName=userName;
        this.chatType=ChatType;
        // The page count is the ceiling of size / 8. For 11 items, 11 / 8 = 1, and since 1 * 8 <
        // 11 it becomes 2, so the pages hold items 0–7 and 8–10. An empty list gives no pages.
        int j=datas.size()/8;
        if(j*8<datas.size()){
            j++;
        }
        //避免重复的创建
        lists=new ArrayList<>();
        for(int i = 0; i<j; i++){
            List<ChatAppend> temp=new ArrayList<>();
            for(int k=0;k<8;k++){
                // The guard stops the last page short when fewer than eight items remain.
                if(datas.size()>i*8+k){
                    temp.add(datas.get(i*8+k));;
                }
            }
            lists.add(temp);
        }
    }



    @Override
    public int getCount() {
        return lists.size();
    }


    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view==o;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view= LayoutInflater.from(context).inflate(R.layout.yx_view_appen_item,null);
        //适配器的设置
        GridView gridview=(GridView) view.findViewById(R.id.myGridView);
       // Each instantiation builds a new grid adapter, so a page rebuilt after destroyItem starts
       // from the same data.
       final ChatAppendAdapter chatAppendAdapter=new ChatAppendAdapter(lists.get(position),context);
        chatAppendAdapter.initUserBean(friend,chatType);
        chatAppendAdapter.setUserName(userName);
        gridview.setAdapter(chatAppendAdapter);

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View)object);
    }



}
