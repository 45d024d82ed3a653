/*
 * Holds final, typed references to the views of a lighting settings layout. Its views include
 * radio buttons, a radio group, a color seek bar, three single-sided seek bars, a switch and many
 * text views. A concrete subclass resolves each view from the inflated root and passes it to the
 * single constructor, which forwards the first three arguments to ViewDataBinding and stores the
 * rest. Unlike the joystick bindings, this class declares no view model field, so every field is
 * fixed once construction ends.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeRadioButton;
import com.fenrotia.mobapad.newPro.view.colorseekbar.ColorSeekBar;
import com.fenrotia.mobapad.newPro.view.switchButton.SwitchButton;
import com.fenrotia.mobapad.ui.custom.SingleSidedSeekBarML35;

public abstract class FgLightingC2liteBinding extends ViewDataBinding {
  /**
   * Each view field is final and marked non-null. The marker is not enforced at runtime, so the
   * subclass must pass a real view for every parameter.
   */
  @NonNull
  public final ConstraintLayout clBright;

  @NonNull
  public final ConstraintLayout clBrightnessPedestal;

  @NonNull
  public final ConstraintLayout clSpeedPedestal;

  /**
   * ShapeRadioButton comes from the com.hjq.shape library. Five fields share this type, so their
   * order in the constructor matters.
   */
  @NonNull
  public final ShapeRadioButton rbBreathePedestal;

  @NonNull
  public final ShapeRadioButton rbClosePedestal;

  @NonNull
  public final ShapeRadioButton rbColorMore;

  @NonNull
  public final ShapeRadioButton rbRainbow;

  @NonNull
  public final ShapeRadioButton rbSingleColorPedestal;

  /**
   * Typed as a plain RadioGroup, unlike the button fields, which use the shape library's class.
   */
  @NonNull
  public final RadioGroup rgModePedestal;

  @NonNull
  public final ColorSeekBar seekBarColorPedestal;

  /**
   * Three fields share the SingleSidedSeekBarML35 type, so swapping their arguments would compile
   * without complaint.
   */
  @NonNull
  public final SingleSidedSeekBarML35 seekbarBrightness;

  @NonNull
  public final SingleSidedSeekBarML35 seekbarBrightnessPedestal;

  @NonNull
  public final SingleSidedSeekBarML35 seekbarSpeedPedestal;

  /**
   * SwitchButton is the project's own class from the newPro view package, not the platform Switch.
   */
  @NonNull
  public final SwitchButton switchBtnLight;

  @NonNull
  public final TextView tvBrightness1;

  @NonNull
  public final TextView tvBrightness2;

  @NonNull
  public final TextView tvBrightnessPedestal;

  @NonNull
  public final TextView tvBrightnessPedestal1;

  @NonNull
  public final TextView tvBrightnessPedestal2;

  @NonNull
  public final TextView tvBrightnessTip;

  @NonNull
  public final TextView tvColorPedestal;

  @NonNull
  public final TextView tvSpeed1Pedestal;

  @NonNull
  public final TextView tvSpeed2Pedestal;

  @NonNull
  public final TextView tvSpeedPedestal;

  /**
   * Parameters follow alphabetical order of field name, and the subclass's casts must match that
   * order exactly. Because several parameters share a type (five ShapeRadioButtons, three seek
   * bars and ten TextViews), a misplaced argument still compiles and runs but stores the wrong
   * view in a field.
   */
  public FgLightingC2liteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBright, ConstraintLayout clBrightnessPedestal,
      ConstraintLayout clSpeedPedestal, ShapeRadioButton rbBreathePedestal,
      ShapeRadioButton rbClosePedestal, ShapeRadioButton rbColorMore, ShapeRadioButton rbRainbow,
      ShapeRadioButton rbSingleColorPedestal, RadioGroup rgModePedestal,
      ColorSeekBar seekBarColorPedestal, SingleSidedSeekBarML35 seekbarBrightness,
      SingleSidedSeekBarML35 seekbarBrightnessPedestal, SingleSidedSeekBarML35 seekbarSpeedPedestal,
      SwitchButton switchBtnLight, TextView tvBrightness1, TextView tvBrightness2,
      TextView tvBrightnessPedestal, TextView tvBrightnessPedestal1, TextView tvBrightnessPedestal2,
      TextView tvBrightnessTip, TextView tvColorPedestal, TextView tvSpeed1Pedestal,
      TextView tvSpeed2Pedestal, TextView tvSpeedPedestal) {
    // Must come first. The local field count passed here sizes ViewDataBinding's observable-field
    // tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.clBright = clBright;
    this.clBrightnessPedestal = clBrightnessPedestal;
    this.clSpeedPedestal = clSpeedPedestal;
    this.rbBreathePedestal = rbBreathePedestal;
    this.rbClosePedestal = rbClosePedestal;
    this.rbColorMore = rbColorMore;
    this.rbRainbow = rbRainbow;
    this.rbSingleColorPedestal = rbSingleColorPedestal;
    this.rgModePedestal = rgModePedestal;
    this.seekBarColorPedestal = seekBarColorPedestal;
    this.seekbarBrightness = seekbarBrightness;
    this.seekbarBrightnessPedestal = seekbarBrightnessPedestal;
    this.seekbarSpeedPedestal = seekbarSpeedPedestal;
    this.switchBtnLight = switchBtnLight;
    this.tvBrightness1 = tvBrightness1;
    this.tvBrightness2 = tvBrightness2;
    this.tvBrightnessPedestal = tvBrightnessPedestal;
    this.tvBrightnessPedestal1 = tvBrightnessPedestal1;
    this.tvBrightnessPedestal2 = tvBrightnessPedestal2;
    this.tvBrightnessTip = tvBrightnessTip;
    this.tvColorPedestal = tvColorPedestal;
    this.tvSpeed1Pedestal = tvSpeed1Pedestal;
    this.tvSpeed2Pedestal = tvSpeed2Pedestal;
    this.tvSpeedPedestal = tvSpeedPedestal;
  }
}
