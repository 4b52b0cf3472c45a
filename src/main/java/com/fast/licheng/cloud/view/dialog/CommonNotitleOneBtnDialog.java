package com.fast.licheng.cloud.view.dialog;

import android.content.Context;
import android.view.View;

/**
 * A message with one button and no title.
 */
public class CommonNotitleOneBtnDialog extends CommonDialog {

	public CommonNotitleOneBtnDialog(Context context) {
		super(context);
		setTitleTvGONE();
		setSingleButton(true);
	}

	public void setmaintxt(String text) {
		setMsgText(text);
	}

	public void setbtntxt(String text) {
		setBtnOkText(text);
	}

	/**
	 * true keeps the single button, false shows both.
	 */
	public void setRelashow(boolean show) {
		setSingleButton(show);
	}

	public void setOnlistner(View.OnClickListener listener) {
		setComfirmListener(listener);
	}
}
