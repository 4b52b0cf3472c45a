/*
 * Courier names offered for delivery, held in one shared static array.
 */
package com.fast.licheng.cloud.utils;

public class NoticeUtils {
    public static String[] alldeliveryname = {"顺丰速运", "中通快递", "圆通速递", "申通快递", "韵达快递", "百世快递", "京东物流", "EMS"};
}
