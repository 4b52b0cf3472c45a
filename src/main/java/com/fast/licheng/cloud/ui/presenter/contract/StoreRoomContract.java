/*
 * Wraps the store-room HTTP endpoints declared in StoreRoom_Interface, one void method per
 * endpoint. Each method passes its arguments unchanged to the matching Retrofit method and
 * enqueues the resulting Call with the caller's BaseCallBack. Every method reaches the service
 * through RetrofitHelper.getInsdance().getRetrofit(), either inline or through getApi(), so all
 * calls use the Retrofit setup held there. JSONObject arguments become request bodies through
 * OkhttpHelper.getRequestBody, except in the two shopping-cart write methods, which use
 * RetrofitHelper.getRequestBody. No Call is returned, so results and failures reach the caller
 * only through the callback.
 */
package com.fast.licheng.cloud.ui.presenter.contract;

import com.fast.licheng.cloud.base.UseredBackBean;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.OkhttpHelper;
import com.fast.licheng.cloud.http.RetrofitHelper;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.BrandPropertyInfo;
import com.fast.licheng.cloud.http.bean.BrandPropertyValueInfo;
import com.fast.licheng.cloud.http.bean.BrandPropertysBean;
import com.fast.licheng.cloud.http.bean.CLnumberInfo;
import com.fast.licheng.cloud.http.bean.FSCartNumBean;
import com.fast.licheng.cloud.http.bean.FSGoodsListBean;
import com.fast.licheng.cloud.http.bean.FloorCollectInfo;
import com.fast.licheng.cloud.http.bean.GoodsBrand;
import com.fast.licheng.cloud.http.bean.GoodsCategory;
import com.fast.licheng.cloud.http.bean.GoodsCategoryBean;
import com.fast.licheng.cloud.http.bean.GoodsDescribe;
import com.fast.licheng.cloud.http.bean.GoodsDetailInfo;
import com.fast.licheng.cloud.http.bean.GoodsSortListInfo;
import com.fast.licheng.cloud.http.bean.ManageGoodsCategory;
import com.fast.licheng.cloud.http.bean.NewGoodsCategoryBean;
import com.fast.licheng.cloud.http.bean.SUhoppingCarBean;
import com.fast.licheng.cloud.http.bean.StoreGoodsListBean;
import com.fast.licheng.cloud.http.bean.StorePersonInfo;
import com.fast.licheng.cloud.http.bean.StoreRoomInfo;
import com.fast.licheng.cloud.http.bean.StoreRoomState;
import com.fast.licheng.cloud.http.bean.StoreUseredGoodsInfo;
import com.fast.licheng.cloud.http.bean.USGoodsListBean;
import com.fast.licheng.cloud.http.bean.YHvagueListBean;
import com.fast.licheng.cloud.http.callback.BaseCallBack;
import com.fast.licheng.cloud.http.method.StoreRoom_Interface;

import java.util.List;

import org.json.JSONObject;

/**
 * Has no fields, so instances carry no state between calls. Each request is independent, and
 * because enqueue is asynchronous, two requests started back to back may complete in either order.
 */
public class StoreRoomContract {

    /**
     * The callback's type argument must match the Call type that addshopCenter declares, or
     * enqueue will not compile. The UseredBackBean payload is whatever Retrofit's converter builds
     * from the response.
     */
    public void addStoreRoom(JSONObject infoObj , BaseCallBack<BaseResponse<UseredBackBean>> baseCallBack){
        RetrofitHelper.getInsdance().getRetrofit().create(StoreRoom_Interface.class)
                .addshopCenter(OkhttpHelper.getRequestBody(infoObj)).enqueue(baseCallBack);
    }

    /**
     * BaseResponse is given no type argument here, so whatever payload the server sends reaches
     * the callback untyped. Only the envelope is useful to the caller.
     */
    public void updateStoreRoom(JSONObject infoObj , BaseCallBack<BaseResponse> baseCallBack){
        RetrofitHelper.getInsdance().getRetrofit().create(StoreRoom_Interface.class)
                .UpdateshopCenter(OkhttpHelper.getRequestBody(infoObj)).enqueue(baseCallBack);
    }

    /**
     * The userId goes to the endpoint exactly as given. Nothing here checks it, so a zero or
     * negative id is still sent.
     */
    public void stateStoreRoom(long userId , BaseCallBack<BaseResponse<StoreRoomState>> baseCallBack){
        RetrofitHelper.getInsdance().getRetrofit().create(StoreRoom_Interface.class)
                .StoreRoomState(userId).enqueue(baseCallBack);
    }

    /**
     * Converts dataObj to a body the same way addStoreRoom does. The field names inside dataObj
     * are the caller's responsibility, since the object is not inspected here.
     */
    public void updateStorestate(JSONObject dataObj , BaseCallBack<BaseResponse> baseCallBack){
        RetrofitHelper.getInsdance().getRetrofit().create(StoreRoom_Interface.class)
                .UpdateShopStatus(OkhttpHelper.getRequestBody(dataObj)).enqueue(baseCallBack);
    }

    /**
     * Fetches the store record for userId through findHomeShop, with the payload typed as
     * StoreRoomInfo.
     */
    public void getstoreInfo(long userId , BaseCallBack<BaseResponse<StoreRoomInfo>> baseCallBack){
        RetrofitHelper.getInsdance().getRetrofit().create(StoreRoom_Interface.class)
                .findHomeShop(userId).enqueue(baseCallBack);
    }

    /**
     * 查询个人资料状态
     * @param userId
     * @param baseCallBack
     */
    public void getPersonalState(long userId , BaseCallBack<BaseResponse<StoreRoomState>> baseCallBack){
        // Uses the same StoreRoomState payload type as stateStoreRoom but calls SPersonalState, so
        // one bean type carries the results of two different lookups.
        RetrofitHelper.getInsdance().getRetrofit().create(StoreRoom_Interface.class)
                .SPersonalState(userId).enqueue(baseCallBack);
    }

    /**
     * 添加个人资料
     * @param infoObj
     * @param baseCallBack
     */
    public void addPersonalInfo(JSONObject infoObj , BaseCallBack<BaseResponse<UseredBackBean>> baseCallBack ){
        // The body comes from infoObj as given. The UseredBackBean payload type is shared with
        // addStoreRoom and the other add calls.
        RetrofitHelper.getInsdance().getRetrofit().create(StoreRoom_Interface.class)
                .addPersonalData(OkhttpHelper.getRequestBody(infoObj)).enqueue(baseCallBack);
    }

    /**
     * 更改个人资料
     * @param infoObj
     * @param baseCallBack
     */
    public void upPersonalInfo(JSONObject infoObj , BaseCallBack<BaseResponse<UseredBackBean>> baseCallBack ){
        // Identical in shape to addPersonalInfo except for the endpoint, upPersonalData. Both
        // callbacks expect UseredBackBean.
        RetrofitHelper.getInsdance().getRetrofit().create(StoreRoom_Interface.class)
                .upPersonalData(OkhttpHelper.getRequestBody(infoObj)).enqueue(baseCallBack);
    }

    /**
     * 查询个人资料
     * @param userId
     * @param baseCallBack
     */
    public void getPersonalinfo(long userId , BaseCallBack<BaseResponse<StorePersonInfo>> baseCallBack){
        // The result is typed StorePersonInfo, unlike the state lookup at getPersonalState, which
        // yields StoreRoomState.
        RetrofitHelper.getInsdance().getRetrofit().create(StoreRoom_Interface.class)
                .findPersonalData(userId).enqueue(baseCallBack);
    }

    /**
     * 验证手机验证码
     * @param userId
     * @param phone
     * @param code
     * @param baseCallBack
     */
    public void verifycode(long userId , String phone , String code , BaseCallBack<BaseResponse> baseCallBack){
        // Passes userId, phone and code in that order. phone and code are both Strings, so
        // swapping them at a call site compiles but sends the wrong values.
        RetrofitHelper.getInsdance().getRetrofit().create(StoreRoom_Interface.class)
                .verificationCode(userId , phone , code ).enqueue(baseCallBack);
    }

    /**
     * 获取分类列表
     * @param categoryName
     * @param goodsBrandName
     * @param propertyName
     * @param letter
     * @param page
     * @param count
     * @param baseCallBack
     */
    public void getGoodstype(int categoryName , int goodsBrandName , int propertyName
            , int codeName , int franco , String letter , int page , int count , BaseCallBack<BaseResponse<GoodsCategory>> baseCallBack){
        // Forwards eight values in the declared order. The first five are all ints, so a misplaced
        // argument is not caught by the compiler. For example, passing franco where codeName
        // belongs silently exchanges the two filters.
        RetrofitHelper.getInsdance().getRetrofit().create(StoreRoom_Interface.class)
                .findGoodsCategory(categoryName , goodsBrandName , propertyName
                        , codeName , franco , letter , page , count ).enqueue(baseCallBack);
    }

    /**
     * 搜索分类列表
     * @param categoryName
     * @param goodsBrandName
     * @param propertyName
     * @param letter
     * @param page
     * @param count
     * @param baseCallBack
     */
    public void searchGoodstype(int categoryName , int goodsBrandName , int propertyName
            , int codeName , int franco , String letter , int page , int count , BaseCallBack<BaseResponse<List<GoodsCategory.GoodsType>>> baseCallBack){
        // Takes exactly the same arguments as getGoodstype but calls searchGoodsCategory. The
        // callback expects a bare List of GoodsCategory.GoodsType rather than the GoodsCategory
        // wrapper.
        RetrofitHelper.getInsdance().getRetrofit().create(StoreRoom_Interface.class)
                .searchGoodsCategory(categoryName , goodsBrandName , propertyName
                        , codeName , franco , letter , page , count ).enqueue(baseCallBack);
    }

    /**
     * 查询商品品牌列表
     * @param sortId
     * @param GoodsBrand
     * @param baseCallBack
     */
    public void getGoodsBrand(String sortId , String GoodsBrand , BaseCallBack<BaseResponse<List<GoodsBrand>>> baseCallBack){
        // The String parameter named GoodsBrand shares its name with the imported type. As an
        // expression it resolves to the parameter, so the string is what reaches findGoodsBrand,
        // while the callback's List<GoodsBrand> still names the type.
        RetrofitHelper.getInsdance().getRetrofit().create(StoreRoom_Interface.class)
                .findGoodsBrand(sortId , GoodsBrand).enqueue(baseCallBack);
    }

    /**
     * 查询商品分类列表
     * @param id
     * @param find
     * @param sortId
     * @param baseCallBack
     */
    public void getGoodsSortlist(long id , int find  , long sortId , int page , int count, BaseCallBack<BaseResponse<GoodsSortListInfo>> baseCallBack){
        // id and sortId are both longs and find is an int. Swapping id and sortId compiles
        // silently, so their order must follow findGoodsSort's signature.
        RetrofitHelper.getInsdance().getRetrofit().create(StoreRoom_Interface.class)
                .findGoodsSort(id , find , sortId, page , count ).enqueue(baseCallBack);
    }

    /**
     * 添加商品分类
     * @param infoObj
     * @param baseCallBack
     */
    public void addGoodsStoretype(JSONObject infoObj ,  BaseCallBack<BaseResponse> baseCallBack){
        // Creates a sort from the JSON body. The raw BaseResponse callback gets no typed result.
        RetrofitHelper.getInsdance().getRetrofit().create(StoreRoom_Interface.class)
                .addGoodsSort(OkhttpHelper.getRequestBody(infoObj)).enqueue(baseCallBack);
    }

    /**
     * 更改商品分类
     * @param infoObj
     * @param baseCallBack
     */
    public void changeGoodsSorttype(JSONObject infoObj ,  BaseCallBack<BaseResponse> baseCallBack){
        // Same body conversion as addGoodsStoretype, sent to changeGoodsSort instead.
        RetrofitHelper.getInsdance().getRetrofit().create(StoreRoom_Interface.class)
                .changeGoodsSort(OkhttpHelper.getRequestBody(infoObj)).enqueue(baseCallBack);
    }

    /**
     * 修改商品分类名称
     * @param goodsSortIds
     * @param shopId
     * @param goodsSortName
     * @param baseCallBack
     */
    public void updateGoodsSorttype(String goodsSortIds , long shopId , String goodsSortName ,   BaseCallBack<BaseResponse> baseCallBack){
        // goodsSortIds is passed as a single String, whatever its format, alongside a numeric
        // shopId and the new name.
        RetrofitHelper.getInsdance().getRetrofit().create(StoreRoom_Interface.class)
                .updateGoodsSort(goodsSortIds , shopId , goodsSortName  ).enqueue(baseCallBack);
    }

    /**
     * 删除商品分类
     * @param sortId
     * @param baseCallBack
     */
    public void deleteGoodsSorttype(String sortId , BaseCallBack<BaseResponse> baseCallBack ){
        // The sort id is a String here, although getGoodsSortlist takes its sortId as a long.
        RetrofitHelper.getInsdance().getRetrofit().create(StoreRoom_Interface.class)
                .deleGoodsSort(sortId).enqueue(baseCallBack);
    }

    /**
     * 添加商品描述
     * @param infoObj
     * @param baseCallBack
     */
    public void addGoodsdescribe(JSONObject infoObj ,  BaseCallBack<BaseResponse<UseredBackBean>> baseCallBack){
        // The UseredBackBean payload type matches the other add operations.
        RetrofitHelper.getInsdance().getRetrofit().create(StoreRoom_Interface.class)
                .addGoodsDescribe(OkhttpHelper.getRequestBody(infoObj)).enqueue(baseCallBack);
    }

    /**
     * 修改商品描述
     * @param infoObj
     * @param baseCallBack
     */
    public void UpdateGoodsdescribe(JSONObject infoObj ,  BaseCallBack<BaseResponse> baseCallBack){
        // Converts infoObj the same way addGoodsdescribe does; only the endpoint and the raw
        // BaseResponse differ.
        RetrofitHelper.getInsdance().getRetrofit().create(StoreRoom_Interface.class)
                .updateGoodsDescribe(OkhttpHelper.getRequestBody(infoObj)).enqueue(baseCallBack);
    }

    /**
     * 查询商品描述
     * @param goodsId
     * @param baseCallBack
     */
    public void findGoodsDescribe(long goodsId , BaseCallBack<BaseResponse<GoodsDescribe>> baseCallBack){
        // Returns a GoodsDescribe for one goodsId. FSGoodsDescribe later reuses the same payload
        // type.
        RetrofitHelper.getInsdance().getRetrofit().create(StoreRoom_Interface.class)
                .getGoodsDescribe(goodsId).enqueue(baseCallBack);
    }

    /**
     * 删除商品描述
     * @param goodsId
     * @param goodsDescribeId
     * @param baseCallBack
     */
    public void deleteDescribe(long goodsId , long goodsDescribeId , BaseCallBack<BaseResponse> baseCallBack){
        // Both ids are longs in the order goodsId, goodsDescribeId. Reversing them compiles
        // without complaint.
        RetrofitHelper.getInsdance().getRetrofit().create(StoreRoom_Interface.class)
                .deleGoodsDescribe(goodsId , goodsDescribeId).enqueue(baseCallBack);
    }

    /**
     * 添加商品
     * @param infoObj
     * @param baseCallBack
     */
    public void addshopGoods(JSONObject infoObj , BaseCallBack<BaseResponse<UseredBackBean>> baseCallBack){
        // The callback receives UseredBackBean, the same payload type as the other add calls.
        RetrofitHelper.getInsdance().getRetrofit().create(StoreRoom_Interface.class)
                .addGoods(OkhttpHelper.getRequestBody(infoObj)).enqueue(baseCallBack);
    }

    /**
     * 修改商品
     * @param infoObj
     * @param baseCallBack
     */
    public void changeshopGoods(JSONObject infoObj , BaseCallBack<BaseResponse> baseCallBack){
        // Has the same body handling as addshopGoods, sent to changeGoods with a raw BaseResponse.
        RetrofitHelper.getInsdance().getRetrofit().create(StoreRoom_Interface.class)
                .changeGoods(OkhttpHelper.getRequestBody(infoObj)).enqueue(baseCallBack);
    }

    /**
     * 删除商品
     * @param goodsIds
     * @param shopId
     * @param baseCallBack
     */
    public void deleteGoods(String goodsIds , long shopId , BaseCallBack<BaseResponse> baseCallBack){
        // goodsIds is a String and shopId a long. The same pair is passed to updownGoods.
        RetrofitHelper.getInsdance().getRetrofit().create(StoreRoom_Interface.class)
                .deleGoods(goodsIds , shopId).enqueue(baseCallBack);
    }

    /**
     * 商品上下架
     * @param goodsIds
     * @param shopId
     * @param status
     * @param baseCallBack
     */
    public void updownGoods(String goodsIds , long shopId , int status , BaseCallBack<BaseResponse> baseCallBack){
        // status goes to updownShopGoods exactly as given; its allowed values are not checked
        // here.
        RetrofitHelper.getInsdance().getRetrofit().create(StoreRoom_Interface.class)
                .updownShopGoods(goodsIds , shopId , status).enqueue(baseCallBack);
    }

    /**
     * 查询商品详情
     * @param goodsInfoId
     * @param baseCallBack
     */
    public void findGoodsdetail(long goodsInfoId , BaseCallBack<BaseResponse<GoodsDetailInfo>> baseCallBack){
        // Looks up one item by goodsInfoId, with the result typed GoodsDetailInfo.
        RetrofitHelper.getInsdance().getRetrofit().create(StoreRoom_Interface.class)
                .getGoodsDetail(goodsInfoId).enqueue(baseCallBack);
    }

    /**
     * 获取商品列表
     * @param shopGoodsStatus
     * @param shopId
     * @param asc_desc
     * @param sortId
     * @param page
     * @param count
     * @param baseCallBack
     */
    public void findGoodslist(int shopGoodsStatus , long shopId , int asc_desc , int sortId  , long sortConfigId , int page , int count , BaseCallBack<BaseResponse<StoreGoodsListBean>> baseCallBack){
        // sortId is an int but sortConfigId is a long. All seven values go to getStoreGoodslist in
        // the order received.
        RetrofitHelper.getInsdance().getRetrofit().create(StoreRoom_Interface.class)
                .getStoreGoodslist(shopGoodsStatus , shopId , asc_desc , sortId  , sortConfigId , page , count).enqueue(baseCallBack);
    }

    /**
     * 查询品牌属性
     * @param goodCategoryId
     * @param goodsBrandId
     * @param page
     * @param count
     * @param baseCallBack
     */
    public void findBrandProperty(long goodCategoryId , long goodsBrandId , int page , int count , BaseCallBack<BaseResponse<BrandPropertyInfo>> baseCallBack){
        // Pages through properties for a category and brand pair, with page and count forwarded
        // unchanged.
        RetrofitHelper.getInsdance().getRetrofit().create(StoreRoom_Interface.class)
                .getBrandProperty(goodCategoryId , goodsBrandId , page , count ).enqueue(baseCallBack);
    }

    /**
     * 查询品牌属性值
     * @param goodsBrandPropertyId
     * @param page
     * @param count
     * @param baseCallBack
     */
    public void findBrandPropertyValue(long goodsBrandPropertyId , int page , int count , BaseCallBack<BaseResponse<BrandPropertyValueInfo>> baseCallBack){
        // Each property found by findBrandProperty has its own goodsBrandPropertyId, which is
        // paged here with the same page and count scheme.
        RetrofitHelper.getInsdance().getRetrofit().create(StoreRoom_Interface.class)
                .getBrandPropertyValue(goodsBrandPropertyId , page , count ).enqueue(baseCallBack);
    }

    /**
     * 修改分层商品
     * @param infoObj
     * @param baseCallBack
     */
    public void changeFSGoods(JSONObject infoObj , BaseCallBack<BaseResponse> baseCallBack){
        // Sends infoObj to changeFloorGoods, with body handling identical to changeshopGoods.
        RetrofitHelper.getInsdance().getRetrofit().create(StoreRoom_Interface.class)
                .changeFloorGoods(OkhttpHelper.getRequestBody(infoObj)).enqueue(baseCallBack);
    }

    /**
     * 分层商品添加
     * @param infoObj
     * @param baseCallBack
     */
    public void addManageFloorGoods(JSONObject infoObj , BaseCallBack<BaseResponse<UseredBackBean>> baseCallBack){
        // Mirrors addshopGoods but targets addFloorGoods, with the same UseredBackBean payload.
        RetrofitHelper.getInsdance().getRetrofit().create(StoreRoom_Interface.class)
                .addFloorGoods(OkhttpHelper.getRequestBody(infoObj)).enqueue(baseCallBack);
    }

    /**
     * 获取分类
     * @param categoryOne
     * @param categoryTwo
     * @param categoryThree
     * @param letters
     * @param baseCallBack
     */
    public void getYHSort(int categoryOne , int categoryTwo , int categoryThree , String letters , BaseCallBack<BaseResponse<List<ManageGoodsCategory>>> baseCallBack){
        // Three int category levels plus a letters string go to findYHSort. The reply is a List of
        // ManageGoodsCategory.
        RetrofitHelper.getInsdance().getRetrofit().create(StoreRoom_Interface.class)
                .findYHSort(categoryOne , categoryTwo , categoryThree , letters ).enqueue(baseCallBack);
    }

    /**
     * 分层添加商品描述
     * @param infoObj
     * @param baseCallBack
     */
    public void addFGdescribe(JSONObject infoObj , BaseCallBack<BaseResponse<UseredBackBean>> baseCallBack){
        // Uses the same request shape as addGoodsdescribe, sent to addFGDescribe.
        RetrofitHelper.getInsdance().getRetrofit().create(StoreRoom_Interface.class)
                .addFGDescribe(OkhttpHelper.getRequestBody(infoObj)).enqueue(baseCallBack);
    }

    /**
     * 分层修改商品描述
     */
    public void  UpdateFGDescribe(JSONObject infoObj , BaseCallBack<BaseResponse> baseCallBack){
        // Raw BaseResponse, with the body built from infoObj just as in UpdateGoodsdescribe.
        RetrofitHelper.getInsdance().getRetrofit().create(StoreRoom_Interface.class)
                .changeFGDescribe(OkhttpHelper.getRequestBody(infoObj)).enqueue(baseCallBack);
    }

    /**
     * 分层查询商品列表
     * @param status
     * @param franco
     * @param asc_desc
     * @param sortId
     * @param categoryOne
     * @param categoryTwo
     * @param categoryThree
     * @param page
     * @param count
     * @param baseCallBack
     */
    public void  FSGoodslist(int status , int franco , int asc_desc , int sortId , int categoryOne , int categoryTwo , int categoryThree , int page , int count , BaseCallBack<BaseResponse<FSGoodsListBean>> baseCallBack){
        // Nine int parameters precede the callback, so any reordering compiles. They must stay
        // aligned with getFSGoodslist, for example categoryOne through categoryThree in that exact
        // sequence.
        RetrofitHelper.getInsdance().getRetrofit().create(StoreRoom_Interface.class)
                .getFSGoodslist(status , franco , asc_desc , sortId , categoryOne , categoryTwo ,categoryThree , page , count).enqueue(baseCallBack);
    }

    /**
     * 分层查询商品详情
     * @param goodsInfoId
     * @param baseCallBack
     */
    public void  FSGoodsdetail(long goodsInfoId , BaseCallBack<BaseResponse<FSGoodsListBean.FSGoodsList>> baseCallBack){
        // The payload is the nested FSGoodsListBean.FSGoodsList, the type of a single item rather
        // than the list bean.
        RetrofitHelper.getInsdance().getRetrofit().create(StoreRoom_Interface.class)
                .getFSGoodsDetail(goodsInfoId).enqueue(baseCallBack);
    }

    /**
     * 分层商品描述列表
     * @param goodsId
     * @param baseCallBack
     */
    public void  FSGoodsDescribe(long goodsId , BaseCallBack<BaseResponse<GoodsDescribe>> baseCallBack){
        // Reuses GoodsDescribe, the payload type of findGoodsDescribe, for the getFSGoodsDescribe
        // endpoint.
        RetrofitHelper.getInsdance().getRetrofit().create(StoreRoom_Interface.class)
                .getFSGoodsDescribe(goodsId).enqueue(baseCallBack);
    }

    /**
     * 分层商品删除
     * @param goodsIds
     * @param shopId
     * @param baseCallBack
     */
    public void deleteFloorGoods(String goodsIds , long shopId , BaseCallBack<BaseResponse> baseCallBack ){
        // Takes the same parameter pair as deleteGoods, a String goodsIds and a long shopId, sent
        // to deleFSGoods.
        RetrofitHelper.getInsdance().getRetrofit().create(StoreRoom_Interface.class)
                .deleFSGoods(goodsIds , shopId).enqueue(baseCallBack);
    }

    /**
     * 分层商品上下架
     * @param goodsIds
     * @param shopId
     * @param status
     * @param baseCallBack
     */
    public void updownFloorGoods(String goodsIds , long shopId , int status  , BaseCallBack<BaseResponse> baseCallBack ){
        // status is forwarded unchanged, as in updownGoods, here to updownFSGoods.
        RetrofitHelper.getInsdance().getRetrofit().create(StoreRoom_Interface.class)
                .updownFSGoods(goodsIds , shopId , status).enqueue(baseCallBack);
    }

    /**
     * 首页获取商品
     * @param sellType
     * @param page
     * @param count
     * @param baseCallBack
     */
    public void findHomePagegoods(int sellType , int page , int count , BaseCallBack<BaseResponse<StoreUseredGoodsInfo>> baseCallBack){
        // sellType, page and count go to findHomePageList, and the result is typed
        // StoreUseredGoodsInfo.
        RetrofitHelper.getInsdance().getRetrofit().create(StoreRoom_Interface.class)
                .findHomePageList(sellType ,page , count ).enqueue(baseCallBack);
    }

    /**
     * Builds its body with OkhttpHelper, unlike the shopping-cart writes further down, and
     * enqueues addHSCollect with a raw BaseResponse callback.
     */
    public void addGoodsCollect(JSONObject infoObj , BaseCallBack<BaseResponse> baseCallBack ){
        RetrofitHelper.getInsdance().getRetrofit().create(StoreRoom_Interface.class)
                .addHSCollect(OkhttpHelper.getRequestBody(infoObj)).enqueue(baseCallBack);
    }

    /**
     * 用户端商品列表
     * @param categoryOne
     * @param categoryTwo
     * @param categoryThree
     * @param categoryFour
     * @param categoryFive
     * @param asc_desc
     * @param goodsBrand
     * @param franco
     * @param lowMarketPrice
     * @param highMarketPrice
     * @param provinceId
     * @param cityId
     * @param areaId
     * @param propertyName
     * @param letter
     * @param page
     * @param count
     * @param baseCallBack
     */
    public void getusgoodslist(int categoryOne , int categoryTwo , int categoryThree , int categoryFour, int categoryFive
            , int asc_desc , String goodsBrand , int franco , int lowMarketPrice , long highMarketPrice
            , int provinceId , int cityId , int areaId , String propertyName , String letter
            , int page , int count , BaseCallBack<BaseResponse<USGoodsListBean>> baseCallBack){
        // Seventeen values go to findUserGoodsList in the declared order. lowMarketPrice is an int
        // while highMarketPrice is a long, and goodsBrand, propertyName and letter are Strings, so
        // the order must be kept exactly.
        RetrofitHelper.getInsdance().getRetrofit().create(StoreRoom_Interface.class)
                .findUserGoodsList(categoryOne , categoryTwo  , categoryThree , categoryFour, categoryFive
                         , asc_desc , goodsBrand , franco , lowMarketPrice , highMarketPrice
                         , provinceId , cityId , areaId , propertyName , letter
                         , page , count ).enqueue(baseCallBack);
    }

    /**
     * Takes no request parameters; only the callback is supplied, and the endpoint getHSNumber
     * receives no arguments.
     */
    public void getHSNumberInfo(BaseCallBack<BaseResponse<CLnumberInfo>> baseCallBack){
        RetrofitHelper.getInsdance().getRetrofit().create(StoreRoom_Interface.class)
                .getHSNumber().enqueue(baseCallBack);
    }

    /**
     * Unlike the methods above, this one reaches the service through getApi(). The result is a
     * page of FloorCollectInfo.
     */
    public void findsuCollect(int page , int count , BaseCallBack<BaseResponse<FloorCollectInfo>> baseCallBack){
        getApi().findHSCollect(page , count).enqueue(baseCallBack);
    }

    /**
     * ids is passed as one String to delHSCollect.
     */
    public void DeletesuCollect(String ids , BaseCallBack<BaseResponse> baseCallBack){
        getApi().delHSCollect(ids).enqueue(baseCallBack);
    }

    /**
     * Uses the same FloorCollectInfo payload type as findsuCollect, fetched from findHSLook
     * instead.
     */
    public void findsulook(int page , int count , BaseCallBack<BaseResponse<FloorCollectInfo>> baseCallBack){
        getApi().findHSLook(page , count).enqueue(baseCallBack);
    }

    /**
     * Follows the same pattern as DeletesuCollect, with the String ids going to delHSLook.
     */
    public void DeletesuLook(String ids , BaseCallBack<BaseResponse> baseCallBack){
        getApi().delHSLook(ids).enqueue(baseCallBack);
    }

    /**
     * Evaluates the same chain the inline methods repeat, so calling this or writing the chain out
     * gives the same kind of service object. The methods below rely on it.
     */
    public StoreRoom_Interface getApi() {
        return RetrofitHelper.getInsdance().getRetrofit().create(StoreRoom_Interface.class);
    }

    /**
     * Both cart lookups are keyed by shopCenterId and return a List of SUhoppingCarBean.
     */
    public void findSuCartlist(long shopCenterId , BaseCallBack<BaseResponse<List<SUhoppingCarBean>>> baseCallBack){
        getApi().findHShoppingCart(shopCenterId).enqueue(baseCallBack);
    }

    /**
     * Has the same shape as findSuCartlist, but the result comes from findHSDeleteGoods.
     */
    public void findSuCartDelelist(long shopCenterId , BaseCallBack<BaseResponse<List<SUhoppingCarBean>>> baseCallBack){
        getApi().findHSDeleteGoods(shopCenterId).enqueue(baseCallBack);
    }

    /**
     * Builds the body with RetrofitHelper.getRequestBody rather than OkhttpHelper. Any change to
     * body encoding must account for both helpers.
     */
    public void addSUShoppingCart(JSONObject infoObj , BaseCallBack<BaseResponse> baseCallBack){
        getApi().addHShoppingCart(RetrofitHelper.getRequestBody(infoObj)).enqueue(baseCallBack);
    }

    /**
     * Fetches the cart count for shopCenterId, with the result typed FSCartNumBean.
     */
    public void getSuCartNum(long shopCenterId , BaseCallBack<BaseResponse<FSCartNumBean>> baseCallBack){
        getApi().findHSCartNum(shopCenterId).enqueue(baseCallBack);
    }

    /**
     * All five category levels are ints and are forwarded in order. The reply is a
     * GoodsCategoryBean.
     */
    public void findSUGoodsCategoryId(int categoryOne , int categoryTwo , int categoryThree , int categoryFour, int categoryFive  , BaseCallBack<BaseResponse<GoodsCategoryBean>> baseCallBack){
        RetrofitHelper.getInsdance().getRetrofit().create(StoreRoom_Interface.class)
                .findGoodsCategoryId(categoryOne , categoryTwo  , categoryThree ,  categoryFour,  categoryFive).enqueue(baseCallBack);
    }

    /**
     * 查询商品分类信息 新
     * @param categoryId
     * @param isFind
     * @param isChild
     * @param baseCallBack
     */
    public void findnewGoodsCategory(int categoryId , int isFind , int isChild  , BaseCallBack<BaseResponse<NewGoodsCategoryBean>> baseCallBack){
        // categoryId, isFind and isChild are all ints passed unchanged, so their positions must
        // match findGoodsnewCategory's.
        RetrofitHelper.getInsdance().getRetrofit().create(StoreRoom_Interface.class)
                .findGoodsnewCategory(categoryId , isFind , isChild ).enqueue(baseCallBack);
    }

    /**
     * 购物车商品修改
     * @param infoObj
     * @param baseCallBack
     */
    public void changeSuCartgoods(JSONObject infoObj , BaseCallBack<BaseResponse> baseCallBack ){
        // Like addSUShoppingCart, this converts the body with RetrofitHelper.getRequestBody.
        getApi().changeHShoppingCart(RetrofitHelper.getRequestBody(infoObj)).enqueue(baseCallBack);
    }

    /**
     *删除购物车商品
     * @param ids
     * @param shopCenterId
     * @param baseCallBack
     */
    public void deleSUCartgoods(long ids , long shopCenterId , BaseCallBack<BaseResponse> baseCallBack ){
        // Here ids is a single long, unlike the String ids taken by DeletesuCollect and
        // DeletesuLook.
        getApi().delHShoppingCart(ids , shopCenterId).enqueue(baseCallBack);
    }

    /**
     * 查询商城品牌属性
     * @param categoryId
     * @param goodsBrandId
     * @param baseCallBack
     */
    public void getBrandPropertys(String categoryId , String goodsBrandId , BaseCallBack<BaseResponse<List<BrandPropertysBean>>> baseCallBack){
        // Both identifiers are Strings, unlike the long ids used by findBrandProperty.
        RetrofitHelper.getInsdance().getRetrofit().create(StoreRoom_Interface.class)
                .findBrandPropertys(categoryId , goodsBrandId).enqueue(baseCallBack);
    }

    /**
     * 首页推荐
     * @param shopCenterId
     * @param page
     * @param count
     * @param baseCallBack
     */
    public void getusRecommendlist( long shopCenterId
            , int page , int count , BaseCallBack<BaseResponse<USGoodsListBean>> baseCallBack){
        // Pages by shopCenterId, and the payload type USGoodsListBean is shared with
        // getusgoodslist.
        RetrofitHelper.getInsdance().getRetrofit().create(StoreRoom_Interface.class)
                .findRecommendList(shopCenterId  , page , count ).enqueue(baseCallBack);
    }

    /**
     * 添加商城分类
     * @param infoObj
     * @param baseCallBack
     */
    public void adduseredCategory(JSONObject infoObj , BaseCallBack<BaseResponse> baseCallBack){
        // Sends infoObj through OkhttpHelper.getRequestBody to addGoodsCategory.
        RetrofitHelper.getInsdance().getRetrofit().create(StoreRoom_Interface.class)
                .addGoodsCategory(OkhttpHelper.getRequestBody(infoObj)).enqueue(baseCallBack);
    }

    /**
     * 修改商城分类
     * @param categoryInfo
     * @param baseCallBack
     */
    public void updateuseredCategory(JSONObject categoryInfo , BaseCallBack<BaseResponse> baseCallBack){
        // Uses the same body conversion as adduseredCategory, sent to changeGoodsCategory.
        RetrofitHelper.getInsdance().getRetrofit().create(StoreRoom_Interface.class)
                .changeGoodsCategory(OkhttpHelper.getRequestBody(categoryInfo)).enqueue(baseCallBack);
    }

    /**
     * 删除商城分类
     * @param categoryId
     * @param baseCallBack
     */
    public void deluderedCategory( String categoryId , BaseCallBack<BaseResponse> baseCallBack){
        // The only method that reads shared state. It takes the user id from
        // SharedPreferencesControl.getInstance() at call time, so the id must already be stored
        // before this runs.
        getApi().delGoodsCategory(categoryId, SharedPreferencesControl.getInstance().getUserId()).enqueue(baseCallBack);
    }

    /**
     * 模糊查询分类
     */
    public void findYHvaguelist(String letters , BaseCallBack<BaseResponse<List<YHvagueListBean>>> baseCallBack){
        // Sends only the letters string and expects a List of YHvagueListBean.
        RetrofitHelper.getInsdance().getRetrofit().create(StoreRoom_Interface.class)
                .findYHvague(letters).enqueue(baseCallBack);
    }

}
