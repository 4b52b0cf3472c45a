/*
 * Inflates the same layout as the two-button dialog and hides its cancel button. It keeps handles
 * to the title, text and confirm views, so the setters only change text or the click listener.
 */
package com.fast.licheng.cloud.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fast.licheng.cloud.R;

/**
 * Dialog with a title, a text and one button; the button's listener calls dismiss.
 */
public class CommontitleOneBtnDialog extends Dialog {

	private TextView hintTv;
	private TextView contentTv;
	private TextView okBtn;

	public CommontitleOneBtnDialog(Context context) {
		super(context, R.style.Dialog);
		View v = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
		setContentView(v);
		hintTv = v.findViewById(R.id.dialog_title);
		contentTv = v.findViewById(R.id.dialog_msg);
		okBtn = v.findViewById(R.id.dialog_commit);
		// Only the confirm button stays visible; no field holds the cancel view, so this class
		// cannot show it again.
		v.findViewById(R.id.dialog_cancel).setVisibility(View.GONE);
	}

	public void sethinttxt(String hint) {
		hintTv.setText(hint);
	}

	public void setcontexttxt(String content) {
		contentTv.setText(content);
	}

	public void setBtnok(String text) {
		okBtn.setText(text);
	}

	public void setokListener(View.OnClickListener listener) {
		okBtn.setOnClickListener(listener);
	}
}
