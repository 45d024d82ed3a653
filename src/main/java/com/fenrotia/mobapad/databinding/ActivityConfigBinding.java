/*
 * Holds typed references to the config screen's views so code can reach them without lookups: the
 * tab indicator, the ViewPager2 pager, the tip area with its two texts, a top view and the nested
 * title-bar binding. ActivityConfigBindingImpl fills every field from its mapped view array in its
 * constructor.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.fenrotia.mobapad.ui.config.ConfigViewModel;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityConfigBinding extends ViewDataBinding {
  public final MagicIndicator configMagicIndicator;
  public final IncludeNewTitleBarBinding includeNewTitleBar;
  public final ConstraintLayout llTip;
  public final TextView tvTip;
  public final TextView tvUpdate;
  public final ViewPager2 viewPager2;
  public final View viewTop;
  /**
   * Written only through setViewModel in the subclass; it is not final, unlike the view fields, so
   * it can be replaced after inflation.
   */
  public ConfigViewModel mViewModel;

  public ActivityConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator configMagicIndicator, IncludeNewTitleBarBinding includeNewTitleBar,
      ConstraintLayout llTip, TextView tvTip, TextView tvUpdate, ViewPager2 viewPager2,
      View viewTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.configMagicIndicator = configMagicIndicator;
    this.includeNewTitleBar = includeNewTitleBar;
    this.llTip = llTip;
    this.tvTip = tvTip;
    this.tvUpdate = tvUpdate;
    this.viewPager2 = viewPager2;
    this.viewTop = viewTop;
  }
}
