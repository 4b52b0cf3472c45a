package com.fast.licheng.cloud.ui.activity.community;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.control.ChatglobalDef;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.MCMessageListInfo;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.CommunityPresenter;
import com.fast.licheng.cloud.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 未读私信
 */
public class MCMessageActivity extends BaseActivity implements View.OnClickListener, XListView.Callback {

    private XListView xl_message;

    private MCMessageAdapter adapter;
    private RelativeLayout nocontent_rlea;
    private TextView nocontent_tip;

    private int num;
    /**
     * One-based page number sent with each request. Pull-down resets it to 1 and load-more
     * increments it.
     */
    private int page = 1;
    /**
     * The adapter holds this same list object, so changes made here appear in the list view after
     * notifyDataSetChanged.
     */
    private List<MCMessageListInfo> messagelist = new ArrayList<>();

    private int replyType = 0;
    private long replayId = 0, fatherId = 0, secondFatherId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mcmessagelist);
        ((TextView) findViewById(R.id.hometitle_fanhui)).setOnClickListener(this);
        ((TextView) findViewById(R.id.hometitle_name)).setText("消息");
        nocontent_rlea = (RelativeLayout) findViewById(R.id.nocontent_rlea);
        nocontent_tip = (TextView) findViewById(R.id.nocontent_tip);
        xl_message = (XListView) findViewById(R.id.xl_message);

        adapter = new MCMessageAdapter(MCMessageActivity.this, messagelist);
        xl_message.setAdapter(adapter);
        xl_message.setOverScrollMode(View.OVER_SCROLL_NEVER);
        xl_message.setfootView(false);
        xl_message.showHeader(true);
        xl_message.showFooter(true);
        xl_message.setIsAutoLoadMore(false);
        xl_message.setCallback(this);
        getMessagelist();
    }


    /**
     * Requests one page of 10 messages for the current community and user and appends it to
     * messagelist. Callers reset or advance page before calling. A response with a non-zero status
     * code changes nothing on screen.
     */
    private void getMessagelist() {
        CommunityPresenter presenter = new CommunityPresenter();
        presenter.findMessageList(0, ChatglobalDef.communityid, 1,
                SharedPreferencesControl.getInstance().getUserId2(),
                page, 10, new BaseCallBack<BaseResponse<List<MCMessageListInfo>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<MCMessageListInfo>> model) {
                        super.onSuccess(model);
                        if (model.getStatusCode() == 0) {
                            messagelist.addAll(model.getData());
                            if (messagelist != null && messagelist.size() > 0) {
                                nocontent_rlea.setVisibility(View.GONE);
                                xl_message.setVisibility(View.VISIBLE);

                                // A last page of fewer than 10 rows hides the footer.
                                if (model.getData().size() < 10) {
                                    xl_message.showFooter(false);
                                } else {
                                    xl_message.showFooter(true);
                                }
                                adapter.notifyDataSetChanged();
                                xl_message.setfootView(true);
                            } else {
                                nocontent_rlea.setVisibility(View.VISIBLE);
                                xl_message.setVisibility(View.GONE);
                                nocontent_tip.setText("暂无未读消息");
                            }
                        }
                    }
                });
    }

    @Override
    public void onHeaderTriggerd() {
        // Refresh runs 1000 ms later on the main thread. It clears the list and resets page to 1
        // before requesting again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (messagelist != null) {
                    messagelist.clear();
                }
                adapter.notifyDataSetChanged();
                page = 1;
                getMessagelist();
                // This runs right after the request is sent, before the response arrives.
                xl_message.headerFinished();
            }
        }, 1000);
    }

    @Override
    public void onFooterTriggerd() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // page is advanced before the request, so each footer pull asks for the next 10
                // messages.
                page++;
                getMessagelist();
                xl_message.footerFinished();
            }
        }, 1000);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;
        }
    }
}
