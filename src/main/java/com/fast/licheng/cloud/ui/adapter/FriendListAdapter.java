/*
 * Fills friend rows for a BaseQuickAdapter from FriendBean items: the name, a label made from an
 * area name plus the house number, and an avatar loaded with Glide. The library calls convert for
 * each bound row. Taps on move_btn go to the library's child-click listener.
 */
package com.fast.licheng.cloud.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.http.FileHttpHelper;
import com.fast.licheng.cloud.http.bean.FriendBean;

/**
 * Friend rows: avatar, name, "area house number" and the move_btn child button.
 */
public class FriendListAdapter extends BaseQuickAdapter<FriendBean, BaseViewHolder> {
    private Context context;

    public FriendListAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendBean item) {
        helper.setText(R.id.friend_name, item.getName());
        // getProType indexes the area_pro string array, so it must lie between 0 and the array
        // length minus one; e.g. type 2 picks the third area name, followed by a space and the
        // house number.
        helper.setText(R.id.friend_housenum, context.getResources().getStringArray(R.array.area_pro)[item.getProType()] + " " + item.getHouseNumber());
        // The avatar URL is qiniuHostUrl with the stored head path appended.
        Glide.with(context).load(FileHttpHelper.qiniuHostUrl + item.getHead()).into((ImageView) helper.getView(R.id.friend_head));
        helper.addOnClickListener(R.id.move_btn);
    }
}
