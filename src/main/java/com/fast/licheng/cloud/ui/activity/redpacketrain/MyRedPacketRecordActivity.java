/*
 * Shows the signed-in user's red packet records as a paged list, ten per request, fetched through
 * RedPacketPresenter with the stored user id. Each reply arrives in PrizeInterface and is appended
 * to allrecordlist, the same list object the adapter renders. Pull-down clears the list and
 * restarts at page 1; pull-up requests the next page. Both run after a two-second delay.
 */
package com.fast.licheng.cloud.ui.activity.redpacketrain;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.RedRainRecordResponse;
import com.fast.licheng.cloud.ui.activity.wallet.SystemAwardActivity;
import com.fast.licheng.cloud.ui.presenter.RedPacketPresenter;
import com.fast.licheng.cloud.ui.presenter.contract.RedPacketContract;
import com.fast.licheng.cloud.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class MyRedPacketRecordActivity extends BaseActivity implements View.OnClickListener, XListView.Callback,RedPacketContract.Prizelist {
	private TextView hometitle_fanhui, hometitle_name,redbacket_tip,nored_text;
	private XListView redrecord_list;
	/**
	 * recordlist holds only the latest page. allrecordlist accumulates every page and backs the
	 * adapter by reference, so it must be changed in place rather than reassigned.
	 */
	private List<RedRainRecordResponse.RedRecordInfo> recordlist=new ArrayList<>();
	private List<RedRainRecordResponse.RedRecordInfo> allrecordlist=new ArrayList<>();

	private RedPacketRecordAdapter adapter;
	private int page=1;
	
	private RedPacketPresenter presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_redrecord);
		presenter=new RedPacketPresenter(this);
		findredBagRecord();
		hometitle_fanhui = (TextView) findViewById(R.id.hometitle_fanhui);
		hometitle_fanhui.setOnClickListener(this);
		hometitle_name = (TextView) findViewById(R.id.hometitle_name);
		hometitle_name.setText("红包记录");

		redbacket_tip = (TextView) findViewById(R.id.redbacket_tip);
		nored_text = (TextView) findViewById(R.id.nored_text);
		redrecord_list = (XListView) findViewById(R.id.redrecord_list);
		adapter=new RedPacketRecordAdapter(this, allrecordlist);
		redrecord_list.setAdapter(adapter);
		redrecord_list.setOverScrollMode(View.OVER_SCROLL_NEVER);
		/**** 下拉刷新 *******/
		redrecord_list.setfootView(false);
		redrecord_list.showHeader(true);
		redrecord_list.showFooter(true);
		// Automatic loading is off, so more pages load only through onFooterTriggerd.
		redrecord_list.setIsAutoLoadMore(false);
		redrecord_list.setCallback(this);
		
	}
	/**
	 * 提示文字后追加可点击的"奖励系统"链接
	 */
	private SpannableString getFlagText(String string) {
		int start=0;
		String str="奖励系统";
		SpannableString ss = new SpannableString(str); 
		int end =str.length();
		ss.setSpan(new ShuoMClickableSpan(str,MyRedPacketRecordActivity.this), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		
		redbacket_tip.setText(string);
		redbacket_tip.append(ss);
		redbacket_tip.setMovementMethod(LinkMovementMethod.getInstance());//设置movenmethod ，否则点击无效
		return ss;
	}
	/***
	 * 加载我的红包记录
	 */
	public void findredBagRecord(){
		// The page size of 10 must match the last-page check in PrizeInterface.
		presenter.getMyPrizelist(SharedPreferencesControl.getInstance().getUserId2(),page,10);
	}
	@Override
	public void onHeaderTriggerd() {//下拉刷新
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// The list is cleared and the adapter notified before page resets to 1, so old
				// rows disappear before the fresh first page arrives. headerFinished runs as soon
				// as the request is sent, not when it returns.
				allrecordlist.clear();
				adapter.notifyDataSetChanged();
				page=1;
				findredBagRecord();
				redrecord_list.headerFinished();
			}
		}, 2000);
	}

	@Override
	public void onFooterTriggerd() {//加载更多
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// Page is incremented before the request; for example, after page 1 has loaded,
				// the footer fetches page 2.
				page++;
				findredBagRecord();
				redrecord_list.footerFinished();
			}
		}, 2000);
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
	/**
	 * Colours the link text and opens SystemAwardActivity when tapped.
	 */
	class ShuoMClickableSpan extends ClickableSpan {
		Context context;
		String string;

		public ShuoMClickableSpan(String string, Context mcontext) {
			this.string = string;
			this.context = mcontext;
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			// super is not called, so only the colour is applied and the default underline is not
			// drawn.
			ds.setColor(Color.parseColor("#346abc"));
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(context, SystemAwardActivity.class);
			context.startActivity(intent);
		}
	}

	@Override
	public void PrizeInterface(List<RedRainRecordResponse.RedRecordInfo> list) {
		recordlist=list;
		allrecordlist.addAll(recordlist);
		// The check uses the accumulated total, not this page. A later empty page keeps the list
		// visible, and because 0 < 10 it hides the footer.
		if (allrecordlist.size() > 0) {
			redbacket_tip.setVisibility(View.VISIBLE);
			nored_text.setVisibility(View.GONE);
			redrecord_list.setVisibility(View.VISIBLE);
			getFlagText("红包金额已自动存入");
			// A page shorter than 10 is the last one.
			if (recordlist.size()< 10) {
				redrecord_list.showFooter(false);
			}
			adapter.notifyDataSetChanged();
			redrecord_list.setfootView(true);

		} else {
			// Reached only when no record has been loaded at all.
			redbacket_tip.setVisibility(View.GONE);
			nored_text.setVisibility(View.VISIBLE);
			redrecord_list.setVisibility(View.GONE);
		}
	}
}
