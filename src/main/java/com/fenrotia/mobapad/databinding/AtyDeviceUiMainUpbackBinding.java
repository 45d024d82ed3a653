/*
 * Declares the view fields and two layout variables for one screen's binding, as an abstract
 * ViewDataBinding whose constructor receives views that are already located and stores each in a
 * final field, so callers reach rows and labels directly with no lookups. The subclass decides
 * which view goes into which parameter, and it holds all logic that reads mBleStatus and
 * mViewModel.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.fenrotia.mobapad.newPro.ui.viewmodel.BleStatus;
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain;

/**
 * Holds ten ShapeLinearLayout rows, nine TextView labels, one close RelativeLayout and one top
 * View. The subclass supplies each instance, so this class never inflates or searches for views
 * itself.
 */
public abstract class AtyDeviceUiMainUpbackBinding extends ViewDataBinding {
  @NonNull
  public final ShapeLinearLayout llMainDevListM024;

  @NonNull
  public final ShapeLinearLayout llMainDevListM024s;

  @NonNull
  public final ShapeLinearLayout llMainDevListM6;

  @NonNull
  public final ShapeLinearLayout llMainDevListM6SvS1;

  @NonNull
  public final ShapeLinearLayout llMainDevListM9hd;

  @NonNull
  public final ShapeLinearLayout llMainDevListM9s;

  @NonNull
  public final ShapeLinearLayout llMainDevListML35;

  @NonNull
  public final ShapeLinearLayout llMainDevListPro2HD;

  @NonNull
  public final ShapeLinearLayout llMainDevListPro2S;

  @NonNull
  public final ShapeLinearLayout llMainDevListProhd;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final TextView tvM6HD;

  @NonNull
  public final TextView tvM9HD;

  @NonNull
  public final TextView tvML35;

  @NonNull
  public final TextView tvN1HD;

  @NonNull
  public final TextView tvN1s;

  @NonNull
  public final TextView tvPro2HD;

  @NonNull
  public final TextView tvPro2S;

  @NonNull
  public final TextView tvProHD;

  @NonNull
  public final TextView tvS1;

  @NonNull
  public final View viewTop;

  /**
   * Written by setBleStatus in the subclass, which accepts null, so this may be null.
   */
  public BleStatus mBleStatus;

  /**
   * Read by the subclass's click handler at click time. While it is null, clicks do nothing.
   */
  public VmDeviceUiMain mViewModel;

  public AtyDeviceUiMainUpbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeLinearLayout llMainDevListM024, ShapeLinearLayout llMainDevListM024s,
      ShapeLinearLayout llMainDevListM6, ShapeLinearLayout llMainDevListM6SvS1,
      ShapeLinearLayout llMainDevListM9hd, ShapeLinearLayout llMainDevListM9s,
      ShapeLinearLayout llMainDevListML35, ShapeLinearLayout llMainDevListPro2HD,
      ShapeLinearLayout llMainDevListPro2S, ShapeLinearLayout llMainDevListProhd,
      RelativeLayout rlClose, TextView tvM6HD, TextView tvM9HD, TextView tvML35, TextView tvN1HD,
      TextView tvN1s, TextView tvPro2HD, TextView tvPro2S, TextView tvProHD, TextView tvS1,
      View viewTop) {
    // _localFieldCount is the number of observable fields the binding tracks; the subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.llMainDevListM024 = llMainDevListM024;
    this.llMainDevListM024s = llMainDevListM024s;
    this.llMainDevListM6 = llMainDevListM6;
    this.llMainDevListM6SvS1 = llMainDevListM6SvS1;
    this.llMainDevListM9hd = llMainDevListM9hd;
    this.llMainDevListM9s = llMainDevListM9s;
    this.llMainDevListML35 = llMainDevListML35;
    this.llMainDevListPro2HD = llMainDevListPro2HD;
    this.llMainDevListPro2S = llMainDevListPro2S;
    this.llMainDevListProhd = llMainDevListProhd;
    this.rlClose = rlClose;
    this.tvM6HD = tvM6HD;
    this.tvM9HD = tvM9HD;
    this.tvML35 = tvML35;
    this.tvN1HD = tvN1HD;
    this.tvN1s = tvN1s;
    this.tvPro2HD = tvPro2HD;
    this.tvPro2S = tvPro2S;
    this.tvProHD = tvProHD;
    this.tvS1 = tvS1;
    this.viewTop = viewTop;
  }
}
