/*
 * Shows the signed-in user's balance and sends each of the five wallet buttons to its screen. The
 * balance is fetched in onResume rather than onCreate, so it is read again each time the user
 * comes back from recharging, withdrawing or any other screen. The formatted amount is kept in
 * moneyStr, which feeds both the label and the withdrawal screen.
 */
package com.fast.licheng.cloud.ui.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.WalletBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.activity.wallet.withdrawal.WithdrawalActivity;
import com.fast.licheng.cloud.ui.presenter.WalletPresenter;

/**
 * 我的钱包: the balance, read again on each return, and the ways to recharge, withdraw, see the bill, the bank cards and set up.
 */
public class WalletActivity extends BaseActivity implements View.OnClickListener {
    private TextView moneyTv;
    /**
     * Stays "0.00" until a successful response arrives, so a withdrawal opened before then
     * receives "0.00".
     */
    private String moneyStr = "0.00";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        ((TextView) findViewById(R.id.hometitle_name)).setText("我的钱包");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);
        moneyTv = (TextView) findViewById(R.id.money_tv);
        findViewById(R.id.wallet_recharge).setOnClickListener(this);
        findViewById(R.id.wallet_withdrawal).setOnClickListener(this);
        findViewById(R.id.wallet_bill).setOnClickListener(this);
        findViewById(R.id.wallet_bank_card).setOnClickListener(this);
        findViewById(R.id.wallet_setting).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        new WalletPresenter().getWalletInfo(SharedPreferencesControl.getInstance().getUserId(), new BaseCallBack<BaseResponse<WalletBean>>() {
            @Override
            public void onSuccess(BaseResponse<WalletBean> model) {
                super.onSuccess(model);
                // A non-zero status or missing data leaves the previous label and moneyStr
                // untouched.
                if (model.getStatusCode() == 0 && model.getData() != null) {
                    // Formatted by PayMethodActivity.doubleToString; the same string without the 元
                    // suffix is what the withdrawal screen gets.
                    moneyStr = PayMethodActivity.doubleToString(model.getData().getSpareMoney());
                    moneyTv.setText(moneyStr + "元");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.wallet_recharge:
                startActivity(new Intent(this, WalletRechargeActivity.class));
                break;
            case R.id.wallet_withdrawal:
                // Passes the last fetched balance as text, not a fresh server value.
                startActivity(new Intent(this, WithdrawalActivity.class).putExtra("moneyStr", moneyStr));
                break;
            case R.id.wallet_bill:
                startActivity(new Intent(this, WallletBillActivity.class).putExtra("currency_type", 0));
                break;
            case R.id.wallet_bank_card:
                startActivity(new Intent(this, BankCardListActivity.class));
                break;
            case R.id.wallet_setting:
                startActivity(new Intent(this, WalletSettingActivity.class));
                break;
        }
    }
}
