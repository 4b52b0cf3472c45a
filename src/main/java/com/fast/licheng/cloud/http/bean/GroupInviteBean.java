/*
 * Realm-persisted invite record with user, inviter and reason strings, a long time and an int read
 * flag. Every field can be set, but only inviter and reason can be read back through this class.
 */
package com.fast.licheng.cloud.http.bean;

import io.realm.RealmObject;

public class GroupInviteBean extends RealmObject {
    private String user;
    private int isRead;
    private long time;
    private String inviter;
    private String reason;

    public String getInviter() {
        return inviter;
    }

    public String getReason() {
        return reason;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setInviter(String inviter) {
        this.inviter = inviter;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
