/*
 * Holds typed references to the views of a registration form layout. These are phone, verification
 * code and two password fields, each with a RelativeLayout beside it, two more RelativeLayouts
 * with icons, an agreement checkbox with its text, a register button and an included title bar.
 * There is no logic here. AtyAccountRegisterMainBindingImpl locates each view and passes it to the
 * constructor, which copies it into the matching public final field.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeCheckBox;

public abstract class AtyAccountRegisterMainBinding extends ViewDataBinding {
  @NonNull
  public final ShapeButton btnRegister;

  @NonNull
  public final ShapeCheckBox cbRead;

  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final EditText edtPwd;

  @NonNull
  public final EditText edtPwd2;

  @NonNull
  public final EditText edtVerifiCode;

  /**
   * The binding object of the included title bar, not a view. The Impl leaves it null if the
   * include's root is absent.
   */
  @NonNull
  public final IncludeNewTitleBar2Binding includeNewTitleBar;

  @NonNull
  public final ImageView ivCloseT;

  @NonNull
  public final ImageView ivPwd;

  @NonNull
  public final ImageView ivPwd2;

  @NonNull
  public final LinearLayout llRead;

  /**
   * The root of the inflated tree, filled from slot 0 rather than from an id.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RelativeLayout rlCleanPhone;

  @NonNull
  public final RelativeLayout rlCleanPwd;

  @NonNull
  public final RelativeLayout rlCleanPwd2;

  @NonNull
  public final RelativeLayout rlCleanVcode;

  @NonNull
  public final RelativeLayout rlVerifiCode;

  @NonNull
  public final RelativeLayout rlWatch;

  @NonNull
  public final RelativeLayout rlWatch2;

  @NonNull
  public final TextView tvRead;

  @NonNull
  public final TextView tvVerifiCode;

  /**
   * A plain View with no widget type, so only generic View calls apply.
   */
  @NonNull
  public final View viewTop;

  /**
   * Parameters are in the alphabetical order of the fields, so callers must match positions, not
   * layout order. Two swapped arguments of the same type would compile but wire the wrong views.
   * _localFieldCount goes to ViewDataBinding to size its observable-field listeners, and the Impl
   * passes 0.
   */
  public AtyAccountRegisterMainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeButton btnRegister, ShapeCheckBox cbRead, EditText edtPhone,
      EditText edtPwd, EditText edtPwd2, EditText edtVerifiCode,
      IncludeNewTitleBar2Binding includeNewTitleBar, ImageView ivCloseT, ImageView ivPwd,
      ImageView ivPwd2, LinearLayout llRead, NestedScrollView nestedScrollView,
      RelativeLayout rlCleanPhone, RelativeLayout rlCleanPwd, RelativeLayout rlCleanPwd2,
      RelativeLayout rlCleanVcode, RelativeLayout rlVerifiCode, RelativeLayout rlWatch,
      RelativeLayout rlWatch2, TextView tvRead, TextView tvVerifiCode, View viewTop) {
    // The superclass must be set up first, and it keeps the root view for later binding passes.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRegister = btnRegister;
    this.cbRead = cbRead;
    this.edtPhone = edtPhone;
    this.edtPwd = edtPwd;
    this.edtPwd2 = edtPwd2;
    this.edtVerifiCode = edtVerifiCode;
    this.includeNewTitleBar = includeNewTitleBar;
    this.ivCloseT = ivCloseT;
    this.ivPwd = ivPwd;
    this.ivPwd2 = ivPwd2;
    this.llRead = llRead;
    this.nestedScrollView = nestedScrollView;
    this.rlCleanPhone = rlCleanPhone;
    this.rlCleanPwd = rlCleanPwd;
    this.rlCleanPwd2 = rlCleanPwd2;
    this.rlCleanVcode = rlCleanVcode;
    this.rlVerifiCode = rlVerifiCode;
    this.rlWatch = rlWatch;
    this.rlWatch2 = rlWatch2;
    this.tvRead = tvRead;
    this.tvVerifiCode = tvVerifiCode;
    this.viewTop = viewTop;
  }
}
