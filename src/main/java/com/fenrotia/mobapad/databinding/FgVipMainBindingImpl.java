/*
 * Looks up one TextView under a NestedScrollView root and passes it to FgVipMainBinding. It
 * accepts one variable, a VmDemo, through setVariable or setViewModel, but only stores it. Dirty
 * state is a lock-guarded long that invalidateAll sets and executeBindings clears.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;

public class FgVipMainBindingImpl extends FgVipMainBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvContent, 1);
    }
    @NonNull
    public final androidx.core.widget.NestedScrollView mboundView0;

    /**
     * Two slots: bindings[0] is the root and bindings[1] is tvContent, from the single entry in
     * sViewsWithIds.
     */
    public FgVipMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    public FgVipMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // resets it.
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
            // 1 is the id of the "viewModel" variable
            if (1 == variableId) {
                // The cast accepts null, but a value that is not a VmDemo throws
                // ClassCastException.
                setViewModel((com.fenrotia.mobapad.newPro.ui.viewmodel.VmDemo) variable);
            }
            else {
                // Any other id is reported as not handled, so the caller knows the variable does
                // not belong to this binding.
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(@Nullable com.fenrotia.mobapad.newPro.ui.viewmodel.VmDemo ViewModel) {
        // Only assigns mViewModel; it leaves mDirtyFlags unchanged and requests no rebind, and
        // executeBindings never reads the field.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Resets the flag only; nothing is written to tvContent.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
