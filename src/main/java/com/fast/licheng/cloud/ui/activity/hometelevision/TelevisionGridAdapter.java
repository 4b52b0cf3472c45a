/*
 * Supplies a fixed grid of four image cells. getView inflates item_movie only when there is no
 * view to recycle, and caches its image and title views in a ViewHolder stored as the view's tag.
 * It then sets the image at the same index from imgs and hides the title.
 */
package com.fast.licheng.cloud.ui.activity.hometelevision;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;

public class TelevisionGridAdapter extends BaseAdapter {
    private Context context;
    private int[] imgs;
    private String[] titlearr;  /*名称数组*/
    public TelevisionGridAdapter(Context context, int[] imgs, String[] titlearr) {
        this.context=context;
        this.imgs=imgs;
        this.titlearr=titlearr;
    }

    @Override
    public int getCount() {
        // The count is always four, whatever the lengths of the arrays, so imgs must hold at least
        // four resource ids or getView fails on its index.
        return 4;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_movie,null);
            viewHolder=new ViewHolder();

            viewHolder.iv_movie= (ImageView) convertView.findViewById(R.id.iv_movie);
            viewHolder.movie_title= (TextView) convertView.findViewById(R.id.movie_title);
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) convertView.getTag();
        }
        // Only the image changes per position. The title is hidden on every bind, including
        // recycled views, so each cell shows just its image.
        viewHolder.iv_movie.setImageResource(imgs[position]);
        viewHolder.movie_title.setVisibility(View.GONE);
        return convertView;
    }

    private class ViewHolder{
        ImageView iv_movie;
        TextView movie_title;
        TextView movie_introduce;
    }
}
