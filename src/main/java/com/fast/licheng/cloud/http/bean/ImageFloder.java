/*
 * Serializable holder of one directory string that can be set and read without checks.
 */
package com.fast.licheng.cloud.http.bean;

import java.io.Serializable;

public class ImageFloder implements Serializable {
    private String dir;

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }
}
