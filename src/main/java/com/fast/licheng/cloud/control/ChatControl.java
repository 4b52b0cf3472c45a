/*
 * Keeps one shared instance that connects the Hyphenate chat client to the rest of the app and
 * passes on what it learns as broadcast intents sent through the application context.
 * LogChatService has to run first, because it attaches the message and group listeners before
 * signing in. Friend requests and auto-accepted group invites are written to the default Realm
 * inside a synchronous transaction before their broadcast fires, so a receiver can query them at
 * once. Outgoing messages go through sendChatMessage, which stamps them with the stored profile
 * before handing them to the client.
 */
package com.fast.licheng.cloud.control;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.fast.licheng.cloud.base.BaseApplication;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.MyHomeZhuyeBaseInfoResponse;
import com.fast.licheng.cloud.http.bean.GroupInviteBean;
import com.fast.licheng.cloud.http.bean.PushFriendBean;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;

import java.util.List;

import io.realm.Realm;

/**
 * Signs the user in and out of the chat service, sends chat messages and takes in what the service
 * hands over: friend requests and their answers, new messages, groups the user was put into.
 */
public class ChatControl {
    /**
     * Created lazily by getInstance and then kept for the life of the process.
     */
    private static ChatControl instance;

    /**
     * Synchronized so that concurrent first calls still end up sharing one instance.
     */
    public static synchronized ChatControl getInstance() {
        if (instance == null) {
            instance = new ChatControl();
        }
        return instance;
    }

    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // Ordinary messages are not stored here; receivers only learn that the message lists
            // should reload.
            broadcast("licheng.broadcast.action.refrence_message");
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                // The cast assumes every command message carries a command body; its action picks
                // the branch below, and any other action is ignored.
                String action = ((EMCmdMessageBody) message.getBody()).action();
                if (action.equals("licheng.broadcast.action.add_friend_request")) {
                    // one request per user: a new one replaces the old
                    Realm.getDefaultInstance().executeTransaction(realm -> {
                        // When the USER_ID attribute is missing, the sender id falls back to the
                        // message's from field, so a request is always keyed by some user.
                        String userId = message.getStringAttribute(ChatglobalDef.USER_ID, message.getFrom());
                        // The delete runs in the same transaction as the create, so a reader never
                        // sees that user with zero or two pending requests.
                        realm.where(PushFriendBean.class).equalTo("userId", userId).findAll().deleteAllFromRealm();
                        PushFriendBean bean = realm.createObject(PushFriendBean.class);
                        bean.setUserId(userId);
                        bean.setUserName(message.getStringAttribute(ChatglobalDef.USER_NAME, ""));
                        bean.setUserHead(message.getStringAttribute(ChatglobalDef.USER_HEAD, ""));
                        bean.setUserProType(message.getStringAttribute(ChatglobalDef.USER_PRO_TYPE, ""));
                        bean.setUserHouseNum(message.getStringAttribute(ChatglobalDef.USER_HOUSE_NUM, ""));
                        bean.setCheckText(message.getStringAttribute(ChatglobalDef.CHECK_TEXT, ""));
                        bean.setRemarkText(message.getStringAttribute(ChatglobalDef.REMARK_TEXT, ""));
                        // A request without a group attribute is stored with group id "0"; the
                        // other missing attributes become empty strings.
                        bean.setGroupId(message.getStringAttribute(ChatglobalDef.GROUP_ID, "0"));
                    });
                    // The broadcast reuses the incoming action string, so receivers listen for the
                    // same name the sender used.
                    broadcast(action);
                } else if (action.equals("licheng.broadcast.action.add_friend_request_agree")) {
                    //对方通过了验证, 刷新好友列表
                    broadcast("licheng.broadcast.action.delete_friend");
                }
            }
        }
    };

    private final EMGroupChangeListener groupListener = new EMGroupChangeListener() {
        @Override
        public void onAutoAcceptInvitationFromGroup(String groupId, String inviter, String inviteMessage) {
            // Each invite is stored with the signed-in user and the current time, so
            // RealmDataBase.markGroupInviteAsRead can later flag it by that user.
            Realm.getDefaultInstance().executeTransaction(realm -> {
                GroupInviteBean bean = realm.createObject(GroupInviteBean.class);
                bean.setUser(EMClient.getInstance().getCurrentUser());
                bean.setTime(System.currentTimeMillis());
                bean.setInviter(inviter);
                bean.setReason(inviteMessage);
            });
            // Two broadcasts go out: one for the invite notice and one so that group lists reload.
            broadcast("cloud_chat_group_invite");
            broadcast("licheng.broadcast.action.refrence_group");
        }
    };

    /**
     * Every notice from this class is an implicit broadcast with no extras, so receivers know the
     * event from the action alone.
     */
    private void broadcast(String action) {
        BaseApplication.context.sendBroadcast(new Intent(action));
    }

    public void LogChatService(String myId, String imPassword) {
        // The listeners go on before login so that events arriving right after sign-in already
        // have handlers.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        EMClient.getInstance().groupManager().addGroupChangeListener(groupListener);
        // Login is asynchronous and its outcome is only logged, so the caller gets no success or
        // failure signal.
        EMClient.getInstance().login(myId, imPassword, new EMCallBack() {
            @Override
            public void onSuccess() {
                Log.e("ChatControl---", "login " + myId);
            }

            @Override
            public void onError(int code, String error) {
                Log.e("ChatControl---", "login failed " + code + " " + error);
            }
        });
    }

    public void registerChatUser(String myId, String password) {
        EMClient.getInstance().createAccount(myId, password);
    }

    public void loginOut() {
        // The true argument tells the client to unbind the device's push token while signing out.
        EMClient.getInstance().logout(true);
    }

    /**
     * A message carries the sender's head and name; one to a group goes as a group message; the
     * lists of messages refresh.
     */
    public void sendChatMessage(EMMessage message) {
        // The profile comes from stored preferences; if none is saved, the message goes out
        // without the sender's head and name.
        MyHomeZhuyeBaseInfoResponse me = SharedPreferencesControl.getInstance().getmainhomeBean();
        if (me != null) {
            message.setAttribute(ChatglobalDef.USER_HEAD_FROM, me.getHead());
            message.setAttribute(ChatglobalDef.USER_NAME_FROM, me.getName());
        }
        // A recipient id that matches a group in the local client switches the message to group
        // chat; any other id keeps the type it was built with.
        if (EMClient.getInstance().groupManager().getGroup(message.getTo()) != null) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        // The refresh broadcast fires as soon as the send is started, not when delivery completes.
        broadcast("licheng.broadcast.action.refrence_message");
    }

    /**
     * No push provider is registered here, so there is nothing to release.
     */
    public void finiinitOushProvider() {
    }

    /**
     * Clears the chat notifications shown by the app.
     */
    public void removeAll() {
        ((NotificationManager) BaseApplication.context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }
}
