// Stand-in for the PLDroid player SDK (not served by a public registry): a video player is a device, so this
// view keeps the player state (path, playing, position) and reports the first frame on start, without decoding.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;

public class PLVideoTextureView extends FrameLayout {
    public static final int ASPECT_RATIO_ORIGIN = 0;
    public static final int ASPECT_RATIO_PAVED_PARENT = 2;

    private String path;
    private boolean playing, looping;
    private long position, startedAt;
    private int aspectRatio;
    private float volume = 1f;
    private AVOptions options;
    private PLOnInfoListener infoListener;
    /**
     * Never called here, while the PLDroid player gives the video's width and height once they are
     * known.
     */
    private PLOnVideoSizeChangedListener sizeListener;
    /**
     * Never called in this stub, unlike the PLDroid player, which calls it when a video plays to
     * its end.
     */
    private PLOnCompletionListener completionListener;

    public PLVideoTextureView(Context context) {
        super(context);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoPath(String path) {
        this.path = path;
        position = 0;
    }

    public void setAVOptions(AVOptions options) {
        this.options = options;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setVolume(float left, float right) {
        // The right volume is ignored here; the PLDroid player takes both.
        volume = left;
    }

    public void setDisplayAspectRatio(int ratio) {
        aspectRatio = ratio;
    }

    public void setOnInfoListener(PLOnInfoListener l) {
        infoListener = l;
    }

    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener l) {
        sizeListener = l;
    }

    public void setOnCompletionListener(PLOnCompletionListener l) {
        completionListener = l;
    }

    public void start() {
        if (playing || path == null) {
            return;
        }
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        if (infoListener != null) {
            infoListener.onInfo(PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START, 0, null);
        }
    }

    public void pause() {
        position = getCurrentPosition();
        playing = false;
    }

    public void stop() {
        playing = false;
        position = 0;
    }

    public void stopPlayback() {
        stop();
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seekTo(long ms) {
        position = ms;
        startedAt = SystemClock.uptimeMillis();
    }

    public long getCurrentPosition() {
        return playing ? position + SystemClock.uptimeMillis() - startedAt : position;
    }

    /** The length is unknown without a decoder. */
    public long getDuration() {
        return 0;
    }
}
