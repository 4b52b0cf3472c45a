/*
 * Shows the amount to be paid and, on confirmation, asks the wallet presenter for signed order
 * data. It then hands that data to the Alipay PayTask or to the WeChat SDK, depending on the
 * rechargeMethod extra. Payment outcomes arrive by three routes: the Alipay result posted through
 * mHandler, a PAY_RESULT broadcast caught by Baserecv, and onActivityResult reading a pay_result
 * extra. Each success route sets result code 100 for the caller and finishes. The receiver
 * registered in onCreate is unregistered in onDestroy, so the two must stay paired.
 */
package com.fast.licheng.cloud.ui.activity.wallet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.RechargeBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.WalletPresenter;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.fast.licheng.cloud.widget.CommonShapeDrawable;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 交易前的确认界面
 */

public class AffirmDealActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleName,moneyNum;
    private int recharType;     //5 支付宝，6 微信，其他 银联
    private String rechargeNum;
    /**
     * The what code that marks messages carrying an Alipay result map to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_affirm_deal);
        initView();
        IntentFilter intentFilter = new IntentFilter();
        baserecv = new Baserecv();
        intentFilter.addAction("PAY_RESULT");
        // From Android 13 the receiver is registered as not exported, so broadcasts from other
        // apps do not reach it. Older versions instead require senders to hold this package's
        // PAY_RESULT permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(baserecv, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(baserecv, intentFilter, getPackageName() + ".permission.PAY_RESULT", null);
        }
    }

    public void initView(){
        titleName = (TextView)findViewById(R.id.hometitle_name);
        titleName.setText("确认交易");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);
        TextView conmitbtn = (TextView)findViewById(R.id.recharger_ok_btn);
        conmitbtn.setOnClickListener(this);
        conmitbtn.setBackground(new CommonShapeDrawable.Builder()
                .setRadius(10)
                .setBackgroundColor(Color.parseColor("#f7a880"))
                .create());
        moneyNum = (TextView)findViewById(R.id.money_num_tv);
        // A missing method extra defaults to 5, the Alipay branch. The amount string must parse as
        // a double; for example "12.5" is shown as "12.50元".
        recharType = getIntent().getIntExtra("rechargeMethod", 5);
        rechargeNum = getIntent().getStringExtra("rechargeNum");
        moneyNum.setText(doubleToString(Double.parseDouble(rechargeNum)) + "元");

    }
    /**
     * Extra digits are rounded half-even, the DecimalFormat default, so 0.125 gives "0.12".
     */
    public static String doubleToString(double num) {
        //使用0.00不足位补0
        return new DecimalFormat("0.00").format(num);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.hometitle_fanhui:
                finish();break;
            case R.id.recharger_ok_btn:
                getorderInfo(rechargeNum, recharType);
                break;
        }
    }

    public void getorderInfo(String mainNump,int rechargeMethod) {
        showLoadingView("交易进行中");
        // Dispatch below goes by the recharType field rather than the rechargeMethod argument,
        // though onClick passes the same value. A non-zero status code starts no payment.
        new WalletPresenter().findRechaegeInfo("null", rechargeMethod, 1, mainNump, new BaseCallBack<BaseResponse<RechargeBean>>() {
            @Override
            public void onSuccess(BaseResponse<RechargeBean> model) {
                super.onSuccess(model);
                hideLoadingView();
                if (model.getStatusCode() == 0) {
                    if(recharType == 5){
                        rechargeByAlipay(model.getData().getSignData());
                    }else if(recharType == 6){
                        rechargeByWeChat(model.getData().getSignData());
                    }else{
                        rechargeByUppay(model.getData().getSignData());
                    }
                }
                hideLoadingView();
            }
        });
    }
    /**
     * payV2 waits for the payment flow to end, so it runs on a new thread. The result map goes
     * back through mHandler, so setResult and finish happen on the main thread.
     */
    public void rechargeByAlipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(AffirmDealActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    /**
     * Created as a field while the activity is built, so the handler is bound to the main thread's
     * looper and may touch the activity's views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    String resultStatus = result.get("resultStatus");
                    // Only resultStatus "9000" counts as success; any other status leaves the
                    // screen open with no message.
                    if(resultStatus.equals("9000")){
                        setResult(100);
                        finish();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    //微信充值
    public void rechargeByWeChat(String orderInfo){
        // orderInfo is a query string such as appid=x&sign=y, which becomes {appid: x, sign: y}. A
        // piece with no '=' or with an empty value splits into fewer than two parts and is
        // skipped.
        String[] tra = orderInfo.split("&");
        Map<String,String> map = new HashMap<String,String>();
        for(int i = 0;i < tra.length;i++) {
            String[] temp = tra[i].split("=");
            if(temp.length > 1){
                map.put(temp[0],temp[1]);
            }
        }
        String appid = (String) map.get("appid");
        // The API is created without an app id and is registered with the order's appid only after
        // WeChat is confirmed installed.
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        if (!api.isWXAppInstalled()) {
            ToastUtil.showToast("您还没有安装微信，请先安装微信...");
            return;
        }
        api.registerApp(appid);
        PayReq req = new PayReq();
        req.appId =  appid;
        req.partnerId = (String) map.get("partnerid"); //商户号
        req.prepayId = (String) map.get("prepayid"); //预支付交易会话ID
        // The package value is fixed here, not taken from the order data.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = (String) map.get("noncestr"); //随机字符串
        req.timeStamp = (String) map.get("timestamp"); //时间戳
        req.sign = (String) map.get("sign");
        // If checkArgs rejects the request, nothing is sent and no message is shown.
        if(req.checkArgs()){
            api.sendReq(req);
        }
    }
    //银联支付
    public void rechargeByUppay(String data){

    }

    public class Baserecv extends BroadcastReceiver {   //接收支付结果
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing errCode extra reads as -1 and counts as failure, like any non-zero code;
            // only 0 sets result 100 and closes.
            if (intent.getIntExtra("errCode", -1) != 0) { // 支付结果
                ToastUtil.showToast("支付失败");
                return;
            }
            AffirmDealActivity.this.setResult(100);
            finish();
        }
    }
    private Baserecv baserecv;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The pay_result string decides between closing with result 100 and a failure or cancel
        // toast; any other value is ignored.
        if(data == null){
            return;
        }
        String str = data.getExtras().getString("pay_result");
        if(str.equals("success")){
            setResult(100);
            finish();
        }else if(str.equals("fail")){
            ToastUtil.showToast("支付失败");
        }else if(str.equals("cancel")){
            ToastUtil.showToast("支付被取消");
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; unregistering runs once per registration.
        unregisterReceiver(baserecv);
        super.onDestroy();
    }
}
