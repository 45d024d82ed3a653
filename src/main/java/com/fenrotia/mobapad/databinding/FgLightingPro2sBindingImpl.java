/*
 * Builds the FgLightingPro2sBinding for a layout whose root is a LinearLayout rather than a scroll
 * view; otherwise its slot map and casts match the hd implementation. mapBindings fills a 27-entry
 * array from the root. Slot 0 holds the root and slots 1 to 26 hold the views listed in
 * sViewsWithIds, and the second constructor casts those slots into the parent's parameters.
 * Pending work is tracked in one long guarded by synchronized(this). invalidateAll sets bit 0x1
 * and requests a rebind, executeBindings zeroes it, and hasPendingBindings reports whether it is
 * nonzero.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;

public class FgLightingPro2sBindingImpl extends FgLightingPro2sBinding  {

    /**
     * Shared by every instance and filled once in the static block; each R.id key yields the slot
     * its view is stored in.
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
        sViewsWithIds.put(R.id.tvView1, 25);
        sViewsWithIds.put(R.id.switchButton, 26);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public FgLightingPro2sBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 27 must be at least one more than the highest slot, 26, so that the root at 0
        // and every mapped view have a place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, null, sViewsWithIds));
    }
    public FgLightingPro2sBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, R.id.rbRainbow maps to slot 12, and bindings[12] is cast to
        // ShapeRadioButton and passed as the rbRainbow argument. Changing a slot number in one
        // place but not the other breaks this pairing.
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
            , (com.fenrotia.mobapad.newPro.view.switchButton.SwitchButton) bindings[26]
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
            , (android.widget.TextView) bindings[25]
            );
        // Cast to LinearLayout; if the root at slot 0 were another type, this line would throw
        // ClassCastException.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so later lookups on that view return it, then
        // marks a binding pass as pending.
        setRootTag(root);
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no id matches. Returning false means no rebind is
        // requested for a field change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound, so a pass only clears the flags, and hasPendingBindings stays false
        // until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
