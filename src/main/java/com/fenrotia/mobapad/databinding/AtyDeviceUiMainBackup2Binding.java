/*
 * Declares typed references to a layout of twelve ShapeLinearLayout rows, eleven TextViews, a test
 * container, a close area and a top view. It also declares two bindable variables, a BleStatus and
 * a VmDeviceUiMain. A subclass finds the views, passes them to the constructor in its fixed
 * parameter order and fills the variables. This class reads neither variable and notifies no
 * observers when they change.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.fenrotia.mobapad.newPro.ui.viewmodel.BleStatus;
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain;

public abstract class AtyDeviceUiMainBackup2Binding extends ViewDataBinding {
  /**
   * The twelve llMainDevList rows share one type, so a subclass that swaps two of them in the
   * constructor call still compiles but wires the wrong view to the field.
   */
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
  public final ShapeLinearLayout llMainDevListSzx3hd;

  @NonNull
  public final ShapeLinearLayout llMainDevListSzx3s;

  @NonNull
  public final LinearLayout llTest;

  @NonNull
  public final RelativeLayout rlClose;

  /**
   * The eleven TextViews also share one type, so argument order alone decides which view ends up
   * in which field.
   */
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
  public final TextView tvSzx3hd;

  @NonNull
  public final TextView tvSzx3s;

  @NonNull
  public final View viewTop;

  /**
   * Public and bindable, but only subclasses assign these. No code here reads them, so changing
   * one has no effect on the views by itself.
   */
  @Bindable
  public BleStatus mBleStatus;

  @Bindable
  public VmDeviceUiMain mViewModel;

  /**
   * Parameters run in alphabetical order of field name, not in layout order, e.g. llMainDevListM9s
   * comes before llMainDevListML35. Callers must follow this order exactly.
   */
  public AtyDeviceUiMainBackup2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeLinearLayout llMainDevListM024, ShapeLinearLayout llMainDevListM024s,
      ShapeLinearLayout llMainDevListM6, ShapeLinearLayout llMainDevListM6SvS1,
      ShapeLinearLayout llMainDevListM9hd, ShapeLinearLayout llMainDevListM9s,
      ShapeLinearLayout llMainDevListML35, ShapeLinearLayout llMainDevListPro2HD,
      ShapeLinearLayout llMainDevListPro2S, ShapeLinearLayout llMainDevListProhd,
      ShapeLinearLayout llMainDevListSzx3hd, ShapeLinearLayout llMainDevListSzx3s, LinearLayout llTest,
      RelativeLayout rlClose, TextView tvM6HD, TextView tvM9HD, TextView tvML35, TextView tvN1HD,
      TextView tvN1s, TextView tvPro2HD, TextView tvPro2S, TextView tvProHD, TextView tvS1,
      TextView tvSzx3hd, TextView tvSzx3s, View viewTop) {
    // The parent receives the binding component, root and observed-field count before any view
    // field is assigned.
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
    this.llMainDevListSzx3hd = llMainDevListSzx3hd;
    this.llMainDevListSzx3s = llMainDevListSzx3s;
    this.llTest = llTest;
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
    this.tvSzx3hd = tvSzx3hd;
    this.tvSzx3s = tvSzx3s;
    this.viewTop = viewTop;
  }
}
