/*
 * Shows the user's paged wallet transaction history in a sticky-header list with a load-more
 * footer. Every load goes through initData, which asks the server for the current page of 20 items
 * using the current filter and appends the results to alllist before handing the whole list to the
 * adapter. Scrolling to the end raises page and loads again, guarded by isLoading. A filter chosen
 * on the selector screen replaces the filter fields, clears the list and starts again from page 1.
 */
package com.fast.licheng.cloud.ui.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.BillBean;
import com.fast.licheng.cloud.http.bean.BillDetailBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.adapter.WallletBillAdapter;
import com.fast.licheng.cloud.ui.presenter.WalletPresenter;
import com.fast.licheng.cloud.view.stickylistheaders.StickyListHeadersListView;

import java.util.ArrayList;
import java.util.List;

public class WallletBillActivity extends BaseActivity implements View.OnClickListener, StickyListHeadersListView.OnHeaderClickListener, StickyListHeadersListView.OnLoadingMoreLinstener, AbsListView.OnScrollListener {


    private StickyListHeadersListView hostory_xlv;

    private View mProgressBar;// 加载更多的进度条
    private TextView mHintView;// 加载更多的提示文字
    private WallletBillAdapter wallletBillAdapter;
    /**
     * Blocks a second page request while one is in flight. It is cleared once the request ends.
     */
    private boolean isLoading = false;
    /**
     * One-based page number of the most recent request.
     */
    private int page = 1;

    private LinearLayout linear_none;
    private TextView text_none;

    /**
     * Filter values sent with each request; both times stay as the string "null" until the
     * selector screen returns real ones.
     */
    private int findType = -1;// 查询类型，-1=所有
    private int currencyType = 0;// 货币类型
    private String beginTime = "null";
    private String endTime = "null";

    /**
     * Every item loaded so far across pages; the adapter always gets this full list, not just the
     * newest page.
     */
    private List<BillBean> alllist=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walllet_bill);

        currencyType=getIntent().getIntExtra("currency_type",0);
        initView();
        initData();
    }

    public void initView() {
        TextView titlename = (TextView) findViewById(R.id.hometitle_name);
        titlename.setText("交易明细");
        TextView husflette_ok = (TextView) findViewById(R.id.hometitle_qita);
        husflette_ok.setText("筛选");
        // The filter button is made visible only for currency type 0; for other types it keeps
        // whatever visibility the layout gives it.
        if(currencyType==0) {
            husflette_ok.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);
        husflette_ok.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        View view = LayoutInflater.from(this).inflate(R.layout.xlistview_footer, null);
        mProgressBar = view.findViewById(R.id.xlistview_footer_progressbar);
        mHintView = (TextView) view.findViewById(R.id.xlistview_footer_hint_textview);
        hostory_xlv = (StickyListHeadersListView) findViewById(R.id.hostory_xlv);
        wallletBillAdapter = new WallletBillAdapter(WallletBillActivity.this);
        hostory_xlv.setAdapter(wallletBillAdapter);
        // The footer shows either a spinner while a page loads or a hint that more can be loaded.
        hostory_xlv.addFooterView(view);
        hostory_xlv.setOnScrollListener(this);
        hostory_xlv.setLoadingMoreListener(this);

        linear_none = (LinearLayout) findViewById(R.id.linear_none);
        text_none = (TextView) findViewById(R.id.text_none);
        text_none.setText("暂无交易明细");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.hometitle_qita:
                Intent intent=new Intent(WallletBillActivity.this,WallletBillSelectorActivity.class);
                intent.putExtra("currency_type",currencyType);
                startActivityForResult(intent,1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 and result code 1 mean the selector returned a filter; any other result
        // keeps the current list.
        if (requestCode == 1 && resultCode == 1 && data != null) {
            beginTime = data.getStringExtra("Start");
            endTime = data.getStringExtra("End");
            findType = data.getIntExtra("Find_type",-1);
            // Clearing and going back to page 1 before reloading keeps items from the old filter
            // out of the new list.
            alllist.clear();
            page=1;
            initData();
        }
    }

    public void initData() {
        // Fixed page size of 20; the same number is used below to decide whether more pages may
        // exist.
        new WalletPresenter().getWallerBill(SharedPreferencesControl.getInstance().getUserId(), findType, currencyType, beginTime, endTime, page, 20,new BaseCallBack<BaseResponse<BillDetailBean>>(){
            @Override
            public void onSuccess(BaseResponse<BillDetailBean> model) {
                super.onSuccess(model);
                if(model.getStatusCode()==0){
                    BillDetailBean billDetailBean=model.getData();
                    if (billDetailBean.getList() != null && billDetailBean.getList().size() > 0) {
                        hostory_xlv.setVisibility(View.VISIBLE);
                        linear_none.setVisibility(View.GONE);
                        alllist.addAll(billDetailBean.getList());
                        wallletBillAdapter.loadata(alllist);
                    } else {
                        // The empty view appears only when nothing at all has been loaded; an
                        // empty later page keeps the list already shown.
                        if (alllist != null && alllist.size() == 0) {
                            hostory_xlv.setVisibility(View.GONE);
                            linear_none.setVisibility(View.VISIBLE);
                        }
                    }
                    // A page with fewer than 20 items is taken as the last, so the hint is hidden;
                    // a full page of 20 leaves the hint showing because another page may follow.
                    if (billDetailBean.getList() == null || billDetailBean.getList().size() < 20) {// 表示加载完成
                        mProgressBar.setVisibility(View.INVISIBLE);
                        mHintView.setVisibility(View.GONE);
                    } else {// 表示当前加载还有数据
                        mProgressBar.setVisibility(View.INVISIBLE);
                        mHintView.setVisibility(View.VISIBLE);
                    }
                    isLoading = false;
                }
            }

            @Override
            public void onFinish() {
                // A load-more that ended without a status-0 page, or failed, gives its page back.
                if (isLoading) {
                    // Page 1 is never decremented; if loading page 3 fails, page goes back to 2
                    // and the next load-more asks for 3 again.
                    if (page > 1) {
                        page -= 1;
                    }
                    mProgressBar.setVisibility(View.INVISIBLE);
                    mHintView.setVisibility(View.VISIBLE);
                    isLoading = false;
                }
            }
        });
    }

    @Override
    public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {

    }

    @Override
    public void OnLoadingMore() {
        // The spinner is shown on every call, but a new request only starts when none is in
        // flight; page 1 becomes 2 on the first load-more.
        mProgressBar.setVisibility(View.VISIBLE);
        mHintView.setVisibility(View.GONE);
        if (!isLoading) {
            isLoading = true;
            page += 1;
            initData();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
