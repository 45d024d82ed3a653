/*
 * Builds the concrete binding for a NestedScrollView layout with fourteen named views. The
 * constructor maps the view tree into a fifteen-slot array, hands slots 1 to 14 to the parent in
 * parameter order, keeps slot 0 as the root, tags it and schedules a first rebind. A
 * VmSoundEffects can be set by id through setVariable, but it is only stored. mDirtyFlags, guarded
 * by the object's lock, is set by invalidateAll, tested by hasPendingBindings and cleared by
 * executeBindings, which writes to no view.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FgSoundEffectsMainBindingImpl extends FgSoundEffectsMainBinding  {

    /**
     * Slots 1 to 7 are the Open views and 8 to 14 their Close counterparts in the same order. Slot
     * 0 is the root.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvOpenOn, 1);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvOpenOff, 2);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.llPlayOpenStatus, 3);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.clPlayOpen, 4);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.ivView01, 5);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvOpenAccountTime, 6);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.llEditOpen, 7);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvCloseOn, 8);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvCloseOff, 9);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.llPlayCloseStatus, 10);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.clPlayClose, 11);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.ivView02, 12);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvCloseAccountTime, 13);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.llEditClose, 14);
    }
    @NonNull
    public final androidx.core.widget.NestedScrollView mboundView0;

    public FgSoundEffectsMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: the root plus the fourteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    public FgSoundEffectsMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameters are alphabetical, so the slots are read out of order. For
        // example, clPlayClose comes from slot 11 and the last argument, tvOpenOn, from slot 1.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending, so hasPendingBindings returns true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the only bit ever set here, so any nonzero value means a rebind is
                // pending.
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
        // Only id 1 is handled, and any other id returns false. A value of the wrong type throws a
        // ClassCastException at this cast.
        if (1 == variableId) {
            setViewModel((com.fenrotia.mobapad.newPro.ui.viewmodel.VmSoundEffects) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.fenrotia.mobapad.newPro.ui.viewmodel.VmSoundEffects ViewModel) {
        // The model is only stored. Setting it raises no dirty bit and requests no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flags is all a rebind does, and no view is touched.
            mDirtyFlags = 0;
        }
    }
    /**
     * The initializer sets every bit, and the constructor then replaces the value with 0x2L
     * through invalidateAll.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
