/*
 * Shows a video feed screen that swaps one of four fragments into show_framelayout: the main feed,
 * a same-area list, an attention list and an interest list. Title clicks, a TabLayout and a
 * horizontal tag list all end in setTabSelection, which creates each fragment once and reuses it
 * after that. When the user is logged in, initData loads the avatar and fetches the children-mode
 * state, and that response selects the main feed. Logged-out users get the saved tab position
 * restored instead. The interest tags follow their own path: getBlogTagList caches every tag, then
 * requests the user's own tags, which come back through TagInterface and rebuild the tag list. The
 * childrenstate flag blocks several tabs, and a broadcast receiver reacts to server error codes.
 */
package com.fast.licheng.cloud.ui.activity.homeblog.bloglifeshow;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.base.BaseApplication;
import com.fast.licheng.cloud.base.SupportActivity;
import com.fast.licheng.cloud.control.ChatglobalDef;
import com.fast.licheng.cloud.control.WebStatusCode;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.RetrofitHelper;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.BlogShowList;
import com.fast.licheng.cloud.http.bean.BlogTagBean;
import com.fast.licheng.cloud.http.bean.BlogTagListBean;
import com.fast.licheng.cloud.http.bean.ChildrenPwdInfo;
import com.fast.licheng.cloud.http.bean.MyHomeZhuyeBaseInfoResponse;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.activity.homeblog.HomeblogLikeTopicActivity;
import com.fast.licheng.cloud.ui.activity.homeblog.LoginTipActivity;
import com.fast.licheng.cloud.ui.activity.homeblog.childrenmodel.ChidrenModelActivity;
import com.fast.licheng.cloud.ui.activity.homeblog.doctor.MainDoctorActivity;
import com.fast.licheng.cloud.ui.activity.homeblog.entertainment.EntertainmentActivity;
import com.fast.licheng.cloud.ui.activity.homeblog.lawyer.MainLawyerActivity;
import com.fast.licheng.cloud.ui.activity.homeblog.teacher.MainTeacherActivity;
import com.fast.licheng.cloud.ui.activity.homeblog.todayscene.TodaySceneActivity;
import com.fast.licheng.cloud.ui.activity.login.LoginActivity;
import com.fast.licheng.cloud.ui.activity.login.ReplenishInfoActivity;
import com.fast.licheng.cloud.ui.presenter.HomeBlogPresenter;
import com.fast.licheng.cloud.ui.presenter.MainHomePresenter;
import com.fast.licheng.cloud.ui.presenter.contract.HomeBlogContract;
import com.fast.licheng.cloud.ui.presenter.contract.MainHomeContract;
import com.fast.licheng.cloud.utils.AtUtils;
import com.fast.licheng.cloud.utils.DateTimeUtils;
import com.fast.licheng.cloud.utils.PermissionUtils;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.fast.licheng.cloud.view.dialog.ChildrenDialog;
import com.fast.licheng.cloud.view.dialog.HomeStepDialog;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Serves as the click listener for every view wired in initView, and as the BlogTagView that
 * blogtagPre reports the user's interest tags to.
 */
public class MainLifeShowActivity extends BaseActivity implements View.OnClickListener, HomeBlogContract.BlogTagView {
    /**
     * Set in onCreate, so it always refers to the instance created most recently.
     */
    public static MainLifeShowActivity instence;
    private TextView lifeshow_checktext;
    private RelativeLayout lifeshow_checkrela;
    private RelativeLayout back_btn;
    private ImageView backshow_btn;

    private TextView showtitle_2, showtitle_4, showtitle_5;
    private View showline_2, showline_4, showline_5;
    private RelativeLayout videoright_rela, title_linear;

    private ImageView more_img, likemore_img;
    private TextView type_click1, type_click2;
    private LinearLayout popup_lifeshow_videolinear;
    private TextView popup_video1, popup_video2, popup_video3, popup_video4, popup_video5;
    /**
     * Rebuilt inside TagInterface on each tag match. Every copy wraps the same sortlist object.
     */
    private ShowSortRecyclerAdapter topsortadapter;
    /**
     * Kept as a field because onItemClick calls findViewByPosition on it to reach the tapped
     * item's text view.
     */
    private LinearLayoutManager sortManager;
    /**
     * Every tag as read back from SharedPreferences in getBlogTagList. TagInterface searches it by
     * tag value, so it must be filled before that callback runs.
     */
    private List<BlogTagListBean.BlogTagBean> topics;
    private RecyclerView show_sortrecycler;
    private RelativeLayout liketype_rela, top_liketype_rela;
    private TabLayout blog_sort_txt;
    private ImageView blog_sort_btn;
    private String myhead;


    private ShowAttentionFragment attentionfragment;
    private ShowInterestFragment interestfragment;
    private MainShowFragment mainshowfragment;
    private SameAreaFragment sameareafragment;
    private ShowFriendFragment showfriendfragment;
    private FragmentManager mFragmentManager;
    SupportActivity.BaseBroadCase baseBroadCase;

    private ImageView headimg_right, headimg_qita;
    /**
     * Optional DATA_BEAN extra, handed to MainShowFragment as "showbean" when that fragment is
     * first created.
     */
    private BlogShowList.BlogShow showbean;
    private String tagstrings;
    /**
     * Passed to MainShowFragment as "refresh" only when the fragment is created. type_click1 sets
     * it to 1 just before it selects tab 0.
     */
    private int refresh = 0;
    /**
     * Records which tab the user picked last, from 0 to 3, matching the setTabSelection argument.
     */
    private int clickindex = 0;

    private int FRAGMENT_BACK = 10000;
    /**
     * Read from the "showbackbtn" extra, default false. It decides whether back_btn is visible.
     */
    private boolean showbackbtn = false;
    /**
     * Children-mode state from the server. It stays 0 until getChildrenPswd succeeds. A value of 1
     * blocks same-area, attention, interest and the user's own videos. A value of 0 allows the
     * daily tip dialog.
     */
    private int childrenstate;
    /**
     * The user's interest tag values as strings. onTabSelected reads it by tab position, so its
     * order must match the tabs in blog_sort_txt. It is also passed to the topic picker.
     */
    private ArrayList<String> selectedList = new ArrayList<>();
    /**
     * The topics entries whose value appears in selectedList, kept in selectedList order. It backs
     * topsortadapter, and onItemClick reads it by adapter position.
     */
    private List<BlogTagListBean.BlogTagBean> sortlist = new ArrayList<>();
    /**
     * Tag values the user has toggled on in the horizontal list. listtoStringname joins them into
     * interesttag.
     */
    private List<String> sortselectlist = new ArrayList<>();
    /**
     * Tag string given to ShowInterestFragment as "tags". The fragment only gets it in the bundle
     * built on its first creation.
     */
    private String interesttag;
    private HomeBlogPresenter blogtagPre;
    /**
     * The date string last stored for this user by getChildrenPswd. It limits the children-mode
     * tip to one showing per stored date.
     */
    private String ChidrenTip;
    ChildrenDialog childrendialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instence = this;
        // The SDK initializers run before setContentView, so they are ready before any view or
        // fragment of this screen exists.
        initSdk();
        setShowBoot(false);
        setContentView(R.layout.activity_lifeshow);
        showbackbtn = getIntent().getBooleanExtra("showbackbtn", showbackbtn);
        // Reads DATA_BEAN only when there are extras, so a launch without extras leaves showbean
        // null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            showbean = (BlogShowList.BlogShow) getIntent().getExtras().getSerializable("DATA_BEAN");
        }
        myhead = getIntent().getStringExtra("myhead");
        blogtagPre = new HomeBlogPresenter(this);
        // Must be set before initData, because the logged-out branch of initData calls
        // setTabSelection at once.
        mFragmentManager = getSupportFragmentManager();
        // The tag list is only requested for logged-in users. The user's own tags arrive later
        // through TagInterface.
        if (isLogin()) {
            System.out.println("------isLogin--登录--1---" + isLogin());
            getBlogTagList();
        }
        // initView must come before initData, because initData changes the visibility of
        // headimg_qita and headimg_right and loads an image into headimg_right.
        initView();
        initReceiver();
        initData();
    }

    /**
     * Calls the three BaseApplication initializers in a fixed order.
     */
    private void initSdk() {
        BaseApplication.getInstance().initBd();
        BaseApplication.getInstance().initUM();
        BaseApplication.getInstance().initHxSdk();
    }

    private void initView() {
        back_btn = (RelativeLayout) findViewById(R.id.back_btn);
        // bringToFront raises each overlay above its siblings in its parent, so it is drawn over
        // the content and gets touches first.
        back_btn.bringToFront();
        back_btn.setOnClickListener(this);
        // INVISIBLE hides the back button but keeps its space in the layout.
        if (!showbackbtn) {
            back_btn.setVisibility(View.INVISIBLE);
        } else {
            back_btn.setVisibility(View.VISIBLE);
        }

        backshow_btn = (ImageView) findViewById(R.id.backshow_btn);
        backshow_btn.bringToFront();
        videoright_rela = (RelativeLayout) findViewById(R.id.videoright_rela);
        videoright_rela.bringToFront();
        headimg_right = (ImageView) findViewById(R.id.headimg_right);
        headimg_right.bringToFront();
        headimg_right.setOnClickListener(this);
        headimg_qita = (ImageView) findViewById(R.id.headimg_qita);
        headimg_qita.bringToFront();
        headimg_qita.setOnClickListener(this);
        title_linear = (RelativeLayout) findViewById(R.id.title_linear);
        title_linear.bringToFront();
        popup_lifeshow_videolinear = (LinearLayout) findViewById(R.id.popup_lifeshow_videolinear);
        popup_lifeshow_videolinear.bringToFront();
        lifeshow_checktext = (TextView) findViewById(R.id.lifeshow_checktext);
        lifeshow_checkrela = (RelativeLayout) findViewById(R.id.lifeshow_checkrela);
        lifeshow_checkrela.bringToFront();

        more_img = (ImageView) findViewById(R.id.more_img);
        likemore_img = (ImageView) findViewById(R.id.likemore_img);
        likemore_img.bringToFront();
        likemore_img.setOnClickListener(this);
        top_liketype_rela = (RelativeLayout) findViewById(R.id.top_liketype_rela);
        top_liketype_rela.bringToFront();
        liketype_rela = (RelativeLayout) findViewById(R.id.liketype_rela);
        liketype_rela.bringToFront();
        show_sortrecycler = (RecyclerView) findViewById(R.id.show_sortrecycler);
        sortManager = new LinearLayoutManager(this);
        // The tag list scrolls sideways, with one item per selected interest tag.
        sortManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        show_sortrecycler.setLayoutManager(sortManager);
        blog_sort_txt = (TabLayout) findViewById(R.id.blog_sort_txt);
        blog_sort_btn = (ImageView) findViewById(R.id.blog_sort_btn);
        blog_sort_btn.setOnClickListener(this);
        // Selecting a tab takes the selectedList entry at the same position as interesttag, closes
        // the column popup if it is open and shows the interest tab. For example, selecting tab 1
        // when selectedList is ["3","7"] sets interesttag to "7".
        blog_sort_txt.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int postation = tab.getPosition();
                // selectedList.get(postation) throws if the tab position is past the end of
                // selectedList.
                System.out.println("-------选-----onTabSelected--------" + selectedList.get(postation));
                interesttag = selectedList.get(postation);
                if (popup_lifeshow_videolinear.getVisibility() == View.VISIBLE) {
                    popup_lifeshow_videolinear.setVisibility(View.GONE);
                    more_img.setImageResource(R.mipmap.js_btn_8004);
                }
                clickindex = 3;
                setTabSelection(3);
                setVisibleClick(showtitle_5, showline_5);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                System.out.println("-------选-----onTabUnselected--------" + tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                System.out.println("-------选-----onTabReselected--------" + tab.getPosition());
            }
        });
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

        showtitle_2 = (TextView) findViewById(R.id.showtitle_2);
        showtitle_4 = (TextView) findViewById(R.id.showtitle_4);
        showtitle_5 = (TextView) findViewById(R.id.showtitle_5);

        showline_2 = (View) findViewById(R.id.showline_2);
        showline_4 = (View) findViewById(R.id.showline_4);
        showline_5 = (View) findViewById(R.id.showline_5);

        showtitle_2.setOnClickListener(this);
        showtitle_4.setOnClickListener(this);
        showtitle_5.setOnClickListener(this);
    }

    /**
     * Registers for two actions, but onReceived only acts on "web_error_str". baseBroadCase is
     * kept so onDestroy can unregister it.
     */
    private void initReceiver() {
        baseBroadCase = registerBroadcas(new String[]{WebStatusCode.web_error_str,
                "licheng.broadcast.action.home_refrence_action"});
    }


    /**
     * A logged-in user gets the children-mode request, which later selects tab 0, plus the avatar
     * in headimg_right. Without login, state code 104 opens ReplenishInfoActivity and attaches no
     * fragment. Any other code restores the saved tab position and shows headimg_qita.
     */
    public void initData() {
        if (isLogin()) {
            System.out.println("------isLogin--登录-----" + isLogin());
            getChildrenPswd();
            headimg_qita.setVisibility(View.GONE);
            headimg_right.setVisibility(View.VISIBLE);
            // A new presenter is created for each call, and the avatar comes back through the
            // MainUserView2 callback.
            MainHomePresenter homePresenter = new MainHomePresenter();
            homePresenter.getMainUserbaseinfo2(SharedPreferencesControl.getInstance().getUserId2(), new MainHomeContract.MainUserView2() {
                @Override
                public void userinfo(MyHomeZhuyeBaseInfoResponse userbean) {
                    // The image URL is imghostUrl, a slash, then the head path. A head of
                    // "a/b.jpg" gives imghostUrl + "/a/b.jpg". The image is cropped to a circle.
                    Glide.with(getApplicationContext()).load(RetrofitHelper.imghostUrl + "/" + userbean.getHead())
                            .apply(new RequestOptions().circleCrop()).into(headimg_right);
                }
            });
        } else {
            System.out.println("------isLogin--未登录-----" + isLogin());
            //没有登录状态下 默认标题栏数据
            if (SharedPreferencesControl.getInstance().getstateCode(this) == 104) {
                startActivity(new Intent(this, ReplenishInfoActivity.class));
            } else {
                setTabSelection(SharedPreferencesControl.getInstance().getshowposition(this));
                headimg_qita.setVisibility(View.VISIBLE);
                headimg_right.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Stores the children-mode state both here and in ChatglobalDef.childrenstate. The tip dialog
     * shows between 6:00 and 22:00 when the state is 0 and the stored date differs from
     * DateTimeUtils.getNowData(). For example, a stored value from an earlier day is replaced with
     * today's and the dialog opens; a second call on the same day finds a match and stays quiet.
     */
    private void getChildrenPswd() {
        new HomeBlogPresenter().getChildrenPwd(new BaseCallBack<BaseResponse<ChildrenPwdInfo>>() {
            @Override
            public void onSuccess(BaseResponse<ChildrenPwdInfo> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    childrenstate = model.getData().getState();
                    ChatglobalDef.childrenstate = childrenstate;
                    ChidrenTip = SharedPreferencesControl.getChidrenTip(MainLifeShowActivity.this, SharedPreferencesControl.getInstance().getUserId());
                    System.out.println("------ChidrenTip----" + ChidrenTip);
                    // The isFinishing check stops the dialog from being shown on an activity that
                    // is closing.
                    if (DateTimeUtils.isCurrentInTimeScope(6, 0, 22, 0) && !isFinishing()) {
                        if (childrenstate == 0) {
                            // No stored value means this user has never seen the tip, so it is
                            // stored and shown at once.
                            if (TextUtils.isEmpty(ChidrenTip)) {
                                SharedPreferencesControl.setChidrenTip(MainLifeShowActivity.this, SharedPreferencesControl.getInstance().getUserId(), DateTimeUtils.getNowData());
                                setChildrenTip();
                            } else {
                                if (!ChidrenTip.equals(DateTimeUtils.getNowData())) {
                                    SharedPreferencesControl.setChidrenTip(MainLifeShowActivity.this, SharedPreferencesControl.getInstance().getUserId(), DateTimeUtils.getNowData());
                                    setChildrenTip();
                                }
                            }
                        }
                    }

                    // This only runs for status 0. On any other status this path attaches no
                    // fragment.
                    setTabSelection(0);
                }
            }
        });
    }

    /**
     * Saves the full tag list to SharedPreferences, then reads it back into topics. After that it
     * asks blogtagPre for the user's own tags. blogtagPre was built with this activity as its
     * view, so the reply arrives in TagInterface, which needs topics to be set already.
     */
    private void getBlogTagList() {
        new HomeBlogPresenter().findBlogTag(new BaseCallBack<BaseResponse<BlogTagListBean>>() {
            @Override
            public void onSuccess(BaseResponse<BlogTagListBean> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    System.out.println("------全部兴趣------" + model.getData().getList().size());
                    SharedPreferencesControl.getInstance().putBlogTag(MainLifeShowActivity.this, model.getData().getList());
                    topics = SharedPreferencesControl.getInstance().getBlogTag(MainLifeShowActivity.this);
                    blogtagPre.BlogTagInfo(SharedPreferencesControl.getInstance().getUserId2());
                }
            }
        });
    }

    /**
     * A new ChildrenDialog is built on each call. Its first button opens ChidrenModelActivity and
     * its second just closes the dialog. Both buttons dismiss it.
     */
    private void setChildrenTip() {
        childrendialog = new ChildrenDialog(this);
        childrendialog.setChildrenListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent childrenintent = new Intent(MainLifeShowActivity.this, ChidrenModelActivity.class);
                startActivity(childrenintent);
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
    protected void onResume() {
        super.onResume();
        // Resumes the main feed only if that fragment has ever been created.
        if (mainshowfragment != null) {
            mainshowfragment.restart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses the feed's video when the screen is no longer visible.
        if (mainshowfragment != null) {
            mainshowfragment.pauseVideo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(baseBroadCase);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key press stops feed playback before the default handling runs, so pressing back
        // leaves no video playing.
        if (mainshowfragment != null) {
            mainshowfragment.stopAllVideoPlay();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hides the column popup and resets more_img to its closed icon. It does nothing if the popup
     * is already hidden.
     */
    public void closeShowPopup() {
        if (popup_lifeshow_videolinear.getVisibility() == View.VISIBLE) {
            popup_lifeshow_videolinear.setVisibility(View.GONE);
            more_img.setImageResource(R.mipmap.js_btn_8004);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                // Playback is stopped before finish, so no video keeps playing while the activity
                // closes.
                if (mainshowfragment != null) {
                    mainshowfragment.stopAllVideoPlay();
                }
                finish();
                break;
            // Opens the topic picker with the current selectedList. The result only comes back
            // into onActivityResult under request code 1012 with result code 102.
            case R.id.blog_sort_btn:
                Intent intent = new Intent();
                intent.setClass(this, HomeblogLikeTopicActivity.class);
                intent.putStringArrayListExtra("selectedList", selectedList);
                startActivityForResult(intent, 1012);
                break;

            // headimg_qita is only made visible for logged-out users, and it sends them to the
            // login tip screen.
            case R.id.headimg_qita:
                startActivity(new Intent(this, LoginTipActivity.class));
                break;
            // The like panel is closed first. In children mode only a toast is shown. Otherwise
            // the user's own video list opens with videotype 1 and their own user id.
            case R.id.headimg_right:
                if (liketype_rela.getVisibility() == View.VISIBLE) {
                    liketype_rela.setVisibility(View.GONE);
                    top_liketype_rela.setBackgroundColor(Color.parseColor("#00000000"));
                    likemore_img.setImageResource(R.mipmap.js_btn_8000);
                }

                if (childrenstate == 1) {
                    ToastUtil.showToast2("儿童/青少年模式开启中，暂时无法使用该功能");
                } else {
                    Intent intent1 = new Intent(this, MyLiftShowVideoActivity.class);
                    intent1.putExtra("videotype", 1);
                    intent1.putExtra("userId", SharedPreferencesControl.getInstance().getUserId2());
                    startActivity(intent1);
                }
                break;
            // Toggles the like panel. While the panel is open, the header background is opaque
            // black and likemore_img shows the open icon. Closing it restores the fully
            // transparent "#00000000" background and the closed icon.
            case R.id.likemore_img:
                if (!SharedPreferencesControl.getInstance().getLoginState(this)) {
                    //跳转登录页面
                    startActivity(new Intent(this, LoginTipActivity.class));
                } else {
                    if (liketype_rela.getVisibility() == View.VISIBLE) {
                        liketype_rela.setVisibility(View.GONE);
                        top_liketype_rela.setBackgroundColor(Color.parseColor("#00000000"));
                        likemore_img.setImageResource(R.mipmap.js_btn_8000);
                    } else {
                        liketype_rela.setVisibility(View.VISIBLE);
                        top_liketype_rela.setBackgroundColor(Color.parseColor("#000000"));
                        likemore_img.setImageResource(R.mipmap.js_btn_8001);
                    }
                }
                break;

            case R.id.type_click1:
                //生活
                if (liketype_rela.getVisibility() == View.VISIBLE) {
                    liketype_rela.setVisibility(View.GONE);
                    top_liketype_rela.setBackgroundColor(Color.parseColor("#00000000"));
                    likemore_img.setImageResource(R.mipmap.js_btn_8000);
                }
                if (liketype_rela.getVisibility() == View.VISIBLE) {
                    liketype_rela.setVisibility(View.GONE);
                    top_liketype_rela.setBackgroundColor(Color.parseColor("#00000000"));
                    likemore_img.setImageResource(R.mipmap.js_btn_8000);
                }
                // refresh reaches MainShowFragment only if this call is the one that creates it.
                refresh = 1;
                clickindex = 0;
                setTabSelection(0);
                // The main feed has no underlined title of its own, so all three title highlights
                // are cleared.
                setnoVisibleClick();
                // Saves position 0, so a later logged-out start restores the main feed.
                SharedPreferencesControl.getInstance().saveshowposition(0, this);
                break;
            case R.id.type_click2:
                //专栏
                if (liketype_rela.getVisibility() == View.VISIBLE) {
                    liketype_rela.setVisibility(View.GONE);
                    top_liketype_rela.setBackgroundColor(Color.parseColor("#00000000"));
                    likemore_img.setImageResource(R.mipmap.js_btn_8000);
                }
                // Toggles the popup of five column entries. more_img switches between the closed
                // and open icons.
                if (popup_lifeshow_videolinear.getVisibility() == View.VISIBLE) {
                    popup_lifeshow_videolinear.setVisibility(View.GONE);
                    more_img.setImageResource(R.mipmap.js_btn_8004);
                } else {
                    popup_lifeshow_videolinear.setVisibility(View.VISIBLE);
                    more_img.setImageResource(R.mipmap.js_btn_8005);
                }
                break;
            // The five column entries each open their own screen and leave the popup as it is.
            case R.id.popup_video1:
                //当下生活
                startActivity(new Intent(this, TodaySceneActivity.class));
                break;
            case R.id.popup_video2:
                //娱乐
                startActivity(new Intent(this, EntertainmentActivity.class));
                break;
            case R.id.popup_video3:
                //医生
                startActivity(new Intent(this, MainDoctorActivity.class));
                break;
            case R.id.popup_video4:
                //律师
                startActivity(new Intent(this, MainLawyerActivity.class));
                break;
            case R.id.popup_video5:
                //教师
                startActivity(new Intent(this, MainTeacherActivity.class));
                break;
            case R.id.showtitle_2:
                //同城
                if (liketype_rela.getVisibility() == View.VISIBLE) {
                    liketype_rela.setVisibility(View.GONE);
                    top_liketype_rela.setBackgroundColor(Color.parseColor("#00000000"));
                    likemore_img.setImageResource(R.mipmap.js_btn_8000);
                }
                //判断是否为第一次登陆进入请求位置权限提示
                if (SharedPreferencesControl.getInstance().getlocationtip(this) == 0) {
                    HomeStepDialog.Builder builder = new HomeStepDialog.Builder(this);
                    builder.setTitle(R.string.myhelp_hint);
                    builder.setMessage("使用同城功能将获取你的位置信息");
                    builder.setHome_yes(R.string.bookstore_popu_submit, new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The tip is stored as seen as soon as the user agrees, before the
                            // permission check.
                            SharedPreferencesControl.getInstance().setlocationtip(1, MainLifeShowActivity.this);

                            if (checkPermissions(PermissionUtils.localPermission)) {
                                closeShowPopup();
                                //跳转同城页面
                                if (childrenstate == 1) {
                                    ToastUtil.showToast2("儿童/青少年模式开启中，暂时无法使用该功能");
                                } else {
                                    if (popup_lifeshow_videolinear.getVisibility() == View.VISIBLE) {
                                        more_img.setImageResource(R.mipmap.js_btn_8004);
                                    }
                                    clickindex = 1;
                                    setTabSelection(1);
                                    setVisibleClick(showtitle_2, showline_2);
                                    SharedPreferencesControl.getInstance().saveshowposition(1, MainLifeShowActivity.this);
                                }
                            } else {
                                // Agreeing requests the permission, and the outcome arrives in
                                // onPermission. Declining finishes this activity.
                                PermissionUtils.showPermissionDialog("使用定位功能需要申请的位置权限，您是否同意申请此权限？", MainLifeShowActivity.this, new PermissionUtils.OnAgreeListener() {
                                    @Override
                                    public void onAgress() {
                                        getPermission(PermissionUtils.localPermission);
                                    }

                                    @Override
                                    public void unAgress() {
                                        finish();
                                    }
                                });
                            }
                            dialog.dismiss();
                        }
                    });
                    builder.setHome_no(R.string.album_preview, new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                } else {
                    // Once the notice has been accepted, the tab is switched with no permission
                    // check.
                    if (childrenstate == 1) {
                        ToastUtil.showToast2("儿童/青少年模式开启中，暂时无法使用该功能");
                    } else {
                        if (popup_lifeshow_videolinear.getVisibility() == View.VISIBLE) {
                            popup_lifeshow_videolinear.setVisibility(View.GONE);
                            more_img.setImageResource(R.mipmap.js_btn_8004);
                        }
                        clickindex = 1;
                        setTabSelection(1);
                        setVisibleClick(showtitle_2, showline_2);
                        SharedPreferencesControl.getInstance().saveshowposition(1, MainLifeShowActivity.this);
                    }
                }
                break;
            case R.id.showtitle_4:
                //关注
                if (liketype_rela.getVisibility() == View.VISIBLE) {
                    liketype_rela.setVisibility(View.GONE);
                    top_liketype_rela.setBackgroundColor(Color.parseColor("#00000000"));
                    likemore_img.setImageResource(R.mipmap.js_btn_8000);
                }
                // The attention tab needs a logged-in user and is blocked in children mode. On
                // success it saves position 2.
                if (!SharedPreferencesControl.getInstance().getLoginState(this)) {
                    //跳转登录页面
                    startActivity(new Intent(this, LoginTipActivity.class));
                } else {
                    if (childrenstate == 1) {
                        ToastUtil.showToast2("儿童/青少年模式开启中，暂时无法使用该功能");

                    } else {
                        if (popup_lifeshow_videolinear.getVisibility() == View.VISIBLE) {
                            popup_lifeshow_videolinear.setVisibility(View.GONE);
                            more_img.setImageResource(R.mipmap.js_btn_8004);
                        }
                        if (liketype_rela.getVisibility() == View.VISIBLE) {
                            liketype_rela.setVisibility(View.GONE);
                            top_liketype_rela.setBackgroundColor(Color.parseColor("#00000000"));
                            likemore_img.setImageResource(R.mipmap.js_btn_8000);
                        }
                        clickindex = 2;
                        setTabSelection(2);
                        setVisibleClick(showtitle_4, showline_4);
                        SharedPreferencesControl.getInstance().saveshowposition(2, this);
                    }
                }
                break;
            // The interest tab has the same login and children-mode checks. Unlike the other tabs
            // it does not close the like panel first, except inside the allowed branch.
            case R.id.showtitle_5:
                //兴趣
                if (!SharedPreferencesControl.getInstance().getLoginState(this)) {
                    //跳转登录页面
                    startActivity(new Intent(this, LoginTipActivity.class));
                } else {
                    if (childrenstate == 1) {
                        ToastUtil.showToast2("儿童/青少年模式开启中，暂时无法使用该功能");
                    } else {
                        if (popup_lifeshow_videolinear.getVisibility() == View.VISIBLE) {
                            popup_lifeshow_videolinear.setVisibility(View.GONE);
                            more_img.setImageResource(R.mipmap.js_btn_8004);
                        }
                        if (liketype_rela.getVisibility() == View.VISIBLE) {
                            liketype_rela.setVisibility(View.GONE);
                            top_liketype_rela.setBackgroundColor(Color.parseColor("#00000000"));
                            likemore_img.setImageResource(R.mipmap.js_btn_8000);
                        }
                        clickindex = 3;
                        setTabSelection(3);
                        setVisibleClick(showtitle_5, showline_5);
                        SharedPreferencesControl.getInstance().saveshowposition(3, this);
                    }
                }

                break;
            default:
                break;
        }

    }

    /**
     * Called when a location permission request finishes. A denial returns after the superclass
     * handling. A grant repeats the same-area switch from the showtitle_2 handler and saves
     * position 1.
     */
    @Override
    public void onPermission(boolean granted) {
        super.onPermission(granted);
        if (!granted) return;
        closeShowPopup();
        //跳转同城页面
        if (childrenstate == 1) {
            ToastUtil.showToast2("儿童/青少年模式开启中，暂时无法使用该功能");
        } else {
            if (popup_lifeshow_videolinear.getVisibility() == View.VISIBLE) {
                more_img.setImageResource(R.mipmap.js_btn_8004);
            }
            clickindex = 1;
            setTabSelection(1);
            setVisibleClick(showtitle_2, showline_2);
            SharedPreferencesControl.getInstance().saveshowposition(1, MainLifeShowActivity.this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the topic picker's result under request 1012 with result 102 is handled, and for
        // that pair data must be non-null. The returned list replaces selectedList and is sent to
        // the server as one joined string.
        if (requestCode == 1012 && resultCode == 102) {
            selectedList = data.getStringArrayListExtra("selectedList");
            addBlogTag(AtUtils.listtoStringname(selectedList));
            System.out.println("-----------1012selectedList------" + AtUtils.listtoStringname(selectedList));
        }

    }

    /**
     * Posts a JSON body holding userId and tags. On status 0 it asks for the user's tags again, so
     * TagInterface rebuilds the tag list from the server's copy.
     */
    private void addBlogTag(String Blogtag) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", SharedPreferencesControl.getInstance().getUserId2());
            jsonObject.put("tags", Blogtag);
        } catch (JSONException e) {
            // If a put throws, the exception is printed and the request is still sent with
            // whatever fields were added.
            e.printStackTrace();
        }
        System.out.println("--------发兴趣标签---------" + jsonObject);
        new HomeBlogContract().addblogTag(jsonObject, new BaseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    blogtagPre.BlogTagInfo(SharedPreferencesControl.getInstance().getUserId2());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);

            }
        });
    }


    /**
     * 根据传入的index参数来设置选中的tab页。
     *
     * @param index 每个tab页对应的下标。0表示生活，1表示同城，2表示关注，3表示兴趣。
     */
    public void setTabSelection(int index) {
        // 开启一个Fragment事务
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // Each index lazily creates its fragment once and reuses that instance on every later
        // call. Its bundle is only set at creation, so later changes to childrenstate, refresh,
        // showbean or interesttag do not reach an existing fragment. For example, 0 then 1 then 0
        // shows the same MainShowFragment twice. An index outside 0 to 3 commits an empty
        // transaction.
        switch (index) {
            case 0:
                if (mainshowfragment == null) {
                    // 如果MainShowFragment为空，则创建一个并添加到界面上
                    mainshowfragment = new MainShowFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("childrenstate", childrenstate);
                    bundle1.putInt("refresh", refresh);
                    bundle1.putSerializable("showbean", showbean);
                    mainshowfragment.setArguments(bundle1);

                }
                transaction.replace(R.id.show_framelayout, mainshowfragment);
                break;

            case 1:
                // Leaving for same-area or interest stops feed playback. Index 2 does not do this.
                if (mainshowfragment != null) {
                    mainshowfragment.stopAllVideoPlay();
                }
                if (sameareafragment == null) {
                    // 如果SameAreaFragment为空，则创建一个并添加到界面上
                    sameareafragment = new SameAreaFragment();
                }
                transaction.replace(R.id.show_framelayout, sameareafragment);
                break;
            case 2:
                if (attentionfragment == null) {
                    // 如果ShowAttentionFragment为空，则创建一个并添加到界面上
                    attentionfragment = new ShowAttentionFragment();
                }

                transaction.replace(R.id.show_framelayout, attentionfragment);
                break;
            case 3:
                if (mainshowfragment != null) {
                    mainshowfragment.stopAllVideoPlay();
                }
                if (interestfragment == null) {
                    // 如果ShowInterestFragment为空，则创建一个并添加到界面上
                    interestfragment = new ShowInterestFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("tags", interesttag);
                    interestfragment.setArguments(bundle);
                }
                transaction.replace(R.id.show_framelayout, interestfragment);
                break;
        }
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved, for example from a network callback, where a plain commit would throw.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Clears the bold text and underline from all three titles. It is used when the main feed is
     * shown, because the feed has no title of its own here.
     */
    private void setnoVisibleClick() {
        showtitle_2.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        showtitle_4.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        showtitle_5.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        showline_2.setVisibility(View.GONE);
        showline_4.setVisibility(View.GONE);
        showline_5.setVisibility(View.GONE);
    }

    /**
     * Clears every title first, so exactly one title is bold and underlined afterwards.
     */
    private void setVisibleClick(TextView v, View view) {
        showtitle_2.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        showtitle_4.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        showtitle_5.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        showline_2.setVisibility(View.GONE);
        showline_4.setVisibility(View.GONE);
        showline_5.setVisibility(View.GONE);
        v.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        view.setVisibility(View.VISIBLE);
    }

    //interest标签回调
    @Override
    public void TagInterface(BlogTagBean tagBean) {
        // Rebuilds the interest state from the server's tag string. Lists and tabs are cleared,
        // the string is split into selectedList, and each value is matched to a topics entry by
        // integer value. Each entry must parse as an int. For example, selectedList ["3","7"] and
        // topics holding values 7 and 3 give sortlist [tag 3, tag 7], and every match starts
        // unclicked.
        interesttag = tagBean.getTag();
        selectedList.clear();
        sortlist.clear();
        sortselectlist.clear();
        blog_sort_txt.removeAllTabs();
        selectedList = AtUtils.getStringToList(tagBean.getTag());
        for (String s : selectedList) {
            for (int i = 0; i < topics.size(); i++) {
                if (topics.get(i).getTagValue() == Integer.parseInt(s)) {
                    topics.get(i).setIsclick(false);
                    sortlist.add(topics.get(i));
                    // A fresh adapter and listener are attached after each match. All of them
                    // share sortlist, so the last one attached shows every match.
                    topsortadapter = new ShowSortRecyclerAdapter(MainLifeShowActivity.this, sortlist);
                    show_sortrecycler.setAdapter(topsortadapter);
                    topsortadapter.setItemListener(new ShowSortRecyclerAdapter.ClickListener() {
                        @Override
                        public void onItemClick(View v, int pos) {
                            // Tapping an item toggles its isclick flag and switches it between the
                            // two drawables. Its value is added to or removed from sortselectlist,
                            // and the result is joined into interesttag. For example, tapping
                            // position 1 gives ["7"], and tapping it again empties the list.
                            TextView sort_textlayout_sort = (TextView) sortManager.findViewByPosition(pos).findViewById(R.id.itemtag_text);
                            if (!sortlist.get(pos).isIsclick()) {
                                sort_textlayout_sort.setBackgroundResource(R.drawable.homeshow_tab_selector);
                                sortlist.get(pos).setIsclick(true);
                                //设置已经选择的兴趣标签数据集合
                                sortselectlist.add(String.valueOf(sortlist.get(pos).getTagValue()));
                                interesttag = AtUtils.listtoStringname(sortselectlist);
                            } else {
                                sort_textlayout_sort.setBackgroundResource(R.drawable.homeshow_tab_selector_click);
                                sortlist.get(pos).setIsclick(false);
                                //设置已经选择的兴趣标签数据集合
                                sortselectlist.remove(String.valueOf(sortlist.get(pos).getTagValue()));
                                interesttag = AtUtils.listtoStringname(sortselectlist);
                            }
                            if (popup_lifeshow_videolinear.getVisibility() == View.VISIBLE) {
                                popup_lifeshow_videolinear.setVisibility(View.GONE);
                                more_img.setImageResource(R.mipmap.js_btn_8004);
                            }

                            // When nothing is selected, interesttag falls back to the user's full
                            // tag string from the server.
                            if (sortselectlist.size() == 0) {
                                interesttag = tagBean.getTag();
                            }
                            System.out.println("-------interesttag-----" + interesttag);
                            clickindex = 3;
                            setTabSelection(3);
                            setVisibleClick(showtitle_5, showline_5);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onReceived(Context context, Intent intent) {
        super.onReceived(context, intent);
        // Only the "web_error_str" action is handled. A missing code defaults to 0 and is ignored.
        if (intent.getAction().equals("web_error_str")) {
            int errorCode = intent.getIntExtra("web_error_code", 0);
            switch (errorCode) {
                // Code 110 calls login(). Codes 118, 119, 120 and 122 each show their matching
                // WebStatusCode message.
                case 110:
                    login();
                    break;
                case 118:
                    showTipDialog(this, WebStatusCode.error_str_118);
                    break;
                case 119:
                    showTipDialog(this, WebStatusCode.error_str_119);
                    break;
                case 120:
                    showTipDialog(this, WebStatusCode.error_str_120);
                    break;
                case 121:
                    // Code 121 clears the saved login state, calls destroyActivitys(false) on
                    // BaseApplication and opens LoginActivity.
                    SharedPreferencesControl.getInstance().savecLoginState(false, BaseApplication.context);
                    BaseApplication.getInstance().destroyActivitys(false);
                    startActivity(new Intent(this, LoginActivity.class));
                    break;
                case 122:
                    showTipDialog(this, WebStatusCode.error_str_122);
                    break;
                default:
                    break;
            }
        }
    }
}
