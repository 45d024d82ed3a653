/*
 * Builds the binding for the extended macro layout from an inflated tree. mapBindings fills a
 * 29-entry array, placing views that have IDs by their slots in sViewsWithIds. The long
 * constructor casts each entry into the parameter order of ActivityOneClickMacroMl35Binding. Slot
 * 1 feeds the superclass field llTitle rather than a local field, so only the root is kept here.
 * mDirtyFlags, under the instance lock, is set by invalidateAll, tested by hasPendingBindings and
 * cleared by executeBindings.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;

public class ActivityOneClickMacroMl35BindingImpl extends ActivityOneClickMacroMl35Binding  {

    /**
     * Gives slots 2 through 28. Slot 0, the root, and slot 1, passed as llTitle, have no ID entry.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include_new_title_bar, 2);
        sViewsWithIds.put(R.id.viewTop, 3);
        sViewsWithIds.put(R.id.tvCurMacroBtn, 4);
        sViewsWithIds.put(R.id.tv_cur_macro_count, 5);
        sViewsWithIds.put(R.id.rly_macro, 6);
        sViewsWithIds.put(R.id.tv_macro_interval_time, 7);
        sViewsWithIds.put(R.id.tv_macro_key_down, 8);
        sViewsWithIds.put(R.id.tv_macro_key_duration_time, 9);
        sViewsWithIds.put(R.id.tv_macro_key_up, 10);
        sViewsWithIds.put(R.id.lly_macro_tips, 11);
        sViewsWithIds.put(R.id.tv_macro_tips, 12);
        sViewsWithIds.put(R.id.tv_macro_clear_tips, 13);
        sViewsWithIds.put(R.id.scrollMacro, 14);
        sViewsWithIds.put(R.id.recyclerMacroIntervalTime, 15);
        sViewsWithIds.put(R.id.recycler_macro_key_action, 16);
        sViewsWithIds.put(R.id.btnMacroClear, 17);
        sViewsWithIds.put(R.id.llShutTimeMain, 18);
        sViewsWithIds.put(R.id.llTip1, 19);
        sViewsWithIds.put(R.id.ivTip1, 20);
        sViewsWithIds.put(R.id.clShutdownChoose, 21);
        sViewsWithIds.put(R.id.tvPopContent, 22);
        sViewsWithIds.put(R.id.ivTriangle, 23);
        sViewsWithIds.put(R.id.llModeCloseUi, 24);
        sViewsWithIds.put(R.id.clSeekBarTime, 25);
        sViewsWithIds.put(R.id.tvTimeLeft1, 26);
        sViewsWithIds.put(R.id.seekbarTime, 27);
        sViewsWithIds.put(R.id.tvTimeLeft2, 28);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityOneClickMacroMl35BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 covers slots 0 through 28, because 28 is the highest index listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, null, sViewsWithIds));
    }
    public ActivityOneClickMacroMl35BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the order mapping: llTip1 is the ninth view argument and receives
        // bindings[19], the slot given to R.id.llTip1. llTitle follows as the tenth and receives
        // bindings[1]. An empty slot 2 gives null for the title bar binding.
        super(bindingComponent, root, 0
            , (com.hjq.shape.view.ShapeButton) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[21]
            , (bindings[2] != null) ? com.fenrotia.mobapad.databinding.IncludeNewTitleBarBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[14]
            , (com.fenrotia.mobapad.ui.custom.SingleSidedSeekBarML35Time) bindings[27]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.view.View) bindings[3]
            );
        // Slot 1 lives in a superclass field, so its tag can only be cleared here, after super has
        // assigned llTitle.
        this.llTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones value from the field initializer with 0x2 and asks
        // ViewDataBinding for a rebind.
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
        // Reads under the same lock that invalidateAll and executeBindings write under. Example:
        // 0x2 gives true, and 0 gives false.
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
        // Only id 1 is accepted. Its value must be a OneClickMacroViewModel or null, or the cast
        // throws. Other ids store nothing and return false.
        if (1 == variableId) {
            setViewModel((com.fenrotia.mobapad.ui.config.OneClickMacroViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.fenrotia.mobapad.ui.config.OneClickMacroViewModel ViewModel) {
        // Stores the reference without setting flags or requesting a rebind, since no view reads
        // it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No expressions are bound, so clearing the flags is the whole rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * The all-ones start means everything is pending. The constructor body replaces it with 0x2
     * after this initializer has run.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
