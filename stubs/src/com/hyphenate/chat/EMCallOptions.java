// Stand-in for the Hyphenate chat SDK: call settings.
package com.hyphenate.chat;

public class EMCallOptions {
    public void setIsSendPushIfOffline(boolean value) {
    }
}
