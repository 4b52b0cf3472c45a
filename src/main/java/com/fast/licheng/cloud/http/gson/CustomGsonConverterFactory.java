package com.fast.licheng.cloud.http.gson;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gson converter for the app's Retrofit clients.
 */
public class CustomGsonConverterFactory {
    public static Converter.Factory create() {
        return GsonConverterFactory.create();
    }
}
