/*
 * Connects the trigger sensitivity layout, rooted at a ScrollView, to the fields of
 * FragmentL2R2SensitivityBinding. mapBindings fills a 16-slot array using sViewsWithIds, and the
 * constructor casts those slots onto the superclass fields in parameter order. invalidateAll then
 * schedules the first rebind. The view model is the one settable variable, and executeBindings
 * only resets the dirty flags.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import com.fenrotia.mobapad.R;

public class FragmentL2R2SensitivityBindingImpl extends FragmentL2R2SensitivityBinding {

    /**
     * Slot 1 is the subtitle, slots 2 to 8 are the L2 views and slots 9 to 15 are the matching R2
     * views. Each R2 slot is its L2 slot plus 7; for example, dssbL2r2sLeft is 5 and
     * dssbL2r2sRight is 12.
     */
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
    }
    public final android.widget.ScrollView mboundView0;

    public FragmentL2R2SensitivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 16 slots cover the root at 0 plus the mapped slots up to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    public FragmentL2R2SensitivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are given in superclass parameter order. The six value labels come from slots 6, 2
        // and 4 for L2 and 13, 9 and 11 for R2, matching Be, Dz and Fe on each side.
        super(bindingComponent, root, 0
            , (com.fenrotia.mobapad.ui.custom.ArcScaleBar) bindings[8]
            , (com.fenrotia.mobapad.ui.custom.ArcScaleBar) bindings[15]
            , (com.fenrotia.mobapad.ui.custom.DoubleSidedSeekBarL2R2) bindings[5]
            , (com.fenrotia.mobapad.ui.custom.DoubleSidedSeekBarL2R2) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, and lowers it to 0x2
        // before requesting the rebind.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            // Only variable ID 1 is recognised, and the cast throws ClassCastException if that ID
            // is given anything other than an EditConfigViewModel or null. Other IDs return false.
            setViewModel((com.fenrotia.mobapad.ui.config.EditConfigViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.fenrotia.mobapad.ui.config.EditConfigViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed local fields there is nothing to react to, so every change report is
        // declined.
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
