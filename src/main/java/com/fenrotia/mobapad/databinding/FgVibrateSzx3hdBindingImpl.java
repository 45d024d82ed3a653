/*
 * Looks up thirteen views under a NestedScrollView root and passes them to FgVibrateSzx3hdBinding.
 * The layout has no variables or observed fields. mapBindings fills a 14-slot array using
 * sViewsWithIds, the second constructor casts the slots into fields, and one long, guarded by the
 * instance lock, records whether a rebind is pending. executeBindings only resets that long.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;

public class FgVibrateSzx3hdBindingImpl extends FgVibrateSzx3hdBinding {

    /**
     * Resource id to slot index for every view except the root, which always takes slot 0.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvVibrationIntensity, 1);
        sViewsWithIds.put(R.id.llLeft, 2);
        sViewsWithIds.put(R.id.rgVibrationLeft, 3);
        sViewsWithIds.put(R.id.rbLeftClose, 4);
        sViewsWithIds.put(R.id.rbLeftLow, 5);
        sViewsWithIds.put(R.id.rbLeftMid, 6);
        sViewsWithIds.put(R.id.rbLeftHeigh, 7);
        sViewsWithIds.put(R.id.llRgiht, 8);
        sViewsWithIds.put(R.id.rgVibrationRight, 9);
        sViewsWithIds.put(R.id.rbRightClose, 10);
        sViewsWithIds.put(R.id.rbRightLow, 11);
        sViewsWithIds.put(R.id.rbRightMid, 12);
        sViewsWithIds.put(R.id.rbRightHeigh, 13);
    }
    /**
     * bindings[0] cast to NestedScrollView; a different root type fails with ClassCastException at
     * construction.
     */
    @NonNull
    public final androidx.core.widget.NestedScrollView mboundView0;

    public FgVibrateSzx3hdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root plus 13 mapped ids; the count must grow with the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    public FgVibrateSzx3hdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order. For example, R.id.rbRightMid
        // maps to 12, so bindings[12] is passed as the tenth view, rbRightMid. The 0 means no
        // local fields are observed.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[4]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[7]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[5]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[6]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[10]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[13]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[11]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[12]
            , (android.widget.RadioGroup) bindings[3]
            , (android.widget.RadioGroup) bindings[9]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the root's tag before setRootTag ties this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding marked dirty and requests its first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writing under the lock keeps this update consistent with hasPendingBindings and
        // executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id by returning true, but keeps no value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered fields, every change is ignored and false is returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the whole pass; no view is updated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
