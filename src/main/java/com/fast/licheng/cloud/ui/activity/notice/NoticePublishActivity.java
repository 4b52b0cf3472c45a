/*
 * Presents the publish menu as a grid of nine notice types and maps each tapped position to a
 * publish screen. Most positions start their screen and close this page. The recruitment position
 * instead asks EnterprisePresenter whether the user has a company, and isEnterpriseIner then
 * either offers company creation or opens the management screen. A second flow, using
 * NoticePresenter, checks whether a marriage notice already exists. isPublishInterface then opens
 * a fresh publish screen or offers to edit, and it stores the existing notice id in infoId so that
 * modifyNotice can forward it. The title bar gives a back button and a link to the personal hub.
 */
package com.fast.licheng.cloud.ui.activity.notice;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.IsPublishBean;
import com.fast.licheng.cloud.http.bean.IsPublishEnterprise;
import com.fast.licheng.cloud.ui.activity.notice.applyjobs.PublishFindJobsActivity;
import com.fast.licheng.cloud.ui.activity.notice.findtalents.EmployManageActivity;
import com.fast.licheng.cloud.ui.activity.notice.findtalents.PublishCompanyInfoActivitiy;
import com.fast.licheng.cloud.ui.activity.notice.noticelost.NoticeMissingPersonActivity;
import com.fast.licheng.cloud.ui.activity.notice.noticemarriage.NoticePublishMarriageActivity;
import com.fast.licheng.cloud.ui.activity.notice.noticesecondhand.ScreenPhoneTypeActivity;
import com.fast.licheng.cloud.ui.activity.notice.othernotice.OtherNoticePublishActivity;
import com.fast.licheng.cloud.ui.activity.notice.rentinghouse.PublishRentingInfoActivity;
import com.fast.licheng.cloud.ui.activity.notice.rentinghouse.PublishSellHouseActivity;
import com.fast.licheng.cloud.ui.adapter.NoticeGridViewAdapter;
import com.fast.licheng.cloud.ui.presenter.EnterprisePresenter;
import com.fast.licheng.cloud.ui.presenter.NoticePresenter;
import com.fast.licheng.cloud.ui.presenter.contract.EnterpriseContract;
import com.fast.licheng.cloud.ui.presenter.contract.NoticeContract;
import com.fast.licheng.cloud.utils.Common;
import com.fast.licheng.cloud.view.MyGridView;
import com.fast.licheng.cloud.view.dialog.CommonNotitleDialog;

/**
 * 公告模块的发布页面
 */
public class NoticePublishActivity extends BaseActivity implements View.OnClickListener, NoticeContract.isPublishM, EnterpriseContract.isEnterpriseView {
    private static final String TAG = "NoticePublishActivity";
    private TextView hometitle_fanhui, hometitle_name, hometitle_qita;    //    标题栏(页面标题,返回按钮,我的按钮)
    /**
     * Grid whose item positions 0–8 index both the text array and the image array below.
     */
    private MyGridView gv_notice_type;                             //公告类型
    /**
     * Read from resources; it must keep the same length and order as notice_public_type_imgarr,
     * because onItemClick maps positions by fixed index.
     */
    private String[] notice_public_type_txtarr;           //公告类型的字符串数组
    private int[] notice_public_type_imgarr;                    //公告类型的图片数组
    private Context mContext;
    /**
     * Its answer to the marriage-notice check is delivered to isPublishInterface, which this
     * activity implements as NoticeContract.isPublishM.
     */
    private NoticePresenter marrPre;
    private int PUBLISH_TYPE = 0;  //0发布
    private EnterprisePresenter isEnterpPre;
    /**
     * Stays -1 until isPublishInterface stores the id of an existing marriage notice; modifyNotice
     * forwards whatever value is held at the moment of the tap.
     */
    private long infoId=-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_publish);
        marrPre = new NoticePresenter(this);
        isEnterpPre = new EnterprisePresenter(this);
        // initData must come first, because initView builds the adapter from the arrays it fills,
        // and the grid listener uses the mContext it assigns.
        initData();
        initView();
    }

    private void initData() {
        mContext = this;
        notice_public_type_txtarr = getResources().getStringArray(R.array.notice_public_type_txtarr);
        // Nine icons, one for each grid position 0–8, in the same order as the text array.
        notice_public_type_imgarr = new int[]{R.mipmap.ygh_btn_909, R.mipmap.ygh_btn_910, R.mipmap.ygh_btn_911, R.mipmap.jm_btn_5156, R.mipmap.jm_btn_5157,
                R.mipmap.ygh_btn_912, R.mipmap.ygh_btn_913, R.mipmap.ygh_btn_914, R.mipmap.ygh_btn_925};
    }
    //查询是否创建过企业
    public void ispublishState() {
        isEnterpPre.IsPublishEnterpr(SharedPreferencesControl.getInstance().getUserId2());
    }

    private void setcreateDialog() {
        // 弹出窗口
        final CommonNotitleDialog createDialog = new CommonNotitleDialog(this);
        createDialog.setvisibility(true);
        // Same creation prompt and ok-button extras as the dialog on the personal hub page; infoId
        // -1 and addType 0 request a new company.
        createDialog.setcontexttxt("您还没有创建企业，请先创建企业，再发布招聘信息");

        createDialog.setBtnok("去创建");
        createDialog.setBtncancel("取消");
        // 确认
        createDialog.setokListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(mContext,
                        PublishCompanyInfoActivitiy.class);
                intent.putExtra("infoId", -1);
                intent.putExtra("addType", 0);//表示是添加
                intent.putExtra("inputType", 1);
                startActivity(intent);
                createDialog.dismiss();

            }
        });
        createDialog.setcancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createDialog.dismiss();
            }
        });
        createDialog.show();
    }

    private void initView() {
        hometitle_fanhui = (TextView) findViewById(R.id.hometitle_fanhui);
        hometitle_fanhui.setOnClickListener(this);
        hometitle_name = (TextView) findViewById(R.id.hometitle_name);
        hometitle_name.setText("发布");
        hometitle_qita = (TextView) findViewById(R.id.hometitle_qita);
        hometitle_qita.setVisibility(View.VISIBLE);
        hometitle_qita.setText("我的");
        hometitle_qita.setOnClickListener(this);
        gv_notice_type = (MyGridView) findViewById(R.id.gv_notice_type);
        // The adapter receives both arrays; a length mismatch between them would misalign labels
        // and icons.
        NoticeGridViewAdapter adapter = new NoticeGridViewAdapter(notice_public_type_txtarr, notice_public_type_imgarr, this);
        gv_notice_type.setAdapter(adapter);
        gv_notice_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;
                // Each case opens its publish screen and then calls finish, so pressing back from
                // that screen skips this menu; case 2 is the exception.
                switch (position) {
                    case 0:
                        intent = new Intent(mContext, ScreenPhoneTypeActivity.class); //二手手机
                        // infoId -1 is passed so the phone-type screen starts as a new listing.
                        intent.putExtra("infoId",-1);
                        startActivity(intent);
                        finish();
                        break;
                    case 1:
                        intent = new Intent(mContext, PublishFindJobsActivity.class);  //同城求职
                        startActivity(intent);
                        finish();
                        break;
                    // No finish here, because the check's result arrives later and both the dialog
                    // and EmployManageActivity are launched from this activity.
                    case 2:
                        /**
                         * 有没创建过企业信息, 没创建，先创建一个企业信息
                         */

                        ispublishState();

                        break;
                    case 3:   //房屋租赁
                        intent = new Intent(mContext, PublishRentingInfoActivity.class);
                        startActivity(intent);
                        finish();
                        break;
                    case 4:     //房屋出售（跳转到房屋出售页面）
                        intent = new Intent(mContext, PublishSellHouseActivity.class);
                        startActivity(intent);
                        finish();
                        break;
                    case 5:  //寻人广告
                        intent = new Intent(mContext, NoticeMissingPersonActivity.class);
                        // Positions 5, 6 and 7 share NoticeMissingPersonActivity with inputid 0
                        // and are told apart only by maintype: 2, 1 and 3 respectively.
                        intent.putExtra("inputid", 0);
                        intent.putExtra("maintype", 2);
                        startActivity(intent);
                        finish();
                        break;
                    case 6:  //征婚交友
                        intent = new Intent(mContext, NoticeMissingPersonActivity.class);
                        intent.putExtra("inputid", 0);
                        intent.putExtra("maintype", 1);
                        startActivity(intent);
                        finish();
                        break;
                    case 7:  //失物招领
                        intent = new Intent(mContext, NoticeMissingPersonActivity.class);
                        intent.putExtra("inputid", 0);
                        intent.putExtra("maintype", 3);
                        startActivity(intent);
                        finish();
                        break;
                    case 8:  //其他信息
                        intent = new Intent(mContext, OtherNoticePublishActivity.class);
                        startActivity(intent);
                        finish();
                        break;
                }
            }
        });
    }

    /**
     * 每次只能发布/修改 一条征婚交友的公告
     * 请求接口判断 是发布,还是修改
     * 0代表发布
     * 非0代表点击跳转进来 为修改
     */
    private void checkoutIsPublished() {
        // Result is handled in isPublishInterface: stat 0 leads to a fresh publish, and stat 341
        // leads to the edit prompt.
        marrPre.isPublishMarry(SharedPreferencesControl.getInstance().getUserId2());//发布为0 修改为非0
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hometitle_fanhui:   //返回
                finish();
                break;
            case R.id.hometitle_qita: //跳转到 我的页面
                // Started without finish, so back from the hub returns to this menu.
                startActivity(new Intent(mContext, NoticeMyNoticePageActivity.class));
                break;
        }
    }

    private void toPublishNoticeActivity() {
        // Launched with no infoId extra, which is what separates a fresh marriage notice from the
        // edit path in modifyNotice.
        startActivity(new Intent(mContext, NoticePublishMarriageActivity.class));
        finish();
    }

    private void showTipsDialog(Context context, String tipContent) {
        // Builds a plain Dialog from dialog_ok_cancle: cancel only dismisses it, while ok goes
        // straight to modifyNotice, which also finishes this activity.
        final Dialog dialog = new Dialog(context, R.style.Dialog);
        View v = View.inflate(context, R.layout.dialog_ok_cancle, null);
        TextView tv_tip_content = (TextView) v.findViewById(R.id.tv_tip_content);   //提示内容
        tv_tip_content.setText(tipContent);
        TextView tv_ok = (TextView) v.findViewById(R.id.tv_ok);             //确定
        TextView tv_cancle = (TextView) v.findViewById(R.id.tv_cancle);  //取消
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifyNotice();
            }
        });
        dialog.setContentView(v);
        dialog.show();
        // The width is applied to the window attributes after show, with 290 dp converted to
        // pixels by Common.dip2px so that the dialog size follows screen density.
        WindowManager.LayoutParams params = dialog.getWindow()
                .getAttributes();
        params.width = Common.dip2px(context, 290);
        dialog.getWindow().setAttributes(params);
    }

    /**
     * 修改中的要带着消息ID
     */
    private void modifyNotice() {
        Intent intent = new Intent(mContext, NoticePublishMarriageActivity.class);
        // Carries the stored infoId so the publish screen opens in edit mode for that notice.
        intent.putExtra("infoId", infoId); //修改
        startActivity(intent);
        finish();
    }

    /**
     * 判断是不是发布
     */
    @Override
    public void isPublishInterface(int stat, IsPublishBean date) {
        // stat 0 opens the publish screen at once, and 341 signals an existing notice and asks
        // before editing; any other stat value is ignored.
        if (stat == 0) { //发布
            toPublishNoticeActivity();
        } else if (stat == 341) { //修改
            //在这里给弹出提示,是否修改--->修改的时候把数据带过去
            showTipsDialog(mContext, "您已发布过婚恋交友的公告，您需要修改之前的公告信息吗？");
            // Assigned after the dialog is shown, but the ok tap can only be handled later on the
            // UI thread, so modifyNotice always sees this id rather than -1.
            infoId = date.getInfoId();
        }
    }
    //是否创建过企业的回调
    @Override
    public void isEnterpriseIner(IsPublishEnterprise bean) {
        // Same branching as on the personal hub: 0 shows the creation dialog, 1 opens
        // EmployManageActivity with companyId, and any other state does nothing.
        int state=bean.getState();
        if (state==0){ //没有创建企业
            setcreateDialog();//创建
        }else if (state==1){
            Intent intent=new Intent(mContext, EmployManageActivity.class);
            intent.putExtra("companyId",bean.getCompanyId());
            startActivity(intent);
        }
    }
}
