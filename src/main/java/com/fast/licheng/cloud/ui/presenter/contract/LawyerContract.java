/*
 * Forwards lawyer consulting-record and lawyer calls to Lawyer_Interface. Each method gets a new
 * proxy from getApi and enqueues one call, and its result reaches the caller's BaseCallBack
 * asynchronously. Writes turn their JSONObject into a body with RetrofitHelper.getRequestBody,
 * while lookups and deletes pass ids and filters straight through.
 */
package com.fast.licheng.cloud.ui.presenter.contract;

import com.fast.licheng.cloud.http.RetrofitHelper;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.LawyerBean;
import com.fast.licheng.cloud.http.bean.LawyerConsultBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.http.method.Lawyer_Interface;

import java.util.List;

import org.json.JSONObject;

public class LawyerContract {
    /**
     * It is public, so callers can also reach Lawyer_Interface methods that have no wrapper here.
     * It creates a new proxy on every call instead of caching one.
     */
    public Lawyer_Interface getApi() {
        return RetrofitHelper.getInsdance().getRetrofit().create(Lawyer_Interface.class);
    }

    public void addLRecord(JSONObject jsonParams, BaseCallBack<BaseResponse> jsonBeanCallback) {
        getApi().addLRecord(RetrofitHelper.getRequestBody(jsonParams)).enqueue(jsonBeanCallback);
    }

    public void changeLRecord(JSONObject jsonParams, BaseCallBack<BaseResponse> jsonBeanCallback) {
        getApi().changeLRecord(RetrofitHelper.getRequestBody(jsonParams)).enqueue(jsonBeanCallback);
    }

    /**
     * identity and userId are ints here, while delLRecord takes its record id as a long. page and
     * count choose the slice of results.
     */
    public void findLRecordList(int identity, int userId, int page, int count, BaseCallBack<BaseResponse<List<LawyerConsultBean>>> jsonBeanCallback) {
        getApi().findLRecordList(identity, userId, page, count).enqueue(jsonBeanCallback);
    }

    public void delLRecord(long userRegisterLawyerConsultingId, BaseCallBack<BaseResponse> jsonBeanCallback) {
        getApi().delLRecord(userRegisterLawyerConsultingId).enqueue(jsonBeanCallback);
    }

    public void addLvshi(JSONObject jsonParams, BaseCallBack<BaseResponse> jsonBeanCallback) {
        getApi().addLvshi(RetrofitHelper.getRequestBody(jsonParams)).enqueue(jsonBeanCallback);
    }

    /**
     * Both ids are Strings, forwarded in this order. Unlike addLvshi and changeLvshi, this call
     * sends no JSON body.
     */
    public void delLvshi(String lawyerUserId, String userIds, BaseCallBack<BaseResponse> jsonBeanCallback) {
        getApi().delLvshi(lawyerUserId, userIds).enqueue(jsonBeanCallback);
    }

    public void changeLvshi(JSONObject jsonParams, BaseCallBack<BaseResponse> jsonBeanCallback) {
        getApi().changeLvshi(RetrofitHelper.getRequestBody(jsonParams)).enqueue(jsonBeanCallback);
    }

    public void updLvshiStatus(JSONObject jsonParams, BaseCallBack<BaseResponse> jsonBeanCallback) {
        getApi().updLvshiStatus(RetrofitHelper.getRequestBody(jsonParams)).enqueue(jsonBeanCallback);
    }

    public void findLvshi(String lawyerUserId, BaseCallBack<BaseResponse<LawyerBean>> jsonBeanCallback) {
        getApi().findLvshi(lawyerUserId).enqueue(jsonBeanCallback);
    }

    /**
     * Nine values go to findLvshiList positionally. cityId is sent in addition to province, city
     * and district. All but search are int, so a misordered argument compiles but filters the
     * wrong field.
     */
    public void findLvshiList(int cityId, int watchVideos, int department, String search, int province, int city, int district, int page, int count, BaseCallBack<BaseResponse<List<LawyerBean>>> jsonBeanCallback) {
        getApi().findLvshiList(cityId, watchVideos, department, search, province, city, district, page, count).enqueue(jsonBeanCallback);
    }
}
