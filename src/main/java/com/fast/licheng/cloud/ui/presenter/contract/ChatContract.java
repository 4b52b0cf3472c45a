package com.fast.licheng.cloud.ui.presenter.contract;

import com.fast.licheng.cloud.db.RealmDataBase;
import com.fast.licheng.cloud.http.bean.GroupInviteBean;
import com.hyphenate.chat.EMClient;

import io.realm.Realm;

public class ChatContract {

    /**
     * 群通知未读数目; the invites count as read from here on
     */
    public long getGroupUnReadMsgCount() {
        long count = Realm.getDefaultInstance().where(GroupInviteBean.class).equalTo("isRead", 0)
                .equalTo("user", EMClient.getInstance().getCurrentUser()).count();
        RealmDataBase.getInstance().markGroupInviteAsRead();
        return count;
    }
}
