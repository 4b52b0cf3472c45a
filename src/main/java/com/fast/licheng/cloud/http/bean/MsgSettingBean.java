/*
 * Holds message settings as four int codes (showContents, allDayExempts, shock, voice) and an
 * exempting start and end time kept as strings. The class neither parses the two times nor checks
 * that the start comes before the end.
 */
package com.fast.licheng.cloud.http.bean;

public class MsgSettingBean {
    private int showContents;
    private int allDayExempts;
    private String exemptingStartTime;
    private String exemptingEndTime;
    private int shock;
    private int voice;

    public int getShowContents() {
        return showContents;
    }

    public int getAllDayExempts() {
        return allDayExempts;
    }

    public String getExemptingStartTime() {
        return exemptingStartTime;
    }

    public String getExemptingEndTime() {
        return exemptingEndTime;
    }

    public int getShock() {
        return shock;
    }

    public int getVoice() {
        return voice;
    }
}
