/*
 * Shows a horizontally paged feed of short videos, one per page, backed by allshowlist and fetched
 * ten at a time through HomeBlogPresenter, with like, comment, follow, friend, save, share, block
 * and delete actions on each item. onCreateView builds the presenters, registers the upload
 * receiver, may start the children-mode countdown, requests the first page and then builds the
 * RecyclerView. The ViewPagerLayoutManager listener plays the video in child 0, releases the page
 * being left and fetches the next page at the bottom. Item menus store the tapped adapter position
 * in deleposi, which later presenter callbacks, dialogs and popup actions read back from
 * allshowlist. In children mode a one-second Timer counts down per-user seconds kept in
 * SharedPreferencesControl and at zero shows a dialog that leads to a password screen.
 */
package com.fast.licheng.cloud.ui.activity.homeblog.bloglifeshow;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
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
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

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
import com.fast.licheng.cloud.ui.activity.homeblog.childrenmodel.ChidrenModelActivity;
import com.fast.licheng.cloud.ui.activity.homeblog.childrenmodel.InputPwdChildrenActivity;
import com.fast.licheng.cloud.ui.activity.setting.HelpFeedbackActivity;
import com.fast.licheng.cloud.ui.activity.wallet.SystemAwardActivity;
import com.fast.licheng.cloud.ui.adapter.VideoRecycShowAdapter;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Acts as the view for several presenter contracts at once; each presenter is built with a cast to
 * one interface, which picks the callback set it reports to, and the grid adapter in the more
 * popup reports taps back through moreVpCallbcak.
 */
public class MainShowFragment extends BaseFragment implements HomeBlogContract.ShowListView, HomeBlogContract.FiFollStatusView, MainHomeContract.AddFollowView, HomeBlogContract.deleblogVIew, HomeBlogContract.LookupdateView, ShowMorePagerAdapter.VpGridAdapter.MoreVpCallback {
    private View contentview;
    /**
     * showlist keeps only the most recently fetched page, while allshowlist accumulates every page
     * and is handed to the adapter itself, so adding to or removing from it and then notifying
     * rsAdapter is how the screen changes.
     */
    private List<BlogShowList.BlogShow> showlist = new ArrayList<>();
    private List<BlogShowList.BlogShow> allshowlist = new ArrayList<>();
    private ViewPagerLayoutManager mLayoutManager;
    private RecyclerView mainvideo_viewpager;
    private VideoRecycShowAdapter rsAdapter;
    private PLVideoView videoView;
    /**
     * Read from the fragment arguments; when it is 1, the first getBlogShowData call drops entry 0
     * of allshowlist once and resets this to 0, so later pages never remove anything.
     */
    private int refresh;
    private HomeBlogPresenter showlistPre;
    /**
     * Query parameters sent with every page request; only page changes, growing by one each time
     * the pager reports it reached the last item. tags is sent as the literal text shown.
     */
    long userId = 0;
    int searchType = 0;
    String tags = "null";
    int cityId = 0;
    int page = 1;
    /**
     * Relationship flags from the last FiFollStatusInterface result, compared against 0 and 1 to
     * pick button labels and to decide whether follow and add-friend requests are sent.
     */
    int isFollow = 0;
    int isFriend = 0;
    private MainShowActivieBR ucActivieBR;
    /**
     * Set when the record screen is launched from the publish button; the receiver ignores upload
     * results while it is false and clears it after handling one, so each launch opens the publish
     * screen at most once.
     */
    private boolean ismainshow = false;
    private static final int UPDATE_UI = 1;
    /**
     * Request code for the record screen; onActivityResult only reads reward extras when the
     * result code is 3.
     */
    private static final int BLOGSHOW_BACK = 10000;
    /**
     * Request code for the children-mode password screen; a result code of 2 grants a fresh
     * 2400-second allowance.
     */
    private static final int BACK_INPUTPWD = 200;
    private String videoPath, vedioImagePath;
    private Handler checkvideohandler = new Handler();
    private SeekBar showseekbar_play;
    /**
     * Each UPDATE_UI message copies the player's position and duration into the seek bar and
     * queues the next one 5 ms later, so once playVideo sends the first message the polling keeps
     * running until onDestroy removes all messages.
     */
    private Handler UIhandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_UI:
                    int position = (int) videoView.getCurrentPosition();
                    int duration = (int) videoView.getDuration();
                    // Max and progress are both in player milliseconds, which lets
                    // onStopTrackingTouch pass the bar's progress straight to seekTo.
                    showseekbar_play.setMax(duration);
                    showseekbar_play.setProgress(position);
                    UIhandle.sendEmptyMessageDelayed(UPDATE_UI, 5);
                    break;
            }
        }
    };
    private HomeBlogPresenter updatelookPre;
    /**
     * Optional item passed in the arguments; when present it becomes entry 0 of allshowlist before
     * any fetched page.
     */
    private BlogShowList.BlogShow showbean;
    private BlogVideoLongPopupWindow longpopup;
    private PopupWindow long_popupWindow, more_popupWindow;
    private BigLikeAnimaPopupWindow bigpopup;
    private HomeBlogPresenter blogfristatePre;
    public MainHomePresenter addfollowPre;
    private HomeBlogPresenter deleblogPre;
    private Handler clickhandler;
    /**
     * Child index of the page being left: 0 when moving forward, 1 when moving back. pauseVideo,
     * restart and stopAllVideoPlay reuse it, forcing 0 when only one child exists.
     */
    int index = 0;
    /**
     * Adapter position of the last tapped video; clickhandler reads it when its delayed or
     * immediate message runs, not when the tap happened.
     */
    private int clicklikePos;
    private RelativeLayout nocontent_rela;
    private TextView nocontent_tip;
    private String songName;
    private String singer;
    private String musicId;
    private int childtime;
    private LinearLayout download_linear;
    private ProgressBar progress_bar;
    /**
     * Adapter position of the item whose more menu or long-press menu was opened last; popup
     * actions, FiFollStatusInterface and deleblogInterface all index allshowlist with it.
     */
    private int deleposi;
    private Animation animation;
    Dialog resulteDialog;
    double rewardMoney;
    int homeBlogStatus;
    /**
     * startPos is the adapter position whose look count LookupdateInterface increments.
     */
    public int startPos, releasepos;
    private Timer timer;
    private Handler seekhandler;
    private Runnable seekrunnable;
    double lat, lon;
    private int screenHeight, screenWidth;
    /**
     * Timestamps of the previous and current tap, in milliseconds, used by onvideoclick to tell a
     * double tap from a single tap.
     */
    private long mLastTime = 0, mCurTime = 0;
    private int timefinish;




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets the host window to a translucent pixel format before the video layout is inflated.
        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
        View view = inflater.inflate(R.layout.showmainfragment, container, false);
        // getArguments() must be non-null here; a missing "refresh" key reads as 0 and a missing
        // "showbean" as null.
        refresh = getArguments().getInt("refresh");
        showbean = (BlogShowList.BlogShow) getArguments().getSerializable("showbean");
        // Four of the five presenters are the same class; the cast decides which contract the
        // constructor binds, so each presenter calls back into a different method of this
        // fragment.
        showlistPre = new HomeBlogPresenter((HomeBlogContract.ShowListView) this);
        updatelookPre = new HomeBlogPresenter((HomeBlogContract.LookupdateView) this);
        blogfristatePre = new HomeBlogPresenter((HomeBlogContract.FiFollStatusView) this);
        addfollowPre = new MainHomePresenter(this);
        deleblogPre = new HomeBlogPresenter((HomeBlogContract.deleblogVIew) this);
        initMainshowReceiver();
        // Placing the passed item first means the opened video sits at position 0 and fetched
        // pages are appended after it.
        if(showbean != null){
            allshowlist.add(showbean);
        }
        // The countdown only starts when DateTimeUtils reports the current time inside the 6:00 to
        // 22:00 scope and children state is 1; in the 22:00 to 6:00 scope initview hides the pager
        // instead.
        if(DateTimeUtils.isCurrentInTimeScope(6, 0, 22, 0)){
        if( ChatglobalDef.childrenstate ==1 ){
            setTime();
        }
        }
        // The first request goes out before initview creates rsAdapter, which ShowlistInterface
        // uses when the page arrives.
        getBlogShowData();
        initview(view);
        initListener();
        return view;
    }

    private void initview(View view) {
        contentview = view;
        nocontent_rela = (RelativeLayout) view.findViewById(R.id.nocontent_rela);
        nocontent_tip = (TextView) view.findViewById(R.id.nocontent_tip);
        bigpopup = new BigLikeAnimaPopupWindow(getContext());
        download_linear = (LinearLayout) view.findViewById(R.id.download_linear);
        progress_bar = (ProgressBar) view.findViewById(R.id.progress_bar);
        mainvideo_viewpager = (RecyclerView) view.findViewById(R.id.mainvideo_viewpager);
        // Horizontal ViewPagerLayoutManager shows one item per page and reports init, release and
        // selection events to the listener set in initListener.
        mLayoutManager = new ViewPagerLayoutManager(getActivity(), OrientationHelper.HORIZONTAL);
        mainvideo_viewpager.setLayoutManager(mLayoutManager);
        // The adapter is given allshowlist itself, so the list and the adapter always see the same
        // items.
        rsAdapter = new VideoRecycShowAdapter(getActivity(), allshowlist, 1,ChatglobalDef.childrenstate);
        mainvideo_viewpager.setAdapter(rsAdapter);
        // During the 22:00 to 6:00 scope in children mode the pager is hidden and a tip shown, so
        // no video view is laid out.
        if(DateTimeUtils.isCurrentInTimeScope(22, 0, 6, 0)){
            if( ChatglobalDef.childrenstate ==1 ){
                mainvideo_viewpager.setVisibility(View.GONE);
                nocontent_rela.setVisibility(View.VISIBLE);
                nocontent_tip.setText("儿童/青少年模式开启中，暂时无法使用该功能");
            }
        }
        rsAdapter.setmoreclick(new VideoRecycShowAdapter.MoreCallback() {
            @Override
            public void moreclick(final int position) {
                // Stored before branching because the popup actions and the asynchronous status
                // callback read the item back from this field.
                deleposi = position;
                // Children mode gets the reduced menu; a signed-out user gets the full menu
                // straight away with isFriend and isFollow as they stand; a signed-in user first
                // fetches the relationship, and FiFollStatusInterface opens the menu.
                if( ChatglobalDef.childrenstate ==1 ){
                    showChildrenMorePopup(contentview);
                }else{
                    if (!SharedPreferencesControl.getInstance().getLoginState(getActivity())) {
                        showMorePopup(contentview,allshowlist.get(deleposi), allshowlist.get(deleposi).getId(), allshowlist.get(deleposi).getUserId(), allshowlist.get(deleposi).getAnonymousType());
                    } else {
                        blogfristateInfo(allshowlist.get(position).getUserId());
                    }
                }
            }

            @Override
            public void openclick(int position) {
                // Builds the comment popup from the item's comment count, post id and owner id; no
                // reference to it is kept here.
                new ShowCommentPopup(getActivity(), allshowlist.get(position).getCommentCount(), allshowlist.get(position).getId(), allshowlist.get(position).getUserId());
            }

            @Override
            public void onvideoclick(int position) {
                clicklikePos = position;
                // Taps at t=1000 and t=1200: the first sees a gap far above 300 and queues message
                // 1 for 310 ms later; the second sees 200, clears both times, cancels that message
                // 1 and sends message 2 at once, so the pause toggle never runs. Zeroing the times
                // makes a third quick tap start a new pair instead of counting as another double
                // tap.
                mLastTime = mCurTime;
                mCurTime = System.currentTimeMillis();
                if (mCurTime - mLastTime < 300) {
                    mCurTime = 0;
                    mLastTime = 0;
                    clickhandler.removeMessages(1);
                    clickhandler.sendEmptyMessage(2);
                } else {
                    // The 310 ms delay is longer than the 300 ms window, so a second tap inside
                    // the window always arrives before the single-tap toggle fires and can cancel
                    // it.
                    clickhandler.sendEmptyMessageDelayed(1, 310);
                }
            }

            @Override
            public void publishclick(int position) {
                        // The record screen reports back to onActivityResult with BLOGSHOW_BACK,
                        // while the uploaded video's paths arrive through the broadcast receiver,
                        // which only acts because ismainshow is now true.
                        GotoOtherHouseHelper.goRecordActivityForResult(getActivity(),BLOGSHOW_BACK);
                        ismainshow = true;
            }

            @Override
            public void longclick(int position) {
                deleposi = position;
                longClickPopup();
            }
        });
        // Created after the adapter callbacks are registered; they only reach it when a video is
        // tapped, by which time this assignment has run.
        clickhandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The holder is looked up when the message runs; if clicklikePos has scrolled out
                // of the laid-out children it is null and the message does nothing.
                VideoRecycShowAdapter.ShowViewHolder viewHolder = (VideoRecycShowAdapter.ShowViewHolder) mainvideo_viewpager.findViewHolderForAdapterPosition(clicklikePos);
                if (viewHolder != null && viewHolder instanceof VideoRecycShowAdapter.ShowViewHolder) {
                    switch (msg.what) {
                        case 1://单击
                            // Reaches the host activity through its static instence field, so that
                            // activity must exist before a single tap is delivered.
                            MainLifeShowActivity.instence.closeShowPopup();
                            if (viewHolder.show_videopreview.isPlaying()) {
                                viewHolder.show_videopreview.pause();
                                viewHolder.play_btn.setVisibility(View.VISIBLE);
                            } else {
                                viewHolder.show_videopreview.start();
                                viewHolder.play_btn.setVisibility(View.GONE);
                            }
                            break;
                        case 2://双击
                            System.out.println("点赞位置" + clicklikePos);

                            // Only an item with isLike 0 sends a like; a double tap on an already
                            // liked item does nothing.
                            if (allshowlist.get(clicklikePos).getIsLike() == 0) {
                                JSONObject object = new JSONObject();
                                try {
                                    object.put("userId", SharedPreferencesControl.getInstance().getUserId2());
                                    object.put("blogUserId", allshowlist.get(clicklikePos).getUserId());
                                    object.put("blogId", allshowlist.get(clicklikePos).getId());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                BaseCallBack<BaseResponse> BaseCallBack = new BaseCallBack<BaseResponse>() {
                                    @Override
                                    public void onSuccess(BaseResponse model) {
                                        super.onSuccess(model);
                                        // Status code 0 counts as success: the count is raised
                                        // locally, the small heart is hidden while the large
                                        // animation plays, and on stop it is shown again and every
                                        // item is rebound with payload 100.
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
                                            // Marking the item liked only after a successful
                                            // response means a double tap during a pending request
                                            // can send a second like.
                                            allshowlist.get(clicklikePos).setIsLike(1);
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                                        super.onFailure(call, t);
                                    }
                                };
                                HomeBlogContract contract = new HomeBlogContract();
                                // The like goes through a new HomeBlogContract instance with its
                                // own callback rather than through one of the presenters.
                                contract.addLike(object, BaseCallBack);
                            }


                            break;
                    }
                }
            }
        };

    }

    private void initListener() {

        mLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {

            @Override
            public void onInitComplete() {
                System.out.println("位置:----");
                playVideo(0);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                System.out.println("释放位置:" + position + " 下一页:" + isNext);
                // Moving forward, the page being left is child 0; moving back, it is child 1. The
                // chosen index is kept in the field for pauseVideo and restart.
                if (isNext) {
                    index = 0;
                } else {
                    index = 1;
                }
                releaseVideo(index);
            }

            @Override
            public void onPageSelected(int position, boolean bottom) {
                System.out.println("选中位置:" + position + "  是否是滑动到底部:" + bottom);
                // Reaching the last item requests the next page of ten; the new items are appended
                // by ShowlistInterface.
                if (bottom) {
                    page++;
                    getBlogShowData();

                }
                playVideo(0);
            }
        });
    }

    /**
     * The position argument is not read; the view at child index 0 is used, and videoView plus
     * showseekbar_play are rebound to it for UIhandle and initOPtion.
     */
    private void playVideo(final int position) {
        View itemView2 = mainvideo_viewpager.getChildAt(0);
        videoView = (PLVideoView) itemView2.findViewById(R.id.show_videopreview);
        final ImageView imgPlay = (ImageView) itemView2.findViewById(R.id.play_btn);
        final MyPhotoView imgThumb = (MyPhotoView) itemView2.findViewById(R.id.showvideo_cover);
        showseekbar_play = (SeekBar) itemView2.findViewById(R.id.showseekbar_play);
        RelativeLayout videomain_rela = (RelativeLayout) itemView2.findViewById(R.id.videomain_rela);
        videoView.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int what, int extra, Object o) {
                // On the first rendered frame the cover fades out. Duration is turned into whole
                // seconds: a 45000 ms video gives 45, above 30, so the bar becomes draggable; a
                // 20000 ms video gives 20, so the bar's touch listener consumes every touch and it
                // cannot be dragged.
                if (what == PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START) {
                    imgThumb.animate().alpha(0f).setDuration(1).start();    //开始显示视频后，封面图渐隐
                    int currentPos = (int) (videoView.getDuration() / 1000);
                    if(currentPos>30){
                        showseekbar_play.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                // Stops the pager from stealing the horizontal drag; returning
                                // false lets the SeekBar still handle the touch itself.
                                view.getParent().requestDisallowInterceptTouchEvent(true);
                                return false;
                            }
                        });
                        showseekbar_play.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                                Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.jd_img_1142);
                                showseekbar_play.setThumb(drawable);
                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {
                                // Turns off nested scrolling for the pager while the thumb is
                                // dragged.
                                mainvideo_viewpager.setNestedScrollingEnabled(false);
                                Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.jd_img_1142);
                                showseekbar_play.setThumb(drawable);
                            }

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {
                                Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.jd_img_1142);
                                showseekbar_play.setThumb(drawable);
                                // The seek is applied only on release and only while playing; a
                                // drag on a paused video moves the bar but not the player.
                                int progress = seekBar.getProgress();
                                if (videoView != null && videoView.isPlaying()) {
                                    videoView.seekTo(progress);
                                }
                            }
                        });
                    }else{

                        showseekbar_play.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                view.getParent().requestDisallowInterceptTouchEvent(true);
                                // Returning true swallows the touch, so short videos keep a bar
                                // that only shows progress.
                                return true;
                            }
                        });
                    }


                }
            }
        });
        // Looping means each page keeps replaying until it is released.
        videoView.setLooping(true);
        videoView.setOnVideoSizeChangedListener(new PLOnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(int width, int height) {
                // The ratio is computed in double; a width of 0 gives Infinity, whose truncation
                // to int is Integer.MAX_VALUE, and 0 by 0 gives NaN, which truncates to 0, so both
                // fall to the paved branch.
                double  result = ((double) height) / ((double) width);
                System.out.println("------result-------" + ((double) width) + "//" + ((double) height) + "//" + result);
                // Only a height/width ratio of 1.77, truncated to two decimals (such as 1080 wide by
                // 1920 high), keeps the original aspect. Every other ratio is paved to fill the parent.
                if ((int) (result * 100) == 177) {
                    videoView.setDisplayAspectRatio(PLVideoView.ASPECT_RATIO_ORIGIN);
                } else {
                    videoView.setDisplayAspectRatio(PLVideoView.ASPECT_RATIO_PAVED_PARENT);
                }
            }
        });
        // start() is called before initOPtion, so the AVOptions are set on a view that has already
        // been told to play.
        videoView.start();
        // Starts the progress polling loop described at UIhandle.
        UIhandle.sendEmptyMessage(UPDATE_UI);

        initOPtion();
        imgPlay.setOnClickListener(new View.OnClickListener() {
            boolean isPlaying = true;

            @Override
            public void onClick(View v) {
                // Pausing is always allowed; resuming is refused once the current user's
                // children-mode time is marked finished.
                if (videoView.isPlaying()) {
                    imgPlay.animate().alpha(1f).start();
                    videoView.pause();
                    isPlaying = false;
                } else {
                    if(!SharedPreferencesControl.getChidrenTimefinish(getActivity(),SharedPreferencesControl.getInstance().getUserId())){
                        imgPlay.animate().alpha(0f).start();
                        videoView.start();
                        isPlaying = true;
                    }

                }
            }
        });
        
        
    }

    /**
     * Resumes the player in the child recorded by index, doing nothing if that child is not laid
     * out, and rebinds the shared video and seek bar fields to it.
     */
    public void restart() {
        View itemView2 = mainvideo_viewpager.getChildAt(index);
        if (itemView2 == null) {
            return;
        }
        videoView = (PLVideoView) itemView2.findViewById(R.id.show_videopreview);
        final ImageView imgPlay = (ImageView) itemView2.findViewById(R.id.play_btn);
        final MyPhotoView imgThumb = (MyPhotoView) itemView2.findViewById(R.id.showvideo_cover);
        showseekbar_play = (SeekBar) itemView2.findViewById(R.id.showseekbar_play);
        videoView.start();
    }

    public void pauseVideo() {
        int count = mainvideo_viewpager.getChildCount();
        // With a single laid-out child, index 1 would return null, so it falls back to 0.
        if(count == 1){
            index = 0;
        }
        View itemView2 = mainvideo_viewpager.getChildAt(index);
        if (itemView2 == null) {
            return;
        }
        videoView = (PLVideoView) itemView2.findViewById(R.id.show_videopreview);
        showseekbar_play = (SeekBar) itemView2.findViewById(R.id.showseekbar_play);
        videoView.pause();
    }

    /**
     * The page at index 1 gets stopPlayback and the one at 0 gets stop; both then show the cover
     * and play button again, so a page shows its thumbnail when it comes back into view.
     */
    private void releaseVideo(final int index) {
        View itemView2 = mainvideo_viewpager.getChildAt(index);
        if (itemView2 == null) {
            return;
        }
        videoView = (PLVideoView) itemView2.findViewById(R.id.show_videopreview);
        final ImageView imgPlay = (ImageView) itemView2.findViewById(R.id.play_btn);
        final MyPhotoView imgThumb = (MyPhotoView) itemView2.findViewById(R.id.showvideo_cover);
        showseekbar_play = (SeekBar) itemView2.findViewById(R.id.showseekbar_play);
        if (index == 1) {
            videoView.stopPlayback();
        } else {
            videoView.stop();
        }
        imgThumb.animate().alpha(1f).start();
        imgPlay.animate().alpha(1f).start();
        imgPlay.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a fresh AVOptions for the current videoView: software decoding, the live-streaming
     * and fast-open flags, five open retries, a 10-second timeout and cache buffer limits.
     */
    public void initOPtion() {
        AVOptions options = new AVOptions();
        // 解码方式:
        // codec＝AVOptions.MEDIA_CODEC_HW_DECODE，硬解；
        // codec=AVOptions.MEDIA_CODEC_SW_DECODE;软解;
        // codec=AVOptions.MEDIA_CODEC_AUTO; 硬解优先，失败后自动切换到软解
        int codec = AVOptions.MEDIA_CODEC_SW_DECODE;
        options.setInteger(AVOptions.KEY_MEDIACODEC, codec);
        // 是否开启直播优化，1为开启，0为关闭。
        options.setInteger(AVOptions.KEY_LIVE_STREAMING, 1);
        //快开模式，启用后会加快该播放器实例再次打开相同协议的视频流的速度
        options.setInteger(AVOptions.KEY_FAST_OPEN, 1);
        //重连次数
        options.setInteger(AVOptions.KEY_OPEN_RETRY_TIMES, 5);

        options.setInteger(AVOptions.KEY_LOG_LEVEL, 4);
        // the unit of timeout is ms
        options.setInteger(AVOptions.KEY_TIMEOUT, 10 * 1000);
        // Buffer durations in milliseconds: playback starts after 500 ms is cached and caching
        // stops at 4000 ms.
        options.setInteger(AVOptions.KEY_CACHE_BUFFER_DURATION, 500);
        options.setInteger(AVOptions.KEY_MAX_CACHE_BUFFER_DURATION, 4000);
        options.setInteger(AVOptions.KEY_LIVE_STREAMING, 1);
            options.setInteger(AVOptions.KEY_PREFER_FORMAT, 2);

        // Only the view bound by the latest playVideo receives these options.
        videoView.setAVOptions(options);
    }


    @Override
    public void LookupdateInterface() {
        // Runs only when the holder for startPos is laid out and the list is non-empty; the count
        // rises by one and every item is rebound with payload 200.
        VideoRecycShowAdapter.ShowViewHolder iteHolder = (VideoRecycShowAdapter.ShowViewHolder) mainvideo_viewpager.findViewHolderForAdapterPosition(startPos);
        if (iteHolder != null && iteHolder instanceof VideoRecycShowAdapter.ShowViewHolder) {
            if (allshowlist.size() == 0) {
                return;
            }
            allshowlist.get(startPos).setLookCount(allshowlist.get(startPos).getLookCount() + 1);
            rsAdapter.notifyItemRangeChanged(0, rsAdapter.getItemCount(), 200);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The receiver was registered on the activity in initMainshowReceiver, so it is removed
        // there too; removing UIhandle messages ends the progress loop; setStopTime saves the
        // remaining seconds and cancels the timer.
        getActivity().unregisterReceiver(ucActivieBR);
        UIhandle.removeCallbacksAndMessages(null);
        SharedPreferencesControl.LayoutStateClear(getActivity());
        setStopTime();
        super.onDestroy();
    }

    /**
     * Releases only the child recorded by index, falling back to 0 when one child exists; other
     * laid-out children are left as they are.
     */
    public void stopAllVideoPlay() {
        int count = mainvideo_viewpager.getChildCount();
        if(count == 1){
            index = 0;
        }
        releaseVideo(index);
    }

    private void addFollowrequset(long userId2) {
        // Body for the follow request: the signed-in user and the user to follow. The result comes
        // back through AddFollowInterface.
        JSONObject object = new JSONObject();
        try {
            object.put("userId", SharedPreferencesControl.getInstance().getUserId2());
            object.put("followUserId", userId2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        addfollowPre.addFollows(object);
    }
    private void deleblogInfo(long blogId){
        // Sends the delete for the signed-in user and the post id; on success deleblogInterface
        // removes the row at deleposi.
        deleblogPre.deleHomeBlogs(SharedPreferencesControl.getInstance().getUserId2(), blogId);
    }
    private void blogfristateInfo(long friendId) {
        blogfristatePre.blogfriStatus(friendId);
    }

    @Override
    public void FiFollStatusInterface(FirendAndFollowStatus bean) {
        // Stores both flags before building the menu so its labels and actions reflect the fetched
        // relationship; the menu is chosen by whether the item at deleposi belongs to the
        // signed-in user.
        isFollow = bean.getIsFollow();
        isFriend = bean.getIsFriend();
        if(allshowlist.get(deleposi).getUserId() == SharedPreferencesControl.getInstance().getUserId2()){
            showMyMorePopup(contentview,allshowlist.get(deleposi), allshowlist.get(deleposi).getId(), allshowlist.get(deleposi).getUserId(), allshowlist.get(deleposi).getAnonymousType());
        }else{
            showMorePopup(contentview,allshowlist.get(deleposi), allshowlist.get(deleposi).getId(), allshowlist.get(deleposi).getUserId(), allshowlist.get(deleposi).getAnonymousType());
        }
    }

    @Override
    public void AddFollowInterface() {
        ToastUtil.showToast("已关注成功");
        // Lets follow taps made before the next status fetch show the already-followed toast
        // instead of sending another request.
        isFollow = 1;
    }

    /**
     * The deleted post is removed at deleposi, and every page is rebound rather than animating one
     * removal.
     */
    @Override
    public void deleblogInterface() {
        // The removed row is whatever deleposi holds when the response arrives, so opening another
        // item's menu before then changes which row is removed.
        ToastUtil.showToast("已删除");
        allshowlist.remove(deleposi);
        rsAdapter.notifyDataSetChanged();
    }

    /**
     * Registers on the activity for two actions; only the upload-result action is acted on, the
     * other falls to the default case.
     */
    private void initMainshowReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.fast.licheng.cloud.video_upload_result");
        intentFilter.addAction("com.fast.licheng.cloud.homeblog_show");
        ucActivieBR = new MainShowActivieBR();
        getActivity().registerReceiver(ucActivieBR, intentFilter);
    }

    private class MainShowActivieBR extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A switch on a String needs a non-null action; it is matched by String equality
            // against the case labels.
            switch (action) {
                case "com.fast.licheng.cloud.video_upload_result":
                    if (!ismainshow) {
                        return;
                    }
                    // Paths and music details from the upload are copied into fields and forwarded
                    // unchanged as extras to the publish screen.
                    videoPath = intent.getStringExtra("KEY_URL");
                    vedioImagePath = intent.getStringExtra("KEY_IMG_URL");
                    songName = intent.getStringExtra("MUSIC_NAME");
                    singer = intent.getStringExtra("MUSIC_SONGER");
                    musicId = intent.getStringExtra("MUSIC_ID");
                    ismainshow = false;
                    Intent pintent = new Intent(getActivity(), PublishBlogActivity.class);
                    pintent.putExtra("ispublishshow", true);
                    pintent.putExtra("istagshow", true);
                    pintent.putExtra("videoPath", videoPath);
                    pintent.putExtra("vedioImagePath", vedioImagePath);
                    pintent.putExtra("songName", songName);
                    pintent.putExtra("singer", singer);
                    pintent.putExtra("musicId", musicId);
                    startActivity(pintent);
                    break;
                default:
                    break;
            }
        }
    }

    private void getBlogShowData() {
        // With refresh 1, entry 0 of allshowlist is dropped once: an item added from showbean
        // leaves a size-1 list that becomes empty before the first page arrives.
        if(refresh == 1){
            if(allshowlist != null){
                if(allshowlist.size()> 0){
                    allshowlist.remove(0);
                }
            }
            refresh = 0;
        }
        // Requests page number page with ten items per page, using location fields lat and lon as
        // currently held.
        showlistPre.BlogShowList(userId, searchType, tags, cityId, lat, lon, page, 10);
    }

    @Override
    public void ShowlistInterface(List<BlogShowList.BlogShow> mList) {
        // With 10 items already shown and a page of 10 returned, start is 10 and positions 10 to
        // 19 are reported as inserted; an empty page inserts nothing.
        showlist = mList;
        int start = allshowlist.size();
        allshowlist.addAll(mList);
        System.out.println("-----------showlist:--" + allshowlist.size());
        rsAdapter.notifyItemRangeInserted(start, mList.size());
        // Removes the item animator after the first page so later inserts and like or look rebinds
        // redraw without animation.
        mainvideo_viewpager.setItemAnimator(null);
    }

    public void toAddFri(BlogShowList.BlogShow mUserInfo) {
        // Looks up the poster in the local Realm friend table by id as a string; a row with
        // groupId -3 shows one toast, any other row shows another, and no row builds a FriendBean
        // for the add-friend screen.
        Realm realm = Realm.getDefaultInstance();
        FriendBean friendBean = realm.where(FriendBean.class).equalTo("friendId", mUserInfo.getUserId() + "").findFirst();
        if (null != friendBean && friendBean.getGroupId() == -3L) {
            ToastUtil.showToast("对方已在你的黑名单中，请先移出");
        } else {
            if (friendBean != null) {
                ToastUtil.showToast("对方已经是你的好友了哦~");
            } else {// 如果好友不存在， 就直接去加好友界面
                FriendBean mFriend = new FriendBean();
                mFriend.setFriendId(mUserInfo.getUserId() + "");
                mFriend.setName(mUserInfo.getUserName());
                mFriend.setHead(mUserInfo.getUserHead());
                mFriend.setHouseNumber(mUserInfo.getHouseNumber());
                mFriend.setProType(mUserInfo.getProTypeId());
                Intent intent = new Intent(getActivity(), AddFriendActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("Friendinfo", mFriend);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
        // Every branch reaches this close, and the Realm instance is opened and closed within the
        // call.
        realm.close();
    }

    /**
     * Changes the alpha of the whole host window; popups dim it to 0.4 when shown and set it back
     * to 1.0 when dismissed.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    private void longClickPopup() {
        LayoutInflater layoutInflater
                = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popup_View = layoutInflater.inflate(R.layout.blogvideo_longpopup, null);
        RelativeLayout videolong_popupmain = (RelativeLayout) popup_View.findViewById(R.id.videolong_popup);
        LinearLayout conserve_linear = (LinearLayout) popup_View.findViewById(R.id.conserve_linear);
        LinearLayout report_linear = (LinearLayout) popup_View.findViewById(R.id.report_linear);
        LinearLayout screen_linear = (LinearLayout) popup_View.findViewById(R.id.screen_linear);
        // Full-screen, focusable popup for a long press; tapping the background layer, or outside
        // it, dismisses it.
        long_popupWindow = new PopupWindow();
        long_popupWindow.setContentView(popup_View);
        long_popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        long_popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        long_popupWindow.setFocusable(true);
        long_popupWindow.setOutsideTouchable(true);
        //设置阴影
        final WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.4f;
        getActivity().getWindow().setAttributes(lp);
        long_popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });

        videolong_popupmain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backgroundAlpha(1.0f);
                long_popupWindow.dismiss();
            }
        });
        conserve_linear.setOnClickListener(new View.OnClickListener() {//保存到本地
            @Override
            public void onClick(View view) {
                // The local path is the external data directory path followed by the video URL
                // string as stored; an existing file only shows a toast, otherwise downLoadVideo
                // fetches it.
                String localUrl = UrlLocaFileConfig.getExternalPath("/data/") + allshowlist.get(deleposi).getVideoUrl();
                File file = new File(localUrl);
                if (file.exists()) {
                    ToastUtil.showToast("已保存到本地");
                } else {
                    downLoadVideo(localUrl, allshowlist.get(deleposi).getVideoUrl());
                }
                backgroundAlpha(1.0f);
                long_popupWindow.dismiss();
            }
        });

        report_linear.setOnClickListener(new View.OnClickListener() {//举报
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), HelpFeedbackActivity.class);
                intent.putExtra("action_type", 0);
                intent.putExtra("opentype", 1);
                startActivity(intent);
                backgroundAlpha(1.0f);
                long_popupWindow.dismiss();
            }
        });
        screen_linear.setOnClickListener(new View.OnClickListener() {//屏蔽
            @Override
            public void onClick(View view) {
                // The block dialog receives deleposi now, so it removes that row even if deleposi
                // changes before confirmation.
                PingbiDialog(deleposi);
                backgroundAlpha(1.0f);
                long_popupWindow.dismiss();
            }
        });

        long_popupWindow.showAtLocation(getView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Builds the swipeable action grid for another user's post; the blogshow, blogids, userids and
     * anonymous arguments are not read here, as taps come back through moreVpCallbcak, which reads
     * allshowlist at deleposi.
     */
    private void showMorePopup(View view, final BlogShowList.BlogShow blogshow, final long blogids, final long userids, final int anonymous) {
        LayoutInflater layoutInflater
                = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popup_View = layoutInflater.inflate(R.layout.blogshow_viewpager_more, null);
        RelativeLayout showpopupmain = (RelativeLayout) popup_View.findViewById(R.id.show_popup_rela);
        final TextView cancelBtn = (TextView) popup_View.findViewById(R.id.blogmore_cancel_btn);
        ViewPager blogshow_viewpager = (ViewPager) popup_View.findViewById(R.id.blogshow_viewpager);
        LinearLayout view_poit = (LinearLayout) popup_View.findViewById(R.id.view_poit);
        ShowMorePagerAdapter pagerAdapter = new ShowMorePagerAdapter(getActivity(), this,isFriend, isFollow);
        blogshow_viewpager.setAdapter(pagerAdapter);
        // Exactly two indicator dots are created, the first highlighted to match the starting
        // page.
        final ImageView[] imageViews = new ImageView[2];
        for (int i = 0; i < imageViews.length; i++) {
        ImageView imageView = new ImageView(getActivity());
        imageViews[i] = imageView;
        if (i == 0) {
            imageViews[i].setImageResource(R.drawable.shape_showvideo_morepopup_circle);
        } else {
            imageViews[i].setImageResource(R.drawable.shape_circle_default);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (i != 0) {
            // Margin is in pixels, as LinearLayout.LayoutParams takes raw pixels.
            params.leftMargin = 8;
        }
        //添加到布局中
        imageView.setLayoutParams(params);
        view_poit.addView(imageView);
        blogshow_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                //设置图片滚动指示器背景
                for (int i = 0; i < imageViews.length; i++) {
                    // The selected dot is set highlighted and every other dot reset, leaving one
                    // highlighted dot per page change.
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
        more_popupWindow = new PopupWindow();
        more_popupWindow.setContentView(popup_View);
        more_popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // Wraps its content height and is anchored at the bottom of the screen, centred
        // horizontally.
        more_popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        more_popupWindow.setFocusable(true);
        more_popupWindow.setOutsideTouchable(true);
        //设置阴影
        final WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.4f;
        getActivity().getWindow().setAttributes(lp);
        // dismiss() fires this listener, so every dismissal restores full window alpha even in
        // branches that do not call backgroundAlpha themselves.
        more_popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {//取消
            @Override
            public void onClick(View view) {
                backgroundAlpha(1.0f);
                more_popupWindow.dismiss();
            }
        });
        showpopupmain.setOnClickListener(new View.OnClickListener() {//取消
            @Override
            public void onClick(View view) {
                backgroundAlpha(1.0f);
                more_popupWindow.dismiss();
            }
        });

        more_popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void moreVpCallbcak(int pagerposition, final int position) {
        // pagerposition selects the action and position picks a sub-choice only for codes 0 and 1:
        // 0 is add friend or report, or share; 1 is visit or save; 2 follow; 3 report; 4 block; 5
        // children mode; 6 share or delete by send type; 7 and 8 share.
        switch (pagerposition) {
            case 0:
                if (position == 0) {
                    if (!SharedPreferencesControl.getInstance().getLoginState(getActivity())) {
                        startActivity(new Intent(getActivity(), LoginTipActivity.class));
                    } else {
                        // Anonymous posts (type 1) turn the first action into a report; named
                        // posts (type 0) add a friend only when isFriend is 0, toast when it is 1,
                        // and do nothing for any other value.
                        if (allshowlist.get(deleposi).getAnonymousType() == 1) {
                            Intent intent = new Intent(getActivity(), HelpFeedbackActivity.class);
                            intent.putExtra("action_type", 0);
                            intent.putExtra("opentype", 1);
                            startActivity(intent);
                        } else if (allshowlist.get(deleposi).getAnonymousType() == 0) {
                            if (isFriend == 0) {
                                toAddFri(allshowlist.get(deleposi));
                            } else if(isFriend == 1){
                                ToastUtil.showToast("已为好友");
                            }
                        }
                    }
                    backgroundAlpha(1.0f);
                } else if (position == 1) {
                    showShareDialog(2, allshowlist.get(deleposi));
                }
                more_popupWindow.dismiss();
                break;
            case 1:
                if (position == 0) {
                    if (!SharedPreferencesControl.getInstance().getLoginState(getActivity())) {
                        startActivity(new Intent(getActivity(), LoginTipActivity.class));
                    } else {
                        GotoOtherHouseHelper.gotoOther(getActivity(), allshowlist.get(deleposi).getUserId());
                    }
                } else if (position == 1) {
                    // Same save path as the long-press menu: the external data directory followed
                    // by the stored video URL.
                    String localUrl = UrlLocaFileConfig.getExternalPath("/data/") + allshowlist.get(deleposi).getVideoUrl();
                    File file = new File(localUrl);
                    System.out.println("<----localUrl---->" + localUrl);
                    if (file.exists()) {
                        ToastUtil.showToast("已保存到本地");
                    } else {
                        downLoadVideo(localUrl, allshowlist.get(deleposi).getVideoUrl());
                    }
                }
                backgroundAlpha(1.0f);
                more_popupWindow.dismiss();
                break;
            case 2://加关注
                if (!SharedPreferencesControl.getInstance().getLoginState(getActivity())) {
                    startActivity(new Intent(getActivity(), LoginTipActivity.class));
                } else {
                    // A follow request is sent only when isFollow is 0; 1 shows a toast and any
                    // other value does nothing.
                    if(isFollow == 0 ){
                        addFollowrequset(allshowlist.get(deleposi).getUserId());
                    }else if(isFollow == 1){
                        ToastUtil.showToast("已关注");
                    }

                }
                backgroundAlpha(1.0f);
                more_popupWindow.dismiss();
                break;
            case 3://举报
                if (!SharedPreferencesControl.getInstance().getLoginState(getActivity())) {
                    startActivity(new Intent(getActivity(), LoginTipActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), HelpFeedbackActivity.class);
                    intent.putExtra("action_type", 0);
                    intent.putExtra("opentype", 1);
                    startActivity(intent);
                }
                backgroundAlpha(1.0f);
                more_popupWindow.dismiss();
                break;
            case 4://屏蔽
                PingbiDialog(deleposi);
                more_popupWindow.dismiss();
                break;
            case 5://儿童模式
                if (!SharedPreferencesControl.getInstance().getLoginState(getActivity())) {
                    startActivity(new Intent(getActivity(), LoginTipActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), ChidrenModelActivity.class));
                }
                more_popupWindow.dismiss();
                break;
            case 6:
                    // Send type 2 offers sharing through a save; any other send type offers
                    // deleting the post after login.
                    if (allshowlist.get(deleposi).getSendType() == 2) {
                        showShareDialog(1, allshowlist.get(deleposi));
                    } else {
                        if (!SharedPreferencesControl.getInstance().getLoginState(getActivity())) {
                            startActivity(new Intent(getActivity(), LoginTipActivity.class));
                        } else {
                            DeleDialog(allshowlist.get(deleposi).getId());
                        }
                    }
                backgroundAlpha(1.0f);
                more_popupWindow.dismiss();

                break;
            case 7:
                showShareDialog(1, allshowlist.get(deleposi));
                backgroundAlpha(1.0f);
                more_popupWindow.dismiss();
                break;
            case 8:
                showShareDialog(2, allshowlist.get(deleposi));
                backgroundAlpha(1.0f);
                more_popupWindow.dismiss();
                break;
        }
    }
    /**
     * Builds the list-style menu; rows are shown by ownership first, then by the anonymous flag,
     * then by send type, and button labels follow isFriend and isFollow.
     */
    private void showMyMorePopup(View view, final BlogShowList.BlogShow blogshow, final long blogids, final long userids, final int anonymous) {
        LayoutInflater layoutInflater
                = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popup_View = layoutInflater.inflate(R.layout.homeblog_list_more, null);
        LinearLayout top_btnlinear = (LinearLayout) popup_View.findViewById(R.id.top_btnlinear);
        LinearLayout tow_btnlinear = (LinearLayout) popup_View.findViewById(R.id.tow_btnlinear);
        LinearLayout addfrid_linear = (LinearLayout) popup_View.findViewById(R.id.addfrid_linear);
        ImageView addfrid_img = (ImageView) popup_View.findViewById(R.id.addfrid_img);
        TextView addfrid_btn = (TextView) popup_View.findViewById(R.id.addfrid_btn);
        LinearLayout chuanmen_linear = (LinearLayout) popup_View.findViewById(R.id.chuanmen_linear);
        LinearLayout addattention_linear = (LinearLayout) popup_View.findViewById(R.id.addattention_linear);
        LinearLayout report_linear = (LinearLayout) popup_View.findViewById(R.id.report_linear);
        LinearLayout shareqq_btnlinear = (LinearLayout) popup_View.findViewById(R.id.shareqq_btnlinear);
        LinearLayout blogdele_linear = (LinearLayout) popup_View.findViewById(R.id.blogdele_linear);
        LinearLayout sharequan_btnlinear = (LinearLayout) popup_View.findViewById(R.id.sharequan_btnlinear);
        ImageView quan_img = (ImageView) popup_View.findViewById(R.id.quan_img);
        TextView quan_text = (TextView) popup_View.findViewById(R.id.quan_text);
        LinearLayout sharewei_btnlinear = (LinearLayout) popup_View.findViewById(R.id.sharewei_btnlinear);
        final TextView cancelBtn = (TextView) popup_View.findViewById(R.id.blogmore_cancel_btn);
        TextView addattention_btn = (TextView) popup_View.findViewById(R.id.addattention_btn);
        if(isFriend == 0){
            addfrid_btn.setText("加好友");
        }else if(isFriend == 1){
            addfrid_btn.setText("已为好友");
        }
        if(isFollow == 0){
            addattention_btn.setText("加关注");
        }else if(isFollow == 1){
            addattention_btn.setText("已关注");
        }
        // For the signed-in user's own post only the second row shows: with send type 2, the three
        // share buttons and delete; otherwise the first share slot is relabelled as delete and the
        // others are hidden but keep their space.
        if (userids == SharedPreferencesControl.getInstance().getUserId2()) {
            top_btnlinear.setVisibility(View.GONE);
            tow_btnlinear.setVisibility(View.VISIBLE);
            if( blogshow.getSendType() == 2 ){
                sharequan_btnlinear.setVisibility(View.VISIBLE);
                sharewei_btnlinear.setVisibility(View.VISIBLE);
                shareqq_btnlinear.setVisibility(View.VISIBLE);
                blogdele_linear.setVisibility(View.VISIBLE);
            }else{
                sharequan_btnlinear.setVisibility(View.VISIBLE);
                sharewei_btnlinear.setVisibility(View.INVISIBLE);
                shareqq_btnlinear.setVisibility(View.INVISIBLE);
                blogdele_linear.setVisibility(View.INVISIBLE);
                quan_img.setImageResource(R.mipmap.sh_btn_1173);
                quan_text.setText("删除");
            }
        } else if (anonymous == 0) {
            if( blogshow.getSendType() == 2 ){
                top_btnlinear.setVisibility(View.VISIBLE);
                tow_btnlinear.setVisibility(View.VISIBLE);
                addfrid_linear.setVisibility(View.VISIBLE);
                chuanmen_linear.setVisibility(View.VISIBLE);
                addattention_linear.setVisibility(View.VISIBLE);
                report_linear.setVisibility(View.VISIBLE);
                blogdele_linear.setVisibility(View.INVISIBLE);
            }else{
                top_btnlinear.setVisibility(View.VISIBLE);
                tow_btnlinear.setVisibility(View.GONE);
                addfrid_linear.setVisibility(View.VISIBLE);
                chuanmen_linear.setVisibility(View.VISIBLE);
                addattention_linear.setVisibility(View.VISIBLE);
                report_linear.setVisibility(View.VISIBLE);
            }
        } else if (anonymous == 1) {
            tow_btnlinear.setVisibility(View.GONE);
            addfrid_linear.setVisibility(View.VISIBLE);
            addfrid_img.setImageResource(R.mipmap.sh_btn_1091);
            addfrid_btn.setText("举报");
            chuanmen_linear.setVisibility(View.INVISIBLE);
            addattention_linear.setVisibility(View.INVISIBLE);
            report_linear.setVisibility(View.INVISIBLE);
        }

        more_popupWindow = new PopupWindow();
        more_popupWindow.setContentView(popup_View);
        more_popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        more_popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        more_popupWindow.setFocusable(true);
        more_popupWindow.setOutsideTouchable(true);
        //设置阴影
        final WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.4f;
        getActivity().getWindow().setAttributes(lp);
        // Touches on the popup root are all consumed; a finger lifted above the top of pop_layout
        // dismisses the popup, which acts as tapping the dimmed area.
        popup_View.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = popup_View.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        backgroundAlpha(1.0f);
                        more_popupWindow.dismiss();
                    }
                }
                return true;
            }
        });
            blogdele_linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    DeleDialog(blogids);
                    more_popupWindow.dismiss();
                    backgroundAlpha(1.0f);
                }
            });


        sharequan_btnlinear.setOnClickListener(new View.OnClickListener() {//分享到朋友圈
            @Override
            public void onClick(View view) {
                // Matches the relabelling above: with send type 2 this slot shares, otherwise it
                // has been relabelled and asks to delete the post.
                if( blogshow.getSendType() == 2 ){
                    showShareDialog(1, blogshow);
                }else{
                    DeleDialog(blogids);
                }
                more_popupWindow.dismiss();
                backgroundAlpha(1.0f);
            }
        });

        sharewei_btnlinear.setOnClickListener(new View.OnClickListener() {//分享到朋友圈
            @Override
            public void onClick(View view) {
                showShareDialog(1, blogshow);

                more_popupWindow.dismiss();
                backgroundAlpha(1.0f);
            }
        });
        addfrid_linear.setOnClickListener(new View.OnClickListener() {//加好友
            @Override
            public void onClick(View view) {
                if (!SharedPreferencesControl.getInstance().getLoginState(getActivity())) {
                    Intent intent = new Intent(getActivity(), LoginTipActivity.class);
                    startActivity(intent);
                } else {
                    // The same slot reports an anonymous post and adds a named poster as a friend,
                    // matching its label set above.
                    if (anonymous == 1) { //匿名释放
                        Intent intent = new Intent(getActivity(), HelpFeedbackActivity.class);
                        intent.putExtra("action_type", 0);
                        intent.putExtra("opentype", 1);
                        startActivity(intent);
                    } else if (anonymous == 0) {//正常发布
                        if (isFriend == 0) {
                            toAddFri(blogshow);
                        } else if(isFriend == 1){
                            ToastUtil.showToast("已为好友");
                        }
                    }
                }
                more_popupWindow.dismiss();
                backgroundAlpha(1.0f);
            }
        });

        chuanmen_linear.setOnClickListener(new View.OnClickListener() {//串门
            @Override
            public void onClick(View view) {
                if (!SharedPreferencesControl.getInstance().getLoginState(getActivity())) {
                    Intent intent = new Intent(getActivity(), LoginTipActivity.class);
                    startActivity(intent);
                } else {
                    GotoOtherHouseHelper.gotoOther(getActivity(), userids);
                }
                more_popupWindow.dismiss();
                backgroundAlpha(1.0f);
            }
        });

        addattention_linear.setOnClickListener(new View.OnClickListener() {//加关注
            @Override
            public void onClick(View view) {
                if (!SharedPreferencesControl.getInstance().getLoginState(getActivity())) {
                    Intent intent = new Intent(getActivity(), LoginTipActivity.class);
                    startActivity(intent);
                } else {
                    if(isFollow == 0 ){
                        addFollowrequset(userids);
                    }else if(isFollow == 1){
                        ToastUtil.showToast("已关注");
                    }
                }
                more_popupWindow.dismiss();
                backgroundAlpha(1.0f);
            }
        });

        report_linear.setOnClickListener(new View.OnClickListener() {//举报
            @Override
            public void onClick(View view) {
                if (!SharedPreferencesControl.getInstance().getLoginState(getActivity())) {
                    Intent intent = new Intent(getActivity(), LoginTipActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), HelpFeedbackActivity.class);
                    intent.putExtra("action_type", 0);
                    intent.putExtra("opentype", 1);
                    startActivity(intent);
                }
                more_popupWindow.dismiss();
                backgroundAlpha(1.0f);
            }
        });

        shareqq_btnlinear.setOnClickListener(new View.OnClickListener() {//分享到qq
            @Override
            public void onClick(View view) {
                if (!SharedPreferencesControl.getInstance().getLoginState(getActivity())) {
                    Intent intent = new Intent(getActivity(), LoginTipActivity.class);
                    startActivity(intent);
                } else {
                    showShareDialog(2, blogshow);
                }

                more_popupWindow.dismiss();
                backgroundAlpha(1.0f);
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {//取消
            @Override
            public void onClick(View view) {
                more_popupWindow.dismiss();
                backgroundAlpha(1.0f);
            }
        });
        more_popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
        more_popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     * Reduced menu for children mode that reuses the list layout's three top slots as report,
     * block and children-mode settings; it is neither focusable nor outside-touchable, so only the
     * root touch handler or cancel closes it.
     */
    private void showChildrenMorePopup(View view) {
        LayoutInflater layoutInflater
                = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popup_View = layoutInflater.inflate(R.layout.homeblog_list_more, null);
        LinearLayout top_btnlinear = (LinearLayout) popup_View.findViewById(R.id.top_btnlinear);
        LinearLayout tow_btnlinear = (LinearLayout) popup_View.findViewById(R.id.tow_btnlinear);
        LinearLayout addfrid_linear = (LinearLayout) popup_View.findViewById(R.id.addfrid_linear);//举报
        ImageView addfrid_img = (ImageView) popup_View.findViewById(R.id.addfrid_img);
        TextView addfrid_btn = (TextView) popup_View.findViewById(R.id.addfrid_btn);
        LinearLayout chuanmen_linear = (LinearLayout) popup_View.findViewById(R.id.chuanmen_linear);
        ImageView popup_img2 = (ImageView) popup_View.findViewById(R.id.popup_img2);
        TextView popup_text2 = (TextView) popup_View.findViewById(R.id.popup_text2);
        LinearLayout addattention_linear = (LinearLayout) popup_View.findViewById(R.id.addattention_linear);
        ImageView popup_img3 = (ImageView) popup_View.findViewById(R.id.popup_img3);
        final TextView cancelBtn = (TextView) popup_View.findViewById(R.id.blogmore_cancel_btn);
        TextView addattention_btn = (TextView) popup_View.findViewById(R.id.addattention_btn);
        tow_btnlinear.setVisibility(View.GONE);
        addfrid_linear.setVisibility(View.VISIBLE);
        addfrid_img.setImageResource(R.mipmap.sh_btn_1091);
        addfrid_btn.setText("举报");
        chuanmen_linear.setVisibility(View.VISIBLE);
        popup_img2.setImageResource(R.mipmap.sh_btn_1492);
        popup_text2.setText("屏蔽");
        addattention_linear.setVisibility(View.VISIBLE);
        popup_img3.setImageResource(R.mipmap.sp_btn_6009);
        addattention_btn.setText("儿童/青少年");
        more_popupWindow = new PopupWindow();
        more_popupWindow.setContentView(popup_View);
        more_popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        more_popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Without focus or outside-touch dismissal, touches outside the popup pass through to the
        // window behind it.
        more_popupWindow.setFocusable(false);
        more_popupWindow.setOutsideTouchable(false);
        //设置阴影
        final WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.4f;
        getActivity().getWindow().setAttributes(lp);
        popup_View.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = popup_View.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        backgroundAlpha(1.0f);
                        more_popupWindow.dismiss();
                    }
                }
                return true;
            }
        });

        addfrid_linear.setOnClickListener(new View.OnClickListener() {//举报
            @Override
            public void onClick(View view) {
                if (!SharedPreferencesControl.getInstance().getLoginState(getActivity())) {
                    Intent intent = new Intent(getActivity(), LoginTipActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), HelpFeedbackActivity.class);
                    intent.putExtra("action_type", 0);
                    intent.putExtra("opentype", 1);
                    startActivity(intent);
                }
                more_popupWindow.dismiss();
                backgroundAlpha(1.0f);
            }
        });
        chuanmen_linear.setOnClickListener(new View.OnClickListener() {//屏蔽
            @Override
            public void onClick(View view) {
                if (!SharedPreferencesControl.getInstance().getLoginState(getActivity())) {
                    Intent intent = new Intent(getActivity(), LoginTipActivity.class);
                    startActivity(intent);
                } else {
                    PingbiDialog(deleposi);
                }
                more_popupWindow.dismiss();
                backgroundAlpha(1.0f);
            }
        });
        addattention_linear.setOnClickListener(new View.OnClickListener() {//儿童模式
            @Override
            public void onClick(View view) {
                if (!SharedPreferencesControl.getInstance().getLoginState(getActivity())) {
                    Intent intent = new Intent(getActivity(), LoginTipActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ChidrenModelActivity.class);
                    startActivity(intent);
                }
                more_popupWindow.dismiss();
                backgroundAlpha(1.0f);
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {//取消
            @Override
            public void onClick(View view) {
                more_popupWindow.dismiss();
                backgroundAlpha(1.0f);
            }
        });
        more_popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
        more_popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }



    /**
     * Labels are set across: the ok button carries the cancel text and only dismisses, while the
     * cancel button carries the confirm text and sends the delete.
     */
    private void DeleDialog(final long id) {
        final CommonNotitleDialog deleDialog = new CommonNotitleDialog(getActivity());
        deleDialog.setvisibility(true);
        deleDialog.setcontexttxt("您确定要删除此条生活秀吗？");
        deleDialog.setBtnok("取消");
        deleDialog.setBtncancel("确定");

        deleDialog.setokListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleDialog.dismiss();
            }
        });
        deleDialog.setcancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleblogInfo(id);
                deleDialog.dismiss();
            }
        });
        deleDialog.show();
    }
    /**
     * Blocking removes the row locally and animates its removal; no request is sent from here, so
     * the item can appear again when the list is fetched anew.
     */
    private void PingbiDialog( final int deleposition) {
        final CommonConfirmDialog commonConfirmDialog = new CommonConfirmDialog(getActivity());
        commonConfirmDialog.setMsgText("屏蔽此内容，系统将不会再为您推荐类似的内容。");
        commonConfirmDialog.setBtnOkText("屏蔽");
        commonConfirmDialog.setBtnCancelText("取消");
        commonConfirmDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonConfirmDialog.dismiss();
            }
        });
        commonConfirmDialog.setComfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToast2("已屏蔽");
                allshowlist.remove(deleposition);
                rsAdapter.notifyItemRemoved(deleposition);
                commonConfirmDialog.dismiss();
            }
        });
        commonConfirmDialog.show();
    }

    private void showShareDialog(int flag, final BlogShowList.BlogShow blogshow){
        final CommonNotitleDialog shareDialog = new CommonNotitleDialog(getActivity());
        shareDialog.setvisibility(true);
        // Flag 1 and flag 2 each set their own message; any other flag leaves the dialog text
        // unset.
        if(flag == 1){
            shareDialog.setcontexttxt("由于微信分享限制，请将视频保存到本地，再到微信上传视频来进行分享.");
        }
        if(flag == 2){
            shareDialog.setcontexttxt("由于QQ分享限制，请将视频保存到本地，再到QQ上传视频来进行分享.");
        }
        shareDialog.setBtnok("取消");
        shareDialog.setBtncancel("保存");

        shareDialog.setokListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        // The button labelled save is wired through setcancelListener; an existing file only shows
        // a toast, otherwise the video is downloaded to the same external path as the other save
        // actions.
        shareDialog.setcancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String localUrl = UrlLocaFileConfig.getExternalPath("/data/") + blogshow.getVideoUrl();
                File file = new File(localUrl);
                if (file.exists()) {
                    ToastUtil.showToast("已保存到本地");
                } else {
                    downLoadVideo(localUrl,blogshow.getVideoUrl());
                }
                shareDialog.dismiss();
            }
        });
        shareDialog.show();
    }

    /**
     * Does nothing when the file already exists; otherwise shows the progress container, streams
     * percentages into progress_bar and hides the container on failure or success.
     */
    private void downLoadVideo(final String localUrl, String imageUrl) {
        final File file = new File(localUrl);
        if (!file.exists()) {
            download_linear.setVisibility(View.VISIBLE);
            FileHttpHelper.getInstance().downLoadFile(localUrl, imageUrl, new FileHttpHelper.DownLoadListener() {
                @Override
                public void onfail() {
                    download_linear.setVisibility(View.GONE);
                }
                @Override
                public void onProgress(int progress) {
                    progress_bar.setProgress(progress);
                }
                @Override
                public void onsucess(String filePath) {
                    // The media scan uses the file built from localUrl rather than the filePath
                    // argument, so the saved video shows up in the device gallery.
                    Uri uri = Uri.fromFile(file);
                    getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                    download_linear.setVisibility(View.GONE);
                    ToastUtil.showToast("保存成功");
                }
                @Override
                public void onfnish() {
                }
            });
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A record result with code 3 reads the reward and status, keeping the previous field
        // values when an extra is missing; status 1 shows the reward dialog.
        if (requestCode == BLOGSHOW_BACK && resultCode == 3) {
            rewardMoney = data.getDoubleExtra("rewardMoney", rewardMoney);
            homeBlogStatus = data.getIntExtra("homeBlogStatus", homeBlogStatus);
            System.out.println("-----------/发布-----"+rewardMoney+"//"+homeBlogStatus);
            if(homeBlogStatus ==1){
                showresulteDialog(rewardMoney);
            }
        }
        if (requestCode == BACK_INPUTPWD && resultCode == 2) {
            // A successful password entry grants 2400 seconds, 40 minutes, saves it for the user
            // and restarts the countdown through setTime.
            childtime = 2400;
            SharedPreferencesControl.setChidrenTime(getActivity(),SharedPreferencesControl.getInstance().getUserId(),2400);
            setTime();
        }
    }
    TextView getred_text;


    private void showresulteDialog(double rewardMoney) {//查看结果
        // Full-screen dialog built from the reward layout; its window is stretched to the whole
        // screen after show().
        resulteDialog = new Dialog(getActivity(), R.style.dialog_bottom_full);
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.redpacket_result_dialog,null);
        resulteDialog.setContentView(rootView);
        RelativeLayout linear_get_redpacket = (RelativeLayout)rootView.findViewById( R.id.linear_get_redpacket);
        LinearLayout noredpacket_linear=  (LinearLayout) rootView.findViewById( R.id.noredpacket_linear);
        linear_get_redpacket.setVisibility(View.VISIBLE);
        noredpacket_linear.setVisibility(View.GONE);
        getred_text =(TextView)rootView.findViewById( R.id.getred_text);
        TextView reddetail_text =(TextView)rootView.findViewById( R.id.reddetail_text );
        RelativeLayout close_redpacket = (RelativeLayout)rootView.findViewById( R.id.close_redpacket);
        // The amount is joined as a plain double, so 1.5 reads as 1.5 and 2.0 as 2.0.
        getred_text.setText("请收钱"+rewardMoney+"元");
        reddetail_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//查看明细
                Intent intent = new Intent (getActivity(), SystemAwardActivity.class);
                startActivity(intent);
                resulteDialog.dismiss();
            }
        });
        close_redpacket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resulteDialog.dismiss();
            }
        });
        resulteDialog.show();
        Window window=resulteDialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
    }
    /**
     * If the user's time is not marked finished, a stored 0 is replaced by 2400 before loading, so
     * a zero value counts as a fresh allowance; the Timer then posts one message per second to
     * timehandler on the main thread. If it is marked finished, the limit dialog shows at once.
     */
    private void setTime(){
        if(!SharedPreferencesControl.getChidrenTimefinish(getActivity(),SharedPreferencesControl.getInstance().getUserId())){
            if(SharedPreferencesControl.getChidrenTime(getActivity(),SharedPreferencesControl.getInstance().getUserId())==0){
                SharedPreferencesControl.setChidrenTime(getActivity(),SharedPreferencesControl.getInstance().getUserId(),2400);
            }
            childtime = SharedPreferencesControl.getChidrenTime(getActivity(),SharedPreferencesControl.getInstance().getUserId());
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timehandler.sendEmptyMessage(1);
                }
            }, 0, 1000);
        }else{
            if(SharedPreferencesControl.getChidrenTimefinish(getActivity(),SharedPreferencesControl.getInstance().getUserId())){
                showDialog();
            }
        }

    }
    /**
     * Counts childtime down once per tick; on the tick that finds 0 it cancels the timer, calls
     * onStop and shows the limit dialog. The decrement still runs on that tick, so 2400 reaches 0
     * after 2400 ticks and ends at -1.
     */
    private Handler timehandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 1){
                if( childtime == 0){
                    timer.cancel();
                    onStop();
                    showDialog();
                }
                childtime--;
            }
        }
    };
    /**
     * Saves the remaining seconds for the current user so the next session resumes from them, and
     * cancels the timer when one was started.
     */
    private void setStopTime(){
        System.out.println("-----time---stop-----"+childtime);
        SharedPreferencesControl.setChidrenTime(getActivity(),SharedPreferencesControl.getInstance().getUserId(),childtime);
        if(timer != null){
            timer.cancel();
        }
    }

    private void showDialog() {
        // The finished flag is saved first, which makes setTime and the play button refuse until
        // the password screen grants new time. The button labelled leave finishes the activity;
        // the one labelled enter password opens the password screen for BACK_INPUTPWD.
        SharedPreferencesControl.setChidrenTimefinish(getActivity(),SharedPreferencesControl.getInstance().getUserId(),true);
        final CommonNotitleDialog deleDialog = new CommonNotitleDialog(getActivity());
        deleDialog.setvisibility(true);
        deleDialog.setcontexttxt("您今天已经到达观看时间上限，输入密码后可继续观看");
        deleDialog.setBtncancel("输入密码");
        deleDialog.setBtnok("关闭离开");

        deleDialog.setokListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleDialog.dismiss();
                getActivity().finish();
            }
        });
        deleDialog.setcancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),InputPwdChildrenActivity.class);
                startActivityForResult(intent,BACK_INPUTPWD);
                deleDialog.dismiss();
            }
        });
        deleDialog.show();
    }
}
