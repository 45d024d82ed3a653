/*
 * Builds the C2lite test screen binding from an inflated view tree. sViewsWithIds maps layout view
 * ids to slots in an array. The two-argument constructor has mapBindings fill a 35-slot array from
 * the root, then the array constructor casts each slot to its view type and passes them to the
 * base class in its parameter order. Slots 0 and 1, the root LinearLayout and a
 * LinearLayoutCompat, have no entry in the id map. No variables or observable fields are bound, so
 * a rebind only clears the dirty flags.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;

public class ActivityGamepadTestC2liteBindingImpl extends ActivityGamepadTestC2liteBinding {

    /**
     * Keys are view resource ids and values are slot indexes into the bindings array; for example
     * R.id.tvL1 maps to 7, so bindings[7] becomes tvL1 in the constructor. Slots run from 2 to 34,
     * leaving 0 and 1 for the unnamed containers.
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

    /**
     * Starts at -1 with every bit set, so hasPendingBindings already reports true before
     * invalidateAll replaces it with 0x1.
     */
    public long mDirtyFlags = -1;

    /**
     * Container taken from slot 1 of the bindings array; it has no id entry in sViewsWithIds.
     */
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat mboundView1;
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityGamepadTestC2liteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 is the array length, one more than the highest slot 34; a view mapped to slot 35 or
        // above would not fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, null, sViewsWithIds));
    }
    public ActivityGamepadTestC2liteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are tracked. Each cast must match the
        // view's type in the layout, or construction throws ClassCastException. The title bar goes
        // through IncludeTitleBarBinding.bind only when slot 2 was filled, otherwise null is
        // passed. The first ImageView is bindings[22] because R.id.iv_L3 maps to 22 and ivL3 comes
        // first among the image parameters.
        super(bindingComponent, root, 0
            , bindings[2] != null ? IncludeTitleBarBinding.bind((android.view.View) bindings[2]) : null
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
        // Tags on the two containers are cleared after they are stored.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.mboundView1.setTag(null);
        // Attaches this binding to the root view so it can be found from that view later.
        setRootTag(root);
        // Runs last, after every field is assigned, because it schedules a rebind that may read
        // this binding.
        invalidateAll();
    }

    /**
     * Sets the single flag under the instance lock, then calls requestRebind outside the lock so
     * scheduling never holds it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any flag bit remains; executeBindings resets the flags to 0,
     * after which this returns false.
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
     * Returns true for every id and stores nothing; the passed value is ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    // no observable fields are bound in this layout
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means a change to an observed field never leads to a rebind of this
        // binding.
        return false;
    }

    @Override
    public void executeBindings() {
        // Takes the same lock as invalidateAll and only zeroes the flags; no view property is set,
        // so a rebind leaves the views as they are.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
