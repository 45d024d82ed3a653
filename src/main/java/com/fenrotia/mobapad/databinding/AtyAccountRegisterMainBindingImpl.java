/*
 * Builds the registration binding by walking the inflated tree once into 23 slots and passing them
 * to the abstract parent. Ids map to slots through the static table. Slot 0, the NestedScrollView
 * root, and slot 1, its inner LinearLayout, are found by tag. The layout has no variables or
 * expressions. So the flag cycle runs with nothing to write: invalidateAll sets 0x1, requestRebind
 * schedules the pass, and executeBindings clears it.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;

public class AtyAccountRegisterMainBindingImpl extends AtyAccountRegisterMainBinding {

    /**
     * Null because the title bar include is found through its id entry, slot 2, not through an
     * include table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 2 through 22 in layout order. For example, R.id.edtPwd2 goes to slot
        // 15, and the constructor casts bindings[15] to EditText for edtPwd2. Each slot appears
        // once, so no two fields share a view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include_new_title_bar, 2);
        sViewsWithIds.put(R.id.viewTop, 3);
        sViewsWithIds.put(R.id.edtPhone, 4);
        sViewsWithIds.put(R.id.rlCleanPhone, 5);
        sViewsWithIds.put(R.id.ivCloseT, 6);
        sViewsWithIds.put(R.id.edtVerifiCode, 7);
        sViewsWithIds.put(R.id.rlCleanVcode, 8);
        sViewsWithIds.put(R.id.rlVerifiCode, 9);
        sViewsWithIds.put(R.id.tvVerifiCode, 10);
        sViewsWithIds.put(R.id.edtPwd, 11);
        sViewsWithIds.put(R.id.rlCleanPwd, 12);
        sViewsWithIds.put(R.id.rlWatch, 13);
        sViewsWithIds.put(R.id.ivPwd, 14);
        sViewsWithIds.put(R.id.edtPwd2, 15);
        sViewsWithIds.put(R.id.rlCleanPwd2, 16);
        sViewsWithIds.put(R.id.rlWatch2, 17);
        sViewsWithIds.put(R.id.ivPwd2, 18);
        sViewsWithIds.put(R.id.llRead, 19);
        sViewsWithIds.put(R.id.cbRead, 20);
        sViewsWithIds.put(R.id.tvRead, 21);
        sViewsWithIds.put(R.id.btnRegister, 22);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView1;

    public AtyAccountRegisterMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots: 0 and 1 by tag plus 21 id-mapped slots, 2 through 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    public AtyAccountRegisterMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent's alphabetical parameters, so the slots read 22, 20, 4, 11,
        // 15, 7 and so on. Slot 2 is wrapped with IncludeNewTitleBar2Binding.bind or left null
        // when empty.
        super(bindingComponent, root, 0
            , (com.hjq.shape.view.ShapeButton) bindings[22]
            , (com.hjq.shape.view.ShapeCheckBox) bindings[20]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[7]
            , (bindings[2] != null) ? com.fenrotia.mobapad.databinding.IncludeNewTitleBar2Binding.bind((android.view.View) bindings[2]) : null
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[3]
            );
        // -1L marks every bit dirty until invalidateAll narrows it to 0x1.
        this.mDirtyFlags = -1L;
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Both tagged views lose their marker tags here. setRootTag then stores this binding on
        // the root.
        this.nestedScrollView.setTag(null);
        setRootTag(root);
        // Queues the initial binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the same lock that hasPendingBindings and executeBindings use.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so any id returns true and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so every change returns false and triggers no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags completes the pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
