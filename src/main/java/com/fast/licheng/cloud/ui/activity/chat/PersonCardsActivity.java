/*
 * Lists every FriendBean stored in the default Realm. A tap sends that friend's card as a text
 * message to the id in the userId extra, then shows a toast and closes. The friends are copied out
 * of Realm before it is closed, so the list and the click handler can still read them. Names and
 * friends share order, so a position indexes both. The card carries the friend's id and head as
 * attributes, and the message becomes a group chat only when the local group manager knows userId
 * as a group.
 */
package com.fast.licheng.cloud.ui.activity.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.control.ChatControl;
import com.fast.licheng.cloud.control.ChatglobalDef;
import com.fast.licheng.cloud.http.bean.FriendBean;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

/**
 * Sends the card of one of my friends to the chat (extras user_name, userId = friend or group id,
 * user_head).
 */
public class PersonCardsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_pick_list);
        final String userId = getIntent().getStringExtra("userId");
        ((TextView) findViewById(R.id.hometitle_name)).setText("发送名片给" + getIntent().getStringExtra("user_name"));
        findViewById(R.id.hometitle_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Realm realm = Realm.getDefaultInstance();
        // copyFromRealm detaches the objects, because managed results cannot be read once the
        // Realm is closed.
        final List<FriendBean> friends = realm.copyFromRealm(realm.where(FriendBean.class).findAll());
        realm.close();
        List<String> names = new ArrayList<>();
        for (FriendBean friend : friends) {
            names.add(friend.getName());
        }
        ListView listView = findViewById(R.id.pick_lv);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FriendBean card = friends.get(position);
                // For a friend named A the text is "[名片]A", sent to userId.
                EMMessage message = EMMessage.createTxtSendMessage("[名片]" + card.getName(), userId);
                message.setAttribute(ChatglobalDef.USER_ID, card.getFriendId());
                message.setAttribute(ChatglobalDef.USER_HEAD, card.getHead());
                // If userId is not a known group, the message keeps its default single-chat type
                // and goes to userId as a user.
                if (EMClient.getInstance().groupManager().getGroup(userId) != null) {
                    message.setChatType(EMMessage.ChatType.GroupChat);
                }
                ChatControl.getInstance().sendChatMessage(message);
                // The toast appears as soon as the message is handed to ChatControl, without
                // waiting for any delivery result.
                ToastUtil.showToast("发送成功");
                finish();
            }
        });
    }
}
