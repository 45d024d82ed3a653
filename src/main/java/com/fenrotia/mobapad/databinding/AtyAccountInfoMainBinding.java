/*
 * Holds direct references to ten views of an account information layout, plus one nested title-bar
 * binding and a bindable VmAccountInfo slot, so screen code reaches each view without an id
 * lookup. A subclass supplies every view through the constructor, and the final fields keep them
 * for the life of the binding. mViewModel is public and unread here, and nothing in this class
 * tells observers when it changes.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fenrotia.mobapad.newPro.ui.viewmodel.VmAccountInfo;

public abstract class AtyAccountInfoMainBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clHead;

  @NonNull
  public final IncludeTitleBarBinding includeTitleBar;

  @NonNull
  public final ImageView ivHasNew;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvLoginOut;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPwd;

  @NonNull
  public final TextView tvUserId;

  @Bindable
  public VmAccountInfo mViewModel;

  /**
   * Passes the binding component, root and observed-field count to ViewDataBinding first, then
   * stores each argument exactly as given, with no checks.
   */
  public AtyAccountInfoMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clHead, IncludeTitleBarBinding includeTitleBar, ImageView ivHasNew,
      ImageView ivHead, LinearLayout llBottom, TextView tvEmail, TextView tvLoginOut,
      TextView tvNickname, TextView tvPhone, TextView tvPwd, TextView tvUserId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clHead = clHead;
    this.includeTitleBar = includeTitleBar;
    this.ivHasNew = ivHasNew;
    this.ivHead = ivHead;
    this.llBottom = llBottom;
    this.tvEmail = tvEmail;
    this.tvLoginOut = tvLoginOut;
    this.tvNickname = tvNickname;
    this.tvPhone = tvPhone;
    this.tvPwd = tvPwd;
    this.tvUserId = tvUserId;
  }
}
