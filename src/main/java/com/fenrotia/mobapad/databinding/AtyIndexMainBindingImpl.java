/*
 * Connects the views of one inflated layout to the typed fields of AtyIndexMainBinding and tracks
 * whether a rebind is pending. The short constructor has the base class collect the layout's views
 * into a 14-slot array, with sViewsWithIds choosing each view's slot, and the array constructor
 * casts each slot into the matching superclass field. One dirty-flag word, guarded by the instance
 * lock, is set by invalidateAll, read by hasPendingBindings and cleared by executeBindings; no
 * variables or observable fields take part.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AtyIndexMainBindingImpl extends AtyIndexMainBinding  {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
     * highest slot, 13, is why mapBindings is asked for 14 slots.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.viewTop, 1);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tbLayout, 2);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.clRight, 3);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.clCustomerService, 4);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.ivHelper, 5);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.clSetting, 6);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.clMain, 7);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.llTop, 8);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvContentTitle, 9);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvContent, 10);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.viewPager2, 11);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.btnRegisterConnect, 12);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.btnLogin, 13);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AtyIndexMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    /**
     * Slots are passed in the superclass's parameter order, not slot order: btnLogin is slot 13
     * but the first view argument, and viewTop, slot 1, is the last.
     */
    public AtyIndexMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.hjq.shape.view.ShapeButton) bindings[13]
            , (com.hjq.shape.view.ShapeButton) bindings[12]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (androidx.viewpager2.widget.ViewPager2) bindings[11]
            , (android.view.View) bindings[1]
            );
        // Slot 0 is the root ConstraintLayout. Its tag is cleared after mapping, and setRootTag
        // then records this binding on the root view.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The mDirtyFlags initializer has already run and set all ones by this point; this call
        // replaces that with 0x1, so a new binding reports a pending rebind until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Takes the same lock as hasPendingBindings and executeBindings, so writes to the flag
        // word from different threads do not interleave.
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

    /**
     * Returns true for any id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Only clears the flag word, because this layout binds no expressions. After it runs,
     * hasPendingBindings returns false until invalidateAll is called again.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
