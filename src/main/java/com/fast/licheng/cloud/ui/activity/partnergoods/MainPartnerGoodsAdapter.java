/*
 * Binds each PartnerBean to one row of a partner buy list and serves both list screens. A row
 * shows the starter's round avatar, name and area label. Next comes either the places still needed
 * or an ended mark, chosen from the places left and the deadline. Then come the first goods image,
 * the prices and a strip of overlapping member avatars. Image paths are appended to
 * FileHttpHelper.qiniuHostUrl before Glide loads them.
 */
package com.fast.licheng.cloud.ui.activity.partnergoods;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.http.FileHttpHelper;
import com.fast.licheng.cloud.http.bean.PartnerBean;
import com.fast.licheng.cloud.utils.AtUtils;
import com.fast.licheng.cloud.utils.DisplayUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MainPartnerGoodsAdapter extends BaseQuickAdapter<PartnerBean, BaseViewHolder> {
    /**
     * Parses getLimitTime(); one instance per adapter, used from convert.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    Context context;
    private String[] pro_str;

    public MainPartnerGoodsAdapter(int layoutId, Context context) {
        super(layoutId);
        this.context = context;
        // Loaded once; getProTypeId() indexes this array, so it must lie within its length.
        pro_str = context.getResources().getStringArray(R.array.area_pro);
    }

    @Override
    protected void convert(BaseViewHolder helper, PartnerBean item) {
        Glide.with(context).load(FileHttpHelper.qiniuHostUrl + item.getHead()).apply(new RequestOptions().transform(new CircleCrop())).into((ImageView) helper.getView(R.id.iv_partnerhead));
        helper.setText(R.id.tv_partnername, item.getName());
        // The label is the area_pro entry plus the house number, inside parentheses.
        helper.setText(R.id.peo_partnernum,
                "(" + pro_str[item.getProTypeId()] + item.getHouseNumber() + ")");
        // With no places left the row shows ended whatever the time. If places remain and
        // getLimitTime() is null, the row shows the places still needed.
        if (item.getLimitNumber()-item.getNumber()==0) {
            helper.setText(R.id.tv_num, "已结束");
            helper.setTextColor(R.id.tv_num, ContextCompat.getColor(context, R.color.text_color_032));
        } else if (item.getLimitTime() != null) {
            try {
                Date date = simpleDateFormat.parse(item.getLimitTime());
                // The deadline is inclusive, so a limit time equal to now still counts as open.
                // For example, limit 5, 3 joined and a deadline later today shows 还差2人.
                if (System.currentTimeMillis() <= date.getTime()) {
                    helper.setText(R.id.tv_num, "还差" + (item.getLimitNumber()-item.getNumber()) + "人");
                    helper.setTextColor(R.id.tv_num, ContextCompat.getColor(context, R.color.text_color_029));
                } else {
                    helper.setText(R.id.tv_num, "已结束");
                    helper.setTextColor(R.id.tv_num, ContextCompat.getColor(context, R.color.text_color_032));
                }
            } catch (ParseException e) {
                // A limit time not in yyyy-MM-dd HH:mm:ss form is shown as ended.
                e.printStackTrace();
                helper.setText(R.id.tv_num, "已结束");
                helper.setTextColor(R.id.tv_num, ContextCompat.getColor(context, R.color.text_color_032));
            }
        } else {
            helper.setText(R.id.tv_num, "还差" + (item.getLimitNumber()-item.getNumber()) + "人");
            helper.setTextColor(R.id.tv_num, ContextCompat.getColor(context, R.color.text_color_029));
        }
        // Only the first image of the list is shown, so the list must hold at least one entry.
        List<String> imgurls = AtUtils.getStringToList(item.getImgUrl());
        Glide.with(context).load(FileHttpHelper.qiniuHostUrl + imgurls.get(0)).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(25))).into((ImageView) helper.getView(R.id.iv_partner_goods));
        helper.setText(R.id.tv_partner_goodstitle, item.getGoodsTitle());
        helper.setText(R.id.tv_partner_describe, item.getDetails());
        helper.setText(R.id.tv_partner_discount, item.getSpecs());
        helper.setText(R.id.tv_partner_discountprice, "¥" + item.getPrice());
        TextView partner_discountprice = helper.getView(R.id.tv_partner_discountprice);
        // The flag is ORed in and never cleared, and every row sets it, so the original price is
        // always struck through.
        partner_discountprice.setPaintFlags(partner_discountprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        helper.setText(R.id.tv_allpartnernum, item.getLimitNumber() + "人合伙购");
        helper.setText(R.id.tv_partner_price, "¥" + item.getPartnerPrice());


        // split is called directly, so getPersonnel() must not be null for any row.
        String[] personnel = item.getPersonnel().split(";");
        LinearLayout userListLayout = helper.getView(R.id.user_head_parent);
        // Holders are recycled, so the avatars of the row's previous item are removed before these
        // are added.
        userListLayout.removeAllViews();
        // 每个成员格式：#用户id,昵称,头像地址
        for (int i = 0; i < personnel.length; i++) {
            // For example, "#7,n1,h1.png" gives user[2] = "h1.png", the avatar path; each entry
            // needs at least three fields.
            String[] user = personnel[i].split(",");
            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.dp2px(context, 22)
                    , DisplayUtils.dp2px(context, 22));
            // The first avatar sits 10dp from the left, and each later one gets -6dp so the 22dp
            // circles overlap.
            if (i == 0) {
                params.setMargins(DisplayUtils.dp2px(context, 10), 0, 0, 0);
            } else {
                params.setMargins(DisplayUtils.dp2px(context, -6), 0, 0, 0);
            }
            imageView.setLayoutParams(params);
            Glide.with(context).load(FileHttpHelper.qiniuHostUrl + user[2]).apply(new RequestOptions().transform(new CircleCrop())).into(imageView);
            userListLayout.addView(imageView);
        }
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        super.setOnItemChildClickListener(listener);
    }
}
