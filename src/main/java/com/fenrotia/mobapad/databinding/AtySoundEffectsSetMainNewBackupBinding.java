/*
 * Holds the typed views of a sound-effects layout together with a VmSoundEffects slot. The views
 * are two PianoKeyboardView instances, a HorizontalScrollView, a CustomTabMusicView, a TextView
 * and an included title bar. The constructor passes the base arguments to ViewDataBinding and
 * assigns each view once; mViewModel is left for a subclass to set.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.fenrotia.mobapad.newPro.ui.viewmodel.VmSoundEffects;

public abstract class AtySoundEffectsSetMainNewBackupBinding extends androidx.databinding.ViewDataBinding {

    public VmSoundEffects mViewModel;

    public final com.fenrotia.mobapad.newPro.view.custom.CustomTabMusicView customTabMusic;
    public final android.widget.HorizontalScrollView horizontalScrollView;
    /**
     * Typed as IncludeTitleBarTxLandBinding, and null when no view for the include was found.
     */
    @Nullable
    public final com.fenrotia.mobapad.databinding.IncludeTitleBarTxLandBinding includeTitleBarTx;
    public final com.fenrotia.mobapad.newPro.view.custom.PianoKeyboardView pianoKeyboradViewLeft;
    public final com.fenrotia.mobapad.newPro.view.custom.PianoKeyboardView pianoKeyboradViewRight;
    public final android.widget.TextView tvAnimation;
  /**
   * Arguments are stored by position, so the two PianoKeyboardView parameters must arrive left
   * first, then right.
   */
  public AtySoundEffectsSetMainNewBackupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.fenrotia.mobapad.newPro.view.custom.CustomTabMusicView customTabMusic, android.widget.HorizontalScrollView horizontalScrollView, com.fenrotia.mobapad.databinding.IncludeTitleBarTxLandBinding includeTitleBarTx, com.fenrotia.mobapad.newPro.view.custom.PianoKeyboardView pianoKeyboradViewLeft, com.fenrotia.mobapad.newPro.view.custom.PianoKeyboardView pianoKeyboradViewRight, android.widget.TextView tvAnimation      ) {
      super(_bindingComponent, _root, _localFieldCount);
              this.customTabMusic = customTabMusic;
              this.horizontalScrollView = horizontalScrollView;
              this.includeTitleBarTx = includeTitleBarTx;
              this.pianoKeyboradViewLeft = pianoKeyboradViewLeft;
              this.pianoKeyboradViewRight = pianoKeyboradViewRight;
              this.tvAnimation = tvAnimation;
  }
}
