/*
 * Wraps a list of InterviewList entries; that nested class declares no fields of its own.
 */
package com.fast.licheng.cloud.http.bean;

import java.util.List;

public class InterviewListResponse {
    private List<InterviewList> list;

    public List<InterviewList> getList() {
        return list;
    }

    public static class InterviewList {
    }
}
