// Stand-in for the QQ SDK (not served by a public registry): there is no QQ app here, so sign-in
// never completes (reported as cancelled) and sharing reports an error.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

import org.json.JSONObject;

public class Tencent {
    private final QQToken token = new QQToken();

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        listener.onCancel();
        return 0;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(-1, "未安装QQ"));
    }

    public boolean isReady() {
        return false;
    }

    public boolean isSessionValid() {
        return false;
    }

    public void setOpenId(String openId) {
        token.openId = openId;
    }

    public String getOpenId() {
        return token.openId;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
    }

    public void saveSession(JSONObject session) {
    }

    public QQToken getQQToken() {
        return token;
    }
}
