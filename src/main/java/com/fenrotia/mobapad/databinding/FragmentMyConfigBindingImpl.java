/*
 * Builds FragmentMyConfigBinding from an inflated ConstraintLayout tree. mapBindings uses the
 * static id table to place ten views in slots 1 to 10 of an 11-slot array, with the root in slot
 * 0. The constructor passes the views on in the base class's parameter order. Rebind state lives
 * in mDirtyFlags: invalidateAll marks it and schedules a rebind, while executeBindings only clears
 * it.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;

public class FragmentMyConfigBindingImpl extends FragmentMyConfigBinding {

    /**
     * Slot numbers follow this table, not the constructor. For example,
     * R.id.btn_my_config_config_code_import is slot 10, yet it is the first view argument.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_my_config_cur, 1);
        sViewsWithIds.put(R.id.btnMyConfigCurEdit, 2);
        sViewsWithIds.put(R.id.tv_my_config_all, 3);
        sViewsWithIds.put(R.id.rlContent, 4);
        sViewsWithIds.put(R.id.constraintMain, 5);
        sViewsWithIds.put(R.id.recyclerMyConfig, 6);
        sViewsWithIds.put(R.id.tv_my_config_add, 7);
        sViewsWithIds.put(R.id.llBottom, 8);
        sViewsWithIds.put(R.id.btn_my_config_scan_code_import, 9);
        sViewsWithIds.put(R.id.btn_my_config_config_code_import, 10);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentMyConfigBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 is the ten mapped ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    public FragmentMyConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.hjq.shape.view.ShapeButton) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (com.hjq.shape.view.ShapeButton) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (com.hjq.shape.view.ShapeTextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty once all views are in place, so the first scheduled pass runs
        // executeBindings.
        invalidateAll();
    }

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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 1 is reported as not set, and nothing is stored.
        if (1 == variableId) {
            setViewModel((com.fenrotia.mobapad.ui.config.MyConfigViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The view model is stored without touching mDirtyFlags.
     */
    public void setViewModel(@Nullable com.fenrotia.mobapad.ui.config.MyConfigViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable local fields are registered, so there is no change to react to and this
        // always reports none.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
