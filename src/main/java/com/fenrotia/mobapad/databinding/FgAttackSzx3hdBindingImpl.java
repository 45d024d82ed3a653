/*
 * Connects this combo-attack layout to data binding with one VmComboAttack variable. A seven-slot
 * array from mapBindings holds the LinearLayout root at index 0 and the six id views at the
 * indexes set by sViewsWithIds, and these become the superclass fields. Variable id 1 reaches
 * setViewModel, which keeps the reference only. Dirty bit 0x2 marks a pending rebind, and
 * executeBindings clears it without touching any view.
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

public class FgAttackSzx3hdBindingImpl extends FgAttackSzx3hdBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // rlTitle takes slot 1, the tip views take 2 and 3, llSearch 4, viewO1 5 and recyclerView
        // 6.
        sViewsWithIds.put(R.id.rlTitle, 1);
        sViewsWithIds.put(R.id.llTip2, 2);
        sViewsWithIds.put(R.id.ivTip2, 3);
        sViewsWithIds.put(R.id.llSearch, 4);
        sViewsWithIds.put(R.id.viewO1, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
    }

    // views
    public final LinearLayout mboundView0;

    public FgAttackSzx3hdBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: slot 0 for the root and one for each id above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    public FgAttackSzx3hdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts read slots out of order to match the superclass parameters: ivTip2 first from
        // slot 3, and viewO1 last from slot 5.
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
            // Bit 0x2 is the only bit this class sets, so a pending rebind always shows as 0x2.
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
        // Any id other than 1 returns false and changes nothing. For id 1, a value that is neither
        // null nor a VmComboAttack throws ClassCastException at the cast.
        if (1 == variableId) {
            setViewModel((VmComboAttack) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(VmComboAttack ViewModel) {
        // Only assigns the field; the flags are not changed and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Resets the flags; the view model is not read and no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
