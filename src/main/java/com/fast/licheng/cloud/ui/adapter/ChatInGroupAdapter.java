/*
 * Lists Hyphenate chat messages for a group conversation. loadData replaces the message list.
 * getView picks a row view by message type and binds it with the message, its position and the
 * message before it. Row views are kept in viewMaps, keyed by type name, and are built by
 * createChatRow. That method also receives the sender id that getView reads from the message.
 */
package com.fast.licheng.cloud.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fast.licheng.cloud.control.ChatglobalDef;
import com.fast.licheng.cloud.widget.chat.ChatFileItemView;
import com.fast.licheng.cloud.widget.chat.ChatImageItemView;
import com.fast.licheng.cloud.widget.chat.ChatItemView;
import com.fast.licheng.cloud.widget.chat.ChatLocationItemView;
import com.fast.licheng.cloud.widget.chat.ChatTextItemView;
import com.fast.licheng.cloud.widget.chat.ChatVideoItemView;
import com.fast.licheng.cloud.widget.chat.ChatVoiceItemView;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatInGroupAdapter extends BaseAdapter {
    private Context context;
    List<EMMessage> emMessageList;
    /**
     * Row views kept by type name ("TXT", "IMAGE" and so on). Lookups in getView use the message's
     * type value.
     */
    private Map<String, View> viewMaps;
    private String userId;

    /**
     * The adapter's own list is emptied and refilled, so later changes to the caller's list do not
     * affect it.
     */
    public void loadData(List<EMMessage> emMessages) {
        this.emMessageList.clear();
        this.emMessageList.addAll(emMessages);
        notifyDataSetChanged();
    }

    public ChatInGroupAdapter(Context context) {
        this.context = context;
        emMessageList = new ArrayList<>();
        viewMaps = new HashMap<>();
    }

    @Override
    public int getCount() {
        return emMessageList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public EMMessage getItem(int position) {
        return emMessageList.get(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        EMMessage emMessage = getItem(position);

        // The first row has no previous message and gets null.
        EMMessage prevMessage = null;
        if (position > 0) {
            prevMessage = getItem(position - 1);
        }

        // Must be read before createChatRow, which passes this field into the row constructors.
        userId = emMessage.getStringAttribute(ChatglobalDef.USER_ID, null);
        ChatItemView chatItemView = null;

        // With an empty map a row view is always created; otherwise a view found under the
        // message's type is reused, and the passed-in recycled view is ignored.
        if (viewMaps.size() == 0) {
            chatItemView = createChatRow(context, emMessage, position);
        } else {
            if (viewMaps.containsKey(emMessage.getType())) {
                chatItemView = (ChatItemView) viewMaps.get(emMessage.getType());
            } else {
                chatItemView = createChatRow(context, emMessage, position);
            }
        }
        // CMD messages, and any type without a case, give no row, so an empty placeholder view is
        // returned.
        if (chatItemView == null) {
            return new View(context);
        }
        chatItemView.setUpView(emMessage, position, prevMessage);
        view = chatItemView;
        return view;
    }

    /**
     * Builds the row view for a message's type and stores it under the type name, except FILE,
     * which is built but not stored. Every built row gets the message's chat type.
     */
    protected ChatItemView createChatRow(Context context, EMMessage emMessage, int position) {
        ChatItemView chatItemView = null;
        switch (emMessage.getType()) {
            case TXT:
                chatItemView = new ChatTextItemView(context, emMessage, position, this, userId);
                viewMaps.put("TXT", chatItemView);
                break;
            case IMAGE:
                chatItemView = new ChatImageItemView(context, emMessage, position, this, userId);
                viewMaps.put("IMAGE", chatItemView);
                break;
            case VOICE:
                chatItemView = new ChatVoiceItemView(context, emMessage, position, this, userId);
                viewMaps.put("VOICE", chatItemView);
                break;
            case VIDEO:
                chatItemView = new ChatVideoItemView(context, emMessage, position, this, userId);
                viewMaps.put("VIDEO", chatItemView);
                break;
            case LOCATION:
                chatItemView = new ChatLocationItemView(context, emMessage, position, this, userId);
                viewMaps.put("LOCATION", chatItemView);
                break;
            case FILE:
                chatItemView = new ChatFileItemView(context, emMessage, position, this,userId);
                break;
            case CMD:
                break;
        }
        if (chatItemView != null) {
            chatItemView.setChatType(emMessage.getChatType());
        }
        return chatItemView;
    }
}
