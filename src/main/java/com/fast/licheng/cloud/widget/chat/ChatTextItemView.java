package com.fast.licheng.cloud.widget.chat;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

public class ChatTextItemView extends ChatItemView {
    public ChatTextItemView(Context context, EMMessage message, int position, BaseAdapter adapter, String userId) {
        super(context, message, position, adapter, userId);
    }

    @Override
    protected CharSequence getContent(EMMessage message) {
        return ((EMTextMessageBody) message.getBody()).getMessage();
    }
}
