/*
 * Holds direct references to the 17 views of a lighting layout, each typed as the widget the
 * layout inflates. A subclass supplies the views it has already found in the inflated tree. The
 * constructor passes the root and field count to ViewDataBinding and stores each view in a final
 * field, so the references stay fixed for the binding's lifetime.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Abstract, so the class is created only through a subclass that has located the views, such as
 * FgLightingSzx3sBindingImpl.
 */
public abstract class FgLightingSzx3sBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clBrightnessPedestal;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clSpeedPedestal;
    @NonNull
    public final com.hjq.shape.view.ShapeRadioButton rbBreathePedestal;
    @NonNull
    public final com.hjq.shape.view.ShapeRadioButton rbClosePedestal;
    @NonNull
    public final com.hjq.shape.view.ShapeRadioButton rbColorMore;
    @NonNull
    public final com.hjq.shape.view.ShapeRadioButton rbSingleColorPedestal;
    @NonNull
    public final android.widget.RadioGroup rgModePedestal;
    /**
     * This is the only ColorSeekBar. The two SingleSidedSeekBarML35 fields below share one type,
     * so only their field names tell them apart.
     */
    @NonNull
    public final com.fenrotia.mobapad.newPro.view.colorseekbar.ColorSeekBar seekBarColorPedestal;
    @NonNull
    public final com.fenrotia.mobapad.ui.custom.SingleSidedSeekBarML35 seekbarBrightnessPedestal;
    @NonNull
    public final com.fenrotia.mobapad.ui.custom.SingleSidedSeekBarML35 seekbarSpeedPedestal;
    @NonNull
    public final android.widget.TextView tvBrightnessPedestal;
    @NonNull
    public final android.widget.TextView tvBrightnessPedestal1;
    @NonNull
    public final android.widget.TextView tvBrightnessPedestal2;
    @NonNull
    public final android.widget.TextView tvColorPedestal;
    @NonNull
    public final android.widget.TextView tvSpeed1Pedestal;
    @NonNull
    public final android.widget.TextView tvSpeed2Pedestal;
    @NonNull
    public final android.widget.TextView tvSpeedPedestal;

    /**
     * Parameters are in character-code order of their names, capitals before lowercase, so
     * seekBarColorPedestal precedes seekbarBrightnessPedestal and tvSpeed1Pedestal precedes
     * tvSpeedPedestal. A subclass must pass its views in exactly this order, because several
     * neighbours share a type and a swap would still compile.
     */
    public FgLightingSzx3sBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clBrightnessPedestal
        , androidx.constraintlayout.widget.ConstraintLayout clSpeedPedestal
        , com.hjq.shape.view.ShapeRadioButton rbBreathePedestal
        , com.hjq.shape.view.ShapeRadioButton rbClosePedestal
        , com.hjq.shape.view.ShapeRadioButton rbColorMore
        , com.hjq.shape.view.ShapeRadioButton rbSingleColorPedestal
        , android.widget.RadioGroup rgModePedestal
        , com.fenrotia.mobapad.newPro.view.colorseekbar.ColorSeekBar seekBarColorPedestal
        , com.fenrotia.mobapad.ui.custom.SingleSidedSeekBarML35 seekbarBrightnessPedestal
        , com.fenrotia.mobapad.ui.custom.SingleSidedSeekBarML35 seekbarSpeedPedestal
        , android.widget.TextView tvBrightnessPedestal
        , android.widget.TextView tvBrightnessPedestal1
        , android.widget.TextView tvBrightnessPedestal2
        , android.widget.TextView tvColorPedestal
        , android.widget.TextView tvSpeed1Pedestal
        , android.widget.TextView tvSpeed2Pedestal
        , android.widget.TextView tvSpeedPedestal
    ) {
        // ViewDataBinding is set up with the root and field count before any view field is
        // assigned, so code running inside that call would see these fields as null.
        super(bindingComponent, root, localFieldCount);
        this.clBrightnessPedestal = clBrightnessPedestal;
        this.clSpeedPedestal = clSpeedPedestal;
        this.rbBreathePedestal = rbBreathePedestal;
        this.rbClosePedestal = rbClosePedestal;
        this.rbColorMore = rbColorMore;
        this.rbSingleColorPedestal = rbSingleColorPedestal;
        this.rgModePedestal = rgModePedestal;
        this.seekBarColorPedestal = seekBarColorPedestal;
        this.seekbarBrightnessPedestal = seekbarBrightnessPedestal;
        this.seekbarSpeedPedestal = seekbarSpeedPedestal;
        this.tvBrightnessPedestal = tvBrightnessPedestal;
        this.tvBrightnessPedestal1 = tvBrightnessPedestal1;
        this.tvBrightnessPedestal2 = tvBrightnessPedestal2;
        this.tvColorPedestal = tvColorPedestal;
        this.tvSpeed1Pedestal = tvSpeed1Pedestal;
        this.tvSpeed2Pedestal = tvSpeed2Pedestal;
        // After this last assignment the subclass constructor continues, clearing the root tag,
        // tagging the root with the binding and requesting the first rebind.
        this.tvSpeedPedestal = tvSpeedPedestal;
    }
}
