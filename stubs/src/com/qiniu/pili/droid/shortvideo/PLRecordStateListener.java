// Stand-in for the Qiniu short-video SDK (not served by a public registry): recording progress, in sections.
package com.qiniu.pili.droid.shortvideo;

public interface PLRecordStateListener {
    void onSectionRecording(long sectionDurationMs, long videoDurationMs, int sectionCount);

    void onSectionIncreased(long incDuration, long totalDuration, int sectionCount);

    void onSectionDecreased(long decDuration, long totalDuration, int sectionCount);
}
