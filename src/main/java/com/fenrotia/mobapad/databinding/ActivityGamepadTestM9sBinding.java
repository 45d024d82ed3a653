/*
 * Holds typed references to the id-bearing views of a gamepad test screen, plus a field for the
 * screen's GamePadTestViewModel. A concrete subclass locates the views and passes them to the one
 * constructor. That constructor forwards the binding component, root and observed-field count to
 * ViewDataBinding, then stores each view. tvL1, tvL2, tvR1, tvR2, tvM1 and tvM2 are plain
 * TextViews, tvL3 and tvR3 are ShapeTextViews, and the stick and direction images are ImageViews.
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

public abstract class ActivityGamepadTestM9sBinding extends ViewDataBinding {
    /**
     * Starts null and changes only through the subclass's setViewModel; it is not final, so it may
     * be replaced after construction.
     */
    public GamePadTestViewModel mViewModel;

    @NonNull
    public final ArcScaleBar arcScaleBarLeft;

    @NonNull
    public final ArcScaleBar arcScaleBarRight;

    /**
     * Holds a nested binding for the included title bar rather than a view; the subclass creates
     * it with IncludeTitleBarBinding.bind on the included root.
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

    @NonNull
    public final ShapeCheckBox tvFire;

    @NonNull
    public final ShapeTextView tvHome;

    /**
     * tvL1 is a plain TextView, so it has none of the ShapeTextView styling; tvL2, tvM1, tvM2,
     * tvR1 and tvR2 are the same.
     */
    @NonNull
    public final TextView tvL1;

    @NonNull
    public final TextView tvL2;

    /**
     * tvL3 is a ShapeTextView that holds text, as is tvR3; neither is an ImageView.
     */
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
     * Arguments are matched by position, and many share a type. A subclass that passes two
     * TextViews or ShapeTextViews in the wrong order compiles but binds, for example, tvL2 to the
     * tvM1 view. _localFieldCount is the number of observable fields the base class tracks.
     */
    public ActivityGamepadTestM9sBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ArcScaleBar arcScaleBarLeft, ArcScaleBar arcScaleBarRight, IncludeTitleBarBinding includeTitleBar,
            ImageView ivLeftRocker, ImageView ivLeftRockerBackground, ImageView ivRightRocker,
            ImageView ivRightRockerBackground, ImageView ivSteeringWheelDown, ImageView ivSteeringWheelLeft,
            ImageView ivSteeringWheelRight, ImageView ivSteeringWheelUp, ConstraintLayout rlLeftRocker,
            ConstraintLayout rlRightRocker, ShapeTextView tvA, ShapeTextView tvB, ShapeCheckBox tvFire,
            ShapeTextView tvHome, TextView tvL1, TextView tvL2, ShapeTextView tvL3, TextView tvM1, TextView tvM2,
            ShapeCheckBox tvMacro, ShapeTextView tvMenu, TextView tvR1, TextView tvR2, ShapeTextView tvR3,
            ShapeTextView tvSelect, ShapeTextView tvStart, ShapeTextView tvX, ShapeTextView tvY) {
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
