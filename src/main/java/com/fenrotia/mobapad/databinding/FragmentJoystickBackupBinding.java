/*
 * Holds final references to twenty-nine views of a joystick layout: mirrored left and right sets
 * of DeadZoneView, JoystickLineChartView, DoubleSidedSeekBar, containers and labels, plus one
 * RadioGroup and an L/R pair of RadioButtons. A subclass finds the views and passes them to the
 * single constructor, which only stores them. The EditConfigViewModel slot is declared for that
 * subclass to assign.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.fenrotia.mobapad.ui.config.EditConfigViewModel;
import com.fenrotia.mobapad.ui.custom.DeadZoneView;
import com.fenrotia.mobapad.ui.custom.DoubleSidedSeekBar;
import com.fenrotia.mobapad.ui.custom.JoystickLineChartView;

/**
 * Abstract, so instances come only from a subclass that supplies every view.
 */
public abstract class FragmentJoystickBackupBinding extends ViewDataBinding {

    /**
     * Fields are declared in alphabetical order and the constructor takes them in that same order,
     * so adding a view means inserting a parameter at the matching position and in the subclass
     * call.
     */
    @NonNull
    public final ConstraintLayout clSeekBarLeft;
    @NonNull
    public final ConstraintLayout clSeekBarRight;
    @NonNull
    public final ConstraintLayout clTip1;
    @NonNull
    public final ConstraintLayout clTipRight1;
    /**
     * One DeadZoneView per stick, the L field for the left and the R field for the right.
     */
    @NonNull
    public final DeadZoneView dzvJoystickL;
    @NonNull
    public final DeadZoneView dzvJoystickR;
    @NonNull
    public final ImageView ivTip1;
    @NonNull
    public final ImageView ivTip1Right1;
    /**
     * The line charts follow the same L/R split as the dead-zone views.
     */
    @NonNull
    public final JoystickLineChartView lcJoystickL;
    @NonNull
    public final JoystickLineChartView lcJoystickR;
    @NonNull
    public final LinearLayout llJoystickLDz;
    @NonNull
    public final LinearLayout llJoystickRDz;
    @NonNull
    public final RadioButton rbJoystickDzsL;
    @NonNull
    public final RadioButton rbJoystickDzsR;
    /**
     * A single RadioGroup shared by both sides, while the radio buttons beside it come as an L/R
     * pair.
     */
    @NonNull
    public final RadioGroup rgJoystickDzs;
    /**
     * rlJoystickDzs is a ShapeRelativeLayout, whereas rlJoystickLeft and rlJoystickRight are
     * LinearLayouts despite sharing the prefix.
     */
    @NonNull
    public final ShapeRelativeLayout rlJoystickDzs;
    @NonNull
    public final LinearLayout rlJoystickLeft;
    @NonNull
    public final LinearLayout rlJoystickRight;
    /**
     * The only two seek bars bound, one per side, both of the custom DoubleSidedSeekBar type.
     */
    @NonNull
    public final DoubleSidedSeekBar seekbarJoystickL;
    @NonNull
    public final DoubleSidedSeekBar seekbarJoystickR;
    /**
     * Dead-zone labels come two per side, numbered 1 and 2 with a Right variant for the right
     * stick.
     */
    @NonNull
    public final TextView tvDeadZone1;
    @NonNull
    public final TextView tvDeadZone2;
    @NonNull
    public final TextView tvDeadZoneRight1;
    @NonNull
    public final TextView tvDeadZoneRight2;
    @NonNull
    public final TextView tvJoystickLLineChart;
    @NonNull
    public final TextView tvJoystickLcs;
    @NonNull
    public final TextView tvJoystickRLineChart;
    @NonNull
    public final TextView tvView1;
    @NonNull
    public final TextView tvViewRight1;
    @Bindable
    public EditConfigViewModel mViewModel;

    /**
     * Many neighbouring parameters share a type, so a subclass that swaps, say, the two
     * DeadZoneView or two DoubleSidedSeekBar arguments still compiles and silently stores the left
     * view under the right name.
     */
    public FragmentJoystickBackupBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clSeekBarLeft, ConstraintLayout clSeekBarRight, ConstraintLayout clTip1,
            ConstraintLayout clTipRight1, DeadZoneView dzvJoystickL, DeadZoneView dzvJoystickR, ImageView ivTip1,
            ImageView ivTip1Right1, JoystickLineChartView lcJoystickL, JoystickLineChartView lcJoystickR,
            LinearLayout llJoystickLDz, LinearLayout llJoystickRDz, RadioButton rbJoystickDzsL,
            RadioButton rbJoystickDzsR, RadioGroup rgJoystickDzs, ShapeRelativeLayout rlJoystickDzs,
            LinearLayout rlJoystickLeft, LinearLayout rlJoystickRight, DoubleSidedSeekBar seekbarJoystickL,
            DoubleSidedSeekBar seekbarJoystickR, TextView tvDeadZone1, TextView tvDeadZone2,
            TextView tvDeadZoneRight1, TextView tvDeadZoneRight2, TextView tvJoystickLLineChart,
            TextView tvJoystickLcs, TextView tvJoystickRLineChart, TextView tvView1, TextView tvViewRight1) {
        // The count goes straight to the base class; this class registers no observable fields
        // itself.
        super(_bindingComponent, _root, _localFieldCount);
        // Each view is stored exactly once in a final field, so it cannot be replaced after
        // construction.
        this.clSeekBarLeft = clSeekBarLeft;
        this.clSeekBarRight = clSeekBarRight;
        this.clTip1 = clTip1;
        this.clTipRight1 = clTipRight1;
        this.dzvJoystickL = dzvJoystickL;
        this.dzvJoystickR = dzvJoystickR;
        this.ivTip1 = ivTip1;
        this.ivTip1Right1 = ivTip1Right1;
        this.lcJoystickL = lcJoystickL;
        this.lcJoystickR = lcJoystickR;
        this.llJoystickLDz = llJoystickLDz;
        this.llJoystickRDz = llJoystickRDz;
        this.rbJoystickDzsL = rbJoystickDzsL;
        this.rbJoystickDzsR = rbJoystickDzsR;
        this.rgJoystickDzs = rgJoystickDzs;
        this.rlJoystickDzs = rlJoystickDzs;
        this.rlJoystickLeft = rlJoystickLeft;
        this.rlJoystickRight = rlJoystickRight;
        this.seekbarJoystickL = seekbarJoystickL;
        this.seekbarJoystickR = seekbarJoystickR;
        this.tvDeadZone1 = tvDeadZone1;
        this.tvDeadZone2 = tvDeadZone2;
        this.tvDeadZoneRight1 = tvDeadZoneRight1;
        this.tvDeadZoneRight2 = tvDeadZoneRight2;
        this.tvJoystickLLineChart = tvJoystickLLineChart;
        this.tvJoystickLcs = tvJoystickLcs;
        this.tvJoystickRLineChart = tvJoystickRLineChart;
        this.tvView1 = tvView1;
        this.tvViewRight1 = tvViewRight1;
    }
}
