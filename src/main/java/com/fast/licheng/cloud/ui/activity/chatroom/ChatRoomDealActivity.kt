/*
 * Shows a fixed user notice screen. It inflates its layout, puts a title in the shared header, and
 * closes itself when the header's back view is tapped.
 */
package com.fast.licheng.cloud.ui.activity.chatroom

import android.os.Bundle
import android.widget.TextView
import com.fast.licheng.cloud.R
import com.fast.licheng.cloud.base.BaseActivity

class ChatRoomDealActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_room_deal)
        findViewById<TextView>(R.id.hometitle_name).text = "用户须知"
        findViewById<TextView>(R.id.hometitle_fanhui).setOnClickListener {
            finish()
        }
    }
}
