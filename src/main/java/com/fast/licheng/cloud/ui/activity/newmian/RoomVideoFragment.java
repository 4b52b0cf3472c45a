/*
 * Shows one room's welcome video, or its cover image, for either the user's own space or another
 * user's space, and routes taps on its buttons to other screens. onCreateView reads the arguments:
 * the user id, the self-view flag, the user info and the video and cover paths, where the cover
 * info's welcome video wins over the plain paths. initView then binds the views, lays them out for
 * the chosen mode, and calls setPlay. setPlay autoplays the video muted only when viewing another
 * user. In own-space mode the video is driven by setVideoInfo and setVideoPlay. Mode-specific
 * calls assume the parent is a NewMainFragment (own space) or the host is a NewOtherHouseActivity
 * (other space).
 */
package com.fast.licheng.cloud.ui.activity.newmian;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseFragment;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.FileHttpHelper;
import com.fast.licheng.cloud.http.RetrofitHelper;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.FriendBean;
import com.fast.licheng.cloud.http.bean.HomeImgInfoBean;
import com.fast.licheng.cloud.http.bean.MyHomeZhuyeBaseInfoResponse;
import com.fast.licheng.cloud.http.bean.UserIdBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.activity.chat.PhoneCallTypeActivity;
import com.fast.licheng.cloud.ui.activity.hometelevision.HomeTvActivity;
import com.fast.licheng.cloud.ui.activity.newmian.draw.MainDrawActivity;
import com.fast.licheng.cloud.ui.activity.newmian.foot.FootActivity;
import com.fast.licheng.cloud.ui.activity.newotherhouse.MainOtherVideoActivity;
import com.fast.licheng.cloud.ui.activity.newotherhouse.NewOtherHouseActivity;
import com.fast.licheng.cloud.ui.presenter.MainHomePresenter;
import com.fast.licheng.cloud.utils.Common;
import com.fast.licheng.cloud.utils.DeviceUtils;
import com.fast.licheng.cloud.utils.GotoOtherHouseHelper;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.fast.licheng.cloud.view.dialog.CommonDialog;
import com.fast.licheng.cloud.view.dialog.CommonNotitleOneBtnDialog;
import com.fast.licheng.cloud.view.popupwindow.VideoMorePopupwaindow;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * mIsSelfView selects between the two modes. Separately, a null mUserInfo selects the own-home
 * layout in initView and in setVideoInfo.
 */
public class RoomVideoFragment extends BaseFragment implements View.OnClickListener {
    public static final int VIDEOCOVER_BACK = 90;
    private TextView mTvMore;
    private ImageView mGivDefault;
    /**
     * A play-button overlay shown whenever the video is stopped in own-space mode and hidden while
     * it plays.
     */
    public ImageView mIvPalyVideo;
    private ImageView mIvRoomBg;
    /**
     * Set to true each time this fragment opens the recording screen, from tv_more or option 0;
     * nothing in this class sets it back to false.
     */
    public boolean istag = false;
    private boolean isclickvideo = false;
    private RelativeLayout oneself_rela;
    private ImageView iv_draw;
    private ImageView iv_lights;
    private ImageView phone_call_image;
    private ImageView iv_vip;
    private ImageView iv_lianghao;
    private ImageView video_tip;
    private LinearLayout myself_rela;
    private TextView tv_cloudvideo;
    private TextView tv_chuanmen;
    private TextView tv_zuji;
    private TextView tv_suichuan;
    public VideoMorePopupwaindow moreWindow;

    /**
     * The view to hide when an option item is chosen; it is stored by
     * getOnOptionItemClickListerner.
     */
    private View mRootView;
    /**
     * Assigned only when mUserInfo is null. Null or empty means no video is set, so a tap on
     * tv_more opens the recorder instead of the option dialog.
     */
    private String coverimgurl;
    /**
     * Null means the viewer's own home layout; non-null means another user's layout with house
     * number and badges.
     */
    private MyHomeZhuyeBaseInfoResponse mUserInfo;
    private TextView mTvHouseNum;
    private RelativeLayout relaother_housenum;

    /**
     * 是否是查看自己空间
     */
    private boolean mIsSelfView = true;

    /**
     * 初始化工厂方法
     *
     * @return RoomVideoFragment
     */
    public static RoomVideoFragment getInstance(boolean isSelfView) {
        // Only "isSelfView" is stored, so onCreateView gets userid 0, null user and cover info,
        // and null paths for instances built here.
        RoomVideoFragment roomVideoFragment = new RoomVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("isSelfView", isSelfView);
        roomVideoFragment.setArguments(bundle);
        return roomVideoFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_room_video, container, false);
        // With no arguments the defaults stand: self view, no user info, and null paths.
        if (getArguments() != null) {
            // getLong returns 0 when the key is absent.
            userid = getArguments().getLong("userid");
            mIsSelfView = getArguments().getBoolean("isSelfView", true);
            mUserInfo = (MyHomeZhuyeBaseInfoResponse) getArguments().getSerializable("user_info");
            coverimgbean = (HomeImgInfoBean) getArguments().getSerializable("cover_info");
            String useredvideourl = getArguments().getString("useredvideourl");
            String useredCoverurl = getArguments().getString("useredCoverurl");
            // A welcome video path in the cover info replaces both plain paths together. For
            // example, cover info with a non-empty welcome path makes the "useredvideourl" and
            // "useredCoverurl" arguments ignored, even the cover.
            if (coverimgbean != null && !TextUtils.isEmpty(coverimgbean.getWelcomeVideoPath())) {
                this.useredvideourl = coverimgbean.getWelcomeVideoPath();
                this.useredCoverurl = coverimgbean.getWelcomeVideoCoverPath();
            } else {
                this.useredvideourl = useredvideourl;
                this.useredCoverurl = useredCoverurl;
            }
            System.out.println("-----视频地址---22------：" + this.useredvideourl + "----------：" + this.useredCoverurl);
        }
        // Setting a click listener, even a null one, makes the root clickable, so touches on empty
        // areas are consumed here instead of reaching views behind the fragment.
        view.setOnClickListener(null);
        initView(view);
        return view;
    }

    /**
     * The mode and channel checks below decide the final visibility of each view. So the click
     * listeners attached here only matter for views left visible.
     */
    private void initView(View view) {
        mTvMore = (TextView) view.findViewById(R.id.tv_more);
        mGivDefault = (ImageView) view.findViewById(R.id.giv_default);
        mIvPalyVideo = view.findViewById(R.id.iv_paly_video);
        mIvRoomBg = view.findViewById(R.id.iv_room_bg);

        oneself_rela = (RelativeLayout) view.findViewById(R.id.oneself_rela);

        iv_draw = view.findViewById(R.id.iv_draw);
        iv_draw.setOnClickListener(this);

        iv_lights = view.findViewById(R.id.iv_lights);
        iv_lights.setOnClickListener(this);

        phone_call_image = view.findViewById(R.id.phone_call_image);
        phone_call_image.setOnClickListener(this);

        mTvHouseNum = view.findViewById(R.id.tv_house_num);
        relaother_housenum = view.findViewById(R.id.relaother_housenum);
        iv_vip = view.findViewById(R.id.iv_vip);
        iv_lianghao = view.findViewById(R.id.iv_lianghao);

        rl_roombg = (RelativeLayout) view.findViewById(R.id.rl_roombg);
        rl_roombg.setOnClickListener(this);
        mainvideo_view = (PLVideoTextureView) view.findViewById(R.id.mainvideo_view);
        mainvideo_view.setOnClickListener(this);

        myself_rela = (LinearLayout) view.findViewById(R.id.myself_rela);
        video_tip = (ImageView) view.findViewById(R.id.video_tip);
        tv_cloudvideo = (TextView) view.findViewById(R.id.tv_cloudvideo);
        tv_cloudvideo.setOnClickListener(this);
        tv_chuanmen = (TextView) view.findViewById(R.id.tv_chuanmen);
        tv_chuanmen.setOnClickListener(this);
        oneselftv_suichuan = (TextView) view.findViewById(R.id.oneselftv_suichuan);
        oneselftv_suichuan.setOnClickListener(this);
        tv_zuji = (TextView) view.findViewById(R.id.tv_zuji);
        tv_zuji.setOnClickListener(this);
        tv_suichuan = (TextView) view.findViewById(R.id.tv_suichuan);
        tv_suichuan.setOnClickListener(this);

        // Both branches of the channel check below set iv_draw again, so that check decides its
        // final visibility.
        if (mIsSelfView) {
            iv_draw.setVisibility(View.VISIBLE);
        } else {
            iv_draw.setVisibility(View.GONE);
        }

        if (mUserInfo == null) {
            // Any stored main-home bean whose channel type differs from 1 shows the draw entry and
            // the video tip. Otherwise the draw entry becomes INVISIBLE, keeping its layout space.
            if (SharedPreferencesControl.getInstance().getmainhomeBean() != null
                    && DeviceUtils.getChannelType(SharedPreferencesControl.getInstance().getmainhomeBean(), getContext()) != 1) {
                iv_draw.setVisibility(View.VISIBLE);
                video_tip.setVisibility(View.VISIBLE);
            } else {
                video_tip.setVisibility(View.GONE);
                iv_draw.setVisibility(View.INVISIBLE);
            }

            // In the own-home layout tv_more gets its click listener; in the other layout it is
            // hidden and never wired.
            myself_rela.setVisibility(View.VISIBLE);
            mTvMore.setOnClickListener(this);
        } else {
            if (SharedPreferencesControl.getInstance().getmainhomeBean() != null
                    && DeviceUtils.getChannelType(SharedPreferencesControl.getInstance().getmainhomeBean(), getContext()) != 1) {
                iv_draw.setVisibility(View.VISIBLE);
            } else {
                iv_draw.setVisibility(View.INVISIBLE);
            }
            video_tip.setVisibility(View.GONE);
            myself_rela.setVisibility(View.GONE);
            mTvMore.setVisibility(View.GONE);
            oneself_rela.setVisibility(View.VISIBLE);
            relaother_housenum.setVisibility(View.VISIBLE);
            // The VIP and good-number badges each show only for a flag value of exactly 1.
            if (mUserInfo.getUser_ce() == 1) {
                iv_vip.setVisibility(View.VISIBLE);
            } else {
                iv_vip.setVisibility(View.GONE);
            }
            if (mUserInfo.getIsGoodNumber() == 1) {
                iv_lianghao.setVisibility(View.VISIBLE);
            } else {
                iv_lianghao.setVisibility(View.GONE);
            }
            // proType indexes R.array.area_pro and must lie within that array. For example,
            // proType 2 and house number 888 yield "门牌号：" plus the third array entry, a space and
            // 888.
            mTvHouseNum.setText("门牌号：" + getResources().getStringArray(R.array.area_pro)[mUserInfo.getProType()] + " " + mUserInfo.getHouseNumber());
            // With a non-empty cover this already calls setPlay in other-user mode, and setPlay is
            // called again just below.
            setVideoInfo(useredCoverurl, useredvideourl);
        }
        // The text label under the draw icon copies the icon's final visibility.
        view.findViewById(R.id.tv_draw).setVisibility(iv_draw.getVisibility());

        // setPlay does nothing in own-space mode.
        setPlay();

    }

    /**
     * States 0 and 1 share one icon and 2 uses another. Any other value leaves the current icon
     * unchanged.
     */
    public void setLightsinfo(int dengstate) {
        if (dengstate == 0 || dengstate == 1) {
            iv_lights.setImageResource(R.mipmap.y_img_1095);
        } else if (dengstate == 2) {
            iv_lights.setImageResource(R.mipmap.y_img_1096);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each lifecycle exit stops playback and then resets the views through stopPlay.
        mainvideo_view.stopPlayback();
        stopPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mainvideo_view.stopPlayback();
        stopPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mainvideo_view.stopPlayback();
        stopPlay();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mainvideo_view.stopPlayback();
        stopPlay();
        // Clears every pending post and message, which ends the 10 ms loop even if a message was
        // already queued when stopPlay removed the runnable.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * In other-user mode the views reset only if the video is playing at that moment. In own-space
     * mode they always reset and the play button returns. removeCallbacks drops only pending posts
     * of runnable, not a queued message 0.
     */
    public void stopPlay() {
        if (!mIsSelfView) {
            if (mainvideo_view.isPlaying()) {
                mainvideo_view.stopPlayback();
                mainvideo_view.setVisibility(View.GONE);
                mIvRoomBg.setVisibility(View.VISIBLE);
                handler.removeCallbacks(runnable);
            }
        } else {
            mainvideo_view.stopPlayback();
            mainvideo_view.setVisibility(View.GONE);
            mIvRoomBg.setVisibility(View.VISIBLE);
            mIvPalyVideo.setVisibility(View.VISIBLE);
            handler.removeCallbacks(runnable);
        }

    }

    /**
     * In other-user mode this loads the cover as background and configures the player, then starts
     * it muted without looping. The cover stays until the first frame renders, and on completion
     * the host activity's goTo is called.
     */
    public void setPlay() {
        if (!mIsSelfView) {
            mainvideo_view.setVisibility(View.VISIBLE);
            mIvPalyVideo.setVisibility(View.GONE);

            // The image URL puts "/" between host and path, so "a/b.jpg" becomes imghostUrl +
            // "/a/b.jpg". The video URL below joins host and path with no separator.
            Glide.with(getContext()).asBitmap().load(RetrofitHelper.imghostUrl + "/" + useredCoverurl).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(25))).into(mIvRoomBg);

            mainvideo_view.setOnInfoListener(new PLOnInfoListener() {
                @Override
                public void onInfo(int i, int i1, Object o) {
                    if (i == PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START) {
                        // Starts a loop: runnable sends message 0, and handleMessage posts
                        // runnable again after 10 ms. It continues until runnable is removed or
                        // all callbacks are cleared.
                        handler.postDelayed(runnable, 1);
                        mIvRoomBg.setVisibility(View.GONE);
                    }
                }
            });
            mainvideo_view.setLooping(false);
            mainvideo_view.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_PAVED_PARENT);
            mainvideo_view.setVideoPath(FileHttpHelper.qiniuHostUrl + useredvideourl);
            mainvideo_view.start();
            // Zero on both channels mutes the autoplayed video.
            mainvideo_view.setVolume(0f, 0f);
            runnable = new Runnable() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(0);
                }
            };
            // Resets to the cover image and ends the loop before handing control to the host
            // activity, which must be a NewOtherHouseActivity.
            mainvideo_view.setOnCompletionListener(new PLOnCompletionListener() {
                @Override
                public void onCompletion() {
                    if (!mIsSelfView) {
                        {
                            mainvideo_view.stopPlayback();
                            mainvideo_view.setVisibility(View.GONE);
                            mIvRoomBg.setVisibility(View.VISIBLE);
                            handler.removeCallbacks(runnable);
                            ((NewOtherHouseActivity) getActivity()).goTo();
                        }
                    }
                }
            });
        }
    }

    Runnable runnable;
    /**
     * Read from the "userid" argument and passed on as "useredId" when opening
     * MainOtherVideoActivity.
     */
    private long userid;
    /**
     * Created with no looper argument, so it uses the looper of the thread that builds the
     * fragment. It serves only to re-post runnable every 10 ms.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            handler.postDelayed(runnable, 10);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_draw:
                //画
                startActivity(new Intent(getContext(), MainDrawActivity.class));
                break;
            // Builds the call target from mUserInfo, so this requires user info to be present; the
            // friend id becomes a string by concatenation.
            case R.id.phone_call_image:
                Intent intent2 = new Intent(getActivity(), PhoneCallTypeActivity.class);
                FriendBean bean = new FriendBean();
                bean.setHead(mUserInfo.getHead());
                bean.setName(mUserInfo.getName());
                bean.setHouseNumber(mUserInfo.getHouseNumber());
                bean.setFriendId(mUserInfo.getUserId() + "");
                bean.setProType(mUserInfo.getProType());
                Bundle bundle = new Bundle();
                bundle.putSerializable("FRIEND_BEAN", bean);
                intent2.putExtras(bundle);
                startActivity(intent2);
                break;
            // Only the own-space mode reacts, delegating to the parent NewMainFragment.
            case R.id.iv_lights:
                //灯
                if (mIsSelfView) {
                    ((NewMainFragment) getParentFragment()).showLightsDialog();
                }
                break;
            case R.id.tv_cloudvideo:
                startActivity(new Intent(getContext(), HomeTvActivity.class));
                //tv
                break;
            case R.id.tv_chuanmen:
                //传门
                startActivity(new Intent(getContext(), MyHomeChuanmenActivity.class));
                break;
            // Both walk buttons share one request. Status 0 opens the returned user's house; any
            // other status shows the server message as a toast.
            case R.id.oneselftv_suichuan:
            case R.id.tv_suichuan:
                //随串
                new MainHomePresenter().goWalk(new BaseCallBack<BaseResponse<UserIdBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<UserIdBean> model) {
                        super.onSuccess(model);
                        if (model.getStatusCode() == 0) {
                            GotoOtherHouseHelper.gotoOther(getActivity(), model.getData().getUserId(), 2000);
                        } else {
                            ToastUtil.showToast(model.getStatusMsg());
                        }
                    }
                });
                break;
            case R.id.tv_zuji:
                //足迹
                startActivity(new Intent(getActivity(), FootActivity.class));
                break;
            // All four video-area views share this branch. In own-space mode the parent handles
            // it; otherwise the other user's video screen opens.
            case R.id.iv_room_bg:
            case R.id.rl_roombg:
            case R.id.mainvideo_view:
            case R.id.iv_paly_video:

                if (mIsSelfView) {
                    ((NewMainFragment) getParentFragment()).setLifeShow();
                } else {
                    Intent intent1 = new Intent(getActivity(), MainOtherVideoActivity.class);
                    intent1.putExtra("useredId", userid);
                    intent1.putExtra("isSpokesman", mUserInfo.getIsSpokesman());
                    intent1.putExtra("spokesmanName", mUserInfo.getSpokesmanName());
                    // showpostion is 0 whether or not a welcome video path exists. coverimgbean
                    // must be non-null to reach this check.
                    if (TextUtils.isEmpty(coverimgbean.getWelcomeVideoPath())) {
                        intent1.putExtra("showpostion", 0);
                    } else {
                        intent1.putExtra("showpostion", 0);
                    }
                    startActivity(intent1);
                }
                break;
            // With no cover recorded the recorder opens and istag is set; otherwise the parent
            // shows its option dialog.
            case R.id.tv_more:
                if (coverimgurl == null || coverimgurl.length() == 0) {
                    GotoOtherHouseHelper.goRecordActivity(getContext());
                    istag = true;
                } else {
                    ((NewMainFragment) getParentFragment()).showOptionDialog();
                }
                break;
        }
    }

    /**
     * Shows a one-button notice that closes on its button but not on outside touches. The width is
     * forced to 290 dp, converted to pixels, through the window attributes after show.
     */
    private void nocontentdialog() {
        CommonNotitleOneBtnDialog maindialog = new CommonNotitleOneBtnDialog(getActivity());
        maindialog.setmaintxt("即将上线，敬请期待！");
        maindialog.setbtntxt("确定");
        maindialog.setRelashow(true);
        maindialog.setOnlistner(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                maindialog.dismiss();
            }
        });
        maindialog.show();
        WindowManager.LayoutParams params = maindialog.getWindow().getAttributes();
        params.width = Common.dip2px(getActivity(), 290);
        maindialog.getWindow().setAttributes(params);
        maindialog.setCanceledOnTouchOutside(false);
    }


    /**
     * The first call configures the player and starts the video muted. iswelcomeplay is set only
     * if the fragment has a context; without one the flag stays false and a later call configures
     * again. Every later call just shows the play button.
     */
    public void setVideoPlay(String videoPath) {
        if (!iswelcomeplay) {
            mainvideo_view.setOnInfoListener(new PLOnInfoListener() {
                @Override
                public void onInfo(int i, int i1, Object o) {
                    if (i == PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START) {
                        handler.postDelayed(runnable, 1);
                        mIvRoomBg.setVisibility(View.GONE);
                    }
                }
            });
            mainvideo_view.setLooping(false);
            mainvideo_view.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_PAVED_PARENT);
            mainvideo_view.setVideoPath(FileHttpHelper.qiniuHostUrl + videoPath);
            if (getContext() != null) {
                mIvPalyVideo.setVisibility(View.GONE);
                mainvideo_view.start();
                mainvideo_view.setVolume(0f, 0f);
                iswelcomeplay = true;
            }

        } else {

            if (iswelcomeplay) {
                mIvPalyVideo.setVisibility(View.VISIBLE);
            }

        }
    }

    private RelativeLayout rl_roombg;
    private PLVideoTextureView mainvideo_view;
    /**
     * Public fields with no reads in this class.
     */
    public long videotime;
    private String mVideoPath;
    /**
     * Stored by setVideoInfo only in own-space mode.
     */
    String selfcoverUrl;
    String selfvideoUrl;
    private String useredCoverurl;
    private String useredvideourl;
    private TextView oneselftv_suichuan;
    private HomeImgInfoBean coverimgbean;
    /**
     * True after setVideoPlay has started the welcome video once; it is public, so other classes
     * can read or reset it.
     */
    public boolean iswelcomeplay = false;

    /**
     * 设置视频信息
     *
     * @param coverUrl 封面图url
     * @param videoUrl 视频url
     */
    public void setVideoInfo(String coverUrl, String videoUrl) {
        // Own-space mode keeps its own copies of both URLs.
        if (mIsSelfView) {
            selfcoverUrl = coverUrl;
            selfvideoUrl = videoUrl;
        }

        if (mUserInfo == null) {
            coverimgurl = coverUrl;
        }

        // A null or empty cover means no video. The label then offers "设置视频" (set video), the
        // background becomes a plain colour, and the bundled welcome animation shows instead.
        if (coverUrl == null || coverUrl.length() == 0) {
            mTvMore.setText("设置视频");
            mTvMore.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.zy_btn_935, 0, 0, 0);

            Glide.with(getContext()).load(R.color.bg_f0).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(25))).into(mIvRoomBg);
            mGivDefault.setVisibility(View.VISIBLE);
            Glide.with(this).load(R.mipmap.welcome)
                    .listener(new RequestListener() {

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {

                            // Only a GIF result is limited to one loop and stops the 10 ms loop.
                            // In other-user mode goTo runs as soon as the GIF is ready, not after
                            // it plays.
                            if (resource instanceof GifDrawable) {

                                final GifDrawable gifDrawable = (GifDrawable) resource;
                                gifDrawable.setLoopCount(1);

                                handler.removeCallbacks(runnable);
                                if (!mIsSelfView) {
                                    ((NewOtherHouseActivity) getActivity()).goTo();
                                }
                            }

                            // Returning false lets Glide still place the resource into
                            // mGivDefault.
                            return false;
                        }
                    }).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(25))).into(mGivDefault);

            // With no video, taps on the play button are ignored.
            mIvPalyVideo.setOnClickListener(null);
        } else {
            mTvMore.setText("更多内容");
            mTvMore.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.zy_btn_936, 0, 0, 0);
            // mVideoPath receives the video URL whenever a cover exists.
            mVideoPath = videoUrl;

            mGivDefault.setVisibility(View.GONE);
            // Own-space mode only prepares the views and the completion handling; the video itself
            // starts through setVideoPlay.
            if (mIsSelfView) {
                mainvideo_view.setVisibility(View.VISIBLE);
                mIvPalyVideo.setVisibility(View.GONE);
                Glide.with(getContext()).asBitmap().load(RetrofitHelper.imghostUrl + "/" + coverUrl).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(25))).into(mIvRoomBg);
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(0);
                    }
                };
                mainvideo_view.setOnCompletionListener(new PLOnCompletionListener() {
                    @Override
                    public void onCompletion() {
                        // The completion listener set here belongs to own-space mode, so the else
                        // branch runs. It restores the cover and play button, ends the loop, and
                        // calls the parent's selfgoTo.
                        if (!mIsSelfView) {
                            {
                                mainvideo_view.stopPlayback();
                                mainvideo_view.setVisibility(View.GONE);
                                mIvRoomBg.setVisibility(View.VISIBLE);
                                handler.removeCallbacks(runnable);
                                ((NewOtherHouseActivity) getActivity()).goTo();
                            }
                        } else {
                            mainvideo_view.stopPlayback();
                            mainvideo_view.setVisibility(View.GONE);
                            mIvRoomBg.setVisibility(View.VISIBLE);
                            mIvPalyVideo.setVisibility(View.VISIBLE);
                            handler.removeCallbacks(runnable);
                            ((NewMainFragment) getParentFragment()).selfgoTo();
                        }
                    }
                });

            } else {
                // Other-user mode reuses setPlay, which also autoplays.
                setPlay();
            }

            // With a video present, taps on the play button and the background reach the
            // video-area branch of onClick.
            mIvPalyVideo.setOnClickListener(this);
            mIvRoomBg.setOnClickListener(this);
        }
    }

    public int[] getOptionIcons() {
        // Parallel to getOptionNmaes: index 0 is replace (更换) and index 1 is clear (清除), matching
        // the positions handled in mOnItemClickListener.
        return new int[]{R.mipmap.zy_btn_996, R.mipmap.zy_btn_995};
    }

    public String[] getOptionNmaes() {
        return new String[]{"更换", "清除"};
    }

    /**
     * Call this before an item click for the given view to be hidden when an option is picked.
     */
    public AdapterView.OnItemClickListener getOnOptionItemClickListerner(View view) {
        mRootView = view;
        return mOnItemClickListener;
    }

    /**
     * Position 0 opens the recorder; position 1 asks for confirmation before the parent deletes
     * the welcome video. Any other position only hides the stored view.
     */
    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (mRootView != null) {
                mRootView.setVisibility(View.GONE);
            }
            switch (position) {
                case 0:
                    istag = true;
                    GotoOtherHouseHelper.goRecordActivity(getActivity());
                    break;
                case 1:
                    final CommonDialog dialog = new CommonDialog(getActivity());
                    dialog.setMsgText("您确定要清除吗？");
                    dialog.setBtnOkText("确定");
                    dialog.setComfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((NewMainFragment) getParentFragment()).deleWelcomeVideo();
                            dialog.dismiss();
                        }
                    });
                    dialog.setBtnCancelText("取消");
                    dialog.setCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();

                    break;
            }
        }
    };
}
