/*
 * Builds the one-click macro screen binding from an inflated view tree. The short constructor has
 * mapBindings fill a 19-entry array, using sViewsWithIds to place views that have IDs. The long
 * constructor casts each entry into the parameter order of ActivityOneClickMacroBinding. Pending
 * work is tracked in mDirtyFlags under the instance lock: invalidateAll sets it,
 * hasPendingBindings tests it and executeBindings clears it without touching any view.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;

public class ActivityOneClickMacroBindingImpl extends ActivityOneClickMacroBinding  {

    /**
     * Gives slots 2 through 18. Slots 0 and 1 have no ID entry and are kept as mboundView0 and
     * mboundView1.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include_new_title_bar, 2);
        sViewsWithIds.put(R.id.llTop, 3);
        sViewsWithIds.put(R.id.viewTop, 4);
        sViewsWithIds.put(R.id.tvCurMacroBtn, 5);
        sViewsWithIds.put(R.id.tv_cur_macro_count, 6);
        sViewsWithIds.put(R.id.rly_macro, 7);
        sViewsWithIds.put(R.id.tv_macro_interval_time, 8);
        sViewsWithIds.put(R.id.tv_macro_key_down, 9);
        sViewsWithIds.put(R.id.tv_macro_key_duration_time, 10);
        sViewsWithIds.put(R.id.tv_macro_key_up, 11);
        sViewsWithIds.put(R.id.lly_macro_tips, 12);
        sViewsWithIds.put(R.id.tv_macro_tips, 13);
        sViewsWithIds.put(R.id.tv_macro_clear_tips, 14);
        sViewsWithIds.put(R.id.scrollMacro, 15);
        sViewsWithIds.put(R.id.recyclerMacroIntervalTime, 16);
        sViewsWithIds.put(R.id.recyclerMacroKeyAction, 17);
        sViewsWithIds.put(R.id.btnMacroClear, 18);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView1;

    public ActivityOneClickMacroBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 covers slots 0 through 18, because 18 is the highest index listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }
    public ActivityOneClickMacroBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order rather than slot order: bindings[18],
        // the clear button, comes first. An empty slot 2 gives null instead of a bound
        // IncludeNewTitleBarBinding. The 0 matches onFieldChange ignoring every field.
        super(bindingComponent, root, 0
            , (com.hjq.shape.view.ShapeButton) bindings[18]
            , (bindings[2] != null) ? com.fenrotia.mobapad.databinding.IncludeNewTitleBarBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[4]
            );
        // Slots 0 and 1 are kept here and their tags are cleared once the lookup is done.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones value from the field initializer with 0x2 and asks for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Example: 0x2 after invalidateAll gives true, and 0 after executeBindings gives
            // false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is recognised. Its value must be a OneClickMacroViewModel or null, or the cast
        // throws. Other ids return false.
        if (1 == variableId) {
            setViewModel((com.fenrotia.mobapad.ui.config.OneClickMacroViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.fenrotia.mobapad.ui.config.OneClickMacroViewModel ViewModel) {
        // Only stores the reference; no rebind is requested because executeBindings reads nothing
        // from it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Any nonzero value counts as pending. The constructor body replaces this initial all-ones
     * value with 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
