/*
 * Wraps the property registration and management endpoints of Property_Interface: lookup,
 * registration, editing, search, residents, repairs, contact members and managed communities.
 * Every method follows the same chain: it fetches the shared Retrofit from RetrofitHelper, creates
 * the service proxy, builds one call and enqueues it, so it returns at once and results reach the
 * caller's BaseCallBack asynchronously. Methods that take a JSONObject turn it into a request body
 * with OkhttpHelper.getRequestBody. The caller must fill in whatever fields the endpoint expects,
 * because nothing here checks the JSON. No state is shared between calls.
 */
package com.fast.licheng.cloud.ui.presenter.contract;

import com.fast.licheng.cloud.base.UseredBackBean;
import com.fast.licheng.cloud.http.OkhttpHelper;
import com.fast.licheng.cloud.http.RetrofitHelper;
import com.fast.licheng.cloud.http.bean.BaoxiuListBean;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.CommunityInfo;
import com.fast.licheng.cloud.http.bean.JoinPropertyInfo;
import com.fast.licheng.cloud.http.bean.MainPropertyInfo;
import com.fast.licheng.cloud.http.bean.PResidentListInfo;
import com.fast.licheng.cloud.http.bean.PropertyMemebrListInfo;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.http.method.Property_Interface;

import java.util.List;

import org.json.JSONObject;

/*
* 物业挂牌注册接口
*
*
* */
public class PropertyContract {
    //查询本人是否有物业注册
    public void getJoinPropertyState(long id, final BaseCallBack<BaseResponse<JoinPropertyInfo>> callBack) {

        // The id is sent to findJoinProperty as it is, and the typed JoinPropertyInfo in the
        // response tells the caller whether a registration exists.
        RetrofitHelper.getInsdance()
                .getRetrofit()
                .create(Property_Interface.class)
                .findJoinProperty(id)
                .enqueue(callBack);

    }

    //获取物业详情
    public void getPropertyinfo(long PropertyId, final BaseCallBack<BaseResponse<MainPropertyInfo>> callBack) {
        // Returns a single MainPropertyInfo for the given property id through the callback.
        RetrofitHelper.getInsdance()
                .getRetrofit()
                .create(Property_Interface.class)
                .findProperty(PropertyId)
                .enqueue(callBack);
    }

    //更新物业挂牌时间
    public void updatePropertyTime(JSONObject jsonObject, final BaseCallBack<BaseResponse> callBack) {

        // The whole JSONObject becomes the request body, so a missing or misspelled key is not
        // caught here; the server sees exactly what the caller built.
        RetrofitHelper.getInsdance()
                .getRetrofit()
                .create(Property_Interface.class)
                .changePropertyTime(OkhttpHelper.getRequestBody(jsonObject))
                .enqueue(callBack);

    }


    //注册地产
    public void JoinProperty(JSONObject jsonObject, final BaseCallBack<BaseResponse<UseredBackBean>> callBack) {

        // Unlike the edit and update calls, this one expects a typed UseredBackBean in the
        // response, so a caller can read what the server returns about the new registration.
        RetrofitHelper.getInsdance()
                .getRetrofit()
                .create(Property_Interface.class)
                .addProperty(OkhttpHelper.getRequestBody(jsonObject))
                .enqueue(callBack);

    }

    //编辑地产
    public void editProperty(JSONObject jsonObject, final BaseCallBack<BaseResponse> callBack) {

        // Sends the caller's JSON as an edit to an existing property; the callback gets an untyped
        // BaseResponse.
        RetrofitHelper.getInsdance()
                .getRetrofit()
                .create(Property_Interface.class)
                .changeProperty(OkhttpHelper.getRequestBody(jsonObject))
                .enqueue(callBack);

    }

    //物业搜索
    public void getPropertylistinfo(long communityId,
                                    double longitude,
                                    double latitude, String propertyName,
                                    int proviceId,
                                    int cityId,
                                    int areaId,
                                    int currentPage,
                                    int pageSize, final BaseCallBack<BaseResponse<List<MainPropertyInfo>>> callBack) {

        // All nine search parameters reach findPropertyList in the order they are declared.
        // Location, name and region filters and the paging values pass through without defaults or
        // validation, and the result is a list of MainPropertyInfo.
        RetrofitHelper.getInsdance()
                .getRetrofit()
                .create(Property_Interface.class)
                .findPropertyList( communityId,longitude,latitude,propertyName,
                         proviceId, cityId,
                         areaId, currentPage, pageSize)
                .enqueue(callBack);

    }

    //物业添加入住
    public void addproResident(JSONObject jsonObject, final BaseCallBack<BaseResponse> callBack) {

        // Posts the caller-built resident JSON through the shared body conversion and reports only
        // success or failure in an untyped BaseResponse.
        RetrofitHelper.getInsdance()
                .getRetrofit()
                .create(Property_Interface.class)
                .addPResident(OkhttpHelper.getRequestBody(jsonObject))
                .enqueue(callBack);

    }

    //添加物业报修信息
    public void addpropertyRepair(JSONObject jsonObject, final BaseCallBack<BaseResponse> callBack) {

        // Uses the same JSON-to-body path as the other add calls, here for a repair report.
        RetrofitHelper.getInsdance()
                .getRetrofit()
                .create(Property_Interface.class)
                .addRepair(OkhttpHelper.getRequestBody(jsonObject))
                .enqueue(callBack);

    }

    //获取报修列表信息
    public void getbaoxiulistinfo(int type, long propertyId, long communityId, int currentPage, int pageSize, final BaseCallBack<BaseResponse<List<BaoxiuListBean>>> callBack) {

        // The type, property id and community id are forwarded together with the paging pair, and
        // the response is a plain list of BaoxiuListBean.
        RetrofitHelper.getInsdance()
                .getRetrofit()
                .create(Property_Interface.class)
                .findRepairList(type, propertyId, communityId, currentPage, pageSize)
                .enqueue(callBack);

    }

    //添加物业联系人列表信息
    public void addPSetUpmember(JSONObject jsonObject, final BaseCallBack<BaseResponse> callBack) {

        // Adds a contact member from caller-built JSON; the matching update call below takes the
        // same shape of input.
        RetrofitHelper.getInsdance()
                .getRetrofit()
                .create(Property_Interface.class)
                .addPropertySetUp(OkhttpHelper.getRequestBody(jsonObject))
                .enqueue(callBack);

    }

    //更新物业联系人列表信息
    public void updatepSetUpmember(JSONObject jsonObject, final BaseCallBack<BaseResponse> callBack) {

        // Uses the same body conversion as the add call, so the caller decides through the JSON
        // which member is changed.
        RetrofitHelper.getInsdance()
                .getRetrofit()
                .create(Property_Interface.class)
                .updatePropertySetUp(OkhttpHelper.getRequestBody(jsonObject))
                .enqueue(callBack);

    }

    //获取物业联系人列表信息
    //获取联系人列表
    public void getPropertyMemebrListInfo(long propertyId,
                                          int currentPage,
                                          int pageSize, final BaseCallBack<BaseResponse<PropertyMemebrListInfo>> callBack) {

        // Paged by currentPage and pageSize; the response wraps the members in
        // PropertyMemebrListInfo rather than a bare list.
        RetrofitHelper.getInsdance()
                .getRetrofit()
                .create(Property_Interface.class)
                .findPropertySetUpList(propertyId, currentPage, pageSize)
                .enqueue(callBack);
    }

    //删除联系人
    public void delepSetUpmember(String id, final BaseCallBack<BaseResponse> callBack) {

        // The member id is passed as a String, not a long like the property ids, and goes to
        // delPropertySetUp unchanged.
        RetrofitHelper.getInsdance()
                .getRetrofit()
                .create(Property_Interface.class)
                .delPropertySetUp(id)
                .enqueue(callBack);

    }

    //获得物业人员列表
    public void findpResidentLists(int flag,
                                   long propertyId,
                                   int currentPage,
                                   int pageSize, final BaseCallBack<BaseResponse<List<PResidentListInfo>>> callBack) {

        // The flag is forwarded with the property id and paging values to choose which list the
        // server returns; the result is a list of PResidentListInfo.
        RetrofitHelper.getInsdance()
                .getRetrofit()
                .create(Property_Interface.class)
                .findpResidentList(flag, propertyId, currentPage, pageSize)
                .enqueue(callBack);

    }

    //物业人员删除
    public void delelePResident(int flag, String id, long propertyId, final BaseCallBack<BaseResponse> callBack) {

        // The delete sends the same flag as findpResidentLists together with a String id and the
        // property id, so a caller should pass the flag value of the list the entry came from.
        RetrofitHelper.getInsdance()
                .getRetrofit()
                .create(Property_Interface.class)
                .delPResident(flag, id, propertyId)
                .enqueue(callBack);

    }


    //设置下属小区
    public void setpcmmunity(JSONObject jsonObject, final BaseCallBack<BaseResponse> callBack) {

        // Sends caller-built JSON to subordinateProperty to assign communities to a property.
        RetrofitHelper.getInsdance()
                .getRetrofit()
                .create(Property_Interface.class)
                .subordinateProperty(OkhttpHelper.getRequestBody(jsonObject))
                .enqueue(callBack);

    }

    //查询物业所管理的小区
    public void findSubcommunity(long propertyid, final BaseCallBack<BaseResponse<CommunityInfo>> callBack) {
        // Returns the communities managed by a property as one CommunityInfo object in the
        // callback.
        RetrofitHelper.getInsdance()
                .getRetrofit()
                .create(Property_Interface.class)
                .findSubordinate(propertyid)
                .enqueue(callBack);

    }


}
