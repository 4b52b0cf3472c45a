/*
 * Stores a login result as a Realm model; extending RealmObject lets Realm persist these seven
 * fields in its local database. Only password can be changed through the class's own methods,
 * while the ids, token, qiniu_token, proType and im_password have getters alone.
 */
package com.fast.licheng.cloud.http.bean;

import io.realm.RealmObject;

public class LoginBean extends RealmObject {
    private String myId;
    private String houseNumber;
    private int proType;
    private String password;
    private String token;
    private String qiniu_token;
    private String im_password;

    public String getMyId() {
        return myId;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public int getProType() {
        return proType;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Replaces the stored password with the given string, null included, with no check on its
     * content.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public String getToken() {
        return token;
    }

    public String getQiniu_token() {
        return qiniu_token;
    }

    public String getIm_password() {
        return im_password;
    }
}
