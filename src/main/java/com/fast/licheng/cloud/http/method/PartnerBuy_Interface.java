package com.fast.licheng.cloud.http.method;

import com.fast.licheng.cloud.http.bean.BaseListBean;
import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.OrderBackBean;
import com.fast.licheng.cloud.http.bean.PartnerBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * 拼团购买
 */
public interface PartnerBuy_Interface {

    /**
     * 查询列表
     */
    @GET("homeShop-goodsCenter-api/findPartnerBuyList/{sort}/{page}/{count}")
    Call<BaseResponse<BaseListBean<PartnerBean>>> findPartnerBuyList(@Path("sort") int sort, @Path("page") int page, @Path("count") int count);


    /**
     * 创建拼团
     */
    @POST("homeShop-goodsCenter-api/addPartnerBuy")
    Call<BaseResponse<OrderBackBean>> addPartnerBuy(@Body RequestBody requestBody);


    /**
     * 加入拼团
     */
    @GET("homeShop-goodsCenter-api/joinPartnerBuy/{no}/{id}")
    Call<BaseResponse> joinPartnerBuy(@Path("no") String no, @Path("id") String orderId);

    /**
     * 根据id查询拼团
     */
    @GET("homeShop-goodsCenter-api/getPartnerBuy/{id}")
    Call<BaseResponse<PartnerBean>> getPartnerBuy(@Path("id") String orderId);


    /**
     * 改变拼团内容
     */
    @PUT("homeShop-goodsCenter-api/changePartnerBuy")
    Call<BaseResponse> changePartnerBuy(@Body RequestBody requestBody);

}
