// Stand-in for the Hyphenate chat SDK: audio/video calls, a device here (no calls are placed).
package com.hyphenate.chat;

public class EMCallManager {
    private final EMCallOptions callOptions = new EMCallOptions();

    public EMCallOptions getCallOptions() {
        return callOptions;
    }

    // no call is ever in progress on this device
    public EMCallSession getCurrentCallSession() {
        return null;
    }
}
