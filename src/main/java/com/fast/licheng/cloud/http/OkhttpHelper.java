/*
 * Forwards to RetrofitHelper.getRequestBody, which turns a JSONObject into a UTF-8 JSON request
 * body.
 */
package com.fast.licheng.cloud.http;

import org.json.JSONObject;

import okhttp3.RequestBody;

/**
 * JSON request bodies.
 */
public class OkhttpHelper {
    public static RequestBody getRequestBody(JSONObject json) {
        return RetrofitHelper.getRequestBody(json);
    }
}
