/*
 * A chat row for location messages: the [位置] tag followed by the body's address. The cast throws
 * ClassCastException if the body is not a location body.
 */
package com.fast.licheng.cloud.widget.chat;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;

public class ChatLocationItemView extends ChatItemView {
    public ChatLocationItemView(Context context, EMMessage message, int position, BaseAdapter adapter, String userId) {
        super(context, message, position, adapter, userId);
    }

    @Override
    protected CharSequence getContent(EMMessage message) {
        return "[位置]" + ((EMLocationMessageBody) message.getBody()).getAddress();
    }
}
