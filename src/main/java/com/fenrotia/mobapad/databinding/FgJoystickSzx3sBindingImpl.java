/*
 * Builds the binding for the second joystick layout and tracks whether a rebind is pending.
 * mapBindings walks the inflated tree using the static ID table and fills a 24-slot array, with
 * slot 0 holding the root scroll view. The second constructor then casts each slot into the parent
 * constructor's order. One dirty-flag word, read and written under the instance lock, links
 * invalidateAll, hasPendingBindings and executeBindings.
 */
package com.fenrotia.mobapad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;

public class FgJoystickSzx3sBindingImpl extends FgJoystickSzx3sBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 19 match the hd joystick table, and slots 20 to 23 hold the extra views. Slot
        // 0 is not listed because mapBindings gives it to the root.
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
        // Any new entry must use the next free slot, 24, and the array length below must grow to
        // match.
        sViewsWithIds.put(R.id.tv_joystick_lcs, 20);
        sViewsWithIds.put(R.id.rl_joystick_lcs, 21);
        sViewsWithIds.put(R.id.tvJoystickTitle, 22);
        sViewsWithIds.put(R.id.joystickLine, 23);
    }
    @NonNull
    public final androidx.core.widget.NestedScrollView mboundView0;

    public FgJoystickSzx3sBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the array length: the highest slot, 23, plus one. A smaller value would leave out
        // the higher slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }
    public FgJoystickSzx3sBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the ordering: joystickLine is registered as slot 23 and is passed ninth,
        // matching its place in the parent constructor. rlJoystickLcs, slot 21, comes thirteenth.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.fenrotia.mobapad.ui.custom.DeadZoneView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[15]
            , (com.fenrotia.mobapad.ui.custom.JoystickLineChartView) bindings[23]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (com.hjq.shape.layout.ShapeRelativeLayout) bindings[21]
            , (com.fenrotia.mobapad.ui.custom.DoubleSidedSeekBar) bindings[18]
            , (com.fenrotia.mobapad.ui.custom.DoubleSidedSeekBar) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the root's layout tag. setRootTag then attaches this binding to the root so it
        // can be retrieved from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set all flag bits. This call narrows them to 0x2,
        // which keeps hasPendingBindings true until executeBindings clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Called outside the synchronized block, so scheduling does not hold the lock.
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
        // Only variable ID 1 is recognized; any other ID returns false and leaves state untouched.
        // A non-null value of the wrong type throws ClassCastException at the cast.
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
        // Stores the reference only. No dirty bit is set and no rebind is requested, so views are
        // not refreshed by this call.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Writes no view property and only resets the flags. For example, 0x2 becomes 0, after
            // which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
