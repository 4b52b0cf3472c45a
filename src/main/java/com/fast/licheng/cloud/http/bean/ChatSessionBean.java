/*
 * Realm-persisted link from a friend id and a user id to a session id; only the session id can be
 * read back through a getter.
 */
package com.fast.licheng.cloud.http.bean;

import io.realm.RealmObject;

public class ChatSessionBean extends RealmObject {
    private String friendId;
    private String userId;
    private String sessionId;

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
