/*
 * A single-choice list dialog that sends every user action to one PickDialogListener. The
 * constructor wires the title, the two buttons and cancel; initListViewData must then be called to
 * fill the rows and hook up row taps. Each row tap passes both the position and the string from
 * the given list. A button tap calls the listener and then dismisses, while a cancel such as the
 * back key reaches onCancel instead.
 */
package com.fast.licheng.cloud.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fast.licheng.cloud.R;

import java.util.List;

/**
 * A titled list to pick one row from, with cancel (left) and confirm (right) buttons.
 */
public class PickDialog extends Dialog {
    private ListView listView;
    private PickDialogListener listener;

    public PickDialog(Context context, String title, final PickDialogListener listener) {
        super(context, R.style.Dialog);
        this.listener = listener;
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_pick, null);
        setContentView(v);
        ((TextView) v.findViewById(R.id.pick_title)).setText(title);
        listView = v.findViewById(R.id.pick_list);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        v.findViewById(R.id.pick_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onLeftBtnClick();
                // dismiss() does not fire the cancel listener, so a button tap reports only its
                // own callback and never onCancel.
                dismiss();
            }
        });
        v.findViewById(R.id.pick_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onRightBtnClick();
                dismiss();
            }
        });
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                listener.onCancel();
            }
        });
    }

    public void initListViewData(final List<String> list) {
        // Rows use the platform single-choice layout, which together with CHOICE_MODE_SINGLE marks
        // the tapped row.
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, list));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The value is read from the same list the adapter shows, so the position and the
                // string match.
                listener.onListItemClick(position, list.get(position));
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onListItemLongClick(position, list.get(position));
                // Returning true consumes the long press, so no normal item click follows it.
                return true;
            }
        });
    }
}
