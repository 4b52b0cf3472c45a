package com.fast.licheng.cloud.ui.activity.record;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.bean.MusicDetailBean;

/**
 * The recorded video (VIDEO_PATH) before it is published, with the music it was recorded over.
 */
public class VideoEditActivity extends BaseActivity {

    public static void start(Context context, String videoPath, MusicDetailBean music) {
        Intent intent = new Intent(context, VideoEditActivity.class);
        intent.putExtra("VIDEO_PATH", videoPath);
        intent.putExtra("MusicInfo", music);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_only);
        ((TextView) findViewById(R.id.hometitle_name)).setText("编辑视频");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
