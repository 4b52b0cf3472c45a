/*
 * Shows the number shop: a one-image banner pager tied to a dot indicator, above a tabbed pager of
 * four HouseNumShopFragment pages. initView builds both pagers once from onCreate. The tab pager
 * gets its pages from the activity's shopFragments list through the inner BaseAdapter, so the list
 * is filled before that adapter is attached. Tapping the banner opens HouseScreenResultActivity
 * with a fixed set of extras. The title-bar right button opens HouseNumberScreenActivity for a
 * result under request code 20, and the search bar opens HouseNumberSearchActivty.
 */
package com.fast.licheng.cloud.ui.activity.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.base.BaseFragment;
import com.fast.licheng.cloud.ui.activity.more.numbershop.HouseNumberScreenActivity;
import com.fast.licheng.cloud.ui.activity.more.numbershop.HouseNumberSearchActivty;
import com.fast.licheng.cloud.ui.activity.more.numbershop.HouseScreenResultActivity;
import com.fast.licheng.cloud.ui.fragment.HouseNumShopFragment;
import com.fast.licheng.cloud.widget.CirclePageIndicator;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 房产号商城
 */
public class HouseNumberShopActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tab pages in display order; BaseAdapter returns these same instances from getItem and uses
     * the list size as its page count.
     */
    private List<HouseNumShopFragment> shopFragments;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private ViewPager imageViewPager;
    private CirclePageIndicator pageIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_number_shop);
        initView();
    }

    public void initView(){
        TextView righBtn = findViewById(R.id.hometitle_right);
        righBtn.setText("筛选");
        righBtn.setVisibility(View.VISIBLE);
        righBtn.setOnClickListener(this);
        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);
        ((TextView)findViewById(R.id.hometitle_name)).setText("靓号商城");
        findViewById(R.id.rl_sessionlist_seach).setOnClickListener(this);
        imageViewPager = (ViewPager)findViewById(R.id.image_viewpager);
        pageIndicator = (CirclePageIndicator)findViewById(R.id.append_indicator);
        // The indicator is bound after the banner adapter is set, so it follows that adapter's
        // pages, which is one page with the current image list.
        imageViewPager.setAdapter(new ImageBaseAdapter(this));
        pageIndicator.setViewPager(imageViewPager);
        shopFragments = new ArrayList<>();
        // Insertion order fixes the tab order and pairs with the title array in BaseAdapter: index
        // 0 (argument -1) is shown as 全部 and index 3 (argument 2) as 爱情号. A fragment added here
        // needs a matching title, or getPageTitle fails on the extra index.
        shopFragments.add(HouseNumShopFragment.getInstance(-1));
        shopFragments.add(HouseNumShopFragment.getInstance(0));
        shopFragments.add(HouseNumShopFragment.getInstance(1));
        shopFragments.add(HouseNumShopFragment.getInstance(2));
        tabLayout = (TabLayout) findViewById(R.id.tl_room_type);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // The adapter is attached before setupWithViewPager so that the tabs are created from its
        // four page titles.
        viewPager.setAdapter(new BaseAdapter(getSupportFragmentManager()));//给ViewPager设置适配器
        tabLayout.setupWithViewPager(viewPager);//将TabLayout和ViewPager关联起来。
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.hometitle_fanhui:finish();//返回
                break;
            case R.id.hometitle_right://筛选
                startActivityForResult(new Intent(this, HouseNumberScreenActivity.class),20);
                break;
            case R.id.rl_sessionlist_seach:
                    startActivity(new Intent(this, HouseNumberSearchActivty.class));
                break;
        }
    }
    public class BaseAdapter extends FragmentPagerAdapter {

        /**
         * Titles are looked up by position, so this array has to stay at least as long as
         * shopFragments; both hold four entries now.
         */
        String[] title = {"全部","普通","顶级号","爱情号"};
        public BaseAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public BaseFragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when the fragment for a position is not
            // already held by the FragmentManager, and here it returns the prebuilt instance from
            // shopFragments rather than creating a new one.
            return shopFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position]; //页卡标题
        }

        @Override
        public int getCount() {
            return shopFragments.size();
        }
    }

    public class ImageBaseAdapter extends PagerAdapter {

        private Context context;
        /**
         * One banner image, so getCount returns 1 and the indicator shows a single page.
         */
        private int[] imageList = new int[]{
                R.mipmap.lh_img_1131
        };
        public ImageBaseAdapter(Context context) {
            this.context = context;
        }
        /**
         * 设置page的初始化
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(params);
            imageView.setImageResource(imageList[position]);

            // The ImageView is both the page added to the container and the key returned to
            // ViewPager; destroyItem and isViewFromObject rely on that identity.
            container.addView(imageView);
            //返回一个和该View相对的Object是必须的。这里直接使用该View。
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(HouseNumberShopActivity.this,HouseScreenResultActivity.class);
                    Bundle bundle = new Bundle();
                    // Fixed extras for the result screen: proId, theme and numberDigit are -1,
                    // orderType is 1, and label is the four-letter string "null" rather than a
                    // null reference.
                    bundle.putInt("proId",-1);
                    bundle.putInt("theme",-1);
                    bundle.putString("label","null");
                    bundle.putInt("numberDigit",-1);
                    bundle.putInt("orderType",1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });

            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            //从container中将需要移除的View移除掉。item的位置由position指定。
            ImageView view = (ImageView) object;
            // The cast back to ImageView holds because instantiateItem returns the view it
            // created.
            container.removeView(view);
        }

        @Override
        public int getCount() {
            //Viewpager中View的数量。
            return imageList.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            //instantiateItem函数中返回的那个Object和View是否来着一个对象。这里就是Java中通常的用法。

            return view == object;

        }
    }
}
