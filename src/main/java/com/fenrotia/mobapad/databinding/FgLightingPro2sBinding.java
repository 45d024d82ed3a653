/*
 * Exposes the views of a second lighting settings screen as public final fields, with the same
 * names and types of controls as the hd variant. The constructor takes each view already resolved,
 * forwards the binding component, root view and local field count to ViewDataBinding, then stores
 * the views. A concrete subclass finds the views and must supply them in parameter order. Sixteen
 * of the twenty-six views are TextView or ShapeRadioButton, so a misordered call still compiles
 * and only shows up as wrong views at run time.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeRadioButton;
import com.fenrotia.mobapad.newPro.view.colorseekbar.ColorSeekBar;
import com.fenrotia.mobapad.newPro.view.switchButton.SwitchButton;
import com.fenrotia.mobapad.ui.custom.SingleSidedSeekBarML35;

/**
 * Abstract because it has no way to find its own views; the subclass resolves them and passes them
 * up.
 */
public abstract class FgLightingPro2sBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clBright;
    @NonNull
    public final ConstraintLayout clBrightnessPedestal;
    @NonNull
    public final ConstraintLayout clSpeedPedestal;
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
    @NonNull
    public final SingleSidedSeekBarML35 seekbarBrightness;
    @NonNull
    public final SingleSidedSeekBarML35 seekbarBrightnessPedestal;
    @NonNull
    public final SingleSidedSeekBarML35 seekbarSpeedPedestal;
    @NonNull
    public final SwitchButton switchBtnLight;
    /**
     * switchBtnLight and switchButton are both SwitchButton, so which is which rests only on
     * argument order.
     */
    @NonNull
    public final SwitchButton switchButton;
    /**
     * Eleven TextView fields start here. This is the largest same-typed group and the one most
     * exposed to a swapped argument.
     */
    @NonNull
    public final TextView tvBrightness1;
    @NonNull
    public final TextView tvBrightness2;
    @NonNull
    public final TextView tvBrightnessPedestal;
    @NonNull
    public final TextView tvBrightnessPedestal1;
    @NonNull
    public final TextView tvBrightnessPedestal2;
    @NonNull
    public final TextView tvBrightnessTip;
    @NonNull
    public final TextView tvColorPedestal;
    @NonNull
    public final TextView tvSpeed1Pedestal;
    @NonNull
    public final TextView tvSpeed2Pedestal;
    @NonNull
    public final TextView tvSpeedPedestal;
    @NonNull
    public final TextView tvView1;

    public FgLightingPro2sBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clBright, ConstraintLayout clBrightnessPedestal,
            ConstraintLayout clSpeedPedestal, ShapeRadioButton rbBreathePedestal,
            ShapeRadioButton rbClosePedestal, ShapeRadioButton rbColorMore,
            ShapeRadioButton rbRainbow, ShapeRadioButton rbSingleColorPedestal,
            RadioGroup rgModePedestal, ColorSeekBar seekBarColorPedestal,
            SingleSidedSeekBarML35 seekbarBrightness,
            SingleSidedSeekBarML35 seekbarBrightnessPedestal,
            SingleSidedSeekBarML35 seekbarSpeedPedestal, SwitchButton switchBtnLight,
            SwitchButton switchButton, TextView tvBrightness1, TextView tvBrightness2,
            TextView tvBrightnessPedestal, TextView tvBrightnessPedestal1, TextView tvBrightnessPedestal2,
            TextView tvBrightnessTip, TextView tvColorPedestal, TextView tvSpeed1Pedestal,
            TextView tvSpeed2Pedestal, TextView tvSpeedPedestal, TextView tvView1) {
        // Once the superclass is initialized, each parameter is copied into the field of the same
        // name, and the references are kept as given.
        super(_bindingComponent, _root, _localFieldCount);
        this.clBright = clBright;
        this.clBrightnessPedestal = clBrightnessPedestal;
        this.clSpeedPedestal = clSpeedPedestal;
        this.rbBreathePedestal = rbBreathePedestal;
        this.rbClosePedestal = rbClosePedestal;
        this.rbColorMore = rbColorMore;
        this.rbRainbow = rbRainbow;
        this.rbSingleColorPedestal = rbSingleColorPedestal;
        this.rgModePedestal = rgModePedestal;
        this.seekBarColorPedestal = seekBarColorPedestal;
        this.seekbarBrightness = seekbarBrightness;
        this.seekbarBrightnessPedestal = seekbarBrightnessPedestal;
        this.seekbarSpeedPedestal = seekbarSpeedPedestal;
        this.switchBtnLight = switchBtnLight;
        this.switchButton = switchButton;
        this.tvBrightness1 = tvBrightness1;
        this.tvBrightness2 = tvBrightness2;
        this.tvBrightnessPedestal = tvBrightnessPedestal;
        this.tvBrightnessPedestal1 = tvBrightnessPedestal1;
        this.tvBrightnessPedestal2 = tvBrightnessPedestal2;
        this.tvBrightnessTip = tvBrightnessTip;
        this.tvColorPedestal = tvColorPedestal;
        this.tvSpeed1Pedestal = tvSpeed1Pedestal;
        this.tvSpeed2Pedestal = tvSpeed2Pedestal;
        this.tvSpeedPedestal = tvSpeedPedestal;
        this.tvView1 = tvView1;
    }

}
