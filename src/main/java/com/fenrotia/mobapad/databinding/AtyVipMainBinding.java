/*
 * Holds typed references to the VIP screen views, among them a MagicIndicator and a ViewPager2,
 * plus a VmDemo view model slot. The constructor passes the binding component, root and observable
 * field count to ViewDataBinding and stores each view argument in its final field. The subclass
 * decides which inflated view fills which parameter.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.fenrotia.mobapad.newPro.ui.viewmodel.VmDemo;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class AtyVipMainBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final TextView tvCountVip;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final View viewGradeLogo;

  @NonNull
  public final View viewLine01;

  @NonNull
  public final View viewMedalLogo;

  @NonNull
  public final ViewPager2 viewPager2;

  @NonNull
  public final View viewTop;

  /**
   * Not final and not set by this constructor; it stays null until the subclass's setViewModel
   * stores a value.
   */
  public VmDemo mViewModel;

  public AtyVipMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTop, MagicIndicator magicIndicator, RelativeLayout rlClose,
      TextView tvCountVip, TextView tvGrade, View viewGradeLogo, View viewLine01,
      View viewMedalLogo, ViewPager2 viewPager2, View viewTop) {
    // Must run before the field assignments, which then fix each view reference for the binding's
    // lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.clTop = clTop;
    this.magicIndicator = magicIndicator;
    this.rlClose = rlClose;
    this.tvCountVip = tvCountVip;
    this.tvGrade = tvGrade;
    this.viewGradeLogo = viewGradeLogo;
    this.viewLine01 = viewLine01;
    this.viewMedalLogo = viewMedalLogo;
    this.viewPager2 = viewPager2;
    this.viewTop = viewTop;
  }
}
