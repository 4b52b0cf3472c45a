/*
 * isMobileNumber is true only for an 11-digit string that starts with 1 followed by a digit 3-9.
 */
package com.fast.licheng.cloud.utils;

import java.util.regex.Pattern;

public class RegexUtil {

    public static boolean isMobileNumber(String phone) {
        return Pattern.matches("^1[3-9]\\d{9}$", phone);
    }
}
