/*
 * Creates the concrete binding for the two-panel joystick layout. A static table gives each of 44
 * view ids a slot from 1 to 44, and mapBindings collects the views into a 45-entry array with the
 * root NestedScrollView at index 0. The second constructor casts the slots and passes them to
 * FgJoystickPro2hdBinding. A synchronized dirty mask then tracks whether a rebind is pending:
 * invalidateAll sets it, and executeBindings clears it without updating any view. The view model
 * is accepted through setVariable and setViewModel and kept without scheduling a rebind.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;

public class FgJoystickPro2hdBindingImpl extends FgJoystickPro2hdBinding  {

    /**
     * Slot order follows the layout. Slots 1 to 4 are the radio selector, 5 to 13 the left
     * dead-zone block, and 14 to 22 the right one, each 9 above its left twin. Slots 23 to 28 run
     * from tvJoystickLcs to ivTipCurve, then 29 to 36 and 37 to 44 are the left and right chart
     * groups.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_joystick_dzs, 1);
        sViewsWithIds.put(R.id.rgJoystickDzs, 2);
        sViewsWithIds.put(R.id.rbJoystickDzsL, 3);
        sViewsWithIds.put(R.id.rbJoystickDzsR, 4);
        sViewsWithIds.put(R.id.llJoystickLDz, 5);
        sViewsWithIds.put(R.id.dzvJoystickL, 6);
        sViewsWithIds.put(R.id.clTip1, 7);
        sViewsWithIds.put(R.id.tvView1, 8);
        sViewsWithIds.put(R.id.ivTip1, 9);
        sViewsWithIds.put(R.id.clSeekBarLeft, 10);
        sViewsWithIds.put(R.id.tvDeadZone1, 11);
        sViewsWithIds.put(R.id.seekbarJoystickL, 12);
        sViewsWithIds.put(R.id.tvDeadZone2, 13);
        sViewsWithIds.put(R.id.llJoystickRDz, 14);
        sViewsWithIds.put(R.id.dzvJoystickR, 15);
        sViewsWithIds.put(R.id.clTipRight1, 16);
        sViewsWithIds.put(R.id.tvViewRight1, 17);
        sViewsWithIds.put(R.id.ivTip1Right1, 18);
        sViewsWithIds.put(R.id.clSeekBarRight, 19);
        sViewsWithIds.put(R.id.tvDeadZoneRight1, 20);
        sViewsWithIds.put(R.id.seekbarJoystickR, 21);
        sViewsWithIds.put(R.id.tvDeadZoneRight2, 22);
        sViewsWithIds.put(R.id.tvJoystickLcs, 23);
        sViewsWithIds.put(R.id.tvCircle, 24);
        sViewsWithIds.put(R.id.tvEllipse, 25);
        sViewsWithIds.put(R.id.clCurve, 26);
        sViewsWithIds.put(R.id.tvCurve, 27);
        sViewsWithIds.put(R.id.ivTipCurve, 28);
        sViewsWithIds.put(R.id.rlJoystickLeft, 29);
        sViewsWithIds.put(R.id.lcJoystickL, 30);
        sViewsWithIds.put(R.id.clCurveKeyLeft, 31);
        sViewsWithIds.put(R.id.tvCurveButtonLeft, 32);
        sViewsWithIds.put(R.id.imgCurveButtonLeft, 33);
        sViewsWithIds.put(R.id.ivCloseLeft, 34);
        sViewsWithIds.put(R.id.switchButtonXLeft, 35);
        sViewsWithIds.put(R.id.switchButtonYLeft, 36);
        sViewsWithIds.put(R.id.rlJoystickRight, 37);
        sViewsWithIds.put(R.id.lcJoystickR, 38);
        sViewsWithIds.put(R.id.clCurveKeyRight, 39);
        sViewsWithIds.put(R.id.tvCurveButtonRight, 40);
        sViewsWithIds.put(R.id.imgCurveButtonRight, 41);
        sViewsWithIds.put(R.id.ivCloseRight, 42);
        sViewsWithIds.put(R.id.switchButtonXRight, 43);
        sViewsWithIds.put(R.id.switchButtonYRight, 44);
    }
    /**
     * All bits are set initially, then overwritten with 0x2L by the constructor's invalidateAll.
     * Zero means nothing is pending; anything else means a rebind is due.
     */
    public long mDirtyFlags = -1L;
    /**
     * Root view from slot 0, the only slot not listed in sViewsWithIds and the only one not passed
     * to the parent.
     */
    @NonNull
    public final androidx.core.widget.NestedScrollView mboundView0;

    /**
     * 45 is 44 mapped ids plus slot 0 for the root. A new table entry numbered 45 without raising
     * this count would index past the array's end during mapping.
     */
    public FgJoystickPro2hdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, null, sViewsWithIds));
    }
    /**
     * The 0 registers no observable fields. The casts follow the parent's alphabetical parameter
     * order: slot 26 (clCurve), then 31 and 39 for the left and right curve-key containers. They
     * cannot be reordered by slot unless the parameters are reordered too.
     */
    public FgJoystickPro2hdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (com.fenrotia.mobapad.ui.custom.DeadZoneView) bindings[6]
            , (com.fenrotia.mobapad.ui.custom.DeadZoneView) bindings[15]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[28]
            , (com.fenrotia.mobapad.newPro.view.JoystickLineChartViewThree) bindings[30]
            , (com.fenrotia.mobapad.newPro.view.JoystickLineChartViewThree) bindings[38]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioGroup) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[37]
            , (com.fenrotia.mobapad.ui.custom.DoubleSidedSeekBar) bindings[12]
            , (com.fenrotia.mobapad.ui.custom.DoubleSidedSeekBar) bindings[21]
            , (com.fenrotia.mobapad.newPro.view.switchButton.SwitchButton) bindings[35]
            , (com.fenrotia.mobapad.newPro.view.switchButton.SwitchButton) bindings[43]
            , (com.fenrotia.mobapad.newPro.view.switchButton.SwitchButton) bindings[36]
            , (com.fenrotia.mobapad.newPro.view.switchButton.SwitchButton) bindings[44]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[17]
            );
        // The root's tag is cleared after mapping, then setRootTag records this binding on root.
        // invalidateAll comes last so the first scheduled rebind sees every field set.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the mask with 0x2L instead of combining bits, then asks for a rebind after
     * leaving the synchronized block.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True whenever the mask is nonzero. That holds from construction or invalidateAll until
     * executeBindings runs, and there are no included child bindings to consult.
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
     * Accepts only id 1, casting the object to EditConfigViewModel. Other ids return false and
     * change nothing, and a wrong object type for id 1 fails with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((com.fenrotia.mobapad.ui.config.EditConfigViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, null allowed, without touching mDirtyFlags or calling requestRebind, so
     * hasPendingBindings is unaffected.
     */
    public void setViewModel(@Nullable com.fenrotia.mobapad.ui.config.EditConfigViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    /**
     * Never reports a change, because with zero local fields no observable is registered to
     * trigger it.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets the mask to 0 and writes no view. This is what executePendingBindings ends up
     * running, so it only ends the pending state.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
