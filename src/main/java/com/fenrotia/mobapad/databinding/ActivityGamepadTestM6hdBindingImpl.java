/*
 * Builds the M6hd test screen binding from an inflated view tree and carries one bindable
 * variable, the view model. mapBindings fills a 35-slot array using the id-to-slot map, and the
 * array constructor casts each slot and passes it to the base class in parameter order. It clears
 * the tags on the two unnamed containers, tags the root, and marks the binding dirty. setVariable
 * routes variable id 1 to setViewModel, which only stores the model. executeBindings reads neither
 * the model nor the views and just clears the dirty flags.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;

public class ActivityGamepadTestM6hdBindingImpl extends ActivityGamepadTestM6hdBinding {

    /**
     * Maps each view resource id to its slot in the bindings array; for example R.id.clLeftTop
     * maps to 3, and bindings[3] becomes the second constructor argument, clLeftTop. Slots 0 and 1
     * are absent because they hold the root and the inner container.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include_title_bar, 2);
        sViewsWithIds.put(R.id.clLeftTop, 3);
        sViewsWithIds.put(R.id.iv_steering_wheel_up, 4);
        sViewsWithIds.put(R.id.iv_steering_wheel_left, 5);
        sViewsWithIds.put(R.id.iv_steering_wheel_right, 6);
        sViewsWithIds.put(R.id.iv_steering_wheel_down, 7);
        sViewsWithIds.put(R.id.iv_L3, 8);
        sViewsWithIds.put(R.id.rl_left_rocker, 9);
        sViewsWithIds.put(R.id.iv_left_rocker_background, 10);
        sViewsWithIds.put(R.id.iv_left_rocker, 11);
        sViewsWithIds.put(R.id.tv_L1, 12);
        sViewsWithIds.put(R.id.tvFireLeft, 13);
        sViewsWithIds.put(R.id.tv_select, 14);
        sViewsWithIds.put(R.id.tvMenu, 15);
        sViewsWithIds.put(R.id.clLeftDown, 16);
        sViewsWithIds.put(R.id.tv_L2, 17);
        sViewsWithIds.put(R.id.tv_m1, 18);
        sViewsWithIds.put(R.id.clRightTop, 19);
        sViewsWithIds.put(R.id.iv_R3, 20);
        sViewsWithIds.put(R.id.rl_right_rocker, 21);
        sViewsWithIds.put(R.id.iv_right_rocker_background, 22);
        sViewsWithIds.put(R.id.iv_right_rocker, 23);
        sViewsWithIds.put(R.id.tv_R1, 24);
        sViewsWithIds.put(R.id.tv_start, 25);
        sViewsWithIds.put(R.id.tv_home, 26);
        sViewsWithIds.put(R.id.tvFireRight, 27);
        sViewsWithIds.put(R.id.tv_B, 28);
        sViewsWithIds.put(R.id.tv_A, 29);
        sViewsWithIds.put(R.id.tv_Y, 30);
        sViewsWithIds.put(R.id.tv_X, 31);
        sViewsWithIds.put(R.id.clRightDown, 32);
        sViewsWithIds.put(R.id.tv_R2, 33);
        sViewsWithIds.put(R.id.tv_m2, 34);
    }

    /**
     * Starts at -1 with every bit set, so the binding counts as pending until invalidateAll sets
     * it to 0x2.
     */
    public long mDirtyFlags = -1;

    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat mboundView1;
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityGamepadTestM6hdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 35 slots, indexes 0 to 34, matching the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, null, sViewsWithIds));
    }
    public ActivityGamepadTestM6hdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields, so the local field count is 0. Each cast must match the layout's
        // view type; for example slot 12 (R.id.tv_L1) is cast to ShapeCheckBox, and a different
        // view type there throws ClassCastException at construction. The title bar is bound only
        // when slot 2 was filled; otherwise null is passed.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , bindings[2] != null ? IncludeTitleBarBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (com.hjq.shape.view.ShapeTextView) bindings[29]
            , (com.hjq.shape.view.ShapeTextView) bindings[28]
            , (com.hjq.shape.view.ShapeTextView) bindings[13]
            , (com.hjq.shape.view.ShapeTextView) bindings[27]
            , (com.hjq.shape.view.ShapeTextView) bindings[26]
            , (com.hjq.shape.view.ShapeCheckBox) bindings[12]
            , (com.hjq.shape.view.ShapeCheckBox) bindings[17]
            , (com.hjq.shape.view.ShapeCheckBox) bindings[18]
            , (com.hjq.shape.view.ShapeCheckBox) bindings[34]
            , (com.hjq.shape.view.ShapeTextView) bindings[15]
            , (com.hjq.shape.view.ShapeCheckBox) bindings[24]
            , (com.hjq.shape.view.ShapeCheckBox) bindings[33]
            , (com.hjq.shape.view.ShapeTextView) bindings[14]
            , (com.hjq.shape.view.ShapeTextView) bindings[25]
            , (com.hjq.shape.view.ShapeTextView) bindings[31]
            , (com.hjq.shape.view.ShapeTextView) bindings[30]
            );
        // Both containers are taken from fixed slots 0 and 1 and have their tags cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.mboundView1.setTag(null);
        // Attaches this binding to the root view so the binding can be found from that view later.
        setRootTag(root);
        // Runs after every field is assigned, since it schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses bit 0x2 here; nothing in this class tests a specific bit, and
                // hasPendingBindings only compares the whole value with 0.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any flag bit is set; it turns false once executeBindings zeroes the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Starts as true, and only id 1 keeps it true; any other id returns false, telling the
        // caller this binding does not accept that variable.
        boolean variableSet = true;
        // variable id 1 is the view model
        if (1 == variableId) {
            // A value under id 1 that is not a GamePadTestViewModel throws ClassCastException;
            // null passes the cast and clears the model.
            setViewModel((com.fenrotia.mobapad.ui.test.GamePadTestViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only assigns the field; it sets no dirty bit and requests no rebind, so calling it alone
     * does not change any view.
     */
    public void setViewModel(@Nullable com.fenrotia.mobapad.ui.test.GamePadTestViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    // no observable fields are bound in this layout
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means an observed field change never causes a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Shares the instance lock with invalidateAll and only zeroes the flags; mViewModel is not
        // read, so the views keep whatever values they already have.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
