/*
 * Abstract data-binding base for a layout with no child views that have ids, so it only forwards
 * its constructor arguments to ViewDataBinding.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutExpandViewBinding extends ViewDataBinding {
  protected LayoutExpandViewBinding(Object _bindingComponent, View _root, int _localFieldCount
  ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
