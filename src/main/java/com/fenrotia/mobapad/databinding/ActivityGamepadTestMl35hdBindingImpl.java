/*
 * Builds the concrete binding for the same test layout by walking the inflated view tree once and
 * handing each found view to the abstract parent. A static table maps layout ids to slots in an
 * Object array. mapBindings fills that array, and the second constructor casts each slot to its
 * field type. Two further containers are kept here as fields. No layout expressions are bound, so
 * the dirty-flag methods only record that a pass was requested, and executeBindings merely clears
 * the flag.
 */
package com.fenrotia.mobapad.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;

public class ActivityGamepadTestMl35hdBindingImpl extends ActivityGamepadTestMl35hdBinding {

    /**
     * Read-only after class init: each key is an R.id value and each value is a slot index in the
     * bindings array; slots 0 and 1 are not listed and are filled by mapBindings from the root and
     * a tagged view.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Worked example: include_title_bar maps to slot 2, so bindings[2] holds the include's
        // view, which the constructor wraps with IncludeTitleBarBinding.bind.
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
        // The right scale bar takes slot 31 and the left one slot 32, the reverse of the parent's
        // parameter order; the constructor matches this by passing bindings[32] first.
        sViewsWithIds.put(R.id.arcScaleBarRight, 31);
        sViewsWithIds.put(R.id.arcScaleBarLeft, 32);
        sViewsWithIds.put(R.id.tvR2, 33);
        sViewsWithIds.put(R.id.tvL2, 34);
        sViewsWithIds.put(R.id.tvM1, 35);
        sViewsWithIds.put(R.id.tvM2, 36);
        sViewsWithIds.put(R.id.tvM3, 37);
        sViewsWithIds.put(R.id.tvM4, 38);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;
    /**
     * The container at slot 1 is kept here so its tag can be cleared; the parent class has no
     * field for it.
     */
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat mboundView1;

    /**
     * The array size of 39 must be one more than the largest slot in sViewsWithIds (38, tvM4); a
     * view added at slot 39 would not fit unless this number were raised.
     */
    public ActivityGamepadTestMl35hdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, null, sViewsWithIds));
    }
    public ActivityGamepadTestMl35hdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are not checked against the layout, so if a view changes type construction
        // fails here with ClassCastException; slot 2 is wrapped only when present and otherwise
        // becomes null.
        super(bindingComponent, root, 0
            , (com.fenrotia.mobapad.ui.custom.ArcScaleBar) bindings[32]
            , (com.fenrotia.mobapad.ui.custom.ArcScaleBar) bindings[31]
            , (bindings[2] != null) ? com.fenrotia.mobapad.databinding.IncludeTitleBarBinding.bind((android.view.View) bindings[2]) : null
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
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (com.hjq.shape.view.ShapeCheckBox) bindings[12]
            , (com.hjq.shape.view.ShapeTextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[33]
            , (com.hjq.shape.view.ShapeTextView) bindings[9]
            , (com.hjq.shape.view.ShapeTextView) bindings[10]
            , (com.hjq.shape.view.ShapeTextView) bindings[18]
            , (com.hjq.shape.view.ShapeTextView) bindings[17]
            , (android.view.View) bindings[5]
            );
        // Both extra containers have their tags cleared once captured, and setRootTag then records
        // this binding on the root view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, because it marks the binding dirty and
        // schedules the pass that ends in executeBindings.
        invalidateAll();
    }

    /**
     * Assigns a single bit rather than OR-ing it in, replacing whatever was pending; requestRebind
     * then schedules the rebind pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings runs: the flag starts with all bits
     * set, invalidateAll sets it to 1, and only the pass sets it to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any id and returns true without storing anything; no field in this class holds a
     * layout variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * The parent was given 0 local fields, so there is no observable to react to, and false asks
     * for no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is written to views here; the pass only resets the flags so hasPendingBindings turns
     * false. It shares the monitor with invalidateAll, so a concurrent invalidate lands either
     * before or after the reset, and after the reset it schedules another pass.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
