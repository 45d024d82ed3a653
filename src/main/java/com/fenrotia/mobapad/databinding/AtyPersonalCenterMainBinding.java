/*
 * Declares the base binding for a personal-center layout. It holds final references to its header,
 * the included title bar binding, an avatar ImageView, five LinearLayout rows, five TextViews and
 * a top View, plus an mViewModel field that a subclass sets. The constructor only stores views the
 * subclass has already mapped and forwards the root and observed-field count to ViewDataBinding.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fenrotia.mobapad.newPro.ui.viewmodel.VmPersonalCenter;

public abstract class AtyPersonalCenterMainBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clHead;

  @NonNull
  public final IncludeNewTitleBarBinding includeNewTitleBar;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final LinearLayout llLogOut;

  @NonNull
  public final LinearLayout llLogoff;

  @NonNull
  public final LinearLayout llmobile;

  @NonNull
  public final LinearLayout llnickname;

  @NonNull
  public final LinearLayout llpwd;

  @NonNull
  public final TextView tvLogOut;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPwd;

  @NonNull
  public final View viewTop;

  /**
   * Holds the VmPersonalCenter assigned through the subclass's setViewModel, and is null until one
   * is set.
   */
  public VmPersonalCenter mViewModel;

  /**
   * Callers must pass views in exactly this parameter sequence. Many parameters share a type, so a
   * swap still compiles but leaves a field pointing at the wrong view.
   */
  public AtyPersonalCenterMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clHead, IncludeNewTitleBarBinding includeNewTitleBar, ImageView ivHead,
      LinearLayout llLogOut, LinearLayout llLogoff, LinearLayout llmobile, LinearLayout llnickname,
      LinearLayout llpwd, TextView tvLogOut, TextView tvMobile, TextView tvNickname,
      TextView tvPhone, TextView tvPwd, View viewTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clHead = clHead;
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
