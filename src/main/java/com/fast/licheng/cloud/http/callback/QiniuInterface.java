/*
 * Listener hooks: progress for a key with a percent value, success for a key, and a failure with
 * no details.
 */
package com.fast.licheng.cloud.http.callback;

public interface QiniuInterface {
    void progress(String key, double percent);

    void onSuccess(String key);

    void onFail();
}
