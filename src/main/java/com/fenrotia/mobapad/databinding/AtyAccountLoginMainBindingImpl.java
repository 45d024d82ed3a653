/*
 * Builds the login binding by walking the inflated view tree once and filling an array of slots,
 * then hands those slots to the abstract parent's constructor. A static table pairs each view id
 * with its slot. Slots 0 and 1, the NestedScrollView root and its inner LinearLayout, are found by
 * tag instead. The layout declares no variables or expressions, so the dirty-flag cycle writes
 * nothing to any view. invalidateAll sets a flag, requestRebind schedules a pass, and
 * executeBindings clears the flag again.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;

public class AtyAccountLoginMainBindingImpl extends AtyAccountLoginMainBinding {

    /**
     * Null because the title bar include is located through its id entry in sViewsWithIds, not
     * through an include table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry sends a view id to its slot in the bindings array. For example, R.id.edtPhone
        // goes to slot 4, and the constructor later casts bindings[4] to EditText for edtPhone.
        // Slots run from 2 to 22 with no repeats.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include_new_title_bar, 2);
        sViewsWithIds.put(R.id.viewTop, 3);
        sViewsWithIds.put(R.id.edtPhone, 4);
        sViewsWithIds.put(R.id.rlCleanPhone, 5);
        sViewsWithIds.put(R.id.clVcodeShow, 6);
        sViewsWithIds.put(R.id.edtVerifiCode, 7);
        sViewsWithIds.put(R.id.rlCleanVcode, 8);
        sViewsWithIds.put(R.id.rlVerifiCode, 9);
        sViewsWithIds.put(R.id.tvVerifiCode, 10);
        sViewsWithIds.put(R.id.clPwdShow, 11);
        sViewsWithIds.put(R.id.edtPwd, 12);
        sViewsWithIds.put(R.id.rlCleanPwd, 13);
        sViewsWithIds.put(R.id.rlWatch, 14);
        sViewsWithIds.put(R.id.ivPwd, 15);
        sViewsWithIds.put(R.id.llRead, 16);
        sViewsWithIds.put(R.id.cbRead, 17);
        sViewsWithIds.put(R.id.tvRead, 18);
        sViewsWithIds.put(R.id.btnLoginPwd, 19);
        sViewsWithIds.put(R.id.btnLoginCode, 20);
        sViewsWithIds.put(R.id.tvForgetPwd, 21);
        sViewsWithIds.put(R.id.tvRegister, 22);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView1;

    public AtyAccountLoginMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the slot count: slots 0 and 1 for the tagged views plus 21 id-mapped slots, 2
        // through 22. mapBindings fills the array before the three-argument constructor reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    public AtyAccountLoginMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so slot numbers jump around: 20, 19, 17,
        // 11 and so on. Slot 2 holds the include's root view, which
        // IncludeNewTitleBar2Binding.bind wraps, or null if that view is missing. Slot 0, the
        // root, becomes nestedScrollView.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[20]
            , (com.hjq.shape.view.ShapeButton) bindings[19]
            , (com.hjq.shape.view.ShapeCheckBox) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[7]
            , (bindings[2] != null) ? com.fenrotia.mobapad.databinding.IncludeNewTitleBar2Binding.bind((android.view.View) bindings[2]) : null
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[3]
            );
        // -1L sets all 64 bits. invalidateAll a few lines below narrows this to the single flag
        // 0x1.
        this.mDirtyFlags = -1L;
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Clears the marker tag that mapBindings used to find this view. The root's tag is then
        // replaced by setRootTag, which stores this binding on the root view.
        this.mboundView1.setTag(null);
        this.nestedScrollView.setTag(null);
        setRootTag(root);
        // Queues the one binding pass that follows construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are written under this object's lock because hasPendingBindings and
        // executeBindings read and clear them under the same monitor.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executePendingBindings for later rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from invalidateAll until the next executeBindings resets the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so any id is accepted and true is returned while
        // nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is no case to match. Every change returns
        // false, which means no rebind is requested.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, because there are no expressions to evaluate
            // or views to update.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
