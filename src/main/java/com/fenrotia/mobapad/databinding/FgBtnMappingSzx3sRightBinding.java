/*
 * Exposes the views of the right-side button-mapping layout as final fields, together with the
 * EditConfigViewModel that receives their clicks. FgBtnMappingSzx3sRightBindingImpl resolves every
 * view and passes it in; this constructor only stores them. That subclass also sets click
 * listeners on the eight button views and assigns mViewModel.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrotia.mobapad.newPro.view.CustomBackgroundView;
import com.fenrotia.mobapad.ui.config.EditConfigViewModel;

public abstract class FgBtnMappingSzx3sRightBinding extends ViewDataBinding {
  @NonNull
  public final CustomBackgroundView btnMappingBtnA;

  @NonNull
  public final CustomBackgroundView btnMappingBtnAdd;

  @NonNull
  public final CustomBackgroundView btnMappingBtnB;

  /**
   * This LinearLayout gets no listener, like recyclerViewM1, ivBtnMapping, tvBtnMapping and tvM11.
   * These views are only handed to callers of the binding.
   */
  @NonNull
  public final LinearLayout btnMappingBtnM1;

  @NonNull
  public final CustomBackgroundView btnMappingBtnR1;

  @NonNull
  public final CustomBackgroundView btnMappingBtnR2;

  @NonNull
  public final CustomBackgroundView btnMappingBtnR3;

  @NonNull
  public final CustomBackgroundView btnMappingBtnX;

  @NonNull
  public final CustomBackgroundView btnMappingBtnY;

  @NonNull
  public final ImageView ivBtnMapping;

  @NonNull
  public final RecyclerView recyclerViewM1;

  @NonNull
  public final TextView tvBtnMapping;

  @NonNull
  public final CustomBackgroundView tvM11;

  /**
   * Replaced by the subclass's setViewModel and read when a button is clicked. A click that
   * arrives while it is null is ignored.
   */
  public EditConfigViewModel mViewModel;

  /**
   * The subclass supplies arguments in exactly this order after casting each bindings slot. Two
   * CustomBackgroundView parameters in swapped positions would compile but would bind the wrong
   * buttons.
   */
  public FgBtnMappingSzx3sRightBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomBackgroundView btnMappingBtnA,
      CustomBackgroundView btnMappingBtnAdd, CustomBackgroundView btnMappingBtnB,
      LinearLayout btnMappingBtnM1, CustomBackgroundView btnMappingBtnR1,
      CustomBackgroundView btnMappingBtnR2, CustomBackgroundView btnMappingBtnR3,
      CustomBackgroundView btnMappingBtnX, CustomBackgroundView btnMappingBtnY, ImageView ivBtnMapping,
      RecyclerView recyclerViewM1, TextView tvBtnMapping, CustomBackgroundView tvM11) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMappingBtnA = btnMappingBtnA;
    this.btnMappingBtnAdd = btnMappingBtnAdd;
    this.btnMappingBtnB = btnMappingBtnB;
    this.btnMappingBtnM1 = btnMappingBtnM1;
    this.btnMappingBtnR1 = btnMappingBtnR1;
    this.btnMappingBtnR2 = btnMappingBtnR2;
    this.btnMappingBtnR3 = btnMappingBtnR3;
    this.btnMappingBtnX = btnMappingBtnX;
    this.btnMappingBtnY = btnMappingBtnY;
    this.ivBtnMapping = ivBtnMapping;
    this.recyclerViewM1 = recyclerViewM1;
    this.tvBtnMapping = tvBtnMapping;
    this.tvM11 = tvM11;
  }
}
