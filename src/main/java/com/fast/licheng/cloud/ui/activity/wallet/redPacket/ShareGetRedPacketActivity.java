/*
 * Shows the signed-in user's history of red packets received through sharing, in a pull-to-refresh
 * list under a header with a packet count, the user's name and a round avatar. onCreate builds the
 * views and then loads the first batch. onRefresh resets the offset and empties the list before
 * reloading, and onLoadMore requests the next batch from the current list size. Each successful
 * reply is appended to redPackets, which the adapter holds by reference, so notifyDataSetChanged
 * redraws it. onResume hides the newcomer red packet button unless a per-user stored state equals
 * 0.
 */
package com.fast.licheng.cloud.ui.activity.wallet.redPacket;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.FileHttpHelper;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.ShareReadPacketBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.activity.wallet.SystemAwardActivity;
import com.fast.licheng.cloud.ui.adapter.ShareRedPaHistoryRvAdapter;
import com.fast.licheng.cloud.ui.presenter.WalletPresenter;
import com.fast.licheng.cloud.view.swiptoload.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ShareGetRedPacketActivity extends BaseActivity implements
        OnRefreshListener, OnLoadMoreListener {

    //界面控件定义
    private RefreshRecyclerView rrvHistory;
    private TextView hometitleFanhui;
    private TextView tvUser;//共收到
    private TextView tvRedpNum;//红包个数
    private ImageView ivUserCover;//用户头像
    private TextView redbacket_tip;
    private TextView tvMoneyNum;//收到的总金额
    private TextView tvNewRedp;//点击领取新手专项红包

    //其它变量定义
    private List<ShareReadPacketBean> redPackets; //红包列表
    private ShareRedPaHistoryRvAdapter adapter;
    /**
     * Sent as the first argument to findShareList. onLoadMore sets it to the number of items
     * already loaded, so it works as an offset, not a page index. The value 0 marks a first load
     * and makes the reply fill the header.
     */
    private int pageNum = 0;//分页变量
    private int pageSize = 10;//分页变量

    //生命周期
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_get_red_packet);
        // Created before initView because the adapter is given this same list object; later addAll
        // and clear calls change what the adapter shows.
        redPackets = new ArrayList<>();
        initView();
        getRedPacketHistory();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The key is "new_user_redp_state" followed by the user id, so each user on the device has
        // a separate flag. A missing key yields -1, which also hides the button.
        int state = SharedPreferencesControl.getInteger(this, 
                "new_user_redp_state" 
                        + SharedPreferencesControl.getInstance().getUserId(),
                -1);
        // Only the value 0 leaves the button as the layout defines it. Nothing here makes it
        // visible again, so once hidden it stays hidden for this activity instance.
        if (state != 0){//隐藏专项红包领取按钮
            tvNewRedp.setVisibility(View.GONE);
        }
    }

    //控件初始化
    private void initView() {
        hometitleFanhui = (TextView) findViewById(R.id.hometitle_fanhui);
        ivUserCover = (ImageView) findViewById(R.id.iv_user_cover);
        tvUser = (TextView) findViewById(R.id.tv_user);
        tvRedpNum = (TextView) findViewById(R.id.tv_redp_num);
        tvMoneyNum = (TextView) findViewById(R.id.tv_money_num);
        tvNewRedp = (TextView) findViewById(R.id.tv_new_redp);
        rrvHistory = (RefreshRecyclerView) findViewById(R.id.rrv_history);
        redbacket_tip = (TextView) findViewById(R.id.redbacket_tip);
        // The returned SpannableString is not used; the call matters for its side effect of
        // filling redbacket_tip.
        getFlagText("红包金额已自动存入");
        //recyclerview
        rrvHistory.setLayoutManager(new LinearLayoutManager(this
                , LinearLayoutManager.VERTICAL, false));
        rrvHistory.setOnRefreshListener(this);
        rrvHistory.setOnLoadMoreListener(this);
        adapter = new ShareRedPaHistoryRvAdapter(this, redPackets);
        rrvHistory.setAdapter(adapter);
        //点击事件
        hometitleFanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvNewRedp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ShareGetRedPacketActivity.this, NewUserRedPacketActivity.class));
            }
        });
    }

    /**
     * Set the colorful text. 设置高亮文本
     *
     * @param str
     */
    private SpannableString getFlagText(String str) {
        String xcode = "奖励得钱系统";
        SpannableString spannableString = new SpannableString(xcode);
        ShuoMClickableSpan clickableSpan = new ShuoMClickableSpan(xcode
                , ShareGetRedPacketActivity.this);
        // The span covers the whole link text, from index 0 to its length, so a tap anywhere on it
        // fires onClick.
        spannableString.setSpan(clickableSpan, 0, xcode.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // setText followed by append puts the plain prefix first and the clickable text after it.
        redbacket_tip.setText(str);
        redbacket_tip.append(spannableString);
        // Without LinkMovementMethod, the TextView does not pass taps to the ClickableSpan.
        redbacket_tip.setMovementMethod(LinkMovementMethod.getInstance());
        return spannableString;
    }

    /**
     * 点击事件处理
     */
    class ShuoMClickableSpan extends ClickableSpan {
        Context context;
        String string;

        public ShuoMClickableSpan(String string, Context context) {
            this.string = string;
            this.context = context;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Only the colour is set and super is not called, so the default link underline is not
            // drawn.
            ds.setColor(Color.parseColor("#346abc"));
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(context, SystemAwardActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 获取红包领取历史记录
     */
    public void getRedPacketHistory() {
        WalletPresenter presenter = new WalletPresenter();
        presenter.findShareList(pageNum, pageSize,
                new BaseCallBack<BaseResponse<List<ShareReadPacketBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<ShareReadPacketBean>> model) {
                        super.onSuccess(model);
                        // Only status 0 updates the list; other replies change nothing here except
                        // the loading flags cleared in onFinish.
                        if (model.getStatusCode() == 0) {
                            rrvHistory.setLoadingMore(false);
                            rrvHistory.setRefreshing(false);
                            if (pageNum == 0){
                                // The count is the size of this first reply's list. For example, 7
                                // items give "7个红包".
                                tvRedpNum.setText(model.getData().size() + "个红包");
                                tvUser.setText(SharedPreferencesControl.getInstance().getmainhomeBean().getName() + "共收到");
                                Glide.with(ShareGetRedPacketActivity.this)
                                        .load(FileHttpHelper.qiniuHostUrl + SharedPreferencesControl.getInstance().getmainhomeBean().getHead())
                                        .apply(new RequestOptions()
                                                .circleCrop()).into(ivUserCover);
                            }
                            // After a refresh the list was cleared first, so this refills it.
                            // After a load-more the new rows follow the existing ones.
                            redPackets.addAll(model.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // A reply with another status, or a failed request, stops them too.
                        rrvHistory.setLoadingMore(false);
                        rrvHistory.setRefreshing(false);
                    }
                });
    }


    @Override
    public void onRefresh() {
        pageNum = 0;
        // The list is cleared before the request, so the reply is appended to an empty list rather
        // than duplicating rows.
        redPackets.clear();
        getRedPacketHistory();
    }

    @Override
    public void onLoadMore() {
        // For example, with 10 items loaded, pageNum becomes 10 and the next request starts after
        // them.
        pageNum = redPackets.size();
        getRedPacketHistory();
    }
}
