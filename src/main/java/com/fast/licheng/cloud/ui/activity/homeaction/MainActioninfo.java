/*
 * Holds only an empty nested static class MainActionBean; neither class declares fields or
 * methods.
 */
package com.fast.licheng.cloud.ui.activity.homeaction;

public class MainActioninfo {
    public static class MainActionBean {
    }
}
