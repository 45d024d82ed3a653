/*
 * Connects the inflated one-click macro layout to typed view fields and tracks whether a rebind is
 * pending. The static id table tells mapBindings which array slot each id'd view fills. The second
 * constructor casts those slots and passes them to the superclass in its parameter order, then
 * calls invalidateAll to mark the binding dirty and request a rebind. executeBindings later clears
 * that flag without writing to any view. The viewModel is only stored, either through setVariable
 * with id 1 or through setViewModel.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;

public class ActivityOneClickMacroSzx3hdBindingImpl extends ActivityOneClickMacroSzx3hdBinding  {

    /**
     * Maps each view id to its slot in the bindings array; for example R.id.btnMacroClear goes to
     * slot 16 and is passed on as the first view argument. Slots 0 and 1 are not in this table and
     * are filled by mapBindings in some other way.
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
        sViewsWithIds.put(R.id.recyclerMacroUnified, 15);
        sViewsWithIds.put(R.id.btnMacroClear, 16);
        sViewsWithIds.put(R.id.llShutTimeMain, 17);
        sViewsWithIds.put(R.id.llTip1, 18);
        sViewsWithIds.put(R.id.ivTip1, 19);
        sViewsWithIds.put(R.id.clShutdownChoose, 20);
        sViewsWithIds.put(R.id.tvPopContent, 21);
        sViewsWithIds.put(R.id.ivTriangle, 22);
        sViewsWithIds.put(R.id.llModeCloseUi, 23);
        sViewsWithIds.put(R.id.clSeekBarTime, 24);
        sViewsWithIds.put(R.id.tvTimeLeft1, 25);
        sViewsWithIds.put(R.id.seekbarTime, 26);
        sViewsWithIds.put(R.id.tvTimeLeft2, 27);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityOneClickMacroSzx3hdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 28 slots, indices 0 to 27, which covers the root at 0, slot 1 and the highest
        // mapped slot 27.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, null, sViewsWithIds));
    }
    public ActivityOneClickMacroSzx3hdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class in the layout or a ClassCastException is thrown. Two
        // TextView slots swapped in this list would still compile but would bind the wrong views.
        super(bindingComponent, root, 0
            , (com.hjq.shape.view.ShapeButton) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[20]
            , (bindings[2] != null) ? com.fenrotia.mobapad.databinding.IncludeNewTitleBarBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[14]
            , (com.fenrotia.mobapad.ui.custom.SingleSidedSeekBarML35Time) bindings[26]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.view.View) bindings[3]
            );
        // Clears the tags on the title layout and the root once both are held in fields.
        this.llTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs last, so the flag it sets replaces the all-ones value the field initializer wrote
        // once the superclass constructor returned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value counts as pending; 0x2 is the value written here.
                mDirtyFlags = 0x2L;
        }
        // Asks the library to schedule executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as invalidateAll and executeBindings, so the 64-bit flag is never
        // read halfway through a write.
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
        // variable id of viewModel
        if (1 == variableId) {
            setViewModel((com.fenrotia.mobapad.ui.config.OneClickMacroViewModel) variable);
        }
        else {
            // Tells the caller this id was not handled, so it can try elsewhere.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.fenrotia.mobapad.ui.config.OneClickMacroViewModel ViewModel) {
        // Sets no dirty flag and requests no rebind, so storing a model changes nothing on screen.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count passed up is 0), so there is
        // never a change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flag, so hasPendingBindings returns false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
