/*
 * Mutable pair of an int id and a name, with getters, setters and no validation.
 */
package com.fast.licheng.cloud.http.bean;

public class ChatAppend {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
