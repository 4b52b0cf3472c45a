/*
 * Converts between comma-joined strings and lists of strings.
 */
package com.fast.licheng.cloud.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Comma-joined strings (tags, image keys) to lists and back.
 */
public class AtUtils {
    public static ArrayList<String> getStringToList(String str) {
        ArrayList<String> list = new ArrayList<>();
        // A null or empty string gives an empty list, not a list holding one empty string. split
        // also drops trailing empties, so "a,b," gives [a, b].
        if (!TextUtils.isEmpty(str)) {
            list.addAll(Arrays.asList(str.split(",")));
        }
        return list;
    }

    public static String listtoStringname(List<String> list) {
        // The inverse: [a, b] gives "a,b", and an empty list gives "".
        return TextUtils.join(",", list);
    }
}
