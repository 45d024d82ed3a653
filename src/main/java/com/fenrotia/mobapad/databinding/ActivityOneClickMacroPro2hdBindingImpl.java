/*
 * Concrete binding for the scrollable macro layout with the seek bar. sViewsWithIds maps 27 layout
 * ids to slots 2 to 28. mapBindings fills a 29-slot array that also holds the root at slot 0 and
 * llTitle at slot 1, and the constructor casts every slot to the type the parent expects. After
 * mapping, the tags on the root and llTitle are cleared, the binding is attached to the root, and
 * a first bind is queued. With no expressions in the layout, binding only clears the dirty flag.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityOneClickMacroPro2hdBindingImpl extends ActivityOneClickMacroPro2hdBinding  {

    /**
     * Slots 0 and 1 have no entry here. The root fills slot 0 and llTitle fills slot 1, and both
     * have their tags cleared after mapping.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.include_new_title_bar, 2);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.viewTop, 3);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvCurMacroBtn, 4);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tv_cur_macro_count, 5);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.rly_macro, 6);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tv_macro_interval_time, 7);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tv_macro_key_down, 8);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tv_macro_key_duration_time, 9);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tv_macro_key_up, 10);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.lly_macro_tips, 11);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tv_macro_tips, 12);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tv_macro_clear_tips, 13);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.scrollMacro, 14);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.recyclerMacroIntervalTime, 15);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.recycler_macro_key_action, 16);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.btnMacroClear, 17);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.llShutTimeMain, 18);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.llTip1, 19);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.ivTip1, 20);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.clShutdownChoose, 21);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvPopContent, 22);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.ivTriangle, 23);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.llModeCloseUi, 24);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.clSeekBarTime, 25);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvTimeLeft1, 26);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.seekbarTime, 27);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvTimeLeft2, 28);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityOneClickMacroPro2hdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 covers slots 0 through 28. Adding a view means raising this count, adding its id to
        // sViewsWithIds, and adding the matching cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, null, sViewsWithIds));
    }
    public ActivityOneClickMacroPro2hdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, so indexes jump around; for
        // example btnMacroClear comes first from slot 17, and viewTop comes last from slot 3.
        super(bindingComponent, root, 0
            , (com.hjq.shape.view.ShapeButton) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[21]
            , bindings[2] != null ? com.fenrotia.mobapad.databinding.IncludeNewTitleBarBinding.bind((View) bindings[2]) : null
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
        // This clears the tag on llTitle after mapping, just as the root's tag is cleared next.
        this.llTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // It replaces the all-ones starting flags with the single pending bit and schedules the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is ever set, and any nonzero value means a bind is pending.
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
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((com.fenrotia.mobapad.ui.config.OneClickMacroViewModel) variable);
        }
        else {
            // Ids other than 1 do not belong to this layout, so false reports that the value was
            // ignored.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.fenrotia.mobapad.ui.config.OneClickMacroViewModel ViewModel) {
        // It only stores the value, with no dirty bit and no rebind request, because no binding
        // step reads the view model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With nothing to bind, this only marks the binding clean, and hasPendingBindings then
            // returns false.
            mDirtyFlags = 0;
        }
    }
    /**
     * The all-ones start keeps the binding pending until the constructor's invalidateAll sets the
     * flags to 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
