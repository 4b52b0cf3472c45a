/*
 * Contains only an empty nested Identitytaginfo class; neither type declares members.
 */
package com.fast.licheng.cloud.http.bean;

public class IdentityTagListinfo {
    public static class Identitytaginfo {
    }
}
