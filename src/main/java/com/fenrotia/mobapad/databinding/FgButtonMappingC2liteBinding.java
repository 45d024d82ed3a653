/*
 * Holds a final, non-null reference to every identified view of a button-mapping screen layout, so
 * callers reach each view through a field instead of a lookup by id. The views fall into groups:
 * twenty LinearLayout rows, twenty RecyclerViews whose names pair with those rows by suffix,
 * fifteen CustomBackgroundView tiles named tvM11 to tvM35, and one TextView and one ImageView. A
 * concrete subclass resolves the views from an inflated root and hands them to the single
 * constructor, which stores each one exactly once. mViewModel is the only field that can change
 * afterwards.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrotia.mobapad.newPro.view.CustomBackgroundView;
import com.fenrotia.mobapad.ui.config.EditConfigViewModel;

/**
 * Abstract because the view lookup, the dirty-flag tracking and executeBindings are supplied by a
 * subclass, while ViewDataBinding provides the rebind cycle they plug into.
 */
@SuppressWarnings("unchecked")
public abstract class FgButtonMappingC2liteBinding extends ViewDataBinding {
  /**
   * btnMappingBtnM1 to M3 use a different prefix from the llMappingBtn rows but are the same
   * LinearLayout type; the subclass's id map lists each of them next to its recyclerViewM list and
   * its five matching tvM tiles.
   */
  @NonNull
  public final LinearLayout btnMappingBtnM1;

  @NonNull
  public final LinearLayout btnMappingBtnM2;

  @NonNull
  public final LinearLayout btnMappingBtnM3;

  @NonNull
  public final ImageView ivBtnMapping;

  /**
   * There is one llMappingBtn row per remaining button name, seventeen in all. Since these fields
   * are final, pointing one at a different view means building a new binding.
   */
  @NonNull
  public final LinearLayout llMappingBtnA;

  @NonNull
  public final LinearLayout llMappingBtnAdd;

  @NonNull
  public final LinearLayout llMappingBtnB;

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
  public final LinearLayout llMappingBtnR1;

  @NonNull
  public final LinearLayout llMappingBtnR2;

  @NonNull
  public final LinearLayout llMappingBtnR3;

  @NonNull
  public final LinearLayout llMappingBtnRight;

  @NonNull
  public final LinearLayout llMappingBtnUp;

  @NonNull
  public final LinearLayout llMappingBtnX;

  @NonNull
  public final LinearLayout llMappingBtnY;

  /**
   * The RecyclerView fields match the row fields one to one by name suffix. No adapter or layout
   * manager is set in this class, so the code that uses this binding must attach them before a
   * list can show anything.
   */
  @NonNull
  public final RecyclerView recyclerViewA;

  @NonNull
  public final RecyclerView recyclerViewAdd;

  @NonNull
  public final RecyclerView recyclerViewB;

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
  public final RecyclerView recyclerViewM1;

  @NonNull
  public final RecyclerView recyclerViewM2;

  @NonNull
  public final RecyclerView recyclerViewM3;

  @NonNull
  public final RecyclerView recyclerViewMenu;

  @NonNull
  public final RecyclerView recyclerViewMinus;

  @NonNull
  public final RecyclerView recyclerViewR1;

  @NonNull
  public final RecyclerView recyclerViewR2;

  @NonNull
  public final RecyclerView recyclerViewR3;

  @NonNull
  public final RecyclerView recyclerViewRight;

  @NonNull
  public final RecyclerView recyclerViewUp;

  @NonNull
  public final RecyclerView recyclerViewX;

  @NonNull
  public final RecyclerView recyclerViewY;

  @NonNull
  public final TextView tvBtnMapping;

  /**
   * tvMxy holds tile y of group Mx. The field name drops the underscore used in the layout id
   * tvMx_y, as the subclass's id map shows: tvM1_1 becomes tvM11.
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
   * Starts as null and is written only by the subclass's setViewModel, which stores the reference
   * without scheduling a rebind; no binding step in the subclass reads it.
   */
  @Bindable
  public EditConfigViewModel mViewModel;

  /**
   * Parameters come in alphabetical order of the field names, not in layout order. The subclass
   * must pass the views in exactly this sequence, and because many arguments share a type,
   * swapping two of them still compiles but binds each field to the other view.
   */
  public FgButtonMappingC2liteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnMappingBtnM1, LinearLayout btnMappingBtnM2, LinearLayout btnMappingBtnM3,
      ImageView ivBtnMapping, LinearLayout llMappingBtnA, LinearLayout llMappingBtnAdd,
      LinearLayout llMappingBtnB, LinearLayout llMappingBtnDown, LinearLayout llMappingBtnL1,
      LinearLayout llMappingBtnL2, LinearLayout llMappingBtnL3, LinearLayout llMappingBtnLeft,
      LinearLayout llMappingBtnMenu, LinearLayout llMappingBtnMinus, LinearLayout llMappingBtnR1,
      LinearLayout llMappingBtnR2, LinearLayout llMappingBtnR3, LinearLayout llMappingBtnRight,
      LinearLayout llMappingBtnUp, LinearLayout llMappingBtnX, LinearLayout llMappingBtnY,
      RecyclerView recyclerViewA, RecyclerView recyclerViewAdd, RecyclerView recyclerViewB,
      RecyclerView recyclerViewDown, RecyclerView recyclerViewL1, RecyclerView recyclerViewL2,
      RecyclerView recyclerViewL3, RecyclerView recyclerViewLeft, RecyclerView recyclerViewM1,
      RecyclerView recyclerViewM2, RecyclerView recyclerViewM3, RecyclerView recyclerViewMenu,
      RecyclerView recyclerViewMinus, RecyclerView recyclerViewR1, RecyclerView recyclerViewR2,
      RecyclerView recyclerViewR3, RecyclerView recyclerViewRight, RecyclerView recyclerViewUp,
      RecyclerView recyclerViewX, RecyclerView recyclerViewY, TextView tvBtnMapping,
      CustomBackgroundView tvM11, CustomBackgroundView tvM12, CustomBackgroundView tvM13,
      CustomBackgroundView tvM14, CustomBackgroundView tvM15, CustomBackgroundView tvM21,
      CustomBackgroundView tvM22, CustomBackgroundView tvM23, CustomBackgroundView tvM24,
      CustomBackgroundView tvM25, CustomBackgroundView tvM31, CustomBackgroundView tvM32,
      CustomBackgroundView tvM33, CustomBackgroundView tvM34, CustomBackgroundView tvM35) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track; the subclass
    // passes 0, so no listener slots are reserved. Java requires this call before any field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment is the only write to its final field. A null argument would be stored as is,
    // because the @NonNull annotation is not checked at run time.
    this.btnMappingBtnM1 = btnMappingBtnM1;
    this.btnMappingBtnM2 = btnMappingBtnM2;
    this.btnMappingBtnM3 = btnMappingBtnM3;
    this.ivBtnMapping = ivBtnMapping;
    this.llMappingBtnA = llMappingBtnA;
    this.llMappingBtnAdd = llMappingBtnAdd;
    this.llMappingBtnB = llMappingBtnB;
    this.llMappingBtnDown = llMappingBtnDown;
    this.llMappingBtnL1 = llMappingBtnL1;
    this.llMappingBtnL2 = llMappingBtnL2;
    this.llMappingBtnL3 = llMappingBtnL3;
    this.llMappingBtnLeft = llMappingBtnLeft;
    this.llMappingBtnMenu = llMappingBtnMenu;
    this.llMappingBtnMinus = llMappingBtnMinus;
    this.llMappingBtnR1 = llMappingBtnR1;
    this.llMappingBtnR2 = llMappingBtnR2;
    this.llMappingBtnR3 = llMappingBtnR3;
    this.llMappingBtnRight = llMappingBtnRight;
    this.llMappingBtnUp = llMappingBtnUp;
    this.llMappingBtnX = llMappingBtnX;
    this.llMappingBtnY = llMappingBtnY;
    this.recyclerViewA = recyclerViewA;
    this.recyclerViewAdd = recyclerViewAdd;
    this.recyclerViewB = recyclerViewB;
    this.recyclerViewDown = recyclerViewDown;
    this.recyclerViewL1 = recyclerViewL1;
    this.recyclerViewL2 = recyclerViewL2;
    this.recyclerViewL3 = recyclerViewL3;
    this.recyclerViewLeft = recyclerViewLeft;
    this.recyclerViewM1 = recyclerViewM1;
    this.recyclerViewM2 = recyclerViewM2;
    this.recyclerViewM3 = recyclerViewM3;
    this.recyclerViewMenu = recyclerViewMenu;
    this.recyclerViewMinus = recyclerViewMinus;
    this.recyclerViewR1 = recyclerViewR1;
    this.recyclerViewR2 = recyclerViewR2;
    this.recyclerViewR3 = recyclerViewR3;
    this.recyclerViewRight = recyclerViewRight;
    this.recyclerViewUp = recyclerViewUp;
    this.recyclerViewX = recyclerViewX;
    this.recyclerViewY = recyclerViewY;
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
    this.tvM31 = tvM31;
    this.tvM32 = tvM32;
    this.tvM33 = tvM33;
    this.tvM34 = tvM34;
    this.tvM35 = tvM35;
  }
}
