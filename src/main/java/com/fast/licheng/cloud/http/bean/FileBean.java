/*
 * Mutable record of a file path, a long last-modified value and a during string; each field has a
 * setter that accepts any value.
 */
package com.fast.licheng.cloud.http.bean;

public class FileBean {
    private String path;
    /**
     * Plain long; this class fixes no unit or epoch for it.
     */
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

    public void setPath(String path) {
        this.path = path;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public void setDuring(String during) {
        this.during = during;
    }
}
