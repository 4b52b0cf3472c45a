/*
 * Read-only record of a long id, a doctor name, a hospital name and content, with no setters or
 * validation.
 */
package com.fast.licheng.cloud.http.bean;

public class HospitalBean {
    private long id;
    private String doctorName;
    private String hospitalName;
    private String content;

    public long getId() {
        return id;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getContent() {
        return content;
    }
}
