/*
 * Shows a fixed confirmation of a submitted withdrawal built from the money, type and time extras.
 * Type 3 reads as 微信; any other value reads as 支付宝, including the default 4 when the extra is
 * absent. Missing money or time strings appear as the text null.
 */
package com.fast.licheng.cloud.ui.activity.wallet.withdrawal;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;

public class WithdrawalResultActvity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_text);
        ((TextView) findViewById(R.id.hometitle_name)).setText("提现结果");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.result_tv)).setText("提现申请已提交\n" + getIntent().getStringExtra("money") + "元\n提现到" + (getIntent().getIntExtra("type", 4) == 3 ? "微信" : "支付宝") + "\n" + getIntent().getStringExtra("time"));
    }
}
