// Stand-in for the Qiniu short-video SDK (not served by a public registry): the camera is a device, so this
// recorder keeps the sections by clock time and reports them; joining them writes a small file as the recording.
package com.qiniu.pili.droid.shortvideo;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Only the record setting is kept from prepare; the view, camera, microphone, encoders and beauty
 * setting are ignored, so nothing is shown on the view and no camera is opened.
 */
public class PLShortVideoRecorder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Long> sections = new ArrayList<>();
    private PLRecordStateListener listener;
    private PLRecordSetting recordSetting;
    private long sectionStart = -1;
    private int musicPosition;
    private String musicFile, filter;
    private double speed = 1;
    private boolean flash;
    private PLCameraSetting.CAMERA_FACING_ID facing;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long section = SystemClock.uptimeMillis() - sectionStart;
            if (listener != null) listener.onSectionRecording(section, total() + section, sections.size() + 1);
            if (sectionStart >= 0) handler.postDelayed(this, 100);
        }
    };

    public void setRecordStateListener(PLRecordStateListener listener) {
        this.listener = listener;
    }

    public void prepare(GLSurfaceView view, PLCameraSetting camera, PLMicrophoneSetting microphone, PLVideoEncodeSetting video,
                        PLAudioEncodeSetting audio, PLFaceBeautySetting beauty, PLRecordSetting record) {
        recordSetting = record;
    }

    private long total() {
        long sum = 0;
        for (long s : sections) sum += s;
        return sum;
    }

    public boolean beginSection() {
        if (sectionStart >= 0) return false;
        sectionStart = SystemClock.uptimeMillis();
        handler.postDelayed(tick, 100);
        return true;
    }

    public boolean endSection() {
        if (sectionStart < 0) return false;
        long section = SystemClock.uptimeMillis() - sectionStart;
        sectionStart = -1;
        handler.removeCallbacks(tick);
        sections.add(section);
        if (listener != null) listener.onSectionIncreased(section, total(), sections.size());
        return true;
    }

    public boolean deleteLastSection() {
        if (sections.isEmpty()) return false;
        long section = sections.remove(sections.size() - 1);
        if (listener != null) listener.onSectionDecreased(section, total(), sections.size());
        return true;
    }

    public void concatSections(PLVideoSaveListener saveListener) {
        if (sections.isEmpty() || recordSetting == null) {
            saveListener.onSaveVideoFailed(-1);
            return;
        }
        File file = new File(recordSetting.getVideoFilepath());
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file holds one line of text with the section count and total length, not encoded
            // video.
            out.write(("recording of " + sections.size() + " sections, " + total() + " ms").getBytes());
        } catch (IOException e) {
            saveListener.onSaveVideoFailed(-1);
            return;
        }
        saveListener.onSaveVideoSuccess(file.getPath());
    }

    public void setRecordSpeed(double speed) {
        this.speed = speed;
    }

    public void setMusicFile(String musicFile) {
        this.musicFile = musicFile;
    }

    public void setMusicPosition(int position) {
        musicPosition = position;
    }

    public int getMusicPosition() {
        return musicPosition;
    }

    public PLBuiltinFilter[] getBuiltinFilterList() {
        return new PLBuiltinFilter[]{new PLBuiltinFilter("原图"), new PLBuiltinFilter("黑白"), new PLBuiltinFilter("复古"), new PLBuiltinFilter("清新")};
    }

    public void setBuiltinFilter(String name) {
        filter = name;
    }

    /**
     * The setting is dropped, so changing beauty levels has no effect here.
     */
    public void updateFaceBeautySetting(PLFaceBeautySetting setting) {
    }

    public void switchCamera(PLCameraSetting.CAMERA_FACING_ID facing) {
        this.facing = facing;
    }

    /**
     * This is false whatever the device, so flash never shows as available, and setFlashEnabled
     * also reports failure.
     */
    public boolean isFlashSupport() {
        return false;
    }

    public boolean setFlashEnabled(boolean enabled) {
        flash = enabled;
        return false;
    }
}
