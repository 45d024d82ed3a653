/*
 * Holds typed references to thirty-two views of a settings layout: buttons, a SingleSidedSeekBar,
 * three radio groups, eight shaped radio buttons, layout containers and text labels. It also holds
 * the EditConfigViewModel variable. A concrete subclass locates the views and passes them to the
 * constructor, which stores each one in its matching final field.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeRadioButton;
import com.fenrotia.mobapad.ui.config.EditConfigViewModel;
import com.fenrotia.mobapad.ui.custom.SingleSidedSeekBar;

public abstract class FragmentOtherBinding extends ViewDataBinding {
  /**
   * btnGsAdd and btnGsReduce are plain Button views, unlike the shaped radio buttons further down.
   */
  @NonNull
  public final Button btnGsAdd;

  @NonNull
  public final Button btnGsReduce;

  @NonNull
  public final LinearLayout clShutdownChoose;

  @NonNull
  public final ImageView ivTriangle;

  @NonNull
  public final LinearLayout llGyroSensitivity;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llRgiht;

  @NonNull
  public final LinearLayout llShutTimeMain;

  /**
   * The eight ShapeRadioButton fields form two sets of four, named Close, Low, Mid and Upscale,
   * one set for Left and one for Right. Which RadioGroup holds each button is decided by the
   * layout, not by this class.
   */
  @NonNull
  public final ShapeRadioButton rbVibrationLeftClose;

  @NonNull
  public final ShapeRadioButton rbVibrationLeftLow;

  @NonNull
  public final ShapeRadioButton rbVibrationLeftMid;

  @NonNull
  public final ShapeRadioButton rbVibrationLeftUpscale;

  @NonNull
  public final ShapeRadioButton rbVibrationRightClose;

  @NonNull
  public final ShapeRadioButton rbVibrationRightLow;

  @NonNull
  public final ShapeRadioButton rbVibrationRightMid;

  @NonNull
  public final ShapeRadioButton rbVibrationRightUpscale;

  /**
   * Three RadioGroup fields are kept: rgSixAxis and one for each vibration side.
   */
  @NonNull
  public final RadioGroup rgSixAxis;

  @NonNull
  public final RadioGroup rgVibrationLeft;

  @NonNull
  public final RadioGroup rgVibrationRight;

  @NonNull
  public final RelativeLayout rlOtherSixAxisSas;

  @NonNull
  public final LinearLayout rlOtherVibration;

  /**
   * Only the reference to this app view is kept here, and its value handling lives in
   * SingleSidedSeekBar.
   */
  @NonNull
  public final SingleSidedSeekBar sssbGs;

  @NonNull
  public final TextView tvShutdownTime;

  @NonNull
  public final TextView tvSixAxisGs;

  @NonNull
  public final TextView tvSixAxisSas;

  @NonNull
  public final TextView tvSixAxisSs;

  @NonNull
  public final TextView tvSixAxisYar;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVibration;

  @NonNull
  public final TextView tvVibrationLeft;

  @NonNull
  public final TextView tvVibrationRight;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewLineCenter;

  @Bindable
  public EditConfigViewModel mViewModel;

  /**
   * The parameters mirror the fields in the same alphabetical order, so a subclass must pass its
   * views in exactly that order. Two views of the same type, such as any of the eight
   * ShapeRadioButtons, can be swapped without a compile error and would end up in the wrong
   * fields.
   */
  public FragmentOtherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnGsAdd, Button btnGsReduce, LinearLayout clShutdownChoose, ImageView ivTriangle,
      LinearLayout llGyroSensitivity, LinearLayout llLeft, LinearLayout llRgiht,
      LinearLayout llShutTimeMain, ShapeRadioButton rbVibrationLeftClose,
      ShapeRadioButton rbVibrationLeftLow, ShapeRadioButton rbVibrationLeftMid,
      ShapeRadioButton rbVibrationLeftUpscale, ShapeRadioButton rbVibrationRightClose,
      ShapeRadioButton rbVibrationRightLow, ShapeRadioButton rbVibrationRightMid,
      ShapeRadioButton rbVibrationRightUpscale, RadioGroup rgSixAxis, RadioGroup rgVibrationLeft,
      RadioGroup rgVibrationRight, RelativeLayout rlOtherSixAxisSas, LinearLayout rlOtherVibration,
      SingleSidedSeekBar sssbGs, TextView tvShutdownTime, TextView tvSixAxisGs,
      TextView tvSixAxisSas, TextView tvSixAxisSs, TextView tvSixAxisYar, TextView tvTime,
      TextView tvVibration, TextView tvVibrationLeft, TextView tvVibrationRight, View viewLineCenter) {
    // The base constructor runs first, as Java requires. Each of the 32 final fields is then
    // assigned exactly once and cannot change afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGsAdd = btnGsAdd;
    this.btnGsReduce = btnGsReduce;
    this.clShutdownChoose = clShutdownChoose;
    this.ivTriangle = ivTriangle;
    this.llGyroSensitivity = llGyroSensitivity;
    this.llLeft = llLeft;
    this.llRgiht = llRgiht;
    this.llShutTimeMain = llShutTimeMain;
    this.rbVibrationLeftClose = rbVibrationLeftClose;
    this.rbVibrationLeftLow = rbVibrationLeftLow;
    this.rbVibrationLeftMid = rbVibrationLeftMid;
    this.rbVibrationLeftUpscale = rbVibrationLeftUpscale;
    this.rbVibrationRightClose = rbVibrationRightClose;
    this.rbVibrationRightLow = rbVibrationRightLow;
    this.rbVibrationRightMid = rbVibrationRightMid;
    this.rbVibrationRightUpscale = rbVibrationRightUpscale;
    this.rgSixAxis = rgSixAxis;
    this.rgVibrationLeft = rgVibrationLeft;
    this.rgVibrationRight = rgVibrationRight;
    this.rlOtherSixAxisSas = rlOtherSixAxisSas;
    this.rlOtherVibration = rlOtherVibration;
    this.sssbGs = sssbGs;
    this.tvShutdownTime = tvShutdownTime;
    this.tvSixAxisGs = tvSixAxisGs;
    this.tvSixAxisSas = tvSixAxisSas;
    this.tvSixAxisSs = tvSixAxisSs;
    this.tvSixAxisYar = tvSixAxisYar;
    this.tvTime = tvTime;
    this.tvVibration = tvVibration;
    this.tvVibrationLeft = tvVibrationLeft;
    this.tvVibrationRight = tvVibrationRight;
    this.viewLineCenter = viewLineCenter;
  }
}
