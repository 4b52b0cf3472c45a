/*
 * Runs the first-launch guide: four full-screen images in a pager with a dot indicator, plus a
 * button that appears on the last page. Opening the screen records the guide as seen. The button
 * opens MainLifeShowActivity and closes the guide.
 */
package com.fast.licheng.cloud.ui.activity.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.fast.licheng.cloud.R
import com.fast.licheng.cloud.base.BaseActivity
import com.fast.licheng.cloud.db.SharedPreferencesControl
import com.fast.licheng.cloud.ui.activity.homeblog.bloglifeshow.MainLifeShowActivity
import com.fast.licheng.cloud.widget.CirclePageIndicator

class GuideActivity : BaseActivity(), View.OnClickListener {
    private val images =
        intArrayOf(R.mipmap.guide_01, R.mipmap.guide_02, R.mipmap.guide_03, R.mipmap.guide_04)

    /**
     * Filled once in initView; the adapter hands out these same ImageView objects rather than
     * creating new ones.
     */
    private val views: MutableList<ImageView> = ArrayList()

    var pagerAdapter: PagerAdapter = object : PagerAdapter() {
        override fun getCount(): Int {
            return views.size
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // Detaches the stored view so it can be added again when its page comes back.
            container.removeView(views[position])
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(views[position])
            return views[position]
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide)
        initView()
        // The seen flag is saved on creation, whether or not the user reaches the last page.
        SharedPreferencesControl.getInstance().savecGuideTag(true, this)
    }

    fun initView() {
        val btn = findViewById<TextView>(R.id.guide_item_btn)
        btn.setOnClickListener(this)
        val guid_viewpager = findViewById<ViewPager>(R.id.guide_viewpager)
        val indicator = findViewById<CirclePageIndicator>(R.id.append_indicator)
        //遍历添加到容器
        val imageLength = images.size
        for (i in 0 until imageLength) {
            val imageView = ImageView(this)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            imageView.setImageResource(images[i])
            // One ImageView per resource, cropped to fill, kept in the same order as images.
            views.add(i, imageView)
        }
        // Set after the loop so getCount already returns 4; the indicator is then bound to this
        // populated pager.
        guid_viewpager.adapter = pagerAdapter
        indicator.setViewPager(guid_viewpager)
        guid_viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, arg1: Float, arg2: Int) {}
            override fun onPageSelected(position: Int) {
                // With four pages only index 3 shows the button; before any page change, its state
                // comes from the layout.
                if (position == views.size - 1) {
                    btn.visibility = View.VISIBLE
                } else {
                    btn.visibility = View.GONE
                }
            }

            override fun onPageScrollStateChanged(arg0: Int) {}
        })
    }

    /**
     * Only the guide button registers this listener, so any call leaves the guide for
     * MainLifeShowActivity.
     */
    override fun onClick(v: View?) {
        startActivity(Intent(this, MainLifeShowActivity::class.java))
        this@GuideActivity.finish()
    }
}
