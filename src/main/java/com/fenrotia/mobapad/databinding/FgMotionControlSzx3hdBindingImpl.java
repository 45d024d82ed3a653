/*
 * Finds 16 identified views of a layout rooted at a NestedScrollView and passes them, cast to
 * their widget types, to FgMotionControlSzx3hdBinding's constructor. mapBindings fills a 17-slot
 * array using the id-to-slot table, with slot 0 holding the root. The binding has no variables or
 * observed fields, so the dirty flag set by invalidateAll is simply cleared by executeBindings.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import com.fenrotia.mobapad.R;

public class FgMotionControlSzx3hdBindingImpl extends FgMotionControlSzx3hdBinding {

    /**
     * Slots run 1 to 16, one per id; the 17 passed to mapBindings is these plus slot 0 for the
     * root.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvView1, 1);
        sViewsWithIds.put(R.id.switchAxisSwap, 2);
        sViewsWithIds.put(R.id.llTip1Content, 3);
        sViewsWithIds.put(R.id.llTip1, 4);
        sViewsWithIds.put(R.id.tvView2, 5);
        sViewsWithIds.put(R.id.ivTip1, 6);
        sViewsWithIds.put(R.id.rgAction, 7);
        sViewsWithIds.put(R.id.rbDown, 8);
        sViewsWithIds.put(R.id.rbKeep, 9);
        sViewsWithIds.put(R.id.rbContinue, 10);
        sViewsWithIds.put(R.id.clKey, 11);
        sViewsWithIds.put(R.id.tvKey, 12);
        sViewsWithIds.put(R.id.clCurveKey, 13);
        sViewsWithIds.put(R.id.tvCurveButton, 14);
        sViewsWithIds.put(R.id.imgCurveButton, 15);
        sViewsWithIds.put(R.id.ivCloseLeft, 16);
    }
    public final androidx.core.widget.NestedScrollView mboundView0;

    public FgMotionControlSzx3hdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    public FgMotionControlSzx3hdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order, not slot order: clCurveKey comes first and
        // reads slot 13, clKey reads slot 11, and switchAxisSwap reads slot 2. A view whose class
        // differs from its cast throws ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[10]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[8]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[9]
            , (android.widget.RadioGroup) bindings[7]
            , (com.fenrotia.mobapad.newPro.view.switchButton.SwitchButton) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        // The root has no entry in the id table and is read from slot 0; the layout root must be a
        // NestedScrollView for this cast to succeed.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding after clearing its old tag above, then marks the binding
        // dirty so a first rebind is scheduled.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, since nothing else in this binding can be dirty.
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
        // Any id and value are accepted and ignored, and the call always reports success.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a rebind does here; hasPendingBindings then returns false.
            mDirtyFlags = 0x0L;
        }
    }
    /**
     * All bits set at first; the constructor's invalidateAll overwrites this with 1.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
