/*
 * Binds album pictures to image items and decides what a tap does from two flags fixed at
 * construction. Each image is loaded with Glide from the image host plus the picture's key. In
 * select mode a tap opens the gallery preview with every key in the list and the tapped position.
 * Otherwise a tap opens the detail editor for that picture, unless the adapter is display-only.
 */
package com.fast.licheng.cloud.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.http.RetrofitHelper;
import com.fast.licheng.cloud.http.bean.AlbumPicBean;
import com.fast.licheng.cloud.ui.activity.imagesetting.GalleryImagePreviewActivity;
import com.fast.licheng.cloud.ui.activity.newmian.storeroom.EditPictureDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of an album, each loaded from its key on the file host. When picking, a tap previews them to be selected;
 * else, unless only shown, it opens the picture's details for editing.
 */
public class AlbumPictureRvAdapter extends RecyclerView.Adapter<AlbumPictureRvAdapter.Holder> {
    Context context;
    boolean isJustShow;
    boolean isSelectView;
    List<AlbumPicBean> datas = new ArrayList<>();

    public AlbumPictureRvAdapter(Context context, boolean isJustShow, boolean isSelectView) {
        this.context = context;
        this.isJustShow = isJustShow;
        this.isSelectView = isSelectView;
    }

    public void loadData(List<AlbumPicBean> list) {
        // Kept by reference and redrawn in full.
        datas = list;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item layout's root must be an ImageView, since it is cast directly.
        return new Holder((ImageView) LayoutInflater.from(context).inflate(R.layout.item_album_picture, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        final AlbumPicBean bean = datas.get(position);
        // Example: host "H" and key "a/b.jpg" load "H/a/b.jpg".
        Glide.with(context).load(RetrofitHelper.imghostUrl + "/" + bean.getImgUrl()).into(holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isSelectView is checked first, so with both flags true a tap still previews for
                // selection.
                if (isSelectView) {
                    // Keys are gathered from the whole list at tap time, so the preview can page
                    // through every picture starting at the tapped one.
                    ArrayList<String> keys = new ArrayList<>();
                    for (AlbumPicBean pic : datas) {
                        keys.add(pic.getImgUrl());
                    }
                    context.startActivity(new Intent(context, GalleryImagePreviewActivity.class).putExtra(GalleryImagePreviewActivity.PICTURE_LIST, keys)
                            .putExtra(GalleryImagePreviewActivity.SHOW_POSITION, position).putExtra(GalleryImagePreviewActivity.IS_SELECTABLE_VIEW, true));
                } else if (!isJustShow) {
                    context.startActivity(new Intent(context, EditPictureDetailActivity.class).putExtra(EditPictureDetailActivity.PICTURE_INFO, bean));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        ImageView imageView;

        Holder(ImageView itemView) {
            super(itemView);
            imageView = itemView;
        }
    }
}
