package com.fast.licheng.cloud.http.method;

import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.FootMenber;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * 描述：坚果脚接口
 */
public interface Foot_Interface {
    /**
     * 根据房间名和位置找附近坚果脚
     * @return
     */
    @GET("login-api/findFootRoom/{roomName}/{lat}/{lon}")
    Call<BaseResponse<List<FootMenber>>> findFootRoom(@Path("roomName") String mName, @Path("lat") double lat, @Path("lon") double lon);



}
