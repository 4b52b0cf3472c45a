/*
 * Runs a full-screen short-video camera screen. Recording is done by a PLShortVideoRecorder that
 * initSetting prepares on the GLSurfaceView found by initView, so views must exist before the
 * recorder and the recorder before the filter lists that read from it. The record button, or a
 * countdown (GIF, then a Handler message, then a MyTime timer), begins and ends sections. Recorder
 * callbacks drive the progress views and save automatically at the length limit; save concatenates
 * sections and success opens VideoEditActivity. Broadcasts carry a chosen music track to preview,
 * or close the screen; the istop flag decides whether music broadcasts are taken.
 */
package com.fast.licheng.cloud.ui.activity.record;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.SupportActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.FileHttpHelper;
import com.fast.licheng.cloud.http.bean.MusicDetailBean;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.fast.licheng.cloud.view.RecoderProgressView;
import com.fast.licheng.cloud.view.image.GlideCircleTransform;
import com.fast.licheng.cloud.widget.record.RecordTimeView;
import com.fast.licheng.cloud.widget.record.SpeedView;
import com.qiniu.pili.droid.shortvideo.PLCameraSetting;
import com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder;

/**
 * 拍摄视频
 */
public class RecordActivity extends RecordStateActivity implements View.OnClickListener {
    public GLSurfaceView glSurfaceView;
    public View item1, item2, item3, item4, item5, item6;
    public View recordBtnView;
    private Button recordBtn;
    public View bottomView;
    private RecordTimeView countDownView;
    private ImageView speedImg;
    private TextView speedTv;
    private SpeedView speedView;
    private ImageView deleteBtn;
    private ImageView saveBtn;
    private ImageView backBtn;
    private ImageView lightImg;
    private TextView lightTv;
    private RecoderProgressView progressView;
    /**
     * 倒计时
     */
    private ImageView countDownImageview;
    /**
     * True from beginSection until endSection, a delete or a save; the record button uses it to
     * decide whether a tap starts or ends a section.
     */
    private boolean mSectionBegan;
    /**
     * 音乐详情
     */
    MusicDetailBean musicDetailBean;
    /**
     * Current flash state; it is changed only when the device reports flash support.
     */
    boolean isFlash;
    SupportActivity.BaseBroadCase baseBroadCase;
    /**
     * Speed passed to the recorder; 1 means normal speed, and initSetting replaces this default
     * before prepare.
     */
    public double mRecordSpeed = 1;
    /**
     * Colour resource for the ring GlideCircleTransform draws around the music cover.
     */
    private int color = R.color.white;
    TabHost tabHost;
    /**
     * Index 0 is the music-selected action and index 1 is the upload-result action; onReceived
     * checks them by index, so the order matters.
     */
    String[] action = {"com.fast.licheng.cloud.video_music_check", "com.fast.licheng.cloud.video_upload_result"};
    /**
     * Both permissions are checked in onCreate and requested together when either is missing.
     */
    String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    /**
     * The duration is in milliseconds, since initView uses it as videoDuring directly; 30000 gives
     * a 30-second limit. A value of 0 falls back to the membership limit.
     */
    public static void startOrdByTime(Context context, int videoDuring) {
        Intent intent = new Intent(context, RecordActivity.class);
        intent.putExtra("VIDEO_DURING", videoDuring);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The permission result is stored first, but any request is made only at the end of
        // onCreate, after views and recorder are set up.
        setContentView(R.layout.activity_record);
        //检测权限
        boolean boo = checkPermissions(permissions);
        // initView must run before initSetting, because prepare needs glSurfaceView and the click
        // listener needs recordBtn; initView also builds the tab host that initBuiltinFilter
        // switches to tab 0.
        setShowBoot(false);
        //初始化视图
        initView();
        //初始化记录类
        initSetting();
        //初始化滤镜
        initBuiltinFilter();
        // Both filter lists read from mShortVideoRecorder, so they have to follow initSetting.
        initLFaceBeautyFilter();
        //下载音乐
        downLoadMusic(musicDetailBean);
        //广播监听
        baseBroadCase = registerBroadcas(action);
        //没有权限时请求权限
        if (!boo) {
            getPermission(permissions);
        }

    }

    /**
     * 初始化控制参数
     */
    public void initSetting() {
        // Creates the recorder and registers this activity for its state callbacks before the
        // settings objects are built and handed to prepare.
        mShortVideoRecorder = new PLShortVideoRecorder();
        mShortVideoRecorder.setRecordStateListener(this);
        initCameraSetting();
        initMicrophoneSetting();
        initVideoEncodeSetting();
        initAudioEncodeSetting();
        initPLRecordSetting();
        initPLFaceBeautySetting();

        // Index 2 of the speed table becomes the starting speed; it is also passed to
        // setRecordSpeed right after prepare.
        mRecordSpeed = RecordSettings.RECORD_SPEED_ARRAY[2];
        mShortVideoRecorder.prepare(glSurfaceView, mCameraSetting, mMicrophoneSetting,
                mVideoEncodeSetting, mAudioEncodeSetting, null, mRecordSetting);
        mShortVideoRecorder.setRecordSpeed(mRecordSpeed);
        recordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A second tap while a section is running ends it; onSectionIncreased then
                // restores the controls and button label.
                if (mSectionBegan) {
                    mShortVideoRecorder.endSection();
                    mSectionBegan = false;
                } else {
                    recordBtn.setText("暂停");
                    // If the music preview is playing, the recorded music starts at the preview's
                    // current position and the preview stops, so the track is not heard twice.
                    // Otherwise, with a track chosen, the recorder's own music position is set
                    // again so recording continues from it.
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mShortVideoRecorder.setMusicPosition(mediaPlayer.getCurrentPosition());
                        stopMusic();
                    } else if (musicDetailBean != null) {
                        mShortVideoRecorder.setMusicPosition(mShortVideoRecorder.getMusicPosition());
                    }
                    mShortVideoRecorder.beginSection();
                    mSectionBegan = true;
                    // Top and bottom controls are hidden while recording.
                    setViewToGo(View.GONE);
                }
            }
        });

    }

    /**
     * 初始化视频滤镜
     */
    public void initBuiltinFilter() {
        listview01 = findViewById(R.id.edit_listview);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listview01.setLayoutManager(manager);
        // The list entries come from the recorder's built-in filter names; a tapped name is passed
        // straight back to setBuiltinFilter.
        tabAdapter = new TabAdapter(this, mShortVideoRecorder.getBuiltinFilterList());
        tabAdapter.setCheckCallBack(new TabAdapter.CheckCallBack() {
            @Override
            public void onItemClick(String info) {
                mShortVideoRecorder.setBuiltinFilter(info);
            }
        });
        listview01.setAdapter(tabAdapter);
        // Needs tabHost, which initBottom sets up inside initView.
        tabHost.setCurrentTab(0);
    }

    /**
     * 初始化美颜滤镜
     */
    public void initLFaceBeautyFilter() {
        listview02 = findViewById(R.id.edit_listview_02);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listview02.setLayoutManager(manager);
        editAdapter02 = new VideoEditAdapter02(this, new VideoEditAdapter02.ItemClick() {
            @Override
            public void OnClickListener(int position) {
                // Each step of the list raises beauty, whiten and redden by 0.2 together: position
                // 0 gives 0.0, position 3 gives 0.6 and position 5 gives 1.0.
                mFaceBeautySetting.setBeautyLevel((float) (position * 0.2));
                mFaceBeautySetting.setWhiten((float) (position * 0.2));
                mFaceBeautySetting.setRedden((float) (position * 0.2));
                mShortVideoRecorder.updateFaceBeautySetting(mFaceBeautySetting);
            }
        });
        listview02.setAdapter(editAdapter02);
        // Applies the starting face-beauty setting before any item is tapped.
        mShortVideoRecorder.updateFaceBeautySetting(mFaceBeautySetting);
    }

    /**
     * 视图初始化
     */
    public void initView() {
        // May be null when no music was passed in; the record paths check it before setting a
        // music position.
        musicDetailBean = (MusicDetailBean) getIntent().getSerializableExtra("MusicInfo");
        //视频拍摄限制
        int vd = getIntent().getIntExtra("VIDEO_DURING", 0);
        // An explicit VIDEO_DURING wins. Otherwise level 0 gives 15000 ms, level 1 gives 30000 ms
        // and any other level gives 60000 ms.
        if (vd != 0) {
            videoDuring = vd;
        } else {
            //判断会员等级
            int level = SharedPreferencesControl.getInstance().getmainhomeBean().getMembershipLevel();
            if (level == 0) {
                videoDuring = 15 * 1000;
            } else if (level == 1) {
                videoDuring = 30 * 1000;
            } else {
                videoDuring = 60 * 1000;
            }
        }

        bottomView = findViewById(R.id.bottom_edit_view);
        musicImg = findViewById(R.id.music_cover_im);
        recordBtn = findViewById(R.id.start_btn);
        recordBtnView = findViewById(R.id.media_rd_view);
        progressView = findViewById(R.id.record_progress);
        // The progress bar and the countdown selector share the same limit, in ms here and in
        // whole seconds below (15000 becomes 15).
        progressView.startTimer(videoDuring);
        //设置视频
        glSurfaceView = findViewById(R.id.video_view);
        findViewById(R.id.pic_im).setOnClickListener(this);
        glSurfaceView.setOnClickListener(this);
        backBtn = findViewById(R.id.back_btn);
        deleteBtn = findViewById(R.id.delete_btn);
        saveBtn = findViewById(R.id.save_btn);
        deleteBtn.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);

        item1 = findViewById(R.id.top_btn_01);
        item2 = findViewById(R.id.top_btn_02);
        item3 = findViewById(R.id.top_btn_03);
        item4 = findViewById(R.id.top_btn_04);
        item5 = findViewById(R.id.bottom_btn_01);
        item6 = findViewById(R.id.bottom_btn_02);
        item1.setOnClickListener(this);
        item2.setOnClickListener(this);
        item3.setOnClickListener(this);
        item4.setOnClickListener(this);
        item5.setOnClickListener(this);
        item6.setOnClickListener(this);
        lightImg = findViewById(R.id.light_iv);
        lightTv = findViewById(R.id.light_tv);
        countDownView = findViewById(R.id.count_down_view);
        countDownImageview = findViewById(R.id.count_down_time);
        // The countdown view receives this activity, whose onClick handles start_btn_02.
        countDownView.startRecord(this);
        countDownView.setMaxProgress(videoDuring / 1000);
        speedTv = findViewById(R.id.speed_tv);
        speedView = findViewById(R.id.speed_view);
        speedImg = findViewById(R.id.speed_im);
        speedView.setListener(new SpeedView.OnSpeedCheckListener() {
            @Override
            public void onChecked(double aDouble) {
                // A speed of exactly 1 shows the "off" label and icon; any other speed shows "on".
                if (aDouble == 1) {
                    speedTv.setText("速度关");
                    speedImg.setImageResource(R.mipmap.sp_btn_1095);
                } else {
                    speedImg.setImageResource(R.mipmap.sp_btn_1094);
                    speedTv.setText("速度开");
                }
                // The assignment keeps mRecordSpeed and the recorder's speed in step in one call.
                mShortVideoRecorder.setRecordSpeed(mRecordSpeed = aDouble);
            }
        });
        initBottom();
    }

    /**
     * 初始化倒计时页面
     */
    public void initCountDownTime() {
        // The save and delete buttons stay hidden until a section ends and onSectionIncreased
        // shows them again.
        countDownImageview.setVisibility(View.VISIBLE);
        countDownImageview.setImageResource(R.drawable.record_count_down);
        deleteBtn.setVisibility(View.GONE);
        saveBtn.setVisibility(View.GONE);
        Glide.with(this).asGif().load(R.drawable.record_count_down).listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                // The GIF plays once. Recording starts only after the GIF is ready plus delay; if
                // loading fails, no message is sent and no section begins.
                resource.setLoopCount(1);
                countDownImageview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(0);
                    }
                }, delay);
                return false;
            }
        }).into(countDownImageview);
    }

    /**
     * Milliseconds to wait after the countdown GIF is ready before the handler starts recording.
     */
    int delay = 3000;
    /**
     * Message 0 ends the countdown: it restores the record button, clears the GIF, sets the music
     * position with the same rules as the record button, then starts a section.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            recordBtnView.setVisibility(View.VISIBLE);
            countDownImageview.setImageResource(0);
            countDownImageview.setVisibility(View.GONE);
            //开始录制
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mShortVideoRecorder.setMusicPosition(mediaPlayer.getCurrentPosition());
                stopMusic();
            } else if (musicDetailBean != null) {
                mShortVideoRecorder.setMusicPosition(mShortVideoRecorder.getMusicPosition());
            }
            // The selector value is in seconds, so 10 becomes a 10000 ms timer with 1000 ms ticks,
            // and MyTime.onFinish ends the section.
            MyTime myTime = new MyTime(countDownView.getCheckPro() * 1000, 1000);
            myTime.start();

            mShortVideoRecorder.beginSection();
            mSectionBegan = true;
        }
    };

    /**
     * 控制滤镜效果
     */
    public void initBottom() {
        tabHost = findViewById(R.id.tabhosts);
        tabHost.setup();
        //设置指示器
        String[] tabTitles = {
                "滤镜", "美颜", "大眼瘦脸", "道具"
        };
        String[] tabTage = {
                "tab01", "tab02", "tab03", "tab04"
        };
        // The last two tabs share empty_view and show no list.
        int[] content = {
                R.id.edit_listview, R.id.edit_listview_02, R.id.empty_view, R.id.empty_view
        };
        // Every indicator starts in the selected colour; updateTabHost right after recolours them
        // by the real current tab.
        for (int i = 0; i < 4; i++) {
            View temp = LayoutInflater.from(this).inflate(R.layout.tab_host_item, null);
            TextView title = temp.findViewById(R.id.host_title_tv);
            title.setText(tabTitles[i]);
            title.setTextColor(ContextCompat.getColor(this, R.color.post_help_color));
            temp.findViewById(R.id.host_title_line).setBackgroundColor(ContextCompat.getColor(this, R.color.post_help_color));
            tabHost.addTab(tabHost.newTabSpec(tabTage[i]).setContent(content[i]).setIndicator(temp));
        }
        tabHost.setCurrentTab(0);
        updateTabHost();
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                updateTabHost();
            }
        });
    }

    /**
     * 点击时更新
     */
    public void updateTabHost() {
        // The selected tab gets post_help_color for its title and underline; the others get white
        // text and a white_10 underline.
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            View temp = tabHost.getTabWidget().getChildAt(i);
            TextView tvTab = tabHost.getTabWidget().getChildAt(i).findViewById(R.id.host_title_tv);
            View vi = temp.findViewById(R.id.host_title_line);
            if (tabHost.getCurrentTab() == i) {
                tvTab.setTextColor(ContextCompat.getColor(this, R.color.post_help_color));
                vi.setBackgroundColor(ContextCompat.getColor(this, R.color.post_help_color));
            } else {
                tvTab.setTextColor(ContextCompat.getColor(this, R.color.white));
                vi.setBackgroundColor(ContextCompat.getColor(this, R.color.white_10));
            }
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bottom_btn_01://滤镜
                setViewToGo(View.GONE);
                bottomView.setVisibility(View.VISIBLE);
                break;
            case R.id.bottom_btn_02://音乐
                startActivity(new Intent(this, RecordMusicActivity.class));
                break;
            case R.id.back_btn://返回
                // Back first closes the filter panel if it is open, and leaves the screen only
                // when the panel is already closed.
                if (bottomView.getVisibility() == View.VISIBLE) {
                    bottomView.setVisibility(View.GONE);
                } else {
                    finish();
                }
                break;
            case R.id.pic_im:
                startActivity(new Intent(this, VideoListActivity.class));
                break;
            case R.id.top_btn_01://切换摄像头
                // The flash label and icon are shown only after switching to the back camera and
                // hidden for the front camera.
                if (facingId == PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT) {
                    facingId = PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
                    lightTv.setVisibility(View.VISIBLE);
                    lightImg.setVisibility(View.VISIBLE);
                } else {
                    lightTv.setVisibility(View.GONE);
                    lightImg.setVisibility(View.GONE);
                    facingId = PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT;
                }
                mShortVideoRecorder.switchCamera(facingId);
                break;
            case R.id.top_btn_02://设置速度
                if (speedView.getVisibility() == View.VISIBLE) {
                    speedView.setVisibility(View.GONE);
                } else {
                    speedView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.top_btn_03:
                // Opening the countdown selector makes the record button INVISIBLE, so it keeps
                // its layout space, and hides the other controls; closing it restores both.
                if (countDownView.getVisibility() == View.VISIBLE) {
                    countDownView.setVisibility(View.GONE);
                    recordBtnView.setVisibility(View.VISIBLE);
                    setViewToGo(View.VISIBLE);
                } else {
                    countDownView.setVisibility(View.VISIBLE);
                    recordBtnView.setVisibility(View.INVISIBLE);
                    setViewToGo(View.GONE);
                }
                break;
            case R.id.top_btn_04://闪光灯
                // Without flash support the tap turns the flash off and leaves isFlash and the
                // icon unchanged.
                if (mShortVideoRecorder.isFlashSupport()) {
                    if (isFlash) {
                        isFlash = false;
                        lightImg.setImageResource(R.mipmap.sp_btn_1098);
                        mShortVideoRecorder.setFlashEnabled(isFlash);
                    } else {
                        isFlash = true;
                        lightImg.setImageResource(R.mipmap.sp_btn_1097);
                        mShortVideoRecorder.setFlashEnabled(isFlash);
                    }
                } else {
                    mShortVideoRecorder.setFlashEnabled(false);
                }
                break;
            case R.id.delete_btn://删除录制片段
                // The flag is cleared so the next record tap begins a new section.
                mSectionBegan = false;
                mShortVideoRecorder.deleteLastSection();
                break;
            case R.id.save_btn:
                // Progress holds recorded ms, so anything under 3000 ms (3 seconds) is refused
                // with a toast.
                if (progressView.getProgress() < 3000) {
                    ToastUtil.showToast("视频太短，不能发布");
                    return;
                }
                //保存视频
                save();
                break;
            case R.id.video_view:
                // Tapping the preview brings the controls back and closes the filter panel.
                setViewToGo(View.VISIBLE);
                bottomView.setVisibility(View.GONE);
                break;
            case R.id.start_btn_02:
                // A countdown of 0 seconds does nothing here.
                if (countDownView.getCheckPro() > 0) {
                    initCountDownTime();
                    countDownView.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets one visibility on all six top and bottom controls at once.
     */
    public void setViewToGo(int isclick) {
        item1.setVisibility(isclick);
        item2.setVisibility(isclick);
        item3.setVisibility(isclick);
        item4.setVisibility(isclick);
        item5.setVisibility(isclick);
        item6.setVisibility(isclick);
    }

    /**
     * 正在录像
     */
    @Override
    public void onSectionRecording(long sectionDurationMs, final long videoDurationMs, int sectionCount) {
        super.onSectionRecording(sectionDurationMs, videoDurationMs, sectionCount);
        // The callback may come off the main thread, so every view change below goes through
        // runOnUiThread.
        Log.e("onSectionRecording", "-" + sectionDurationMs + '-' + '-' + videoDurationMs);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressView.setProgress(videoDurationMs);
                // At the limit the section is ended and saved at once: with a 15000 ms limit, a
                // total of 15020 ms finishes.
                if (videoDurationMs >= videoDuring) {
                    recordBtn.setText("完成");
                    mShortVideoRecorder.endSection();
                    save();
                }
            }
        });

    }

    public void save() {
        mShortVideoRecorder.concatSections(this);
    }

    @Override
    public void onSectionIncreased(long incDuration, final long totalDuration, int sectionCount) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The countdown view counts whole seconds, truncated: 14950 ms shows 14.
                countDownView.setProgress((int) (totalDuration / 1000));
                progressView.setProgress(totalDuration);
                // The 100 ms margin labels the button "完成" slightly before the limit: 14950 + 100
                // = 15050, which reaches 15000.
                if ((totalDuration + 100) >= videoDuring) {
                    recordBtn.setText("完成");
                } else {
                    recordBtn.setText("点击拍");
                }
                deleteBtn.setVisibility(View.VISIBLE);
                saveBtn.setVisibility(View.VISIBLE);
                setViewToGo(View.VISIBLE);
            }
        });

    }

    @Override
    public void onSectionDecreased(long decDuration, long totalDuration, int sectionCount) {
        // The cast applies before the division, so this is integer division on ms: 4500 becomes 4.
        countDownView.setProgress((int) totalDuration / 1000);
        // With no sections left there is nothing to delete or save, so both buttons are hidden.
        if (sectionCount == 0) {
            deleteBtn.setVisibility(View.GONE);
            saveBtn.setVisibility(View.GONE);
        } else {
            saveBtn.setVisibility(View.VISIBLE);
            deleteBtn.setVisibility(View.VISIBLE);
        }
        progressView.setProgress(totalDuration);
    }

    @Override
    public void onSaveVideoSuccess(final String videoPath) {
        super.onSaveVideoSuccess(videoPath);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // istop is set to false so music broadcasts are ignored until onResume sets it
                // back.
                mSectionBegan = false;
                istop = false;
                VideoEditActivity.start(RecordActivity.this, videoPath, musicDetailBean);
            }
        });
    }

    @Override
    public void onReceived(Context context, Intent intent) {
        super.onReceived(context, intent);
        // Both action checks run on their own, one after the other; music is taken only while
        // istop is true.
        if (intent.getAction().equals(action[0])) {
            if (!istop) {
                return;
            }
            // The bean is replaced before the cover URL is built from it below.
            musicDetailBean = (MusicDetailBean) intent.getSerializableExtra("MUSIC_BEAN");

            String musicPath = intent.getStringExtra("MUSIC_URL");
            // A null or empty path toasts a failure and keeps the earlier music setup.
            if (musicPath != null && !musicPath.equals("")) {
                mShortVideoRecorder.setMusicFile(musicPath);
                // The cover URL is the Qiniu host prefix plus the bean's cover path, cropped to a
                // circle and then ringed in the colour field.
                Glide.with(this).load(FileHttpHelper.qiniuHostUrl + musicDetailBean.getCoverUrl())
                        .apply(new RequestOptions().transforms(new CircleCrop(), new GlideCircleTransform(3, color)))
                        .into(musicImg);
                playMusic(musicPath);
                getMusciAnimation(musicImg);
            } else {
                ToastUtil.showToast("音乐获取失败");
            }
        }
        if (intent.getAction().equals(action[1])) {
            finish();
        }
    }

    /**
     * True while this screen is in front for music purposes; onResume sets it and a successful
     * save clears it.
     */
    boolean istop = true;

    @Override
    protected void onResume() {
        // Set before super.onResume so broadcasts arriving after resume are handled.
        istop = true;
        super.onResume();
    }

    @Override
    public void onPermission(boolean result) {
        super.onPermission(result);
        // A denied request only shows a toast; the screen stays open.
        if (!result) {
            ToastUtil.showToast("请开启摄像头权限与录音权限");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any music preview and unregisters the receiver only if it was registered.
        stopMusic();
        if (baseBroadCase != null) {
            unregisterReceiver(baseBroadCase);
        }
    }

    /**
     * Runs for the countdown's chosen recording length; it is created and started in the handler
     * when countdown recording begins.
     */
    public class MyTime extends CountDownTimer {
        public MyTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Ends the section started by the handler and sets the countdown selector's start
            // value to -1.
            mShortVideoRecorder.endSection();
            mSectionBegan = false;
            countDownView.setStartPro(-1);
        }


    }
}
