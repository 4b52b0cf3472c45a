/*
 * Picks friends from the local Realm store, skipping those with groupId -3, and either adds them
 * to an existing chat group or creates a new one. The adapter reports each check and uncheck
 * through onchecked and unchecked, which maintain checkedList. The OK button then turns that list
 * into friend ids and a group name built from the user's own name and each picked friend's name.
 */
package com.fast.licheng.cloud.ui.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.control.GroupControl;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.FriendBean;
import com.fast.licheng.cloud.ui.activity.chat.ChatInGroupActivity;
import com.fast.licheng.cloud.ui.adapter.InviteIntoGroupChatAdapter;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.hyphenate.chat.EMGroup;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

/**
 * Picks friends into a group chat: with extra GROUPID they join that group, without it a new group
 * of them is created and its chat opens.
 */
public class InviteIntoGroupActivity extends BaseActivity implements View.OnClickListener, InviteIntoGroupChatAdapter.OncheckedInterface {
    private String groupId;
    private final List<FriendBean> checkedList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_pick_list);
        groupId = getIntent().getStringExtra("GROUPID");
        ((TextView) findViewById(R.id.hometitle_name)).setText(R.string.invite_group_title);
        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);
        TextView ok = (TextView) findViewById(R.id.hometitle_qita);
        ok.setText(R.string.ok);
        ok.setVisibility(View.VISIBLE);
        ok.setOnClickListener(this);
        // my friends, the blacklist (group -3) left out
        Realm realm = Realm.getDefaultInstance();
        // copyFromRealm detaches the friends so the adapter can keep them after the Realm is
        // closed.
        List<FriendBean> friends = realm.copyFromRealm(realm.where(FriendBean.class).notEqualTo("groupId", -3).findAll());
        realm.close();
        InviteIntoGroupChatAdapter adapter = new InviteIntoGroupChatAdapter(this);
        adapter.setCheckInterface(this);
        adapter.loadData(friends);
        ((ListView) findViewById(R.id.pick_lv)).setAdapter(adapter);
    }

    @Override
    public void onchecked(FriendBean friendBean) {
        // Every check callback adds without a duplicate test, so the list stays correct only if
        // the adapter calls onchecked once per new check.
        checkedList.add(friendBean);
    }

    @Override
    public void unchecked(FriendBean friendBean) {
        // remove(Object) uses FriendBean equality and drops only the first matching entry.
        checkedList.remove(friendBean);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hometitle_fanhui:
                finish();
                break;
            case R.id.hometitle_qita:
                if (checkedList.size() == 0) {
                    ToastUtil.showToast(getString(R.string.invite_group_none));
                    return;
                }
                List<String> members = new ArrayList<>();
                String myName = SharedPreferencesControl.getInstance().getmainhomeBean().getName();
                // For example, an own name A with friends B then C checked gives "A、B、C"; the
                // order follows the order of checking.
                String groupName = myName;
                for (FriendBean friend : checkedList) {
                    members.add(friend.getFriendId());
                    groupName = groupName + "、" + friend.getName();
                }
                // With a GROUPID extra, the friends are invited and the screen just closes.
                // Without one, a group is created with that name, the invite text and the
                // GROUP_TYPE extra (0 when absent), and its chat opens by the new group's id.
                if (groupId != null) {
                    GroupControl.getInstance().inviteIntoGroup(groupId, members);
                } else {
                    EMGroup group = GroupControl.getInstance().createGroup(groupName, members, "邀请你加入群聊" + groupName,
                            getIntent().getIntExtra("GROUP_TYPE", 0));
                    Intent intent = new Intent(this, ChatInGroupActivity.class);
                    intent.putExtra("GROUPID", group.getGroupId());
                    startActivity(intent);
                }
                finish();
                break;
        }
    }
}
