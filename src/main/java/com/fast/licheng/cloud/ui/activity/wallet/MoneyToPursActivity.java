/*
 * Lets the user move part or all of a reward balance into a wallet. The balance comes from the
 * "rewardTotalMoney" intent extra and is shown on screen. onClick checks the typed amount against
 * a 100 minimum and the balance, and only an amount that passes opens the confirmation dialog from
 * showCovertDialog. Confirming calls putMoneyToPurs, which sends the user id and amount through
 * WalletPresenter and closes the screen when the response status code is 0.
 */
package com.fast.licheng.cloud.ui.activity.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.WalletPresenter;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.fast.licheng.cloud.view.dialog.CommonNotitleDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class MoneyToPursActivity extends BaseActivity implements View.OnClickListener {
    private ImageView hometitle_jiantou;
    private TextView homeblog_fanhui;


    private Button btn_moneytopurs;
    /**
     * Reward balance passed in by the caller. It stays 0 if the extra is absent, and then every
     * transfer attempt stops at the under-100 message.
     */
    private double rewardTotalMoney;
    private EditText editmoney;

    private TextView allmoneytopurs,allmoney;
    private WalletPresenter walletPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moneytopurs);
        walletPresenter = new WalletPresenter();
        // Read before initView because initView prints this value into the balance label. The
        // field's default of 0 is the fallback when the extra is missing.
        rewardTotalMoney =getIntent().getDoubleExtra("rewardTotalMoney",rewardTotalMoney);
        initView();
    }

    private void initView() {
        hometitle_jiantou = (ImageView) findViewById(R.id.hometitle_jiantou);
        hometitle_jiantou.setOnClickListener(this);
        homeblog_fanhui = (TextView) findViewById(R.id.homeblog_fanhui);
        homeblog_fanhui.setOnClickListener(this);

        btn_moneytopurs = (Button) findViewById(R.id.btn_moneytopurs);
        btn_moneytopurs.setOnClickListener(this);

        editmoney = (EditText) findViewById(R.id.editmoney);
        allmoneytopurs = (TextView) findViewById(R.id.allmoneytopurs);
        allmoneytopurs.setOnClickListener(this);
        allmoney = (TextView) findViewById(R.id.allmoney);
        allmoney.setText("当前总金额:"+rewardTotalMoney+"元");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.homeblog_fanhui:
            case R.id.hometitle_jiantou:
                finish();
                break;
            case R.id.allmoneytopurs:
                // Fills the input with the whole balance in the double's string form, so 250
                // becomes "250.0". With a zero balance the input is left unchanged.
                if (rewardTotalMoney>0) {
                    editmoney.setText(rewardTotalMoney + "");
                }
                break;
            case R.id.btn_moneytopurs:
                // Empty input is caught here. Text that is not a number reaches parseDouble below
                // and lands in the NumberFormatException handler, which shows the same prompt.
                if (editmoney.getText().toString().length()==0){
                    ToastUtil.showToast("请输入将要转入钱包的金额");
                }else {               //正常输入或者全部拿出
                    if (rewardTotalMoney<100){
                        ToastUtil.showToast("您当前奖励金额不满100元，暂时无法转入钱包");
                    }else{                //当前总金额大于100
                        try {

                        // Worked case with a balance of 250: 120 passes and opens the dialog, 80
                        // takes the under-100 branch and 300 takes the over-balance branch. 100
                        // and 250 themselves pass because both bounds are inclusive.
                        if (rewardTotalMoney>=100&&Double.parseDouble(editmoney.getText().toString())<=rewardTotalMoney&&Double.parseDouble(editmoney.getText().toString())>=100){    //输入金额在100元与奖励总金额之间
                            showCovertDialog(Double.parseDouble(editmoney.getText().toString()));
                        }else if (rewardTotalMoney>=100&&Double.parseDouble(editmoney.getText().toString())<100){    //输入金额小于100元
                            ToastUtil.showToast("您要转入钱包的金额少于100元，暂时无法转入");
                        }else if (rewardTotalMoney>=100&&Double.parseDouble(editmoney.getText().toString())>rewardTotalMoney){   //输入金额大于奖励总金额
                            ToastUtil.showToast("您要转入钱包的金额大于您的奖励总金额，无法转入钱包");
                        }
                        } catch (NumberFormatException e) {
                            ToastUtil.showToast("请输入将要转入钱包的金额");
                        }
                    }
                }
                break;
        }
    }


    /**
     * Builds the request body from the stored user id and the amount parsed again from the input.
     * The screen closes only on status code 0; otherwise it stays open with the entered amount.
     */
    private void putMoneyToPurs(){

        JSONObject object = new JSONObject();
        try {
            object.put("userId",SharedPreferencesControl.getInstance().getUserId2());
            object.put("rewardTotalMoney",Double.parseDouble(editmoney.getText().toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        walletPresenter.sendMoneyToPurse(object, new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);

                if (model.getStatusCode()==0){
                    finish();
                }
            }
        });

    }

    /**
     * The message shows the parsed value, so input "120" appears as 120.0. OK sends the transfer
     * and then dismisses; cancel only dismisses.
     */
    private void showCovertDialog(double enteredMoney) {
        CommonNotitleDialog convertDialog = new CommonNotitleDialog(this);
        convertDialog.setvisibility(true);
        convertDialog.setcontexttxt("转入金额："+enteredMoney+"元，将会在24小时内转入到您云家园的钱包中");
        convertDialog.setBtnok("确定");
        convertDialog.setBtncancel("取消");
        convertDialog.setokListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                putMoneyToPurs();
                convertDialog.dismiss();
            }
        });
        convertDialog.setcancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                convertDialog.dismiss();
            }
        });

        convertDialog.show();
    }
}
