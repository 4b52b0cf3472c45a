package com.fast.licheng.cloud.view.image;

import java.util.ArrayList;

/**
 * Paths picked so far, shared by the picker screens.
 */
public class StaticSelectedImg {
    public static ArrayList<String> tempSelectBitmap = new ArrayList<>();
}
