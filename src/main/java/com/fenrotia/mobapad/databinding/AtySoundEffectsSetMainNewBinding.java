/*
 * Declares the typed view fields of a sound-effects layout together with a VmSoundEffects slot.
 * The views are two PianoKeyboardView instances, a CustomTabMusicView, a HorizontalScrollView, a
 * check box, four LinearLayouts, six TextViews, a ConstraintLayout and an included title bar. The
 * constructor hands the binding component, root and observable-field count to ViewDataBinding and
 * assigns every view field once, by parameter position. mViewModel stays null until something
 * outside this class sets it.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.fenrotia.mobapad.newPro.ui.viewmodel.VmSoundEffects;

public abstract class AtySoundEffectsSetMainNewBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Public and not final, so a subclass can assign it; this class only declares it.
     */
    public VmSoundEffects mViewModel;

    public final android.widget.CheckBox ckView;
    public final com.fenrotia.mobapad.newPro.view.custom.CustomTabMusicView customTabMusic;
    public final android.widget.HorizontalScrollView horizontalScrollView;
    /**
     * Typed as IncludeTitleBarLandBinding. It is null when no view for the included title bar was
     * found.
     */
    @Nullable
    public final com.fenrotia.mobapad.databinding.IncludeTitleBarLandBinding includeTitleBarTx;
    public final com.fenrotia.mobapad.newPro.view.custom.PianoKeyboardView pianoKeyboradViewLeft;
    public final com.fenrotia.mobapad.newPro.view.custom.PianoKeyboardView pianoKeyboradViewRight;
    public final android.widget.LinearLayout rlDel;
    public final android.widget.LinearLayout rlPlay;
    public final android.widget.LinearLayout rlReset;
    public final android.widget.LinearLayout rlset;
    public final android.widget.TextView tvAccountTimeAll;
    public final android.widget.TextView tvAnimation;
    public final android.widget.TextView tvOnClean;
    public final android.widget.TextView tvOpenAccountTime;
    public final android.widget.TextView tvPlayTime;
    public final androidx.constraintlayout.widget.ConstraintLayout viewConstraintLayoutCheck;
    public final android.widget.TextView viewTest;
  /**
   * Each of the seventeen arguments after _localFieldCount goes into the field of the same name by
   * position. Swapping two arguments of the same type, such as rlDel and rlPlay, would compile and
   * silently link the wrong view.
   */
  public AtySoundEffectsSetMainNewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox ckView, com.fenrotia.mobapad.newPro.view.custom.CustomTabMusicView customTabMusic, android.widget.HorizontalScrollView horizontalScrollView, com.fenrotia.mobapad.databinding.IncludeTitleBarLandBinding includeTitleBarTx, com.fenrotia.mobapad.newPro.view.custom.PianoKeyboardView pianoKeyboradViewLeft, com.fenrotia.mobapad.newPro.view.custom.PianoKeyboardView pianoKeyboradViewRight, android.widget.LinearLayout rlDel, android.widget.LinearLayout rlPlay, android.widget.LinearLayout rlReset, android.widget.LinearLayout rlset, android.widget.TextView tvAccountTimeAll, android.widget.TextView tvAnimation, android.widget.TextView tvOnClean, android.widget.TextView tvOpenAccountTime, android.widget.TextView tvPlayTime, androidx.constraintlayout.widget.ConstraintLayout viewConstraintLayoutCheck, android.widget.TextView viewTest      ) {
      super(_bindingComponent, _root, _localFieldCount);
              this.ckView = ckView;
              this.customTabMusic = customTabMusic;
              this.horizontalScrollView = horizontalScrollView;
              this.includeTitleBarTx = includeTitleBarTx;
              this.pianoKeyboradViewLeft = pianoKeyboradViewLeft;
              this.pianoKeyboradViewRight = pianoKeyboradViewRight;
              this.rlDel = rlDel;
              this.rlPlay = rlPlay;
              this.rlReset = rlReset;
              this.rlset = rlset;
              this.tvAccountTimeAll = tvAccountTimeAll;
              this.tvAnimation = tvAnimation;
              this.tvOnClean = tvOnClean;
              this.tvOpenAccountTime = tvOpenAccountTime;
              this.tvPlayTime = tvPlayTime;
              this.viewConstraintLayoutCheck = viewConstraintLayoutCheck;
              this.viewTest = viewTest;
  }
}
