/*
 * Binds a ScrollView-rooted layout of twenty identified views. A static table gives each view id a
 * slot, and the library's mapBindings fills a 21-slot array from the inflated tree. The
 * constructor then hands those views up to FragmentL2R2SensitivityMl35Binding, each cast to the
 * type the layout gives it. Binding state is one dirty-flag word: invalidateAll sets it and asks
 * for a rebind, hasPendingBindings reads it, and executeBindings clears it.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;

public class FragmentL2R2SensitivityMl35BindingImpl extends FragmentL2R2SensitivityMl35Binding {

    /**
     * Maps each view id to its slot in the bindings array. Slots run from 1 to 20 with no gaps,
     * and slot 0 holds the root, so the array needs 21 entries.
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
        sViewsWithIds.put(R.id.iv_l2r2s_l2, 7);
        sViewsWithIds.put(R.id.arcScaleBarLeft, 8);
        sViewsWithIds.put(R.id.tv_l2r2s_r2_dz, 9);
        sViewsWithIds.put(R.id.lly_l2r2s_r2, 10);
        sViewsWithIds.put(R.id.tv_l2r2s_r2_fe, 11);
        sViewsWithIds.put(R.id.dssbL2r2sRight, 12);
        sViewsWithIds.put(R.id.tv_l2r2s_r2_be, 13);
        sViewsWithIds.put(R.id.iv_l2r2s_r2, 14);
        sViewsWithIds.put(R.id.arcScaleBarRight, 15);
        sViewsWithIds.put(R.id.clTip1, 16);
        sViewsWithIds.put(R.id.tvVibration, 17);
        sViewsWithIds.put(R.id.ivTipCompensateLeft1, 18);
        sViewsWithIds.put(R.id.switchButtonLeft, 19);
        sViewsWithIds.put(R.id.switchButtonRight, 20);
    }
    @NonNull
    public final android.widget.ScrollView mboundView0;

    public FragmentL2R2SensitivityMl35BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and stores each view whose id appears in
        // sViewsWithIds at its mapped index. The count 21 must stay one above the highest slot, or
        // there is no slot 20 for the array to fill.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }
    public FragmentL2R2SensitivityMl35BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the superclass's parameter order, not in slot order. For example,
        // the first argument is bindings[8], which is filled from R.id.arcScaleBarLeft. The
        // leading 0 is the count of observable local fields, which is why onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0
            , (com.fenrotia.mobapad.ui.custom.ArcScaleBar) bindings[8]
            , (com.fenrotia.mobapad.ui.custom.ArcScaleBar) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (com.fenrotia.mobapad.ui.custom.DoubleSidedSeekBarL2R2) bindings[5]
            , (com.fenrotia.mobapad.ui.custom.DoubleSidedSeekBarL2R2) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (com.fenrotia.mobapad.newPro.view.switchButton.SwitchButton) bindings[19]
            , (com.fenrotia.mobapad.newPro.view.switchButton.SwitchButton) bindings[20]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // The root's tag is cleared once mapping is done, so a later scan does not treat this view
        // as an unbound layout root.
        this.mboundView0.setTag(null);
        // Attaches this binding to root so the library's lookup from a view back to its binding
        // can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks the binding dirty, and 0x2 is the value set here.
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules a later pass that ends in executeBindings, which resets the
        // flags to 0.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags start as all ones and are 0x2 after the constructor, so this returns true
            // until executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable this layout accepts, and any other id returns false with
        // nothing changed. An object of the wrong type throws ClassCastException at the cast.
        if (1 == variableId) {
            setViewModel((com.fenrotia.mobapad.ui.config.EditConfigViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.fenrotia.mobapad.ui.config.EditConfigViewModel ViewModel) {
        // Stores the reference only, so the dirty flags and the pending state stay as they were.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The pass writes to no view; it only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
