/*
 * Shows a fixed notice screen. It inflates its layout, puts a title in the shared header, and
 * closes itself when the header's back view is tapped.
 */
package com.fast.licheng.cloud.ui.activity.birdsagg

import android.os.Bundle
import android.widget.TextView
import com.fast.licheng.cloud.R
import com.fast.licheng.cloud.base.BaseActivity

/**
 * 砸蛋须知
 */
class BirdDealActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bird_deal)
        findViewById<TextView>(R.id.hometitle_name).text = "砸蛋须知"
        findViewById<TextView>(R.id.hometitle_fanhui).setOnClickListener {
            finish()
        }
    }
}
