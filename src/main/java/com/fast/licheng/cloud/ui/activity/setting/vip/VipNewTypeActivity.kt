/*
 * Shows a membership screen whose button opens BloglevelActivity with blogLevel 3, unless the
 * locally stored home user info has workQualifications equal to 1, in which case the button is
 * relabelled and stops taking taps. onCreate calls register(this) and onDestroy calls
 * unregister(this), bracketing the @Subscribe handler onPay, which reacts to a
 * "blogQualifications" string event.
 */
package com.fast.licheng.cloud.ui.activity.setting.vip

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.fast.licheng.cloud.R
import com.fast.licheng.cloud.base.BaseActivity
import com.fast.licheng.cloud.db.SharedPreferencesControl
import com.fast.licheng.cloud.ui.activity.homeblog.BloglevelActivity
import com.fast.licheng.cloud.ui.presenter.MainHomePresenter
import com.fast.licheng.cloud.widget.CommonShapeDrawable
import org.greenrobot.eventbus.Subscribe

class VipNewTypeActivity : BaseActivity(),View.OnClickListener{

    lateinit var btn: TextView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vip_new_type)
        initView()
        // Registration follows initView, so btn is assigned before onPay can touch it.
        register(this)
    }

    fun initView() {
        findViewById<TextView>(R.id.hometitle_name).setText("创业支持资格会员")
        findViewById<TextView>(R.id.hometitle_fanhui).setOnClickListener(this)
        btn=findViewById<TextView>(R.id.btn_initiatevip)
        btn.setOnClickListener(this)
        btn.background=CommonShapeDrawable.Builder()
            .setBackgroundColor(Color.parseColor("#f7a880"))
            .setRadius(10)
            .create()
        val userinfo=SharedPreferencesControl.instance.getmainhomeBean()
        // A value of 1 marks an existing member, and turning off clickability keeps taps from
        // reaching onClick.
        if(userinfo.workQualifications==1){
            btn.isClickable=false
            btn.setText("已成为创业支付会员")
        }
    }
    override fun onClick(v: View?) {
        if(v?.id==R.id.hometitle_fanhui){
            finish()
        }
        if(v?.id==R.id.btn_initiatevip){
            //开通
            val intent =Intent(this,BloglevelActivity::class.java)
            // The target screen reads level 3 under the key blogLevel.
            intent.putExtra("blogLevel",3)
            startActivity(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregister(this)
    }
    @Subscribe
    fun onPay(result:String){
        // Any other string event is ignored.
        if(result=="blogQualifications"){
            btn.setText("已成为创业支付会员")
            val ecmp=MainHomePresenter()
            // The empty callback discards the response.
            ecmp.getMainUserbaseinfo2(SharedPreferencesControl.getInstance().userId2,
                { response -> })

        }
    }

}
