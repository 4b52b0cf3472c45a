/*
 * Shows the user's partner buys in two tabs, each with its own RecyclerView and adapter. Two
 * requests sent at creation, with sort 1 and sort 2, fill them. The field sort records the
 * selected tab, and showSelectedTab shows that tab's list or the empty view; it runs after each
 * stored response and after each tab tap. Only the first page of 20 is ever fetched. The result is
 * set to 10 at once, which the opening screen reads as a signal to reload its own list.
 */
package com.fast.licheng.cloud.ui.activity.partnergoods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.bean.BaseListBean;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.PartnerBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.PartnerBuyPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the title and tab views and as the item click listener for both
 * adapters.
 */
public class MyPartnerActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    View line01;
    View line02;
    TextView type01;
    TextView type02;
    RecyclerView myListView;
    RecyclerView otherListView;
    List<PartnerBean> myBeans;
    List<PartnerBean> otherBeans;
    private MainPartnerGoodsAdapter myAdapter;
    private MainPartnerGoodsAdapter otherAdapter;
    View emptyView;
    /**
     * Selected tab: 1 for the first, 2 for the second; the screen starts on the first.
     */
    int sort = 1;
    int page = 1;
    int count = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_partner);
        // Set before any user action, so leaving this screen by any path returns result 10.
        setResult(10);
        init();
        getList(1);
        getList(2);
    }

    private void init() {
        myBeans = new ArrayList<>();
        otherBeans = new ArrayList<>();
        ((TextView) findViewById(R.id.hometitle_name)).setText("我的合伙购");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);
        findViewById(R.id.view_01).setOnClickListener(this);
        findViewById(R.id.view_02).setOnClickListener(this);
        type01 = (TextView) findViewById(R.id.tv_01);
        type02 = (TextView) findViewById(R.id.tv_02);
        line01 = findViewById(R.id.line_01);
        line02 = findViewById(R.id.line_02);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        myListView = (RecyclerView) findViewById(R.id.my_list_view);
        myListView.setLayoutManager(linearLayoutManager);
        myAdapter = new MainPartnerGoodsAdapter(R.layout.item_partnergods, this);
        myListView.setAdapter(myAdapter);

        // A new LayoutManager is needed because one instance can be attached to only one
        // RecyclerView.
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        otherListView = (RecyclerView) findViewById(R.id.other_list_view);
        otherListView.setLayoutManager(linearLayoutManager);
        otherAdapter = new MainPartnerGoodsAdapter(R.layout.item_partnergods, this);
        otherListView.setAdapter(otherAdapter);
        myAdapter.setOnItemClickListener(this);
        otherAdapter.setOnItemClickListener(this);
        // One empty view serves both tabs, and showSelectedTab toggles it.
        emptyView = findViewById(R.id.empy_view);
        TextView textNone = (TextView) findViewById(R.id.text_none);
        textNone.setText("暂无数据");
    }

    /**
     * The parameter shadows the field sort: it decides which list this response fills, while
     * showSelectedTab reads the field for the tab on screen.
     */
    public void getList(int sort) {
        PartnerBuyPresenter presenter = new PartnerBuyPresenter();
        presenter.findPartnerBuyList(sort, page, count, new BaseCallBack<BaseResponse<BaseListBean<PartnerBean>>>() {
            @Override
            public void onSuccess(BaseResponse<BaseListBean<PartnerBean>> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    // Visibility follows the selected tab's data once this response is stored.
                    if (sort == 1) {
                        // Appends; with page fixed at 1, each list is loaded once per screen.
                        myBeans.addAll(model.getData().getList());
                        myAdapter.setNewData(myBeans);
                    } else {
                        otherBeans.addAll(model.getData().getList());
                        otherAdapter.setNewData(otherBeans);
                    }
                    showSelectedTab();
                }
            }
        });
    }

    private void showSelectedTab() {
        // For example, the second tab selected with otherBeans empty makes the empty view visible
        // and hides both lists.
        boolean empty = (sort == 1 ? myBeans : otherBeans).isEmpty();
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        // Each list shows only when its tab is selected and holds data.
        myListView.setVisibility(sort == 1 && !empty ? View.VISIBLE : View.GONE);
        otherListView.setVisibility(sort == 2 && !empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.view_01:
                sort = 1;
                // Visibility is updated before the tab colors; a tab whose request has not
                // returned yet shows the empty view.
                showSelectedTab();
                type01.setTextColor(ContextCompat.getColor(MyPartnerActivity.this, R.color.title_bar_bg));
                type02.setTextColor(ContextCompat.getColor(MyPartnerActivity.this, R.color.black));
                line01.setVisibility(View.VISIBLE);
                line02.setVisibility(View.INVISIBLE);
                break;
            case R.id.view_02:
                sort = 2;
                showSelectedTab();
                type01.setTextColor(ContextCompat.getColor(MyPartnerActivity.this, R.color.black));
                type02.setTextColor(ContextCompat.getColor(MyPartnerActivity.this, R.color.title_bar_bg));
                line02.setVisibility(View.VISIBLE);
                line01.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PartnerBean bean;
        // The visible RecyclerView tells which tab was tapped, and position indexes that tab's
        // list, the one its adapter was given.
        if (myListView.getVisibility() == View.VISIBLE) {
            bean = myBeans.get(position);
        } else {
            bean = otherBeans.get(position);
        }
        Intent intent = new Intent(MyPartnerActivity.this, PartnerOrderDetailActivity.class);
        intent.putExtra("infoId", bean.getId() + "");
        startActivity(intent);

    }

    /**
     * Empty override with no pointer capture handling.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
