package com.fast.licheng.cloud.utils;

import java.math.BigDecimal;

/**
 * Number formatting for coordinates, money, counts and distances.
 */
public class NumberUtil {
    /** Rounds a coordinate to 6 decimals. */
    public static double doublepoit(double d) {
        return new BigDecimal(d).setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String doubletwopoit(double d) {
        return String.format("%.2f", d);
    }

    /** 12345 gives "1.2万"; counts under 10000 are shown as they are. */
    public static String getlongNum(long n) {
        return n < 10000 ? String.valueOf(n) : String.format("%.1f万", n / 10000.0);
    }

    /** Distance in metres: "850m" or "1.2km". */
    public static String getDoubleNumNoText(double m) {
        return m < 1000 ? (int) m + "m" : String.format("%.1fkm", m / 1000);
    }
}
