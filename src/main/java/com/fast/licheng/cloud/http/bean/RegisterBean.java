/*
 * Holds a myId, a password, an int proType and a houseNumber string, read-only through getters.
 * Unlike LoginBean, it is not a Realm model, so Realm does not persist it.
 */
package com.fast.licheng.cloud.http.bean;

public class RegisterBean {
    private String myId;
    private String password;
    private int proType;
    private String houseNumber;

    public String getMyId() {
        return myId;
    }

    public String getPassword() {
        return password;
    }

    public int getProType() {
        return proType;
    }

    public String getHouseNumber() {
        return houseNumber;
    }
}
