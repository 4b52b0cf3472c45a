/*
 * Shows the recruitment management hub for the signed-in user and gates each recruitment screen on
 * whether the user has a company. onCreate starts a chain: ispublishState asks one presenter about
 * the user's company, isEnterpriseIner stores companyId and corporateName from the reply, then
 * always calls recruitBabyCount, whose reply SuperviseInter writes into the three counters. Every
 * row and the publish button send the user to the company creation dialog while companyId is 0.
 * Returning from the recruitment list (request 10000) reruns the whole chain so both companyId and
 * the counters are refreshed.
 */
package com.fast.licheng.cloud.ui.activity.notice.findtalents;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.IsPublishEnterprise;
import com.fast.licheng.cloud.http.bean.SuperviseNumResponse;
import com.fast.licheng.cloud.ui.presenter.EnterprisePresenter;
import com.fast.licheng.cloud.ui.presenter.contract.EnterpriseContract;
import com.fast.licheng.cloud.view.dialog.CommonNotitleDialog;

public class EmployManageActivity extends BaseActivity implements View.OnClickListener,EnterpriseContract.isEnterpriseView,
        EnterpriseContract.SuperviseView{
    /**
     * Five tappable rows, each opening a different screen from onClick once a company is known.
     */
    private RelativeLayout employrl_1,employrl_2,employrl_3,employrl_4,employrl_5;
    private TextView hometitle_fanhui,hometitle_name;
    private TextView employ_num1,employ_num2,employ_num,btn_findemployee;
    private EnterprisePresenter isEnterpPre;
    private EnterprisePresenter supervisePre;
    /**
     * Zero means no company is known yet; every entry in onClick checks this value before
     * navigating.
     */
    private long companyId = 0;
    /**
     * Stays null until a reply with state 1 arrives, and is only used as an extra for the publish
     * screen.
     */
    private String corporateName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employmange);
        // Two presenters are built on the same activity; the cast selects which view contract each
        // one reports back to, so the company check and the counts arrive through separate
        // callbacks.
        supervisePre = new EnterprisePresenter((EnterpriseContract.SuperviseView) this);
        isEnterpPre = new EnterprisePresenter((EnterpriseContract.isEnterpriseView) this);
        // Falls back to the field's initial 0 when the caller passes no companyId, which leaves
        // the gate closed until the company check replies.
        companyId = getIntent().getLongExtra("companyId",companyId);
        hometitle_fanhui = (TextView) findViewById(R.id.hometitle_fanhui);
        hometitle_fanhui.setOnClickListener(this);
        hometitle_name = (TextView) findViewById(R.id.hometitle_name);
        hometitle_name.setText("招聘管理");
        employrl_1 = (RelativeLayout) findViewById(R.id.employrl_1);
        employrl_1.setOnClickListener(this);
        employrl_2 = (RelativeLayout) findViewById(R.id.employrl_2);
        employrl_2.setOnClickListener(this);
        employrl_3 = (RelativeLayout) findViewById(R.id.employrl_3);
        employrl_3.setOnClickListener(this);
        employrl_4 = (RelativeLayout) findViewById(R.id.employrl_4);
        employrl_4.setOnClickListener(this);
        employrl_5 = (RelativeLayout) findViewById(R.id.employrl_5);
        employrl_5.setOnClickListener(this);
        employ_num1 = (TextView) findViewById(R.id.employ_num1);
        employ_num2 = (TextView) findViewById(R.id.employ_num2);
        employ_num = (TextView) findViewById(R.id.employ_num);
        btn_findemployee = (TextView) findViewById(R.id.btn_findemployee);
        btn_findemployee.setOnClickListener(this);
        // Starts the company check; the counts are requested only after it replies, inside
        // isEnterpriseIner.
        ispublishState();

    }

    //招聘宝统计
    public void recruitBabyCount(){
        // Called only from isEnterpriseIner, so the counts are always fetched after the company
        // state has been applied.
        supervisePre.Enterprisemanage(SharedPreferencesControl.getInstance().getUserId2());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.hometitle_fanhui:
                this.finish();
                break;
            case R.id.employrl_1:
                // While no company is known, the tap shows the creation prompt instead of
                // navigating; the other rows and the button follow the same rule.
                if(companyId==0){
                    setcreateDialog();
                }else {
                    Intent employCVlist = new Intent(this,EmployCVListActivity.class);
                    employCVlist.putExtra("companyId",companyId);
                    startActivity(employCVlist);
                }
                break;
            case R.id.employrl_2:
                if(companyId==0){
                    setcreateDialog();
                }else {
                    Intent employdownLoadCV = new Intent(this,CompanyDownLoadCVActivity.class);
                    // Unlike the first row, this screen is opened without a companyId extra.
                    startActivity(employdownLoadCV);
                }
                break;
            case R.id.employrl_3:
                if(companyId==0){
                    setcreateDialog();
                }else {
                    Intent employrecruitmanage = new Intent(this, MainFindRecruitActivity.class);
                    employrecruitmanage.putExtra("companyId",companyId);
                    // Request code 10000 must match the check in onActivityResult, which refreshes
                    // the company state and counts when this screen closes.
                    startActivityForResult(employrecruitmanage,10000);
                }
                break;
            case R.id.employrl_4:
                if(companyId==0){
                    setcreateDialog();
                }else {
                    Intent employCVfollow = new Intent(this, EmployInfoListActivity.class);
                    startActivity(employCVfollow);
                }
                break;
            case R.id.employrl_5:
                if(companyId==0){
                    setcreateDialog();
                }else {
                    Intent employcompanymanage = new Intent(this, CompanyDetailActivity.class);
                    employcompanymanage.putExtra("findType",0);
                    employcompanymanage.putExtra("companyId",companyId);
                    // The user id comes from shared preferences, the same source used for both
                    // presenter requests.
                    employcompanymanage.putExtra("userId",SharedPreferencesControl.getInstance().getUserId2());
                    startActivity(employcompanymanage);
                }
                break;
            case  R.id.btn_findemployee:
                if(companyId==0){
                    setcreateDialog();
                }else {
                    Intent publishemployment = new Intent(this, PublishEmploymentActivity.class);
                    // The same infoId -1 and addType 0 pair is sent to the company form by
                    // setcreateDialog; here corporateName from the last state-1 reply goes along
                    // with it.
                    publishemployment.putExtra("infoId", -1);
                    publishemployment.putExtra("addType", 0);
                    publishemployment.putExtra("corporateName",corporateName);
                    publishemployment.putExtra("companyId",companyId);
                    startActivity(publishemployment);
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so the refresh runs whether the recruitment screen ended with
        // OK, cancel or back.
        if (requestCode==10000){
            ispublishState();
        }
    }

    public void  ispublishState(){
        isEnterpPre.IsPublishEnterpr(SharedPreferencesControl.getInstance().getUserId2());
    }
    /**
     * Builds a fresh dialog on each blocked tap. Confirming opens the company form and cancelling
     * only closes the dialog.
     */
    private void setcreateDialog(){
        CommonNotitleDialog createDialog = new CommonNotitleDialog(this);
        createDialog.setvisibility(true);
        createDialog.setcontexttxt("您还没有创建企业，请先创建企业再进行相关操作！");
        createDialog.setBtnok("去创建");
        createDialog.setBtncancel("取消");
        createDialog.setokListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent employcompanypublish = new Intent(EmployManageActivity.this, PublishCompanyInfoActivitiy.class);
                employcompanypublish.putExtra("infoId", -1);
                employcompanypublish.putExtra("addType", 0);
                employcompanypublish.putExtra("inputType",1);
                // The form is started without a request code, so onActivityResult does not rerun
                // the company check when it closes.
                startActivity(employcompanypublish);
                createDialog.dismiss();
            }
        });
        createDialog.setcancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createDialog.dismiss();
            }
        });
        createDialog.show();
    }

    @Override
    public void isEnterpriseIner(IsPublishEnterprise bean) {
        // Only state 1 changes companyId and corporateName; state 0 and any other value keep
        // whatever companyId the intent supplied.
        int state = bean.getState();
        switch (state){
            case 0:

                break;
            case 1:
                //已创建企业
                companyId = bean.getCompanyId();
                corporateName = bean.getCorporateName();
                break;
        }
        // Runs for every state, so the counters are requested even when no company exists.
        recruitBabyCount();
    }

    @Override
    public void SuperviseInter(SuperviseNumResponse bean) {
        // The three counts from the reply fill employ_num1, employ_num2 and employ_num in that
        // order. Each is converted to text before it is set.
        employ_num1.setText(""+bean.getCont0());
        employ_num2.setText(""+bean.getCont1());
        employ_num.setText(""+bean.getCont2());
    }
}
