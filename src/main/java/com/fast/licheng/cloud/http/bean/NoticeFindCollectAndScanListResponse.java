package com.fast.licheng.cloud.http.bean;

public class NoticeFindCollectAndScanListResponse {
    public static class NoticeFindCollectAndScanList {
    }
}
