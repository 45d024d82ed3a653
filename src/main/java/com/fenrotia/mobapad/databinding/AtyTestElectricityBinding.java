/*
 * Holds typed references to the views of the electricity test screen layout, including a nested
 * binding for the included new title bar, so callers reach them without lookups. The constructor
 * forwards the binding component, root and observable field count to ViewDataBinding. It then
 * assigns each view argument to its final field in parameter order, and the subclass supplies the
 * values.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Declares no variables, so subclasses have no view model to set.
 */
public abstract class AtyTestElectricityBinding extends ViewDataBinding {
  @NonNull
  public final IncludeNewTitleBarBinding includeNewTitleBar;

  @NonNull
  public final TextView tvBtnCheck;

  @NonNull
  public final TextView tvBtnCheckMaroc;

  @NonNull
  public final TextView tvBtnLight;

  @NonNull
  public final TextView tvBtnVibrate;

  @NonNull
  public final TextView tvBtnWrite;

  @NonNull
  public final TextView tvBtnWriteMaroc;

  @NonNull
  public final TextView view01;

  @NonNull
  public final TextView view02;

  @NonNull
  public final TextView view03;

  @NonNull
  public final TextView view04;

  @NonNull
  public final TextView view05;

  @NonNull
  public final TextView viewName;

  @NonNull
  public final View viewTop;

  public AtyTestElectricityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeNewTitleBarBinding includeNewTitleBar, TextView tvBtnCheck, TextView tvBtnCheckMaroc,
      TextView tvBtnLight, TextView tvBtnVibrate, TextView tvBtnWrite, TextView tvBtnWriteMaroc,
      TextView view01, TextView view02, TextView view03, TextView view04, TextView view05,
      TextView viewName, View viewTop) {
    // Must come first in this constructor; each field is final, so it is assigned once here and
    // never changes afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.includeNewTitleBar = includeNewTitleBar;
    this.tvBtnCheck = tvBtnCheck;
    this.tvBtnCheckMaroc = tvBtnCheckMaroc;
    this.tvBtnLight = tvBtnLight;
    this.tvBtnVibrate = tvBtnVibrate;
    this.tvBtnWrite = tvBtnWrite;
    this.tvBtnWriteMaroc = tvBtnWriteMaroc;
    this.view01 = view01;
    this.view02 = view02;
    this.view03 = view03;
    this.view04 = view04;
    this.view05 = view05;
    this.viewName = viewName;
    this.viewTop = viewTop;
  }
}
