/*
 * Holds final references to the views of the layout bound by FgLightingMl35BindingImpl: two
 * RadioGroup sets of ShapeRadioButtons, color and single- or double-sided seek bars, a
 * SwitchButton, text labels and a plain View. The constructor passes the first three arguments to
 * ViewDataBinding and copies each view argument into its field exactly once. The Impl builds the
 * arguments by casting slots of its bindings array, so the parameter order must stay in step with
 * those casts.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeRadioButton;
import com.fenrotia.mobapad.newPro.view.colorseekbar.ColorSeekBar;
import com.fenrotia.mobapad.newPro.view.colorseekbar.ColorSeekBarBrightness;
import com.fenrotia.mobapad.newPro.view.switchButton.SwitchButton;
import com.fenrotia.mobapad.ui.custom.DoubleSidedSeekBar;
import com.fenrotia.mobapad.ui.custom.SingleSidedSeekBarML35;

/**
 * Abstract: FgLightingMl35BindingImpl creates the instances and adds the root and the dirty-flag
 * logic.
 */
public abstract class FgLightingMl35Binding extends ViewDataBinding {
  /**
   * Comes from slot 6 in FgLightingMl35BindingImpl; llSpeed comes from slot 11.
   */
  public final LinearLayout llModeCloseUi;

  public final LinearLayout llSpeed;

  public final ShapeRadioButton rbBreathe;

  public final ShapeRadioButton rbBreathePedestal;

  public final ShapeRadioButton rbClose;

  public final ShapeRadioButton rbClosePedestal;

  public final ShapeRadioButton rbColorMore;

  public final ShapeRadioButton rbRainbow;

  public final ShapeRadioButton rbSingleColor;

  public final ShapeRadioButton rbSingleColorPedestal;

  /**
   * Comes from slot 2, with rbClose, rbBreathe and rbSingleColor in slots 3 to 5.
   */
  public final RadioGroup rgMode;

  /**
   * Comes from slot 15; the five buttons with the Pedestal, ColorMore and Rainbow names come from
   * slots 16 to 20.
   */
  public final RadioGroup rgModePedestal;

  public final ColorSeekBar seekBarColor;

  /**
   * The only ColorSeekBarBrightness, from slot 22; both ColorSeekBar fields come from slots 7 and
   * 21.
   */
  public final ColorSeekBarBrightness seekBarColorBrightnessPedestal;

  public final ColorSeekBar seekBarColorPedestal;

  public final SingleSidedSeekBarML35 seekbarBrightness;

  public final SingleSidedSeekBarML35 seekbarSpeed;

  /**
   * A DoubleSidedSeekBar from slot 24, while the other two speed and brightness bars are
   * SingleSidedSeekBarML35 ones from slots 9 and 13.
   */
  public final DoubleSidedSeekBar seekbarSpeedPedestal;

  /**
   * Filled from slot 27, the last id in the Impl's map, although it is the nineteenth view
   * parameter.
   */
  public final SwitchButton switchButton;

  public final TextView tvBrightness1;

  public final TextView tvBrightness2;

  public final TextView tvSpeed1;

  public final TextView tvSpeed1Pedestal;

  public final TextView tvSpeed2;

  public final TextView tvSpeed2Pedestal;

  public final TextView tvView1;

  /**
   * Typed only as View, so callers get no widget-specific methods; it comes from slot 1.
   */
  public final View view;

  /**
   * Parameters are matched by position only. Reordering two parameters of the same type, such as
   * two ShapeRadioButton ones, still compiles but swaps which view each field holds.
   */
  public FgLightingMl35Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llModeCloseUi, LinearLayout llSpeed, ShapeRadioButton rbBreathe,
      ShapeRadioButton rbBreathePedestal, ShapeRadioButton rbClose,
      ShapeRadioButton rbClosePedestal, ShapeRadioButton rbColorMore,
      ShapeRadioButton rbRainbow, ShapeRadioButton rbSingleColor,
      ShapeRadioButton rbSingleColorPedestal, RadioGroup rgMode, RadioGroup rgModePedestal,
      ColorSeekBar seekBarColor, ColorSeekBarBrightness seekBarColorBrightnessPedestal,
      ColorSeekBar seekBarColorPedestal, SingleSidedSeekBarML35 seekbarBrightness,
      SingleSidedSeekBarML35 seekbarSpeed, DoubleSidedSeekBar seekbarSpeedPedestal,
      SwitchButton switchButton, TextView tvBrightness1, TextView tvBrightness2, TextView tvSpeed1,
      TextView tvSpeed1Pedestal, TextView tvSpeed2, TextView tvSpeed2Pedestal, TextView tvView1,
      View view) {
    // Must run first. The Impl passes 0 observable fields, so ViewDataBinding keeps no field
    // listeners for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.llModeCloseUi = llModeCloseUi;
    this.llSpeed = llSpeed;
    this.rbBreathe = rbBreathe;
    this.rbBreathePedestal = rbBreathePedestal;
    this.rbClose = rbClose;
    this.rbClosePedestal = rbClosePedestal;
    this.rbColorMore = rbColorMore;
    this.rbRainbow = rbRainbow;
    this.rbSingleColor = rbSingleColor;
    this.rbSingleColorPedestal = rbSingleColorPedestal;
    this.rgMode = rgMode;
    this.rgModePedestal = rgModePedestal;
    this.seekBarColor = seekBarColor;
    this.seekBarColorBrightnessPedestal = seekBarColorBrightnessPedestal;
    this.seekBarColorPedestal = seekBarColorPedestal;
    this.seekbarBrightness = seekbarBrightness;
    this.seekbarSpeed = seekbarSpeed;
    this.seekbarSpeedPedestal = seekbarSpeedPedestal;
    this.switchButton = switchButton;
    this.tvBrightness1 = tvBrightness1;
    this.tvBrightness2 = tvBrightness2;
    this.tvSpeed1 = tvSpeed1;
    this.tvSpeed1Pedestal = tvSpeed1Pedestal;
    this.tvSpeed2 = tvSpeed2;
    this.tvSpeed2Pedestal = tvSpeed2Pedestal;
    this.tvView1 = tvView1;
    this.view = view;
  }
}
