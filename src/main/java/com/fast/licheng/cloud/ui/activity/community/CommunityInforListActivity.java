/*
 * Lists information items for either the property or the community, chosen by the "looktype"
 * extra, in a RecyclerView that loads ten items per page. Each page's rows are appended to
 * inforlist, which is then set back on the adapter. Tapping a row opens
 * CmInformationPublishActivity with that item's id, and the publish button opens it without an id.
 * An "Information_refrence" string event clears the list and reloads from page 1. That event is
 * received through the subscriber registered in onCreate and removed in onDestroy.
 */
package com.fast.licheng.cloud.ui.activity.community;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.control.ChatglobalDef;
import com.fast.licheng.cloud.http.RetrofitHelper;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.CMInformationInfo;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.CommunityPresenter;
import com.fast.licheng.cloud.utils.DateFormatUtils;
import com.fast.licheng.cloud.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CommunityInforListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * A raw BaseQuickAdapter type, created in initView with the row binding below.
     */
    private BaseQuickAdapter quickAdapter;
    private List<CMInformationInfo.CMInformationlist> inforlist = new ArrayList<>();
    /**
     * The page to request next; load-more raises it and refrence resets it to 1.
     */
    private int page = 1;
    /**
     * 1 selects the property scope; any other value, including the default 0, selects the
     * community scope.
     */
    private int looktype;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bao_xiu);
        initView();
        getNewsinfolist();
        register(this);
    }

    private void initView(){
        looktype = getIntent().getIntExtra("looktype",0);
        TextView hometitle_name = (TextView) findViewById(R.id.hometitle_name);
        hometitle_name.setText("首页资讯管理");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);
        TextView hometitle_qita = (TextView) findViewById(R.id.hometitle_qita);
        hometitle_qita.setVisibility(View.VISIBLE);
        hometitle_qita.setText("发布");
        hometitle_qita.setOnClickListener(this);
        RecyclerView recycle_view = (RecyclerView) findViewById(R.id.recycle_view);
        recycle_view.setLayoutManager(new LinearLayoutManager(this));
        quickAdapter = new BaseQuickAdapter<CMInformationInfo.CMInformationlist, BaseViewHolder>(R.layout.item_mcmainnews2){
            @Override
            protected void convert(BaseViewHolder helper, CMInformationInfo.CMInformationlist item) {
                helper.setText(R.id.itemmcnews_title,item.getTitle());
                if(item.getRefreshTime() != null) {
                    helper.setText(R.id.itemmcnews_content, DateFormatUtils.format(DateTimeUtils.timeStrToSecond(item.getRefreshTime())));
                }
                // newsFormat 0 hides the cover and the video button. Formats 1 and 2 show the
                // first path of the comma-separated imgUrls, so "a.jpg,b.jpg" loads a.jpg. Format
                // 3 shows the cover plus the video button. Any other value leaves the row's views
                // as they were.
                if(item.getNewsFormat() == 0){
                    helper.setGone(R.id.itemmcnews_videobtn,false);
                    helper.setGone(R.id.itemmcnews_cover,false);
                }else if(item.getNewsFormat() == 1 || item.getNewsFormat() == 2){
                    helper.setVisible(R.id.itemmcnews_cover,true);
                    helper.setGone(R.id.itemmcnews_videobtn,false);
                    Glide.with(CommunityInforListActivity.this).load(RetrofitHelper.imghostUrl + "/"+ item.getImgUrls().split(",")[0]
                    ).apply(new RequestOptions()
                                    .transforms(new CenterCrop(),new RoundedCorners(25))
                    ).into((ImageView) helper.getView(R.id.itemmcnews_cover));
                }else if(item.getNewsFormat() == 3) {
                    helper.setVisible(R.id.itemmcnews_cover,true);
                    helper.setVisible(R.id.itemmcnews_videobtn,true);
                    Glide.with(CommunityInforListActivity.this).load(RetrofitHelper.imghostUrl + "/"+ item.getCoverUrl()
                    ).apply(new RequestOptions()
                                    .transforms(new CenterCrop(),new RoundedCorners(25))
                    ).into((ImageView) helper.getView(R.id.itemmcnews_cover));
                }
            }
        };
        // The adapter shows this view when it has no rows, with its own tip text.
        View noblog_view = LayoutInflater.from(this).inflate(R.layout.noblog_linear,null);
        TextView  nocontent_tip = (TextView) noblog_view.findViewById(R.id.nocontent_tip);
        nocontent_tip.setText("暂无资讯");
        quickAdapter.setEmptyView(noblog_view);
        recycle_view.setAdapter(quickAdapter);
        quickAdapter.setOnLoadMoreListener(() -> {
            // page is raised before the request is sent, so the call below asks for the next page.
            page++;
            getNewsinfolist();
        },recycle_view);
        quickAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(CommunityInforListActivity.this,CmInformationPublishActivity.class);
            // position indexes inforlist, which holds the rows in the order they were appended.
            intent.putExtra("infoId",inforlist.get(position).getId());
            intent.putExtra("looktype",looktype);
            startActivity(intent);
        });
    }

    private void getNewsinfolist(){
        CommunityPresenter presenter = new CommunityPresenter();
        long id;
        int type;
        // looktype 1 queries by propertyid with type 1; any other value queries by communityid
        // with type 0. Both ids are read from ChatglobalDef each time this runs.
        if(looktype == 1){
            id = ChatglobalDef.propertyid;
            type = 1;
        }else{
            id = ChatglobalDef.communityid;
            type = 0;
        }
        presenter.getInformationlistinfo(0, id, type, page, 10, new BaseCallBack<BaseResponse<CMInformationInfo>>() {
            @Override
            public void onSuccess(BaseResponse<CMInformationInfo> model) {
                super.onSuccess(model);
                if(model.getStatusCode() == 0){
                    // A null list adds nothing, but the load-more spinner below is still ended.
                    if(model.getData().getList() != null){
                        inforlist.addAll(model.getData().getList());
                    }
                    quickAdapter.setNewData(inforlist);

                    quickAdapter.loadMoreComplete();
                    // Paging stops only when a page comes back empty; a short page, such as 4
                    // rows, leaves load-more on, so one more request is needed to reach the end.
                    if(model.getData().getList() != null && model.getData().getList().size() == 0){
                        quickAdapter.setEnableLoadMore(false);
                    }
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
            case R.id.hometitle_qita:
                // Unlike a row tap, this intent carries no infoId.
                Intent intent = new Intent(CommunityInforListActivity.this,CmInformationPublishActivity.class);
                intent.putExtra("looktype",looktype);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the register(this) from onCreate so this screen no longer receives events.
        unregister(this);
    }
    @Subscribe
    public void refrence(String event){
        // Clearing first and turning load-more back on, after an empty page may have turned it
        // off, makes the reply rebuild the list from page 1.
        if("Information_refrence".equals(event)){
            inforlist.clear();
            page = 1;
            quickAdapter.setEnableLoadMore(true);
            getNewsinfolist();
        }
    }
}
