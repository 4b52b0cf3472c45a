/*
 * Shows one goods detail as a ListView with exactly three rows, each with its own layout and view
 * type: row 0 is an image pager with dot indicators, price and title; row 1 is the shop head image
 * and name; row 2 is the description text and its image list. getDiscribInfo stores the detail,
 * description, shop and recommendation data in fields and refreshes the list, and getView reads
 * those fields each time a row is bound. Row 0 keeps pager state across binds through the pager's
 * tag, the isaddview flag and the imageViews array, which the page listeners read when the page
 * changes. The flow-layout helpers fill a FlowLayout with one CheckBox per tag.
 */
package com.fast.licheng.cloud.ui.activity.newmian.useredstore;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.http.RetrofitHelper;
import com.fast.licheng.cloud.http.bean.GoodsDescribe;
import com.fast.licheng.cloud.http.bean.GoodsDetailInfo;
import com.fast.licheng.cloud.http.bean.StoreRoomInfo;
import com.fast.licheng.cloud.http.bean.USGoodsListBean;
import com.fast.licheng.cloud.ui.activity.homestep.shopfloor.F_DetailImgAdapter;
import com.fast.licheng.cloud.utils.AtUtils;
import com.fast.licheng.cloud.view.AutoListview;
import com.fast.licheng.cloud.view.MyGridView;
import com.fast.licheng.cloud.view.dialog.ImgScanHelper;
import com.fast.licheng.cloud.view.xlistview.FlowLayout;

import java.util.ArrayList;
import java.util.List;

//用户精选商品详情页面
public class DetailContentAdapter extends BaseAdapter {

    /**
     * Start as empty beans so getView can run before getDiscribInfo has supplied real data.
     */
    private GoodsDescribe describe=new  GoodsDescribe();
    private GoodsDetailInfo goodsdetail=new GoodsDetailInfo();
    private Context context;
    /**
     * One holder field is shared by all rows and reassigned on every getView call, so it only
     * refers to the row currently being bound; each row's own holder lives in its view's tag.
     */
    private ViewHolder holder;
    private List<String> describelist=new ArrayList<>();
    private ArrayList<String> evalatelist=new ArrayList<>();
    /**
     * False means row 0's dots and page listeners must be built on the next bind; it is reset to
     * false whenever a new pager adapter is installed.
     */
    private boolean isaddview=false;
    private ImageView imgview;
    /**
     * Read by the page listeners when a page is selected, so it must have one entry per pager
     * page.
     */
    private ImageView[] imageViews; //底部小圆点图片对象数组
    private List<String> poitlist;
    private LatLng latLng;
    private LinearLayoutManager topgoodsimgManager;
    private PagerSnapHelper snapHelper;
    private List<USGoodsListBean.USGoodsList> recommendlist=new ArrayList<>();
    private StoreRoomInfo storeinfo=new StoreRoomInfo();

    public DetailContentAdapter(Context context) {
        this.context = context;

        topgoodsimgManager=new LinearLayoutManager(context);

        snapHelper=new PagerSnapHelper();


    }
    /**
     * Keeps the caller's objects rather than copies and redraws all three rows; sustoreinfo must
     * not be null because its shop name is printed at once, and detailinfo must not be null
     * because row 0 reads it unguarded.
     */
    public void getDiscribInfo(GoodsDetailInfo detailinfo, GoodsDescribe describeInfo, StoreRoomInfo sustoreinfo, List<USGoodsListBean.USGoodsList> surecommendlist) {
        goodsdetail=detailinfo;
        describe=describeInfo;
        storeinfo=sustoreinfo;

        recommendlist=surecommendlist;
        System.out.println("------getShopName---1--"+storeinfo.getShopName());
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        // Always three rows, whatever the data; each row's content is chosen by its position, not
        // by getItem.
        return 3;
    }

    //每个位置使用不同布局，避免复用到其他位置的convertView
    @Override
    public int getViewTypeCount() {
        // Must stay at least getCount(), because getItemViewType returns the position and types
        // must lie in 0 up to this count minus one.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        // Rows are not backed by list items, so there is no item and no id to give.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView,ViewGroup parent) {


        switch (position){
            case 0:
                // Each case inflates its own layout only when the ListView has no view of this
                // type to reuse; otherwise the holder comes back from the view's tag.
                if(null==convertView){
                    holder=new ViewHolder();
                    convertView= LayoutInflater.from(context).inflate(R.layout.itemus_detail1,null);
                    holder.img_usdetail_vp=(ViewPager)convertView.findViewById(R.id.img_usdetail_vp);
                    holder.view_poit=(LinearLayout)convertView.findViewById(R.id.view_poit);
                    holder.recycler_colortype=(RecyclerView)convertView.findViewById(R.id.recycler_colortype);
                    holder.usgoods_color_select=(TextView)convertView.findViewById(R.id.usgoods_color_select);
                    holder.usgoods_price=(TextView)convertView.findViewById(R.id.usgoods_price);
                    holder.usgoods_describe=(TextView)convertView.findViewById(R.id.usgoods_describe);
                    holder.usgoods_freight=(TextView)convertView.findViewById(R.id.usgoods_freight);

                    convertView.setTag(holder);
                }else {
                    holder=(ViewHolder)convertView.getTag();
                }

                // A new pager adapter is built when row 0 has none or its image string has changed,
                // from the image string split by AtUtils.getStringToList.
                String imgurl=String.valueOf(goodsdetail.getImgUrl());
                // The image string is kept as the pager's tag; String.valueOf turns a null URL
                // into the text "null", so a rebind with the same string, such as a scroll back
                // into view, keeps the existing adapter and current page.
                if(null==holder.img_usdetail_vp.getAdapter()||!imgurl.equals(holder.img_usdetail_vp.getTag())){
                    holder.img_usdetail_vp.setTag(imgurl);
                    MyPagerAdapter adapter=new MyPagerAdapter(context,AtUtils.getStringToList(goodsdetail.getImgUrl()));
                    holder.img_usdetail_vp.setAdapter(adapter);
                    // Forces the dot-building block below to run for the new image list.
                    isaddview=false;
                }
                // When the dots are not rebuilt this leaves poitlist empty; only the block below
                // refills it.
                if(null!=poitlist&&poitlist.size()>0){
                    poitlist.clear();
                }
                // Dots and the page listener are rebuilt whenever the pager adapter is rebuilt,
                // so the dot count follows the current image list.
                if(!isaddview){
                    isaddview=true;
                    // Old dots and listeners are removed first so a rebuild does not stack them on
                    // top of the previous ones.
                    holder.view_poit.removeAllViews();
                    holder.img_usdetail_vp.clearOnPageChangeListeners();
                    poitlist=AtUtils.getStringToList(goodsdetail.getImgUrl());
                    // For a list of three images, three dots are added: the first drawn pressed
                    // with no margin, the other two drawn default with an 8 px left margin.
                    imageViews = new ImageView[poitlist.size()];
                    System.out.println("------poitlist.size()------"+poitlist.size());
                    for (int i = 0; i < poitlist.size(); i++) {

                        imgview = new ImageView(context);
                        imageViews[i] = imgview;
                        if (i == 0) {
                            imgview.setImageResource(R.drawable.shape_usered_circle_pressed);
                        } else {
                            imgview.setImageResource(R.drawable.shape_circle_default);
                        }
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        if (i != 0)//第一个小圆点左边不需要边距
                            layoutParams.leftMargin = 8;
                        imgview.setLayoutParams(layoutParams);

                        holder.view_poit.addView(imgview);
                        holder.img_usdetail_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                // Marks the dot at the selected index pressed and every other dot
                                // default; selecting page 2 of 3 leaves dot 2 pressed and dots 0
                                // and 1 default, which relies on the dot count matching the
                                // pager's page count.
                                for (int i = 0; i < imageViews.length; i++) {
                                    imageViews[position].setImageResource(R.drawable.shape_usered_circle_pressed);
                                    if (position != i) {
                                        imageViews[i].setImageResource(R.drawable.shape_circle_default);
                                    }
                                }

                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });

                    }
                }

                holder.usgoods_price.setText(""+goodsdetail.getPrice());
                // Price and title are set on every bind, unlike the pager and dots, which are only
                // rebuilt when the image string changes.
                holder.usgoods_describe.setText(goodsdetail.getGoodsTitle());
                break;

            case 1:

               // Row 1: shop header, inflated only when no view of this type is being reused.
               if(null==convertView){
                   holder=new ViewHolder();
                   convertView= LayoutInflater.from(context).inflate(R.layout.itemus_detail_evalate,null);
                   holder.usgoods_storehead=(ImageView)convertView.findViewById(R.id.usgoods_storehead);
                   holder.usgoods_storename=(TextView)convertView.findViewById(R.id.usgoods_storename);
                   holder.usgoods_bugnum=(TextView)convertView.findViewById(R.id.usgoods_bugnum);
                   holder.usgoods_openstore=(TextView)convertView.findViewById(R.id.usgoods_openstore);

                   convertView.setTag(holder);
               }else {
                   holder=(ViewHolder)convertView.getTag();
               }
                System.out.println("------getShopName-----"+storeinfo.getShopName());
               // The head image is loaded from the image host plus its path, center-cropped first
               // and then rounded with a 10 px corner radius, so the corners apply to the cropped
               // bitmap.
               Glide.with(context).load(RetrofitHelper.imghostUrl+"/"+storeinfo.getShopHead()).apply(new RequestOptions().transforms( new CenterCrop(),new RoundedCorners(10))).into(holder.usgoods_storehead);
               holder.usgoods_storename.setText(storeinfo.getShopName());
                holder.usgoods_openstore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                evalatelist.add("有图片"+231);
                evalatelist.add("质量好"+431);




                break;


            case 2:

                if(null==convertView){
                    holder=new ViewHolder();
                    convertView= LayoutInflater.from(context).inflate(R.layout.itemfg_detail_detail,null);
                    holder.goodsdetail_describe=(TextView)convertView.findViewById(R.id.detail_describe);
                    holder.goodsdetail_imglist=(AutoListview)convertView.findViewById(R.id.detail_imglist);

                    convertView.setTag(holder);
                }else {
                    holder=(ViewHolder)convertView.getTag();
                }
                // A null description leaves row 2 as it was, and empty content text leaves the
                // TextView's current text unchanged.
                if(null!=describe){
                    if(!TextUtils.isEmpty(describe.getContent())){
                        holder.goodsdetail_describe.setText(describe.getContent());
                    }

                    // A new image adapter is built from the description's image string on every
                    // bind of row 2.
                    describelist=AtUtils.getStringToList(describe.getImgUrl());
                    F_DetailImgAdapter imgadapter=new F_DetailImgAdapter(describelist,context);
                    holder.goodsdetail_imglist.setAdapter(imgadapter);

                }


                break;

        }







        // Returns the inflated or reused row view for positions 0 to 2.
        return convertView;
    }


    /**
     * Holds fields for all three row layouts; each row's holder only fills the fields its own
     * layout has.
     */
    private class ViewHolder{
        private  MyGridView grid_storerecommend;
        private  ViewPager img_usdetail_vp;
        private  LinearLayout view_poit;
        private RecyclerView recycler_colortype;
        private  TextView usgoods_color_select,usgoods_price,usgoods_describe,usgoods_freight,usgoods_nowprice,usgoods_dazhe,usgoods_bugnum,usgoods_openstore,recommend_title,recommend_title2,recommend_title3;
        private TextView recommend_price,recommend_price2,recommend_price3,goodsdetail_describe;
        private AutoListview goodsdetail_imglist;
        private LinearLayout linear_goodsrecom,recommend_goods,recommend_goods2,recommend_goods3;
        private ImageView recommend_goodsimg,recommend_goodsimg2,recommend_goodsimg3,usgoods_storehead;
        private TextView usgoods_storename;
    }

    //自定义的adapter,继承自PagerAdapter
    private class MyPagerAdapter extends PagerAdapter {

        /**
         * Set by notifyDataSetChanged to the page count; getItemPosition counts it down so each
         * existing page is reported as gone once.
         */
        private int mChildCount = 0;
        private List<String> topvpImgArr=new ArrayList<>();
        private Context context;

        public MyPagerAdapter(Context context, List<String> topvpImgArr) {
            this.context = context;
            this.topvpImgArr=topvpImgArr;
        }


        @Override
        public void notifyDataSetChanged() {
            mChildCount = getCount();
            super.notifyDataSetChanged();

        }

        /**
         * After a refresh with three images, the next three calls return POSITION_NONE so the
         * ViewPager destroys and recreates those pages with the new URLs; later calls fall back to
         * the default answer.
         */
        @Override
        public int getItemPosition(Object object) {
            if(mChildCount>0){
                mChildCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);

        }

        @Override
        public int getCount() {
            return topvpImgArr.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the page's ImageView itself, so identity is enough.
            return view==object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each page is a new center-cropped ImageView added to the container and returned as
            // its own key.
            ImageView img=new ImageView(context);
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);

           if(null!=topvpImgArr && topvpImgArr.size()>0){
               // Uses the application context so the Glide request is not tied to an activity
               // lifecycle.
               Glide.with(context.getApplicationContext()).load(RetrofitHelper.imghostUrl+"/"+topvpImgArr.get(position)).into(img);
           }
            container.addView(img);

            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a page opens the image viewer on the full list, starting at the
                    // tapped index.
                    ImgScanHelper scanHelper=new ImgScanHelper(context, topvpImgArr, position);
                    scanHelper.show();
                }
            });

            return img;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pairs with the addView in instantiateItem, so the container holds only the pages the
            // ViewPager keeps.
            container.removeView((View)object);

        }

        /**
         * 刷新图片地址的方法
         * @param urllist
         */
        public void refreshImgData(List<String> urllist){
            // Replaces the list reference; the overridden notifyDataSetChanged then makes every
            // current page be recreated.
            topvpImgArr=urllist;
            notifyDataSetChanged();
        }

    }

    //标签数据显示
    private void setDetailsTagData(ArrayList<String> tagList, FlowLayout fgdetail_fl) {

        // A null or empty tag list hides the layout; otherwise it is filled before being shown.
        if (tagList == null || tagList.size() <= 0) {
            fgdetail_fl.setVisibility(View.GONE);
        } else {
            initFlowLayout(fgdetail_fl, tagList);
            fgdetail_fl.setVisibility(View.VISIBLE);
        }
    }

    //FlowLayout初始化
    private void initFlowLayout(FlowLayout mFlowLayout, List<String> tagList) {
        // Clearing first keeps repeated calls from appending to tags already shown.
        mFlowLayout.removeAllViews();
        for (int i = 0; i < tagList.size(); i++) {
            final String tag = tagList.get(i);
            // 代码实例化
            final CheckBox tagView= (CheckBox) LayoutInflater.from(context).inflate(R.layout.item_specslist, mFlowLayout, false);
            //设置CheckBox的文字
            tagView.setText(tag);
            // Each tag view is inflated against the layout without attaching, so the flow layout's
            // layout params apply, and is then added once.
            mFlowLayout.addView(tagView);
        }

    }


    //评价标签数据显示
    private void setEvalateTagData(ArrayList<String> tagList, FlowLayout evalate_fl) {

        // Same rule as the spec tags: null or empty hides the layout.
        if (tagList == null || tagList.size() <= 0) {
            evalate_fl.setVisibility(View.GONE);
        } else {
            initEvalateFlowLayout(evalate_fl, tagList);
            evalate_fl.setVisibility(View.VISIBLE);
        }
    }

    private void initEvalateFlowLayout(FlowLayout mFlowLayout, List<String> tagList) {
        // Same as initFlowLayout, but each tag uses the evaluation tag layout.
        mFlowLayout.removeAllViews();
        for (int i = 0; i < tagList.size(); i++) {
            final String tag = tagList.get(i);
            // 代码实例化
            final CheckBox tagView= (CheckBox) LayoutInflater.from(context).inflate(R.layout.item_evalateflow, mFlowLayout, false);
            //设置CheckBox的文字
            tagView.setText(tag);
            mFlowLayout.addView(tagView);
        }

    }
}
