/*
 * Builds the share list screen's binding from an inflated root. mapBindings fills a seven-slot
 * array using the id table. The constructor wraps slot 1 in a nested title-bar binding and passes
 * the other slots, cast to their widget types, to the parent's fields. After that only the
 * dirty-flag word changes: invalidateAll sets it and asks for a rebind, executeBindings clears it,
 * and hasPendingBindings reports whether it is non-zero.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AtyDeviceConfigMineShareListMainBindingImpl extends AtyDeviceConfigMineShareListMainBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 6 come from this table. Slot 0, the root LinearLayout, is not listed and is
        // filled from its binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.include_new_title_bar, 1);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.viewTop, 2);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.llMain, 3);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.state, 4);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.refreshLayout, 5);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.recyclerView, 6);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public AtyDeviceConfigMineShareListMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 covers slots 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    public AtyDeviceConfigMineShareListMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, llMain is
        // second and gets slot 3, while viewTop is last and gets slot 2. A local field count of 0
        // means no observable is watched.
        super(bindingComponent, root, 0
            // the included title bar is bound from its own root view
            , bindings[1] != null ? com.fenrotia.mobapad.databinding.IncludeNewTitleBarBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
            , (com.drake.statelayout.StateLayout) bindings[4]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Nulling the tag removes the binding tag used during mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requested only after every field is set, so a rebind never sees a half-built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the whole word with 0x2, so any earlier bits are discarded.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag word counts as a pending rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so the caller learns the variable was not taken.
        if (1 == variableId) {
            setViewModel((com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceConfigShare) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceConfigShare ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no field change ever schedules a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Cleared under the same lock that invalidateAll uses, so a set and a clear cannot
            // interleave. No view is updated because the layout has no expressions here.
            mDirtyFlags = 0;
        }
    }
    /**
     * Every bit is set before the constructor's invalidateAll replaces the value.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
