// Stand-in for the XPopup library (com.lxj.xpopup): the options XPopup.Builder hands to a popup.
package com.lxj.xpopup.core;

import android.graphics.PointF;
import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;

public class PopupInfo {
    /** Anchor of an attached popup: a view, or a point in screen coordinates (the last one set wins). */
    public View atView;
    public PointF touchPoint;
    public boolean hasShadowBg = true;
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    /** Shown inside the activity's own window instead of a dialog window. */
    public boolean isViewMode;
    public boolean isDestroyOnDismiss;
    /** Size of the popup content in px; 0 keeps the popup's own size. */
    public int popupWidth;
    public int popupHeight;
    public PopupAnimation popupAnimation;
    public PopupPosition popupPosition;
    public int offsetY;
    public boolean isCenterHorizontal;
}
