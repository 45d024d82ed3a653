/*
 * Holds typed references to the sound-effects settings layout and a slot for a VmSoundEffects view
 * model. The views are a check box, the included title bar, two RecyclerViews and a set of
 * TextViews. The constructor forwards the binding component, root and observable-field count to
 * ViewDataBinding and then stores each view it is given. The view fields are final, so they are
 * set only here. mViewModel is not set by this constructor and stays null until a subclass assigns
 * it.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.fenrotia.mobapad.newPro.ui.viewmodel.VmSoundEffects;

public abstract class AtySoundEffectsSetMainBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Public and not final, so the subclass's setViewModel can store into it; nothing in this
     * class reads it.
     */
    public VmSoundEffects mViewModel;

    public final android.widget.CheckBox ckView;
    /**
     * Null when the layout has no included title bar view at the mapped slot.
     */
    @Nullable
    public final com.fenrotia.mobapad.databinding.IncludeTitleBarTxBinding includeTitleBarTx;
    public final androidx.recyclerview.widget.RecyclerView recyclerViewLeft;
    public final androidx.recyclerview.widget.RecyclerView recyclerViewRight;
    public final android.widget.TextView tvOnClean;
    public final android.widget.TextView tvView1;
    public final android.widget.TextView tvView11;
    public final android.widget.TextView tvView12;
    public final android.widget.TextView tvView2;
    public final android.widget.TextView tvView3;
    public final android.widget.TextView tvView4;
    public final android.widget.TextView tvView5;
    public final android.widget.TextView tvView6;
    public final android.widget.TextView tvView7;
    public final android.widget.TextView tvVieww1;
    public final android.widget.TextView tvVieww11;
    public final android.widget.TextView tvVieww12;
    public final android.widget.TextView tvVieww2;
    public final android.widget.TextView tvVieww3;
    public final android.widget.TextView tvVieww4;
    public final android.widget.TextView tvVieww5;
    public final android.widget.TextView tvVieww6;
    public final android.widget.TextView tvVieww7;
  /**
   * Parameters come in field-name order, so tvView11 and tvView12 come right after tvView1 and
   * before tvView2. Each one is assigned by position, so callers must keep exactly this order; two
   * TextViews swapped by mistake would still compile.
   */
  public AtySoundEffectsSetMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox ckView, com.fenrotia.mobapad.databinding.IncludeTitleBarTxBinding includeTitleBarTx, androidx.recyclerview.widget.RecyclerView recyclerViewLeft, androidx.recyclerview.widget.RecyclerView recyclerViewRight, android.widget.TextView tvOnClean, android.widget.TextView tvView1, android.widget.TextView tvView11, android.widget.TextView tvView12, android.widget.TextView tvView2, android.widget.TextView tvView3, android.widget.TextView tvView4, android.widget.TextView tvView5, android.widget.TextView tvView6, android.widget.TextView tvView7, android.widget.TextView tvVieww1, android.widget.TextView tvVieww11, android.widget.TextView tvVieww12, android.widget.TextView tvVieww2, android.widget.TextView tvVieww3, android.widget.TextView tvVieww4, android.widget.TextView tvVieww5, android.widget.TextView tvVieww6, android.widget.TextView tvVieww7      ) {
      super(_bindingComponent, _root, _localFieldCount);
              this.ckView = ckView;
              this.includeTitleBarTx = includeTitleBarTx;
              this.recyclerViewLeft = recyclerViewLeft;
              this.recyclerViewRight = recyclerViewRight;
              this.tvOnClean = tvOnClean;
              this.tvView1 = tvView1;
              this.tvView11 = tvView11;
              this.tvView12 = tvView12;
              this.tvView2 = tvView2;
              this.tvView3 = tvView3;
              this.tvView4 = tvView4;
              this.tvView5 = tvView5;
              this.tvView6 = tvView6;
              this.tvView7 = tvView7;
              this.tvVieww1 = tvVieww1;
              this.tvVieww11 = tvVieww11;
              this.tvVieww12 = tvVieww12;
              this.tvVieww2 = tvVieww2;
              this.tvVieww3 = tvVieww3;
              this.tvVieww4 = tvVieww4;
              this.tvVieww5 = tvVieww5;
              this.tvVieww6 = tvVieww6;
              this.tvVieww7 = tvVieww7;
  }
}
