// Stand-in for the Hyphenate chat SDK: the settings a group is created with.
package com.hyphenate.chat;

public class EMGroupOptions {
    public int maxUsers = 200;
    public String extField;
}
