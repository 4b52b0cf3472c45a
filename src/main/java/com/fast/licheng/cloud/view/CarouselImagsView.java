/*
 * A ViewPager whose adapter reads two parallel arrays. urls holds paths that are appended to the
 * file host and loaded by Glide into cropped pages; scans is the list the full-screen viewer opens
 * at the tapped index. setImgUrls replaces both arrays and refreshes the pager.
 */
package com.fast.licheng.cloud.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.fast.licheng.cloud.http.FileHttpHelper;
import com.fast.licheng.cloud.view.dialog.ImgScanHelper;

import java.util.Arrays;

/**
 * Pages through images of the file host; tapping one opens the viewer at it.
 */
public class CarouselImagsView extends ViewPager {
    /**
     * Starts as an empty array rather than null, so getCount returns 0 before setImgUrls is
     * called.
     */
    private String[] urls = new String[0];
    private String[] scans = new String[0];

    public CarouselImagsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int i) {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(getContext()).load(FileHttpHelper.qiniuHostUrl + urls[i]).into(image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The page index i is used to open scans, so scans must be at least as
                        // long as urls for a tap to open the matching image.
                        new ImgScanHelper(getContext(), Arrays.asList(scans), i).show();
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int i, @NonNull Object object) {
                // Removes the page view returned by instantiateItem; isViewFromObject identifies
                // that object as the view itself.
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // POSITION_NONE makes notifyDataSetChanged rebuild every page, so new arrays
                // appear even when the count stays the same.
                return PagerAdapter.POSITION_NONE;
            }
        });
    }

    // scanUrls are what the viewer opens
    public void setImgUrls(String[] imgUrls, String[] scanUrls) {
        urls = imgUrls;
        scans = scanUrls;
        getAdapter().notifyDataSetChanged();
    }
}
