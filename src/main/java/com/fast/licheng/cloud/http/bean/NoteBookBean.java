/*
 * Holds one note's content and its remindTime, the latter kept as an unparsed String.
 */
package com.fast.licheng.cloud.http.bean;

import java.io.Serializable;

public class NoteBookBean implements Serializable {
    private String content;
    private String remindTime;

    public String getContent() {
        return content;
    }

    public String getRemindTime() {
        return remindTime;
    }
}
