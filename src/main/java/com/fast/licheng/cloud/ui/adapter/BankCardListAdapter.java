package com.fast.licheng.cloud.ui.adapter;

/**
 * Adapter of the bank card list (its screen keeps a field of it and attaches none).
 */
public class BankCardListAdapter {
}
