/*
 * Holds one string field, no, exposed through a read-only getter.
 */
package com.fast.licheng.cloud.http.bean;

public class AddFSOrderResult {
    private String no;

    public String getNo() {
        return no;
    }
}
