/*
 * Declares typed references to two ArcScaleBar and two DoubleSidedSeekBar views, plus a slot for a
 * TestUIViewModel. The constructor stores each view once into a final field after passing the
 * shared arguments to ViewDataBinding.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenrotia.mobapad.ui.custom.ArcScaleBar;
import com.fenrotia.mobapad.ui.custom.DoubleSidedSeekBar;
import com.fenrotia.mobapad.ui.test.TestUIViewModel;

public abstract class ActivityTestUiBinding extends ViewDataBinding {
  @NonNull
  public final ArcScaleBar arcScaleBarLeft;

  @NonNull
  public final ArcScaleBar arcScaleBarRight;

  @NonNull
  public final DoubleSidedSeekBar dsSeekbarRight;

  @NonNull
  public final DoubleSidedSeekBar dssbL2r2sLeft;

  /**
   * Public and mutable, and assigning it here triggers no rebind.
   */
  public TestUIViewModel mViewModel;

  /**
   * Both pairs share a type, so swapping the two ArcScaleBar or the two DoubleSidedSeekBar
   * arguments would compile but bind the wrong views.
   */
  public ActivityTestUiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ArcScaleBar arcScaleBarLeft, ArcScaleBar arcScaleBarRight,
      DoubleSidedSeekBar dsSeekbarRight, DoubleSidedSeekBar dssbL2r2sLeft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arcScaleBarLeft = arcScaleBarLeft;
    this.arcScaleBarRight = arcScaleBarRight;
    this.dsSeekbarRight = dsSeekbarRight;
    this.dssbL2r2sLeft = dssbL2r2sLeft;
  }
}
