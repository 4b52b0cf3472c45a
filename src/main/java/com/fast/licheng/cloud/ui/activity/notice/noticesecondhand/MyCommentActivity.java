/*
 * Review-center screen that sets its title and closes when the title bar's back control is tapped.
 */
package com.fast.licheng.cloud.ui.activity.notice.noticesecondhand;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;

public class MyCommentActivity extends BaseActivity implements View.OnClickListener {
	private TextView hometitle_fanhui, hometitle_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycomment);
		hometitle_fanhui = (TextView) findViewById(R.id.hometitle_fanhui);
		hometitle_fanhui.setOnClickListener(this);
		hometitle_name = (TextView) findViewById(R.id.hometitle_name);
		hometitle_name.setText("评价中心");

	}

	@Override
	public void onClick(View v) {
		// The back control is the only view registered with this listener.
		switch (v.getId()) {
		case R.id.hometitle_fanhui:
			finish();
			break;
		}

	}

}
