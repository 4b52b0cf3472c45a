// Stand-in for the PLDroid player SDK (not served by a public registry): player info events.
package com.pili.pldroid.player;

public interface PLOnInfoListener {
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;

    void onInfo(int what, int extra, Object o);
}
