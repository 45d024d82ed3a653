/*
 * Finds the fifteen identified views of a ScrollView-rooted layout and passes them to
 * FragmentL2R2SensitivityPro2hdBinding. The static id table drives mapBindings, and the slot each
 * view lands in decides which constructor argument it becomes. One dirty-flag word tracks rebind
 * state: the constructor sets it through invalidateAll, and executeBindings clears it.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;

public class FragmentL2R2SensitivityPro2hdBindingImpl extends FragmentL2R2SensitivityPro2hdBinding {

    /**
     * Slots 1 to 15 come from this table and slot 0 holds the root, which is why the array size
     * below is 16.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_l2_r2_subtitle, 1);
        sViewsWithIds.put(R.id.tv_l2r2s_l2_dz, 2);
        sViewsWithIds.put(R.id.lly_l2r2s_l2, 3);
        sViewsWithIds.put(R.id.tv_l2r2s_l2_fe, 4);
        sViewsWithIds.put(R.id.dssbL2r2sLeft, 5);
        sViewsWithIds.put(R.id.tv_l2r2s_l2_be, 6);
        sViewsWithIds.put(R.id.rlLeft, 7);
        sViewsWithIds.put(R.id.iv_l2r2s_l2, 8);
        sViewsWithIds.put(R.id.tv_l2r2s_r2_dz, 9);
        sViewsWithIds.put(R.id.lly_l2r2s_r2, 10);
        sViewsWithIds.put(R.id.tv_l2r2s_r2_fe, 11);
        sViewsWithIds.put(R.id.dssbL2r2sRight, 12);
        sViewsWithIds.put(R.id.tv_l2r2s_r2_be, 13);
        sViewsWithIds.put(R.id.rlRight, 14);
        sViewsWithIds.put(R.id.iv_l2r2s_r2, 15);
    }
    @NonNull
    public final android.widget.ScrollView mboundView0;

    public FragmentL2R2SensitivityPro2hdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // If an id is added to the table, this count must grow with it, because the new slot must
        // exist in the array that mapBindings builds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    public FragmentL2R2SensitivityPro2hdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order. For example, rlLeft, mapped to slot 7,
        // arrives as the seventh view argument, after the two seek bars, the two images and the
        // two linear layouts.
        super(bindingComponent, root, 0
            , (com.fenrotia.mobapad.ui.custom.DoubleSidedSeekBarL2R2) bindings[5]
            , (com.fenrotia.mobapad.ui.custom.DoubleSidedSeekBarL2R2) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // The root tag is cleared after mapping, and the next line attaches the binding to root so
        // it can be looked up later by view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero value means a rebind is pending, and the value after construction is
                // 0x2.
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
        // Only variable id 1 is recognized. The cast throws ClassCastException if the object is
        // not an EditConfigViewModel.
        if (1 == variableId) {
            setViewModel((com.fenrotia.mobapad.ui.config.EditConfigViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.fenrotia.mobapad.ui.config.EditConfigViewModel ViewModel) {
        // Only the field changes here, and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags ends the pending state that hasPendingBindings reports; no view
            // is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
