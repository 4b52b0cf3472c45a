package com.fast.licheng.cloud.http.bean;

public class ChatFace {
    private int faceId;
    private String faceName;

    public int getFaceId() {
        return faceId;
    }

    public String getFaceName() {
        return faceName;
    }
}
