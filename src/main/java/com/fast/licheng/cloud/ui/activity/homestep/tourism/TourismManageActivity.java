/*
 * Shows the user's tourism store and decides what the single button does. onResume asks the server
 * for the store of the getUserId user each time the screen shows. With no store, the button opens
 * the store list. Otherwise the text shows the name, address and booking state, and the button
 * opens booking management for that store.
 */
package com.fast.licheng.cloud.ui.activity.homestep.tourism;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.TourismBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.TourismPresenter;

/**
 * The user's own tourism store: its booking state and the way to booking management; with no store,
 * the way to find one and claim it.
 */
public class TourismManageActivity extends BaseActivity {
    private TextView infoTv;
    private TextView btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_manage);
        ((TextView) findViewById(R.id.hometitle_name)).setText("商家管理");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        infoTv = findViewById(R.id.manage_info);
        // The button's text and listener are set only once the lookup answers; until then a tap
        // does nothing.
        btn = findViewById(R.id.manage_btn);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the lookup runs in onResume, a store claimed or added on the list screens shows
        // as soon as the user comes back.
        new TourismPresenter().findScenicSpot(SharedPreferencesControl.getInstance().getUserId(), new BaseCallBack<BaseResponse<TourismBean>>() {
            @Override
            public void onSuccess(BaseResponse<TourismBean> model) {
                super.onSuccess(model);
                final TourismBean bean = model.getData();
                // A failed status and a missing body are treated the same way, as no store.
                if (model.getStatusCode() != 0 || bean == null) {
                    infoTv.setText("还没有入驻的商家");
                    btn.setText("查找商家入驻");
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(TourismManageActivity.this, TStoreListActivity.class));
                        }
                    });
                    return;
                }
                // Relation 0 reads 订房未开启; any other value reads 订房已开启.
                infoTv.setText(bean.getName() + "\n" + bean.getAddress() + "\n" + (bean.getRelation() == 0 ? "订房未开启" : "订房已开启"));
                btn.setText("订房管理");
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(TourismManageActivity.this, THotelManegeActivity.class);
                        intent.putExtra("type", 1);
                        // The id is sent as a string, so 15 becomes "15"; the relation is sent as
                        // an int under "state", and type is always 1.
                        intent.putExtra("infoId", String.valueOf(bean.getId()));
                        intent.putExtra("state", bean.getRelation());
                        startActivity(intent);
                    }
                });
            }
        });
    }
}
