/*
 * Holds final references to thirteen views of one layout: two LinearLayout containers, two
 * RadioGroup, eight ShapeRadioButton and one TextView. Only the constructor assigns them.
 * FgVibrateSzx3hdBindingImpl supplies each view after looking it up in the inflated hierarchy.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeRadioButton;

/**
 * Like the Ml35 binding, but with no SwitchButton and no mode or extra text views, so the
 * subclass's id table stops at slot 13.
 */
public abstract class FgVibrateSzx3hdBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llLeft;

    @NonNull
    public final LinearLayout llRgiht;

    /**
     * The eight buttons are stored in Close, Heigh, Low, Mid order for each side; the id table
     * orders them Close, Low, Mid, Heigh, so pair fields by name.
     */
    @NonNull
    public final ShapeRadioButton rbLeftClose;

    @NonNull
    public final ShapeRadioButton rbLeftHeigh;

    @NonNull
    public final ShapeRadioButton rbLeftLow;

    @NonNull
    public final ShapeRadioButton rbLeftMid;

    @NonNull
    public final ShapeRadioButton rbRightClose;

    @NonNull
    public final ShapeRadioButton rbRightHeigh;

    @NonNull
    public final ShapeRadioButton rbRightLow;

    @NonNull
    public final ShapeRadioButton rbRightMid;

    /**
     * rgVibrationLeft and rgVibrationRight are slots 3 and 9; each is listed right after its
     * side's LinearLayout in the id table.
     */
    @NonNull
    public final RadioGroup rgVibrationLeft;

    @NonNull
    public final RadioGroup rgVibrationRight;

    @NonNull
    public final TextView tvVibrationIntensity;

    /**
     * The order of the view arguments is fixed by this signature; a caller must pass them exactly
     * in this sequence, because same-typed views can be swapped without a compile error.
     */
    public FgVibrateSzx3hdBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout llLeft, LinearLayout llRgiht, ShapeRadioButton rbLeftClose,
        ShapeRadioButton rbLeftHeigh, ShapeRadioButton rbLeftLow, ShapeRadioButton rbLeftMid,
        ShapeRadioButton rbRightClose, ShapeRadioButton rbRightHeigh, ShapeRadioButton rbRightLow,
        ShapeRadioButton rbRightMid, RadioGroup rgVibrationLeft, RadioGroup rgVibrationRight,
        TextView tvVibrationIntensity) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llLeft = llLeft;
        this.llRgiht = llRgiht;
        this.rbLeftClose = rbLeftClose;
        this.rbLeftHeigh = rbLeftHeigh;
        this.rbLeftLow = rbLeftLow;
        this.rbLeftMid = rbLeftMid;
        this.rbRightClose = rbRightClose;
        this.rbRightHeigh = rbRightHeigh;
        this.rbRightLow = rbRightLow;
        this.rbRightMid = rbRightMid;
        this.rgVibrationLeft = rgVibrationLeft;
        this.rgVibrationRight = rgVibrationRight;
        this.tvVibrationIntensity = tvVibrationIntensity;
    }
}
