/*
 * Builds the concrete binding for a joystick layout whose tree holds 76 id-tagged views below a
 * NestedScrollView root. The static id table gives each view id a slot number, mapBindings fills a
 * 77-entry array from the inflated tree, and the second constructor casts each slot to its view
 * type and hands them to the parent constructor. A dirty-flag word, guarded by synchronizing on
 * the binding, records whether a rebind is pending: invalidateAll sets it, hasPendingBindings
 * reads it, executeBindings clears it. The view model arrives through setVariable or setViewModel
 * and is only stored, and no view is updated from it.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;

public class FgJoystickMl35BindingImpl extends FgJoystickMl35Binding  {

    /**
     * Maps each view id in the layout to its index in the bindings array, numbered 1 to 76 in the
     * order listed. Slot 0 is not in the table and holds the root scroll view. Adding a view needs
     * a new entry here, a larger array size in the first constructor and a matching cast in the
     * second.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The id here is snake case, R.id.rl_joystick_dzs, unlike every other entry; its view
        // lands in slot 1 and is cast to LinearLayout below.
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
        // Slots 14 to 29 are the left side's compensate and regress-compensate rows. Each row is a
        // container, a tip row with a text and an image, a seek bar container, and a
        // DoubleSidedSeekBar framed by two text views. Slots 39 to 54 repeat the same shape for
        // the right.
        sViewsWithIds.put(R.id.clCompensateLeft, 14);
        sViewsWithIds.put(R.id.clTipDeadZoneCompensateLeft, 15);
        sViewsWithIds.put(R.id.tvViewCompensateLeft1, 16);
        sViewsWithIds.put(R.id.ivTipCompensateLeft1, 17);
        sViewsWithIds.put(R.id.clSeekBarCompensateLeft, 18);
        sViewsWithIds.put(R.id.tvDeadZoneCompensateLeft1, 19);
        sViewsWithIds.put(R.id.seekbarJoystickCompensateL, 20);
        sViewsWithIds.put(R.id.tvDeadZoneCompensateLeft2, 21);
        sViewsWithIds.put(R.id.clRegressCompensateLeft, 22);
        sViewsWithIds.put(R.id.clTipRegressCompensateLeft, 23);
        sViewsWithIds.put(R.id.tvViewRegressCompensateLeft1, 24);
        sViewsWithIds.put(R.id.ivTipRegressCompensateLeft1, 25);
        sViewsWithIds.put(R.id.clSeekBarRegressCompensateLeft, 26);
        sViewsWithIds.put(R.id.tvDeadZoneRegressCompensateLeft1, 27);
        sViewsWithIds.put(R.id.seekbarJoystickRegressCompensateL, 28);
        sViewsWithIds.put(R.id.tvDeadZoneRegressCompensateLeft2, 29);
        // The right dead-zone block mirrors the left one shifted by 25: slot 5 becomes 30, and
        // dzvJoystickL at 6 pairs with dzvJoystickR at 31. The compensate blocks keep the same
        // shift, 14 to 39 and 22 to 47.
        sViewsWithIds.put(R.id.llJoystickRDz, 30);
        sViewsWithIds.put(R.id.dzvJoystickR, 31);
        sViewsWithIds.put(R.id.clTipRight1, 32);
        sViewsWithIds.put(R.id.tvViewRight1, 33);
        sViewsWithIds.put(R.id.ivTip1Right1, 34);
        sViewsWithIds.put(R.id.clSeekBarRight, 35);
        sViewsWithIds.put(R.id.tvDeadZoneRight1, 36);
        sViewsWithIds.put(R.id.seekbarJoystickR, 37);
        sViewsWithIds.put(R.id.tvDeadZoneRight2, 38);
        sViewsWithIds.put(R.id.clCompensateRight, 39);
        sViewsWithIds.put(R.id.clTipDeadZoneCompensateRight, 40);
        sViewsWithIds.put(R.id.tvViewCompensateRight1, 41);
        sViewsWithIds.put(R.id.ivTipCompensateRight1, 42);
        sViewsWithIds.put(R.id.clSeekBarCompensateRight, 43);
        sViewsWithIds.put(R.id.tvDeadZoneCompensateRight1, 44);
        sViewsWithIds.put(R.id.seekbarJoystickCompensateR, 45);
        sViewsWithIds.put(R.id.tvDeadZoneCompensateRight2, 46);
        sViewsWithIds.put(R.id.clRegressCompensateRight, 47);
        sViewsWithIds.put(R.id.clTipRegressCompensateRight, 48);
        sViewsWithIds.put(R.id.tvViewRegressCompensateRight1, 49);
        sViewsWithIds.put(R.id.ivTipRegressCompensateRight1, 50);
        sViewsWithIds.put(R.id.clSeekBarRegressCompensateRight, 51);
        sViewsWithIds.put(R.id.tvDeadZoneRegressCompensateRight1, 52);
        sViewsWithIds.put(R.id.seekbarJoystickRegressCompensateR, 53);
        sViewsWithIds.put(R.id.tvDeadZoneRegressCompensateRight2, 54);
        sViewsWithIds.put(R.id.tvJoystickLcs, 55);
        sViewsWithIds.put(R.id.tvCircle, 56);
        sViewsWithIds.put(R.id.tvEllipse, 57);
        sViewsWithIds.put(R.id.clCurve, 58);
        sViewsWithIds.put(R.id.tvCurve, 59);
        sViewsWithIds.put(R.id.ivTipCurve, 60);
        // Slots 61 to 68 and 69 to 76 are the left and right chart groups in identical order. Each
        // is a container, a line chart, a curve-key container with its text and image, a close
        // image, and the X then Y switch.
        sViewsWithIds.put(R.id.rlJoystickLeft, 61);
        sViewsWithIds.put(R.id.lcJoystickL, 62);
        sViewsWithIds.put(R.id.clCurveKeyLeft, 63);
        sViewsWithIds.put(R.id.tvCurveButtonLeft, 64);
        sViewsWithIds.put(R.id.imgCurveButtonLeft, 65);
        sViewsWithIds.put(R.id.ivCloseLeft, 66);
        sViewsWithIds.put(R.id.switchButtonXLeft, 67);
        sViewsWithIds.put(R.id.switchButtonYLeft, 68);
        sViewsWithIds.put(R.id.rlJoystickRight, 69);
        sViewsWithIds.put(R.id.lcJoystickR, 70);
        sViewsWithIds.put(R.id.clCurveKeyRight, 71);
        sViewsWithIds.put(R.id.tvCurveButtonRight, 72);
        sViewsWithIds.put(R.id.imgCurveButtonRight, 73);
        sViewsWithIds.put(R.id.ivCloseRight, 74);
        sViewsWithIds.put(R.id.switchButtonXRight, 75);
        sViewsWithIds.put(R.id.switchButtonYRight, 76);
    }
    /**
     * Starts at -1L with every bit set, but the constructor's invalidateAll replaces it with 0x2L
     * before the binding is used. Any nonzero value means a rebind is pending. Reads and writes
     * are synchronized on this binding so concurrent callers see a consistent value.
     */
    public long mDirtyFlags = -1L;
    /**
     * Root NestedScrollView taken from slot 0, which the super call does not pass on.
     */
    @NonNull
    public final androidx.core.widget.NestedScrollView mboundView0;

    /**
     * Inflation entry point. mapBindings walks the tree under root and returns 77 entries, 76
     * mapped ids plus the root at index 0. The null argument means no include layouts are mapped.
     */
    public FgJoystickMl35BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 77, null, sViewsWithIds));
    }
    /**
     * Each cast must match the view class the layout declares at that slot, or construction fails
     * with ClassCastException. Arguments run in alphabetical order of the view names, not slot
     * order. The first is slot 14 (clCompensateLeft), then slot 39 (clCompensateRight), then slot
     * 58 (clCurve).
     */
    public FgJoystickMl35BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding tracks, so no change listeners are
        // ever registered.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[58]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[63]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[71]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[51]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (com.fenrotia.mobapad.ui.custom.DeadZoneView) bindings[6]
            , (com.fenrotia.mobapad.ui.custom.DeadZoneView) bindings[31]
            , (android.widget.ImageView) bindings[65]
            , (android.widget.ImageView) bindings[73]
            , (android.widget.ImageView) bindings[66]
            , (android.widget.ImageView) bindings[74]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[60]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[50]
            , (com.fenrotia.mobapad.newPro.view.JoystickLineChartViewThree) bindings[62]
            , (com.fenrotia.mobapad.newPro.view.JoystickLineChartViewThree) bindings[70]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioGroup) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.LinearLayout) bindings[69]
            , (com.fenrotia.mobapad.ui.custom.DoubleSidedSeekBar) bindings[20]
            , (com.fenrotia.mobapad.ui.custom.DoubleSidedSeekBar) bindings[45]
            , (com.fenrotia.mobapad.ui.custom.DoubleSidedSeekBar) bindings[12]
            , (com.fenrotia.mobapad.ui.custom.DoubleSidedSeekBar) bindings[37]
            , (com.fenrotia.mobapad.ui.custom.DoubleSidedSeekBar) bindings[28]
            , (com.fenrotia.mobapad.ui.custom.DoubleSidedSeekBar) bindings[53]
            , (com.fenrotia.mobapad.newPro.view.switchButton.SwitchButton) bindings[67]
            , (com.fenrotia.mobapad.newPro.view.switchButton.SwitchButton) bindings[75]
            , (com.fenrotia.mobapad.newPro.view.switchButton.SwitchButton) bindings[68]
            , (com.fenrotia.mobapad.newPro.view.switchButton.SwitchButton) bindings[76]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[33]
            );
        // Slot 0's tag is cleared once mapping has read it. setRootTag then stores this binding on
        // root so later lookups from the view can find it.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last: it sets the dirty mask and calls requestRebind, which schedules
        // executeBindings for a later frame. This ensures all fields are assigned before that
        // pass.
        invalidateAll();
    }

    /**
     * Sets the mask to exactly 0x2L rather than OR-ing in bits, so any earlier pending value is
     * replaced. requestRebind is called only after the synchronized block has released the lock.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports pending work from this binding's own flags only, since no included child bindings
     * were mapped. A mask of 0x2L gives true and 0 gives false, so it stays true from construction
     * until the first executeBindings.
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
     * Routes variable id 1 to setViewModel and returns true. Any other id changes nothing and
     * returns false, telling the caller the layout has no such variable. A non-null object of the
     * wrong class for id 1 throws ClassCastException; null is accepted and clears the model.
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
     * Only stores the reference in mViewModel. It neither sets a dirty bit nor calls
     * requestRebind, so no rebind is scheduled by this call.
     */
    public void setViewModel(@Nullable com.fenrotia.mobapad.ui.config.EditConfigViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    /**
     * Always false, because no observables were registered, so a change event never marks this
     * binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the mask and writes nothing to any view, since these views are referenced only and
     * never filled from the model. executePendingBindings therefore just resets the pending state.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
