/*
 * Connects the combo-attack screen layout to data binding with one variable, a VmComboAttack view
 * model. mapBindings fills seven slots, with the LinearLayout root in slot 0 and six id views
 * after it, and the constructor passes them to the superclass. setVariable routes variable id 1 to
 * setViewModel, which only stores the reference. invalidateAll sets bit 0x2, and executeBindings
 * clears all bits without writing to any view.
 */
package com.fenrotia.mobapad.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmComboAttack;

public class FgAttackPro2hdBindingImpl extends FgAttackPro2hdBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlTitle, 1);
        sViewsWithIds.put(R.id.llTip2, 2);
        sViewsWithIds.put(R.id.ivTip2, 3);
        sViewsWithIds.put(R.id.llSearch, 4);
        sViewsWithIds.put(R.id.viewO1, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
    }

    // views
    public final LinearLayout mboundView0;

    public FgAttackPro2hdBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root plus the six ids registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    public FgAttackPro2hdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast matches a slot in sViewsWithIds; for example, bindings[3] is ivTip2 and
        // bindings[1] is rlTitle.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[2]
                , (RecyclerView) bindings[6]
                , (RelativeLayout) bindings[1]
                , (View) bindings[5]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0x2 rather than 0x1. Nothing here sets 0x1, so after construction the flags
            // stay at 0x2 until executeBindings clears them.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted. Its value must be a VmComboAttack or null, or the cast
        // throws ClassCastException. Any other id leaves the binding unchanged and returns false.
        if (1 == variableId) {
            setViewModel((VmComboAttack) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(VmComboAttack ViewModel) {
        // Stores the model without touching mDirtyFlags or calling requestRebind, so setting it
        // schedules no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing to 0 is the only effect; the stored view model is never read.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
