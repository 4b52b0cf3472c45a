/*
 * Declares no fields or methods, so instances hold no state.
 */
package com.fast.licheng.cloud.http.bean;

public class MyPrizeBean {
}
