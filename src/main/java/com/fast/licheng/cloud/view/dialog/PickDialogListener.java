package com.fast.licheng.cloud.view.dialog;

/**
 * Buttons, rows and cancel of a PickDialog.
 */
public interface PickDialogListener {
    void onLeftBtnClick();

    void onRightBtnClick();

    void onListItemClick(int position, String string);

    void onListItemLongClick(int position, String string);

    void onCancel();
}
