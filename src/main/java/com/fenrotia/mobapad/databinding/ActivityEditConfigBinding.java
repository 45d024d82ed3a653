/*
 * Holds typed references to the edit-config screen's views: a tab indicator and ViewPager2, a
 * reset row with its icon, text and guideline, the root llMain, a top view and the nested
 * title-bar binding. ActivityEditConfigBindingImpl supplies every argument from its mapped view
 * array, taking llMain from slot 0, the root.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.fenrotia.mobapad.ui.config.EditConfigViewModel;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityEditConfigBinding extends ViewDataBinding {
  public final TextView btnReset;
  public final ConstraintLayout clReset;
  public final MagicIndicator configMagicIndicator;
  public final ConstraintLayout constraint;
  public final Guideline guideline;
  public final IncludeNewTitleBarBinding includeNewTitleBar;
  public final ImageView ivReset;
  /**
   * Root LinearLayout of the layout; the subclass passes bindings[0] here rather than keeping a
   * separate root field.
   */
  public final LinearLayout llMain;
  public final ViewPager2 viewPager2;
  public final View viewTop;
  /**
   * Replaced through setViewModel in the subclass, which does nothing else with it.
   */
  public EditConfigViewModel mViewModel;

  public ActivityEditConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnReset, ConstraintLayout clReset, MagicIndicator configMagicIndicator,
      ConstraintLayout constraint, Guideline guideline,
      IncludeNewTitleBarBinding includeNewTitleBar, ImageView ivReset, LinearLayout llMain,
      ViewPager2 viewPager2, View viewTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnReset = btnReset;
    this.clReset = clReset;
    this.configMagicIndicator = configMagicIndicator;
    this.constraint = constraint;
    this.guideline = guideline;
    this.includeNewTitleBar = includeNewTitleBar;
    this.ivReset = ivReset;
    this.llMain = llMain;
    this.viewPager2 = viewPager2;
    this.viewTop = viewTop;
  }
}
