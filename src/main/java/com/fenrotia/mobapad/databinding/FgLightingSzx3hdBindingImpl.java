/*
 * Binds an inflated layout whose root is a LinearLayout, finding its 23 mapped views and handing
 * them to the parent class; the layout has no data variables or observed fields. The one-argument
 * constructor lets mapBindings walk the view tree and fill a 24-slot array using sViewsWithIds.
 * The second constructor casts those slots to their view types and passes them to the parent
 * constructor. Rebinding uses a single dirty bit: the constructor calls invalidateAll, which sets
 * the bit and schedules a rebind, and executeBindings only clears it because there are no
 * expressions to evaluate.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;

public class FgLightingSzx3hdBindingImpl extends FgLightingSzx3hdBinding {

    /**
     * Maps each layout view id to its slot in the bindings array. Slots 1 to 23 are used here and
     * slot 0 is left for the root, so a new id needs an unused slot below the array size passed to
     * mapBindings.
     */
    @Nullable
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
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public FgLightingSzx3hdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 24 is the array length: one root slot plus the 23 mapped ids. Adding an id to
        // sViewsWithIds without raising this number would index past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }
    public FgLightingSzx3hdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order, so slot 2
        // comes first and slot 1 fourth. Each cast must match the view type inflated for that
        // slot, or construction throws ClassCastException. The 0 means no observable fields are
        // tracked.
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
        // Clearing the root's tag removes the layout marker that mapBindings used to place the
        // root in slot 0.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Runs after all fields are set. It replaces the all-ones initial dirty value with the
        // single bit and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever set because the layout has no variables. Holding the lock
                // orders this write with the clear in executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or invalidateAll until executeBindings resets the flags
            // to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so every id is reported as set and the value is ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no field change ever triggers a rebind
        // here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound beyond the views themselves, so running the bindings only marks the
            // binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
