/*
 * Holds final references to five widgets of a layout (two LinearLayouts, an ImageView and two
 * TextViews), which a subclass locates and assigns once through the constructor.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FgOtherPro2hdBinding extends ViewDataBinding {
  public final LinearLayout clShutdownChoose;

  public final ImageView ivTriangle;

  public final LinearLayout llShutTimeMain;

  public final TextView tvShutdownTime;

  public final TextView tvTime;

  /**
   * Parameters follow the field order; tvShutdownTime and tvTime share a type, so swapping them
   * compiles but crosses the two fields.
   */
  public FgOtherPro2hdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout clShutdownChoose, ImageView ivTriangle, LinearLayout llShutTimeMain,
      TextView tvShutdownTime, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clShutdownChoose = clShutdownChoose;
    this.ivTriangle = ivTriangle;
    this.llShutTimeMain = llShutTimeMain;
    this.tvShutdownTime = tvShutdownTime;
    this.tvTime = tvTime;
  }
}
