/*
 * Abstract binding for a combo-attack popup layout that exposes a RecyclerView and a close
 * container. Its bind methods attach to an already inflated view through the data-binding library,
 * using this layout's resource id, and cast the result to this type.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrotia.mobapad.R;

public abstract class LayoutAttachPopupComboAttackMainBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlClose;

  protected LayoutAttachPopupComboAttackMainBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RecyclerView recyclerView
      , RelativeLayout rlClose
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.rlClose = rlClose;
  }

  @NonNull
  public static LayoutAttachPopupComboAttackMainBinding bind(@NonNull View view) {
    // Uses the default component registered with DataBindingUtil, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutAttachPopupComboAttackMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails if the library maps the view's layout to a different binding class.
    return (LayoutAttachPopupComboAttackMainBinding) bind(component, view, R.layout.layout_attach_popup_combo_attack_main);
  }
}
