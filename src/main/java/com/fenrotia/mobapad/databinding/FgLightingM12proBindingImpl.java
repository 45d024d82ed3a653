/*
 * Connects a layout with a LinearLayout root to the view fields of FgLightingM12proBinding. A
 * 23-entry id table places views in slots 1 to 23. mapBindings builds a 24-slot array from the
 * view tree with the root in slot 0, and the second constructor casts every slot before passing it
 * to the parent. The methods share only mDirtyFlags: invalidateAll marks it, executeBindings
 * zeroes it, and hasPendingBindings checks it. Nothing else is bound, so rebinding leaves every
 * view as it was.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import com.fenrotia.mobapad.R;

public class FgLightingM12proBindingImpl extends FgLightingM12proBinding  {

    /**
     * Left null because no layout is included; every slot is filled by a direct id match.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers follow the order in the table. For example, R.id.llAisleLight is slot 1 and
     * R.id.seekbarBrightnessChannel is slot 4, cast below to SingleSidedSeekBarStage.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llAisleLight, 1);
        sViewsWithIds.put(R.id.clBrightnessChannel, 2);
        sViewsWithIds.put(R.id.tvBrightnessChannel1, 3);
        sViewsWithIds.put(R.id.seekbarBrightnessChannel, 4);
        sViewsWithIds.put(R.id.tvBrightnessChannel2, 5);
        sViewsWithIds.put(R.id.rgModePedestal, 6);
        sViewsWithIds.put(R.id.rbClosePedestal, 7);
        sViewsWithIds.put(R.id.rbBreathePedestal, 8);
        sViewsWithIds.put(R.id.rbSingleColorPedestal, 9);
        sViewsWithIds.put(R.id.rbColorMore, 10);
        sViewsWithIds.put(R.id.rbRainbow, 11);
        sViewsWithIds.put(R.id.tvColorPedestal, 12);
        sViewsWithIds.put(R.id.seekBarColorPedestal, 13);
        sViewsWithIds.put(R.id.tvBrightnessPedestal, 14);
        sViewsWithIds.put(R.id.clBrightnessPedestal, 15);
        sViewsWithIds.put(R.id.tvBrightnessPedestal1, 16);
        sViewsWithIds.put(R.id.seekbarBrightnessPedestal, 17);
        sViewsWithIds.put(R.id.tvBrightnessPedestal2, 18);
        sViewsWithIds.put(R.id.tvSpeedPedestal, 19);
        sViewsWithIds.put(R.id.clSpeedPedestal, 20);
        sViewsWithIds.put(R.id.tvSpeed1Pedestal, 21);
        sViewsWithIds.put(R.id.seekbarSpeedPedestal, 22);
        sViewsWithIds.put(R.id.tvSpeed2Pedestal, 23);
    }
    // views
    public final android.widget.LinearLayout mboundView0;

    public FgLightingM12proBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 24 is 23 id slots plus the root's slot 0; adding an id to the table means raising this
        // number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    /**
     * The index in each cast must match the view type mapBindings stored there. Slot 4 must hold a
     * SingleSidedSeekBarStage, or construction fails with ClassCastException.
     */
    public FgLightingM12proBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[1]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[8]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[7]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[10]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[11]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[9]
            , (android.widget.RadioGroup) bindings[6]
            , (com.fenrotia.mobapad.newPro.view.colorseekbar.ColorSeekBar) bindings[13]
            , (com.fenrotia.mobapad.ui.custom.SingleSidedSeekBarStage) bindings[4]
            , (com.fenrotia.mobapad.ui.custom.SingleSidedSeekBarML35) bindings[17]
            , (com.fenrotia.mobapad.ui.custom.SingleSidedSeekBarML35) bindings[22]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[19]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag before the binding is stored on it.
        this.mboundView0.setTag(null);
        // Lets DataBindingUtil.getBinding(root) find this object later.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and asks for the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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

    /**
     * Returns true for every id while storing nothing; there are no variable fields to assign.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * The super call passed 0 observable fields, so there is never a field change to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to apply, so a rebind just clears the flags under the lock.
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
