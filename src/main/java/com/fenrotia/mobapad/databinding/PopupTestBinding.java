/*
 * Holds typed references to the five views of the popup_test layout, so callers can use them
 * without looking them up by id. The constructor only stores the views it is handed. Each bind
 * overload wraps an already inflated view by passing it, with the popup_test layout id, to
 * ViewDataBinding.bind and casting the result to this type.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class PopupTestBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnDismiss;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  public PopupTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnDismiss, ConstraintLayout clBottom, ScrollView scrollView, TextView tvContent,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDismiss = btnDismiss;
    this.clBottom = clBottom;
    this.scrollView = scrollView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static PopupTestBinding bind(@NonNull View view) {
    // Uses the default component from DataBindingUtil. Call the two-argument overload to supply a
    // different one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupTestBinding bind(@NonNull View view, Object bindingComponent) {
    return (PopupTestBinding) ViewDataBinding.bind(bindingComponent, view, com.fenrotia.mobapad.R.layout.popup_test);
  }
}
