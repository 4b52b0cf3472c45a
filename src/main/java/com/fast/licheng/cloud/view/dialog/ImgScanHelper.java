/*
 * Shows media in a full-screen dialog with no title bar. The image constructor builds a ViewPager
 * whose adapter makes one ImageView per list entry on demand and has Glide load it. The video
 * constructor plays a single host-relative path in a VideoView. In both cases a tap on the shown
 * view dismisses the dialog.
 */
package com.fast.licheng.cloud.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.fast.licheng.cloud.http.FileHttpHelper;

import java.util.List;

/**
 * Full-screen viewer: the images of a list from a given page, or one video. Paths are files of the
 * file host unless local is 1; a tap closes it.
 */
public class ImgScanHelper extends Dialog {

    public ImgScanHelper(Context context, List<String> images, int position) {
        // Passes local 0, so every path is read as relative to the file host.
        this(context, images, 0, position);
    }

    public ImgScanHelper(final Context context, final List<String> images, final int local, int position) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int i) {
                ImageView image = new ImageView(context);
                // local == 1 loads the entry exactly as given; any other value prepends
                // FileHttpHelper.qiniuHostUrl, so an entry "a.jpg" becomes that host URL followed
                // by "a.jpg".
                Glide.with(context).load(local == 1 ? images.get(i) : FileHttpHelper.qiniuHostUrl + images.get(i)).into(image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                // The adapter adds the view itself and returns it as the page key;
                // isViewFromObject then matches by identity, and destroyItem removes that same
                // view.
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int i, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // This comes after setAdapter, so the requested page exists; ViewPager clamps an
        // out-of-range position to the first or last page.
        pager.setCurrentItem(position);
        setContentView(pager);
    }

    public ImgScanHelper(Context context, String video) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        VideoView videoView = new VideoView(context);
        videoView.setVideoURI(Uri.parse(FileHttpHelper.qiniuHostUrl + video));
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(videoView);
        // Playback starts as soon as the dialog is built; the video path always gets the host
        // prefix.
        videoView.start();
    }
}
