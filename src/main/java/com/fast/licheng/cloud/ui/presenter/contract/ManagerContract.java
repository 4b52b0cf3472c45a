/*
 * Sends administrator lookup, add, edit, list and delete requests through Manager_Interface. It
 * creates the proxy from RetrofitHelper.getInsdance() on each call and hands the enqueued result
 * to the given BaseCallBack. Add and edit wrap their JSONObject with OkhttpHelper.getRequestBody;
 * the other calls send no body.
 */
package com.fast.licheng.cloud.ui.presenter.contract;

import com.fast.licheng.cloud.base.UseredBackBean;
import com.fast.licheng.cloud.http.OkhttpHelper;
import com.fast.licheng.cloud.http.RetrofitHelper;
import com.fast.licheng.cloud.http.bean.AdministratorBean;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.Managerbean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.http.method.Manager_Interface;

import java.util.List;

import org.json.JSONObject;

public class ManagerContract {
    public ManagerContract() {
    }

    /**
     * No argument picks which administrator data comes back; findAdministrator is called with
     * nothing.
     */
    public void getAdministrator(BaseCallBack<BaseResponse<AdministratorBean>> info) {
        RetrofitHelper.getInsdance().getRetrofit().create(Manager_Interface.class).findAdministrator().enqueue(info);

    }

    /**
     * Despite its name, administratorId is the whole JSON payload, and all of it becomes the
     * request body; editmanager works the same way.
     */
    public void addmanager(JSONObject administratorId, BaseCallBack<BaseResponse<UseredBackBean>> mDefult) {
        RetrofitHelper.getInsdance().getRetrofit().create(Manager_Interface.class).addAdministrator(OkhttpHelper.getRequestBody(administratorId)).enqueue(mDefult);
    }

    public void editmanager(JSONObject administratorId, BaseCallBack<BaseResponse> back) {
        RetrofitHelper.getInsdance().getRetrofit().create(Manager_Interface.class).changeAdministrator(OkhttpHelper.getRequestBody(administratorId)).enqueue(back);
    }

    /**
     * The list callback is typed List<Managerbean>, while getAdministrator yields an
     * AdministratorBean.
     */
    public void ManagerListinfo(int identity, BaseCallBack<BaseResponse<List<Managerbean>>> backmanager) {
        RetrofitHelper.getInsdance().getRetrofit().create(Manager_Interface.class).findAdministratorlist(identity).enqueue(backmanager);
    }

    public void delAdministratorList(long id, BaseCallBack<BaseResponse> mDefult) {
        RetrofitHelper.getInsdance().getRetrofit().create(Manager_Interface.class).delAdministrator(id).enqueue(mDefult);
    }


}
