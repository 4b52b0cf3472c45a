// Stand-in for the PLDroid player SDK (not served by a public registry): video size events.
package com.pili.pldroid.player;

public interface PLOnVideoSizeChangedListener {
    void onVideoSizeChanged(int width, int height);
}
