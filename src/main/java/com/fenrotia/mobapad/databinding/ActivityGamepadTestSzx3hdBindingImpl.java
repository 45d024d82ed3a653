/*
 * Builds the Szx3hd gamepad test binding from an inflated root view. mapBindings fills a 44-slot
 * array from the id-to-slot table, and the constructor then casts each slot into the matching
 * parent parameter. After that it clears the container tags, attaches itself to the root and
 * schedules a rebind. setVariable and setViewModel accept the view model, but executeBindings only
 * clears mDirtyFlags, so the view model never reaches the views. A bit in mDirtyFlags, guarded by
 * this object's lock, is the only state the rebind path shares.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;

public class ActivityGamepadTestSzx3hdBindingImpl extends ActivityGamepadTestSzx3hdBinding  {

    /**
     * Maps view ids to slots 2 to 43, each used once. The layout is larger than the S1 one because
     * it adds the list, divider, clean area, settings and macro views, and the four handle images.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 2 holds the title bar view, which the constructor wraps in IncludeTitleBarBinding.
        sViewsWithIds.put(R.id.include_title_bar, 2);
        sViewsWithIds.put(R.id.llTest, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.viewLine01, 5);
        sViewsWithIds.put(R.id.rlClean, 6);
        sViewsWithIds.put(R.id.clLeftTop, 7);
        // The ivHandle ids take slots 8, 22, 26 and 41, one inside each of the four corner groups
        // that follow clLeftTop, clLeftDown, clRightTop and clRightDown.
        sViewsWithIds.put(R.id.ivHandleFrontLeft, 8);
        sViewsWithIds.put(R.id.iv_steering_wheel_up, 9);
        sViewsWithIds.put(R.id.iv_steering_wheel_left, 10);
        sViewsWithIds.put(R.id.iv_steering_wheel_right, 11);
        sViewsWithIds.put(R.id.iv_steering_wheel_down, 12);
        sViewsWithIds.put(R.id.iv_L3, 13);
        sViewsWithIds.put(R.id.rl_left_rocker, 14);
        sViewsWithIds.put(R.id.iv_left_rocker_background, 15);
        sViewsWithIds.put(R.id.iv_left_rocker, 16);
        sViewsWithIds.put(R.id.tvL1, 17);
        sViewsWithIds.put(R.id.tvSelect, 18);
        sViewsWithIds.put(R.id.tvSettingLeft, 19);
        sViewsWithIds.put(R.id.tvMenu, 20);
        sViewsWithIds.put(R.id.clLeftDown, 21);
        sViewsWithIds.put(R.id.ivHandleReverseLeft, 22);
        sViewsWithIds.put(R.id.tvL2, 23);
        sViewsWithIds.put(R.id.tvM2, 24);
        sViewsWithIds.put(R.id.clRightTop, 25);
        sViewsWithIds.put(R.id.ivHandleFrontRight, 26);
        sViewsWithIds.put(R.id.iv_R3, 27);
        sViewsWithIds.put(R.id.rl_right_rocker, 28);
        sViewsWithIds.put(R.id.iv_right_rocker_background, 29);
        sViewsWithIds.put(R.id.iv_right_rocker, 30);
        sViewsWithIds.put(R.id.tv_R1, 31);
        sViewsWithIds.put(R.id.tvStart, 32);
        sViewsWithIds.put(R.id.tvSettingRight, 33);
        sViewsWithIds.put(R.id.tvHome, 34);
        sViewsWithIds.put(R.id.tvMacro, 35);
        sViewsWithIds.put(R.id.tv_B, 36);
        sViewsWithIds.put(R.id.tv_A, 37);
        sViewsWithIds.put(R.id.tv_Y, 38);
        sViewsWithIds.put(R.id.tv_X, 39);
        sViewsWithIds.put(R.id.clRightDown, 40);
        sViewsWithIds.put(R.id.ivHandleReverseRight, 41);
        sViewsWithIds.put(R.id.tvR2, 42);
        sViewsWithIds.put(R.id.tvM1, 43);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat mboundView1;

    public ActivityGamepadTestSzx3hdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 44 equals the highest slot (43) plus one. If a new id is added to the table, this size
        // must grow with it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, null, sViewsWithIds));
    }
    public ActivityGamepadTestSzx3hdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is cast from the slot that the table gives for the parent parameter in
        // that position. For example, tvA is bindings[37] because R.id.tv_A maps to 37, and
        // viewLine01 is last as bindings[5]. Nineteen TextViews sit in a row, so a swapped index
        // compiles silently. The title bar becomes null if slot 2 is empty.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (bindings[2] != null) ? IncludeTitleBarBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[38]
            , (android.view.View) bindings[5]
            );
        // The outer LinearLayout and LinearLayoutCompat come from the fixed slots 0 and 1 and have
        // their tags cleared once they are found.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // This runs last, after every field and the mDirtyFlags initializer are set, so the first
        // scheduled rebind sees a fully built object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value only needs to be nonzero. The lock pairs with the reads in
                // hasPendingBindings and the reset in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work from the time invalidateAll runs until executeBindings clears
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable this binding consumes, and the value must be a
        // GamePadTestViewModel or the cast throws. Other ids return false.
        if (1 == variableId) {
            setViewModel((com.fenrotia.mobapad.ui.test.GamePadTestViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.fenrotia.mobapad.ui.test.GamePadTestViewModel ViewModel) {
        // Only stores the view model; it sets no dirty bit and requests no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observed fields, so every notification is
        // reported as unhandled.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting to 0 makes hasPendingBindings return false. The layout has no expressions,
            // so no view is touched.
            mDirtyFlags = 0;
        }
    }
    /**
     * This all-ones value is replaced by 0x2 in the constructor's invalidateAll call.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
