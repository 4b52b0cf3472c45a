/*
 * Hosts a screen that shows one of three fragments in R.id.scene_framelayout: a main list, a
 * same-area list and an attention list, chosen by tapping the title views. On every onResume the
 * stored login state decides the path. A logged-in user gets their head image loaded and a request
 * for the children/teen-mode state, and that reply stores the state, may show a once-a-day tip
 * dialog and then shows the main tab. A logged-out user gets the main tab at once. The
 * childrenstate field gates the avatar and tab taps, and a popup list of five entries opens other
 * screens and finishes this one.
 */
package com.fast.licheng.cloud.ui.activity.homeblog.todayscene;

import android.content.DialogInterface;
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
import com.fast.licheng.cloud.ui.activity.homeblog.entertainment.EntertainmentActivity;
import com.fast.licheng.cloud.ui.activity.homeblog.lawyer.MainLawyerActivity;
import com.fast.licheng.cloud.ui.activity.homeblog.teacher.MainTeacherActivity;
import com.fast.licheng.cloud.ui.presenter.HomeBlogPresenter;
import com.fast.licheng.cloud.utils.DateTimeUtils;
import com.fast.licheng.cloud.utils.PermissionUtils;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.fast.licheng.cloud.view.dialog.ChildrenDialog;
import com.fast.licheng.cloud.view.dialog.HomeStepDialog;

/**
 * Title taps, popup entries and the avatar all route through the single onClick below; only
 * headimg_qita and the dialogs use their own listeners.
 */
public class TodaySceneActivity extends BaseActivity implements View.OnClickListener {

    public static TodaySceneActivity instence;
    private FragmentManager mFragmentManager;
    private ImageView backscene_btn, headimg_qita;
    private RelativeLayout back_btn;
    private RelativeLayout videoright_rela;
    // 今日现场
    private MainSceneFragment mainscenefragment;
    private SceneAttentionFragment sceneattentionfragment;
    private SceneSameAreaFragment scenesameareafragment;
    private RelativeLayout maintoday_rela;
    private LinearLayout title_linear;
    private TextView scenetitle_2, scenetitle_3;
    private View sceneline_2, sceneline_3;
    private ImageView headimg_scene;
    private LinearLayout popup_lifeshow_videolinear;
    private TextView popup_video1, popup_video2, popup_video3, popup_video4, popup_video5;
    private HomeBlogPresenter blogtagPre;
    private String interesttag;
    private TextView type_click1;
    private TextView type_click2;
    private TextView lifeshow_checktext;
    private ImageView more_img;
    /**
     * Tab last chosen: 0 main, 1 same-area, 2 attention; setTabSelection(0) also resets it to 0.
     */
    private int clickindex=0;
    private int FRAGMENT_BACK=10000;
    /**
     * Written only by the getChildrenPswd reply; until that reply arrives (and always while logged
     * out) it keeps its previous value, 0 at first, so taps are not blocked by children mode.
     */
    private int childrenstate;//是否开启过儿童/青少年模式

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Points at the most recently created instance until it is destroyed, so other classes can
        // reach it, for example to call closeTodayPopup.
        instence=this;
        setShowBoot(false);
        setContentView(R.layout.activity_todayscene);
        mFragmentManager = getSupportFragmentManager();
        back_btn = (RelativeLayout) findViewById(R.id.back_btn);
        // Each bringToFront moves the view to the top of its parent's drawing order, so it draws
        // over, and gets touches before, its siblings.
        back_btn.bringToFront();
        back_btn.setOnClickListener(this);
        backscene_btn = (ImageView) findViewById(R.id.backscene_btn);
        backscene_btn.bringToFront();

        videoright_rela = (RelativeLayout) findViewById(R.id.videoright_rela);
        videoright_rela.bringToFront();
        headimg_scene = (ImageView) findViewById(R.id.headimg_scene);
        headimg_scene.bringToFront();
        headimg_scene.setOnClickListener(this);
        // Placeholder avatar shown only while logged out (see onResume); tapping it opens the
        // login tip screen instead of the user's video list.
        headimg_qita = (ImageView) findViewById(R.id.headimg_qita);
        headimg_qita.bringToFront();
        //未登录
        headimg_qita.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent toselfInfo = new Intent(TodaySceneActivity.this, LoginTipActivity.class);
                startActivity(toselfInfo);
            }
        });
        title_linear = (LinearLayout) findViewById(R.id.title_linear);
        title_linear.bringToFront();
        maintoday_rela = (RelativeLayout) findViewById(R.id.maintoday_rela);
        maintoday_rela.bringToFront();
        // The two tab titles; the main tab has no title here and is reached through type_click1 or
        // setTabSelection(0), which un-bold both titles and hide both underlines.
        scenetitle_2 = (TextView) findViewById(R.id.scenetitle_2);
        scenetitle_3 = (TextView) findViewById(R.id.scenetitle_3);
        sceneline_2 = (View) findViewById(R.id.sceneline_2);
        sceneline_3 = (View) findViewById(R.id.sceneline_3);
        scenetitle_2.setOnClickListener(this);
        scenetitle_3.setOnClickListener(this);

        // Dropdown of five entries toggled by type_click2; more_img shows its open or closed arrow
        // and must be reset whenever the dropdown is hidden.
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
        // Each entry opens another screen and finishes this one, see the popup_video cases in
        // onClick.
        popup_video1.setOnClickListener(this);
        popup_video2.setOnClickListener(this);
        popup_video3.setOnClickListener(this);
        popup_video4.setOnClickListener(this);
        popup_video5.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on each resume, so logging in or out on another screen switches the avatar and
        // reloads the tab when the user comes back.
        if (SharedPreferencesControl.getInstance().getLoginState(this)) {
            headimg_qita.setVisibility(View.GONE);
            headimg_scene.setVisibility(View.VISIBLE);
            // The URL is the image host plus "/" plus the stored head path, cropped to a circle;
            // the application context is used so the load is not tied to this activity.
            Glide.with(getApplicationContext()).load(RetrofitHelper.imghostUrl+"/"+SharedPreferencesControl.getInstance().getmainhomeBean().getHead()).apply(new RequestOptions().circleCrop()).into(headimg_scene);
            // The main tab is not shown here but inside the reply callback, so MainSceneFragment
            // receives the fresh childrenstate in its arguments.
            getChildrenPswd();
        } else {
            // Logged out: no network call, the main tab is shown right away with the current
            // childrenstate.
            setTabSelection(0);
            headimg_qita.setVisibility(View.VISIBLE);
            headimg_scene.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared only if it still refers to this instance, because a newer instance may already
        // have replaced it in its own onCreate and must not be cleared by an older one's
        // destruction.
        if (instence == this) {
            instence = null;
        }
        super.onDestroy();
    }

    // 获取儿童/青少年模式密码状态
    private void getChildrenPswd(){
        // A new presenter per call; nothing is done if the reply fails or its status code is not
        // 0, and then no fragment is placed by this path.
        HomeBlogPresenter presenter = new HomeBlogPresenter();
        presenter.getChildrenPwd(new BaseCallBack<BaseResponse<ChildrenPwdInfo>>() {
            @Override
            public void onSuccess(BaseResponse<ChildrenPwdInfo> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    childrenstate = model.getData().getState();
                    // The state is copied to a global as well, so other screens can read it
                    // without this activity.
                    ChatglobalDef.childrenstate=childrenstate;
                    // The last date the tip was shown is stored per user id, so each account on
                    // the device has its own daily tip.
                    ChidrenTip=SharedPreferencesControl.getChidrenTip(TodaySceneActivity.this,SharedPreferencesControl.getInstance().getUserId());
                    System.out.println("------ChidrenTip----"+ChidrenTip);
                    // The tip only appears while DateTimeUtils reports the current time inside the
                    // 6:00 to 22:00 scope, and not while the activity is finishing, since a dialog
                    // needs a live window.
                    if(DateTimeUtils.isCurrentInTimeScope(6,0,22,0) && !isFinishing()){
                        // The date is saved when the tip shows, so it shows at most once a day
                        // (after the first day only with the mode off).
                        if(TextUtils.isEmpty(ChidrenTip)){
                            SharedPreferencesControl.setChidrenTip(TodaySceneActivity.this,SharedPreferencesControl.getInstance().getUserId(),DateTimeUtils.getNowData());
                            setChildrenTip();
                        }else {
                            // Example: stored date is yesterday and state is 0, so the date
                            // becomes today and the tip shows; with state 1 or a stored date equal
                            // to today nothing happens and the stored date stays. The dates are
                            // compared as strings from getNowData.
                            if(!ChidrenTip.equals(DateTimeUtils.getNowData()) && childrenstate == 0){
                                SharedPreferencesControl.setChidrenTip(TodaySceneActivity.this,SharedPreferencesControl.getInstance().getUserId(),DateTimeUtils.getNowData());
                                setChildrenTip();
                            }
                        }
                    }
                    // Runs after the tip logic on every successful reply, replacing any fragment
                    // already shown with a new main fragment.
                    setTabSelection(0);
                }
            }

        });
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                TodaySceneActivity.this.finish();
                break;
            case R.id.headimg_scene:
                // With children mode on (state 1) the user's own video list is blocked and only a
                // toast is shown; the same check guards both tabs.
                if(childrenstate==1){
                    ToastUtil.showToast2("儿童/青少年模式开启中，暂时无法使用该功能");
                }else {
                    Intent tovideo = new Intent(this, MyLiftShowVideoActivity.class);
                    // Opens the video list of the current user, whose id is taken from getUserId2.
                    tovideo.putExtra("videotype", 7);
                    tovideo.putExtra("userId", SharedPreferencesControl.getInstance().getUserId2());
                    startActivity(tovideo);
                }
                break;
            case R.id.type_click1:
                 setTabSelection(0);
                 clickindex=0;
                scenetitle_2.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                scenetitle_3.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                sceneline_2.setVisibility(View.GONE);
                sceneline_3.setVisibility(View.GONE);
                break;
            case R.id.type_click2:
                // Toggles the dropdown and swaps the arrow image to match its new visibility.
                if (popup_lifeshow_videolinear.getVisibility() == View.VISIBLE) {
                    popup_lifeshow_videolinear.setVisibility(View.GONE);
                    more_img.setImageResource(R.mipmap.js_btn_8004);
                } else {
                    popup_lifeshow_videolinear.setVisibility(View.VISIBLE);
                    more_img.setImageResource(R.mipmap.js_btn_8005);
                }
                break;
            case R.id.scenetitle_2:
                // Logged-out users must first accept a notice that the same-area tab uses
                // location; logged-in users skip both the notice and the permission check below.
                if(!SharedPreferencesControl.getInstance().getLoginState(this)){
                    HomeStepDialog.Builder builder = new HomeStepDialog.Builder(this);
                    builder.setTitle(R.string.myhelp_hint);
                    builder.setMessage("使用同城功能将获取你的位置信息");
                    builder.setHome_yes(R.string.bookstore_popu_submit, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int i) {
                            dialog.dismiss();
                            // Only with every location permission granted does this path switch
                            // tabs, after the same children-mode check as the logged-in branch.
                            boolean hasAllpermission=checkPermissions(PermissionUtils.localPermission);
                            if (hasAllpermission) {
                                if(childrenstate==1){
                                    ToastUtil.showToast2("儿童/青少年模式开启中，暂时无法使用该功能");
                                }else {
                                    if (popup_lifeshow_videolinear.getVisibility() == View.VISIBLE) {
                                        popup_lifeshow_videolinear.setVisibility(View.GONE);
                                        more_img.setImageResource(R.mipmap.js_btn_8004);
                                    }
                                    clickindex=1;
                                    setTabSelection(1);
                                    setVisibleClick(scenetitle_2, sceneline_2);
                                }

                            } else {
                                // Without permission the user is asked to agree, and agreeing only
                                // requests the permissions; this branch never switches tabs, so
                                // the user taps the title again afterwards.
                                PermissionUtils.showPermissionDialog("使用定位功能需要申请的位置权限，您是否同意申请此权限？", TodaySceneActivity.this, new PermissionUtils.OnAgreeListener() {
                                    @Override
                                    public void onAgress() {
                                        /**
                                         * 开始申请定位权限
                                         */
                                        getPermission(PermissionUtils.localPermission);
                                    }

                                    @Override
                                    public void unAgress() {

                                    }
                                });
                            }
                        }

                    });
                    // The cancel button only dismisses the notice; no tab or permission change.
                    builder.setHome_no(R.string.album_preview, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();

                        }
                    });
                    builder.create().show();
                }else {
                    if(childrenstate==1){
                        ToastUtil.showToast2("儿童/青少年模式开启中，暂时无法使用该功能");
                    }else {
                        if (popup_lifeshow_videolinear.getVisibility() == View.VISIBLE) {
                            popup_lifeshow_videolinear.setVisibility(View.GONE);
                            more_img.setImageResource(R.mipmap.js_btn_8004);
                        }
                        clickindex=1;
                        setTabSelection(1);
                        setVisibleClick(scenetitle_2, sceneline_2);
                    }

                }
                break;
            case R.id.scenetitle_3:
                // The attention tab needs login; logged-out users are sent to the login tip screen
                // rather than shown the tab.
                if(!SharedPreferencesControl.getInstance().getLoginState(this)){
                    Intent toselfInfo = new Intent(this, LoginTipActivity.class);
                    startActivity(toselfInfo);
                }else {
                    if(childrenstate==1){
                        ToastUtil.showToast2("儿童/青少年模式开启中，暂时无法使用该功能");
                    }else {
                        if (popup_lifeshow_videolinear.getVisibility() == View.VISIBLE) {
                            popup_lifeshow_videolinear.setVisibility(View.GONE);
                            more_img.setImageResource(R.mipmap.js_btn_8004);
                        }
                        clickindex=2;
                        setTabSelection(2);
                        setVisibleClick(scenetitle_3, sceneline_3);
                    }
                }
                break;
            // Each popup entry starts its screen and then finishes this one, so Back from the new
            // screen does not return here.
            case R.id.popup_video1:
                startActivity(new Intent(this, MainLawyerActivity.class));
                TodaySceneActivity.this.finish();
                break;
            case R.id.popup_video2:
                // The life-show entry also sets the stored showFirstvideo flag to false before
                // opening that screen.
                SharedPreferencesControl.getInstance().setshowFirstvideo(this,false);
                startActivity(new Intent(this, MainLifeShowActivity.class));
                TodaySceneActivity.this.finish();
                break;
            case R.id.popup_video3:
                startActivity(new Intent(this, MainDoctorActivity.class));
                TodaySceneActivity.this.finish();
                break;
            case R.id.popup_video4:
                startActivity(new Intent(this, EntertainmentActivity.class));
                TodaySceneActivity.this.finish();
                break;
            case R.id.popup_video5:
                startActivity(new Intent(this, MainTeacherActivity.class));
                TodaySceneActivity.this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * 根据传入的index参数来设置选中的tab页
     */
    public void setTabSelection(int index) {
        // Every call builds a new fragment and replaces whatever is in scene_framelayout; nothing
        // is added to the back stack, so Back leaves the activity rather than stepping through
        // tabs. An index outside 0 to 2 commits an empty transaction.
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        switch (index) {
            case 0:
                mainscenefragment = new MainSceneFragment();
                Bundle b = new Bundle();
                // Only the main fragment gets arguments: the childrenstate value at the time of
                // the call, not a live link.
                b.putInt("childrenstate",childrenstate);
                mainscenefragment.setArguments(b);
                transaction.replace(R.id.scene_framelayout, mainscenefragment);
                clickindex=0;
                scenetitle_2.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                scenetitle_3.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                sceneline_2.setVisibility(View.GONE);
                sceneline_3.setVisibility(View.GONE);
                break;
            // Tabs 1 and 2 leave the title styling to the caller, which calls setVisibleClick
            // right after.
            case 1:
                scenesameareafragment = new SceneSameAreaFragment();
                transaction.replace(R.id.scene_framelayout, scenesameareafragment);
                break;
            case 2:
                sceneattentionfragment = new SceneAttentionFragment();
                transaction.replace(R.id.scene_framelayout, sceneattentionfragment);
                break;
            default:
                break;
        }
        // Allows the commit even after the activity state was saved, which can happen when the
        // network reply arrives while the screen is in the background; such a change may be lost
        // if the activity is later restored.
        transaction.commitAllowingStateLoss();


    }

    //设置选中标题的样式
    private void setVisibleClick(TextView oneview, View lineview) {
        // Both titles and lines are reset first so exactly one title is bold and one underline is
        // visible afterwards.
        scenetitle_2.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        scenetitle_3.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        sceneline_2.setVisibility(View.GONE);
        sceneline_3.setVisibility(View.GONE);
        oneview.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        lineview.setVisibility(View.VISIBLE);
    }
    //关闭今日现场列表
    public void closeTodayPopup() {
        // Does nothing when the dropdown is already hidden; otherwise it hides it and resets the
        // arrow like the other close paths.
        if (popup_lifeshow_videolinear.getVisibility() == View.VISIBLE) {
            popup_lifeshow_videolinear.setVisibility(View.GONE);
            more_img.setImageResource(R.mipmap.js_btn_8004);
        }
    }

    /**
     * Kept in a field so the two button listeners can dismiss the same dialog they were attached
     * to.
     */
    ChildrenDialog childrendialog;
    private String ChidrenTip;//儿童/青少年温馨提示 个人设置
    private void setChildrenTip() {
        // A new dialog is built on each call; one button opens the children-mode settings screen
        // and closes the dialog, the other only closes it.
        childrendialog = new ChildrenDialog(TodaySceneActivity.this);
        childrendialog.setChildrenListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent chidrenmodel = new Intent(TodaySceneActivity.this, ChidrenModelActivity.class);
                startActivity(chidrenmodel);
                childrendialog.dismiss();

            }

        });
        childrendialog.setKnowListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                childrendialog.dismiss();
            }
        });
        childrendialog.show();

    }
}
