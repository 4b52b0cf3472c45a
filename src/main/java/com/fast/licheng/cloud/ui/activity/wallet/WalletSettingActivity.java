/*
 * Shows the wallet settings: bank card binding, payment password and a help entry. On creation it
 * registers for a wallet refresh broadcast and asks the server for the bank card and payment
 * password states, storing them in bankState and pswState. Click handling reads those two fields,
 * so until the first response arrives both stay 0 and the screen acts as if no card is bound. Each
 * matching broadcast triggers the same server query again, and the receiver is unregistered in
 * onDestroy.
 */
package com.fast.licheng.cloud.ui.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.base.SupportActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.WalletSettingBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.activity.setting.SendFeedbackActivity;
import com.fast.licheng.cloud.ui.presenter.WalletPresenter;
import com.fast.licheng.cloud.view.dialog.CommonDialog;

public class WalletSettingActivity extends BaseActivity implements View.OnClickListener {
    private TextView backBtn,titleName;
    private TextView tvBindCard;

    //绑定银行卡状态 1已绑定
    private int bankState;
    //支付密码状态
    private int pswState;

    private CommonDialog dialog;

    private SupportActivity.BaseBroadCase baseBroadCase;
    /**
     * Broadcast action that makes this screen reload the card and password states.
     */
    String[] action = {"com.fast.licheng.cloud.action_refrence_wallet"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_setting);

        initView();
        // The returned receiver is kept so onDestroy can unregister the same instance.
        baseBroadCase=registerBroadcas(action);
        getPayPswState();
    }

    private void initView(){
        titleName=findViewById(R.id.hometitle_name);
        titleName.setText("设置");
        backBtn=findViewById(R.id.hometitle_fanhui);
        backBtn.setOnClickListener(this);

        tvBindCard = findViewById(R.id.tv_bind_card);
        findViewById(R.id.real_name_authentication_view).setOnClickListener(this);
        findViewById(R.id.pay_psw_set_view).setOnClickListener(this);
        findViewById(R.id.item_help).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.real_name_authentication_view:
                // With a card already bound the tap does nothing; otherwise the card screen opens
                // with the current state as "BANK_STATE".
                if(bankState==1){
                    return;
                }
                intent =new Intent(this, AddBankCardActivity.class);
                intent.putExtra("BANK_STATE",bankState);
                startActivity(intent);
                break;
            case R.id.pay_psw_set_view:
                // A payment password can only be set after a card is bound, so an unbound user
                // gets a dialog offering to open the card screen instead.
                if(bankState!=1){
                    dialog=new CommonDialog(this);
                    dialog.setMsgText("设置支付密码，需要先绑定银行卡！去绑定？");
                    dialog.setComfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(WalletSettingActivity.this,AddBankCardActivity.class));
                            dialog.dismiss();
                        }
                    });
                    dialog.setCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                    return;
                }
                // The current password state goes along as "PSW_STATE".
                intent =new Intent(this, PayPswSettingActivity.class);
                intent.putExtra("PSW_STATE",pswState);
                startActivity(intent);
                break;
            case R.id.item_help:
                Intent feedbackIntent=new Intent(this, SendFeedbackActivity.class);
                feedbackIntent.putExtra("action_type",0);
                // Opens the feedback screen preset to category 9 with its display name.
                feedbackIntent.putExtra("type",9);//充值相关
                feedbackIntent.putExtra("typename","钱包充值相关");
                feedbackIntent.putExtra("opentype",0);
                startActivity(feedbackIntent);
                break;
        }
    }

    /**
     * Fetches the states for the stored user id; on success bankState 1 shows the card as bound
     * and any other value as unbound, and pswState is stored without changing the UI.
     */
    public void getPayPswState(){
        new WalletPresenter().getBankCardState(SharedPreferencesControl.getInstance().getUserId(), new BaseCallBack<BaseResponse<WalletSettingBean>>() {
            @Override
            public void onSuccess(BaseResponse<WalletSettingBean> model) {
                super.onSuccess(model);
                WalletSettingBean bean=model.getData();
                bankState= bean.getBindBankCardStatus();
                if(bankState==1){
                    tvBindCard.setText("已绑定");
                }else {
                    tvBindCard.setText("未绑定");
                }

                pswState= bean.getPayPwdStatus();
            }
        });
    }

    @Override
    public void onReceived(Context context, Intent intent) {
        super.onReceived(context, intent);
        // Any matching broadcast reloads the states, so changes made on the card or password
        // screens show up here.
        getPayPswState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered in onCreate.
        unregisterReceiver(baseBroadCase);
    }
}
