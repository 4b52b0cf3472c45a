/*
 * Lists the members of a group chat with checkboxes and, on the invite button, posts one group
 * text message that names the checked members. onCreate fills members from the chat client's
 * cached group, and onClick reads the ListView's checked positions against that same list. The
 * list order must therefore stay as it was when the adapter was built. The screen closes after the
 * message is handed to ChatControl.
 */
package com.fast.licheng.cloud.ui.activity.chat;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.control.ChatControl;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks up to maxMenber members of the group (extra groupId) and invites them to a video call by
 * a group message.
 */
public class VideoCallsInviteActivity extends BaseActivity implements View.OnClickListener {
    private String groupId;
    private int maxMenber;
    private ListView listView;
    private List<String> members = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_pick_list);
        groupId = getIntent().getStringExtra("groupId");
        // With no maxMenber extra, up to 9 members may be picked.
        maxMenber = getIntent().getIntExtra("maxMenber", 9);
        ((TextView) findViewById(R.id.hometitle_name)).setText("选择成员");
        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);
        TextView invite = findViewById(R.id.hometitle_qita);
        invite.setText("邀请");
        invite.setVisibility(View.VISIBLE);
        invite.setOnClickListener(this);
        EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
        if (group != null) {
            // The owner comes first, then the other members. remove(Object) drops the first entry
            // equal to the current user, so the caller is not offered as an invitee. If the group
            // isn't cached, the list stays empty and the count check refuses every invite.
            members.add(group.getOwner());
            members.addAll(group.getMembers());
            members.remove(EMClient.getInstance().getCurrentUser());
        }
        listView = findViewById(R.id.pick_lv);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, members));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.hometitle_fanhui) {
            finish();
            return;
        }
        List<String> chosen = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        // Positions index members directly because the adapter wraps this same list. For example,
        // checks at 0 and 2 give members.get(0) and members.get(2).
        for (int i = 0; i < members.size(); i++) {
            if (checked.get(i)) {
                chosen.add(members.get(i));
            }
        }
        // With maxMenber 9, for example, 0 or 10 checks show the toast and keep the screen open,
        // while 1 to 9 go on to send.
        if (chosen.isEmpty() || chosen.size() > maxMenber) {
            ToastUtil.showToast("请选择1到" + maxMenber + "位成员");
            return;
        }
        // The text embeds the List's toString form of the chosen ids, such as "[a, b]", and is
        // addressed to groupId as a group chat.
        EMMessage message = EMMessage.createTxtSendMessage("邀请" + chosen + "视频通话", groupId);
        message.setChatType(EMMessage.ChatType.GroupChat);
        ChatControl.getInstance().sendChatMessage(message);
        finish();
    }
}
