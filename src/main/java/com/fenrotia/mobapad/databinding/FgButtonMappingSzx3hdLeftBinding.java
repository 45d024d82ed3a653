/*
 * Holds direct references to the views of a button-mapping layout: ten LinearLayout rows, ten
 * RecyclerView lists, a TextView, an ImageView and one CustomBackgroundView, plus a slot for an
 * EditConfigViewModel. A concrete subclass finds each view in the inflated tree and passes it to
 * the constructor, which stores it in a final field, so every reference is fixed for the life of
 * the binding. The class adds no binding logic of its own. When views are refreshed and whether
 * the view model is read are left to the subclass.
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

public abstract class FgButtonMappingSzx3hdLeftBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnMappingBtnM2;

  @NonNull
  public final ImageView ivBtnMapping;

  @NonNull
  public final LinearLayout llMappingBtnDown;

  @NonNull
  public final LinearLayout llMappingBtnL1;

  @NonNull
  public final LinearLayout llMappingBtnL2;

  @NonNull
  public final LinearLayout llMappingBtnL3;

  @NonNull
  public final LinearLayout llMappingBtnLeft;

  @NonNull
  public final LinearLayout llMappingBtnMenu;

  @NonNull
  public final LinearLayout llMappingBtnMinus;

  @NonNull
  public final LinearLayout llMappingBtnRight;

  @NonNull
  public final LinearLayout llMappingBtnUp;

  /**
   * Each RecyclerView below shares a suffix with a LinearLayout above, such as recyclerViewL1 with
   * llMappingBtnL1 and recyclerViewM2 with btnMappingBtnM2; this class links them by name only.
   */
  @NonNull
  public final RecyclerView recyclerViewDown;

  @NonNull
  public final RecyclerView recyclerViewL1;

  @NonNull
  public final RecyclerView recyclerViewL2;

  @NonNull
  public final RecyclerView recyclerViewL3;

  @NonNull
  public final RecyclerView recyclerViewLeft;

  @NonNull
  public final RecyclerView recyclerViewM2;

  @NonNull
  public final RecyclerView recyclerViewMenu;

  @NonNull
  public final RecyclerView recyclerViewMinus;

  @NonNull
  public final RecyclerView recyclerViewRight;

  @NonNull
  public final RecyclerView recyclerViewUp;

  @NonNull
  public final TextView tvBtnMapping;

  @NonNull
  public final CustomBackgroundView tvM21;

  /**
   * Not final and not set by the constructor, so it is null until something assigns it; code
   * reading it must allow for null.
   */
  public EditConfigViewModel mViewModel;

  /**
   * The first three arguments go to ViewDataBinding, and each of the others is stored in the field
   * of the same name. Many arguments share a type, so a caller that swaps two same-typed views
   * still compiles but binds the wrong view.
   */
  public FgButtonMappingSzx3hdLeftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnMappingBtnM2, ImageView ivBtnMapping, LinearLayout llMappingBtnDown,
      LinearLayout llMappingBtnL1, LinearLayout llMappingBtnL2, LinearLayout llMappingBtnL3,
      LinearLayout llMappingBtnLeft, LinearLayout llMappingBtnMenu, LinearLayout llMappingBtnMinus,
      LinearLayout llMappingBtnRight, LinearLayout llMappingBtnUp, RecyclerView recyclerViewDown,
      RecyclerView recyclerViewL1, RecyclerView recyclerViewL2, RecyclerView recyclerViewL3,
      RecyclerView recyclerViewLeft, RecyclerView recyclerViewM2, RecyclerView recyclerViewMenu,
      RecyclerView recyclerViewMinus, RecyclerView recyclerViewRight, RecyclerView recyclerViewUp,
      TextView tvBtnMapping, CustomBackgroundView tvM21) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment is the only write to its final field; passing null here would break the
    // @NonNull promise the annotations make to callers.
    this.btnMappingBtnM2 = btnMappingBtnM2;
    this.ivBtnMapping = ivBtnMapping;
    this.llMappingBtnDown = llMappingBtnDown;
    this.llMappingBtnL1 = llMappingBtnL1;
    this.llMappingBtnL2 = llMappingBtnL2;
    this.llMappingBtnL3 = llMappingBtnL3;
    this.llMappingBtnLeft = llMappingBtnLeft;
    this.llMappingBtnMenu = llMappingBtnMenu;
    this.llMappingBtnMinus = llMappingBtnMinus;
    this.llMappingBtnRight = llMappingBtnRight;
    this.llMappingBtnUp = llMappingBtnUp;
    this.recyclerViewDown = recyclerViewDown;
    this.recyclerViewL1 = recyclerViewL1;
    this.recyclerViewL2 = recyclerViewL2;
    this.recyclerViewL3 = recyclerViewL3;
    this.recyclerViewLeft = recyclerViewLeft;
    this.recyclerViewM2 = recyclerViewM2;
    this.recyclerViewMenu = recyclerViewMenu;
    this.recyclerViewMinus = recyclerViewMinus;
    this.recyclerViewRight = recyclerViewRight;
    this.recyclerViewUp = recyclerViewUp;
    this.tvBtnMapping = tvBtnMapping;
    this.tvM21 = tvM21;
  }
}
