/*
 * Lists chat conversations of one type, chosen by the msgType argument, and opens or deletes them
 * through SessionAdapter callbacks. Type 2 gets a group layout with a group-notice header filled
 * from Realm invites; other types get the chat layout with a ListView empty view. getMsg reloads
 * the list from ChatPresenter and is rerun after every delete; it relies on initView having
 * created the adapter and, for type 2, the header. Tapping the header marks invites read and opens
 * the notice screen.
 */
package com.fast.licheng.cloud.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseFragment;
import com.fast.licheng.cloud.control.ChatglobalDef;
import com.fast.licheng.cloud.db.RealmDataBase;
import com.fast.licheng.cloud.http.bean.FriendBean;
import com.fast.licheng.cloud.http.bean.GroupInviteBean;
import com.fast.licheng.cloud.ui.activity.chat.ChatInGroupActivity;
import com.fast.licheng.cloud.ui.activity.group.GroupNoticeActivity;
import com.fast.licheng.cloud.ui.adapter.SessionAdapter;
import com.fast.licheng.cloud.ui.presenter.ChatPresenter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseFragment implements SessionAdapter.ItemCLickCallback, View.OnClickListener {
    private ListView listView;
    private SessionAdapter sessionAdapter;
    ChatPresenter chatPresenter;
    /**
     * Holds the messages in the order shown, so adapter positions index straight into it in
     * deleteClick and contentClick.
     */
    private List<EMMessage> messageList = new ArrayList<>();
    private int msgType;
    private View topView;

    private TextView unReadNum;
    private ImageView userIcon;
    private TextView tvName;
    private TextView tvMsg;

    private View emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        msgType = getArguments().getInt("msgType");
        View view ;
        if (msgType == 2){
            view = inflater.inflate(R.layout.fragment_group_msg_layout, container, false);
        }else {
            view = inflater.inflate(R.layout.fragment_chat_msg_layout, container, false);
        }
        initView(view);
        getMsg();
        return view;
    }

    private void initView(View view){
        chatPresenter = new ChatPresenter();
        listView = view.findViewById(R.id.sessionfrgmt_list);
        sessionAdapter = new SessionAdapter(getContext());
        sessionAdapter.setLickCallback(this);
        emptyView = view.findViewById(R.id.empty_view);

        listView.setAdapter(sessionAdapter);
        // Type 2 handles emptiness itself in getMsg, because the header counts as content; other
        // types let the ListView swap in the empty view.
        if (msgType == 2) {
            topView = view.findViewById(R.id.group_notice_view);
            topView.findViewById(R.id.content).setOnClickListener(this);
            unReadNum = topView.findViewById(R.id.num_tv);
            userIcon = topView.findViewById(R.id.head_im);
            tvName = topView.findViewById(R.id.name_tv);
            tvMsg = topView.findViewById(R.id.msg_tv);
            setGroupMsg();
        } else {
            listView.setEmptyView(emptyView);
        }
    }

    /**
     * 获取聊天数据
     */
    public void getMsg() {
        // Cleared before each load so repeated calls replace the list instead of appending to it.
        if (messageList.size() != 0) {
            messageList.clear();
        }
        if (chatPresenter == null) {
            chatPresenter = new ChatPresenter();
        }

        messageList.addAll(chatPresenter.loadConversationsByType(msgType));
        if (msgType == 2) {
            // For groups the empty view shows only when there are no conversations and setGroupMsg
            // hid the header; a pending notice keeps the list visible even with no chats.
            if (messageList.size() == 0 && topView.getVisibility() == View.GONE) {
                emptyView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        }
        sessionAdapter.laodaData(messageList);
    }

    @Override
    public void deleteClick(int pos) {
        EMMessage message = messageList.get(pos);
        // Group conversations are keyed by the recipient group id, others by the user name;
        // passing true also removes the stored messages.
        if (message.getChatType() == EMMessage.ChatType.GroupChat) {
            EMClient.getInstance().chatManager().deleteConversation(message.getTo(), true);
        } else {
            EMClient.getInstance().chatManager().deleteConversation(message.getUserName(), true);
        }
        // Reloads so the list and its positions match the remaining conversations.
        getMsg();
    }

    @Override
    public void contentClick(int pos) {
        EMMessage message = messageList.get(pos);
        String userName = message.getUserName();
        // Messages with no user name are ignored.
        if (userName == null || userName.equals("") || message == null) {
            return;
        }
        //检测是否是群聊天的消息
        if (message != null && message.getChatType() == EMMessage.ChatType.GroupChat) {
            Intent intent = new Intent(getActivity(), ChatInGroupActivity.class);
            intent.putExtra("GROUPID", message.getTo());
            startActivity(intent);
        } else {
            String toHeadUrl = message.getStringAttribute(ChatglobalDef.USER_HEAD_TO, null);
            String fromHeadUrl = message.getStringAttribute(ChatglobalDef.USER_HEAD_FROM, null);
            // A one-to-one chat opens only if both head-image attributes are present, except for
            // the two fixed user names listed here.
            if ((fromHeadUrl == null || toHeadUrl == null) && (!userName.equals("0000000") && !userName.equals("0000002"))) {
                return;
            }
            // Looked up by user name; the read mark is skipped when no such conversation exists.
            if (EMClient.getInstance().chatManager().getConversation(message.getUserName()) != null) {
                EMClient.getInstance().chatManager().getConversation(message.getUserName()).markAllMessagesAsRead();
            }
            //进入聊天界面
            Intent intent = chatPresenter.getActivityByMsg(getActivity(), message);
            Bundle bundle = new Bundle();
            bundle.putSerializable("FRIEND_BEAN", chatPresenter.getUserBeanByMsg(message));
            intent.putExtras(bundle);
            // The presenter picks the target activity; the result comes back under request code
            // 2000.
            startActivityForResult(intent, 2000);
        }
    }

    //群通知
    public void setGroupMsg() {
        Realm realm = Realm.getDefaultInstance();
        // Only invites stored for the logged-in user count.
        RealmResults<GroupInviteBean> results = realm.where(GroupInviteBean.class).equalTo("user", EMClient.getInstance().getCurrentUser()).findAll();
        if (results.size() > 0) {
            topView.setVisibility(View.VISIBLE);
            //设置未读消息数量
            long count = realm.where(GroupInviteBean.class).equalTo("isRead", 0).equalTo("user", EMClient.getInstance().getCurrentUser()).count();
            if (count != 0) {
                unReadNum.setText(String.valueOf(count));
                unReadNum.setVisibility(View.VISIBLE);
            } else {
                unReadNum.setVisibility(View.GONE);
            }
            //设置数据
            GroupInviteBean inviteBean = results.get(0);
            FriendBean friendBean = realm.where(FriendBean.class).equalTo("friendId", inviteBean.getInviter()).findFirst();
            if (friendBean != null)
                tvMsg.setText(friendBean.getName() + inviteBean.getReason());
            tvName.setText("群通知");
            userIcon.setImageResource(R.mipmap.fqql_image_207);
        } else {
            topView.setVisibility(View.GONE);
        }
        // The Realm instance is opened and closed within this call, so every read from it happens
        // above this line.
        realm.close();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.content) {
            // The badge is hidden at once rather than waiting for setGroupMsg to recount.
            unReadNum.setVisibility(View.GONE);
            RealmDataBase.getInstance().markGroupInviteAsRead();
            startActivity(new Intent(getActivity(), GroupNoticeActivity.class));

        }

    }
}
