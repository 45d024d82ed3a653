/*
 * Builds the edit screen's binding. mapBindings fills a 14-slot array from the inflated root using
 * the id table. The constructor wraps slot 1 in a nested title-bar binding and passes the
 * remaining slots, cast to their widget types, to the parent in its parameter order. It keeps the
 * root itself and marks the binding dirty. Later calls only toggle a dirty-flag word:
 * invalidateAll sets it, executeBindings clears it, and hasPendingBindings tests it. setViewModel
 * just stores the model.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AtyDeviceConfigShareEidtMainBindingImpl extends AtyDeviceConfigShareEidtMainBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to a slot. For example, clSearch lands in slot 7, and because clSearch is
        // the parent's first view parameter, bindings[7] is the first argument passed.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.include_title_bar, 1);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.viewTop, 2);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.nestedScrollView, 3);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.llContent, 4);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvEditTip, 5);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.llSeach, 6);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.clSearch, 7);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.edtGameSeach, 8);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.rlCleanSearch, 9);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.recyclerView, 10);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.edtDescription, 11);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvCharCount, 12);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.viewBottom, 13);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public AtyDeviceConfigShareEidtMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: slot 0 for the root plus the 13 table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    public AtyDeviceConfigShareEidtMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match both the slot from the table and the position in the parent's
        // parameter list. Swapping two entries of the same type, such as the EditText slots 11 and
        // 8, would still compile but would bind the wrong views.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[8]
            // the included title bar is bound from its own root view
            , bindings[1] != null ? com.fenrotia.mobapad.databinding.IncludeNewTitleBarBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[2]
            );
        // The root LinearLayout has no id entry. It comes from slot 0, and the parent has no field
        // for it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the binding tag that mapBindings used to find the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, so the requested rebind sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The whole word becomes 0x2, so any bits set earlier are discarded.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is handled. A model of another class fails at the cast with
        // ClassCastException.
        if (1 == variableId) {
            setViewModel((com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceConfigShareEdit) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceConfigShareEdit ViewModel) {
        // No dirty bit is set, because executeBindings never reads the model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flags under the shared lock. No view is written.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set. The constructor's invalidateAll narrows it to 0x2.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
