/*
 * Chat helpers over the Hyphenate EMClient SDK: they build conversation lists, choose the chat
 * screen and peer for a message, and create command, text and robot-reply messages.
 * Customer-service accounts are recognised only by the shape of the user name, so getServiceBean
 * and isService must agree on that shape. The peer's profile comes from Realm when the friend is
 * saved, and otherwise from attributes the message carries. This user's own profile and ids come
 * from SharedPreferencesControl. Robot replies are requested through FriendContract and come back
 * as a locally saved incoming message plus a broadcast.
 */
package com.fast.licheng.cloud.ui.presenter;

import com.fast.licheng.cloud.ui.activity.chat.ChatToServiceActivity;
import com.fast.licheng.cloud.ui.activity.chat.ActivityChatToFriend;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.fast.licheng.cloud.control.ChatglobalDef;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.bean.AutomaticBean;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.FriendBean;
import com.fast.licheng.cloud.http.bean.MyHomeZhuyeBaseInfoResponse;
import com.fast.licheng.cloud.http.bean.PushFriendBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.contract.ChatContract;
import com.fast.licheng.cloud.ui.presenter.contract.FriendContract;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatPresenter extends ChatContract {

    /**
     * 客服账号: the user name is the service type padded to 7 digits (0 = 客服, 2 = 合伙购, 10 = 小时工)
     */
    public static FriendBean getServiceBean(int type) {
        FriendBean bean = new FriendBean();
        // The type is zero-padded to seven digits; for example, type 2 gives 0000002 and type 10
        // gives 0000010.
        bean.setFriendId(String.format("%07d", type));
        bean.setName("客服");
        return bean;
    }

    private static boolean isService(String userName) {
        // Seven characters with five leading zeros match service types 0 to 99: 0000010 matches,
        // but 0000100 does not.
        return userName.length() == 7 && userName.startsWith("00000");
    }

    /**
     * 会话列表: type 2 群聊, other types the one-to-one chats; last message of each, newest first
     */
    public List<EMMessage> loadConversationsByType(int type) {
        List<EMMessage> list = new ArrayList<>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            EMMessage last = conversation.getLastMessage();
            // Keeps a conversation only when being a group chat matches type == 2. Conversations
            // with no last message are skipped.
            if (last == null || (last.getChatType() == EMMessage.ChatType.GroupChat) != (type == 2)) {
                continue;
            }
            list.add(last);
        }
        Collections.sort(list, new Comparator<EMMessage>() {
            @Override
            public int compare(EMMessage m1, EMMessage m2) {
                // The arguments are reversed to put the newest first, and Long.compare avoids the
                // overflow that a subtraction cast to int could give.
                return Long.compare(m2.getMsgTime(), m1.getMsgTime());
            }
        });
        return list;
    }

    //聊天界面
    public Intent getActivityByMsg(Activity activity, EMMessage message) {
        // Only the target screen is chosen here; no extras are added.
        return new Intent(activity, isService(message.getUserName()) ? ChatToServiceActivity.class : ActivityChatToFriend.class);
    }

    /**
     * 聊天对象: the saved friend, else the name and head the message carries
     */
    public FriendBean getUserBeanByMsg(EMMessage message) {
        String userName = message.getUserName();
        if (isService(userName)) {
            // Reverses getServiceBean: parseInt drops the leading zeros, so 0000010 becomes 10.
            return getServiceBean(Integer.parseInt(userName));
        }
        Realm realm = Realm.getDefaultInstance();
        try {
            FriendBean friend = realm.where(FriendBean.class).equalTo("friendId", userName).findFirst();
            if (friend != null) {
                // Returns an unmanaged copy, so the bean stays usable after the realm is closed in
                // finally.
                return realm.copyFromRealm(friend);
            }
        } finally {
            realm.close();
        }
        // When the peer is the recipient, this user sent the message, so the TO attributes
        // describe the peer; otherwise the FROM attributes do.
        boolean send = userName.equals(message.getTo());
        FriendBean bean = new FriendBean();
        bean.setFriendId(userName);
        // The name falls back to the user name when the attribute is absent, and the head falls
        // back to null.
        bean.setName(message.getStringAttribute(send ? ChatglobalDef.USER_NAME_TO : ChatglobalDef.USER_NAME_FROM, userName));
        bean.setHead(message.getStringAttribute(send ? ChatglobalDef.USER_HEAD_TO : ChatglobalDef.USER_HEAD_FROM, null));
        return bean;
    }

    /**
     * 通知对方好友请求的结果 (action 同意/拒绝)
     */
    public void sendPushToFriend(PushFriendBean pushFriend, String action) {
        MyHomeZhuyeBaseInfoResponse me = SharedPreferencesControl.getInstance().getmainhomeBean();
        // A command message whose body is the action string, carrying this user's id, head, house
        // number, type and name as attributes.
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
        message.setAttribute(ChatglobalDef.USER_ID, SharedPreferencesControl.getInstance().getUserId());
        message.setAttribute(ChatglobalDef.USER_HEAD, me.getHead());
        message.setAttribute(ChatglobalDef.USER_HOUSE_NUM, me.getHouseNumber());
        message.setAttribute(ChatglobalDef.USER_PRO_TYPE, me.getProType());
        message.setAttribute(ChatglobalDef.USER_NAME, me.getName());
        message.setTo(pushFriend.getUserId());
        message.addBody(new EMCmdMessageBody(action));
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * 添加好友成功后在会话中保存一条新消息
     */
    public void addNewMessageToDb(PushFriendBean pushFriend) {
        // Stored with saveMessage instead of sendMessage, so the text is added to the local
        // conversation with the friend without being delivered.
        EMMessage message = EMMessage.createTxtSendMessage("我通过了你的好友验证请求，现在我们可以开始聊天了", pushFriend.getUserId());
        message.setAttribute(ChatglobalDef.USER_HEAD_TO, pushFriend.getUserHead());
        message.setAttribute(ChatglobalDef.USER_NAME_TO, pushFriend.getUserName());
        message.setAttribute(ChatglobalDef.USER_ID_TO, pushFriend.getUserId());
        MyHomeZhuyeBaseInfoResponse me = SharedPreferencesControl.getInstance().getmainhomeBean();
        message.setAttribute(ChatglobalDef.USER_HEAD_FROM, me.getHead());
        message.setAttribute(ChatglobalDef.USER_NAME_FROM, me.getName());
        EMClient.getInstance().chatManager().saveMessage(message);
    }

    //我的好友数量已达上限 (206)
    public void tipDialog(Activity activity) {
        new AlertDialog.Builder(activity).setMessage("您的好友数量已达上限").setPositiveButton("确定", null).show();
    }

    //对方的好友数量已达上限 (207)
    public void tipDialog2(Activity activity) {
        new AlertDialog.Builder(activity).setMessage("对方的好友数量已达上限").setPositiveButton("确定", null).show();
    }

    /**
     * 机器人回复
     */
    public void getBootMsg(FriendBean friendBean, String content, String sessionId, BaseCallBack<BaseResponse<AutomaticBean>> back) {
        JSONObject object = new JSONObject();
        try {
            object.put("userId", SharedPreferencesControl.getInstance().getUserId());
            object.put("friendId", friendBean.getFriendId());
            object.put("content", content);
            object.put("session_id", sessionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The caller's callback receives the reply with no status filtering here.
        new FriendContract().automaticRecoveryContent(object, back);
    }

    /**
     * 把机器人的回复作为对方发来的消息保存, 并通知界面刷新
     */
    public void createBootMessage(String content, FriendBean friendBean, Context context) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        // Sent from the friend to the current user, so it is stored as an incoming message in that
        // friend's conversation.
        message.setFrom(friendBean.getFriendId());
        message.setTo(EMClient.getInstance().getCurrentUser());
        message.addBody(new EMTextMessageBody(content));
        message.setAttribute(ChatglobalDef.USER_HEAD_FROM, friendBean.getHead());
        message.setAttribute(ChatglobalDef.USER_NAME_FROM, friendBean.getName());
        EMClient.getInstance().chatManager().saveMessage(message);
        // YX_SessionFragment registers for this same action, so its pages reload.
        context.sendBroadcast(new Intent("licheng.broadcast.action.refrence_message"));
    }
}
