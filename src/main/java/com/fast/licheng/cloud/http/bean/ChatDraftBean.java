/*
 * Realm-persisted record pairing a user name with message text; the name can be set, but no getter
 * here reads it back.
 */
package com.fast.licheng.cloud.http.bean;

import io.realm.RealmObject;

public class ChatDraftBean extends RealmObject {
    private String userName;
    private String msgString;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMsgString() {
        return msgString;
    }

    public void setMsgString(String msgString) {
        this.msgString = msgString;
    }
}
