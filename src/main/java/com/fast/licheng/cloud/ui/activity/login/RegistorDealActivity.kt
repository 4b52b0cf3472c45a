/*
 * Shows one of two bundled text documents, picked by the intent's index_postion extra, under a
 * title taken from index_title. It also records the guide as seen, and the back view closes it.
 */
package com.fast.licheng.cloud.ui.activity.login

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.fast.licheng.cloud.R
import com.fast.licheng.cloud.base.BaseActivity
import com.fast.licheng.cloud.db.SharedPreferencesControl

class RegistorDealActivity : BaseActivity(), View.OnClickListener {

    /**
     * Index 0 (the default) loads dealContent.txt and index 1 loads shop_floor.txt; any other
     * index throws.
     */
    private val urls = arrayOf("dealContent.txt", "shop_floor.txt")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_egistor_deal)
        SharedPreferencesControl.getInstance().savecGuideTag(true, this)
        initView()
    }

    fun initView() {
        val left_fanhui = findViewById<TextView>(R.id.hometitle_fanhui)
        val title = findViewById<TextView>(R.id.hometitle_name)
        left_fanhui.setOnClickListener(this)
        val index = intent.getIntExtra("index_postion", 0)
        val index_title = intent.getStringExtra("index_title")
        title.text = index_title
        getContentText(urls[index])
    }


    fun getContentText(text :String){
        val tvcontent = findViewById<TextView>(R.id.deal_content_tv)
        val open = assets.open(text)
        // Sizes the buffer from available() and reads once; String(bytes) decodes the result as
        // UTF-8.
        val bytes = ByteArray(open.available())
        open.read(bytes)
        open.close()
        tvcontent.text = String(bytes)
    }

    /**
     * Only the header back view is handled; it finishes the screen.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.hometitle_fanhui -> {
                finish()
            }
        }
    }
}
