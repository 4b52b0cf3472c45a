/*
 * Collects a four-character SMS verification code and handles it according to the input extra: 1
 * for a phone, 2 for an email, and 3 for the bank card check forwarded by AddBankCardActivity with
 * a payment key and phone. The resend button starts a 60-second countdown driven by handlerText
 * and triggers the matching send call. The finish button routes the code to the matching handler.
 * In case 3 a successful check opens PayPswGetActivity with the key and code.
 */
package com.fast.licheng.cloud.ui.activity.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.contract.RegisterContract;
import com.fast.licheng.cloud.utils.ToastUtil;

/**
 * 输入验证码
 */

public class BindingEditnumActivity extends BaseActivity implements View.OnClickListener {
    private EditText bind_editcode;
    private TextView hometitle_fanhui,hometitle_name,finish_btn;
    private TextView code_hint,bindedit_hint;
    private String phoneNunber,emailNumber;
    /**
     * Read from the input extra and 0 when it is absent; 0 matches no branch, so resend and finish
     * then call nothing.
     */
    private int intentType;
    /**
     * Seconds left on the resend countdown; reset to 60 once it reaches zero.
     */
    private int time = 60;
    private String phontCode,oldCode;
    private String paymentKey,oldpPhoneNunber,oldEmailNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_editnum);
        initView();
        // Runs after initView because it writes into bindedit_hint.
        getIntentData();
    }
    private void getIntentData(){
        intentType = getIntent().getIntExtra("input",0);
        if(intentType == 1){
            oldCode = getIntent().getStringExtra("oldCode");
            phoneNunber = getIntent().getStringExtra("bindphone");
            oldpPhoneNunber = getIntent().getStringExtra("oldPhone");
            bindedit_hint.setText("我们将你的手机号为"+settingphone(phoneNunber)+"发送一条验证信息。");
        }
        //绑定新邮箱验证验证码
        if(intentType == 2){
            oldCode = getIntent().getStringExtra("oldCode");
            emailNumber = getIntent().getStringExtra("bindEmail");
            bindedit_hint.setText("我们将你的邮箱号为"+settingemail(emailNumber)+"发送一条验证信息。");
        }
        //绑定银行卡  验证验证码
        if(intentType == 3){
            phoneNunber = getIntent().getStringExtra("bindphone");
            paymentKey = getIntent().getStringExtra("bank_key");
            bindedit_hint.setText("我们将给你的手机号为"+settingphone(phoneNunber)+"发送一条验证短信。");
        }
    }
    private void initView(){
        hometitle_fanhui = (TextView)findViewById(R.id.hometitle_fanhui);
        hometitle_fanhui.setOnClickListener(this);
        hometitle_name = (TextView)findViewById(R.id.hometitle_name);
        hometitle_name.setText("输入短信验证码");
        bind_editcode = (EditText)findViewById(R.id.bind_editcode);
        code_hint = (TextView)findViewById(R.id.code_hint);
        code_hint.setOnClickListener(this);
        finish_btn = (TextView)findViewById(R.id.finish_btn);
        finish_btn.setOnClickListener(this);
        bindedit_hint = (TextView)findViewById(R.id.bindedit_hint);
    }
    public static String settingemail(String email){    //设置*号
        // Masks the middle of the local part and keeps its first and last characters: a local part
        // abcde before an @domain part becomes a****e, and the domain stays as it is.
        String relult = email.replaceAll("(\\w?)(\\w+)(\\w)(@\\w+\\.[a-z]+(\\.[a-z]+)?)", "$1****$3$4");
        return  relult;
    }
    public static String settingphone(String phone){    //设置*号
        // Masks the fourth to seventh digits of a run of eleven digits: 12345678901 becomes
        // 123****8901. Strings with fewer than eleven digits in a row are returned unchanged.
        String temp = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})","$1****$2");
        return temp;
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.hometitle_fanhui:finish();break;
            case R.id.code_hint:
                //倒计时进行中不重复发送
                if(handlerText.hasMessages(1)) break;
                // The countdown starts before the request is sent, so the button stays locked for
                // the full period whatever the send returns. Phone case 1 sends type 2, and the
                // bank card case sends type 1.
                reminderText();
                if(intentType == 1) sendPhoneMessage(2);
                if(intentType == 2) SendEmailMessage();
                if(intentType == 3) sendPhoneMessage(1);
                break;

            case R.id.finish_btn:
                if(!TextUtils.isEmpty(bind_editcode.getText().toString().trim())){
                    phontCode = bind_editcode.getText().toString().trim();
                    // Exactly four characters after trimming are accepted. The three checks are
                    // separate ifs, but intentType holds one value, so at most one call runs.
                    if(phontCode.length() == 4){
                        if(intentType == 3){
                            checkPhoneCode(phontCode);
                        }if(intentType == 1){
                            BindNewPhone(oldCode,phontCode,phoneNunber);
                        }if(intentType == 2){
                            BindNewEmail(oldCode,phontCode,emailNumber);
                        }
                    }else{
                        ToastUtil.showToast("请输入完整验证码");
                    }
                }else{
                    ToastUtil.showToast("请输入验证码");
                }
                break;
        }
    }
    private void reminderText(){
        // The first tick after one second shows 60, and each tick shows the current value before
        // decrementing. The label therefore counts 60 down to 1, and the 61st tick, with time at
        // 0, restores the button and resets time.
        handlerText.sendEmptyMessageDelayed(1,1000);
    }
    Handler handlerText = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1){
                if(time>0){
                    code_hint.setTextColor(Color.parseColor("#999999"));
                    code_hint.setBackgroundColor(Color.parseColor("#ffffff"));
                    code_hint.setText("重新获取（" + time +"）");
                    time--;
                    handlerText.sendEmptyMessageDelayed(1,1000);
                }else{
                    code_hint.setTextColor(Color.parseColor("#ffffff"));
                    code_hint.setBackgroundColor(Color.parseColor("#5f9bf8"));
                    code_hint.setText("获取验证码");
                    time  = 60;
                }
            }

        }

    };
    @Override
    protected void onDestroy() {
        // Drops pending ticks so the countdown no longer updates views once the screen is
        // destroyed.
        handlerText.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    /*修改支付密码验证验证码*/
    private void checkPhoneCode(final String iCode){
        // On status 0, passes the payment key and the verified code on with pswState 2 and closes
        // this screen; other codes keep the user here.
        new RegisterContract().checkPhoneCode(iCode,paymentKey, new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                if(model.getStatusCode() == 0){
                    Intent in = new Intent(BindingEditnumActivity.this,PayPswGetActivity.class);
                    in.putExtra("intent_key",paymentKey);
                    in.putExtra("phoneCode",iCode);
                    in.putExtra("pswState",2);
                    startActivity(in);
                    finish();
                }
            }
        });
    }

    /*
     * 发送短信
     * */
    public void sendPhoneMessage(int type){
        // Requests a code for phoneNunber with the given type; the response does not affect the
        // countdown.
        new RegisterContract().getPhoneCode(phoneNunber,type, new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                model.getStatusCode();
            }
        });
    }
    /**
     * 发出广播刷新账户界面
     */
    public void sendBoratCase(){
        sendBroadcast(new Intent("licheng.broadcast.action.account_refrence"));
    }

    public void BindNewPhone(String oldCode,String iCord,String bindphone){    //绑定新手机号
    }
    public void BindNewEmail(String oldCode,String iCord,String bindEmail){    //绑定新邮箱号
    }
    public void SendEmailMessage(){ //发送邮件
    }

}
