/*
 * Holds final references to the views of a form with three EditText inputs, each paired with two
 * RelativeLayout containers and an ImageView. The form sits inside a NestedScrollView below an
 * included title bar. AtyPwdChangeMainBindingImpl locates each view in the inflated tree and
 * passes it in, the constructor stores each one once, and there is no data variable.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class AtyPwdChangeMainBinding extends ViewDataBinding {
  public final EditText edtOld;

  public final EditText edtPwdNew;

  public final EditText edtPwdNew2;

  /**
   * Binding of the included title bar, or null when the Impl finds nothing in slot 2.
   */
  public final IncludeNewTitleBarLeftTxBinding includeNewTitleBar;

  public final ImageView ivPwd;

  public final ImageView ivPwd2;

  public final ImageView ivPwdOld;

  /**
   * In the Impl this is the root view, taken from slot 0 of the bindings array.
   */
  public final NestedScrollView nestedScrollView;

  public final RelativeLayout rlCloseNew;

  public final RelativeLayout rlCloseNew2;

  public final RelativeLayout rlCloseOld;

  public final RelativeLayout rlWatch;

  public final RelativeLayout rlWatch2;

  public final RelativeLayout rlWatchOld;

  public final View viewTop;

  public AtyPwdChangeMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edtOld, EditText edtPwdNew, EditText edtPwdNew2,
      IncludeNewTitleBarLeftTxBinding includeNewTitleBar, ImageView ivPwd, ImageView ivPwd2,
      ImageView ivPwdOld, NestedScrollView nestedScrollView, RelativeLayout rlCloseNew,
      RelativeLayout rlCloseNew2, RelativeLayout rlCloseOld, RelativeLayout rlWatch,
      RelativeLayout rlWatch2, RelativeLayout rlWatchOld, View viewTop) {
    // Must run before the field assignments. The Impl passes 0 local fields, so nothing is
    // observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.edtOld = edtOld;
    this.edtPwdNew = edtPwdNew;
    this.edtPwdNew2 = edtPwdNew2;
    this.includeNewTitleBar = includeNewTitleBar;
    this.ivPwd = ivPwd;
    this.ivPwd2 = ivPwd2;
    this.ivPwdOld = ivPwdOld;
    this.nestedScrollView = nestedScrollView;
    this.rlCloseNew = rlCloseNew;
    this.rlCloseNew2 = rlCloseNew2;
    this.rlCloseOld = rlCloseOld;
    this.rlWatch = rlWatch;
    this.rlWatch2 = rlWatch2;
    this.rlWatchOld = rlWatchOld;
    this.viewTop = viewTop;
  }
}
