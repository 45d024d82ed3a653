/*
 * Wraps a layout whose root is a single ImageView. bind rejects null with a NullPointerException
 * and casts the view, so getRoot returns that same ImageView.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public final class LayoutCleanBtnBinding {
  @NonNull
  public final ImageView rootView;

  public LayoutCleanBtnBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCleanBtnBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutCleanBtnBinding((ImageView) rootView);
  }
}
