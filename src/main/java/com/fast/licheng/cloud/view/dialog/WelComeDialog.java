/*
 * A consent dialog built from the shared common layout, with its title, message and button texts
 * replaced by the welcome strings. It keeps the two button views in fields so callers can attach
 * listeners after construction.
 */
package com.fast.licheng.cloud.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fast.licheng.cloud.R;

/**
 * First-run consent to the service agreement and privacy policy. It cannot be dismissed without
 * an answer; each listener calls dismiss.
 */
public class WelComeDialog extends Dialog {

	private TextView cancelBtn;
	private TextView commitBtn;

	public WelComeDialog(Context context) {
		super(context, R.style.Dialog);
		View v = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
		setContentView(v);
		// The back key and outside taps are ignored, so only the callers' button listeners can
		// close the dialog.
		setCancelable(false);
		((TextView) v.findViewById(R.id.dialog_title)).setText(R.string.welcome_title);
		((TextView) v.findViewById(R.id.dialog_msg)).setText(R.string.welcome_msg);
		cancelBtn = v.findViewById(R.id.dialog_cancel);
		commitBtn = v.findViewById(R.id.dialog_commit);
		cancelBtn.setText(R.string.welcome_disagree);
		commitBtn.setText(R.string.welcome_agree);
	}

	public void setCancelListener(View.OnClickListener listener) {
		// Replaces any earlier click listener on the button; nothing in this class dismisses the
		// dialog.
		cancelBtn.setOnClickListener(listener);
	}

	public void setCommitListener(View.OnClickListener listener) {
		commitBtn.setOnClickListener(listener);
	}
}
