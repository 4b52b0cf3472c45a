/*
 * Callbacks for errors, loading state and permission results that SupportActivity implements.
 */
package com.fast.licheng.cloud.base;

public interface BaseMethod_interface {
 void showError(String str);
 void onLoading();
 void loadingFinish();
 void onPermission(boolean hasPermission);
}
