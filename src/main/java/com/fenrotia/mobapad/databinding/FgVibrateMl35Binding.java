/*
 * Holds final references to sixteen views of one layout: two LinearLayout containers, two
 * RadioGroup, eight ShapeRadioButton, a SwitchButton and three TextView. The abstract class only
 * stores what its constructor receives. FgVibrateMl35BindingImpl looks the views up in the
 * inflated hierarchy and passes them in, and the fields never change after that.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeRadioButton;
import com.fenrotia.mobapad.newPro.view.switchButton.SwitchButton;

/**
 * Extends ViewDataBinding, so dirty tracking and rebinding come from the subclass overriding the
 * base hooks; this level only exposes the views.
 */
public abstract class FgVibrateMl35Binding extends ViewDataBinding {

    /**
     * In the subclass id table llLeft takes slot 2, directly before rgVibrationLeft at 3, and
     * llRgiht takes slot 8, before rgVibrationRight at 9.
     */
    @NonNull
    public final LinearLayout llLeft;

    @NonNull
    public final LinearLayout llRgiht;

    /**
     * The four buttons per side are declared here in Close, Heigh, Low, Mid order, while the id
     * table lists them as Close, Low, Mid, Heigh, so match them by name, not by position.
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

    @NonNull
    public final RadioGroup rgVibrationLeft;

    @NonNull
    public final RadioGroup rgVibrationRight;

    /**
     * SwitchButton comes from the app's own view package, not the platform; its id takes slot 16,
     * the last in the table.
     */
    @NonNull
    public final SwitchButton switchButtonVibrate;

    @NonNull
    public final TextView tvVibrationIntensity;

    @NonNull
    public final TextView tvVibrationMode;

    @NonNull
    public final TextView tvView1;

    /**
     * The view parameters must arrive in exactly this order. Swapping two parameters of the same
     * type would still compile but would store the wrong view in each field.
     */
    public FgVibrateMl35Binding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout llLeft, LinearLayout llRgiht, ShapeRadioButton rbLeftClose,
        ShapeRadioButton rbLeftHeigh, ShapeRadioButton rbLeftLow, ShapeRadioButton rbLeftMid,
        ShapeRadioButton rbRightClose, ShapeRadioButton rbRightHeigh, ShapeRadioButton rbRightLow,
        ShapeRadioButton rbRightMid, RadioGroup rgVibrationLeft, RadioGroup rgVibrationRight,
        SwitchButton switchButtonVibrate, TextView tvVibrationIntensity, TextView tvVibrationMode,
        TextView tvView1) {
        // _localFieldCount goes straight to ViewDataBinding; the subclass passes 0 because it
        // observes no fields.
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
        this.switchButtonVibrate = switchButtonVibrate;
        this.tvVibrationIntensity = tvVibrationIntensity;
        this.tvVibrationMode = tvVibrationMode;
        this.tvView1 = tvView1;
    }
}
