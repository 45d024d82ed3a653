/*
 * Fills the seven widget fields of FgOtherM12pro2Binding from a layout rooted at a
 * NestedScrollView. mapBindings places each identified view in an 8-slot array using the table
 * below, and the constructor casts each slot and passes it up. With no variables or observed
 * fields, the dirty flag goes from 1 after invalidateAll to 0 after executeBindings.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import com.fenrotia.mobapad.R;

public class FgOtherM12pro2BindingImpl extends FgOtherM12pro2Binding {

    /**
     * Slot 0 is kept for the root, so 7 ids need 8 slots.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvCurrentBattery, 1);
        sViewsWithIds.put(R.id.tvNormalMode, 2);
        sViewsWithIds.put(R.id.rgScreenOnBattery, 3);
        sViewsWithIds.put(R.id.rbScreenOn5, 4);
        sViewsWithIds.put(R.id.rbScreenOn15, 5);
        sViewsWithIds.put(R.id.rbScreenOn75, 6);
        sViewsWithIds.put(R.id.tvScreenOnChargingDescription, 7);
    }
    public final androidx.core.widget.NestedScrollView mboundView0;

    public FgOtherM12pro2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    public FgOtherM12pro2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the parent's field order: rbScreenOn15 reads slot 5 and rbScreenOn5
        // reads slot 4. The parameter list, not the table order, decides which view each field
        // gets.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending, so hasPendingBindings is true until executeBindings clears the
        // flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }
    /**
     * All bits set at first; the constructor's invalidateAll overwrites this with 1.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
