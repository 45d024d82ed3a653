/*
 * Holds typed references to ten views of a layout, among them a RecyclerView and several shaped
 * buttons, plus its MyConfigViewModel variable. The subclass resolves the views from the layout,
 * and the constructor stores each one as given.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeTextView;
import com.fenrotia.mobapad.ui.config.MyConfigViewModel;

public abstract class FragmentMyConfigBinding extends ViewDataBinding {
  @NonNull
  public final ShapeButton btnMyConfigConfigCodeImport;

  @NonNull
  public final TextView btnMyConfigCurEdit;

  @NonNull
  public final ShapeButton btnMyConfigScanCodeImport;

  @NonNull
  public final LinearLayout constraintMain;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ShapeLinearLayout llMyConfigCur;

  @NonNull
  public final RecyclerView recyclerMyConfig;

  @NonNull
  public final LinearLayout rlContent;

  @NonNull
  public final ShapeTextView tvMyConfigAdd;

  @NonNull
  public final TextView tvMyConfigAll;

  @Bindable
  public MyConfigViewModel mViewModel;

  /**
   * The base ViewDataBinding constructor runs first. Each view is then stored without a null
   * check, so the caller must supply all ten in the alphabetical parameter order.
   */
  public FragmentMyConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeButton btnMyConfigConfigCodeImport, TextView btnMyConfigCurEdit,
      ShapeButton btnMyConfigScanCodeImport, LinearLayout constraintMain, LinearLayout llBottom,
      ShapeLinearLayout llMyConfigCur, RecyclerView recyclerMyConfig, LinearLayout rlContent,
      ShapeTextView tvMyConfigAdd, TextView tvMyConfigAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMyConfigConfigCodeImport = btnMyConfigConfigCodeImport;
    this.btnMyConfigCurEdit = btnMyConfigCurEdit;
    this.btnMyConfigScanCodeImport = btnMyConfigScanCodeImport;
    this.constraintMain = constraintMain;
    this.llBottom = llBottom;
    this.llMyConfigCur = llMyConfigCur;
    this.recyclerMyConfig = recyclerMyConfig;
    this.rlContent = rlContent;
    this.tvMyConfigAdd = tvMyConfigAdd;
    this.tvMyConfigAll = tvMyConfigAll;
  }
}
