/*
 * Holds direct references to the views of a second button-mapping layout: ten LinearLayout rows,
 * ten RecyclerView lists, ten CustomBackgroundView items, a TextView and an ImageView, plus a slot
 * for an EditConfigViewModel. A subclass locates each view and passes it in, and the constructor
 * stores it in a final field that never changes afterwards. No binding logic lives here, so
 * refreshing views and reading the view model are the subclass's job.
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

public abstract class FgButtonMappingSzx3hdRightBinding extends ViewDataBinding {
  /**
   * btnMappingBtnM1 and btnMappingBtnM3 are LinearLayout fields, the same type as the llMappingBtn
   * rows, and each pairs by suffix with a RecyclerView below.
   */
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
   * The five tvM1 fields and the five tvM3 fields below are separate views; this class ties them
   * to btnMappingBtnM1 or btnMappingBtnM3 by name alone.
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
   * Public and not final. The constructor leaves it null, so it holds a value only after something
   * assigns it.
   */
  public EditConfigViewModel mViewModel;

  /**
   * Takes 35 arguments: three for ViewDataBinding, then 32 views stored under matching names. The
   * ten CustomBackgroundView parameters share a type, as do the ten RecyclerView parameters, so a
   * reordered call compiles and binds the wrong view.
   */
  public FgButtonMappingSzx3hdRightBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout btnMappingBtnM1, LinearLayout btnMappingBtnM3,
      ImageView ivBtnMapping, LinearLayout llMappingBtnA, LinearLayout llMappingBtnAdd,
      LinearLayout llMappingBtnB, LinearLayout llMappingBtnR1, LinearLayout llMappingBtnR2,
      LinearLayout llMappingBtnR3, LinearLayout llMappingBtnX, LinearLayout llMappingBtnY,
      RecyclerView recyclerViewA, RecyclerView recyclerViewAdd, RecyclerView recyclerViewB,
      RecyclerView recyclerViewM1, RecyclerView recyclerViewM3, RecyclerView recyclerViewR1,
      RecyclerView recyclerViewR2, RecyclerView recyclerViewR3, RecyclerView recyclerViewX,
      RecyclerView recyclerViewY, TextView tvBtnMapping, CustomBackgroundView tvM11,
      CustomBackgroundView tvM12, CustomBackgroundView tvM13, CustomBackgroundView tvM14,
      CustomBackgroundView tvM15, CustomBackgroundView tvM31, CustomBackgroundView tvM32,
      CustomBackgroundView tvM33, CustomBackgroundView tvM34, CustomBackgroundView tvM35) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment is the one write to a final field; passing null here would break the
    // @NonNull promise made to callers.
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
