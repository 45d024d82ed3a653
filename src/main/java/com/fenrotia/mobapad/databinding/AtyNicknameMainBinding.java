/*
 * Declares a binding's view fields: a nickname EditText, an included title bar with its own
 * binding, a RelativeLayout and a top View. The constructor stores the views that a subclass has
 * mapped and passes the root and the count of observed fields to ViewDataBinding.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AtyNicknameMainBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtNickName;

  @NonNull
  public final IncludeNewTitleBarLeftTxBinding includeNewTitleBar;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final View viewTop;

  public AtyNicknameMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edtNickName, IncludeNewTitleBarLeftTxBinding includeNewTitleBar,
      RelativeLayout rlClose, View viewTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtNickName = edtNickName;
    this.includeNewTitleBar = includeNewTitleBar;
    this.rlClose = rlClose;
    this.viewTop = viewTop;
  }
}
