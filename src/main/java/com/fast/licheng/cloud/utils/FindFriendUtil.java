package com.fast.licheng.cloud.utils;

/**
 * Words of the house fields, indexed by the numbers the house beans carry.
 */
public class FindFriendUtil {
    public static String[] houseItems = {"号楼", "栋", "幢", "座"};
    public static String[] unit = {"单元", "门", "号"};
    public static String[] houserental = {"整租", "合租"};
    public static String[] bedroomtype = {"主卧", "次卧", "隔断"};
    public static String[] paymentmethod = {"押一付一", "押一付三", "半年付", "年付"};
    public static String[] houseposition = {"东", "南", "西", "北", "东南", "东北", "西南", "西北", "南北"};
}
