// Stand-in for the Qiniu short-video SDK (not served by a public registry): the result of joining the sections.
package com.qiniu.pili.droid.shortvideo;

public interface PLVideoSaveListener {
    void onSaveVideoSuccess(String videoPath);

    void onSaveVideoFailed(int errorCode);
}
