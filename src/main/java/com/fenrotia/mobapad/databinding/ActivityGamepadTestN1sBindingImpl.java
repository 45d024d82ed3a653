/*
 * Connects the inflated view tree to the fields declared in ActivityGamepadTestN1sBinding. A
 * static table maps view ids to array slots, and mapBindings walks the tree under the root to fill
 * that array. The three-argument constructor then casts each slot and passes it to the superclass
 * in that class's parameter order. Binding state is one dirty-flag word: invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings tests it. The view model is
 * stored on request but is never written into any view.
 */
package com.fenrotia.mobapad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fenrotia.mobapad.R;

public class ActivityGamepadTestN1sBindingImpl extends ActivityGamepadTestN1sBinding  {

    /**
     * Maps R.id values to slots 2 through 32. Adding a view means adding an entry here, raising
     * the array size passed to mapBindings, and passing the new slot to the superclass.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 2 holds the title bar's root view, which the constructor wraps with
        // IncludeTitleBarBinding.bind instead of casting it.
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
    /**
     * Taken from slots 0 and 1, which have no id in the table, so mapBindings must locate them by
     * their binding tags.
     */
    public final android.widget.LinearLayout mboundView0;
    public final androidx.appcompat.widget.LinearLayoutCompat mboundView1;

    public ActivityGamepadTestN1sBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 33 covers slots 0 to 32. Null is passed for the include table, so the title bar is
        // found by its id and bound in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, null, sViewsWithIds));
    }
    public ActivityGamepadTestN1sBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example,
        // arcScaleBarLeft takes slot 27 from R.id.arcScaleBarLeft, and tvL2 takes slot 30 from
        // R.id.tv_L2. A wrong slot binds the wrong view or throws ClassCastException. A local
        // field count of 0 means no observable fields.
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
        // Clears the tag mapBindings used to find this view; an empty slot 0 or 1 would throw
        // NullPointerException here.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view, then marks it dirty and schedules a first binding
        // pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Field initialisers run after the superclass constructor, so the all-ones start
                // value is replaced here by 0x2; any nonzero value makes hasPendingBindings return
                // true.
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
    public boolean setVariable(int variableId, Object variable)  {
        // Id 1 goes to setViewModel and the call returns true; any other id, such as 5, stores
        // nothing and returns false.
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((com.fenrotia.mobapad.ui.test.GamePadTestViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.fenrotia.mobapad.ui.test.GamePadTestViewModel ViewModel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the entire pass: no view is written, and hasPendingBindings
            // turns false afterwards.
            mDirtyFlags = 0;
        }
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
