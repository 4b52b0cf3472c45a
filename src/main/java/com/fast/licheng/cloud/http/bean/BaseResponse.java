package com.fast.licheng.cloud.http.bean;

/**
 * Every answer of the server: statusCode 0 on success, the server's own codes otherwise.
 */
public class BaseResponse<T> {
    private int statusCode;
    private String statusMsg;
    private String msg;
    private T data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
