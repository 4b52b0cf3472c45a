/*
 * Empty outer class containing an empty static nested WorkExperienceInfo class.
 */
package com.fast.licheng.cloud.http.bean;

public class WorkExperienceResponse {
    public static class WorkExperienceInfo {
    }
}
