/*
 * Fills a shop-name header and a goods grid, both for the user id from getUserId2. The shop-info
 * and goods-list requests start together and can finish in either order. Each updates only its own
 * view, so one failing does not block the other.
 */
package com.fast.licheng.cloud.ui.activity.newmian.useredstore;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.StoreRoomInfo;
import com.fast.licheng.cloud.http.bean.USGoodsListBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.contract.StoreRoomContract;

/**
 * 二货商城: my used store and the grid of its goods; a goods opens its detail.
 */
public class UseredStoreActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usered_store);
        ((TextView) findViewById(R.id.hometitle_name)).setText("二货商城");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final TextView name = findViewById(R.id.usstore_name);
        RecyclerView grid = findViewById(R.id.usstore_grid);
        // The grid has two columns.
        grid.setLayoutManager(new GridLayoutManager(this, 2));
        final MainS_UseredGridAcdapter adapter = new MainS_UseredGridAcdapter(this);
        grid.setAdapter(adapter);
        long userId = SharedPreferencesControl.getInstance().getUserId2();
        StoreRoomContract contract = new StoreRoomContract();
        contract.getstoreInfo(userId, new BaseCallBack<BaseResponse<StoreRoomInfo>>() {
            @Override
            public void onSuccess(BaseResponse<StoreRoomInfo> model) {
                super.onSuccess(model);
                // A non-zero status or missing data shows the no-shop text instead of a name.
                name.setText(model.getStatusCode() == 0 && model.getData() != null ? model.getData().getShopName() : "您还没有开店");
            }
        });
        contract.getusRecommendlist(userId, 1, 20, new BaseCallBack<BaseResponse<USGoodsListBean>>() {
            @Override
            public void onSuccess(BaseResponse<USGoodsListBean> model) {
                super.onSuccess(model);
                // The grid is left unchanged, empty on first load, unless a status 0 reply carries
                // a list.
                if (model.getStatusCode() == 0 && model.getData() != null && model.getData().getList() != null) {
                    adapter.initData(model.getData().getList());
                }
            }
        });
    }
}
