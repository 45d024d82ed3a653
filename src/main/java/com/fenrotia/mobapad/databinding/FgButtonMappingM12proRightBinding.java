/*
 * Declares the fields through which callers reach the views of a button-mapping layout, plus a
 * view model reference; it does not find views itself. A subclass locates the views and passes
 * them to the single constructor. That constructor forwards the binding component, root and
 * observable-field count to ViewDataBinding and stores each view in a final field. The fields
 * cover ten row containers, ten RecyclerViews, a header TextView and ImageView, and ten
 * CustomBackgroundView tiles in two sets of five.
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

/**
 * Abstract, so only a subclass that has mapped the inflated views can create it. Every view field
 * is final and is set once in the constructor.
 */
public abstract class FgButtonMappingM12proRightBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnMappingBtnM1;

  @NonNull
  public final LinearLayout btnMappingBtnM3;

  @NonNull
  public final ImageView ivBtnMapping;

  @NonNull
  public final LinearLayout llMappingBtnA;

  @NonNull
  public final LinearLayout llMappingBtnAdd;

  @NonNull
  public final LinearLayout llMappingBtnB;

  @NonNull
  public final LinearLayout llMappingBtnR1;

  @NonNull
  public final LinearLayout llMappingBtnR2;

  @NonNull
  public final LinearLayout llMappingBtnR3;

  @NonNull
  public final LinearLayout llMappingBtnX;

  @NonNull
  public final LinearLayout llMappingBtnY;

  /**
   * One RecyclerView per row, paired by name suffix with the llMappingBtn and btnMappingBtn rows,
   * such as llMappingBtnA with recyclerViewA.
   */
  @NonNull
  public final RecyclerView recyclerViewA;

  @NonNull
  public final RecyclerView recyclerViewAdd;

  @NonNull
  public final RecyclerView recyclerViewB;

  @NonNull
  public final RecyclerView recyclerViewM1;

  @NonNull
  public final RecyclerView recyclerViewM3;

  @NonNull
  public final RecyclerView recyclerViewR1;

  @NonNull
  public final RecyclerView recyclerViewR2;

  @NonNull
  public final RecyclerView recyclerViewR3;

  @NonNull
  public final RecyclerView recyclerViewX;

  @NonNull
  public final RecyclerView recyclerViewY;

  @NonNull
  public final TextView tvBtnMapping;

  /**
   * By name, tvM11 to tvM15 form the M1 set and tvM31 to tvM35 the M3 set. No M2 tiles are
   * declared in this class.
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
  public final CustomBackgroundView tvM31;

  @NonNull
  public final CustomBackgroundView tvM32;

  @NonNull
  public final CustomBackgroundView tvM33;

  @NonNull
  public final CustomBackgroundView tvM34;

  @NonNull
  public final CustomBackgroundView tvM35;

  /**
   * Not final and may be null. Only a subclass setter assigns it, and nothing in this class reads
   * it.
   */
  public EditConfigViewModel mViewModel;

  /**
   * Parameters follow field-name order, not layout order, so a subclass must cast its slots in
   * exactly this sequence. Swapping two arguments of the same type, such as llMappingBtnA and
   * llMappingBtnAdd, still compiles and runs but wires the wrong views.
   */
  public FgButtonMappingM12proRightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnMappingBtnM1, LinearLayout btnMappingBtnM3, ImageView ivBtnMapping,
      LinearLayout llMappingBtnA, LinearLayout llMappingBtnAdd, LinearLayout llMappingBtnB,
      LinearLayout llMappingBtnR1, LinearLayout llMappingBtnR2, LinearLayout llMappingBtnR3,
      LinearLayout llMappingBtnX, LinearLayout llMappingBtnY, RecyclerView recyclerViewA,
      RecyclerView recyclerViewAdd, RecyclerView recyclerViewB, RecyclerView recyclerViewM1,
      RecyclerView recyclerViewM3, RecyclerView recyclerViewR1, RecyclerView recyclerViewR2,
      RecyclerView recyclerViewR3, RecyclerView recyclerViewX, RecyclerView recyclerViewY,
      TextView tvBtnMapping, CustomBackgroundView tvM11, CustomBackgroundView tvM12,
      CustomBackgroundView tvM13, CustomBackgroundView tvM14, CustomBackgroundView tvM15,
      CustomBackgroundView tvM31, CustomBackgroundView tvM32, CustomBackgroundView tvM33,
      CustomBackgroundView tvM34, CustomBackgroundView tvM35) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track; the subclass in
    // this package passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain reference copies from the subclass's bindings array. The views are annotated non-null,
    // but nothing here checks that.
    this.btnMappingBtnM1 = btnMappingBtnM1;
    this.btnMappingBtnM3 = btnMappingBtnM3;
    this.ivBtnMapping = ivBtnMapping;
    this.llMappingBtnA = llMappingBtnA;
    this.llMappingBtnAdd = llMappingBtnAdd;
    this.llMappingBtnB = llMappingBtnB;
    this.llMappingBtnR1 = llMappingBtnR1;
    this.llMappingBtnR2 = llMappingBtnR2;
    this.llMappingBtnR3 = llMappingBtnR3;
    this.llMappingBtnX = llMappingBtnX;
    this.llMappingBtnY = llMappingBtnY;
    this.recyclerViewA = recyclerViewA;
    this.recyclerViewAdd = recyclerViewAdd;
    this.recyclerViewB = recyclerViewB;
    this.recyclerViewM1 = recyclerViewM1;
    this.recyclerViewM3 = recyclerViewM3;
    this.recyclerViewR1 = recyclerViewR1;
    this.recyclerViewR2 = recyclerViewR2;
    this.recyclerViewR3 = recyclerViewR3;
    this.recyclerViewX = recyclerViewX;
    this.recyclerViewY = recyclerViewY;
    this.tvBtnMapping = tvBtnMapping;
    this.tvM11 = tvM11;
    this.tvM12 = tvM12;
    this.tvM13 = tvM13;
    this.tvM14 = tvM14;
    this.tvM15 = tvM15;
    this.tvM31 = tvM31;
    this.tvM32 = tvM32;
    this.tvM33 = tvM33;
    this.tvM34 = tvM34;
    this.tvM35 = tvM35;
  }
}
