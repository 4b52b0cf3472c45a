/*
 * Runs the teacher section screen. A frame swaps between a MainTeacherFragment on tab 0 and a
 * TeacherAttentionFragment on tab 1, and header buttons and a popup menu jump to sibling sections.
 * On each resume, a logged-in user triggers two callbacks. One loads the teen-mode state into
 * childrenstate and ChatglobalDef.childrenstate and may show a ChildrenDialog. The other picks the
 * join or the teacher avatar and sets showteacher and businessStatus. setTabSelection(0) packs
 * those three values into the new fragment's arguments, so tab 0 must be rebuilt whenever they
 * change.
 */
package com.fast.licheng.cloud.ui.activity.homeblog.teacher;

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
import com.fast.licheng.cloud.http.bean.TeacherInfoBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.activity.homeblog.LoginTipActivity;
import com.fast.licheng.cloud.ui.activity.homeblog.bloglifeshow.MainLifeShowActivity;
import com.fast.licheng.cloud.ui.activity.homeblog.bloglifeshow.MyLiftShowVideoActivity;
import com.fast.licheng.cloud.ui.activity.homeblog.childrenmodel.ChidrenModelActivity;
import com.fast.licheng.cloud.ui.activity.homeblog.doctor.MainDoctorActivity;
import com.fast.licheng.cloud.ui.activity.homeblog.entertainment.EntertainmentActivity;
import com.fast.licheng.cloud.ui.activity.homeblog.lawyer.MainLawyerActivity;
import com.fast.licheng.cloud.ui.activity.homeblog.todayscene.TodaySceneActivity;
import com.fast.licheng.cloud.ui.presenter.HomeBlogPresenter;
import com.fast.licheng.cloud.ui.presenter.contract.HomeBlogContract;
import com.fast.licheng.cloud.utils.DateTimeUtils;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.fast.licheng.cloud.view.dialog.ChildrenDialog;

/**
 * 教师发表界面
 *
 */
public class MainTeacherActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout backteacher_btnrela;
    private ImageView headimg_jointeacher;
    /**
     * Tab index chosen by the user: 0 for the main tab, 1 for the attention tab, written only in
     * onClick.
     */
    private int clickindex = 0;
    private RelativeLayout mainteacher_rela, attention_rela;
    private TextView type_click1, type_click2;
    private TextView teachertitle_2;
    private View teacherline_2;
    private FragmentManager mFragmentManager;
    private TeacherAttentionFragment attentionfragment;
    private LinearLayout popup_lifeshow_videolinear;
    private TextView lifeshow_checktext;
    private ImageView more_img;
    private TextView popup_video1, popup_video2, popup_video3, popup_video4, popup_video5;
    /**
     * 1 when the server reports a nonzero teacher id, otherwise 0; it reaches the tab 0 fragment
     * only through the arguments built in setTabSelection.
     */
    private int showteacher;
    /**
     * Points at the most recently created instance; onCreate sets it and onDestroy clears it only
     * if it still refers to the instance being destroyed.
     */
    public static MainTeacherActivity instence;
    private ImageView headimg_teacher;

    private int childrenstate;//是否开启青少年模式
    private int businessStatus = -1; //-1：用户未加入教师
    /**
     * Date string of the last teen-mode tip for this user as stored in preferences; empty means no
     * tip has been recorded.
     */
    private String ChidrenTip;
    /**
     * Kept as a field so the dialog's own button listeners can dismiss it.
     */
    ChildrenDialog childrendialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any other setup so the static reference is available as soon as the activity
        // exists.
        instence = this;
        setShowBoot(false);
        setContentView(R.layout.activity_mainteacher);
        // Cached here because every setTabSelection call, including those from network callbacks,
        // begins its transaction on it.
        mFragmentManager = getSupportFragmentManager();
        backteacher_btnrela = findViewById(R.id.backteacher_btnrela);
        // bringToFront raises each header view to the top of its parent's drawing order, so
        // fragment content in the shared layout does not cover it.
        backteacher_btnrela.bringToFront();
        backteacher_btnrela.setOnClickListener(this);

        backteacher_btn = findViewById(R.id.backteacher_btn);
        backteacher_btn.bringToFront();

        headimg_jointeacher = findViewById(R.id.headimg_jointeacher);
        headimg_jointeacher.bringToFront();
        headimg_jointeacher.setOnClickListener(this);

        headimg_teacher = findViewById(R.id.headimg_teacher);
        headimg_teacher.bringToFront();
        headimg_teacher.setOnClickListener(this);

        mainteacher_rela = findViewById(R.id.mainteacher_rela);
        mainteacher_rela.bringToFront();
        attention_rela = findViewById(R.id.attention_rela);
        attention_rela.bringToFront();

        teachertitle_2 = (TextView) findViewById(R.id.teachertitle_2);
        teacherline_2 = findViewById(R.id.teacherline_2);
        teachertitle_2.setOnClickListener(this);

        popup_lifeshow_videolinear = findViewById(R.id.popup_lifeshow_videolinear);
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
        if (SharedPreferencesControl.getInstance().getLoginState(this)) {
            // The two requests are independent. Tab 0 gets whatever childrenstate holds when
            // setTabSelection(0) runs, and is rebuilt if this reply later changes it.
            getChildrenPswd();//检测是否开启青少年模式
            getTeacherInfo();
        } else {
            headimg_jointeacher.setVisibility(View.VISIBLE);
            headimg_teacher.setVisibility(View.GONE);
            setTabSelection(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer instance may already have replaced the reference in its onCreate, and clearing
        // it here would drop that live instance.
        if (instence == this) {
            instence = null;
        }
    }


    /**
     * Asks the server for the current user's teacher record and switches the header avatar and the
     * stored join flag to match, then rebuilds tab 0.
     */
    private void getTeacherInfo() {
        HomeBlogContract homeBlogContract = new HomeBlogContract();
        homeBlogContract.findTeacherinfo(SharedPreferencesControl.getInstance().getUserId2(), new BaseCallBack<BaseResponse<TeacherInfoBean>>() {
            @Override
            public void onSuccess(BaseResponse<TeacherInfoBean> model) {
                super.onSuccess(model);
                // Only status 0 is handled; any other code leaves the header and the tab exactly
                // as they were.
                if (model.getStatusCode() == 0) {
                    TeacherInfoBean infoBean = model.getData();
                    System.out.println("-------teacherinfo----" + infoBean.getId());
                    // An id of 0 means the user has no teacher record. The join flag is then
                    // stored as false under a key built from getUserId() + getUserId().
                    if (infoBean.getId() == 0) {
                        SharedPreferencesControl.getInstance().setjoinTeacher(MainTeacherActivity.this, false, SharedPreferencesControl.getInstance().getUserId() + SharedPreferencesControl.getInstance().getUserId());
                        showteacher = 0;
                        headimg_jointeacher.setVisibility(View.VISIBLE);
                        headimg_teacher.setVisibility(View.GONE);
                    } else {
                        SharedPreferencesControl.getInstance().setjoinTeacher(MainTeacherActivity.this, true, SharedPreferencesControl.getInstance().getUserId() + SharedPreferencesControl.getInstance().getUserId());
                        showteacher = 1;
                        headimg_jointeacher.setVisibility(View.GONE);
                        headimg_teacher.setVisibility(View.VISIBLE);
                        // The avatar URL is imghostUrl + "/" + the cached head path. It is
                        // circle-cropped and bound to the application context, so the load is not
                        // tied to this activity's lifecycle.
                        Glide.with(getApplicationContext()).
                                load(RetrofitHelper.imghostUrl + "/" + SharedPreferencesControl.getInstance().getmainhomeBean().getHead()).
                                apply(new RequestOptions().circleCrop()).
                                into(headimg_teacher);
                        // Assigned only in the teacher branch, so a user without a teacher record
                        // keeps the previous value, -1 on a fresh instance.
                        businessStatus = infoBean.getBusinessStatus();
                    }
                    // Rebuilt after the fields change so the new fragment receives the updated
                    // showteacher and businessStatus in its arguments.
                    setTabSelection(0);
                }
            }
        });
    }

    /**
     * 获取开启状态
     */
    private void getChildrenPswd() {
        new HomeBlogPresenter().getChildrenPwd(new BaseCallBack<BaseResponse<ChildrenPwdInfo>>() {
            @Override
            public void onSuccess(BaseResponse<ChildrenPwdInfo> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    // The previous value is kept to detect whether the reply changed the mode.
                    int oldChildrenstate = childrenstate;
                    childrenstate = model.getData().getState();
                    // Mirrored into the global so the header avatar clicks in onClick see it. The
                    // attention title click checks this field instead.
                    ChatglobalDef.childrenstate = childrenstate;
                    // Rebuilds only when tab 0 is showing, because mainTeacherfragment is null
                    // after tab 1 is chosen. Example: state goes from 0 to 1 while tab 0 is
                    // visible, so a new fragment gets childrenstate 1.
                    if (oldChildrenstate != childrenstate && mainTeacherfragment != null) {
                        setTabSelection(0);
                    }
                    ChidrenTip = SharedPreferencesControl.getInstance().getChidrenTip(MainTeacherActivity.this, SharedPreferencesControl.getInstance().getUserId());
                    System.out.println("------ChidrenTip----" + ChidrenTip);
                    // The teen-mode tip is shown only between 06:00 and 22:00. It appears if no
                    // date is stored, and today's date is then saved. It also appears, once a day
                    // and only with the mode off, if the stored date is not today.
                    if (DateTimeUtils.isCurrentInTimeScope(6, 0, 22, 0) && !isFinishing()) {
                        if (TextUtils.isEmpty(ChidrenTip)) {
                            SharedPreferencesControl.getInstance().setChidrenTip(MainTeacherActivity.this, SharedPreferencesControl.getInstance().getUserId(), DateTimeUtils.getNowData());
                            setChildrenTip();
                        } else if (!ChidrenTip.equals(DateTimeUtils.getNowData()) && childrenstate == 0) {
                            SharedPreferencesControl.getInstance().setChidrenTip(MainTeacherActivity.this, SharedPreferencesControl.getInstance().getUserId(), DateTimeUtils.getNowData());
                            setChildrenTip();
                        }
                    }
                }
            }
        });
    }

    /**
     * 青少年模式
     */
    private void setChildrenTip() {
        // A new dialog is created on each call and replaces the field, so the listeners below
        // dismiss the one just shown.
        childrendialog = new ChildrenDialog(MainTeacherActivity.this);
        childrendialog.setChildrenListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode button opens the teen-mode settings screen and closes the dialog; the
                // other button only closes it.
                Intent intent = new Intent(MainTeacherActivity.this, ChidrenModelActivity.class);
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

    private void finifshActivity() {
        finish();
    }

    /**
     * Public so code outside this class can hide the section popup; it does nothing if the popup
     * is already hidden, and otherwise also restores the collapsed arrow icon.
     */
    public void closeTeacherPopup() {
        if (popup_lifeshow_videolinear.getVisibility() == View.VISIBLE) {
            popup_lifeshow_videolinear.setVisibility(View.GONE);
            more_img.setImageResource(R.mipmap.js_btn_8004);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backteacher_btnrela:
                finish();
                break;
            // Joining needs a login first and is then blocked while teen mode is on; only after
            // both checks does it open AddTeacherInfoActivity.
            case R.id.headimg_jointeacher:
                if (!SharedPreferencesControl.getInstance().getLoginState(this)) {
                    startActivity(new Intent(this, LoginTipActivity.class));
                } else if (ChatglobalDef.childrenstate == 1) {
                    ToastUtil.showToast2("儿童/青少年模式开启中，暂时无法使用该功能");
                } else {
                    startActivity(new Intent(MainTeacherActivity.this, AddTeacherInfoActivity.class));
                }
                break;
            // No login check here, because this avatar becomes visible only in getTeacherInfo,
            // which runs only for a logged-in user.
            case R.id.headimg_teacher:
                if (ChatglobalDef.childrenstate == 1) {
                    ToastUtil.showToast2("儿童/青少年模式开启中，暂时无法使用该功能");
                } else {
                    Intent intent = new Intent(MainTeacherActivity.this, MyLiftShowVideoActivity.class);
                    intent.putExtra("videotype", 244);
                    intent.putExtra("userId", SharedPreferencesControl.getInstance().getUserId2());
                    startActivity(intent);
                }
                break;
            // Each popup entry opens a sibling section and finishes this screen, so this screen
            // does not stay underneath it in the back stack.
            case R.id.popup_video1:
                startActivity(new Intent(MainTeacherActivity.this, TodaySceneActivity.class));
                finish();
                break;
            case R.id.popup_video2:
                // Clears the first-video preference before opening the life-show section.
                SharedPreferencesControl.getInstance().setshowFirstvideo(MainTeacherActivity.this, false);
                startActivity(new Intent(this, MainLifeShowActivity.class));
                finish();
                break;
            case R.id.popup_video3:
                startActivity(new Intent(MainTeacherActivity.this, MainDoctorActivity.class));
                finish();
                break;
            case R.id.popup_video4:
                startActivity(new Intent(MainTeacherActivity.this, EntertainmentActivity.class));
                finish();
                break;
            case R.id.popup_video5:
                startActivity(new Intent(MainTeacherActivity.this, MainLawyerActivity.class));
                finish();
                break;
            case R.id.teachertitle_2:
                // Same login and teen-mode gate as joining, but it reads the field childrenstate
                // rather than the global copy. When allowed it closes the popup, shows the
                // attention tab and bolds its title.
                if (!SharedPreferencesControl.getInstance().getLoginState(this)) {
                    startActivity(new Intent(this, LoginTipActivity.class));
                } else if (childrenstate == 1) {
                    ToastUtil.showToast2("儿童/青少年模式开启中，暂时无法使用该功能");
                } else {
                    if (popup_lifeshow_videolinear.getVisibility() == View.VISIBLE) {
                        popup_lifeshow_videolinear.setVisibility(View.GONE);
                        more_img.setImageResource(R.mipmap.js_btn_8004);
                    }
                    setTabSelection(1);
                    clickindex = 1;
                    setVisibleClick(teachertitle_2, teacherline_2);//关注
                }
                break;
            // Always creates a fresh tab 0 fragment, even if tab 0 is already showing, and resets
            // the attention title to normal with its underline hidden.
            case R.id.type_click1:
                clickindex = 0;
                setTabSelection(0);
                teachertitle_2.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                teacherline_2.setVisibility(View.GONE);
                break;
            case R.id.type_click2:
                // Toggles the section popup and swaps the arrow icon to match its state.
                if (popup_lifeshow_videolinear.getVisibility() == View.VISIBLE) {
                    popup_lifeshow_videolinear.setVisibility(View.GONE);
                    more_img.setImageResource(R.mipmap.js_btn_8004);
                } else {
                    popup_lifeshow_videolinear.setVisibility(View.VISIBLE);
                    more_img.setImageResource(R.mipmap.js_btn_8005);
                }
                break;
        }
    }

    /**
     * First resets the attention title and underline, then bolds and shows the pair passed in.
     * With the single caller both pairs are the same views, so the end state is bold and visible.
     */
    private void setVisibleClick(TextView attentiontitle, View attentionline) {
        teachertitle_2.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        teacherline_2.setVisibility(View.GONE);
        attentiontitle.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        attentionline.setVisibility(View.VISIBLE);
    }

    /**
     * Each call builds a new fragment and replaces whatever is in the frame. An index other than 0
     * or 1 commits an empty transaction. commitAllowingStateLoss lets network callbacks switch
     * tabs after state is saved, at the cost of losing that change if the state is later restored.
     */
    public void setTabSelection(int index) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        switch (index) {
            case 0:
                System.out.println("-----showteacher----" + showteacher);
                mainTeacherfragment = new MainTeacherFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("childrenstate", childrenstate);
                bundle.putInt("showteacher", showteacher);
                bundle.putInt("businessStatus", businessStatus);
                mainTeacherfragment.setArguments(bundle);
                transaction.replace(R.id.lawyer_framelayout, mainTeacherfragment);
                break;
            case 1:
                attentionfragment = new TeacherAttentionFragment();
                // Cleared so getChildrenPswd can tell that tab 0 is not showing and must not be
                // rebuilt.
                mainTeacherfragment = null;
                transaction.replace(R.id.lawyer_framelayout, attentionfragment);
                break;
        }
        transaction.commitAllowingStateLoss();
    }

    private ImageView backteacher_btn;
    /**
     * The tab 0 fragment currently in the frame; it is null before the first tab 0 build and while
     * tab 1 is shown.
     */
    private MainTeacherFragment mainTeacherfragment;


}
