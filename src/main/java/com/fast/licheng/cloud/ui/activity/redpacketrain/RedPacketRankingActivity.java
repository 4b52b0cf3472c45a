/*
 * Loads one red-packet ranking of up to ten entries and shows it in a list. Tapping a row opens
 * that user's page through GotoOtherHouseHelper, using the row's userId.
 */
package com.fast.licheng.cloud.ui.activity.redpacketrain;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.bean.RedRankingResponse;
import com.fast.licheng.cloud.ui.presenter.RedPacketPresenter;
import com.fast.licheng.cloud.ui.presenter.contract.RedPacketContract;
import com.fast.licheng.cloud.utils.GotoOtherHouseHelper;
import com.fast.licheng.cloud.view.MyListview;

import java.util.ArrayList;
import java.util.List;

public class RedPacketRankingActivity extends BaseActivity implements View.OnClickListener,RedPacketContract.RedBaglist {
	private TextView hometitle_fanhui,hometitle_name;
	private MyListview redranking_list;
	private List<RedRankingResponse> rankinglist=new ArrayList<>();
	private RedPacketRankingAdapter adapter;

	private RedPacketPresenter redbagPre;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_redranking);
		redbagPre=new RedPacketPresenter(this);
		hometitle_fanhui = (TextView) findViewById(R.id.hometitle_fanhui);
		hometitle_fanhui.setOnClickListener(this);
		hometitle_name = (TextView) findViewById(R.id.hometitle_name);
		hometitle_name.setText("红包排名");
		redranking_list = (MyListview) findViewById(R.id.redranking_list);
		redranking_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes rankinglist, the same list given to the adapter, so a tapped
				// row maps to its own entry.
				GotoOtherHouseHelper.gotoOther(RedPacketRankingActivity.this,rankinglist.get(position).getUserId(),2000);

			}
		});
		findWinningredBag();

	}
	public void findWinningredBag(){
		// Page 1 with size 10 is the only request; the ranking has no paging.
		redbagPre.getRedbaglist(1,10);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hometitle_fanhui:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void RedBagInterface(List<RedRankingResponse> list) {
		// Each reply replaces the list and builds a new adapter instead of notifying the old one.
		rankinglist=list;
		adapter=new RedPacketRankingAdapter(this, rankinglist);
		redranking_list.setAdapter(adapter);
	}
}
