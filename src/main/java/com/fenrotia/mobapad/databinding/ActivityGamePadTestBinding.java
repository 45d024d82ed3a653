/*
 * Declares the typed view references of the gamepad test screen and hands them to the binding base
 * class through one constructor. The subclass finds the views and passes them in the parameter
 * order given here, and the screen then reaches each view through these final fields. mViewModel
 * is the only field that can change.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenrotia.mobapad.ui.custom.ArcScaleBar;
import com.fenrotia.mobapad.ui.test.GamePadTestViewModel;

/**
 * Holds the views of the gamepad test layout: one view per button, the d-pad arrows, the two
 * rockers with their backgrounds and indicators, and the L2/R2 trigger sliders.
 */
public abstract class ActivityGamePadTestBinding extends ViewDataBinding {
  public final TextView buttonA;
  public final TextView buttonB;
  public final TextView buttonExtraA;
  public final TextView buttonExtraB;
  public final TextView buttonHome;
  public final TextView buttonL1;
  public final TextView buttonL2;
  public final TextView buttonMiddle;
  public final TextView buttonR1;
  public final TextView buttonR2;
  public final TextView buttonSelect;
  public final TextView buttonStart;
  public final TextView buttonThumbL;
  public final TextView buttonThumbR;
  public final TextView buttonTouchpad;
  public final TextView buttonX;
  public final TextView buttonY;
  public final ImageView dpadDown;
  public final ImageView dpadLeft;
  public final ImageView dpadRight;
  public final ImageView dpadUp;
  /**
   * Each rocker is three separate views: a background, the rocker image and an indicator.
   */
  public final ImageView leftRocker;
  public final ImageView leftRockerBackground;
  public final ImageView leftRockerIndicator;
  public final ImageView rightRocker;
  public final ImageView rightRockerBackground;
  public final ImageView rightRockerIndicator;
  public final ArcScaleBar sliderL2;
  public final ArcScaleBar sliderR2;
  /**
   * Public and non-final so the subclass's setter can replace it; nothing in this class reads it.
   */
  public GamePadTestViewModel mViewModel;

  /**
   * Parameters and fields run in alphabetical order of their ids, and since most share a type, a
   * swapped argument still compiles but points a field at the wrong view.
   */
  public ActivityGamePadTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buttonA, TextView buttonB, TextView buttonExtraA, TextView buttonExtraB,
      TextView buttonHome, TextView buttonL1, TextView buttonL2, TextView buttonMiddle,
      TextView buttonR1, TextView buttonR2, TextView buttonSelect, TextView buttonStart,
      TextView buttonThumbL, TextView buttonThumbR, TextView buttonTouchpad, TextView buttonX,
      TextView buttonY, ImageView dpadDown, ImageView dpadLeft, ImageView dpadRight,
      ImageView dpadUp, ImageView leftRocker, ImageView leftRockerBackground,
      ImageView leftRockerIndicator, ImageView rightRocker, ImageView rightRockerBackground,
      ImageView rightRockerIndicator, ArcScaleBar sliderL2, ArcScaleBar sliderR2) {
    // _localFieldCount tells the base class how many observable fields to track; the test screen's
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonA = buttonA;
    this.buttonB = buttonB;
    this.buttonExtraA = buttonExtraA;
    this.buttonExtraB = buttonExtraB;
    this.buttonHome = buttonHome;
    this.buttonL1 = buttonL1;
    this.buttonL2 = buttonL2;
    this.buttonMiddle = buttonMiddle;
    this.buttonR1 = buttonR1;
    this.buttonR2 = buttonR2;
    this.buttonSelect = buttonSelect;
    this.buttonStart = buttonStart;
    this.buttonThumbL = buttonThumbL;
    this.buttonThumbR = buttonThumbR;
    this.buttonTouchpad = buttonTouchpad;
    this.buttonX = buttonX;
    this.buttonY = buttonY;
    this.dpadDown = dpadDown;
    this.dpadLeft = dpadLeft;
    this.dpadRight = dpadRight;
    this.dpadUp = dpadUp;
    this.leftRocker = leftRocker;
    this.leftRockerBackground = leftRockerBackground;
    this.leftRockerIndicator = leftRockerIndicator;
    this.rightRocker = rightRocker;
    this.rightRockerBackground = rightRockerBackground;
    this.rightRockerIndicator = rightRockerIndicator;
    this.sliderL2 = sliderL2;
    this.sliderR2 = sliderR2;
  }
}
