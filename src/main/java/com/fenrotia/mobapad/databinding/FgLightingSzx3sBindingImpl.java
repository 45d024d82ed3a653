/*
 * Finds the 17 mapped views of a lighting layout in an inflated tree and passes them to
 * FgLightingSzx3sBinding, which stores them. mapBindings fills an 18-slot array from
 * sViewsWithIds, with slot 0 holding the root LinearLayout. The second constructor casts the slots
 * into the parent's parameter order. With no variables or observed fields the dirty flag has one
 * bit: invalidateAll sets it at construction, hasPendingBindings reports it, and executeBindings
 * clears it.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;

public class FgLightingSzx3sBindingImpl extends FgLightingSzx3sBinding {

    /**
     * Slots 1 to 17 are assigned here. For example, R.id.seekBarColorPedestal maps to 7, so
     * bindings[7] is cast to ColorSeekBar and passed eighth, after the RadioGroup from slot 1.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rgModePedestal, 1);
        sViewsWithIds.put(R.id.rbClosePedestal, 2);
        sViewsWithIds.put(R.id.rbBreathePedestal, 3);
        sViewsWithIds.put(R.id.rbSingleColorPedestal, 4);
        sViewsWithIds.put(R.id.rbColorMore, 5);
        sViewsWithIds.put(R.id.tvColorPedestal, 6);
        sViewsWithIds.put(R.id.seekBarColorPedestal, 7);
        sViewsWithIds.put(R.id.tvBrightnessPedestal, 8);
        sViewsWithIds.put(R.id.clBrightnessPedestal, 9);
        sViewsWithIds.put(R.id.tvBrightnessPedestal1, 10);
        sViewsWithIds.put(R.id.seekbarBrightnessPedestal, 11);
        sViewsWithIds.put(R.id.tvBrightnessPedestal2, 12);
        sViewsWithIds.put(R.id.tvSpeedPedestal, 13);
        sViewsWithIds.put(R.id.clSpeedPedestal, 14);
        sViewsWithIds.put(R.id.tvSpeed1Pedestal, 15);
        sViewsWithIds.put(R.id.seekbarSpeedPedestal, 16);
        sViewsWithIds.put(R.id.tvSpeed2Pedestal, 17);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public FgLightingSzx3sBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 equals the root slot plus the 17 ids in sViewsWithIds. The null means there are no
        // included layouts to map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }
    public FgLightingSzx3sBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0, which matches onFieldChange never reporting a change.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[3]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[2]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[5]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[4]
            , (android.widget.RadioGroup) bindings[1]
            , (com.fenrotia.mobapad.newPro.view.colorseekbar.ColorSeekBar) bindings[7]
            , (com.fenrotia.mobapad.ui.custom.SingleSidedSeekBarML35) bindings[11]
            , (com.fenrotia.mobapad.ui.custom.SingleSidedSeekBarML35) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            );
        // Slot 0 is the root. It is not in sViewsWithIds and is not passed to the parent.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Must stay last so the flag write and the rebind request act on a fully constructed
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags rather than ORing into them; with one bit there is nothing
                // else to keep.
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
            // Returns true whatever variableId is given, and the object is not stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // This clear uses the same lock as invalidateAll, so hasPendingBindings returns false
            // only after it runs.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
