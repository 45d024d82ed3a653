/*
 * Declares typed fields for the views of popup_customer_service on top of the data-binding base
 * class, and adds static bind overloads that turn an inflated tree into an instance. Both
 * overloads hand the root and layout id to the library, which builds the concrete subclass.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrotia.mobapad.R;

public abstract class PopupCustomerServiceBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnButton;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final LinearLayout llDlgContent;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  public PopupCustomerServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnButton, ImageView ivContent, LinearLayout llDlgContent, TextView tvTip,
      TextView tvTitle) {
    // _localFieldCount tells the base class how many observable fields to track; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnButton = btnButton;
    this.ivContent = ivContent;
    this.llDlgContent = llDlgContent;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static PopupCustomerServiceBinding bind(@NonNull View root) {
    DataBindingUtil.getDefaultComponent();
    return bind(root, null);
  }

  public static PopupCustomerServiceBinding bind(@NonNull View root, @Nullable Object component) {
    // The cast relies on the library building the binding class registered for
    // popup_customer_service from this root.
    return (PopupCustomerServiceBinding)bind(component, root, R.layout.popup_customer_service);
  }
}
