/*
 * Finds the fourteen views of a NestedScrollView layout and passes thirteen of them to the parent,
 * keeping the root. It carries no variables. Construction maps the tree, tags the root and calls
 * invalidateAll. mDirtyFlags, guarded by the object's lock, stays nonzero until executeBindings
 * clears it. executeBindings writes to no view.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FgVibrateM12proBindingImpl extends FgVibrateM12proBinding  {

    /**
     * Slots 2 to 7 cover the left group and 8 to 13 the right group, each as container,
     * RadioGroup, then buttons Close, Low, Mid, Heigh. Slot 1 is the TextView and slot 0 the root.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvVibrationIntensity, 1);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.llLeft, 2);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.rgVibrationLeft, 3);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.rbLeftClose, 4);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.rbLeftLow, 5);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.rbLeftMid, 6);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.rbLeftHeigh, 7);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.llRgiht, 8);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.rgVibrationRight, 9);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.rbRightClose, 10);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.rbRightLow, 11);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.rbRightMid, 12);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.rbRightHeigh, 13);
    }
    @NonNull
    public final androidx.core.widget.NestedScrollView mboundView0;

    public FgVibrateM12proBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: the root plus the thirteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    public FgVibrateM12proBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The buttons go to the parent in Close, Heigh, Low, Mid order, so the left side reads
        // slots 4, 7, 5, 6 and the right side reads 10, 13, 11, 12.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[4]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[7]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[5]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[6]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[10]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[13]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[11]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[12]
            , (android.widget.RadioGroup) bindings[3]
            , (android.widget.RadioGroup) bindings[9]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // The root's tag is cleared before setRootTag records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending, so hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only bit this class sets, and executeBindings resets it to 0.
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
        boolean variableSet = true;
        // Returns true for any id and stores nothing, because this class has no variable field.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the flags are cleared. No view is updated, so the radio buttons keep whatever
            // state the user or other code gives them.
            mDirtyFlags = 0;
        }
    }
    /**
     * The initializer sets every bit, and the constructor then narrows the value to 0x1L through
     * invalidateAll.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
