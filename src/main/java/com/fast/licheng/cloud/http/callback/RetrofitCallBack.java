package com.fast.licheng.cloud.http.callback;

import android.util.Log;

import java.io.IOException;

import com.fast.licheng.cloud.control.WebStatusCode;
import com.fast.licheng.cloud.http.bean.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Turns Retrofit's two outcomes into onSuccess, onFailure or onFinish, with onFinish last on every
 * path.
 */
public abstract class RetrofitCallBack<M> implements Callback<M> {
    @Override
    public void onResponse(Call<M> call, Response<M> response) {
        Log.e("OkhttpHelper---", "" + call.request().url());
        if (response.isSuccessful()) {
            try {
                BaseResponse bs = (BaseResponse) response.body();
                // The status code is dispatched before onSuccess, so WebStatusCode's handling
                // always runs first.
                WebStatusCode.onStatusCode(bs.getStatusCode(), bs.getStatusMsg());
            } catch (Exception e) {
                // body is not a BaseResponse or is null; status handling is skipped
            }
            // Runs for any 2xx, even when the body is null or the status code inside it reports an
            // error.
            onSuccess(response.body());
        } else {
            // Covers HTTP responses outside 2xx; the code passed is the HTTP status, not the
            // body's status code.
            String errorMsg;
            try {
                errorMsg = response.errorBody().string();
            } catch (IOException e) {
                errorMsg = response.message();
            }
            onFailure(response.code(), errorMsg);
            call.request();
        }
        // Runs after both the success and the error branch.
        onFinish();
    }

    /**
     * 请求网络成功 返回的数据
     *
     * @param model 泛型返回的对象
     */
    public abstract void onSuccess(M model);

    /**
     * 请求服务器 返回的 错误信息
     *
     * @param code 状态码
     * @param msg  状态描述
     */
    public abstract void onFailure(int code, String msg);

    /**
     * 请求服务器 失败
     *
     * @param t 异常类型
     */
    public abstract void onThrowable(Throwable t);

    /**
     * 请求服务器 结束
     */
    public abstract void onFinish();


    /**
     * Network or conversion failures end here; onThrowable is called, then onFinish.
     */
    @Override
    public void onFailure(Call<M> call, Throwable t) {
        call.request().body();
        onThrowable(t);

        onFinish();
    }
}
