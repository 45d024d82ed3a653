// Stand-in for the AndroidAutoSize library (me.jessyan.autosize): sets a Resources' density so that
// sizeInDp dp span the configured screen width (or height).
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AutoSizeCompat {
    private AutoSizeCompat() {
    }

    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        float screen = isBaseOnWidth ? config.getScreenWidth() : config.getScreenHeight();
        if (resources == null || sizeInDp <= 0 || screen <= 0) {
            return;
        }
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Font scale comes from these metrics' current ratio; the library uses the system ratio
        // recorded at start.
        float fontScale = dm.density > 0 ? dm.scaledDensity / dm.density : 1f;
        float density = screen / sizeInDp;
        dm.density = density;
        dm.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        dm.scaledDensity = density * fontScale;
    }
}
