/*
 * Finds the eight views of a ScrollView layout, passes seven of them to the parent and keeps the
 * root. It then accepts an EditConfigViewModel through setVariable without reading anything from
 * it. Construction maps the tree, tags the root and calls invalidateAll. mDirtyFlags, guarded by
 * the object's lock, stays nonzero until executeBindings clears it. Storing the view model raises
 * no dirty bit, and executeBindings never reads it.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FgOtherSzx3sBindingImpl extends FgOtherSzx3sBinding  {

    /**
     * Slot numbers start at 1 because mapBindings reserves slot 0 for the root. The constructor
     * reads the array by these numbers.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tv_vibration, 1);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.rl_other_vibration, 2);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.llLeft, 3);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvTypeName, 4);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.rgVibration, 5);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.rbVibrationClose, 6);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.rbVibrationOpen, 7);
    }
    @NonNull
    public final android.widget.ScrollView mboundView0;

    public FgOtherSzx3sBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    public FgOtherSzx3sBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, so slots are read out of sequence.
        // For example, llLeft comes from slot 3 and tvVibration from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[6]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[7]
            , (android.widget.RadioGroup) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // The root's tag is cleared first, then setRootTag records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the only bit this class ever sets, and executeBindings resets it to 0.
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
        // Only id 1 is handled, and any other id returns false. A value of the wrong type fails
        // this cast with a ClassCastException.
        if (1 == variableId) {
            setViewModel((com.fenrotia.mobapad.ui.config.EditConfigViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.fenrotia.mobapad.ui.config.EditConfigViewModel ViewModel) {
        // The model is only stored. No dirty bit is set and no rebind is requested, so replacing
        // it changes nothing on screen.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind. No view is updated.
            mDirtyFlags = 0;
        }
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
