package com.fast.licheng.cloud.view.dialog;

import android.content.Context;
import android.view.View;

/**
 * A message with an "ok" and a "cancel" button and no title; the callers label both buttons.
 */
public class CommonNotitleDialog extends CommonDialog {

	public CommonNotitleDialog(Context context) {
		super(context);
		setTitleTvGONE();
	}

	/**
	 * true shows both buttons, false only the "ok" one.
	 */
	public void setvisibility(boolean both) {
		setSingleButton(!both);
	}

	public void setcontexttxt(String text) {
		setMsgText(text);
	}

	public void setBtnok(String text) {
		setBtnOkText(text);
	}

	public void setBtncancel(String text) {
		setBtnCancelText(text);
	}

	public void setokListener(View.OnClickListener listener) {
		setComfirmListener(listener);
	}

	public void setcancelListener(View.OnClickListener listener) {
		setCancelListener(listener);
	}
}
