/*
 * Declares the typed view references for a joystick settings screen: both sticks' dead-zone views,
 * seek bars, line charts and their labels, plus a view model slot. The constructor passes the
 * binding component, root and observed-field count up to ViewDataBinding and stores each view
 * once, so subclasses must supply the views in exactly this parameter order.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeRadioGroup;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeRadioButton;
import com.hjq.shape.view.ShapeView;
import com.fenrotia.mobapad.ui.config.EditConfigViewModel;
import com.fenrotia.mobapad.ui.custom.DeadZoneView;
import com.fenrotia.mobapad.ui.custom.DoubleSidedSeekBar;
import com.fenrotia.mobapad.ui.custom.JoystickLineChartView;

/**
 * Holds the dead-zone and line-chart controls for the left and right sticks. Each view field is
 * final and set only in the constructor, while mViewModel stays mutable for a subclass setter to
 * assign.
 */
public abstract class FragmentJoystickBinding extends ViewDataBinding {
    public final DeadZoneView dzvJoystickL;
    public final DeadZoneView dzvJoystickR;
    public final JoystickLineChartView lcJoystickL;
    public final JoystickLineChartView lcJoystickR;
    public final LinearLayout llJoystickLDz;
    public final LinearLayout llJoystickRDz;
    public final ShapeRadioButton rbJoystickDzsL;
    public final ShapeRadioButton rbJoystickDzsR;
    public final ShapeRadioGroup rgJoystickDzs;
    public final ShapeRelativeLayout rlJoystickDzs;
    public final ShapeRelativeLayout rlJoystickLcs;
    public final DoubleSidedSeekBar seekbarJoystickL;
    public final DoubleSidedSeekBar seekbarJoystickR;
    public final TextView tvJoystickDzs;
    public final TextView tvJoystickLLineChart;
    public final TextView tvJoystickLcs;
    public final TextView tvJoystickRLineChart;
    public final ShapeView viewJoystickLine;
    /**
     * Stays null until a subclass setter assigns it; nothing in this class reads it.
     */
    public EditConfigViewModel mViewModel;

    /**
     * Parameters are matched by position, and several share a type (two DeadZoneViews, two seek
     * bars, four TextViews). Swapping two of the same type still compiles but binds the wrong view
     * to the field.
     */
    public FragmentJoystickBinding(Object _bindingComponent, View _root, int _localFieldCount,
            DeadZoneView dzvJoystickL, DeadZoneView dzvJoystickR, JoystickLineChartView lcJoystickL,
            JoystickLineChartView lcJoystickR, LinearLayout llJoystickLDz, LinearLayout llJoystickRDz,
            ShapeRadioButton rbJoystickDzsL, ShapeRadioButton rbJoystickDzsR,
            ShapeRadioGroup rgJoystickDzs, ShapeRelativeLayout rlJoystickDzs,
            ShapeRelativeLayout rlJoystickLcs, DoubleSidedSeekBar seekbarJoystickL,
            DoubleSidedSeekBar seekbarJoystickR, TextView tvJoystickDzs, TextView tvJoystickLLineChart,
            TextView tvJoystickLcs, TextView tvJoystickRLineChart, ShapeView viewJoystickLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dzvJoystickL = dzvJoystickL;
        this.dzvJoystickR = dzvJoystickR;
        this.lcJoystickL = lcJoystickL;
        this.lcJoystickR = lcJoystickR;
        this.llJoystickLDz = llJoystickLDz;
        this.llJoystickRDz = llJoystickRDz;
        this.rbJoystickDzsL = rbJoystickDzsL;
        this.rbJoystickDzsR = rbJoystickDzsR;
        this.rgJoystickDzs = rgJoystickDzs;
        this.rlJoystickDzs = rlJoystickDzs;
        this.rlJoystickLcs = rlJoystickLcs;
        this.seekbarJoystickL = seekbarJoystickL;
        this.seekbarJoystickR = seekbarJoystickR;
        this.tvJoystickDzs = tvJoystickDzs;
        this.tvJoystickLLineChart = tvJoystickLLineChart;
        this.tvJoystickLcs = tvJoystickLcs;
        this.tvJoystickRLineChart = tvJoystickRLineChart;
        this.viewJoystickLine = viewJoystickLine;
    }
}
