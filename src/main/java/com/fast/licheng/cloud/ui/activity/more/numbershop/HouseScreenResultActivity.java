/*
 * Serves as the common base of the number-shop screens. onCreate builds the title bar from
 * getTitleText(), sets up a two-column grid with HouseNumShopItemAdapter, and then calls load(),
 * which subclasses override. The base load() reads the filter extras and queries
 * MorePresenter.findGoodNumberList. Every query's response goes through the shared back callback,
 * which loads the data into the adapter and toggles the empty view.
 */
package com.fast.licheng.cloud.ui.activity.more.numbershop;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.GoodNumberBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.adapter.HouseNumShopItemAdapter;
import com.fast.licheng.cloud.ui.presenter.MorePresenter;

/**
 * 筛选结果: the house numbers for sale that match the extras proId, theme, label, numberDigit and
 * orderType (-1 / "null": any); a tap buys one.
 */
public class HouseScreenResultActivity extends BaseActivity {
    /**
     * Protected so that the subclasses' searches fill the same grid through back.
     */
    protected HouseNumShopItemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_screen_result);
        ((TextView) findViewById(R.id.hometitle_name)).setText(getTitleText());
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView list = findViewById(R.id.housenum_list);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new HouseNumShopItemAdapter(this);
        list.setAdapter(adapter);
        // Called last, after the adapter exists, because the response callback writes into it.
        load();
    }

    protected String getTitleText() {
        return "筛选结果";
    }

    protected void load() {
        // getExtras returns null when the Intent carries no extras, so this screen must be started
        // with a Bundle, as HouseNumberScreenActivity does.
        Bundle b = getIntent().getExtras();
        // Missing keys fall back to the "any" values: -1, the string "null" for label, and
        // orderType 0.
        new MorePresenter().findGoodNumberList(b.getInt("proId", -1), b.getInt("theme", -1), b.getString("label", "null"),
                b.getInt("numberDigit", -1), b.getInt("orderType", 0), 1, 20, back);
    }

    /**
     * Created when the field is initialised, before onCreate runs. It only touches adapter once a
     * response arrives, and by then onCreate has set it.
     */
    protected final BaseCallBack<BaseResponse<GoodNumberBean>> back = new BaseCallBack<BaseResponse<GoodNumberBean>>() {
        @Override
        public void onSuccess(BaseResponse<GoodNumberBean> model) {
            super.onSuccess(model);
            if (model.getStatusCode() == 0) {
                // The data is loaded with the flag true on each successful response; a non-zero
                // status leaves the current rows and the empty view as they were.
                adapter.loadDate(model.getData(), true);
                findViewById(R.id.housenum_empty).setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        }
    };
}
