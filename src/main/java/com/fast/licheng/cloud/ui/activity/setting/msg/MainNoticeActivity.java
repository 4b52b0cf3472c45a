/*
 * The main notification settings screen. It has five switches, each restored from
 * SharedPreferencesControl and each mapped to its own category code. On a click, it sets the
 * category and that switch's flag (0 when checked, 1 when not), posts every field in one request,
 * and then saves the new switch state locally. The flag fields start at 0 for each new activity
 * instance and keep their values between clicks, so a request carries 0 for any flag not touched
 * in this instance. Two rows open the group and time-window screens, and the master switch hides
 * or shows the dependent rows.
 */
package com.fast.licheng.cloud.ui.activity.setting.msg;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.contract.SettingConrtract;
import com.fast.licheng.cloud.utils.ToastUtil;

/**
 * Description:消息通知设置界面
 */
public class MainNoticeActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mian_notice);
        initView();
    }

    /**
     * The switches map to master notice (01), show content (02), all-day do-not-disturb (04),
     * vibrate (06) and sound (07).
     */
    private CheckBox imageView01;
    private CheckBox imageView02;
    private CheckBox imageView04;
    private CheckBox imageView06;
    private CheckBox imageView07;
    private View groupSettingView;

    public void initView() {
        ((TextView) findViewById(R.id.hometitle_name)).setText("消息通知");
        TextView back = findViewById(R.id.hometitle_fanhui);
        back.setText(getString(R.string.callback));
        back.setOnClickListener(this);
        imageView01 = findViewById(R.id.switcher_01);
        imageView01.setOnClickListener(this);
        imageView01.setChecked(SharedPreferencesControl.getNewMsgSetting(this));
        groupSettingView = findViewById(R.id.group_msg_set_btn);
        // The content, card and group rows are shown only while the master switch is on; the same
        // toggle runs again on each click.
        if (imageView01.isChecked()) {
            findViewById(R.id.notice_show_content).setVisibility(View.VISIBLE);
            findViewById(R.id.card_notice_01).setVisibility(View.VISIBLE);
            findViewById(R.id.card_notice_02).setVisibility(View.VISIBLE);
            groupSettingView.setVisibility(View.VISIBLE);
        } else {
            groupSettingView.setVisibility(View.GONE);
            findViewById(R.id.notice_show_content).setVisibility(View.GONE);
            findViewById(R.id.card_notice_01).setVisibility(View.GONE);
            findViewById(R.id.card_notice_02).setVisibility(View.GONE);
        }

        imageView02 = findViewById(R.id.switcher_02);
        imageView02.setOnClickListener(this);
        imageView02.setChecked(SharedPreferencesControl.getMsgContentState(this));

        groupSettingView.setOnClickListener(this);
        findViewById(R.id.notice_time_set_view).setOnClickListener(this);

        imageView04 = findViewById(R.id.switcher_04);
        imageView04.setOnClickListener(this);
        imageView04.setChecked(SharedPreferencesControl.getMsgNoticeState(this));
        imageView06 = findViewById(R.id.switcher_06);
        imageView06.setOnClickListener(this);
        imageView06.setChecked(SharedPreferencesControl.getMsgVibrateState(this));
        imageView07 = findViewById(R.id.switcher_07);
        imageView07.setOnClickListener(this);
        imageView07.setChecked(SharedPreferencesControl.getMsgNoticeVoiceState(this));
    }

    /**
     * These fields are shared by all switches, and postSetting sends them all every time, along
     * with the last value set for each.
     */
    private int category;
    private int newNotice;
    private int showContents;
    private int allDayExempts;
    private int shock;
    private int voice;
    private int setup;
    private long groupId;
    /**
     * Sent as the literal text "null"; this screen never sets a time window.
     */
    private String exemptingStartTime = "null";
    private String exemptingEndTime = "null";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.switcher_01://开启消息通知
                category = 0;
                // The encoding is inverted: a checked switch sends 0 and an unchecked one sends 1.
                newNotice = imageView01.isChecked() ? 0 : 1;
                if (imageView01.isChecked()) {
                    findViewById(R.id.notice_show_content).setVisibility(View.VISIBLE);
                    findViewById(R.id.card_notice_01).setVisibility(View.VISIBLE);
                    findViewById(R.id.card_notice_02).setVisibility(View.VISIBLE);
                    groupSettingView.setVisibility(View.VISIBLE);
                } else {
                    groupSettingView.setVisibility(View.GONE);
                    findViewById(R.id.notice_show_content).setVisibility(View.GONE);
                    findViewById(R.id.card_notice_01).setVisibility(View.GONE);
                    findViewById(R.id.card_notice_02).setVisibility(View.GONE);
                }
                // The local state is saved right after the request is sent, without waiting for
                // its reply, so a failed request still changes the stored switch.
                postSetting();
                SharedPreferencesControl.setNewMsgSetting(this, imageView01.isChecked());
                break;
            case R.id.switcher_02://显示消息内容
                category = 1;
                if (imageView02.isChecked()) {
                    showContents = 0;
                } else {
                    showContents = 1;
                }
                postSetting();
                SharedPreferencesControl.setMsgContentState(this, imageView02.isChecked());
                break;
            case R.id.group_msg_set_btn:
                startActivity(new Intent(this, GroupMsgNoticeActivity.class));
                break;
            case R.id.notice_time_set_view:
                // The time-window screen stays closed while all-day do-not-disturb is checked; the
                // user gets a prompt to turn it off first.
                if (imageView04.isChecked()) {
                    ToastUtil.showToast("请先关闭全天免打扰");
                } else {
                    startActivity(new Intent(this, MainMsgReciceTimeSetActivity.class));
                }
                break;
            case R.id.switcher_04://开启全天免打扰
                category = 3;
                if (imageView04.isChecked()) {
                    allDayExempts = 0;
                } else {
                    allDayExempts = 1;
                }
                postSetting();
                SharedPreferencesControl.setMsgNoticeState(this, imageView04.isChecked());
                break;
            case R.id.switcher_06://震动
                category = 5;
                if (imageView06.isChecked()) {
                    shock = 0;
                } else {
                    shock = 1;
                }
                postSetting();
                SharedPreferencesControl.setMsgVibrateState(this, imageView06.isChecked());
                break;
            case R.id.switcher_07://声音
                category = 6;
                if (imageView07.isChecked()) {
                    voice = 0;
                } else {
                    voice = 1;
                }
                postSetting();
                SharedPreferencesControl.setMsgNoticeVoiceState(this, imageView07.isChecked());
                break;
            case R.id.hometitle_fanhui://返回
                finish();
                break;
        }
    }

    /**
     * No category is set here; it sends whichever category the last switch click assigned.
     */
    public void postSetting() {
        SettingConrtract conrtract = new SettingConrtract();
        conrtract.msgSetting(category, newNotice, showContents, allDayExempts, exemptingStartTime, exemptingEndTime, shock,
                voice, setup, groupId, new BaseCallBack<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse model) {
                        super.onSuccess(model);
                        if (model.getStatusCode() == 0) {
                            ToastUtil.showToast("保存成功");
                        }
                    }
                });
    }
}
