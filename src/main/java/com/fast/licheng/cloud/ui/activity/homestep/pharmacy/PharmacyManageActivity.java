/*
 * Manages the signed-in user's pharmacy and lists the pharmacies near the phone. onCreate starts
 * one location request, and its first fix stops the service and sends the position to the pharmacy
 * search, whose result fills the adapter. onResume fetches the user's own pharmacy each time the
 * screen shows and writes its name and licence photo count. The button that opens the photo upload
 * screen is shown only when a pharmacy exists.
 */
package com.fast.licheng.cloud.ui.activity.homestep.pharmacy;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.PharmacyBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.activity.homestep.homehotel.PharmcyListAdapter;
import com.fast.licheng.cloud.ui.activity.homestep.homehotel.UploadCardPictureActivity;
import com.fast.licheng.cloud.ui.presenter.contract.PharmacyContract;
import com.fast.licheng.cloud.utils.LocationService;

import java.util.List;

/**
 * The user's own pharmacy and its licence photos, and the pharmacies near the phone's position.
 */
public class PharmacyManageActivity extends BaseActivity {
    private TextView infoTv;
    private TextView btn;
    private PharmcyListAdapter adapter;
    /**
     * Owned by this screen: it is started in onCreate and stopped in onDestroy.
     */
    private LocationService locationService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_manage);
        ((TextView) findViewById(R.id.hometitle_name)).setText("药店");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        infoTv = findViewById(R.id.manage_info);
        btn = findViewById(R.id.manage_btn);
        btn.setVisibility(View.GONE);
        RecyclerView list = findViewById(R.id.manage_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PharmcyListAdapter(this);
        list.setAdapter(adapter);
        locationService = new LocationService(this);
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        locationService.registerListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Stopping on the first fix keeps the search to a single request each time the
                // screen opens.
                locationService.stop();
                new PharmacyContract().findPharmacyList(0, "null", -1, -1, -1, location.getLatitude(),
                        location.getLongitude(), 1, new BaseCallBack<BaseResponse<List<PharmacyBean>>>() {
                            @Override
                            public void onSuccess(BaseResponse<List<PharmacyBean>> model) {
                                super.onSuccess(model);
                                // Only status 0 updates the list; any other status leaves the rows
                                // as they were, which is empty on the first load.
                                if (model.getStatusCode() == 0) {
                                    adapter.initlistData(model.getData());
                                }
                            }
                        });
            }
        });
        locationService.start();
    }

    @Override
    protected void onDestroy() {
        // Stopped here as well, because the screen can close before any fix has arrived to stop
        // it.
        locationService.stop();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only once, so a licence count changed on the upload screen
        // shows on return.
        new PharmacyContract().findPharmacyinfo(SharedPreferencesControl.getInstance().getUserId2(), new BaseCallBack<BaseResponse<PharmacyBean>>() {
            @Override
            public void onSuccess(BaseResponse<PharmacyBean> model) {
                super.onSuccess(model);
                final PharmacyBean bean = model.getData();
                // A failed status and a missing body both count as having no pharmacy. The button
                // then keeps the visibility it already had, which is hidden from onCreate on the
                // first show.
                if (model.getStatusCode() != 0 || bean == null) {
                    infoTv.setText("还没有药店");
                    return;
                }
                // The licence field is a comma-separated list of photos, counted by splitting it:
                // "a.jpg,b.jpg" gives "2张", and null or "" gives "未上传".
                infoTv.setText(bean.getPharmacyName() + "\n证照：" + (TextUtils.isEmpty(bean.getLicence()) ? "未上传" : bean.getLicence().split(",").length + "张"));
                btn.setText("上传证照");
                btn.setVisibility(View.VISIBLE);
                // Each resume sets a new listener in place of the old one, and the listener holds
                // the pharmacy from this response.
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(PharmacyManageActivity.this, UploadCardPictureActivity.class);
                        // The upload screen receives 1 under "pharmacyimg" and the pharmacy's id
                        // under "hotelid".
                        intent.putExtra("pharmacyimg", 1);
                        intent.putExtra("hotelid", bean.getId());
                        startActivity(intent);
                    }
                });
            }
        });
    }
}
