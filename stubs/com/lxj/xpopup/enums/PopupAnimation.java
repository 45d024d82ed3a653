// Stand-in for the XPopup library (com.lxj.xpopup): the show/dismiss animations the app asks for.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    /** Appears and disappears at once. */
    NoAnimation,
    /** Fades in while growing out of the popup's top right corner. */
    ScaleAlphaFromRightTop
}
