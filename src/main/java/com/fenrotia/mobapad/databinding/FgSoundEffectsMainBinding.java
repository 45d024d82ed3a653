/*
 * Abstract holder for fourteen view references (two ConstraintLayouts, two ImageViews, four
 * LinearLayouts and six TextViews) and a VmSoundEffects slot. The view fields are public and
 * final. The constructor sets them once from views a subclass has already found, and no method
 * here reads or updates them.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fenrotia.mobapad.newPro.ui.viewmodel.VmSoundEffects;

/**
 * Most views come in Open and Close pairs, such as clPlayOpen and clPlayClose, and tvOpenOn and
 * tvCloseOn.
 */
public abstract class FgSoundEffectsMainBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clPlayClose;

  @NonNull
  public final ConstraintLayout clPlayOpen;

  @NonNull
  public final ImageView ivView01;

  @NonNull
  public final ImageView ivView02;

  @NonNull
  public final LinearLayout llEditClose;

  @NonNull
  public final LinearLayout llEditOpen;

  @NonNull
  public final LinearLayout llPlayCloseStatus;

  @NonNull
  public final LinearLayout llPlayOpenStatus;

  @NonNull
  public final TextView tvCloseAccountTime;

  @NonNull
  public final TextView tvCloseOff;

  @NonNull
  public final TextView tvCloseOn;

  @NonNull
  public final TextView tvOpenAccountTime;

  @NonNull
  public final TextView tvOpenOff;

  @NonNull
  public final TextView tvOpenOn;

  /**
   * Public and not final. It stays null until a subclass setter stores a model.
   */
  public VmSoundEffects mViewModel;

  public FgSoundEffectsMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clPlayClose, ConstraintLayout clPlayOpen, ImageView ivView01,
      ImageView ivView02, LinearLayout llEditClose, LinearLayout llEditOpen,
      LinearLayout llPlayCloseStatus, LinearLayout llPlayOpenStatus, TextView tvCloseAccountTime,
      TextView tvCloseOff, TextView tvCloseOn, TextView tvOpenAccountTime, TextView tvOpenOff,
      TextView tvOpenOn) {
    // The parent takes only the bookkeeping arguments. The fourteen views are assigned after it
    // returns, in the same order as the parameters.
    super(_bindingComponent, _root, _localFieldCount);
    this.clPlayClose = clPlayClose;
    this.clPlayOpen = clPlayOpen;
    this.ivView01 = ivView01;
    this.ivView02 = ivView02;
    this.llEditClose = llEditClose;
    this.llEditOpen = llEditOpen;
    this.llPlayCloseStatus = llPlayCloseStatus;
    this.llPlayOpenStatus = llPlayOpenStatus;
    this.tvCloseAccountTime = tvCloseAccountTime;
    this.tvCloseOff = tvCloseOff;
    this.tvCloseOn = tvCloseOn;
    this.tvOpenAccountTime = tvOpenAccountTime;
    this.tvOpenOff = tvOpenOff;
    this.tvOpenOn = tvOpenOn;
  }
}
