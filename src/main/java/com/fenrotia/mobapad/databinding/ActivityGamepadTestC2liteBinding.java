/*
 * Holds typed references to the views of a gamepad test screen, so screen code can reach the stick
 * and direction images, button labels, the list and the containers without looking each one up by
 * id. The constructor receives every view already resolved by a subclass and stores each one in a
 * final field. The base ViewDataBinding receives the binding component, the root view and a count
 * of observed local fields. The title bar is held as its own nested binding rather than as a plain
 * view.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract, so it is never built directly: ActivityGamepadTestC2liteBindingImpl resolves the views
 * from an inflated layout and passes them up through this constructor.
 */
public abstract class ActivityGamepadTestC2liteBinding extends ViewDataBinding {

    /**
     * A binding object for the included title bar, not a view, so the title bar's own views are
     * reached through it; the shown subclass passes null here when the title bar slot was not
     * found.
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
    public final LinearLayout llTest;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout rlClean;

    @NonNull
    public final ConstraintLayout rlLeftRocker;

    @NonNull
    public final ConstraintLayout rlRightRocker;

    @NonNull
    public final TextView tvA;

    @NonNull
    public final TextView tvB;

    @NonNull
    public final TextView tvFire;

    @NonNull
    public final TextView tvHome;

    @NonNull
    public final TextView tvL1;

    @NonNull
    public final TextView tvL2;

    @NonNull
    public final TextView tvM1;

    @NonNull
    public final TextView tvM2;

    @NonNull
    public final TextView tvMacro;

    @NonNull
    public final TextView tvMenu;

    @NonNull
    public final TextView tvR1;

    @NonNull
    public final TextView tvR2;

    @NonNull
    public final TextView tvSelect;

    @NonNull
    public final TextView tvStart;

    @NonNull
    public final TextView tvX;

    @NonNull
    public final TextView tvY;

    @NonNull
    public final View viewLine01;

    /**
     * Views arrive positionally, so this parameter order must match the argument order in the
     * subclass exactly; two arguments of the same type, such as tvL1 and tvL2, could be swapped
     * without a compile error and would bind the wrong view.
     */
    public ActivityGamepadTestC2liteBinding(Object _bindingComponent, View _root, int _localFieldCount,
        IncludeTitleBarBinding includeTitleBar, ImageView ivL3, ImageView ivLeftRocker,
        ImageView ivLeftRockerBackground, ImageView ivR3, ImageView ivRightRocker,
        ImageView ivRightRockerBackground, ImageView ivSteeringWheelDown, ImageView ivSteeringWheelLeft,
        ImageView ivSteeringWheelRight, ImageView ivSteeringWheelUp, LinearLayout llTest,
        RecyclerView recyclerView, RelativeLayout rlClean, ConstraintLayout rlLeftRocker,
        ConstraintLayout rlRightRocker, TextView tvA, TextView tvB, TextView tvFire, TextView tvHome,
        TextView tvL1, TextView tvL2, TextView tvM1, TextView tvM2, TextView tvMacro, TextView tvMenu,
        TextView tvR1, TextView tvR2, TextView tvSelect, TextView tvStart, TextView tvX, TextView tvY,
        View viewLine01) {
        // Java requires the super call first; every field assignment below depends only on the
        // parameters, so their order among themselves does not matter.
        super(_bindingComponent, _root, _localFieldCount);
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
