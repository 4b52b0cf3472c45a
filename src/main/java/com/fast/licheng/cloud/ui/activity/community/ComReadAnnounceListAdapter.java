/*
 * Binds each read record in the list shared with ComReadAnnounceListActivity to a row. Each row
 * shows a round-cropped head image, the name, an area label joined to the house number, and the
 * formatted read time. getCount follows the list's current size, so rows the activity appends
 * appear after notifyDataSetChanged.
 */
package com.fast.licheng.cloud.ui.activity.community;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.http.FileHttpHelper;
import com.fast.licheng.cloud.http.bean.AnnounceLookListInfo;
import com.fast.licheng.cloud.utils.DateFormatUtils;
import com.fast.licheng.cloud.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;

public class ComReadAnnounceListAdapter extends BaseAdapter {

    private boolean isEdit = false ;
    private List<AnnounceLookListInfo> list;
    private Context context;
    private List<String> selectlist = new ArrayList<>();
    /**
     * Keeps the caller's list reference rather than a copy, so later changes the caller makes to
     * that list are what the adapter shows.
     */
    public ComReadAnnounceListAdapter(Context context, List<AnnounceLookListInfo> list){
        this.context = context;
        this.list = list;
    }
    @Override
    public int getCount() {
        // A null list gives zero rows instead of failing.
        if(list!=null){
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    public void showCheckBox(boolean isEdit){
        this.isEdit = isEdit ;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolde holde = null;
        if (convertView==null){
            holde = new ViewHolde();
            // A row is inflated only when there is no view to reuse; a recycled row gets its views
            // back from the holder stored in its tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_readannouncelist,null);
            holde.manager_card = (CardView) convertView.findViewById(R.id.manager_card);
            holde.iv_managerhead = (ImageView) convertView.findViewById(R.id.iv_managerhead);
            holde.tv_managername = (TextView) convertView.findViewById(R.id.tv_managername);
            holde.peo_item_num = (TextView) convertView.findViewById(R.id.peo_item_num);
            holde.readannounce_time = (TextView) convertView.findViewById(R.id.readannounce_time);
            convertView.setTag(holde);
        }else{
            holde = (ViewHolde) convertView.getTag();
        }
        // The head path is appended to the qiniuHostUrl prefix, and the image is drawn cropped to
        // a circle.
        Glide.with(context).load(FileHttpHelper.qiniuHostUrl + list.get(position).getHead()).apply(new RequestOptions().circleCrop()).into(holde.iv_managerhead);
        holde.tv_managername.setText(list.get(position).getName());
        // getProTypeId is used as an index into the area_pro string array, so it must lie within
        // that array's bounds; the label is joined to the house number with no separator.
        holde.peo_item_num.setText(context.getResources().getStringArray(R.array.area_pro)[list.get(position).getProTypeId()] + list.get(position).getHouseNumber());
        // When time is null the text is cleared, so a recycled view shows no time.
        if(list.get(position).getTime() != null){
            // The time string is first turned into seconds by DateTimeUtils and then formatted by
            // DateFormatUtils.
            holde.readannounce_time.setText(DateFormatUtils.format(DateTimeUtils.timeStrToSecond(list.get(position).getTime())));
        }else{
            holde.readannounce_time.setText("");
        }
        return convertView;
    }

    /**
     * Holds a row's looked-up views so getView can set their content without searching the layout
     * again.
     */
    private class ViewHolde{
        private CardView manager_card;
        private ImageView iv_managerhead;
        private TextView tv_managername,peo_item_num,readannounce_time;
    }
}
