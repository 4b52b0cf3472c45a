/*
 * Picks a video from the gallery, copies it to the cache and uploads it. It then extracts the
 * first frame, uploads it as a cover, and returns both host keys to the caller. The steps run as a
 * chain of callbacks: onActivityResult starts the video upload, its Done callback stores videoKey
 * and starts the cover upload, and finishWith closes the screen with result 202. A loading view
 * covers the whole chain and is hidden either in finishWith or when an upload fails.
 */
package com.fast.licheng.cloud.ui.activity.newmian.hospital;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.FileHttpHelper;
import com.fast.licheng.cloud.http.callback.QiniuInterface;
import com.fast.licheng.cloud.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Video introduction: shows the current cover ("img_hourly") and picks a new video, which is
 * uploaded under video/{urlHead} with its first frame as cover under image/{urlHead}. Returns
 * result 202 with the keys as "image_url" (video) and "videoimage_url" (cover).
 */
public class DoctorCardActivity extends BaseActivity {
    /**
     * Request code for the video pick.
     */
    private static final int PICK = 1;
    /**
     * urlHead is the folder part of both upload prefixes; videoKey holds the uploaded video's key
     * until finishWith sends it back.
     */
    private String urlHead, videoKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate);
        String title = getIntent().getStringExtra("title_name");
        ((TextView) findViewById(R.id.hometitle_name)).setText(title == null ? "视频介绍" : title);
        findViewById(R.id.hometitle_fanhui).setOnClickListener(v -> finish());
        urlHead = getIntent().getStringExtra("urlHead");
        // Without "urlHead", uploads go under video/lawyer and image/lawyer.
        if (urlHead == null) urlHead = "lawyer";
        String cover = getIntent().getStringExtra("img_hourly");
        if (!TextUtils.isEmpty(cover)) {
            Glide.with(this).load(FileHttpHelper.qiniuHostUrl + cover).into((ImageView) findViewById(R.id.cert_img));
        }
        TextView pick = findViewById(R.id.cert_pick);
        pick.setText("选择视频");
        pick.setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("video/*"), PICK));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty pick ends here without any upload.
        if (requestCode != PICK || resultCode != RESULT_OK || data == null || data.getData() == null) return;
        String path = CertificateActivity.copyToCache(this, data.getData(), ".mp4");
        // copyToCache has already shown a toast for the failure, so nothing more is shown.
        if (path == null) return;
        showLoadingView("");
        upload(path, "video/" + urlHead, ".mp4", key -> {
            videoKey = key;
            // The frame is taken from the local copy only after the video upload succeeds, so a
            // failed video upload never extracts a cover.
            String cover = firstFrame(path);
            // When no frame can be made, the screen still closes, with a null cover key.
            if (cover == null) finishWith(null);
            else upload(cover, "image/" + urlHead, ".jpg", this::finishWith);
        });
    }

    /**
     * Returns both keys with result 202, which DoctorDetailInfoActivity checks for request 2000;
     * coverKey may be null.
     */
    private void finishWith(String coverKey) {
        hideLoadingView();
        setResult(202, new Intent().putExtra("image_url", videoKey).putExtra("videoimage_url", coverKey));
        finish();
    }

    /**
     * Returns the path of a JPEG of the frame that getFrameAtTime picks with its default
     * arguments, or null if any step fails.
     */
    private String firstFrame(String video) {
        MediaMetadataRetriever r = new MediaMetadataRetriever();
        try {
            Bitmap bm;
            try {
                r.setDataSource(video);
                bm = r.getFrameAtTime();
            } finally {
                // Released in finally, so the retriever is freed even when setDataSource throws.
                r.release();
            }
            if (bm == null) return null;
            File f = new File(getCacheDir(), System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(f)) {
                // JPEG quality 80 on the 0–100 scale.
                bm.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            return f.getPath();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Wraps the host upload so callers supply only a success step; this method handles failure for
     * every upload.
     */
    private void upload(String path, String prefix, String suffix, Done done) {
        FileHttpHelper.getInstance().upLoadFile(path, prefix, suffix, new QiniuInterface() {
            @Override
            public void onSuccess(String key) {
                done.on(key);
            }

            @Override
            public void onFail() {
                // A failed upload hides the loader and keeps the screen open so the user can pick
                // again; no result is set.
                hideLoadingView();
                ToastUtil.showToast("上传失败");
            }

            @Override
            public void progress(String key, double percent) {
            }
        });
    }

    /**
     * Single-method callback that receives the uploaded key.
     */
    private interface Done {
        void on(String key);
    }
}
