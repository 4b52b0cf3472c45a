/*
 * Reuses MyLiftShowVideoActivity for another user's videos by rewriting the incoming intent so the
 * parent reads this user's data.
 */
package com.fast.licheng.cloud.ui.activity.newotherhouse;

import android.os.Bundle;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.ui.activity.homeblog.bloglifeshow.MyLiftShowVideoActivity;

/**
 * 别人家视频间的视频: 他(useredId)的生活秀作品 (videotype 1)；代言人标出他所代言的。
 */
public class MainOtherVideoActivity extends MyLiftShowVideoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fixes videotype to 1 and copies useredId into the userId extra the parent reads; a
        // missing useredId gives 0.
        getIntent().putExtra("videotype", 1).putExtra("userId", getIntent().getLongExtra("useredId", 0));
        if (getIntent().getIntExtra("isSpokesman", 0) == 1) {
            // Only when isSpokesman is 1 does the onename label become the spokesman string
            // resource followed by spokesmanName.
            getIntent().putExtra("onename", getString(R.string.new_main_speakman) + getIntent().getStringExtra("spokesmanName"));
        }
        // Runs after the extras are rewritten, so the parent's onCreate sees the changed intent.
        super.onCreate(savedInstanceState);
    }
}
