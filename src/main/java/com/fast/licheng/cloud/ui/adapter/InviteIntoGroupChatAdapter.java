package com.fast.licheng.cloud.ui.adapter;

import com.fast.licheng.cloud.http.bean.FriendBean;

public class InviteIntoGroupChatAdapter {

    public interface OncheckedInterface {
        void onchecked(FriendBean friendBean);

        void unchecked(FriendBean friendBean);
    }
}
