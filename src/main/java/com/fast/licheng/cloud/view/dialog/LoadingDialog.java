/*
 * A spinner dialog that keeps its message label in a field, so show(String) can change the text
 * before each showing.
 */
package com.fast.licheng.cloud.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fast.licheng.cloud.R;

/**
 * Waiting dialog with a spinner and a message.
 */
public class LoadingDialog extends Dialog {

	private TextView msgTv;

	public LoadingDialog(Context context) {
		super(context, R.style.Dialog);
		View v = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
		setContentView(v);
		msgTv = v.findViewById(R.id.loading_msg);
	}

	public void show(String msg) {
		// The text is set before show(), so the first frame already carries it.
		msgTv.setText(msg);
		show();
	}
}
