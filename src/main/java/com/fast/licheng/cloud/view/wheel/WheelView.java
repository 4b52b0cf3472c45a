/*
 * A ListView in single-choice mode that stands in for a wheel. The current index is kept in a
 * field and mirrored as the checked and selected row. Every real change is reported to all
 * registered listeners, in the order they were added.
 */
package com.fast.licheng.cloud.view.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling column of choices; tapping a row makes it the current item.
 */
public class WheelView extends ListView {
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private int currentItem;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChoiceMode(CHOICE_MODE_SINGLE);
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setCurrentItem(position);
            }
        });
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    /**
     * The rows shown follow the view's height.
     */
    public void setVisibleItems(int count) {
    }

    public void setViewAdapter(ListAdapter adapter) {
        setAdapter(adapter);
        // Re-applies the stored index after an adapter is set, so the check mark survives an
        // adapter swap.
        setItemChecked(currentItem, true);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int old = currentItem;
        currentItem = index;
        setItemChecked(index, true);
        setSelection(index);
        // Setting the same index again still rechecks and scrolls but notifies nobody; on a
        // change, listeners receive the old and new index, for example 2 then 5.
        if (old != index) {
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, index);
            }
        }
    }
}
