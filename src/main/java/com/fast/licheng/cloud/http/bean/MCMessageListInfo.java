/*
 * Holds one message entry: an int newsType code, userName and userHead, replayName, content and
 * time, each read-only through a getter.
 */
package com.fast.licheng.cloud.http.bean;

public class MCMessageListInfo {
    private int newsType;
    private String userName;
    private String userHead;
    private String replayName;
    private String content;
    /**
     * The time stays an unparsed String; this class neither parses nor compares it.
     */
    private String time;

    public int getNewsType() {
        return newsType;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHead() {
        return userHead;
    }

    public String getReplayName() {
        return replayName;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
