/*
 * Declares the web page screen's views: a close button, a title bar with back and right
 * containers, a title text, a top spacer view and a LanguagesWebView. Each reference is final and
 * public, is set once in the constructor and has no model variable.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fenrotia.mobapad.newPro.view.LanguagesWebView;

public abstract class ActivityWebviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ConstraintLayout fTitleBar;

  @NonNull
  public final LinearLayoutCompat llBack;

  @NonNull
  public final LinearLayoutCompat llRight;

  /**
   * Despite the m prefix, this is a public final view field like the others, not a model.
   */
  @NonNull
  public final LanguagesWebView mWebView;

  @NonNull
  public final TextView title;

  @NonNull
  public final View viewTop;

  /**
   * Parameters are in alphabetical field order, not layout order. llBack and llRight share a type,
   * so swapping them would compile but bind the wrong views.
   */
  public ActivityWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, ConstraintLayout fTitleBar, LinearLayoutCompat llBack,
      LinearLayoutCompat llRight, LanguagesWebView mWebView, TextView title, View viewTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.fTitleBar = fTitleBar;
    this.llBack = llBack;
    this.llRight = llRight;
    this.mWebView = mWebView;
    this.title = title;
    this.viewTop = viewTop;
  }
}
