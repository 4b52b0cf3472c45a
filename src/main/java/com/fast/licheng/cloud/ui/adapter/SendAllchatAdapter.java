package com.fast.licheng.cloud.ui.adapter;

import com.fast.licheng.cloud.http.bean.FriendBean;

/**
 * Holds the check callback shared by the friend-choosing lists.
 */
public class SendAllchatAdapter {

    public interface OncheckedInterface {
        void onchecked(FriendBean friendBean);

        void unchecked(FriendBean friendBean);
    }
}
