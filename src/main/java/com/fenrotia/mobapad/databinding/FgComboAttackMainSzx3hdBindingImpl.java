/*
 * Wires the combo-attack layout to its parent binding. mapBindings walks the tree once into an
 * 11-slot array, with the root ShapeLinearLayout at slot 0 and ten ids at the slots the static
 * table gives them. The array constructor then casts each slot for the parent. The dirty flags
 * cycle as in any ViewDataBinding, but executeBindings only clears them, so the VmComboAttack is
 * stored and not read.
 */
package com.fenrotia.mobapad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;

public class FgComboAttackMainSzx3hdBindingImpl extends FgComboAttackMainSzx3hdBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llTip1, 1);
        sViewsWithIds.put(R.id.ivTip1, 2);
        sViewsWithIds.put(R.id.rgSpeed, 3);
        sViewsWithIds.put(R.id.rbOff, 4);
        sViewsWithIds.put(R.id.rbLow, 5);
        sViewsWithIds.put(R.id.rbMid, 6);
        sViewsWithIds.put(R.id.rbHigh, 7);
        sViewsWithIds.put(R.id.llTip2, 8);
        sViewsWithIds.put(R.id.ivTip2, 9);
        sViewsWithIds.put(R.id.recyclerView, 10);
    }
    @NonNull
    public final com.hjq.shape.layout.ShapeLinearLayout mboundView0;

    public FgComboAttackMainSzx3hdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    public FgComboAttackMainSzx3hdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow parameter order, not slot order: rbHigh is bindings[7] and rbOff is
        // bindings[4], as the table assigns.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[7]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[5]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[6]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.RadioGroup) bindings[3]
            );
        // The root here is a ShapeLinearLayout, not a ScrollView, so a root of another type in the
        // layout would fail this cast.
        this.mboundView0 = (com.hjq.shape.layout.ShapeLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones value the field initializer left after super returned;
                // any nonzero value makes hasPendingBindings true.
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
        // Only id 1 is accepted. Other ids return false, and a value of another type fails the
        // cast.
        if (1 == variableId) {
            setViewModel((com.fenrotia.mobapad.newPro.ui.viewmodel.VmComboAttack) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.fenrotia.mobapad.newPro.ui.viewmodel.VmComboAttack ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the flags without touching any view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
