/*
 * Builds the preview screen's binding: one call to mapBindings walks the inflated tree and fills a
 * 52-entry array, with the root ScrollView at index 0 and 51 id-tagged views at the indexes set in
 * the static table. The three-argument constructor casts each entry into the field
 * FragmentPreviewBinding expects, tags the root and schedules a first pass. No expression reads
 * the view model, so the flag methods only track whether a pass is pending, and executing one only
 * clears the flags.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;

public class FragmentPreviewBindingImpl extends FragmentPreviewBinding  {

    /**
     * Indexes run from 1 to 51 with no gaps or repeats, which keeps the bindings array dense. Each
     * container's index comes just before the indexes of the views listed after it.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_preview_jsdeadzone, 1);
        sViewsWithIds.put(R.id.dzv_preview_l, 2);
        sViewsWithIds.put(R.id.dzv_preview_r, 3);
        sViewsWithIds.put(R.id.tv_preview_dz_l, 4);
        sViewsWithIds.put(R.id.tv_preview_dz_r, 5);
        sViewsWithIds.put(R.id.rl_preview_jslinechart, 6);
        sViewsWithIds.put(R.id.dl_preview_1, 7);
        sViewsWithIds.put(R.id.jlc_preview_l, 8);
        sViewsWithIds.put(R.id.jlc_preview_r, 9);
        sViewsWithIds.put(R.id.tv_preview_jlc_l, 10);
        sViewsWithIds.put(R.id.rl_preview_btn_mapping, 11);
        sViewsWithIds.put(R.id.dl_preview_2, 12);
        sViewsWithIds.put(R.id.tv_preview_btn_mapping, 13);
        sViewsWithIds.put(R.id.iv_btn_mapping, 14);
        sViewsWithIds.put(R.id.btn_mapping_btn_minus, 15);
        sViewsWithIds.put(R.id.btn_mapping_btn_add, 16);
        sViewsWithIds.put(R.id.btn_mapping_btn_Y, 17);
        sViewsWithIds.put(R.id.btn_mapping_btn_B, 18);
        sViewsWithIds.put(R.id.btn_mapping_btn_A, 19);
        sViewsWithIds.put(R.id.btn_mapping_btn_X, 20);
        sViewsWithIds.put(R.id.btn_mapping_btn_M2, 21);
        sViewsWithIds.put(R.id.rl_preview_l2r2, 22);
        sViewsWithIds.put(R.id.dl_preview_3, 23);
        sViewsWithIds.put(R.id.tv_preview_l2dz, 24);
        sViewsWithIds.put(R.id.lly_preview_l2, 25);
        sViewsWithIds.put(R.id.dssb_preview_left, 26);
        sViewsWithIds.put(R.id.tv_preview_r2dz, 27);
        sViewsWithIds.put(R.id.lly_preview_r2, 28);
        sViewsWithIds.put(R.id.dssb_preview_right, 29);
        sViewsWithIds.put(R.id.rl_preview_lighting, 30);
        sViewsWithIds.put(R.id.dl_preview_4, 31);
        sViewsWithIds.put(R.id.tv_preview_lc, 32);
        sViewsWithIds.put(R.id.tv_preview_lm, 33);
        sViewsWithIds.put(R.id.tv_preview_br, 34);
        sViewsWithIds.put(R.id.tv_preview_lb, 35);
        sViewsWithIds.put(R.id.tv_preview_clc, 36);
        sViewsWithIds.put(R.id.crb_preview_cur_color, 37);
        sViewsWithIds.put(R.id.rl_preview_sixaxis, 38);
        sViewsWithIds.put(R.id.dl_preview_5, 39);
        sViewsWithIds.put(R.id.tv_preview_sas, 40);
        sViewsWithIds.put(R.id.tv_preview_gs, 41);
        sViewsWithIds.put(R.id.sssb_preview_gs, 42);
        sViewsWithIds.put(R.id.rl_preview_vibration, 43);
        sViewsWithIds.put(R.id.dl_preview_6, 44);
        sViewsWithIds.put(R.id.tv_preview_vibration, 45);
        sViewsWithIds.put(R.id.tv_preview_lv, 46);
        sViewsWithIds.put(R.id.tv_preview_rv, 47);
        sViewsWithIds.put(R.id.dl_preview_7, 48);
        sViewsWithIds.put(R.id.tv_preview_continuous_trigger, 49);
        sViewsWithIds.put(R.id.tv_preview_ctm, 50);
        sViewsWithIds.put(R.id.tv_preview_cts, 51);
    }
    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;

    public FragmentPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 52 is the largest index, 51, plus one for the root slot. If a new id is given a
        // higher index without raising this size, its slot will not exist in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, null, sViewsWithIds));
    }
    public FragmentPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The fields are ordered by name, not by position on screen, so the slot numbers here jump
        // around. The first argument is slot 19 (btn_mapping_btn_A) and the last is slot 45
        // (tv_preview_vibration). A wrong index gives either the wrong view or a
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[19]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[18]
            , (android.widget.Button) bindings[21]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[17]
            , (com.fenrotia.mobapad.ui.custom.ColorRadioBtn) bindings[37]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[39]
            , (android.view.View) bindings[44]
            , (android.view.View) bindings[48]
            , (com.fenrotia.mobapad.ui.custom.DoubleSidedSeekBar) bindings[26]
            , (com.fenrotia.mobapad.ui.custom.DoubleSidedSeekBar) bindings[29]
            , (com.fenrotia.mobapad.ui.custom.DeadZoneView) bindings[2]
            , (com.fenrotia.mobapad.ui.custom.DeadZoneView) bindings[3]
            , (android.widget.ImageView) bindings[14]
            , (com.fenrotia.mobapad.ui.custom.JoystickLineChartView) bindings[8]
            , (com.fenrotia.mobapad.ui.custom.JoystickLineChartView) bindings[9]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[43]
            , (com.fenrotia.mobapad.ui.custom.SingleSidedSeekBar) bindings[42]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[45]
            );
        // Index 0 is the root and is not in sViewsWithIds, so it is cast to ScrollView directly
        // rather than looked up by id.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x2 stands for a full rebind. It is written under the lock so it
                // cannot interleave with executeBindings resetting the flags.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The result is true from construction onward, because the field starts at all ones and
        // invalidateAll then sets 0x2. It becomes false only after executeBindings runs.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 1 is the only one recognised. Every other id leaves the binding unchanged
        // and returns false.
        boolean variableSet = true;
        // 1 is the generated id of the viewModel variable
        if (1 == variableId) {
            setViewModel((com.fenrotia.mobapad.ui.config.EditConfigViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.fenrotia.mobapad.ui.config.EditConfigViewModel ViewModel) {
        // Storing the model requests no rebind, because no view depends on it. Passing null simply
        // clears the reference.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields there is never an observed object to react to, so every change
        // report is declined.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to write to the views, so a pass only resets the flags. Code
            // waiting on hasPendingBindings sees false after this.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
