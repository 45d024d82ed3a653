/*
 * Holds references to the views of one button-mapping layout as final fields, plus the
 * EditConfigViewModel that clicks are sent to. It does no view lookup itself.
 * FgBtnMappingSzx3sLeftBindingImpl finds each view in the inflated tree and passes it to this
 * constructor, which only stores it. That subclass then attaches click listeners to the nine
 * button views and writes mViewModel.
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

public abstract class FgBtnMappingSzx3sLeftBinding extends ViewDataBinding {
  @NonNull
  public final CustomBackgroundView btnMappingBtnCapture;

  @NonNull
  public final CustomBackgroundView btnMappingBtnDown;

  @NonNull
  public final CustomBackgroundView btnMappingBtnL1;

  @NonNull
  public final CustomBackgroundView btnMappingBtnL2;

  @NonNull
  public final CustomBackgroundView btnMappingBtnL3;

  @NonNull
  public final CustomBackgroundView btnMappingBtnLeft;

  /**
   * Unlike the buttons, this is a LinearLayout and gets no click listener. The same holds for
   * recyclerViewM2, ivBtnMapping, tvBtnMapping and tvM21, which are only exposed to code that uses
   * this binding.
   */
  @NonNull
  public final LinearLayout btnMappingBtnM2;

  @NonNull
  public final CustomBackgroundView btnMappingBtnMinus;

  @NonNull
  public final CustomBackgroundView btnMappingBtnRight;

  @NonNull
  public final CustomBackgroundView btnMappingBtnUp;

  @NonNull
  public final ImageView ivBtnMapping;

  @NonNull
  public final RecyclerView recyclerViewM2;

  @NonNull
  public final TextView tvBtnMapping;

  @NonNull
  public final CustomBackgroundView tvM21;

  /**
   * Not final because the subclass's setViewModel replaces it. Click handlers read it when the
   * click happens, so it may still be null when a button is first pressed.
   */
  public EditConfigViewModel mViewModel;

  /**
   * The parameter order must match the argument order in the subclass's super call, which casts
   * each bindings slot to the type declared here. Swapping two CustomBackgroundView parameters
   * would still compile but would store the wrong view in each field.
   */
  public FgBtnMappingSzx3sLeftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomBackgroundView btnMappingBtnCapture, CustomBackgroundView btnMappingBtnDown,
      CustomBackgroundView btnMappingBtnL1, CustomBackgroundView btnMappingBtnL2,
      CustomBackgroundView btnMappingBtnL3, CustomBackgroundView btnMappingBtnLeft,
      LinearLayout btnMappingBtnM2, CustomBackgroundView btnMappingBtnMinus,
      CustomBackgroundView btnMappingBtnRight, CustomBackgroundView btnMappingBtnUp,
      ImageView ivBtnMapping, RecyclerView recyclerViewM2, TextView tvBtnMapping,
      CustomBackgroundView tvM21) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMappingBtnCapture = btnMappingBtnCapture;
    this.btnMappingBtnDown = btnMappingBtnDown;
    this.btnMappingBtnL1 = btnMappingBtnL1;
    this.btnMappingBtnL2 = btnMappingBtnL2;
    this.btnMappingBtnL3 = btnMappingBtnL3;
    this.btnMappingBtnLeft = btnMappingBtnLeft;
    this.btnMappingBtnM2 = btnMappingBtnM2;
    this.btnMappingBtnMinus = btnMappingBtnMinus;
    this.btnMappingBtnRight = btnMappingBtnRight;
    this.btnMappingBtnUp = btnMappingBtnUp;
    this.ivBtnMapping = ivBtnMapping;
    this.recyclerViewM2 = recyclerViewM2;
    this.tvBtnMapping = tvBtnMapping;
    this.tvM21 = tvM21;
  }
}
