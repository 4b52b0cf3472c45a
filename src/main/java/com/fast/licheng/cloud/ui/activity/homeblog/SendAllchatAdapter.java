/*
 * Shows friends grouped under expandable headers, each friend row with a selection icon that a tap
 * toggles. loadData replaces the group list and refreshes; getGroupView and getChildView bind
 * recycled rows through view holders kept in each view's tag. A tap flips the friend's choose
 * flag, redraws the icon and passes the friend to the callback given to setCallback, so
 * setCallback must run before any row can be tapped. Friends whose proType_houseNumber key is in
 * menbers get a separate icon and ignore taps.
 */
package com.fast.licheng.cloud.ui.activity.homeblog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.http.FileHttpHelper;
import com.fast.licheng.cloud.http.bean.FriendBean;
import com.fast.licheng.cloud.http.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;

public class SendAllchatAdapter extends BaseExpandableListAdapter {

    private Context context;

    /**
     * Backing list owned by the adapter; loadData clears it and copies the given groups in, so
     * later changes to the caller's list are not seen until loadData is called again.
     */
    private List<GroupBean> friendGroups;

    public SendAllchatAdapter(Context context) {
        this.context = context;
        friendGroups = new ArrayList<GroupBean>();
    }

    @Override
    public int getGroupCount() {
        return friendGroups.size();
    }


    /**
     * Receives selection changes. The row click handler reports both selecting and deselecting
     * through onchecked; the receiver tells them apart by the bean's isChoose value after the
     * toggle.
     */
    public interface OncheckedInterface {
        void onchecked(FriendBean friendBean);

        void unchecked(FriendBean friendBean);
    }

    private OncheckedInterface oncheckedInterface;

    @Override
    public Object getGroup(int groupPosition) {
        return friendGroups.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return friendGroups.get(groupPosition).getUserList().size();
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolderInGroup group = null;
        // Inflate and look up the child views once, then keep them in a holder stored as the
        // view's tag so a recycled header skips the lookups.
        if (convertView == null){
            group = new ViewHolderInGroup();
            convertView = LayoutInflater.from(context).inflate(R.layout.expan_layout, parent, false);
            group.groupNmae = (TextView) convertView.findViewById(R.id.expan_group_name);
            group.imageView = (ImageView) convertView.findViewById(R.id.group_icon_group);
            group.onLineNum = (TextView) convertView.findViewById(R.id.expan_group_count);
            convertView.setTag(group);
        }else{
            group = (ViewHolderInGroup)convertView.getTag();
        }

        // Collapsed and expanded headers get different arrow images.
        if (!isExpanded){
            group.imageView.setImageResource(R.mipmap.pub_txl_btn_015);
        }else{
            group.imageView.setImageResource(R.mipmap.yx_file_triangle1);
        }
        // Both sides of the count are the group's member count, so a group of 5 friends reads 5/5.
        group.onLineNum.setText(friendGroups.get(groupPosition).getUserList().size()+"/"+friendGroups.get(groupPosition).getUserList().size());
        group.groupNmae.setText(friendGroups.get(groupPosition).getGroupName());
        return convertView;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return friendGroups.get(groupPosition).getUserList().get(childPosition);
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ViewHolderInChild childHolder;
        if (convertView == null){
            childHolder = new ViewHolderInChild();
            convertView = LayoutInflater.from(context).inflate(R.layout.expan_item_layout, parent, false);
            // Setting the tag before filling the holder works because the tag holds the same
            // holder object that is filled next.
            convertView.setTag(childHolder);
            childHolder.checkBox = (ImageView) convertView.findViewById(R.id.group_chat_cb);
            childHolder.friendIcon = (ImageView) convertView.findViewById(R.id.expan_item_img);
            childHolder.friendMessage = (TextView) convertView.findViewById(R.id.expan_item_sign);
            childHolder.friendName = (TextView) convertView.findViewById(R.id.expan_text);
        }else{
            childHolder = (ViewHolderInChild) convertView.getTag();
        }

        childHolder.friendName.setText(friendGroups.get(groupPosition).getUserList().get(childPosition).getName());
        // The icon follows the selection state stored on the bean, so a recycled row shows the
        // state of the friend now bound to it rather than of the previous one.
        if(friendGroups.get(groupPosition).getUserList().get(childPosition).isChoose() ){
            childHolder.checkBox.setImageResource(R.mipmap.pub_zjj_btn_open_123);
        }else{
            childHolder.checkBox.setImageResource(R.mipmap.pub_zjj_btn_nor_124);
        }
        boolean alreayChoose = false;
        FriendBean friendBean = friendGroups.get(groupPosition).getUserList().get(childPosition);
        // The key is proType, an underscore and houseNumber, e.g. proType 2 and house number 301
        // give 2_301; a match overrides the selection icon with the already-chosen image.
        if (menbers.contains(friendBean.getProType()+"_"+friendBean.getHouseNumber())){
            alreayChoose = true;
            childHolder.checkBox.setImageResource(R.mipmap.pub_ql_btn_230);
        }
        // Final copy so the click listener can read it; a row marked already chosen returns early
        // and cannot be toggled.
        final boolean finalAlreayChoose = alreayChoose;
        // A new listener is set on each bind, capturing this row's group and child positions, so a
        // recycled view acts on the friend it now shows and not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalAlreayChoose){
                    return;
                }
                // The toggle is written to the bean, not the view, so it outlives recycling and
                // later binds read it back.
                friendGroups.get(groupPosition).getUserList().get(childPosition).setChoose( !friendGroups.get(groupPosition).getUserList().get(childPosition).isChoose());
                if(friendGroups.get(groupPosition).getUserList().get(childPosition).isChoose()){
                    childHolder.checkBox.setImageResource(R.mipmap.pub_zjj_btn_open_123);
                }else{
                    childHolder.checkBox.setImageResource(R.mipmap.pub_zjj_btn_nor_124);
                }
                oncheckedInterface.onchecked(friendGroups.get(groupPosition).getUserList().get(childPosition));
            }
        });
        String head = friendGroups.get(groupPosition).getUserList().get(childPosition).getHead();
        // The avatar URL is FileHttpHelper.qiniuHostUrl followed by the friend's head path;
        // RoundedCorners(100) rounds the corners with a radius of 100 pixels.
        Glide.with(context).load(FileHttpHelper.qiniuHostUrl+head)
                .apply(new RequestOptions().transform(new RoundedCorners(100))).into(childHolder.friendIcon);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Replaces every group with the given list and redraws; passing an empty list empties the
     * view.
     */
    public void loadData(List<GroupBean>  friendGroupList){
        friendGroups.clear();
        friendGroups.addAll(friendGroupList);
        notifyDataSetChanged();
    }

    public void setCallback(OncheckedInterface oncheckedInterface)
    {
        this.oncheckedInterface = oncheckedInterface;
    }

    class ViewHolderInGroup{
        private TextView groupNmae;
        private ImageView imageView;
        private TextView onLineNum;
    }

    class ViewHolderInChild{
        private ImageView checkBox;
        private TextView friendName;
        private TextView friendMessage;
        private ImageView friendIcon;
    }

    /**
     * Keys of the form proType_houseNumber; a friend whose key is present is drawn as already
     * chosen and its row ignores taps. The list starts empty.
     */
    private List<String> menbers = new ArrayList<>();
}
