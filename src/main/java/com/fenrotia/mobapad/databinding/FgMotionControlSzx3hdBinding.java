/*
 * Declares typed references to 16 widgets of a layout, which a subclass locates and supplies, so
 * screen code reads each widget from a final field. Every field is set once in the constructor and
 * never changes afterward.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeRadioButton;
import com.fenrotia.mobapad.newPro.view.switchButton.SwitchButton;

public abstract class FgMotionControlSzx3hdBinding extends ViewDataBinding {
  public final ConstraintLayout clCurveKey;

  public final ConstraintLayout clKey;

  public final ImageView imgCurveButton;

  public final ImageView ivCloseLeft;

  public final ImageView ivTip1;

  public final ConstraintLayout llTip1;

  public final LinearLayout llTip1Content;

  public final ShapeRadioButton rbContinue;

  public final ShapeRadioButton rbDown;

  public final ShapeRadioButton rbKeep;

  public final RadioGroup rgAction;

  public final SwitchButton switchAxisSwap;

  public final TextView tvCurveButton;

  public final TextView tvKey;

  public final TextView tvView1;

  public final TextView tvView2;

  /**
   * Takes the widgets in the order the fields are declared, and FgMotionControlSzx3hdBindingImpl
   * follows that order when it passes its cast slots. Swapping two arguments of the same type,
   * such as rbDown and rbKeep, compiles but binds the wrong widget to each field.
   */
  public FgMotionControlSzx3hdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clCurveKey, ConstraintLayout clKey, ImageView imgCurveButton,
      ImageView ivCloseLeft, ImageView ivTip1, ConstraintLayout llTip1,
      LinearLayout llTip1Content, ShapeRadioButton rbContinue, ShapeRadioButton rbDown,
      ShapeRadioButton rbKeep, RadioGroup rgAction, SwitchButton switchAxisSwap,
      TextView tvCurveButton, TextView tvKey, TextView tvView1, TextView tvView2) {
    // The base class receives the binding component, the root view and the count of observed
    // fields before any widget field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.clCurveKey = clCurveKey;
    this.clKey = clKey;
    this.imgCurveButton = imgCurveButton;
    this.ivCloseLeft = ivCloseLeft;
    this.ivTip1 = ivTip1;
    this.llTip1 = llTip1;
    this.llTip1Content = llTip1Content;
    this.rbContinue = rbContinue;
    this.rbDown = rbDown;
    this.rbKeep = rbKeep;
    this.rgAction = rgAction;
    this.switchAxisSwap = switchAxisSwap;
    this.tvCurveButton = tvCurveButton;
    this.tvKey = tvKey;
    this.tvView1 = tvView1;
    this.tvView2 = tvView2;
  }
}
