/*
 * Connects a layout whose root is a LinearLayout to the typed view fields of
 * FgLightingC2liteBinding. The static table gives 24 resource ids the slots 1 to 24. mapBindings
 * fills a 25-slot array with slot 0 holding the root, and the second constructor casts each slot
 * and passes it to the parent. The only state the methods share is the dirty-flag word:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is non-zero. No variables or observable fields are bound, so a rebind changes
 * no view.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import com.fenrotia.mobapad.R;

public class FgLightingC2liteBindingImpl extends FgLightingC2liteBinding  {

    /**
     * Null because no included layouts are mapped, so mapBindings resolves only plain views by id.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each resource id to a slot index. For example, R.id.switchBtnLight goes to slot 1,
     * which the constructor casts to SwitchButton. Every id needs its own slot below the array
     * size of 25.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.switchBtnLight, 1);
        sViewsWithIds.put(R.id.tvBrightnessTip, 2);
        sViewsWithIds.put(R.id.clBright, 3);
        sViewsWithIds.put(R.id.tvBrightness1, 4);
        sViewsWithIds.put(R.id.seekbarBrightness, 5);
        sViewsWithIds.put(R.id.tvBrightness2, 6);
        sViewsWithIds.put(R.id.rgModePedestal, 7);
        sViewsWithIds.put(R.id.rbClosePedestal, 8);
        sViewsWithIds.put(R.id.rbBreathePedestal, 9);
        sViewsWithIds.put(R.id.rbSingleColorPedestal, 10);
        sViewsWithIds.put(R.id.rbColorMore, 11);
        sViewsWithIds.put(R.id.rbRainbow, 12);
        sViewsWithIds.put(R.id.tvColorPedestal, 13);
        sViewsWithIds.put(R.id.seekBarColorPedestal, 14);
        sViewsWithIds.put(R.id.tvBrightnessPedestal, 15);
        sViewsWithIds.put(R.id.clBrightnessPedestal, 16);
        sViewsWithIds.put(R.id.tvBrightnessPedestal1, 17);
        sViewsWithIds.put(R.id.seekbarBrightnessPedestal, 18);
        sViewsWithIds.put(R.id.tvBrightnessPedestal2, 19);
        sViewsWithIds.put(R.id.tvSpeedPedestal, 20);
        sViewsWithIds.put(R.id.clSpeedPedestal, 21);
        sViewsWithIds.put(R.id.tvSpeed1Pedestal, 22);
        sViewsWithIds.put(R.id.seekbarSpeedPedestal, 23);
        sViewsWithIds.put(R.id.tvSpeed2Pedestal, 24);
    }
    // views
    public final android.widget.LinearLayout mboundView0;

    public FgLightingC2liteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 25 is the array length: 24 id slots plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    /**
     * The casts pick slots in the order of the parent constructor's parameters, not in slot order.
     * A wrong index throws ClassCastException here or attaches the wrong view to a field. The 0
     * means no observable local fields.
     */
    public FgLightingC2liteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[9]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[8]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[11]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[12]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[10]
            , (android.widget.RadioGroup) bindings[7]
            , (com.fenrotia.mobapad.newPro.view.colorseekbar.ColorSeekBar) bindings[14]
            , (com.fenrotia.mobapad.ui.custom.SingleSidedSeekBarML35) bindings[5]
            , (com.fenrotia.mobapad.ui.custom.SingleSidedSeekBarML35) bindings[18]
            , (com.fenrotia.mobapad.ui.custom.SingleSidedSeekBarML35) bindings[23]
            , (com.fenrotia.mobapad.newPro.view.switchButton.SwitchButton) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[20]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding(root) can return it
        // later.
        setRootTag(root);
        // The field initializer has already set every flag bit. This call narrows the flags to the
        // single bit 0x1 and asks for a first rebind.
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
     * Reports any variableId as set but keeps nothing, because the class has no variable fields.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered, so nothing here ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no binding expressions to evaluate, a rebind only resets the flags, and
     * hasPendingBindings then returns false.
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
