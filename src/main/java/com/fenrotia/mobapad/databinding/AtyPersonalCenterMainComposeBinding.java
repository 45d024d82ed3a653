/*
 * Keeps final references to the views of a layout built around a ComposeView and a header
 * ConstraintLayout, so screen code can reach each view directly, plus a mutable slot for a
 * VmPersonalCenter. AtyPersonalCenterMainComposeBindingImpl finds every view in the inflated tree
 * and passes it in. The constructor stores each view once, and nothing reassigns them afterwards.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fenrotia.mobapad.newPro.ui.viewmodel.VmPersonalCenter;

public abstract class AtyPersonalCenterMainComposeBinding extends ViewDataBinding {
  public final ConstraintLayout clHead;

  public final ComposeView composeView;

  /**
   * Holds the binding of an included title bar, not a raw view. The Impl passes null when slot 2
   * of its bindings array is empty, so check it before use.
   */
  public final IncludeNewTitleBarBinding includeNewTitleBar;

  public final ImageView ivHead;

  public final LinearLayout llLogOut;

  public final LinearLayout llLogoff;

  public final LinearLayout llmobile;

  public final LinearLayout llnickname;

  public final LinearLayout llpwd;

  public final TextView tvLogOut;

  public final TextView tvMobile;

  public final TextView tvNickname;

  public final TextView tvPhone;

  public final TextView tvPwd;

  public final View viewTop;

  /**
   * Written only through setViewModel in the Impl. executeBindings there never reads it, so
   * changing it updates no view.
   */
  public VmPersonalCenter mViewModel;

  public AtyPersonalCenterMainComposeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clHead, ComposeView composeView,
      IncludeNewTitleBarBinding includeNewTitleBar, ImageView ivHead, LinearLayout llLogOut,
      LinearLayout llLogoff, LinearLayout llmobile, LinearLayout llnickname, LinearLayout llpwd,
      TextView tvLogOut, TextView tvMobile, TextView tvNickname, TextView tvPhone, TextView tvPwd,
      View viewTop) {
    // Java requires the super call first. The Impl passes 0 here, so no observable fields are
    // registered.
    super(_bindingComponent, _root, _localFieldCount);
    this.clHead = clHead;
    this.composeView = composeView;
    this.includeNewTitleBar = includeNewTitleBar;
    this.ivHead = ivHead;
    this.llLogOut = llLogOut;
    this.llLogoff = llLogoff;
    this.llmobile = llmobile;
    this.llnickname = llnickname;
    this.llpwd = llpwd;
    this.tvLogOut = tvLogOut;
    this.tvMobile = tvMobile;
    this.tvNickname = tvNickname;
    this.tvPhone = tvPhone;
    this.tvPwd = tvPwd;
    this.viewTop = viewTop;
  }
}
