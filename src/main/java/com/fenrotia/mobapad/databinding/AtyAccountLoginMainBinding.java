/*
 * Holds typed references to the views of an account login layout: fields for phone, verification
 * code and password, the containers beside each, a password icon, an agreement checkbox with its
 * text, two login controls, two text links and an included title bar. The class has no logic of
 * its own. AtyAccountLoginMainBindingImpl finds each view in the inflated tree and passes it to
 * the constructor, which copies it into a public final field so callers reach views without
 * findViewById.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeCheckBox;

public abstract class AtyAccountLoginMainBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnLoginCode;

  @NonNull
  public final ShapeButton btnLoginPwd;

  @NonNull
  public final ShapeCheckBox cbRead;

  @NonNull
  public final ConstraintLayout clPwdShow;

  @NonNull
  public final ConstraintLayout clVcodeShow;

  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final EditText edtPwd;

  @NonNull
  public final EditText edtVerifiCode;

  /**
   * This is the binding object of the included title bar, not a view, and its child views are
   * reached through its own fields. The Impl leaves it null when the include's root view was not
   * found, despite the annotation.
   */
  @NonNull
  public final IncludeNewTitleBar2Binding includeNewTitleBar;

  @NonNull
  public final ImageView ivPwd;

  @NonNull
  public final LinearLayout llRead;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RelativeLayout rlCleanPhone;

  @NonNull
  public final RelativeLayout rlCleanPwd;

  @NonNull
  public final RelativeLayout rlCleanVcode;

  @NonNull
  public final RelativeLayout rlVerifiCode;

  @NonNull
  public final RelativeLayout rlWatch;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvRead;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvVerifiCode;

  /**
   * A plain View with no specific widget type, so only generic View calls apply to it.
   */
  @NonNull
  public final View viewTop;

  /**
   * Parameters follow the alphabetical order of the fields, not their order in the layout, so a
   * caller must match positions exactly. Two arguments of the same type in swapped places would
   * compile but wire the wrong views. _localFieldCount goes to ViewDataBinding, which sizes its
   * observable-field listeners from it. The Impl passes 0 because nothing here is observed.
   */
  public AtyAccountLoginMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnLoginCode, ShapeButton btnLoginPwd, ShapeCheckBox cbRead,
      ConstraintLayout clPwdShow, ConstraintLayout clVcodeShow, EditText edtPhone, EditText edtPwd,
      EditText edtVerifiCode, IncludeNewTitleBar2Binding includeNewTitleBar, ImageView ivPwd,
      LinearLayout llRead, NestedScrollView nestedScrollView, RelativeLayout rlCleanPhone,
      RelativeLayout rlCleanPwd, RelativeLayout rlCleanVcode, RelativeLayout rlVerifiCode,
      RelativeLayout rlWatch, TextView tvForgetPwd, TextView tvRead, TextView tvRegister,
      TextView tvVerifiCode, View viewTop) {
    // The superclass must be set up before any field is assigned, as Java requires, and it stores
    // the root view that later binding passes use.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLoginCode = btnLoginCode;
    this.btnLoginPwd = btnLoginPwd;
    this.cbRead = cbRead;
    this.clPwdShow = clPwdShow;
    this.clVcodeShow = clVcodeShow;
    this.edtPhone = edtPhone;
    this.edtPwd = edtPwd;
    this.edtVerifiCode = edtVerifiCode;
    this.includeNewTitleBar = includeNewTitleBar;
    this.ivPwd = ivPwd;
    this.llRead = llRead;
    this.nestedScrollView = nestedScrollView;
    this.rlCleanPhone = rlCleanPhone;
    this.rlCleanPwd = rlCleanPwd;
    this.rlCleanVcode = rlCleanVcode;
    this.rlVerifiCode = rlVerifiCode;
    this.rlWatch = rlWatch;
    this.tvForgetPwd = tvForgetPwd;
    this.tvRead = tvRead;
    this.tvRegister = tvRegister;
    this.tvVerifiCode = tvVerifiCode;
    this.viewTop = viewTop;
  }
}
