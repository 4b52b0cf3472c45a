package com.fast.licheng.cloud.http.bean;

/** The order of a red packet, to be paid. */
public class RedPacketOrderBean extends OrderBean {
}
