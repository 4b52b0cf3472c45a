/*
 * Contains only an empty nested static class; neither type declares members.
 */
package com.fast.licheng.cloud.http.bean;

public class EducationListResponse {
    public static class EducationList {
    }
}
