/*
 * Abstract holder for fifteen view references, four RecyclerViews and eleven TextViews, plus a
 * VmSoundEffects slot. A subclass finds the views and hands them to the constructor in parameter
 * order, after which they cannot be reassigned. Nothing here reads or updates the views, so
 * callers use the public fields directly.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrotia.mobapad.newPro.ui.viewmodel.VmSoundEffects;

/**
 * The view fields are listed alphabetically by name, and the constructor parameters follow the
 * same order.
 */
public abstract class FgSoundEffectsMainBackupBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerViewLeft;

  @NonNull
  public final RecyclerView recyclerViewLeft1;

  @NonNull
  public final RecyclerView recyclerViewRight;

  @NonNull
  public final RecyclerView recyclerViewRight1;

  @NonNull
  public final TextView tvCloseOff;

  @NonNull
  public final TextView tvCloseOffSetting;

  @NonNull
  public final TextView tvCloseOn;

  @NonNull
  public final TextView tvOffMusic;

  @NonNull
  public final TextView tvOnMusic;

  @NonNull
  public final TextView tvOpenOff;

  @NonNull
  public final TextView tvOpenOn;

  @NonNull
  public final TextView tvOpenSetting;

  @NonNull
  public final TextView tvTest;

  @NonNull
  public final TextView tvTestOff;

  @NonNull
  public final TextView tvTestOn;

  /**
   * Public and not final, and never set in this class. It stays null until a subclass setter
   * assigns it.
   */
  public VmSoundEffects mViewModel;

  public FgSoundEffectsMainBackupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerViewLeft, RecyclerView recyclerViewLeft1,
      RecyclerView recyclerViewRight, RecyclerView recyclerViewRight1, TextView tvCloseOff,
      TextView tvCloseOffSetting, TextView tvCloseOn, TextView tvOffMusic, TextView tvOnMusic,
      TextView tvOpenOff, TextView tvOpenOn, TextView tvOpenSetting, TextView tvTest,
      TextView tvTestOff, TextView tvTestOn) {
    // The parent receives only the bookkeeping arguments. The fifteen view references are stored
    // afterwards, so they are still null while the parent constructor runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewLeft = recyclerViewLeft;
    this.recyclerViewLeft1 = recyclerViewLeft1;
    this.recyclerViewRight = recyclerViewRight;
    this.recyclerViewRight1 = recyclerViewRight1;
    this.tvCloseOff = tvCloseOff;
    this.tvCloseOffSetting = tvCloseOffSetting;
    this.tvCloseOn = tvCloseOn;
    this.tvOffMusic = tvOffMusic;
    this.tvOnMusic = tvOnMusic;
    this.tvOpenOff = tvOpenOff;
    this.tvOpenOn = tvOpenOn;
    this.tvOpenSetting = tvOpenSetting;
    this.tvTest = tvTest;
    this.tvTestOff = tvTestOff;
    this.tvTestOn = tvTestOn;
  }
}
