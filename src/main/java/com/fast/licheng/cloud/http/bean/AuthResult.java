/*
 * Pulls result_code and user_id out of the result string of an auth map. The string is split on
 * '&' and each pair on its first '='; quotes around a value can be stripped. A missing map or
 * result leaves both fields null.
 */
package com.fast.licheng.cloud.http.bean;

import java.util.Map;

public class AuthResult {
    private String resultCode;
    private String user_id;

    // rawResult is the map from the Alipay auth call; its "result" holds key=value pairs joined by '&'.
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        String result = rawResult == null ? null : rawResult.get("result");
        if (result == null) return;
        for (String pair : result.split("&")) {
            int i = pair.indexOf('=');
            // Pairs without '=' are skipped, and "a=b=c" keeps "b=c" as its value.
            if (i < 0) continue;
            String value = pair.substring(i + 1);
            // A value wrapped in double quotes loses them, but a lone quote character is kept
            // because its length is only 1.
            if (removeBrackets && value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            if (pair.startsWith("result_code=")) resultCode = value;
            else if (pair.startsWith("user_id=")) user_id = value;
        }
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getUser_id() {
        return user_id;
    }
}
