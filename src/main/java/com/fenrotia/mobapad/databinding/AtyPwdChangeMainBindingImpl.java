/*
 * Fills AtyPwdChangeMainBinding from an inflated layout. mapBindings sorts the views into 16 slots
 * guided by sViewsWithIds, and the second constructor casts each slot to its field, clears the
 * lookup tags, attaches itself to the root and calls invalidateAll. The layout has no variables or
 * expressions, so the cycle of invalidateAll, hasPendingBindings and executeBindings only sets and
 * clears mDirtyFlags.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import com.fenrotia.mobapad.R;

public class AtyPwdChangeMainBindingImpl extends AtyPwdChangeMainBinding {

    /**
     * Maps layout ids to slot indexes. Slot 0 (the NestedScrollView root) and slot 1 (mboundView1)
     * are found by mapBindings without an entry here.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include_new_title_bar, 2);
        sViewsWithIds.put(R.id.viewTop, 3);
        sViewsWithIds.put(R.id.edtOld, 4);
        sViewsWithIds.put(R.id.rlCloseOld, 5);
        sViewsWithIds.put(R.id.rlWatchOld, 6);
        sViewsWithIds.put(R.id.ivPwdOld, 7);
        sViewsWithIds.put(R.id.edtPwdNew, 8);
        sViewsWithIds.put(R.id.rlCloseNew, 9);
        sViewsWithIds.put(R.id.rlWatch, 10);
        sViewsWithIds.put(R.id.ivPwd, 11);
        sViewsWithIds.put(R.id.edtPwdNew2, 12);
        sViewsWithIds.put(R.id.rlCloseNew2, 13);
        sViewsWithIds.put(R.id.rlWatch2, 14);
        sViewsWithIds.put(R.id.ivPwd2, 15);
    }
    // views
    public final android.widget.LinearLayout mboundView1;

    public AtyPwdChangeMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 16 slots cover indexes 0 to 15, and the highest, 15, holds ivPwd2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    public AtyPwdChangeMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in its slot. For example, slot 4 is edtOld, slot 8 is
        // edtPwdNew and slot 12 is edtPwdNew2, matching the id order in sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[12]
            , (bindings[2] != null) ? com.fenrotia.mobapad.databinding.IncludeNewTitleBarLeftTxBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.view.View) bindings[3]
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // The root was assigned to nestedScrollView through the base constructor, so its tag is
        // cleared through that field.
        this.nestedScrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single dirty bit so that a rebind is pending.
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
        // Accepts any id and returns true, though no variable is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so this never reports a change.
        switch (localFieldId) {
        }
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
