/*
 * Wires the current joystick settings layout, rooted at a ScrollView, to the fields of
 * FragmentJoystickBinding. mapBindings walks the view tree and places each view whose ID appears
 * in sViewsWithIds into a 19-slot array. The constructor casts those slots onto the superclass
 * fields, tags the root and starts the dirty-flag cycle. The view model is the single accepted
 * variable, and binding execution only resets the flags.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import com.fenrotia.mobapad.R;

public class FragmentJoystickBindingImpl extends FragmentJoystickBinding {

    /**
     * The slot numbers here decide which array index each view lands in. For example,
     * seekbarJoystickR maps to 12, and the constructor casts bindings[12] to DoubleSidedSeekBar
     * for the seekbarJoystickR parameter. Slots 1 to 18 are used, leaving 0 for the root.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_joystick_dzs, 1);
        sViewsWithIds.put(R.id.rl_joystick_dzs, 2);
        sViewsWithIds.put(R.id.rgJoystickDzs, 3);
        sViewsWithIds.put(R.id.rbJoystickDzsL, 4);
        sViewsWithIds.put(R.id.rbJoystickDzsR, 5);
        sViewsWithIds.put(R.id.viewJoystickLine, 6);
        sViewsWithIds.put(R.id.llJoystickLDz, 7);
        sViewsWithIds.put(R.id.dzvJoystickL, 8);
        sViewsWithIds.put(R.id.seekbarJoystickL, 9);
        sViewsWithIds.put(R.id.llJoystickRDz, 10);
        sViewsWithIds.put(R.id.dzv_joystick_r, 11);
        sViewsWithIds.put(R.id.seekbarJoystickR, 12);
        sViewsWithIds.put(R.id.tv_joystick_lcs, 13);
        sViewsWithIds.put(R.id.rl_joystick_lcs, 14);
        sViewsWithIds.put(R.id.tv_joystick_l_line_chart, 15);
        sViewsWithIds.put(R.id.lcJoystickL, 16);
        sViewsWithIds.put(R.id.tv_joystick_r_line_chart, 17);
        sViewsWithIds.put(R.id.lcJoystickR, 18);
    }
    public final android.widget.ScrollView mboundView0;

    public FragmentJoystickBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 19 slots cover the root at index 0 and the highest mapped slot, 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }
    public FragmentJoystickBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are listed in superclass parameter order, so they jump about: tvJoystickDzs comes
        // from slot 1 but is the fourteenth view argument. A layout view whose class differs from
        // its cast throws ClassCastException when the binding is built.
        super(bindingComponent, root, 0
            , (com.fenrotia.mobapad.ui.custom.DeadZoneView) bindings[8]
            , (com.fenrotia.mobapad.ui.custom.DeadZoneView) bindings[11]
            , (com.fenrotia.mobapad.ui.custom.JoystickLineChartView) bindings[16]
            , (com.fenrotia.mobapad.ui.custom.JoystickLineChartView) bindings[18]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[4]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[5]
            , (com.hjq.shape.layout.ShapeRadioGroup) bindings[3]
            , (com.hjq.shape.layout.ShapeRelativeLayout) bindings[2]
            , (com.hjq.shape.layout.ShapeRelativeLayout) bindings[14]
            , (com.fenrotia.mobapad.ui.custom.DoubleSidedSeekBar) bindings[9]
            , (com.fenrotia.mobapad.ui.custom.DoubleSidedSeekBar) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (com.hjq.shape.view.ShapeView) bindings[6]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root view's tag before setRootTag attaches this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // invalidateAll always writes 0x2 rather than restoring all ones. Because
                // hasPendingBindings only tests for non-zero, the exact bit makes no difference to
                // pending state.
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
        if (1 == variableId) {
            setViewModel((com.fenrotia.mobapad.ui.config.EditConfigViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.fenrotia.mobapad.ui.config.EditConfigViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
