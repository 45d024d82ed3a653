/*
 * Creates the concrete binding for this gamepad test layout from an inflated root. The short
 * constructor has mapBindings fill a 33-slot array by walking the view tree and matching ids
 * through sViewsWithIds. The array constructor then casts each slot in the order the parent
 * constructor declares, binds the title bar include, tags the root and requests a first rebind.
 * mDirtyFlags is read and written only inside synchronized blocks: invalidateAll sets it,
 * hasPendingBindings tests it and executeBindings zeroes it without changing any view.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.ui.test.GamePadTestViewModel;

public class ActivityGamepadTestM9sBindingImpl extends ActivityGamepadTestM9sBinding  {

    /**
     * Gives each listed view id its slot in the bindings array. Slots 0 and 1 are not listed; the
     * array constructor reads them as the root LinearLayout and a LinearLayoutCompat.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include_title_bar, 2);
        sViewsWithIds.put(R.id.tv_L1, 3);
        sViewsWithIds.put(R.id.tv_R1, 4);
        sViewsWithIds.put(R.id.tv_select, 5);
        sViewsWithIds.put(R.id.tv_start, 6);
        sViewsWithIds.put(R.id.tvFire, 7);
        sViewsWithIds.put(R.id.tv_macro, 8);
        sViewsWithIds.put(R.id.tvMenu, 9);
        sViewsWithIds.put(R.id.tv_home, 10);
        // tv_A gets slot 11 and tv_B slot 12, so bindings[11] becomes tvA and bindings[12] becomes
        // tvB.
        sViewsWithIds.put(R.id.tv_A, 11);
        sViewsWithIds.put(R.id.tv_B, 12);
        sViewsWithIds.put(R.id.tv_Y, 13);
        sViewsWithIds.put(R.id.tv_X, 14);
        sViewsWithIds.put(R.id.rl_left_rocker, 15);
        sViewsWithIds.put(R.id.iv_left_rocker_background, 16);
        sViewsWithIds.put(R.id.iv_left_rocker, 17);
        // tv_L3 in slot 18 and tv_R3 in slot 22 are cast to ShapeTextView, matching the tvL3 and
        // tvR3 fields.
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
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat mboundView1;

    public ActivityGamepadTestM9sBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 covers slots 0 through 32, with tv_m2 at 32 as the highest, so a new view needs both
        // a new slot and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, null, sViewsWithIds));
    }
    public ActivityGamepadTestM9sBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 local fields means nothing observable is watched. Slot 2 is wrapped by
        // IncludeTitleBarBinding.bind when present, and null is passed when it is not.
        super(bindingComponent, root, 0
            , (com.fenrotia.mobapad.ui.custom.ArcScaleBar) bindings[27]
            , (com.fenrotia.mobapad.ui.custom.ArcScaleBar) bindings[28]
            , (bindings[2] != null) ? IncludeTitleBarBinding.bind((android.view.View) bindings[2]) : null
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
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.mboundView1.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll runs last, so the rebind
        // it requests sees every field already assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2. Any nonzero value makes hasPendingBindings report true until
                // executeBindings clears it.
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
        // Only variable id 1 is taken and cast to GamePadTestViewModel, so a value of another type
        // under that id throws ClassCastException. Any other id leaves everything unchanged and
        // returns false.
        if (1 == variableId) {
            setViewModel((GamePadTestViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable GamePadTestViewModel ViewModel) {
        // Stores the model and nothing more: no dirty bit, no rebind, and executeBindings never
        // reads it.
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
            // Zeroing the flags is all that happens, since no view values are computed.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
