/*
 * Binds the combo-attack layout. The constructors place eleven views by slot, pass ten of them to
 * the base class, keep the root ShapeLinearLayout, and mark the binding fully dirty. No view
 * depends on the VmComboAttack model, so setViewModel only stores it and executeBindings only
 * clears the dirty word.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmComboAttack;

public class FragmentComboAttackMainBindingImpl extends FragmentComboAttackMainBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 10 all come from this id table and slot 0 is the root, which is why the array
        // size passed to mapBindings is 11.
        sViewsWithIds = new android.util.SparseIntArray();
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
    // views
    @NonNull
    public final com.hjq.shape.layout.ShapeLinearLayout mboundView0;

    public FragmentComboAttackMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the slot array from the already-inflated root, then delegates to the second
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    public FragmentComboAttackMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: rbHigh is slot
        // 7 yet comes before rbOff in slot 4. The 0 means no observable fields.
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
        // The root is not passed to the base class, so it is kept in mboundView0 with its tag
        // cleared.
        this.mboundView0 = (com.hjq.shape.layout.ShapeLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x2 and schedules a pass that
        // does nothing beyond clearing it.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only accepted variable; any other id returns false.
        if (1 == variableId) {
            setViewModel((VmComboAttack) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Unlike the other setter shown, it sets no dirty bit, notifies no property and requests no
     * rebind, so assigning a model leaves hasPendingBindings unchanged.
     */
    public void setViewModel(@Nullable VmComboAttack ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Zeroes every dirty bit under the lock with no view work to do, so hasPendingBindings
        // returns false from then until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
