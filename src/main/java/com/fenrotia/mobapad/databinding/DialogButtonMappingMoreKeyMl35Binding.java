/*
 * Declares the view references for a data-binding layout as final fields of an abstract
 * ViewDataBinding subclass. Its constructor forwards the binding component, root view and local
 * field count to ViewDataBinding, then stores the eight views. It has no bind method of its own,
 * and being abstract, instances come only from a concrete subclass.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;

public abstract class DialogButtonMappingMoreKeyMl35Binding extends ViewDataBinding {
  @NonNull
  public final ShapeButton btnDlgNegative;

  @NonNull
  public final ShapeButton btnDlgPositive;

  @NonNull
  public final ImageView ivKeyCodeTitle;

  @NonNull
  public final ShapeLinearLayout llDlgContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlClean;

  @NonNull
  public final TextView tvKeyStr;

  @NonNull
  public final TextView tvTitle;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to the superclass and are not kept
   * here; the eight views are stored as given, with no lookups or null checks in this constructor.
   */
  public DialogButtonMappingMoreKeyMl35Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeButton btnDlgNegative, ShapeButton btnDlgPositive,
      ImageView ivKeyCodeTitle, ShapeLinearLayout llDlgContent, RecyclerView recyclerView,
      RelativeLayout rlClean, TextView tvKeyStr, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDlgNegative = btnDlgNegative;
    this.btnDlgPositive = btnDlgPositive;
    this.ivKeyCodeTitle = ivKeyCodeTitle;
    this.llDlgContent = llDlgContent;
    this.recyclerView = recyclerView;
    this.rlClean = rlClean;
    this.tvKeyStr = tvKeyStr;
    this.tvTitle = tvTitle;
  }
}
