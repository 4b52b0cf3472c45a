/*
 * Shows paged withdrawal records, either for all users when userId is "-1" or for the single user
 * named in the intent. In the all-users view, tapping a row reopens this same activity for that
 * row's user, passing the name for the title; in the single-user view, row taps do nothing.
 * Tapping an avatar opens that user's home. Load-more increments page and calls initData, which
 * appends rows, and an empty or null list ends loading.
 */
package com.fast.licheng.cloud.ui.activity.wallet.reward;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.FileHttpHelper;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.BillBean;
import com.fast.licheng.cloud.http.bean.BillDetailBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.WalletPresenter;
import com.fast.licheng.cloud.utils.GotoOtherHouseHelper;

public class RewardWithDrawlListActivity extends BaseActivity {
    BaseQuickAdapter adapter;
    String userId;
    String name;
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_with_drawl_list);
        // Both extras are read as Strings, which matches the putExtra calls in this class's own
        // row click.
        userId = getIntent().getStringExtra("userId");
        name = getIntent().getStringExtra("userName");
        // Mapping a missing id to "-1" selects the all-users mode and keeps the later equals calls
        // from hitting null.
        if (userId == null)
            userId = "-1";
        init();
        initData();
    }

    private void init() {
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        title = (TextView) findViewById(R.id.hometitle_name);
        if (!userId.equals("-1"))
            title.setText(name + "的提现记录");
        else
            title.setText("提现管理");
        String[] pro_str = getResources().getStringArray(R.array.area_pro);
        RecyclerView view = (RecyclerView) findViewById(R.id.recycleview);
        view.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new BaseQuickAdapter<BillBean, BaseViewHolder>(R.layout.adapter_withdrawal_history) {
            @Override
            protected void convert(BaseViewHolder helper, BillBean item) {
                // Html.fromHtml turns the font tag into grey #999999 text for the area name and
                // house number. For example, the name followed by "(" + area + "12)" in grey.
                String s = item.getName() + "<font color=\"#999999\">(" + pro_str[item.getProTypeId()] + item.getHouseNumber() + ")</font>";
                Glide.with(RewardWithDrawlListActivity.this).load(FileHttpHelper.qiniuHostUrl + item.getHead()).apply(new RequestOptions().transforms(new CircleCrop(), new CircleCrop())).into((ImageView) helper.getView(R.id.icon_im));
                helper.setText(R.id.name_tv, Html.fromHtml(s));
                helper.setText(R.id.time_tv, item.getTime());
                helper.setText(R.id.money_tv, item.getTradeMoney() + "元");
                helper.setText(R.id.type_tv, "奖励金额提现到钱包成功");
                helper.addOnClickListener(R.id.icon_im);
            }
        };
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BillBean bean = (BillBean) adapter.getData().get(position);
                GotoOtherHouseHelper.gotoOther(RewardWithDrawlListActivity.this, Long.parseLong(bean.getUserId()));
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Only the all-users view drills down, so a single-user screen does not open
                // another copy of itself.
                if (userId.equals("-1")) {
                    BillBean bean = (BillBean) adapter.getData().get(position);
                    Intent intent = new Intent(RewardWithDrawlListActivity.this, RewardWithDrawlListActivity.class);
                    // The id is passed as a String, so the new instance's getStringExtra finds it.
                    intent.putExtra("userId", bean.getUserId());
                    intent.putExtra("userName", bean.getName());
                    startActivity(intent);
                }
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                initData();
            }
        }, view);

        view.setAdapter(adapter);
    }

    /**
     * Passed unchanged to getWallerBill as the trade-type filter.
     */
    private int findType = 21;//交易类型
    private int currencyType = 0;//货币类型
    /**
     * These are the four-letter text "null", not a null reference, and are sent as-is for both
     * time bounds.
     */
    private String beginTime = "null";//开始时间
    private String endTime = "null";//结束时间
    /**
     * The page number starts at 1, and every request asks for 10 records.
     */
    int page = 1;

    private void initData() {
        WalletPresenter walletPresenter = new WalletPresenter();
        walletPresenter.getWallerBill(userId, findType, currencyType, beginTime, endTime, page, 10, new BaseCallBack<BaseResponse<BillDetailBean>>() {
            @Override
            public void onSuccess(BaseResponse<BillDetailBean> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    BillDetailBean data = model.getData();
                    // loadMoreComplete runs first to clear the loading state. A null or empty list
                    // then calls loadMoreEnd. For example, if page 3 returns 0 records, no further
                    // requests are made.
                    adapter.loadMoreComplete();
                    if (data.getList() != null && data.getList().size() > 0) {
                        adapter.addData(data.getList());
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
            }
        });
    }
}
