/*
 * Shows a horizontally paged feed of short videos. Each fetched page is appended to allshowlist,
 * which the adapter renders and which every popup and callback indexes through a stored position
 * such as deleposi or clicklikePos. The pager listener plays the first attached child and stops
 * the page being left, while a handler loop copies playback progress onto a seek bar. Taps are
 * split by timing into pause/play and like requests, and menu choices end in presenter calls whose
 * results come back through the contract methods. In children mode a per-user countdown of
 * one-second ticks ends in a password dialog.
 */
package com.fast.licheng.cloud.ui.activity.homeblog.todayscene;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dingmouren.layoutmanagergroup.viewpager.OnViewPagerListener;
import com.dingmouren.layoutmanagergroup.viewpager.ViewPagerLayoutManager;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseFragment;
import com.fast.licheng.cloud.control.ChatglobalDef;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.FileHttpHelper;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.BlogShowList;
import com.fast.licheng.cloud.http.bean.FirendAndFollowStatus;
import com.fast.licheng.cloud.http.bean.FriendBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.activity.group.AddFriendActivity;
import com.fast.licheng.cloud.ui.activity.homeblog.BigLikeAnimaPopupWindow;
import com.fast.licheng.cloud.ui.activity.homeblog.LoginTipActivity;
import com.fast.licheng.cloud.ui.activity.homeblog.PublishBlogActivity;
import com.fast.licheng.cloud.ui.activity.homeblog.bloglifeshow.ShowMorePagerAdapter;
import com.fast.licheng.cloud.ui.activity.homeblog.childrenmodel.ChidrenModelActivity;
import com.fast.licheng.cloud.ui.activity.homeblog.childrenmodel.InputPwdChildrenActivity;
import com.fast.licheng.cloud.ui.activity.setting.HelpFeedbackActivity;
import com.fast.licheng.cloud.ui.activity.wallet.SystemAwardActivity;
import com.fast.licheng.cloud.ui.presenter.HomeBlogPresenter;
import com.fast.licheng.cloud.ui.presenter.MainHomePresenter;
import com.fast.licheng.cloud.ui.presenter.contract.HomeBlogContract;
import com.fast.licheng.cloud.ui.presenter.contract.MainHomeContract;
import com.fast.licheng.cloud.utils.DateTimeUtils;
import com.fast.licheng.cloud.utils.GotoOtherHouseHelper;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.fast.licheng.cloud.utils.UrlLocaFileConfig;
import com.fast.licheng.cloud.view.dialog.CommonConfirmDialog;
import com.fast.licheng.cloud.view.dialog.CommonNotitleDialog;
import com.fast.licheng.cloud.view.image.MyPhotoView;
import com.fast.licheng.cloud.view.popupwindow.BlogVideoLongPopupWindow;
import com.fast.licheng.cloud.view.popupwindow.ShowCommentPopup;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.widget.PLVideoView;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Each implemented contract is the callback target of one presenter created in onCreateView.
 * MoreVpCallback receives the choices made in the paged menu popup built by showMorePopup.
 */
public class MainSceneFragment extends BaseFragment implements HomeBlogContract.ShowListView, HomeBlogContract.FiFollStatusView, MainHomeContract.AddFollowView, HomeBlogContract.deleblogVIew, HomeBlogContract.LookupdateView, ShowMorePagerAdapter.VpGridAdapter.MoreVpCallback {
    /**
     * Holds only the most recent page from ShowlistInterface. allshowlist below keeps every page
     * appended in order and is the same list object handed to the adapter, so adds and removes on
     * it change what the pager shows once the adapter is notified.
     */
    private List<BlogShowList.BlogShow> showlist = new ArrayList<>();
    private List<BlogShowList.BlogShow> allshowlist = new ArrayList<>();
    private VideoRecycSceneAdapter rsAdapter;
    private PopupWindow more_popupWindow;
    private HomeBlogPresenter showlistPre;
    /**
     * Filled by FiFollStatusInterface before the logged-in menus open, and read as 0 or 1 by the
     * menus and moreVpCallbcak. AddFollowInterface sets isFollow to 1 after a successful follow.
     */
    int isFriend, isFollow;
    /**
     * Both are read from the publish result in onActivityResult. Each keeps its previous value as
     * the default when the result intent lacks the extra.
     */
    double rewardMoney;
    int homeBlogStatus;
    private int screenWidth;
    private int screenHeight;
    private MainSceneActivieBR ucActivieBR;
    private PopupWindow long_popupWindow;
    /**
     * Copied from the upload-result broadcast and forwarded unchanged to the publish screen.
     */
    private String videoPath, vedioImagePath, songName, singer, musicId;
    /**
     * Set to true by publishclick and cleared by the receiver after one forward, so only the first
     * upload result after each publish tap opens the publish screen.
     */
    private boolean ismainshow;
    private HomeBlogPresenter blogfristatePre;
    private HomeBlogPresenter deleblogPre;
    private HomeBlogPresenter updatelookPre;
    public MainHomePresenter addfollowPre;
    /**
     * Adapter position of the item whose menu or long-press popup is open. moreVpCallbcak,
     * FiFollStatusInterface, the save actions and the delete callback all index allshowlist with
     * it, so it must stay valid until the popup action ends.
     */
    private int deleposi;
    /**
     * Query values for getBlogShowData. lon, lat, userId and cityId are never assigned here, so
     * the request sends their defaults, and page starts at 1 and grows by one each time the pager
     * reaches its last item.
     */
    double lon, lat;
    long userId = 0;
    String tags = "null";
    int cityId = 0;
    int page = 1;
    /**
     * Created in initview, after the adapter callback that posts to it. This works because that
     * callback runs only when the user taps a video.
     */
    private Handler clickhandler;
    /**
     * Position of the last tapped video. The click handler resolves the view holder and the liked
     * item from it when the delayed or immediate message arrives.
     */
    private int clicklikePos;
    private BigLikeAnimaPopupWindow bigpopup;
    private BlogVideoLongPopupWindow longpopup;
    private PLVideoView videoView;
    private Timer timer;
    /**
     * startPos is the item whose view count LookupdateInterface increments. It is not assigned in
     * this file, so it stays 0 unless set from outside.
     */
    public int startPos, releasepos;
    private View contentview;
    private LinearLayout download_linear;
    private ProgressBar progress_bar;
    private Animation animation;
    private RecyclerView mainvideo_viewpager;
    private ViewPagerLayoutManager mLayoutManager;
    //-----------------------------------
    private TextView nocontent_tip;
    private RelativeLayout nocontent_rela;
    //-------------------双击-------------------
    private long mLastTime = 0;
    private long mCurTime = 0;
    private Handler checkvideohandler = new Handler();
    //-----------------进度条--------------------
    private SeekBar showseekbar_play;
    private Runnable seekrunnable;
    private Handler seekhandler;
    /**
     * Gate for the seek-bar loop. releaseVideo sets it to true and playVideo sets it back to false
     * before restarting the loop.
     */
    private boolean stop = false;
    private static final int UPDATE_UI = 1;
    /**
     * Seek-bar refresh loop. Each UPDATE_UI message reads the current position and duration of
     * videoView, both in milliseconds, and posts itself again 5 ms later until stop becomes true.
     * The bar max therefore equals the duration, and a progress value maps directly to a seek
     * position.
     */
    private Handler UIhandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATE_UI) {
                // videoView is the field last set by playVideo or releaseVideo, so the loop
                // follows whichever player was assigned most recently.
                int pos = (int) videoView.getCurrentPosition();
                int length = (int) videoView.getDuration();
                if (!stop) {
                    showseekbar_play.setMax(length);
                    showseekbar_play.setProgress(pos);
                    UIhandle.sendEmptyMessageDelayed(UPDATE_UI, 5);
                }
            }
        }
    };
    public MainSceneFragment() {
        // Required empty public constructor
    }
    /**
     * Child index passed to releaseVideo: 0 after a forward swipe and 1 after a backward one,
     * matching which attached child is the page being left. onDestroy reuses the last value.
     */
    int index = 0;
    //-----------------儿童模式--------------------

    private static final int BLOGSHOW_BACK = 10000;
    private static final int BACK_SCENE_INPUTPWD = 200000;
    Dialog resulteDialog;
    TextView getred_text;
    /**
     * Read from the fragment arguments and passed to the adapter. The time checks use the global
     * ChatglobalDef.childrenstate instead.
     */
    private int childrenstate;
    //--------------------计时------------------
    private int timefinish, childtime;
    /**
     * Receives the Timer ticks on the thread that created the fragment, so childtime is changed
     * outside the Timer thread. When a tick finds zero left, it cancels the timer, stops the
     * on-screen video through onStop and shows the limit dialog.
     */
    private Handler timehandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (childtime == 0) {
                    timer.cancel();
                    onStop();
                    showDialog();
                }
                // The decrement comes after the zero check, so the tick that reads 0 fires the
                // dialog and leaves childtime at -1.
                childtime--;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.showmainfragment, container, false);
        Bundle b = getArguments();
        // Requires an arguments bundle. getInt yields 0 when the childrenstate key is missing.
        childrenstate = b.getInt("childrenstate");
        /**
         * 初始化数据
         */
        this.showlistPre = new HomeBlogPresenter((HomeBlogContract.ShowListView) this);
        this.updatelookPre = new HomeBlogPresenter((HomeBlogContract.LookupdateView) this);
        this.blogfristatePre = new HomeBlogPresenter((HomeBlogContract.FiFollStatusView) this);
        this.addfollowPre = new MainHomePresenter(this);
        this.deleblogPre = new HomeBlogPresenter((HomeBlogContract.deleblogVIew) this);
        /**
         * 注册广播
         */
        initMainshowReceiver();
        /**
         * 判断时间是否为特定时间开启程序倒计时
         */
        if (DateTimeUtils.isCurrentInTimeScope(6, 0, 22, 0) && ChatglobalDef.childrenstate == 1) {
            // Starts the countdown only between 06:00 and 22:00 while the global children flag is
            // 1. initview hides the feed for the opposite range.
            setTime();
        }
        /**
         * 获取瀑布流数据
         */
        getBlogShowData();
        /**
         * 初始化UI
         */
        initview(view);
        /**
         * 初始化监听
         */
        initListener();
        // The first page was requested before initview built the adapter. ShowlistInterface
        // notifies rsAdapter when the data arrives.
        return view;
    }

    private void initview(View view) {
        contentview = view;
        nocontent_rela = (RelativeLayout) view.findViewById(R.id.nocontent_rela);
        nocontent_tip = (TextView) view.findViewById(R.id.nocontent_tip);
        bigpopup = new BigLikeAnimaPopupWindow(getContext());
        download_linear = (LinearLayout) view.findViewById(R.id.download_linear);
        progress_bar = (ProgressBar) view.findViewById(R.id.progress_bar);
        //---------------------------------------------------------------
        mainvideo_viewpager = (RecyclerView) view.findViewById(R.id.mainvideo_viewpager);
        // The paging layout manager shows one item per screen horizontally. Its listener, set in
        // initListener, drives play and release.
        mLayoutManager = new ViewPagerLayoutManager(getActivity(), OrientationHelper.HORIZONTAL);
        mainvideo_viewpager.setLayoutManager(mLayoutManager);
        // The adapter receives allshowlist itself, so later addAll and remove calls on that list
        // reach it without copying.
        rsAdapter = new VideoRecycSceneAdapter(getActivity(), allshowlist,childrenstate);
        mainvideo_viewpager.setAdapter(rsAdapter);
        // The 22:00-to-06:00 range with the global children flag hides the pager and shows the
        // no-content tip instead of the feed.
        if (DateTimeUtils.isCurrentInTimeScope(22, 0, 6, 0) && ChatglobalDef.childrenstate == 1) {
            mainvideo_viewpager.setVisibility(View.GONE);
            nocontent_rela.setVisibility(View.VISIBLE);
            nocontent_tip.setText("儿童/青少年模式开启中，暂时无法使用该功能");
        }
        //---------------------------adapter的回调---------------------------------
        rsAdapter.setmoreclick(new VideoRecycSceneAdapter.MoreCallback() {
            @Override
            public void moreclick(int position) {
                // Stores the position before branching, because FiFollStatusInterface and the
                // popups read it later rather than taking it as an argument.
                deleposi = position;
                if (ChatglobalDef.childrenstate == 1) {
                    showChildrenMorePopup(contentview);
                } else {
                    // A logged-out user gets the generic menu at once, with the current isFriend
                    // and isFollow values. A logged-in user first triggers a status request, and
                    // the menu is opened from FiFollStatusInterface when that answer arrives.
                    if (!SharedPreferencesControl.getInstance().getLoginState(getActivity())) {
                        showMorePopup(contentview, //当前位置
                                allshowlist.get(deleposi), allshowlist.get(deleposi).getId(),
                                allshowlist.get(deleposi).getUserId(),
                                allshowlist.get(deleposi).getAnonymousType());
                    } else {
                        blogfristateInfo(allshowlist.get(position).getUserId());
                    }
                }
            }

            @Override
            public void openclick(int position) {
                // Creating the comment popup is the whole action; no reference is kept.
                ShowCommentPopup popup = new ShowCommentPopup(getActivity(), allshowlist.get(position).getCommentCount(), allshowlist.get(position).getId(), allshowlist.get(position).getUserId());
            }

            @Override
            public void onvideoclick(int position) {
                // Double-tap detection. A first tap at t=1000 against a previous 0 gives a gap of
                // 1000, so message 1 (single tap) is posted for 310 ms later. A second tap at
                // t=1200 gives a gap of 200, below 300, so the pending single tap is removed and
                // message 2 (like) is sent at once.
                clicklikePos = position;
                mLastTime = mCurTime;
                mCurTime = System.currentTimeMillis();
                if (mCurTime - mLastTime < 300) {
                    // Resetting both times to 0 makes a third quick tap count as a new first tap,
                    // not as a second double tap.
                    mCurTime = 0;
                    mLastTime = 0;
                    clickhandler.removeMessages(1);
                    clickhandler.sendEmptyMessage(2);
                } else {
                    // The 310 ms delay is just longer than the 300 ms window, so a second tap can
                    // still cancel this single-tap message before it runs.
                    clickhandler.sendEmptyMessageDelayed(1, 310);
                }

            }

            @Override
            public void publishclick(int position) {
                // The record screen answers through onActivityResult with BLOGSHOW_BACK, and
                // ismainshow lets the receiver forward the next upload result.
                GotoOtherHouseHelper.goRecordActivityForResult(getActivity(), BLOGSHOW_BACK);
                ismainshow = true;
            }

            @Override
            public void longclick(int position) {
                // Shares deleposi with the more menu, so the long-press actions work on the
                // pressed item.
                deleposi = position;
                longClickPopup();
            }
        });
        //---------------------handler延时判断单/双击----------------------------------
        clickhandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The holder is looked up when the message runs, not when the tap happens. If the
                // tapped item has been scrolled off and is no longer bound, the message is
                // ignored.
                VideoRecycSceneAdapter.SceneViewHolder viewHolder = (VideoRecycSceneAdapter.SceneViewHolder) mainvideo_viewpager.findViewHolderForAdapterPosition(clicklikePos);
                if (viewHolder == null || !(viewHolder instanceof VideoRecycSceneAdapter.SceneViewHolder)) {
                    return;
                }
                switch (msg.what) {
                    case 1:
                        //----------单击视频播放暂停-------------------
                        if (TodaySceneActivity.instence != null) {
                            // A single tap first closes the hosting activity's popup through its
                            // static instance, then toggles play and pause on this item.
                            TodaySceneActivity.instence.closeTodayPopup();
                        }
                        if (viewHolder.show_videopreview.isPlaying()) {
                            viewHolder.show_videopreview.pause();
                            viewHolder.play_btn.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.show_videopreview.start();
                            viewHolder.play_btn.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        //----------双击视频点赞-------------------
                        System.out.println("点赞位置" + clicklikePos);
                        // The like request is sent only while the item's isLike is 0. Setting it
                        // to 1 after success makes later double taps on this item do nothing.
                        if (allshowlist.get(clicklikePos).getIsLike() == 0) {
                            // The body carries the current user id, the blog owner's id and the
                            // blog id.
                            JSONObject object = new JSONObject();
                            try {
                                object.put("userId", SharedPreferencesControl.getInstance().getUserId2());
                                object.put("blogUserId", allshowlist.get(clicklikePos).getUserId());
                                object.put("blogId", allshowlist.get(clicklikePos).getId());

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            BaseCallBack callBack = new BaseCallBack<BaseResponse>() {
                                @Override
                                public void onSuccess(BaseResponse model) {
                                    super.onSuccess(model);
                                    // Only status code 0 updates the screen. The small like icon
                                    // is hidden while the big animation plays from its position,
                                    // the local like count goes up by one, and the animation end
                                    // shows the icon again and rebinds every item with payload
                                    // 100.
                                    if (model.getStatusCode() == 0) {
                                        viewHolder.showlike_imgs.setVisibility(View.INVISIBLE);
                                        allshowlist.get(clicklikePos).setLikeCount(allshowlist.get(clicklikePos).getLikeCount() + 1);
                                        bigpopup.initPopuWindow2(viewHolder.showlike_imgs, new BigLikeAnimaPopupWindow.StopBiganimaCall() {
                                            @Override
                                            public void stopAnima() {
                                                viewHolder.showlike_imgs.setVisibility(View.VISIBLE);
                                                rsAdapter.notifyItemRangeChanged(0, rsAdapter.getItemCount(), 100);
                                            }
                                        });
                                        bigpopup.setBigAnimaVisible();
                                        allshowlist.get(clicklikePos).setIsLike(1);

                                    }
                                }

                                @Override
                                public void onFailure(Call<BaseResponse> call, Throwable t) {
                                    super.onFailure(call, t);
                                }
                            };
                            // The like goes through a new contract instance, not one of the
                            // presenters, so the result comes back only to this callback.
                            new HomeBlogContract().addLike(object, callBack);
                        }
                        break;
                }
            }
        };
        //-------------------------------------------------------------------------------
    }


    /**
     * Connects pager events to playback and paging. The view-pager listener is the only place that
     * starts and stops videos during swipes.
     */
    private void initListener() {
        mLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                //自动播放第一条视频
                System.out.println("位置:----");

                // Plays the first item once the layout manager has attached its first child.
                playVideo(0);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                System.out.println("释放位置:" + position + " 下一页:" + isNext);
                // A forward swipe releases attached child 0 and a backward swipe releases child 1,
                // because both the old and the new page are attached during the change.
                if (isNext) {
                    index = 0;
                } else {
                    index = 1;
                }
                releaseVideo(index);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                System.out.println("选中位置:" + position + "  是否是滑动到底部:" + isBottom);
                if (isBottom) {
                    // Reaching the last item loads the next page. Its rows are appended in
                    // ShowlistInterface, so the pager can keep going.
                    page++;
                    getBlogShowData();
                }
                // playVideo works on attached child 0, which after a page change is the page now
                // shown.
                playVideo(0);
            }
        });
    }

    /**
     * Binds playback to the item view at RecyclerView child 0, whatever position is passed.
     * videoView and showseekbar_play are reassigned to that item, so the seek-bar loop and later
     * seeks act on it.
     */
    private void playVideo(int position) {
        View itemView = mainvideo_viewpager.getChildAt(0);
        videoView = (PLVideoView) itemView.findViewById(R.id.show_videopreview);
        ImageView imgPlay = (ImageView) itemView.findViewById(R.id.play_btn);
        MyPhotoView imgThumb = (MyPhotoView) itemView.findViewById(R.id.showvideo_cover);
        showseekbar_play = (SeekBar) itemView.findViewById(R.id.showseekbar_play);
        RelativeLayout videomainRela = (RelativeLayout) itemView.findViewById(R.id.videomain_rela);
        // On info code 3 the cover fades out over 1 ms and the seek bar is set up according to the
        // video length.
        videoView.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int what, int extra, Object o) {
                // 这里是判断 视频是否正式播放 播放以后才会有进度条等，这个回调就是视频是否播放的回调
                if (what == 3) {
                    imgThumb.animate().alpha(0).setDuration(1).start();
                    // The duration is in milliseconds and is divided by 1000 before the
                    // comparison. A 45000 ms video gives 45 and gets a draggable bar, while a
                    // 30000 ms video gives 30, which is not above 30, so its bar ignores touches.
                    if ((int) (videoView.getDuration() / 1000) > 30) {
                        showseekbar_play.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent me) {
                                // Both branches stop the parent from intercepting the touch, so a
                                // drag on the bar does not swipe the pager. Returning false here
                                // lets the SeekBar itself handle the drag.
                                v.getParent().requestDisallowInterceptTouchEvent(true);
                                return false;
                            }
                        });
                        showseekbar_play.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                // Every progress change, including those made by the refresh loop,
                                // sets the same thumb drawable again.
                                showseekbar_play.setThumb(ContextCompat.getDrawable(getContext(), R.mipmap.jd_img_1142));
                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {
                                // Nested scrolling on the pager is turned off when the user starts
                                // dragging the bar.
                                mainvideo_viewpager.setNestedScrollingEnabled(false);
                                //-----seekbar的圆点加大------
                                Drawable thumb = getResources().getDrawable(R.mipmap.jd_img_1142);
                                showseekbar_play.setThumb(thumb);
                            }

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {
                                Drawable thumb = getResources().getDrawable(R.mipmap.jd_img_1142);
                                showseekbar_play.setThumb(thumb);
                                int progress = seekBar.getProgress();
                                // Progress is in milliseconds because the refresh loop set the bar
                                // max to the duration, so it can be passed straight to seekTo. A
                                // paused video is not seeked.
                                if (videoView != null && videoView.isPlaying()) {
                                    videoView.seekTo(progress);
                                }
                            }
                        });
                    } else {
                        showseekbar_play.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent me) {
                                v.getParent().requestDisallowInterceptTouchEvent(true);
                                // Returning true consumes the touch, so short videos cannot be
                                // seeked from the bar.
                                return true;
                            }
                        });
                    }
                }
            }
        });
        // Looping keeps the current page replaying until releaseVideo stops it.
        videoView.setLooping(true);
        videoView.setOnVideoSizeChangedListener(new PLOnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(int width, int height) {
                //---------根据宽高设置对应的拉伸方式----------
                double width1 = (double) width;
                double height1 = (double) height;
                // For a 1080 by 1920 video the ratio is 1.7777, and times 100 truncated to int
                // gives 177, so mode 0 is chosen. A 1080 by 1080 video gives 100 and mode 2.
                double result = height1 / width1;
                System.out.println("------result-------" + width1 + "//" + height1 + "//" + result);
                // Only a height/width ratio of 1.77, truncated to two decimals, selects display
                // mode 0. Every other ratio selects mode 2.
                if ((int) (result * 100) == 177) {
                    videoView.setDisplayAspectRatio(0);
                } else {
                    videoView.setDisplayAspectRatio(2);
                }
            }
        });
        videoView.start();
        // releaseVideo leaves stop set to true, so it must be cleared before the loop is
        // restarted, or the first UPDATE_UI message would do nothing and not post itself again.
        stop = false;
        UIhandle.sendEmptyMessage(UPDATE_UI);
        // The options are applied to the same videoView after start has been called on it.
        initOPtion();
        //--------------播放/暂停---------
        imgPlay.setOnClickListener(new View.OnClickListener() {
            boolean isPlaying = true;

            @Override
            public void onClick(View view) {
                // The choice between pause and play reads the player's own state, not the
                // isPlaying field of this listener.
                if (videoView.isPlaying()) {
                    imgPlay.animate().alpha(1).start();
                    videoView.pause();
                    isPlaying = false;

                } else {
                    // Resuming is refused once the stored children-time-finished flag is set for
                    // the current user, so the play button cannot get past the daily limit.
                    if (!SharedPreferencesControl.getInstance().getChidrenTimefinish(getActivity(), SharedPreferencesControl.getInstance().getUserId())) {
                        imgPlay.animate().alpha(0).start();
                        videoView.start();
                        isPlaying = true;
                    }
                }
            }
        });

    }

    /**
     * Builds a fresh options object and applies it to whichever player videoView holds at the time
     * of the call. The timeout is 10 * 1000 = 10000, and live-streaming is set to 1 twice.
     */
    public void initOPtion() {
        AVOptions options = new AVOptions();
        options.setInteger("mediacodec", 0);
        options.setInteger("live-streaming", 1);
        options.setInteger("fast-open", 1);
        options.setInteger("open-retry-times", 5);
        options.setInteger("log-level", 4);
        options.setInteger("timeout", 10 * 1000);
        options.setInteger("cache-buffer-duration", 500);
        options.setInteger("max-cache-buffer-duration", 4000);
        options.setInteger("live-streaming", 1);
        options.setInteger("prefer-format", 2);
        videoView.setAVOptions(options);
    }

    /**
     * Stops the attached child at the given index, which is 0 or 1. The return on null covers the
     * case where that child is not attached, for example when only one page is laid out.
     */
    private void releaseVideo(int index) {
        View itemView = mainvideo_viewpager.getChildAt(index);
        if (itemView == null) {
            return;
        }
        videoView = (PLVideoView) itemView.findViewById(R.id.show_videopreview);

        ImageView playBtn = (ImageView) itemView.findViewById(R.id.play_btn);
        MyPhotoView coverImg = (MyPhotoView) itemView.findViewById(R.id.showvideo_cover);
        showseekbar_play = (SeekBar) itemView.findViewById(R.id.showseekbar_play);
        // Setting stop ends the seek-bar loop. videoView and showseekbar_play now point at the
        // released item until the next playVideo.
        stop = true;
        videoView.stopPlayback();
        // Restores the cover image and hides the play button, so a page coming back into view
        // starts from its cover.
        coverImg.animate().alpha(1).start();
        playBtn.animate().alpha(0).start();
    }

    /**
     * 浏览量接口返回
     */
    @Override
    public void LookupdateInterface() {
        // Runs when the view-count request succeeds. The count of startPos is raised only if that
        // item is bound, and all items are rebound with payload 200.
        VideoRecycSceneAdapter.SceneViewHolder viewHolder = (VideoRecycSceneAdapter.SceneViewHolder) mainvideo_viewpager.findViewHolderForAdapterPosition(startPos);
        if (viewHolder == null || !(viewHolder instanceof VideoRecycSceneAdapter.SceneViewHolder)) {
            return;
        }
        allshowlist.get(startPos).setLookCount(allshowlist.get(startPos).getLookCount() + 1);
        rsAdapter.notifyItemRangeChanged(0, rsAdapter.getItemCount(), 200);
    }

    @Override
    public void onStop() {
        // Releases the page on screen (child 0) and sets stop, which halts the
        // seek-bar loop.
        releaseVideo(0);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Stops the video, removes the receiver registered in onCreateView and stores the
        // remaining children time through setStopTime, all before super.onDestroy.
        releaseVideo(index);
        getActivity().unregisterReceiver(ucActivieBR);
        // Clears the stored layout state for this activity.
        SharedPreferencesControl.LayoutStateClear(getActivity());
        setStopTime();
        super.onDestroy();
    }

    /**
     * 关注
     */
    private void addFollowrequset(long followUserId) {
        // The follow body is the current user id and the followed user id. The presenter reports
        // success to AddFollowInterface.
        JSONObject object = new JSONObject();
        try {
            object.put("userId", SharedPreferencesControl.getInstance().getUserId2());
            object.put("followUserId", followUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        addfollowPre.addFollows(object);
    }

    /**
     * 删除
     */
    private void deleblogInfo(long blogid) {
        // Sends the current user id and the blog id. Success comes back to deleblogInterface,
        // which removes the row at deleposi.
        deleblogPre.deleHomeBlogs(SharedPreferencesControl.getInstance().getUserId2(), blogid);
    }

    private void blogfristateInfo(long friendid) {
        // The answer arrives in FiFollStatusInterface, which also opens the menu for deleposi.
        blogfristatePre.blogfriStatus(friendid);
    }

    @Override
    public void FiFollStatusInterface(FirendAndFollowStatus bean) {
        // Stores both flags before any menu is built, because the menus choose their labels and
        // actions from them.
        isFollow = bean.getIsFollow();
        isFriend = bean.getIsFriend();
        // Items posted by the current user open showMyMorePopup. All other items open the paged
        // showMorePopup.
        if (allshowlist.get(deleposi).getUserId() == SharedPreferencesControl.getInstance().getUserId2()) {
            showMyMorePopup(contentview, allshowlist.get(deleposi),
                    allshowlist.get(deleposi).getId(),
                    allshowlist.get(deleposi).getUserId(),
                    allshowlist.get(deleposi).getAnonymousType());

        } else {
            showMorePopup(contentview, allshowlist.get(deleposi),
                    allshowlist.get(deleposi).getId(),
                    allshowlist.get(deleposi).getUserId(),
                    allshowlist.get(deleposi).getAnonymousType());
        }
    }

    @Override
    public void AddFollowInterface() {
        ToastUtil.showToast("已关注成功");
        // Only the local flag changes, so the next menu shows the followed state without asking
        // the server again.
        isFollow = 1;
    }

    @Override
    public void deleblogInterface() {
        ToastUtil.showToast("已删除");
        // Removes the row at deleposi, then builds a new adapter on the same list and sets it, so
        // the pager lays out every item again from the start.
        allshowlist.remove(deleposi);
        rsAdapter = new VideoRecycSceneAdapter(getActivity(), allshowlist,childrenstate);
        mainvideo_viewpager.setAdapter(rsAdapter);
    }

    //--------------------注册广播-----------------------------
    private void initMainshowReceiver() {
        // Registers for two actions, but onReceive handles only the upload result. onDestroy
        // unregisters this receiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.fast.licheng.cloud.video_upload_result");
        intentFilter.addAction("com.fast.licheng.cloud.homeblog_show");
        ucActivieBR = new MainSceneActivieBR();
        getActivity().registerReceiver(ucActivieBR, intentFilter);
    }

    /**
     * 生活秀瀑布流
     */
    private void getBlogShowData() {
        // The page number comes from the field, the other query values come from fields left at
        // their defaults, and 7 and 10 are fixed arguments. Results arrive in ShowlistInterface.
        showlistPre.BlogShowList(userId, 7, tags, cityId, lat, lon, page, 10);
    }

    @Override
    public void ShowlistInterface(List<BlogShowList.BlogShow> showlist) {
        // Appends the page to allshowlist and notifies a change over the whole current size, so
        // the new rows at the end are bound as well.
        this.showlist = showlist;//保存当前获取的数据
        allshowlist.addAll(showlist);//保存全部数据
        System.out.println("-----------showlist:--" + allshowlist.size());
        // The view count is sent once, for the first item, when the first page arrives.
        if (page == 1 && allshowlist.size() > 0) updatelookPre.updateLooks(allshowlist.get(0).getUserId(), allshowlist.get(0).getId());
        // The item animator is removed after the first load, so later notify calls rebind rows
        // without change animations.
        rsAdapter.notifyItemRangeChanged(0, allshowlist.size());
        mainvideo_viewpager.setItemAnimator(null);

    }


    //--------------------------------生活秀控制弹窗------------------------------------------
    //-------------------------透明度设置方法---------------------------
    private void backgroundAlpha(float bgAlpha) {
        // Dims the whole activity window. Popups set alpha to 0.4 when they open and call this
        // with 1 when they close.
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(params);
    }

    //--------------------------长按弹框----------------------------------
    private void longClickPopup() {
        // Full-screen popup for the long-pressed item at deleposi, with save, report and block
        // actions. A tap on the background closes it, and each action closes it after running.
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.blogvideo_longpopup, null);
        RelativeLayout botovideo_mainRela = (RelativeLayout) view.findViewById(R.id.videolong_popup);
        LinearLayout conserve_linear = (LinearLayout) view.findViewById(R.id.conserve_linear);
        LinearLayout report_linear = (LinearLayout) view.findViewById(R.id.report_linear);
        LinearLayout screen_linear = (LinearLayout) view.findViewById(R.id.screen_linear);
//--------------------控制宽度--------------------------------
        long_popupWindow = new PopupWindow();
        // Focusable with outside touch, so a back press or an outside tap also dismisses it, and
        // the dismiss listener restores the window alpha.
        long_popupWindow.setContentView(view);
        long_popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        long_popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        long_popupWindow.setFocusable(true);
        long_popupWindow.setOutsideTouchable(true);
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 0.4f; //0.0-1.0
        getActivity().getWindow().setAttributes(params);
        long_popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
//---------------------------------------------------------------------
        botovideo_mainRela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backgroundAlpha(1f);
                long_popupWindow.dismiss();
            }
        });
        conserve_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The local path is the external data folder with the video URL string appended.
                // If that file exists, no download is started.
                String localUrl = UrlLocaFileConfig.getExternalPath("/data/") + allshowlist.get(deleposi).getVideoUrl();
                File file = new File(localUrl);
                /**
                 * 如果文件存在
                 */
                if (file.exists()) {
                    ToastUtil.showToast("已保存到本地");
                } else {
                    /**
                     * 否则下载文件
                     */
                    downLoadVideo(localUrl, allshowlist.get(deleposi).getVideoUrl());
                }
                backgroundAlpha(1f);
                long_popupWindow.dismiss();
            }
        });
        report_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //举报
                if (!SharedPreferencesControl.getInstance().getLoginState(getActivity())) {
                    // Reporting requires login. Logged-out users are sent to the login tip screen
                    // instead.
                    Intent intent = new Intent(getActivity(), LoginTipActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), HelpFeedbackActivity.class);
                    intent.putExtra("action_type", 0);
                    intent.putExtra("opentype", 1);
                    startActivity(intent);
                }
                backgroundAlpha(1f);
                long_popupWindow.dismiss();
            }
        });
        screen_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //屏蔽当前话题
                PingbiDialog(deleposi);
                // PingbiDialog only opens a confirmation; the row is removed only if the user
                // confirms.
                backgroundAlpha(1f);
                long_popupWindow.dismiss();
            }
        });
        // Shown centred over the fragment's root view.
        long_popupWindow.showAtLocation(getView(), Gravity.CENTER, 0, 0);
    }

    /**
     * 视频popup
     */
    private void showMorePopup(View parent, BlogShowList.BlogShow bean, long id, long id2, int anonymousType) {
        // Two-page menu whose page adapter calls back into moreVpCallbcak with the chosen
        // position. The isFriend and isFollow values passed here are fixed when the popup is
        // built.
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.blogshow_viewpager_more, null);
        RelativeLayout botovideo_mainRela = (RelativeLayout) view.findViewById(R.id.show_popup_rela);
        TextView deleBtn = (TextView) view.findViewById(R.id.blogmore_cancel_btn);
        ViewPager blogshow_viewpager = (ViewPager) view.findViewById(R.id.blogshow_viewpager);
        LinearLayout view_poit = (LinearLayout) view.findViewById(R.id.view_poit);
        // The current friend and follow flags go to the page adapter, which decides what the menu
        // cells show.
        ShowMorePagerAdapter adapter = new ShowMorePagerAdapter(getActivity(), this, isFriend, isFollow);
        blogshow_viewpager.setAdapter(adapter);
        ImageView[] imageViews = new ImageView[2];
        // Builds two page-indicator dots. The first starts highlighted, and the second gets an 8
        // px left margin.
        for (int i = 0; i < 2; i++) {
            ImageView imageView = new ImageView(getActivity());
            imageViews[i] = imageView;
            if (i == 0) {
                imageView.setImageResource(R.drawable.shape_showvideo_morepopup_circle);
            } else {
                imageView.setImageResource(R.drawable.shape_circle_default);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i != 0) {
                params.leftMargin = 8;
            }
            imageView.setLayoutParams(params);
            view_poit.addView(imageView);
            blogshow_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Highlights the selected dot and resets the others. For position 1 the pass
                    // i=0 highlights dot 1 and resets dot 0, and the pass i=1 highlights dot 1
                    // again.
                    for (int i = 0; i < imageViews.length; i++) {
                        imageViews[position].setImageResource(R.drawable.shape_showvideo_morepopup_circle);
                        if (position != i) {
                            imageViews[i].setImageResource(R.drawable.shape_circle_default);
                        }
                    }

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {

                }

            });

        }
//--------------------控制宽度--------------------------------
        more_popupWindow = new PopupWindow();
        more_popupWindow.setContentView(view);
        more_popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        more_popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        more_popupWindow.setFocusable(true);
        // Outside taps close the menu, and the dismiss listener below brings the window alpha back
        // to 1.
        more_popupWindow.setOutsideTouchable(true);
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 0.4f; //0.0-1.0
        getActivity().getWindow().setAttributes(params);
        more_popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
//---------------------------------------------------------------------
        deleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backgroundAlpha(1f);
                more_popupWindow.dismiss();
            }
        });
        botovideo_mainRela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backgroundAlpha(1f);
                more_popupWindow.dismiss();
            }
        });
        // Anchored to the bottom centre of the fragment's content view.
        more_popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     * 视频popup
     */
    @Override
    public void moreVpCallbcak(int position, int personpostion) {
        // The position and personpostion pairs come from the page adapter. Every branch reads the
        // item at deleposi and closes the popup. Cases 4 and 5 do not reset the alpha themselves;
        // the popup's dismiss listener does it.
        switch (position) {
            case 0:
                // In case 0, cell 0 opens the report screen for anonymous items (type 1), and for
                // named items (type 0) it adds a friend unless isFriend is already 1. Cell 1 opens
                // share dialog type 2.
                if (personpostion == 0) {
                    if (!SharedPreferencesControl.getInstance().getLoginState(getActivity())) {
                        startActivity(new Intent(getActivity(), LoginTipActivity.class));
                    } else {
                        if (allshowlist.get(deleposi).getAnonymousType() == 1) {
                            Intent intent = new Intent(getActivity(), HelpFeedbackActivity.class);
                            intent.putExtra("action_type", 0);
                            intent.putExtra("opentype", 1);
                            startActivity(intent);
                        } else if (allshowlist.get(deleposi).getAnonymousType() == 0) {
                            if (isFriend == 0) {
                                toAddFri(allshowlist.get(deleposi));
                            } else if (isFriend == 1) {
                                ToastUtil.showToast("已为好友");
                            }
                        }
                    }
                } else if (personpostion == 1) {
                    showShareDialog(2, allshowlist.get(deleposi));
                }
                backgroundAlpha(1f);
                more_popupWindow.dismiss();
                break;
            case 1:
                // In case 1, cell 0 opens the poster's home page after a login check, and cell 1
                // saves the video to the local data folder if it is not there yet.
                if (personpostion == 0) {
                    if (!SharedPreferencesControl.getInstance().getLoginState(getActivity())) {
                        startActivity(new Intent(getActivity(), LoginTipActivity.class));
                    } else {
                        GotoOtherHouseHelper.gotoOther(getActivity(), allshowlist.get(deleposi).getUserId());
                    }
                } else if (personpostion == 1) {
                    String localUrl = UrlLocaFileConfig.getExternalPath("/data/") + allshowlist.get(deleposi).getVideoUrl();
                    File file = new File(localUrl);
                    System.out.println("<----localUrl---->" + localUrl);
                    if (file.exists()) {
                        ToastUtil.showToast("已保存到本地");
                    } else {
                        downLoadVideo(localUrl, allshowlist.get(deleposi).getVideoUrl());
                    }
                }
                backgroundAlpha(1f);
                more_popupWindow.dismiss();
                break;
            case 2:
                if (!SharedPreferencesControl.getInstance().getLoginState(getActivity())) {
                    startActivity(new Intent(getActivity(), LoginTipActivity.class));
                } else {
                    // The follow request is sent only while isFollow is 0, and it needs login.
                    if (isFollow == 0) {
                        addFollowrequset(allshowlist.get(deleposi).getUserId());
                    } else if (isFollow == 1) {
                        ToastUtil.showToast("已关注");
                    }
                }
                backgroundAlpha(1f);
                more_popupWindow.dismiss();
                break;
            case 3:
                if (!SharedPreferencesControl.getInstance().getLoginState(getActivity())) {
                    startActivity(new Intent(getActivity(), LoginTipActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), HelpFeedbackActivity.class);
                    intent.putExtra("action_type", 0);
                    intent.putExtra("opentype", 1);
                    startActivity(intent);
                }
                backgroundAlpha(1f);
                more_popupWindow.dismiss();
                break;
            case 4:
                // Blocking works on deleposi, which must still match the row when the dialog is
                // confirmed.
                PingbiDialog(deleposi);
                more_popupWindow.dismiss();
                break;
            case 5:
                if (!SharedPreferencesControl.getInstance().getLoginState(getActivity())) {
                    startActivity(new Intent(getActivity(), LoginTipActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), ChidrenModelActivity.class);
                    startActivity(intent);
                }
                more_popupWindow.dismiss();
                break;
            case 6:
                // Items with send type 2 get share dialog type 1. Any other send type turns this
                // cell into a delete for logged-in users.
                if (allshowlist.get(deleposi).getSendType() == 2) {
                    showShareDialog(1, allshowlist.get(deleposi));
                } else {
                    if (!SharedPreferencesControl.getInstance().getLoginState(getActivity())) {
                        startActivity(new Intent(getActivity(), LoginTipActivity.class));
                    } else {
                        DeleDialog(allshowlist.get(deleposi).getId());
                    }
                }
                backgroundAlpha(1f);
                more_popupWindow.dismiss();
                break;
            case 7:
                // Cases 7 and 8 open the two share dialog types directly.
                showShareDialog(1, allshowlist.get(deleposi));
                backgroundAlpha(1f);
                more_popupWindow.dismiss();
                break;
            case 8:
                showShareDialog(2, allshowlist.get(deleposi));
                backgroundAlpha(1f);
                more_popupWindow.dismiss();
                break;
        }


    }

    /**
     * 儿童/青少年模式下的更多弹窗
     */
    private void showChildrenMorePopup(View parent) {
        // Children-mode menu built from the shared layout. The second row is hidden and three top
        // cells are relabelled as report, block and the children-mode screen.
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.homeblog_list_more, null);
        LinearLayout top_btnlinear = (LinearLayout) view.findViewById(R.id.top_btnlinear);
        LinearLayout tow_btnlinear = (LinearLayout) view.findViewById(R.id.tow_btnlinear);
        tow_btnlinear.setVisibility(View.GONE);
        LinearLayout addfrid_linear = (LinearLayout) view.findViewById(R.id.addfrid_linear);
        addfrid_linear.setVisibility(View.VISIBLE);
        ImageView addfrid_img = (ImageView) view.findViewById(R.id.addfrid_img);
        TextView addfrid_btn = (TextView) view.findViewById(R.id.addfrid_btn);
        addfrid_img.setImageResource(R.mipmap.sh_btn_1091);
        addfrid_btn.setText("举报");
        LinearLayout chuanmen_linear = (LinearLayout) view.findViewById(R.id.chuanmen_linear);
        chuanmen_linear.setVisibility(View.VISIBLE);
        ImageView popup_img2 = (ImageView) view.findViewById(R.id.popup_img2);
        TextView popup_text2 = (TextView) view.findViewById(R.id.popup_text2);
        popup_img2.setImageResource(R.mipmap.sh_btn_1492);
        popup_text2.setText("屏蔽");
        LinearLayout addattention_linear = (LinearLayout) view.findViewById(R.id.addattention_linear);
        addattention_linear.setVisibility(View.VISIBLE);
        ImageView popup_img3 = (ImageView) view.findViewById(R.id.popup_img3);
        TextView addattention_btn = (TextView) view.findViewById(R.id.addattention_btn);
        popup_img3.setImageResource(R.mipmap.sp_btn_6009);
        addattention_btn.setText("儿童/青少年");
        TextView deleBtn = (TextView) view.findViewById(R.id.blogmore_cancel_btn);
//--------------------控制宽度--------------------------------
        more_popupWindow = new PopupWindow();
        more_popupWindow.setContentView(view);
        more_popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        more_popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Not focusable and not closed by outside taps, so closing depends on the root touch
        // listener and the cancel button.
        more_popupWindow.setFocusable(false);
        more_popupWindow.setOutsideTouchable(false);
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = .4f; //0.0-1.0
        getActivity().getWindow().setAttributes(params);
//---------------------------------------------------------------------
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Closes only on ACTION_UP above the top of the panel layout. If the panel top is
                // at 900 px, a release at y 400 closes the menu and one at y 1000 does not.
                // Returning true consumes every touch on the root.
                int height = view.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        backgroundAlpha(1f);
                        more_popupWindow.dismiss();
                    }
                }
                return true;
            }
        });
        addfrid_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HelpFeedbackActivity.class);
                intent.putExtra("action_type", 0);
                intent.putExtra("opentype", 1);
                startActivity(intent);
                more_popupWindow.dismiss();
                backgroundAlpha(1f);
            }
        });
        chuanmen_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PingbiDialog(deleposi);
                more_popupWindow.dismiss();
                backgroundAlpha(1f);
            }
        });
        addattention_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ChidrenModelActivity.class);
                startActivity(intent);
                more_popupWindow.dismiss();
                backgroundAlpha(1f);
            }
        });
        deleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                more_popupWindow.dismiss();
                backgroundAlpha(1f);
            }
        });
        more_popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        more_popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 我的主页，更多按钮
     */
    private void showMyMorePopup(View parent, BlogShowList.BlogShow bean, long id, long id2, int anonymousType) {
        // Menu for items opened from FiFollStatusInterface. Which rows and cells are visible
        // depends on whether the current user posted the item, its send type and its anonymous
        // type.
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.homeblog_list_more, null);
        LinearLayout top_btnlinear = (LinearLayout) view.findViewById(R.id.top_btnlinear);
        LinearLayout tow_btnlinear = (LinearLayout) view.findViewById(R.id.tow_btnlinear);
        LinearLayout addfrid_linear = (LinearLayout) view.findViewById(R.id.addfrid_linear);
        ImageView addfrid_img = (ImageView) view.findViewById(R.id.addfrid_img);
        TextView addfrid_btn = (TextView) view.findViewById(R.id.addfrid_btn);
        LinearLayout chuanmen_linear = (LinearLayout) view.findViewById(R.id.chuanmen_linear);
        LinearLayout addattention_linear = (LinearLayout) view.findViewById(R.id.addattention_linear);
        LinearLayout report_linear = (LinearLayout) view.findViewById(R.id.report_linear);
        LinearLayout shareqq_btnlinear = (LinearLayout) view.findViewById(R.id.shareqq_btnlinear);
        LinearLayout blogdele_linear = (LinearLayout) view.findViewById(R.id.blogdele_linear);
        LinearLayout sharequan_btnlinear = (LinearLayout) view.findViewById(R.id.sharequan_btnlinear);
        ImageView quan_img = (ImageView) view.findViewById(R.id.quan_img);
        TextView quan_text = (TextView) view.findViewById(R.id.quan_text);
        LinearLayout sharewei_btnlinear = (LinearLayout) view.findViewById(R.id.sharewei_btnlinear);
        TextView deleBtn = (TextView) view.findViewById(R.id.blogmore_cancel_btn);
        TextView addattention_btn = (TextView) view.findViewById(R.id.addattention_btn);
        // Labels follow the status fetched just before this menu opened.
        if (isFriend == 0) {
            addfrid_btn.setText("加好友");
        } else if (isFriend == 1) {
            addfrid_btn.setText("已为好友");
        }
        if (isFollow == 0) {
            addattention_btn.setText("加关注");
        } else if (isFollow == 1) {
            addattention_btn.setText("已关注");
        }
        // For the user's own post only the second row shows. With send type 2 it shows all share
        // cells and delete, and with any other send type it keeps only the first cell, relabelled
        // as delete.
        if (id2 == SharedPreferencesControl.getInstance().getUserId2()) {
            top_btnlinear.setVisibility(View.GONE);
            tow_btnlinear.setVisibility(View.VISIBLE);
            if (bean.getSendType() == 2) {
                sharequan_btnlinear.setVisibility(View.VISIBLE);
                sharewei_btnlinear.setVisibility(View.VISIBLE);
                shareqq_btnlinear.setVisibility(View.VISIBLE);
                blogdele_linear.setVisibility(View.VISIBLE);
            } else {
                sharequan_btnlinear.setVisibility(View.VISIBLE);
                sharewei_btnlinear.setVisibility(View.INVISIBLE);
                shareqq_btnlinear.setVisibility(View.INVISIBLE);
                blogdele_linear.setVisibility(View.INVISIBLE);
                quan_img.setImageResource(R.mipmap.sh_btn_1173);
                quan_text.setText("删除");
            }
        } else {
            // For another user's named post (type 0), send type 2 shows both rows, and other send
            // types show only the top row.
            if (anonymousType == 0) {
                if (bean.getSendType() == 2) {
                    top_btnlinear.setVisibility(View.VISIBLE);
                    tow_btnlinear.setVisibility(View.VISIBLE);
                    addfrid_linear.setVisibility(View.VISIBLE);
                    chuanmen_linear.setVisibility(View.VISIBLE);
                    addattention_linear.setVisibility(View.VISIBLE);
                    report_linear.setVisibility(View.VISIBLE);
                    blogdele_linear.setVisibility(View.INVISIBLE);
                } else {
                    top_btnlinear.setVisibility(View.VISIBLE);
                    tow_btnlinear.setVisibility(View.GONE);
                    addfrid_linear.setVisibility(View.VISIBLE);
                    chuanmen_linear.setVisibility(View.VISIBLE);
                    addattention_linear.setVisibility(View.VISIBLE);
                    report_linear.setVisibility(View.VISIBLE);
                }
            } else if (anonymousType == 1) {
                // For an anonymous post (type 1) only the first cell stays, and it is turned into
                // report. The poster's page, follow and report cells are hidden.
                tow_btnlinear.setVisibility(View.GONE);
                addfrid_linear.setVisibility(View.VISIBLE);
                addfrid_img.setImageResource(R.mipmap.sh_btn_1091);
                addfrid_btn.setText("举报");
                chuanmen_linear.setVisibility(View.INVISIBLE);
                addattention_linear.setVisibility(View.INVISIBLE);
                report_linear.setVisibility(View.INVISIBLE);
            }
        }

//--------------------控制宽度--------------------------------
        more_popupWindow = new PopupWindow();
        more_popupWindow.setContentView(view);
        more_popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        more_popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Unlike the children menu, this one is focusable and closes on outside touch, in addition
        // to the root touch check.
        more_popupWindow.setFocusable(true);
        more_popupWindow.setOutsideTouchable(true);
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 0.4f; //0.0-1.0
        getActivity().getWindow().setAttributes(params);
//---------------------------------------------------------------------
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = view.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        backgroundAlpha(1f);
                        more_popupWindow.dismiss();
                    }
                }
                return true;
            }
        });
//---------------------------------------------------------------------
        blogdele_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id captured when the menu opened is the blog deleted, while
                // deleblogInterface removes the row at deleposi.
                DeleDialog(id);
                more_popupWindow.dismiss();
                backgroundAlpha(1f);
            }
        });


        sharequan_btnlinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This cell shares with send type 2 and deletes otherwise, matching the
                // relabelling done when the menu was built.
                if (bean.getSendType() == 2) {
                    showShareDialog(1, bean);
                } else {
                    DeleDialog(id);
                }
                more_popupWindow.dismiss();
                backgroundAlpha(1f);
            }
        });
        /**
         * 分享到微信
         */
        sharewei_btnlinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog(1, bean);
                more_popupWindow.dismiss();
                backgroundAlpha(1f);
            }
        });
        /**
         * 加好友
         */
        addfrid_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For anonymous posts the first cell reports. For named posts it adds a friend
                // only while isFriend is 0.
                if (anonymousType == 1) {
                    Intent intent = new Intent(getActivity(), HelpFeedbackActivity.class);
                    intent.putExtra("action_type", 0);
                    intent.putExtra("opentype", 1);
                    startActivity(intent);
                } else if (anonymousType == 0) {
                    if (isFriend == 0) {
                        toAddFri(bean);
                    } else if (isFriend == 1) {
                        ToastUtil.showToast("已为好友");
                    }
                }
                more_popupWindow.dismiss();
                backgroundAlpha(1f);
            }
        });
        /**
         * 进入用户主页
         */
        chuanmen_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the home page of the poster, id2.
                GotoOtherHouseHelper.gotoOther(getActivity(), id2);
                more_popupWindow.dismiss();
                backgroundAlpha(1f);
            }
        });
        /**
         * 关注
         */
        addattention_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follows only while isFollow is 0, and AddFollowInterface then sets it to 1.
                if (isFollow == 0) {
                    //--------------进行关注的请求----------------
                    addFollowrequset(id2);
                } else if (isFollow == 1) {
                    ToastUtil.showToast("已关注");
                }
                more_popupWindow.dismiss();
                backgroundAlpha(1f);
            }
        });
        /**
         * 举报
         */
        report_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //举报
                Intent intent = new Intent(getActivity(), HelpFeedbackActivity.class);
                intent.putExtra("action_type", 0);
                intent.putExtra("opentype", 1);
                startActivity(intent);
                more_popupWindow.dismiss();
                backgroundAlpha(1f);
            }
        });
        /**
         * QQ分享 生活秀发布视频分享
         */
        shareqq_btnlinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog(2, bean);
                more_popupWindow.dismiss();
                backgroundAlpha(1f);
            }
        });
        deleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                more_popupWindow.dismiss();
                backgroundAlpha(1f);
            }
        });
        more_popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // Shown at the bottom centre of the fragment's content view, like the other menus.
        more_popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 删除dialog
     */
    private void DeleDialog(long id) {
        // Confirmation before deleting a post.
        CommonNotitleDialog deleDialog = new CommonNotitleDialog(getActivity());
        deleDialog.setvisibility(true);
        deleDialog.setcontexttxt("您确定要删除此条生活秀吗？");
        // The button slots are swapped: the ok slot shows the cancel text and only closes the
        // dialog, while the cancel slot shows the confirm text and runs the delete.
        deleDialog.setBtnok("取消");
        deleDialog.setBtncancel("确定");
        deleDialog.setokListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleDialog.dismiss();
            }
        });
        // Runs the delete request. The row itself is removed in deleblogInterface once the server
        // answers.
        deleDialog.setcancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleblogInfo(id);
                deleDialog.dismiss();
            }
        });
        deleDialog.show();
    }

    /**
     * 屏蔽当前话题Dialog
     */
    private void PingbiDialog(int deleposition) {
        // Block confirmation. Confirming changes only local state: the page on screen is stopped
        // and the row at the given position leaves allshowlist.
        CommonConfirmDialog dialog = new CommonConfirmDialog(getActivity());
        dialog.setMsgText("屏蔽此内容，系统将不会再为您推荐类似的内容。");
        dialog.setBtnOkText("屏蔽");
        dialog.setBtnCancelText("取消");
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setComfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtil.showToast2("已屏蔽");
                // The video is released before the row is removed, while child 0 is still the item
                // being blocked.
                releaseVideo(0);
                // The row is removed from the shared list and every remaining row is rebound.
                // releaseVideo above stops the page on screen (child 0).
                allshowlist.remove(deleposition);
                rsAdapter.notifyItemRemoved(deleposition);
                rsAdapter.notifyItemRangeChanged(0, rsAdapter.getItemCount());
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 分享的dialog,这儿的分享仅保存到本地中，之后到指定的社交软件分享
     */
    private void showShareDialog(int type, BlogShowList.BlogShow showlist) {
        // Share is done by saving the file locally. Type 1 and type 2 only choose the message
        // text; any other type keeps the dialog's default text.
        CommonNotitleDialog shareDialog = new CommonNotitleDialog(getActivity());
        shareDialog.setvisibility(true);
        // The message shown depends on the type value passed by the caller.
        if (type == 1) {
            shareDialog.setcontexttxt("由于微信分享限制，请将视频保存到本地，再到微信上传视频来进行分享.");
        } else if (type == 2) {
            shareDialog.setcontexttxt("由于QQ分享限制，请将视频保存到本地，再到QQ上传视频来进行分享.");
        }
        shareDialog.setBtnok("取消");
        shareDialog.setBtncancel("保存");
        shareDialog.setokListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();
            }
        });
        shareDialog.setcancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The existence check uses the item at deleposi, while the download uses the URL
                // of the item passed in. Every caller in this file passes that same item, so both
                // refer to one video.
                String localUrl = UrlLocaFileConfig.getExternalPath("/data/") + allshowlist.get(deleposi).getVideoUrl();
                File file = new File(localUrl);
                /**
                 * 如果文件存在
                 */
                if (file.exists()) {
                    ToastUtil.showToast("已保存到本地");
                } else {
                    /**
                     * 否则下载文件
                     */
                    downLoadVideo(localUrl, showlist.getVideoUrl());
                }
                shareDialog.dismiss();
            }
        });
        shareDialog.show();
    }

    /**
     * 下载视频到本地
     */
    private void downLoadVideo(String localUrl, String webUrl) {
        // Saves a remote video to localUrl and reports progress in the download bar. If the file
        // is already present, nothing happens.
        File file = new File(localUrl);
        // webUrl text is appended to the folder path by the callers, so segments like ".." could
        // point outside the folder. Such paths are rejected here before any file is created.
        if (!isInsideDataFolder(file)) {
            return;
        }
        if (!file.exists()) {
            // The progress bar is shown before the request starts. It is hidden again only by
            // onfail or onsucess, because onfnish does nothing.
            download_linear.setVisibility(View.VISIBLE);
            FileHttpHelper.getInstance().downLoadFile(
                    localUrl
                    , webUrl,
                    new FileHttpHelper.DownLoadListener() {
                        @Override
                        public void onfail() {
                            download_linear.setVisibility(View.GONE);
                        }

                        @Override
                        public void onfnish() {

                        }

                        @Override
                        public void onProgress(int progress) {
                            // Progress values are passed to the bar unchanged.
                            progress_bar.setProgress(progress);
                        }

                        @Override
                        public void onsucess(String path) {
                            // Asks the media scanner to index the saved file, so other apps
                            // listing media can find it.
                            Uri uri = Uri.fromFile(file);
                            getActivity().sendBroadcast(new Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                            download_linear.setVisibility(View.GONE);
                            ToastUtil.showToast("保存成功");
                        }
                    });
        }
    }

    /**
     * 判断文件是否位于本地视频保存目录内
     */
    private boolean isInsideDataFolder(File file) {
        // Compares canonical paths, which resolves ".." and symbolic links before checking that
        // the file lies inside the save folder.
        try {
            String base = new File(String.valueOf(UrlLocaFileConfig.getExternalPath("/data/"))).getCanonicalPath();
            // The trailing separator stops a sibling folder from matching. If the base is /a/data,
            // a file at /a/data2/v.mp4 starts with "/a/data" but not with "/a/data/", so it is
            // rejected.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return file.getCanonicalPath().startsWith(prefix);
        } catch (IOException e) {
            // If either path cannot be resolved, the file counts as outside the folder and the
            // download is skipped.
            return false;
        }
    }

    /**
     * 请求添加好友
     */
    public void toAddFri(BlogShowList.BlogShow mUserInfo) {
        // Looks up the poster in the local Realm friend table by the user id as text.
        Realm realm = Realm.getDefaultInstance();
        FriendBean friendBean = realm.where(FriendBean.class).equalTo("friendId", "" + mUserInfo.getUserId()).findFirst();
        // The group id is read before realm.close, because a Realm object's fields cannot be read
        // after its Realm is closed. After the close, the result is only compared with null.
        boolean blocked = friendBean != null && friendBean.getGroupId() == -3;
        // Group id -3 counts as blocked and is checked first. Any other stored row means already a
        // friend, and only a missing row opens the add-friend screen.
        realm.close();
        //===========先查询本地是否已经添加该好友===============
        //如果在当前用户在黑名单中
        if (blocked) {
            ToastUtil.showToast("对方已在你的黑名单中，请先移出");
        }
        //如果好友已经存在
        else if (friendBean != null) {
            ToastUtil.showToast("对方已经是你的好友了哦~");
        }
        //如果是好友不存在的情况
        else {
            // Builds an unsaved friend record from the feed item and passes it to
            // AddFriendActivity as a serializable extra.
            FriendBean friendbean2 = new FriendBean();
            friendbean2.setFriendId("" + mUserInfo.getUserId());
            friendbean2.setName(mUserInfo.getUserName());
            friendbean2.setHead(mUserInfo.getUserHead());
            friendbean2.setHouseNumber(mUserInfo.getHouseNumber());
            friendbean2.setProType(mUserInfo.getProTypeId());
            Intent intent = new Intent(getActivity(), AddFriendActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("Friendinfo", friendbean2);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
    //---------------------------发布跳转的回调-------------------------------

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The record screen's result code 3 carries the reward data. Only a homeBlogStatus of 1
        // opens the reward dialog.
        if (requestCode == BLOGSHOW_BACK && resultCode == 3) {
            rewardMoney = data.getDoubleExtra("rewardMoney", rewardMoney);
            homeBlogStatus = data.getIntExtra("homeBlogStatus", homeBlogStatus);
            System.out.println("-----------/发布-----" + rewardMoney + "//" + homeBlogStatus);
            if (homeBlogStatus == 1) {
                showresulteDialog(rewardMoney);
            }
        }
        // Result code 2 from the password screen grants a new budget of 2400 seconds, 40 minutes
        // at one tick per second. It stores this for the user and calls setTime.
        if (requestCode == BACK_SCENE_INPUTPWD && resultCode == 2) {
            childtime = 2400;
            SharedPreferencesControl.getInstance().setChidrenTime(getActivity(), SharedPreferencesControl.getInstance().getUserId(), 2400);
            // setTime restarts the countdown only if the stored finished flag for the user is
            // false at this point. Otherwise it shows the limit dialog again.
            setTime();
        }
    }

    /**
     * 发布之后弹出的红包领取dialog
     *
     * @param result
     */
    private void showresulteDialog(double result) {
        // Full-screen reward dialog. The amount is shown with Java's default double formatting, so
        // 1.5 shows as 1.5 and 2 shows as 2.0.
        resulteDialog = new Dialog(getActivity(), R.style.dialog_bottom_full);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.redpacket_result_dialog, null);
        resulteDialog.setContentView(view);
        // 显示系统红包
        RelativeLayout linear_get_redpacket = (RelativeLayout) view
                .findViewById(R.id.linear_get_redpacket);
        LinearLayout noredpacket_linear = (LinearLayout) view.findViewById(R.id.noredpacket_linear);
        // Shows the reward view and hides the no-reward view.
        linear_get_redpacket.setVisibility(View.VISIBLE);
        noredpacket_linear.setVisibility(View.GONE);
        /**
         * 领取红包金额
         */
        getred_text = (TextView) view.findViewById(R.id.getred_text);
        TextView reddetail_text = (TextView) view.findViewById(R.id.reddetail_text);
        RelativeLayout close_redpacket = (RelativeLayout) view.findViewById(R.id.close_redpacket);
        getred_text.setText("请收钱" + result + "元");
        reddetail_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(getActivity(), SystemAwardActivity.class);
                startActivity(intent);
                resulteDialog.dismiss();
            }
        });
        close_redpacket.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                resulteDialog.dismiss();
            }
        });
        resulteDialog.show();
        // The window is sized to fill the screen after show.
        resulteDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * 广播接收事件
     */
    private class MainSceneActivieBR extends BroadcastReceiver {
        /**
         * Acts only on upload results that arrive while ismainshow is true. It copies the media
         * extras and opens the publish screen with them and add-video type 7.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.fast.licheng.cloud.video_upload_result":
                    // Ignores uploads that were not started from this fragment's publish button.
                    if (!ismainshow) {
                        return;
                    }
                    videoPath = intent.getStringExtra("KEY_URL");
                    vedioImagePath = intent.getStringExtra("KEY_IMG_URL");
                    songName = intent.getStringExtra("MUSIC_NAME");
                    singer = intent.getStringExtra("MUSIC_SONGER");
                    musicId = intent.getStringExtra("MUSIC_ID");
                    // Cleared before the screen opens, so a second broadcast for the same upload
                    // does not open it twice.
                    ismainshow = false;
                    Intent i = new Intent(getActivity(), PublishBlogActivity.class);
                    i.putExtra("ispublishshow", true);
                    i.putExtra("videoPath", videoPath);
                    i.putExtra("addvideotype", 7);
                    i.putExtra("vedioImagePath", vedioImagePath);
                    i.putExtra("songName", songName);
                    i.putExtra("singer", singer);
                    i.putExtra("musicId", musicId);
                    startActivity(i);
                    break;
            }
        }
    }

//--------------儿童模式------------------------------

    private void setTime() {
        // Runs only while the finished flag for the current user is false. A stored budget of 0 is
        // treated as unset and replaced with 2400 before it is loaded into childtime.
        if (!SharedPreferencesControl.getInstance().getChidrenTimefinish(getActivity(), SharedPreferencesControl.getInstance().getUserId())) {
            if (SharedPreferencesControl.getInstance().getChidrenTime(getActivity(), SharedPreferencesControl.getInstance().getUserId()) == 0) {
                SharedPreferencesControl.getInstance().setChidrenTime(getActivity(), SharedPreferencesControl.getInstance().getUserId(), 2400);
            }
            childtime = SharedPreferencesControl.getInstance().getChidrenTime(getActivity(), SharedPreferencesControl.getInstance().getUserId());
            timer = new Timer();
            // Schedules the first tick at once and then one every 1000 ms. Each tick only posts a
            // message, so the countdown itself runs in timehandler.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer thread, and the message passes the tick to the handler's
                    // thread.
                    timehandler.sendEmptyMessage(1);

                }
            }, 0, 1000);//每隔一秒执行
        } else {
            // Reached when the finished flag is already set, so the limit dialog shows at once.
            if (SharedPreferencesControl.getInstance().getChidrenTimefinish(getActivity(), SharedPreferencesControl.getInstance().getUserId())) {
                showDialog();
            }
        }

    }

    private void setStopTime() {

        System.out.println("-----time---stop-----" + childtime);
        // Saves the remaining seconds only if a countdown was started in this fragment, then
        // cancels it. A later setTime resumes from the saved value.
        if (timer != null) {
            SharedPreferencesControl.getInstance().setChidrenTime(getActivity(), SharedPreferencesControl.getInstance().getUserId(), childtime);
            timer.cancel();
        }

    }

    private void showDialog() {
        // The finished flag is stored first, so the play button and setTime refuse to continue
        // even if the dialog is closed without a choice.
        SharedPreferencesControl.getInstance().setChidrenTimefinish(getActivity(), SharedPreferencesControl.getInstance().getUserId(), true);
        CommonNotitleDialog deleDialog = new CommonNotitleDialog(getActivity());
        deleDialog.setvisibility(true);
        deleDialog.setcontexttxt("您今天已经到达观看时间上限，输入密码后可继续观看");
        deleDialog.setBtncancel("输入密码");
        deleDialog.setBtnok("关闭离开");
        // The ok slot shows the leave text and finishes the hosting activity.
        deleDialog.setokListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleDialog.dismiss();
                getActivity().finish();
            }
        });
        deleDialog.setcancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), InputPwdChildrenActivity.class);
                // The password screen answers with BACK_SCENE_INPUTPWD, and result code 2 restores
                // the budget in onActivityResult.
                startActivityForResult(intent, BACK_SCENE_INPUTPWD);
                deleDialog.dismiss();
            }
        });

        deleDialog.show();
    }
}
