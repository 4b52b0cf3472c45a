package com.fast.licheng.cloud.ui.activity.newmian;

import com.fast.licheng.cloud.ui.activity.newmian.storeroom.BaseRoomActivity;

/**
 * The storage room's pictures: its albums of room type 0 (show_view_position).
 */
public class MainSavePictureActivity extends BaseRoomActivity {
}
