/*
 * Holds final references to eleven widgets of a layout, including a RadioGroup and four
 * ShapeRadioButtons, which a subclass supplies once through the constructor.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeRadioButton;

public abstract class FgOtherMl35Binding extends ViewDataBinding {
  public final LinearLayout clShutdownChoose;

  public final ImageView ivTriangle;

  public final LinearLayout llLeft;

  public final LinearLayout llShutTimeMain;

  public final ShapeRadioButton rb1000Wired;

  public final ShapeRadioButton rb125Wired;

  public final ShapeRadioButton rb250Wired;

  public final ShapeRadioButton rb500Wired;

  public final RadioGroup rgWired;

  public final TextView tvShutdownTime;

  public final TextView tvTime;

  /**
   * Parameters follow the field order. rb1000Wired, rb125Wired, rb250Wired and rb500Wired share
   * one type, so FgOtherMl35BindingImpl must pass them in exactly this order or a field ends up
   * holding a different button than its name.
   */
  public FgOtherMl35Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout clShutdownChoose, ImageView ivTriangle, LinearLayout llLeft,
      LinearLayout llShutTimeMain, ShapeRadioButton rb1000Wired, ShapeRadioButton rb125Wired,
      ShapeRadioButton rb250Wired, ShapeRadioButton rb500Wired, RadioGroup rgWired,
      TextView tvShutdownTime, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clShutdownChoose = clShutdownChoose;
    this.ivTriangle = ivTriangle;
    this.llLeft = llLeft;
    this.llShutTimeMain = llShutTimeMain;
    this.rb1000Wired = rb1000Wired;
    this.rb125Wired = rb125Wired;
    this.rb250Wired = rb250Wired;
    this.rb500Wired = rb500Wired;
    this.rgWired = rgWired;
    this.tvShutdownTime = tvShutdownTime;
    this.tvTime = tvTime;
  }
}
