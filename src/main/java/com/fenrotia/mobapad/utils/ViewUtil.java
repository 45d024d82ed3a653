/*
 * Swaps the positions of two views by swapping their layout params objects.
 */
package com.fenrotia.mobapad.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * View helpers.
 */
public class ViewUtil {

    /**
     * Swaps the layout params of two views, so each takes the other's place (e.g. A/B on a
     * Switch-style button layout).
     */
    public static void exchangeLayoutParams(View view1, View view2) {
        // Each view takes the other's params instance as it is, margins and size included, so both
        // views should sit in parents of the same kind.
        ViewGroup.LayoutParams params1 = view1.getLayoutParams();
        ViewGroup.LayoutParams params2 = view2.getLayoutParams();
        view1.setLayoutParams(params2);
        view2.setLayoutParams(params1);
    }
}
