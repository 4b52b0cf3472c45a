package com.fast.licheng.cloud.ui.activity.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.bean.FriendBean;

public class ChatToServiceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_only);
        FriendBean bean = (FriendBean) getIntent().getSerializableExtra("FRIEND_BEAN");
        ((TextView) findViewById(R.id.hometitle_name)).setText(bean == null ? "客服" : bean.getName());
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
