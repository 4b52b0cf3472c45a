package com.fast.licheng.cloud.view.popupwindow;

import android.widget.PopupWindow;

/**
 * Long-press menu of a video; the feeds build theirs from blogvideo_longpopup directly.
 */
public class BlogVideoLongPopupWindow extends PopupWindow {
}
