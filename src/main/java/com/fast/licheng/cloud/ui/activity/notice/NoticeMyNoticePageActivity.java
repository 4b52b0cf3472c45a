/*
 * Serves as the user's personal hub: it binds a set of rows to one click handler that opens the
 * matching screen, toggles a hidden order panel, or shows a toast. The recruitment-management row
 * is different. It asks EnterprisePresenter whether the current user already has a company, and
 * the answer arrives in isEnterpriseIner. That callback either shows a confirm dialog leading to
 * company creation or opens the management screen with the returned company id. The activity also
 * implements EnterpriseContract's view, so it is the presenter's only consumer here.
 */
package com.fast.licheng.cloud.ui.activity.notice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.IsPublishEnterprise;
import com.fast.licheng.cloud.ui.activity.homestep.hourlyworker.HourlyWorkerMainActivity;
import com.fast.licheng.cloud.ui.activity.notice.applyjobs.MyApplyJobsActivity;
import com.fast.licheng.cloud.ui.activity.notice.findtalents.EmployManageActivity;
import com.fast.licheng.cloud.ui.activity.notice.findtalents.PublishCompanyInfoActivitiy;
import com.fast.licheng.cloud.ui.activity.notice.noticesecondhand.MainUsedPhoneActivity;
import com.fast.licheng.cloud.ui.activity.notice.noticesecondhand.MyUseredphoneActivity;
import com.fast.licheng.cloud.ui.activity.notice.rentinghouse.HouseOrderActivity;
import com.fast.licheng.cloud.ui.activity.notice.rentinghouse.MainRentinghouseActivity;
import com.fast.licheng.cloud.ui.activity.notice.rentinghouse.SellHouseOrderActivity;
import com.fast.licheng.cloud.ui.presenter.EnterprisePresenter;
import com.fast.licheng.cloud.ui.presenter.contract.EnterpriseContract;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.fast.licheng.cloud.view.dialog.CommonNotitleDialog;

/**
 * 我的"发布","收藏","扫描"等入口页面
 */
public class NoticeMyNoticePageActivity extends BaseActivity implements View.OnClickListener, EnterpriseContract.isEnterpriseView {
    /**
     * All of these rows get this activity as their click listener in initView, but the trailing
     * comment only names the first three.
     */
    private RelativeLayout rl_my_publish, rl_my_collect, rl_my_scan_list, rl_house, rl_marriage, rl_second_car, rl_homemaking,
            ll_my_find_job;                                 //我发布的, 我的收藏, 扫描
    private ImageView arrow_img;                      //箭头图片
    private LinearLayout myusered_type_ll;          //二手手机
    private TextView ll_myusered_buy, ll_myusered_business;                   //我收到的购机订单,我的经营订单
    private RelativeLayout rl_my_cv, rl_employ,rl_rentinghousemanage,rl_sellhousemanage;   //我的简历, 我收到的简历
    /**
     * Constructed with this activity as its EnterpriseContract view, so the enterprise check does
     * not return a value and the result comes back through isEnterpriseIner instead.
     */
    private EnterprisePresenter isEnterpPre;//查询是否创建过企业

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_notice_page);
        // Created before initView wires any row, so the presenter already exists by the time a tap
        // on rl_employ reaches ispublishState.
        isEnterpPre=new EnterprisePresenter(this);
        initView();
    }

    /**
     * Looks up each row, keeps a field for the ones that onClick or the toggle touches, and
     * registers this activity as their listener; the back button and title are not stored because
     * only their ids are needed afterwards.
     */
    private void initView() {
        ((TextView) findViewById(R.id.hometitle_fanhui)).setOnClickListener(this);
        ((TextView) findViewById(R.id.hometitle_name)).setText("我的");
        rl_my_publish = (RelativeLayout) findViewById(R.id.rl_my_publish);
        rl_my_collect = (RelativeLayout) findViewById(R.id.rl_my_collect);
        rl_my_scan_list = (RelativeLayout) findViewById(R.id.rl_my_scan_list);
        rl_my_publish.setOnClickListener(this);
        rl_my_collect.setOnClickListener(this);
        rl_my_scan_list.setOnClickListener(this);
        rl_house = (RelativeLayout) findViewById(R.id.rl_house);
        rl_marriage = (RelativeLayout) findViewById(R.id.rl_marriage);
        rl_second_car = (RelativeLayout) findViewById(R.id.rl_second_car);
        rl_homemaking = (RelativeLayout) findViewById(R.id.rl_homemaking);
        rl_house.setOnClickListener(this);
        rl_marriage.setOnClickListener(this);
        rl_second_car.setOnClickListener(this);
        rl_homemaking.setOnClickListener(this);
        ll_my_find_job = (RelativeLayout) findViewById(R.id.ll_my_find_job);
        ll_my_find_job.setOnClickListener(this);
        // The panel and arrow get no listener of their own; only the ll_my_find_job branch of
        // onClick changes them.
        myusered_type_ll = (LinearLayout) findViewById(R.id.myusered_type_ll);
        arrow_img = (ImageView) findViewById(R.id.arrow_img);
        ll_myusered_buy = (TextView) findViewById(R.id.ll_myusered_buy);
        ll_myusered_buy.setOnClickListener(this);
        ll_myusered_business = (TextView) findViewById(R.id.ll_myusered_business);
        ll_myusered_business.setOnClickListener(this);
        rl_my_cv = (RelativeLayout) findViewById(R.id.rl_my_cv);
        rl_my_cv.setOnClickListener(this);
        rl_employ = (RelativeLayout) findViewById(R.id.rl_employ);
        rl_employ.setOnClickListener(this);
        rl_rentinghousemanage = (RelativeLayout) findViewById(R.id.rl_rentinghousemanage);
        rl_rentinghousemanage.setOnClickListener(this);
        rl_sellhousemanage = (RelativeLayout) findViewById(R.id.rl_sellhousemanage);
        rl_sellhousemanage.setOnClickListener(this);
    }

    /**
     * Single dispatcher keyed on the tapped view's id; each branch builds its own Intent, and an
     * id not listed falls through and does nothing.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.hometitle_fanhui:                //关闭
                finish();
                break;
            case R.id.rl_my_publish:
                //去我发布的列表
                intent = new Intent(this, NoticeMyPublishedListActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_my_collect:
                // The collect and scan rows open the same screen and differ only in the type
                // extra: 1 here, 2 for the scan list below.
                intent = new Intent(this, NoticeCollectAndScanActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.rl_my_scan_list:
                intent = new Intent(this, NoticeCollectAndScanActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.ll_my_find_job:    //展开/收起订单入口
                // Flips by current visibility: GONE becomes VISIBLE with one arrow icon, and any
                // other state (VISIBLE or INVISIBLE) becomes GONE with the other, so repeated taps
                // alternate open and closed.
                if (myusered_type_ll.getVisibility() == View.GONE) {
                    myusered_type_ll.setVisibility(View.VISIBLE);
                    arrow_img.setImageResource(R.mipmap.pub_zc_btn_0111);
                } else {
                    myusered_type_ll.setVisibility(View.GONE);
                    arrow_img.setImageResource(R.mipmap.pub_zjj_btn_100);
                }
                break;
            case R.id.ll_myusered_buy: //我收到的购机订单
                intent = new Intent(this, MyUseredphoneActivity.class);
                // Both order rows send the same uid value; only the identity extra differs, 1 for
                // received purchase orders and 2 for business orders.
                intent.putExtra("uid", 2);
                intent.putExtra("identity", 1);
                startActivity(intent);
                break;
            case R.id.ll_myusered_business: //我的经营订单
                intent = new Intent(this, MyUseredphoneActivity.class);
                intent.putExtra("uid", 2);
                intent.putExtra("identity", 2);
                startActivity(intent);
                break;
            case R.id.rl_my_cv:          //我的简历（跳转到应聘工作）
                intent = new Intent(this, MyApplyJobsActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_rentinghousemanage://房屋出租管理（跳转到房屋出租订单列表）
                intent = new Intent(this, HouseOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_sellhousemanage://房屋出售管理（跳转到房屋出售订单列表）
                intent = new Intent(this, SellHouseOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_employ:
                /**
                 * 有没创建过企业信息, 没创建，先创建一个企业信息
                 */
                ispublishState();
                // No screen is started here; which one opens depends on the enterprise check
                // handled in isEnterpriseIner.
                break;
            case R.id.rl_house://二手手机
                intent = new Intent(this, MainUsedPhoneActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_marriage:   //钟点工
                Intent intent2 = new Intent(this, HourlyWorkerMainActivity.class);
                startActivity(intent2);
                break;
            case R.id.rl_second_car:  //房屋租赁
                Intent intent3 = new Intent(this, MainRentinghouseActivity.class);
                startActivity(intent3);
                break;
            case R.id.rl_homemaking:
                // This row has no target screen and only shows a coming-soon toast.
                ToastUtil.showToast("功能即将上线，敬请期待!");
                break;
        }
    }
    //创建创建企业的对话框
    private void setcreateDialog() {
        // 弹出窗口
        final CommonNotitleDialog createDialog = new CommonNotitleDialog(this);
        // Builds a no-title confirm dialog: the ok button opens the company-info editor in add
        // mode, and cancel only closes the dialog.
        createDialog.setvisibility(true);
        createDialog.setcontexttxt("您还没有创建企业，请先创建企业，再发布招聘信息 ");

        createDialog.setBtnok("去创建");
        createDialog.setBtncancel("取消");
        // 确认
        createDialog.setokListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(NoticeMyNoticePageActivity.this,
                        PublishCompanyInfoActivitiy.class);
                // infoId -1 together with addType 0 marks a new company record rather than an
                // edit; the publish page's dialog sends the same three extras.
                intent.putExtra("infoId", -1);
                intent.putExtra("addType", 0);//表示是添加
                intent.putExtra("inputType", 1);
                startActivity(intent);
                // Dismissed after the launch so the dialog is not still showing over this page
                // when the user returns.
                createDialog.dismiss();

            }
        });
        //取消
        createDialog.setcancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createDialog.dismiss();
            }
        });
        createDialog.show();
    }
    //查询是否创建过企业
    public void ispublishState(){
        // Sends the user id from the SharedPreferencesControl singleton; the method itself returns
        // nothing, and the outcome is handled in isEnterpriseIner.
        isEnterpPre.IsPublishEnterpr(SharedPreferencesControl.getInstance().getUserId2());
    }
    @Override
    public void isEnterpriseIner(IsPublishEnterprise bean) {
        // State 0 (no company yet) shows the creation dialog, and state 1 opens
        // EmployManageActivity carrying companyId; any other state is ignored, so the tap then
        // appears to do nothing.
        int state=bean.getState();
        if (state==0){ //没有创建企业
            setcreateDialog();//创建
        }else if (state==1){
            Intent intent=new Intent(this, EmployManageActivity.class);
            intent.putExtra("companyId",bean.getCompanyId());
            startActivity(intent);
        }
    }
}
