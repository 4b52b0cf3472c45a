/*
 * Presents the elder-tier membership and, for holders, a live countdown. onCreate reports daily
 * task 7 and calls getUserStatus. A successful reply with membership level 1 relabels the button,
 * and when the level status is 0, initCountDownTime(false) splits the remaining seconds into day,
 * hour, minute and second fields. The handler then lowers these shared fields once a second and
 * redraws them, rescheduling itself until onDestroy clears its queue. A purchase result of request
 * 101 with result 1 starts the countdown from a full year instead.
 */
package com.fast.licheng.cloud.ui.activity.setting.vip;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.VipBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.activity.homeblog.BloglevelActivity;
import com.fast.licheng.cloud.ui.activity.newmian.task.DoEveryDayTaskHelper;
import com.fast.licheng.cloud.ui.activity.wallet.WalletRechargeActivity;
import com.fast.licheng.cloud.ui.presenter.WalletPresenter;
import com.fast.licheng.cloud.utils.DisplayUtils;
import com.fast.licheng.cloud.view.dialog.CommonDialog;
import com.fast.licheng.cloud.widget.CommonShapeDrawable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 元老级会员开通配置
 */
public class VipOlderActivity extends BaseActivity implements View.OnClickListener {

    private TextView hometitle_fanhui;
    private TextView hometitle_name;
    private TextView btn_vip;
    private View mVCountDown;
    private TextView mTvDay;
    private TextView mTvHour;
    private TextView mTvMinute;
    private TextView mTvSecond;

    private WalletPresenter walletPresenter = new WalletPresenter();
    private VipBean mVipInfo;
    /**无余额提示的对话框*/
    private CommonDialog mNoMoneyDialog;

    /**
     * Countdown state: initCountDownTime sets it, the handler lowers it, and refreshCountDownView
     * only reads it.
     */
    private int days;
    private int hours;
    private int minutes;
    private int seconds;

    private Handler mHander = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Borrowing cascades through the units. From 0d 0h 1m 0s, seconds become -1, so
            // minutes drop to 0 and seconds reset to 59. From 1d 0h 0m 0s, all three lower fields
            // wrap to 23h 59m 59s and days drop to 0.
            seconds --;
            if(seconds < 0){
                minutes -- ;
                seconds = 59;
            }

            if (minutes < 0){
                hours -- ;
                minutes = 59;
            }

            if (hours < 0){
                days --;
                hours = 23;
            }

            refreshCountDownView();

            //每秒倒计时一次
            mHander.sendEmptyMessageDelayed(0,1000);
            return true;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oldvip);
        initView();

        /*每日任务*/
        DoEveryDayTaskHelper helper = new DoEveryDayTaskHelper(this);
        // Reports task 7 to the daily-task helper each time the screen is created, before the
        // status request is sent.
        helper.finishTask(7,0);

        //获取用户状态信息
        getUserStatus();
    }

    private void initView(){
        hometitle_fanhui = (TextView) findViewById(R.id.hometitle_fanhui);
        hometitle_name = (TextView) findViewById(R.id.hometitle_name);
        btn_vip = (TextView) findViewById(R.id.btn_vip);
        mVCountDown = findViewById(R.id.rl_vip_count_down);
        mTvDay = (TextView) findViewById(R.id.tv_day);
        mTvHour = (TextView) findViewById(R.id.tv_hour);
        mTvMinute = (TextView) findViewById(R.id.tv_minute);
        mTvSecond = (TextView) findViewById(R.id.tv_second);

        hometitle_name.setText("元老级会员");
        hometitle_fanhui.setOnClickListener(this);
        btn_vip.setOnClickListener(this);

        btn_vip.setBackground(new CommonShapeDrawable.Builder()
                .setRadius(DisplayUtils.dp2px(this,5))
                .setBackgroundColor(Color.parseColor("#f7a880"))
                .create());
    }

    /**
     * 创建支付订单
     */
    public void addVipOrders(){
        JSONObject body = new JSONObject();
        try {
            body.put("userId", SharedPreferencesControl.getInstance().getUserId());
            // Unlike the regular-membership order, expireType is the integer 1, number is 0, and
            // the amount passed below is 0.0.
            body.put("expireType",1);
            body.put("number",0);
            body.put("payType","0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        walletPresenter.shopVip(body,this,10,0.0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_vip:
                // Only level 0 sends the user to the blog-level screen with blogLevel 4; for any
                // other level a tap does nothing.
                if (mVipInfo.getMembershipLevel() == 0){
                    //去购买会员
                    Intent intent = new Intent(VipOlderActivity.this, BloglevelActivity.class);
                    intent.putExtra("blogLevel", 4);
                    startActivity(intent);
                }
                break;
            case R.id.hometitle_fanhui:
                finish();
                break;
        }
    }

    /**
     * 刷新倒计时View
     */
    private void refreshCountDownView(){
        mTvDay.setText(String.valueOf(days));
        mTvHour.setText(String.valueOf(hours));
        mTvMinute.setText(String.valueOf(minutes));
        mTvSecond.setText(String.valueOf(seconds));
    }

    /**
     * 根据当前时间计算倒计时时间
     * @param isFirst true:第一次倒计时。即时间为一年的总时间
     */
    private void initCountDownTime(boolean isFirst){
        // 31536000 seconds is 365 days of 86400 seconds each.
        long time = 31536000;//一年的秒数
        if (!isFirst){
            //相差的时间
            time = getSurplusTime(mVipInfo.getMembershipTime());
        }

        // Splits seconds into units. For example, 90061 gives 1 day with 3661 left, then 1 hour
        // with 61 left, then 1 minute and 1 second.
        int day = (int) time / (60 * 60 * 24);
        long remainDay = time % (60 * 60 * 24);
        //时
        int hour = (int) (remainDay / (60 * 60));
        long remainHour = remainDay % (60 * 60);

        //分
        int minute = (int) (remainHour / 60);
        long remainMinute = remainHour % 60;

        //秒
        int second = (int) remainMinute;

        days = day;
        hours = hour;
        minutes = minute;
        seconds = second;

        // Shows the starting values at once; the first handler tick follows one second later.
        refreshCountDownView();

        //每秒倒计时一次
        mHander.sendEmptyMessageDelayed(0,1000);
    }

    /**计算剩余时间*/
    private long getSurplusTime(String expire_time){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date nowDate = new Date();
            Date expireDate = dateFormat.parse(expire_time);
            long nowTime = nowDate.getTime();
            long expTime = expireDate.getTime();
            // Measures to one year after the given time: the expiry in seconds plus 365 days,
            // minus now. A time equal to now therefore yields 31536000, and unparseable input
            // yields 0.
            return expTime / 1000 + 31536000 - nowTime / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //购买成功改变按钮状态，并进行倒计时
        if (requestCode == 101 && resultCode == 1){
            // Updates the local copy to level 1 and makes the button unclickable, so a second
            // purchase cannot start from it.
            mVipInfo.setMembershipLevel(1);
            btn_vip.setText("已是元老级会员");
            btn_vip.setClickable(false);
            mVCountDown.setVisibility(View.VISIBLE);
            // Starts from a full year locally instead of asking the server for the remaining time.
            initCountDownTime(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending ticks so the self-rescheduling handler stops together with the activity.
        mHander.removeCallbacksAndMessages(null);
    }

    /**
     * 显示无钱时的弹框提示
     */
    private void showNoMoneyDialog(){
        // The dialog is built once and then reused on later calls.
        if (mNoMoneyDialog == null){
            mNoMoneyDialog = new CommonDialog(this);
            mNoMoneyDialog.setText("提示","钱包余额不足，请充值","去充值","取消");
            mNoMoneyDialog.setComfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mNoMoneyDialog.dismiss();
                    //充值
                    Intent intent = new Intent(VipOlderActivity.this, WalletRechargeActivity.class);
                    startActivity(intent);
                }
            });
            mNoMoneyDialog.setSingleButton(false);
        }
        mNoMoneyDialog.show();
    }

    /**
     * 获取用户状态信息
     */
    public void getUserStatus(){
        new WalletPresenter().getUserVipState(SharedPreferencesControl.getInstance().getUserId(), new BaseCallBack<BaseResponse<VipBean>>() {
            @Override
            public void onSuccess(BaseResponse<VipBean> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0){
                    mVipInfo = model.getData();
                    // Level 1 relabels the button, and the countdown appears only when the level
                    // status is also 0, counting down to one year after getMembershipTime.
                    if (mVipInfo.getMembershipLevel() == 1){
                        btn_vip.setText("已是元老级会员");

                        if (mVipInfo.getMemberShipLevelStatus() == 0){
                            mVCountDown.setVisibility(View.VISIBLE);
                            initCountDownTime(false);
                        }
                    }
                }
            }
        });
    }
}
