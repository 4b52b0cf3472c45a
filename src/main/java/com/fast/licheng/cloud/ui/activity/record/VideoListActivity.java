/*
 * Loads the device's videos through VideoPresenter and lists each by file name and length in
 * seconds. A tap compares the length with the limit for the member level. A video within the limit
 * opens VideoEditActivity with no music and this screen closes; a longer one shows a dialog
 * instead.
 */
package com.fast.licheng.cloud.ui.activity.record;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.FileBean;
import com.fast.licheng.cloud.ui.activity.setting.vip.VipActivity;
import com.fast.licheng.cloud.ui.presenter.VideoPresenter;
import com.fast.licheng.cloud.view.dialog.CommonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's videos; the one picked goes to the edit screen as a recording would, if it is no longer than
 * the member's level lets him record (RecordActivity); a longer one is refused as ImageListActivity refuses it.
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
                    // The length is shown with an s suffix; the same string is later parsed as
                    // seconds.
                    rows.add(new File(video.getPath()).getName() + "  " + video.getDuring() + "s");
                }
                listView.setAdapter(new ArrayAdapter<>(VideoListActivity.this, R.layout.item_textview_simple, rows));
                listView.setOnItemClickListener((parent, view, position, id) -> {
                    // Read on each tap rather than once at load.
                    int level = SharedPreferencesControl.getInstance().getmainhomeBean().getMembershipLevel();
                    // Limits: level 0 allows 15 s, level 1 allows 30 s, and any other level 60 s.
                    // Example: at level 1 a 45 s video fails (45 > 30), while a 30 s video passes
                    // because equal is allowed.
                    if (Double.parseDouble(list.get(position).getDuring()) > (level == 0 ? 15 : level == 1 ? 30 : 60)) {
                        CommonDialog dialog = new CommonDialog(VideoListActivity.this);
                        dialog.setMsgText(level == 0 ? "成为会员可以发布长视频" : level == 1 ? "成为高级会员可以发布更长的视频" : "很抱歉您目前只能发布60S内的视频");
                        dialog.setBtnOkText(level == 0 ? "成为会员" : level == 1 ? "成为高级会员" : "确定");
                        // Levels above 1 get one button and no upgrade offer. Levels 0 and 1 get
                        // confirm and cancel, and confirm opens VipActivity.
                        dialog.setSingleButton(level > 1);
                        dialog.setComfirmListener(v -> {
                            if (level < 2) {
                                startActivity(new Intent(VideoListActivity.this, VipActivity.class));
                            }
                            dialog.dismiss();
                        });
                        dialog.setCancelListener(v -> dialog.dismiss());
                        dialog.show();
                        // The dialog replaces the edit step, and the list stays open for another
                        // pick.
                        return;
                    }
                    // No music is attached, so VideoEditActivity broadcasts the result without the
                    // music extras.
                    VideoEditActivity.start(VideoListActivity.this, list.get(position).getPath(), null);
                    finish();
                });
            }
        });
    }
}
