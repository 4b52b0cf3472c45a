// Stand-in for the Baidu location SDK (not served by a public registry): the device's position comes from
// the system property "location" ("latitude,longitude,city,cityCode,street") and is reported once per start().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();

    public LocationClient(Context context) {
    }

    public static void setAgreePrivacy(boolean agree) {
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        String[] s = System.getProperty("location", "39.9087,116.3975,北京市,131,长安街").split(",");
        BDLocation location = new BDLocation(Double.parseDouble(s[0]), Double.parseDouble(s[1]), s[2], s[3], s[4]);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (BDLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(location);
        });
    }

    public void stop() {
    }
}
