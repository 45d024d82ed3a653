/*
 * Holds direct references to the views of a third screen layout, together with a nested binding
 * for its included title bar. The constructor initialises ViewDataBinding with the binding
 * component, root and local field count, then copies each argument into the public final field of
 * the same name. Its set of fields matches the second layout, but every button, including tvFire
 * and tvMacro, is declared as a plain TextView. Any TextView-derived view found for these ids will
 * therefore satisfy the casts a subclass makes.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityGamepadTestPro2SBinding extends ViewDataBinding {

    /**
     * A nested binding rather than a view; it holds whatever the caller passes, including null.
     */
    public final IncludeTitleBarBinding includeTitleBar;

    public final ImageView ivL3;

    public final ImageView ivLeftRocker;

    public final ImageView ivLeftRockerBackground;

    public final ImageView ivR3;

    public final ImageView ivRightRocker;

    public final ImageView ivRightRockerBackground;

    public final ImageView ivSteeringWheelDown;

    public final ImageView ivSteeringWheelLeft;

    public final ImageView ivSteeringWheelRight;

    public final ImageView ivSteeringWheelUp;

    public final LinearLayout llTest;

    /**
     * Typed as RecyclerView so an adapter can be set without a cast.
     */
    public final RecyclerView recyclerView;

    public final RelativeLayout rlClean;

    public final ConstraintLayout rlLeftRocker;

    public final ConstraintLayout rlRightRocker;

    public final TextView tvA;

    public final TextView tvB;

    /**
     * Declared as TextView, so code that needs a checked state cannot get it through this field.
     */
    public final TextView tvFire;

    public final TextView tvHome;

    public final TextView tvL1;

    public final TextView tvL2;

    public final TextView tvM1;

    public final TextView tvM2;

    public final TextView tvMacro;

    public final TextView tvMenu;

    public final TextView tvR1;

    public final TextView tvR2;

    public final TextView tvSelect;

    public final TextView tvStart;

    public final TextView tvX;

    public final TextView tvY;

    /**
     * Held only as a base View; nothing layout-specific is reachable through it.
     */
    public final View viewLine01;

    public ActivityGamepadTestPro2SBinding(Object _bindingComponent, View _root, int _localFieldCount
        , IncludeTitleBarBinding includeTitleBar
        , ImageView ivL3
        , ImageView ivLeftRocker
        , ImageView ivLeftRockerBackground
        , ImageView ivR3
        , ImageView ivRightRocker
        , ImageView ivRightRockerBackground
        , ImageView ivSteeringWheelDown
        , ImageView ivSteeringWheelLeft
        , ImageView ivSteeringWheelRight
        , ImageView ivSteeringWheelUp
        , LinearLayout llTest
        , RecyclerView recyclerView
        , RelativeLayout rlClean
        , ConstraintLayout rlLeftRocker
        , ConstraintLayout rlRightRocker
        , TextView tvA
        , TextView tvB
        , TextView tvFire
        , TextView tvHome
        , TextView tvL1
        , TextView tvL2
        , TextView tvM1
        , TextView tvM2
        , TextView tvMacro
        , TextView tvMenu
        , TextView tvR1
        , TextView tvR2
        , TextView tvSelect
        , TextView tvStart
        , TextView tvX
        , TextView tvY
        , View viewLine01
    ) {
        // ViewDataBinding is set up before any field assignment because later binding calls depend
        // on the root and field count it stores.
        super(_bindingComponent, _root, _localFieldCount);
        // Each argument is stored as given; no null check is made, so a view that was not found
        // leaves its field null.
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
