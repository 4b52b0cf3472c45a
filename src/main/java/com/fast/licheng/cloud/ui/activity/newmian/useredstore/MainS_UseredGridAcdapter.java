/*
 * RecyclerView adapter for a grid of goods. initData replaces the adapter's own list and redraws
 * everything. Each bound item shows a cover image, title, a line with comment count and monthly
 * sales, and a price. Tapping an item opens Us_GoodsDetailActivity with the goods id.
 * selectThreePosi records a position and redraws all items.
 */
package com.fast.licheng.cloud.ui.activity.newmian.useredstore;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.http.RetrofitHelper;
import com.fast.licheng.cloud.http.bean.USGoodsListBean;
import com.fast.licheng.cloud.utils.NumberUtil;
import com.fast.licheng.cloud.view.xlistview.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class MainS_UseredGridAcdapter extends RecyclerView.Adapter<MainS_UseredGridAcdapter.GridHolder> {

    private Context context;
    /**
     * Owned by the adapter: initData copies the caller's entries into it, so later changes to the
     * caller's list do not show until initData is called again.
     */
    private List<USGoodsListBean.USGoodsList> fsgoodslist;
    private int listlevelOne;
    private LatLng latLng;
    /**
     * -1 means no position has been selected.
     */
    private int selectposition=-1;

    public MainS_UseredGridAcdapter(Context context) {
        this.context = context;
        fsgoodslist = new ArrayList<>();


    }


    @Override
    public int getItemCount() {
        return fsgoodslist.size();
    }
    public void selectThreePosi(int position){
        selectposition=position;
        notifyDataSetChanged();

    }

    /**
     * The list must be non-null, since addAll reads it; an empty list clears the grid.
     */
    public void initData(List<USGoodsListBean.USGoodsList> list){
        fsgoodslist.clear();
        fsgoodslist.addAll(list);
        notifyDataSetChanged();
    }
    @Override
    public GridHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(context).inflate(R.layout.s_useredgrid_item, viewGroup,false);
        GridHolder virusViewHolder = new GridHolder(view);


        return virusViewHolder;
    }

    @Override
    public void onBindViewHolder(final GridHolder myHolder, final int i) {

        // The image string must be non-null; for "a.jpg,b.jpg", ss[0] is "a.jpg", which is loaded
        // from the image host plus "/a.jpg" when there is no video cover.
        String[] ss=fsgoodslist.get(i).getImgUrl().split(",");
        // A non-empty video cover takes precedence over the first product image.
        if(!TextUtils.isEmpty(fsgoodslist.get(i).getVideoCoverUrl())){
            Glide.with(context.getApplicationContext()).load(RetrofitHelper.imghostUrl+"/"+fsgoodslist.get(i).getVideoCoverUrl()).into(myHolder.sugrid_goodsimg);
        }else{
            Glide.with(context.getApplicationContext()).load(RetrofitHelper.imghostUrl+"/"+ss[0]).into(myHolder.sugrid_goodsimg);
        }
        myHolder.sugrid_title.setText(fsgoodslist.get(i).getGoodsTitle());
        String commentNum;
        // Zero is shown directly as "0"; any other count goes through NumberUtil.getlongNum.
        if(fsgoodslist.get(i).getCommentNum()==0){
            commentNum="0";
        }else{
            commentNum=""+ NumberUtil.getlongNum(fsgoodslist.get(i).getCommentNum());
        }
        String monthSales;
        if(fsgoodslist.get(i).getMonthSales()!=0){
            monthSales=""+NumberUtil.getlongNum(fsgoodslist.get(i).getMonthSales());
        }else{
            monthSales="0";
        }

        // With no comments and no sales this reads "0条评论 | 月销量0".
        myHolder.sugrid_describe.setText(commentNum+ "条评论"+" | "+"月销量"+monthSales);




        myHolder.sugrid_price.setText("¥"+fsgoodslist.get(i).getPrice());

 myHolder.itemView.setOnClickListener(new View.OnClickListener(){

     @Override
     public void onClick(View v) {

         Intent intent=new Intent(context, Us_GoodsDetailActivity.class);
         // The click reads the item at the index bound at that time and passes its id under the
         // "infoid" key.
         intent.putExtra("infoid",fsgoodslist.get(i).getId());
         context.startActivity(intent);

     }


 });




    }



    public class GridHolder extends RecyclerView.ViewHolder {
        /**
         * Only the image, title, describe and price views are set in onBindViewHolder.
         */
        private ImageView sugrid_goodsimg;//商品首图
        private RelativeLayout fggrid_rela;
        private TextView sugrid_title,  sugrid_describe, sugrid_price,subtn_similar;//标题，描述，价格，找相似商品
        private FlowLayout label_flowlayout;

        public GridHolder(View itemView) {
            super(itemView);
            fggrid_rela=(RelativeLayout)itemView.findViewById(R.id.fggrid_rela);
            sugrid_goodsimg=(ImageView) itemView.findViewById(R.id.sugrid_goodsimg);
            sugrid_title=(TextView) itemView.findViewById(R.id.sugrid_title);
            sugrid_describe =(TextView) itemView.findViewById(R.id.sugrid_describe);
            label_flowlayout =(FlowLayout)itemView.findViewById(R.id.label_flowlayout);

            sugrid_price=(TextView)itemView.findViewById(R.id.sugrid_price);
            subtn_similar=(TextView)itemView.findViewById(R.id.subtn_similar);
        }
    }

}
