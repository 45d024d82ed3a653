/*
 * Holds direct references to the views of a second screen layout and a nested binding for its
 * included title bar. The constructor initialises ViewDataBinding with the binding component, root
 * and local field count, then copies each argument into the public final field of the same name.
 * Compared with the first layout, it adds a list container, a RecyclerView, a clean area, a
 * divider view, and image views for L3 and R3. It has no view-model field. A subclass must pass
 * views whose classes match these declared types.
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

import com.hjq.shape.view.ShapeCheckBox;
import com.hjq.shape.view.ShapeTextView;

public abstract class ActivityGamepadTestPro2HdBinding extends ViewDataBinding {

    /**
     * A nested binding, not a view; it holds whatever the caller passes, which may be null.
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
     * Typed as RecyclerView so callers can attach an adapter and layout manager without casting.
     */
    public final RecyclerView recyclerView;

    public final RelativeLayout rlClean;

    public final ConstraintLayout rlLeftRocker;

    public final ConstraintLayout rlRightRocker;

    public final ShapeTextView tvA;

    public final ShapeTextView tvB;

    /**
     * The only checkable button here is tvFire as a ShapeCheckBox; tvMacro is a plain TextView in
     * this layout, so code written for the other layout's checkbox will not compile against it.
     */
    public final ShapeCheckBox tvFire;

    public final ShapeTextView tvHome;

    public final TextView tvL1;

    public final TextView tvL2;

    public final TextView tvM1;

    public final TextView tvM2;

    public final TextView tvMacro;

    public final ShapeTextView tvMenu;

    public final TextView tvR1;

    public final TextView tvR2;

    public final ShapeTextView tvSelect;

    public final ShapeTextView tvStart;

    public final ShapeTextView tvX;

    public final ShapeTextView tvY;

    /**
     * Declared only as View, so callers get nothing beyond the base View API from it.
     */
    public final View viewLine01;

    public ActivityGamepadTestPro2HdBinding(Object _bindingComponent, View _root, int _localFieldCount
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
        , ShapeTextView tvA
        , ShapeTextView tvB
        , ShapeCheckBox tvFire
        , ShapeTextView tvHome
        , TextView tvL1
        , TextView tvL2
        , TextView tvM1
        , TextView tvM2
        , TextView tvMacro
        , ShapeTextView tvMenu
        , TextView tvR1
        , TextView tvR2
        , ShapeTextView tvSelect
        , ShapeTextView tvStart
        , ShapeTextView tvX
        , ShapeTextView tvY
        , View viewLine01
    ) {
        // The superclass is set up first because ViewDataBinding keeps the root and field count
        // that later binding calls rely on.
        super(_bindingComponent, _root, _localFieldCount);
        // Arguments are stored as given with no null check, so a view the caller did not find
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
