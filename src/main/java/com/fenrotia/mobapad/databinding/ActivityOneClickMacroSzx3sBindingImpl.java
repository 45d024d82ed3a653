/*
 * Links the inflated one-click macro layout to the views declared in
 * ActivityOneClickMacroSzx3sBinding and keeps a dirty flag for rebinding. mapBindings walks the
 * root using the static id table and fills a 29-slot array. The constructor casts each slot,
 * passes them to the superclass in its parameter order, clears the tags on the two tagged views
 * and calls invalidateAll. Later, executeBindings only resets the flag, and a model given through
 * setVariable or setViewModel is stored without being shown.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;

public class ActivityOneClickMacroSzx3sBindingImpl extends ActivityOneClickMacroSzx3sBinding  {

    /**
     * Id-to-slot table. For example R.id.spaceHeaderDel goes to slot 8 and is cast to Space, and
     * R.id.llyHeaderKeyAction goes to slot 9 and is cast to ConstraintLayout. Slots 0 and 1 are
     * filled without this table.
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
        sViewsWithIds.put(R.id.spaceHeaderDel, 8);
        sViewsWithIds.put(R.id.llyHeaderKeyAction, 9);
        sViewsWithIds.put(R.id.tv_macro_key_down, 10);
        sViewsWithIds.put(R.id.tv_macro_key_duration_time, 11);
        sViewsWithIds.put(R.id.tv_macro_key_up, 12);
        sViewsWithIds.put(R.id.lly_macro_tips, 13);
        sViewsWithIds.put(R.id.tv_macro_tips, 14);
        sViewsWithIds.put(R.id.tv_macro_clear_tips, 15);
        sViewsWithIds.put(R.id.recyclerMacroUnified, 16);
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

    public ActivityOneClickMacroSzx3sBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 29 slots, indices 0 to 28, enough for the root, slot 1 and the highest mapped
        // slot 28.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, null, sViewsWithIds));
    }
    public ActivityOneClickMacroSzx3sBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast has to match the layout's actual view class, or construction fails with
        // ClassCastException. The order follows the superclass parameters, so the slot for each
        // view must stay paired with its parameter position.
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
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.fenrotia.mobapad.ui.custom.SingleSidedSeekBarML35Time) bindings[27]
            , (android.widget.Space) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.view.View) bindings[3]
            );
        // Clears the tags on slot 1 and the root view now that both are kept in fields.
        this.llTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // Called at the end so the flag it writes replaces the all-ones value the field
        // initializer wrote.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings report true.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the same monitor used for writes, so a 64-bit value is not read while
            // a write is half done.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Starts as true and is set to false only for ids other than 1.
        boolean variableSet = true;
        // variable id of viewModel
        if (1 == variableId) {
            setViewModel((com.fenrotia.mobapad.ui.config.OneClickMacroViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.fenrotia.mobapad.ui.config.OneClickMacroViewModel ViewModel) {
        // Plain assignment with no rebind request, so later reads of mViewModel see the value but
        // the views are not updated.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are tracked (the local field count is 0).
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Writes nothing to the views; it only resets the pending flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
