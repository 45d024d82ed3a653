/*
 * Maps a layout rooted at a NestedScrollView onto typed view references. A static table assigns
 * each of 58 resource ids a slot, and mapBindings fills a 59-slot array from the view tree. The
 * constructor then casts each slot to its widget type and passes it up, so callers reach every
 * widget through a field. The layout has no variables and watches no observable fields, so a
 * rebind only clears a dirty flag. Construction runs in a fixed order: fill the array, set the
 * parent's fields, tag the root, then mark the binding dirty through invalidateAll.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import com.fenrotia.mobapad.R;

public class FgMotionControlMl35BindingImpl extends FgMotionControlMl35Binding {

    /**
     * Maps each resource id to its slot in the bindings array. Slots run 1 to 58 with no gaps, and
     * slot 0 is kept for the root view, which is why the size passed to mapBindings is 59.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.switchBtnMotion, 1);
        sViewsWithIds.put(R.id.llModeCloseUi, 2);
        sViewsWithIds.put(R.id.rgMode, 3);
        sViewsWithIds.put(R.id.rbRaceCar, 4);
        sViewsWithIds.put(R.id.rbFps, 5);
        sViewsWithIds.put(R.id.llTip1, 6);
        sViewsWithIds.put(R.id.tvView2, 7);
        sViewsWithIds.put(R.id.ivTip1, 8);
        sViewsWithIds.put(R.id.rgAction, 9);
        sViewsWithIds.put(R.id.rbDown, 10);
        sViewsWithIds.put(R.id.rbKeep, 11);
        sViewsWithIds.put(R.id.rbContinue, 12);
        sViewsWithIds.put(R.id.clKey, 13);
        sViewsWithIds.put(R.id.tvKey, 14);
        sViewsWithIds.put(R.id.clCurveKey, 15);
        sViewsWithIds.put(R.id.tvCurveButton, 16);
        sViewsWithIds.put(R.id.imgCurveButton, 17);
        sViewsWithIds.put(R.id.ivCloseLeft, 18);
        sViewsWithIds.put(R.id.llTip2, 19);
        sViewsWithIds.put(R.id.tvView3Tip, 20);
        sViewsWithIds.put(R.id.rgControlMode, 21);
        sViewsWithIds.put(R.id.rbSteeringWheel, 22);
        sViewsWithIds.put(R.id.rbHorizontal, 23);
        sViewsWithIds.put(R.id.rbMix, 24);
        sViewsWithIds.put(R.id.rgJoystick, 25);
        sViewsWithIds.put(R.id.rbJoystickLeft, 26);
        sViewsWithIds.put(R.id.rbJoystickRight, 27);
        sViewsWithIds.put(R.id.clSensitivity, 28);
        sViewsWithIds.put(R.id.clTipSensitivity, 29);
        sViewsWithIds.put(R.id.tvViewsensitivity1, 30);
        sViewsWithIds.put(R.id.clSeekBarSensitivity, 31);
        sViewsWithIds.put(R.id.tvSensitivity1, 32);
        sViewsWithIds.put(R.id.seekbarSensitivity, 33);
        sViewsWithIds.put(R.id.tvSensitivity2, 34);
        sViewsWithIds.put(R.id.clTip1, 35);
        sViewsWithIds.put(R.id.tvView1, 36);
        sViewsWithIds.put(R.id.clSeekBarLeft, 37);
        sViewsWithIds.put(R.id.tvDeadZone1, 38);
        sViewsWithIds.put(R.id.seekbarJoystickDeadZone, 39);
        sViewsWithIds.put(R.id.tvDeadZone2, 40);
        sViewsWithIds.put(R.id.clCompensateLeft, 41);
        sViewsWithIds.put(R.id.clTipDeadZoneCompensateLeft, 42);
        sViewsWithIds.put(R.id.tvViewCompensateLeft1, 43);
        sViewsWithIds.put(R.id.clSeekBarCompensateLeft, 44);
        sViewsWithIds.put(R.id.tvDeadZoneCompensateLeft1, 45);
        sViewsWithIds.put(R.id.seekbarJoystickCompensate, 46);
        sViewsWithIds.put(R.id.tvDeadZoneCompensateLeft2, 47);
        sViewsWithIds.put(R.id.clCurve, 48);
        sViewsWithIds.put(R.id.tvCurve, 49);
        sViewsWithIds.put(R.id.joystickMotionControl, 50);
        sViewsWithIds.put(R.id.clTip3, 51);
        sViewsWithIds.put(R.id.tvView3, 52);
        sViewsWithIds.put(R.id.clSeekBarMotionControl, 53);
        sViewsWithIds.put(R.id.tvMotionControlLeft1, 54);
        sViewsWithIds.put(R.id.seekbarMotionControlXY, 55);
        sViewsWithIds.put(R.id.tvMotionControlLeft2, 56);
        sViewsWithIds.put(R.id.switchButtonX, 57);
        sViewsWithIds.put(R.id.switchButtonY, 58);
    }
    public final androidx.core.widget.NestedScrollView mboundView0;

    public FgMotionControlMl35BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the tree under root and returns an Object array of 59 slots, indexed
        // by sViewsWithIds, which the three-argument constructor unpacks. The null argument passes
        // no table of included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 59, null, sViewsWithIds));
    }
    public FgMotionControlMl35BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 matches onFieldChange having no field to watch. Each argument
        // reads its slot by the index in sViewsWithIds and casts it; for example, slot 1
        // (R.id.switchBtnMotion) arrives as a SwitchButton, and slot 50 arrives as a
        // JoystickLineChartViewThree. A view whose class differs from its cast throws
        // ClassCastException here. The position of each argument must match the parent
        // constructor's parameter order.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[53]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[51]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[8]
            , (com.fenrotia.mobapad.newPro.view.JoystickLineChartViewThree) bindings[50]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[12]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[10]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[5]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[23]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[26]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[27]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[11]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[24]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[4]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[22]
            , (android.widget.RadioGroup) bindings[9]
            , (android.widget.RadioGroup) bindings[21]
            , (android.widget.RadioGroup) bindings[25]
            , (android.widget.RadioGroup) bindings[3]
            , (com.fenrotia.mobapad.ui.custom.SingleSidedSeekBarML35) bindings[46]
            , (com.fenrotia.mobapad.ui.custom.DoubleSidedSeekBar) bindings[39]
            , (com.fenrotia.mobapad.ui.custom.SingleSidedSeekBarML352) bindings[55]
            , (com.fenrotia.mobapad.ui.custom.SingleSidedSeekBarSensitivityML35) bindings[33]
            , (com.fenrotia.mobapad.newPro.view.switchButton.SwitchButton) bindings[1]
            , (com.fenrotia.mobapad.newPro.view.switchButton.SwitchButton) bindings[57]
            , (com.fenrotia.mobapad.newPro.view.switchButton.SwitchButton) bindings[58]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[30]
            );
        // Slot 0 is the root itself, which has no entry in sViewsWithIds; the cast requires the
        // layout root to be a NestedScrollView.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the root's tag now that mapBindings has read the tree, so setRootTag below can
        // attach this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the new binding dirty with a rebind scheduled, so hasPendingBindings reports true
        // until executeBindings runs once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Uses the same lock as hasPendingBindings and executeBindings, so flag reads and writes
        // on different threads do not interleave. One bit is enough because no variable or field
        // needs a bit of its own.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks the binding library to run executeBindings later; the call sits outside the
        // synchronized block, so the lock is already released when scheduling happens.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending: 1 right after construction or invalidateAll, 0 once
            // executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // The layout has no variables: any id is accepted, nothing is stored, and true is returned
        // whatever the id or value, null included.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, executing bindings only clears the dirty flag,
            // which turns hasPendingBindings to false; no view is touched.
            mDirtyFlags = 0x0L;
        }
    }
    /**
     * Starts with all 64 bits set. Java applies this initializer right after the super(...) call
     * returns, so the constructor's invalidateAll replaces it with 1 before construction finishes.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
