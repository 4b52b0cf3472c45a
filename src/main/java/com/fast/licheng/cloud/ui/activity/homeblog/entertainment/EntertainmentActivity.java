/*
 * Entertainment home screen that puts one of two fragments into entertain_framelayout: the main
 * list (tab 0) or the attention list (tab 1). Login and certify state choose whether the header
 * shows a join button or the user's round avatar. Each onResume, a logged-in user's children/teen
 * mode state is fetched. The result is stored in childrenstate and ChatglobalDef, may show a
 * reminder dialog at most once a day, and then reopens the last tab. childrenstate 1 blocks
 * joining, the avatar page and the attention tab. clickindex remembers tab 1 so a resume can
 * restore it. A drop-down menu under type_click2 leads to five other screens, and each of them
 * finishes this one.
 */
package com.fast.licheng.cloud.ui.activity.homeblog.entertainment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.control.ChatglobalDef;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.RetrofitHelper;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.ChildrenPwdInfo;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.activity.homeblog.LoginTipActivity;
import com.fast.licheng.cloud.ui.activity.homeblog.bloglifeshow.MainLifeShowActivity;
import com.fast.licheng.cloud.ui.activity.homeblog.bloglifeshow.MyLiftShowVideoActivity;
import com.fast.licheng.cloud.ui.activity.homeblog.childrenmodel.ChidrenModelActivity;
import com.fast.licheng.cloud.ui.activity.homeblog.doctor.MainDoctorActivity;
import com.fast.licheng.cloud.ui.activity.homeblog.lawyer.MainLawyerActivity;
import com.fast.licheng.cloud.ui.activity.homeblog.teacher.MainTeacherActivity;
import com.fast.licheng.cloud.ui.activity.homeblog.todayscene.TodaySceneActivity;
import com.fast.licheng.cloud.ui.presenter.HomeBlogPresenter;
import com.fast.licheng.cloud.utils.DateTimeUtils;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.fast.licheng.cloud.view.dialog.ChildrenDialog;

public class EntertainmentActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set to the newest activity in onCreate and not cleared in onDestroy.
     */
    public static EntertainmentActivity instance = null;
    private TextView type_click1, type_click2;                                                        //当日场景，视频，后期选择
    private LinearLayout popup_lifeshow_videolinear;                                                  //视频选择框
    private FragmentManager mFragmentManager;
    private MainYuLeFragment mainscenefragment;
    private YuLeAttentionFragment attentionfragment;
    private ImageView backyule_btn,headimg_entertain,headimg_joinentertain; //返回按钮
    private RelativeLayout back_btn, yuletitle_rela, yuleattention_rela;
    private TextView yuletitle_2;
    private View yuleline_2;
    /**
     * 0 means the main tab, 1 the attention tab; read after the children-mode fetch to decide
     * which tab to reopen.
     */
    private int clickindex = 0;
    /**
     * childrenstate stays 0 until a fetch succeeds, so a logged-out user is never blocked by it.
     */
    private int childrenstate,showgift;
    private TextView popup_video1, popup_video2, popup_video3, popup_video4, popup_video5, lifeshow_checktext;
    private ImageView more_img;
    private String ChidrenTip;
    ChildrenDialog childrendialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setShowBoot(false);
        setContentView(R.layout.activity_entertainment);
        instance = this;
        mFragmentManager = getSupportFragmentManager();
        back_btn = (RelativeLayout) findViewById(R.id.back_btn);
        // Header views are raised above overlapping siblings so they stay visible and clickable
        // over the layout's content.
        back_btn.bringToFront();
        back_btn.setOnClickListener(this);

        backyule_btn = (ImageView) findViewById(R.id.backyule_btn);
        backyule_btn.bringToFront();

        headimg_joinentertain = (ImageView) findViewById(R.id.headimg_joinentertain);
        headimg_joinentertain.bringToFront();
        headimg_joinentertain.setOnClickListener(this);

        headimg_entertain = (ImageView) findViewById(R.id.headimg_entertain);
        headimg_entertain.bringToFront();
        headimg_entertain.setOnClickListener(this);

        // Certify state 0 shows the join button and 1 shows the avatar; any other value keeps the
        // layout's default visibility for both.
        if (SharedPreferencesControl.getInstance().getLoginState(this)){
            if (SharedPreferencesControl.getCertifyState(this,SharedPreferencesControl.getInstance().getUserId())==0){
                headimg_joinentertain.setVisibility(View.VISIBLE);
                headimg_entertain.setVisibility(View.GONE);
            }else if (SharedPreferencesControl.getCertifyState(this,SharedPreferencesControl.getInstance().getUserId())==1){
                headimg_joinentertain.setVisibility(View.GONE);
                headimg_entertain.setVisibility(View.VISIBLE);
                // The avatar URL is the image host, a slash and the user's stored head path, shown
                // with a circle crop.
                Glide.with(getApplicationContext()).load(RetrofitHelper.imghostUrl+"/"+ SharedPreferencesControl.getInstance().
                        getmainhomeBean().getHead()).
                        apply(new RequestOptions().circleCrop()).into(headimg_entertain);
            }
        }else {
            headimg_joinentertain.setVisibility(View.VISIBLE);
            headimg_entertain.setVisibility(View.GONE);
        }

        yuletitle_rela = (RelativeLayout) findViewById(R.id.yuletitle_rela);
        yuletitle_rela.bringToFront();
        yuleattention_rela = (RelativeLayout) findViewById(R.id.yuleattention_rela);
        yuleattention_rela.bringToFront();


        yuletitle_2 = (TextView) findViewById(R.id.yuletitle_2);
        yuleline_2 = findViewById(R.id.yuleline_2);

        yuletitle_2.setOnClickListener(this);

        popup_lifeshow_videolinear = (LinearLayout) findViewById(R.id.popup_lifeshow_videolinear);
        popup_lifeshow_videolinear.bringToFront();
        lifeshow_checktext = (TextView) findViewById(R.id.lifeshow_checktext);
        more_img = (ImageView) findViewById(R.id.more_img);
        type_click1 = (TextView) findViewById(R.id.type_click1);
        type_click1.setOnClickListener(this);
        type_click2 = (TextView) findViewById(R.id.type_click2);
        type_click2.setOnClickListener(this);


        popup_video1 = (TextView) findViewById(R.id.popup_video1);
        popup_video2 = (TextView) findViewById(R.id.popup_video2);
        popup_video3 = (TextView) findViewById(R.id.popup_video3);
        popup_video4 = (TextView) findViewById(R.id.popup_video4);
        popup_video5 = (TextView) findViewById(R.id.popup_video5);
        popup_video1.setOnClickListener(this);
        popup_video2.setOnClickListener(this);
        popup_video3.setOnClickListener(this);
        popup_video4.setOnClickListener(this);
        popup_video5.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged-out users skip the network call and get the main tab straight away.
        if (SharedPreferencesControl.getInstance().getLoginState(this)) {
            //查询青少年/儿童模式选择
            getChildrenPswd();
        } else {
            setTabSelection(0);
        }
    }

    private void getChildrenPswd() {
        HomeBlogPresenter homeblogPresenter = new HomeBlogPresenter();
        homeblogPresenter.getChildrenPwd(new BaseCallBack<BaseResponse<ChildrenPwdInfo>>() {
            @Override
            public void onSuccess(BaseResponse<ChildrenPwdInfo> model) {
                super.onSuccess(model);
                // Only status code 0 is handled; on any other code neither the state nor the shown
                // fragment changes.
                if (model.getStatusCode() == 0) {
                    childrenstate = model.getData().getState();
                    // Copied into the shared ChatglobalDef field so code outside this activity can
                    // read the same mode.
                    ChatglobalDef.childrenstate = childrenstate;
                    ChidrenTip = SharedPreferencesControl.getChidrenTip(EntertainmentActivity.this, SharedPreferencesControl.getInstance().getUserId());
                    System.out.println("------ChidrenTip----" + ChidrenTip);
                    // The reminder can only appear inside the 6:00 to 22:00 scope passed here. The
                    // activity must also not be finishing, because a dialog needs a live window.
                    if (DateTimeUtils.isCurrentInTimeScope(6, 0, 22, 00) && !isFinishing()) {
                        // The stored tip is the date the reminder was last shown for this user.
                        // Empty means never, and a different date means an earlier day. For
                        // example, if it was stored yesterday, the first resume today stores
                        // today's date and shows the dialog, and later resumes today match and
                        // skip it. Either way, the reminder appears only when the mode is off
                        // (state 0).
                        if (TextUtils.isEmpty(ChidrenTip)) {
                            if (childrenstate == 0) {
                                SharedPreferencesControl.setChidrenTip(EntertainmentActivity.this, SharedPreferencesControl.getInstance().getUserId(), DateTimeUtils.getNowData());
                                setChildrenTip();
                            }
                        } else {
                            if (!ChidrenTip.equals(DateTimeUtils.getNowData()) && childrenstate == 0) {
                                SharedPreferencesControl.setChidrenTip(EntertainmentActivity.this, SharedPreferencesControl.getInstance().getUserId(), DateTimeUtils.getNowData());
                                setChildrenTip();
                            }
                        }
                    }
                    // Tab 1 is restored only if the user was on it and the mode is not on. For
                    // example, a user on the attention tab who turns the mode on elsewhere comes
                    // back to tab 0, with the attention label reset to normal.
                    if (clickindex == 1 && childrenstate != 1) {
                        setTabSelection(1);
                    } else {
                        setTabSelection(0);
                        clickindex = 0;
                        yuletitle_2.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                        yuleline_2.setVisibility(View.GONE);
                    }
                }
            }
        });
    }
    private void setChildrenTip() {
        // A new dialog is built on each call; the field holds it so both button listeners can
        // dismiss that instance.
        childrendialog = new ChildrenDialog(this);
        childrendialog.setChildrenListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EntertainmentActivity.this, ChidrenModelActivity.class);
                startActivity(intent);
                childrendialog.dismiss();
            }
        });
        childrendialog.setKnowListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                childrendialog.dismiss();
            }
        });
        childrendialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Hides the drop-down menu and sets the arrow back to its closed icon, but only if the menu is
     * open.
     */
    public void closeyulePopup() {
        if (popup_lifeshow_videolinear.getVisibility() == View.VISIBLE) {
            popup_lifeshow_videolinear.setVisibility(View.GONE);
            more_img.setImageResource(R.mipmap.js_btn_8004);
        }
    }

    private void finifshActivity() {
        finish();
    }

    @Override
    public void onClick(View v) {
        Intent it;
        switch (v.getId()) {
            case R.id.back_btn:           //返回按钮
                finifshActivity();
                break;
            case R.id.headimg_joinentertain:           //参与按钮
                // Joining requires login; logged-out users are sent to the login prompt and
                // nothing else happens.
                if (!SharedPreferencesControl.getInstance().getLoginState(EntertainmentActivity.this)) {
                    startActivity(new Intent(EntertainmentActivity.this, LoginTipActivity.class));
                    return;
                }
                if (childrenstate == 1) {
                    ToastUtil.showToast2("儿童/青少年模式开启中，暂时无法使用该功能");
                } else {
                    it = new Intent(EntertainmentActivity.this, JoinEntertainmentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("uid", SharedPreferencesControl.getInstance().getUserId());
                    it.putExtras(bundle);
                    startActivity(it);
                }
                break;
            case R.id.headimg_entertain:
                if (childrenstate == 1){
                    ToastUtil.showToast2("儿童/青少年模式开启中，暂时无法使用该功能");
                }else {
                    //我的主页>>>进入个人主页
                    Intent intent = new Intent(EntertainmentActivity.this, MyLiftShowVideoActivity.class);
                    intent.putExtra("videotype", 10);
                    // The personal page is opened with videotype 10 and the id from getUserId2.
                    intent.putExtra("userId", SharedPreferencesControl.getInstance().getUserId2());
                    startActivity(intent);
                }
                break;
            case R.id.type_click1:                         //当日场景
                // Going back to the main tab also clears the attention label's bold style and
                // underline.
                clickindex = 0;
                setTabSelection(0);
                yuletitle_2.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                yuleline_2.setVisibility(View.GONE);
                break;
                case R.id.yuletitle_2:
                 //查询是否登录
                 //查询青少年/儿童模式选择
                 if (!SharedPreferencesControl.getInstance().getLoginState(EntertainmentActivity.this)) {
                 startActivity(new Intent(EntertainmentActivity.this, LoginTipActivity.class));
                 return;
                 }
                 if (childrenstate == 1) {
                    ToastUtil.showToast2("儿童/青少年模式开启中，暂时无法使用该功能");
                 } else {
                    // The menu is closed before switching, so it does not stay open over the
                    // attention list.
                    if (popup_lifeshow_videolinear.getVisibility() == View.VISIBLE) {
                        popup_lifeshow_videolinear.setVisibility(View.GONE);
                        more_img.setImageResource(R.mipmap.js_btn_8004);
                    }
                    setTabSelection(1);                              //点击“本场”关注按钮
                    // Remembered so that the next onResume reopens the attention tab if the mode
                    // still allows it.
                    clickindex = 1;
                    setVisibleClick(yuletitle_2, yuleline_2);        //设置点击状态属性
                 }

                break;
            case R.id.type_click2:                         //视频按钮
                // Toggles the drop-down menu; icon 8004 marks it closed and 8005 marks it open.
                if (popup_lifeshow_videolinear.getVisibility() == View.VISIBLE) {
                    popup_lifeshow_videolinear.setVisibility(View.GONE);
                    more_img.setImageResource(R.mipmap.js_btn_8004);
                } else {
                    popup_lifeshow_videolinear.setVisibility(View.VISIBLE);
                    more_img.setImageResource(R.mipmap.js_btn_8005);
                }

                break;
            // Each menu entry starts its screen and then finishes this one, so Back from there
            // does not come back here.
            case R.id.popup_video1:
                it = new Intent(EntertainmentActivity.this, TodaySceneActivity.class);
                startActivity(it);
                finifshActivity();
                break;
            case R.id.popup_video2:
               // The first-video flag is cleared before opening the life-show screen.
               SharedPreferencesControl.getInstance().setshowFirstvideo(EntertainmentActivity.this,false);

                it = new Intent(EntertainmentActivity.this, MainLifeShowActivity.class);
                startActivity(it);
                finifshActivity();

                break;
            case R.id.popup_video3:
                it = new Intent(EntertainmentActivity.this, MainDoctorActivity.class);
                startActivity(it);
                finifshActivity();
                break;
            case R.id.popup_video4:
                it = new Intent(EntertainmentActivity.this, MainLawyerActivity.class);
                startActivity(it);
                finifshActivity();
                break;
            case R.id.popup_video5:
                it = new Intent(EntertainmentActivity.this, MainTeacherActivity.class);
                startActivity(it);
                finifshActivity();
                break;

            default:
                break;
        }
    }

    /**
     * Every call builds a new fragment and replaces the current one, so the replaced fragment's
     * state is not kept. Index 0 passes childrenstate and the certify state (as showgift) in its
     * arguments; index 1 passes none. Any other index commits an empty transaction.
     */
    public void setTabSelection(int index) {
        // 开启一个Fragment事务
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        switch (index) {
            case 0:
                mainscenefragment = new MainYuLeFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("childrenstate", childrenstate);
                bundle.putInt("showgift",SharedPreferencesControl.getCertifyState(EntertainmentActivity.this,SharedPreferencesControl.getInstance().getUserId()));
                mainscenefragment.setArguments(bundle);
                transaction.replace(R.id.entertain_framelayout, mainscenefragment);
                break;
            case 1:
                attentionfragment = new YuLeAttentionFragment();
                transaction.replace(R.id.entertain_framelayout, attentionfragment);
                break;
            default:
                break;
        }
        // Allowing state loss lets the commit go through even when the network callback arrives
        // after the activity has saved its state, which would otherwise throw.
        transaction.commitAllowingStateLoss();
    }

    //设置点击状态属性
    private void setVisibleClick(TextView clicktext, View clickline) {
        //--设置“本场”和“关注”标签属性
        yuletitle_2.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        yuleline_2.setVisibility(View.GONE);
        //--设置点击标签属性
        clicktext.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        // The only caller passes yuletitle_2 and yuleline_2, so the reset above is overridden at
        // once, leaving that label bold and its underline shown.
        clickline.setVisibility(View.VISIBLE);
    }




}
