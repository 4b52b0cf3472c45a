/*
 * Group settings screen showing a horizontal strip of members, with buttons to open the full
 * member list, hand over ownership, or dissolve the group. Member ids come from GroupControl with
 * the owner appended, are joined with commas and resolved by FriendPresenter into beans for
 * GroupSettingAdapter. A broadcast receiver registered in onCreate and unregistered in onDestroy
 * closes this screen when GroupMenbersActivity, opened here in type 1, finishes a transfer and
 * leaves the group. The dissolve dialog routes its buttons through the same onClick as the screen.
 */
package com.fast.licheng.cloud.ui.activity.group;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.control.GroupCallback;
import com.fast.licheng.cloud.control.GroupControl;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.FriendBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.adapter.GroupSettingAdapter;
import com.fast.licheng.cloud.ui.presenter.FriendPresenter;
import com.fast.licheng.cloud.widget.BaseLayoutManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;

import java.util.List;

public class GroupQuitActivity extends BaseActivity implements View.OnClickListener {
    private String groupId;
    private TextView destoryBtn;
    private TextView changeOwnerBtn;
    private GroupSettingAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Kept in a field so onDestroy can unregister the same instance that was registered.
     */
    private Receviver receviver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_quit);
        init();
        initReceviver();
        findGroupMenbers();
    }

    /**
     * Listens for the action GroupMenbersActivity broadcasts after a type 1 transfer.
     */
    public void initReceviver() {
        receviver = new Receviver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("licheng.broadcast.action.refrence_group");
        registerReceiver(receviver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receviver);
        super.onDestroy();
    }

    public void init() {
        TextView backBtn = (TextView) findViewById(R.id.hometitle_fanhui);
        backBtn.setText(getString(R.string.callback));
        backBtn.setOnClickListener(this);
        // Read before the adapter is built, since the adapter takes the group id.
        groupId = getIntent().getStringExtra("GROUPID");
        destoryBtn = (TextView) findViewById(R.id.destory_group_btn);
        changeOwnerBtn = (TextView) findViewById(R.id.change_group_owner_btn);
        destoryBtn.setOnClickListener(this);
        changeOwnerBtn.setOnClickListener(this);
        findViewById(R.id.group_meber_all).setOnClickListener(this);
        //横向显示群成员
        recyclerView = (RecyclerView) findViewById(R.id.group_meber_view);
        adapter = new GroupSettingAdapter(this, groupId);
        BaseLayoutManager manager = new BaseLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Replaced on each dissolve prompt; onClick dismisses whichever instance is current.
     */
    Dialog convertDialog;

    private void showCovertDialog() {
        convertDialog = new Dialog(this, R.style.Dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.head_delete_dialog, null);
        convertDialog.setContentView(view);
        TextView ok = (TextView) view.findViewById(R.id.autoupdate_ok);
        ok.setText("确定");
        TextView cancel = (TextView) view.findViewById(R.id.autoupdate_cancel);
        cancel.setText("取消");
        TextView content = (TextView) view.findViewById(R.id.autoupdate_text);
        content.setText("解散后你将失去和群友的联系");
        content.setGravity(Gravity.CENTER);
        // Both dialog buttons route to this activity's onClick through their ids.
        ok.setOnClickListener(this);
        cancel.setOnClickListener(this);
        convertDialog.show();
    }

    public void findGroupMenbers() {
        //通过groupId 获取群成员，再从服务端获取成员信息
        EMGroup emGroup = EMClient.getInstance().groupManager().getGroup(groupId);
        GroupControl.getInstance().getGroupMenber(groupId, 10, new GroupCallback() {
            @Override
            public void fetchGroupMembers(List<String> allmembers) {
                super.fetchGroupMembers(allmembers);
                //主要是添加群主（群持有人）
                allmembers.add(emGroup.getOwner());
                String memebrs = "";
                // Joins ids in list order, the last without a comma; for example [a, b, owner]
                // becomes "a,b,owner".
                for (int i = 0; i < allmembers.size(); i++) {
                    if (i < allmembers.size() - 1) {
                        memebrs = memebrs + allmembers.get(i) + ",";
                    } else {
                        memebrs = memebrs + allmembers.get(i);
                    }
                }
                getMenberFromWeb(memebrs);
            }
        });
    }

    ///根据号码从web端获取用户
    public void getMenberFromWeb(String houseNums) {
        new FriendPresenter().getUsersInfoByHouseNum(houseNums, new BaseCallBack<BaseResponse<List<FriendBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<FriendBean>> model) {
                super.onSuccess(model);
                // Only status code 0 loads the strip; other codes leave it empty.
                if (model.getStatusCode() == 0) {
                    adapter.loadData(model.getData());
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.hometitle_fanhui:
                finish();
                break;
            //解散
            case R.id.destory_group_btn:
                showCovertDialog();
                break;
            //转让群主
            case R.id.change_group_owner_btn:
                Intent intent = new Intent(GroupQuitActivity.this, GroupMenbersActivity.class);
                // Type 1 means the member screen transfers ownership, leaves the group, and
                // broadcasts back so this screen also closes.
                intent.putExtra("TYPE_TAG", 1);
                intent.putExtra("GROUPID", groupId);
                startActivity(intent);
                break;
            case R.id.group_meber_all:
                Intent intent1 = new Intent(GroupQuitActivity.this, GroupMenbersActivity.class);
                // No TYPE_TAG, so the member screen opens in its default plain-list mode.
                intent1.putExtra("GROUPID", groupId);
                startActivity(intent1);
                break;
            //确认解散
            case R.id.autoupdate_ok:
                convertDialog.dismiss();
                // Finishes at once without waiting for the dissolve call to complete.
                GroupControl.getInstance().destoryFGroup(groupId);
                finish();
                break;
            case R.id.autoupdate_cancel:
                convertDialog.dismiss();
                break;
        }
    }


    public class Receviver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Checked against the same action string the filter registers.
            if (intent.getAction().equals("licheng.broadcast.action.refrence_group")) {
                GroupQuitActivity.this.finish();
            }
        }
    }
}
