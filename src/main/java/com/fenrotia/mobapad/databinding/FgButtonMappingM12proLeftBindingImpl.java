/*
 * Wires the views of a button-mapping layout into the fields of its parent binding; it computes no
 * bound values. A static table gives each layout view id a slot in an array, and mapBindings fills
 * that array from the inflated view tree. The three-argument constructor then casts those slots
 * into the parent's fields. Slot 0 holds the root ScrollView, which the table leaves out. A long
 * of dirty flags, guarded by the instance lock, records whether a rebind is pending: invalidateAll
 * sets it and requests a rebind, and executeBindings clears it without writing to any view.
 */
package com.fenrotia.mobapad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;

public class FgButtonMappingM12proLeftBindingImpl extends FgButtonMappingM12proLeftBinding  {

    /**
     * Gives each layout view id its slot in the bindings array. Slots run from 1 to 23 with no
     * gaps, so the 24 passed to mapBindings is these 23 plus the root slot 0. Adding a view needs
     * a new slot here, a larger count and a matching cast in the constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvBtnMapping, 1);
        sViewsWithIds.put(R.id.ivBtnMapping, 2);
        sViewsWithIds.put(R.id.llMappingBtnL2, 3);
        sViewsWithIds.put(R.id.recyclerViewL2, 4);
        sViewsWithIds.put(R.id.llMappingBtnL1, 5);
        sViewsWithIds.put(R.id.recyclerViewL1, 6);
        sViewsWithIds.put(R.id.llMappingBtnL3, 7);
        sViewsWithIds.put(R.id.recyclerViewL3, 8);
        sViewsWithIds.put(R.id.llMappingBtnUp, 9);
        sViewsWithIds.put(R.id.recyclerViewUp, 10);
        sViewsWithIds.put(R.id.llMappingBtnLeft, 11);
        sViewsWithIds.put(R.id.recyclerViewLeft, 12);
        sViewsWithIds.put(R.id.llMappingBtnDown, 13);
        sViewsWithIds.put(R.id.recyclerViewDown, 14);
        sViewsWithIds.put(R.id.llMappingBtnMenu, 15);
        sViewsWithIds.put(R.id.recyclerViewMenu, 16);
        sViewsWithIds.put(R.id.llMappingBtnMinus, 17);
        sViewsWithIds.put(R.id.recyclerViewMinus, 18);
        sViewsWithIds.put(R.id.llMappingBtnRight, 19);
        sViewsWithIds.put(R.id.recyclerViewRight, 20);
        sViewsWithIds.put(R.id.btnMappingBtnM2, 21);
        sViewsWithIds.put(R.id.recyclerViewM2, 22);
        sViewsWithIds.put(R.id.tvM21, 23);
    }
    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;

    public FgButtonMappingM12proLeftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 24-entry array, putting each view
        // whose id appears in sViewsWithIds at its mapped slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }
    public FgButtonMappingM12proLeftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order. For example,
        // R.id.btnMappingBtnM2 was put at 21, so bindings[21] comes first as a LinearLayout. The 0
        // declares no observable fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[23]
            );
        // The root ScrollView takes slot 0 rather than a table entry. Its tag is cleared before
        // setRootTag records this binding on the root view.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // By this point the field initializer has already set mDirtyFlags to all ones; this call
        // replaces that value with 0x2 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is ever set here, and executeBindings clears every bit, so any
                // nonzero value just means a rebind is pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings runs. It is read under the same
            // lock that the writers hold.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only one accepted; any other id returns false. A non-null value of
        // another type throws ClassCastException at the cast.
        if (1 == variableId) {
            setViewModel((com.fenrotia.mobapad.ui.config.EditConfigViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.fenrotia.mobapad.ui.config.EditConfigViewModel ViewModel) {
        // Only stores the reference. No dirty bit is set, no rebind is requested, and
        // executeBindings never reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were declared, so no observed field can report a change here;
        // returning false triggers no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears all pending bits and writes no view, so running it only marks the pending
            // pass as done.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
