// Stand-in for the Hyphenate chat SDK (not served by a public registry): result of a chat-service call.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);
}
