/*
 * Abstract holder for seven view references and an EditConfigViewModel slot. A subclass finds the
 * views and passes them in once through the constructor, after which the view fields cannot be
 * reassigned.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeRadioButton;
import com.fenrotia.mobapad.ui.config.EditConfigViewModel;

public abstract class FgOtherSzx3sBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final ShapeRadioButton rbVibrationClose;

  @NonNull
  public final ShapeRadioButton rbVibrationOpen;

  @NonNull
  public final RadioGroup rgVibration;

  @NonNull
  public final LinearLayout rlOtherVibration;

  @NonNull
  public final TextView tvTypeName;

  @NonNull
  public final TextView tvVibration;

  /**
   * Public and not final, unlike the view fields. It stays null until a subclass setter assigns
   * it.
   */
  public EditConfigViewModel mViewModel;

  public FgOtherSzx3sBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llLeft, ShapeRadioButton rbVibrationClose, ShapeRadioButton rbVibrationOpen,
      RadioGroup rgVibration, LinearLayout rlOtherVibration, TextView tvTypeName,
      TextView tvVibration) {
    // _localFieldCount tells the parent how many observable fields to track, and the subclass
    // shown passes 0. The views are assigned only after this call returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.llLeft = llLeft;
    this.rbVibrationClose = rbVibrationClose;
    this.rbVibrationOpen = rbVibrationOpen;
    this.rgVibration = rgVibration;
    this.rlOtherVibration = rlOtherVibration;
    this.tvTypeName = tvTypeName;
    this.tvVibration = tvVibration;
  }
}
