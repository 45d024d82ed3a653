/*
 * Declares an abstract data binding that holds thirty views and an EditConfigViewModel reference.
 * The views are sixteen btnMapping CustomBackgroundViews, two LinearLayouts, a title TextView and
 * ImageView, and ten tvM views. A subclass supplies every view once through the constructor, which
 * stores each in a final field and forwards the binding component, root and field count to
 * ViewDataBinding. Nothing in this class assigns mViewModel.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenrotia.mobapad.newPro.view.CustomBackgroundView;
import com.fenrotia.mobapad.ui.config.EditConfigViewModel;

/**
 * Every view field is final, so each reference is fixed for the lifetime of the binding.
 */
public abstract class FragmentButtonMappingN1hdBinding extends ViewDataBinding {
  @NonNull
  public final CustomBackgroundView btnMappingBtnA;

  @NonNull
  public final CustomBackgroundView btnMappingBtnAdd;

  @NonNull
  public final CustomBackgroundView btnMappingBtnB;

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
   * These two are the only LinearLayout fields; all the other btnMapping fields are
   * CustomBackgroundView.
   */
  @NonNull
  public final LinearLayout btnMappingBtnM1;

  @NonNull
  public final LinearLayout btnMappingBtnM2;

  @NonNull
  public final CustomBackgroundView btnMappingBtnMinus;

  @NonNull
  public final CustomBackgroundView btnMappingBtnR1;

  @NonNull
  public final CustomBackgroundView btnMappingBtnR2;

  @NonNull
  public final CustomBackgroundView btnMappingBtnR3;

  @NonNull
  public final CustomBackgroundView btnMappingBtnRight;

  @NonNull
  public final CustomBackgroundView btnMappingBtnUp;

  @NonNull
  public final CustomBackgroundView btnMappingBtnX;

  @NonNull
  public final CustomBackgroundView btnMappingBtnY;

  @NonNull
  public final ImageView ivBtnMapping;

  @NonNull
  public final TextView tvBtnMapping;

  /**
   * Despite the tv prefix, these ten fields are CustomBackgroundView. tvBtnMapping is the only
   * TextView.
   */
  @NonNull
  public final CustomBackgroundView tvM11;

  @NonNull
  public final CustomBackgroundView tvM12;

  @NonNull
  public final CustomBackgroundView tvM13;

  @NonNull
  public final CustomBackgroundView tvM14;

  @NonNull
  public final CustomBackgroundView tvM15;

  @NonNull
  public final CustomBackgroundView tvM21;

  @NonNull
  public final CustomBackgroundView tvM22;

  @NonNull
  public final CustomBackgroundView tvM23;

  @NonNull
  public final CustomBackgroundView tvM24;

  @NonNull
  public final CustomBackgroundView tvM25;

  /**
   * This field is neither final nor set here. It starts as null, so any code reading it must
   * handle null until it is assigned.
   */
  public EditConfigViewModel mViewModel;

  /**
   * The parameters follow the alphabetical order of the field names, and a subclass must pass its
   * views in exactly this order. Most share the type CustomBackgroundView, so swapping two of them
   * still compiles but binds each view to the wrong field.
   */
  public FragmentButtonMappingN1hdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomBackgroundView btnMappingBtnA, CustomBackgroundView btnMappingBtnAdd,
      CustomBackgroundView btnMappingBtnB, CustomBackgroundView btnMappingBtnDown,
      CustomBackgroundView btnMappingBtnL1, CustomBackgroundView btnMappingBtnL2,
      CustomBackgroundView btnMappingBtnL3, CustomBackgroundView btnMappingBtnLeft,
      LinearLayout btnMappingBtnM1, LinearLayout btnMappingBtnM2,
      CustomBackgroundView btnMappingBtnMinus, CustomBackgroundView btnMappingBtnR1,
      CustomBackgroundView btnMappingBtnR2, CustomBackgroundView btnMappingBtnR3,
      CustomBackgroundView btnMappingBtnRight, CustomBackgroundView btnMappingBtnUp,
      CustomBackgroundView btnMappingBtnX, CustomBackgroundView btnMappingBtnY,
      ImageView ivBtnMapping, TextView tvBtnMapping, CustomBackgroundView tvM11,
      CustomBackgroundView tvM12, CustomBackgroundView tvM13, CustomBackgroundView tvM14,
      CustomBackgroundView tvM15, CustomBackgroundView tvM21, CustomBackgroundView tvM22,
      CustomBackgroundView tvM23, CustomBackgroundView tvM24, CustomBackgroundView tvM25) {
    // The local field count goes straight to ViewDataBinding before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMappingBtnA = btnMappingBtnA;
    this.btnMappingBtnAdd = btnMappingBtnAdd;
    this.btnMappingBtnB = btnMappingBtnB;
    this.btnMappingBtnDown = btnMappingBtnDown;
    this.btnMappingBtnL1 = btnMappingBtnL1;
    this.btnMappingBtnL2 = btnMappingBtnL2;
    this.btnMappingBtnL3 = btnMappingBtnL3;
    this.btnMappingBtnLeft = btnMappingBtnLeft;
    this.btnMappingBtnM1 = btnMappingBtnM1;
    this.btnMappingBtnM2 = btnMappingBtnM2;
    this.btnMappingBtnMinus = btnMappingBtnMinus;
    this.btnMappingBtnR1 = btnMappingBtnR1;
    this.btnMappingBtnR2 = btnMappingBtnR2;
    this.btnMappingBtnR3 = btnMappingBtnR3;
    this.btnMappingBtnRight = btnMappingBtnRight;
    this.btnMappingBtnUp = btnMappingBtnUp;
    this.btnMappingBtnX = btnMappingBtnX;
    this.btnMappingBtnY = btnMappingBtnY;
    this.ivBtnMapping = ivBtnMapping;
    this.tvBtnMapping = tvBtnMapping;
    this.tvM11 = tvM11;
    this.tvM12 = tvM12;
    this.tvM13 = tvM13;
    this.tvM14 = tvM14;
    this.tvM15 = tvM15;
    this.tvM21 = tvM21;
    this.tvM22 = tvM22;
    this.tvM23 = tvM23;
    this.tvM24 = tvM24;
    this.tvM25 = tvM25;
  }
}
