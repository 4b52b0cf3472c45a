/*
 * Declares the Retrofit endpoints that the app uses to talk to a shop back end. They cover shop
 * setup and status, goods categories and brands, a merchant's own goods and their descriptions,
 * the shopping cart, floor goods, favourites, browsing history and express tracking. Each method
 * only describes a request: Retrofit builds the implementation, fills each {name} placeholder in
 * the relative URL from the matching @Path argument, and adds @Query arguments as query
 * parameters. Create, update and add calls send a caller-built RequestBody unchanged, so the JSON
 * content and media type are set by the caller. Every method returns a Call that sends nothing
 * until execute or enqueue runs it, and each reply is read as a BaseResponse wrapping the typed
 * payload.
 */
package com.fast.licheng.cloud.http.method;

import com.fast.licheng.cloud.base.UseredBackBean;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.BrandPropertyInfo;
import com.fast.licheng.cloud.http.bean.BrandPropertyValueInfo;
import com.fast.licheng.cloud.http.bean.BrandPropertysBean;
import com.fast.licheng.cloud.http.bean.CLnumberInfo;
import com.fast.licheng.cloud.http.bean.FSCartNumBean;
import com.fast.licheng.cloud.http.bean.FSGoodsListBean;
import com.fast.licheng.cloud.http.bean.FloorCollectInfo;
import com.fast.licheng.cloud.http.bean.GiftExpressInfo;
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

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface StoreRoom_Interface {
    /**
     * 店铺等级
     */
    @GET("homeShop-shopCenter-api/findHomeState/{userId}")
    Call<BaseResponse<StoreRoomState>> StoreRoomState(@Path("userId") long userId);
    /**
     * 普通用户是店铺等级
     */
    @GET("homeShop-shopCenter-api/findPersonalState/{userId}")
    Call<BaseResponse<StoreRoomState>> SPersonalState(@Path("userId") long userId);
    /**
     * 获取店铺
     */
    @GET("homeShop-shopCenter-api/findHomeShop/{userId}")
    Call<BaseResponse<StoreRoomInfo>> findHomeShop(@Path("userId") long userId);

    /**
     * 修改店铺
     */
    @PUT("homeShop-shopCenter-api/changeHomeShop/")
    Call<BaseResponse> UpdateshopCenter(@Body RequestBody requestBody);

    /**
     * 添加店铺
     */
    @POST("homeShop-shopCenter-api/addHomeShop/")
    Call<BaseResponse<UseredBackBean>> addshopCenter(@Body RequestBody requestBody);

    /**
     * 获取下属类表(不带模糊搜索)
     */
    @GET("homeShop-shopCenter-api/findGoodsCategorys/{levelOne}/{levelTwo}/{levelThree}")
    Call<BaseResponse<NewGoodsCategoryBean>> findGoodsnewCategory(@Path("levelOne") int levelOne, @Path("levelTwo") int levelTwo, @Path("levelThree") int levelThree );

    /**
     * 获取下属类表(带模糊搜索)
     */
    @GET("homeShop-shopCenter-api/findGoodsCategory/{levelOne}/{levelTwo}/{levelThree}/{levelFour}/{levelFive}/{letter}/{page}/{count}")
    Call<BaseResponse<GoodsCategory>> findGoodsCategory(@Path("levelOne") int levelOne,@Path("levelTwo") int levelTwo,@Path("levelThree") int levelThree,@Path("levelFour") int levelFour,@Path("levelFive") int levelFive,@Path("letter") String letter,@Path("page") int page,@Path("count") int count);
    /**
     * 商家查店铺商品搜分类(带有水印)
     */
    @GET("homeShop-shopCenter-api/findGoodsCategory/{levelOne}/{levelTwo}/{levelThree}/{levelFour}/{levelFive}/{letter}/{page}/{count}")
    Call<BaseResponse<List<GoodsCategory.GoodsType>>> searchGoodsCategory(@Path("levelOne") int levelOne,@Path("levelTwo") int levelTwo,@Path("levelThree") int levelThree,@Path("levelFour") int levelFour,@Path("levelFive") int levelFive,@Path("letter") String letter,@Path("page") int page,@Path("count") int count);

    //根据分类ID 查询父父父父父ID
    @GET("homeShop-shopCenter-api/findGoodsCategoryId/{levelOne}/{levelTwo}/{levelThree}/{levelFour}/{levelFive}")
    Call<BaseResponse<GoodsCategoryBean>> findGoodsCategoryId(@Path("levelOne") int levelOne,@Path("levelTwo") int levelTwo,@Path("levelThree") int levelThree,@Path("levelFour") int levelFour,@Path("levelFive") int levelFive);

    //添加商品分类
    @POST("homeShop-shopCenter-api/addGoodsCategory")
    Call<BaseResponse> addGoodsCategory(@Body RequestBody requestBody);

    //修改商品分类
    @PUT("homeShop-shopCenter-api/changeGoodsCategory")
    Call<BaseResponse> changeGoodsCategory(@Body RequestBody requestBody);

    /**
     * 商家店铺获取商品（ 带有水印）
     */
    @GET("homeShop-shopCenter-api/findYHSort/{levelOne}/{levelTwo}/{levelThree}/{letter}")
    Call<BaseResponse<List<ManageGoodsCategory>>> findYHSort(@Path("levelOne") int levelOne,@Path("levelTwo") int levelTwo,@Path("levelThree") int levelThree,@Path("letter") String letter);

    /**
     * 根据用户id删除分类
     */
    @DELETE("homeShop-goodsCenter-api/delGoodsCategory/{ids}/{userId}")
    Call<BaseResponse> delGoodsCategory(@Path("ids")String ids, @Path("userId") String userId);

    /**
     * 水印商品
     */
    @GET("homeShop-goodsCenter-api/findYHvague/{letter}")
    Call<BaseResponse<List<YHvagueListBean>>> findYHvague(@Path("letter") String letter);
    /**
     * 获取商家自己的商品列表
     */
    @GET("homeShop-goodsCenter-api/findGoodsList/{sort}/{shopId}/{stock}/{time}/{goodsSort}/{page}/{count}")
    Call<BaseResponse<StoreGoodsListBean>> getStoreGoodslist(@Path("sort") int sort, @Path("shopId") long shopId, @Path("stock") int stock, @Path("time") int time,@Path("goodsSort") long goodsSort,@Path("page") int page, @Path("count") int count);


    /**
     *添加商品
     */
    @POST("homeShop-goodsCenter-api/addShopGoods/")
    Call<BaseResponse<UseredBackBean>> addGoods(@Body RequestBody requestBody);

    /**
     *  修改商品
     */
    @PUT("homeShop-goodsCenter-api/changeShopGoods/")
    Call<BaseResponse> changeGoods(@Body RequestBody requestBody);

    /**
     * 根据id获取详细详细
     */
    @GET("homeShop-goodsCenter-api/getShopGoods/{id}")
    Call<BaseResponse<GoodsDetailInfo>> getGoodsDetail(@Path("id") long id);

    /**
     *  商家商品上下架  sellType=0下架 sellType=1上架
     */
    @GET("homeShop-goodsCenter-api/changeShopGoods/{ids}/{userId}/{sellType}")
    Call<BaseResponse >updownShopGoods(@Path("ids") String ids, @Path("userId") long userId,@Path("sellType") int sellType);

    /**
     * 删除普通商品(把商品ID用逗号相隔)
     */
    @DELETE("homeShop-goodsCenter-api/delShopGoods/{ids}/{userId}")
    Call<BaseResponse> deleGoods(@Path("ids")String ids,@Path("userId") long userId);
    /**
     * 删除商品描述
     */
    @DELETE("homeShop-goodsCenter-api/delGoodsDescribe/{id}/{userId}")
    Call<BaseResponse> deleGoodsDescribe(@Path("id")long id,@Path("userId") long userId);
    /**
     * 获取商品描述
     */
    @GET("homeShop-goodsCenter-api/getGoodsDescribe/{id}")
    Call<BaseResponse<GoodsDescribe>> getGoodsDescribe(@Path("id") long id);
    /**
     *添加商品描述
     */
    @POST("homeShop-goodsCenter-api/addGoodsDescribe/")
    Call<BaseResponse<UseredBackBean>> addGoodsDescribe(@Body RequestBody requestBody);

    /**
     *  修改商品描述
     */
    @PUT("homeShop-goodsCenter-api/changeGoodsDescribe/")
    Call<BaseResponse> updateGoodsDescribe(@Body RequestBody requestBody);
    /**
     * 根据ID修改商品分类
     */
    @GET("homeShop-goodsCenter-api/editGoodsSort/{ids}/{sortId}/{sortName}")
    Call<BaseResponse> updateGoodsSort(@Path("ids") String ids,@Path("sortId") long sortId,@Path("sortName") String sortName);

    /**
     * 修改自己商品分类
     */
    @PUT("homeShop-goodsCenter-api/changeGoodsSort/")
    Call<BaseResponse> changeGoodsSort(@Body RequestBody requestBody);

    /**
     * 修改店铺上下架   shopStatus店铺状态（01打烊02营业03审核中04被驳回）
     */
    @PUT("homeShop-shopCenter-api/updHomeShopStatus/")
    Call<BaseResponse> UpdateShopStatus(@Body RequestBody requestBody);

    /**
     * 获取商品品牌
     */
    @GET("homeShop-shopCenter-api/findGoodsBrand/{sortId}/{letter}")
    Call<BaseResponse<List<GoodsBrand>>> findGoodsBrand(@Path("sortId") String sortId,@Path("letter") String letter);

    /**
     * 添加自己商品分类
     */
    @POST("homeShop-goodsCenter-api/addGoodsSort/")
    Call<BaseResponse> addGoodsSort(@Body RequestBody requestBody);

    /**
     * 获取品牌属性
     */
    @GET("homeShop-shopCenter-api/findBrandPropertys/{goodCategoryIds}/{goodsBrandIds}")
    Call<BaseResponse<List<BrandPropertysBean>>> findBrandPropertys(@Path("goodCategoryIds") String goodCategoryIds, @Path("goodsBrandIds") String goodsBrandIds);


    /**
     * 根据ID删除商品分类
     */
    @DELETE("homeShop-goodsCenter-api/delGoodsSort/{ids}")
    Call<BaseResponse> deleGoodsSort(@Path("ids") String ids);


    /**
     * 获取商家自己的商品数量
     */
    @GET("homeShop-goodsCenter-api/getHSNumber/")
    Call<BaseResponse<CLnumberInfo>> getHSNumber();

    /**
     * 商家查看分类里面的餐品
     */
    @GET("homeShop-goodsCenter-api/getGoodsSortList/{id}/{find}/{sortId}/{page}/{count}")
    Call<BaseResponse<GoodsSortListInfo>> findGoodsSort(@Path("id") long id, @Path("find") int find,@Path("sortId") long sortId,@Path("page") int page,@Path("count") int count);

    /**
     * 获取推荐列表（基本信息和介绍图文）
     */
    @GET("/homeShop-goodsCenter-api/findHomePageList/{sort}/{page}/{count}")
    Call<BaseResponse<StoreUseredGoodsInfo>> findHomePageList(@Path("sort") int sort,@Path("page")int page,@Path("count")int count);

    /**
     *获取用户商品列表
     */
    @GET("homeShop-goodsCenter-api/findUserGoodsList/{levelOne}/{levelTwo}/{levelThree}/{levelFour}/{levelFive}/{sort}/{brandId}/{pinkageType}/{minPrice}/{maxPrice}/{province}/{city}/{district}/{propertyName}/{letter}/{page}/{count}")
    Call<BaseResponse<USGoodsListBean>> findUserGoodsList(@Path("levelOne") int levelOne, @Path("levelTwo") int levelTwo,@Path("levelThree") int levelThree,@Path("levelFour") int levelFour,@Path("levelFive") int levelFive,
                                                          @Path("sort") int sort,@Path("brandId") String brandId,@Path("pinkageType") int pinkageType,@Path("minPrice") int minPrice,
                                                          @Path("maxPrice") long maxPrice,@Path("province") int province,@Path("city") int city,@Path("district") int district,
                                                          @Path("propertyName") String propertyName,@Path("letter") String letter,@Path("page") int page,@Path("count") int count);

    /**
     * 购物车添加商品
     */
    @POST("homeShop-goodsCenter-api/addHShoppingCart")
    Call<BaseResponse> addHShoppingCart(@Body RequestBody requestBody);

    /**
     * 购物车修改
     */
    @PUT("homeShop-goodsCenter-api/changeHShoppingCart")
    Call<BaseResponse> changeHShoppingCart(@Body RequestBody requestBody);

    /**
     *获取购物车(数量)
     */
    @GET("homeShop-goodsCenter-api/findHSCartNum/{userId}")
    Call<BaseResponse<FSCartNumBean>> findHSCartNum(@Path("userId") long userId);

    /**
     * 获取购物车里面的商品情况
     */
    @GET("homeShop-goodsCenter-api/findHShoppingCart/{userId}")
    Call<BaseResponse<List<SUhoppingCarBean>>> findHShoppingCart(@Path("userId") long userId);

    /**
     * 购物车删除商品
     */
    @DELETE("homeShop-goodsCenter-api/delHShoppingCart/{id}/{userId}")
    Call<BaseResponse> delHShoppingCart(@Path("id") long id,@Path("userId") long userId);

    /**
     * 查询已删除商品
     */
    @GET("homeShop-goodsCenter-api/findHSDeleteGoods/{userId}")
    Call<BaseResponse<List<SUhoppingCarBean>>> findHSDeleteGoods(@Path("userId") long userId);

    /**
     * 添加物业
     */
    @POST("homeShop-shopCenter-api/addPersonalData/")
    Call<BaseResponse<UseredBackBean>> addPersonalData(@Body RequestBody requestBody);

    /**
     * 修改物业
     */
    @PUT("homeShop-shopCenter-api/changePersonalData/")
    Call<BaseResponse<UseredBackBean>> upPersonalData(@Body RequestBody requestBody);

    /**
     * 获取物业 findPersonalData/{userId}
     */
    @GET("homeShop-shopCenter-api/findPersonalData/{userId}")
    Call<BaseResponse<StorePersonInfo>> findPersonalData(@Path("userId") long userId);

    /**
     * 验证该商家可否入住（省市区有店铺可售商品占比）
     * @param userId 用户id
     * @param phone 用户电话
     * @param code 手机验证码
     */
    @GET("homeShop-shopCenter-api/verificationCode/{userId}/{phone}/{code}")
    Call<BaseResponse> verificationCode(@Path("userId") long userId,@Path("phone") String phone,@Path("code") String code);

    /**
     *热门商品列表 ：findRecommendList/{userId}/{page}/{count}
     */
    @GET("homeShop-goodsCenter-api/findRecommendList/{userId}/{page}/{count}")
    Call<BaseResponse<USGoodsListBean>> findRecommendList(@Path("userId") long userId,@Path("page") int page,@Path("count") int count);

    /**
     * 全部商品(品牌列表)
     */
    @GET("homeShop-shopCenter-api/findBrandProperty/{goodCategoryId}/{goodsBrandId}/{page}/{count}")
    Call<BaseResponse<BrandPropertyInfo>> getBrandProperty(@Path("goodCategoryId") long goodCategoryId, @Path("goodsBrandId") long goodsBrandId, @Path("page") int page, @Path("count") int count);

    /**
     * 全部商品(品牌子列表)
     */
    @GET("homeShop-shopCenter-api/findBrandPropertyValue/{goodsBrandPropertyId}/{page}/{count}")
    Call<BaseResponse<BrandPropertyValueInfo>> getBrandPropertyValue(@Path("goodsBrandPropertyId") long goodsBrandPropertyId, @Path("page") int page, @Path("count") int count);

    /*--------------------------------------------超级商店----------------------------------------------------*/
    /**
     *添加楼层商品
     */
    @POST("homeShop-goodsCenter-api/addFloorGoods/")
    Call<BaseResponse<UseredBackBean>> addFloorGoods(@Body RequestBody requestBody);

    /**
     *  修改楼层商品
     */
    @PUT("homeShop-goodsCenter-api/changeFloorGoods/")
    Call<BaseResponse> changeFloorGoods(@Body RequestBody requestBody);
    /**
     * 楼层商品上下架  sellType=0下架 sellType=1上架
     */
    @GET("homeShop-goodsCenter-api/changeFloorGoods/{ids}/{userId}/{sellType}")
    Call<BaseResponse >updownFSGoods(@Path("ids") String ids, @Path("userId") long userId,@Path("sellType") int sellType);
    /**
     * 获取楼层商品列表
     */
    @GET("homeShop-goodsCenter-api/findFGoodsList/{sort}/{franco}/{stock}/{time}/{levelOne}/{levelTwo}/{levelThree}/{page}/{count}")
    Call<BaseResponse<FSGoodsListBean>> getFSGoodslist(@Path("sort") int sort, @Path("franco") int franco, @Path("stock") int stock,
                                              @Path("time") int time, @Path("levelOne") int levelOne,@Path("levelTwo") int levelTwo,
                                               @Path("levelThree") int levelThree,@Path("page") int page, @Path("count") int count);

    /**
     * 获取楼层商品详情
     */
    @GET("homeShop-goodsCenter-api/getFloorGoods/{id}")
    Call<BaseResponse<FSGoodsListBean.FSGoodsList>> getFSGoodsDetail(@Path("id") long id);

    /**
     * 获取楼层商品描述
     */
    @GET("homeShop-goodsCenter-api/getFGDescribe/{id}")
    Call<BaseResponse<GoodsDescribe>> getFSGoodsDescribe(@Path("id") long id);

    /**
     *添加楼层商品描述
     */
    @POST("homeShop-goodsCenter-api/addFGDescribe/")
    Call<BaseResponse<UseredBackBean>> addFGDescribe(@Body RequestBody requestBody);

    /**
     *  修改楼层商品描述
     */
    @PUT("homeShop-goodsCenter-api/changeFGDescribe/")
    Call<BaseResponse> changeFGDescribe(@Body RequestBody requestBody);
    /**
     * 删除楼层商品(把商品ID用逗号相隔)
     */
    @DELETE("homeShop-goodsCenter-api/delFloorGoods/{ids}/{userId}")
    Call<BaseResponse> deleFSGoods(@Path("ids")String ids, @Path("userId") long userId);

    /**----------------------收藏---------------------**/
    /**
     * 添加收藏
     */
    @POST("homeShop-goodsCenter-api/addHSCollect/")
    Call<BaseResponse> addHSCollect(@Body RequestBody requestBody);

    /**
     * 获取收藏
     */
    @GET("homeShop-goodsCenter-api/findHSCollect/{page}/{count}")
    Call<BaseResponse<FloorCollectInfo>> findHSCollect(@Path("page") int page, @Path("count") int count);

    /**
     * 删除收藏
     */
    @DELETE("homeShop-goodsCenter-api/delHSCollect/{ids}")
    Call<BaseResponse> delHSCollect(@Path("ids") String ids);

    /**
     * 获取浏览记录
     */
    @GET("homeShop-goodsCenter-api/findHSLook/{page}/{count}")
    Call<BaseResponse<FloorCollectInfo>> findHSLook(@Path("page") int page, @Path("count") int count);

    /**
     * 删除浏览记录
     */
    @DELETE("homeShop-goodsCenter-api/delHSLook/{ids}")
    Call<BaseResponse> delHSLook(@Path("ids") String ids);

    /**
     * 楼层商品列表(筛选)
     */
    @GET("homeShop-goodsCenter-api/getFloorlist/{findType}/{sort}/{discount}/{price}/{stock}/{minPrice}/{maxPrice}/{levelOne}/{levelTwo}/{levelThree}/{province}/{city}/{district}/{page}/{count}")
    Call<BaseResponse<FSGoodsListBean>> getFloorlist(@Path("findType") int findType, @Path("sort") int sort, @Path("discount") int discount, @Path("price") int price, @Path("stock") int stock,
                                                      @Path("minPrice") int minPrice, @Path("maxPrice") int maxPrice, @Path("levelOne") int levelOne, @Path("levelTwo") int levelTwo, @Path("levelThree") int levelThree,
                                                      @Path("province") int province, @Path("city") int city, @Path("district") int district, @Path("page") int page, @Path("count") int count);

    /**
     * 快递公司查询, 每项 "名称,编码"
     */
    @GET("homeShop-goodsCenter-api/getExpressNiaoList")
    Call<BaseResponse<List<String>>> getExpressNiaoList(@Query("name") String name);

    /**
     * 物流详情
     */
    @GET("homeShop-goodsCenter-api/getExpressInfo")
    Call<BaseResponse<List<GiftExpressInfo>>> getExpressInfo(@Query("expressId") String expressId, @Query("brand") String brand);

    /**
     * 楼层订单赠送给好友
     */
    @GET("homeShop-goodsCenter-api/SFsendOut/{id}/{userId}")
    Call<BaseResponse> SFsendOut(@Path("id") long id, @Path("userId") long userId);
}
