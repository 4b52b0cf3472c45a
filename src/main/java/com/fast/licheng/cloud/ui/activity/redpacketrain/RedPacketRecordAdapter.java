/*
 * Binds a user's red-packet records to redrecord_item rows: a fixed image, the amount won, and the
 * date part of the record's timestamp. The list is shared by reference with the activity, so
 * appended pages show after notifyDataSetChanged.
 */
package com.fast.licheng.cloud.ui.activity.redpacketrain;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.http.bean.RedRainRecordResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RedPacketRecordAdapter extends BaseAdapter {
	int type;
	private List<RedRainRecordResponse.RedRecordInfo> recordlist;
	private Context context;
	private ViewHolder viewholder;
	
	public RedPacketRecordAdapter(Context context, List<RedRainRecordResponse.RedRecordInfo> recordlist) {
		this.context = context;
		this.recordlist = recordlist;
	}

	@Override
	public int getCount() {
		// Reads the live shared list, so the count grows as the activity appends pages.
		return recordlist.size();
	}
	

	@Override
	public Object getItem(int position) {
		// Always returns null; rows are read straight from recordlist.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			viewholder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.redrecord_item, null);
			viewholder.ownprize_img = (ImageView) convertView.findViewById(R.id.ownprize_img);
			viewholder.wonprize_type = (TextView) convertView.findViewById(R.id.wonprize_type);
			viewholder.wonprize_time = (TextView) convertView.findViewById(R.id.wonprize_time);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		// Every row shows the same image, whatever the record.
		viewholder.ownprize_img.setImageResource(R.mipmap.wnzd_image_726);
		viewholder.wonprize_type.setText("抢到了"+recordlist.get(position).getQuota()+"元现金");
		//获取时间
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//原始格式
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");//输出格式
		Date date = null;
		// A full timestamp is parsed and only its year-month-day part is shown. If parsing fails,
		// the trace is printed and the date text is not set for this row.
		try {
			date = sdf.parse(recordlist.get(position).getTime());
			String datetime=formatter.format(date);
			viewholder.wonprize_time.setText(datetime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return convertView;
	}
	static class ViewHolder {
		ImageView ownprize_img;
		TextView wonprize_type;
		TextView wonprize_time;
	}

}
