/*
 * Declares a binding with no view fields and no variables, passing its arguments straight to
 * ViewDataBinding.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivitySplashBinding extends ViewDataBinding {
  public ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
