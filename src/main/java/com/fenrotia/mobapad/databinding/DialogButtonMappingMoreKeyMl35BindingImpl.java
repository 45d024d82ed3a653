/*
 * Holds typed references to the views of a dialog layout and connects them to the data-binding
 * rebind cycle without binding any variables. The one-argument constructor asks
 * ViewDataBinding.mapBindings to fill a nine-slot array, with the root in slot 0 and each
 * id-bearing view in the slot that sViewsWithIds gives it. It then passes those slots to the
 * superclass fields. mDirtyFlags tracks whether a rebind is pending: invalidateAll sets it and
 * schedules a rebind, hasPendingBindings reports it, and executeBindings only clears it.
 */
package com.fenrotia.mobapad.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.fenrotia.mobapad.R;

public class DialogButtonMappingMoreKeyMl35BindingImpl extends DialogButtonMappingMoreKeyMl35Binding {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the ids
     * take 1 to 8; for example, btn_dlg_negative lands in slot 7.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_dlg_content, 1);
        sViewsWithIds.put(R.id.ivKeyCodeTitle, 2);
        sViewsWithIds.put(R.id.tvKeyStr, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.rlClean, 6);
        sViewsWithIds.put(R.id.btn_dlg_negative, 7);
        sViewsWithIds.put(R.id.btn_dlg_positive, 8);
    }
    // views
    public final ConstraintLayout mboundView0;

    public DialogButtonMappingMoreKeyMl35BindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 9 is slot 0 plus the eight ids registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    public DialogButtonMappingMoreKeyMl35BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order: slot 7 (negative
        // button) comes first and slot 4 (tvTitle) comes last. If the layout puts a different view
        // type behind an id, the cast fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (ShapeButton) bindings[7]
            , (ShapeButton) bindings[8]
            , (ImageView) bindings[2]
            , (ShapeLinearLayout) bindings[1]
            , (RecyclerView) bindings[5]
            , (RelativeLayout) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag once its slot is taken. setRootTag then records this binding on
        // the root view so it can be found from that view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
    public boolean setVariable(int variableId, Object variable) {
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
