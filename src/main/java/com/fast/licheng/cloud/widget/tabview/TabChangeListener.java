/*
 * Callback for a tab bar, given the index of the tab that was clicked.
 */
package com.fast.licheng.cloud.widget.tabview;

public interface TabChangeListener {
    void onChange(int position);
}
