/*
 * Declares the 31 view references and the EditConfigViewModel slot of an RGB lighting screen
 * binding, and leaves construction and rebinding to a subclass. All view fields are final and
 * filled once by the constructor, so the subclass must supply every view in the constructor's
 * parameter order.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeRadioButton;
import com.fenrotia.mobapad.ui.config.EditConfigViewModel;
import com.fenrotia.mobapad.ui.custom.ColorPickerView;
import com.fenrotia.mobapad.ui.custom.ColorRadioBtn;
import com.fenrotia.mobapad.ui.custom.ColorRadioGroup;

/**
 * Abstract, so only a subclass can build it, from views it has already located.
 */
public abstract class FragmentRgbLightingBinding extends ViewDataBinding {
  @NonNull
  public final ShapeRadioButton btnBreathRateClose;

  @NonNull
  public final ShapeRadioButton btnBreathRateFast;

  @NonNull
  public final ShapeRadioButton btnBreathRateMiddle;

  @NonNull
  public final ShapeRadioButton btnBreathRateSlow;

  @NonNull
  public final ShapeRadioButton btnRgbBrightnessMiddle;

  @NonNull
  public final ShapeRadioButton btnRgbBrightnessStrong;

  @NonNull
  public final ShapeRadioButton btnRgbBrightnessWeak;

  /**
   * The only view of this custom picker type; the subclass takes it from slot 31, its last slot.
   */
  @NonNull
  public final ColorPickerView colorPickerView;

  /**
   * The seven numbered color buttons are filled from slots 24 to 30 in order, while
   * crbRgbLightingCurColor comes from slot 21.
   */
  @NonNull
  public final ColorRadioBtn crbRgbLighting1;

  @NonNull
  public final ColorRadioBtn crbRgbLighting2;

  @NonNull
  public final ColorRadioBtn crbRgbLighting3;

  @NonNull
  public final ColorRadioBtn crbRgbLighting4;

  @NonNull
  public final ColorRadioBtn crbRgbLighting5;

  @NonNull
  public final ColorRadioBtn crbRgbLighting6;

  @NonNull
  public final ColorRadioBtn crbRgbLighting7;

  @NonNull
  public final ColorRadioBtn crbRgbLightingCurColor;

  @NonNull
  public final ShapeRadioButton rbRgbBrightnessClose;

  @NonNull
  public final ShapeRadioButton rbRgbModeBreathe;

  @NonNull
  public final ShapeRadioButton rbRgbModeClose;

  @NonNull
  public final ShapeRadioButton rbRgbModeEvergreen;

  /**
   * Of the four groups, only this one uses the custom ColorRadioGroup type; the other three are
   * plain RadioGroup.
   */
  @NonNull
  public final ColorRadioGroup rgRgbLightPresetColor;

  @NonNull
  public final RadioGroup rgRgbLightingBreathRate;

  @NonNull
  public final RadioGroup rgRgbLightingBrightness;

  @NonNull
  public final RadioGroup rgRgbLightingMode;

  @NonNull
  public final TextView tvRgbLightingBreathRate;

  @NonNull
  public final TextView tvRgbLightingBrightness;

  @NonNull
  public final TextView tvRgbLightingCtrl;

  @NonNull
  public final TextView tvRgbLightingCurColor;

  @NonNull
  public final TextView tvRgbLightingMode;

  @NonNull
  public final TextView tvRgbLightingPresetColor;

  @NonNull
  public final TextView tvRgbLightingTips;

  /**
   * Not final, unlike the views: it stays null until the subclass's setViewModel, or setVariable
   * with id 1, assigns it.
   */
  public EditConfigViewModel mViewModel;

  /**
   * Parameters run in alphabetical order of field name, not slot order, and the subclass must cast
   * its bindings slots in this same sequence. For example, btnBreathRateClose, the first, takes
   * slot 12, and tvRgbLightingTips, the last, takes slot 19. Two same-typed arguments swapped
   * would still compile but wire the wrong view.
   */
  public FragmentRgbLightingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeRadioButton btnBreathRateClose, ShapeRadioButton btnBreathRateFast,
      ShapeRadioButton btnBreathRateMiddle, ShapeRadioButton btnBreathRateSlow,
      ShapeRadioButton btnRgbBrightnessMiddle, ShapeRadioButton btnRgbBrightnessStrong,
      ShapeRadioButton btnRgbBrightnessWeak, ColorPickerView colorPickerView,
      ColorRadioBtn crbRgbLighting1, ColorRadioBtn crbRgbLighting2, ColorRadioBtn crbRgbLighting3,
      ColorRadioBtn crbRgbLighting4, ColorRadioBtn crbRgbLighting5, ColorRadioBtn crbRgbLighting6,
      ColorRadioBtn crbRgbLighting7, ColorRadioBtn crbRgbLightingCurColor,
      ShapeRadioButton rbRgbBrightnessClose, ShapeRadioButton rbRgbModeBreathe,
      ShapeRadioButton rbRgbModeClose, ShapeRadioButton rbRgbModeEvergreen,
      ColorRadioGroup rgRgbLightPresetColor, RadioGroup rgRgbLightingBreathRate,
      RadioGroup rgRgbLightingBrightness, RadioGroup rgRgbLightingMode,
      TextView tvRgbLightingBreathRate, TextView tvRgbLightingBrightness,
      TextView tvRgbLightingCtrl, TextView tvRgbLightingCurColor, TextView tvRgbLightingMode,
      TextView tvRgbLightingPresetColor, TextView tvRgbLightingTips) {
    // _localFieldCount tells the base class how many observable fields to track; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBreathRateClose = btnBreathRateClose;
    this.btnBreathRateFast = btnBreathRateFast;
    this.btnBreathRateMiddle = btnBreathRateMiddle;
    this.btnBreathRateSlow = btnBreathRateSlow;
    this.btnRgbBrightnessMiddle = btnRgbBrightnessMiddle;
    this.btnRgbBrightnessStrong = btnRgbBrightnessStrong;
    this.btnRgbBrightnessWeak = btnRgbBrightnessWeak;
    this.colorPickerView = colorPickerView;
    this.crbRgbLighting1 = crbRgbLighting1;
    this.crbRgbLighting2 = crbRgbLighting2;
    this.crbRgbLighting3 = crbRgbLighting3;
    this.crbRgbLighting4 = crbRgbLighting4;
    this.crbRgbLighting5 = crbRgbLighting5;
    this.crbRgbLighting6 = crbRgbLighting6;
    this.crbRgbLighting7 = crbRgbLighting7;
    this.crbRgbLightingCurColor = crbRgbLightingCurColor;
    this.rbRgbBrightnessClose = rbRgbBrightnessClose;
    this.rbRgbModeBreathe = rbRgbModeBreathe;
    this.rbRgbModeClose = rbRgbModeClose;
    this.rbRgbModeEvergreen = rbRgbModeEvergreen;
    this.rgRgbLightPresetColor = rgRgbLightPresetColor;
    this.rgRgbLightingBreathRate = rgRgbLightingBreathRate;
    this.rgRgbLightingBrightness = rgRgbLightingBrightness;
    this.rgRgbLightingMode = rgRgbLightingMode;
    this.tvRgbLightingBreathRate = tvRgbLightingBreathRate;
    this.tvRgbLightingBrightness = tvRgbLightingBrightness;
    this.tvRgbLightingCtrl = tvRgbLightingCtrl;
    this.tvRgbLightingCurColor = tvRgbLightingCurColor;
    this.tvRgbLightingMode = tvRgbLightingMode;
    this.tvRgbLightingPresetColor = tvRgbLightingPresetColor;
    this.tvRgbLightingTips = tvRgbLightingTips;
  }
}
