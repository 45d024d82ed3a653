/*
 * Holds typed, final references to the Prohd gamepad test screen's views, plus the included title
 * bar's own binding and a view-model slot. The constructor hands the component, root and
 * local-field count to ViewDataBinding, then stores each argument in the field of the same name.
 * ActivityGamepadTestProhdBindingImpl builds those arguments by casting slots of its mapped array
 * in exactly this parameter order. mViewModel is the only field that can change, and the
 * subclass's setViewModel writes it.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeCheckBox;
import com.hjq.shape.view.ShapeTextView;
import com.fenrotia.mobapad.ui.custom.ArcScaleBar;
import com.fenrotia.mobapad.ui.test.GamePadTestViewModel;

public abstract class ActivityGamepadTestProhdBinding extends ViewDataBinding {
    @NonNull
    public final ArcScaleBar arcScaleBarLeft;
    @NonNull
    public final ArcScaleBar arcScaleBarRight;
    /**
     * The subclass passes null here when slot 2 of its array is empty, despite the annotation.
     */
    @NonNull
    public final IncludeTitleBarBinding includeTitleBar;
    @NonNull
    public final ImageView ivLeftRocker;
    @NonNull
    public final ImageView ivLeftRockerBackground;
    @NonNull
    public final ImageView ivRightRocker;
    @NonNull
    public final ImageView ivRightRockerBackground;
    @NonNull
    public final ImageView ivSteeringWheelDown;
    @NonNull
    public final ImageView ivSteeringWheelLeft;
    @NonNull
    public final ImageView ivSteeringWheelRight;
    @NonNull
    public final ImageView ivSteeringWheelUp;
    @NonNull
    public final ConstraintLayout rlLeftRocker;
    @NonNull
    public final ConstraintLayout rlRightRocker;
    @NonNull
    public final ShapeTextView tvA;
    @NonNull
    public final ShapeTextView tvB;
    /**
     * A ShapeCheckBox rather than a text view, as is tvMacro, so code can read or set its checked
     * state.
     */
    @NonNull
    public final ShapeCheckBox tvFire;
    @NonNull
    public final ShapeTextView tvHome;
    @NonNull
    public final TextView tvL1;
    @NonNull
    public final TextView tvL2;
    @NonNull
    public final ShapeTextView tvL3;
    @NonNull
    public final TextView tvM1;
    @NonNull
    public final TextView tvM2;
    @NonNull
    public final ShapeCheckBox tvMacro;
    @NonNull
    public final ShapeTextView tvMenu;
    @NonNull
    public final TextView tvR1;
    @NonNull
    public final TextView tvR2;
    @NonNull
    public final ShapeTextView tvR3;
    @NonNull
    public final ShapeTextView tvSelect;
    @NonNull
    public final ShapeTextView tvStart;
    @NonNull
    public final ShapeTextView tvX;
    @NonNull
    public final ShapeTextView tvY;
    /**
     * Stays null until setViewModel, reached through setVariable with id 1, stores a model. The
     * subclass's executeBindings never reads it, so setting it changes no view.
     */
    public GamePadTestViewModel mViewModel;


    /**
     * Arguments after _localFieldCount must come in this order. Many share a type (for example,
     * the ShapeTextViews tvA, tvB and tvHome), so swapping two still compiles but wires the wrong
     * view to a field.
     */
    public ActivityGamepadTestProhdBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ArcScaleBar arcScaleBarLeft, ArcScaleBar arcScaleBarRight, IncludeTitleBarBinding includeTitleBar
        , ImageView ivLeftRocker, ImageView ivLeftRockerBackground, ImageView ivRightRocker
        , ImageView ivRightRockerBackground, ImageView ivSteeringWheelDown, ImageView ivSteeringWheelLeft
        , ImageView ivSteeringWheelRight, ImageView ivSteeringWheelUp, ConstraintLayout rlLeftRocker
        , ConstraintLayout rlRightRocker, ShapeTextView tvA, ShapeTextView tvB, ShapeCheckBox tvFire
        , ShapeTextView tvHome, TextView tvL1, TextView tvL2, ShapeTextView tvL3, TextView tvM1
        , TextView tvM2, ShapeCheckBox tvMacro, ShapeTextView tvMenu, TextView tvR1, TextView tvR2
        , ShapeTextView tvR3, ShapeTextView tvSelect, ShapeTextView tvStart, ShapeTextView tvX
        , ShapeTextView tvY) {
        // The superclass is set up before any field is assigned. The subclass passes 0 for
        // _localFieldCount, so no observable fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.arcScaleBarLeft = arcScaleBarLeft;
        this.arcScaleBarRight = arcScaleBarRight;
        this.includeTitleBar = includeTitleBar;
        this.ivLeftRocker = ivLeftRocker;
        this.ivLeftRockerBackground = ivLeftRockerBackground;
        this.ivRightRocker = ivRightRocker;
        this.ivRightRockerBackground = ivRightRockerBackground;
        this.ivSteeringWheelDown = ivSteeringWheelDown;
        this.ivSteeringWheelLeft = ivSteeringWheelLeft;
        this.ivSteeringWheelRight = ivSteeringWheelRight;
        this.ivSteeringWheelUp = ivSteeringWheelUp;
        this.rlLeftRocker = rlLeftRocker;
        this.rlRightRocker = rlRightRocker;
        this.tvA = tvA;
        this.tvB = tvB;
        this.tvFire = tvFire;
        this.tvHome = tvHome;
        this.tvL1 = tvL1;
        this.tvL2 = tvL2;
        this.tvL3 = tvL3;
        this.tvM1 = tvM1;
        this.tvM2 = tvM2;
        this.tvMacro = tvMacro;
        this.tvMenu = tvMenu;
        this.tvR1 = tvR1;
        this.tvR2 = tvR2;
        this.tvR3 = tvR3;
        this.tvSelect = tvSelect;
        this.tvStart = tvStart;
        this.tvX = tvX;
        this.tvY = tvY;
    }
}
