/*
 * Lists chat room members with a round avatar, a name and an age badge whose colour and icon
 * depend on sex. loadData replaces the list. getView recycles rows through a ViewHolder and binds
 * all three parts from the member at that index.
 */
package com.fast.licheng.cloud.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.http.FileHttpHelper;
import com.fast.licheng.cloud.http.bean.ChatRoomUserBean;
import com.fast.licheng.cloud.utils.CaculateData;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomMemberAdapter extends BaseAdapter {
    private Context context;
    private List<ChatRoomUserBean> friendBeans;

    public ChatRoomMemberAdapter(Context context) {
        this.context = context;
        friendBeans = new ArrayList<>();
    }

    /**
     * Empties and refills the list instead of replacing it. A null argument is not checked and
     * would fail in addAll.
     */
    public void loadData(List<ChatRoomUserBean> chatRoomUserBeans) {
        this.friendBeans.clear();
        friendBeans.addAll(chatRoomUserBeans);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return friendBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return friendBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        View convertView;
        ViewHolder viewHolder;

        // Inflating with the parent and false takes the layout params from the list without
        // attaching the row. The holder is created only when a row is inflated.
        if (view == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_family_member_item, viewGroup, false);
            viewHolder.userHead = convertView.findViewById(R.id.user_head_iv);
            viewHolder.userName = convertView.findViewById(R.id.user_name_tv);
            viewHolder.userAgeTv = convertView.findViewById(R.id.user_age_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
            convertView = view;
        }

        // The value returned from CaculateData.caculateAgeShort for the birthday is turned into
        // text by appending "".
        viewHolder.userAgeTv.setText(CaculateData.caculateAgeShort(friendBeans.get(i).getBirthday()) + "");
        // Sex 1 gets the blue background and one icon. Any other value, including 0 or unknown,
        // gets the other background and icon.
        if (friendBeans.get(i).getSex() == 1) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.zjj_btn_119);
            // setCompoundDrawables draws nothing without bounds. The icon is shifted 10 px right;
            // for example, a 40x40 icon gets bounds 10,0 to 50,40.
            drawable.setBounds(10, 0, 10 + drawable.getMinimumWidth(), drawable.getMinimumHeight());
            viewHolder.userAgeTv.setCompoundDrawables(drawable, null, null, null);
            viewHolder.userAgeTv.setBackgroundResource(R.drawable.shape_blue_bg);
        } else {
            viewHolder.userAgeTv.setBackgroundResource(R.drawable.sex_background_shape);
            Drawable drawable = context.getResources().getDrawable(R.mipmap.pub_jmk_btn_014);
            drawable.setBounds(10, 0, 10 + drawable.getMinimumWidth(), drawable.getMinimumHeight());
            viewHolder.userAgeTv.setCompoundDrawables(drawable, null, null, null);

        }

        viewHolder.userName.setText(friendBeans.get(i).getName());

        // The avatar URL is the Qiniu host prefix plus the member's head path. The image is
        // centre-cropped and then cut to a circle.
        Glide.with(context).load(FileHttpHelper.qiniuHostUrl + friendBeans.get(i).getHead()).apply(new RequestOptions().transforms(new CenterCrop(), new CircleCrop())).into(viewHolder.userHead);
        return convertView;
    }

    public class ViewHolder {
        private ImageView userHead;
        private TextView userName;
        private TextView userAgeTv;
    }
}
