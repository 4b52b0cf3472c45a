/*
 * Shows the user's own hotel and how many licence photos it has, and offers a button that opens
 * the photo upload for that hotel. The lookup runs in onResume, so coming back from the upload
 * screen refetches and updates the count. The button only appears once a hotel has been found.
 */
package com.fast.licheng.cloud.ui.activity.homestep.homehotel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.HotelHomeBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.contract.HotelHomeContract;

/**
 * The user's own hotel and its licence photos.
 */
public class HomeHotelManageActivity extends BaseActivity {
    private TextView infoTv;
    private TextView btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_manage);
        ((TextView) findViewById(R.id.hometitle_name)).setText("酒店管理");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        infoTv = findViewById(R.id.manage_info);
        btn = findViewById(R.id.manage_btn);
        // Hidden until the lookup returns a hotel, because the upload needs that hotel's id.
        btn.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just on create, so the licence count reflects uploads made on
        // the screen this one opens.
        new HotelHomeContract().findHotelinfo(SharedPreferencesControl.getInstance().getUserId2(), new BaseCallBack<BaseResponse<HotelHomeBean>>() {
            @Override
            public void onSuccess(BaseResponse<HotelHomeBean> model) {
                super.onSuccess(model);
                final HotelHomeBean bean = model.getData();
                // A non-zero status or missing data shows the no-hotel text and returns before the
                // button is set up.
                if (model.getStatusCode() != 0 || bean == null) {
                    infoTv.setText("还没有酒店");
                    return;
                }
                // The licence field is read as comma-separated entries and counted. For example,
                // "a.jpg,b.jpg" splits into 2 and shows "证照：2张". An empty or null field shows
                // "未上传".
                infoTv.setText(bean.getHotelName() + "\n证照：" + (TextUtils.isEmpty(bean.getLicence()) ? "未上传" : bean.getLicence().split(",").length + "张"));
                btn.setText("上传证照");
                btn.setVisibility(View.VISIBLE);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(HomeHotelManageActivity.this, UploadCardPictureActivity.class);
                        // The hotel's id travels to UploadCardPictureActivity in the "hotelid"
                        // extra.
                        intent.putExtra("hotelid", bean.getId());
                        startActivity(intent);
                    }
                });
            }
        });
    }
}
