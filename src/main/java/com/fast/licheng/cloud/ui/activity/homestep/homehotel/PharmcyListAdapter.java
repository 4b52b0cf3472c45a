/*
 * Binds a list of PharmacyBean records to RecyclerView rows inflated from listhotel_item. Each row
 * shows a cover image, rating, name, tips, review count, distance with address and up to two tag
 * chips. initlistData replaces the whole list by copying it into the adapter's own backing list
 * and then redraws every row. Tapping a row starts PharmacyDetailActivity and passes the tapped
 * bean as a Serializable extra under the key "PharmacyBean".
 */
package com.fast.licheng.cloud.ui.activity.homestep.homehotel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.http.FileHttpHelper;
import com.fast.licheng.cloud.http.bean.PharmacyBean;
import com.fast.licheng.cloud.ui.activity.homestep.pharmacy.PharmacyDetailActivity;
import com.fast.licheng.cloud.utils.AtUtils;
import com.fast.licheng.cloud.utils.Common;
import com.fast.licheng.cloud.utils.GetAddressUtil;
import com.fast.licheng.cloud.utils.NumberUtil;
import com.fast.licheng.cloud.view.xlistview.FlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PharmcyListAdapter extends RecyclerView.Adapter<PharmcyListAdapter.ListHolder> {

    private Context context;

    /**
     * Backing list owned by the adapter. Callers' lists are copied in, so later changes to a
     * caller's list do not show until initlistData is called again.
     */
    private List<PharmacyBean> hotellist = new ArrayList<>();

    public PharmcyListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The given list must be non-null because addAll is called on it. notifyDataSetChanged redraws
     * every row instead of working out which rows changed.
     */
    public void initlistData(List<PharmacyBean> list) {
        hotellist.clear();
        hotellist.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return hotellist.size();
    }

    @Override
    public ListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.listhotel_item, parent, false);
        return new ListHolder(view);
    }

    @Override
    public void onBindViewHolder(final ListHolder listHolder, final int position) {
        // Picture holds comma-separated storage keys, and only the first is used as the cover,
        // appended to FileHttpHelper.qiniuHostUrl. For example "a.jpg,b.jpg" loads the host plus
        // "a.jpg".
        if (!TextUtils.isEmpty(hotellist.get(position).getPicture())) {
            String pictureList[] = hotellist.get(position).getPicture().split(",");
            Glide.with(context).load(FileHttpHelper.qiniuHostUrl + pictureList[0]).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(20))).into(listHolder.listHotelcover);
        } else {
            // A recycled holder may still show the previous row's image, so an empty picture field
            // must reset the view to the placeholder.
            listHolder.listHotelcover.setImageResource(R.mipmap.dz_image_6010);
        }
        listHolder.listhotellevel.setRating(hotellist.get(position).getAverageScore());//星级
        listHolder.listhotelname.setText(hotellist.get(position).getPharmacyName());//店铺名
        // Empty or null tips show the literal "无" so the previous row's text is not left behind.
        if (TextUtils.isEmpty(hotellist.get(position).getTips())) {
            listHolder.listHoteltip.setText("无");
        } else {
            listHolder.listHoteltip.setText(hotellist.get(position).getTips());
        }
        // A count of zero is shown as "0" directly. Other counts are formatted by
        // NumberUtil.getlongNum before the "人评价" suffix is added.
        String commend = hotellist.get(position).getTotalEvaluate() == 0 ? "0" : "" + NumberUtil.getlongNum(hotellist.get(position).getTotalEvaluate());
        listHolder.listHotelcommend.setText(commend + "人评价");//评论人数
        // Builds "距我" plus the formatted distance, then " | ", then province, city and district
        // from Common.formatNumToAddress2, then the address GetAddressUtil resolves from lon and
        // lat. A new GetAddressUtil is created on every bind.
        listHolder.listHoteldistancearea.setText("距我" + NumberUtil.getDoubleNumNoText(hotellist.get(position).getDistance()) + " | " + Common.formatNumToAddress2(hotellist.get(position).getProvince(), hotellist.get(position).getCity(), hotellist.get(position).getDistrict()) + new GetAddressUtil(context).getAddress(hotellist.get(position).getLon(), hotellist.get(position).getLat()));//距我多少 地址
        if (!TextUtils.isEmpty(hotellist.get(position).getType())) {
            initFlowLayout(listHolder.listHotelTag, AtUtils.getStringToList(hotellist.get(position).getType()));//标签处理
        } else {
            // Clears tags left over from a recycled row when this item has no type string.
            listHolder.listHotelTag.removeAllViews();
        }

        // The listener captures the position from bind time and reads hotellist at that index when
        // the row is clicked.
        listHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PharmacyDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("PharmacyBean", (Serializable) hotellist.get(position));
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Adds one TextView per tag, inflated from hoteltype_layout, up to two tags: three or more
     * tags show only the first two, and fewer show all. Existing children are removed first so
     * reused rows do not pile up tags.
     */
    private void initFlowLayout(FlowLayout flowlayout, List<String> texts) {  //流式布局
        if (texts.size() > 2) {
            flowlayout.removeAllViews();
            if (texts != null && texts.size() > 0) {
                for (int i = 0; i < 2; i++) {
                    String rootTag = texts.get(i);
                    View view = LayoutInflater.from(context).inflate(R.layout.hoteltype_layout, flowlayout, false);
                    TextView tv = (TextView) view;
                    tv.setText(rootTag);
                    flowlayout.addView(tv);
                }
            }
        } else {
            flowlayout.removeAllViews();
            if (texts != null && texts.size() > 0) {
                for (int i = 0; i < texts.size(); i++) {
                    String rootTag = texts.get(i);
                    View view = LayoutInflater.from(context).inflate(R.layout.hoteltype_layout, flowlayout, false);
                    TextView tv = (TextView) view;
                    tv.setText(rootTag);
                    flowlayout.addView(tv);
                }
            }
        }
    }

    /**
     * Looks up the row's views once by id so that binding does not search the view hierarchy again
     * on every scroll.
     */
    public class ListHolder extends RecyclerView.ViewHolder {

        private ImageView listHotelcover;   //封面
        private TextView listhotelname;   //店名
        private TextView listHotelprice;
        private TextView listHoteltip;   //小贴士
        private TextView listHoteldistancearea;   //距离 地址
        private TextView listHotelcommend;   //评论数量
        private FlowLayout listHotelTag;   //标签
        private RatingBar listhotellevel;  //星级
        private LinearLayout listprice_linear;

        public ListHolder(View itemView) {
            super(itemView);
            listHotelcover = (ImageView) itemView.findViewById(R.id.list_hotelcover);
            listhotelname = (TextView) itemView.findViewById(R.id.list_hotelname);
            listHotelprice = (TextView) itemView.findViewById(R.id.list_hotelprice);
            listHoteltip = (TextView) itemView.findViewById(R.id.list_hoteltip);
            listHotelcommend = (TextView) itemView.findViewById(R.id.list_hotelcommend);
            listHotelTag = (FlowLayout) itemView.findViewById(R.id.list_hoteltag);
            listhotellevel = (RatingBar) itemView.findViewById(R.id.list_hotellevel);
            listHoteldistancearea = (TextView) itemView.findViewById(R.id.list_hoteldistancearea);
            listprice_linear = (LinearLayout) itemView.findViewById(R.id.listprice_linear);
        }
    }
}
