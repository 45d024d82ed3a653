/*
 * Resolves the views of the scroll-rooted lighting layout and hands them to
 * FgLightingPro2hdBinding. The one-argument constructor asks mapBindings to walk the root view
 * into a 27-slot array, using sViewsWithIds to place each id-bearing view in a fixed slot. It then
 * casts each slot to its field type, with slot 0 being the root NestedScrollView. A dirty-flag
 * long records whether a rebind is pending. invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it, all under the object's monitor. No variables or observable fields
 * exist, so a rebind changes no view.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;

public class FgLightingPro2hdBindingImpl extends FgLightingPro2hdBinding  {

    /**
     * Maps each view id to its slot in the bindings array. Slots run from 1 to 26, with 0 left for
     * the root, so the array needs 27 entries.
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
    public final androidx.core.widget.NestedScrollView mboundView0;

    public FgLightingPro2hdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is one slot per mapped id plus the root, and null means no included layouts are
        // described. For example, R.id.seekbarBrightness lands in slot 5 and becomes the
        // seekbarBrightness field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, null, sViewsWithIds));
    }
    public FgLightingPro2hdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These slot indexes must agree with sViewsWithIds. A wrong index throws
        // ClassCastException when the types differ, or silently binds the wrong view when they
        // match, as with the many TextView slots. localFieldCount is 0 because nothing is
        // observed.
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
        // Slot 0 is the root, which has no entry in sViewsWithIds; its tag is cleared once it has
        // been mapped.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be fetched from that view later;
        // invalidateAll then schedules the first binding pass.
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
        // Reports every variable id as set without storing anything, since the class declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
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
