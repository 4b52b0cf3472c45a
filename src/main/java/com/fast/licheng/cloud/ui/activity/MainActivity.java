/*
 * Hosts the app's main screen: five bottom tabs whose fragments are swapped inside one container,
 * with overlay panels for new users, membership offers and a new-user red packet. On creation it
 * registers two receivers, finds the views, picks a starting tab from launch extras, and starts
 * several background requests. Those requests cache friends in Realm, store certification, doctor
 * and tag data in shared preferences, and start a timer service for each of today's notes.
 * Broadcasts then update the unread and friend-request badges, open call screens, or switch the
 * speaker when a headset is plugged or unplugged. Location fixes go from the listener through a
 * handler to the position presenter.
 */
package com.fast.licheng.cloud.ui.activity;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.base.BaseApplication;
import com.fast.licheng.cloud.base.SupportActivity;
import com.fast.licheng.cloud.control.ChatControl;
import com.fast.licheng.cloud.control.ChatglobalDef;
import com.fast.licheng.cloud.control.service.TimerService;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.BlogShowList;
import com.fast.licheng.cloud.http.bean.BlogTagListBean;
import com.fast.licheng.cloud.http.bean.CertificationBean;
import com.fast.licheng.cloud.http.bean.ChildrenPwdInfo;
import com.fast.licheng.cloud.http.bean.FriendBean;
import com.fast.licheng.cloud.http.bean.GroupBean;
import com.fast.licheng.cloud.http.bean.GroupInviteBean;
import com.fast.licheng.cloud.http.bean.HospitalBean;
import com.fast.licheng.cloud.http.bean.LoginBean;
import com.fast.licheng.cloud.http.bean.NoteBookBean;
import com.fast.licheng.cloud.http.bean.PushFriendBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.activity.chat.HomePhoneActivity;
import com.fast.licheng.cloud.ui.activity.chat.HomeVideoCallActivity;
import com.fast.licheng.cloud.ui.activity.chat.VideoCallsReceiveActivity;
import com.fast.licheng.cloud.ui.activity.homeblog.BlogDealActivity;
import com.fast.licheng.cloud.ui.activity.homeblog.BloglevelActivity;
import com.fast.licheng.cloud.ui.activity.newmian.NewMainFragment;
import com.fast.licheng.cloud.ui.activity.setting.vip.ChooceMoneyActivity;
import com.fast.licheng.cloud.ui.activity.setting.vip.VipInitiateOlderActivity;
import com.fast.licheng.cloud.ui.activity.setting.vip.VipNewTypeActivity;
import com.fast.licheng.cloud.ui.activity.setting.vip.VipOlderActivity;
import com.fast.licheng.cloud.ui.activity.wallet.redPacket.NewUserRedPacketActivity;
import com.fast.licheng.cloud.ui.fragment.YX_AddbookFragment;
import com.fast.licheng.cloud.ui.fragment.YX_ApplyFragment;
import com.fast.licheng.cloud.ui.fragment.YX_HomeStepFragment;
import com.fast.licheng.cloud.ui.fragment.YX_SessionFragment;
import com.fast.licheng.cloud.ui.presenter.FriendPresenter;
import com.fast.licheng.cloud.ui.presenter.HomeBlogPresenter;
import com.fast.licheng.cloud.ui.presenter.HospitalPresenter;
import com.fast.licheng.cloud.ui.presenter.MainHomePresenter;
import com.fast.licheng.cloud.ui.presenter.RegisterPresenter;
import com.fast.licheng.cloud.ui.presenter.SettingPresenter;
import com.fast.licheng.cloud.ui.presenter.contract.FriendContract;
import com.fast.licheng.cloud.ui.presenter.contract.HomeBlogContract;
import com.fast.licheng.cloud.ui.presenter.contract.MainHomeContract;
import com.fast.licheng.cloud.utils.BaseTextUtils;
import com.fast.licheng.cloud.utils.DateFormatUtils;
import com.fast.licheng.cloud.utils.LocationService;
import com.fast.licheng.cloud.utils.NumberUtil;
import com.fast.licheng.cloud.utils.PermissionUtils;
import com.fast.licheng.cloud.utils.YunXingMediaPlayUtils;
import com.fast.licheng.cloud.view.dialog.HomeStepDialog;
import com.hyphenate.chat.EMClient;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment fields are filled lazily by setTabSelection, and the overlay views are filled by
 * initMainShowView. Many handlers assume initView has already run, because they touch these fields
 * without null checks.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, HomeBlogContract.ShowListView, MainHomeContract.updatePosView {

    private TextView mTvTabReception;
    private TextView mTvTabNeighbor;
    private TextView mTvTabOutdoor;
    private TextView mTvTabMore;
    /**
     * Badge 1 shows unread chat messages plus unread group invites, and badge 2 shows pending
     * friend requests. Badges 3 and 4 are looked up but never changed in this class.
     */
    private TextView mTvTabRedNum1;
    private TextView mTvTabRedNum2;
    private TextView mTvTabRedNum3;
    private TextView mTvTabRedNum4;
    /**
     * The middle tab is a plain view holding an image rather than a TextView, so its selected
     * state is set with setImageResource instead of compound drawables.
     */
    private View mVTabMain;
    private ImageView mIvIconMain;
    /**
     * The bottom bar is hidden only while tab 3 is showing and is made visible again by every
     * other tab.
     */
    private RelativeLayout mainbottom_rela;
    private RelativeLayout mRlMainTab;
    private View mVMainTab1;


    /**
     * Tabs 0, 1, 2 and 4 each create their fragment once and then only hide or show it. The tab 3
     * fragment is removed and rebuilt on every selection.
     */
    private YX_SessionFragment sessionFragment;
    private YX_AddbookFragment addbookFragment;
    private NewMainFragment myHomeZhuyeActivity;
    private YX_ApplyFragment applyFragment;
    private FragmentManager mFragmentManager;

    /**
     * Returned by the inherited registerBroadcas for the action array, and unregistered in
     * onDestroy.
     */
    private SupportActivity.BaseBroadCase baseBroadCase;
    /**
     * Registered in initRedrainReceiver for TIME_CHANGED_ACTION, and unregistered in onDestroy.
     */
    private RedrainReceiver receiverl;

    public View vipDialogView;

    /**
     * Shared overlay container. It is made visible together with newUserView or redpackView, and
     * hidden when either path finishes.
     */
    public View firstUserView;
    public View newUserView;
    public boolean needShowRedp = false;
    public View redpackView;

    /**
     * Stays -1 until the first setTabSelection call. The back key and the friend-request badge
     * both decide their behaviour from this value.
     */
    private int currentPosition = -1;

    private HomeBlogPresenter showlistPre;
    public MainHomePresenter updatePosPre;
    /**
     * onReceived matches entries 0, 1, 2, 3 and 5 by index. Reordering this array would send
     * broadcasts to the wrong branch, so keep the positions fixed.
     */
    private String[] action = {"licheng.broadcast.action.delete_friend", "licheng.broadcast.action.refrence_message",
            "licheng.broadcast.action.refrence_red_point", "cloud_chat_group_invite",
            "licheng.broadcast.action.add_friend_request", "licheng.broadcast.action.home_refrence_action",
            "com.fast.licheng.cloud.action.incomingcall", "cloud_chat_group_video_call"
            , Intent.ACTION_HEADSET_PLUG};

    /**
     * Read from the launching intent. fragid 1 opens tab 3, fragid -1 opens tab 0, and anything
     * else (the default is 0) opens tab 2. isclean defaults to -2 and is only passed on to the tab
     * 3 fragment.
     */
    private int fragid, isclean;
    private YX_HomeStepFragment homestepFragment;

    /**
     * BACK_NEWRED is the request code for the new-user red packet screen. onActivityResult only
     * calls super, so its result is not acted on.
     */
    private int childrenstate, BACK_NEWRED = 1000;
    private LocationService locationService;
    public BDLocationListener myListener = new MyLocationListener();
    /**
     * Both stay 0.0 until an accepted location fix arrives. Tab 2 copies whatever values they hold
     * at selection time into its fragment arguments.
     */
    double longitude, latitude;
    private boolean isFirstUse;
    /**
     * Read back with its own current value as the default, so an intent without the extra keeps
     * the previous value.
     */
    int ischeckeds;

    public int isshowvideo = 0;

    Runnable runnable;
    String[] videostate;

    /**
     * Whatever the message, it reposts runnable on this handler with a 10 ms delay.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            postDelayed(runnable, 10L);
        }
    };

    /**
     * The order matters here. The presenters must exist before any callback can reach them,
     * initView must find the badge views before initSessionRedPoint writes to them, and initView
     * also selects the first tab, which needs the fragment manager it sets up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        updatePosPre = new MainHomePresenter(this);
        showlistPre = new HomeBlogPresenter(this);

        initRedrainReceiver();
        initView();
        initData();

        baseBroadCase = registerBroadcas(action);
        initSessionRedPoint();

    }

    /**
     * Set to 1 only when the first-use dialog asks for location permission. onPermission opens tab
     * 3 only while it is 1, and every tab click resets it to 0 so a later permission result will
     * not switch tabs.
     */
    int index=0;

    /**
     * Each call below is an independent asynchronous request, and their results can come back in
     * any order. The whole method runs again when the home-refresh broadcast (action index 5)
     * arrives.
     */
    private void initData() {
        getFriendList();
        SettingPresenter settingPresenter=new SettingPresenter();
        settingPresenter.findMessageSetting(0,0,this);

        setFindByDayInfo();
        getSelfInfo();
        getCertification();
        getBlogTagList();

    }


    /**
     * Refreshes the inherited button state on each resume, except when the stored state code
     * equals 104.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(SharedPreferencesControl.getInstance().getstateCode(this)!=104){
            getBtnShow();
        }
    }

    /**
     * Runs when the outdoor tab is tapped, and tab 3 is only opened from here. On a reply, a
     * status of 0 stores the state both in the field and in the static
     * ChatglobalDef.childrenstate. The remaining steps run for any reply: on a first use a
     * location-permission dialog decides the next step, otherwise tab 3 opens immediately. Nothing
     * happens if the request fails.
     */
    private void getChildrenPswd() {
        HomeBlogPresenter homeBlogPresenter = new HomeBlogPresenter();
        homeBlogPresenter.getChildrenPwd(new BaseCallBack<BaseResponse<ChildrenPwdInfo>>() {
            @Override
            public void onSuccess(BaseResponse<ChildrenPwdInfo> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    childrenstate = model.getData().getState();
                    ChatglobalDef.childrenstate = childrenstate;
                }
                if (myHomeZhuyeActivity != null) {
                    myHomeZhuyeActivity.closeWelcomeVideo();
                }

                // Both the file name and the key are "isFirstUse". The default of true means a
                // fresh install always sees the dialog.
                SharedPreferences sharedPreferences = getSharedPreferences("isFirstUse",
                        Context.MODE_PRIVATE);
                isFirstUse = sharedPreferences.getBoolean("isFirstUse", true);


                if (isFirstUse) {
                    HomeStepDialog.Builder builder = new HomeStepDialog.Builder(
                            MainActivity.this);
                    builder.setTitle("访问地址位置信息权限说明");
                    builder.setMessage("家门口功能将获取您的地理位置信息权限,通过位置信息向您展示周边包括不限于服务，内容，用户等，您可以拒绝此申请，不会影响其他功能的使用");
                    builder.setHome_yes(R.string.bookstore_popu_submit,
                            new android.content.DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                    // When permission is missing, the flow continues in
                                    // onPermission after the request finishes. When it is already
                                    // granted, the flag is cleared here and tab 3 opens at once.
                                    if (!checkPermissions(PermissionUtils.localPermission)) {
                                        index=1;
                                        getPermission(PermissionUtils.localPermission);
                                    }else {
                                        setTabSelection(3);
                                        SharedPreferences.Editor editor = sharedPreferences.edit();
                                        editor.putBoolean("isFirstUse", false);
                                        editor.commit();
                                    }


                                }
                            });
                    builder.setHome_no(R.string.album_preview, new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Storing true again keeps the dialog coming back on the next outdoor
                            // tap, and the current tab stays as it is.
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putBoolean("isFirstUse", true);
                            editor.commit();
                        }
                    });
                    builder.create().show();
                } else {

                    setTabSelection(3);

                }


            }


        });
    }

    /**
     * Stops the home fragment's welcome video and cancels its timer so neither keeps running while
     * the activity is in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (myHomeZhuyeActivity != null) {
            myHomeZhuyeActivity.closeWelcomeVideo();
        }
        if (myHomeZhuyeActivity != null && myHomeZhuyeActivity.timer != null) {
            myHomeZhuyeActivity.timer.cancel();
        }
    }

    /**
     * Unregisters both receivers that onCreate registered, and stops the home fragment's video and
     * timer just as onPause does.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myHomeZhuyeActivity != null) {
            myHomeZhuyeActivity.closeWelcomeVideo();
        }
        unregisterReceiver(baseBroadCase);
        ChatControl.getInstance().finiinitOushProvider();
        unregisterReceiver(receiverl);
        if (myHomeZhuyeActivity != null && myHomeZhuyeActivity.timer != null) {
            myHomeZhuyeActivity.timer.cancel();
        }
    }


    /**
     * 根据日期获取记录信息
     */
    public void setFindByDayInfo() {
        Date d = new Date();
        String dteeData = new SimpleDateFormat("yyyy-M-d").format(d);
        int year = Integer.parseInt(dteeData.split("-")[0]);
        int month = Integer.parseInt(dteeData.split("-")[1]);
        int day = Integer.parseInt(dteeData.split("-")[2]);
        MainHomePresenter mainHomePresenter = new MainHomePresenter();
        int type = 0;//类型
        mainHomePresenter.getRecordByDay(SharedPreferencesControl.getInstance().getUserId(), String.valueOf(year + DateFormatUtils.formatStr(month) + DateFormatUtils.formatStr(day)), type, new BaseCallBack<BaseResponse<List<NoteBookBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<NoteBookBean>> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    for (int i = 0; i < model.getData().size(); i++) {
                        NoteBookBean noteBookBean = model.getData().get(i);
                        Intent ai = new Intent(MainActivity.this, TimerService.class);
                        Bundle b = new Bundle();
                        b.putSerializable("NOTE_BEAN", noteBookBean);
                        ai.putExtras(b);
                        startService(ai);
                    }
                }
            }
        });
    }

    /**
     * A non-zero hospital id stores doctor state 2 for the current user, and a zero id stores 1.
     * Non-zero statuses and failures leave the stored state unchanged.
     */
    private void getSelfInfo() {
        HospitalPresenter hospitalPresenter = new HospitalPresenter();
        hospitalPresenter.findHospital(SharedPreferencesControl.getInstance().getUserId(), new BaseCallBack<BaseResponse<HospitalBean>>() {
            @Override
            public void onSuccess(BaseResponse<HospitalBean> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    if (model.getData().getId() != 0) {
                        SharedPreferencesControl.getInstance().setDoctorState(SharedPreferencesControl.getInstance().getUserId(), MainActivity.this, 2);
                        System.out.println("------" + "是否加入医馆" + "--------" + 2);
                    } else {
                        SharedPreferencesControl.getInstance().setDoctorState(SharedPreferencesControl.getInstance().getUserId(), MainActivity.this, 1);
                    }
                }
            }
        });
    }

    /**
     * 获取用户在云家园平台是否认证
     */

    private void getCertification() {
        System.out.println("------" + "查询艺人" + "--------" + SharedPreferencesControl.getInstance().getUserId2());
        HomeBlogPresenter homeBlogPresenter = new HomeBlogPresenter();
        homeBlogPresenter.Certificationinfo(SharedPreferencesControl.getInstance().getUserId2(), new BaseCallBack<BaseResponse<CertificationBean>>() {
            @Override
            public void onSuccess(BaseResponse<CertificationBean> model) {
                super.onSuccess(model);
                System.out.println("------" + "查询艺人" + "--------" + model.getStatusCode());
                if (model.getStatusCode() == 0) {
                    SharedPreferencesControl.getInstance().setCertifyState(MainActivity.this, SharedPreferencesControl.getInstance().getUserId(), model.getData().getState());
                    System.out.println("------" + "查询艺人" + "--------" + model.getData().getState());

                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                System.out.println("------" + "查询艺人--msg" + "------" + msg);

            }
        });

    }

    private void getBlogTagList() {
        // This local variable hides the field of the same name. The reply caches the full tag list
        // in shared preferences.
        HomeBlogPresenter showlistPre = new HomeBlogPresenter();
        showlistPre.findBlogTag(new BaseCallBack<BaseResponse<BlogTagListBean>>() {
            @Override
            public void onSuccess(BaseResponse<BlogTagListBean> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    System.out.println("------" + "全部兴趣" + "------" + model.getData().getList().size());
                    SharedPreferencesControl.getInstance().putBlogTag(MainActivity.this, model.getData().getList());
                }
            }
        });
    }


    /**
     * A non-empty reply replaces every stored GroupBean and FriendBean row in one background
     * transaction. An empty list leaves the existing cache untouched. The Realm instance is closed
     * only in the success and error callbacks so it stays open until the background write has
     * finished.
     */
    public void getFriendList() {
        FriendPresenter friendPresenter = new FriendPresenter(new FriendContract.FriendView() {
            @Override
            public void onFriendList(final List<GroupBean> friendBeans) {
                if (friendBeans.size() != 0) {
                    final Realm defaultRealm = Realm.getDefaultInstance();
                    defaultRealm.executeTransactionAsync(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            realm.where(GroupBean.class).findAll().deleteAllFromRealm();
                            realm.where(FriendBean.class).findAll().deleteAllFromRealm();
                            realm.copyToRealm(friendBeans);
                        }
                    }, () -> defaultRealm.close(), error -> defaultRealm.close());
                }
            }
        });
        friendPresenter.getFriendList(1, 200);
    }

    /**
     * Message 1 sends the coordinates currently held in the fields. Any other message is ignored.
     */
    private Handler loachandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    logMsg(longitude, latitude);
                    break;
            }

        }
    };


    /**
     * Only location types 61 and 161 are accepted. For those, the coordinates are rounded by
     * NumberUtil.doublepoit, the service is stopped, and the handler is told to upload. start() is
     * then called for every fix, accepted or not.
     */
    private class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            int tag = location.getLocType();
            if (tag == 61 || tag == 161) {
                longitude = NumberUtil.doublepoit(location.getLongitude());
                latitude = NumberUtil.doublepoit(location.getLatitude());
                locationService.stop();
                loachandler.sendEmptyMessage(1);
            }
            locationService.start();
        }

    }


    /**
     * Catches any exception from the upload, so a failure only prints a stack trace. The
     * longitude-first arguments are swapped into the latitude-first order that updatepostion
     * expects.
     */
    public void logMsg(double longitude, double latitude) {
        try {
            updatepostion(latitude, longitude);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }


    /**
     * Builds {userId, lat, lon} using the second user id and hands it to the position presenter.
     * If a put throws, the partly filled object is still sent.
     */
    private void updatepostion(double lat, double longi) {
        JSONObject obj = new JSONObject();

        try {
            obj.put("userId", SharedPreferencesControl.getInstance().getUserId2());
            obj.put("lat", lat);
            obj.put("lon", longi);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        updatePosPre.updatePositionS(obj);
    }


    /**
     * Tab listeners are attached before the first setTabSelection call. The launch extras choose
     * the starting tab using the same mapping as onNewIntent, and the overlay panels are built
     * last.
     */
    public void initView() {
        mainbottom_rela = (RelativeLayout) findViewById(R.id.mainbottom_rela);

        mTvTabReception = (TextView) findViewById(R.id.tv_tab_reception);
        mTvTabRedNum1 = (TextView) findViewById(R.id.tv_tab_red_num1);
        mTvTabNeighbor = (TextView) findViewById(R.id.tv_tab_neighbor);
        mTvTabRedNum2 = (TextView) findViewById(R.id.tv_tab_red_num2);
        mVTabMain = findViewById(R.id.ll_tab_main);
        mIvIconMain = (ImageView) findViewById(R.id.iv_icon_main);
        mTvTabOutdoor = (TextView) findViewById(R.id.tv_tab_outdoor);
        mTvTabRedNum3 = (TextView) findViewById(R.id.tv_tab_red_num3);
        mTvTabMore = (TextView) findViewById(R.id.tv_tab_more);
        mTvTabRedNum4 = (TextView) findViewById(R.id.tv_tab_red_num4);
        mTvTabReception.setOnClickListener(this);
        mTvTabNeighbor.setOnClickListener(this);
        mVTabMain.setOnClickListener(this);
        mTvTabOutdoor.setOnClickListener(this);
        mTvTabMore.setOnClickListener(this);


        mFragmentManager = getSupportFragmentManager();
        fragid = getIntent().getIntExtra("fragid", 0);
        isclean = getIntent().getIntExtra("isclean", -2);

        ischeckeds = getIntent().getIntExtra("ischeckeds", ischeckeds);
        if (fragid == 1) {
            setTabSelection(3);
        } else if (fragid == -1) {
            setTabSelection(0);
        } else {
            setTabSelection(2);
        }


        initMainShowView();
    }


    /**
     * 当前选中页
     */

    public void setTabSelection(int index) {
        currentPosition = index;
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        hideFragments(transaction);
        setTabToUncheck();
        switch (index) {
            case 0:
                mainbottom_rela.setVisibility(View.VISIBLE);
                if (sessionFragment == null) {
                    sessionFragment = new YX_SessionFragment();
                    transaction.add(R.id.home_main_layout, sessionFragment);
                } else {
                    transaction.show(sessionFragment);
                }
                mTvTabReception.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.zy_btn_980, 0, 0);
                // Every tab except 2 stops the home fragment's welcome video and timer, since that
                // fragment is only hidden and not removed.
                if (myHomeZhuyeActivity != null) {
                    myHomeZhuyeActivity.closeWelcomeVideo();
                }
                if (myHomeZhuyeActivity != null && myHomeZhuyeActivity.timer != null) {
                    myHomeZhuyeActivity.timer.cancel();
                }
                break;
            case 1:
                mainbottom_rela.setVisibility(View.VISIBLE);
                if (addbookFragment == null) {
                    addbookFragment = new YX_AddbookFragment();
                    transaction.add(R.id.home_main_layout, addbookFragment);
                } else {
                    transaction.show(addbookFragment);
                }
                mTvTabNeighbor.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.zy_btn_979, 0, 0);
                // Opening the friends tab clears the friend-request badge. onReceived then stops
                // setting the badge while this tab is current.
                mTvTabRedNum2.setVisibility(View.GONE);
                if (myHomeZhuyeActivity != null) {
                    myHomeZhuyeActivity.closeWelcomeVideo();
                }
                if (myHomeZhuyeActivity != null && myHomeZhuyeActivity.timer != null) {
                    myHomeZhuyeActivity.timer.cancel();
                }
                break;
            case 2:
                mainbottom_rela.setVisibility(View.VISIBLE);
                if (myHomeZhuyeActivity == null) {
                    myHomeZhuyeActivity = new NewMainFragment();
                    Bundle bundle = new Bundle();
                    bundle.putDouble("latitude", latitude);
                    bundle.putDouble("longitude", longitude);
                    myHomeZhuyeActivity.setArguments(bundle);
                    transaction.add(R.id.home_main_layout, myHomeZhuyeActivity);
                } else {
                    // The existing fragment gets fresh arguments holding the latest coordinates
                    // each time, so it can read an updated position when shown again.
                    Bundle bundle = new Bundle();
                    bundle.putDouble("latitude", latitude);
                    bundle.putDouble("longitude", longitude);
                    myHomeZhuyeActivity.setArguments(bundle);

                    transaction.show(myHomeZhuyeActivity);
                }
                mIvIconMain.setImageResource(R.mipmap.zy_btn_958);
                break;
            case 3:
                // A fresh fragment is added every time, and it carries the current isclean and
                // ischeckeds values. This is possible because hideFragments always removes the
                // previous instance.
                mainbottom_rela.setVisibility(View.GONE);
                homestepFragment = new YX_HomeStepFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("isclean", isclean);
                bundle.putInt("ischeckeds", ischeckeds);
                homestepFragment.setArguments(bundle);
                transaction.add(R.id.home_main_layout, homestepFragment);
                mTvTabOutdoor.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.zy_btn_981, 0, 0);
                if (myHomeZhuyeActivity != null) {
                    myHomeZhuyeActivity.closeWelcomeVideo();
                }
                if (myHomeZhuyeActivity != null && myHomeZhuyeActivity.timer != null) {
                    myHomeZhuyeActivity.timer.cancel();
                }
                break;
            case 4:
                mainbottom_rela.setVisibility(View.VISIBLE);
                if (applyFragment == null) {
                    applyFragment = new YX_ApplyFragment();
                    transaction.add(R.id.home_main_layout, applyFragment);
                } else {
                    transaction.show(applyFragment);
                }
                mTvTabMore.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.zy_btn_982, 0, 0);
                if (myHomeZhuyeActivity != null) {
                    myHomeZhuyeActivity.closeWelcomeVideo();
                }

                if (myHomeZhuyeActivity != null && myHomeZhuyeActivity.timer != null) {
                    myHomeZhuyeActivity.timer.cancel();
                }

                break;
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Resets all five tabs to their unselected images. setTabSelection then overrides the one it
     * selects.
     */
    public void setTabToUncheck() {
        mTvTabReception.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.zy_btn_955, 0, 0);
        mTvTabNeighbor.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.zy_btn_954, 0, 0);
        mIvIconMain.setImageResource(R.mipmap.zy_btn_999);
        mTvTabOutdoor.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.zy_btn_956, 0, 0);
        mTvTabMore.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.zy_btn_957, 0, 0);
    }

    /**
     * 隐藏 fragment
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (myHomeZhuyeActivity != null) {
            transaction.hide(myHomeZhuyeActivity);
        }
        if (sessionFragment != null) {
            transaction.hide(sessionFragment);
        }
        if (addbookFragment != null) {
            transaction.hide(addbookFragment);
        }
        if (homestepFragment != null) {
            transaction.remove(homestepFragment);
        }
        if (applyFragment != null) {
            transaction.hide(applyFragment);
        }
    }

    /**
     * The outdoor tab does not switch directly. It goes through getChildrenPswd, which may first
     * show the location dialog. The remaining cases drive the overlay panels: the new-user view
     * leads to showDialogView, and cancelling the red packet leads to showRedpacketView.
     */
    @Override
    public void onClick(View v) {
        index=0;
        switch (v.getId()) {
            case R.id.tv_tab_reception:
                setTabSelection(0);
                if (myHomeZhuyeActivity != null) {
                    myHomeZhuyeActivity.closeWelcomeVideo();
                }
                break;
            case R.id.tv_tab_neighbor:
                setTabSelection(1);
                if (myHomeZhuyeActivity != null) {
                    myHomeZhuyeActivity.closeWelcomeVideo();
                }
                break;
            case R.id.ll_tab_main:
                setTabSelection(2);
                break;
            case R.id.tv_tab_outdoor:
                getChildrenPswd();
                break;

            case R.id.tv_tab_more:
                if (myHomeZhuyeActivity != null) {
                    myHomeZhuyeActivity.closeWelcomeVideo();
                }
                setTabSelection(4);

                break;
            case R.id.newvideo_rela:

                setTabSelection(3);


                break;
            case R.id.tv_tip:
                firstUserView.setVisibility(View.GONE);
                startActivity(new Intent(this, BlogDealActivity.class));
                break;
            case R.id.new_user_view:
                newUserView.setVisibility(View.GONE);
                showDialogView();
                break;
            case R.id.iv_redp:
                firstUserView.setVisibility(View.GONE);
                startActivityForResult(new Intent(this, NewUserRedPacketActivity.class), BACK_NEWRED);
                break;
            case R.id.redp_canel:
                showRedpacketView();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Maps a task type to a tab, and for types 1 and 3 to 6 also to a page of the home fragment.
     * setTabSelection(2) assigns that fragment first, so the calls that follow have an object to
     * work on. A type outside 0 to 7 does nothing.
     */
    public void showTaskView(int type) {

        switch (type) {
            case 0:
                setTabSelection(2);
                break;
            case 1:
                setTabSelection(2);
                myHomeZhuyeActivity.showPage(1);
                break;
            case 2:
                setTabSelection(4);
                break;
            case 3:
                setTabSelection(2);
                myHomeZhuyeActivity.showPage(4);
                myHomeZhuyeActivity.showOptionDialog();
                break;
            case 4:
                setTabSelection(2);
                myHomeZhuyeActivity.showPage(1);
                myHomeZhuyeActivity.showMore(true);
                break;
            case 5:
                setTabSelection(2);
                myHomeZhuyeActivity.showPage(2);
                myHomeZhuyeActivity.showOptionDialog();
                break;
            case 6:
                    setTabSelection(2);
                    myHomeZhuyeActivity.showPage(2);
                break;
            case 7:
                setTabSelection(1);
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void ShowlistInterface(List<BlogShowList.BlogShow> blogShowList) {
        blogShowList.size();
    }

    @Override
    public void updatePos() {

    }


    /**
     * 在会话列表显示未读信息
     */
    public void initSessionRedPoint() {
        int count = 0;//初始化未读消息

        try {
            if (EMClient.getInstance() == null
                    || EMClient.getInstance().chatManager() == null) return;
        } catch (NullPointerException e) {
            BaseApplication.getInstance().initHxSdk();
        }
        //获取未读消息数目
        count = EMClient.getInstance().chatManager().getUnreadMessageCount();

        //结合邀请群消息获取数目
        Realm realm = Realm.getDefaultInstance();
        RealmResults<GroupInviteBean> groupInviteList = realm
                .where(GroupInviteBean.class)
                .equalTo("isRead", 0)
                .equalTo("user", EMClient.getInstance().getCurrentUser()).findAll();
        count += groupInviteList.size();
        realm.close();

        if (count > 0) {
            mTvTabRedNum1.setVisibility(View.VISIBLE);
            if (count > 99) {
                mTvTabRedNum1.setText("99+");
            } else {
                mTvTabRedNum1.setText(String.valueOf(count));
            }
        } else {
            mTvTabRedNum1.setVisibility(View.GONE);
        }
    }


    /**
     * The local action string hides the field, so the array is reached through this.action. A
     * delete-friend broadcast refreshes the cache only while the friends fragment has not been
     * created. Message, red-point and group-invite broadcasts recount the chat badge.
     */
    @Override
    public void onReceived(Context context, Intent intent) {
        super.onReceived(context, intent);
        String action = intent.getAction();
        if ((action.equals(this.action[0])) && addbookFragment==null) {
            //用户删除了好友
            getFriendList();
        } else if (action.equals(this.action[1]) || action.equals(this.action[2]) ||
                action.equals(this.action[3])) {
            //用户收到群邀请
            //用户收到新消息
            initSessionRedPoint();

        } else if (action.equals("licheng.broadcast.action.add_friend_request")) {
            // The friend-request badge shows the number of stored PushFriendBean rows, but only
            // while tab 1 is not showing.
            if (currentPosition != 1) {
                //用户申请添加好友
                Realm realm = Realm.getDefaultInstance();
                RealmResults<PushFriendBean> pushFriendList = realm.where(PushFriendBean.class).findAll();
                int pushFriendCount = pushFriendList.size();
                realm.close();
                if (pushFriendCount > 0) {
                    mTvTabRedNum2.setText(String.valueOf(pushFriendCount));
                    mTvTabRedNum2.setVisibility(View.VISIBLE);
                } else {
                    mTvTabRedNum2.setVisibility(View.GONE);
                }
            }
        } else if ("com.fast.licheng.cloud.action.incomingcall".equals(action)) {

            // An empty call extension opens a voice or video call screen, unless that screen is
            // already on top. A non-empty extension only posts the "video_call" event to EventBus.
            String videoPwd = EMClient.getInstance().callManager().getCurrentCallSession().getExt();

            if (videoPwd == null || videoPwd.length() == 0) {
                String callType = intent.getStringExtra("type");
                String phone = intent.getStringExtra("from");
                Intent it;
                if (callType.equals("video")) {
                    if (BaseApplication.getInstance().isTopActivy(HomeVideoCallActivity.class.getName())) {
                        return;
                    } else {
                        it = new Intent(this, HomeVideoCallActivity.class);
                    }
                } else {
                    if (BaseApplication.getInstance().isTopActivy(HomePhoneActivity.class.getName())) {
                        return;
                    } else {
                        it = new Intent(this, HomePhoneActivity.class);
                    }
                }
                it.putExtra("PHONE_CALL_FROM", phone);
                it.putExtra("isCall", false);

                // Below API 25 the screen is woken and the keyguard dismissed first. The call
                // screen then starts through a PendingIntent as a new task that stays out of
                // recents. Newer versions just call startActivity.
                if (android.os.Build.VERSION.SDK_INT < 25) {
                    wakeUpAndUnlock(getApplicationContext());
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    PendingIntent pi = PendingIntent.getActivity(context, 0, it, 0);
                    try {
                        pi.send();
                    } catch (PendingIntent.CanceledException e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.e("PHONE_CALL_FROM", "----0");
                    startActivity(it);
                }
            } else {
                EventBus.getDefault().post("video_call");

            }
        } else if (action.equals(this.action[5])) {
            initData();
        } else if (action.equals("cloud_chat_group_video_call")) {

            Log.e("CHAT_GROUP_VIDEO_CALL--", "群视频");
            String groupId = intent.getStringExtra(ChatglobalDef.GROUP_ID);
            String groupVideoId = intent.getStringExtra(ChatglobalDef.GROUP_VIDEO_ID);
            String imgUrl = intent.getStringExtra(ChatglobalDef.USER_HEAD_FROM);
            String userName = intent.getStringExtra(ChatglobalDef.USER_NAME_FROM);
            VideoCallsReceiveActivity.getInto(this, groupId, groupVideoId, userName, imgUrl);
        } else if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
            if (intent.hasExtra("state")) {
                if (intent.getIntExtra("state", 0) == 0) {
                    AudioManager audioManager =
                            YunXingMediaPlayUtils.initAudioManager(this);
                    audioManager.setSpeakerphoneOn(true);
                } else if (intent.getIntExtra("state", 0) == 1) {
                    AudioManager audioManager =
                            YunXingMediaPlayUtils.initAudioManager(this);
                    audioManager.setSpeakerphoneOn(false);
                }
            }
        }
    }

    /**
     * If the screen is off, a bright wake lock with ACQUIRE_CAUSES_WAKEUP is acquired and released
     * straight away, which is enough to turn the screen on. The keyguard is then disabled whether
     * or not the screen was already on.
     */
    public static void wakeUpAndUnlock(Context c) {
        PowerManager pm = (PowerManager) c.getSystemService(Context.POWER_SERVICE);
        boolean isScreenOn = pm.isScreenOn();
        if (!isScreenOn) {
            @SuppressLint("InvalidWakeLockTag") PowerManager.WakeLock wl = pm.newWakeLock(
                    PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
            wl.acquire();
            wl.release();
        }
        KeyguardManager km = (KeyguardManager) c.getSystemService(Context.KEYGUARD_SERVICE);
        KeyguardManager.KeyguardLock keyguardLock = km.newKeyguardLock("unLock");
        keyguardLock.disableKeyguard();
    }

    /**
     * A show_task_view_type extra takes priority and skips the fragid handling altogether.
     * Otherwise the same fragid, isclean and ischeckeds rules as in initView pick the tab.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        int type = intent.getIntExtra("show_task_view_type", -1);
        if (type != -1) {
            showTaskView(type);
            return;
        }
        fragid = intent.getIntExtra("fragid", 0);
        isclean = intent.getIntExtra("isclean", -2);
        ischeckeds = intent.getIntExtra("ischeckeds", ischeckeds);
        if (fragid == 1) {
            setTabSelection(3);
        } else if (fragid == -1) {
            setTabSelection(0);
        } else {
            setTabSelection(2);
        }
    }

    /**
     * Back on any tab other than 2 returns to tab 2 and consumes the key. On tab 2 it sends the
     * user to the home screen and still passes the key on to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentPosition != 2) {
                setTabSelection(2);
                return true;
            } else {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Logs in again with the first saved history entry. The client type is proType, an underscore
     * and the house number: for example, 2 and "86" give "2_86". With no saved history nothing
     * happens.
     */
    @Override
    public void login() {
        RegisterPresenter registerPresenter = new RegisterPresenter();
        List<LoginBean> loginBeanList = registerPresenter.getUserHistory();
        if (loginBeanList.size() != 0) {
            String countryCode = loginBeanList.get(0).getHouseNumber();
            int roleId = loginBeanList.get(0).getProType();
            String clientType = String.valueOf(roleId) + "_" + countryCode;
            String password = loginBeanList.get(0).getPassword();
            registerPresenter.login(String.valueOf(0), clientType, password, "null");
        }
    }

    /**
     * Only a grant that follows the first-use dialog (index 1) opens tab 3 and clears the
     * first-use flag. A denial leaves the flag set, so the dialog appears again on the next
     * outdoor tap.
     */
    @Override
    public void onPermission(boolean isGrant) {
        super.onPermission(isGrant);
            if (index == 1 && isGrant) {
                setTabSelection(3);
                SharedPreferences sharedPreferences = getSharedPreferences("isFirstUse",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("isFirstUse", false);
                editor.commit();
            }
    }

    private void initRedrainReceiver() {
        IntentFilter filter = new IntentFilter();
        //设置事件类型
        filter.addAction(TIME_CHANGED_ACTION);
        //注册广播(动态)
        receiverl = new RedrainReceiver();
        registerReceiver(receiverl, filter);
    }


    /**
     * Builds the tip text with an 18dp coloured link span, wires the overlay panels, and sets up
     * the three membership offers. The offers' button state is read once from the cached home
     * bean, so later changes only show after the activity is recreated.
     */
    private void initMainShowView() {
        firstUserView = findViewById(R.id.new_user_show_view);
        TextView tvTip = (TextView) findViewById(R.id.tv_tip);
        SpannableString spannableString = new SpannableString(
                "查看详情");
        spannableString.setSpan(new
                AbsoluteSizeSpan(18, true), 0, "查看详情".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ShuoMClickableSpan("查看详情",
                MainActivity.this), 0, "查看详情".length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        tvTip.setText("具备稿费作品资格用户，在云视频或生活圈首发视频，再给10或20元稿费奖励。");
        tvTip.append(spannableString);
        tvTip.setMovementMethod(LinkMovementMethod.getInstance());
        tvTip.setOnClickListener(this);
        newUserView = findViewById(R.id.new_user_view);
        redpackView = findViewById(R.id.red_pack_view);

        findViewById(R.id.redp_canel).setOnClickListener(this);
        findViewById(R.id.iv_redp).setOnClickListener(this);


        newUserView.setOnClickListener(this);
        vipDialogView = findViewById(R.id.main_vip_view);
        // Closing the membership panel moves straight on to the red-packet step.
        findViewById(R.id.vip_colse_btn).setOnClickListener((v) -> {
            vipDialogView.setVisibility(View.GONE);
            showRedpacketView();
        });

        TextView content_01, content_02, content_03;
        content_01 = (TextView) findViewById(R.id.content_01);
        content_02 = (TextView) findViewById(R.id.content_02);
        content_03 = (TextView) findViewById(R.id.content_03);

        // Each offer text gets a "details" link tail, and a tap anywhere on the text also opens
        // the same membership screen.
        BaseTextUtils.setMoreText("想得到云家园平台10万或者100万的创业资金支持吗？需成为创业支持资格会员。", "查看详情>>", content_01, this, "#095493", new Intent(this, VipNewTypeActivity.class));

        BaseTextUtils.setMoreText("成为元老级会员，并终生享有平台所有服务类收费项目的权益。更超值更划算。名额有限", "查看详情>>", content_02, this, "#095493", new Intent(this, VipOlderActivity.class));

        BaseTextUtils.setMoreText("成为创始元老级会员，不但终生享有平台所有服务类收费项目的权益，同时还将获得反增会员费变成原始股的超值受益。", "查看详情>>", content_03, this, "#095493", new Intent(this, VipInitiateOlderActivity.class));

        content_01.setOnClickListener(v -> startActivity(new Intent(this, VipNewTypeActivity.class)));
        content_02.setOnClickListener(v -> startActivity(new Intent(this, VipOlderActivity.class)));
        content_03.setOnClickListener(v -> startActivity(new Intent(this, VipInitiateOlderActivity.class)));


        TextView Button_01, Button_02, Button_03;

        Button_01 = (TextView) findViewById(R.id.btn_01);
        Button_02 = (TextView) findViewById(R.id.btn_02);
        Button_03 = (TextView) findViewById(R.id.btn_03);


        // Buttons 1 and 2 count as a membership only at exactly 1, while button 3 counts any value
        // above 0. A button that shows the member text gets no click listener.
        if (SharedPreferencesControl.getInstance().getmainhomeBean().getWorkQualifications() == 1) {
            Button_01.setText("已为会员");
        } else {
            Button_01.setOnClickListener((v) -> {
                Intent intent = new Intent(this, BloglevelActivity.class);
                intent.putExtra("blogLevel", 3);
                startActivity(intent);
            });
        }

        if (SharedPreferencesControl.getInstance().getmainhomeBean().getOldMembershipLevel() == 1) {
            Button_02.setText("已为会员");
        } else {
            Button_02.setOnClickListener((v) -> {
                Intent intent = new Intent(this, BloglevelActivity.class);
                intent.putExtra("blogLevel", 4);
                startActivity(intent);
            });
        }
        if (SharedPreferencesControl.getInstance().getmainhomeBean().getInitiatorMembershipLevel() > 0) {
            Button_03.setText("已为会员");
        } else {
            Button_03.setOnClickListener((v) -> {
                startActivity(new Intent(this, ChooceMoneyActivity.class));

            });
        }

        ImageView select_im = (ImageView) findViewById(R.id.select_im);
        // Toggles a per-user flag for the membership dialog and swaps the checkbox image to match.
        select_im.setOnClickListener((v) -> {
            if (SharedPreferencesControl.getInstance().getVipDialogTag(this, SharedPreferencesControl.getInstance().getUserId())) {
                SharedPreferencesControl.getInstance().addVipDialgTag(this, false, SharedPreferencesControl.getInstance().getUserId());
                select_im.setImageResource(R.mipmap.pub_zc_btn_007);
            } else {
                SharedPreferencesControl.getInstance().addVipDialgTag(this, true, SharedPreferencesControl.getInstance().getUserId());
                select_im.setImageResource(R.mipmap.zc_btn_001);

            }
        });
    }

    /**
     * The first call ever shows the new-user panel and records that it was shown. Every later call
     * goes on to the red-packet step.
     */
    public void showDialogView() {

        if (!SharedPreferencesControl.getInstance().getFirstInfo(this)) {
            firstUserView.setVisibility(View.VISIBLE);
            newUserView.setVisibility(View.VISIBLE);
            SharedPreferencesControl.
                    getInstance().saveFirstInfo(this, true);
        } else {
            showRedpacketView();
        }

    }

    /**
     * updateDrawState sets only the colour and does not call super, so the link is not underlined.
     * Its onClick is empty.
     */
    private class ShuoMClickableSpan extends ClickableSpan {
        String string;
        Context context;

        public ShuoMClickableSpan(String string, Context context) {
            this.string = string;
            this.context = context;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#fff600"));
        }

        @Override
        public void onClick(View view) {

        }
    }

    /**
     * The key is "new_user_redp_state" followed by the second user id, so each user gets their own
     * flag. -1 means never shown: the packet is displayed once and 0 is stored. Any stored value
     * hides the overlay and asks the home fragment for its speaker tip.
     */
    public void showRedpacketView() {
        if (SharedPreferencesControl.getInteger(this, "new_user_redp_state" + SharedPreferencesControl.getInstance().getUserId2(), -1) == -1) {
            firstUserView.setVisibility(View.VISIBLE);
            redpackView.setVisibility(View.VISIBLE);
            SharedPreferencesControl.setInteger(this, "new_user_redp_state" + SharedPreferencesControl.getInstance().getUserId2(), 0);
        } else {
            firstUserView.setVisibility(View.GONE);
            myHomeZhuyeActivity.showSpeakmanTip();
        }

    }

    /**
     * On the "开启" (show) value, the floating red-packet button is created only if none exists yet
     * and the user is logged in. On "隐藏" (hide) it is cleared, and any other value is ignored.
     */
    private class RedrainReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            //获取Action
            String action = intent.getAction();
            if (TIME_CHANGED_ACTION.equals(action)) {
                String time = intent.getExtras().getString("time");
                if (time.equals("开启")) {
                    if (BaseApplication.getInstance().getRedBtn() == null) {
                        if (isLogin()) {
                            createRedPacketButton(context);
                        }
                    }
                } else if (time.equals("隐藏")) {
                    clearRedButton();
                }
            }
        }
    }
}
