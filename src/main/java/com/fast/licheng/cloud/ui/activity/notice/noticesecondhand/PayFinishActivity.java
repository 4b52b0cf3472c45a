/*
 * Shows a payment receipt built only from the launching intent's extras: order number, amount,
 * consignee name and phone, and address, one per line. The amount is a double joined as text, so
 * 12.5 prints as 12.5元 and 12 as 12.0元, and a missing amount shows 0.0元.
 */
package com.fast.licheng.cloud.ui.activity.notice.noticesecondhand;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;

public class PayFinishActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_text);
        ((TextView) findViewById(R.id.hometitle_name)).setText("支付成功");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.result_tv)).setText("支付成功\n订单号：" + getIntent().getStringExtra("infoId") + "\n" + getIntent().getDoubleExtra("allorderprice", 0) + "元\n收货人：" + getIntent().getStringExtra("addressname") + " " + getIntent().getStringExtra("addressphone") + "\n" + getIntent().getStringExtra("address"));
    }
}
