/*
 * Runs the lawyer section screen: a frame that swaps between a main feed fragment and a
 * followed-lawyers fragment, a header that shows either a join button or the user's avatar, and a
 * popup menu that jumps to sibling sections. For a logged-in user, onCreate reads the lawyer
 * status from a cached preference flag or asks the server, and fetches the children-mode state
 * that gates several actions and may trigger a once-a-day reminder dialog. Both values are kept in
 * fields; setTabSelection passes them to the main fragment, and showView uses the lawyer status to
 * choose the header image. An EventBus string message "refrence_lawyer" reruns the lawyer lookup.
 */
package com.fast.licheng.cloud.ui.activity.homeblog.lawyer;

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
import com.fast.licheng.cloud.http.bean.LawyerBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.activity.homeblog.LoginTipActivity;
import com.fast.licheng.cloud.ui.activity.homeblog.bloglifeshow.MainLifeShowActivity;
import com.fast.licheng.cloud.ui.activity.homeblog.bloglifeshow.MyLiftShowVideoActivity;
import com.fast.licheng.cloud.ui.activity.homeblog.childrenmodel.ChidrenModelActivity;
import com.fast.licheng.cloud.ui.activity.homeblog.doctor.MainDoctorActivity;
import com.fast.licheng.cloud.ui.activity.homeblog.entertainment.EntertainmentActivity;
import com.fast.licheng.cloud.ui.activity.homeblog.teacher.MainTeacherActivity;
import com.fast.licheng.cloud.ui.activity.homeblog.todayscene.TodaySceneActivity;
import com.fast.licheng.cloud.ui.activity.newmian.lawyer.LawyerInfoActivity;
import com.fast.licheng.cloud.ui.presenter.HomeBlogPresenter;
import com.fast.licheng.cloud.ui.presenter.LawyerPrsenter;
import com.fast.licheng.cloud.utils.DateTimeUtils;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.fast.licheng.cloud.view.dialog.ChildrenDialog;

import org.greenrobot.eventbus.Subscribe;

// 法律
public class MainLawyerActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backlawyer_btn;
    private RelativeLayout backlawyer_btnrela;
    private ImageView headimg_joinlawyer;
    private ImageView headimg_lawyer;

    private RelativeLayout mainlawyer_rela;
    private RelativeLayout attention_rela;

    private TextView lawyertitle_2;
    private View lawyerline_2;

    /**
     * Created in initView and reused by every setTabSelection call, so initView must run before
     * onResume first selects a tab.
     */
    private FragmentManager mFragmentManager;
    private MainLawyerFragment mainLawyerfragment;
    private LawyerAttentionFragment attentionfragment;
    /**
     * Records the tab last picked by a click: 0 for the main fragment, 1 for the attention
     * fragment.
     */
    private int clickindex = 0;

    private LinearLayout popup_lifeshow_videolinear;
    private TextView lifeshow_checktext;
    private ImageView more_img;

    private TextView type_click1;
    private TextView type_click2;
    /**
     * 0 means no lawyer profile is known for this user, so the join button is shown; 1 means one
     * exists, so the avatar is shown.
     */
    private int showlawyer;
    /**
     * Children-mode state from the server; 1 blocks the attention tab and the header actions. It
     * stays 0 when the user is not logged in, because nothing is fetched then.
     */
    private int childrenstate;
    ChildrenDialog childrendialog;
    /**
     * Date string of the last day the children-mode dialog was shown, as stored per user in
     * preferences.
     */
    private String ChidrenTip;

    /**
     * Assigned the new activity in onCreate, so other code can reach the running screen.
     */
    public static MainLawyerActivity instance;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setShowBoot(false);
        setContentView(R.layout.activity_mainlawyer);
        instance = this;
        // Views must be bound before the login branch below, since both branches touch the header
        // images.
        this.initView();
        register(this);
        // Only a logged-in user triggers the two server calls; a guest just sees the join button,
        // and showlawyer and childrenstate keep their default 0.
        if (isLogin()) {
            getSelfInfo();
            getChildrenPswd();
        } else {
            headimg_joinlawyer.setVisibility(View.VISIBLE);
            headimg_lawyer.setVisibility(View.GONE);
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen always rebuilds and shows the main tab
        // with the current showlawyer and childrenstate values.
        setTabSelection(0);
    }

    private void initView() {
        mFragmentManager = getSupportFragmentManager();
        backlawyer_btnrela = (RelativeLayout) this.findViewById(R.id.backlawyer_btnrela);
        // bringToFront moves each view to the top of its parent's drawing and touch order, so the
        // back button, headers and popup stay above siblings added earlier in the layout.
        backlawyer_btnrela.bringToFront();
        backlawyer_btnrela.setOnClickListener(this);

        backlawyer_btn = (ImageView) this.findViewById(R.id.backlawyer_btn);
        backlawyer_btn.bringToFront();

        headimg_joinlawyer = (ImageView) this.findViewById(R.id.headimg_joinlawyer);
        headimg_joinlawyer.bringToFront();
        headimg_joinlawyer.setOnClickListener(this);

        headimg_lawyer = (ImageView) this.findViewById(R.id.headimg_lawyer);
        headimg_lawyer.bringToFront();
        headimg_lawyer.setOnClickListener(this);

        mainlawyer_rela = (RelativeLayout) this.findViewById(R.id.mainlawyer_rela);
        mainlawyer_rela.bringToFront();
        attention_rela = (RelativeLayout) this.findViewById(R.id.attention_rela);
        attention_rela.bringToFront();

        lawyertitle_2 = (TextView) this.findViewById(R.id.lawyertitle_2);
        lawyerline_2 = this.findViewById(R.id.lawyerline_2);
        lawyertitle_2.setOnClickListener(this);
        popup_lifeshow_videolinear = (LinearLayout) this.findViewById(R.id.popup_lifeshow_videolinear);
        popup_lifeshow_videolinear.bringToFront();
        lifeshow_checktext = (TextView) this.findViewById(R.id.lifeshow_checktext);

        more_img = (ImageView) this.findViewById(R.id.more_img);
        type_click1 = (TextView) this.findViewById(R.id.type_click1);
        type_click1.setOnClickListener(this);
        type_click2 = (TextView) this.findViewById(R.id.type_click2);
        type_click2.setOnClickListener(this);

        this.findViewById(R.id.popup_video1).setOnClickListener(this);// 今日景象
        this.findViewById(R.id.popup_video2).setOnClickListener(this);// 生活秀
        this.findViewById(R.id.popup_video3).setOnClickListener(this);// 健康专家
        this.findViewById(R.id.popup_video4).setOnClickListener(this);// 快乐娱乐
        this.findViewById(R.id.popup_video5).setOnClickListener(this);// 迷你教师

    }

    /**
     * Checks the cached flag first, so the server is asked only until a lawyer profile has once
     * been found and saved.
     */
    private void getSelfInfo() {
        SharedPreferencesControl.getInstance();
        // The preference key is the user id appended to itself; for user id "42" the key is
        // "4242". setTabSelection reads the same key.
        if (SharedPreferencesControl.getjoinLawyer(MainLawyerActivity.this,
                SharedPreferencesControl.getInstance().getUserId()
                        + SharedPreferencesControl.getInstance().getUserId())) {
            showlawyer = 1;
            showView();
        } else {
            LawyerPrsenter lawyerPrsenter = new LawyerPrsenter();
            lawyerPrsenter.findLvshi(SharedPreferencesControl.getInstance().getUserId(),
                    new BaseCallBack<BaseResponse<LawyerBean>>() {
                        @Override
                        public void onSuccess(BaseResponse<LawyerBean> model) {
                            super.onSuccess(model);
                            // Only a status code of 0 updates anything; any other reply leaves the
                            // header as it was.
                            if (model.getStatusCode() == 0) {
                                LawyerBean bean = model.getData();
                                if (bean != null) {
                                    // A non-zero id counts as an existing lawyer profile and is
                                    // cached, so later calls skip the request. A null bean or id 0
                                    // still reaches showView with showlawyer unchanged, so the
                                    // join button stays.
                                    if ((bean.getId() != 0)) {
                                        SharedPreferencesControl.getInstance();
                                        SharedPreferencesControl.setjoinLawyer(MainLawyerActivity.this, true,
                                                SharedPreferencesControl.getInstance().getUserId()
                                                        + SharedPreferencesControl.getInstance().getUserId());
                                        showlawyer = 1;
                                    }
                                }
                                showView();
                            }
                        }
                    });
        }

    }

    /**
     * Any showlawyer value other than 0 or 1 leaves both header images as they are.
     */
    public void showView() {
        if (showlawyer == 0) {
            headimg_joinlawyer.setVisibility(View.VISIBLE);
            headimg_lawyer.setVisibility(View.GONE);

        } else if (showlawyer == 1) {
            headimg_joinlawyer.setVisibility(View.GONE);
            headimg_lawyer.setVisibility(View.VISIBLE);
            // The avatar URL is the image host, a slash and the head path from the cached home
            // bean, for example host + "/" + "a.png"; circleCrop draws it as a circle.
            Glide.with(getApplicationContext())
                    .load(RetrofitHelper.imghostUrl + "/"
                            + SharedPreferencesControl.getInstance().getmainhomeBean().getHead())
                    .apply(new RequestOptions().circleCrop()).into(headimg_lawyer);
        }
    }
    /**
     * Fetches whether children mode is on and decides whether to show the reminder dialog today.
     */
    private void getChildrenPswd() {
        HomeBlogPresenter homeBlogPresenter = new HomeBlogPresenter();
        homeBlogPresenter.getChildrenPwd(new BaseCallBack<BaseResponse<ChildrenPwdInfo>>() {
            @Override
            public void onSuccess(BaseResponse<ChildrenPwdInfo> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    childrenstate = model.getData().getState();
                    // Also copied to the shared ChatglobalDef field, which the header click
                    // handlers read instead of this activity's field.
                    ChatglobalDef.childrenstate = childrenstate;
                    ChidrenTip = SharedPreferencesControl.getChidrenTip(MainLawyerActivity.this,
                            SharedPreferencesControl.getInstance().getUserId());
                    // The dialog is only considered inside the time scope checked with 6, 0 to 22,
                    // 0, and not while the activity is finishing, since showing a dialog on a
                    // closing activity would fail.
                    if (DateTimeUtils.isCurrentInTimeScope(6, 0, 22, 0) && !isFinishing()) {
                        // With no stored date the dialog is shown whatever the state. With a
                        // stored date it is shown only when that date is not today and children
                        // mode is off; for example, stored yesterday and state 0 shows it once and
                        // stores today, so a second launch the same day shows nothing.
                        if (TextUtils.isEmpty(ChidrenTip)) {
                            // Today's date is saved before the dialog appears, so the dialog
                            // counts as shown for today even if the user leaves at once.
                            SharedPreferencesControl.setChidrenTip(MainLawyerActivity.this,
                                    SharedPreferencesControl.getInstance().getUserId(), DateTimeUtils.getNowData());
                            setChildrenTip();
                        } else {
                            if (!ChidrenTip.equals(DateTimeUtils.getNowData()) && childrenstate == 0) {
                                SharedPreferencesControl.setChidrenTip(MainLawyerActivity.this,
                                        SharedPreferencesControl.getInstance().getUserId(), DateTimeUtils.getNowData());
                                setChildrenTip();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds a new dialog each time; both buttons dismiss it, and the children button also opens
     * the children-mode screen first.
     */
    private void setChildrenTip() {
        childrendialog = new ChildrenDialog(this);
        childrendialog.setChildrenListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainLawyerActivity.this, ChidrenModelActivity.class);
                startActivity(i);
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
        // Pairs with register in onCreate so the event subscriber below stops receiving messages
        // once the activity is destroyed.
        unregister(this);
    }

    private void finifshActivity() {
        this.finish();
    }


    /**
     * Hides the section popup if it is open and restores the closed menu icon; does nothing when
     * it is already hidden.
     */
    public void closelawyerPopup() {
        if (popup_lifeshow_videolinear.getVisibility() == View.VISIBLE) {
            popup_lifeshow_videolinear.setVisibility(View.GONE);
            more_img.setImageResource(R.mipmap.js_btn_8004);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backlawyer_btnrela:
                this.finish();
                break;
            case R.id.headimg_joinlawyer:
                // Guests are sent to the login prompt; logged-in users in children mode get a
                // toast and nothing else.
                if (!SharedPreferencesControl.getInstance().getLoginState(this)) {
                    startActivity(new Intent(this, LoginTipActivity.class));
                } else {
                    // The return leaves onClick at once, skipping the break; no later code runs
                    // either way.
                    if (ChatglobalDef.childrenstate == 1) {
                        ToastUtil.showToast2("儿童/青少年模式开启中，暂时无法使用该功能");
                        return;
                    }
                    Intent intent = new Intent(MainLawyerActivity.this, LawyerInfoActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.headimg_lawyer:
                if (ChatglobalDef.childrenstate == 1) {
                    ToastUtil.showToast2("儿童/青少年模式开启中，暂时无法使用该功能");
                    return;
                }
                Intent intentbean = new Intent(MainLawyerActivity.this, MyLiftShowVideoActivity.class);
                // The user id extra comes from getUserId2, not getUserId used for the preference
                // keys.
                intentbean.putExtra("videotype", 24);// 24法律
                intentbean.putExtra("userId", SharedPreferencesControl.getInstance().getUserId2());
                MainLawyerActivity.this.startActivity(intentbean);
                break;
            case R.id.lawyertitle_2:
                if (!SharedPreferencesControl.getInstance().getLoginState(this)) {
                    startActivity(new Intent(this, LoginTipActivity.class));
                } else {
                    // This tab checks the activity's own childrenstate field, while the header
                    // cases above check ChatglobalDef.childrenstate; getChildrenPswd sets both to
                    // the same value.
                    if (childrenstate == 1) {
                        ToastUtil.showToast2("儿童/青少年模式开启中，暂时无法使用该功能");
                        return;
                    }
                    // Closes the popup before switching, so it does not stay open over the
                    // attention tab.
                    if (popup_lifeshow_videolinear.getVisibility() == View.VISIBLE) {
                        popup_lifeshow_videolinear.setVisibility(View.GONE);
                        more_img.setImageResource(R.mipmap.js_btn_8004);
                    }

                    setTabSelection(1);
                    clickindex = 1;
                    setVisibleClick(lawyertitle_2, lawyerline_2);
                }
                break;

            // Returns to the main tab and clears the bold title and underline that setVisibleClick
            // put on the attention tab.
            case R.id.type_click1:
                clickindex = 0;
                setTabSelection(0);
                lawyertitle_2.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                lawyerline_2.setVisibility(View.GONE);
                break;
            case R.id.type_click2:
                // Toggles the popup; the more icon shows js_btn_8004 while closed and js_btn_8005
                // while open, matching closelawyerPopup.
                if (popup_lifeshow_videolinear.getVisibility() == View.VISIBLE) {
                    popup_lifeshow_videolinear.setVisibility(View.GONE);
                    more_img.setImageResource(R.mipmap.js_btn_8004);
                } else {
                    popup_lifeshow_videolinear.setVisibility(View.VISIBLE);
                    more_img.setImageResource(R.mipmap.js_btn_8005);
                }

                break;
            // Each popup entry opens another section and finishes this activity, so the sections
            // replace one another instead of stacking.
            case R.id.popup_video1:
                Intent intent1 = new Intent(MainLawyerActivity.this, TodaySceneActivity.class);
                MainLawyerActivity.this.startActivity(intent1);
                finish();
                break;
            case R.id.popup_video2:
                SharedPreferencesControl.getInstance();

                // Sets the first-video flag to false before opening the life show screen.
                SharedPreferencesControl.setshowFirstvideo(MainLawyerActivity.this, false);
                Intent intentlife = new Intent(MainLawyerActivity.this, MainLifeShowActivity.class);
                MainLawyerActivity.this.startActivity(intentlife);
                finish();
                break;
            case R.id.popup_video3:
                Intent intentDoctor = new Intent(MainLawyerActivity.this, MainDoctorActivity.class);
                MainLawyerActivity.this.startActivity(intentDoctor);
                finish();
                break;
            case R.id.popup_video4:
                Intent intententertainment = new Intent(MainLawyerActivity.this, EntertainmentActivity.class);
                MainLawyerActivity.this.startActivity(intententertainment);
                finish();
                break;
            case R.id.popup_video5:
                Intent intentteacher = new Intent(MainLawyerActivity.this, MainTeacherActivity.class);
                MainLawyerActivity.this.startActivity(intentteacher);
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Each call creates a new fragment and replaces whatever is in the frame, so fragment state is
     * not kept between switches. Any index other than 0 or 1 commits an empty transaction.
     */
    public void setTabSelection(int index) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        switch (index) {
            case 0:
                SharedPreferencesControl.getInstance();
                // Re-reads the cached lawyer flag with the same doubled-id key as getSelfInfo, so
                // the fragment gets the latest value even if the request has not answered yet.
                if (!SharedPreferencesControl.getjoinLawyer(MainLawyerActivity.this,
                        SharedPreferencesControl.getInstance().getUserId()
                                + SharedPreferencesControl.getInstance().getUserId())) {
                    showlawyer = 0;
                } else {
                    showlawyer = 1;
                }
                mainLawyerfragment = new MainLawyerFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("childrenstate", childrenstate);
                bundle.putInt("showLawyer", showlawyer);
                mainLawyerfragment.setArguments(bundle);
                transaction.replace(R.id.lawyer_framelayout, mainLawyerfragment);
                break;
            case 1:
                attentionfragment = new LawyerAttentionFragment();
                transaction.replace(R.id.lawyer_framelayout, attentionfragment);
                break;

            default:
                break;
        }
        // commitAllowingStateLoss avoids the exception a plain commit throws after the activity
        // state has been saved, at the cost of the change possibly being lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Clears the style on the single tab title first, then bolds the given title and shows its
     * underline.
     */
    private void setVisibleClick(TextView textView, View view) {
        lawyertitle_2.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        lawyerline_2.setVisibility(View.GONE);
        textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        view.setVisibility(View.VISIBLE);

    }

    /**
     * EventBus calls this for each posted String while registered; only "refrence_lawyer" acts,
     * rerunning the lawyer lookup so the header can change to the avatar.
     */
    @Subscribe
    public void refrenceDate(String str) {
        if (str.equals("refrence_lawyer")) {
            getSelfInfo();
        }
    }

}
