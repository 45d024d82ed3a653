/*
 * Builds a BarProperties snapshot for one Window by reading its current state once. It reads
 * orientation and display rotation first, then bar sizes and visibility from a BarConfig, the
 * navigation type from GestureUtils, and notch data from NotchUtils. Nothing is cached, so each
 * call reads the window again and returns a new object, and later changes to the window do not
 * update an object already returned.
 */
package com.gyf.immersionbar;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Surface;
import android.view.Window;

/**
 * <p>类描述：沉浸属性工具类</p>
 **/
public abstract class BarPropertiesUtils {

    /**
     * The Boolean is passed unchanged to BarConfig, so its meaning is decided there.
     */
    public static BarProperties getBarProperties(Window mWindow, Boolean mIsFitsWindows) {
        BarProperties barProperties = new BarProperties();
        Context context = mWindow.getContext();
        int orientation = context.getResources().getConfiguration().orientation;
        barProperties.setPortrait(orientation == Configuration.ORIENTATION_PORTRAIT);


        int rotation = mWindow.getWindowManager().getDefaultDisplay().getRotation();
        // ROTATION_90 marks landscape-left and ROTATION_270 marks landscape-right, while
        // ROTATION_0 and ROTATION_180 leave both false, so a device turned upside down reads as
        // neither side.
        if (rotation == Surface.ROTATION_90) {
            barProperties.setLandscapeLeft(true);
            barProperties.setLandscapeRight(false);
        } else if (rotation == Surface.ROTATION_270) {
            barProperties.setLandscapeLeft(false);
            barProperties.setLandscapeRight(true);
        } else {
            barProperties.setLandscapeLeft(false);
            barProperties.setLandscapeRight(false);
        }


        BarConfig barConfig = new BarConfig(mWindow, mIsFitsWindows);


        int statusBarHeight = barConfig.getStatusBarHeight();
        boolean statusBarVisible = barConfig.isStatusBarVisible();
        // A hidden bar reports 0 here but keeps its raw size in the ignoring-visibility field, so
        // a hidden bar of height 72 gives 0 and 72.
        barProperties.setStatusBarHeight(statusBarVisible ? statusBarHeight : 0);
        barProperties.setStatusBarHeightIgnoringVisibility(statusBarHeight);
        barProperties.setStatusBarVisible(statusBarVisible);


        boolean hasNavigationBar = barConfig.hasNavigationBar();
        barProperties.setNavigationBar(hasNavigationBar);
        barProperties.setNavigationAtBottom(barConfig.isNavigationAtBottom());
        GestureUtils.GestureBean gestureBean = GestureUtils.getGestureBean(context);
        barProperties.setNavigationBarType(gestureBean.type);
        barProperties.setGestureNavigation(gestureBean.isGesture);
        barProperties.setNavigationBarHeight(barConfig.getNavigationBarHeight());
        barProperties.setNavigationBarHeightIgnoringVisibility(barConfig.getNavigationBarHeightIgnoringVisibility());
        barProperties.setNavigationBarVisible(barConfig.isNavigationBarVisible());
        barProperties.setNavigationBarWidth(barConfig.getNavigationBarWidth());
        barProperties.setActionBarHeight(barConfig.getActionBarHeight());

        boolean isNotchScreen = NotchUtils.hasNotchScreen(mWindow);
        barProperties.setNotchScreen(isNotchScreen);
        // The notch height is queried only on notched screens; otherwise it stays at whatever
        // value BarProperties starts with.
        if (isNotchScreen) {
            barProperties.setNotchHeight(NotchUtils.getNotchHeight(mWindow));
        }
        return barProperties;
    }
}
