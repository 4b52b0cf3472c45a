/*
 * Sends pharmacy requests through the Pharmacy_Interface Retrofit service: registration, status
 * and profile updates, drug listings, orders, comments, favourites and claims. Every request
 * method enqueues one call with the caller's BaseCallBack and returns at once. Some create the
 * proxy inline and others use getApi. Several take the user id from SharedPreferencesControl and
 * fix the page size at 20 instead of taking them as arguments. getPharmacyFromBD runs a Baidu Map
 * SDK nearby search. Its listener destroys the search, passes the found POIs to addReserveData,
 * and addReserveData posts each one to the server through addPharmacyDat.
 */
package com.fast.licheng.cloud.ui.presenter.contract;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiFilter;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.fast.licheng.cloud.base.UseredBackBean;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.OkhttpHelper;
import com.fast.licheng.cloud.http.RetrofitHelper;
import com.fast.licheng.cloud.http.bean.BaseListBean;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.HotelBusinessListBean;
import com.fast.licheng.cloud.http.bean.OrderBackBean;
import com.fast.licheng.cloud.http.bean.PharmacyBean;
import com.fast.licheng.cloud.http.bean.PharmacyCollect;
import com.fast.licheng.cloud.http.bean.PharmacyOrderListBean;
import com.fast.licheng.cloud.http.bean.PharmacydrugsBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.http.method.Pharmacy_Interface;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PharmacyContract {

    /**
     * 入驻药店
     *
     * @param json
     */
    public void add_Pharmacy(JSONObject json, BaseCallBack<BaseResponse<UseredBackBean>> back) {
        // The JSON is turned into a body with OkhttpHelper.getRequestBody; the methods that go
        // through getApi use RetrofitHelper.getRequestBody instead.
        RetrofitHelper.getInsdance().getRetrofit().create(Pharmacy_Interface.class)
                .addPharmacy(OkhttpHelper.getRequestBody(json))
                .enqueue(back);

    }

    /**
     * 更新药店信息
     *
     * @param json
     */
    public void updatePharmacy(JSONObject json, BaseCallBack<BaseResponse> back) {
        RetrofitHelper.getInsdance().getRetrofit().create(Pharmacy_Interface.class)
                .changePharmacy(OkhttpHelper.getRequestBody(json))
                .enqueue(back);
    }

    /**
     * 获取药店信息
     *
     * @param userId
     */
    public void findPharmacyinfo(long userId, BaseCallBack<BaseResponse<PharmacyBean>> back) {
        // userId is the only key sent to findPharmacy.
        RetrofitHelper.getInsdance().getRetrofit().create(Pharmacy_Interface.class)
                .findPharmacy(userId)
                .enqueue(back);
    }

    /**
     * 药店状态更新接口
     *
     * @param json
     * @param back
     */
    public void updPharmacyStatus(JSONObject json, BaseCallBack<BaseResponse> back) {
        RetrofitHelper.getInsdance().getRetrofit().create(Pharmacy_Interface.class)
                .updPharmacyStatus(OkhttpHelper.getRequestBody(json))
                .enqueue(back);
    }
/**---------------收藏药店接口---------------**/

    public void delPharmacyCollect(String id, BaseCallBack<BaseResponse> back) {
        // The favourite is removed by a String id; no user id is sent with it.
        getApi().delPharmacyCollect(id).enqueue(back);
    }

    public void findPharmacyCollectList(int page, BaseCallBack<BaseResponse<BaseListBean<PharmacyCollect>>> back) {
        // The user id is read from SharedPreferencesControl rather than passed in, and the page
        // size is fixed at 20, so callers choose only the page.
        getApi().findPharmacyCollectList(SharedPreferencesControl.getInstance().getUserId(), page, 20).enqueue(back);

    }

    /**
     * 添加药店药品
     * @param json
     * @param back
     */
    public void addPharDrugs(JSONObject json, BaseCallBack<BaseResponse<UseredBackBean>> back) {
        RetrofitHelper.getInsdance().getRetrofit().create(Pharmacy_Interface.class)
                .addPharmacyDrugs(OkhttpHelper.getRequestBody(json))
                .enqueue(back);
    }

    /**
     * 编辑药店药品
     * @param json
     * @param back
     */
    public void editPharmacyDrugs(JSONObject json, BaseCallBack<BaseResponse> back) {
        RetrofitHelper.getInsdance().getRetrofit().create(Pharmacy_Interface.class)
                .updatePharmacyDrugs(OkhttpHelper.getRequestBody(json))
                .enqueue(back);
    }

    /**
     * 删除药店药品
     * @param id
     * @param back
     */
    public void delPharDrugs(String id, BaseCallBack<BaseResponse> back) {
        // Drugs are deleted by a String id, while findPharmacyDrugs looks one up by a long id.
        RetrofitHelper.getInsdance().getRetrofit().create(Pharmacy_Interface.class)
                .delPharmacyDrugs(id)
                .enqueue(back);
    }


    /**
     * 查询药品信息明细
     *
     * @param id
     */
    public void findPharmacyDrugs(long id,BaseCallBack<BaseResponse<PharmacydrugsBean.Pharmacydrugs>> back) {
        RetrofitHelper.getInsdance().getRetrofit().create(Pharmacy_Interface.class)
                .findPharmacyDrugs(id)
                .enqueue(back);
    }

    /**
     * 查询药品信息列表
     */
    public void findPharDrugsList(long id, int natureType, int page, int count,
                                  BaseCallBack<BaseResponse<PharmacydrugsBean>> back) {
        // All four values, including page and count, come from the caller, unlike the list methods
        // here that fix the count at 20.
        RetrofitHelper.getInsdance().getRetrofit().create(Pharmacy_Interface.class)
                .findPharmacyDrugsList(id, natureType, page, count)
                .enqueue(back);
    }

    /**
     * 查询药店订单列表
     */
    public void PharmacyOrderList(long userId, int identity, int ordersType, int page, int count,
                                  BaseCallBack<BaseResponse<List<PharmacyOrderListBean>>> back) {
        // Calls the same interface method as findPharmacyOrderList below, but the caller supplies
        // all five values, including the count.
        RetrofitHelper.getInsdance().getRetrofit().create(Pharmacy_Interface.class)
                .findPharmacyOrderList(userId, identity, ordersType, page, count)
                .enqueue(back);
    }

    /**
     * 添加订单
     *
     * @param json
     * @param back
     */
    public void addOrder(JSONObject json, BaseCallBack<BaseResponse<OrderBackBean>> back) {
        getApi().addPharmacyOrder(RetrofitHelper.getRequestBody(json)).enqueue(back);

    }


    /**
     * 获取订单列表
     *
     * @param currentId
     * @param type
     * @param orderType
     * @param back
     */
    public void findPharmacyOrderList(int currentId, int type, int orderType, BaseCallBack<BaseResponse<List<PharmacyOrderListBean>>> back) {
        // The stored user id fills the first slot. currentId, type and orderType fill the slots
        // that PharmacyOrderList fills with identity, ordersType and page, and the count is fixed
        // at 20.
        getApi().findPharmacyOrderList(SharedPreferencesControl.getInstance().getUserId(), currentId, type, orderType, 20)
                .enqueue(back);

    }

    /**
     * 删除取消订单
     *
     * @param id
     * @param back
     */
    public void delPharmacyOrder(String id, BaseCallBack<BaseResponse> back) {
        getApi().delPharmacyOrder(id).enqueue(back);

    }

    /**
     * 取消订单
     *
     * @param id
     * @param back
     */
    public void cancelPharmacyOrders(String id, BaseCallBack<BaseResponse> back) {
        // Cancels by a String id; delPharmacyOrder takes the same kind of id to delete.
        getApi().cancelPharmacyOrders(id).enqueue(back);

    }

    /**
     * 添加评论
     *
     * @param json
     * @param back
     */
    public void addPharmacyComment(JSONObject json, BaseCallBack<BaseResponse> back) {
        getApi().addPharmacyComment(RetrofitHelper.getRequestBody(json)).enqueue(back);

    }

    /**
     * 收藏药店
     *
     * @param json
     * @param back
     */
    public void addPharmacyCollect(JSONObject json, BaseCallBack<BaseResponse> back) {
        getApi().addPharmacyCollect(RetrofitHelper.getRequestBody(json)).enqueue(back);
    }


    /**
     * 获取药店列表
     */
    public void findPharmacyList(int watchVideos, String name,
                                 int province, int city, int states, double latitude, double longitude, int page,
                                 BaseCallBack<BaseResponse<List<PharmacyBean>>> back) {
        // The page size is fixed at 20. Latitude comes before longitude, so values kept as
        // (longitude, latitude) pairs must be swapped before they are passed.
        getApi().findPharmacyList(watchVideos, name, province, city, states, latitude, longitude, page, 20)
                .enqueue(back);
    }


    /**
     * 获取api接口
     *
     * @return
     */
    private Pharmacy_Interface getApi() {
        // Calls create on the shared Retrofit each time and caches no proxy, which keeps this
        // class free of fields.
        return RetrofitHelper.getInsdance().getRetrofit().create(Pharmacy_Interface.class);
    }

    /**
     * 百度坐标点获取显示药店的列表数据
     *
     * @param pharmacyName
     * @param latitude
     * @param longitude
     * @param currentId
     * @param pharmacyType
     * @param response
     */
    public void getPharmacyDataList(String pharmacyName,
                                    double latitude,
                                    double longitude,
                                    int currentId,
                                    int pharmacyType,
                                    BaseCallBack<BaseResponse<List<HotelBusinessListBean>>> response) {
        // Sends the name, the coordinates, the paging position (currentId) and the type filter in
        // the order findPharmacyDataList declares them.
        RetrofitHelper.getInsdance().getRetrofit().create(Pharmacy_Interface.class)
                .findPharmacyDataList(pharmacyName, latitude, longitude, currentId, pharmacyType)
                .enqueue(response);
    }


    /**
     * 查看药店详情接口
     *
     * @param pharmacyId
     * @param response
     */
    public void getPharmacyData(long pharmacyId, BaseCallBack<BaseResponse<HotelBusinessListBean>> response) {
        RetrofitHelper.getInsdance().getRetrofit().create(Pharmacy_Interface.class)
                .findPharmacyData(pharmacyId)
                .enqueue(response);
    }


    /**
     * 用户认领药店
     *
     * @param json
     * @param response
     */
    public void Pharmacyclaim(JSONObject json, BaseCallBack<BaseResponse> response) {
        RetrofitHelper.getInsdance().getRetrofit().create(Pharmacy_Interface.class)
                .claimPharmacy(OkhttpHelper.getRequestBody(json))
                .enqueue(response);
    }

    /**
     * 商铺确认收货
     *
     * @param orderId
     * @param response
     */
    public void receiptPharmacyorder(long userId, String orderId, BaseCallBack<BaseResponse<PharmacyOrderListBean>> response) {
        // Sends both userId and the String orderId, and expects a PharmacyOrderListBean back
        // rather than an empty response.
        RetrofitHelper.getInsdance().getRetrofit().create(Pharmacy_Interface.class)
                .receiptPharmacy(userId, orderId)
                .enqueue(response);
    }


    /**
     * 新添加药店信息数据到服务器
     *
     * @param p
     * @param back
     */
    public void addPharmacyDat(JSONObject p, BaseCallBack<BaseResponse> back) {
        // addReserveData calls this once for each Baidu POI; the body is built with
        // RetrofitHelper.getRequestBody.
        getApi().addPharmacyData(RetrofitHelper.getRequestBody(p)).enqueue(back);
    }


    /**
     * 从百度获取附近药店信息的入口
     *
     * @param latLng
     */
    public void getPharmacyFromBD(LatLng latLng) {
        //百度坐标查询PIO类
        final PoiSearch poiSearch = PoiSearch.newInstance();

        //百度坐标回调
        OnGetPoiSearchResultListener listener = new OnGetPoiSearchResultListener() {
            // The listener is registered before searchNearby runs, so this method receives the
            // result of that one nearby search.
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // Destroys the search as soon as its result comes in. poiSearch is final so that
                // this anonymous listener can capture it, and after this it cannot be reused,
                // which is why each getPharmacyFromBD call builds its own instance.
                poiSearch.destroy();
                // A failed or empty search can give a null result or a null POI list; both cases
                // are skipped, so no request is sent.
                if (poiResult != null && poiResult.getAllPoi() != null) {
                    // Receives page 0 of the search: at most 20 POIs (the page capacity) within
                    // the 2000 m radius, sorted by distance.
                    addReserveData(poiResult.getAllPoi());
                }
            }

            // Only onGetPoiResult is used; this method and the remaining listener methods are left
            // empty.
            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        };

        //百度坐标筛选类
        PoiFilter poiFilter =new PoiFilter.Builder()
                // 按距离排序
                .sortName(PoiFilter.SortName.LifeSortName.DISTANCE)
                // 排序规则
                .sortRule(1)
                .build();

        //附近查询设置类
        PoiNearbySearchOption nearbySearchOption = new PoiNearbySearchOption()
                .keyword("药店")             //关键字
                .location(latLng)          //中心点
                .pageNum(0)                  //页码  0-based
                .pageCapacity(20)            //每页条目数量
                .scope(2)                    //检索结果详细程度
                .poiFilter(poiFilter)        //搜索过滤条件
                .radius(2000);               //半径单位：米

        //百度坐标查询注册
        poiSearch.setOnGetPoiSearchResultListener(listener);
        //附近查询
        poiSearch.searchNearby(nearbySearchOption);
    }

    /**
     * Turns each PoiInfo into its own JSONObject with identity, address, location, rating and
     * count fields, then posts it through addPharmacyDat. Each POI therefore becomes a separate
     * request, so a full page of 20 POIs produces 20 calls. An empty list sends nothing.
     */
    public void addReserveData(List<PoiInfo> data) {
        for (int i = 0; i < data.size(); i++) {
            final PoiInfo poiInfo = data.get(i);
            JSONObject json = new JSONObject();
            // Most fields come from poiInfo.poiDetailInfo, while the phone number and coordinates
            // are read from PoiInfo itself.
            try {
                //店铺匹配信息
                json.put("uid", poiInfo.poiDetailInfo.getUid());                       //店铺唯一的百度id
                json.put("streetID", poiInfo.poiDetailInfo.getStreetId());             //街道Id
                json.put("province", poiInfo.poiDetailInfo.getProvince());             //所在省
                json.put("city", poiInfo.poiDetailInfo.getCity());                     //所在城市
                json.put("area", poiInfo.poiDetailInfo.getArea());                     //所在区
                json.put("phone", poiInfo.phoneNum);                                   //电话号
                //店铺信息
                json.put("name", poiInfo.poiDetailInfo.getName());                     //店名
                json.put("address", poiInfo.poiDetailInfo.getAddress());               //店地址信息
                // Latitude and longitude are stored as separate numeric keys taken from the same
                // LatLng.
                json.put("latitude", poiInfo.getLocation().latitude);                  //位置信息
                json.put("longitude", poiInfo.getLocation().longitude);                //位置信息
                json.put("distance", poiInfo.poiDetailInfo.getDistance());             //距离(店和查找位置的范围)
                json.put("type", poiInfo.poiDetailInfo.getType());                     //店类型
                json.put("tag", poiInfo.poiDetailInfo.getTag());                       //标签
                // The string keys are what the server endpoint reads, so renaming any key, such as
                // detailURL, changes what addPharmacyData receives.
                json.put("detailURL", poiInfo.poiDetailInfo.getDetail());              //相关网址
                //评分信息
                json.put("price", poiInfo.poiDetailInfo.getPrice());                   //人均消费
                json.put("openingHours", poiInfo.poiDetailInfo.getShopHours());        //营业时间
                // Ratings are doubles, and JSONObject.put throws JSONException for a NaN or
                // infinite double, so these lines can jump to the catch.
                json.put("overallRating", poiInfo.poiDetailInfo.getOverallRating());   //总体评价
                json.put("tasteRating", poiInfo.poiDetailInfo.getTasteRating());       //口味评分
                json.put("serviceRating", poiInfo.poiDetailInfo.getServiceRating());   //服务评分
                json.put("environmentRating", poiInfo.poiDetailInfo.getEnvironmentRating());    //环境评分
                json.put("hygieneRating", poiInfo.poiDetailInfo.getHygieneRating());            //卫生评分
                json.put("technologyRating", poiInfo.poiDetailInfo.getTechnologyRating());      //技术评分
                json.put("facilityRating", poiInfo.poiDetailInfo.getFacilityRating());          //设施评分
                //服务条数
                json.put("imageNumber", poiInfo.poiDetailInfo.getImageNum());          //图片数
                json.put("grouponNumber", poiInfo.poiDetailInfo.getGrouponNum());      //团购数
                json.put("discountNumber", poiInfo.poiDetailInfo.getDiscountNum());    //优惠券数
                json.put("commentNumber", poiInfo.poiDetailInfo.getCommentNum());      //点评数
                json.put("favoriteNumber", poiInfo.poiDetailInfo.getFavoriteNum());    //收藏数
                json.put("checkInNumber", poiInfo.poiDetailInfo.getCheckinNum());      //用户签到数
            } catch (JSONException e) {
                // The stack trace is printed, and continue skips only this POI, so the rest of the
                // list is still sent.
                e.printStackTrace();
                continue;
            }
            // Runs only for a POI whose JSON was built without an exception.
            addPharmacyDat(json, new BaseCallBack<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse model) {
                    // Only super.onSuccess runs, so nothing here checks the per-POI result; what
                    // happens after success or failure is left to BaseCallBack's own behaviour.
                    super.onSuccess(model);

                }
            });
        }
    }


}
