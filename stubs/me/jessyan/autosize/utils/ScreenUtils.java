// Stand-in for the AndroidAutoSize library (me.jessyan.autosize): real screen sizes in px.
package me.jessyan.autosize.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** {width, height} of the area apps can use (the screen without the system bars' reserved part). */
    @SuppressWarnings("deprecation")
    public static int[] getScreenSize(Context context) {
        Point size = new Point();
        display(context).getSize(size);
        return new int[]{size.x, size.y};
    }

    /** {width, height} of the whole physical screen. */
    @SuppressWarnings("deprecation")
    public static int[] getRawScreenSize(Context context) {
        Point size = new Point();
        display(context).getRealSize(size);
        return new int[]{size.x, size.y};
    }

    @SuppressWarnings("deprecation")
    private static Display display(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay();
    }
}
