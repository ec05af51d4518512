/* Stand-in for TalkingData's game analytics, which no registry here serves: a plain placeholder
 * that keeps what the app reports in the "TDGA" preferences, where a real SDK would queue it for upload. */
package com.tendcloud.tenddata;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class TalkingDataGA {
    static Context appContext;

    static SharedPreferences store(Context context) {
        return context.getApplicationContext().getSharedPreferences("TDGA", Context.MODE_PRIVATE);
    }

    public static void init(Context context, String appId, String channelId) {
        appContext = context.getApplicationContext();
        store(context).edit().putString("appId", appId).putString("channelId", channelId).apply();
    }

    /** A random id made on first use and kept from then on. */
    public static String getDeviceId(Context context) {
        SharedPreferences store = store(context);
        String deviceId = store.getString("deviceId", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            store.edit().putString("deviceId", deviceId).apply();
        }
        return deviceId;
    }
}
