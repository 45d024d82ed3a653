/*
 * Binds the index layout. The static block maps R.id.viewPager2 to slot 1, and mapBindings fills a
 * two-slot array with the LinearLayout root at 0 and the pager at 1. The constructor passes the
 * pager to the base class. setViewModel only stores the VmFgIndex, and executeBindings writes
 * nothing to any view; it just resets the dirty mask.
 */
package com.fenrotia.mobapad.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmFgIndex;

public class FgIndexMainBindingImpl extends FgIndexMainBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1;
    public final LinearLayout mboundView0;

    public FgIndexMainBindingImpl(DataBindingComponent component, View view) {
        // Two slots: the root at 0 and the pager at 1, as sViewsWithIds maps it.
        this(component, view, mapBindings(component, view, 2, null, sViewsWithIds));
    }

    public FgIndexMainBindingImpl(DataBindingComponent component, View view, Object[] objArr) {
        super(component, view, 0, (ViewPager2) objArr[1]);
        this.mboundView0 = (LinearLayout) objArr[0];
        this.mboundView0.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 marks a full rebind, and any nonzero mask makes hasPendingBindings return
            // true until executeBindings sets it to 0.
            this.mDirtyFlags = 2L;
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
        // Variable id 1 goes to setViewModel; any other id returns false, so the caller learns
        // this binding does not take it.
        if (1 == variableId) {
            setViewModel((VmFgIndex) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(VmFgIndex vmFgIndex) {
        // Only stores the reference: it sets no dirty bit and requests no rebind, so no view is
        // refreshed by this call.
        this.mViewModel = vmFgIndex;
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

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.viewPager2, 1);
    }
}
