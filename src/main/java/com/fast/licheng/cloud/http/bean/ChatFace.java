/*
 * Mutable pair of a face id and a face name; the setters accept any value, including null names
 * and negative ids.
 */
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

    public void setFaceId(int faceId) {
        this.faceId = faceId;
    }

    public void setFaceName(String faceName) {
        this.faceName = faceName;
    }
}
