/*
 * Holds typed, final references to the S1 gamepad test screen's views and the included title bar's
 * binding. These include four corner ConstraintLayouts, the rocker and steering-wheel images, two
 * fire views, and the M1 and M2 checkboxes. The constructor passes the component, root and
 * observed-field count to ViewDataBinding, then copies each argument into the field of the same
 * name. mViewModel, a GamePadTestViewModel, is the one mutable field; it starts null and nothing
 * in this class assigns it.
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
import com.fenrotia.mobapad.ui.test.GamePadTestViewModel;

public abstract class ActivityGamepadTestS1Binding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clLeftDown;
    @NonNull
    public final ConstraintLayout clLeftTop;
    @NonNull
    public final ConstraintLayout clRightDown;
    @NonNull
    public final ConstraintLayout clRightTop;
    @NonNull
    public final IncludeTitleBarBinding includeTitleBar;
    /**
     * L3 and R3 are ImageViews in this layout, whereas the Prohd binding exposes them as
     * ShapeTextViews tvL3 and tvR3. Code shared between the two screens cannot handle them as the
     * same type.
     */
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
    /**
     * Two fire views, both ShapeTextViews, take the place of the single checkable tvFire that the
     * Prohd binding exposes.
     */
    @NonNull
    public final ShapeTextView tvFireLeft;
    @NonNull
    public final ShapeTextView tvFireRight;
    @NonNull
    public final ShapeTextView tvHome;
    @NonNull
    public final TextView tvL1;
    @NonNull
    public final TextView tvL2;
    /**
     * M1 and M2 are checkable ShapeCheckBoxes here but plain TextViews in the Prohd binding. A
     * caller that needs their checked state must know which binding it holds.
     */
    @NonNull
    public final ShapeCheckBox tvM1;
    @NonNull
    public final ShapeCheckBox tvM2;
    @NonNull
    public final ShapeTextView tvMenu;
    @NonNull
    public final TextView tvR1;
    @NonNull
    public final TextView tvR2;
    @NonNull
    public final ShapeTextView tvSelect;
    @NonNull
    public final ShapeTextView tvStart;
    @NonNull
    public final ShapeTextView tvX;
    @NonNull
    public final ShapeTextView tvY;
    /**
     * This class never writes it, so it stays null until a subclass or caller stores a model.
     */
    public GamePadTestViewModel mViewModel;


    /**
     * Argument order is the contract for whoever constructs this class. Many neighbours share a
     * type (for example, tvSelect, tvStart, tvX and tvY are all ShapeTextViews), so a swap still
     * compiles but wires the wrong view to a field.
     */
    public ActivityGamepadTestS1Binding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clLeftDown, ConstraintLayout clLeftTop, ConstraintLayout clRightDown
        , ConstraintLayout clRightTop, IncludeTitleBarBinding includeTitleBar, ImageView ivL3
        , ImageView ivLeftRocker, ImageView ivLeftRockerBackground, ImageView ivR3, ImageView ivRightRocker
        , ImageView ivRightRockerBackground, ImageView ivSteeringWheelDown, ImageView ivSteeringWheelLeft
        , ImageView ivSteeringWheelRight, ImageView ivSteeringWheelUp, ConstraintLayout rlLeftRocker
        , ConstraintLayout rlRightRocker, ShapeTextView tvA, ShapeTextView tvB, ShapeTextView tvFireLeft
        , ShapeTextView tvFireRight, ShapeTextView tvHome, TextView tvL1, TextView tvL2
        , ShapeCheckBox tvM1, ShapeCheckBox tvM2, ShapeTextView tvMenu, TextView tvR1, TextView tvR2
        , ShapeTextView tvSelect, ShapeTextView tvStart, ShapeTextView tvX, ShapeTextView tvY) {
        // ViewDataBinding receives the root and the number of observable local fields to track;
        // the view fields are assigned only after it returns.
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
