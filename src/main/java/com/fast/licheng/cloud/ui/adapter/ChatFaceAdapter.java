/*
 * Shows one page of emoji faces in a grid. Each cell's image is taken from YunXinImageUtil.icons
 * at the face's id, and a tap is reported to the FaceCheckCallback with that face's name and id.
 * The callback is optional: with none set, taps do nothing.
 */
package com.fast.licheng.cloud.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.http.bean.ChatFace;
import com.fast.licheng.cloud.utils.YunXinImageUtil;

import java.util.List;

public  class ChatFaceAdapter extends BaseAdapter {

    private List<ChatFace> chatFaceS;
    private Context context;
    private FaceCheckCallback faceCheckCallback;
    /**
     * Receives the tapped face's name and id; ChatFacePageAdapter passes one shared instance to
     * every page.
     */
    public interface FaceCheckCallback {
        void faceCheckCallbcak(String faceName,int faceId);
    }
    public void setCallback(FaceCheckCallback faceCheckCallback){
        this.faceCheckCallback=faceCheckCallback;
    }
    public ChatFaceAdapter(List<ChatFace> data, Context context) {
        this.chatFaceS = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return chatFaceS.size();
    }

    @Override
    public Object getItem(int position) {
        return chatFaceS.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.yx_chatface_grid_item, null);
            holder.image = (ImageView)convertView.findViewById(R.id.gridImage);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }
        // getFaceId must be a valid index into YunXinImageUtil.icons, otherwise this throws
        // ArrayIndexOutOfBoundsException.
        holder.image.setImageResource(YunXinImageUtil.icons[chatFaceS.get(position).getFaceId()]);
        // The listener is reattached on each bind so that a recycled cell reports its current
        // position's face. The callback is read at tap time, so it may also be set after the
        // adapter is attached.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
        if(faceCheckCallback!=null){
            faceCheckCallback.faceCheckCallbcak(chatFaceS.get(position).getFaceName(),chatFaceS.get(position).getFaceId());
        }

            }
        });

        return convertView;
    }

    class ViewHolder{
        ImageView image = null;
        TextView name = null;
    }

}
