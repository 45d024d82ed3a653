/*
 * Holds final references to the views of a form with two EditText inputs, TextView labels, and
 * ConstraintLayout, LinearLayout and RelativeLayout containers, below an included title bar. Each
 * view is passed to the constructor and stored once, and no data variable is declared.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AtyUserLogOffMain2Binding extends ViewDataBinding {
  public final ConstraintLayout clVcodeShow;

  public final EditText edtPhone;

  public final EditText edtVerifiCode;

  /**
   * This is the binding object for the included title bar, not its view. It has the same
   * IncludeNewTitleBarBinding type that the personal-center binding uses.
   */
  public final IncludeNewTitleBarBinding includeNewTitleBar;

  public final LinearLayout llBtnLogoff2;

  public final LinearLayout llLogoff2;

  public final RelativeLayout rlCleanPhone;

  public final RelativeLayout rlCleanVcode;

  public final RelativeLayout rlVerifiCode;

  public final TextView tvNickname;

  public final TextView tvVerifiCode;

  public final View viewTop;

  public AtyUserLogOffMain2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clVcodeShow, EditText edtPhone, EditText edtVerifiCode,
      IncludeNewTitleBarBinding includeNewTitleBar, LinearLayout llBtnLogoff2,
      LinearLayout llLogoff2, RelativeLayout rlCleanPhone, RelativeLayout rlCleanVcode,
      RelativeLayout rlVerifiCode, TextView tvNickname, TextView tvVerifiCode, View viewTop) {
    // Java requires this call before the field assignments. The count passed in sets how many
    // observable fields the base class can track.
    super(_bindingComponent, _root, _localFieldCount);
    this.clVcodeShow = clVcodeShow;
    this.edtPhone = edtPhone;
    this.edtVerifiCode = edtVerifiCode;
    this.includeNewTitleBar = includeNewTitleBar;
    this.llBtnLogoff2 = llBtnLogoff2;
    this.llLogoff2 = llLogoff2;
    this.rlCleanPhone = rlCleanPhone;
    this.rlCleanVcode = rlCleanVcode;
    this.rlVerifiCode = rlVerifiCode;
    this.tvNickname = tvNickname;
    this.tvVerifiCode = tvVerifiCode;
    this.viewTop = viewTop;
  }
}
