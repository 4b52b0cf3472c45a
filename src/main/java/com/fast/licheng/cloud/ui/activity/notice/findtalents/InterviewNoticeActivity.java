/*
 * Shows the details of one interview notice, identified by the infoId extra. onCreate sends a
 * single detail request through the presenter. InterviewdetailInter fills the text views from the
 * reply, reusing the company name in both the heading and the company field. The back arrow only
 * closes the screen.
 */
package com.fast.licheng.cloud.ui.activity.notice.findtalents;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.bean.InterviewDetailResponse;
import com.fast.licheng.cloud.ui.presenter.EnterprisePresenter;
import com.fast.licheng.cloud.ui.presenter.contract.EnterpriseContract;

public class InterviewNoticeActivity extends BaseActivity implements View.OnClickListener,EnterpriseContract.InterviewdetailView{
    private TextView hometitle_fanhui,hometitle_name,fromname_txt,company_name,post_name,detailarea_name,contacts_name,contactphone_name,
            interviewtime,content_txt;
    private long infoId;
    private EnterprisePresenter InterviewDetailPre;
    /**
     * Starts as an empty bean and is replaced only by a non-null reply, so the field is never
     * null.
     */
    private InterviewDetailResponse interviewdetail = new InterviewDetailResponse();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interviewnotice);
        // The activity implements only the interview-detail view contract, so no cast is needed to
        // pick the presenter's callback type.
        InterviewDetailPre = new EnterprisePresenter(this);
        // Defaults to 0 when the caller passes no infoId, and that 0 is still sent in the detail
        // request.
        infoId= getIntent().getLongExtra("infoId",infoId);
        hometitle_fanhui = (TextView) findViewById(R.id.hometitle_fanhui);
        hometitle_fanhui.setOnClickListener(this);
        hometitle_name = (TextView) findViewById(R.id.hometitle_name);
        hometitle_name.setText("面试通知");
        findInterviewDetails(infoId);
        fromname_txt = (TextView) findViewById(R.id.fromname_txt);
        company_name = (TextView) findViewById(R.id.company_name);
        post_name = (TextView) findViewById(R.id.post_name);
        detailarea_name = (TextView) findViewById(R.id.detailarea_name);
        contacts_name = (TextView) findViewById(R.id.contacts_name);
        contactphone_name = (TextView) findViewById(R.id.contactphone_name);
        interviewtime = (TextView) findViewById(R.id.interviewtime);
        content_txt = (TextView) findViewById(R.id.content_txt);
    }

    //面试通知详情页接口
    public void findInterviewDetails(long infoId){
        InterviewDetailPre.getInterviewdetail(infoId);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.hometitle_fanhui:
                this.finish();
                break;
        }
    }

    @Override
    public void InterviewdetailInter(InterviewDetailResponse bean) {
        // A null reply leaves every text view showing its layout default.
        if(bean!=null){
            interviewdetail = bean;
            // The heading wraps the company name in fixed text before and after it; a null name
            // would appear as the word "null" through string concatenation.
            fromname_txt.setText("来自"+interviewdetail.getCorporateName()+"的面试通知");
            company_name.setText(interviewdetail.getCorporateName());
            post_name.setText(interviewdetail.getPositionName());
            detailarea_name.setText(interviewdetail.getAddress());
            contacts_name.setText(interviewdetail.getContactPeople());
            contactphone_name.setText(interviewdetail.getContactsPhone());
            interviewtime.setText(interviewdetail.getInterviewTime());
            content_txt.setText(interviewdetail.getRemarks());
        }
    }
}
