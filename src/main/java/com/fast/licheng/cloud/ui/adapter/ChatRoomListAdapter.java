/*
 * Lists Hyphenate chat rooms, each row showing the room name next to a fixed group icon.
 */
package com.fast.licheng.cloud.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.hyphenate.chat.EMChatRoom;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomListAdapter extends BaseAdapter {
    private Context context;
    private List<EMChatRoom> emChatRooms;

    public ChatRoomListAdapter(Context context) {
        this.context = context;
        this.emChatRooms = new ArrayList<>();
    }

    public void loadData(List<EMChatRoom> chatRooms) {
        // A null list leaves the current rooms and display unchanged.
        if (chatRooms == null) {
            return;
        }

        this.emChatRooms.clear();
        emChatRooms.addAll(chatRooms);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return emChatRooms.size();
    }

    @Override
    public Object getItem(int i) {
        return emChatRooms.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call. The recycled view is not used, so the holder set as
        // the tag is only attached and never read back.
        ViewHolder viewHolder = new ViewHolder();
        View convertView = LayoutInflater.from(context).inflate(R.layout.adaper_chat_room_list, null);
        viewHolder.groupIcon = convertView.findViewById(R.id.group_icon);
        viewHolder.groupNameTv = convertView.findViewById(R.id.group_name_tv);
        convertView.setTag(viewHolder);

        // Logs each room's owner at error level whenever a row is bound.
        Log.e("ChatRoomListAdapter---",""+emChatRooms.get(i).getOwner());

        viewHolder.groupNameTv.setText( emChatRooms.get(i).getName()  );
        viewHolder.groupIcon.setImageResource(R.mipmap.jz_btn_326);
        return convertView;
    }


    public class ViewHolder {
        ImageView groupIcon;
        TextView groupNameTv;
    }
}
