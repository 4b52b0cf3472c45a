/*
 * Lists the counties of one chosen province and city in a selectable list. The constructor picks
 * one row of a three-level array by province index and city index. getView writes each county name
 * and colours the selected row.
 */
package com.fast.licheng.cloud.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fast.licheng.cloud.R;

/**
* 文件名称：AreaCountyAdapter  
*
*/ 
public class AreaCountyAdapter extends BaseAdapter {

	Context context;
	/**
	 * The county names for the chosen province and city, taken once in the constructor.
	 */
	String[] county;
	LayoutInflater layoutInflater;
	/**
	 * -1 means no row is highlighted.
	 */
	int   selectedPosition = -1;// 选中的位置
	public int provincepoition,citypoition;

	public AreaCountyAdapter(Context context,String[][][] county,int provincepoition, int cityPosition) {
		this.context = context;
		// Both indexes must be within the array's bounds, or an ArrayIndexOutOfBoundsException is
		// thrown here.
		this.county = county[provincepoition][cityPosition];
		layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.provincepoition = provincepoition;
		this.citypoition = cityPosition;
	}

	@Override
	public int getCount() {
		return county.length;
	}

	@Override
	public Object getItem(int position) {
		// The item and its id are both just the position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.area_choose_item,
					null);
			holder = new ViewHolder();
			holder.textView = (TextView) convertView
					.findViewById(R.id.city_text);
			holder.linear = (LinearLayout) convertView
					.findViewById(R.id.linear);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// When the province index is 0, every row gets empty text, but the row count still equals
		// the array length.
		if ( provincepoition == 0) {
			holder.textView.setText("");
		} else {
			holder.textView.setText(county[position]);
			holder.textView.setTextColor(Color.BLACK);
		}
		// The selection colour overrides the colour set above. For example, after
		// setSelectedPosition(2), row 2 is orange on light grey and every other row is black on
		// white.
		if (selectedPosition == position) {
			holder.textView.setTextColor(Color.parseColor("#ff5e00"));
			holder.linear.setBackgroundColor(Color.parseColor("#f0f0f0"));
		} else {
			holder.textView.setTextColor(Color.BLACK);
			holder.linear.setBackgroundColor(Color.WHITE);
		}
		return convertView;
	}

	/**
	 * Only stores the index. Rows change colour only when getView runs for them again.
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	public static class ViewHolder {
		private LinearLayout linear;
		public TextView textView;
	}

}
