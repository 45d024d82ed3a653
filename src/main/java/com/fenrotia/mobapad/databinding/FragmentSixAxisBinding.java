/*
 * Holds the six view references and the BaseViewModel slot of a six-axis settings screen; a
 * subclass fills these final fields and supplies the binding logic.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import me.goldze.mvvmhabit.base.BaseViewModel;

public abstract class FragmentSixAxisBinding extends ViewDataBinding {
  @NonNull
  public final View dlSixAxis;

  @NonNull
  public final RadioGroup rgSixAxis;

  @NonNull
  public final TextView tvSixAxisGs;

  @NonNull
  public final TextView tvSixAxisSas;

  @NonNull
  public final TextView tvSixAxisSs;

  @NonNull
  public final TextView tvSixAxisYar;

  public BaseViewModel mViewModel;

  /**
   * Parameters are in alphabetical order by field name, and the subclass must follow that order
   * when casting its slots; dlSixAxis, a plain View, comes from slot 2.
   */
  public FragmentSixAxisBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dlSixAxis, RadioGroup rgSixAxis, TextView tvSixAxisGs, TextView tvSixAxisSas,
      TextView tvSixAxisSs, TextView tvSixAxisYar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dlSixAxis = dlSixAxis;
    this.rgSixAxis = rgSixAxis;
    this.tvSixAxisGs = tvSixAxisGs;
    this.tvSixAxisSas = tvSixAxisSas;
    this.tvSixAxisSs = tvSixAxisSs;
    this.tvSixAxisYar = tvSixAxisYar;
  }
}
