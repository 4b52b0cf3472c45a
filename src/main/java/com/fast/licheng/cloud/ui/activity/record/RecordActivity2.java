/*
 * Shows a camera preview on a SurfaceView, records an MPEG-4 clip with MediaRecorder up to a time
 * limit, plays the clip back in a loop on the same surface, and on save extracts a thumbnail and
 * broadcasts the video path with the image URL. View setup waits for permissions, then registers
 * the surface callback, and surfaceCreated opens the camera. The start button toggles between
 * startRecoder and stopMediaRecoder, and the progress view's finish callback also stops recording.
 * The methods share mCamera, mediaRecorder, mediaPlayer, locaPath and isStart, so each path frees
 * the camera, recorder or player before another part reuses it.
 */
package com.fast.licheng.cloud.ui.activity.record;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.utils.MediaUtils;
import com.fast.licheng.cloud.utils.PermissionUtils;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.fast.licheng.cloud.utils.UrlLocaFileConfig;
import com.fast.licheng.cloud.view.RecoderProgressView;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RecordActivity2 extends BaseActivity implements View.OnClickListener, SurfaceHolder.Callback {
    String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };
    /**
     * Set by startRecoder and read by playVideo and by the save handler, which sends it in the
     * broadcast.
     */
    private String locaPath;//视频本地地址
    /**
     * True while a recording runs; the start button uses it to choose between stopping and
     * starting.
     */
    boolean isStart;
    Camera mCamera;
    public SurfaceHolder surfaceHolder;
    public SurfaceView glSurfaceView;
    private RecoderProgressView progressView;
    private ImageView deleteBtn;
    private ImageView saveBtn;
    private ImageView backBtn;
    /**
     * 1为前置摄像头，0为后置
     */
    private int cameraFont = 0;
    private MediaRecorder mediaRecorder;
    /**
     * 默认最小拍摄时长
     */
    private int durationMax = 3 * 1000;
    /**
     * Stays -1 until initCamera finds a supported rate; the same value goes to the preview and to
     * the recorder.
     */
    private int defaultVideoFrameRate = -1;
    /**
     * Taken from the first supported preview size and reused as the recorder's video size, so
     * preview and file have the same dimensions.
     */
    private int previewWidth;
    private int previewHeight;
    private MediaPlayer mediaPlayer;

    /**
     * Maximum recording length in milliseconds; initView replaces it before any recording can
     * start.
     */
    private int videoDuring = 15100;

    /**
     * 按指定时长打开录制界面
     *
     * @param act  活动
     * @param time 录制时长（毫秒）
     */
    public static void startOrdByTime(Context act, int time) {
        // The extra key must match the one read in initView; passing 0 makes initView use the
        // membership-level limits instead.
        Intent video = new Intent(act, RecordActivity2.class);
        video.putExtra("VIDEO_DURING", time);
        act.startActivity(video);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen is set before any content view is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐藏状态栏
        // Layout and view setup wait for permissions; if the user agrees, getPermission asks for
        // them and onPermission finishes the setup.
        if (checkPermissions(PermissionUtils.cameralocalPermission)) {
            setContentView(R.layout.activity_record2);
            initView();
        } else {
            PermissionUtils.showPermissionDialog("使用拍摄功能需要申请存储权限，相机权限，麦克风权限，您是否同意申请此权限？",
                    this, new PermissionUtils.OnAgreeListener() {
                        @Override
                        public void onAgress() {
                            getPermission(PermissionUtils.cameralocalPermission);
                        }

                        @Override
                        public void unAgress() {
                            finish();
                        }
                    });
        }
    }

    public void initView() {
        Intent video = getIntent();
        int duration = video.getIntExtra("VIDEO_DURING", 0);
        // An absent extra reads as 0, which selects the membership-based limit below.
        if (duration != 0) {
            videoDuring = duration;
        } else {
            int level = 0;
            if (SharedPreferencesControl.getInstance().getmainhomeBean() != null) {
                level = SharedPreferencesControl.getInstance().getmainhomeBean().getMembershipLevel();
            }
            // Example: a null home bean counts as level 0 and gives 15000 ms, level 1 gives 60000
            // ms, and level 2 or any other value gives 300000 ms.
            if (level == 0) {
                videoDuring = 15000;
            } else if (level == 1) {
                videoDuring = 60000;
            } else {
                videoDuring = 300000;
            }
        }
        glSurfaceView = findViewById(R.id.video_view);
        surfaceHolder = glSurfaceView.getHolder();
        // With this callback in place, surfaceCreated opens the camera once the surface exists.
        surfaceHolder.addCallback(this);
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.start_btn).setOnClickListener(this);
        progressView = findViewById(R.id.record_progress);
        // Runs when the progress reaches its limit; it stops the recorder and shows delete and
        // save but keeps the camera open, unlike the manual stop.
        progressView.setRecoderFinishCallback(new RecoderProgressView.RecoderFinishCallback() {
            @Override
            public void callback() {
                isStart = false;
                stopMediaRecoder();
                deleteBtn.setVisibility(View.VISIBLE);
                saveBtn.setVisibility(View.VISIBLE);
            }
        });
        // The finish callback reads these buttons only when it fires, and these assignments have
        // run by then.
        deleteBtn = (ImageView) findViewById(R.id.delete_btn);
        saveBtn = (ImageView) findViewById(R.id.save_btn);
        saveBtn.setOnClickListener(this);
        findViewById(R.id.pic_im).setOnClickListener(this);
        findViewById(R.id.change_camera_im).setOnClickListener(this);
        deleteBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save_btn:
                stopVideo();
                // Example: a progress of 2500 against durationMax 3000 shows a toast and keeps the
                // activity open.
                if (progressView.getProgress() < durationMax) {
                    ToastUtil.showToast("视频太短，不能发布");
                    return;
                }
                // Thumbnail extraction reports back through the listener, and the activity
                // finishes only after the broadcast is sent.
                MediaUtils.getImageForVideo(locaPath, new MediaUtils.OnLoadVideoImageListener() {
                    @Override
                    public void onLoadImage(String url) {
                        Intent broad = new Intent("com.fast.licheng.cloud.video_upload_result");
                        broad.putExtra("KEY_URL", locaPath);
                        broad.putExtra("KEY_IMG_URL", url);
                        RecordActivity2.this.sendBroadcast(broad);
                        RecordActivity2.this.finish();
                    }
                });
                break;
            case R.id.back_btn:
                finish();
                break;
            case R.id.start_btn:
                if (isStart) {
                    // A manual stop releases the camera so that playVideo can draw the new clip on
                    // the same surface.
                    isStart = false;
                    stopMediaRecoder();
                    freeCameraResource();
                    deleteBtn.setVisibility(View.VISIBLE);
                    saveBtn.setVisibility(View.VISIBLE);
                    playVideo();
                } else {
                    // Playback is stopped and a camera freed by the previous stop is reopened
                    // before recording starts again.
                    stopVideo();
                    if (mCamera == null) {
                        initCamera();
                    }
                    deleteBtn.setVisibility(View.GONE);
                    saveBtn.setVisibility(View.GONE);
                    isStart = true;
                    startRecoder();
                }
                break;
            case R.id.delete_btn:
                // Resets the progress and reopens the camera preview for a new take.
                stopVideo();
                progressView.setProgress(0L);
                deleteBtn.setVisibility(View.GONE);
                saveBtn.setVisibility(View.GONE);
                initCamera();
                break;
            case R.id.pic_im:
                startActivity(new Intent(RecordActivity2.this, VideoListActivity.class));
                finish();
                break;
            case R.id.change_camera_im:
                // Toggles between camera ids 0 and 1; switching during a recording stops it and
                // clears the progress before reopening with the other camera.
                if (cameraFont == 0) {
                    cameraFont = 1;
                } else {
                    cameraFont = 0;
                }
                isStart = false;
                progressView.setProgress(0L);
                stopMediaRecoder();
                initCamera();
                break;
        }
    }

    @Override
    public void onPermission(boolean granted) {
        super.onPermission(granted);
        if (!granted) {
            ToastUtil.showToast("请开启摄像头权限与录音权限");
            finish();
        } else {
            setContentView(R.layout.activity_record2);
            initView();
        }
    }

    @Override
    protected void onDestroy() {
        // The recorder is stopped before the camera it uses is released, and the player is
        // released last.
        super.onDestroy();
        stopMediaRecoder();
        freeCameraResource();
        stopVideo();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // When the surface comes back after surfaceDestroyed released the camera, the null field
        // makes the preview reopen.
        if (mCamera == null) {
            initCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Keeps the latest holder for setPreviewDisplay in initCamera and in the recorder.
        surfaceHolder = holder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Releasing here frees the camera while the surface is gone, and the null field lets
        // surfaceCreated reopen it.
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    public void initCamera() {
        // Switching cameras or deleting a take calls this while a camera is still held, so it is
        // released before Camera.open.
        if (mCamera != null) {
            freeCameraResource();
        }
        // cameraFont serves directly as the camera id.
        if (cameraFont == 0) {
            mCamera = Camera.open(0);
        } else {
            mCamera = Camera.open(1);
        }
        // Takes the lock back in case a recorder unlocked this camera earlier.
        mCamera.lock();
        try {
            mCamera.setPreviewDisplay(surfaceHolder);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Sorting ascending picks the lowest rate; for example [30, 15, 24] gives 15. A null or
        // empty list leaves the previous value in place.
        List<Integer> rates = mCamera.getParameters().getSupportedPreviewFrameRates();
        if (rates != null && rates.size() > 0) {
            Collections.sort(rates);
            defaultVideoFrameRate = rates.get(0);
        }
        if (mCamera != null) {
            Camera.Parameters parameters = mCamera.getParameters();
            List<Camera.Size> previewSize = parameters.getSupportedPreviewSizes();
            // The first size is taken in the order the driver lists it, without sorting.
            previewWidth = previewSize.get(0).width;
            previewHeight = previewSize.get(0).height;
            parameters.setPreviewSize(previewWidth, previewHeight);
            parameters.setPreviewFrameRate(defaultVideoFrameRate);
            mCamera.setParameters(parameters);
            // Rotates the preview 90 degrees so it appears upright in portrait.
            mCamera.setDisplayOrientation(90);
            mCamera.startPreview();
        }
    }

    private void freeCameraResource() {
        try {
            if (mCamera != null) {
                // Clears the field in finally as well, so later null checks reopen the camera even
                // if one of these calls throws.
                mCamera.setPreviewCallback(null);
                mCamera.stopPreview();
                mCamera.lock();
                mCamera.release();
                mCamera = null;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            mCamera = null;
        }
    }

    public void startRecoder() {
        // On Android 10 and later the file goes under the external cache directory and needs no
        // storage permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File mediaStorageDir = getExternalCacheDir();
            File mediaFile = new File(mediaStorageDir.getPath() + System.currentTimeMillis() +
                    UrlLocaFileConfig.getType(UrlLocaFileConfig.FileType.VIDEO));
            if (!mediaFile.getParentFile().exists()) {
                mediaFile.getParentFile().mkdirs();
            }
            locaPath = mediaFile.getAbsolutePath();
        } else {
            // From Android 6 through 9 storage and audio permissions are checked at run time; if
            // any is missing they are requested with code 101 and no recording starts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] permissions = new String[]{
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE};
                boolean granted = true;
                for (String perm : permissions) {
                    if (checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }
                if (!granted) {
                    requestPermissions(permissions, 101);
                    return;
                }
            }
            File logolDir = new File(UrlLocaFileConfig.CHAT_LOCAT_HOST_URL + UrlLocaFileConfig.CHAT_MAKE_VIDEO_URL);
            logolDir.mkdirs();
            try {
                locaPath = File.createTempFile(String.valueOf(System.currentTimeMillis()),
                        UrlLocaFileConfig.getType(UrlLocaFileConfig.FileType.VIDEO), logolDir).getAbsolutePath();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        // MediaRecorder needs the camera unlocked and handed over with setCamera before the
        // sources are set, the sources before the output format, and the encoders after it.
        mediaRecorder = new MediaRecorder();
        mCamera.stopPreview();
        mCamera.unlock();
        mediaRecorder.setCamera(mCamera);
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        // The orientation hint makes the file play upright: 270 for the front camera and 90 for
        // the back camera.
        if (cameraFont == 1) {
            mediaRecorder.setOrientationHint(270);
        } else {
            mediaRecorder.setOrientationHint(90);
        }
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mediaRecorder.setVideoSize(previewWidth, previewHeight);
        // Uses the sixth entry of the RecordSettings bitrate table.
        mediaRecorder.setVideoEncodingBitRate(RecordSettings.ENCODING_BITRATE_LEVEL_ARRAY[5]);
        mediaRecorder.setVideoFrameRate(defaultVideoFrameRate);
        // A new temp file is created in the video directory, and its path replaces any locaPath
        // chosen above; this is the file recorded, played and broadcast.
        File logolDir = new File(UrlLocaFileConfig.CHAT_LOCAT_HOST_URL + UrlLocaFileConfig.CHAT_MAKE_VIDEO_URL);
        logolDir.mkdirs();
        File file = null;
        try {
            file = File.createTempFile(String.valueOf(System.currentTimeMillis()),
                    UrlLocaFileConfig.getType(UrlLocaFileConfig.FileType.VIDEO), logolDir);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        locaPath = file.getAbsolutePath();
        mediaRecorder.setOutputFile(locaPath);
        // The recorder stops itself at the same limit that the progress view is started with next.
        mediaRecorder.setMaxDuration(videoDuring);
        mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
            progressView.start(videoDuring, 100);
        } catch (IOException e) {
            e.printStackTrace();
            stopMediaRecoder();
            mCamera.lock();
            isStart = false;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            stopMediaRecoder();
        }
    }

    public void stopMediaRecoder() {
        if (mediaRecorder != null) {
            // Listeners are detached before stop; stop throws a RuntimeException when no valid
            // data was recorded, and that is swallowed so that release still runs.
            mediaRecorder.setOnInfoListener(null);
            mediaRecorder.setOnErrorListener(null);
            try {
                mediaRecorder.stop();
            } catch (RuntimeException stopException) {
            }
            mediaRecorder.release();
            mediaRecorder = null;
        }
        // The progress view is stopped whenever the recorder is torn down, even if there was no
        // recorder.
        if (progressView != null) {
            progressView.stop2();
        }
    }

    public void playVideo() {
        // The player draws on the same surface the camera preview used, so the camera must already
        // be released.
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(locaPath);
            mediaPlayer.setDisplay(glSurfaceView.getHolder());
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                mp.setVolume(0.5f, 0.5f);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            // Restarting on completion loops the clip; the prepared callback plays it at half
            // volume.
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.start();
            }
        });
    }

    public void stopVideo() {
        // isPlaying is checked before stop, then the player is released and its listeners and
        // reference cleared so that a later playVideo starts fresh.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnPreparedListener(null);
            mediaPlayer = null;
        }
    }

    /**
     * Orders sizes by height and then by width, ascending; for example 960x720 comes before
     * 1280x720, and both come before 1920x1080.
     */
    public static class ResolutionComparator implements Comparator<Camera.Size> {

        @Override
        public int compare(Camera.Size lhs, Camera.Size rhs) {
            if (lhs.height != rhs.height) {
                return lhs.height - rhs.height;
            } else {
                return lhs.width - rhs.width;
            }
        }

    }
}
