/*
 * Binds this layout with a 7-slot array. Slot 0 is the root LinearLayout, and sViewsWithIds places
 * the six views with ids in slots 1 to 6. The array constructor casts them into the superclass
 * fields in its parameter order. The view model can be given through setVariable or setViewModel
 * and is only stored. invalidateAll, hasPendingBindings and executeBindings share one lock-guarded
 * dirty word.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AtySoundEffectsSetMainNewBackupBindingImpl extends AtySoundEffectsSetMainNewBackupBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.include_title_bar_tx, 1);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.pianoKeyboradViewLeft, 2);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.pianoKeyboradViewRight, 3);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.horizontalScrollView, 4);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.customTabMusic, 5);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvAnimation, 6);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public AtySoundEffectsSetMainNewBackupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    public AtySoundEffectsSetMainNewBackupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here the included title bar is in slot 1 and is bound with IncludeTitleBarTxLandBinding.
        // customTabMusic is the first argument although it is slot 5, because arguments follow
        // parameter order.
        super(bindingComponent, root, 0
            , (com.fenrotia.mobapad.newPro.view.custom.CustomTabMusicView) bindings[5]
            , (android.widget.HorizontalScrollView) bindings[4]
            , bindings[1] != null ? com.fenrotia.mobapad.databinding.IncludeTitleBarTxLandBinding.bind((View) bindings[1]) : null
            , (com.fenrotia.mobapad.newPro.view.custom.PianoKeyboardView) bindings[2]
            , (com.fenrotia.mobapad.newPro.view.custom.PianoKeyboardView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        // The root's tag is cleared, then setRootTag links this binding to the root view and
        // invalidateAll schedules the first pass.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 0x2, replacing the all-ones value from the field initializer. No other method
     * here sets a bit, so this is the only thing that makes hasPendingBindings return true.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 1 is accepted, and its value is cast to VmSoundEffects. Any other id returns false
     * and leaves mViewModel unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((com.fenrotia.mobapad.newPro.ui.viewmodel.VmSoundEffects) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.fenrotia.mobapad.newPro.ui.viewmodel.VmSoundEffects ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Clearing the flags is the whole pass; no view is written.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
