/*
 * Holds one shared instance whose only write flags each unread group invite of the current chat
 * user as read, in a single Realm transaction.
 */
package com.fast.licheng.cloud.db;

import com.fast.licheng.cloud.http.bean.GroupInviteBean;
import com.hyphenate.chat.EMClient;

import io.realm.Realm;

/**
 * Shared Realm writes of the chat screens.
 */
public class RealmDataBase {
    private static RealmDataBase instance;

    public static synchronized RealmDataBase getInstance() {
        if (instance == null) {
            instance = new RealmDataBase();
        }
        return instance;
    }

    /**
     * Marks the signed-in user's group invites as read.
     */
    public void markGroupInviteAsRead() {
        // The Realm is opened here and closed in finally, so it is released even when the
        // transaction throws.
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(r -> {
                // Only rows with isRead 0 for the current user change, so a second call finds
                // nothing to update.
                for (GroupInviteBean invite : r.where(GroupInviteBean.class).equalTo("isRead", 0)
                        .equalTo("user", EMClient.getInstance().getCurrentUser()).findAll()) {
                    invite.setIsRead(1);
                }
            });
        } finally {
            realm.close();
        }
    }
}
