/*
 * Connects a layout whose root is a NestedScrollView to the 27 view fields of
 * FgLightingMl35Binding. The static table assigns 27 resource ids to slots 1 to 27. mapBindings
 * gathers them into a 28-slot array with the root in slot 0, and the second constructor casts each
 * slot in the parent's parameter order. invalidateAll, executeBindings and hasPendingBindings
 * cooperate through mDirtyFlags alone, under synchronized(this). No variable or observed field
 * exists, so a rebind only clears that word.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import com.fenrotia.mobapad.R;

public class FgLightingMl35BindingImpl extends FgLightingMl35Binding  {

    /**
     * Null: no layouts are included, so only views matched by id go into the array.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot order comes from the order of the table entries. For example, R.id.view is slot 1 and
     * R.id.switchButton is slot 27. Each slot index must be unique and below 28.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view, 1);
        sViewsWithIds.put(R.id.rgMode, 2);
        sViewsWithIds.put(R.id.rbClose, 3);
        sViewsWithIds.put(R.id.rbBreathe, 4);
        sViewsWithIds.put(R.id.rbSingleColor, 5);
        sViewsWithIds.put(R.id.llModeCloseUi, 6);
        sViewsWithIds.put(R.id.seekBarColor, 7);
        sViewsWithIds.put(R.id.tvBrightness1, 8);
        sViewsWithIds.put(R.id.seekbarBrightness, 9);
        sViewsWithIds.put(R.id.tvBrightness2, 10);
        sViewsWithIds.put(R.id.llSpeed, 11);
        sViewsWithIds.put(R.id.tvSpeed1, 12);
        sViewsWithIds.put(R.id.seekbarSpeed, 13);
        sViewsWithIds.put(R.id.tvSpeed2, 14);
        sViewsWithIds.put(R.id.rgModePedestal, 15);
        sViewsWithIds.put(R.id.rbClosePedestal, 16);
        sViewsWithIds.put(R.id.rbBreathePedestal, 17);
        sViewsWithIds.put(R.id.rbSingleColorPedestal, 18);
        sViewsWithIds.put(R.id.rbColorMore, 19);
        sViewsWithIds.put(R.id.rbRainbow, 20);
        sViewsWithIds.put(R.id.seekBarColorPedestal, 21);
        sViewsWithIds.put(R.id.seekBarColorBrightnessPedestal, 22);
        sViewsWithIds.put(R.id.tvSpeed1Pedestal, 23);
        sViewsWithIds.put(R.id.seekbarSpeedPedestal, 24);
        sViewsWithIds.put(R.id.tvSpeed2Pedestal, 25);
        sViewsWithIds.put(R.id.tvView1, 26);
        sViewsWithIds.put(R.id.switchButton, 27);
    }
    // views
    public final androidx.core.widget.NestedScrollView mboundView0;

    public FgLightingMl35BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 28 slots: 27 ids plus slot 0, where mapBindings puts the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    /**
     * The argument order follows the parent's parameters rather than the slots. For example, slot
     * 27, the SwitchButton, is the nineteenth view argument. An index that names a view of another
     * type throws ClassCastException during construction.
     */
    public FgLightingMl35BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[4]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[17]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[3]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[16]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[19]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[20]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[5]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[18]
            , (android.widget.RadioGroup) bindings[2]
            , (android.widget.RadioGroup) bindings[15]
            , (com.fenrotia.mobapad.newPro.view.colorseekbar.ColorSeekBar) bindings[7]
            , (com.fenrotia.mobapad.newPro.view.colorseekbar.ColorSeekBarBrightness) bindings[22]
            , (com.fenrotia.mobapad.newPro.view.colorseekbar.ColorSeekBar) bindings[21]
            , (com.fenrotia.mobapad.ui.custom.SingleSidedSeekBarML35) bindings[9]
            , (com.fenrotia.mobapad.ui.custom.SingleSidedSeekBarML35) bindings[13]
            , (com.fenrotia.mobapad.ui.custom.DoubleSidedSeekBar) bindings[24]
            , (com.fenrotia.mobapad.newPro.view.switchButton.SwitchButton) bindings[27]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.view.View) bindings[1]
            );
        // Slot 0 is the root, cast to NestedScrollView; a layout with a different root type would
        // fail here.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding(root) returns it.
        setRootTag(root);
        // Resets the flags from all ones to 0x1 and requests the first rebind.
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
     * Reports every variableId as handled although nothing is assigned; this class declares no
     * variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Always false, since no observable field was registered through the 0 count passed to super.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No expression updates a view, so the only effect is clearing the flags, which turns
     * hasPendingBindings false until the next invalidateAll.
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
