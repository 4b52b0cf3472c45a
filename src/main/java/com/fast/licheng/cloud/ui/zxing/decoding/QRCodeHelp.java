/*
 * Builds QR code bitmaps and can lay a logo over them. createQRCode encodes text into a 400-pixel
 * square black-and-white bitmap, and drawableToBitamp turns a drawable into a bitmap. modifyLogo
 * insets a logo on a background, and addLogin draws a logo over the code's centre. Each drawing
 * method works on a mutable ARGB copy, so the bitmaps passed in are left as they were.
 */
package com.fast.licheng.cloud.ui.zxing.decoding;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成: the code itself, and a logo laid over its centre.
 */
public class QRCodeHelp {
    private static final int QR_SIZE = 400;

    public static Bitmap createQRCode(String content) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // H keeps the code readable under a centre logo
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // A margin of 1 keeps the quiet zone around the code narrow, so the modules fill more of
        // the 400 pixels.
        hints.put(EncodeHintType.MARGIN, 1);
        // A WriterException from encoding is passed on to the caller, not caught here.
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints);
        int w = matrix.getWidth(), h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // The pixel array is row-major, so (x, y) sits at index y * w + x, as
                // Bitmap.createBitmap expects.
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /**
     * Logo at a fifth of the code's width, in its centre.
     */
    public static Bitmap addLogin(Bitmap src, Bitmap logo) {
        Bitmap bitmap = src.copy(Bitmap.Config.ARGB_8888, true);
        // For a 400-pixel code the logo is 80 pixels, at left = top = (400 - 80) / 2 = 160, so it
        // fills 160..240 both ways.
        int size = bitmap.getWidth() / 5;
        int left = (bitmap.getWidth() - size) / 2, top = (bitmap.getHeight() - size) / 2;
        new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + size, top + size), null);
        return bitmap;
    }

    /**
     * The logo inset on a background, a frame around it.
     */
    public static Bitmap modifyLogo(Bitmap bg, Bitmap logo) {
        Bitmap bitmap = bg.copy(Bitmap.Config.ARGB_8888, true);
        // For an 80-pixel background the pad is 8, so the logo fills 8..72. Math.max keeps the pad
        // at least 1 on backgrounds under 10 pixels.
        int w = bitmap.getWidth(), h = bitmap.getHeight(), pad = Math.max(w / 10, 1);
        new Canvas(bitmap).drawBitmap(logo, null, new Rect(pad, pad, w - pad, h - pad), null);
        return bitmap;
    }

    public static Bitmap drawableToBitamp(Drawable drawable) {
        // getIntrinsicWidth and getIntrinsicHeight return -1 for drawables with no own size, and
        // Math.max raises that to 1 so createBitmap gets a valid size.
        int w = Math.max(drawable.getIntrinsicWidth(), 1), h = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
