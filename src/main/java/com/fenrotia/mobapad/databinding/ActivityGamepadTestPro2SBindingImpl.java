/*
 * Binds the Pro 2S gamepad test screen's views into typed references. A static table maps each
 * view id to a slot, and mapBindings fills a 35-slot array from the inflated tree. The second
 * constructor casts each slot and passes them to the superclass in a fixed order, then keeps the
 * two containers that mapBindings places in slots 0 and 1. The dirty flag is the only state:
 * invalidateAll sets it and schedules a rebind, executeBindings clears it, and hasPendingBindings
 * reports it, while executeBindings sets nothing on any view.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;

public class ActivityGamepadTestPro2SBindingImpl extends ActivityGamepadTestPro2SBinding  {

    /**
     * Maps view ids to slots in the bindings array. Slots start at 2 because 0 and 1 hold the root
     * LinearLayout and the LinearLayoutCompat. Each id needs its own slot, and the largest slot
     * (34, for tvM1) sets the array size of 35 used below.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include_title_bar, 2);
        sViewsWithIds.put(R.id.llTest, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.viewLine01, 5);
        sViewsWithIds.put(R.id.rlClean, 6);
        sViewsWithIds.put(R.id.tvL1, 7);
        sViewsWithIds.put(R.id.tv_R1, 8);
        sViewsWithIds.put(R.id.tvSelect, 9);
        sViewsWithIds.put(R.id.tvStart, 10);
        sViewsWithIds.put(R.id.tvFire, 11);
        sViewsWithIds.put(R.id.tvMacro, 12);
        sViewsWithIds.put(R.id.tvMenu, 13);
        sViewsWithIds.put(R.id.tvHome, 14);
        sViewsWithIds.put(R.id.tv_B, 15);
        sViewsWithIds.put(R.id.tv_A, 16);
        sViewsWithIds.put(R.id.tv_Y, 17);
        sViewsWithIds.put(R.id.tv_X, 18);
        sViewsWithIds.put(R.id.rlLeftRocker, 19);
        sViewsWithIds.put(R.id.iv_left_rocker_background, 20);
        sViewsWithIds.put(R.id.iv_left_rocker, 21);
        sViewsWithIds.put(R.id.iv_L3, 22);
        sViewsWithIds.put(R.id.rl_right_rocker, 23);
        sViewsWithIds.put(R.id.iv_right_rocker_background, 24);
        sViewsWithIds.put(R.id.iv_right_rocker, 25);
        sViewsWithIds.put(R.id.iv_R3, 26);
        sViewsWithIds.put(R.id.iv_steering_wheel_up, 27);
        sViewsWithIds.put(R.id.iv_steering_wheel_left, 28);
        sViewsWithIds.put(R.id.iv_steering_wheel_right, 29);
        sViewsWithIds.put(R.id.iv_steering_wheel_down, 30);
        sViewsWithIds.put(R.id.tvR2, 31);
        sViewsWithIds.put(R.id.tvL2, 32);
        sViewsWithIds.put(R.id.tvM2, 33);
        sViewsWithIds.put(R.id.tvM1, 34);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat mboundView1;

    public ActivityGamepadTestPro2SBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 35 passed to mapBindings is the slot count, one more than the highest slot, 34.
        // Mapping a new id to slot 35 without raising this count would make mapBindings index past
        // the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, null, sViewsWithIds));
    }
    public ActivityGamepadTestPro2SBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed to super is the number of observed local fields, which matches
        // onFieldChange watching nothing. Each cast reads the slot given in sViewsWithIds; for
        // example, R.id.tvM1 maps to 34, so that view arrives as bindings[34] cast to TextView. A
        // view whose real type differs from its cast throws ClassCastException here.
        super(bindingComponent, root, 0
            // the title bar is an included layout and gets its own binding
            , bindings[2] != null ? IncludeTitleBarBinding.bind((View) bindings[2]) : null
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The container's tag is cleared once the array is built, and setRootTag below then
        // attaches this binding to the root so the binding can later be found from the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Runs last so every field is set before the first rebind is scheduled; hasPendingBindings
        // stays true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the flag rather than OR-ing it in; 0x1 is the only bit this class ever
                // sets.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id and keeps no value, since this class has no variable field
            // to store one in.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given zero local fields, so no observable change can mark this
        // binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flag, so a rebind leaves every view as it is and hasPendingBindings
            // then reports false.
            mDirtyFlags = 0;
        }
    }
    /**
     * The all-ones initialiser runs after the super constructor returns and is then replaced by
     * 0x1 when the constructor calls invalidateAll. The methods here read and write the flag under
     * synchronized(this).
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
