/*
 * Runs the gift shop's home screen. onCreate fills the title bar's two extra buttons and shows the
 * receiver from the "userdname" extra, or a prompt when there is none. It then sets up a
 * two-column goods grid and loads its goods once. One click handler routes each tappable view by
 * id, and choosing a receiver goes through ShopFloorGiftActivity, whose result updates the
 * receiver text.
 */
package com.fast.licheng.cloud.ui.activity.homestep.shopfloor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.FSGoodsListBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.ShopFloorPresenter;

/**
 * The gift shop: the floor goods, and the friend who receives the gift (extras isShowsearch,
 * intent_from, userdid, userdname when opened from a chat; picked in ShopFloorGiftActivity otherwise).
 * The title bar opens the shop rules and the shop creation.
 */
public class ShopFloorHomeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the receiver pick; onActivityResult also expects result code 50 from the
     * pick screen.
     */
    private static final int CHOOSE_RECEIVER = 50;
    private TextView receiverTv;
    private MainFGGridAcdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_floor_home);
        ((TextView) findViewById(R.id.hometitle_name)).setText("礼尚往来");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);
        TextView deal = findViewById(R.id.hometitle_right);
        deal.setText("须知");
        deal.setVisibility(View.VISIBLE);
        deal.setOnClickListener(this);
        TextView create = findViewById(R.id.hometitle_qita);
        create.setText("开店");
        create.setVisibility(View.VISIBLE);
        create.setOnClickListener(this);
        receiverTv = findViewById(R.id.shop_floor_receiver_tv);
        receiverTv.setOnClickListener(this);
        // With no "userdname" extra, the text asks the user to choose a receiver.
        showReceiver(getIntent().getStringExtra("userdname"));
        RecyclerView goods = findViewById(R.id.shop_floor_goods);
        goods.setLayoutManager(new GridLayoutManager(this, 2));
        // The grid adapter starts empty, with type 0 and no position.
        adapter = new MainFGGridAcdapter(0, this, null);
        goods.setAdapter(adapter);
        // Loaded once each time the screen is created. A non-zero status leaves the grid empty,
        // and status 0 needs a non-null data body for getList.
        new ShopFloorPresenter().getFloorlist(1, 0, 0, -1, -1, 0, 0, -1, -1, -1, -1, -1, -1, 1, 20, new BaseCallBack<BaseResponse<FSGoodsListBean>>() {
            @Override
            public void onSuccess(BaseResponse<FSGoodsListBean> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    adapter.initData(model.getData().getList());
                }
            }
        });
    }

    private void showReceiver(String name) {
        // null gives the prompt, and "Wang" gives "送给：Wang".
        receiverTv.setText(name == null ? "选择接收礼物的人" : "送给：" + name);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here fall through with no action.
        switch (v.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.hometitle_right:
                startActivity(new Intent(this, ShopFloorDealActivity.class));
                break;
            case R.id.hometitle_qita:
                startActivity(new Intent(this, ShopFloorCreateActivity.class));
                break;
            case R.id.shop_floor_receiver_tv:
                Intent intent = new Intent(this, ShopFloorGiftActivity.class);
                // The pick screen receives 0 under "index".
                intent.putExtra("index", 0);
                startActivityForResult(intent, CHOOSE_RECEIVER);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 50. Any other result, such as a cancel, keeps the current receiver
        // and leaves data unread.
        if (requestCode == CHOOSE_RECEIVER && resultCode == 50) {
            // A result without "userdname" shows the prompt again.
            showReceiver(data.getStringExtra("userdname"));
        }
    }
}
