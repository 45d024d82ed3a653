// Stand-in for the MVVMHabit library (me.goldze.mvvmhabit, the app's fork): keeps an activity's
// screen on and tells the current screen size.
package me.goldze.mvvmhabit.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.WindowManager;

public class UtilsScreenOn {
    private static final UtilsScreenOn INSTANCE = new UtilsScreenOn();

    public static UtilsScreenOn getInstance() {
        return INSTANCE;
    }

    public void keepScreenOn(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void cancelKeepScreenOn(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /** Width and height in pixels of the screen in its current orientation. */
    public Size getScreenSizeNormal(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Size(metrics.widthPixels, metrics.heightPixels);
    }
}
