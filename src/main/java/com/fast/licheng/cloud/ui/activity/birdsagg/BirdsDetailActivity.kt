/*
 * Shows one prize's details from a NewPrizeResponse passed in the launching intent: a title, a
 * description and a swipeable gallery. The activity builds the list of image names and tells the
 * nested pager adapter about any video before handing it that list. The adapter inflates one page
 * per name, loads it with Glide from the shared host URL and opens ImgScanHelper on tap. The
 * header back view finishes the screen.
 */
package com.fast.licheng.cloud.ui.activity.birdsagg

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.fast.licheng.cloud.R
import com.fast.licheng.cloud.base.BaseActivity
import com.fast.licheng.cloud.http.FileHttpHelper
import com.fast.licheng.cloud.http.bean.NewPrizeResponse
import com.fast.licheng.cloud.view.dialog.ImgScanHelper

/**奖品详情
 * */
class BirdsDetailActivity : BaseActivity(), View.OnClickListener{
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_birds_layout)
        initView()
    }

    @SuppressLint("SetTextI18n")
    fun initView(){
        // The intent must carry a NewPrizeResponse under the key "NewPrizeResponse"; without it
        // the non-null cast throws.
        val newPrizeResponse = intent.extras?.getSerializable("NewPrizeResponse") as NewPrizeResponse
        findViewById<TextView>(R.id.hometitle_fanhui).setOnClickListener(this)
        findViewById<TextView>(R.id.hometitle_name).text = "奖品详情"

        val contenttv = findViewById<TextView>(R.id.content_tv)
        val title = findViewById<TextView>(R.id.title_tv)
        title.text = newPrizeResponse.title
        contenttv.text = newPrizeResponse.describe
        val ticketImgVp = findViewById<ViewPager>(R.id.image_vp)
        val imagepageradapter = MyPagerAdapter(this)
        ticketImgVp.adapter = imagepageradapter
        val imagsList = ArrayList<String>()
        //判断是否存在视频
        if (null!=newPrizeResponse.videoUrl){
            // With a video, imgUrl becomes page 0 as its cover, e.g. prizeImg "a.jpg,b.jpg" gives
            // [imgUrl, a.jpg, b.jpg]. A non-null but empty videoUrl still adds the cover, though
            // the adapter then treats the prize as having no video.
            imagsList.add(newPrizeResponse.imgUrl)
            imagepageradapter.setMp4(newPrizeResponse.videoUrl)
        }
        // Each comma-separated name becomes one page; an empty prizeImg still yields one empty
        // entry.
        imagsList.addAll(newPrizeResponse.prizeImg.split(","))
        imagepageradapter.setDate(imagsList)
    }

    class MyPagerAdapter(private val context: Context) : androidx.viewpager.widget.PagerAdapter() {
        private var images: MutableList<String> = ArrayList()
        /**
         * Video URL for page 0; the empty string means there is no video.
         */
        var hasMp4: String = ""

        fun setMp4(video:String){
            hasMp4 = video
        }

        /**
         * Appends rather than replaces, so each call adds pages after the existing ones.
         */
        fun setDate(ima: List<String>) {
            images.addAll(ima)
            notifyDataSetChanged()
        }

        override fun getCount(): Int {
            return images.size
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        /**
         * Each page gets a freshly inflated view that is itself the key object, which
         * isViewFromObject compares and destroyItem removes.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val inflaterView = LayoutInflater.from(context).inflate(R.layout.adapter_ticket_image_item, null)

            // The play button is only touched when a video is set; otherwise it keeps the
            // visibility given in the layout.
            if (!TextUtils.isEmpty(hasMp4)){
                val iv_mp4_play = inflaterView.findViewById<ImageView>(R.id.play_btn)
                if (position==0){
                    iv_mp4_play.visibility = View.VISIBLE
                }else{
                    iv_mp4_play.visibility = View.GONE
                }
            }

            val imageView = inflaterView.findViewById<ImageView>(R.id.image_iv)
            val tv_postion = inflaterView.findViewById<TextView>(R.id.image_position);
            // One-based counter, e.g. the second of three pages shows 2/3.
            tv_postion.text = "${position+1}/${images.size}"
            Glide.with(context).load(FileHttpHelper.qiniuHostUrl+images[position])
                .apply(RequestOptions.bitmapTransform(RoundedCorners(20))).into(imageView)
            // Page 0 opens the video when one is set. Every other tap opens the image viewer
            // at the page tapped.
            inflaterView.setOnClickListener {
                if (position==0){
                    if (!TextUtils.isEmpty(hasMp4)){
                        val imgScanHelper = ImgScanHelper(context,hasMp4)
                        imgScanHelper.show()
                    }else{
                        val imgScanHelper = ImgScanHelper(context,images,0)
                        imgScanHelper.show()
                    }
                }else{
                    val imgScanHelper = ImgScanHelper(context,images,position)
                    imgScanHelper.show()
                }

            }
            container.addView(inflaterView)
            return inflaterView
        }
    }

    /**
     * Only the header back view is handled; it closes the screen.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.hometitle_fanhui ->{
                finish()
            }
        }
    }
}
