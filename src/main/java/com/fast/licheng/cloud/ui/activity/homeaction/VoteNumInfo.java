/*
 * Holds only an empty nested static class VoteNumBean; neither class declares fields or methods.
 */
package com.fast.licheng.cloud.ui.activity.homeaction;

public class VoteNumInfo {
    public static class VoteNumBean {
    }
}
