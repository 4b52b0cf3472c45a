package com.fast.licheng.cloud.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseFragment;
import com.fast.licheng.cloud.ui.activity.MainActivity;
import com.fast.licheng.cloud.ui.activity.chat.ChatInGroupActivity;
import com.fast.licheng.cloud.ui.presenter.ChatPresenter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.ArrayList;
import java.util.List;

/**
 * Conversation list (MainActivity tab 0): one row per chat with its last text; a group row opens
 * the group chat.
 */
public class YX_SessionFragment extends BaseFragment {
    private ListView listView;
    private final List<EMConversation> conversations = new ArrayList<>();
    private String[] actions = {"licheng.broadcast.action.refrence_message"};
    private BaseBroadCase baseBroadCase;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_yx_session, container, false);
        ((TextView) view.findViewById(R.id.hometitle_name)).setText(R.string.session_title);
        TextView back = view.findViewById(R.id.hometitle_fanhui);
        back.setText(R.string.callback);
        back.setOnClickListener(v -> ((MainActivity) getActivity()).setTabSelection(2));
        listView = view.findViewById(R.id.session_list);
        listView.setEmptyView(view.findViewById(R.id.session_empty));
        listView.setOnItemClickListener((parent, v, position, id) -> {
            EMConversation conversation = conversations.get(position);
            conversation.markAllMessagesAsRead();
            if (conversation.isGroup()) {
                Intent intent = new Intent(getActivity(), ChatInGroupActivity.class);
                intent.putExtra("GROUPID", conversation.conversationId());
                startActivity(intent);
            } else {
                ChatPresenter chatPresenter = new ChatPresenter();
                startActivity(chatPresenter.getActivityByMsg(getActivity(), conversation.getLastMessage())
                        .putExtra("FRIEND_BEAN", chatPresenter.getUserBeanByMsg(conversation.getLastMessage())));
            }
        });
        baseBroadCase = registerBroadcas(actions);
        loadConversations();
        return view;
    }

    private void loadConversations() {
        conversations.clear();
        conversations.addAll(EMClient.getInstance().chatManager().getAllConversations().values());
        List<String> rows = new ArrayList<>();
        for (EMConversation conversation : conversations) {
            String name = conversation.conversationId();
            EMGroup group = EMClient.getInstance().groupManager().getGroup(name);
            if (group != null) {
                name = group.getGroupName();
            }
            EMMessage last = conversation.getLastMessage();
            if (last != null && last.getBody() instanceof EMTextMessageBody) {
                name += "：" + ((EMTextMessageBody) last.getBody()).getMessage();
            }
            rows.add(name);
        }
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadConversations();
        }
    }

    @Override
    public void onReceived(Context context, Intent intent) {
        super.onReceived(context, intent);
        loadConversations();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getContext().unregisterReceiver(baseBroadCase);
    }
}
