/*
 * Collects a bank card number and the cardholder's name, phone and ID number across two on-screen
 * steps, then sends them to the wallet presenter. The INTENT_TAG extra read at start decides the
 * mode. Without it, the card is bound and a wallet refresh broadcast follows. With "PSW_RESET",
 * the card is only checked, and a successful check hands the returned payment key and the phone to
 * BindingEditnumActivity for SMS verification. Any other non-null tag shows the verification texts
 * but still takes the bind path.
 */
package com.fast.licheng.cloud.ui.activity.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.paymentKey;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.WalletPresenter;
import com.fast.licheng.cloud.utils.BankUtils;
import com.fast.licheng.cloud.utils.DeviceUtils;
import com.fast.licheng.cloud.utils.DisplayUtils;
import com.fast.licheng.cloud.utils.IDCardValidate;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.fast.licheng.cloud.widget.CommonShapeDrawable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加银行卡
 */

public class AddBankCardActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Two panels of one form, only one visible at a time; onClick swaps them for the next-step and
     * back buttons.
     */
    private View stepOne, stepTwo;
    private TextView cardTypeTv, userNameTv, userPhoneTv, userIdCardTv;
    private EditText cardNumTv;
    private TextView titleTv;
    /**
     * Null when the activity is opened without the INTENT_TAG extra, as BankCardListActivity does;
     * it is read both for the title texts and for choosing check or bind in postBankInfo.
     */
    private String intentTag;
    TextView showText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card);
        intentTag = getIntent().getStringExtra("INTENT_TAG");
        initView();
    }

    private void initView() {
        stepOne = findViewById(R.id.add_back_step1);
        stepTwo = findViewById(R.id.add_back_step2);
        titleTv = (TextView) findViewById(R.id.hometitle_name);
        cardTypeTv = (TextView) findViewById(R.id.add_card_type_tv);
        userNameTv = (TextView) findViewById(R.id.card_user_name_tv);
        userPhoneTv = (TextView) findViewById(R.id.user_phone_num_tv);
        userIdCardTv = (TextView) findViewById(R.id.user_id_tv);
        cardNumTv = (EditText) findViewById(R.id.card_num_edit);
        showText = (TextView)findViewById(R.id.show_text);
        if (intentTag == null) {
            titleTv.setText("绑定银行卡");
            showText.setText("请绑定持卡人本人的银行卡");
        } else {
            titleTv.setText("验证银行卡");
            showText.setText("请输入您当前账号绑定的银行卡");
        }
        cardNumTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The bank name lookup starts only once more than six characters are typed, that
                // is at the seventh digit. At six or fewer the label is cleared, so deleting
                // digits below the threshold also removes a stale bank name.
                if (cardNumTv.getText().toString().length() > 6) {
                    String type = BankUtils.getDetailNameOfBank(cardNumTv.getText().toString());
                    cardTypeTv.setText(type);
                } else {
                    cardTypeTv.setText(null);
                }
            }
        });
        Button confimbtn = (Button) findViewById(R.id.add_card_conmit);
        confimbtn.setOnClickListener(this);
        // Both buttons get a rounded fill of the same colour. Here the radius is 5 dp converted to
        // pixels for the screen, while the next-step button passes 10 as is.
        confimbtn.setBackground(new CommonShapeDrawable.Builder()
                .setBackgroundColor(Color.parseColor("#f7a880"))
                .setRadius(DisplayUtils.dp2px(this, 5.0F))
                .create());
        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);
        TextView nextStep = (TextView) findViewById(R.id.add_card_next_step);
        nextStep.setBackground(new CommonShapeDrawable.Builder()
                .setRadius(10)
                .setBackgroundColor(Color.parseColor("#f7a880"))
                .create());
        nextStep.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen only from step one; from step two it returns to step one, undoing
        // the next-step button.
        switch (v.getId()) {
            case R.id.add_card_next_step:
                stepOne.setVisibility(View.GONE);
                stepTwo.setVisibility(View.VISIBLE);
                break;
            case R.id.add_card_conmit:
                postBankInfo();
                break;
            case R.id.hometitle_fanhui:
                if (stepOne.getVisibility() == View.GONE) {
                    stepOne.setVisibility(View.VISIBLE);
                    stepTwo.setVisibility(View.GONE);
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * Checks name, phone and ID number in that order and stops at the first failure with a toast,
     * so no request is built from a form that fails a check.
     */
    public void postBankInfo() {
        if (TextUtils.isEmpty(userNameTv.getText().toString().trim())) {
            ToastUtil.showToast("请输入姓名");
            return;
        }
        String userPhone = userPhoneTv.getText().toString();
        if (userPhone == null || !DeviceUtils.isMobileNO(userPhone)) {
            ToastUtil.showToast2("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(userIdCardTv.getText().toString().trim())) {
            ToastUtil.showToast("请输入身份证号码");
            return;
        }
        // The validator's return value serves as both result and message. A string of length 15 or
        // 18 is taken as the valid ID number and sent as bankCardNo; any other length is shown to
        // the user as the error text.
        String error = IDCardValidate.validate_effective(userIdCardTv.getText().toString());
        boolean yz = error.length() == 15 || error.length() == 18;

        if (!yz) {
            ToastUtil.showToast(error);
            return;
        }
        JSONObject jobj = new JSONObject();
        try {
            // userId comes from the shared preferences store, not from the form.
            jobj.put("userId", SharedPreferencesControl.getInstance().getUserId());
            jobj.put("bankCard", cardNumTv.getText().toString());
            jobj.put("bankPhone", userPhone);
            jobj.put("bankName", userNameTv.getText().toString());
            jobj.put("bankCardNo", error);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only the exact tag "PSW_RESET" routes to the check call; testing for null before equals
        // keeps a missing tag on the bind path.
        if (intentTag != null && intentTag.equals("PSW_RESET")) {
            checkBankCard(jobj);
        } else {
            addBankCard(jobj);
        }
    }

    /**
     * Binds the card. Only status code 0 shows the success message, broadcasts the wallet refresh
     * action and closes this screen; other codes leave the form open.
     */
    public void addBankCard(JSONObject jobj) {
        new WalletPresenter().addbankCard(jobj, new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    showError("绑定成功");
                    sendBroadcast(new Intent("com.fast.licheng.cloud.action_refrence_wallet"));
                    finish();
                }
            }
        });
    }

    /**
     * Checks the card for the password reset flow. On status 0 it forwards to
     * BindingEditnumActivity with input 3, which that screen reads as the bank card case using
     * bank_key and bindphone. The key comes from the response data.
     */
    public void checkBankCard(JSONObject jobj) {
        new WalletPresenter().checkBankCard(jobj, new BaseCallBack<BaseResponse<paymentKey>>() {
            @Override
            public void onSuccess(BaseResponse<paymentKey> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    Intent intent = new Intent(AddBankCardActivity.this, BindingEditnumActivity.class);
                    intent.putExtra("input", 3);
                    intent.putExtra("bank_key", model.getData().getPaymentKey());
                    intent.putExtra("bindphone", userPhoneTv.getText().toString());
                    startActivity(intent);
                    finish();
                }
            }
        });
    }
}
