/*
 * A Glide bitmap transformation that paints a stroked circle onto a mutable copy of the incoming
 * bitmap. Width and colour are fixed per instance and are also fed into the disk cache key.
 */
package com.fast.licheng.cloud.view.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Draws a ring of the given width and colour round a (circle-cropped) image.
 */
public class GlideCircleTransform extends BitmapTransformation {
    private final int borderWidth;
    private final int borderColor;

    public GlideCircleTransform(int borderWidth, int borderColor) {
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // A Canvas can only draw into a mutable bitmap, so the ring goes onto an ARGB_8888 mutable
        // copy.
        Bitmap result = toTransform.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(borderColor);
        float r = Math.min(result.getWidth(), result.getHeight()) / 2f;
        // A stroke is centred on its path, so the radius is cut by half the width to keep the ring
        // inside: for a 200x160 image and width 8, r is 80 and the circle is drawn at 76, covering
        // 72 to 80.
        new Canvas(result).drawCircle(result.getWidth() / 2f, result.getHeight() / 2f, r - borderWidth / 2f, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("GlideCircleTransform" + borderWidth + borderColor).getBytes());
    }
}
