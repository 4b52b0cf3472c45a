/*
 * Binds recommended users to rows of the homestep_people_item layout in a list view. A caller
 * fills the adapter through setrecommenddate, which replaces the held list. The list view then
 * pulls rows through getCount and getView. getView reuses a recycled row's ViewHolder from the
 * view tag, then fills the avatar, name, a type label with house number, age, sex styling, address
 * and the gxqm text from the item at that position. The holder field is overwritten on each
 * getView call and carries no state between rows.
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
import com.fast.licheng.cloud.http.bean.PouroutRecommendLIstbean;
import com.fast.licheng.cloud.utils.CaculateData;
import com.fast.licheng.cloud.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 倾诉首页面适配器
 */
public class PourOutMainAdapter extends BaseAdapter {

	/**
	 * Owned by the adapter and never null; setrecommenddate adds the caller's entries into it
	 * rather than keeping the caller's list object.
	 */
	private List<PouroutRecommendLIstbean.PouroutRecommendLIst> peoplelist = new ArrayList<PouroutRecommendLIstbean.PouroutRecommendLIst>();
	private Context context;
    /**
     * Scratch reference reassigned at the start of every getView call; it only points at the row
     * currently being bound.
     */
    private ViewHolder holder;
    public PourOutMainAdapter(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Clears the held list and adds all of recommendlist, so new data replaces the old rather than
	 * appending. It does not notify the list view, so a caller needs notifyDataSetChanged
	 * afterwards to redraw. A null recommendlist makes addAll throw; an empty one leaves zero
	 * rows.
	 */
	public void setrecommenddate(List<PouroutRecommendLIstbean.PouroutRecommendLIst> recommendlist) {
		if (peoplelist != null && peoplelist.size() > 0) {
			peoplelist.clear();
		}
		peoplelist.addAll(recommendlist);
	}

	@Override
	public int getCount() {
		// Prints the row count to standard output on every call.
		System.out.println("--------recommendlist---peoplelist---" + peoplelist.size());
		return peoplelist.size();
	}

	@Override
	public Object getItem(int postion) {
		return peoplelist.get(postion);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change whenever setrecommenddate replaces or
		// reorders the data.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated and its child views looked up once, and the holder is stored as
		// the view tag so recycled rows skip the findViewById calls.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.homestep_people_item, parent, false);
			holder.ivHead = (ImageView) convertView.findViewById(R.id.iv_hs_people_item_image);
			holder.tvName =  (TextView) convertView.findViewById(R.id.tv_hs_people_item_name);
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
        // The distance block is hidden on every bind, whatever the item holds.
        holder.distance_ll.setVisibility(View.GONE);
		// The avatar URL is qiniuHostUrl followed by the item's head path; Glide loads it with a
		// circular crop, bound to the application context rather than the activity.
		Glide.with(context.getApplicationContext()).
		load(FileHttpHelper.qiniuHostUrl + peoplelist.get(position).getHead()).
		apply(new RequestOptions().circleCrop()).into(holder.ivHead);
		holder.tvName.setText(peoplelist.get(position).getName());
        // proType indexes the area_pro string array, so it must lie within the array's bounds;
        // proType 0 with house number 25 gives "(" + first entry + "25)".
        String type = context.getResources().getStringArray(R.array.area_pro)[peoplelist.get(position).getProType()];
        holder.peo_item_num.setText("(" + type + peoplelist.get(position).getHouseNumber() + ")");
		String birthday = peoplelist.get(position).getBirthday();
		if (birthday != null && !birthday.equals("")) {
			// The age from caculateAgeShort becomes text by appending an empty string; a null or
			// empty birthday clears the field so a recycled row drops its old age.
			holder.tvAge.setText(CaculateData.caculateAgeShort(birthday) + "");
		} else {
			holder.tvAge.setText("");
		}
		// Sex 1 and 2 each set a matching background shape and icon; any other value leaves both
		// unchanged.
		if (peoplelist.get(position).getSex() == 1) {
			holder.near_background.setBackgroundResource(R.drawable.shape_blue_bg);
			holder.ivSex.setImageResource(R.mipmap.zjj_btn_119);
		} else {
			if (peoplelist.get(position).getSex() == 2) {
				holder.near_background.setBackgroundResource(R.drawable.sex_background_shape);
				holder.ivSex.setImageResource(R.mipmap.pub_jmk_btn_014);
			}
		}
		int province = peoplelist.get(position).getProvince();
		int city = peoplelist.get(position).getCity();
		int assistant = peoplelist.get(position).getDistrict();
		// Province, city and district codes go to StringUtil.intAdd2String, which builds the
		// address text shown in tvAddr.
		String distance = StringUtil.intAdd2String(context, province, city, assistant);
		holder.tvAddr.setText(distance);
		holder.tvData.setText(peoplelist.get(position).getGxqm());
		return convertView;
	}

	/**
	 * Holds a row's child views so a recycled row is rebound without new lookups.
	 */
	static class ViewHolder {
		ImageView ivHead;
		TextView tvName;
        TextView peo_item_num;
		RelativeLayout near_background;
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
