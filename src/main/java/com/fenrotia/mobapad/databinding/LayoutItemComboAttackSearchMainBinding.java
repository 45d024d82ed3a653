/*
 * Abstract binding for a combo-attack search item layout that exposes an image container, an
 * ImageView and a TextView. Its bind methods attach to an inflated view through the data-binding
 * library, using this layout's resource id, and cast the returned binding to this type.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrotia.mobapad.R;

public abstract class LayoutItemComboAttackSearchMainBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clImg;

  @NonNull
  public final ImageView ivKey;

  @NonNull
  public final TextView tvKey;

  protected LayoutItemComboAttackSearchMainBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ConstraintLayout clImg
      , ImageView ivKey
      , TextView tvKey
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clImg = clImg;
    this.ivKey = ivKey;
    this.tvKey = tvKey;
  }

  @NonNull
  public static LayoutItemComboAttackSearchMainBinding bind(@NonNull View view) {
    // Delegates with the default component registered in DataBindingUtil, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutItemComboAttackSearchMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails if the view's layout is mapped to another binding class.
    return (LayoutItemComboAttackSearchMainBinding) bind(component, view, R.layout.layout_item_combo_attack_search_main);
  }
}
