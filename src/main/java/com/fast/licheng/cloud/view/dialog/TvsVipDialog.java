/*
 * A CommonDialog with its title hidden and both button labels fixed at construction; the two
 * setters only rename the base class's cancel and confirm listener setters.
 */
package com.fast.licheng.cloud.view.dialog;

import android.content.Context;
import android.view.View;

/**
 * Offers the channel membership: "开通" opens it, "关闭" closes.
 */
public class TvsVipDialog extends CommonDialog {

	public TvsVipDialog(Context context) {
		super(context);
		setTitleTvGONE();
		setBtnOkText("开通");
		setBtnCancelText("关闭");
	}

	public void setCloseListener(View.OnClickListener listener) {
		setCancelListener(listener);
	}

	public void setOpenListener(View.OnClickListener listener) {
		setComfirmListener(listener);
	}
}
