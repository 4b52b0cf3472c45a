// Stand-in for the PLDroid player SDK (not served by a public registry): end-of-video event.
package com.pili.pldroid.player;

public interface PLOnCompletionListener {
    void onCompletion();
}
