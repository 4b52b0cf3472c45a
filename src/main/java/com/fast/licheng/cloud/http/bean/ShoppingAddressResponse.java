/*
 * Empty outer class holding an empty static nested ShoppingAddress class.
 */
package com.fast.licheng.cloud.http.bean;

public class ShoppingAddressResponse {
    public static class ShoppingAddress {
    }
}
