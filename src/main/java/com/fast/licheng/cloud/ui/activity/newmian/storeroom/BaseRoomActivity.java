package com.fast.licheng.cloud.ui.activity.newmian.storeroom;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;

/**
 * One shelf of the storage room; show_view_position picks it, is_select_view opens it for picking.
 */
public class BaseRoomActivity extends BaseActivity {
    private final String[] titles = {"图片", "影像", "音乐", "荣誉", "藏品"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_only);
        int position = getIntent().getIntExtra("show_view_position", 0);
        ((TextView) findViewById(R.id.hometitle_name)).setText(position >= 0 && position < titles.length ? titles[position] : "储藏室");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
