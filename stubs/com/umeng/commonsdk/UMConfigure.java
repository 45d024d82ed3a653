// Stand-in for the Umeng analytics SDK (com.umeng.commonsdk): an analytics service is not rebuilt,
// and the served SDK fails bytecode verification on the JVM. It sends nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }

    public static void setLogEnabled(boolean enabled) {
    }
}
