/*
 * A thin pass-through for hospital queries: each method enqueues one Retrofit call and gives every
 * reply to the caller's callback, with no status filtering here.
 */
package com.fast.licheng.cloud.ui.presenter;

import com.fast.licheng.cloud.http.RetrofitHelper;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.ConsultBean;
import com.fast.licheng.cloud.http.bean.HospitalBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.http.method.Hospital_Interface;

import java.util.List;

public class HospitalPresenter {

    //查询医院详情
    public void findHospital(String userId, BaseCallBack<BaseResponse<HospitalBean>> back) {
        getApi().findHospital(userId).enqueue(back);
    }

    //咨询查询（家长）
    public void findConsultList(int occupation, int type, long userId, BaseCallBack<BaseResponse<List<ConsultBean>>> back) {
        getApi().findConsultList(occupation, type, userId).enqueue(back);
    }

    private Hospital_Interface getApi() {
        // Builds a fresh service proxy from the shared Retrofit instance on every call.
        return RetrofitHelper.getInsdance().getRetrofit().create(Hospital_Interface.class);
    }
}
