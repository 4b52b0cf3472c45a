/*
 * Shows one user's reward total and a paged list of reward records as plain text rows in an
 * XListView. onCreate fires two independent requests: getRewardMoney fills the total once, and
 * getReward loads page 1. The page field is shared by the pull callbacks and getReward. Pull-down
 * resets it to 1 and pull-up advances it, and getReward reads it both to build the request and to
 * decide whether to clear rows. rows backs the ArrayAdapter directly, so changing it and calling
 * notifyDataSetChanged redraws the list.
 */
package com.fast.licheng.cloud.ui.activity.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.RewardMoneyListBean;
import com.fast.licheng.cloud.http.bean.TotalRewardBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.contract.WalletContract;
import com.fast.licheng.cloud.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The system rewards of a user ("userId", default the signed-in one): the total and the records,
 * 20 a page.
 */
public class SystemAwardActivity extends BaseActivity implements XListView.Callback {
    private WalletContract contract = new WalletContract();
    private long userId;
    private int page = 1;
    private List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private XListView list;
    private TextView noaward;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_systemaward);
        // The userId extra wins; without it the signed-in id from getUserId2 is used.
        userId = getIntent().getLongExtra("userId", SharedPreferencesControl.getInstance().getUserId2());
        ((TextView) findViewById(R.id.hometitle_name)).setText("系统奖励");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(v -> finish());
        noaward = findViewById(R.id.noaward_text);
        list = findViewById(R.id.systemaward_xlist);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        list.setAdapter(adapter);
        list.showHeader(true);
        list.showFooter(true);
        list.setCallback(this);
        contract.getRewardMoney(userId, new BaseCallBack<BaseResponse<TotalRewardBean>>() {
            @Override
            public void onSuccess(BaseResponse<TotalRewardBean> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    ((TextView) findViewById(R.id.allaward_text)).setText(model.getData().getRewardTotalMoney() + "");
                }
            }
        });
        getReward();
    }

    private void getReward() {
        contract.getRewardList(userId, -1, page, 20, new BaseCallBack<BaseResponse<RewardMoneyListBean>>() {
            @Override
            public void onSuccess(BaseResponse<RewardMoneyListBean> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    // Page 1 replaces the rows and later pages append. Example: 45 records arrive
                    // as pages of 20, 20 and 5, added one after another.
                    if (page == 1) {
                        rows.clear();
                    }
                    for (RewardMoneyListBean.RewardMoneyBean bean : model.getData().getList()) {
                        rows.add(bean.getTime() + "  +" + bean.getMoney());
                    }
                    // A full page of 20 keeps the load-more footer and a shorter page hides it, so
                    // in the 45-record example the footer is gone after page 3. A last page of
                    // exactly 20 still shows it, and the next pull returns an empty page that
                    // hides it.
                    list.setfootView(model.getData().getList().size() == 20);
                    adapter.notifyDataSetChanged();
                    // The empty hint follows the whole list, not just the latest page.
                    noaward.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
                }
                // Both indicators are stopped whatever the status code, so a rejected request does
                // not leave the list spinning.
                list.headerFinished();
                list.footerFinished();
            }
        });
    }

    @Override
    public void onHeaderTriggerd() {
        page = 1;
        getReward();
    }

    @Override
    public void onFooterTriggerd() {
        page++;
        getReward();
    }
}
