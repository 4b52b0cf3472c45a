/*
 * Shows a picker grid of local images and videos, with selection order read from the shared list
 * StaticSelectedImg.tempSelectBitmap. initData replaces the data list, and getView binds each cell
 * from it. In mode 0, three fixed tiles (camera, home album, album) come before the files, so file
 * cells are offset by three. Each bind attaches fresh click listeners that read the cell's tag.
 * Badge clicks go to onItemClick and then redraw the grid, so new selection numbers appear at
 * once; image clicks go to onStartCamera.
 */
package com.fast.licheng.cloud.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.http.bean.FileBean;
import com.fast.licheng.cloud.view.image.StaticSelectedImg;

import java.io.File;
import java.util.ArrayList;

/**
 * 相册
 */

public class ChatImageAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<FileBean> mAllImgs;   //图片数据源
    private OnItemClickListener mOnItemClickListener;
    /**
     * Display mode: 0 adds the three fixed tiles and binds every cell; with any other value
     * getView only hides the play icon and duration and binds no content.
     */
    private int type;

    public ChatImageAdapter(Context context, int type) {
        this.mContext = context;
        this.mAllImgs = new ArrayList<>();
        this.type = type;
    }

    /**
     * The list is emptied and refilled rather than replaced, so the adapter keeps its own list no
     * matter what the caller later does to localImages.
     */
    public void initData(ArrayList<FileBean> localImages) {
        this.mAllImgs.clear();
        this.mAllImgs.addAll(localImages);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // type 0 puts three fixed entries (camera, home album, album) before the images
        if (type == 0) {
            // Example: 5 files give 8 cells, with the files at positions 3 to 7.
            return mAllImgs.size() + 3;
        } else if (type == 1) {
            return mAllImgs.size();
        } else {
            return mAllImgs.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return mAllImgs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Data index for mode 0: position 3 maps to mAllImgs[0], and the fixed tiles get -3, -2
        // and -1.
        int pos = position - 3;
        // Rows are recycled: a holder is created only for a fresh inflate and is fetched from the
        // tag otherwise.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(R.layout.homering_publish_addimg_item, parent, false);
            viewHolder.playIm = (ImageView) convertView.findViewById(R.id.iv_play_icon);
            viewHolder.ivItem = (ImageView) convertView.findViewById(R.id.id_item_image);
            viewHolder.ibItem = (TextView) convertView.findViewById(R.id.id_item_select);
            viewHolder.tvitem_seleter = (TextView) convertView.findViewById(R.id.tvitem_seleter);
            viewHolder.fileSizeTv = convertView.findViewById(R.id.video_during);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Recycled cells may still show a video's play icon or duration, so both are hidden before
        // each bind.
        viewHolder.playIm.setVisibility(View.GONE);
        viewHolder.fileSizeTv.setVisibility(View.GONE);
        if (type == 0) {
            if (position == 0) {
                viewHolder.ibItem.setVisibility(View.GONE);
                viewHolder.tvitem_seleter.setVisibility(View.VISIBLE);
                viewHolder.ivItem.setBackgroundColor(Color.parseColor("#" + "666666"));
                viewHolder.ivItem.setImageResource(R.mipmap.pub_txxc_btn_202);
                viewHolder.ivItem.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                viewHolder.tvitem_seleter.setText("拍照");

            } else if (position == 1) {
                viewHolder.ibItem.setVisibility(View.GONE);
                viewHolder.tvitem_seleter.setVisibility(View.VISIBLE);
                viewHolder.ivItem.setBackgroundColor(Color.parseColor("#" + "666666"));
                viewHolder.ivItem.setImageResource(R.mipmap.pub_txxc_btn_203);
                viewHolder.ivItem.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                viewHolder.tvitem_seleter.setText("家园相册");
            } else if (position == 2) {
                viewHolder.ibItem.setVisibility(View.GONE);
                viewHolder.tvitem_seleter.setVisibility(View.VISIBLE);
                viewHolder.ivItem.setBackgroundColor(Color.parseColor("#" + "666666"));
                viewHolder.ivItem.setImageResource(R.mipmap.pub_txxc_btn_204);
                viewHolder.ivItem.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                viewHolder.tvitem_seleter.setText("相册");
            } else {
                // Only positions 3 and up reach here, so pos is never negative when mAllImgs is
                // read.
                final String path = mAllImgs.get(pos).getPath();
                //设置图片
                if (path.endsWith(".mp4")) {
                    viewHolder.ibItem.setVisibility(View.GONE);
                    viewHolder.playIm.setVisibility(View.VISIBLE);
                    viewHolder.fileSizeTv.setVisibility(View.VISIBLE);
                    viewHolder.fileSizeTv.setText(mAllImgs.get(pos).getDuring() + "s");
                } else {
                    viewHolder.ibItem.setVisibility(View.VISIBLE);
                    viewHolder.playIm.setVisibility(View.GONE);
                    viewHolder.fileSizeTv.setVisibility(View.GONE);
                }
                viewHolder.ivItem.setBackgroundResource(R.color.none_color);
                viewHolder.ivItem.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolder.tvitem_seleter.setVisibility(View.GONE);
                // The placeholder is set before Glide starts loading, so a recycled cell does not
                // briefly show the previous file's picture.
                viewHolder.ivItem.setImageResource(R.mipmap.pictures_no);
                Glide.with(mContext).load(new File(path)).into(viewHolder.ivItem);
                // Selection look is reset first because the cell may be recycled from a selected
                // file; it is reapplied below only if the path is in the shared list.
                viewHolder.ibItem.setSelected(false);
                viewHolder.ibItem.setText("");
                viewHolder.ivItem.setColorFilter(Color.parseColor("#00000000"));
                viewHolder.isSelected = false;

                // The badge shows the one-based place in the shared selection list. For example, a
                // path at index 2 shows "3" and gets a translucent black tint.
                final int indexOf = StaticSelectedImg.tempSelectBitmap.indexOf(path);
                if (indexOf != -1) {
                    viewHolder.ibItem.setSelected(true);
                    viewHolder.ibItem.setText("" + (indexOf + 1));
                    viewHolder.ivItem.setColorFilter(Color.parseColor("#77000000"));
                    viewHolder.isSelected = true;
                }
            }
        }
        // The tag carries the data index in mode 0 (negative for the fixed tiles) and the raw
        // position otherwise. The listeners below read it when they are built, so it must be set
        // first.
        viewHolder.ibItem.setTag(type == 0 ? pos : position);
        viewHolder.ibItem.setOnClickListener(new ClickImageButtonListener(viewHolder));
        viewHolder.ivItem.setOnClickListener(new ClickImageListener(viewHolder));
        return convertView;
    }

    /**
     * Handles the selection badge. It passes the tagged index to onItemClick and redraws so badge
     * numbers follow the updated shared list.
     */
    private class ClickImageButtonListener implements View.OnClickListener {
        private ViewHolder holder;
        int position;
        public ClickImageButtonListener(ViewHolder holder) {
            this.holder = holder;
            position = (int) holder.ibItem.getTag();
        }

        public void onClick(View v) {
            if (mAllImgs != null && mOnItemClickListener != null) {
                // The index must be below the list size. The fixed tiles hide their badge, so in
                // practice they are not clicked.
                if (position < mAllImgs.size()) {

                    mOnItemClickListener.onItemClick(holder.ivItem, holder.ibItem, position);
                    ChatImageAdapter.this.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Handles taps on the picture itself. The tag value lets the receiver tell the fixed tiles (-3
     * camera, -2 home album, -1 album) from file cells (0 and up).
     */
    private class ClickImageListener implements View.OnClickListener {
        private ViewHolder holder;
        int position;
        public ClickImageListener(ViewHolder holder) {
            this.holder = holder;
            position = (int) holder.ibItem.getTag();
        }
        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null){
                mOnItemClickListener.onStartCamera(position);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    class ViewHolder {
        public ImageView playIm;
        public TextView fileSizeTv;
        public ImageView ivItem;
        public TextView ibItem;
        public boolean isSelected;
        TextView tvitem_seleter;
    }

    /**
     * Callbacks for the two tap targets. Both receive the index taken from the badge's tag.
     */
    public interface OnItemClickListener {
        void onItemClick(ImageView v, TextView textView, int position);

        void onStartCamera(int position);
    }
}
