package com.fast.licheng.cloud.ui.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.control.ChatControl;
import com.fast.licheng.cloud.http.bean.GroupInviteBean;
import com.fast.licheng.cloud.ui.adapter.GroupNoticeAdapter;
import com.fast.licheng.cloud.ui.presenter.contract.ChatContract;
import com.hyphenate.chat.EMClient;

import io.realm.Realm;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the current user's group invitations stored in Realm, newest first. Opening it refreshes
 * the unread red point.
 */
public class GroupNoticeActivity extends BaseActivity implements View.OnClickListener {
    private TextView leftBtn;
    private TextView titleTv;
    private ListView listView;
    private GroupNoticeAdapter adapter;
    private List<GroupInviteBean> beanList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_notice);
        // initView must run first because it creates beanList and the adapter that initData fills.
        initView();
        initData();
        ChatContract chatContract = new ChatContract();
        chatContract.getGroupUnReadMsgCount();
        //通知刷新红点
        Intent intent = new Intent("licheng.broadcast.action.refrence_red_point");
        sendBroadcast(intent);
        ChatControl.getInstance().removeAll();
    }

    private void initData() {
        // Loads only invitations whose user field equals the logged-in user, sorted by time
        // descending.
        beanList.addAll(Realm.getDefaultInstance().where(GroupInviteBean.class)
                .equalTo("user", EMClient.getInstance().getCurrentUser())
                .sort("time", Sort.DESCENDING)
                .findAll()
        );
        adapter.initData(beanList);
    }

    private void initView() {
        leftBtn = (TextView) findViewById(R.id.hometitle_fanhui);
        leftBtn.setOnClickListener(this);
        titleTv = (TextView) findViewById(R.id.hometitle_name);
        titleTv.setText("群通知");
        listView = (ListView) findViewById(R.id.group_notice_lv);
        adapter = new GroupNoticeAdapter(this);
        listView.setAdapter(adapter);
        beanList = new ArrayList<>();
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;
        }
    }
}
