/*
 * The common title, message and buttons dialog with its title view hidden from the start.
 */
package com.fast.licheng.cloud.view.dialog;

import android.content.Context;

/**
 * CommonDialog without its title.
 */
public class CommonConfirmDialog extends CommonDialog {

	public CommonConfirmDialog(Context context) {
		super(context);
		setTitleTvGONE();
	}
}
