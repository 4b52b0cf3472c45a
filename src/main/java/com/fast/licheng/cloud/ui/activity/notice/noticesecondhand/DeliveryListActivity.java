/*
 * Lists the delivery method names from NoticeUtils.alldeliveryname and returns the tapped one to
 * the caller. Tapping a row puts the row position and its name in the result intent, sets result
 * code DELIVERYBACK and closes the screen, so the caller must have started it for a result to
 * receive the choice.
 */
package com.fast.licheng.cloud.ui.activity.notice.noticesecondhand;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.ui.adapter.DeliveryListAdapter;
import com.fast.licheng.cloud.utils.NoticeUtils;
import com.fast.licheng.cloud.view.MyListview;

/**
 * 选择物品的快递方式
 */

public class DeliveryListActivity extends BaseActivity implements View.OnClickListener {
	private MyListview deliverylist;
	private TextView hometitle_fanhui, hometitle_name;
	private DeliveryListAdapter listadpetr;
	private String deliveryname;
	/**
	 * The result code is 2000, not RESULT_OK, so callers must compare the returned code against
	 * 2000.
	 */
	private static int DELIVERYBACK = 2000;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_delivery_list);

		hometitle_fanhui = (TextView) findViewById(R.id.hometitle_fanhui);
		hometitle_fanhui.setOnClickListener(this);

		hometitle_name = (TextView) findViewById(R.id.hometitle_name);
		hometitle_name.setText("选择快递方式");

		deliverylist = (MyListview) findViewById(R.id.deliverylist);
		listadpetr = new DeliveryListAdapter(this, NoticeUtils.alldeliveryname);
		deliverylist.setAdapter(listadpetr);
		deliverylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The adapter was built from this same array, so the row position indexes the
				// matching name directly.
				deliveryname = NoticeUtils.alldeliveryname[position];

				Intent intent = new Intent();
				intent.putExtra("position", position);
				intent.putExtra("deliveryname", deliveryname);
				setResult(DELIVERYBACK, intent);
				finish();
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hometitle_fanhui:
			// Closing by the back control sets no result, so the caller gets the default canceled
			// code and no extras.
			finish();
			break;
		}

	}

}
