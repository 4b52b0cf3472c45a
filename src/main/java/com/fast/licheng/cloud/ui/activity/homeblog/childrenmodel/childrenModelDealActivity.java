/*
 * Shows a static notice page from childrendeal_layout with a title set in code. The back control
 * in the title bar just closes the activity, and the screen keeps no other state or behavior.
 */
package com.fast.licheng.cloud.ui.activity.homeblog.childrenmodel;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;

public class childrenModelDealActivity extends BaseActivity  {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.childrendeal_layout);
        TextView hometitle_name = findViewById(R.id.hometitle_name);
        hometitle_name.setText("儿童/青少年使用须知");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
