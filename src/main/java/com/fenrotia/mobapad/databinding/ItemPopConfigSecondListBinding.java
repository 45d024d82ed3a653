/*
 * Declares the data-binding base for the item_pop_config_second_list layout. The layout's views
 * are exposed as twelve non-null final fields: a title row, search controls, a state layout, a
 * refresh layout, a list and close and clear containers. The concrete subclass fills these fields
 * from views collected by ViewDataBinding. The static bind methods attach a binding to a view tree
 * that has already been inflated, rather than inflating one.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.fenrotia.mobapad.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Abstract because dirty-flag handling and executeBindings are provided by the subclass.
 */
public abstract class ItemPopConfigSecondListBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtGameSeach;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlClean;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final StateLayout state;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments after _localFieldCount must arrive in this exact order; the subclass passes them as
   * casts from fixed slots of its bindings array.
   */
  public ItemPopConfigSecondListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText edtGameSeach, ImageView ivSearch, LinearLayout llSearch,
      LinearLayout llTitle, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      RelativeLayout rlClean, RelativeLayout rlClose, RelativeLayout rlSearch,
      StateLayout state, TextView tvCancel, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtGameSeach = edtGameSeach;
    this.ivSearch = ivSearch;
    this.llSearch = llSearch;
    this.llTitle = llTitle;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rlClean = rlClean;
    this.rlClose = rlClose;
    this.rlSearch = rlSearch;
    this.state = state;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  /**
   * The default component is fetched but not used; null is passed on as the component.
   */
  @NonNull
  public static ItemPopConfigSecondListBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @NonNull
  @SuppressWarnings("deprecation")
  public static ItemPopConfigSecondListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind checks the view against R.layout.item_pop_config_second_list and
    // returns its binding, cast here to this type.
    return (ItemPopConfigSecondListBinding)bind(component, view, R.layout.item_pop_config_second_list);
  }
}
