/*
 * Holds typed references to fifteen views of a layout, paired left and right, plus an
 * EditConfigViewModel variable. A concrete subclass finds the views and passes them to the
 * constructor, which stores each one unchanged in a final field.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fenrotia.mobapad.ui.config.EditConfigViewModel;
import com.fenrotia.mobapad.ui.custom.DoubleSidedSeekBarL2R2;

public abstract class FragmentL2R2SensitivityPro2hdBinding extends ViewDataBinding {
  @NonNull
  public final DoubleSidedSeekBarL2R2 dssbL2r2sLeft;

  @NonNull
  public final DoubleSidedSeekBarL2R2 dssbL2r2sRight;

  @NonNull
  public final ImageView ivL2r2sL2;

  @NonNull
  public final ImageView ivL2r2sR2;

  @NonNull
  public final LinearLayout llyL2r2sL2;

  @NonNull
  public final LinearLayout llyL2r2sR2;

  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final TextView tvL2R2Subtitle;

  @NonNull
  public final TextView tvL2r2sL2Be;

  @NonNull
  public final TextView tvL2r2sL2Dz;

  @NonNull
  public final TextView tvL2r2sL2Fe;

  @NonNull
  public final TextView tvL2r2sR2Be;

  @NonNull
  public final TextView tvL2r2sR2Dz;

  @NonNull
  public final TextView tvL2r2sR2Fe;

  @Bindable
  public EditConfigViewModel mViewModel;

  public FragmentL2R2SensitivityPro2hdBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DoubleSidedSeekBarL2R2 dssbL2r2sLeft,
      DoubleSidedSeekBarL2R2 dssbL2r2sRight, ImageView ivL2r2sL2, ImageView ivL2r2sR2,
      LinearLayout llyL2r2sL2, LinearLayout llyL2r2sR2, RelativeLayout rlLeft, RelativeLayout rlRight,
      TextView tvL2R2Subtitle, TextView tvL2r2sL2Be, TextView tvL2r2sL2Dz, TextView tvL2r2sL2Fe,
      TextView tvL2r2sR2Be, TextView tvL2r2sR2Dz, TextView tvL2r2sR2Fe) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dssbL2r2sLeft = dssbL2r2sLeft;
    this.dssbL2r2sRight = dssbL2r2sRight;
    this.ivL2r2sL2 = ivL2r2sL2;
    this.ivL2r2sR2 = ivL2r2sR2;
    this.llyL2r2sL2 = llyL2r2sL2;
    this.llyL2r2sR2 = llyL2r2sR2;
    this.rlLeft = rlLeft;
    this.rlRight = rlRight;
    this.tvL2R2Subtitle = tvL2R2Subtitle;
    this.tvL2r2sL2Be = tvL2r2sL2Be;
    this.tvL2r2sL2Dz = tvL2r2sL2Dz;
    this.tvL2r2sL2Fe = tvL2r2sL2Fe;
    this.tvL2r2sR2Be = tvL2r2sR2Be;
    this.tvL2r2sR2Dz = tvL2r2sR2Dz;
    this.tvL2r2sR2Fe = tvL2r2sR2Fe;
  }
}
