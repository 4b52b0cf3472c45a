/*
 * Browses houses for rent or sale with two tabs. The category starts from the houseCategory extra,
 * and each tab click changes it and calls getHouses again. The callback replaces houses and
 * rebuilds the ListView from it, and a row tap sends that house's id as houseinfoid to
 * RentinghouseDetailActivity.
 */
package com.fast.licheng.cloud.ui.activity.notice.rentinghouse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.RentAhouseBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.HousesPresenter;
import com.fast.licheng.cloud.utils.FindFriendUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 房屋租赁: the houses for rent (houseCategory 0) or for sale (1); a row opens its detail.
 */
public class MainRentinghouseActivity extends BaseActivity implements View.OnClickListener {
    /**
     * A value of 0 selects rent and 1 selects sale; it drives both the query and the price unit
     * shown in each row.
     */
    private int houseCategory;
    private ListView listView;
    private TextView emptyTv;
    /**
     * Rows are built from this list in order, so a tapped position is also the index of its house
     * in this list.
     */
    private final List<RentAhouseBean.RentAhouse> houses = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_rentinghouse);
        // Without the extra, the screen opens on the rent tab.
        houseCategory = getIntent().getIntExtra("houseCategory", 0);
        ((TextView) findViewById(R.id.hometitle_name)).setText("房屋租赁");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);
        findViewById(R.id.rentinghouse_tab_rent).setOnClickListener(this);
        findViewById(R.id.rentinghouse_tab_sell).setOnClickListener(this);
        emptyTv = findViewById(R.id.rentinghouse_empty);
        listView = findViewById(R.id.rentinghouse_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainRentinghouseActivity.this, RentinghouseDetailActivity.class);
                intent.putExtra("houseinfoid", houses.get(position).getId());
                startActivity(intent);
            }
        });
        // The list is loaded here and on tab clicks only, not in onResume, so returning from a
        // detail page keeps the list as it was.
        getHouses();
    }

    private void getHouses() {
        new HousesPresenter().getRentAhouselist(0, houseCategory, 0, -1, 0, 0, 0, -1, 0, 0, 0, 0, 0, 0, 0, 0, 0, -1, -1, -1, -1, -1, -1, -1, "null", 1, 20,
                new BaseCallBack<BaseResponse<RentAhouseBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<RentAhouseBean> model) {
                        super.onSuccess(model);
                        houses.clear();
                        // statusCode, data and its list must all pass before anything is added;
                        // otherwise the list ends empty and rentinghouse_empty is shown.
                        if (model.getStatusCode() == 0 && model.getData() != null && model.getData().getList() != null) {
                            houses.addAll(model.getData().getList());
                        }
                        List<String> rows = new ArrayList<>();
                        for (RentAhouseBean.RentAhouse h : houses) {
                            // The unit label comes from FindFriendUtil.houseItems at the
                            // houseCompany index, the same position the publish form's spinner
                            // sends. Rent rows end with 元/月 after the price, and sale rows end
                            // with 元.
                            rows.add(h.getVillageName() + " " + h.getHouseNumber() + FindFriendUtil.houseItems[h.getHouseCompany()] + h.getRoomNumber() + "室 "
                                    + h.getExpectedPrice() + (houseCategory == 0 ? "元/月" : "元"));
                        }
                        // A new adapter is set on every load, so the list view drops the rows of
                        // the previous tab.
                        listView.setAdapter(new ArrayAdapter<>(MainRentinghouseActivity.this, android.R.layout.simple_list_item_1, rows));
                        emptyTv.setVisibility(houses.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.rentinghouse_tab_rent:
                houseCategory = 0;
                getHouses();
                break;
            case R.id.rentinghouse_tab_sell:
                houseCategory = 1;
                getHouses();
                break;
        }
    }
}
