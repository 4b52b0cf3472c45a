/*
 * Lists chat conversations, one latest EMMessage each. A row is named by its group name or by the
 * contact that ChatPresenter finds, and taps on the text or the delete label go to an
 * ItemCLickCallback as positions. The callback must be set before any row is tapped.
 */
package com.fast.licheng.cloud.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.ui.presenter.ChatPresenter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per conversation, showing its last message; a row can be opened or deleted.
 */
public class SessionAdapter extends BaseAdapter {
    private Context context;
    private List<EMMessage> messages = new ArrayList<>();
    private ItemCLickCallback callback;

    public SessionAdapter(Context context) {
        this.context = context;
    }

    public void setLickCallback(ItemCLickCallback callback) {
        this.callback = callback;
    }

    public void laodaData(List<EMMessage> list) {
        // The messages are copied into the adapter's own list, so later changes to the caller's
        // list show only after laodaData runs again.
        messages.clear();
        messages.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int i) {
        return messages.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_session_item, viewGroup, false);
        }
        // A row shows the conversation name and then either the text of a text body or, for any
        // other body, the type in brackets, such as [IMAGE].
        EMMessage message = messages.get(i);
        String name;
        if (message.getChatType() == EMMessage.ChatType.GroupChat) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(message.getTo());
            // When the client's group manager does not know the group, the raw target id is shown
            // instead of a name.
            name = group == null ? message.getTo() : group.getGroupName();
        } else {
            name = new ChatPresenter().getUserBeanByMsg(message).getName();
        }
        ((TextView) view.findViewById(R.id.session_name_tv)).setText(name);
        ((TextView) view.findViewById(R.id.session_msg_tv)).setText(message.getBody() instanceof EMTextMessageBody
                ? ((EMTextMessageBody) message.getBody()).getMessage() : "[" + message.getType() + "]");
        // The row index i is captured at bind time and passed on as is. Both listeners are set
        // again on each bind, so a reused view reports the row it now shows.
        view.findViewById(R.id.session_msg_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.contentClick(i);
            }
        });
        view.findViewById(R.id.session_delete_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.deleteClick(i);
            }
        });
        return view;
    }

    /**
     * Both methods get the row index; the caller decides what opening or deleting does, and it
     * must call laodaData to change the rows.
     */
    public interface ItemCLickCallback {
        void deleteClick(int pos);

        void contentClick(int pos);
    }
}
