/*
 * Holds typed references to the views of a bottom dialog with a title bar, close area, content
 * text, RecyclerView and a ShapeButton. The constructor hands the binding component, root and
 * observable field count to ViewDataBinding and stores each view argument in its final field, as
 * supplied by the subclass.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeButton;

public abstract class DialogBottomBtnMappingBinding extends ViewDataBinding {
  @NonNull
  public final ShapeButton btnOk;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  public DialogBottomBtnMappingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeButton btnOk, ConstraintLayout clMain, ConstraintLayout clTitle,
      LinearLayout llMain, RecyclerView recyclerView, RelativeLayout rlClose, TextView tvContent,
      TextView tvTitle) {
    // The root view can itself be one of these fields; the subclass passes slot 0, the root, as
    // clMain.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.clMain = clMain;
    this.clTitle = clTitle;
    this.llMain = llMain;
    this.recyclerView = recyclerView;
    this.rlClose = rlClose;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }
}
