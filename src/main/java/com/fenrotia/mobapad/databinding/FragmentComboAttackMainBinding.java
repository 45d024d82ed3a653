/*
 * Declares typed handles for a combo-attack layout with two tip rows, each holding an icon, a
 * RadioGroup with four ShapeRadioButton choices, and a RecyclerView, plus a VmComboAttack slot. A
 * subclass locates the views and passes them to the single constructor, which only stores them;
 * all binding logic lives in that subclass.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeRadioButton;
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmComboAttack;

/**
 * Abstract, so instances come only from a subclass, and every view field is a final reference
 * fixed at construction.
 */
public abstract class FragmentComboAttackMainBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivTip1;
    @NonNull
    public final ImageView ivTip2;
    @NonNull
    public final LinearLayout llTip1;
    @NonNull
    public final LinearLayout llTip2;
    @NonNull
    public final ShapeRadioButton rbHigh;
    @NonNull
    public final ShapeRadioButton rbLow;
    @NonNull
    public final ShapeRadioButton rbMid;
    @NonNull
    public final ShapeRadioButton rbOff;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RadioGroup rgSpeed;
    @Bindable
    public VmComboAttack mViewModel;

    public FragmentComboAttackMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivTip1, ImageView ivTip2, LinearLayout llTip1, LinearLayout llTip2, ShapeRadioButton rbHigh,
            ShapeRadioButton rbLow, ShapeRadioButton rbMid, ShapeRadioButton rbOff, RecyclerView recyclerView,
            RadioGroup rgSpeed) {
        // _localFieldCount is passed straight to the base class; the subclass shown here passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivTip1 = ivTip1;
        this.ivTip2 = ivTip2;
        this.llTip1 = llTip1;
        this.llTip2 = llTip2;
        this.rbHigh = rbHigh;
        this.rbLow = rbLow;
        this.rbMid = rbMid;
        this.rbOff = rbOff;
        this.recyclerView = recyclerView;
        this.rgSpeed = rgSpeed;
    }
}
