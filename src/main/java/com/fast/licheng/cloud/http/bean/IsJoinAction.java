/*
 * Carries a long id and two int codes, isJoin and sex, each read-only through a getter.
 */
package com.fast.licheng.cloud.http.bean;

public class IsJoinAction {
    private long id;
    private int isJoin;
    private int sex;

    public long getId() {
        return id;
    }

    public int getIsJoin() {
        return isJoin;
    }

    public int getSex() {
        return sex;
    }
}
