/*
 * Lists bird prize winners from BirdPrizeInfo data. Each row shows a circle-cropped avatar, a
 * province label joined to the house number, and the winner's name. The type given at construction
 * decides whether any rows appear at all.
 */
package com.fast.licheng.cloud.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.http.RetrofitHelper;
import com.fast.licheng.cloud.ui.activity.birdsagg.BirdPrizeInfo;

import java.util.List;

public class BirdWinnerlistAdapter extends BaseAdapter {

    private Context context;
    private ViewHolder viewholder;
    /**
     * The caller's list, used directly as the adapter's data.
     */
    private List<BirdPrizeInfo.DataListBean> prizeinfolist;
    /**
     * Only 1 and 2 produce rows, and both show the whole list.
     */
    int type;

    public BirdWinnerlistAdapter(Context context,int type, List<BirdPrizeInfo.DataListBean> prizeinfolist) {
        this.context = context;
        this.type = type;
        this.prizeinfolist=prizeinfolist;
    }

    @Override
    public int getCount() {
        // For example, with 5 winners, type 1 or 2 gives 5 rows, while type 0 or 3 gives none.
        if (type==1){
            return prizeinfolist.size();
        }else if (type==2){
            return prizeinfolist.size();
        }else{
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Every row reports a null item and id 0.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflated row is reused through its tag. The shared viewholder field is reassigned on
        // each call.
        if (convertView == null) {
            viewholder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.winner_item, null);
            viewholder.winner_head=(ImageView)convertView.findViewById(R.id.winner_head);
            viewholder.winner_pronum=(TextView)convertView.findViewById(R.id.winner_pronum);
            viewholder.winner_name=(TextView)convertView.findViewById(R.id.winner_name);

            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        // The avatar URL is RetrofitHelper.imghostUrl, a slash, then the head path, loaded through
        // the application context.
        Glide
                .with(context.getApplicationContext())
                .load(RetrofitHelper.imghostUrl + "/" +prizeinfolist.get(position).getHead())
                .apply(new RequestOptions().circleCrop())
                .into(viewholder.winner_head);
        String[] proArray = context.getResources().getStringArray(R.array.area_pro);
        // getProTypeId indexes the area_pro array and must be within its bounds.
        String ProNum = proArray[prizeinfolist.get(position).getProTypeId()];
        String ProHouseNum = ProNum + prizeinfolist.get(position).getHouseNumber();
        viewholder.winner_pronum.setText(ProHouseNum);

        viewholder.winner_name.setText(prizeinfolist.get(position).getName());

        return convertView;
    }

             /**
              * Caches the avatar, province and house number text, and name views of one row.
              */
             static class ViewHolder {
                 ImageView winner_head;
                 TextView winner_pronum,winner_name;
             }
}
