/*
 * Loads the detail screen through four requests run strictly one after another on one
 * StoreRoomContract: goods detail, its description, the seller's store info, then the seller's
 * goods list. Each request starts only from the previous callback. detail and describe are kept in
 * fields so store() can read them, and the last callback passes all four to
 * DetailContentAdapter.getDiscribInfo in one call. A failed or empty detail stops the chain and
 * the list stays empty. A missing description or store becomes an empty object, and a missing
 * goods list becomes null.
 */
package com.fast.licheng.cloud.ui.activity.newmian.useredstore;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.GoodsDescribe;
import com.fast.licheng.cloud.http.bean.GoodsDetailInfo;
import com.fast.licheng.cloud.http.bean.StoreRoomInfo;
import com.fast.licheng.cloud.http.bean.USGoodsListBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.contract.StoreRoomContract;

/**
 * 商品详情 of the goods "infoid": the goods, its store, its description and the store's other goods.
 */
public class Us_GoodsDetailActivity extends BaseActivity {
    /**
     * One instance shared by all four chained requests.
     */
    private final StoreRoomContract contract = new StoreRoomContract();
    private DetailContentAdapter adapter;
    private GoodsDetailInfo detail;
    private GoodsDescribe describe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_us_goods_detail);
        ((TextView) findViewById(R.id.hometitle_name)).setText("商品详情");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new DetailContentAdapter(this);
        ((ListView) findViewById(R.id.usdetail_list)).setAdapter(adapter);
        // The same id drives both the detail and description requests; a missing extra gives 0.
        final long id = getIntent().getLongExtra("infoid", 0);
        contract.findGoodsdetail(id, new BaseCallBack<BaseResponse<GoodsDetailInfo>>() {
            @Override
            public void onSuccess(BaseResponse<GoodsDetailInfo> model) {
                super.onSuccess(model);
                // Stopping here is required because store() needs the seller id from detail.
                if (model.getStatusCode() != 0 || model.getData() == null) {
                    return;
                }
                detail = model.getData();
                contract.findGoodsDescribe(id, new BaseCallBack<BaseResponse<GoodsDescribe>>() {
                    @Override
                    public void onSuccess(BaseResponse<GoodsDescribe> model) {
                        super.onSuccess(model);
                        // describe is assigned before store() runs, so the adapter never gets a
                        // null description.
                        describe = model.getData() == null ? new GoodsDescribe() : model.getData();
                        store();
                    }
                });
            }
        });
    }

    /** The store of the goods and its goods, then every row is shown. */
    private void store() {
        // The seller is looked up by the goods' user id, not by the viewer's id.
        contract.getstoreInfo(detail.getUserId(), new BaseCallBack<BaseResponse<StoreRoomInfo>>() {
            @Override
            public void onSuccess(BaseResponse<StoreRoomInfo> model) {
                super.onSuccess(model);
                final StoreRoomInfo store = model.getData() == null ? new StoreRoomInfo() : model.getData();
                // Uses the same seller id, so the list shows that seller's goods.
                contract.getusRecommendlist(detail.getUserId(), 1, 20, new BaseCallBack<BaseResponse<USGoodsListBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<USGoodsListBean> model) {
                        super.onSuccess(model);
                        adapter.getDiscribInfo(detail, describe, store, model.getData() == null ? null : model.getData().getList());
                    }
                });
            }
        });
    }
}
