package com.fast.licheng.cloud.ui.activity.record;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.bean.FileBean;
import com.fast.licheng.cloud.ui.presenter.VideoPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's videos; the one picked goes to the edit screen as a recording would.
 */
public class VideoListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        ((TextView) findViewById(R.id.hometitle_name)).setText("视频列表");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final ListView listView = findViewById(R.id.video_list);
        new VideoPresenter(this).getVideoList(new VideoPresenter.VideoResultInterface() {
            @Override
            public void result(final List<FileBean> list) {
                List<String> rows = new ArrayList<>();
                for (FileBean video : list) {
                    rows.add(new File(video.getPath()).getName() + "  " + video.getDuring() + "s");
                }
                listView.setAdapter(new ArrayAdapter<>(VideoListActivity.this, R.layout.item_textview_simple, rows));
                listView.setOnItemClickListener((parent, view, position, id) -> {
                    VideoEditActivity.start(VideoListActivity.this, list.get(position).getPath(), null);
                    finish();
                });
            }
        });
    }
}
