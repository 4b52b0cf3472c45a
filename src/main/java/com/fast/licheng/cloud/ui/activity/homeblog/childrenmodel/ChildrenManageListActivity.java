/*
 * Shows a paginated list of ChildrenAppealBean records fetched through HomeBlogPresenter ten at a
 * time. The activity and its inner adapter share one list instance. Fetch results are appended to
 * it, a pull-down refresh clears it and resets the page to 1, and a pull-up load increments the
 * page before fetching. Every resume runs the refresh path, so the list is rebuilt from page 1.
 * Tapping a row passes that record as a Serializable extra to ChildrenManageDetailActivity.
 */
package com.fast.licheng.cloud.ui.activity.homeblog.childrenmodel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseActivity;
import com.fast.licheng.cloud.http.FileHttpHelper;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.ChildrenAppealBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.HomeBlogPresenter;
import com.fast.licheng.cloud.utils.DateFormatUtils;
import com.fast.licheng.cloud.utils.DateTimeUtils;
import com.fast.licheng.cloud.view.xlistview.XListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChildrenManageListActivity extends BaseActivity implements View.OnClickListener,XListView.Callback{

    private TextView hometitle_name;
    private RelativeLayout nocontent_rela;
    private TextView nocontent_tip;
    private XListView manager_xlist;
    /**
     * Shared by reference with the adapter, so adding to or clearing this list changes what the
     * adapter shows once notifyDataSetChanged runs.
     */
    private List<ChildrenAppealBean> list = new ArrayList<>();
    private ChildrenManagerListAdapter manageradapter;
    /**
     * One-based page number sent with each request; refresh resets it to 1 and load-more
     * increments it, so after two load-more triggers it is 3.
     */
    private int page = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_childrenmanagelist);
        findViewById(R.id.hometitle_fanhui).setOnClickListener(this);
        hometitle_name = findViewById(R.id.hometitle_name);
        hometitle_name.setText("青少年模式申诉审核管理");
        nocontent_rela =  findViewById(R.id.nocontent_rela);
        nocontent_tip =  findViewById(R.id.nocontent_tip);
        manager_xlist =  findViewById(R.id.manager_xlist);
        manageradapter = new ChildrenManagerListAdapter(ChildrenManageListActivity.this,list);
        manager_xlist.setAdapter(manageradapter);
        manager_xlist.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The footer view stays off until the first non-empty response arrives, where it is turned
        // on.
        manager_xlist.setfootView(false);
        manager_xlist.showHeader(true);
        manager_xlist.showFooter(true);
        manager_xlist.setIsAutoLoadMore(false);
        // Pull-down and pull-up gestures call back into onHeaderTriggerd and onFooterTriggerd
        // below.
        manager_xlist.setCallback(this);
        manager_xlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent =  new Intent(ChildrenManageListActivity.this,ChildrenManageDetailActivity.class);
                // The clicked position is one ahead of the data index, so position 1 reads list
                // index 0.
                intent.putExtra("info", (Serializable) list.get(position-1));
                startActivity(intent);
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this is the initial load as well as the
        // reload on every return to the screen.
        onHeaderTriggerd();
    }
    /**
     * Requests page number page with size 10 and appends the result to list, so the same method
     * serves a refresh (after the list is cleared) and load-more.
     */
    private void findChildrenAppealList(){
        new HomeBlogPresenter().findAppealList(page,10,new BaseCallBack<BaseResponse<List<ChildrenAppealBean>>>(){

            @Override
            public void onSuccess(BaseResponse<List<ChildrenAppealBean>> model) {
                super.onSuccess(model);
                // A non-zero status code leaves the list and all views unchanged.
                if (model.getStatusCode()==0){
                    list.addAll(model.getData());
                    // The emptiness check is on the whole accumulated list, so an empty later page
                    // keeps the earlier rows; only an empty first page shows the no-content panel.
                    if (list!=null && list.size()>0){
                        manager_xlist.setVisibility(View.VISIBLE);
                        nocontent_rela.setVisibility(View.GONE);
                        // The load-more footer stays only when this page came back full: 10 items
                        // keeps it, while 7 items means no further page and hides it.
                        manager_xlist.showFooter(model.getData().size()>=10);
                        manageradapter.notifyDataSetChanged();
                        manager_xlist.setfootView(true);
                    }else{
                        manager_xlist.setVisibility(View.GONE);
                        nocontent_rela.setVisibility(View.VISIBLE);
                        nocontent_tip.setText("暂无数据");
                    }
                }
            }
        });
    }
    @Override
    public void onHeaderTriggerd() {
        // Both triggers wait 1000 ms through a Handler before acting.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Clearing before the fetch and resetting page to 1 makes a refresh replace the
                // rows instead of extending them.
                if (list != null)
                    list.clear();
                page = 1;
                findChildrenAppealList();
                manager_xlist.headerFinished();
            }
        }, 1000);
    }

    @Override
    public void onFooterTriggerd() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Advancing the page before fetching makes the next response append after the rows
                // already shown.
                page ++;
                findChildrenAppealList();
                manager_xlist.footerFinished();
            }
        }, 1000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.hometitle_fanhui:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Binds each ChildrenAppealBean to an item_managerlist row, reusing rows through a ViewHolde
     * stored as the view's tag.
     */
    private class ChildrenManagerListAdapter extends BaseAdapter{
        private Context context;
        private List<ChildrenAppealBean> list;
        private boolean isEdit = false;
        private List<String> selectlist = new ArrayList<>();
        public ChildrenManagerListAdapter(Context context,List<ChildrenAppealBean> list){
            this.context = context;
            this.list = list;
        }
        @Override
        public int getCount() {
            if (list!=null){
                return list.size();
            }else{
                return 0;
            }
        }
        public void showCheckBox(boolean isEdit){
            this.isEdit = isEdit;
            notifyDataSetChanged();
        }
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolde holde;
            View v;
            // Only a newly inflated row looks up its child views; a recycled row takes them from
            // its tag.
            if (convertView == null){
                holde = new ViewHolde();
                v = LayoutInflater.from(context).inflate(R.layout.item_managerlist,null);
                holde.manager_card = v.findViewById(R.id.manager_card);
                holde.iv_managerhead =  v.findViewById(R.id.iv_managerhead);
                holde.tv_managername = v.findViewById(R.id.tv_managername);
                holde.peo_item_num= v.findViewById(R.id.peo_item_num);
                holde.itemcmmanager_select = v.findViewById(R.id.itemcmmanager_select);
                holde.childmanager_time = v.findViewById(R.id.childmanager_time);
                v.setTag(holde);
            }else{
                holde = (ViewHolde) convertView.getTag();
                v = convertView;
            }
            // The avatar URL is the head path appended to FileHttpHelper.qiniuHostUrl, drawn with
            // a circular crop.
            Glide.with(context).load(FileHttpHelper.qiniuHostUrl+list.get(position).getHead()).apply(new RequestOptions().optionalCircleCrop()).into(holde.iv_managerhead);
            holde.tv_managername.setText(list.get(position).getName());
            // getProTypeId is used directly as an index into the area_pro string array and the
            // house number is appended to that label; an id outside the array's range throws.
            holde.peo_item_num.setText(getResources().getStringArray(R.array.area_pro)[list.get(position).getProTypeId()]+list.get(position).getHouseNumber());
            // Visibility is set in both branches because a recycled row may carry the previous
            // item's state; a null time hides the field, otherwise the time string is converted to
            // seconds and then formatted.
            if (list.get(position).getTime()!=null){
                holde.childmanager_time.setVisibility(View.VISIBLE);
                holde.childmanager_time.setText(DateFormatUtils.format(DateTimeUtils.timeStrToSecond(list.get(position).getTime())));
            }else{
                holde.childmanager_time.setVisibility(View.GONE);
            }
            return v;
        }

        private class ViewHolde{
            private CardView manager_card;
            private ImageView iv_managerhead;
            private TextView tv_managername,peo_item_num,childmanager_time;
            private CheckBox itemcmmanager_select;
        }
    }
}
