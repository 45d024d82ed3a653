/*
 * Wires one inflated joystick layout, rooted at a ScrollView, to its typed view fields. A static
 * table gives each identified view a slot. The two-argument constructor has mapBindings fill a
 * 30-slot array from the view tree and passes it to the three-argument constructor, which casts
 * each slot to its field type for the superclass and then starts the dirty-flag cycle. The view
 * model is the only variable the binding accepts, and executeBindings writes nothing to the views,
 * so a rebind only clears the flags.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import com.fenrotia.mobapad.R;

public class FragmentJoystickBackupBindingImpl extends FragmentJoystickBackupBinding {

    /**
     * Maps each layout view ID to its slot in the bindings array. For example, rbJoystickDzsL goes
     * to slot 3, which the constructor casts to RadioButton. Slot 0 is not listed because it holds
     * the root ScrollView, so the listed slots run 1 to 29.
     */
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
        sViewsWithIds.put(R.id.rlJoystickLeft, 24);
        sViewsWithIds.put(R.id.tvJoystickLLineChart, 25);
        sViewsWithIds.put(R.id.lcJoystickL, 26);
        sViewsWithIds.put(R.id.rlJoystickRight, 27);
        sViewsWithIds.put(R.id.tv_joystick_r_line_chart, 28);
        sViewsWithIds.put(R.id.lcJoystickR, 29);
    }
    public final android.widget.ScrollView mboundView0;

    public FragmentJoystickBackupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array must hold the root in slot 0 plus every slot up to 29, hence 30. Adding a view
        // to the table means raising this count as well.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, null, sViewsWithIds));
    }
    public FragmentJoystickBackupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor's parameter order, not the slot order.
        // Each cast must match the view's class in the layout, or a ClassCastException is thrown
        // here. The 0 is the count of observed local fields, which fits onFieldChange never
        // reporting a change.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (com.fenrotia.mobapad.ui.custom.DeadZoneView) bindings[6]
            , (com.fenrotia.mobapad.ui.custom.DeadZoneView) bindings[15]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[18]
            , (com.fenrotia.mobapad.ui.custom.JoystickLineChartView) bindings[26]
            , (com.fenrotia.mobapad.ui.custom.JoystickLineChartView) bindings[29]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioGroup) bindings[2]
            , (com.hjq.shape.layout.ShapeRelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[27]
            , (com.fenrotia.mobapad.ui.custom.DoubleSidedSeekBar) bindings[12]
            , (com.fenrotia.mobapad.ui.custom.DoubleSidedSeekBar) bindings[21]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[17]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // By this point the field initializer has set mDirtyFlags to all ones. invalidateAll
        // lowers it to 0x2 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings report true until executeBindings
                // runs.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable ID 1 is the only one this binding accepts. Any other ID returns false, and the
        // argument is ignored without a cast.
        if (1 == variableId) {
            setViewModel((com.fenrotia.mobapad.ui.config.EditConfigViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.fenrotia.mobapad.ui.config.EditConfigViewModel ViewModel) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, and
        // executeBindings never reads the view model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind: no view is updated here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
