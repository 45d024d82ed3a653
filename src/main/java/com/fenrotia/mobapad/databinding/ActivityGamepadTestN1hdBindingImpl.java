/*
 * Builds the concrete binding for the N1hd test layout. It maps the inflated tree into a slot
 * array and passes each slot, cast to its field type, to the abstract parent. The static id table
 * decides the slots, mapBindings fills them, and the constructor ends by marking the binding
 * dirty. Only one variable id is accepted, and it is stored through setViewModel without changing
 * the dirty flags. executeBindings writes nothing to views; it only clears those flags.
 */
package com.fenrotia.mobapad.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.ui.test.GamePadTestViewModel;

public class ActivityGamepadTestN1hdBindingImpl extends ActivityGamepadTestN1hdBinding {

    /**
     * Read-only after class init: each R.id key maps to a slot index. Unlike the Ml35hd table, the
     * scale bars are listed left (27) then right (28), and the constructor passes bindings[27]
     * then bindings[28] to match.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include_title_bar, 2);
        sViewsWithIds.put(R.id.tv_L1, 3);
        sViewsWithIds.put(R.id.tv_R1, 4);
        sViewsWithIds.put(R.id.tv_select, 5);
        sViewsWithIds.put(R.id.tv_start, 6);
        sViewsWithIds.put(R.id.tvFire, 7);
        sViewsWithIds.put(R.id.tv_macro, 8);
        sViewsWithIds.put(R.id.tvMenu, 9);
        sViewsWithIds.put(R.id.tv_home, 10);
        sViewsWithIds.put(R.id.tv_A, 11);
        sViewsWithIds.put(R.id.tv_B, 12);
        sViewsWithIds.put(R.id.tv_Y, 13);
        sViewsWithIds.put(R.id.tv_X, 14);
        sViewsWithIds.put(R.id.rl_left_rocker, 15);
        sViewsWithIds.put(R.id.iv_left_rocker_background, 16);
        sViewsWithIds.put(R.id.iv_left_rocker, 17);
        // The constructor casts slot 18 to ShapeTextView, so the layout view with this id must be
        // of that type or construction throws.
        sViewsWithIds.put(R.id.tv_L3, 18);
        sViewsWithIds.put(R.id.rl_right_rocker, 19);
        sViewsWithIds.put(R.id.iv_right_rocker_background, 20);
        sViewsWithIds.put(R.id.iv_right_rocker, 21);
        sViewsWithIds.put(R.id.tv_R3, 22);
        sViewsWithIds.put(R.id.iv_steering_wheel_up, 23);
        sViewsWithIds.put(R.id.iv_steering_wheel_left, 24);
        sViewsWithIds.put(R.id.iv_steering_wheel_right, 25);
        sViewsWithIds.put(R.id.iv_steering_wheel_down, 26);
        sViewsWithIds.put(R.id.arcScaleBarLeft, 27);
        sViewsWithIds.put(R.id.arcScaleBarRight, 28);
        sViewsWithIds.put(R.id.tv_R2, 29);
        sViewsWithIds.put(R.id.tv_L2, 30);
        sViewsWithIds.put(R.id.tv_m1, 31);
        sViewsWithIds.put(R.id.tv_m2, 32);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;
    /**
     * The container at slot 1 is kept here so its tag is cleared; the parent has no field for it.
     */
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat mboundView1;

    /**
     * The array size of 33 is one past the largest slot, 32 for tv_m2; an id added at slot 33
     * needs this raised.
     */
    public ActivityGamepadTestN1hdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, null, sViewsWithIds));
    }
    public ActivityGamepadTestN1hdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot follows the parent's parameter order; for example, slot 15 (rl_left_rocker)
        // becomes rlLeftRocker and slot 17 (iv_left_rocker) becomes ivLeftRocker. Slot 2 is
        // wrapped with IncludeTitleBarBinding.bind only if it is present.
        super(bindingComponent, root, 0
            , (com.fenrotia.mobapad.ui.custom.ArcScaleBar) bindings[27]
            , (com.fenrotia.mobapad.ui.custom.ArcScaleBar) bindings[28]
            , (bindings[2] != null) ? com.fenrotia.mobapad.databinding.IncludeTitleBarBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (com.hjq.shape.view.ShapeTextView) bindings[11]
            , (com.hjq.shape.view.ShapeTextView) bindings[12]
            , (com.hjq.shape.view.ShapeCheckBox) bindings[7]
            , (com.hjq.shape.view.ShapeTextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[30]
            , (com.hjq.shape.view.ShapeTextView) bindings[18]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (com.hjq.shape.view.ShapeCheckBox) bindings[8]
            , (com.hjq.shape.view.ShapeTextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[29]
            , (com.hjq.shape.view.ShapeTextView) bindings[22]
            , (com.hjq.shape.view.ShapeTextView) bindings[5]
            , (com.hjq.shape.view.ShapeTextView) bindings[6]
            , (com.hjq.shape.view.ShapeTextView) bindings[14]
            , (com.hjq.shape.view.ShapeTextView) bindings[13]
            );
        // Tags on slots 0 and 1 are cleared after capture, then setRootTag records this binding on
        // the root view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Called only after every field is set, because it schedules the first rebind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending flags with 0x2 alone instead of OR-ing it in; any nonzero
                // value is enough for hasPendingBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flag starts with all bits set, becomes 0x2 in the constructor, and drops to 0 only
        // in executeBindings; any nonzero value counts as pending.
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
        // Only variable id 1 is taken, and it is forwarded to setViewModel; the cast makes an
        // object of another type under id 1 throw ClassCastException. Every other id returns false
        // and leaves the binding unchanged.
        if (1 == variableId) {
            setViewModel((com.fenrotia.mobapad.ui.test.GamePadTestViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference, null included, without touching mDirtyFlags or calling requestRebind,
     * so setting it schedules no pass.
     */
    public void setViewModel(@Nullable GamePadTestViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered because the parent got 0 local fields, so the switch has
        // no cases and false requests no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Clears the flags under the same lock as invalidateAll; no view is updated and mViewModel is
     * not read here.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
