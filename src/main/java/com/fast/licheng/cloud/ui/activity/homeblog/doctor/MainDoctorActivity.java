/*
 * Hosts a doctor section whose content area, doctor_framelayout, holds one of two tabs. Tab 0 is a
 * MaindoctorFragment given the children-mode state, a refresh flag and the stored doctor state.
 * Tab 1 is a DoctorAttentionFragment. On each resume a logged-out user gets tab 0 at once, while a
 * logged-in user's tab is chosen only after the children-mode request succeeds; that request can
 * also show a once-a-day children-mode dialog. childrenstate gates tab 1 and the avatar actions,
 * and a popup menu leads to sibling sections and finishes this activity.
 */
package com.fast.licheng.cloud.ui.activity.homeblog.doctor;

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
import com.fast.licheng.cloud.ui.activity.homeblog.entertainment.EntertainmentActivity;
import com.fast.licheng.cloud.ui.activity.homeblog.lawyer.MainLawyerActivity;
import com.fast.licheng.cloud.ui.activity.homeblog.teacher.MainTeacherActivity;
import com.fast.licheng.cloud.ui.activity.homeblog.todayscene.TodaySceneActivity;
import com.fast.licheng.cloud.ui.activity.newmian.hospital.DoctorDetailInfoActivity;
import com.fast.licheng.cloud.ui.presenter.HomeBlogPresenter;
import com.fast.licheng.cloud.utils.DateTimeUtils;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.fast.licheng.cloud.view.dialog.ChildrenDialog;

public class MainDoctorActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to 1 only after tab 1 opens from its title. The next successful children-mode answer
     * reopens tab 1 while this is 1 and childrenstate is not 1; otherwise it falls back to 0.
     */
    private int clickindex = 0;
    /**
     * childrenstate stays 0 until the first successful answer, and the value 1 blocks tab 1 and
     * both avatar actions with a toast. refresh becomes 1 on a type_click1 tap and is never reset
     * here, so every later tab-0 fragment receives 1.
     */
    private int childrenstate, refresh = 0;
    private RelativeLayout attention_rela, maindoctor_rela, backdoctor_btnrela;
    private ImageView backdoctor_btn, headimg_doctor, headimg_joindoctor;
    private TextView doctortitle_2;
    private View doctorline_2;
    private FragmentManager mFragmentManager;
    private MaindoctorFragment maindoctorfragment;
    private DoctorAttentionFragment attentionfragment;

    private LinearLayout popup_lifeshow_videolinear;
    private TextView lifeshow_checktext;
    private ImageView more_img;
    private TextView popup_video1, popup_video2, popup_video3, popup_video4, popup_video5, type_click1, type_click2;
    ChildrenDialog childrendialog;
    private String ChidrenTip, myhead;
    /**
     * Set in onCreate to the most recently created instance and cleared when that instance is
     * destroyed.
     */
    public static MainDoctorActivity instance;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer instance may already have replaced the field. For example, if A is created, then
        // B, then A is destroyed, instance must stay B, so it is cleared only while it still
        // points to this activity.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setShowBoot(false);
        setContentView(R.layout.activity_maindoctor);
        instance = this;
        mFragmentManager = getSupportFragmentManager();

        backdoctor_btnrela = findViewById(R.id.backdoctor_btnrela);
        // bringToFront raises each of these views above its siblings, so they draw over
        // overlapping views in the same parent and take their taps.
        backdoctor_btnrela.bringToFront();
        backdoctor_btnrela.setOnClickListener(this);

        backdoctor_btn = findViewById(R.id.backdoctor_btn);
        backdoctor_btn.bringToFront();

        headimg_joindoctor = findViewById(R.id.headimg_joindoctor);
        headimg_joindoctor.bringToFront();
        headimg_joindoctor.setOnClickListener(this);

        headimg_doctor = findViewById(R.id.headimg_doctor);
        headimg_doctor.bringToFront();
        headimg_doctor.setOnClickListener(this);

        maindoctor_rela = findViewById(R.id.maindoctor_rela);
        maindoctor_rela.bringToFront();
        attention_rela = findViewById(R.id.attention_rela);
        attention_rela.bringToFront();

        doctortitle_2 = findViewById(R.id.doctortitle_2);
        doctorline_2 = findViewById(R.id.doctorline_2);
        doctortitle_2.setOnClickListener(this);

        popup_lifeshow_videolinear = findViewById(R.id.popup_lifeshow_videolinear);
        popup_lifeshow_videolinear.bringToFront();

        lifeshow_checktext = findViewById(R.id.lifeshow_checktext);
        more_img = findViewById(R.id.more_img);

        type_click1 = findViewById(R.id.type_click1);
        type_click1.setOnClickListener(this);
        type_click2 = findViewById(R.id.type_click2);
        type_click2.setOnClickListener(this);

        popup_video1 = findViewById(R.id.popup_video1);
        popup_video2 = findViewById(R.id.popup_video2);
        popup_video3 = findViewById(R.id.popup_video3);
        popup_video4 = findViewById(R.id.popup_video4);
        popup_video5 = findViewById(R.id.popup_video5);
        popup_video1.setOnClickListener(this);
        popup_video2.setOnClickListener(this);
        popup_video3.setOnClickListener(this);
        popup_video4.setOnClickListener(this);
        popup_video5.setOnClickListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A logged-out user gets tab 0 at once. A logged-in user gets the current tab only after the
        // children-mode state arrives, so the fragment's arguments carry that state.
        if (!SharedPreferencesControl.getInstance().getLoginState(this)) {
            setTabSelection(0);
        } else {
            getChildrenPswd();
            System.out.println("-------getDoctorState------" + SharedPreferencesControl.getDoctorState(SharedPreferencesControl.getInstance().getUserId(), MainDoctorActivity.this));
        }
        // Doctor state 1 shows the join avatar, and state 2 shows the user's head image cropped to
        // a circle. Any other value changes neither view's visibility.
        if (SharedPreferencesControl.getDoctorState(SharedPreferencesControl.getInstance().getUserId(), MainDoctorActivity.this) == 1) {
            headimg_joindoctor.setVisibility(View.VISIBLE);
            headimg_doctor.setVisibility(View.GONE);
        } else if (SharedPreferencesControl.getDoctorState(SharedPreferencesControl.getInstance().getUserId(), MainDoctorActivity.this) == 2) {
            headimg_joindoctor.setVisibility(View.GONE);
            headimg_doctor.setVisibility(View.VISIBLE);
            // The image URL is imghostUrl, a slash and the stored head path. The application
            // context ties the Glide request to the app's lifetime rather than to this activity's.
            Glide.with(getApplicationContext()).load(RetrofitHelper.imghostUrl + "/" + SharedPreferencesControl.getInstance().getmainhomeBean().getHead()).apply(new RequestOptions().circleCrop()).into(headimg_doctor);
        }
    }

    private void getChildrenPswd() {
        // This presenter is built without a view and answers only through the callback given here.
        HomeBlogPresenter presenter = new HomeBlogPresenter();
        presenter.getChildrenPwd(new BaseCallBack<BaseResponse<ChildrenPwdInfo>>() {
            @Override
            public void onSuccess(BaseResponse<ChildrenPwdInfo> model) {
                super.onSuccess(model);
                // Only status code 0 updates childrenstate and opens the current tab (tab 0 while
                // children mode is on). On any other code, a
                // logged-in user gets no tab from this resume.
                if (model.getStatusCode() == 0) {
                    childrenstate = model.getData().getState();
                    // The state is also copied into the global ChatglobalDef field for code
                    // outside this activity.
                    ChatglobalDef.childrenstate = childrenstate;
                    ChidrenTip = SharedPreferencesControl.getChidrenTip(MainDoctorActivity.this, SharedPreferencesControl.getInstance().getUserId());
                    System.out.println("------ChidrenTip----" + ChidrenTip);
                    // The dialog is considered only when isCurrentInTimeScope(6, 0, 22, 0) holds
                    // and the activity is not finishing. The stored per-user tip value is compared
                    // with getNowData(). When the tip is empty or differs, and childrenstate is 0,
                    // today's value is saved before the dialog shows. A second resume on the same
                    // day therefore finds a match and shows nothing.
                    if (DateTimeUtils.isCurrentInTimeScope(6, 0, 22, 0) && !isFinishing()) {
                        if (TextUtils.isEmpty(ChidrenTip)) {
                            if (childrenstate == 0) {
                                SharedPreferencesControl.setChidrenTip(MainDoctorActivity.this, SharedPreferencesControl.getInstance().getUserId(), DateTimeUtils.getNowData());
                                setChildrenTip();
                            }
                        } else if (!ChidrenTip.equals(DateTimeUtils.getNowData())) {
                            if (childrenstate == 0) {
                                SharedPreferencesControl.setChidrenTip(MainDoctorActivity.this, SharedPreferencesControl.getInstance().getUserId(), DateTimeUtils.getNowData());
                                setChildrenTip();
                            }
                        }
                    }
                    // Restores tab 1 after a resume when the user had chosen it and children mode
                    // does not block it.
                    if (clickindex == 1 && childrenstate != 1) {
                        setTabSelection(1);
                    } else {
                        setTabSelection(0);
                        clickindex = 0;
                        // Falling back to tab 0 also removes the bold title and underline that
                        // setVisibleClick added for tab 1.
                        doctortitle_2.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                        doctorline_2.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Builds a new dialog on each call. One button opens ChidrenModelActivity and the other only
     * dismisses the dialog.
     */
    private void setChildrenTip() {
        childrendialog = new ChildrenDialog(MainDoctorActivity.this);
        childrendialog.setChildrenListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainDoctorActivity.this, ChidrenModelActivity.class);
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

    /**
     * Hides the section menu and restores the closed-arrow icon. It does nothing when the menu is
     * already hidden.
     */
    public void closePopup() {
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
        switch (v.getId()) {
            case R.id.backdoctor_btnrela:
                finish();
                break;
            case R.id.doctortitle_2:
                // A logged-out user is sent to the login prompt instead of tab 1.
                if (!SharedPreferencesControl.getInstance().getLoginState(MainDoctorActivity.this)) {
                    startActivity(new Intent(this, LoginTipActivity.class));
                } else {
                    if (childrenstate == 1) {
                        ToastUtil.showToast2("儿童/青少年模式开启中，暂时无法使用该功能");
                    } else {
                        setTabSelection(1);
                        clickindex = 1;
                        // Marks tab 1's title bold and shows its underline. The menu is then
                        // closed so it does not cover the new tab.
                        setVisibleClick(doctortitle_2, doctorline_2);
                        if (popup_lifeshow_videolinear.getVisibility() == View.VISIBLE) {
                            popup_lifeshow_videolinear.setVisibility(View.GONE);
                            more_img.setImageResource(R.mipmap.js_btn_8004);
                        }
                    }
                }
                break;
            case R.id.headimg_joindoctor:
                // Login is checked before children mode, so a logged-out user always gets the
                // login prompt first.
                if (SharedPreferencesControl.getInstance().getLoginState(MainDoctorActivity.this)) {
                    if (childrenstate == 1) {
                        ToastUtil.showToast2("儿童/青少年模式开启中，暂时无法使用该功能");
                    } else {
                        Intent intent = new Intent(MainDoctorActivity.this, DoctorDetailInfoActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(MainDoctorActivity.this, LoginTipActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.headimg_doctor:
                // This avatar checks only children mode, not login state, and opens the user's own
                // video list with videotype 14 and the id from getUserId2.
                if (childrenstate == 1) {
                    ToastUtil.showToast2("儿童/青少年模式开启中，暂时无法使用该功能");
                } else {
                    Intent intent = new Intent(this, MyLiftShowVideoActivity.class);
                    intent.putExtra("videotype", 14);
                    intent.putExtra("userId", SharedPreferencesControl.getInstance().getUserId2());
                    startActivity(intent);
                }
                break;
            case R.id.type_click1:
                // The refresh flag set here reaches the new tab-0 fragment through its arguments.
                refresh = 1;
                setTabSelection(0);
                clickindex = 0;
                doctortitle_2.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                doctorline_2.setVisibility(View.GONE);
                break;
            case R.id.type_click2:
                // Toggles the section menu, and the arrow icon js_btn_8004 or js_btn_8005 follows
                // its state.
                if (popup_lifeshow_videolinear.getVisibility() == View.VISIBLE) {
                    popup_lifeshow_videolinear.setVisibility(View.GONE);
                    more_img.setImageResource(R.mipmap.js_btn_8004);
                } else {
                    popup_lifeshow_videolinear.setVisibility(View.VISIBLE);
                    more_img.setImageResource(R.mipmap.js_btn_8005);
                }
                break;
            case R.id.popup_video1:
                // Each menu entry opens another section and finishes this activity so sections do
                // not pile up on the back stack.
                Intent intent2 = new Intent(MainDoctorActivity.this, TodaySceneActivity.class);
                startActivity(intent2);
                finish();
                break;
            case R.id.popup_video2:
                // The life-show entry clears the stored show-first-video flag before opening that
                // section.
                SharedPreferencesControl.getInstance().setshowFirstvideo(MainDoctorActivity.this, false);
                Intent intent3 = new Intent(MainDoctorActivity.this, MainLifeShowActivity.class);
                startActivity(intent3);
                finish();
                break;
            case R.id.popup_video3:
                Intent intent4 = new Intent(MainDoctorActivity.this, EntertainmentActivity.class);
                startActivity(intent4);
                finish();
                break;
            case R.id.popup_video4:
                Intent intent5 = new Intent(MainDoctorActivity.this, MainLawyerActivity.class);
                startActivity(intent5);
                finish();
                break;
            case R.id.popup_video5:
                Intent intent6 = new Intent(MainDoctorActivity.this, MainTeacherActivity.class);
                startActivity(intent6);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Each call builds a fresh fragment and replaces the current one, so the old tab's loaded
     * pages and scroll position are lost. An index other than 0 or 1 commits an empty transaction.
     */
    public void setTabSelection(int index) {
        // 开启一个Fragment事务
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        switch (index) {
            case 0:
                maindoctorfragment = new MaindoctorFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("childrenstate", childrenstate);
                bundle.putInt("refresh", refresh);
                // showdoctor carries the same stored doctor state that onResume uses to choose the
                // avatar.
                bundle.putInt("showdoctor", SharedPreferencesControl.getDoctorState(SharedPreferencesControl.getInstance().getUserId(), MainDoctorActivity.this));
                maindoctorfragment.setArguments(bundle);
                transaction.replace(R.id.doctor_framelayout, maindoctorfragment);
                break;
            case 1:
                attentionfragment = new DoctorAttentionFragment();
                transaction.replace(R.id.doctor_framelayout, attentionfragment);
                break;
        }
        // commitAllowingStateLoss lets the network callback switch tabs even after the activity's
        // state has been saved, at the cost of that change being dropped if the state is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Resets doctortitle_2 and doctorline_2 first, then bolds the given title and shows the given
     * line, so only the passed pair ends up highlighted.
     */
    private void setVisibleClick(TextView textView, View line) {
        doctortitle_2.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        doctorline_2.setVisibility(View.GONE);
        textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        line.setVisibility(View.VISIBLE);
    }
}
