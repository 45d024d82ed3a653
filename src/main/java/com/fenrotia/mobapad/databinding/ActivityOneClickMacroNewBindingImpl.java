/*
 * Concrete binding for the one-click macro layout. A static table maps layout ids to array slots,
 * mapBindings fills an 18-slot array from the inflated views, and the constructor casts each slot
 * to the type the parent expects. The layout has no binding expressions, so the dirty flag only
 * records that a bind is pending and executeBindings just clears it. The view model is stored here
 * but never read.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityOneClickMacroNewBindingImpl extends ActivityOneClickMacroNewBinding  {

    /**
     * Maps each layout id to its slot in the bindings array. Ids fill slots 1 to 17, and slot 0 is
     * kept for the root ConstraintLayout.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.include_title_bar, 1);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvCurMacroBtn, 2);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tv_cur_macro_count, 3);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.llMian, 4);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.rly_macro, 5);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tv_macro_interval_time, 6);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tv_macro_key_down, 7);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tv_macro_key_duration_time, 8);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tv_macro_key_up, 9);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.recyclerMacro, 10);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.llyMacroTips, 11);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tv_macro_tips, 12);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tv_macro_clear_tips, 13);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.btnMacroClear, 14);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.divider_macro, 15);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.lly_macro_bottom_btn, 16);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.btnMacroSave, 17);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityOneClickMacroNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the array length: the root slot plus the 17 id slots. A smaller length would leave
        // the higher indexes out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }
    public ActivityOneClickMacroNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument's index comes from sViewsWithIds; for example bindings[14] is
        // btnMacroClear and bindings[17] is btnMacroSave. Slot 1 is wrapped in its own title-bar
        // binding, or becomes null if it is empty.
        super(bindingComponent, root, 0
            , (com.hjq.shape.view.ShapeButton) bindings[14]
            , (com.hjq.shape.view.ShapeButton) bindings[17]
            , (com.hjq.shape.view.ShapeView) bindings[15]
            , bindings[1] != null ? com.fenrotia.mobapad.databinding.IncludeTitleBarBinding.bind((View) bindings[1]) : null
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's view tag, which mapBindings has already used, before setRootTag
        // records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This narrows the all-ones starting value to the single pending bit and queues the first
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is used, and any nonzero value makes hasPendingBindings true.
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
            // Any other id is not a variable of this layout, so false tells the caller it was
            // ignored.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.fenrotia.mobapad.ui.config.OneClickMacroViewModel ViewModel) {
        // It only stores the value; unlike invalidateAll, it sets no dirty bit and requests no
        // rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was given 0 local fields, so nothing is observed and there is never a change
        // to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so binding just marks everything clean and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    /**
     * It starts at all ones so the binding counts as pending from field initialization until the
     * constructor's invalidateAll sets it to 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
