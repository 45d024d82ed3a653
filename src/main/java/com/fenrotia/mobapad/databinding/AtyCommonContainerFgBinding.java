/*
 * Holds typed references to a container layout: a NestedScrollView root, a top View, an included
 * title bar binding and a FrameLayout. AtyCommonContainerFgBindingImpl supplies them, and the
 * class only stores them.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class AtyCommonContainerFgBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * The binding of the included title bar, not a view, and null if that include is absent.
   */
  @NonNull
  public final IncludeNewTitleBarBinding includeNewTitleBar;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final View viewTop;

  public AtyCommonContainerFgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContainer, IncludeNewTitleBarBinding includeNewTitleBar,
      NestedScrollView nestedScrollView, View viewTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.includeNewTitleBar = includeNewTitleBar;
    this.nestedScrollView = nestedScrollView;
    this.viewTop = viewTop;
  }
}
