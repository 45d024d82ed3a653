/*
 * Application subclass whose onCreate only calls the superclass.
 */
package cn.talneno.ota_upgrade;

import android.app.Application;

public class OtaUpgradeApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
