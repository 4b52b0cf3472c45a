/*
 * Fetches one house by the houseinfoid extra and fills the detail views in the callback. On a good
 * response it labels and shows the order button according to the house's own category, and the
 * button leads to SellingorderActivity or RentingorderActivity with the same id. A static instance
 * field exposes the live screen to other code.
 */
package com.fast.licheng.cloud.ui.activity.notice.rentinghouse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.RentAhouseBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.HousesPresenter;
import com.fast.licheng.cloud.utils.FindFriendUtil;

/**
 * Detail of a house for rent or sale (extra houseinfoid); the order screen closes it through instance.
 */
public class RentinghouseDetailActivity extends BaseActivity {
    /**
     * Set in onCreate and cleared in onDestroy only while it still points to the screen being
     * destroyed, so it refers to the newest detail screen until that one is destroyed.
     */
    public static RentinghouseDetailActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rentinghouse_detail);
        instance = this;
        // Declared final so the order button's click listener inside the callback can capture it;
        // a missing extra gives 0.
        final long houseinfoid = getIntent().getLongExtra("houseinfoid", 0);
        ((TextView) findViewById(R.id.hometitle_name)).setText("房屋详情");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        new HousesPresenter().getRentAhouseinfo(houseinfoid, new BaseCallBack<BaseResponse<RentAhouseBean.RentAhouse>>() {
            @Override
            public void onSuccess(BaseResponse<RentAhouseBean.RentAhouse> model) {
                super.onSuccess(model);
                // On an error code or empty data nothing is filled in, and the order button is
                // never made visible or given a listener.
                if (model.getStatusCode() != 0 || model.getData() == null) {
                    return;
                }
                final RentAhouseBean.RentAhouse house = model.getData();
                // The sale/rent choice comes from the fetched house's houseCategory, not from the
                // intent. A value of 1 means sale, shown as 售价 in 元 with 立即购买; anything else means
                // rent, shown as 租金 in 元/月 with 立即租房.
                final boolean sell = house.getHouseCategory() == 1;
                ((TextView) findViewById(R.id.housedetail_village)).setText("小区名称：" + house.getVillageName());
                ((TextView) findViewById(R.id.housedetail_info)).setText("房屋信息：" + house.getHouseNumber() + FindFriendUtil.houseItems[house.getHouseCompany()]
                        + house.getUnitNumber() + FindFriendUtil.unit[house.getUnitCompany()] + house.getRoomNumber() + "室 " + house.getHousingArea() + "㎡");
                ((TextView) findViewById(R.id.housedetail_price)).setText((sell ? "售价：" : "租金：") + house.getExpectedPrice() + (sell ? "元" : "元/月"));
                TextView order = findViewById(R.id.housedetail_order);
                order.setText(sell ? "立即购买" : "立即租房");
                order.setVisibility(View.VISIBLE);
                order.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(RentinghouseDetailActivity.this, sell ? SellingorderActivity.class : RentingorderActivity.class);
                        intent.putExtra("houseinfoid", houseinfoid);
                        startActivity(intent);
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checking identity stops an older screen's destroy, arriving after a newer screen was
        // created, from clearing the newer reference.
        if (instance == this) {
            instance = null;
        }
    }
}
