/*
 * Plays one video in a VideoView that fills the screen, starting as soon as the screen is created.
 */
package com.fast.licheng.cloud.ui.activity.record;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.FileHttpHelper;

/**
 * Plays one video full screen; a path without a scheme is a file of the file host.
 */
public class VideoPlayActivity extends BaseActivity {

    public static void start(Context context, String videoPath, int width, int height) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("videoPath", videoPath);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("videoPath");
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        // A path containing "://" is used as is; otherwise, for example "v/a.mp4" becomes
        // qiniuHostUrl followed by "v/a.mp4". The path extra must be present.
        videoView.setVideoURI(Uri.parse(path.contains("://") ? path : FileHttpHelper.qiniuHostUrl + path));
        videoView.start();
    }
}
