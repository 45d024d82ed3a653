/*
 * Holds final references to the views of one gamepad test layout, so activity code can reach each
 * button, rocker image, steering-wheel image, scale bar and list directly instead of looking them
 * up by id. A subclass finds the views in the inflated tree and passes them to the single
 * constructor. That constructor forwards the binding component, root and local field count to
 * ViewDataBinding before storing each view. Every field except the title bar binding is marked
 * non-null, and because all fields are final the set of views is fixed once construction ends.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeCheckBox;
import com.hjq.shape.view.ShapeTextView;
import com.fenrotia.mobapad.ui.custom.ArcScaleBar;

/**
 * Abstract so that the view lookup lives in the subclass; code holding this type only sees the
 * typed fields, whichever subclass filled them.
 */
public abstract class ActivityGamepadTestMl35hdBinding extends ViewDataBinding {
    @NonNull
    public final ArcScaleBar arcScaleBarLeft;
    @NonNull
    public final ArcScaleBar arcScaleBarRight;
    /**
     * A nested binding for the included title bar rather than a plain view; it is null when the
     * subclass found no view for it, so callers must check before using it.
     */
    @Nullable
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
    public final LinearLayout llTest;
    /**
     * Only the reference is held; neither this class nor its subclass sets an adapter or layout
     * manager, so the activity must attach them.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout rlClean;
    /**
     * Declared as ConstraintLayout, unlike rlClean, which is a RelativeLayout, so layout params
     * taken from these must be cast to different types.
     */
    @NonNull
    public final ConstraintLayout rlLeftRocker;
    @NonNull
    public final ConstraintLayout rlRightRocker;
    @NonNull
    public final ShapeTextView tvA;
    @NonNull
    public final ShapeTextView tvB;
    /**
     * tvFire and tvMacro are ShapeCheckBox rather than text views, so they carry a checked state
     * that the other tv fields lack.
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
    public final TextView tvM1;
    @NonNull
    public final TextView tvM2;
    @NonNull
    public final TextView tvM3;
    @NonNull
    public final TextView tvM4;
    @NonNull
    public final ShapeCheckBox tvMacro;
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
    @NonNull
    public final View viewLine01;
    /**
     * The parameter order must match the subclass call exactly; neighbours often share a type,
     * such as the four steering-wheel ImageViews, so swapping two still compiles and silently
     * binds the wrong view.
     */
    public ActivityGamepadTestMl35hdBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ArcScaleBar arcScaleBarLeft, ArcScaleBar arcScaleBarRight,
            IncludeTitleBarBinding includeTitleBar, ImageView ivL3, ImageView ivLeftRocker,
            ImageView ivLeftRockerBackground, ImageView ivR3, ImageView ivRightRocker,
            ImageView ivRightRockerBackground, ImageView ivSteeringWheelDown,
            ImageView ivSteeringWheelLeft, ImageView ivSteeringWheelRight,
            ImageView ivSteeringWheelUp, LinearLayout llTest, RecyclerView recyclerView,
            RelativeLayout rlClean, ConstraintLayout rlLeftRocker, ConstraintLayout rlRightRocker,
            ShapeTextView tvA, ShapeTextView tvB, ShapeCheckBox tvFire, ShapeTextView tvHome,
            TextView tvL1, TextView tvL2, TextView tvM1, TextView tvM2, TextView tvM3, TextView tvM4,
            ShapeCheckBox tvMacro, ShapeTextView tvMenu, TextView tvR1, TextView tvR2,
            ShapeTextView tvSelect, ShapeTextView tvStart, ShapeTextView tvX, ShapeTextView tvY,
            View viewLine01) {
        // The base class is initialised first; _localFieldCount tells it how many observable
        // fields to track, and the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.arcScaleBarLeft = arcScaleBarLeft;
        this.arcScaleBarRight = arcScaleBarRight;
        // Stored as given, including null, so the Nullable mark on the field is the only guard
        // callers have.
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
        this.llTest = llTest;
        this.recyclerView = recyclerView;
        this.rlClean = rlClean;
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
        this.tvM3 = tvM3;
        this.tvM4 = tvM4;
        this.tvMacro = tvMacro;
        this.tvMenu = tvMenu;
        this.tvR1 = tvR1;
        this.tvR2 = tvR2;
        this.tvSelect = tvSelect;
        this.tvStart = tvStart;
        this.tvX = tvX;
        this.tvY = tvY;
        this.viewLine01 = viewLine01;
    }
}
