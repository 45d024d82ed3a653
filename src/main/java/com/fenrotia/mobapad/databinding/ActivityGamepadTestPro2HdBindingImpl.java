/*
 * Connects the inflated tree of the second layout to the fields of
 * ActivityGamepadTestPro2HdBinding. The static table gives each view id a slot, and mapBindings
 * fills an array of 35 slots by walking the tree under the root. The three-argument constructor
 * casts each slot into its field in the superclass parameter order. Slots 0 and 1 are kept as
 * local layout fields, and slot 2 becomes a nested binding. Binding state is one flag word that
 * invalidateAll sets and executeBindings clears, with no variable or observed field feeding into
 * it.
 */
package com.fenrotia.mobapad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fenrotia.mobapad.R;

public class ActivityGamepadTestPro2HdBindingImpl extends ActivityGamepadTestPro2HdBinding  {

    /**
     * Maps R.id values to slots 2 through 34; any new view needs an entry here, a larger array
     * size below, and its slot in the superclass call.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include_title_bar, 2);
        sViewsWithIds.put(R.id.llTest, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.viewLine01, 5);
        sViewsWithIds.put(R.id.rlClean, 6);
        sViewsWithIds.put(R.id.tvL1, 7);
        sViewsWithIds.put(R.id.tv_R1, 8);
        sViewsWithIds.put(R.id.tvSelect, 9);
        sViewsWithIds.put(R.id.tv_start, 10);
        sViewsWithIds.put(R.id.tvFire, 11);
        sViewsWithIds.put(R.id.tvMacro, 12);
        sViewsWithIds.put(R.id.tvMenu, 13);
        sViewsWithIds.put(R.id.tv_home, 14);
        // tv_B is slot 15 and tv_A is slot 16, so the constructor passes slot 16 for tvA and slot
        // 15 for tvB.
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
     * Read from slots 0 and 1, which are absent from the table and found by mapBindings through
     * their binding tags.
     */
    public final android.widget.LinearLayout mboundView0;
    public final androidx.appcompat.widget.LinearLayoutCompat mboundView1;

    public ActivityGamepadTestPro2HdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 35 must stay above the highest slot in the table, which is 34.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, null, sViewsWithIds));
    }
    public ActivityGamepadTestPro2HdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order. For example, the second parameter,
        // ivL3, takes slot 22, which R.id.iv_L3 maps to. A mismatched cast throws
        // ClassCastException during construction. Slot 2 is wrapped by IncludeTitleBarBinding.bind
        // only when non-null, otherwise includeTitleBar is null.
        super(bindingComponent, root, 0
            , (bindings[2] != null) ? IncludeTitleBarBinding.bind((android.view.View) bindings[2]) : null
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
            , (com.hjq.shape.view.ShapeTextView) bindings[16]
            , (com.hjq.shape.view.ShapeTextView) bindings[15]
            , (com.hjq.shape.view.ShapeCheckBox) bindings[11]
            , (com.hjq.shape.view.ShapeTextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[12]
            , (com.hjq.shape.view.ShapeTextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[31]
            , (com.hjq.shape.view.ShapeTextView) bindings[9]
            , (com.hjq.shape.view.ShapeTextView) bindings[10]
            , (com.hjq.shape.view.ShapeTextView) bindings[18]
            , (com.hjq.shape.view.ShapeTextView) bindings[17]
            , (android.view.View) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag used to locate the view; this dereference throws if slot 0 or 1 came back
        // empty.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.mboundView1.setTag(null);
        // Records this binding on the root view, then forces a first pass by marking everything
        // dirty.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones value from the field initialiser, which runs after the
                // superclass constructor, with 0x1; any nonzero value makes hasPendingBindings
                // true until executeBindings runs.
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
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id and stores nothing, because this binding declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the superclass is 0, so there is nothing observed and
        // false is returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The whole pass is clearing the flags; no view is updated.
            mDirtyFlags = 0;
        }
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
