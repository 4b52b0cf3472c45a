package com.fast.licheng.cloud.utils;

import android.os.Environment;

import java.io.File;

/**
 * Local folders of the app on external storage.
 */
public class UrlLocaFileConfig {
    public static final String CHAT_LOCAT_HOST_URL = Environment.getExternalStorageDirectory().getPath() + "/licheng";
    public static final String CHAT_LOAD_VIDEO_URL = "/video/";
    public static final String CHAT_MAKE_VIDEO_URL = "/makevideo/";
    public static final String CHAT_LOAD_MapIMAGE_URL = "/mapimage/";

    public enum FileType {
        VIDEO
    }

    public static String getType(FileType type) {
        return ".mp4";
    }

    /**
     * The folder under the app's root, created when missing, with a trailing slash.
     */
    public static String getExternalPath(String dir) {
        File file = new File(CHAT_LOCAT_HOST_URL + dir);
        file.mkdirs();
        return file.getPath() + "/";
    }

    public static String getFilePath(String dir) {
        return getExternalPath(dir);
    }

    /**
     * Deletes the app's cached files (everything under its root).
     */
    public void deleteCacheFile() {
        delete(new File(CHAT_LOCAT_HOST_URL));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
