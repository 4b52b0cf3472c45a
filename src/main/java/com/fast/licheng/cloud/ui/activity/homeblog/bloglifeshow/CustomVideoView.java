/*
 * Puts a PLDroid PLVideoView that fills this frame behind a VideoView-style set of calls. Each
 * call is passed straight to the player, and the player's completion event is relayed to whatever
 * listener was set.
 */
package com.fast.licheng.cloud.ui.activity.homeblog.bloglifeshow;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pili.pldroid.player.widget.PLVideoView;

/**
 * A full-screen video view with the VideoView calls SlideActivity makes, played by the PLDroid view.
 */
public class CustomVideoView extends FrameLayout {
    private final PLVideoView player;
    private MediaPlayer.OnCompletionListener completion;

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        player = new PLVideoView(context);
        addView(player, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // PLVideoView's completion carries no MediaPlayer, so the listener gets null and must not
        // use its argument; with no listener set, nothing happens.
        player.setOnCompletionListener(() -> {
            if (completion != null) {
                completion.onCompletion(null);
            }
        });
    }

    public void setVideoURI(Uri uri) {
        setVideoPath(uri.toString());
    }

    public void setVideoPath(String path) {
        player.setVideoPath(path);
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
        completion = l;
    }

    public void start() {
        player.start();
    }

    /**
     * Resume simply restarts playback, and suspend below only pauses, so neither releases the
     * player.
     */
    public void resume() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    /**
     * Pausing is reported as possible only while the video is playing.
     */
    public boolean canPause() {
        return player.isPlaying();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void suspend() {
        player.pause();
    }

    public void stopPlayback() {
        player.stopPlayback();
    }

    public void seekTo(int ms) {
        player.seekTo(ms);
    }

    /**
     * The player's long positions are narrowed to int milliseconds.
     */
    public int getCurrentPosition() {
        return (int) player.getCurrentPosition();
    }

    public int getDuration() {
        return (int) player.getDuration();
    }
}
