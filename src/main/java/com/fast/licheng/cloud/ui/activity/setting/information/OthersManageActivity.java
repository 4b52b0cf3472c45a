/*
 * An admin screen with one server-side switch, the video shoot type, and two rows that open
 * LunchSettingActivity and Fs_statusSetActivity. The switch's selected state starts from the
 * cached main-home bean. A tap sends the opposite status with type code 1 through
 * MainHomeContract, and only a status code 0 reply flips the view and updates the cached bean.
 */
package com.fast.licheng.cloud.ui.activity.setting.information;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.contract.MainHomeContract;

//其他管理
public class OthersManageActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTvBack;
    private TextView mTvtitle;
    /**
     * Selected means the video shoot type is 1; it is also the click target for toggling.
     */
    private TextView others_pingbi;
    /**
     * Used only as a click target that opens Fs_statusSetActivity.
     */
    private TextView fsstatus_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_othersmanage);
        mTvBack = (TextView) findViewById(R.id.hometitle_fanhui);
        mTvBack.setOnClickListener(this);
        mTvtitle = (TextView) findViewById(R.id.hometitle_name);
        mTvtitle.setText("其他管理");

        others_pingbi = (TextView) findViewById(R.id.others_pingbi);
        others_pingbi.setOnClickListener(this);
        // welcome_im_tv is not stored, because it is needed only to register the click listener.
        findViewById(R.id.welcome_im_tv).setOnClickListener(this);

        fsstatus_text = (TextView) findViewById(R.id.fsstatus_text);
        fsstatus_text.setOnClickListener(this);

        // Any cached value other than 1 shows the switch as off.
        if (SharedPreferencesControl.getInstance().getmainhomeBean().getVideoshootType() == 1) {
            others_pingbi.setSelected(true);
        } else {
            others_pingbi.setSelected(false);
        }

    }

    /**
     * Always sends type 1, which OnlineManageActivity does not send; status is 1 for on and 0 for
     * off.
     */
    private void changeadminiSetUp(int status) {
        MainHomeContract mainHomeContract = new MainHomeContract();
        mainHomeContract.changeadminiSetUp(1, status, new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                // A non-zero status code leaves both the view and the cache unchanged, with no
                // message.
                if (model.getStatusCode() == 0) {
                    if (status == 1) {
                        others_pingbi.setSelected(true);

                    } else {
                        others_pingbi.setSelected(false);
                    }
                    // Keeps the cached bean in step, so this screen shows the new value when it is
                    // opened again.
                    SharedPreferencesControl.getInstance().getmainhomeBean().setVideoshootType(status);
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
            case R.id.others_pingbi:
                // Requests the opposite of the current state; the view itself changes only after a
                // successful reply.
                if (!others_pingbi.isSelected()) {
                    changeadminiSetUp(1);
                } else {
                    changeadminiSetUp(0);
                }
                break;
            case R.id.welcome_im_tv:
                //设置首页启动图片
                startActivity(new Intent(OthersManageActivity.this,LunchSettingActivity.class));
                break;
            // This is the last case, so although it has no break, control simply leaves the
            // switch.
            case R.id.fsstatus_text:
                startActivity(new Intent(OthersManageActivity.this, Fs_statusSetActivity.class));
        }
    }
}
