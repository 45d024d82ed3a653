/*
 * Declares typed references to the recommended-config screen's views: search box and icon, clear
 * and cancel controls, containers, a refresh layout wrapping a RecyclerView, and a StateLayout.
 * The constructor stores each view once in a final field for direct use, and mViewModel holds the
 * RecommendedConfigViewModel.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.fenrotia.mobapad.ui.config.RecommendedConfigViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentRecommendedConfigBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtGameSeach;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlClean;

  @NonNull
  public final StateLayout state;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final View viewTop;

  /**
   * The field is public and not final, and is null until a subclass stores a model in it.
   */
  public RecommendedConfigViewModel mViewModel;

  public FragmentRecommendedConfigBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText edtGameSeach, ImageView ivSearch, LinearLayout llMain,
      LinearLayout llSearch, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      RelativeLayout rlClean, StateLayout state, TextView tvCancel, View viewTop) {
    // The parent is set up first, then each of the ten views is assigned once to its final field
    // in parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.edtGameSeach = edtGameSeach;
    this.ivSearch = ivSearch;
    this.llMain = llMain;
    this.llSearch = llSearch;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rlClean = rlClean;
    this.state = state;
    this.tvCancel = tvCancel;
    this.viewTop = viewTop;
  }
}
