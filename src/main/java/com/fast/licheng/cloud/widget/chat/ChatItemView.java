/*
 * Builds a vertical row of three text views (time, sender name and content) in the constructor.
 * setUpView fills them for one message, using the message above it for the time check; subclasses
 * change only getContent. The constructor sets no text, so the row stays blank until setUpView
 * runs.
 */
package com.fast.licheng.cloud.widget.chat;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fast.licheng.cloud.control.ChatglobalDef;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

/**
 * One chat row: the time (when 5 minutes or more passed since the message above), the sender's
 * name on messages of others, and the content, which each message type renders itself.
 */
public class ChatItemView extends LinearLayout {
    protected EMMessage.ChatType chatType;
    private TextView timeTv;
    private TextView nameTv;
    private TextView contentTv;

    public ChatItemView(Context context, EMMessage message, int position, BaseAdapter adapter, String userId) {
        super(context);
        setOrientation(VERTICAL);
        timeTv = new TextView(context);
        timeTv.setGravity(Gravity.CENTER);
        nameTv = new TextView(context);
        contentTv = new TextView(context);
        addView(timeTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(nameTv);
        addView(contentTv);
    }

    public void setChatType(EMMessage.ChatType chatType) {
        this.chatType = chatType;
    }

    public void setUpView(EMMessage message, int position, EMMessage prevMessage) {
        // The time shows on the first row, or when 300000 ms or more separate this message from
        // the previous one. Example: messages at 10:00:00 and 10:04:59 hide the second time; a
        // message at 10:05:00 shows it.
        boolean showTime = prevMessage == null || message.getMsgTime() - prevMessage.getMsgTime() >= 5 * 60 * 1000;
        timeTv.setVisibility(showTime ? View.VISIBLE : View.GONE);
        // The time text is set even when hidden, so visibility alone decides whether it shows.
        timeTv.setText(DateFormat.format("MM-dd HH:mm", message.getMsgTime()));
        // A row is the user's own when the chat client's current user equals the sender. With
        // nobody logged in, every row counts as someone else's and shows a name.
        boolean self = EMClient.getInstance().getCurrentUser() != null
                && EMClient.getInstance().getCurrentUser().equals(message.getFrom());
        setGravity(self ? Gravity.RIGHT : Gravity.LEFT);
        nameTv.setVisibility(self ? View.GONE : View.VISIBLE);
        // The name comes from the message's user-name attribute, with the sender id as the
        // fallback when the attribute is missing.
        nameTv.setText(message.getStringAttribute(ChatglobalDef.USER_NAME_FROM, message.getFrom()));
        contentTv.setText(getContent(message));
    }

    /**
     * Default content for message types without their own subclass: the message type in brackets.
     */
    protected CharSequence getContent(EMMessage message) {
        return "[" + message.getType() + "]";
    }
}
