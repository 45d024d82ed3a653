// Stand-in for the AndroidAutoSize library (me.jessyan.autosize): the design size, read from the
// manifest's <meta-data android:name="design_width_in_dp"/"design_height_in_dp">, the screen size
// the density is computed against (the real screen unless the app sets another) and the phone's own
// density, which is put back where no design size is declared.
package me.jessyan.autosize;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

import me.jessyan.autosize.utils.ScreenUtils;

public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private Application application;
    private int designWidthInDp;
    private int designHeightInDp;
    private int screenWidth;
    private int screenHeight;
    /** The system's own metrics, taken before any adaptation. */
    private float initDensity;
    private int initDensityDpi;
    private float initScaledDensity;

    private AutoSizeConfig() {
    }

    /**
     * The configuration, started first if InitProvider has not run (as under a test runner that
     * creates no providers): the app reaches AutoSize only through these classes, so it is started
     * before any screen can change a density through it.
     */
    public static AutoSizeConfig getInstance() {
        // The library's getInstance only returns the singleton and never starts AutoSize through
        // ActivityThread itself.
        if (INSTANCE.application == null) {
            Application application = currentApplication();
            if (application != null) {
                AutoSize.checkAndInit(application);
            }
        }
        return INSTANCE;
    }

    /** The running app, as the library finds it when it has not been handed one. */
    private static Application currentApplication() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return app instanceof Application ? (Application) app : null;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    void init(Application application) {
        this.application = application;
        // The system's own metrics, not the app's, which a screen may have adapted already.
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        initDensity = dm.density;
        initDensityDpi = dm.densityDpi;
        initScaledDensity = dm.scaledDensity;
        int[] size = ScreenUtils.getScreenSize(application);
        screenWidth = size[0];
        screenHeight = size[1];
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null) {
                designWidthInDp = meta.getInt("design_width_in_dp", 0);
                designHeightInDp = meta.getInt("design_height_in_dp", 0);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
    }

    Application getApplication() {
        return application;
    }

    /**
     * Gives 0 when the manifest declares no design width; the library's getter fails a
     * precondition check instead.
     */
    int getDesignWidthInDp() {
        return designWidthInDp;
    }

    /**
     * Gives 0 when undeclared, where the library's getter fails its precondition.
     */
    int getDesignHeightInDp() {
        return designHeightInDp;
    }

    float getInitDensity() {
        return initDensity;
    }

    int getInitDensityDpi() {
        return initDensityDpi;
    }

    float getInitScaledDensity() {
        return initScaledDensity;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }
}
