/*
 * Holds typed references to the id-bearing views of a gamepad test screen, plus a field for the
 * screen's GamePadTestViewModel. A concrete subclass finds the views and passes them to the single
 * constructor. That constructor hands the binding component, root and observed-field count to
 * ViewDataBinding, then stores each view in its final field. The stick and direction images are
 * ImageViews, the face and system buttons are ShapeTextViews, and the checkable controls are
 * ShapeCheckBoxes.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeCheckBox;
import com.hjq.shape.view.ShapeTextView;
import com.fenrotia.mobapad.ui.custom.ArcScaleBar;
import com.fenrotia.mobapad.ui.test.GamePadTestViewModel;

public abstract class ActivityGamepadTestM9hdBinding extends ViewDataBinding {
    /**
     * Starts null and is set only through the subclass's setViewModel; it is not final, so it can
     * be replaced after construction.
     */
    public GamePadTestViewModel mViewModel;

    @NonNull
    public final ArcScaleBar arcScaleBarLeft;

    @NonNull
    public final ArcScaleBar arcScaleBarRight;

    @NonNull
    public final IncludeTitleBarBinding includeTitleBar;

    @NonNull
    public final ImageView ivL3;

    @NonNull
    public final ImageView ivLeftRocker;

    @NonNull
    public final ImageView ivLeftRockerBackground;

    @NonNull
    public final ImageView ivR3;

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

    @NonNull
    public final ShapeCheckBox tvFire;

    @NonNull
    public final ShapeTextView tvHome;

    @NonNull
    public final ImageView tvL1;

    @NonNull
    public final ShapeCheckBox tvL2;

    @NonNull
    public final ShapeCheckBox tvM1;

    @NonNull
    public final ShapeCheckBox tvM2;

    @NonNull
    public final ShapeCheckBox tvMacro;

    @NonNull
    public final ShapeTextView tvMenu;

    @NonNull
    public final ImageView tvR1;

    @NonNull
    public final ShapeCheckBox tvR2;

    @NonNull
    public final ShapeTextView tvSelect;

    @NonNull
    public final ShapeTextView tvStart;

    @NonNull
    public final ShapeTextView tvX;

    @NonNull
    public final ShapeTextView tvY;

    /**
     * All parameters are positional and many share a type, so the subclass must pass the views in
     * exactly this order. Swapping two ImageView or ShapeTextView arguments still compiles but
     * puts the wrong view in a field. _localFieldCount tells the base class how many observable
     * fields it tracks.
     */
    public ActivityGamepadTestM9hdBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ArcScaleBar arcScaleBarLeft, ArcScaleBar arcScaleBarRight, IncludeTitleBarBinding includeTitleBar,
            ImageView ivL3, ImageView ivLeftRocker, ImageView ivLeftRockerBackground, ImageView ivR3,
            ImageView ivRightRocker, ImageView ivRightRockerBackground, ImageView ivSteeringWheelDown,
            ImageView ivSteeringWheelLeft, ImageView ivSteeringWheelRight, ImageView ivSteeringWheelUp,
            ConstraintLayout rlLeftRocker, ConstraintLayout rlRightRocker, ShapeTextView tvA, ShapeTextView tvB,
            ShapeCheckBox tvFire, ShapeTextView tvHome, ImageView tvL1, ShapeCheckBox tvL2, ShapeCheckBox tvM1,
            ShapeCheckBox tvM2, ShapeCheckBox tvMacro, ShapeTextView tvMenu, ImageView tvR1, ShapeCheckBox tvR2,
            ShapeTextView tvSelect, ShapeTextView tvStart, ShapeTextView tvX, ShapeTextView tvY) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arcScaleBarLeft = arcScaleBarLeft;
        this.arcScaleBarRight = arcScaleBarRight;
        this.includeTitleBar = includeTitleBar;
        this.ivL3 = ivL3;
        this.ivLeftRocker = ivLeftRocker;
        this.ivLeftRockerBackground = ivLeftRockerBackground;
        this.ivR3 = ivR3;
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
        this.tvM1 = tvM1;
        this.tvM2 = tvM2;
        this.tvMacro = tvMacro;
        this.tvMenu = tvMenu;
        this.tvR1 = tvR1;
        this.tvR2 = tvR2;
        this.tvSelect = tvSelect;
        this.tvStart = tvStart;
        this.tvX = tvX;
        this.tvY = tvY;
    }
}
