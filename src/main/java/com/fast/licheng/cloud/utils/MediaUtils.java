/*
 * Takes a frame from a video file and writes it as a JPEG at the video's path plus ".jpg". It then
 * reports that path to a listener, which is called synchronously on the calling thread once the
 * retriever has been released.
 */
package com.fast.licheng.cloud.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.FileOutputStream;

/**
 * Video helpers.
 */
public class MediaUtils {

    public interface OnLoadVideoImageListener {
        void onLoadImage(String url);
    }

    /**
     * Saves the first frame of the video beside it as a JPEG and hands its path over (null if none).
     */
    public static void getImageForVideo(String videoPath, OnLoadVideoImageListener listener) {
        String imgPath = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            Bitmap bitmap = retriever.getFrameAtTime();
            if (bitmap != null) {
                FileOutputStream out = new FileOutputStream(videoPath + ".jpg");
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } finally {
                    out.close();
                }
                // imgPath is set only after the JPEG has been written and its stream closed, so
                // any earlier exception leaves it null and the listener receives null.
                imgPath = videoPath + ".jpg";
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Release runs whether or not reading succeeded, and its own failure is only
                // logged, so the listener still fires.
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        listener.onLoadImage(imgPath);
    }
}
