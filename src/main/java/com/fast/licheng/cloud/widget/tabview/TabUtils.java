package com.fast.licheng.cloud.widget.tabview;

import java.util.ArrayList;
import java.util.List;

/**
 * Joins TabItems into one tab bar: a click selects its tab (if changeable) and reports its index.
 */
public class TabUtils {
    private final List<TabItem> tabs = new ArrayList<>();
    private TabChangeListener listener;

    public void addTab(TabItem tab) {
        final int position = tabs.size();
        tabs.add(tab);
        tab.setOnClickListener(v -> {
            if (tab.isChangeAble()) {
                for (TabItem item : tabs) {
                    item.setSelect(item == tab);
                }
            }
            if (listener != null) {
                listener.onChange(position);
            }
        });
    }

    public void setTabChangeListener(TabChangeListener listener) {
        this.listener = listener;
    }
}
