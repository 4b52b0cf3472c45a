/*
 * Forwards drawing and dream requests to Draw_Interface and delivers each result asynchronously to
 * the supplied BaseCallBack. Every method gets the Retrofit instance from RetrofitHelper, creates
 * a Draw_Interface proxy, builds the Call and enqueues it. JSON bodies are converted with
 * OkhttpHelper.getRequestBody, and no state is shared between calls.
 */
package com.fast.licheng.cloud.ui.presenter.contract;

import com.fast.licheng.cloud.http.OkhttpHelper;
import com.fast.licheng.cloud.http.RetrofitHelper;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.DrawingsBean;
import com.fast.licheng.cloud.http.bean.DrawingsRecordBean;
import com.fast.licheng.cloud.http.bean.DrawingsResultBean;
import com.fast.licheng.cloud.http.bean.DreamResultBean;
import com.fast.licheng.cloud.http.bean.DreamResultListBean;
import com.fast.licheng.cloud.http.bean.DreamTwoSortBean;
import com.fast.licheng.cloud.http.bean.DreamsRecordBean;
import com.fast.licheng.cloud.http.bean.FSCartNumBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.http.method.Draw_Interface;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;

public class DrawContract {

    /**
     * The Call is enqueued as soon as it is built; a Retrofit Call runs only once, so each
     * invocation creates its own.
     */
    public void getDrawingsNum(BaseCallBack<BaseResponse<FSCartNumBean>> response) {
        Retrofit rfit = RetrofitHelper.getInsdance().getRetrofit();
        Draw_Interface draw_interface = rfit.create(Draw_Interface.class);

        Call<BaseResponse<FSCartNumBean>> call = draw_interface.findDrawingsNum();
        call.enqueue(response);
    }
    /**
     * The body is converted by OkhttpHelper, not RetrofitHelper, before being sent through
     * getDrawings, and the callback receives a DrawingsBean.
     */
    public void postDrawings(JSONObject jsonObject, BaseCallBack<BaseResponse<DrawingsBean>> response) {
        Retrofit rfit = RetrofitHelper.getInsdance().getRetrofit();

        Call<BaseResponse<DrawingsBean>> call = rfit.create(Draw_Interface.class).getDrawings(OkhttpHelper.getRequestBody(jsonObject));
        call.enqueue(response);
    }
    public void getDrawingsinfo(long id,BaseCallBack<BaseResponse<DrawingsResultBean>> response) {

        RetrofitHelper.getInsdance().getRetrofit().create(Draw_Interface.class).findDrawings(id).enqueue(response);

    }
    /**
     * userId is a long here, and pageNum with pageSize select which page of records comes back.
     */
    public void getDrawrecordinfo(long userId, int pageNum, int pageSize,BaseCallBack<BaseResponse<DrawingsRecordBean>> response) {
        Retrofit rfit = RetrofitHelper.getInsdance().getRetrofit();

        Call<BaseResponse<DrawingsRecordBean>> call = rfit.create(Draw_Interface.class).findDrawingsList(userId, pageNum, pageSize);
        call.enqueue(response);
    }

    public void getDreamsTwoSort(String bigsort,BaseCallBack<BaseResponse<DreamTwoSortBean>> response) {
        RetrofitHelper.getInsdance().getRetrofit().create(Draw_Interface.class).findDreamsTwoSort(bigsort).enqueue(response);
    }

    /**
     * This overload fetches one result by numeric id, while the same-named overload below searches
     * by titleName, bigsort and twosort and returns a paged DreamResultListBean, so the argument
     * types decide which one runs.
     */
    public void getDreamsresult(long id,BaseCallBack<BaseResponse<DreamResultBean>> response) {
        RetrofitHelper.getInsdance().getRetrofit().create(Draw_Interface.class).findDreams(id).enqueue(response);

    }
    public void getDreamrecordinfo(long userId, int pageNum, int pageSize,BaseCallBack<BaseResponse<DreamsRecordBean>> response) {
        RetrofitHelper.getInsdance().getRetrofit().create(Draw_Interface.class).findDreamsList(userId, pageNum, pageSize).enqueue(response);

    }

    /**
     * The three filter strings and the paging values go unchanged to findDreamsSortList.
     */
    public void getDreamsresult(String titleName,String bigsort,String twosort, int pageNum, int pageSize,BaseCallBack<BaseResponse<DreamResultListBean>> response) {

        RetrofitHelper.getInsdance().getRetrofit().create(Draw_Interface.class).findDreamsSortList(titleName,bigsort,twosort, pageNum, pageSize).enqueue(response);
    }
}
