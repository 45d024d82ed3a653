/*
 * Holds typed references to the views of the M6hd gamepad test screen, plus a bindable view model
 * slot. The subclass resolves the views from the layout and passes them up through the
 * constructor, which stores each one in a final field. The L1, L2, M1, M2, R1 and R2 fields are
 * ShapeCheckBox views, while the other buttons are ShapeTextView views. mViewModel is not set
 * during construction and stays null until the subclass setter assigns it.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeCheckBox;
import com.hjq.shape.view.ShapeTextView;
import com.fenrotia.mobapad.ui.test.GamePadTestViewModel;

/**
 * Abstract; ActivityGamepadTestM6hdBindingImpl supplies the views from an inflated layout and
 * provides setViewModel.
 */
public abstract class ActivityGamepadTestM6hdBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clLeftDown;

    @NonNull
    public final ConstraintLayout clLeftTop;

    @NonNull
    public final ConstraintLayout clRightDown;

    @NonNull
    public final ConstraintLayout clRightTop;

    /**
     * A nested binding for the included title bar rather than a view; the shown subclass passes
     * null when that slot was not found.
     */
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
    public final ShapeTextView tvFireLeft;

    @NonNull
    public final ShapeTextView tvFireRight;

    @NonNull
    public final ShapeTextView tvHome;

    /**
     * Declared as ShapeCheckBox, so changing this view's type in the layout means changing both
     * this field and the matching cast in the subclass.
     */
    @NonNull
    public final ShapeCheckBox tvL1;

    @NonNull
    public final ShapeCheckBox tvL2;

    @NonNull
    public final ShapeCheckBox tvM1;

    @NonNull
    public final ShapeCheckBox tvM2;

    @NonNull
    public final ShapeTextView tvMenu;

    @NonNull
    public final ShapeCheckBox tvR1;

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

    @Bindable
    public GamePadTestViewModel mViewModel;

    /**
     * Parameters are positional, so their order must match the subclass call exactly. For example,
     * clLeftDown comes first and receives bindings[16], because R.id.clLeftDown maps to 16.
     * Swapping two ShapeCheckBox parameters would still compile but would bind the wrong buttons.
     */
    public ActivityGamepadTestM6hdBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout clLeftDown, ConstraintLayout clLeftTop, ConstraintLayout clRightDown,
        ConstraintLayout clRightTop, IncludeTitleBarBinding includeTitleBar, ImageView ivL3,
        ImageView ivLeftRocker, ImageView ivLeftRockerBackground, ImageView ivR3, ImageView ivRightRocker,
        ImageView ivRightRockerBackground, ImageView ivSteeringWheelDown, ImageView ivSteeringWheelLeft,
        ImageView ivSteeringWheelRight, ImageView ivSteeringWheelUp, ConstraintLayout rlLeftRocker,
        ConstraintLayout rlRightRocker, ShapeTextView tvA, ShapeTextView tvB, ShapeTextView tvFireLeft,
        ShapeTextView tvFireRight, ShapeTextView tvHome, ShapeCheckBox tvL1, ShapeCheckBox tvL2,
        ShapeCheckBox tvM1, ShapeCheckBox tvM2, ShapeTextView tvMenu, ShapeCheckBox tvR1,
        ShapeCheckBox tvR2, ShapeTextView tvSelect, ShapeTextView tvStart, ShapeTextView tvX,
        ShapeTextView tvY) {
        // The super call must come first in Java; the assignments that follow depend only on the
        // parameters.
        super(_bindingComponent, _root, _localFieldCount);
        this.clLeftDown = clLeftDown;
        this.clLeftTop = clLeftTop;
        this.clRightDown = clRightDown;
        this.clRightTop = clRightTop;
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
        this.tvFireLeft = tvFireLeft;
        this.tvFireRight = tvFireRight;
        this.tvHome = tvHome;
        this.tvL1 = tvL1;
        this.tvL2 = tvL2;
        this.tvM1 = tvM1;
        this.tvM2 = tvM2;
        this.tvMenu = tvMenu;
        this.tvR1 = tvR1;
        this.tvR2 = tvR2;
        this.tvSelect = tvSelect;
        this.tvStart = tvStart;
        this.tvX = tvX;
        this.tvY = tvY;
    }
}
