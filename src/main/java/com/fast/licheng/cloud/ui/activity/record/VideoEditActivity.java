/*
 * Shows the recorded file's name. On "完成" it waits for MediaUtils to return an image for the video
 * before broadcasting, so the broadcast carries both the video path and an image address.
 */
package com.fast.licheng.cloud.ui.activity.record;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.bean.MusicDetailBean;
import com.fast.licheng.cloud.utils.MediaUtils;

import java.io.File;

/**
 * The recorded video (VIDEO_PATH) before it is published, with the music it was recorded over.
 * "完成" hands the video and its first frame to whoever started the recording (the upload result
 * broadcast: KEY_URL, KEY_IMG_URL and the music's MUSIC_NAME, MUSIC_SONGER, MUSIC_ID), which also closes
 * the recorder.
 */
public class VideoEditActivity extends BaseActivity {

    /**
     * Puts the path under VIDEO_PATH and the music under MusicInfo, the keys onCreate reads. The
     * music may be null, as it is for a file picked in VideoListActivity.
     */
    public static void start(Context context, String videoPath, MusicDetailBean music) {
        Intent intent = new Intent(context, VideoEditActivity.class);
        intent.putExtra("VIDEO_PATH", videoPath);
        intent.putExtra("MusicInfo", music);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_text);
        // VIDEO_PATH must be present, since the file name is built from it at once.
        final String videoPath = getIntent().getStringExtra("VIDEO_PATH");
        final MusicDetailBean music = (MusicDetailBean) getIntent().getSerializableExtra("MusicInfo");
        ((TextView) findViewById(R.id.hometitle_name)).setText("编辑视频");
        ((TextView) findViewById(R.id.result_tv)).setText(new File(videoPath).getName());
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView done = findViewById(R.id.hometitle_qita);
        done.setText("完成");
        done.setVisibility(View.VISIBLE);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The broadcast is sent only from the image callback, so if no image comes back
                // nothing is sent and the screen stays open.
                MediaUtils.getImageForVideo(videoPath, new MediaUtils.OnLoadVideoImageListener() {
                    @Override
                    public void onLoadImage(String url) {
                        Intent broad = new Intent("com.fast.licheng.cloud.video_upload_result");
                        broad.putExtra("KEY_URL", videoPath);
                        broad.putExtra("KEY_IMG_URL", url);
                        // Without music the three music extras are absent; the id travels as a
                        // string.
                        if (music != null) {
                            broad.putExtra("MUSIC_NAME", music.getName());
                            broad.putExtra("MUSIC_SONGER", music.getSinger());
                            broad.putExtra("MUSIC_ID", String.valueOf(music.getId()));
                        }
                        sendBroadcast(broad);
                        finish();
                    }
                });
            }
        });
    }
}
