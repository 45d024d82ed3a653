/*
 * Abstract holder for a combo-attack screen: six views and a VmComboAttack view model. The views
 * are fixed at construction. mViewModel starts null and is assigned later through the subclass's
 * setViewModel. viewO1 is kept as a plain View, so no widget type is assumed for it.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrotia.mobapad.newPro.ui.viewmodel.VmComboAttack;

public abstract class FgAttackPro2hdBinding extends ViewDataBinding {
  public final ImageView ivTip2;

  public final LinearLayout llSearch;

  public final LinearLayout llTip2;

  public final RecyclerView recyclerView;

  public final RelativeLayout rlTitle;

  public final View viewO1;

  /**
   * Public and mutable; the subclass setter writes it directly.
   */
  public VmComboAttack mViewModel;

  public FgAttackPro2hdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTip2, LinearLayout llSearch, LinearLayout llTip2, RecyclerView recyclerView,
      RelativeLayout rlTitle, View viewO1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTip2 = ivTip2;
    this.llSearch = llSearch;
    this.llTip2 = llTip2;
    this.recyclerView = recyclerView;
    this.rlTitle = rlTitle;
    this.viewO1 = viewO1;
  }
}
