/*
 * Holds typed references to a layout with three text fields, the RelativeLayout containers beside
 * them and an included title bar binding. There is no logic here.
 * AtyAccountRegisterMain2BindingImpl finds the views and passes them to the constructor, which
 * stores them in public final fields.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AtyAccountRegisterMain2Binding extends ViewDataBinding {
  @NonNull
  public final EditText edtOld;

  @NonNull
  public final EditText edtPwdNew;

  @NonNull
  public final EditText edtPwdNew2;

  /**
   * The binding of the included title bar, not a view, and null when the Impl finds no include
   * root.
   */
  @NonNull
  public final IncludeTitleBarTxBinding includeTitleBarTx;

  @NonNull
  public final RelativeLayout rlCloseOld;

  @NonNull
  public final RelativeLayout rlCloseVcode;

  @NonNull
  public final RelativeLayout rlVerifyCode;

  public AtyAccountRegisterMain2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText edtOld, EditText edtPwdNew, EditText edtPwdNew2,
      IncludeTitleBarTxBinding includeTitleBarTx, RelativeLayout rlCloseOld,
      RelativeLayout rlCloseVcode, RelativeLayout rlVerifyCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtOld = edtOld;
    this.edtPwdNew = edtPwdNew;
    this.edtPwdNew2 = edtPwdNew2;
    this.includeTitleBarTx = includeTitleBarTx;
    this.rlCloseOld = rlCloseOld;
    this.rlCloseVcode = rlCloseVcode;
    this.rlVerifyCode = rlVerifyCode;
  }
}
