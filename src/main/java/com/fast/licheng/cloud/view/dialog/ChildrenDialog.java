/*
 * A dialog built from a layout with two buttons whose click handling the caller supplies; neither
 * setter dismisses the dialog.
 */
package com.fast.licheng.cloud.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.fast.licheng.cloud.R;

/**
 * Daily notice of the children/teen mode: open the mode, or "I know".
 */
public class ChildrenDialog extends Dialog {

	public ChildrenDialog(Context context) {
		super(context, R.style.Dialog);
		setContentView(R.layout.dialog_children);
	}

	/**
	 * The button is looked up in the content view set by the constructor, so these setters work
	 * only after construction.
	 */
	public void setChildrenListener(View.OnClickListener listener) {
		findViewById(R.id.children_open).setOnClickListener(listener);
	}

	public void setKnowListener(View.OnClickListener listener) {
		findViewById(R.id.children_know).setOnClickListener(listener);
	}
}
