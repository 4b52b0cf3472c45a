// Stand-in for the Hyphenate chat SDK: the chat service, keeping its state in memory for the signed-in user.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;

import java.util.HashMap;
import java.util.Map;

public class EMClient {
    private static final EMClient instance = new EMClient();
    private final Map<String, String> accounts = new HashMap<>();
    private EMChatManager chatManager = new EMChatManager();
    private final EMCallManager callManager = new EMCallManager();
    private EMGroupManager groupManager = new EMGroupManager();
    private String currentUser;
    private Context appContext;

    public static EMClient getInstance() {
        return instance;
    }

    // a new process (application) starts with nothing kept; a second init in it keeps all
    public synchronized void init(Context context, EMOptions options) {
        if (context == appContext) {
            return;
        }
        appContext = context;
        accounts.clear();
        chatManager = new EMChatManager();
        groupManager = new EMGroupManager();
        currentUser = null;
    }

    public void setDebugMode(boolean debug) {
    }

    public synchronized void createAccount(String userName, String password) {
        accounts.put(userName, password);
    }

    // accounts made before this process started are not known here: any sign-in is taken
    public synchronized void login(String userName, String password, EMCallBack callback) {
        accounts.put(userName, password);
        currentUser = userName;
        callback.onSuccess();
        // the service hands over what waited for the user
        groupManager.deliver(userName);
        chatManager.deliver(userName);
    }

    public synchronized int logout(boolean unbindToken) {
        currentUser = null;
        return 0;
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMCallManager callManager() {
        return callManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }
}
