/*
 * Base binding for a layout exposing no views or variables; its constructor only forwards to
 * ViewDataBinding.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FgDemoBinding extends ViewDataBinding {
  public FgDemoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
