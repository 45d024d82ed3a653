/*
 * Holds final, typed references to the views of one joystick settings layout, along with a slot
 * for an EditConfigViewModel. Screen code reads the views from these fields instead of looking
 * each one up by ID. A concrete subclass finds the views in the inflated root and passes them to
 * the single constructor. That constructor forwards the first three arguments to ViewDataBinding
 * and stores the rest. After construction only mViewModel can change.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fenrotia.mobapad.ui.config.EditConfigViewModel;
import com.fenrotia.mobapad.ui.custom.DeadZoneView;
import com.fenrotia.mobapad.ui.custom.DoubleSidedSeekBar;

public abstract class FgJoystickSzx3hdBinding extends ViewDataBinding {
  /**
   * Every view field is final and marked non-null. The marker is not checked at runtime, so the
   * subclass must pass a real view for each parameter.
   */
  @NonNull
  public final ConstraintLayout clCompensateLeft;

  @NonNull
  public final ConstraintLayout clSeekBarCompensateLeft;

  @NonNull
  public final ConstraintLayout clSeekBarLeft;

  @NonNull
  public final ConstraintLayout clTip1;

  @NonNull
  public final ConstraintLayout clTipDeadZoneCompensateLeft;

  @NonNull
  public final DeadZoneView dzvJoystickL;

  @NonNull
  public final ImageView ivTip1;

  @NonNull
  public final ImageView ivTipCompensateLeft1;

  @NonNull
  public final LinearLayout llJoystickLDz;

  @NonNull
  public final TextView rbJoystickDzsL;

  @NonNull
  public final LinearLayout rlJoystickDzs;

  @NonNull
  public final DoubleSidedSeekBar seekbarJoystickCompensateL;

  @NonNull
  public final DoubleSidedSeekBar seekbarJoystickL;

  @NonNull
  public final TextView tvDeadZone1;

  @NonNull
  public final TextView tvDeadZone2;

  @NonNull
  public final TextView tvDeadZoneCompensateLeft1;

  @NonNull
  public final TextView tvDeadZoneCompensateLeft2;

  @NonNull
  public final TextView tvView1;

  @NonNull
  public final TextView tvViewCompensateLeft1;

  /**
   * Public and non-final, so it stays null until the subclass's setViewModel assigns it.
   */
  public EditConfigViewModel mViewModel;

  /**
   * Views arrive in alphabetical order of field name, and the subclass's casts must follow that
   * order exactly. Five parameters are ConstraintLayouts and seven are TextViews, so swapping two
   * of the same type still compiles and runs but wires up the wrong view.
   */
  public FgJoystickSzx3hdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clCompensateLeft, ConstraintLayout clSeekBarCompensateLeft,
      ConstraintLayout clSeekBarLeft, ConstraintLayout clTip1,
      ConstraintLayout clTipDeadZoneCompensateLeft, DeadZoneView dzvJoystickL, ImageView ivTip1,
      ImageView ivTipCompensateLeft1, LinearLayout llJoystickLDz, TextView rbJoystickDzsL,
      LinearLayout rlJoystickDzs, DoubleSidedSeekBar seekbarJoystickCompensateL,
      DoubleSidedSeekBar seekbarJoystickL, TextView tvDeadZone1, TextView tvDeadZone2,
      TextView tvDeadZoneCompensateLeft1, TextView tvDeadZoneCompensateLeft2, TextView tvView1,
      TextView tvViewCompensateLeft1) {
    // Must come first. The local field count sizes ViewDataBinding's observable-field tracking,
    // and the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clCompensateLeft = clCompensateLeft;
    this.clSeekBarCompensateLeft = clSeekBarCompensateLeft;
    this.clSeekBarLeft = clSeekBarLeft;
    this.clTip1 = clTip1;
    this.clTipDeadZoneCompensateLeft = clTipDeadZoneCompensateLeft;
    this.dzvJoystickL = dzvJoystickL;
    this.ivTip1 = ivTip1;
    this.ivTipCompensateLeft1 = ivTipCompensateLeft1;
    this.llJoystickLDz = llJoystickLDz;
    this.rbJoystickDzsL = rbJoystickDzsL;
    this.rlJoystickDzs = rlJoystickDzs;
    this.seekbarJoystickCompensateL = seekbarJoystickCompensateL;
    this.seekbarJoystickL = seekbarJoystickL;
    this.tvDeadZone1 = tvDeadZone1;
    this.tvDeadZone2 = tvDeadZone2;
    this.tvDeadZoneCompensateLeft1 = tvDeadZoneCompensateLeft1;
    this.tvDeadZoneCompensateLeft2 = tvDeadZoneCompensateLeft2;
    this.tvView1 = tvView1;
    this.tvViewCompensateLeft1 = tvViewCompensateLeft1;
  }
}
