package com.fast.licheng.cloud.http.method;

import com.fast.licheng.cloud.http.bean.BaseResponse;
import com.fast.licheng.cloud.http.bean.MusicListBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface Video_Interface {
    /**
     * 获取音乐列表
     * @param songType  音乐类型         热度, 标题, 时间
     * @param songName  歌曲名称
     * @param page      页数
     * @param count     条
     */
    @GET("otherServer-api/findMusicList/{songType}/{name}/{page}/{count}")
    public Call<BaseResponse<MusicListBean>> getMusicList(@Path("songType") int songType,
                                                           @Path("name") String songName,
                                                           @Path("page") int page,
                                                           @Path("count") int count);
}
