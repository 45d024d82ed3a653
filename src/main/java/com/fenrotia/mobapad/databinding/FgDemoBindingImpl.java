/*
 * Binds a layout whose one tracked view is a NestedScrollView root, and writes no values into it.
 * mapBindings fills a one-slot array, and the constructor takes slot 0 as the root, marks the
 * binding dirty and asks for a rebind. executeBindings then only clears the dirty mask.
 */
package com.fenrotia.mobapad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FgDemoBindingImpl extends FgDemoBinding {
    /**
     * Null, so no child ids are mapped and slot 0 holds only the root.
     */
    public static final SparseIntArray sViewsWithIds = null;
    public final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Dirty mask guarded by synchronized(this): it is 1 after invalidateAll and 0 after
     * executeBindings.
     */
    public long mDirtyFlags = -1;

    public FgDemoBindingImpl(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 1, null, sViewsWithIds));
    }

    public FgDemoBindingImpl(DataBindingComponent component, View view, Object[] objArr) {
        super(component, view, 0);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) objArr[0];
        this.mboundView0.setTag((Object) null);
        setRootTag(view);
        // Sets the mask to 1 and schedules the pass that clears it.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
