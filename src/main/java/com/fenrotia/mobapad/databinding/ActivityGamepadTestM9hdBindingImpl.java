/*
 * Builds the concrete binding for the gamepad test layout from an inflated root view. The
 * two-argument constructor has mapBindings walk the view tree into a 33-slot array keyed by
 * sViewsWithIds. The array constructor then casts each slot to the type the parent constructor
 * expects, binds the included title bar, tags the root and schedules a first rebind. mDirtyFlags,
 * guarded by synchronizing on this, tracks pending work: invalidateAll sets it, hasPendingBindings
 * reads it and executeBindings clears it without touching any view.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.ui.test.GamePadTestViewModel;

public class ActivityGamepadTestM9hdBindingImpl extends ActivityGamepadTestM9hdBinding  {

    /**
     * Maps each view id to its slot in the bindings array. Slots 0 and 1 are not listed; the array
     * constructor reads them as the root LinearLayout and an inner LinearLayoutCompat.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include_title_bar, 2);
        sViewsWithIds.put(R.id.tvL1, 3);
        sViewsWithIds.put(R.id.tvR1, 4);
        sViewsWithIds.put(R.id.tv_select, 5);
        sViewsWithIds.put(R.id.tv_start, 6);
        sViewsWithIds.put(R.id.tvFire, 7);
        sViewsWithIds.put(R.id.tv_macro, 8);
        sViewsWithIds.put(R.id.tvMenu, 9);
        sViewsWithIds.put(R.id.tv_home, 10);
        // tv_B gets slot 11 and tv_A slot 12, so the array constructor passes bindings[12] as tvA
        // and bindings[11] as tvB.
        sViewsWithIds.put(R.id.tv_B, 11);
        sViewsWithIds.put(R.id.tv_A, 12);
        sViewsWithIds.put(R.id.tv_Y, 13);
        sViewsWithIds.put(R.id.tv_X, 14);
        sViewsWithIds.put(R.id.rl_left_rocker, 15);
        sViewsWithIds.put(R.id.iv_left_rocker_background, 16);
        sViewsWithIds.put(R.id.iv_left_rocker, 17);
        sViewsWithIds.put(R.id.iv_L3, 18);
        sViewsWithIds.put(R.id.rl_right_rocker, 19);
        sViewsWithIds.put(R.id.iv_right_rocker_background, 20);
        sViewsWithIds.put(R.id.iv_right_rocker, 21);
        sViewsWithIds.put(R.id.iv_R3, 22);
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
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat mboundView1;

    public ActivityGamepadTestM9hdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 is the array length, covering slots 0 through 32, where tv_m2 at 32 is the highest.
        // Adding a view means adding a slot and raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, null, sViewsWithIds));
    }
    public ActivityGamepadTestM9hdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is watched. If slot 2 is filled it is
        // wrapped with IncludeTitleBarBinding.bind; otherwise null is passed.
        super(bindingComponent, root, 0
            , (com.fenrotia.mobapad.ui.custom.ArcScaleBar) bindings[27]
            , (com.fenrotia.mobapad.ui.custom.ArcScaleBar) bindings[28]
            , (bindings[2] != null) ? IncludeTitleBarBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (com.hjq.shape.view.ShapeTextView) bindings[12]
            , (com.hjq.shape.view.ShapeTextView) bindings[11]
            , (com.hjq.shape.view.ShapeCheckBox) bindings[7]
            , (com.hjq.shape.view.ShapeTextView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (com.hjq.shape.view.ShapeCheckBox) bindings[30]
            , (com.hjq.shape.view.ShapeCheckBox) bindings[31]
            , (com.hjq.shape.view.ShapeCheckBox) bindings[32]
            , (com.hjq.shape.view.ShapeCheckBox) bindings[8]
            , (com.hjq.shape.view.ShapeTextView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (com.hjq.shape.view.ShapeCheckBox) bindings[29]
            , (com.hjq.shape.view.ShapeTextView) bindings[5]
            , (com.hjq.shape.view.ShapeTextView) bindings[6]
            , (com.hjq.shape.view.ShapeTextView) bindings[14]
            , (com.hjq.shape.view.ShapeTextView) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.mboundView1.setTag(null);
        // setRootTag ties the root view to this binding. invalidateAll comes last, so the rebind
        // it requests runs only after every field is assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the one flag bit, 0x2. Any nonzero value keeps hasPendingBindings true
                // until executeBindings resets it.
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
        // Accepts only variable id 1 and casts the value to GamePadTestViewModel, so another type
        // under that id throws ClassCastException. Any other id returns false.
        if (1 == variableId) {
            setViewModel((GamePadTestViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable GamePadTestViewModel ViewModel) {
        // Only stores the model. It sets no dirty flag and requests no rebind, and executeBindings
        // reads nothing from it, so no view changes when it is called.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Has no cases because no observable fields are registered, so every change notification
        // returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the only work here, since no view values are computed;
            // afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
