/*
 * Binds UserBaseInfoBean users to rows of the homestep_people_item layout in a list view. The list
 * passed to the constructor is kept as the same object. The caller changes the rows by changing
 * that list and then calling notifyDataSetChanged. getView reuses a recycled row's ViewHolder from
 * the view tag. It fills the avatar, name, a type label with house number, age, sex styling,
 * address and the gxqm text from the user at that position.
 */
package com.fast.licheng.cloud.ui.activity.newotherhouse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.http.FileHttpHelper;
import com.fast.licheng.cloud.http.bean.UserBaseInfoBean;
import com.fast.licheng.cloud.utils.CaculateData;
import com.fast.licheng.cloud.utils.StringUtil;

import java.util.List;

public class PourOutMainSearchAdapter extends BaseAdapter {
    /**
     * Same object the caller passed in; a null list makes getCount throw.
     */
    private List<UserBaseInfoBean> peoplelist;
    private Context context;
    /**
     * Reassigned on every getView call; it only points at the row being bound.
     */
    private ViewHolder holder;

    public PourOutMainSearchAdapter(Context context, List<UserBaseInfoBean> people) {
        this.context = context;
        peoplelist = people;
    }

    @Override
    public int getCount() {
        return peoplelist.size();
    }

    @Override
    public Object getItem(int position) {
        return peoplelist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position is used as the id, so ids shift whenever the caller's list changes order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated and its children looked up once, then the holder is stored in the
        // tag; recycled rows read it back instead.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.homestep_people_item, parent, false);
            holder.ivHead = (ImageView) convertView.findViewById(R.id.iv_hs_people_item_image);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_hs_people_item_name);
            holder.peo_item_num = (TextView) convertView.findViewById(R.id.peo_item_num);
            holder.near_background = convertView.findViewById(R.id.near_background);
            holder.ivSex = (ImageView) convertView.findViewById(R.id.iv_people_item_sex);
            holder.tvAge = (TextView) convertView.findViewById(R.id.tv_hs_people_item_age);
            holder.tv_hs_people_item_text = (TextView) convertView.findViewById(R.id.tv_hs_people_item_text);
            holder.tvData = (TextView) convertView.findViewById(R.id.tv_hs_people_item_data);
            holder.distance_ll = (LinearLayout) convertView.findViewById(R.id.distance_ll);
            holder.ivloction = (ImageView) convertView.findViewById(R.id.iv_hs_people_item_loction);
            holder.tvDistance = (TextView) convertView.findViewById(R.id.tv_hs_peo_item_distance);
            holder.tvAddr = (TextView) convertView.findViewById(R.id.tv_hs_item_addr);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The distance block is hidden for every row regardless of data.
        holder.distance_ll.setVisibility(View.GONE);
        // 头像
        Glide.with(context.getApplicationContext())
                .load(FileHttpHelper.qiniuHostUrl + peoplelist.get(position).getHead())
                .apply(new RequestOptions().circleCrop()).into(holder.ivHead);
        // 姓名
        holder.tvName.setText(peoplelist.get(position).getName());

        // proType selects an entry of the area_pro array and must be a valid index; with proType 1
        // and house number 8 the label reads "(" + second entry + "8)".
        String type = context.getResources().getStringArray(R.array.area_pro)[peoplelist.get(position).getProType()];
        holder.peo_item_num.setText("(" + type + peoplelist.get(position).getHouseNumber() + ")");
        // 年龄
        String birthday = peoplelist.get(position).getBirthday();
        // With an empty or null birthday, the age text is cleared.
        if (birthday != null && !birthday.equals("")) {
            // caculateAgeShort's result is turned into text by concatenating an empty string.
            holder.tvAge.setText(CaculateData.caculateAgeShort(birthday) + "");
        } else {
            holder.tvAge.setText("");
        }
        // 性别
        if (peoplelist.get(position).getSex() == 1) {
            // Sex 1 gives the blue background with its icon, sex 2 below gives the other pair, and
            // any other value changes neither.
            holder.near_background.setBackgroundResource(R.drawable.shape_blue_bg);
            holder.ivSex.setImageResource(R.mipmap.zjj_btn_119);
        } else {
            if (peoplelist.get(position).getSex() == 2) {
                holder.near_background.setBackgroundResource(R.drawable.sex_background_shape);
                holder.ivSex.setImageResource(R.mipmap.pub_jmk_btn_014);
            }
        }
        // 地址
        int province = peoplelist.get(position).getProvince();
        // Province, city and district codes are combined into the address text by
        // StringUtil.intAdd2String.
        int city = peoplelist.get(position).getCity();
        int assistant = peoplelist.get(position).getDistrict();
        String distance = StringUtil.intAdd2String(context, province, city, assistant);
        holder.tvAddr.setText(distance);
        // tvData shows the gxqm field exactly as the bean returns it.
        holder.tvData.setText(peoplelist.get(position).getGxqm());
        return convertView;

    }

    /**
     * Holds a row's child views so rebinding a recycled row needs no lookups.
     */
    static class ViewHolder {
        ImageView ivHead;
        TextView tvName;
        RelativeLayout near_background;
        TextView peo_item_num;
        ImageView ivSex;
        TextView tvAge;
        TextView tv_hs_people_item_text;
        ImageView ivloction;
        TextView tvDistance;
        TextView tvAddr;
        TextView tvData;
        LinearLayout linear_location;
        LinearLayout distance_ll;
    }

}
