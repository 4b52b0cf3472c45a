/*
 * Queries MediaStore on the calling thread for local images or videos, newest first, and hands the
 * results to the callback before returning. Rows with no path, or whose file no longer exists, are
 * dropped. The image scan also collects the distinct parent folders in the order they first
 * appear.
 */
package com.fast.licheng.cloud.ui.presenter;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.fast.licheng.cloud.http.bean.FileBean;
import com.fast.licheng.cloud.http.bean.ImageFloder;
import com.fast.licheng.cloud.ui.presenter.contract.VideoContract;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Scans the device media store for the local picture/video picker.
 */
public class VideoPresenter extends VideoContract {
    private Context context;

    public VideoPresenter(Context context) {
        this.context = context;
    }

    public interface ImageResultInterface {
        void result(List<FileBean> list, List<ImageFloder> folds);
    }

    public interface VideoResultInterface {
        void result(List<FileBean> list);
    }

    //查找本地所有图片及其文件夹
    public void getImages(ImageResultInterface resultInterface) {
        List<FileBean> list = new ArrayList<>();
        // The LinkedHashMap keeps folders in first-seen order, which follows the newest-first
        // rows, so the folder of the latest image comes first. Each folder gets only its dir set.
        Map<String, ImageFloder> folds = new LinkedHashMap<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_MODIFIED},
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // A null cursor yields empty lists through the same callback.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path == null || !new File(path).exists()) continue;
                FileBean bean = new FileBean();
                bean.setPath(path);
                // DATE_MODIFIED is in seconds; multiplying by 1000 gives milliseconds.
                bean.setLastModified(cursor.getLong(1) * 1000);
                list.add(bean);
                String dir = new File(path).getParent();
                if (!folds.containsKey(dir)) {
                    ImageFloder floder = new ImageFloder();
                    floder.setDir(dir);
                    folds.put(dir, floder);
                }
            }
            cursor.close();
        }
        resultInterface.result(list, new ArrayList<>(folds.values()));
    }

    //查找本地所有视频, during 为秒数
    public void getVideoList(VideoResultInterface resultInterface) {
        List<FileBean> list = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DATE_MODIFIED, MediaStore.Video.Media.DURATION},
                null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path == null || !new File(path).exists()) continue;
                FileBean bean = new FileBean();
                bean.setPath(path);
                bean.setLastModified(cursor.getLong(1) * 1000);
                // DURATION is in milliseconds, and dividing by 1000.0 keeps the fraction; for
                // example, 83500 becomes 83.5.
                bean.setDuring(String.valueOf(cursor.getLong(2) / 1000.0));
                list.add(bean);
            }
            cursor.close();
        }
        resultInterface.result(list);
    }
}
