// Stand-in for the Alipay SDK (not served by a public registry): account authorisation that cannot be had here, so every request answers not authorised.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "result_code=\"6001\"");
        result.put("memo", "未授权");
        return result;
    }
}
