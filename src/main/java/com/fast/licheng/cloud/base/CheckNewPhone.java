/*
 * Holds a single key string that callers read through its getter.
 */
package com.fast.licheng.cloud.base;

public class CheckNewPhone {
    private String key;

    public String getKey() {
        return key;
    }
}
