/*
 * Declares the typed view references for the one-click macro layout together with a slot for its
 * viewModel. Every reference is public and final and is assigned exactly once in the constructor,
 * so the set of views is fixed for the life of the binding. A subclass locates the views, casts
 * them and passes them in, and the base ViewDataBinding receives the binding component, root and
 * local field count. Callers reach the views directly through these fields and do not look them up
 * by id.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeButton;
import com.fenrotia.mobapad.ui.config.OneClickMacroViewModel;
import com.fenrotia.mobapad.ui.custom.SingleSidedSeekBarML35Time;

public abstract class ActivityOneClickMacroSzx3sBinding extends ViewDataBinding {
  @NonNull
  public final ShapeButton btnMacroClear;

  @NonNull
  public final ConstraintLayout clSeekBarTime;

  @NonNull
  public final LinearLayout clShutdownChoose;

  /**
   * Holds a nested binding for the included title bar rather than a view, so its own views are
   * reached through this object.
   */
  @NonNull
  public final IncludeNewTitleBarBinding includeNewTitleBar;

  @NonNull
  public final ImageView ivTip1;

  @NonNull
  public final ImageView ivTriangle;

  @NonNull
  public final LinearLayout llModeCloseUi;

  @NonNull
  public final LinearLayout llShutTimeMain;

  @NonNull
  public final LinearLayout llTip1;

  /**
   * Unlike most fields here, this view has no id entry; the implementation takes it from bindings
   * slot 1.
   */
  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final ConstraintLayout llyHeaderKeyAction;

  @NonNull
  public final LinearLayout llyMacroTips;

  @NonNull
  public final RecyclerView recyclerMacroUnified;

  @NonNull
  public final ConstraintLayout rlyMacro;

  @NonNull
  public final SingleSidedSeekBarML35Time seekbarTime;

  /**
   * Typed as a plain Space, so only the layout attributes of View are available through it.
   */
  @NonNull
  public final Space spaceHeaderDel;

  @NonNull
  public final TextView tvCurMacroBtn;

  @NonNull
  public final TextView tvCurMacroCount;

  @NonNull
  public final TextView tvMacroClearTips;

  @NonNull
  public final TextView tvMacroIntervalTime;

  @NonNull
  public final TextView tvMacroKeyDown;

  @NonNull
  public final TextView tvMacroKeyDurationTime;

  @NonNull
  public final TextView tvMacroKeyUp;

  @NonNull
  public final TextView tvMacroTips;

  @NonNull
  public final TextView tvPopContent;

  @NonNull
  public final TextView tvTimeLeft1;

  @NonNull
  public final TextView tvTimeLeft2;

  @NonNull
  public final View viewTop;

  /**
   * Mutable and public. Writing it directly skips setViewModel and setVariable, and neither of
   * those notifies observers anyway.
   */
  public OneClickMacroViewModel mViewModel;

  /**
   * Parameter order is the contract with the subclass call: every argument lands in the field of
   * the same name, so a reordered call that still type-checks, such as two TextViews swapped,
   * would bind the wrong views without error.
   */
  public ActivityOneClickMacroSzx3sBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeButton btnMacroClear, ConstraintLayout clSeekBarTime,
      LinearLayout clShutdownChoose, IncludeNewTitleBarBinding includeNewTitleBar,
      ImageView ivTip1, ImageView ivTriangle, LinearLayout llModeCloseUi,
      LinearLayout llShutTimeMain, LinearLayout llTip1, LinearLayout llTitle,
      ConstraintLayout llyHeaderKeyAction, LinearLayout llyMacroTips,
      RecyclerView recyclerMacroUnified, ConstraintLayout rlyMacro,
      SingleSidedSeekBarML35Time seekbarTime, Space spaceHeaderDel, TextView tvCurMacroBtn,
      TextView tvCurMacroCount, TextView tvMacroClearTips, TextView tvMacroIntervalTime,
      TextView tvMacroKeyDown, TextView tvMacroKeyDurationTime, TextView tvMacroKeyUp,
      TextView tvMacroTips, TextView tvPopContent, TextView tvTimeLeft1, TextView tvTimeLeft2,
      View viewTop) {
    // Must run first, because Java requires the superclass constructor call before any field
    // assignment.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMacroClear = btnMacroClear;
    this.clSeekBarTime = clSeekBarTime;
    this.clShutdownChoose = clShutdownChoose;
    this.includeNewTitleBar = includeNewTitleBar;
    this.ivTip1 = ivTip1;
    this.ivTriangle = ivTriangle;
    this.llModeCloseUi = llModeCloseUi;
    this.llShutTimeMain = llShutTimeMain;
    this.llTip1 = llTip1;
    this.llTitle = llTitle;
    this.llyHeaderKeyAction = llyHeaderKeyAction;
    this.llyMacroTips = llyMacroTips;
    this.recyclerMacroUnified = recyclerMacroUnified;
    this.rlyMacro = rlyMacro;
    this.seekbarTime = seekbarTime;
    this.spaceHeaderDel = spaceHeaderDel;
    this.tvCurMacroBtn = tvCurMacroBtn;
    this.tvCurMacroCount = tvCurMacroCount;
    this.tvMacroClearTips = tvMacroClearTips;
    this.tvMacroIntervalTime = tvMacroIntervalTime;
    this.tvMacroKeyDown = tvMacroKeyDown;
    this.tvMacroKeyDurationTime = tvMacroKeyDurationTime;
    this.tvMacroKeyUp = tvMacroKeyUp;
    this.tvMacroTips = tvMacroTips;
    this.tvPopContent = tvPopContent;
    this.tvTimeLeft1 = tvTimeLeft1;
    this.tvTimeLeft2 = tvTimeLeft2;
    this.viewTop = viewTop;
  }
}
