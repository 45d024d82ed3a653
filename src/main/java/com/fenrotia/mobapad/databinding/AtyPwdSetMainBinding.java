/*
 * Holds final references to a two-field form with the same kinds of views as the forget form. It
 * has two EditText inputs, each with two RelativeLayout containers and an ImageView, in a
 * NestedScrollView below an included title bar. AtyPwdSetMainBindingImpl resolves each view and
 * passes it in once, and there is no data variable.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class AtyPwdSetMainBinding extends ViewDataBinding {
  public final EditText edtPwdNew;

  public final EditText edtPwdNew2;

  /**
   * Null if the Impl's slot 2 is empty; otherwise it wraps the included title bar view.
   */
  public final IncludeNewTitleBarLeftTxBinding includeNewTitleBar;

  public final ImageView ivPwd;

  public final ImageView ivPwd2;

  /**
   * Comes from slot 0, the root view of the layout.
   */
  public final NestedScrollView nestedScrollView;

  public final RelativeLayout rlCloseNew;

  public final RelativeLayout rlCloseNew2;

  public final RelativeLayout rlWatch;

  public final RelativeLayout rlWatch2;

  public final View viewTop;

  public AtyPwdSetMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edtPwdNew, EditText edtPwdNew2, IncludeNewTitleBarLeftTxBinding includeNewTitleBar,
      ImageView ivPwd, ImageView ivPwd2, NestedScrollView nestedScrollView, RelativeLayout rlCloseNew,
      RelativeLayout rlCloseNew2, RelativeLayout rlWatch, RelativeLayout rlWatch2, View viewTop) {
    // The Impl passes 0 local fields, so no observable is registered.
    super(_bindingComponent, _root, _localFieldCount);
    this.edtPwdNew = edtPwdNew;
    this.edtPwdNew2 = edtPwdNew2;
    this.includeNewTitleBar = includeNewTitleBar;
    this.ivPwd = ivPwd;
    this.ivPwd2 = ivPwd2;
    this.nestedScrollView = nestedScrollView;
    this.rlCloseNew = rlCloseNew;
    this.rlCloseNew2 = rlCloseNew2;
    this.rlWatch = rlWatch;
    this.rlWatch2 = rlWatch2;
    this.viewTop = viewTop;
  }
}
