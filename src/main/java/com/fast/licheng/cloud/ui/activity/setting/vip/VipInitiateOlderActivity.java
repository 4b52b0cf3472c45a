/*
 * Founding-elder membership screen. It fetches VIP status in onCreate, and when the response has
 * code 0, refreshView shows the "already a member" text and a badge image for the user's level.
 * The button opens ChooceMoneyActivity with request 1100 only when the status has loaded and the
 * level is 0. When that screen returns RESULT_OK, the status is fetched again, which updates the
 * view.
 */
package com.fast.licheng.cloud.ui.activity.setting.vip;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.VipBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.WalletPresenter;
import com.fast.licheng.cloud.utils.DisplayUtils;
import com.fast.licheng.cloud.widget.CommonShapeDrawable;

/**
 *
 * 功能描述:创始元老级会员
 **/
public class VipInitiateOlderActivity extends BaseActivity implements View.OnClickListener {
    private TextView hometitle_fanhui;
    private TextView hometitle_name;
    private TextView btn_initiatevip;
    private ImageView vip_img;

    /**
     * Stays null until a status response with code 0 arrives; the button handler checks this.
     */
    private VipBean mVipInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_initiatevip);
        hometitle_fanhui = findViewById(R.id.hometitle_fanhui);
        hometitle_fanhui.setOnClickListener(this);
        hometitle_name = findViewById(R.id.hometitle_name);
        hometitle_name.setText("创始元老级会员");
        vip_img = findViewById(R.id.vip_img);
        btn_initiatevip = findViewById(R.id.btn_initiatevip);
        btn_initiatevip.setOnClickListener(this);


        // Rounded 5 dp background, matching the button style of the other tier screens.
        Drawable drawable = new CommonShapeDrawable.Builder()
                .setRadius(DisplayUtils.dp2px(this, 5))
                .setBackgroundColor(Color.parseColor("#f7a880"))
                .create();
        btn_initiatevip.setBackground(drawable);

        findvipuser();
    }

    /**
     * Creates a new presenter for each call; responses with a non-zero code leave mVipInfo and the
     * view as they were.
     */
    public void findvipuser() {
        WalletPresenter vipPresenter = new WalletPresenter();
        vipPresenter.getUserVipState(SharedPreferencesControl.getInstance().getUserId(), new BaseCallBack<BaseResponse<VipBean>>() {
            @Override
            public void onSuccess(BaseResponse<VipBean> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    mVipInfo = model.getData();
                    refreshView();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Level 0 means not yet a founding elder, so only then does the amount screen open,
            // with request 1100.
            case R.id.btn_initiatevip:
                // 会员状态尚未加载时不处理
                if (mVipInfo != null && mVipInfo.getInitiatorMembershipLevel() == 0)
                    startActivityForResult(new Intent(this, ChooceMoneyActivity.class), 1100);
                break;
            case R.id.hometitle_fanhui:
                finish();
                break;
        }
    }

    public void refreshView() {
        // A level of 0 or below leaves the button text and image as the layout defines them.
        if (mVipInfo.getInitiatorMembershipLevel() > 0) {
            btn_initiatevip.setText("已成为创始元老级会员");
            vip_img.setVisibility(View.VISIBLE);
            int img_res = -1;
            // Levels 1 to 5 each map to one badge image; for example, level 3 shows ylj_image_735.
            switch (mVipInfo.getInitiatorMembershipLevel()) {
                case 1:
                    img_res = R.mipmap.ylj_image_733;
                    break;
                case 2:
                    img_res = R.mipmap.ylj_image_734;
                    break;
                case 3:
                    img_res = R.mipmap.ylj_image_735;
                    break;
                case 4:
                    img_res = R.mipmap.ylj_image_736;
                    break;
                case 5:
                    img_res = R.mipmap.ylj_image_737;
                    break;
            }
            // Any other positive level hides the image, since no badge exists for it.
            if (img_res != -1)
                vip_img.setImageResource(img_res);
            else vip_img.setVisibility(View.GONE);
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ChooceMoneyActivity returns RESULT_OK only after its own request 101 reports success, so
        // a cancelled or failed top-up triggers no reload.
        if (requestCode == 1100 && resultCode == RESULT_OK) {
            findvipuser();
        }

    }
}
