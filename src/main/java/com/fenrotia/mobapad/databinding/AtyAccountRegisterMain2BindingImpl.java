/*
 * Maps a layout rooted in a LinearLayout into a nine-slot array and passes the slots to the
 * abstract parent. Slot 0 (the root) and slot 1 are both plain LinearLayouts. They are kept as
 * mboundView0 and mboundView1 because the parent exposes neither. With no variables or
 * expressions, the dirty flag only records whether a pending pass has run yet.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;

public class AtyAccountRegisterMain2BindingImpl extends AtyAccountRegisterMain2Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 through 8 come from ids. For example, R.id.edtPwdNew maps to slot 5, which the
        // constructor casts to EditText for edtPwdNew.
        sViewsWithIds.put(R.id.include_title_bar_tx, 2);
        sViewsWithIds.put(R.id.edtOld, 3);
        sViewsWithIds.put(R.id.rlCloseOld, 4);
        sViewsWithIds.put(R.id.edtPwdNew, 5);
        sViewsWithIds.put(R.id.rlCloseVcode, 6);
        sViewsWithIds.put(R.id.edtPwdNew2, 7);
        sViewsWithIds.put(R.id.rlVerifyCode, 8);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView1;

    public AtyAccountRegisterMain2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 and 1 found by tag plus seven id-mapped slots, 2 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public AtyAccountRegisterMain2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order: 3, 5, 7, 2, 4, 6, 8. Slot 2
        // is wrapped by IncludeTitleBarTxBinding.bind, or passed as null when empty.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[7]
            , (bindings[2] != null) ? com.fenrotia.mobapad.databinding.IncludeTitleBarTxBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            );
        this.mDirtyFlags = -1L;
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's marker tag is cleared here, and setRootTag then stores this binding on that
        // same root.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One flag bit is enough to mark a full pass as pending.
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
        // No variables exist, so any id is accepted and ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the pending state; nothing is written to the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
