/*
 * Shows the people who have read one announcement, whose id comes from the intent, in a
 * pull-to-refresh XListView at ten rows per page. A pull down or a resume waits one second, clears
 * the shared list and starts again from page 1. A pull up waits one second and asks for the page
 * after the last one loaded. Replies are appended to looklist, which the adapter reads directly,
 * so notifyDataSetChanged is what makes new rows appear. requestSeq and loadedPage together drop
 * replies from an earlier refresh and replies for a page already added.
 */
package com.fast.licheng.cloud.ui.activity.community;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.bean.AnnounceLookListInfo;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.CommunityPresenter;
import com.fast.licheng.cloud.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class ComReadAnnounceListActivity extends BaseActivity implements View.OnClickListener, XListView.Callback {
    private XListView cmreadannounce_list;
    private List<AnnounceLookListInfo> looklist = new ArrayList<>();
    private ComReadAnnounceListAdapter listadapter;
    private RelativeLayout nocontent_rela;
    private TextView nocontent_tip;
    /**
     * Announcement id sent with each request; it stays 0 when the intent has no "id" extra,
     * because the field's own default is passed as the fallback.
     */
    private long id;
    private int page = 1;
    /**
     * Highest page whose rows are already in looklist, where 0 means none yet; only a successful
     * reply raises it.
     */
    private int loadedPage = 0;
    /**
     * Raised by each refresh; a reply whose captured value differs belongs to an earlier refresh
     * and is ignored.
     */
    private int requestSeq = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_readannouncelist);
        id = getIntent().getLongExtra("id",id);
        TextView mHometitle_name = (TextView) findViewById(R.id.hometitle_name);
        mHometitle_name.setText("查询已读通告人员");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);
        nocontent_rela = (RelativeLayout) findViewById(R.id.nocontent_rela);
        nocontent_tip = (TextView) findViewById(R.id.nocontent_tip);
        cmreadannounce_list = (XListView) findViewById(R.id.cmreadannounce_list);
        listadapter = new ComReadAnnounceListAdapter(this, looklist);
        cmreadannounce_list.setAdapter(listadapter);
        cmreadannounce_list.setOverScrollMode(View.OVER_SCROLL_NEVER);
        cmreadannounce_list.setfootView(false);
        cmreadannounce_list.showHeader(true);
        cmreadannounce_list.showFooter(true);
        cmreadannounce_list.setIsAutoLoadMore(false);
        cmreadannounce_list.setCallback(this);
    }

    @Override
    protected void onResume() {
        // Runs the same delayed reload as a pull down, so each return to this screen reloads from
        // page 1.
        onHeaderTriggerd();
        super.onResume();
    }

    private void getLooklist(){
        CommunityPresenter presenter = new CommunityPresenter();
        // The refresh number and the page are copied now, because both fields can change before
        // the reply arrives.
        final int seq = requestSeq;
        final int reqPage = page;
        presenter.findLookList(id, page, 10, new BaseCallBack<BaseResponse<List<AnnounceLookListInfo>>>() {
            @Override
            public void onSuccess(BaseResponse<List<AnnounceLookListInfo>> model) {
                super.onSuccess(model);
                // Example: pages 1 and 2 are loaded, then a pull down raises requestSeq from 0 to
                // 1; a late reply for page 3 still carries seq 0 and is dropped, and any second
                // reply for a page at or below loadedPage is dropped too.
                if(seq != requestSeq || reqPage <= loadedPage){
                    return;
                }
                if(model.getStatusCode() == 0){
                    loadedPage = reqPage;
                    looklist.addAll(model.getData());
                    if(looklist != null && looklist.size() > 0){
                        cmreadannounce_list.setVisibility(View.VISIBLE);
                        nocontent_rela.setVisibility(View.GONE);
                        if(looklist.size() < 10){
                            cmreadannounce_list.showFooter(false);
                        }else{
                            cmreadannounce_list.showFooter(true);
                        }
                        // This check runs last, so it decides the footer: a page of fewer than 10
                        // rows, such as 7, hides it, while a full page of 10 keeps it shown.
                        if(model.getData().size() < 10){
                            cmreadannounce_list.showFooter(false);
                        }else{
                            cmreadannounce_list.showFooter(true);
                        }
                    }else{
                        cmreadannounce_list.setVisibility(View.GONE);
                        nocontent_rela.setVisibility(View.VISIBLE);
                        nocontent_tip.setText("暂无数据");
                    }
                    listadapter.notifyDataSetChanged();
                    cmreadannounce_list.setfootView(true);
                }
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.hometitle_fanhui:
                finish();
                break;
        }
    }

    @Override
    public void onHeaderTriggerd() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(looklist != null){
                    looklist.clear();
                }
                requestSeq++;
                loadedPage = 0;
                page = 1;
                getLooklist();
                // headerFinished runs right after the request is sent, not when it returns, so the
                // refresh indicator closes before the new rows arrive.
                cmreadannounce_list.headerFinished();
            }
        },1000);
    }

    @Override
    public void onFooterTriggerd() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page number is set to the one after the last page that loaded.
                page = loadedPage + 1;
                // If the footer fires twice while page 3 is still pending, loadedPage is still 2
                // and page 3 is asked for twice; the reply that lands second fails the reqPage <=
                // loadedPage check and is not appended.
                getLooklist();
                cmreadannounce_list.footerFinished();
            }
        },1000);
    }
}
