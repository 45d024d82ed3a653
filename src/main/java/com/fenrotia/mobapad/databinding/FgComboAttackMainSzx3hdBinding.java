/*
 * Holds direct references to a combo-attack layout's views: two LinearLayouts, two ImageViews,
 * four ShapeRadioButtons, a RadioGroup and a RecyclerView, plus a VmComboAttack slot. A subclass
 * finds each view, and the constructor stores it in a final field.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeRadioButton;
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmComboAttack;

public abstract class FgComboAttackMainSzx3hdBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTip1;

  @NonNull
  public final ImageView ivTip2;

  @NonNull
  public final LinearLayout llTip1;

  @NonNull
  public final LinearLayout llTip2;

  @NonNull
  public final ShapeRadioButton rbHigh;

  @NonNull
  public final ShapeRadioButton rbLow;

  @NonNull
  public final ShapeRadioButton rbMid;

  @NonNull
  public final ShapeRadioButton rbOff;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadioGroup rgSpeed;

  /**
   * Public and left null by the constructor, so it holds whatever was last assigned, including
   * null.
   */
  public VmComboAttack mViewModel;

  /**
   * The four ShapeRadioButton parameters share a type, so swapped rbHigh, rbLow, rbMid or rbOff
   * arguments compile but bind the wrong button.
   */
  public FgComboAttackMainSzx3hdBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivTip1, ImageView ivTip2, LinearLayout llTip1,
      LinearLayout llTip2, ShapeRadioButton rbHigh, ShapeRadioButton rbLow, ShapeRadioButton rbMid,
      ShapeRadioButton rbOff, RecyclerView recyclerView, RadioGroup rgSpeed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTip1 = ivTip1;
    this.ivTip2 = ivTip2;
    this.llTip1 = llTip1;
    this.llTip2 = llTip2;
    this.rbHigh = rbHigh;
    this.rbLow = rbLow;
    this.rbMid = rbMid;
    this.rbOff = rbOff;
    this.recyclerView = recyclerView;
    this.rgSpeed = rgSpeed;
  }
}
