/*
 * Shows a fixed activity-detail screen: it inflates its layout, sets the title bar to "活动详情" and
 * closes when the back text is tapped.
 */
package com.fast.licheng.cloud.ui.activity.wallet.redPacket;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;

public class ShareRedpActionDetailActivity extends BaseActivity {

    //界面控件定义
    private TextView hometitleFanhui;
    private TextView hometitleName;

    //生命周期
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_redp_ad);
        hometitleFanhui = (TextView) findViewById(R.id.hometitle_fanhui);
        hometitleName = (TextView) findViewById(R.id.hometitle_name);
        hometitleName.setText("活动详情");
        hometitleFanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() returns to whichever screen opened this one; no result is set.
                finish();
            }
        });
    }

}
