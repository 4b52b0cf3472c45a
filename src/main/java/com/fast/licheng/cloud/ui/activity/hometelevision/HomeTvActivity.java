/*
 * Home screen of the TV section: a grid of four tiles, where the tapped position picks the screen
 * to open.
 */
package com.fast.licheng.cloud.ui.activity.hometelevision;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.db.SharedPreferencesControl;

/**
 * 家庭电视: search, the singing event, my TV house and the channel membership, one tile each.
 */
public class HomeTvActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_tv);
        ((TextView) findViewById(R.id.hometitle_name)).setText("家庭电视");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        GridView grid = findViewById(R.id.tv_grid);
        // Icons and labels are parallel arrays in the same order, so item i pairs icon i with
        // label i and positions run from 0 to 3.
        grid.setAdapter(new TelevisionGridAdapter(this, new int[]{R.mipmap.tv_tile_search, R.mipmap.tv_tile_sing, R.mipmap.tv_tile_house, R.mipmap.tv_tile_vip},
                new String[]{"电视搜索", "大家都来唱", "我的电视屋", "开通自频道"}));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 opens search; tiles 1 and 3 both fall to the last branch and open
                // TvAdvertisementActivity.
                if (position == 0) {
                    startActivity(new Intent(HomeTvActivity.this, TelevisionSearchActivity.class));
                } else if (position == 2) {
                    // OtherTvActivity reads "userId" with getLongExtra, so the id arrives only if
                    // getUserId2 yields a long; otherwise that screen sees 0.
                    startActivity(new Intent(HomeTvActivity.this, OtherTvActivity.class).putExtra("userId", SharedPreferencesControl.getInstance().getUserId2()));
                } else {
                    startActivity(new Intent(HomeTvActivity.this, TvAdvertisementActivity.class));
                }
            }
        });
    }
}
