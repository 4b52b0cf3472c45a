/*
 * Holds the short video recorder's settings and shared state for the recording screens that extend
 * it, along with looping background music. Each init method builds one setting from the current
 * fields, so fields such as facingId and videoDuring must be set before the matching init call.
 * downLoadMusic fetches a track, hands it to mShortVideoRecorder and starts playMusic. The
 * recorder callbacks do nothing here except report a failed save.
 */
package com.fast.licheng.cloud.ui.activity.record;

import android.media.MediaPlayer;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.FileHttpHelper;
import com.fast.licheng.cloud.http.bean.MusicDetailBean;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.fast.licheng.cloud.utils.UrlLocaFileConfig;
import com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLCameraSetting;
import com.qiniu.pili.droid.shortvideo.PLFaceBeautySetting;
import com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordStateListener;
import com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

/**
 * The recorder's settings, its state callbacks and the background music of a recording screen.
 */
public class RecordStateActivity extends BaseActivity implements PLRecordStateListener, PLVideoSaveListener {
    /**
     * Not created in this class; it must exist before a music download finishes, since onsucess
     * passes the file to it.
     */
    public PLShortVideoRecorder mShortVideoRecorder;
    public PLCameraSetting mCameraSetting;
    public PLMicrophoneSetting mMicrophoneSetting;
    public PLVideoEncodeSetting mVideoEncodeSetting;
    public PLAudioEncodeSetting mAudioEncodeSetting;
    public PLRecordSetting mRecordSetting;
    public PLFaceBeautySetting mFaceBeautySetting;
    /**
     * Read only by initCameraSetting, so changing it has no effect until that is called again.
     */
    public PLCameraSetting.CAMERA_FACING_ID facingId = PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
    public MediaPlayer mediaPlayer;
    // limit of one recording in ms
    public int videoDuring = 15 * 1000;
    /**
     * Views and adapters left for subclasses to set; nothing in this class reads them.
     */
    public RecyclerView listview01, listview02;
    public TabAdapter tabAdapter;
    public VideoEditAdapter02 editAdapter02;
    public ImageView musicImg;

    public void initCameraSetting() {
        mCameraSetting = new PLCameraSetting().setCameraId(facingId);
    }

    public void initMicrophoneSetting() {
        mMicrophoneSetting = new PLMicrophoneSetting();
    }

    public void initVideoEncodeSetting() {
        mVideoEncodeSetting = new PLVideoEncodeSetting();
    }

    public void initAudioEncodeSetting() {
        mAudioEncodeSetting = new PLAudioEncodeSetting();
    }

    public void initPLRecordSetting() {
        // Uses videoDuring as the limit, 15000 ms by default, and builds a new timestamped .mp4
        // path on each call.
        mRecordSetting = new PLRecordSetting().setMaxRecordDuration(videoDuring)
                .setVideoFilepath(UrlLocaFileConfig.getFilePath(UrlLocaFileConfig.CHAT_MAKE_VIDEO_URL) + System.currentTimeMillis() + ".mp4");
    }

    public void initPLFaceBeautySetting() {
        // All three beauty levels start at zero.
        mFaceBeautySetting = new PLFaceBeautySetting(0, 0, 0);
    }

    /**
     * Fetches the chosen music, then records over it and plays it.
     */
    public void downLoadMusic(MusicDetailBean bean) {
        // Returns silently when there is no bean or no music address, leaving any current music as
        // it is.
        if (bean == null || bean.getMusicUrl() == null) {
            return;
        }
        String path = UrlLocaFileConfig.getFilePath(UrlLocaFileConfig.CHAT_LOAD_VIDEO_URL) + System.currentTimeMillis() + ".mp3";
        FileHttpHelper.getInstance().downLoadFile(path, FileHttpHelper.qiniuHostUrl + bean.getMusicUrl(), new FileHttpHelper.DownLoadListener() {
            @Override
            public void onfail() {
                ToastUtil.showToast("音乐获取失败");
            }

            @Override
            public void onfnish() {
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onsucess(String path) {
                // The downloaded file is set on the recorder and also played aloud in a loop.
                mShortVideoRecorder.setMusicFile(path);
                playMusic(path);
            }
        });
    }

    public void playMusic(String path) {
        // Releases any earlier player first, so at most one track plays at a time.
        stopMusic();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(path);
            // Looping keeps the music going for a recording of any length; prepare runs
            // synchronously on the calling thread.
            mediaPlayer.setLooping(true);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopMusic() {
        if (mediaPlayer != null) {
            // Released and set to null, so calling stopMusic twice, or before any music, is
            // harmless.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Turns the music cover while the music plays.
     */
    public void getMusciAnimation(ImageView view) {
        // Rotates from 0 to 360 degrees about the view's own center, at 0.5 of its width and
        // height.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Makes one full turn every 4000 ms at constant speed, repeating without end; the caller
        // must clear the animation to stop it.
        rotate.setDuration(4000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        view.startAnimation(rotate);
    }

    @Override
    public void onSectionRecording(long sectionDurationMs, long videoDurationMs, int sectionCount) {
    }

    @Override
    public void onSectionIncreased(long incDuration, long totalDuration, int sectionCount) {
    }

    @Override
    public void onSectionDecreased(long decDuration, long totalDuration, int sectionCount) {
    }

    @Override
    public void onSaveVideoSuccess(String videoPath) {
    }

    @Override
    public void onSaveVideoFailed(int errorCode) {
        // The toast is posted to the UI thread, whatever thread the recorder reports the failure
        // on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast("视频保存失败");
            }
        });
    }
}
