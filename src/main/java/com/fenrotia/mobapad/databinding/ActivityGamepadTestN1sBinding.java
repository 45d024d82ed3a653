/*
 * Holds direct references to the views of one screen layout, plus a nested binding for an included
 * title bar and a mutable view-model slot. The constructor hands the binding component, root view
 * and local field count to ViewDataBinding, then stores each view argument in the public final
 * field of the same name. A concrete subclass supplies those views from the inflated tree. Each
 * field's declared type must therefore match the real view class, or that subclass's casts fail.
 * This class only keeps the references and never reads or changes a view's state.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeCheckBox;
import com.hjq.shape.view.ShapeTextView;
import com.fenrotia.mobapad.ui.custom.ArcScaleBar;
import com.fenrotia.mobapad.ui.test.GamePadTestViewModel;

public abstract class ActivityGamepadTestN1sBinding extends ViewDataBinding {

    /**
     * Declared as ArcScaleBar rather than View, so callers reach that class's own API without a
     * cast.
     */
    public final ArcScaleBar arcScaleBarLeft;

    public final ArcScaleBar arcScaleBarRight;

    /**
     * A binding object rather than a view: the included title bar is reached through it, and the
     * field holds whatever the caller passed, including null.
     */
    public final IncludeTitleBarBinding includeTitleBar;

    public final ImageView ivLeftRocker;

    public final ImageView ivLeftRockerBackground;

    public final ImageView ivRightRocker;

    public final ImageView ivRightRockerBackground;

    public final ImageView ivSteeringWheelDown;

    public final ImageView ivSteeringWheelLeft;

    public final ImageView ivSteeringWheelRight;

    public final ImageView ivSteeringWheelUp;

    public final ConstraintLayout rlLeftRocker;

    public final ConstraintLayout rlRightRocker;

    public final ShapeTextView tvA;

    public final ShapeTextView tvB;

    /**
     * tvFire and tvMacro are declared as ShapeCheckBox, unlike the neighbouring buttons, so the
     * view found for each of them must be of that class.
     */
    public final ShapeCheckBox tvFire;

    public final ShapeTextView tvHome;

    /**
     * The L1, L2, M1, M2, R1 and R2 fields are plain TextView while most other buttons are
     * ShapeTextView; the cast in a subclass must follow these declared types.
     */
    public final TextView tvL1;

    public final TextView tvL2;

    public final ShapeTextView tvL3;

    public final TextView tvM1;

    public final TextView tvM2;

    public final ShapeCheckBox tvMacro;

    public final ShapeTextView tvMenu;

    public final TextView tvR1;

    public final TextView tvR2;

    public final ShapeTextView tvR3;

    public final ShapeTextView tvSelect;

    public final ShapeTextView tvStart;

    public final ShapeTextView tvX;

    public final ShapeTextView tvY;

    /**
     * The only non-final field: it starts null, is replaced through a subclass setter, and nothing
     * in this class reads it.
     */
    public GamePadTestViewModel mViewModel;

    public ActivityGamepadTestN1sBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ArcScaleBar arcScaleBarLeft
        , ArcScaleBar arcScaleBarRight
        , IncludeTitleBarBinding includeTitleBar
        , ImageView ivLeftRocker
        , ImageView ivLeftRockerBackground
        , ImageView ivRightRocker
        , ImageView ivRightRockerBackground
        , ImageView ivSteeringWheelDown
        , ImageView ivSteeringWheelLeft
        , ImageView ivSteeringWheelRight
        , ImageView ivSteeringWheelUp
        , ConstraintLayout rlLeftRocker
        , ConstraintLayout rlRightRocker
        , ShapeTextView tvA
        , ShapeTextView tvB
        , ShapeCheckBox tvFire
        , ShapeTextView tvHome
        , TextView tvL1
        , TextView tvL2
        , ShapeTextView tvL3
        , TextView tvM1
        , TextView tvM2
        , ShapeCheckBox tvMacro
        , ShapeTextView tvMenu
        , TextView tvR1
        , TextView tvR2
        , ShapeTextView tvR3
        , ShapeTextView tvSelect
        , ShapeTextView tvStart
        , ShapeTextView tvX
        , ShapeTextView tvY
    ) {
        // ViewDataBinding must be set up before any field is assigned; the local field count tells
        // it how many observable fields this binding tracks.
        super(_bindingComponent, _root, _localFieldCount);
        // Each argument is stored exactly as given, with no null check, so a view the caller could
        // not find leaves its field null.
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
