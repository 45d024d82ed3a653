/*
 * Abstract data-binding holder for a popup list layout. It exposes five views as public final
 * fields that a subclass constructor fills once, and it offers no bind or inflate method of its
 * own.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemPopGameListBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout clMain;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvSumbitInfo;

  @NonNull
  public final TextView tvTip1;

  /**
   * Hands the component, root and observable field count to ViewDataBinding before storing the
   * views, which the subclass passes in already cast.
   */
  protected ItemPopGameListBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RelativeLayout clMain
      , LinearLayout llEmpty
      , RecyclerView recyclerView
      , TextView tvSumbitInfo
      , TextView tvTip1
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMain = clMain;
    this.llEmpty = llEmpty;
    this.recyclerView = recyclerView;
    this.tvSumbitInfo = tvSumbitInfo;
    this.tvTip1 = tvTip1;
  }
}
