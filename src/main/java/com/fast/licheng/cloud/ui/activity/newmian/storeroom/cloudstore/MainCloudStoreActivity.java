/*
 * Shows the signed-in user's shop name and its goods list, and adds new goods to that shop.
 * onCreate reads the stored shop id once, asks StoreRoomContract for the shop info to fill the
 * name, and calls loadGoods to fill the rows behind a plain ArrayAdapter. The add button checks
 * the title and price, sends addshopGoods, and on success clears the inputs and calls loadGoods
 * again so the new goods show up. onClick serves both the back and add buttons and tells them
 * apart only by the back button's id.
 */
package com.fast.licheng.cloud.ui.activity.newmian.storeroom.cloudstore;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.base.UseredBackBean;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.StoreGoodsListBean;
import com.fast.licheng.cloud.http.bean.StoreRoomInfo;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.contract.StoreRoomContract;
import com.fast.licheng.cloud.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 家店: the user's attested shop, its goods, and a new goods put on sale (title and price).
 */
public class MainCloudStoreActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Backing list of the adapter. It changes only in loadGoods's callback, which then calls
     * notifyDataSetChanged.
     */
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    /**
     * Read once in onCreate; both listing and adding send this id.
     */
    private long shopId;
    private EditText titleEt;
    private EditText priceEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_cloud_store);
        ((TextView) findViewById(R.id.hometitle_name)).setText("家店");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);
        titleEt = findViewById(R.id.goods_title_et);
        priceEt = findViewById(R.id.goods_price_et);
        findViewById(R.id.goods_add_btn).setOnClickListener(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        ((ListView) findViewById(R.id.goods_list)).setAdapter(adapter);
        shopId = SharedPreferencesControl.getStoreId(this);
        new StoreRoomContract().getstoreInfo(SharedPreferencesControl.getInstance().getUserId2(), new BaseCallBack<BaseResponse<StoreRoomInfo>>() {
            @Override
            public void onSuccess(BaseResponse<StoreRoomInfo> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    ((TextView) findViewById(R.id.store_name_tv)).setText(model.getData().getShopName());
                }
            }
        });
        loadGoods();
    }

    private void loadGoods() {
        new StoreRoomContract().findGoodslist(0, shopId, 0, 0, 0, 1, 50, new BaseCallBack<BaseResponse<StoreGoodsListBean>>() {
            @Override
            public void onSuccess(BaseResponse<StoreGoodsListBean> model) {
                super.onSuccess(model);
                // Rows are cleared before the status check, so a failed reply leaves an empty list
                // rather than older goods.
                rows.clear();
                if (model.getStatusCode() == 0 && model.getData().getList() != null) {
                    for (StoreGoodsListBean.StoreGoods g : model.getData().getList()) {
                        // Each row is the title, two spaces, the price, then 元.
                        rows.add(g.getGoodsTitle() + "  " + g.getPrice() + "元");
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.hometitle_fanhui) {
            finish();
            return;
        }
        // Back returned above; onClick is attached to only one other view, the add button, so any
        // click reaching here comes from it.
        String title = titleEt.getText().toString().trim();
        String price = priceEt.getText().toString().trim();
        // Both fields must pass. For example, "12", "12.5" and "12.50" are accepted as prices,
        // while "12.", ".5", "12.345" and "-3" bring up the prompt.
        if (title.length() == 0 || !price.matches("\\d+(\\.\\d{1,2})?")) {
            ToastUtil.showToast2("请填写商品名称和价格");
            return;
        }
        JSONObject goods = new JSONObject();
        try {
            goods.put("shopId", shopId);
            goods.put("userId", SharedPreferencesControl.getInstance().getUserId2());
            goods.put("goodsTitle", title);
            // The regex above guarantees this parse succeeds.
            goods.put("price", Double.parseDouble(price));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new StoreRoomContract().addshopGoods(goods, new BaseCallBack<BaseResponse<UseredBackBean>>() {
            @Override
            public void onSuccess(BaseResponse<UseredBackBean> model) {
                super.onSuccess(model);
                // On success the inputs clear and the list reloads. On failure the typed values
                // stay so they can be corrected.
                if (model.getStatusCode() == 0) {
                    titleEt.setText("");
                    priceEt.setText("");
                    loadGoods();
                } else {
                    ToastUtil.showToast2(model.getStatusMsg());
                }
            }
        });
    }
}
