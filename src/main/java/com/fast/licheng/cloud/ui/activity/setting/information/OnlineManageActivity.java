/*
 * An admin screen for three on/off switches kept on the server, plus a row that opens
 * UpdateVersionActivity. Each switch is a TextView whose selected state shows whether the flag is
 * on; initial states come from the cached main-home bean in SharedPreferencesControl. A tap sends
 * the opposite status through changeadminiSetUp with type code 0, 2 or 4. Only a response with
 * status code 0 flips the view and writes the new value into the cached bean, so the display
 * changes only after the server accepts the change.
 */
package com.fast.licheng.cloud.ui.activity.setting.information;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.contract.MainHomeContract;
import com.fast.licheng.cloud.utils.DeviceUtils;

//版本上下线管理1
public class OnlineManageActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTvBack;
    private TextView mTvtitle;
    private RelativeLayout manage_rela1;
    private RelativeLayout manage_rela2;
    private RelativeLayout manage_rela3;
    /**
     * Selected means type 0 is on; mirrors the bean's flag field.
     */
    private TextView manage_pingbi1;
    /**
     * Selected means type 2 is on; success writes flagByAndroid.
     */
    private TextView manage_pingbi2;
    /**
     * Selected means type 4 is on; success writes flagByAndroidJisu.
     */
    private TextView manage_pingbi4;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onlinemanage);
        mTvBack = (TextView) findViewById(R.id.hometitle_fanhui);
        mTvBack.setOnClickListener(this);
        mTvtitle = (TextView) findViewById(R.id.hometitle_name);
        mTvtitle.setText("版本上线管理");
        manage_rela1 = (RelativeLayout) findViewById(R.id.manage_rela1);
        manage_rela1.setOnClickListener(this);
        manage_rela2 = (RelativeLayout) findViewById(R.id.manage_rela2);
        manage_rela2.setOnClickListener(this);
        manage_rela3 = (RelativeLayout) findViewById(R.id.manage_rela3);
        manage_rela3.setOnClickListener(this);
        manage_pingbi1 = (TextView) findViewById(R.id.manage_pingbi1);
        manage_pingbi2 = (TextView) findViewById(R.id.manage_pingbi2);
        manage_pingbi4 = (TextView) findViewById(R.id.manage_pingbi4);
        // manage_rela4 is kept only as a click source and toggles manage_pingbi4.
        findViewById(R.id.manage_rela4).setOnClickListener(this);

        // Selected when the cached flag equals 1; any other value shows the switch as off.
        if (SharedPreferencesControl.getInstance().getmainhomeBean().getFlag() == 1) {
            manage_pingbi1.setSelected(true);
        } else {
            manage_pingbi1.setSelected(false);
        }
        // State comes from DeviceUtils.getChannelType on the cached bean, where 1 means on.
        if (DeviceUtils.getChannelType(SharedPreferencesControl.getInstance().getmainhomeBean(),this) == 1) {
            manage_pingbi2.setSelected(true);
        } else {
            manage_pingbi2.setSelected(false);
        }
        // Uses the same getChannelType result as manage_pingbi2, so the two switches start in the
        // same state.
        if (DeviceUtils.getChannelType(SharedPreferencesControl.getInstance().getmainhomeBean(),this) == 1) {
            manage_pingbi4.setSelected(true);
        } else {
            manage_pingbi4.setSelected(false);
        }

    }

    /**
     * type picks the switch (0, 2 or 4) and status is 1 for on or 0 for off; both are captured by
     * the anonymous callback.
     */
    private void changeadminiSetUp(int type, int status) {
        MainHomeContract mainHomeContract = new MainHomeContract();
        mainHomeContract.changeadminiSetUp(type, status, new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                // Any non-zero status code leaves the view and the cache unchanged and shows no
                // message.
                if (model.getStatusCode() == 0) {
                    if (type == 0) {
                        if (status == 1) {
                            manage_pingbi1.setSelected(true);

                        } else {
                            manage_pingbi1.setSelected(false);
                        }
                        // The bean returned by getmainhomeBean is updated, so later readers of
                        // that bean see the new flag.
                        SharedPreferencesControl.getInstance().getmainhomeBean().setFlag(status);
                    }
                    // Types are checked one by one; a type other than 0, 2 or 4 changes no view
                    // here.
                    if (type == 2) {
                        if (status == 1) {
                            manage_pingbi2.setSelected(true);

                        } else {
                            manage_pingbi2.setSelected(false);
                        }
                        SharedPreferencesControl.getInstance().getmainhomeBean().setFlagByAndroid(status);
                    }
                    if (type == 4) {
                        if (status == 1) {
                            manage_pingbi4.setSelected(true);

                        } else {
                            manage_pingbi4.setSelected(false);
                        }
                        SharedPreferencesControl.getInstance().getmainhomeBean().setFlagByAndroidJisu(status);
                    }

                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.manage_rela1:
                // Sends the opposite of the current state. Because the view flips only on success,
                // a second tap before the reply sends the same status again; for example two taps
                // while off both send (0, 1).
                if (!manage_pingbi1.isSelected()) {
                    changeadminiSetUp(0, 1);
                } else {
                    changeadminiSetUp(0, 0);
                }
                break;
            case R.id.manage_rela2:
                if (!manage_pingbi2.isSelected()) {
                    changeadminiSetUp(2, 1);
                } else {
                    changeadminiSetUp(2, 0);
                }

                break;
            case R.id.manage_rela3:
                // Navigation only; no request is sent for this row.
                startActivity(new Intent(OnlineManageActivity.this, UpdateVersionActivity.class));
                break;
            case R.id.manage_rela4:
                if (!manage_pingbi4.isSelected()) {
                    changeadminiSetUp(4, 1);
                } else {
                    changeadminiSetUp(4, 0);
                }
                break;
        }
    }
}
