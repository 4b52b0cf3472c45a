/*
 * Lets the user set the start and end of a do-not-disturb window. Stored times from
 * SharedPreferencesControl fill two text views. Tapping either view clears it and opens
 * ScheduleTimeDialog, which writes back an "HH:mm" time. OK checks both values, saves them
 * locally, posts them as category 4 and closes the screen on status 0. The title's right button
 * posts a reset and clears the stored times only after the server confirms it.
 */
package com.fast.licheng.cloud.ui.activity.setting.msg;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.contract.SettingConrtract;
import com.fast.licheng.cloud.utils.DisplayUtils;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.fast.licheng.cloud.view.dialog.ScheduleTimeDialog;
import com.fast.licheng.cloud.widget.CommonShapeDrawable;

/**
 * Description:免打扰时间段接收设置
 */
public class MainMsgReciceTimeSetActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_msg_recice_time_set);
        initView();
    }

    private TextView startTimeTv;
    private TextView endTimeTv;

    public void initView() {
        ((TextView) findViewById(R.id.hometitle_name)).setText("设置免打扰时间段");
        // The title's right button acts as the reset action; its click goes to clearTime.
        TextView rightBtn = (TextView) findViewById(R.id.hometitle_right);
        rightBtn.setText("重置");
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setOnClickListener(this);
        startTimeTv = findViewById(R.id.start_time);
        startTimeTv.setOnClickListener(this);
        endTimeTv = findViewById(R.id.end_time);
        endTimeTv.setOnClickListener(this);
        TextView ok = findViewById(R.id.btn_ok);
        //设置圆角矩形橙色背景
        CommonShapeDrawable drawable = new CommonShapeDrawable.Builder()
                .setBackgroundColor(Color.parseColor("#f7a880"))
                .setRadius(DisplayUtils.dp2px(this, 5.0F))
                .create();
        ok.setBackground(drawable);
        ok.setOnClickListener(this);
        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);
        //初始化时间
        startTimeTv.setText(SharedPreferencesControl.getMsgNoticeStartTime(this));
        endTimeTv.setText(SharedPreferencesControl.getMsgNoticeEndTime(this));
    }

    //选择时间
    public void initTImeDialog(final TextView timeView) {
        // Only hour and minute are used; the callback's times string is ignored.
        new ScheduleTimeDialog(this, "选择时间", new ScheduleTimeDialog.CheckedCallBack() {
            @Override
            public void checkCall(int hour, int minute, String times) {
                timeView.setText(format(hour) + ":" + format(minute));
            }
        });
    }

    /**
     * Pads a single digit with a leading zero: 7 becomes "07", while 30 stays "30".
     */
    private String format(int field) {
        String time = "" + field;
        if (time.length() == 1) {
            time = "0" + time;
        }
        return time;
    }

    /**
     * These hold the literal text "null" until OK copies the displayed times into them, and
     * postSetting sends whatever they hold.
     */
    private String startTime = "null";
    private String endTime = "null";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start_time:
                // The field is blanked before the dialog opens, so if no time is picked it stays
                // empty and OK refuses to submit.
                startTimeTv.setText(null);
                initTImeDialog(startTimeTv);
                break;
            case R.id.end_time:
                endTimeTv.setText(null);
                initTImeDialog(endTimeTv);
                break;
            case R.id.btn_ok:
                startTime = startTimeTv.getText().toString();
                endTime = endTimeTv.getText().toString();
                // Rejects a field that is blank or that shows the literal text "null".
                if (startTime == null || startTime.isEmpty() || startTime.equals("null")
                        || endTime == null || endTime.isEmpty() || endTime.equals("null")) {
                    ToastUtil.showToast("请先设置时间");
                    return;
                }
                //提交设置时间
                SharedPreferencesControl.setMsgNoticeStartTime(this, startTime);
                SharedPreferencesControl.setMsgNoticeEndTime(this, endTime);
                postSetting();
                break;
            case R.id.hometitle_fanhui://返回
                finish();
                break;
            default:
                break;
            case R.id.title_right_btn:
                // Clears the stored and displayed times on this device only, with no request to
                // the server.
                SharedPreferencesControl.setMsgNoticeStartTime(this, null);
                SharedPreferencesControl.setMsgNoticeEndTime(this, null);
                startTimeTv.setText(null);
                endTimeTv.setText(null);
                break;
            case R.id.hometitle_right:
                clearTime();
                break;
        }
    }

    private int category;
    private int newNotice;
    private int showContents;
    private int allDayExempts;
    private int shock;
    private int voice;
    private int setup;
    private long groupId;

    public void postSetting() {
        // Category 4 marks the window setting; every other flag in this class is still 0 when it
        // is sent.
        category = 4;
        SettingConrtract conrtract = new SettingConrtract();
        conrtract.msgSetting(category, newNotice, showContents, allDayExempts, startTime, endTime, shock,
                voice, setup, groupId, new BaseCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse model) {
                        super.onSuccess(model);
                        if (model.getStatusCode() == 0) {
                            ToastUtil.showToast("设置成功");
                            // The screen closes only on status code 0; any other status leaves it
                            // open with no message.
                            finish();
                        }
                    }
                });
    }

    /**
     * 设置重置
     */
    public void clearTime() {
        SettingConrtract conrtract = new SettingConrtract();
        conrtract.clearTime(new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                // Local times are cleared only after a status-0 reply, so a failed reset keeps the
                // device and server in step.
                if (model.getStatusCode() == 0) {
                    SharedPreferencesControl.setMsgNoticeStartTime(MainMsgReciceTimeSetActivity.this, null);
                    SharedPreferencesControl.setMsgNoticeEndTime(MainMsgReciceTimeSetActivity.this, null);
                    finish();
                }
            }
        });
    }
}
