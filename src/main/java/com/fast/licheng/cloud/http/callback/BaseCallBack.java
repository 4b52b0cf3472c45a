/*
 * Gives empty bodies for all four RetrofitCallBack hooks, so a subclass overrides only the ones it
 * needs. RetrofitCallBack still ends every response or failure with onFinish.
 */
package com.fast.licheng.cloud.http.callback;

public class BaseCallBack<M> extends RetrofitCallBack<M> {
    @Override
    public void onSuccess(M model) {

    }

    @Override
    public void onFailure(int code, String msg) {

    }

    @Override
    public void onThrowable(Throwable t) {

    }

    @Override
    public void onFinish() {

    }
}
