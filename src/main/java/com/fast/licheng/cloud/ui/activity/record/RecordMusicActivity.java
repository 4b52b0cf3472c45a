/*
 * Lists the server's music by name. On a pick, it downloads that track to a new local file,
 * broadcasts the track and its local path on the video_music_check action, and closes. The first
 * load and the search button both call getMusicList, which replaces the list's adapter and click
 * handler each time.
 */
package com.fast.licheng.cloud.ui.activity.record;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.FileHttpHelper;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.MusicDetailBean;
import com.fast.licheng.cloud.http.bean.MusicListBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.VideoPresenter;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.fast.licheng.cloud.utils.UrlLocaFileConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's music; the one picked is fetched and goes to the recorder by the music broadcast.
 */
public class RecordMusicActivity extends BaseActivity {
    private ListView listView;
    private EditText searchEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_music);
        ((TextView) findViewById(R.id.hometitle_name)).setText("音乐");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView = findViewById(R.id.music_list);
        searchEt = findViewById(R.id.music_search_et);
        findViewById(R.id.music_search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMusicList();
            }
        });
        getMusicList();
    }

    //songType 0: 按热度
    private void getMusicList() {
        // Asks for songType 0, page 1 with 20 items and the trimmed search text, so only the first
        // 20 matches are listed; an empty box searches with an empty string.
        new VideoPresenter(this).getMusicList(0, searchEt.getText().toString().trim(), 1, 20, new BaseCallBack<BaseResponse<MusicListBean>>() {
            @Override
            public void onSuccess(BaseResponse<MusicListBean> model) {
                final List<MusicDetailBean> list = model.getData().getList();
                // Rows are built in list order, so a row's position indexes the same track in
                // list.
                List<String> rows = new ArrayList<>();
                for (MusicDetailBean music : list) {
                    rows.add(music.getName());
                }
                listView.setAdapter(new ArrayAdapter<>(RecordMusicActivity.this, R.layout.item_textview_simple, rows));
                // The handler captures this response's list; a later search installs a new handler
                // with its own list.
                listView.setOnItemClickListener((parent, view, position, id) -> downLoadMusic(list.get(position)));
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.showToast(msg);
            }
        });
    }

    private void downLoadMusic(final MusicDetailBean bean) {
        // A millisecond timestamp makes each pick a new .mp3 file in the download folder rather
        // than overwriting an earlier one.
        String path = UrlLocaFileConfig.getFilePath(UrlLocaFileConfig.CHAT_LOAD_VIDEO_URL) + System.currentTimeMillis() + ".mp3";
        // The stored musicUrl is appended to the file host address to form the download address.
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
                // The receiver gets both the track details and the downloaded file's path. The
                // screen closes only after a successful download, so a failure leaves the list
                // open for another pick.
                Intent intent = new Intent("com.fast.licheng.cloud.video_music_check");
                intent.putExtra("MUSIC_BEAN", bean);
                intent.putExtra("MUSIC_URL", path);
                sendBroadcast(intent);
                finish();
            }
        });
    }
}
