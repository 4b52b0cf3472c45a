package com.fast.licheng.cloud.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fast.licheng.cloud.R;

/**
 * Dialog with a title, a message and confirm/cancel buttons. Neither button closes the dialog by
 * itself: each listener calls dismiss.
 */
public class CommonDialog extends Dialog {

	private TextView titleTv;
	private TextView msgTv;
	private TextView cancelBtn;
	private TextView okBtn;
	private String titleText;

	public CommonDialog(Context context) {
		super(context, R.style.Dialog);
		View v = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
		setContentView(v);
		titleTv = v.findViewById(R.id.dialog_title);
		msgTv = v.findViewById(R.id.dialog_msg);
		cancelBtn = v.findViewById(R.id.dialog_cancel);
		okBtn = v.findViewById(R.id.dialog_commit);
	}

	/** With the title hidden (before or after), the title text given is shown as the message. */
	public void setTitleText(String title) {
		titleTv.setText(title);
		titleText = title;
		if (titleTv.getVisibility() == View.GONE) {
			msgTv.setText(title);
		}
	}

	public void setTitleTvGONE() {
		titleTv.setVisibility(View.GONE);
		if (titleText != null) {
			msgTv.setText(titleText);
		}
	}

	public void setMsgText(String msg) {
		msgTv.setText(msg);
	}

	/** Larger message text, for a message of several lines. */
	public void setTextSize() {
		msgTv.setTextSize(16);
	}

	public void setBtnOkText(String text) {
		okBtn.setText(text);
	}

	public void setBtnCancelText(String text) {
		cancelBtn.setText(text);
	}

	public void setText(String title, String msg, String ok, String cancel) {
		setTitleText(title);
		setMsgText(msg);
		setBtnOkText(ok);
		setBtnCancelText(cancel);
	}

	public void setDialogInfo(String title, String msg, String ok, String cancel) {
		setText(title, msg, ok, cancel);
	}

	/**
	 * true hides the cancel button.
	 */
	public void setSingleButton(boolean single) {
		cancelBtn.setVisibility(single ? View.GONE : View.VISIBLE);
	}

	public void setComfirmListener(View.OnClickListener listener) {
		okBtn.setOnClickListener(listener);
	}

	public void setCancelListener(View.OnClickListener listener) {
		cancelBtn.setOnClickListener(listener);
	}
}
