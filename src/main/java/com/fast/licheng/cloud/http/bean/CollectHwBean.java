/*
 * Read-only record of a long id, a name and a worker type string.
 */
package com.fast.licheng.cloud.http.bean;

public class CollectHwBean {
    private long id;
    private String name;
    private String workerType;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getWorkerType() {
        return workerType;
    }
}
