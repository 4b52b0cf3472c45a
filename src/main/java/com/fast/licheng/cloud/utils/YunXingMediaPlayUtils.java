/*
 * Looks up the platform AudioManager through the given context's system services on each call.
 */
package com.fast.licheng.cloud.utils;

import android.content.Context;
import android.media.AudioManager;

/**
 * Audio output for chat voice playback.
 */
public class YunXingMediaPlayUtils {

    public static AudioManager initAudioManager(Context context) {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }
}
