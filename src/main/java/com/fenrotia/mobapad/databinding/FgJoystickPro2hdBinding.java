/*
 * Declares typed view handles for a layout with a left and a right joystick panel. These are two
 * each of DeadZoneView, DoubleSidedSeekBar and JoystickLineChartViewThree, four SwitchButton
 * toggles, and the radio buttons, images and labels around them. A subclass such as
 * FgJoystickPro2hdBindingImpl locates each view in the inflated tree and passes them all to the
 * one constructor, which assigns the final fields once. mViewModel is the only non-final field
 * here and is written through the subclass's setViewModel.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fenrotia.mobapad.newPro.view.JoystickLineChartViewThree;
import com.fenrotia.mobapad.newPro.view.switchButton.SwitchButton;
import com.fenrotia.mobapad.ui.config.EditConfigViewModel;
import com.fenrotia.mobapad.ui.custom.DeadZoneView;
import com.fenrotia.mobapad.ui.custom.DoubleSidedSeekBar;

/**
 * Being abstract, it is created only through a subclass. The Impl supplies the slot mapping and
 * the dirty-flag handling, while callers hold this type and reach views through the public fields.
 */
public abstract class FgJoystickPro2hdBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clCurve;

  @NonNull
  public final ConstraintLayout clCurveKeyLeft;

  @NonNull
  public final ConstraintLayout clCurveKeyRight;

  @NonNull
  public final ConstraintLayout clSeekBarLeft;

  @NonNull
  public final ConstraintLayout clSeekBarRight;

  @NonNull
  public final ConstraintLayout clTip1;

  @NonNull
  public final ConstraintLayout clTipRight1;

  /**
   * Left and right views come in pairs with L/R or Left/Right suffixes. In the Impl each member
   * comes from its own slot; for example, dzvJoystickL is slot 6 and dzvJoystickR is slot 15.
   */
  @NonNull
  public final DeadZoneView dzvJoystickL;

  @NonNull
  public final DeadZoneView dzvJoystickR;

  @NonNull
  public final ImageView imgCurveButtonLeft;

  @NonNull
  public final ImageView imgCurveButtonRight;

  @NonNull
  public final ImageView ivCloseLeft;

  @NonNull
  public final ImageView ivCloseRight;

  @NonNull
  public final ImageView ivTip1;

  @NonNull
  public final ImageView ivTip1Right1;

  @NonNull
  public final ImageView ivTipCurve;

  @NonNull
  public final JoystickLineChartViewThree lcJoystickL;

  @NonNull
  public final JoystickLineChartViewThree lcJoystickR;

  @NonNull
  public final LinearLayout llJoystickLDz;

  @NonNull
  public final LinearLayout llJoystickRDz;

  @NonNull
  public final RadioButton rbJoystickDzsL;

  @NonNull
  public final RadioButton rbJoystickDzsR;

  @NonNull
  public final RadioGroup rgJoystickDzs;

  /**
   * Typed as LinearLayout. The Impl fills it from the view with id R.id.rl_joystick_dzs, slot 1,
   * the only snake-case id in its table.
   */
  @NonNull
  public final LinearLayout rlJoystickDzs;

  @NonNull
  public final LinearLayout rlJoystickLeft;

  @NonNull
  public final LinearLayout rlJoystickRight;

  @NonNull
  public final DoubleSidedSeekBar seekbarJoystickL;

  @NonNull
  public final DoubleSidedSeekBar seekbarJoystickR;

  /**
   * X and Y toggles for each side. The Impl takes them from slots 35, 43, 36 and 44 in this field
   * order.
   */
  @NonNull
  public final SwitchButton switchButtonXLeft;

  @NonNull
  public final SwitchButton switchButtonXRight;

  @NonNull
  public final SwitchButton switchButtonYLeft;

  @NonNull
  public final SwitchButton switchButtonYRight;

  @NonNull
  public final TextView tvCircle;

  @NonNull
  public final TextView tvCurve;

  @NonNull
  public final TextView tvCurveButtonLeft;

  @NonNull
  public final TextView tvCurveButtonRight;

  @NonNull
  public final TextView tvDeadZone1;

  @NonNull
  public final TextView tvDeadZone2;

  @NonNull
  public final TextView tvDeadZoneRight1;

  @NonNull
  public final TextView tvDeadZoneRight2;

  @NonNull
  public final TextView tvEllipse;

  @NonNull
  public final TextView tvJoystickLcs;

  @NonNull
  public final TextView tvView1;

  @NonNull
  public final TextView tvViewRight1;

  /**
   * Neither final nor annotated, so it may be null. It starts null and is replaced each time the
   * subclass's setViewModel runs, or setVariable with id 1.
   */
  public EditConfigViewModel mViewModel;

  /**
   * Parameters follow the alphabetical field order. Seven ConstraintLayout, seven ImageView and
   * twelve TextView parameters share their types, so a swapped argument still compiles and only
   * shows up as the wrong view in the wrong field.
   */
  public FgJoystickPro2hdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clCurve, ConstraintLayout clCurveKeyLeft, ConstraintLayout clCurveKeyRight,
      ConstraintLayout clSeekBarLeft, ConstraintLayout clSeekBarRight, ConstraintLayout clTip1,
      ConstraintLayout clTipRight1, DeadZoneView dzvJoystickL, DeadZoneView dzvJoystickR,
      ImageView imgCurveButtonLeft, ImageView imgCurveButtonRight, ImageView ivCloseLeft,
      ImageView ivCloseRight, ImageView ivTip1, ImageView ivTip1Right1, ImageView ivTipCurve,
      JoystickLineChartViewThree lcJoystickL, JoystickLineChartViewThree lcJoystickR,
      LinearLayout llJoystickLDz, LinearLayout llJoystickRDz, RadioButton rbJoystickDzsL,
      RadioButton rbJoystickDzsR, RadioGroup rgJoystickDzs, LinearLayout rlJoystickDzs,
      LinearLayout rlJoystickLeft, LinearLayout rlJoystickRight, DoubleSidedSeekBar seekbarJoystickL,
      DoubleSidedSeekBar seekbarJoystickR, SwitchButton switchButtonXLeft,
      SwitchButton switchButtonXRight, SwitchButton switchButtonYLeft,
      SwitchButton switchButtonYRight, TextView tvCircle, TextView tvCurve,
      TextView tvCurveButtonLeft, TextView tvCurveButtonRight, TextView tvDeadZone1,
      TextView tvDeadZone2, TextView tvDeadZoneRight1, TextView tvDeadZoneRight2,
      TextView tvEllipse, TextView tvJoystickLcs, TextView tvView1, TextView tvViewRight1) {
    // Must come first. _localFieldCount sizes the base class's table of observed fields, and the
    // Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain reference copies with no null checks, so the @NonNull promise holds only as long as
    // the caller passes real views.
    this.clCurve = clCurve;
    this.clCurveKeyLeft = clCurveKeyLeft;
    this.clCurveKeyRight = clCurveKeyRight;
    this.clSeekBarLeft = clSeekBarLeft;
    this.clSeekBarRight = clSeekBarRight;
    this.clTip1 = clTip1;
    this.clTipRight1 = clTipRight1;
    this.dzvJoystickL = dzvJoystickL;
    this.dzvJoystickR = dzvJoystickR;
    this.imgCurveButtonLeft = imgCurveButtonLeft;
    this.imgCurveButtonRight = imgCurveButtonRight;
    this.ivCloseLeft = ivCloseLeft;
    this.ivCloseRight = ivCloseRight;
    this.ivTip1 = ivTip1;
    this.ivTip1Right1 = ivTip1Right1;
    this.ivTipCurve = ivTipCurve;
    this.lcJoystickL = lcJoystickL;
    this.lcJoystickR = lcJoystickR;
    this.llJoystickLDz = llJoystickLDz;
    this.llJoystickRDz = llJoystickRDz;
    this.rbJoystickDzsL = rbJoystickDzsL;
    this.rbJoystickDzsR = rbJoystickDzsR;
    this.rgJoystickDzs = rgJoystickDzs;
    this.rlJoystickDzs = rlJoystickDzs;
    this.rlJoystickLeft = rlJoystickLeft;
    this.rlJoystickRight = rlJoystickRight;
    this.seekbarJoystickL = seekbarJoystickL;
    this.seekbarJoystickR = seekbarJoystickR;
    this.switchButtonXLeft = switchButtonXLeft;
    this.switchButtonXRight = switchButtonXRight;
    this.switchButtonYLeft = switchButtonYLeft;
    this.switchButtonYRight = switchButtonYRight;
    this.tvCircle = tvCircle;
    this.tvCurve = tvCurve;
    this.tvCurveButtonLeft = tvCurveButtonLeft;
    this.tvCurveButtonRight = tvCurveButtonRight;
    this.tvDeadZone1 = tvDeadZone1;
    this.tvDeadZone2 = tvDeadZone2;
    this.tvDeadZoneRight1 = tvDeadZoneRight1;
    this.tvDeadZoneRight2 = tvDeadZoneRight2;
    this.tvEllipse = tvEllipse;
    this.tvJoystickLcs = tvJoystickLcs;
    this.tvView1 = tvView1;
    this.tvViewRight1 = tvViewRight1;
  }
}
