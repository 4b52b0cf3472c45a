/*
 * A screen for the user's collected items, shown in an XListView backed by CollectAdapter. The
 * activity registers itself as the list's Callback, so header and footer pull triggers come back
 * to onHeaderTriggerd and onFooterTriggerd. The title bar's back control closes it.
 */
package com.fast.licheng.cloud.ui.activity.notice.noticesecondhand;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.ui.adapter.CollectAdapter;
import com.fast.licheng.cloud.view.xlistview.XListView;

public class MyCollectActivity extends BaseActivity implements View.OnClickListener, XListView.Callback {
	private TextView hometitle_fanhui, hometitle_name, edit_text;
	private XListView xlv_collect;
	private CollectAdapter collecadapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_collect);

		hometitle_fanhui = (TextView) findViewById(R.id.hometitle_fanhui);
		hometitle_fanhui.setOnClickListener(this);
		hometitle_name = (TextView) findViewById(R.id.hometitle_name);
		hometitle_name.setText("宝贝");
		edit_text = (TextView) findViewById(R.id.edit_text);
		edit_text.setOnClickListener(this);

		xlv_collect = (XListView) findViewById(R.id.xlv_collect);
		// Overscroll glow is turned off so the list's own header and footer handle pulls past the
		// ends.
		xlv_collect.setOverScrollMode(View.OVER_SCROLL_NEVER);
		xlv_collect.setfootView(false);
		xlv_collect.showHeader(true);
		xlv_collect.showFooter(true);
		// With auto load off, more items are requested only through the footer trigger, not by
		// reaching the bottom.
		xlv_collect.setIsAutoLoadMore(false);
		xlv_collect.setCallback(this);
		// The adapter gets only the context, so it supplies its own rows.
		collecadapter = new CollectAdapter(this);
		xlv_collect.setAdapter(collecadapter);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hometitle_fanhui:
			finish();
			break;
		}

	}

	@Override
	public void onHeaderTriggerd() {

	}

	@Override
	public void onFooterTriggerd() {

	}

}
