/*
 * Declares a public class with no fields, constructors or methods.
 */
package com.fast.licheng.cloud.ui.activity.wallet.view;

public class PayErrorPopu {
}
