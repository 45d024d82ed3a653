/*
 * Abstract holder for a dialog that shows a text view and a cancel image inside a linear layout.
 * The constructor stores the three views once, and the subclass passes them from its mapped slots
 * with a local field count of 0.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogCommonContentOnlyBinding extends ViewDataBinding {
    public final ImageView ivCancel;
    public final LinearLayout llMain;
    public final TextView tvContent;

    public DialogCommonContentOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivCancel, LinearLayout llMain, TextView tvContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCancel = ivCancel;
        this.llMain = llMain;
        this.tvContent = tvContent;
    }

}
