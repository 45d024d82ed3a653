// Stand-in for the AndroidAutoSize library (me.jessyan.autosize): started with the app by InitProvider,
// it adapts every activity's density as the activity is created or started: to the design width from
// the manifest (see AutoSizeConfig), or, with none declared there, to the phone's own density.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AutoSize {
    private static boolean initialized;

    private AutoSize() {
    }

    /**
     * Reads the configuration once and from then on adapts each activity as it is created or started;
     * InitProvider calls it as the app starts, later calls do nothing.
     */
    public static void checkAndInit(Application application) {
        if (initialized) {
            return;
        }
        initialized = true;
        AutoSizeConfig.getInstance().init(application);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                autoConvertDensityOfGlobal(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                autoConvertDensityOfGlobal(activity);
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }

    /**
     * Adapts the activity's and the application's density to the design width; with no design width
     * declared, puts the phone's own density back (a screen that set its own density, such as the
     * sound editor, leaves it behind otherwise).
     */
    public static void autoConvertDensityOfGlobal(Activity activity) {
        // This stub adapts by width only and ignores the per-activity strategy; AndroidAutoSize's
        // lifecycle callback checks each activity for CancelAdapt or CustomAdapt and can adapt by
        // height.
        checkAndInit(activity.getApplication());
        float designWidth = AutoSizeConfig.getInstance().getDesignWidthInDp();
        if (designWidth <= 0) {
            cancelAdapt(activity);
            return;
        }
        AutoSizeCompat.autoConvertDensity(activity.getResources(), designWidth, true);
        AutoSizeCompat.autoConvertDensity(activity.getApplication().getResources(), designWidth, true);
    }

    /** Puts the system's own density back on the activity and the application. */
    public static void cancelAdapt(Activity activity) {
        checkAndInit(activity.getApplication());
        restore(activity.getResources().getDisplayMetrics());
        restore(activity.getApplication().getResources().getDisplayMetrics());
    }

    private static void restore(DisplayMetrics dm) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        dm.density = config.getInitDensity();
        dm.densityDpi = config.getInitDensityDpi();
        dm.scaledDensity = config.getInitScaledDensity();
    }
}
