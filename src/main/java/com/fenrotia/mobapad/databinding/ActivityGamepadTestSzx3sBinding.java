/*
 * Holds final, typed references to the views of the Szx3s gamepad test layout, plus a mutable view
 * model slot. The constructor takes every view positionally and stores it, and passes the
 * component, root and local field count to ViewDataBinding. Its fields match the Szx3hd binding
 * except for the four handle image views, which this layout lacks.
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

import com.fenrotia.mobapad.ui.test.GamePadTestViewModel;

/**
 * The view set includes a RecyclerView, the llTest container, the rlClean area and a divider view,
 * all alongside the button and stick views.
 */
public abstract class ActivityGamepadTestSzx3sBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clLeftDown;

  @NonNull
  public final ConstraintLayout clLeftTop;

  @NonNull
  public final ConstraintLayout clRightDown;

  @NonNull
  public final ConstraintLayout clRightTop;

  /**
   * This holds a nested binding object rather than a view, so callers reach the title bar's own
   * views through it. It is null if no title bar view was found.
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

  /**
   * llTest, recyclerView and rlClean are typed as LinearLayout, RecyclerView and RelativeLayout.
   * The casts that supply them must use exactly these types or they fail at construction.
   */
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
  public final TextView tvSettingLeft;

  @NonNull
  public final TextView tvSettingRight;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvX;

  @NonNull
  public final TextView tvY;

  @NonNull
  public final View viewLine01;

  /**
   * This is public and mutable; nothing in this class reads it.
   */
  public GamePadTestViewModel mViewModel;

  /**
   * Parameters are matched by position, and long runs of them share a type, for example TextView
   * from tvA through tvY. A caller that swaps two of them still compiles but binds the wrong view
   * to each field.
   */
  public ActivityGamepadTestSzx3sBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clLeftDown, ConstraintLayout clLeftTop,
      ConstraintLayout clRightDown, ConstraintLayout clRightTop,
      IncludeTitleBarBinding includeTitleBar, ImageView ivL3, ImageView ivLeftRocker,
      ImageView ivLeftRockerBackground, ImageView ivR3, ImageView ivRightRocker,
      ImageView ivRightRockerBackground, ImageView ivSteeringWheelDown,
      ImageView ivSteeringWheelLeft, ImageView ivSteeringWheelRight, ImageView ivSteeringWheelUp,
      LinearLayout llTest, RecyclerView recyclerView, RelativeLayout rlClean,
      ConstraintLayout rlLeftRocker, ConstraintLayout rlRightRocker, TextView tvA, TextView tvB,
      TextView tvHome, TextView tvL1, TextView tvL2, TextView tvM1, TextView tvM2,
      TextView tvMacro, TextView tvMenu, TextView tvR1, TextView tvR2, TextView tvSelect,
      TextView tvSettingLeft, TextView tvSettingRight, TextView tvStart, TextView tvX,
      TextView tvY, View viewLine01) {
    // _localFieldCount sizes ViewDataBinding's table of observed fields. Every other argument is
    // only assigned to a field.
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
    this.llTest = llTest;
    this.recyclerView = recyclerView;
    this.rlClean = rlClean;
    this.rlLeftRocker = rlLeftRocker;
    this.rlRightRocker = rlRightRocker;
    this.tvA = tvA;
    this.tvB = tvB;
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
    this.tvSettingLeft = tvSettingLeft;
    this.tvSettingRight = tvSettingRight;
    this.tvStart = tvStart;
    this.tvX = tvX;
    this.tvY = tvY;
    this.viewLine01 = viewLine01;
  }
}
