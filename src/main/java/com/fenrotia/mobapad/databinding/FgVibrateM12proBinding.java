/*
 * Abstract holder for thirteen views: a left and a right LinearLayout, each with a RadioGroup and
 * four ShapeRadioButtons named Close, Low, Mid and Heigh, plus one TextView. The constructor takes
 * the views once from a subclass and stores them in public final fields. It has no view model
 * field, and nothing here reads or updates the views.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeRadioButton;

/**
 * The fields are listed alphabetically, so each side's buttons appear as Close, Heigh, Low, Mid.
 * The constructor parameters follow the same order, left side first.
 */
public abstract class FgVibrateM12proBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llRgiht;

  @NonNull
  public final ShapeRadioButton rbLeftClose;

  @NonNull
  public final ShapeRadioButton rbLeftHeigh;

  @NonNull
  public final ShapeRadioButton rbLeftLow;

  @NonNull
  public final ShapeRadioButton rbLeftMid;

  @NonNull
  public final ShapeRadioButton rbRightClose;

  @NonNull
  public final ShapeRadioButton rbRightHeigh;

  @NonNull
  public final ShapeRadioButton rbRightLow;

  @NonNull
  public final ShapeRadioButton rbRightMid;

  @NonNull
  public final RadioGroup rgVibrationLeft;

  @NonNull
  public final RadioGroup rgVibrationRight;

  @NonNull
  public final TextView tvVibrationIntensity;

  /**
   * Names such as llRgiht and rbLeftHeigh must match exactly what a subclass passes and what
   * callers reference.
   */
  public FgVibrateM12proBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llLeft, LinearLayout llRgiht, ShapeRadioButton rbLeftClose,
      ShapeRadioButton rbLeftHeigh, ShapeRadioButton rbLeftLow, ShapeRadioButton rbLeftMid,
      ShapeRadioButton rbRightClose, ShapeRadioButton rbRightHeigh, ShapeRadioButton rbRightLow,
      ShapeRadioButton rbRightMid, RadioGroup rgVibrationLeft, RadioGroup rgVibrationRight,
      TextView tvVibrationIntensity) {
    // _localFieldCount reaches the parent unchanged. The view fields are assigned only after super
    // returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.llLeft = llLeft;
    this.llRgiht = llRgiht;
    this.rbLeftClose = rbLeftClose;
    this.rbLeftHeigh = rbLeftHeigh;
    this.rbLeftLow = rbLeftLow;
    this.rbLeftMid = rbLeftMid;
    this.rbRightClose = rbRightClose;
    this.rbRightHeigh = rbRightHeigh;
    this.rbRightLow = rbRightLow;
    this.rbRightMid = rbRightMid;
    this.rgVibrationLeft = rgVibrationLeft;
    this.rgVibrationRight = rgVibrationRight;
    this.tvVibrationIntensity = tvVibrationIntensity;
  }
}
