/*
 * Holds typed references to the seven named views of the popup_tips_common_left layout: a close
 * image button, negative and positive buttons, an icon, a content container, and title and content
 * text views. The Shape view types come from the com.hjq.shape library. The constructor only
 * stores what it is handed. Each bind overload passes a view and this layout id to
 * ViewDataBinding.bind and casts the result to this type.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeImageView;

public abstract class PopupTipsCommonLeftBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnDlgClose;

  @NonNull
  public final ShapeButton btnDlgNegative;

  @NonNull
  public final ShapeButton btnDlgPositive;

  @NonNull
  public final ShapeImageView ivDlgIcon;

  @NonNull
  public final ShapeLinearLayout llDlgContent;

  @NonNull
  public final TextView tvDlgContent;

  @NonNull
  public final TextView tvDlgTitle;

  public PopupTipsCommonLeftBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnDlgClose, ShapeButton btnDlgNegative,
      ShapeButton btnDlgPositive, ShapeImageView ivDlgIcon, ShapeLinearLayout llDlgContent,
      TextView tvDlgContent, TextView tvDlgTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDlgClose = btnDlgClose;
    this.btnDlgNegative = btnDlgNegative;
    this.btnDlgPositive = btnDlgPositive;
    this.ivDlgIcon = ivDlgIcon;
    this.llDlgContent = llDlgContent;
    this.tvDlgContent = tvDlgContent;
    this.tvDlgTitle = tvDlgTitle;
  }

  @NonNull
  public static PopupTipsCommonLeftBinding bind(@NonNull View view) {
    // Delegates with DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupTipsCommonLeftBinding bind(@NonNull View view, Object bindingComponent) {
    // Looks the binding up by the popup_tips_common_left layout id and casts it to this type.
    return (PopupTipsCommonLeftBinding) ViewDataBinding.bind(bindingComponent, view, com.fenrotia.mobapad.R.layout.popup_tips_common_left);
  }
}
