/*
 * Empty outer class holding an empty static nested AddressDetail class.
 */
package com.fast.licheng.cloud.http.bean;

public class ShoppingAddressDetail {
    public static class AddressDetail {
    }
}
