/*
 * Shows a user's total reward money and a paged list of reward records. The list has
 * pull-to-refresh, manual load-more, and a button that opens a withdrawal screen carrying the
 * total. The user id comes from the intent, or from the stored user id when the extra is absent.
 * allsystemlist is shared with the adapter and collects the pages, and page tracks the last page
 * requested. A header refresh or a return from the withdrawal screen reloads the total, clears the
 * list and starts again from page 1. A footer trigger fetches the next page.
 */
package com.fast.licheng.cloud.ui.activity.notice.rentinghouse;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.RewardMoneyListBean;
import com.fast.licheng.cloud.http.bean.TotalRewardBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.activity.wallet.MoneyToPursActivity;
import com.fast.licheng.cloud.ui.adapter.SystemAwardAdapter;
import com.fast.licheng.cloud.ui.presenter.WalletPresenter;
import com.fast.licheng.cloud.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class ServiseMoneyActivity extends BaseActivity implements View.OnClickListener, XListView.Callback {
    /**
     * Request code for the withdrawal screen. onActivityResult reloads on it.
     */
    private static final int MONEYTOPURS_BACK = 20000;


    private TextView homeblog_fanhui;
    private ImageView hometitle_jiantou;
    private TextView allaward_text;
    private TextView rentingmoney_btn;
    private TextView noaward_text;
    private XListView systemaward_xlist;
    private SystemAwardAdapter adapter;
    /**
     * Passed to the withdrawal screen. It stays 0 until getAllReward succeeds.
     */
    private double rewardTotalMoney;
    private int rewardType;

    private List<RewardMoneyListBean.RewardMoneyBean> systemlist = new ArrayList<>();
    /**
     * The adapter was built on this same list instance. Rows are changed by mutating it and
     * calling notifyDataSetChanged, so the field must not be reassigned.
     */
    private List<RewardMoneyListBean.RewardMoneyBean> allsystemlist = new ArrayList<>();
    /**
     * Page numbers start at 1. The footer trigger advances it, and a refresh resets it to 1.
     */
    private int page = 1;
    private WalletPresenter walletPresenter;
    long userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_servisemoney);
        walletPresenter = new WalletPresenter();
        userId = getIntent().getLongExtra("userId", 0);
        hometitle_jiantou = findViewById(R.id.hometitle_jiantou);
        hometitle_jiantou.setOnClickListener(this);
        homeblog_fanhui = findViewById(R.id.homeblog_fanhui);
        homeblog_fanhui.setOnClickListener(this);
        allaward_text = findViewById(R.id.allaward_text);
        rentingmoney_btn = findViewById(R.id.rentingmoney_btn);
        rentingmoney_btn.setOnClickListener(this);

        noaward_text = findViewById(R.id.noaward_text);
        systemaward_xlist = findViewById(R.id.systemaward_xlist);
        adapter = new SystemAwardAdapter(ServiseMoneyActivity.this, allsystemlist);
        systemaward_xlist.setAdapter(adapter);
        systemaward_xlist.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The footer stays hidden until the first non-empty page arrives. After that the page size
        // decides whether it shows.
        systemaward_xlist.setfootView(false);
        systemaward_xlist.showHeader(true);
        systemaward_xlist.showFooter(true);
        //关闭自动加载更多
        systemaward_xlist.setIsAutoLoadMore(false);
        systemaward_xlist.setCallback(this);
        // The empty message shows until a response brings at least one record.
        noaward_text.setVisibility(View.VISIBLE);
        getAllReward();
        getReward();
    }

    public void getReward() {
        // A user id of 0 from the intent means the stored user id is used instead.
        if (userId == 0) {
            userId = SharedPreferencesControl.getInstance().getUserId2();
        }
        // Requests 20 records per page. The same size is used below to decide whether more pages
        // exist.
        walletPresenter.getRewardList(userId, -1, page, 20, new BaseCallBack<BaseResponse<RewardMoneyListBean>>() {
            @Override
            public void onSuccess(BaseResponse<RewardMoneyListBean> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    // Pages are appended, not replaced. For example, pages of 20, 20 and 7 records
                    // give 47 rows, and the load-more footer is hidden after the third page.
                    allsystemlist.addAll(model.getData().getList());
                    if (allsystemlist.size() > 0) {
                        noaward_text.setVisibility(View.GONE);
                        systemaward_xlist.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                        systemaward_xlist.setfootView(true);
                        // Load-more is hidden once a page returns fewer than 20 items.
                        if (model.getData().getList().size() < 20) {
                            systemaward_xlist.showFooter(false);
                        } else {
                            systemaward_xlist.showFooter(true);
                        }
                    } else {
                        noaward_text.setVisibility(View.VISIBLE);
                        systemaward_xlist.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    public void getAllReward() {
        if (userId == 0) {
            userId = SharedPreferencesControl.getInstance().getUserId2();
        }
        walletPresenter.getRewardMoney(userId, new BaseCallBack<BaseResponse<TotalRewardBean>>() {
            @Override
            public void onSuccess(BaseResponse<TotalRewardBean> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    rewardTotalMoney = model.getData().getRewardTotalMoney();
                    allaward_text.setText(model.getData().getRewardTotalMoney() + "");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hometitle_jiantou:
            case R.id.homeblog_fanhui:
                finish();
                break;
            case R.id.rentingmoney_btn:
                Intent intent = new Intent(ServiseMoneyActivity.this, MoneyToPursActivity.class);
                intent.putExtra("rewardTotalMoney", rewardTotalMoney);
                startActivityForResult(intent, MONEYTOPURS_BACK);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case MONEYTOPURS_BACK:
                // Any result code reloads the total and the list, so the display reflects a
                // withdrawal made on that screen.
                getAllReward();
                allsystemlist.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                getReward();
                break;
        }
    }

    @Override
    public void onHeaderTriggerd() {
        // Waits 2 seconds, then reloads from page 1. headerFinished runs as soon as the requests
        // start, not when their responses arrive.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getAllReward();
                allsystemlist.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                getReward();
                systemaward_xlist.headerFinished();
            }
        }, 2000);
    }

    @Override
    public void onFooterTriggerd() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // page is advanced before the request is sent, so each footer trigger asks for the
                // page after the last one requested.
                page++;
                getReward();
                systemaward_xlist.footerFinished();
            }
        }, 2000);
    }

}
