/*
 * Holds the views of a lighting screen that, unlike the Pro2 variants, has a channel brightness
 * slider of type SingleSidedSeekBarStage and a LinearLayout named llAisleLight. It has no
 * SwitchButton or brightness tip views. The constructor forwards the binding component, root and
 * local field count to ViewDataBinding. It then stores each of its twenty-three view arguments in
 * the public final field of the same name. A subclass resolves the views and must pass them in
 * parameter order; several share a type, so the compiler cannot catch a swap.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeRadioButton;
import com.fenrotia.mobapad.newPro.view.colorseekbar.ColorSeekBar;
import com.fenrotia.mobapad.ui.custom.SingleSidedSeekBarML35;
import com.fenrotia.mobapad.ui.custom.SingleSidedSeekBarStage;

/**
 * Abstract: the resolved views come from a subclass and stay fixed for the life of the binding.
 */
public abstract class FgLightingSzx3hdBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clBrightnessChannel;
    @NonNull
    public final ConstraintLayout clBrightnessPedestal;
    @NonNull
    public final ConstraintLayout clSpeedPedestal;
    @NonNull
    public final LinearLayout llAisleLight;
    @NonNull
    public final ShapeRadioButton rbBreathePedestal;
    @NonNull
    public final ShapeRadioButton rbClosePedestal;
    @NonNull
    public final ShapeRadioButton rbColorMore;
    @NonNull
    public final ShapeRadioButton rbRainbow;
    @NonNull
    public final ShapeRadioButton rbSingleColorPedestal;
    @NonNull
    public final RadioGroup rgModePedestal;
    @NonNull
    public final ColorSeekBar seekBarColorPedestal;
    /**
     * This is the only SingleSidedSeekBarStage field. The two pedestal sliders that follow are
     * SingleSidedSeekBarML35, so passing one in place of the other is caught by type rather than
     * binding silently.
     */
    @NonNull
    public final SingleSidedSeekBarStage seekbarBrightnessChannel;
    @NonNull
    public final SingleSidedSeekBarML35 seekbarBrightnessPedestal;
    @NonNull
    public final SingleSidedSeekBarML35 seekbarSpeedPedestal;
    /**
     * Nine TextView fields begin here, and they can be told apart only by name and constructor
     * position.
     */
    @NonNull
    public final TextView tvBrightnessChannel1;
    @NonNull
    public final TextView tvBrightnessChannel2;
    @NonNull
    public final TextView tvBrightnessPedestal;
    @NonNull
    public final TextView tvBrightnessPedestal1;
    @NonNull
    public final TextView tvBrightnessPedestal2;
    @NonNull
    public final TextView tvColorPedestal;
    @NonNull
    public final TextView tvSpeed1Pedestal;
    @NonNull
    public final TextView tvSpeed2Pedestal;
    @NonNull
    public final TextView tvSpeedPedestal;

    /**
     * Parameters follow the field declaration order; _localFieldCount is handed to the superclass
     * as the number of observable fields it should track.
     */
    public FgLightingSzx3hdBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clBrightnessChannel, ConstraintLayout clBrightnessPedestal,
            ConstraintLayout clSpeedPedestal, LinearLayout llAisleLight,
            ShapeRadioButton rbBreathePedestal, ShapeRadioButton rbClosePedestal,
            ShapeRadioButton rbColorMore, ShapeRadioButton rbRainbow,
            ShapeRadioButton rbSingleColorPedestal, RadioGroup rgModePedestal,
            ColorSeekBar seekBarColorPedestal, SingleSidedSeekBarStage seekbarBrightnessChannel,
            SingleSidedSeekBarML35 seekbarBrightnessPedestal,
            SingleSidedSeekBarML35 seekbarSpeedPedestal, TextView tvBrightnessChannel1,
            TextView tvBrightnessChannel2, TextView tvBrightnessPedestal, TextView tvBrightnessPedestal1,
            TextView tvBrightnessPedestal2, TextView tvColorPedestal, TextView tvSpeed1Pedestal,
            TextView tvSpeed2Pedestal, TextView tvSpeedPedestal) {
        // Superclass setup precedes the assignments, and each view is stored as given, with no
        // null check despite the @NonNull fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.clBrightnessChannel = clBrightnessChannel;
        this.clBrightnessPedestal = clBrightnessPedestal;
        this.clSpeedPedestal = clSpeedPedestal;
        this.llAisleLight = llAisleLight;
        this.rbBreathePedestal = rbBreathePedestal;
        this.rbClosePedestal = rbClosePedestal;
        this.rbColorMore = rbColorMore;
        this.rbRainbow = rbRainbow;
        this.rbSingleColorPedestal = rbSingleColorPedestal;
        this.rgModePedestal = rgModePedestal;
        this.seekBarColorPedestal = seekBarColorPedestal;
        this.seekbarBrightnessChannel = seekbarBrightnessChannel;
        this.seekbarBrightnessPedestal = seekbarBrightnessPedestal;
        this.seekbarSpeedPedestal = seekbarSpeedPedestal;
        this.tvBrightnessChannel1 = tvBrightnessChannel1;
        this.tvBrightnessChannel2 = tvBrightnessChannel2;
        this.tvBrightnessPedestal = tvBrightnessPedestal;
        this.tvBrightnessPedestal1 = tvBrightnessPedestal1;
        this.tvBrightnessPedestal2 = tvBrightnessPedestal2;
        this.tvColorPedestal = tvColorPedestal;
        this.tvSpeed1Pedestal = tvSpeed1Pedestal;
        this.tvSpeed2Pedestal = tvSpeed2Pedestal;
        this.tvSpeedPedestal = tvSpeedPedestal;
    }

}
