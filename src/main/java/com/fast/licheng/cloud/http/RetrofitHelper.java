/*
 * Builds Retrofit over an OkHttp client whose interceptor stamps headers from stored preferences
 * on each call, with replies parsed by CustomGsonConverterFactory. getInsdance and getInsdance2
 * each lazily build their own helper, so the two never share a client or connection pool. Callers
 * take service interfaces from getRetrofit and build JSON bodies with getRequestBody.
 */
package com.fast.licheng.cloud.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fast.licheng.cloud.R;
import com.fast.licheng.cloud.base.BaseApplication;
import com.fast.licheng.cloud.db.SharedPreferencesControl;
import com.fast.licheng.cloud.http.gson.CustomGsonConverterFactory;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Retrofit;

/**
 * Retrofit on the app's server (R.string.host_url). Every request carries the stored token, user
 * agent and client id; callbacks run on the main thread.
 */
public class RetrofitHelper {
    /**
     * Unlike FileHttpHelper.qiniuHostUrl this has no trailing slash, so any path joined to it must
     * start with "/".
     */
    public static String imghostUrl = BaseApplication.context.getString(R.string.host_url) + "files";
    private static RetrofitHelper insdance, insdance2;
    private final Retrofit retrofit;

    private RetrofitHelper() {
        // Preferences are read on every request, so a token saved after login applies to the next
        // call without rebuilding the client.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Context context = BaseApplication.context;
            SharedPreferencesControl prefs = SharedPreferencesControl.getInstance();
            Request.Builder request = chain.request().newBuilder()
                    .header("token", prefs.getToekn(context));
            String userAgent = prefs.getUserAngent(context);
            // User-Agent and clientId are added only when stored, so earlier requests go without
            // them.
            if (userAgent != null) {
                request.header("User-Agent", userAgent);
            }
            String clientId = prefs.getClientId(context);
            if (clientId != null) {
                request.header("clientId", clientId);
            }
            return chain.proceed(request.build());
        }).build();
        // Retrofit's enqueue callbacks run through this main-looper handler, on the UI thread.
        Handler main = new Handler(Looper.getMainLooper());
        // Retrofit accepts a base URL only if it ends in "/", so the host_url resource has to end
        // with one.
        retrofit = new Retrofit.Builder()
                .baseUrl(BaseApplication.context.getString(R.string.host_url))
                .client(client)
                .addConverterFactory(CustomGsonConverterFactory.create())
                .callbackExecutor(main::post)
                .build();
    }

    public static synchronized RetrofitHelper getInsdance() {
        if (insdance == null) {
            insdance = new RetrofitHelper();
        }
        return insdance;
    }

    /**
     * A second client, apart from the shared one.
     */
    public static synchronized RetrofitHelper getInsdance2() {
        if (insdance2 == null) {
            insdance2 = new RetrofitHelper();
        }
        return insdance2;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public static RequestBody getRequestBody(JSONObject json) {
        // The charset in the media type makes OkHttp encode the JSON text as UTF-8.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
    }
}
