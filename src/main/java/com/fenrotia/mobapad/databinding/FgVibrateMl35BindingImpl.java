/*
 * Finds the sixteen views of a layout whose root is a NestedScrollView and passes them to
 * FgVibrateMl35Binding; there are no variables or expressions to evaluate. The public constructor
 * has mapBindings fill a 17-slot array, with slot 0 for the root and the other slots placed by the
 * ids in sViewsWithIds. The second constructor then casts each slot to its field type. Dirty state
 * is a single long guarded by the instance lock: invalidateAll sets it, hasPendingBindings reads
 * it, and executeBindings clears it without writing anything to the views.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;

public class FgVibrateMl35BindingImpl extends FgVibrateMl35Binding {

    /**
     * Maps each view resource id to its slot in the bindings array; slot 0 is reserved for the
     * root, so the ids start at 1.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvVibrationIntensity, 1);
        sViewsWithIds.put(R.id.llLeft, 2);
        sViewsWithIds.put(R.id.rgVibrationLeft, 3);
        sViewsWithIds.put(R.id.rbLeftClose, 4);
        sViewsWithIds.put(R.id.rbLeftLow, 5);
        sViewsWithIds.put(R.id.rbLeftMid, 6);
        sViewsWithIds.put(R.id.rbLeftHeigh, 7);
        sViewsWithIds.put(R.id.llRgiht, 8);
        sViewsWithIds.put(R.id.rgVibrationRight, 9);
        sViewsWithIds.put(R.id.rbRightClose, 10);
        sViewsWithIds.put(R.id.rbRightLow, 11);
        sViewsWithIds.put(R.id.rbRightMid, 12);
        sViewsWithIds.put(R.id.rbRightHeigh, 13);
        sViewsWithIds.put(R.id.tvVibrationMode, 14);
        sViewsWithIds.put(R.id.tvView1, 15);
        sViewsWithIds.put(R.id.switchButtonVibrate, 16);
    }
    /**
     * The root view, taken from bindings[0] and cast to NestedScrollView; a root of any other type
     * would throw ClassCastException during construction.
     */
    @NonNull
    public final androidx.core.widget.NestedScrollView mboundView0;

    public FgVibrateMl35BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array size, the root plus the 16 ids in sViewsWithIds; adding an id to the
        // table means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    public FgVibrateMl35BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, not slot order. For example,
        // R.id.rbLeftHeigh maps to 7, so bindings[7] is passed as the fourth view, rbLeftHeigh.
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
            , (com.fenrotia.mobapad.newPro.view.switchButton.SwitchButton) bindings[16]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the root view's tag, then setRootTag records this binding on the root so the
        // binding can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag so that a first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write consistent with the read in hasPendingBindings and the reset
        // in executeBindings.
        synchronized(this) {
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
        // Stores nothing and returns true for every variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local field ids are registered, so a field change never causes a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the flag; with no expressions there is nothing to write to the views, and
        // hasPendingBindings then returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
