/*
 * Declares the typed view fields of the phone verification layout and fills them once in the
 * constructor, which passes the binding component, root and observable-field count on to
 * ViewDataBinding.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.Nullable;

public abstract class AtyPhoneVerifyMainBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.EditText edtPhone;
    public final android.widget.EditText edtVerifyCode;
    /**
     * Null when the layout has no view for the included title bar, because the subclass binds it
     * only when that slot holds a view.
     */
    @Nullable
    public final com.fenrotia.mobapad.databinding.IncludeTitleBarTxBinding includeTitleBarTx;
    public final android.widget.RelativeLayout rlCloseNew;
    public final android.widget.RelativeLayout rlVerifyCode;
    public final android.widget.TextView tvVerifyCode;
  public AtyPhoneVerifyMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText edtPhone, android.widget.EditText edtVerifyCode, com.fenrotia.mobapad.databinding.IncludeTitleBarTxBinding includeTitleBarTx, android.widget.RelativeLayout rlCloseNew, android.widget.RelativeLayout rlVerifyCode, android.widget.TextView tvVerifyCode      ) {
      super(_bindingComponent, _root, _localFieldCount);
              this.edtPhone = edtPhone;
              this.edtVerifyCode = edtVerifyCode;
              this.includeTitleBarTx = includeTitleBarTx;
              this.rlCloseNew = rlCloseNew;
              this.rlVerifyCode = rlVerifyCode;
              this.tvVerifyCode = tvVerifyCode;
  }
}
