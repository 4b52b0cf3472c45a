/*
 * Declares only an empty nested Pharmacydrugs class; neither holds state.
 */
package com.fast.licheng.cloud.http.bean;

public class PharmacydrugsBean {
    public static class Pharmacydrugs {
    }
}
