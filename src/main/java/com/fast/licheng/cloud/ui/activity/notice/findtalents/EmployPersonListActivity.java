/*
 * Lists the applicants for one recruitment, filtered by one of three tabs and loaded page by page.
 * Each tab, pull-to-refresh or load-more request goes through findapplyRecordcom. Its reply
 * reaches applyList, which appends the page to allcomrecordlist; the adapter reads that same list.
 * comrecordlist keeps only the last page, and its size decides whether the load-more footer stays
 * visible. Switching tabs or refreshing clears the shared list and resets pageNumber to 1 before
 * the new request is sent, so the reply starts from an empty list.
 */
package com.fast.licheng.cloud.ui.activity.notice.findtalents;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.ResumeListResponse;
import com.fast.licheng.cloud.ui.activity.notice.applyjobs.MyCVDetailActivity;
import com.fast.licheng.cloud.ui.adapter.EmploypersonAdapter;
import com.fast.licheng.cloud.ui.presenter.EnterprisePresenter;
import com.fast.licheng.cloud.ui.presenter.contract.EnterpriseContract;
import com.fast.licheng.cloud.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class EmployPersonListActivity extends BaseActivity implements View.OnClickListener, XListView.Callback,EnterpriseContract.applyResumeListView{
    private TextView hometitle_fanhui,hometitle_name,person_text1,person_text2,person_text3;
    private RelativeLayout person_rela1, person_rela2, person_rela3;
    private XListView employperson_xlist;
    private EmploypersonAdapter  personadapter;
    private View person_line1,person_line2,person_line3;
    /**
     * Page index sent to the server, starting at 1; load-more increments it and every tab switch
     * or refresh resets it.
     */
    private int pageNumber = 1;
    private long recruitId;
    /**
     * employmentStatus is the active tab filter: 0, 1 or 2 for person_rela1, person_rela2 and
     * person_rela3.
     */
    private int identity =1,employmentStatus=0;
    /**
     * comrecordlist is replaced by each reply. allcomrecordlist accumulates every page and is the
     * list instance handed to each adapter.
     */
    private List<ResumeListResponse> comrecordlist = new ArrayList<>();
    private List<ResumeListResponse> allcomrecordlist = new ArrayList<>();
    private String positionName;
    private int queryType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employperson);
        // Missing extras leave queryType and recruitId at their field defaults of 0; positionName
        // may be null and becomes the title text.
        queryType = getIntent().getIntExtra("queryType",queryType);
        recruitId = getIntent().getLongExtra("recruitId",recruitId);
        positionName = getIntent().getStringExtra("positionName");
        findapplyRecordcom();
        hometitle_fanhui = (TextView)findViewById(R.id.hometitle_fanhui);
        hometitle_fanhui.setOnClickListener(this);
        hometitle_name = (TextView) findViewById(R.id.hometitle_name);
        hometitle_name.setText(positionName);
        person_rela1 = (RelativeLayout) findViewById(R.id.person_rela1);
        person_rela1.setOnClickListener(this);
        person_rela2 = (RelativeLayout) findViewById(R.id.person_rela2);
        person_rela2.setOnClickListener(this);
        person_rela3 = (RelativeLayout) findViewById(R.id.person_rela3);
        person_rela3.setOnClickListener(this);
        person_text1 = (TextView)findViewById(R.id.person_text1);
        person_text2 = (TextView)findViewById(R.id.person_text2);
        person_text3 = (TextView)findViewById(R.id.person_text3);
        person_line1 = findViewById(R.id.person_line1);
        person_line2 = findViewById(R.id.person_line2);
        person_line3 = findViewById(R.id.person_line3);
        employperson_xlist = (XListView) findViewById(R.id.employperson_xlist);
        // The adapter wraps allcomrecordlist itself, so appending to that list and calling
        // notifyDataSetChanged is enough to show new rows.
        personadapter = new EmploypersonAdapter(this,allcomrecordlist);
        employperson_xlist.setAdapter(personadapter);
        employperson_xlist.setOverScrollMode(View.OVER_SCROLL_NEVER);
        employperson_xlist.setfootView(false);
        employperson_xlist.showHeader(true);
        employperson_xlist.showFooter(true);
        employperson_xlist.setIsAutoLoadMore(false);
        employperson_xlist.setCallback(this);
        employperson_xlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent mycvdetialact = new Intent(EmployPersonListActivity.this, MyCVDetailActivity.class);
                // The list shows a header row at position 0 (showHeader(true)), so the tapped
                // position is shifted down by one to index allcomrecordlist.
                mycvdetialact.putExtra("infoId",allcomrecordlist.get(position-1).getId());
                mycvdetialact.putExtra("inputtype",2);
                mycvdetialact.putExtra("userId",allcomrecordlist.get(position-1).getUserId());
                startActivity(mycvdetialact);
            }
        });
    }

    //公司投递简历记录
    public void findapplyRecordcom(){
        // The page size of 10 here must match the "< 10" checks that hide the footer on the last
        // page.
        // Each request has its own presenter, so a late reply for a tab left meanwhile is dropped.
        final int status = employmentStatus;
        new EnterprisePresenter((EnterpriseContract.applyResumeListView) list -> {
            // status holds the tab this request was made for. For example, switching from tab 0 to
            // tab 1 before tab 0's page returns makes status 0 differ from employmentStatus 1, so
            // that page is discarded. Otherwise the lambda forwards the page to applyList, which
            // is used here as the view callback.
            if (status == employmentStatus) {
                applyList(list);
            }
        }).applyResumeList(1, SharedPreferencesControl.getInstance().getUserId2(),queryType, recruitId, employmentStatus, pageNumber, 10);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.hometitle_fanhui:
                this.finish();
                break;
            case R.id.person_rela1:
                // The list is cleared and the page reset before the request, so the reply for the
                // new tab appends to an empty list instead of after the old tab's rows. The other
                // two tabs do the same with status 1 and 2.
                employmentStatus = 0;
                allcomrecordlist.clear();
                pageNumber=1;
                findapplyRecordcom();
                // A new adapter is attached over the same cleared list, so the view drops any rows
                // it was still showing.
                personadapter = new EmploypersonAdapter(this,allcomrecordlist);
                employperson_xlist.setAdapter(personadapter);
                setfindviewclick(person_text1,person_line1);
                break;
            case R.id.person_rela2:
                employmentStatus = 1;
                allcomrecordlist.clear();
                pageNumber=1;
                findapplyRecordcom();
                personadapter = new EmploypersonAdapter(this,allcomrecordlist);
                employperson_xlist.setAdapter(personadapter);
                setfindviewclick(person_text2,person_line2);
                break;
            case R.id.person_rela3:
                employmentStatus = 2;
                allcomrecordlist.clear();
                pageNumber=1;
                findapplyRecordcom();
                personadapter = new EmploypersonAdapter(this,allcomrecordlist);
                employperson_xlist.setAdapter(personadapter);
                setfindviewclick(person_text3,person_line3);
                break;

        }
    }

    /**
     * Resets all three tab labels and underlines to the unselected look, then applies the selected
     * colour and underline to the tapped tab only.
     */
    private void  setfindviewclick(TextView text,View view){
        person_text1.setTextColor(Color.parseColor("#666666"));
        person_text2.setTextColor(Color.parseColor("#666666"));
        person_text3.setTextColor(Color.parseColor("#666666"));
        person_line1.setVisibility(View.GONE);
        person_line2.setVisibility(View.GONE);
        person_line3.setVisibility(View.GONE);
        text.setTextColor(Color.parseColor("#5f9bf8"));
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHeaderTriggerd() {
        // The refresh runs after a fixed 2000 ms delay. headerFinished is called as soon as the
        // request is sent, not when its reply arrives.
        new Handler().postDelayed(new Runnable() {//模拟耗时操作
            public void run() {
                allcomrecordlist.clear();
                // Notifying right after clearing empties the visible list while the first page is
                // being fetched again.
                personadapter.notifyDataSetChanged();
                pageNumber=1;
                findapplyRecordcom();
                employperson_xlist.headerFinished();
            }
        }, 2000);
    }

    @Override
    public void onFooterTriggerd() {
        new Handler().postDelayed(new Runnable() {//模拟耗时操作
            public void run() {
                // Moves to the next page before requesting it, so the request asks for pageNumber
                // + 1 relative to the last reply.
                pageNumber++;
                findapplyRecordcom();
                // At this point comrecordlist still holds the page received before this request,
                // so the footer is hidden based on that earlier page; applyList repeats the check
                // when the new page arrives.
                if(comrecordlist.size()<10){
                    employperson_xlist.showFooter(false);
                }
                employperson_xlist.footerFinished();
            }
        }, 2000);
    }

    @Override
    public void applyList(List<ResumeListResponse> list) {
        // For example, a first page of 10 rows keeps the footer (10 is not below 10), and a
        // following page of 4 rows gives 14 rows in total and hides it. An empty first page leaves
        // the total at 0 and hides the whole list. An empty later page keeps the list visible but
        // hides the footer.
        comrecordlist = list;
        allcomrecordlist.addAll(list);
        if(allcomrecordlist.size()>0){
            employperson_xlist.setVisibility(View.VISIBLE);
            if(allcomrecordlist!=null){
                if(comrecordlist.size()<10){
                    employperson_xlist.showFooter(false);
                }else{
                    employperson_xlist.showFooter(true);
                }
                personadapter.notifyDataSetChanged();
                // The footer view is enabled only once at least one row exists; onCreate starts
                // with it disabled.
                employperson_xlist.setfootView(true);
            }
        }else{
            employperson_xlist.setVisibility(View.GONE);
        }
    }
}
