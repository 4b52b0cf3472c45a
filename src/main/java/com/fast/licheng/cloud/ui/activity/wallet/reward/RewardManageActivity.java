/*
 * Lists users' reward wallet balances in a paged list. onCreate wires up the title bar and the
 * adapter, then fetches page 1. The adapter's load-more callback increments page and fetches
 * again. Each successful reply appends rows, and load-more stops once page reaches the reported
 * page count. Tapping an avatar opens that user's home through GotoOtherHouseHelper. Tapping a row
 * opens SystemAwardActivity for that user, and the right title button opens the withdrawal list.
 */
package com.fast.licheng.cloud.ui.activity.wallet.reward;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.FileHttpHelper;
import com.fast.licheng.cloud.http.bean.BaseListBean;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.RewardInfo;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.activity.wallet.SystemAwardActivity;
import com.fast.licheng.cloud.utils.DisplayUtils;
import com.fast.licheng.cloud.utils.GotoOtherHouseHelper;
import com.fast.licheng.cloud.widget.CommonShapeDrawable;

public class RewardManageActivity extends BaseActivity implements View.OnClickListener {
    BaseQuickAdapter adapter;
    /**
     * The page number starts at 1 and is incremented before each load-more request.
     */
    int page = 1;
    /**
     * This value is never changed here. It is parsed to -1 and sent as otherUserId on every
     * request.
     */
    String userId = "-1";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_manage);
        init();
        getDate();
    }

    private void init() {
        // Area names are indexed by each item's proId inside convert; the anonymous adapter
        // captures this array.
        String[] prs = getResources().getStringArray(R.array.area_pro);
        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);
        ((TextView) findViewById(R.id.hometitle_name)).setText("系统得钱管理");
        TextView view = (TextView) findViewById(R.id.hometitle_right);
        view.setText("提现管理");
        view.setTextColor(ContextCompat.getColor(this, R.color.white));
        // 10dp of horizontal and 3dp of vertical padding are converted to pixels for the right
        // title button.
        view.setPadding(DisplayUtils.dp2px(this, 10), DisplayUtils.dp2px(this, 3), DisplayUtils.dp2px(this, 10), DisplayUtils.dp2px(this, 3));
        view.setBackground(new CommonShapeDrawable.Builder().setRadius(DisplayUtils.dp2px(this, 10)).setBackgroundColor(ContextCompat.getColor(this, R.color.home_album_back_color1)).create());

        view.setOnClickListener(this);

        adapter = new BaseQuickAdapter<RewardInfo, BaseViewHolder>(R.layout.adapter_reqard_item) {
            @Override
            protected void convert(BaseViewHolder helper, RewardInfo item) {
                helper.setText(R.id.name_tv, item.getUserName());
                // For example, proId 2 with house number 105 shows "(" + prs[2] + "105)". A proId
                // outside the array bounds throws ArrayIndexOutOfBoundsException.
                helper.setText(R.id.house_num_tv, "(" + prs[item.getProId()] + "" + item.getHouseNumber() + ")");
                helper.setText(R.id.money_tv, item.getRewardTotalMoney() + "元");
                helper.setText(R.id.type_tv, "奖励钱包余额");
                Glide.with(RewardManageActivity.this).load(FileHttpHelper.qiniuHostUrl + item.getUserHead()).apply(new RequestOptions().transforms(new CenterCrop(), new CircleCrop())).into((ImageView) helper.getView(R.id.icon_im));
                // Registering the avatar as a child view sends its taps to onItemChildClick
                // instead of the row's item click.
                helper.addOnClickListener(R.id.icon_im);
            }
        };
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                RewardInfo info = (RewardInfo) adapter.getData().get(position);
                // The user id arrives as a String and is parsed to long; a non-numeric value
                // throws NumberFormatException.
                GotoOtherHouseHelper.gotoOther(RewardManageActivity.this, Long.parseLong(info.getUserId()));
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RewardInfo info = (RewardInfo) adapter.getData().get(position);
                Intent intent = new Intent(RewardManageActivity.this,SystemAwardActivity.class);
                // Put as a long extra under "userId" for SystemAwardActivity to read.
                intent.putExtra("userId",Long.parseLong(info.getUserId()));
                startActivity(intent);
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // Binding the listener to the RecyclerView lets the adapter trigger it when the list is
        // scrolled to its end.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                getDate();
            }
        }, recyclerView);
    }

    public void getDate() {
        RewardViewModel manager = new RewardViewModel();
        manager.findTotalRewardMoneyList(Integer.parseInt(userId), page, new BaseCallBack<BaseResponse<BaseListBean<RewardInfo>>>() {
            @Override
            public void onSuccess(BaseResponse<BaseListBean<RewardInfo>> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    adapter.addData(model.getData().getList());
                    // loadMoreComplete clears the loading state so the next scroll can request
                    // again. For example, with 3 pages, after page 3 loads, 3 <= 3 and loadMoreEnd
                    // stops further requests.
                    adapter.loadMoreComplete();
                    if (model.getData().getPages() <= page) {
                        adapter.loadMoreEnd();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.hometitle_right:
                // Started with no extras, so the withdrawal list falls back to its all-users view.
                startActivity(new Intent(this, RewardWithDrawlListActivity.class));
                break;
        }
    }
}
