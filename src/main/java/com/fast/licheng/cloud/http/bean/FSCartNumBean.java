/*
 * Holds one int count, read-only, and zero until set from outside.
 */
package com.fast.licheng.cloud.http.bean;

public class FSCartNumBean {
    private int num;

    public int getNum() {
        return num;
    }
}
