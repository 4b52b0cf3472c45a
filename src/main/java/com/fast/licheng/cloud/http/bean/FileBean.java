package com.fast.licheng.cloud.http.bean;

public class FileBean {
    private String path;
    private long lastModified;
    private String during;

    public String getPath() {
        return path;
    }

    public long getLastModified() {
        return lastModified;
    }

    public String getDuring() {
        return during;
    }
}
