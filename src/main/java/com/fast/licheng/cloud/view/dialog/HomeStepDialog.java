/*
 * Builds the dialog in two stages: the Builder only stores the title, message, button label ids
 * and listeners, and create() makes a new dialog and copies them onto its views at once. Values
 * set on the Builder after create() do not reach a dialog already made, and each create() call
 * returns a separate dialog.
 */
package com.fast.licheng.cloud.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.fast.licheng.cloud.R;

/**
 * Notice with a title, a message and yes/no buttons, made by its Builder.
 */
public class HomeStepDialog extends Dialog {

	public HomeStepDialog(Context context) {
		// The layout is set here, so the views looked up in create() exist as soon as the dialog
		// is constructed.
		super(context, R.style.Dialog);
		setContentView(R.layout.dialog_homestep);
	}

	public static class Builder {
		private final Context context;
		private String title, message;
		/**
		 * String resource ids, handed to TextView.setText(int) in create().
		 */
		private int yesText, noText;
		private DialogInterface.OnClickListener yesListener, noListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(int title) {
			return setTitle(context.getString(title));
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setHome_yes(int text, DialogInterface.OnClickListener listener) {
			yesText = text;
			yesListener = listener;
			return this;
		}

		public Builder setHome_no(int text, DialogInterface.OnClickListener listener) {
			noText = text;
			noListener = listener;
			return this;
		}

		public HomeStepDialog create() {
			final HomeStepDialog dialog = new HomeStepDialog(context);
			((TextView) dialog.findViewById(R.id.homestep_title)).setText(title);
			((TextView) dialog.findViewById(R.id.homestep_msg)).setText(message);
			TextView yes = dialog.findViewById(R.id.homestep_yes);
			TextView no = dialog.findViewById(R.id.homestep_no);
			yes.setText(yesText);
			no.setText(noText);
			// Each button passes the dialog itself and the standard positive or negative constant;
			// neither tap dismisses the dialog, so the listener has to.
			yes.setOnClickListener(v -> yesListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE));
			no.setOnClickListener(v -> noListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE));
			return dialog;
		}
	}
}
