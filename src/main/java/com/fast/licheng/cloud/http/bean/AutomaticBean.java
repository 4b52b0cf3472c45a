/*
 * Holds a session_id and a recoveryContent string, each exposed through a read-only getter.
 */
package com.fast.licheng.cloud.http.bean;

public class AutomaticBean {
    private String session_id;
    private String recoveryContent;

    public String getSession_id() {
        return session_id;
    }

    public String getRecoveryContent() {
        return recoveryContent;
    }
}
