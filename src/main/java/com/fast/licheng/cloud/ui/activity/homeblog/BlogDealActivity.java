/*
 * Shows a static rules page from activity_blog_deal under a title bar whose back button, labelled
 * from R.string.callback, closes the screen.
 */
package com.fast.licheng.cloud.ui.activity.homeblog;

import android.os.Bundle;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;

/**
 * The rules of the fee paid for first-published videos.
 */
public class BlogDealActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_deal);
        TextView back = (TextView) findViewById(R.id.hometitle_fanhui);
        back.setText(R.string.callback);
        back.setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.hometitle_name)).setText(R.string.blog_deal_title);
    }
}
