/*
 * Two-field input dialog with confirm and cancel buttons, inflated from addwarning_dialog in the
 * constructor. Callers fill the fields and button captions through the setters and attach their
 * own click listeners.
 */
package com.fast.licheng.cloud.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fast.licheng.cloud.R;

public class AddWarningDialog extends Dialog {

	private EditText setwarnnum;
	private EditText addwarnnum;
	TextView dialog_cancel;
	TextView dialog_commit;

	public AddWarningDialog(Context context) {
		this(context, R.style.Dialog);
	}

	public AddWarningDialog(Context context, int theme) {
		super(context, theme);
		View v = LayoutInflater.from(context).inflate(R.layout.addwarning_dialog, null);
		setContentView(v);
		setwarnnum = v.findViewById(R.id.setwarnnum);
		addwarnnum = v.findViewById(R.id.addwarnnum);
		dialog_cancel = v.findViewById(R.id.dialog_cancel);
		dialog_commit = v.findViewById(R.id.dialog_commit);
	}

	/**
	 * 设置文本1
	 * 
	 * @param contexttxt
	 */
	public void setcontexttxt1(String contexttxt) {
		// Sets the first edit field, so the text works as an editable default rather than a fixed
		// label.
		setwarnnum.setText(contexttxt);
	}
	/**
	 * 设置文本2
	 *
	 * @param contexttxt
	 */
	public void setcontexttxt2(String contexttxt) {
		addwarnnum.setText(contexttxt);
	}
	/**
	 * 确认按钮
	 * 
	 * @param btnok
	 */
	public void setBtnok(String btnok) {
		dialog_commit.setText(btnok);
	}
	/**
	 * 取消按钮
	 *
	 * @param btncancel
	 */
	public void setBtncancel(String btncancel) {
		dialog_cancel.setText(btncancel);
	}
	
	/**
	 * Only this listener runs on confirm, and nothing here dismisses the dialog, so the listener
	 * must call dismiss if the dialog should close.
	 */
	public void setokListener(View.OnClickListener oklistener) {
		dialog_commit.setOnClickListener(oklistener);

	}
	
	public void setcancelListener(View.OnClickListener cancellistener) {
		dialog_cancel.setOnClickListener(cancellistener);

	}

}
