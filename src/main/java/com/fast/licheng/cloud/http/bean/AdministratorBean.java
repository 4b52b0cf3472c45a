/*
 * Holds one int levels value, exposed through a read-only getter.
 */
package com.fast.licheng.cloud.http.bean;

public class AdministratorBean {
    private int levels;

    public int getLevels() {
        return levels;
    }
}
