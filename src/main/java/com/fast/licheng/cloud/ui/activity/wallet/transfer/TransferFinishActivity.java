/*
 * Shows the payment-success screen with the counterpart's head image, loaded from the file host
 * with a circle crop, and the amount string. Both values come from the launching Intent's "head"
 * and "money" extras.
 */
package com.fast.licheng.cloud.ui.activity.wallet.transfer;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.FileHttpHelper;

public class TransferFinishActivity extends BaseActivity implements View.OnClickListener {
    String head;
    String money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_finish);
        init();
    }

    public void init() {
        head = getIntent().getStringExtra("head");
        // A missing extra gives null: money then shows as empty text, and head is appended to the
        // host URL as the string "null".
        money = getIntent().getStringExtra("money");
        ((TextView) findViewById(R.id.hometitle_name)).setText("支付成功");
        // Both back controls are hidden, so the transfer button is the on-screen way to leave, and
        // it just finishes the activity.
        findViewById(R.id.hometitle_fanhui).setVisibility(View.GONE);
        findViewById(R.id.hometitle_fanhui_jiantou).setVisibility(View.GONE);
        findViewById(R.id.transfer_btn).setOnClickListener(this);

        ImageView imageView = (ImageView) findViewById(R.id.result_im);
        RequestOptions options = new RequestOptions().transform(new CircleCrop());
        Glide.with(this).load(FileHttpHelper.qiniuHostUrl + head).apply(options).into(imageView);

        TextView moneyView = findViewById(R.id.money_tv);
        moneyView.setText(money);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.transfer_btn:
                finish();
                break;
        }
    }
}
