/*
 * Carries one question text, exposed only through a read-only getter.
 */
package com.fast.licheng.cloud.base;

public class QuestioninfoBean {
    private String question;

    public String getQuestion() {
        return question;
    }
}
