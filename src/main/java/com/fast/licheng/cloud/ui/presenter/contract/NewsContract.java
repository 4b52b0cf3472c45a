/*
 * Reads paged news lists and single news details, and adds, edits or deletes news, through
 * News_Interface. Each call builds its proxy from RetrofitHelper.getInsdance() and enqueues the
 * request, so results come only through the supplied BaseCallBack.
 */
package com.fast.licheng.cloud.ui.presenter.contract;

import com.fast.licheng.cloud.http.OkhttpHelper;
import com.fast.licheng.cloud.http.RetrofitHelper;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.DayNewsBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.http.method.News_Interface;

import org.json.JSONObject;

public class NewsContract {
    public NewsContract() {
    }

    /**
     * type, page and count go unchanged to getNewsList. The result arrives as a DayNewsBean, whose
     * nested DayNews type is what getnewsdateil returns.
     */
    public void getnews(int type, int page, int count, BaseCallBack<BaseResponse<DayNewsBean>> info) {
        RetrofitHelper.getInsdance().getRetrofit().create(News_Interface.class).getNewsList(type, page, count).enqueue(info);
    }

    public void getnewsdateil(long newsId, BaseCallBack<BaseResponse<DayNewsBean.DayNews>> info) {
        RetrofitHelper.getInsdance().getRetrofit().create(News_Interface.class).getNewsDetail(newsId).enqueue(info);
    }

    /**
     * The JSONObject becomes the body through OkhttpHelper.getRequestBody, the same conversion
     * editnewsdateil uses.
     */
    public void addnewsdateil(JSONObject news, BaseCallBack<BaseResponse> info) {
        RetrofitHelper.getInsdance().getRetrofit().create(News_Interface.class).addnews(OkhttpHelper.getRequestBody(news)).enqueue(info);
    }

    public void editnewsdateil(JSONObject paramkey, BaseCallBack<BaseResponse> info) {
        RetrofitHelper.getInsdance().getRetrofit().create(News_Interface.class).editnews(OkhttpHelper.getRequestBody(paramkey)).enqueue(info);
    }

    /**
     * Deletes by a long id with no request body.
     */
    public void deletenews(long id, BaseCallBack<BaseResponse> info) {
        RetrofitHelper.getInsdance().getRetrofit().create(News_Interface.class).deletenews(id).enqueue(info);
    }
}
