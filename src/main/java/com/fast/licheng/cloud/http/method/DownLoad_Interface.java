/*
 * Fetches a file as a raw ResponseBody, either from a path under the base URL or from a URL given
 * whole.
 */
package com.fast.licheng.cloud.http.method;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface DownLoad_Interface {
    /**
     * Retrofit percent-encodes this path value, so slashes inside it do not become separate path
     * segments.
     */
    @GET("{url}")
    Call<ResponseBody> downLoadFile(@Path("url") String url);

    @GET
    Call<ResponseBody> downLoadFile2(@Url String url);

}
