package com.fast.licheng.cloud.control;

import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

import com.fast.licheng.cloud.base.BaseApplication;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

/**
 * Signs the user in and out of the chat service and sends chat messages.
 */
public class ChatControl {
    private static ChatControl instance;

    public static synchronized ChatControl getInstance() {
        if (instance == null) {
            instance = new ChatControl();
        }
        return instance;
    }

    public void LogChatService(String myId, String imPassword) {
        EMClient.getInstance().login(myId, imPassword, new EMCallBack() {
            @Override
            public void onSuccess() {
                Log.e("ChatControl---", "login " + myId);
            }

            @Override
            public void onError(int code, String error) {
                Log.e("ChatControl---", "login failed " + code + " " + error);
            }
        });
    }

    public void registerChatUser(String myId, String password) {
        EMClient.getInstance().createAccount(myId, password);
    }

    public void loginOut() {
        EMClient.getInstance().logout(true);
    }

    public void sendChatMessage(EMMessage message) {
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * No push provider is registered here, so there is nothing to release.
     */
    public void finiinitOushProvider() {
    }

    /**
     * Clears the chat notifications shown by the app.
     */
    public void removeAll() {
        ((NotificationManager) BaseApplication.context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }
}
