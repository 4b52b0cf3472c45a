/*
 * Shows a paged list of news items of one type, fetched ten at a time through NewsContract and
 * displayed by an adapter that shares mNewsList with the fragment. Pull-to-refresh and load-more
 * from XRecycleView each post a task delayed by one second; the task sets page and then calls
 * getNewsDate. The response callback clears the list for page 1 or appends for later pages, then
 * redraws. When a request fails, page is rolled back so the same page is asked for again. Every
 * onResume triggers a refresh, so the list reloads from page 1 whenever the fragment returns to
 * the foreground.
 */
package com.fast.licheng.cloud.ui.activity.setting.information;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseFragment;
import com.fast.licheng.cloud.control.WebStatusCode;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.DayNewsBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.ui.presenter.contract.NewsContract;
import com.fast.licheng.cloud.utils.ToastUtil;
import com.fast.licheng.cloud.view.xRecyclerView.XRecycleView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class NewsManageListFragment extends BaseFragment implements XRecycleView.OnRefreshAndLoadMoreListener {

    /**
     * Read from the "news_type" argument in onCreate and sent with every page request.
     */
    private int mNewsType;
    /**
     * 1-based number of the last page requested: refresh sets it to 1, load-more increments it,
     * and a failed request steps it back.
     */
    private int page = 1;
    private XRecycleView mRrvContent;
    /**
     * The adapter is given this same list instance, so changing it and then calling
     * notifyDataSetChanged updates the display; it is never reassigned.
     */
    private List<DayNewsBean.DayNews> mNewsList = new ArrayList<>();
    private NewsManageListAdapter mAdapter;
    private View mRootview;

    public NewsManageListFragment() {
    }

    /**
     * The type is stored in the arguments Bundle so onCreate can read it back, including after the
     * fragment is recreated.
     */
    public static NewsManageListFragment newInstance(int newsType) {
        NewsManageListFragment fragment = new NewsManageListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("news_type", newsType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments set by newInstance, because the no-arg constructor leaves
        // getArguments() null.
        mNewsType = getArguments().getInt("news_type");
    }

    @Override
    public void onResume() {
        // onCreateView has already run by onResume, so mAdapter and mRrvContent exist by the time
        // the delayed refresh task runs.
        onRefresh();
        super.onResume();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mRootview = inflater.inflate(R.layout.fragment_news_list, container, false);
        initView(mRootview);
        return mRootview;
    }

    private void initView(View mRootview) {
        mRrvContent = (XRecycleView) mRootview.findViewById(R.id.rrv_content);
        mRrvContent.setReFreshEnabled(true);
        mRrvContent.setLoadMoreEnabled(true);
        mRrvContent.setRefreshAndLoadMoreListener(this);
        mRrvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new NewsManageListAdapter(mNewsList, getActivity());
        mRrvContent.setAdapter(mAdapter);
    }

    private void getNewsDate() {
        // Captures the page this request is for, so the callback can tell which page it answered
        // even if page changes meanwhile. Example: load-more sets page to 3, the call fails, and
        // page is still 3, so it drops back to 2 and the next load-more asks for 3 again.
        final int requestPage = page;

        BaseCallBack<BaseResponse<DayNewsBean>> callback = new BaseCallBack<BaseResponse<DayNewsBean>>() {
            @Override
            public void onSuccess(BaseResponse<DayNewsBean> model) {
                super.onSuccess(model);
                if (model.getStatusCode() == 0) {
                    // A first-page response replaces the list instead of appending, so items from
                    // an earlier load are not kept alongside it.
                    if (mNewsList.size() != 0 && requestPage == 1) { //如果是第一页则清空集合，否则显示更多
                        mNewsList.clear();
                    }
                    // Assumes a success status always carries a data object with a list.
                    mNewsList.addAll(model.getData().getList());
                    mAdapter.notifyDataSetChanged();
                    if (mNewsList.size() > 0) {
                        mRrvContent.setItemAnimator(null);
                    }
                } else {
                    // Roll back only a load-more page, and only if no newer request has moved page
                    // since this one was sent.
                    if (requestPage > 1 && page == requestPage) page--;
                    // A toast is shown only for status codes that WebStatusCode.getCodeType
                    // accepts; others fail silently.
                    if (WebStatusCode.getCodeType(model.getStatusCode())) {
                        ToastUtil.showToast(model.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (requestPage > 1 && page == requestPage) page--;
            }

            @Override
            public void onFailure(Call<BaseResponse<DayNewsBean>> call, Throwable t) {
                System.out.println("--------model-----");
                // Same rollback as the other failure path, then the base callback's own handling.
                if (requestPage > 1 && page == requestPage) page--;
                super.onFailure(call, t);
            }
        };

        NewsContract contract = new NewsContract();
        // Ten items per page.
        contract.getnews(mNewsType, page, 10, callback);
    }

    @Override
    public void onRefresh() {
        // The Handler binds to the calling thread's looper, which is the main thread for these
        // listener calls, so the task touches views safely after 1000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                // The list is emptied before the request so old items disappear at once, while the
                // response for page 1 fills it again.
                if (mNewsList != null) mNewsList.clear();
                mAdapter.notifyDataSetChanged();
                getNewsDate();
                // The refresh indicator stops as soon as the request is dispatched; items appear
                // later, when the callback runs.
                mRrvContent.setReFreshComplete();
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Incremented before the request; the callback steps it back if that page fails.
                page++;
                getNewsDate();
                mRrvContent.setloadMoreComplete();
            }
        }, 1000);
    }
}
