/*
 * Fills ActivityTestUiBinding from a layout rooted in a ScrollView. Four id'd views are mapped to
 * slots 1 through 4 and cast in the order the superclass expects. invalidateAll marks a rebind as
 * pending, and executeBindings simply clears it. The TestUIViewModel is only stored.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;

public class ActivityTestUiBindingImpl extends ActivityTestUiBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot order follows the table rather than the parameter order. For example dssbL2r2sLeft
        // sits in slot 2 but is the fourth view passed to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.arcScaleBarLeft, 1);
        sViewsWithIds.put(R.id.dssbL2r2sLeft, 2);
        sViewsWithIds.put(R.id.arcScaleBarRight, 3);
        sViewsWithIds.put(R.id.ds_seekbar_right, 4);
    }
    @NonNull
    public final android.widget.ScrollView mboundView0;

    public ActivityTestUiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 and the four mapped views at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    public ActivityTestUiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast fails with ClassCastException if the layout declares a different class for
        // that id.
        super(bindingComponent, root, 0
            , (com.fenrotia.mobapad.ui.custom.ArcScaleBar) bindings[1]
            , (com.fenrotia.mobapad.ui.custom.ArcScaleBar) bindings[3]
            , (com.fenrotia.mobapad.ui.custom.DoubleSidedSeekBar) bindings[4]
            , (com.fenrotia.mobapad.ui.custom.DoubleSidedSeekBar) bindings[2]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the field's all-ones starting value with the single pending flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the pending value written here; any non-zero value counts as pending.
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
        // Only id 1 is accepted. Any other id returns false and leaves mViewModel unchanged.
        boolean variableSet = true;
        // variable id of viewModel
        if (1 == variableId) {
            setViewModel((com.fenrotia.mobapad.ui.test.TestUIViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.fenrotia.mobapad.ui.test.TestUIViewModel ViewModel) {
        // Stores the model without marking anything dirty or requesting a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the local field count is 0, so there is nothing to observe.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Writes nothing to the views and only clears the pending flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
