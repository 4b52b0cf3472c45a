/*
 * Lists records from findPourRecordList page by page in an XListView, ten per page. The activity
 * and PourOutRecordAdapter share the list field: getinfolist appends to it, and
 * notifyDataSetChanged redraws. onResume calls onHeaderTriggerd, which after a one-second delay
 * clears the list and reloads page 1. onFooterTriggerd advances page and appends the next page.
 * Requests are asynchronous, so rows appear only when the callback runs.
 */
package com.fast.licheng.cloud.ui.activity.newotherhouse;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.PourRecordList;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.contract.MainHomeContract;
import com.fast.licheng.cloud.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class PourOutRecordActivity extends BaseActivity implements View.OnClickListener, XListView.Callback {
	private TextView hometitle_fanhui;
	/**
	 * Shared with the adapter by reference; it is cleared before page 1 and appended to for later
	 * pages.
	 */
	private List<PourRecordList> list = new ArrayList<PourRecordList>();
    private PourOutRecordAdapter adapter;
    /**
     * Passed unchanged as the first argument of findPourRecordList.
     */
    private int type = -1;
	/**
	 * 1-based page index sent with each request; reset to 1 on refresh.
	 */
	private int page=1;


	private RelativeLayout nocontent_rela;

	private XListView xlist_pourrecord;

	private TextView nocontent_tip;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pouroutrecord);
		hometitle_fanhui = (TextView) findViewById(R.id.hometitle_fanhui);
        hometitle_fanhui.setOnClickListener(this);
        TextView hometitle_name = (TextView) findViewById(R.id.hometitle_name);
        hometitle_name.setText("倾诉记录");

		nocontent_rela = (RelativeLayout) findViewById(R.id.nocontent_rela);
		nocontent_tip = (TextView) findViewById(R.id.nocontent_tip);
        xlist_pourrecord = (XListView) findViewById(R.id.xlist_pourrecord);
		// The foot view stays off until the first successful load turns it on.
		xlist_pourrecord.setfootView(false);
		xlist_pourrecord.showHeader(true);
        xlist_pourrecord.showFooter(true);
        // Auto load-more is off, so the next page loads only through onFooterTriggerd.
        xlist_pourrecord.setIsAutoLoadMore(false);
        xlist_pourrecord.setCallback(this);
        adapter = new PourOutRecordAdapter(this,list);
        xlist_pourrecord.setAdapter(adapter);
	}

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen reloads from page 1.
        onHeaderTriggerd();
    }

    private void getinfolist() {
		MainHomeContract mainHomeContract = new MainHomeContract();
		mainHomeContract.findPourRecordList(type, page, 10,new BaseCallBack<BaseResponse<List<PourRecordList>>>() {

					@Override
					public void onSuccess(BaseResponse<List<PourRecordList>> result) {
						super.onSuccess(result);
						if(result.getStatusCode() == 0){
							// Results are appended, so page 2 rows follow page 1 rows.
							list.addAll(result.getData());
							if (list != null&&list.size()>0) {
								xlist_pourrecord.setVisibility(View.VISIBLE);
								nocontent_rela.setVisibility(View.GONE);
                                // The footer is hidden once a page returns fewer than ten
                                // records.
                                if (result.getData().size() < 10) {
                                    xlist_pourrecord.showFooter(false);
                                } else {
                                    xlist_pourrecord.showFooter(true);
                                }
							} else {
								// No rows at all after status 0 swaps the list for the empty view
								// with its tip.
								xlist_pourrecord.setVisibility(View.GONE);
								nocontent_rela.setVisibility(View.VISIBLE);
								nocontent_tip.setText("暂无倾诉记录");
							}
                            adapter.notifyDataSetChanged();
                            xlist_pourrecord.setfootView(true);
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.hometitle_fanhui:
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	public void onHeaderTriggerd() {
		// Waits 1000 ms, then clears the list, resets page to 1 and requests it.
		// notifyDataSetChanged runs before the response, so the list shows empty until the
		// callback fills it, and headerFinished ends the pull animation without waiting.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (list != null && list.size() > 0) {
					list.clear();
				}
                page = 1;
				getinfolist();
				adapter.notifyDataSetChanged();
				xlist_pourrecord.headerFinished();
			}
		}, 1000);
	}


	@Override
	public void onFooterTriggerd() {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
                // page is advanced before the request, so the footer after page 1 asks for page 2;
                // its rows are appended when the callback runs.
                page += 1;
                getinfolist();
                adapter.notifyDataSetChanged();
				xlist_pourrecord.footerFinished();
			}
		}, 1000);
	}
}
