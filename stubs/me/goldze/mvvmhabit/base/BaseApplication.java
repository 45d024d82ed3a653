// Stand-in for the MVVMHabit library (me.goldze.mvvmhabit, the app's fork): the Application base. It
// keeps the instance, the screen size at start-up, and AppManager's activity stack up to date.
package me.goldze.mvvmhabit.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.DisplayMetrics;

public class BaseApplication extends Application {
    private static Application instance;
    private static int baseSysWidth;
    private static int baseSysHeight;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        baseSysWidth = metrics.widthPixels;
        baseSysHeight = metrics.heightPixels;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AppManager.getAppManager().addActivity(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppManager.getAppManager().removeActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public static Application getInstance() {
        return instance;
    }

    /** Screen width in pixels when the app started. */
    public static int getBaseSysWidth() {
        return baseSysWidth;
    }

    /** Screen height in pixels when the app started. */
    public static int getBaseSysHeight() {
        return baseSysHeight;
    }
}
