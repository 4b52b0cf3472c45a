// Stand-in for the Hyphenate chat SDK: options given to EMClient.init.
package com.hyphenate.chat;

public class EMOptions {
    public void setAutoAcceptGroupInvitation(boolean value) {
    }

    public void setAutoLogin(boolean value) {
    }
}
