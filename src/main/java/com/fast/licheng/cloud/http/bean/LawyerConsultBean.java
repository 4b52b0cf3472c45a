package com.fast.licheng.cloud.http.bean;

/** A lawyer's consultation record: the same record as a teacher's. */
public class LawyerConsultBean extends TeacherConsultBean {
}
