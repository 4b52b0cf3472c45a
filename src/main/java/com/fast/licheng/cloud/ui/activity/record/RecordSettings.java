package com.fast.licheng.cloud.ui.activity.record;

/**
 * Recording choices: speeds (slow to fast) and video bit rates (low to high).
 */
public class RecordSettings {
    public static final double[] RECORD_SPEED_ARRAY = {0.5, 0.75, 1, 1.5, 2};
    public static final int[] ENCODING_BITRATE_LEVEL_ARRAY = {500 * 1000, 800 * 1000, 1000 * 1000, 1200 * 1000, 1600 * 1000, 2000 * 1000};
}
