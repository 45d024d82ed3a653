/*
 * Builds AtyPwdSetMainBinding from an inflated layout. mapBindings distributes views over 12 slots
 * using sViewsWithIds, and the second constructor casts them into fields, clears their lookup
 * tags, registers itself on the root and marks itself dirty. No variables or expressions exist, so
 * a rebind only resets mDirtyFlags.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import com.fenrotia.mobapad.R;

public class AtyPwdSetMainBindingImpl extends AtyPwdSetMainBinding {

    /**
     * Maps ids to slots 2 to 11. Slot 0 (the root NestedScrollView) and slot 1 (mboundView1) are
     * located by mapBindings without an entry here.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include_new_title_bar, 2);
        sViewsWithIds.put(R.id.viewTop, 3);
        sViewsWithIds.put(R.id.edtPwdNew, 4);
        sViewsWithIds.put(R.id.rlCloseNew, 5);
        sViewsWithIds.put(R.id.rlWatch, 6);
        sViewsWithIds.put(R.id.ivPwd, 7);
        sViewsWithIds.put(R.id.edtPwdNew2, 8);
        sViewsWithIds.put(R.id.rlCloseNew2, 9);
        sViewsWithIds.put(R.id.rlWatch2, 10);
        sViewsWithIds.put(R.id.ivPwd2, 11);
    }
    // views
    public final android.widget.LinearLayout mboundView1;

    public AtyPwdSetMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 12 slots span indexes 0 to 11, so ivPwd2 at 11 fits. A new mapped view needs a
        // larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    public AtyPwdSetMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order. For example, rlCloseNew is slot
        // 5, rlWatch is slot 6 and rlWatch2 is slot 10.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[8]
            , (bindings[2] != null) ? com.fenrotia.mobapad.databinding.IncludeNewTitleBarLeftTxBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.view.View) bindings[3]
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.nestedScrollView.setTag(null);
        // Associates this binding with the root view so it can be retrieved from it later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only dirty bit so hasPendingBindings reports true.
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
        // Reports success for any id, though nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so the result is always false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the pending state under the same lock that invalidateAll uses to set it.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
