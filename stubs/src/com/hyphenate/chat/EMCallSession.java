// Stand-in for the Hyphenate chat SDK: a call in progress and the text its caller attached.
package com.hyphenate.chat;

public class EMCallSession {
    private String ext;

    public String getExt() {
        return ext;
    }
}
