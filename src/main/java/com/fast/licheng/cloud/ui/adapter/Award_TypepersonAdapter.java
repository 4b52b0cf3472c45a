/*
 * Shows chat room users in a list, one row per ChatRoomUserBean. Each row gets a circle-cropped
 * avatar, a text built from a province label and house number, the name, and the address decoded
 * from province, city and district codes. It also gets an age worked out from the birthday. The
 * row background and sex icon depend on whether the user's sex matches the sex stored in the
 * signed-in user's home data.
 */
package com.fast.licheng.cloud.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.RetrofitHelper;
import com.fast.licheng.cloud.http.bean.ChatRoomUserBean;
import com.fast.licheng.cloud.utils.CaculateData;
import com.fast.licheng.cloud.utils.StringUtil;

import java.util.List;

/**
* 文件名称：Award_TypepersonAdapter  
*/
public class Award_TypepersonAdapter extends BaseAdapter {

	private Context context;
	/**
	 * One field shared by all rows. getView reassigns it on every call before using it.
	 */
	private ViewHolder viewholder;
	private List<ChatRoomUserBean> prizeinfolist;
	int type;
	public Award_TypepersonAdapter(Context context,List<ChatRoomUserBean> prizeinfolist) {
		this.context = context;
		this.prizeinfolist=prizeinfolist;

	}

	@Override
	public int getCount() {
			// The row count is the list size, and a null list throws.
			return prizeinfolist.size();
		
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
		if (convertView == null) {
			viewholder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.award_person_item, null);
			viewholder.iv_hs_people_item_image=(ImageView)convertView.findViewById(R.id.iv_hs_people_item_image);
			viewholder.item_homenumtxt=(TextView)convertView.findViewById(R.id.item_homenumtxt);
			viewholder.tv_hs_people_item_name=(TextView)convertView.findViewById(R.id.tv_hs_people_item_name);
			viewholder.near_background=(RelativeLayout)convertView.findViewById(R.id.near_background);
			viewholder.iv_people_item_sex=(ImageView)convertView.findViewById(R.id.iv_people_item_sex);
			viewholder.tv_hs_people_item_age=(TextView)convertView.findViewById(R.id.tv_hs_people_item_age);
			viewholder.item_adress=(TextView)convertView.findViewById(R.id.item_adress);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		// The avatar URL is RetrofitHelper.imghostUrl, a slash, then the head path. Loading
		// through the application context keeps the request from following an activity's
		// lifecycle.
		Glide
				.with(context.getApplicationContext())
				.load(RetrofitHelper.imghostUrl +"/"+prizeinfolist.get(position).getHead())
				.apply(new RequestOptions().circleCrop())
				.into(viewholder.iv_hs_people_item_image);
		// The area_pro resource array is read on every bind. getProType is used as an index into
		// it, so it must fall within the array's bounds.
		String[] pro=context.getResources().getStringArray(R.array.area_pro);
		String ProType=pro[prizeinfolist.get(position).getProType()];
		// The province label and house number are joined with no separator.
		String prences=ProType+prizeinfolist.get(position).getHouseNumber();
		viewholder.item_homenumtxt.setText(prences);
		viewholder.tv_hs_people_item_name.setText(prizeinfolist.get(position).getName());
		// Matching sex gets the blue background and one icon. Any other value gets the other
		// background and icon.
		if (prizeinfolist.get(position).getSex()==SharedPreferencesControl.getInstance().getmainhomeBean().getSex()){
			viewholder.near_background.setBackgroundResource(R.drawable.shape_blue_bg);
			viewholder.iv_people_item_sex.setImageResource(R.mipmap.zjj_btn_119);
		}else {
			viewholder.near_background.setBackgroundResource(R.drawable.sex_background_shape);
			viewholder.iv_people_item_sex.setImageResource(R.mipmap.pub_jmk_btn_014);
		}
		// Turns the numeric province, city and district codes into display text through
		// StringUtil.
		String addrs=StringUtil.intAdd2String(context,prizeinfolist.get(position).getProvince(),prizeinfolist.get(position).getCity(),prizeinfolist.get(position).getDistrict());
		viewholder.item_adress.setText(addrs);
		String ages=prizeinfolist.get(position).getBirthday();
		// Age is only set for a non-null, non-empty birthday. Otherwise the age text is cleared.
		if(ages!=null&&!ages.equals("")){
			// Prepending "" turns the numeric age into a string, so setText treats it as text
			// rather than a resource id.
			viewholder.tv_hs_people_item_age.setText(""+ CaculateData.caculateAgeShort(ages));
		}else {
			viewholder.tv_hs_people_item_age.setText("");
		}
		return convertView;
	}

	 static class ViewHolder {
		ImageView iv_hs_people_item_image,iv_people_item_sex;
		TextView  item_homenumtxt,tv_hs_people_item_name,item_adress,
				  tv_hs_people_item_age;
		RelativeLayout near_background;
	}
}
