/*
 * Holds one Baidu LocationClient for a context. Options, listeners, start and stop all act on that
 * same client, so callers set options and register listeners on it before starting and unregister
 * them when done.
 */
package com.fast.licheng.cloud.utils;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Baidu location client with the app's default options; listeners get each fix on the main thread.
 */
public class LocationService {
    private final LocationClient client;

    public LocationService(Context context) {
        client = new LocationClient(context);
    }

    public LocationClientOption getDefaultLocationClientOption() {
        // A new option object is returned on each call; it has no effect until passed to
        // setLocationOption.
        return new LocationClientOption();
    }

    public void setLocationOption(LocationClientOption option) {
        client.setLocOption(option);
    }

    public void registerListener(BDLocationListener listener) {
        client.registerLocationListener(listener);
    }

    public void unregisterListener(BDLocationListener listener) {
        client.unRegisterLocationListener(listener);
    }

    public void start() {
        client.start();
    }

    public void stop() {
        client.stop();
    }
}
