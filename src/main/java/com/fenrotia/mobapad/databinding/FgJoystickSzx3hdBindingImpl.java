/*
 * Builds the joystick binding from an inflated view tree and tracks whether a rebind is pending.
 * mapBindings walks the tree using the static ID table and fills a 20-slot array, where slot 0 is
 * the root scroll view. The second constructor then casts the slots into the parent constructor's
 * parameter order. A dirty-flag word guarded by the instance lock is set by invalidateAll, tested
 * by hasPendingBindings and cleared by executeBindings.
 */
package com.fenrotia.mobapad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;

public class FgJoystickSzx3hdBindingImpl extends FgJoystickSzx3hdBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots run from 1 to 19 without gaps, and slot 0 is left out because it belongs to the
        // root. Adding a view needs a new entry here, a larger array length in the first
        // constructor and a matching cast below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_joystick_dzs, 1);
        sViewsWithIds.put(R.id.llJoystickLDz, 2);
        sViewsWithIds.put(R.id.rbJoystickDzsL, 3);
        sViewsWithIds.put(R.id.dzvJoystickL, 4);
        sViewsWithIds.put(R.id.clTip1, 5);
        sViewsWithIds.put(R.id.tvView1, 6);
        sViewsWithIds.put(R.id.ivTip1, 7);
        sViewsWithIds.put(R.id.clSeekBarLeft, 8);
        sViewsWithIds.put(R.id.tvDeadZone1, 9);
        sViewsWithIds.put(R.id.seekbarJoystickL, 10);
        sViewsWithIds.put(R.id.tvDeadZone2, 11);
        sViewsWithIds.put(R.id.clCompensateLeft, 12);
        sViewsWithIds.put(R.id.clTipDeadZoneCompensateLeft, 13);
        sViewsWithIds.put(R.id.tvViewCompensateLeft1, 14);
        sViewsWithIds.put(R.id.ivTipCompensateLeft1, 15);
        sViewsWithIds.put(R.id.clSeekBarCompensateLeft, 16);
        sViewsWithIds.put(R.id.tvDeadZoneCompensateLeft1, 17);
        sViewsWithIds.put(R.id.seekbarJoystickCompensateL, 18);
        sViewsWithIds.put(R.id.tvDeadZoneCompensateLeft2, 19);
    }
    @NonNull
    public final androidx.core.widget.NestedScrollView mboundView0;

    public FgJoystickSzx3hdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the array length: the highest slot, 19, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }
    public FgJoystickSzx3hdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument is 0, so no observable fields are tracked, which fits onFieldChange
        // always returning false. Example: clCompensateLeft is registered as slot 12, so
        // bindings[12] is passed first.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.fenrotia.mobapad.ui.custom.DeadZoneView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (com.fenrotia.mobapad.ui.custom.DoubleSidedSeekBar) bindings[18]
            , (com.fenrotia.mobapad.ui.custom.DoubleSidedSeekBar) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the root's layout tag. setRootTag then stores this binding on the root so it can
        // be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The flag field's initializer has already set every bit. This call replaces that with
        // 0x2, so hasPendingBindings stays true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Runs after the synchronized block, so the lock is not held while the rebind is
        // scheduled.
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
        // Returns true only for variable ID 1. A non-null object of any other type makes the cast
        // throw ClassCastException.
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((com.fenrotia.mobapad.ui.config.EditConfigViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.fenrotia.mobapad.ui.config.EditConfigViewModel ViewModel) {
        // Only stores the reference; it sets no dirty bit and requests no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Sets no view property and only clears every pending bit. For example, 0x2 becomes 0
            // and hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
