/*
 * Fills one page of the chat attachment panel. Each ChatAppend cell shows an icon and a label, and
 * a tap is routed by that label text to a screen or action. The mode set in initUserBean decides
 * the route: ChatType 1 and 2 take group-style paths that use userName, and any other value takes
 * one-to-one paths that use the FriendBean. Some branches cast the Context to a specific chat
 * activity to start a screen for a result. The adapter therefore has to be built with the activity
 * that matches the mode, and initUserBean and setUserName have to be called before the user can
 * tap.
 */
package com.fast.licheng.cloud.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.http.bean.ChatAppend;
import com.fast.licheng.cloud.http.bean.FriendBean;
import com.fast.licheng.cloud.ui.activity.ImageListActivity;
import com.fast.licheng.cloud.ui.activity.chat.ActivityChatToFriend;
import com.fast.licheng.cloud.ui.activity.chat.ChatInGroupActivity;
import com.fast.licheng.cloud.ui.activity.chat.ChatToServiceActivity;
import com.fast.licheng.cloud.ui.activity.chat.FileSendActivity;
import com.fast.licheng.cloud.ui.activity.chat.HomePhoneActivity;
import com.fast.licheng.cloud.ui.activity.chat.HomeVideoCallActivity;
import com.fast.licheng.cloud.ui.activity.chat.LocationGetActivity;
import com.fast.licheng.cloud.ui.activity.chat.PersonCardsActivity;
import com.fast.licheng.cloud.ui.activity.chat.VideoCallsInviteActivity;
import com.fast.licheng.cloud.ui.activity.chatroom.ChatInRoomActivity;
import com.fast.licheng.cloud.ui.activity.homestep.shopfloor.ShopFloorHomeActivity;
import com.fast.licheng.cloud.ui.activity.imagesetting.MediaRecodeActivity;
import com.fast.licheng.cloud.ui.activity.wallet.redPacket.RedPacketSetActivity;
import com.fast.licheng.cloud.ui.activity.wallet.transfer.TransferCreateActivity;
import com.fast.licheng.cloud.utils.ToastUtil;

import java.util.List;

public  class ChatAppendAdapter extends BaseAdapter {
    private List<ChatAppend> chatAppends;
    private Context context;

    /**
     * 1 and 2 are the group-style modes; the location branch casts to ChatInGroupActivity for 1
     * and ChatInRoomActivity for 2. Every other value is handled as a chat with friend.
     */
    private  int ChatType;
    /**
     * Must be set whenever ChatType is neither 1 nor 2, because those branches dereference it.
     */
    private FriendBean friend;
    /**
     * In group modes this is sent as groupId for video invites and as userId on a shared card.
     */
    private String userName;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void initUserBean(FriendBean friend, int ChatType) {
        this.ChatType=ChatType;
        this.friend=friend;
    }

    public ChatAppendAdapter(List<ChatAppend> data, Context context) {
        this.chatAppends = data;
        this.context = context;
    }



    @Override
    public int getCount() {
        return chatAppends.size();
    }

    @Override
    public Object getItem(int position) {
        return chatAppends.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Reuses convertView with its ViewHolder when one is given, so the layout is only inflated for
     * new cells.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.yx_chatemoj_grid_item, null);

            holder.image = (ImageView)convertView.findViewById(R.id.gridImage);
            holder.name=(TextView) convertView.findViewById(R.id.tv_chat_emoj);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }
          // The label also selects the rendering: the "礼尚往来" entry's id is loaded as an animated
          // GIF with Glide, and every other id is set directly as an image resource.
          if(chatAppends.get(position).getName().equals("礼尚往来")){
              Glide.with(context).asGif().load(chatAppends.get(position).getId()).into(holder.image);
          }else{
              holder.image.setImageResource(chatAppends.get(position).getId());
          }

        holder.name.setText(chatAppends.get(position).getName());
        // A new listener is attached on every bind and replaces the one from the view's earlier
        // position, so a recycled cell acts on the item it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dispatch is by exact label string; a name matching no case reaches default and
                // does nothing.
                switch (chatAppends.get(position).getName()){
                    case "照片":
                        Intent intent = new Intent(context, ImageListActivity.class);
                        intent.putExtra("from", "chat");
                        context.startActivity(intent);
                        break;
                    case "文件":
                        context.startActivity(new Intent(context, FileSendActivity.class));
                        break;
                    // All three hosts start LocationGetActivity with act 0 for request code 20, so
                    // the hosting activity's onActivityResult receives the result. A context of
                    // another type makes the cast throw ClassCastException.
                    case "位置":
                        Intent intent2=new Intent(context, LocationGetActivity.class);
                        intent2.putExtra("act",0);
                        if(ChatType==1){
                            ((ChatInGroupActivity) context).startActivityForResult(intent2,20);
                        }else  if(ChatType==2){
                            ((ChatInRoomActivity) context).startActivityForResult(intent2,20);
                        }else{
                            // In one-to-one mode, a friend id equal to the literal "59156" selects
                            // ChatToServiceActivity as the host; any other id uses
                            // ActivityChatToFriend.
                            if(friend.getFriendId().equals("59156")){
                                ((ChatToServiceActivity) context).startActivityForResult(intent2,20);
                            }else{
                                ((ActivityChatToFriend) context).startActivityForResult(intent2,20);
                            }

                        }

                        break;
                    case "名片":
                        Intent intent3=new Intent(context, PersonCardsActivity.class);
                        // A one-to-one chat shares the friend's name, id and head. Group modes
                        // share the label "群聊", userName as the id, and an empty head.
                        if(ChatType!=1&&ChatType!=2){
                            intent3.putExtra("user_name",friend.getName());
                            intent3.putExtra("userId",friend.getFriendId());
                            intent3.putExtra("user_head",friend.getHead());
                        }else{
                            intent3.putExtra("user_name","群聊");
                            intent3.putExtra("userId",userName);
                            intent3.putExtra("user_head","");
                        }
                        context.startActivity(intent3);
                        break;
                    case "转账":
                        // In group modes the transfer shows a toast and returns before any screen
                        // opens.
                        if(ChatType==1|ChatType==2){
                            ToastUtil.showToast("此功能暂未开放");
                            return;
                        }
                        Intent intent1=new Intent(context, TransferCreateActivity.class);
                        Bundle bundle1=new Bundle();
                        bundle1.putSerializable("FRIEND_BEAN",friend);
                        intent1.putExtras(bundle1);
                        context.startActivity(intent1);
                        break;
                    case "红包":
                        if(ChatType==1|ChatType==2){
                            ToastUtil.showToast("此功能暂未开放");
                            return;
                        }
                        // The red packet screen is started for request code 40 through
                        // ActivityChatToFriend, so in this branch only that host type works.
                        Intent intent4=new Intent(context, RedPacketSetActivity.class);
                        Bundle bundle=new Bundle();
                        bundle.putSerializable("FRIEND_BEAN",friend);
                        intent4.putExtras(bundle);
                        ((ActivityChatToFriend) context).startActivityForResult(intent4,40);
                        break;
                    case "视频聊天":
                        // In group modes both the video and the "家园电话" entries open the same
                        // invite screen with groupId userName and maxMenber 9.
                        if(ChatType==1||ChatType==2){
                            Intent intent5=new Intent(context, VideoCallsInviteActivity.class);
                            intent5.putExtra("groupId", userName);
                            intent5.putExtra("maxMenber",9);
                            context.startActivity(intent5);
                            return;
                        }
                        Intent intent6=new Intent(context, HomeVideoCallActivity.class);
                        Bundle bundle2=new Bundle();
                        bundle2.putSerializable("FRIEND_BEAN",friend);
                        intent6.putExtras(bundle2);
                        context.startActivity(intent6);
                        break;
                    case "家园电话":
                        if(ChatType==1||ChatType==2){
                            Intent intent5=new Intent(context, VideoCallsInviteActivity.class);
                            intent5.putExtra("groupId", userName);
                            intent5.putExtra("maxMenber",9);
                            context.startActivity(intent5);
                            return;
                        }
                        Intent intent7=new Intent(context, HomePhoneActivity.class);

                        Bundle bundle3=new Bundle();
                        bundle3.putSerializable("FRIEND_BEAN",friend);
                        intent7.putExtras(bundle3);
                        context.startActivity(intent7);
                        break;
                    case "礼尚往来":
                        // Group modes ignore this entry silently, with no toast.
                        if(ChatType==1|ChatType==2){
                            return;
                        }
                        Intent intent8=new Intent(context, ShopFloorHomeActivity.class);
                        intent8.putExtra("isShowsearch",1);
                        intent8.putExtra("intent_from",1);
                        // The friend id is parsed as a long, so a non-numeric id throws
                        // NumberFormatException here.
                        intent8.putExtra("userdid",Long.parseLong(friend.getFriendId()));
                        intent8.putExtra("userdname",friend.getName());
                        context.startActivity(intent8);
                        break;
                    case "你在哪":
                        // No screen is opened; only a broadcast with this action is sent, for
                        // whatever receiver is registered for it.
                        context.sendBroadcast(new Intent("cloud_chat_msg_adress_share"));
                        break;
                    case "拍摄":
                        Intent intentl = new Intent(context, MediaRecodeActivity.class);
                        context.startActivity(intentl);
                        break;
                    default:
                        break;
                }



            }
        });
        return convertView;
    }

    /**
     * Caches the two child views looked up once per inflated cell; both are rebound on every
     * getView.
     */
    class ViewHolder{
        ImageView image = null;
        TextView name = null;
    }

}
