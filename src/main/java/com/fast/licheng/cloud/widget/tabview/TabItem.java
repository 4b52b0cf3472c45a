/*
 * Builds a centred row holding the tab title, which is read from android:text in the layout, and a
 * count badge in white on red that starts hidden. setSelect only recolours the title. The
 * changeAble flag is only stored here, for callers that decide whether a click may select the tab.
 */
package com.fast.licheng.cloud.widget.tabview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fast.licheng.cloud.R;

/**
 * One tab: its label (android:text in the layout) and a count badge. A tab that is not
 * changeable reports clicks but never shows as selected.
 */
public class TabItem extends LinearLayout {
    private final TextView titleTv;
    private final TextView countTv;
    private boolean changeAble = true;

    public TabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // Reads only the text attribute. The array is recycled right after the title is taken from
        // it, as TypedArray requires.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        titleTv = new TextView(context);
        titleTv.setText(a.getText(0));
        a.recycle();
        countTv = new TextView(context);
        countTv.setTextColor(ContextCompat.getColor(context, R.color.white));
        countTv.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
        countTv.setPadding(6, 0, 6, 0);
        countTv.setVisibility(View.GONE);
        addView(titleTv);
        addView(countTv);
        // Tabs start unselected, with a black title.
        setSelect(false);
    }

    public void setSelect(boolean select) {
        titleTv.setTextColor(ContextCompat.getColor(getContext(), select ? R.color.title_bar_bg : R.color.black));
    }

    public boolean isChangeAble() {
        return changeAble;
    }

    public void setChangeAble(boolean changeAble) {
        this.changeAble = changeAble;
    }

    /**
     * Sets only the badge text; the badge shows only after setTabNumVisiable is called with
     * View.VISIBLE.
     */
    public void setTabCount(String count) {
        countTv.setText(count);
    }

    public void setTabNumVisiable(int visibility) {
        countTv.setVisibility(visibility);
    }
}
