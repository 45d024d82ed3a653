/*
 * Builds the concrete binding for a NestedScrollView layout with fifteen named views. The
 * constructor maps the view tree into a sixteen-slot array, passes slots 1 to 15 to the parent in
 * parameter order, keeps slot 0 as the root, tags it and requests a first rebind. A VmSoundEffects
 * can then be set through setVariable or setViewModel, but it is only stored. mDirtyFlags, guarded
 * by the object's lock, links invalidateAll, hasPendingBindings and executeBindings. No method
 * here writes to any view.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FgSoundEffectsMainBackupBindingImpl extends FgSoundEffectsMainBackupBinding  {

    /**
     * Gives each view id a slot from 1 to 15, because slot 0 belongs to the root.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvTestOn, 1);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvTestOff, 2);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvTest, 3);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.recyclerViewLeft, 4);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.recyclerViewRight, 5);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvOpenOn, 6);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvOpenOff, 7);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvOpenSetting, 8);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.recyclerViewLeft1, 9);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.recyclerViewRight1, 10);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvCloseOn, 11);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvCloseOff, 12);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvCloseOffSetting, 13);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvOnMusic, 14);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvOffMusic, 15);
    }
    @NonNull
    public final androidx.core.widget.NestedScrollView mboundView0;

    public FgSoundEffectsMainBackupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: the root plus the fifteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    public FgSoundEffectsMainBackupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and parameter order differ. recyclerViewLeft comes from slot 4, while the
        // test views in slots 1 to 3 come last, as tvTest, tvTestOff and tvTestOn reading slots 3,
        // 2 and 1.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // The root's tag is cleared before setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending, so hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the only bit this class sets. Any nonzero value means a rebind is
                // pending.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            // Only id 1 is accepted. A value that is not a VmSoundEffects throws a
            // ClassCastException at this cast.
            setViewModel((com.fenrotia.mobapad.newPro.ui.viewmodel.VmSoundEffects) variable);
        }
        else {
            // Unknown ids are ignored and reported as not set.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.fenrotia.mobapad.newPro.ui.viewmodel.VmSoundEffects ViewModel) {
        // The model is only stored. No dirty bit is raised and no rebind is requested, so nothing
        // on screen changes when it is replaced.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, and no view is written.
            mDirtyFlags = 0;
        }
    }
    /**
     * The initializer sets every bit, and the constructor then narrows the value to 0x2L through
     * invalidateAll.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
