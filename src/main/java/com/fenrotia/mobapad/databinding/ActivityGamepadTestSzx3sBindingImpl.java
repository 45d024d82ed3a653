/*
 * Binds the gamepad test layout to typed view references and holds a GamePadTestViewModel. The
 * short constructor has mapBindings walk the inflated tree into a 40-entry array, placing each
 * view that has an ID by its slot in sViewsWithIds. The long constructor casts every entry and
 * hands it to the superclass. mDirtyFlags, guarded by the instance lock, tracks pending work:
 * invalidateAll sets it, hasPendingBindings tests it and executeBindings clears it. No view reads
 * the view model.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;

public class ActivityGamepadTestSzx3sBindingImpl extends ActivityGamepadTestSzx3sBinding  {

    /**
     * Gives slots 2 through 39. Slots 0 and 1 have no ID entry here; they are kept as mboundView0
     * and mboundView1.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include_title_bar, 2);
        sViewsWithIds.put(R.id.llTest, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.viewLine01, 5);
        sViewsWithIds.put(R.id.rlClean, 6);
        sViewsWithIds.put(R.id.clLeftTop, 7);
        sViewsWithIds.put(R.id.iv_steering_wheel_up, 8);
        sViewsWithIds.put(R.id.iv_steering_wheel_left, 9);
        sViewsWithIds.put(R.id.iv_steering_wheel_right, 10);
        sViewsWithIds.put(R.id.iv_steering_wheel_down, 11);
        sViewsWithIds.put(R.id.iv_L3, 12);
        sViewsWithIds.put(R.id.rl_left_rocker, 13);
        sViewsWithIds.put(R.id.iv_left_rocker_background, 14);
        sViewsWithIds.put(R.id.iv_left_rocker, 15);
        sViewsWithIds.put(R.id.tvL1, 16);
        sViewsWithIds.put(R.id.tvSelect, 17);
        sViewsWithIds.put(R.id.tvSettingLeft, 18);
        sViewsWithIds.put(R.id.tvMenu, 19);
        sViewsWithIds.put(R.id.clLeftDown, 20);
        sViewsWithIds.put(R.id.tvL2, 21);
        sViewsWithIds.put(R.id.tvM1, 22);
        sViewsWithIds.put(R.id.clRightTop, 23);
        sViewsWithIds.put(R.id.iv_R3, 24);
        sViewsWithIds.put(R.id.rl_right_rocker, 25);
        sViewsWithIds.put(R.id.iv_right_rocker_background, 26);
        sViewsWithIds.put(R.id.iv_right_rocker, 27);
        sViewsWithIds.put(R.id.tv_R1, 28);
        sViewsWithIds.put(R.id.tvStart, 29);
        sViewsWithIds.put(R.id.tvSettingRight, 30);
        sViewsWithIds.put(R.id.tvHome, 31);
        sViewsWithIds.put(R.id.tvMacro, 32);
        sViewsWithIds.put(R.id.tv_B, 33);
        sViewsWithIds.put(R.id.tv_A, 34);
        sViewsWithIds.put(R.id.tv_Y, 35);
        sViewsWithIds.put(R.id.tv_X, 36);
        sViewsWithIds.put(R.id.clRightDown, 37);
        sViewsWithIds.put(R.id.tvR2, 38);
        sViewsWithIds.put(R.id.tvM2, 39);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat mboundView1;

    public ActivityGamepadTestSzx3sBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 40 must cover slots 0 through 39, because 39 is the highest index listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, null, sViewsWithIds));
    }
    public ActivityGamepadTestSzx3sBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched, which matches onFieldChange returning
        // false. Arguments follow the superclass parameter order, not slot order. Example:
        // R.id.tvL1 was given slot 16, so bindings[16] is cast to TextView in that view's
        // position. An empty slot 2 yields null rather than a bound IncludeTitleBarBinding.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (bindings[2] != null) ? com.fenrotia.mobapad.databinding.IncludeTitleBarBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (android.view.View) bindings[5]
            );
        // The root and slot 1 have their tags cleared once the lookup is done.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.mboundView1.setTag(null);
        // Associates this binding with the root view.
        setRootTag(root);
        // Replaces the all-ones initial value with 0x2 and asks ViewDataBinding to schedule a
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Example: after invalidateAll the flags are 0x2, so this returns true; after executeBindings
     * they are 0, so it returns false.
     */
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
     * Only variable id 1 is accepted and yields true. Any other id stores nothing and yields
     * false. A value that is not a GamePadTestViewModel makes the cast throw, while null passes.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((com.fenrotia.mobapad.ui.test.GamePadTestViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference, with no flag change or rebind, since executeBindings reads
     * nothing from it.
     */
    public void setViewModel(@Nullable com.fenrotia.mobapad.ui.test.GamePadTestViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to evaluate, so clearing the flags is all that ends the pending
     * state.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All ones means everything is pending. This initializer runs after the superclass constructor
     * and before the constructor body, where invalidateAll overwrites it.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
