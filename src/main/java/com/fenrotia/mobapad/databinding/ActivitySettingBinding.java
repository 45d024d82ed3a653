/*
 * Declares the abstract binding for the settings screen layout, holding the views that code reads
 * or changes directly, the nested title-bar binding, and the view model that is assigned later.
 * The constructor hands the binding component, root and observed-field count to ViewDataBinding,
 * then stores each view reference it receives. A concrete subclass locates the views and wires
 * their handlers.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.fenrotia.mobapad.ui.settings.SettingViewModel;

public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView appVer;

  @NonNull
  public final IncludeNewTitleBar2Binding includeNewTitleBar;

  @NonNull
  public final ImageView ivHasNew;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final LinearLayout llVip;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvSettingsCurLanguage;

  @NonNull
  public final View viewTop;

  /**
   * Null until a subclass setter assigns it; the subclass's rebinding pass and click callbacks
   * read it.
   */
  public SettingViewModel mViewModel;

  /**
   * Views arrive in the same order as the fields and are stored as given, so an argument passed as
   * null stays null in its field.
   */
  public ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appVer, IncludeNewTitleBar2Binding includeNewTitleBar, ImageView ivHasNew,
      ImageView ivPic, ImageView ivVip, LinearLayout llBottom, LinearLayout llEmail,
      LinearLayout llUserInfo, LinearLayout llVip, NestedScrollView nestedScrollView,
      TextView tvEmail, TextView tvNickName, TextView tvSettingsCurLanguage, View viewTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appVer = appVer;
    this.includeNewTitleBar = includeNewTitleBar;
    this.ivHasNew = ivHasNew;
    this.ivPic = ivPic;
    this.ivVip = ivVip;
    this.llBottom = llBottom;
    this.llEmail = llEmail;
    this.llUserInfo = llUserInfo;
    this.llVip = llVip;
    this.nestedScrollView = nestedScrollView;
    this.tvEmail = tvEmail;
    this.tvNickName = tvNickName;
    this.tvSettingsCurLanguage = tvSettingsCurLanguage;
    this.viewTop = viewTop;
  }
}
