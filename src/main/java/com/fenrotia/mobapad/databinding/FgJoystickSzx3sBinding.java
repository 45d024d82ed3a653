/*
 * Holds final, typed references to the views of a second joystick settings layout, along with an
 * EditConfigViewModel slot. It carries the same dead-zone and compensation views as the hd
 * joystick binding, plus a JoystickLineChartView, a ShapeRelativeLayout and two more TextViews. A
 * concrete subclass resolves every view from the inflated root and passes them to the constructor,
 * which forwards the first three arguments to ViewDataBinding and stores the rest. mViewModel is
 * the only field that can change afterwards.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.fenrotia.mobapad.ui.config.EditConfigViewModel;
import com.fenrotia.mobapad.ui.custom.DeadZoneView;
import com.fenrotia.mobapad.ui.custom.DoubleSidedSeekBar;
import com.fenrotia.mobapad.ui.custom.JoystickLineChartView;

public abstract class FgJoystickSzx3sBinding extends ViewDataBinding {
  /**
   * Each view field is final and marked non-null. The marker is not checked at runtime, so the
   * subclass must supply a real view.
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

  /**
   * A custom chart view; its slot in the subclass's table is 23.
   */
  @NonNull
  public final JoystickLineChartView joystickLine;

  @NonNull
  public final LinearLayout llJoystickLDz;

  @NonNull
  public final TextView rbJoystickDzsL;

  @NonNull
  public final LinearLayout rlJoystickDzs;

  /**
   * ShapeRelativeLayout comes from the com.hjq.shape library and is typed here so callers need no
   * cast.
   */
  @NonNull
  public final ShapeRelativeLayout rlJoystickLcs;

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
  public final TextView tvJoystickLcs;

  @NonNull
  public final TextView tvJoystickTitle;

  @NonNull
  public final TextView tvView1;

  @NonNull
  public final TextView tvViewCompensateLeft1;

  /**
   * Public and non-final; it stays null until setViewModel in the subclass assigns it.
   */
  public EditConfigViewModel mViewModel;

  /**
   * Parameters follow alphabetical order of field name, so the four added views sit among the
   * others rather than at the end. For example, joystickLine comes ninth, between
   * ivTipCompensateLeft1 and llJoystickLDz. The subclass's casts must keep exactly this order.
   * Nine TextView parameters share one type, so a swap among them still compiles but binds the
   * wrong view.
   */
  public FgJoystickSzx3sBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clCompensateLeft, ConstraintLayout clSeekBarCompensateLeft,
      ConstraintLayout clSeekBarLeft, ConstraintLayout clTip1,
      ConstraintLayout clTipDeadZoneCompensateLeft, DeadZoneView dzvJoystickL, ImageView ivTip1,
      ImageView ivTipCompensateLeft1, JoystickLineChartView joystickLine, LinearLayout llJoystickLDz,
      TextView rbJoystickDzsL, LinearLayout rlJoystickDzs, ShapeRelativeLayout rlJoystickLcs,
      DoubleSidedSeekBar seekbarJoystickCompensateL, DoubleSidedSeekBar seekbarJoystickL,
      TextView tvDeadZone1, TextView tvDeadZone2, TextView tvDeadZoneCompensateLeft1,
      TextView tvDeadZoneCompensateLeft2, TextView tvJoystickLcs, TextView tvJoystickTitle,
      TextView tvView1, TextView tvViewCompensateLeft1) {
    // Must come first. The subclass passes 0 as the local field count, so no observable fields are
    // tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.clCompensateLeft = clCompensateLeft;
    this.clSeekBarCompensateLeft = clSeekBarCompensateLeft;
    this.clSeekBarLeft = clSeekBarLeft;
    this.clTip1 = clTip1;
    this.clTipDeadZoneCompensateLeft = clTipDeadZoneCompensateLeft;
    this.dzvJoystickL = dzvJoystickL;
    this.ivTip1 = ivTip1;
    this.ivTipCompensateLeft1 = ivTipCompensateLeft1;
    this.joystickLine = joystickLine;
    this.llJoystickLDz = llJoystickLDz;
    this.rbJoystickDzsL = rbJoystickDzsL;
    this.rlJoystickDzs = rlJoystickDzs;
    this.rlJoystickLcs = rlJoystickLcs;
    this.seekbarJoystickCompensateL = seekbarJoystickCompensateL;
    this.seekbarJoystickL = seekbarJoystickL;
    this.tvDeadZone1 = tvDeadZone1;
    this.tvDeadZone2 = tvDeadZone2;
    this.tvDeadZoneCompensateLeft1 = tvDeadZoneCompensateLeft1;
    this.tvDeadZoneCompensateLeft2 = tvDeadZoneCompensateLeft2;
    this.tvJoystickLcs = tvJoystickLcs;
    this.tvJoystickTitle = tvJoystickTitle;
    this.tvView1 = tvView1;
    this.tvViewCompensateLeft1 = tvViewCompensateLeft1;
  }
}
