/*
 * Shows one house purchase order, looked up by the "no" intent extra, together with the user's
 * real-name status. onCreate binds the views and then starts two separate requests. The order
 * request fills the house and price fields and picks one of three layouts by paymentStatus. The
 * real-name request fills the verification fields. For an unpaid order, a TimeCount thread counts
 * the shared time field down and posts each tick to mHandler; onDestroy raises timeStopped and
 * clears mHandler so that work stops. Clicks go back, open payment, open renewal, or show a
 * placeholder toast.
 */
package com.fast.licheng.cloud.ui.activity.notice.rentinghouse;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.HouseOrdersBean;
import com.fast.licheng.cloud.http.bean.RealNameBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.activity.wallet.PayMethodActivity;
import com.fast.licheng.cloud.ui.presenter.contract.HousesContract;
import com.fast.licheng.cloud.ui.presenter.contract.SetAccountContract;
import com.fast.licheng.cloud.utils.Common;
import com.fast.licheng.cloud.utils.DateTimeUtils;
import com.fast.licheng.cloud.utils.FindFriendUtil;
import com.fast.licheng.cloud.utils.ToastUtil;

public class SellOrderDetailActivity extends BaseActivity implements View.OnClickListener{
    private TextView hometitle_fanhui;
    private TextView hometitle_name;
    private String no;
    private TextView memberphone_text;
    private TextView housearea_text;
    private TextView name_community;
    private TextView text_housenews;
    private TextView househuxing_text;
    private TextView housezuling_text;
    private TextView housepaymoney_text;
    private TextView attestation_state;
    private TextView membername_edit;
    private TextView memberidcard_edit;
    private TextView text_housexieyi;
    private TextView text_housepaystate;
    private TextView housepay_time;
    private TextView btn_ordercomfire;
    private LinearLayout ll_orderbtn;
    private TextView btn_orderxufei;
    private TextView btn_orderjiechu;
    private LinearLayout ll_nopaymoney;
    private LinearLayout ll_nopaytime;
    private LinearLayout ll_payfinish;
    private TextView housenopay_time;
    private TextView text_houseroomtype;
    /**
     * Read from the intent in onCreate; the field's initial 0 doubles as the default when the
     * extra is absent.
     */
    private int type;
    private int ordersType;
    String realName;
    private LinearLayout realname_ll;
    /**
     * Starts as an empty bean, not null, so onClick can read getNo or getHouseId before the detail
     * request has replaced it.
     */
    private HouseOrdersBean houseinfo=new HouseOrdersBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sellorderdetail);
        // Order key passed to the detail request; payment later uses the number returned in the
        // loaded bean instead.
        no = getIntent().getStringExtra("no");
        // getIntExtra falls back to the field's current value, which is 0 at this point because
        // onCreate has not assigned it yet.
        type=getIntent().getIntExtra("type",type);
        ordersType=getIntent().getIntExtra("ordersType",ordersType);
        hometitle_fanhui = (TextView) findViewById(R.id.hometitle_fanhui);
        hometitle_fanhui.setOnClickListener(this);
        hometitle_name = (TextView) findViewById(R.id.hometitle_name);
        hometitle_name.setText("订单详情");
        housearea_text = (TextView) findViewById(R.id.housearea_text);
        name_community = (TextView) findViewById(R.id.name_community);
        text_housenews = (TextView) findViewById(R.id.text_housenews);
        househuxing_text = (TextView) findViewById(R.id.househuxing_text);
        housezuling_text = (TextView) findViewById(R.id.housezuling_text);
        text_houseroomtype = (TextView) findViewById(R.id.text_houseroomtype);
        realname_ll = (LinearLayout) findViewById(R.id.realname_ll);
        attestation_state = (TextView) findViewById(R.id.attestation_state);
        membername_edit = (TextView) findViewById(R.id.membername_edit);
        memberidcard_edit = (TextView) findViewById(R.id.memberidcard_edit);
        memberphone_text = (TextView) findViewById(R.id.memberphone_text);
        text_housexieyi = (TextView) findViewById(R.id.text_housexieyi);
        housepaymoney_text = (TextView) findViewById(R.id.housepaymoney_text);
        ll_nopaymoney = (LinearLayout) findViewById(R.id.ll_nopaymoney);
        ll_payfinish = (LinearLayout) findViewById(R.id.ll_payfinish);
        housepay_time = (TextView) findViewById(R.id.housepay_time);
        text_housepaystate = (TextView) findViewById(R.id.text_housepaystate);
        btn_ordercomfire = (TextView) findViewById(R.id.btn_ordercomfire);
        btn_ordercomfire.setOnClickListener(this);
        ll_orderbtn = (LinearLayout) findViewById(R.id.ll_orderbtn);
        btn_orderxufei = (TextView) findViewById(R.id.btn_orderxufei);
        btn_orderxufei.setOnClickListener(this);
        btn_orderjiechu = (TextView) findViewById(R.id.btn_orderjiechu);
        btn_orderjiechu.setOnClickListener(this);
        ll_nopaytime = (LinearLayout) findViewById(R.id.ll_nopaytime);
        housenopay_time = (TextView) findViewById(R.id.housenopay_time);
        // Both requests run independently and may complete in either order; each callback touches
        // only its own set of views.
        gethouseorderinfo(no);
        getRealNamestate();
    }

    /**
     * 房屋详情订单
     * @param no
     */
    private void gethouseorderinfo(String no) {
        HousesContract contract = new HousesContract();
        contract.gethouseOrdersDetails(no, new BaseCallBack<BaseResponse<HouseOrdersBean>>() {
            @Override
            public void onSuccess(BaseResponse<HouseOrdersBean> model) {
                super.onSuccess(model);
                    // Only status code 0 changes the screen; any other code leaves every view as
                    // the layout defines it.
                    if (model.getStatusCode() == 0) {
                        houseinfo=model.getData();
                        String address=Common.formatNumToAddress(houseinfo.getProvince(),houseinfo.getCity(),houseinfo.getDistrict());
                        housearea_text.setText("房屋地区："+address);
                        name_community.setText("小区名称："+houseinfo.getVillageName());
                        // The company and unit codes are used directly as indexes into
                        // FindFriendUtil arrays, so each code must fall within the length of its
                        // array.
                        text_housenews.setText("房屋信息："+houseinfo.getHouseNumber()+ FindFriendUtil.houseItems[houseinfo.getHouseCompany()]+houseinfo.getUnitNumber()
                                +FindFriendUtil.unit[houseinfo.getUnitCompany()]+houseinfo.getRoomNumber()+"室");
                        househuxing_text.setText("房屋房型："+houseinfo.getResidence()+"室"+houseinfo.getLivingRoom()+"厅"+houseinfo.getToilet()+"卫");
                        housezuling_text.setText("房屋面积："+houseinfo.getHousingArea()+"m²");
                        text_houseroomtype.setText("房屋朝向："+FindFriendUtil.houseposition[houseinfo.getOrientation()]);
                        memberphone_text.setText(houseinfo.getTelephone());
                        // The amount is stored as plain text; the pay button parses this same
                        // label back into a double.
                        housepaymoney_text.setText(houseinfo.getMoney()+"");
                        // Each branch sets the visibility of every switchable view, so the result
                        // does not depend on the layout defaults. A paymentStatus outside 0 to 2
                        // matches no branch and leaves those defaults in place.
                        if(houseinfo.getPaymentStatus()==0){//未支付
                            btn_ordercomfire.setVisibility(View.VISIBLE);
                            ll_orderbtn.setVisibility(View.GONE);
                            ll_nopaymoney.setVisibility(View.VISIBLE);
                            text_housepaystate.setVisibility(View.GONE);
                            ll_payfinish.setVisibility(View.GONE);
                            ll_nopaytime.setVisibility(View.VISIBLE);
                            new DateTimeUtils();
                            // The deadline is addTime shifted by 15 minutes through DateTimeUtils.
                            // The countdown length is the gap from now to that deadline, which the
                            // timer treats as seconds.
                            String date2=DateTimeUtils.getPreTime(houseinfo.getAddTime(),15);
                            new DateTimeUtils();
                            // The difference is divided by 1000. With both values in milliseconds,
                            // a deadline 600000 ahead gives time = 600, shown as 10:00 on the
                            // following ticks. If the deadline has already passed, time is 0 or
                            // negative, the loop is skipped and the expired layout is posted at
                            // once.
                            time=(int) ((DateTimeUtils.timeStrToSecond(date2) - System.currentTimeMillis()) / 1000);
                            // A new thread starts every time this callback sees status 0; all such
                            // threads share the single time field.
                            new Thread(new TimeCount()).start();
                        }else if(houseinfo.getPaymentStatus()==1){//已支付
                            btn_ordercomfire.setVisibility(View.GONE);
                            ll_orderbtn.setVisibility(View.VISIBLE);
                            ll_nopaymoney.setVisibility(View.VISIBLE);
                            text_housepaystate.setVisibility(View.GONE);
                            ll_payfinish.setVisibility(View.VISIBLE);
                            ll_nopaytime.setVisibility(View.GONE);
                            btn_orderxufei.setVisibility(View.GONE);
                            // Paid orders show the payment time and hide only the renew button
                            // among the order buttons.
                            housepay_time.setText("购房时间："+houseinfo.getPaymentTime());
                        }else if(houseinfo.getPaymentStatus()==2){//已过期
                            btn_ordercomfire.setVisibility(View.GONE);
                            ll_orderbtn.setVisibility(View.GONE);
                            ll_nopaymoney.setVisibility(View.VISIBLE);
                            ll_payfinish.setVisibility(View.GONE);
                            ll_nopaytime.setVisibility(View.GONE);
                            text_housepaystate.setVisibility(View.VISIBLE);
                            text_housepaystate.setText("支付状态：已过期");
                        }
                    }
            }
        });
    }

    private void getRealNamestate(){
        SetAccountContract contract = new SetAccountContract();
        contract.getRealName(new BaseCallBack<BaseResponse<RealNameBean>>() {
            @Override
            public void onSuccess(BaseResponse<RealNameBean> response) {
                super.onSuccess(response);
                if (response.getStatusCode() == 0) {

                    realName = response.getData().getRealName();
                    // A null or empty real name counts as unverified; the ID and name fields are
                    // then left as the layout sets them.
                    if (TextUtils.isEmpty(realName)) {
                        Drawable nav_up = getResources().getDrawable(R.mipmap.jd_btn_1234);
                        // 这一步必须要做,否则不会显示.
                        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                        attestation_state.setCompoundDrawables(nav_up, null, null, null);
                        attestation_state.setText("未实名");
                        attestation_state.setTextColor(Color.parseColor("#e81d23"));
                    } else {
                        Drawable nav_up = getResources().getDrawable(R.mipmap.jd_btn_1235);
                        // 这一步必须要做,否则不会显示.
                        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                        attestation_state.setCompoundDrawables(nav_up, null, null, null);
                        attestation_state.setText("已实名");
                        attestation_state.setTextColor(Color.parseColor("#62be06"));
                        // The ID number and name are filled only for verified users, from the same
                        // response data.
                        memberidcard_edit.setText(response.getData().getIdCard());
                        membername_edit.setText(realName);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hometitle_fanhui:
                this.finish();
                break;
            case R.id.btn_ordercomfire://现在支付
                Intent intentfabu = new Intent(SellOrderDetailActivity.this, PayMethodActivity.class);
                // The amount comes from the label that the detail callback filled, not from
                // houseinfo, so it reflects whatever text is shown at click time.
                intentfabu.putExtra("moneyNum", Double.parseDouble(housepaymoney_text.getText().toString()));
                intentfabu.putExtra("orderNumber", houseinfo.getNo());
                // Fixed order and pay type codes are sent to PayMethodActivity alongside the
                // amount and order number.
                intentfabu.putExtra("orderType", 31);
                intentfabu.putExtra("payType", 16);
                startActivity(intentfabu);
                break;
            case R.id.btn_orderxufei:
                Intent intentprght2=new Intent(SellOrderDetailActivity.this,RentingorderActivity.class);
                // Renewal opens RentingorderActivity with the loaded house id under the key
                // "houseinfoid".
                intentprght2.putExtra("houseinfoid",houseinfo.getHouseId());
                startActivity(intentprght2);
                break;
            case R.id.btn_orderjiechu:
                ToastUtil.showToast2("敬请期待，即将上线！");
                break;
                default:
                    break;
        }
    }
    // 计时

    int time = 0;
    /**
     * volatile so the flag set on the main thread in onDestroy becomes visible to the background
     * loop at its next check.
     */
    private volatile boolean timeStopped;

    @Override
    protected void onDestroy() {
        // Raising the flag first stops the loop and skips the expiry post. Clearing mHandler then
        // drops any tick updates already queued, so none run on a destroyed screen.
        timeStopped = true;
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    /**
     * Created while the activity is constructed on the main thread, so the runnables posted from
     * TimeCount run there and may change views.
     */
    private Handler mHandler = new Handler();
    private class TimeCount implements Runnable {
        @Override
        public void run() {
            // Runs on a background thread and ticks once per second until time reaches 0 or the
            // screen is destroyed. Each tick lowers time first, so the label never shows the
            // starting value, only the value one second later.
            while (time > 0 && !timeStopped) {
                time--;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because time is read when the runnable executes, which can
                        // be later than when it was posted.
                        if (time >= 0) {
                            int minute;
                            int second;
                            // Splits seconds into minutes and seconds: 125 gives 2 and 5, shown as
                            // "2:05"; 45 gives "00:45"; 605 gives "10:05". Nonzero minutes are not
                            // zero-padded.
                            minute = time / 60;
                            second = time - minute * 60;

                            if(minute==0){
                                if(second<10){
                                    housenopay_time.setText("00:0"+second);
                                }else{
                                    housenopay_time.setText("00:"+second);
                                }
                            }else{
                                if(second<10){
                                    housenopay_time.setText(minute+":0"+second);
                                }else{
                                    housenopay_time.setText(minute+":"+second);
                                }
                            }
                        }
                    }
                });
                try {
                    // One-second pause between ticks; if the sleep is interrupted, the trace is
                    // printed and the loop carries on with the next tick.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Runs once the loop ends, including when time was already 0 at start, unless the
            // screen was destroyed. It sets the same views as paymentStatus 2, so the screen
            // switches to the expired layout without reloading.
            if (timeStopped) {
                return;
            }
            // Posted to the main thread because the loop runs on a background thread, and views
            // must be changed on the main thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    btn_ordercomfire.setVisibility(View.GONE);
                    ll_orderbtn.setVisibility(View.GONE);
                    ll_nopaymoney.setVisibility(View.VISIBLE);
                    ll_payfinish.setVisibility(View.GONE);
                    ll_nopaytime.setVisibility(View.GONE);
                    text_housepaystate.setVisibility(View.VISIBLE);
                    text_housepaystate.setText("支付状态：已过期");
                }
            });
        }
    }
}
