/*
 * Holds typed references to the views of a web page screen: a title bar with back and right areas,
 * a close button, a load progress bar and a LanguagesWebView. The constructor forwards the binding
 * component, root and observable field count to ViewDataBinding and assigns each argument to its
 * final field. No variables are declared.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fenrotia.mobapad.newPro.view.LanguagesWebView;

/**
 * Subclasses fill every field through the single constructor, and the fields cannot change
 * afterwards.
 */
public abstract class AtyWebview2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ConstraintLayout fTitleBar;

  @NonNull
  public final LinearLayoutCompat llBack;

  @NonNull
  public final LinearLayoutCompat llRight;

  @NonNull
  public final LanguagesWebView mWebView;

  @NonNull
  public final ProgressBar progressBarLoad;

  @NonNull
  public final TextView title;

  @NonNull
  public final View viewTop;

  public AtyWebview2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, ConstraintLayout fTitleBar, LinearLayoutCompat llBack,
      LinearLayoutCompat llRight, LanguagesWebView mWebView, ProgressBar progressBarLoad,
      TextView title, View viewTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.fTitleBar = fTitleBar;
    this.llBack = llBack;
    this.llRight = llRight;
    this.mWebView = mWebView;
    this.progressBarLoad = progressBarLoad;
    this.title = title;
    this.viewTop = viewTop;
  }
}
