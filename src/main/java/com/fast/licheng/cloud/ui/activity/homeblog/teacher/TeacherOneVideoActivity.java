/*
 * Shows a horizontally paged feed of short videos handed over in the intent and offers like,
 * comment, save, share, delete, block, follow and add-friend actions on those items. onCreate
 * copies the intent list into allmyshowlist, which the adapter renders and which every popup,
 * dialog and presenter callback indexes into; deleposition and clicklikePos hold the index the
 * next action targets. The layout manager's page callbacks call playVideo and releaseVideo on
 * attached children by child index, and reaching the last page increments page and asks the
 * presenter for more items, which ShowlistInterface appends. A broadcast receiver forwards a
 * finished recording to the publish screen only when this screen started that recording.
 */
package com.fast.licheng.cloud.ui.activity.homeblog.teacher;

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

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dingmouren.layoutmanagergroup.viewpager.OnViewPagerListener;
import com.dingmouren.layoutmanagergroup.viewpager.ViewPagerLayoutManager;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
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
import com.fast.licheng.cloud.ui.activity.setting.HelpFeedbackActivity;
import com.fast.licheng.cloud.ui.activity.wallet.SystemAwardActivity;
import com.fast.licheng.cloud.ui.presenter.HomeBlogPresenter;
import com.fast.licheng.cloud.ui.presenter.MainHomePresenter;
import com.fast.licheng.cloud.ui.presenter.contract.HomeBlogContract;
import com.fast.licheng.cloud.ui.presenter.contract.MainHomeContract;
import com.fast.licheng.cloud.utils.GotoOtherHouseHelper;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.fast.licheng.cloud.utils.UrlLocaFileConfig;
import com.fast.licheng.cloud.view.dialog.CommonConfirmDialog;
import com.fast.licheng.cloud.view.dialog.CommonNotitleDialog;
import com.fast.licheng.cloud.view.image.MyPhotoView;
import com.fast.licheng.cloud.view.popupwindow.ShowCommentPopup;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.widget.PLVideoView;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class TeacherOneVideoActivity extends BaseActivity implements View.OnClickListener, HomeBlogContract.FiFollStatusView,
        MainHomeContract.AddFollowView, HomeBlogContract.deleblogVIew, HomeBlogContract.LookupdateView, HomeBlogContract.ShowListView, ShowMorePagerAdapter.VpGridAdapter.MoreVpCallback {

    /**
     * Request code for the recording screen launched from publishclick; onActivityResult acts only
     * when this code comes back together with resultCode 3.
     */
    static final int ONESHOW_BACK = 400;
    /**
     * isFollow and isFriend are filled by FiFollStatusInterface, and isFollow is also set to 1
     * after a follow succeeds; both feed ShowMorePagerAdapter and the branches of moreVpCallbcak.
     * homeBlogStatus comes back from the recording flow, where 1 opens the reward dialog.
     */
    int isFollow, homeBlogStatus, isFriend;
    double rewardMoney;
    /**
     * Popups are kept in fields so their own listeners and moreVpCallbcak can dismiss them; each
     * show method builds a new instance and overwrites the field.
     */
    PopupWindow more_popupWindow, moreother_popupWindow, long_popupWindow;
    private Animation animation;
    private ViewPagerLayoutManager mLayoutManager;
    /**
     * Paged by ViewPagerLayoutManager; playVideo and releaseVideo read its attached children by
     * child index, not by adapter position.
     */
    private RecyclerView mainvideo_viewpager;
    private RelativeLayout one_rela, back_btn;
    /**
     * myshowlist is the list received in the intent; allmyshowlist is the working copy the adapter
     * renders and that likes, deletes, blocks and later pages change. Adapter positions are
     * indices into allmyshowlist.
     */
    private List<BlogShowList.BlogShow> myshowlist,allmyshowlist = new ArrayList<>();
    private long userId;
    private VideoRecycTeacherAdapter rsAdapter;
    private OneShowActivieBR ucActivieBR;
    /**
     * Each presenter is built with a single view contract, so its results arrive in the matching
     * ...Interface method of this activity.
     */
    HomeBlogPresenter deleblogPre, showlistPre;
    /**
     * Player of the page last handled by playVideo or releaseVideo; UIhandle, the seek bar
     * listener and initOPtion all act on whatever this currently points to.
     */
    private PLVideoView videoView;
    private ProgressBar progress_bar;
    private LinearLayout download_linear;
    private BigLikeAnimaPopupWindow bigpopup;
    /**
     * Delays a single tap so a second tap within 300 ms can cancel it and turn the gesture into a
     * like.
     */
    private Handler clickhandler;
    /**
     * Adapter position of the last tapped video; clickhandler reads it when its message runs, not
     * when the tap happens.
     */
    private int clicklikePos;
    /**
     * mLastTime and mCurTime are the times of the previous and latest tap; a gap under 300 ms
     * counts as a double tap.
     */
    private long mLastTime = 0;
    //当前触发时间
    private long mCurTime = 0;
    Handler checkvideohandler = new Handler();
    public MainHomePresenter addfollowPre;
    /**
     * deleposition is the index the more menu, long-press menu and status callback act on; page is
     * the paging number sent with BlogShowList and incremented on reaching the last page;
     * showlawyer is 0 or 1 from preferences and is passed to the adapter.
     */
    private int deleposition, timefinish, showlawyer,searchType, page;
    /**
     * Seek bar of the current page, rebound by playVideo and releaseVideo together with videoView.
     */
    private SeekBar showseekbar_play;
    HomeBlogPresenter blogfristatePre, updatelookPre;
    private Runnable seekrunnable;
    private Handler seekhandler;
    private static final int UPDATE_UI = 1;
    /**
     * Progress loop: every UPDATE_UI message copies the player's position and duration into the
     * seek bar and posts the next message 5 ms later, so the chain keeps running until onDestroy
     * removes all messages.
     */
    private Handler UIhandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATE_UI) {
                // Position and duration are milliseconds narrowed to int; because the bar's max
                // equals the duration, its progress is a millisecond offset that
                // onStopTrackingTouch can pass straight to seekTo. Example: at 12 500 ms of a 60
                // 000 ms clip the bar shows 12500 of 60000.
                int progress = (int) videoView.getCurrentPosition();
                int hight = (int) videoView.getDuration();
                //设置显示进度条最大值
                showseekbar_play.setMax(hight);
                //设置当前播放进度
                showseekbar_play.setProgress(progress);
                UIhandle.sendEmptyMessageDelayed(UPDATE_UI, 5);
            }
        }
    };
    /**
     * Filled from the upload broadcast and forwarded unchanged to PublishBlogActivity.
     */
    private String vedioImagePath, songName, singer, musicId, videoPath;
    /**
     * Set when this screen opens the recorder; the receiver ignores uploads while it is false and
     * clears it after use, so one recording opens one publish screen.
     */
    private boolean isonepublish;
    /**
     * tags, lat, lon and cityId come from the intent and are passed unchanged to BlogShowList when
     * more pages load.
     */
    private String tags;
    private double lat;
    private double lon;
    private int cityId;
    /**
     * showpostion is the opening index from the intent; startPos keeps that index for the whole
     * lifetime of the screen.
     */
    private int scrollPo, startPos,showpostion;

    /**
     * Order matters: the list must be copied before updateLooks indexes it, presenters must exist
     * before initview wires callbacks that use them, and initview must run before initListener
     * because it creates mLayoutManager.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showmainfragment);
        bigpopup = new BigLikeAnimaPopupWindow(this);
        // showlawyer is 1 when the stored flag for the current user is true and 0 otherwise; the
        // adapter receives this value once when it is built.
        if (!SharedPreferencesControl.getjoinLawyer(this, SharedPreferencesControl.getInstance().getUserId() + SharedPreferencesControl.getInstance().getUserId())) {
            showlawyer = 0;
        } else {
            showlawyer = 1;
        }
        // The list arrives as a Serializable extra and must be present, since addAll on a null
        // list throws; showpostion must also be a valid index into it for the updateLooks call
        // below.
        myshowlist = (List<BlogShowList.BlogShow>) getIntent().getSerializableExtra("myshowlist");
        allmyshowlist.addAll(myshowlist);
        // Each getXExtra passes the field's current value as its default, so a missing extra
        // leaves the field at 0, 0.0 or null.
        showpostion = getIntent().getIntExtra("showpostion", showpostion);

        userId = getIntent().getLongExtra("userId", userId);
        tags = getIntent().getStringExtra("tags");
        lat = getIntent().getDoubleExtra("lat", lat);
        lon = getIntent().getDoubleExtra("lon", lon);
        page = getIntent().getIntExtra("page", page);
        cityId = getIntent().getIntExtra("cityId", cityId);
        searchType = getIntent().getIntExtra("searchType", searchType);
        System.out.println("---------showpostion--------" + showpostion+"//"+page);
        showlistPre = new HomeBlogPresenter((HomeBlogContract.ShowListView) this);
        updatelookPre = new HomeBlogPresenter((HomeBlogContract.LookupdateView) this);
        // Reports a view of the opening item at once; when the request succeeds
        // LookupdateInterface raises that item's local look count.
        updatelookPre.updateLooks(allmyshowlist.get(showpostion).getUserId(),allmyshowlist.get(showpostion).getId());
        blogfristatePre = new HomeBlogPresenter((HomeBlogContract.FiFollStatusView) this);
        addfollowPre = new MainHomePresenter(this);
        deleblogPre = new HomeBlogPresenter((HomeBlogContract.deleblogVIew) this);
        // The receiver registered here is unregistered in onDestroy, so the two calls must stay
        // paired.
        initReceiver();
        initview();
        initListener();
    }

    private void initview() {
        download_linear = (LinearLayout) findViewById(R.id.download_linear);
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
        one_rela = (RelativeLayout) findViewById(R.id.one_rela);
        back_btn = (RelativeLayout) findViewById(R.id.back_btn);
        // The back buttons are made visible and brought to the front so they stay above the pages
        // drawn by the RecyclerView.
        back_btn.setVisibility(View.VISIBLE);
        backshow_btn = findViewById(R.id.backshow_btn);
        backshow_btn.bringToFront();
        back_btn.bringToFront();
        back_btn.setOnClickListener(this);
        mainvideo_viewpager = (RecyclerView) findViewById(R.id.mainvideo_viewpager);
        mLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.HORIZONTAL);
        mainvideo_viewpager.setLayoutManager(mLayoutManager);
        // The adapter renders allmyshowlist directly, so later changes to that list only appear
        // after a notify call or a new adapter.
        rsAdapter = new VideoRecycTeacherAdapter(this, allmyshowlist, showlawyer, ChatglobalDef.childrenstate);
        mainvideo_viewpager.setAdapter(rsAdapter);
        // startPos stays at the opening item. LookupdateInterface uses it
        // rather than the page currently shown.
        startPos = showpostion;
        mainvideo_viewpager.scrollToPosition(startPos);//滚动到指定item位置
        // Per-item callbacks from the adapter; pos is the adapter position of the item whose
        // control was used, which is also its index in allmyshowlist.
        rsAdapter.setmoreclick(new VideoRecycTeacherAdapter.MoreCallback() {
            @Override
            public void moreclick(int pos) {
                // Stored first because the popups and the asynchronous status callback read
                // deleposition rather than pos.
                deleposition = pos;
                // With childrenstate 1 only the reduced children menu opens. Otherwise a
                // logged-out user gets the other-user menu straight away, with isFriend and
                // isFollow as last fetched (0 at start), while a logged-in user first fetches
                // friend and follow status and FiFollStatusInterface then picks the menu.
                if(ChatglobalDef.childrenstate == 1){
                    showChildrenMorePopup(one_rela);
                }else{
                    if (!SharedPreferencesControl.getInstance().getLoginState(TeacherOneVideoActivity.this)) {
                        showOtherMorePopup(one_rela, allmyshowlist.get(deleposition), allmyshowlist.get(deleposition).getId(), allmyshowlist.get(deleposition).getUserId(), allmyshowlist.get(deleposition).getAnonymousType());
                    } else {
                        blogfristateInfo(allmyshowlist.get(pos).getUserId());
                    }
                }
            }

            @Override
            public void openclick(int pos) {
                // 打开评论
                new ShowCommentPopup(TeacherOneVideoActivity.this, allmyshowlist.get(pos).getCommentCount(), allmyshowlist.get(pos).getId(), allmyshowlist.get(pos).getUserId());
            }

            @Override
            public void onvideoclick(int pos) {
                // Tap timing example: a first tap at 1000 ms finds a gap of 1000 ms from mLastTime
                // 0, so message 1 (pause/play) is posted 310 ms later. A second tap at 1200 ms
                // gives a gap of 200 ms, which is under 300, so the pending message 1 is removed
                // and message 2 (like) runs at once. Both times are reset to 0 so a third tap
                // starts a new pair. The 310 ms delay is longer than the 300 ms window, so a
                // second tap always arrives before the single-tap action runs.
                clicklikePos = pos;
                // 视频单击和双击
                mLastTime = mCurTime;
                mCurTime = System.currentTimeMillis();
                if (mCurTime - mLastTime < 300) {
                    //双击事件
                    mCurTime = 0;
                    mLastTime = 0;
                    clickhandler.removeMessages(1);
                    clickhandler.sendEmptyMessage(2);
                } else {
                    clickhandler.sendEmptyMessageDelayed(1, 310);
                }
            }

            @Override
            public void publishclick(int pos) {
                isonepublish = true;
                // The recording screen reports back through onActivityResult with ONESHOW_BACK,
                // and its upload result arrives separately through OneShowActivieBR.
                GotoOtherHouseHelper.goRecordActivityForResult(TeacherOneVideoActivity.this, ONESHOW_BACK);
            }

            @Override
            public void longclick(int pos) {
                // Long-press targets the same deleposition field as the more menu, so the save,
                // report and block actions in longClickPopup act on this item.
                deleposition = pos;
                longClickPopup();
            }
        });
        //单双击
        clickhandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                VideoRecycTeacherAdapter.LawyerViewHolder viewHolder = (VideoRecycTeacherAdapter.LawyerViewHolder) mainvideo_viewpager.findViewHolderForAdapterPosition(clicklikePos);
                if (viewHolder != null && viewHolder instanceof VideoRecycTeacherAdapter.LawyerViewHolder) {
                    switch (msg.what) {
                        // Single tap toggles the player of the tapped item and shows the play icon
                        // only while it is paused.
                        case 1:
                            // 单击
                            if (viewHolder.show_videopreview.isPlaying()) {
                                viewHolder.show_videopreview.pause();
                                viewHolder.play_btn.setVisibility(View.VISIBLE);
                            } else {
                                viewHolder.show_videopreview.start();
                                viewHolder.play_btn.setVisibility(View.GONE);
                            }
                            break;
                        case 2:
                            // 点赞
                            System.out.println("点赞位置" + clicklikePos);
                            // A like is sent only when the item's isLike is 0, so double taps on
                            // an already liked item do nothing. The request names the current
                            // user, the blog's author and the blog id.
                            if(allmyshowlist.get(clicklikePos).getIsLike()==0) {
                                JSONObject obj1 = new JSONObject();
                                try {
                                    obj1.put("userId", SharedPreferencesControl.getInstance().getUserId2());
                                    obj1.put("blogUserId", allmyshowlist.get(clicklikePos).getUserId());
                                    obj1.put("blogId", allmyshowlist.get(clicklikePos).getId());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                BaseCallBack basecall = new BaseCallBack<BaseResponse>() {
                                    @Override
                                    public void onSuccess(BaseResponse model) {
                                        super.onSuccess(model);
                                        // Status code 0 is treated as success: the like count and
                                        // isLike are updated locally without a refetch, and isLike
                                        // 1 blocks a second request from a later double tap.
                                        if (model.getStatusCode() == 0) {
                                            // The small like icon is hidden while the large
                                            // animation plays and shown again in stopAnima.
                                            viewHolder.showlike_imgs.setVisibility(View.INVISIBLE);
                                            allmyshowlist.get(clicklikePos).setLikeCount(allmyshowlist.get(clicklikePos).getLikeCount() + 1);
                                            bigpopup.initPopuWindow2(viewHolder.showlike_imgs, new BigLikeAnimaPopupWindow.StopBiganimaCall() {
                                                @Override
                                                public void stopAnima() {
                                                    viewHolder.showlike_imgs.setVisibility(View.VISIBLE);
                                                    //更新列表
                                                    rsAdapter.notifyItemRangeChanged(0, rsAdapter.getItemCount(), 100);
                                                }
                                            });
                                            bigpopup.setBigAnimaVisible();
                                            allmyshowlist.get(clicklikePos).setIsLike(1);
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                                        super.onFailure(call, t);
                                    }
                                };
                                // The like goes through HomeBlogContract directly rather than a
                                // presenter; on failure only the base handler runs and the local
                                // like state stays unchanged.
                                new HomeBlogContract().addLike(obj1, basecall);
                            }

                            break;
                        default:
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
                // playVideo always takes attached child 0, so the argument passed here and in
                // onPageSelected is not used as an index.
                System.out.println("位置:----");
                //自动播放第一条视频
                playVideo(0);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                //判断是上拉还是下拉
                System.out.println("释放位置:" + position + " 下一页:" + isNext);
                // Moving forward releases attached child 0 and moving back releases child 1. The
                // choice is kept in the index field so onPause, onStop and onDestroy release the
                // same child.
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
                // Every time the last item is selected page is incremented and another page of 12
                // is requested; ShowlistInterface appends the result. Whichever page is selected,
                // playback then restarts on attached child 0.
                if (isBottom) {
                    //滑到底部，去加载新数据
                    page++;
                    getBlogShowData();
                }
                //每页都会回调调用
                playVideo(0);
            }
        });
    }

    /**
     * Needs at least one attached child; with none, getChildAt returns null and the lookups below
     * throw. Rebinds the videoView and showseekbar_play fields to this page, so UIhandle and the
     * seek bar listener follow the newly shown video.
     */
    private void playVideo(int position) {
        //取当前显示的第一个子view进行播放
        View itemView = mainvideo_viewpager.getChildAt(0);
        videoView = itemView.findViewById(R.id.show_videopreview);
        ImageView imgPlay = itemView.findViewById(R.id.play_btn);
        final MyPhotoView imgThumb = itemView.findViewById(R.id.showvideo_cover);
        showseekbar_play = (SeekBar) itemView.findViewById(R.id.showseekbar_play);
        RelativeLayout videomain_rela = (RelativeLayout) itemView.findViewById(R.id.videomain_rela);
        videoView.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int i, int i1, Object o) {
                // On the first rendered frame the cover fades out and the duration in whole
                // seconds decides whether dragging is allowed. Example: 45 000 ms gives 45, which
                // is over 30, so the bar is draggable; 20 000 ms gives 20, so every touch on the
                // bar is consumed and it stays put.
                if (i == PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START) {
                    //首帧渲染后隐藏封面
                    imgThumb.animate().alpha(0).setDuration(1).start();
                    int data = (int) (videoView.getDuration() / 1000);
                    //超过30秒的视频才允许拖动进度条
                    if (data > 30) {
                        showseekbar_play.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                // Asking the parent not to intercept stops the RecyclerView from
                                // turning a drag on the bar into a page swipe; returning false
                                // lets the seek bar handle the touch itself.
                                v.getParent().requestDisallowInterceptTouchEvent(true);
                                return false;
                            }
                        });
                        showseekbar_play.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                // All three listener methods set the same thumb drawable.
                                Drawable drawable = getResources().getDrawable(R.mipmap.jd_img_1142);
                                showseekbar_play.setThumb(drawable);
                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {
                                // Nested scrolling of the pager is turned off when a drag on the
                                // bar starts.
                                mainvideo_viewpager.setNestedScrollingEnabled(false);
                                Drawable drawable = getResources().getDrawable(R.mipmap.jd_img_1142);
                                showseekbar_play.setThumb(drawable);
                            }

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {
                                Drawable drawable = getResources().getDrawable(R.mipmap.jd_img_1142);
                                showseekbar_play.setThumb(drawable);
                                int progress = seekBar.getProgress();
                                // Seeking is applied only while the video plays; on a paused video
                                // the drag only moves the bar, and the next UIhandle tick sets it
                                // back to the real position.
                                if (videoView != null && videoView.isPlaying()) {
                                    videoView.seekTo(progress);
                                }

                            }
                        });
                    } else {
                        showseekbar_play.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                v.getParent().requestDisallowInterceptTouchEvent(true);
                                // Returning true consumes the touch, so on clips of 30 seconds or
                                // less the bar cannot be dragged.
                                return true;
                            }
                        });
                    }

                }
            }
        });
        // Looping keeps the same clip playing until the page changes and releaseVideo stops it.
        videoView.setLooping(true);
        //设置视频尺寸变化的回调方法
        videoView.setOnVideoSizeChangedListener(new PLOnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(int width, int height) {
                double result = 0;
                int wid = width;
                int hi = height;
                // The ratio is height divided by width. Example: 1080 wide by 1920 high gives
                // 1.777…, times 100 is 177.7, cast to 177, so the original ratio is kept; 1280 by
                // 720 gives 0.5625, which becomes 56, so the video is stretched to fill its
                // parent. Only a ratio whose hundredfold truncates to exactly 177 keeps the
                // original ratio.
                result = hi * 1.0 / wid * 1.0;
                System.out.println("------result-------" + wid + "//" + hi + "//" + result);
                if ((int) (result * 100) == 177) {
                    videoView.setDisplayAspectRatio(PLVideoView.ASPECT_RATIO_ORIGIN);// 原始比例
                } else {
                    videoView.setDisplayAspectRatio(PLVideoView.ASPECT_RATIO_PAVED_PARENT);// 填充
                }
            }
        });
        // Playback starts first, then one UPDATE_UI message starts a progress chain, and only
        // after that are the AVOptions applied to the bound player.
        videoView.start();
        UIhandle.sendEmptyMessage(UPDATE_UI);
        initOPtion();
        //暂停和播放逻辑
        imgPlay.setOnClickListener(new View.OnClickListener() {
            boolean isPlaying = true;

            @Override
            public void onClick(View v) {
                // The decision uses the player's own isPlaying state; the icon is shown (alpha 1)
                // while paused and hidden (alpha 0) while playing.
                if (videoView.isPlaying()) {
                    imgPlay.animate().alpha(1).start();
                    videoView.pause();
                    isPlaying = false;
                } else {
                    imgPlay.animate().alpha(0).start();
                    videoView.start();
                    isPlaying = true;
                }
            }
        });
    }

    /**
     * Attached child index last released: 0 after a forward swipe, 1 after a backward one, and 0
     * before any swipe.
     */
    int index;

    /**
     * 释放视频，主要是释放上一个
     */
    private void releaseVideo(int index) {
        // Rebinds videoView and showseekbar_play to the child at index, stops its playback, shows
        // its cover again and hides its play icon. Needs a child at that index; otherwise itemView
        // is null and the lookups throw.
        View itemView = mainvideo_viewpager.getChildAt(index);
        videoView = itemView.findViewById(R.id.show_videopreview);
        ImageView imgPlay = itemView.findViewById(R.id.play_btn);
        MyPhotoView imgThumb = itemView.findViewById(R.id.showvideo_cover);
        showseekbar_play = (SeekBar) itemView.findViewById(R.id.showseekbar_play);
        videoView.stopPlayback();
        imgThumb.animate().alpha(1).start();
        imgPlay.animate().alpha(0).start();
    }

    public void initOPtion() {
        // Applies to whatever videoView currently points to, so it must run after playVideo has
        // bound the field.
        AVOptions options = new AVOptions();

        // 设置解码方式为软解
        options.setInteger(AVOptions.KEY_MEDIACODEC, AVOptions.MEDIA_CODEC_SW_DECODE);

        // 设置是否为直播类型
        options.setInteger(AVOptions.KEY_LIVE_STREAMING, 1);

        // 设置快速打开
        options.setInteger(AVOptions.KEY_FAST_OPEN, 1);

        // 设置链接重试次数
        options.setInteger(AVOptions.KEY_OPEN_RETRY_TIMES, 5);

        // 设置日志级别
        options.setInteger(AVOptions.KEY_LOG_LEVEL, 4);

        // 设置链接超时时间
        options.setInteger(AVOptions.KEY_PREPARE_TIMEOUT, 10 * 1000);

        // 设置初始缓冲时长
        options.setInteger(AVOptions.KEY_CACHE_BUFFER_DURATION, 500);

        // 设置最大缓存时长
        options.setInteger(AVOptions.KEY_MAX_CACHE_BUFFER_DURATION, 4 * 1000);

        // KEY_LIVE_STREAMING is set again with the same value 1, so the earlier setting stays as
        // it was.
        options.setInteger(AVOptions.KEY_LIVE_STREAMING, 1);
        options.setInteger(AVOptions.KEY_PREFER_FORMAT, 2);
        videoView.setAVOptions(options);
    }

    /**
     * Only resultCode 3 for ONESHOW_BACK is handled, and then data must be non-null. Missing
     * extras keep the previous field values, and homeBlogStatus 1 opens the reward dialog with the
     * returned amount.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ONESHOW_BACK && resultCode == 3) {
            rewardMoney = data.getDoubleExtra("rewardMoney", rewardMoney);
            homeBlogStatus = data.getIntExtra("homeBlogStatus", homeBlogStatus);
            System.out.println("-----------/发布-----" + rewardMoney + "//" + homeBlogStatus);
            if (homeBlogStatus == 1) {
                showresulteDialog(rewardMoney);
            }
        }
    }

    Dialog resulteDialog;
    TextView getred_text;
    /**
     * The amount is concatenated as a Java double, so 1.5 shows as "1.5" and 2 as "2.0". The
     * detail link opens SystemAwardActivity, and both links close the dialog.
     */
    private void showresulteDialog(double money) {
        resulteDialog = new Dialog(this, R.style.dialog_bottom_full);
        View view = LayoutInflater.from(this).inflate(R.layout.redpacket_result_dialog, null);
        resulteDialog.setContentView(view);
        RelativeLayout linear_get_redpacket = (RelativeLayout) view.findViewById(R.id.linear_get_redpacket);
        LinearLayout noredpacket_linear = (LinearLayout) view.findViewById(R.id.noredpacket_linear);
        linear_get_redpacket.setVisibility(View.VISIBLE);
        noredpacket_linear.setVisibility(View.GONE);
        getred_text = (TextView) view.findViewById(R.id.getred_text);
        TextView reddetail_text = (TextView) view.findViewById(R.id.reddetail_text);
        RelativeLayout close_redpacket = (RelativeLayout) view.findViewById(R.id.close_redpacket);
        getred_text.setText("请收钱" + money + "元");
        reddetail_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TeacherOneVideoActivity.this, SystemAwardActivity.class);
                startActivity(intent);
                resulteDialog.dismiss();
            }
        });
        close_redpacket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resulteDialog.dismiss();
            }
        });
        resulteDialog.show();
        // Both layout arguments are -1, the value of MATCH_PARENT, so the dialog window fills the
        // screen.
        resulteDialog.getWindow().setLayout(-1, -1);
    }

    /**
     * 获取秀场数据接口
     */
    private void getBlogShowData() {
        // Requests the current page with a page size of 12 and the same filters the screen was
        // opened with; results arrive in ShowlistInterface.
        showlistPre.BlogShowList(userId, searchType, tags, cityId, lat, lon, page, 12);
        System.out.println("-------------" + lat + "////" + lon);
    }

    @Override
    public void LookupdateInterface() {
        VideoRecycTeacherAdapter.LawyerViewHolder viewHolder = (VideoRecycTeacherAdapter.LawyerViewHolder) mainvideo_viewpager.findViewHolderForAdapterPosition(startPos);
        if (viewHolder != null && viewHolder instanceof VideoRecycTeacherAdapter.LawyerViewHolder) {
            allmyshowlist.get(startPos).setLookCount(allmyshowlist.get(startPos).getLookCount() + 1);
            rsAdapter.notifyItemRangeChanged(0, rsAdapter.getItemCount(), 200);
        }
    }

    @Override
    public void deleblogInterface() {
        ToastUtil.showToast("已删除");
        allmyshowlist.remove(deleposition);
        rsAdapter = new VideoRecycTeacherAdapter(this, allmyshowlist, showlawyer, ChatglobalDef.childrenstate);
        mainvideo_viewpager.setAdapter(rsAdapter);
    }

    private ImageView backshow_btn;
    /**
     * Listens for video_upload_result and, when this screen started the recording, opens
     * PublishBlogActivity with the uploaded video, cover and music details.
     */
    private class OneShowActivieBR extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.fast.licheng.cloud.video_upload_result":
                    // Uploads started from other screens also send this broadcast; the flag keeps
                    // them from opening a publish screen here.
                    if (!isonepublish) {
                        return;
                    }
                    videoPath = intent.getStringExtra("KEY_URL");
                    vedioImagePath = intent.getStringExtra("KEY_IMG_URL");
                    songName = intent.getStringExtra("MUSIC_NAME");
                    singer = intent.getStringExtra("MUSIC_SONGER");
                    musicId = intent.getStringExtra("MUSIC_ID");
                    System.out.println("------视频封面--------" + videoPath + "/////" + vedioImagePath + "////" + musicId
                            + "///" + singer + "///" + songName);
                    // Cleared before launching, so a repeated broadcast for the same upload does
                    // not open a second publish screen.
                    isonepublish = false;

                    Intent intent1 = new Intent(TeacherOneVideoActivity.this, PublishBlogActivity.class);
                    intent1.putExtra("ispublishshow", true);
                    intent1.putExtra("videoPath", videoPath);
                    intent1.putExtra("addvideotype", 44);
                    intent1.putExtra("vedioImagePath", vedioImagePath);
                    intent1.putExtra("songName", songName);
                    intent1.putExtra("singer", singer);
                    intent1.putExtra("musicId", musicId);
                    startActivity(intent1);
                    break;
            }
        }
    }

    /**
     * Registered for the single upload-result action only; the receiver is unregistered in
     * onDestroy.
     */
    private void initReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.fast.licheng.cloud.video_upload_result");
        ucActivieBR = new OneShowActivieBR();
        this.registerReceiver(ucActivieBR, intentFilter);
    }

    /**
     * Stops the player in the child at index; onStop and onDestroy repeat the same call, so
     * stopPlayback can run several times on one view.
     */
    @Override
    protected void onPause() {
        super.onPause();
        releaseVideo(index);
    }

    @Override
    protected void onStop() {
        super.onStop();
        releaseVideo(index);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending UPDATE_UI messages so the 5 ms progress loop stops before the player is
        // released.
        UIhandle.removeCallbacksAndMessages(null);
        releaseVideo(index);
        this.unregisterReceiver(ucActivieBR);
        SharedPreferencesControl.LayoutStateClear(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_btn) {
            finish();
        }
    }

    /**
     * Sends the current user and the user to follow; success arrives in AddFollowInterface. If a
     * put throws, the request still goes out with the fields added so far.
     */
    private void addFollowrequset(long followmodel) {
        JSONObject object = new JSONObject();
        try {
            object.put("userId", SharedPreferencesControl.getInstance().getUserId2());
            object.put("followUserId", followmodel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        addfollowPre.addFollows(object);
    }

    /**
     * Setting isFollow to 1 makes later follow taps in moreVpCallbcak show a toast instead of
     * sending another request.
     */
    @Override
    public void AddFollowInterface() {
        ToastUtil.showToast("已关注成功");
        isFollow = 1;
    }

    /**
     * Result arrives in FiFollStatusInterface, which reads deleposition to decide which menu to
     * show.
     */
    private void blogfristateInfo(long friendid) {
        blogfristatePre.blogfriStatus(friendid);
    }

    /**
     * Deletes as the current user; success arrives in deleblogInterface, which removes the item at
     * deleposition.
     */
    private void deleblogInfo(long blogid) {
        deleblogPre.deleHomeBlogs(SharedPreferencesControl.getInstance().getUserId2(), blogid);
    }

    /**
     * Stores the fetched statuses, then shows the own-post menu when the item's author equals the
     * current user and the other-user menu otherwise; the other-user menu passes these statuses to
     * its adapter.
     */
    @Override
    public void FiFollStatusInterface(FirendAndFollowStatus bean) {
        isFollow = bean.getIsFollow();
        isFriend = bean.getIsFriend();

        if (allmyshowlist.get(deleposition).getUserId() == SharedPreferencesControl.getInstance().getUserId2()) {
            showMorePopup(one_rela, allmyshowlist.get(deleposition), allmyshowlist.get(deleposition).getId(), allmyshowlist.get(deleposition).getUserId(), allmyshowlist.get(deleposition).getAnonymousType());
        } else {
            showOtherMorePopup(one_rela, allmyshowlist.get(deleposition), allmyshowlist.get(deleposition).getId(), allmyshowlist.get(deleposition).getUserId(), allmyshowlist.get(deleposition).getAnonymousType());
        }
    }

    /**
     * Looks the author up in the local Realm store by friendId as a string and copies any match
     * out before closing the Realm, since managed objects cannot be read after close. A match in
     * group -3 or any other match only shows a toast; otherwise a FriendBean built from the post's
     * author is passed to AddFriendActivity as "Friendinfo".
     */
    public void toAddFri(BlogShowList.BlogShow mUserInfo) {
        //    1.先检查下是不是黑名单里的人
        // 2.再检查下是否是好友了
        // 3.直接添加好友
        Realm realm = Realm.getDefaultInstance();
        FriendBean friend = realm.where(FriendBean.class).equalTo("friendId", mUserInfo.getUserId() + "").findFirst();
        if (friend != null) {
            friend = realm.copyFromRealm(friend);
        }
        realm.close();
        if (friend != null && friend.getGroupId() == -3) {//groupId等于-3时代表是黑名单
            ToastUtil.showToast("对方已在你的黑名单中，请先移出");
        } else if (friend != null) {
            ToastUtil.showToast("对方已经是你的好友了哦~");
        } else {
            FriendBean friend1 = new FriendBean();
            friend1.setFriendId(mUserInfo.getUserId() + "");
            friend1.setName(mUserInfo.getUserName());
            friend1.setHead(mUserInfo.getUserHead());
            friend1.setHouseNumber(mUserInfo.getHouseNumber());
            friend1.setProType(mUserInfo.getProTypeId());

            Intent i = new Intent(TeacherOneVideoActivity.this, AddFriendActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("Friendinfo", friend1);
            i.putExtras(bundle);
            startActivity(i);
        }
    }

    /**
     * Appends the next page to the working list and notifies a change over the whole new size; an
     * empty page adds nothing, but page stays incremented.
     */
    @Override
    public void ShowlistInterface(List<BlogShowList.BlogShow> beanlis) {
        allmyshowlist.addAll(beanlis);
        rsAdapter.notifyItemRangeChanged(0, allmyshowlist.size());
    }

    /**
     * Sets the activity window's alpha; each popup dims it to 0.4 when shown, and 1f restores it.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Full-screen popup with save, report and block actions for the item at deleposition; tapping
     * its root layout or any action closes it and restores the window alpha.
     */
    private void longClickPopup() {
        View vipupview = ((LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.blogvideo_longpopup, null);
        RelativeLayout videolong_popup = (RelativeLayout) vipupview.findViewById(R.id.videolong_popup);
        LinearLayout conserve_linear = (LinearLayout) vipupview.findViewById(R.id.conserve_linear);
        LinearLayout report_linear = (LinearLayout) vipupview.findViewById(R.id.report_linear);
        LinearLayout screen_linear = (LinearLayout) vipupview.findViewById(R.id.screen_linear);
        long_popupWindow = new PopupWindow();
        long_popupWindow.setContentView(vipupview);
        long_popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        long_popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        long_popupWindow.setFocusable(true);
        long_popupWindow.setOutsideTouchable(true);
        //设置PopupWindow后面的背景为半透明
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f; //0.0-1.0
        getWindow().setAttributes(lp);
        long_popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        videolong_popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundAlpha(1f);
                long_popupWindow.dismiss();
            }
        });
        conserve_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The local path is the external directory for CHAT_LOAD_VIDEO_URL with the video
                // URL string appended; the download runs only when that file is missing.
                String file = UrlLocaFileConfig.getExternalPath(
                        UrlLocaFileConfig.CHAT_LOAD_VIDEO_URL)  + allmyshowlist.get(deleposition).getVideoUrl();
                File ff = new File(file);
                if (!ff.exists()) {
                    downLoadVideo(file, allmyshowlist.get(deleposition).getVideoUrl());
                } else {
                    ToastUtil.showToast("已保存到本地");
                }

                backgroundAlpha(1f);
                long_popupWindow.dismiss();
            }
        });
        report_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reporting requires login; logged-out users are sent to LoginTipActivity instead.
                if (!SharedPreferencesControl.getInstance().getLoginState(TeacherOneVideoActivity.this)) {
                    Intent intent = new Intent(TeacherOneVideoActivity.this, LoginTipActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(TeacherOneVideoActivity.this, HelpFeedbackActivity.class);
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
            public void onClick(View v) {
                // Opens the confirm dialog for blocking; the item is removed only after
                // confirmation.
                PingbiDialog(deleposition);
                backgroundAlpha(1f);
                long_popupWindow.dismiss();
            }
        });
        //显示PopupWindow
        long_popupWindow.showAtLocation(one_rela, Gravity.CENTER, 0, 0);
    }

    /**
     * 更多弹窗
     */
    private void showMorePopup(View parent, BlogShowList.BlogShow blconten, long id, long userid, int anonymoustype) {
        // Own-post menu built from homeblog_list_more with the top two rows hidden. With sendType
        // 2 all four buttons of the third row show; otherwise only the first slot stays visible,
        // relabelled as delete with a delete icon, and the other three become invisible. The
        // doctor slot is relabelled "找老师" and opens TeacherFindActivity without a login check.
        View vipupview = ((LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.homeblog_list_more, null);
        TextView blogmore_cancel_btn = (TextView) vipupview.findViewById(R.id.blogmore_cancel_btn);
        LinearLayout top_btnlinear = (LinearLayout) vipupview.findViewById(R.id.top_btnlinear);
        LinearLayout tow_btnlinear = (LinearLayout) vipupview.findViewById(R.id.tow_btnlinear);
        LinearLayout three_btnlinear = (LinearLayout) vipupview.findViewById(R.id.three_btnlinear);
        LinearLayout doctor_btnlinear = (LinearLayout) vipupview.findViewById(R.id.doctor_btnlinear);
        ImageView lawyer_image = (ImageView) vipupview.findViewById(R.id.lawyer_image);
        TextView lawyer_txt = (TextView) vipupview.findViewById(R.id.lawyer_txt);
        lawyer_image.setImageResource(R.mipmap.ls_btn_5108);
        lawyer_txt.setText("找老师");
        LinearLayout shareqq_btnlinear2 = (LinearLayout) vipupview.findViewById(R.id.shareqq_btnlinear2);
        LinearLayout blogdele_linear2 = (LinearLayout) vipupview.findViewById(R.id.blogdele_linear2);
        LinearLayout sharequan_btnlinear2 = (LinearLayout) vipupview.findViewById(R.id.sharequan_btnlinear2);
        ImageView quan_img2 = (ImageView) vipupview.findViewById(R.id.quan_img2);
        TextView quan_text2 = (TextView) vipupview.findViewById(R.id.quan_text2);
        LinearLayout sharewei_btnlinear2 = (LinearLayout) vipupview.findViewById(R.id.sharewei_btnlinear2);
        top_btnlinear.setVisibility(View.GONE);
        tow_btnlinear.setVisibility(View.GONE);
        three_btnlinear.setVisibility(View.VISIBLE);
        if (blconten.getSendType() == 2) {
            sharequan_btnlinear2.setVisibility(View.VISIBLE);
            sharewei_btnlinear2.setVisibility(View.VISIBLE);
            shareqq_btnlinear2.setVisibility(View.VISIBLE);
            blogdele_linear2.setVisibility(View.VISIBLE);
        } else {
            sharequan_btnlinear2.setVisibility(View.VISIBLE);
            sharewei_btnlinear2.setVisibility(View.INVISIBLE);
            shareqq_btnlinear2.setVisibility(View.INVISIBLE);
            blogdele_linear2.setVisibility(View.INVISIBLE);
            quan_img2.setImageResource(R.mipmap.sh_btn_1173);
            quan_text2.setText("删除");
        }
        more_popupWindow = new PopupWindow();
        more_popupWindow.setContentView(vipupview);
        more_popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        more_popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        more_popupWindow.setFocusable(true);
        more_popupWindow.setOutsideTouchable(true);
        //设置PopupWindow后面的背景为半透明
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f; //0.0-1.0
        getWindow().setAttributes(lp);
        // On ACTION_UP above the top of pop_layout the popup closes; returning true consumes every
        // touch on the popup's root view.
        vipupview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                View main = vipupview.findViewById(R.id.pop_layout);
                int top = main.getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        backgroundAlpha(1f);
                        more_popupWindow.dismiss();
                    }
                }
                return true;
            }
        });
        doctor_btnlinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TeacherOneVideoActivity.this,TeacherFindActivity.class);
                startActivity(intent);

                more_popupWindow.dismiss();
                backgroundAlpha(1f);
            }
        });
        blogdele_linear2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeleDialog(id);
                more_popupWindow.dismiss();
                backgroundAlpha(1f);
            }
        });
        // The same slot shares when sendType is 2 and deletes otherwise, matching the label set
        // above.
        sharequan_btnlinear2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (blconten.getSendType() == 2) {
                    showShareDialog(1, blconten);
                } else {
                    DeleDialog(id);
                }
                more_popupWindow.dismiss();
                backgroundAlpha(1f);
            }
        });
       // This slot opens the same type 1 share dialog as the first slot, and the QQ slot below
       // uses type 2.
       sharewei_btnlinear2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog(1, blconten);
                more_popupWindow.dismiss();
                backgroundAlpha(1f);
            }
        });
        shareqq_btnlinear2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog(2, blconten);
                more_popupWindow.dismiss();
                backgroundAlpha(1f);
            }
        });
        blogmore_cancel_btn.setOnClickListener(new View.OnClickListener() {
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
        more_popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Action pager for another user's post: ShowMorePagerAdapter receives this activity as its
     * callback, so taps come back to moreVpCallbcak with a slot number and a type, together with
     * isFriend and isFollow as last fetched.
     */
    private void showOtherMorePopup(View parent, BlogShowList.BlogShow conten, long id, long userid, int anonymous) {
        View vipupview = ((LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.blogshow_viewpager_more, null);

        RelativeLayout show_popup_rela = (RelativeLayout) vipupview.findViewById(R.id.show_popup_rela);
        TextView blogmore_cancel_btn = (TextView) vipupview.findViewById(R.id.blogmore_cancel_btn);
        ViewPager homeblog_otherlist = (ViewPager) vipupview.findViewById(R.id.blogshow_viewpager);
        LinearLayout view_poit = (LinearLayout) vipupview.findViewById(R.id.view_poit);

        ShowMorePagerAdapter vga = new ShowMorePagerAdapter(this, this, isFriend, isFollow);
        vga.getisdoctor(3);
        homeblog_otherlist.setAdapter(vga);
        //添加指示器
        ImageView[] imgV = new ImageView[2];

        // Builds two indicator dots and highlights the first. onPageSelected indexes imgV by
        // position, so the adapter must have no more than two pages; a listener is added on each
        // pass of the loop.
        for (int i = 0; i < 2; i++) {
            ImageView image1 = new ImageView(TeacherOneVideoActivity.this);
            imgV[i] = image1;
            if (i == 0) {
                image1.setImageResource(R.drawable.shape_showvideo_morepopup_circle);
            } else {
                image1.setImageResource(R.drawable.shape_circle_default);
            }

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i != 0) {
                // The 8 is in pixels, not dp, so the gap between dots varies with screen density.
                layoutParams.leftMargin = 8;
            }

            image1.setLayoutParams(layoutParams);
            view_poit.addView(image1);

            homeblog_otherlist.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                // Highlights the dot of the selected page and resets every other dot to the
                // default shape.
                @Override
                public void onPageSelected(int position) {
                    for (int j = 0; j < imgV.length; j++) {
                        imgV[position].setImageResource(R.drawable.shape_showvideo_morepopup_circle);
                        if (position != j) {
                            imgV[j].setImageResource(R.drawable.shape_circle_default);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }


        moreother_popupWindow = new PopupWindow();
        moreother_popupWindow.setContentView(vipupview);
        moreother_popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        moreother_popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        moreother_popupWindow.setFocusable(true);
        moreother_popupWindow.setOutsideTouchable(true);
        //设置PopupWindow后面的背景为半透明
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f; //0.0-1.0
        getWindow().setAttributes(lp);
        moreother_popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        blogmore_cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundAlpha(1f);
                moreother_popupWindow.dismiss();
            }
        });
        // A tap on the popup's root layout closes the popup just like the cancel button.
        show_popup_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundAlpha(1f);
                moreother_popupWindow.dismiss();
            }
        });
        moreother_popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * num selects the action and type tells apart the two meanings some slots carry; every case
     * acts on the item at deleposition. Most cases restore the window alpha themselves, while
     * cases 5 and 6 rely on the popup's dismiss listener to do it.
     */
    @Override
    public void moreVpCallbcak(int num, int type) {
        switch (num) {
            // Slot 0 opens TeacherFindActivity for logged-in users and the login prompt otherwise.
            case 0:
                //找老师
                if (!SharedPreferencesControl.getInstance().getLoginState(this)) {
                    Intent intent1 = new Intent(TeacherOneVideoActivity.this, LoginTipActivity.class);
                    startActivity(intent1);
                } else {
                    Intent intent = new Intent(this, TeacherFindActivity.class);
                    startActivity(intent);
                }
                moreother_popupWindow.dismiss();
                backgroundAlpha(1f);
                break;
            case 1://加为好友

                // With type 0 and a logged-in user: anonymousType 1 opens the feedback screen,
                // anonymousType 0 adds a friend when isFriend is 0 or shows a toast when it is 1,
                // and other values do nothing. With type 1 the QQ share dialog opens.
                if (type == 0) {
                    if (!SharedPreferencesControl.getInstance().getLoginState(this)) {
                        Intent intent1 = new Intent(TeacherOneVideoActivity.this, LoginTipActivity.class);
                        startActivity(intent1);
                    } else {
                        if (allmyshowlist.get(deleposition).getAnonymousType()==1) {
                            Intent intent = new Intent(this, HelpFeedbackActivity.class);
                            intent.putExtra("action_type", 0);
                            intent.putExtra("opentype", 1);
                            startActivity(intent);
                        } else if (allmyshowlist.get(deleposition).getAnonymousType()==0){
                            if (isFriend == 0) {
                                toAddFri(allmyshowlist.get(deleposition));
                            } else if (isFriend == 1) {
                                ToastUtil.showToast("已为好友");
                            }
                        }
                    }

                } else if (type == 1) {
                    //分享给好友
                    showShareDialog(2, allmyshowlist.get(deleposition));
                }
                backgroundAlpha(1f);
                moreother_popupWindow.dismiss();
                break;
            // Type 0 opens the author's home page after a login check; type 1 saves the video
            // locally.
            case 2:
                //去对方主页或保存到本地
                if (type == 0) {
                    if (!SharedPreferencesControl.getInstance().getLoginState(this)) {
                        Intent intent1 = new Intent(TeacherOneVideoActivity.this, LoginTipActivity.class);
                        startActivity(intent1);
                    } else {
                        GotoOtherHouseHelper.gotoOther(TeacherOneVideoActivity.this, allmyshowlist.get(deleposition).getUserId());
                    }
                } else if (type == 1) {
                    // This save path is built from "/data/" rather than CHAT_LOAD_VIDEO_URL, so
                    // the existence check looks in that directory.
                    String file = UrlLocaFileConfig.getExternalPath(
                            "/data/")  + allmyshowlist.get(deleposition).getVideoUrl();
                    File ff = new File(file);
                    System.out.println("<----localUrl---->"+file);
                    if (!ff.exists()) {
                        downLoadVideo(file, allmyshowlist.get(deleposition).getVideoUrl());
                    } else {
                        ToastUtil.showToast("已保存到本地");
                    }
                }
                backgroundAlpha(1f);
                moreother_popupWindow.dismiss();
                break;
            // isFollow 0 sends a follow request and 1 shows a toast; other values do nothing.
            case 3:
                //加关注
                if (!SharedPreferencesControl.getInstance().getLoginState(this)) {
                    Intent intent1 = new Intent(TeacherOneVideoActivity.this, LoginTipActivity.class);
                    startActivity(intent1);
                } else {
                    if (isFollow == 0) {
                        addFollowrequset(allmyshowlist.get(deleposition).getUserId());
                    } else if (isFollow == 1) {
                        ToastUtil.showToast("已关注");
                    }
                }
                backgroundAlpha(1f);
                moreother_popupWindow.dismiss();
                break;
            // Reporting opens the feedback screen with the same extras as the other report
            // entries.
            case 4:
                //举报
                if (!SharedPreferencesControl.getInstance().getLoginState(this)) {
                    Intent intent1 = new Intent(TeacherOneVideoActivity.this, LoginTipActivity.class);
                    startActivity(intent1);
                } else {
                    Intent intent = new Intent(this, HelpFeedbackActivity.class);
                    intent.putExtra("action_type", 0);
                    intent.putExtra("opentype", 1);
                    startActivity(intent);
                }
                backgroundAlpha(1f);
                moreother_popupWindow.dismiss();
                break;
            // Opens the children mode screen after a login check.
            case 5:
                //去青少年世界
                if (!SharedPreferencesControl.getInstance().getLoginState(this)) {
                    Intent intent1 = new Intent(TeacherOneVideoActivity.this, LoginTipActivity.class);
                    startActivity(intent1);
                } else {
                    Intent intent = new Intent(this, ChidrenModelActivity.class);
                    startActivity(intent);
                }
                moreother_popupWindow.dismiss();
                break;
            // Blocking goes through the same confirm dialog as the long-press menu.
            case 6:
                //屏蔽
                PingbiDialog(deleposition);
                moreother_popupWindow.dismiss();
                break;
            // For sendType 2 this slot opens the WeChat share dialog instead of deleting; other
            // posts go to the delete dialog after a login check.
            case 7:
                //删除
                if (allmyshowlist.get(deleposition).getSendType() == 2) {
                    showShareDialog(1, allmyshowlist.get(deleposition));
                } else {
                    if (!SharedPreferencesControl.getInstance().getLoginState(this)) {
                        Intent intent1 = new Intent(TeacherOneVideoActivity.this, LoginTipActivity.class);
                        startActivity(intent1);
                    } else {
                        DeleDialog(allmyshowlist.get(deleposition).getId());
                    }
                }
                backgroundAlpha(1f);
                moreother_popupWindow.dismiss();
                break;
            // Slots 8 and 9 open the WeChat and QQ share dialogs without a login check.
            case 8:
                showShareDialog(1, allmyshowlist.get(deleposition));
                backgroundAlpha(1f);
                moreother_popupWindow.dismiss();
                break;
            case 9:
                showShareDialog(2, allmyshowlist.get(deleposition));
                backgroundAlpha(1f);
                moreother_popupWindow.dismiss();
                break;
        }
    }

    /**
     * Children-mode menu that reuses homeblog_list_more with three slots relabelled as report,
     * block and children mode. The popup is neither focusable nor outside-touchable, so it closes
     * only through its buttons, the cancel button or an ACTION_UP above pop_layout.
     */
    private void showChildrenMorePopup(View parent) {
        View vipupview = ((LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.homeblog_list_more, null);
        LinearLayout top_btnlinear = (LinearLayout) vipupview.findViewById(R.id.top_btnlinear);
        LinearLayout tow_btnlinear = (LinearLayout) vipupview.findViewById(R.id.tow_btnlinear);
        tow_btnlinear.setVisibility(View.GONE);
        LinearLayout addfrid_linear = (LinearLayout) vipupview.findViewById(R.id.addfrid_linear);
        addfrid_linear.setVisibility(View.VISIBLE);
        ImageView addfrid_img = (ImageView) vipupview.findViewById(R.id.addfrid_img);
        TextView addfrid_btn = (TextView) vipupview.findViewById(R.id.addfrid_btn);
        addfrid_img.setImageResource(R.mipmap.sh_btn_1091);
        addfrid_btn.setText("举报");

        LinearLayout chuanmen_linear = (LinearLayout) vipupview.findViewById(R.id.chuanmen_linear);
        chuanmen_linear.setVisibility(View.VISIBLE);
        ImageView popup_img2 = (ImageView) vipupview.findViewById(R.id.popup_img2);
        TextView popup_text2 = (TextView) vipupview.findViewById(R.id.popup_text2);
        popup_img2.setImageResource(R.mipmap.sh_btn_1492);
        popup_text2.setText("屏蔽");


        LinearLayout addattention_linear = (LinearLayout) vipupview.findViewById(R.id.addattention_linear);
        addattention_linear.setVisibility(View.VISIBLE);
        ImageView popup_img3 = (ImageView) vipupview.findViewById(R.id.popup_img3);
        TextView addattention_btn = (TextView) vipupview.findViewById(R.id.addattention_btn);
        popup_img3.setImageResource(R.mipmap.sp_btn_6009);
        addattention_btn.setText("儿童/青少年");


        TextView blogmore_cancel_btn = (TextView) vipupview.findViewById(R.id.blogmore_cancel_btn);

        more_popupWindow = new PopupWindow();
        more_popupWindow.setContentView(vipupview);
        more_popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        more_popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        more_popupWindow.setFocusable(false);
        more_popupWindow.setOutsideTouchable(false);
        //设置PopupWindow后面的背景为半透明
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f; //0.0-1.0
        getWindow().setAttributes(lp);
        vipupview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                View main = vipupview.findViewById(R.id.pop_layout);
                int top = main.getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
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
                Intent intent = new Intent(TeacherOneVideoActivity.this, HelpFeedbackActivity.class);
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
                PingbiDialog(deleposition);
                more_popupWindow.dismiss();
                backgroundAlpha(1f);
            }
        });
        addattention_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TeacherOneVideoActivity.this, ChidrenModelActivity.class);
                startActivity(intent);
                more_popupWindow.dismiss();
                backgroundAlpha(1f);
            }
        });
        blogmore_cancel_btn.setOnClickListener(new View.OnClickListener() {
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
        more_popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 屏蔽内容弹窗
     */
    private void PingbiDialog(int delepostion) {
        // On confirm the player in attached child 0 is stopped, then the item is removed from the
        // local list and the adapter is fully refreshed; this method makes no server call.
        CommonConfirmDialog dialog = new CommonConfirmDialog(this);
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
                System.out.println("------getItemCount-----"+rsAdapter.getItemCount());
                releaseVideo(0);
                allmyshowlist.remove(delepostion);
                rsAdapter.notifyDataSetChanged();
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    /**
     * 删除对话框
     */
    private void DeleDialog(long id) {
        // The buttons are wired crosswise: the ok button, labelled "取消", only closes the dialog,
        // while the cancel button, labelled "确定", sends the delete request for id.
        CommonNotitleDialog deleDialog = new CommonNotitleDialog(this);
        deleDialog.setvisibility(true);
        deleDialog.setcontexttxt("您确定要删除此条教师圈吗？");
        deleDialog.setBtnok("取消");
        deleDialog.setBtncancel("确定");
        deleDialog.setokListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleDialog.dismiss();
            }
        });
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
     * 分享教师圈
     *
     * @param type
     * @param blconten
     */
    private void showShareDialog(int type, BlogShowList.BlogShow blconten) {
        // Type 1 shows the WeChat notice and type 2 the QQ notice; any other type leaves the text
        // unset. The "保存" button, wired as the cancel listener, saves the video under
        // CHAT_LOAD_VIDEO_URL unless it is already there.
        CommonNotitleDialog shareDialog = new CommonNotitleDialog(this);
        shareDialog.setvisibility(true);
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
                String localUrl = UrlLocaFileConfig.getExternalPath(UrlLocaFileConfig.CHAT_LOAD_VIDEO_URL) + blconten.getVideoUrl();
                File f = new File(localUrl);
                if (!f.exists()) {
                    downLoadVideo(localUrl, blconten.getVideoUrl());
                } else {
                    ToastUtil.showToast("已保存到本地");
                }
                shareDialog.dismiss();
            }
        });
        shareDialog.show();
    }

    /**
     * 下载视频
     */
    private void downLoadVideo(String localUrl, String webUrl) {
        // Checks for the file again, so a path that already exists causes no request and no
        // progress panel. While downloading the panel shows progress; on success a media-scanner
        // broadcast makes the file visible to gallery apps, and on failure the panel just hides
        // with no message.
        final File downloadVideoFile = new File(localUrl);
        if (!downloadVideoFile.exists()) {
            download_linear.setVisibility(View.VISIBLE);
            FileHttpHelper.getInstance().downLoadFile(localUrl, webUrl,
                    new FileHttpHelper.DownLoadListener() {
                        @Override
                        public void onsucess(String downfileUrl) {
                            Uri ph = Uri.fromFile(downloadVideoFile);
                            Intent saveint = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, ph);
                            sendBroadcast(saveint);
                            download_linear.setVisibility(View.GONE);
                            ToastUtil.showToast("保存成功");
                        }

                        @Override
                        public void onfail() {
                            download_linear.setVisibility(View.GONE);
                        }

                        @Override
                        public void onfnish() {

                        }

                        @Override
                        public void onProgress(int pro) {
                            progress_bar.setProgress(pro);
                        }
                    });
        }
    }

}
