/*
 * Holds final, typed references to the views of a gamepad test layout, together with the mutable
 * mViewModel slot. A subclass supplies every view to the constructor, which only stores them. It
 * adds nothing observable beyond what ViewDataBinding provides.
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
 * Unlike the Szx3s binding, this one adds four handle image views: front and reverse, left and
 * right.
 */
public abstract class ActivityGamepadTestSzx3hdBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clLeftDown;

  @NonNull
  public final ConstraintLayout clLeftTop;

  @NonNull
  public final ConstraintLayout clRightDown;

  @NonNull
  public final ConstraintLayout clRightTop;

  /**
   * This is a nested binding object, not a view. The subclass passes null here when the layout has
   * no title bar view, despite the annotation.
   */
  @NonNull
  public final IncludeTitleBarBinding includeTitleBar;

  /**
   * The four ivHandle fields are the only fields this class has beyond the Szx3s binding's set.
   */
  @NonNull
  public final ImageView ivHandleFrontLeft;

  @NonNull
  public final ImageView ivHandleFrontRight;

  @NonNull
  public final ImageView ivHandleReverseLeft;

  @NonNull
  public final ImageView ivHandleReverseRight;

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
   * This field is public and not final, and nothing in this class reads it. The subclass's
   * setViewModel writes it without triggering any rebind.
   */
  public GamePadTestViewModel mViewModel;

  /**
   * Every parameter is bound by position, and most of them are TextView or ImageView. If the order
   * here and the subclass's argument list drift apart, the code still compiles but each field
   * points at the wrong view.
   */
  public ActivityGamepadTestSzx3hdBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clLeftDown, ConstraintLayout clLeftTop,
      ConstraintLayout clRightDown, ConstraintLayout clRightTop,
      IncludeTitleBarBinding includeTitleBar, ImageView ivHandleFrontLeft,
      ImageView ivHandleFrontRight, ImageView ivHandleReverseLeft, ImageView ivHandleReverseRight,
      ImageView ivL3, ImageView ivLeftRocker, ImageView ivLeftRockerBackground, ImageView ivR3,
      ImageView ivRightRocker, ImageView ivRightRockerBackground, ImageView ivSteeringWheelDown,
      ImageView ivSteeringWheelLeft, ImageView ivSteeringWheelRight, ImageView ivSteeringWheelUp,
      LinearLayout llTest, RecyclerView recyclerView, RelativeLayout rlClean,
      ConstraintLayout rlLeftRocker, ConstraintLayout rlRightRocker, TextView tvA, TextView tvB,
      TextView tvHome, TextView tvL1, TextView tvL2, TextView tvM1, TextView tvM2,
      TextView tvMacro, TextView tvMenu, TextView tvR1, TextView tvR2, TextView tvSelect,
      TextView tvSettingLeft, TextView tvSettingRight, TextView tvStart, TextView tvX,
      TextView tvY, View viewLine01) {
    // _localFieldCount sizes the parent's table of observed fields. The subclass passes 0, so this
    // binding watches nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.clLeftDown = clLeftDown;
    this.clLeftTop = clLeftTop;
    this.clRightDown = clRightDown;
    this.clRightTop = clRightTop;
    this.includeTitleBar = includeTitleBar;
    this.ivHandleFrontLeft = ivHandleFrontLeft;
    this.ivHandleFrontRight = ivHandleFrontRight;
    this.ivHandleReverseLeft = ivHandleReverseLeft;
    this.ivHandleReverseRight = ivHandleReverseRight;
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
