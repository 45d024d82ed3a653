/*
 * Holds references to a title bar include binding, a NestedScrollView and a top View, plus a
 * VmDemo view-model field for the layout's expressions.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fenrotia.mobapad.newPro.ui.viewmodel.VmDemo;

public abstract class AtyDemoBinding extends ViewDataBinding {
  @NonNull
  public final IncludeNewTitleBarBinding includeNewTitleBar;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final View viewTop;

  @Bindable
  public VmDemo mViewModel;

  public AtyDemoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeNewTitleBarBinding includeNewTitleBar, NestedScrollView nestedScrollView,
      View viewTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeNewTitleBar = includeNewTitleBar;
    this.nestedScrollView = nestedScrollView;
    this.viewTop = viewTop;
  }
}
