/*
 * Lets the user pick one of three payment options for an order and then carries out the chosen
 * payment. The order type, number, amount and type-specific extras come from the starting intent,
 * and checkPosition records the choice as 0, 5 or 6. Option 0 hands off to PayNoInfoActivity and
 * waits for its result. Options 5 and 6 fetch signed order data through WalletPresenter, then
 * start an Alipay payment on a worker thread or send a WeChat pay request. Success from any route
 * (the activity result, the Alipay handler message or the "PAY_RESULT" broadcast) ends in
 * payResult, which picks the next screen from orderType.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.FriendBean;
import com.fast.licheng.cloud.http.bean.RechargeBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.activity.chat.HomeVideoCallActivity;
import com.fast.licheng.cloud.ui.activity.homestep.homehotel.MyHomeHotelActivity;
import com.fast.licheng.cloud.ui.activity.homestep.hourlyworker.MyHwWorkOrderActivity;
import com.fast.licheng.cloud.ui.activity.homestep.shopfloor.FSPayFinishActivity;
import com.fast.licheng.cloud.ui.activity.notice.noticesecondhand.PayFinishActivity;
import com.fast.licheng.cloud.ui.presenter.WalletPresenter;
import com.fast.licheng.cloud.utils.NumberUtil;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.fast.licheng.cloud.widget.CommonShapeDrawable;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 选择支付方式并发起支付
 */
public class PayMethodActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Message code that mHandler treats as an Alipay payment result.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    private ImageView checkItem1,checkItem2,checkItem3;
    private View checkItemView1,checkItemView2,checkItemView3;
    /**
     * Selected option: 0 is the first item and the default, 5 the second and 6 the third. The same
     * number is sent to the server as the pay type.
     */
    private int  checkPosition = 0;
    private TextView pay_card_tvmoney,pay_zfb_immoney,pay_wchat_money;
    private TextView titleName;
    String addressname, addressphone, address;
    long userId;
    double allorderprice;
    /**
     * orderType comes from the "orderType" extra, 0 if absent. It decides which extras are read
     * and forwarded and where payResult goes.
     */
    private int orderType,isShowsearch,initfrom;
    private double ordermoney,latitude,longitude;
    private  String   username ,head;
    private  long  houseNumber ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_method);
        initView();
        // The receiver stays registered for the activity's whole life and is removed in onDestroy.
        // On Android 13 and above it is registered as not exported. Below that, a sender must hold
        // the permission named by the package name plus ".permission.PAY_RESULT".
        IntentFilter intentFilter = new IntentFilter();
        baserecv= new Baserecv();
        intentFilter.addAction("PAY_RESULT");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(baserecv, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(baserecv, intentFilter, getPackageName() + ".permission.PAY_RESULT", null);
        }
    }

    public void initView() {
        titleName = (TextView) findViewById(R.id.hometitle_name);
        titleName.setText("支付");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);
        TextView nexttv= (TextView) findViewById(R.id.recharger_next_btn);
        nexttv.setBackground(new CommonShapeDrawable.Builder().setRadius(10).setBackgroundColor(Color.parseColor("#f7a880")).create());
        // orderType has to be set before initIntentData and the price labels below, since both
        // branch on it.
        orderType=getIntent().getIntExtra("orderType",0);
        nexttv.setOnClickListener(this);

        checkItem1 = (ImageView)findViewById(R.id.pay_card_check_im);
        checkItem2 = (ImageView)findViewById(R.id.pay_zfb_check_im);
        checkItem3 = (ImageView)findViewById(R.id.pay_card_wchat_im);
        checkItemView1  = findViewById(R.id.recharger_item1);
        checkItemView2  = findViewById(R.id.recharger_item2);
        checkItemView3  = findViewById(R.id.recharger_item3);
        checkItemView1.setOnClickListener(this);
        checkItemView2.setOnClickListener(this);
        checkItemView3.setOnClickListener(this);
        pay_card_tvmoney = (TextView) findViewById(R.id.pay_card_tvmoney);
        pay_zfb_immoney = (TextView) findViewById(R.id.pay_zfb_immoney);
        pay_wchat_money = (TextView) findViewById(R.id.pay_wchat_money);
        initIntentData();
        setItemCheck();
        // The price labels show only for orderType 17 with initfrom 0. Example: an ordermoney of
        // 100 gives 100 - 2 = 98 for the first option before NumberUtil formats it, while the
        // other two show 100.0 unchanged.
        if (orderType == 17 && initfrom == 0) {
            pay_card_tvmoney.setVisibility(View.VISIBLE);
            pay_zfb_immoney.setVisibility(View.VISIBLE);
            pay_wchat_money.setVisibility(View.VISIBLE);
            double ordermoneyshoushou = ordermoney - (ordermoney * 0.02);
            pay_card_tvmoney.setText("享受平价:" + NumberUtil.doubletwopoit(ordermoneyshoushou)+"元");
            pay_zfb_immoney.setText("不享受平价:" + ordermoney+"元");
            pay_wchat_money.setText("不享受平价:" + ordermoney+"元");
        } else {
            pay_card_tvmoney.setVisibility(View.GONE);
            pay_zfb_immoney.setVisibility(View.GONE);
            pay_wchat_money.setVisibility(View.GONE);
        }
    }

    /**
     * Only orderType 7, 17, 30, 31 and 32 read extra data; any other type keeps the field
     * defaults. For 17, isShowsearch comes from SharedPreferences rather than from the intent.
     */
    private void initIntentData() {
        if (orderType==7){
            addressname=getIntent().getStringExtra("addressname");
            addressphone=getIntent().getStringExtra("addressphone");
            address=getIntent().getStringExtra("address");
            userId=getIntent().getLongExtra("userId",userId);
            allorderprice=getIntent().getDoubleExtra("allorderprice",allorderprice);
        }
        if (orderType == 17) {
            initfrom = getIntent().getIntExtra("initfrom", initfrom);
            ordermoney = getIntent().getDoubleExtra("ordermoney", ordermoney);
            isShowsearch = SharedPreferencesControl.getInstance().getinputFloor(this);
            longitude = getIntent().getDoubleExtra("longitude", 0);
            latitude = getIntent().getDoubleExtra("latitude", 0);
        }else if(orderType == 30){
            username=getIntent().getStringExtra("username");
            head=getIntent().getStringExtra("head");
            userId=getIntent().getLongExtra("userId",userId);
            houseNumber=getIntent().getLongExtra("houseNumber",houseNumber);
        }else  if(orderType == 31||orderType==32){
            ordermoney = getIntent().getDoubleExtra("ordermoney", ordermoney);
        }
    }

    /**
     * Resets all three icons to the unselected image, then marks the one matching checkPosition. A
     * value other than 0, 5 or 6 leaves none marked.
     */
    public void setItemCheck() {
        checkItem1.setImageResource(R.mipmap.pub_hb_btn_nor_021);
        checkItem2.setImageResource(R.mipmap.pub_hb_btn_nor_021);
        checkItem3.setImageResource(R.mipmap.pub_hb_btn_nor_021);
        switch (checkPosition) {
            case 0:
                checkItem1.setVisibility(View.VISIBLE);
                checkItem1.setImageResource(R.mipmap.pub_hb_btn_open_022);
                break;
            case 5:
                checkItem2.setImageResource(R.mipmap.pub_hb_btn_open_022);
                break;
            case 6:
                checkItem3.setImageResource(R.mipmap.pub_hb_btn_open_022);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.recharger_item1:
                checkPosition = 0;
                setItemCheck();
                break;
            case R.id.recharger_item2:
                checkPosition = 5;
                setItemCheck();
                break;
            case R.id.recharger_item3:
                checkPosition = 6;
                setItemCheck();
                break;
            case R.id.recharger_next_btn://立即支付
                // The first option does not pay here. It forwards the order and the type-specific
                // extras to PayNoInfoActivity with request code 103, and onActivityResult takes
                // over from there.
                if (checkPosition == 0) {
                    orderNumber = getIntent().getStringExtra("orderNumber");
                    Intent intent = new Intent(PayMethodActivity.this, PayNoInfoActivity.class);
                    intent.putExtra("orderNumber", getIntent().getStringExtra("orderNumber"));
                    intent.putExtra("orderType", getIntent().getIntExtra("orderType", 0));
                    // The amount forwarded as "ordermoney" is taken from the "moneyNum" extra, 0
                    // if absent.
                    intent.putExtra("ordermoney",getIntent().getDoubleExtra("moneyNum",0));
                    if (orderType==7){
                        intent.putExtra("addressname",addressname);
                        intent.putExtra("addressphone",addressphone);
                        intent.putExtra("address",address);
                        intent.putExtra("userId",userId);
                        intent.putExtra("allorderprice",allorderprice);
                    }
                    if (orderType == 17) {
                        intent.putExtra("isShowsearch", isShowsearch);
                        intent.putExtra("latitude", latitude);
                        intent.putExtra("longitude", longitude);
                        intent.putExtra("initfrom", initfrom);
                    }else if (orderType==30){
                        intent.putExtra("username",username);
                        intent.putExtra("head",head);
                        intent.putExtra("userId",userId);
                        intent.putExtra("houseNumber",houseNumber);
                    }
                    startActivityForResult(intent, 103);
                } else {
                    // orderNumber is stored in the field because payResult later forwards it for
                    // types 7 and 30.
                    orderNumber = getIntent().getStringExtra("orderNumber");
                    moneyNum=getIntent().getDoubleExtra("moneyNum",0);
                    int payType=getIntent().getIntExtra("payType",0);
                    // The amount goes to the server as a two-decimal string, and checkPosition is
                    // passed as the pay type.
                    getorderInfo(orderNumber, doubleToString(moneyNum), checkPosition,payType);
                }

                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 from PayNoInfoActivity counts as paid; any other result leaves this
        // screen open.
        if (resultCode == 1) payResult();
    }
    private String orderNumber;
    private double moneyNum;
    /**
     * 获取交易订单信息
     */
    public void getorderInfo(String orderNumber, String moneyNum, int payType,int ortherType) {
        // Parameter payType receives the selected option and ortherType receives the intent's
        // "payType" extra. On status code 0 the returned sign data goes to Alipay for option 5 or
        // to WeChat for option 6. Any other status just hides the loading view.
        showLoadingView("交易进行中");
        WalletPresenter walletPresenter = new WalletPresenter();
        walletPresenter.findRechaegeInfo(orderNumber, payType,ortherType, moneyNum,
                new BaseCallBack<BaseResponse<RechargeBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<RechargeBean> model) {
                        super.onSuccess(model);
                        hideLoadingView();
                        if (model.getStatusCode() == 0) {
                            if (checkPosition == 5) {
                                //调用支付宝支付接口
                                rechargeByAlipay(model.getData().getSignData());
                            } else if (checkPosition == 6) {
                                //调用微信支付接口
                                rechargeByWeChat(model.getData().getSignData());
                            }
                        }
                        hideLoadingView();
                    }
                });
    }
    /**
     * Created on the main thread with the default constructor, so the Alipay result from the
     * worker thread is handled on the main thread, where toasts and payResult run.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    String resultStatus = result.get("resultStatus");
                    // Only the status string "9000" leads to payResult; any other value shows the
                    // payment failure toast.
                    if (resultStatus.equals("9000")) {
                        payResult();
                    } else {
                        ToastUtil.showToast("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * 调用支付宝支付接口
     */
    public void rechargeByAlipay(final String orderInfo) {
        /*保证异步执行*/
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 runs on this worker thread instead of the main thread. Its result map
                // returns through mHandler under SDK_PAY_FLAG.
                PayTask alipay = new PayTask(PayMethodActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread alipayThread = new Thread(payRunnable);
        alipayThread.start();

    }

    /**
     * 调用微信支付接口
     */
    public void rechargeByWeChat(String orderInfo) {
        // The sign data is a query-like string such as "appid=a&prepayid=p". It is split on "&"
        // and then on "=", and a piece with nothing after "=" is skipped.
        Map<String,String>params=new HashMap<>();
        String[]split = orderInfo.split("&");
        for (int i=0;i<split.length;i++){
            String [] aparam=split[i].split("=");
            if(aparam.length>1){
                params.put(aparam[0],aparam[1]);
            }
        }
        // Stops with an install prompt when WeChat is missing, before any registration or request.
        final IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        if (!api.isWXAppInstalled()) {
            ToastUtil.showToast("您还没有安装微信，请先安装微信...");
            return;
        }
        Log.e("IWXAPI----",params.get("appid"));
        api.registerApp(params.get("appid"));
        PayReq request = new PayReq();
        request.appId = params.get("appid");
        request.partnerId = params.get("partnerid");
        request.prepayId = params.get("prepayid");
        // packageValue is a fixed literal, not read from the sign data.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = params.get("noncestr");
        request.timeStamp = params.get("timestamp");
        request.sign = params.get("sign");
        // The request is sent only when checkArgs accepts the fields, so sign data missing a
        // required key sends nothing.
        if(request.checkArgs()){
            api.sendReq(request);
        }
    }
    private Baserecv baserecv;
    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate.
        unregisterReceiver(baserecv);
        super.onDestroy();

    }

    /**
     * Formats with the pattern "0.00", so 12.5 becomes "12.50" and 3 becomes "3.00". DecimalFormat
     * rounds extra digits half-even by default.
     */
    public static String doubleToString(double f) {
        String pattern = "0.00";
        DecimalFormat decimalFormat = new DecimalFormat(pattern);
        String fString = decimalFormat.format(f);

        return fString;
    }

    public class Baserecv extends BroadcastReceiver {
        @Override
        public void onReceive(Context arg0, Intent arg1) {
            // A missing errCode defaults to -1, so only an explicit 0 counts as success.
            int result = arg1.getIntExtra("errCode", -1); // 支付结果
            if (result != 0) {
                ToastUtil.showToast("支付失败");
            } else {
                ToastUtil.showToast("支付成功");
                payResult();
            }
        }
    }
    /**
     * Every branch finishes this screen. Type 17 with an isShowsearch of 1 or more returns result
     * code 18 to the caller instead of opening the finish screen. Types not listed return result
     * code 103.
     */
    private void payResult() {
        switch (orderType){
            case 7:
                Intent intent=new Intent(PayMethodActivity.this,PayFinishActivity.class);
                intent.putExtra("addressname",addressname);
                intent.putExtra("addressphone",addressphone);
                intent.putExtra("address",address);
                intent.putExtra("userId",userId);
                intent.putExtra("infoId",orderNumber);
                intent.putExtra("allorderprice",allorderprice);
                startActivity(intent);
                finish();
                break;
            case 17:
                if (isShowsearch >= 1) {
                    setResult(18);
                    finish();
                } else {
                    Intent shoushou = new Intent(PayMethodActivity.this, FSPayFinishActivity.class);
                    shoushou.putExtra("ordermoney", ordermoney);
                    startActivity(shoushou);
                    finish();
                }
                break;
            case 14:
                startActivity(new Intent(PayMethodActivity.this, MyHwWorkOrderActivity.class));
                finish();
                break;
            case 30:
                // The callee is passed as a FriendBean under "FRIEND_BEAN", together with pourtype
                // 1 and the order number.
                Intent video = new Intent(PayMethodActivity.this, HomeVideoCallActivity.class);
                // 传递参数
                FriendBean    data = new FriendBean();
                data.setName(username);
                data.setHead(head);
                data.setFriendId(String.valueOf(userId));
                data.setHouseNumber(houseNumber);
                Bundle bundle = new Bundle();
                bundle.putSerializable("FRIEND_BEAN", data);
                video.putExtras(bundle);
                video.putExtra("pourtype",1);
                video.putExtra("orderNumber",orderNumber);
                startActivity(video);
                finish();
                break;
            case 26://酒店
                startActivity(new Intent(PayMethodActivity.this, MyHomeHotelActivity.class));
                finish();
                break;
            default:
                setResult(103);
                finish();
                break;
        }
    }
}
