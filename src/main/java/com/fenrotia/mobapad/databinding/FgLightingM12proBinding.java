/*
 * Declares final view references for the layout bound by FgLightingM12proBindingImpl, so callers
 * reach each control through a field instead of a lookup by id. Each field is set once, from a
 * constructor argument. The Impl supplies the arguments by casting slots of its mapped bindings
 * array, so the parameter order here is the contract that class must follow.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeRadioButton;
import com.fenrotia.mobapad.newPro.view.colorseekbar.ColorSeekBar;
import com.fenrotia.mobapad.ui.custom.SingleSidedSeekBarML35;
import com.fenrotia.mobapad.ui.custom.SingleSidedSeekBarStage;

/**
 * Abstract: FgLightingM12proBindingImpl creates the instances and adds the root view and the
 * dirty-flag handling.
 */
public abstract class FgLightingM12proBinding extends ViewDataBinding {
  /**
   * Comes from slot 2 in FgLightingM12proBindingImpl. The next two ConstraintLayout fields come
   * from slots 15 and 20.
   */
  public final ConstraintLayout clBrightnessChannel;

  public final ConstraintLayout clBrightnessPedestal;

  public final ConstraintLayout clSpeedPedestal;

  /**
   * The only LinearLayout field; it fills slot 1, the first id in the Impl's map.
   */
  public final LinearLayout llAisleLight;

  public final ShapeRadioButton rbBreathePedestal;

  public final ShapeRadioButton rbClosePedestal;

  public final ShapeRadioButton rbColorMore;

  public final ShapeRadioButton rbRainbow;

  public final ShapeRadioButton rbSingleColorPedestal;

  /**
   * Comes from slot 6. The five ShapeRadioButton fields above come from slots 7 to 11.
   */
  public final RadioGroup rgModePedestal;

  public final ColorSeekBar seekBarColorPedestal;

  /**
   * This is a SingleSidedSeekBarStage, unlike the two SingleSidedSeekBarML35 fields below, which
   * come from slots 17 and 22. Changing this type also means changing the Impl's cast of slot 4.
   */
  public final SingleSidedSeekBarStage seekbarBrightnessChannel;

  public final SingleSidedSeekBarML35 seekbarBrightnessPedestal;

  public final SingleSidedSeekBarML35 seekbarSpeedPedestal;

  public final TextView tvBrightnessChannel1;

  public final TextView tvBrightnessChannel2;

  public final TextView tvBrightnessPedestal;

  public final TextView tvBrightnessPedestal1;

  public final TextView tvBrightnessPedestal2;

  public final TextView tvColorPedestal;

  public final TextView tvSpeed1Pedestal;

  public final TextView tvSpeed2Pedestal;

  public final TextView tvSpeedPedestal;

  /**
   * Arguments bind by position. Swapping two parameters of the same type, such as two TextView
   * ones, still compiles but attaches the wrong views to both fields.
   */
  public FgLightingM12proBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBrightnessChannel, ConstraintLayout clBrightnessPedestal,
      ConstraintLayout clSpeedPedestal, LinearLayout llAisleLight,
      ShapeRadioButton rbBreathePedestal, ShapeRadioButton rbClosePedestal,
      ShapeRadioButton rbColorMore, ShapeRadioButton rbRainbow,
      ShapeRadioButton rbSingleColorPedestal, RadioGroup rgModePedestal,
      ColorSeekBar seekBarColorPedestal, SingleSidedSeekBarStage seekbarBrightnessChannel,
      SingleSidedSeekBarML35 seekbarBrightnessPedestal, SingleSidedSeekBarML35 seekbarSpeedPedestal,
      TextView tvBrightnessChannel1, TextView tvBrightnessChannel2, TextView tvBrightnessPedestal,
      TextView tvBrightnessPedestal1, TextView tvBrightnessPedestal2, TextView tvColorPedestal,
      TextView tvSpeed1Pedestal, TextView tvSpeed2Pedestal, TextView tvSpeedPedestal) {
    // Must run before the field assignments. The count sets the size of ViewDataBinding's table of
    // observed fields, and the Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clBrightnessChannel = clBrightnessChannel;
    this.clBrightnessPedestal = clBrightnessPedestal;
    this.clSpeedPedestal = clSpeedPedestal;
    this.llAisleLight = llAisleLight;
    this.rbBreathePedestal = rbBreathePedestal;
    this.rbClosePedestal = rbClosePedestal;
    this.rbColorMore = rbColorMore;
    this.rbRainbow = rbRainbow;
    this.rbSingleColorPedestal = rbSingleColorPedestal;
    this.rgModePedestal = rgModePedestal;
    this.seekBarColorPedestal = seekBarColorPedestal;
    this.seekbarBrightnessChannel = seekbarBrightnessChannel;
    this.seekbarBrightnessPedestal = seekbarBrightnessPedestal;
    this.seekbarSpeedPedestal = seekbarSpeedPedestal;
    this.tvBrightnessChannel1 = tvBrightnessChannel1;
    this.tvBrightnessChannel2 = tvBrightnessChannel2;
    this.tvBrightnessPedestal = tvBrightnessPedestal;
    this.tvBrightnessPedestal1 = tvBrightnessPedestal1;
    this.tvBrightnessPedestal2 = tvBrightnessPedestal2;
    this.tvColorPedestal = tvColorPedestal;
    this.tvSpeed1Pedestal = tvSpeed1Pedestal;
    this.tvSpeed2Pedestal = tvSpeed2Pedestal;
    this.tvSpeedPedestal = tvSpeedPedestal;
  }
}
