/*
 * Binds ranking entries to redranking_item rows: a circle-cropped avatar, a house label, a name
 * and a cash amount. Rows are recycled through a tagged ViewHolder.
 */
package com.fast.licheng.cloud.ui.activity.redpacketrain;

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
import com.fast.licheng.cloud.http.bean.RedRankingResponse;

import java.util.List;

public class RedPacketRankingAdapter extends BaseAdapter  {
	int type;
	private List<RedRankingResponse> rankinglist;
	private Context context;
	private ViewHolder viewholder;

	public RedPacketRankingAdapter(Context context, List<RedRankingResponse> rankinglist) {
		this.context = context;
		this.rankinglist = rankinglist;
	}

	@Override
	public int getCount() {
		return rankinglist.size();
	}

	@Override
	public Object getItem(int position) {
		// Always returns null, so callers read the list directly, as the ranking activity does.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated only when there is no view to recycle; otherwise its holder comes
		// back from the tag.
		if(convertView == null) {
			viewholder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.redranking_item, null);
			viewholder.winner_head = (ImageView) convertView.findViewById(R.id.winner_head);
			viewholder.winner_pronum = (TextView) convertView.findViewById(R.id.winner_pronum);
			viewholder.winner_name = (TextView) convertView.findViewById(R.id.winner_name);
			viewholder.winner_mony = (TextView) convertView.findViewById(R.id.winner_mony);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		// The image URL is imghostUrl, a slash, then the head path. The application context ties
		// the Glide request to the app rather than to the activity.
		Glide.with(context.getApplicationContext()).load(RetrofitHelper.imghostUrl + "/" + rankinglist.get(position).getHead()).apply(new RequestOptions().circleCrop()).into(viewholder.winner_head);

		String area_pro[] = context.getResources().getStringArray(R.array.area_pro);

		// proTypeId indexes the area_pro array and must be in range. For example, an id of 1 with
		// house number 302 gives the array's second entry followed by 302.
		String houseName=area_pro[rankinglist.get(position).getProTypeId()]+rankinglist.get(position).getHouseNumber();

		viewholder.winner_pronum.setText(houseName);
		viewholder.winner_name.setText(rankinglist.get(position).getName());


		// The amount is inserted between two fixed text pieces as returned, with no formatting.
		viewholder.winner_mony.setText("抢到了"+rankinglist.get(position).getQuota()+"元现金");
		
		return convertView;
	}

	static class ViewHolder {
		ImageView winner_head;//头像
		TextView winner_pronum;//房产号
		TextView winner_name;//用户名
		TextView winner_mony;//中奖金额
	}

	


}
