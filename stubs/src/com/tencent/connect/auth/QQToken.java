// Stand-in for the QQ SDK (not served by a public registry): the session of a QQ sign-in.
package com.tencent.connect.auth;

public class QQToken {
    public String openId;
}
