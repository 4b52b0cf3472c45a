/*
 * Shows album cards in a RecyclerView from a list of GalleryBean objects that the adapter owns.
 * The caller fills it with loadDatas, which replaces the whole list and redraws every row.
 * onBindViewHolder writes each album's name, photo count, type, description and shoot time into
 * the row's text views, loads the cover image, and shows a lock tag for restricted albums. Taps
 * and long presses on a row go to optional listeners, which receive the bound position.
 */
package com.fast.licheng.cloud.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.http.FileHttpHelper;
import com.fast.licheng.cloud.http.bean.GalleryBean;

import java.util.ArrayList;
import java.util.List;

public class AlbumRvAdapter extends RecyclerView.Adapter<AlbumRvAdapter.AlbumViewHolder> {
    Context context;
    /**
     * Created empty in the constructor, so getItemCount returns 0 until loadDatas is called.
     */
    List<GalleryBean> datas;

    public AlbumRvAdapter(Context context) {
        super();
        this.context = context;
        datas=new ArrayList<>();
    }

    public void setOnItemClickListener(OnItemClicklistener onItemClickListener) {
        this.itemClicklistener = onItemClickListener;
    }
    public void setOnItemLongClickListener(OnItemLongClicklistener onItemLongClickListener) {
        this.itemLongClicklistener = onItemLongClickListener;
    }
    /**
     * Clears the current list, then copies in every element of lists. A null lists throws on
     * addAll.
     */
    public void loadDatas(List<GalleryBean> lists) {
        if(datas!=null){
            datas.clear();
        }
        datas.addAll(lists);
        // Redraws every row, because the change is not reported per item.
        notifyDataSetChanged();
    }

    OnItemClicklistener itemClicklistener;
    OnItemLongClicklistener itemLongClicklistener;

    public interface OnItemClicklistener {
        void onItemClick(int position);
    }
    public interface OnItemLongClicklistener {
        void onItemLongClick(int position);
    }

    @Override
    public AlbumRvAdapter.AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_privatehouse_gallery, parent, false);
        return new AlbumViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AlbumViewHolder holder, final int position) {
        // A null or empty name shows the placeholder text instead of a blank.
        holder.galleryNameTv.setText(TextUtils.isEmpty(datas.get(position).getName())?"未命名":datas.get(position).getName());
        holder.galleryNumsTv.setText(datas.get(position).getPhotoSize()+"张");
        holder.galleryTypeTv.setText("类别:"+datas.get(position).getAlbumType());
        holder.galleryDeatilTv.setText("描述:"+datas.get(position).getAlbumDescribe());
        // getShootTime must not return null here, since isEmpty is called on it directly.
        // INVISIBLE keeps the row layout the same when there is no time.
        if (datas.get(position).getShootTime().isEmpty()){
            holder.galleryTimeTv.setVisibility(View.INVISIBLE);
        }else {
            holder.galleryTimeTv.setVisibility(View.VISIBLE);
            holder.galleryTimeTv.setText(datas.get(position).getShootTime());
        }
        // Loads the cover from FileHttpHelper.qiniuHostUrl joined directly to the cover path. With
        // no cover, the Glide request is cleared and the drawable emptied, so a recycled holder
        // does not keep the cover of the album it showed before.
        if (datas.get(position).getImgCover()!=null&&datas.get(position).getImgCover().length()!=0){
                    Glide.with(context)
                            .load(FileHttpHelper.qiniuHostUrl +datas.get(position).getImgCover())
                            .into(holder.galleryCoverIm);
        }else {
            Glide.with(context).clear(holder.galleryCoverIm);
            holder.galleryCoverIm.setImageDrawable(null);
        }
        // Any positive purview, for example 1L, shows the lock tag. Zero or a negative value
        // removes it with GONE.
        if (datas.get(position).getAlbumPurview()>0L){
            holder.pswTagIm.setVisibility(View.VISIBLE);
        }else{
            holder.pswTagIm.setVisibility(View.GONE);
        }
        // New listeners are attached on every bind and capture the position as it was at bind
        // time. The adapter's listener fields are read only when a click happens, so a listener
        // set after binding still receives the event.
        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClicklistener!=null){
                    itemClicklistener.onItemClick(position);
                }
            }
        });
        holder.convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemLongClicklistener!=null){
                    itemLongClicklistener.onItemLongClick(position);
                }
                // Returning true consumes the long press, so no normal click follows it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Looks up each child view once per inflated row, so binding does not repeat the findViewById
     * calls.
     */
    public class AlbumViewHolder extends RecyclerView.ViewHolder {
        private View convertView;
        private ImageView galleryCoverIm,pswTagIm;
        private TextView galleryNameTv,galleryNumsTv,
                galleryTypeTv,galleryDeatilTv,galleryTimeTv;

        public AlbumViewHolder(View itemView) {
            super(itemView);
            convertView = itemView;
            galleryCoverIm = (ImageView) itemView.findViewById(R.id.gallery_cover_im);
            pswTagIm = (ImageView) convertView.findViewById(R.id.gallery_psw_tag_im);
            galleryNameTv = (TextView) convertView.findViewById(R.id.gallery_name_tv);
            galleryNumsTv = (TextView) convertView.findViewById(R.id.gallery_num_tv);
            galleryTypeTv = (TextView) convertView.findViewById(R.id.gallery_type_tv);
            galleryDeatilTv = (TextView) convertView.findViewById(R.id.gallery_deatil_tv);
            galleryTimeTv = (TextView) convertView.findViewById(R.id.gallery_time_tv);
        }
    }
}
