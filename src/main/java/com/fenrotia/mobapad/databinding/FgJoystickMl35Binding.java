/*
 * Holds direct references to the views of a joystick settings layout, plus a field for an
 * EditConfigViewModel. A concrete subclass must supply all 76 views to the constructor in its
 * exact parameter order, and the constructor copies each one into the final field of the same
 * name. Most widgets come as left/right pairs: seek bars, switch buttons, dead-zone views, line
 * charts, and their label, icon and tip containers. Nothing in this class reads or writes view
 * state; it only exposes the widgets.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fenrotia.mobapad.newPro.view.JoystickLineChartViewThree;
import com.fenrotia.mobapad.newPro.view.switchButton.SwitchButton;
import com.fenrotia.mobapad.ui.config.EditConfigViewModel;
import com.fenrotia.mobapad.ui.custom.DeadZoneView;
import com.fenrotia.mobapad.ui.custom.DoubleSidedSeekBar;

public abstract class FgJoystickMl35Binding extends ViewDataBinding {
    /**
     * Not final and not set by the constructor, so it stays null until something assigns it; code
     * that reads it must allow for null.
     */
    public EditConfigViewModel mViewModel;
    /**
     * Every view field below is final and assigned once in the constructor, so the widget
     * instances can't be swapped later, and a null passed in stays null.
     */
    public final ConstraintLayout clCompensateLeft;
    public final ConstraintLayout clCompensateRight;
    public final ConstraintLayout clCurve;
    public final ConstraintLayout clCurveKeyLeft;
    public final ConstraintLayout clCurveKeyRight;
    public final ConstraintLayout clRegressCompensateLeft;
    public final ConstraintLayout clRegressCompensateRight;
    /**
     * The clSeekBar* containers come in Left/Right pairs for three groups: plain, Compensate and
     * RegressCompensate.
     */
    public final ConstraintLayout clSeekBarCompensateLeft;
    public final ConstraintLayout clSeekBarCompensateRight;
    public final ConstraintLayout clSeekBarLeft;
    public final ConstraintLayout clSeekBarRegressCompensateLeft;
    public final ConstraintLayout clSeekBarRegressCompensateRight;
    public final ConstraintLayout clSeekBarRight;
    /**
     * clTip1 pairs with clTipRight1, so its left-side member has no Left suffix, while the
     * DeadZoneCompensate and RegressCompensate tips name both sides.
     */
    public final ConstraintLayout clTip1;
    public final ConstraintLayout clTipDeadZoneCompensateLeft;
    public final ConstraintLayout clTipDeadZoneCompensateRight;
    public final ConstraintLayout clTipRegressCompensateLeft;
    public final ConstraintLayout clTipRegressCompensateRight;
    public final ConstraintLayout clTipRight1;
    /**
     * Typed as the custom DeadZoneView, so whatever builds this binding must pass instances of
     * that class or a subclass.
     */
    public final DeadZoneView dzvJoystickL;
    public final DeadZoneView dzvJoystickR;
    /**
     * ImageView group of eleven: the imgCurveButton pair, the ivClose pair and seven ivTip* icons.
     */
    public final ImageView imgCurveButtonLeft;
    public final ImageView imgCurveButtonRight;
    public final ImageView ivCloseLeft;
    public final ImageView ivCloseRight;
    public final ImageView ivTip1;
    public final ImageView ivTip1Right1;
    public final ImageView ivTipCompensateLeft1;
    public final ImageView ivTipCompensateRight1;
    /**
     * ivTipCurve has no left/right twin, like the single clCurve and tvCurve.
     */
    public final ImageView ivTipCurve;
    public final ImageView ivTipRegressCompensateLeft1;
    public final ImageView ivTipRegressCompensateRight1;
    /**
     * Both chart views share the custom JoystickLineChartViewThree type and differ only by the L
     * and R suffix.
     */
    public final JoystickLineChartViewThree lcJoystickL;
    public final JoystickLineChartViewThree lcJoystickR;
    /**
     * Exposed as plain LinearLayout, so callers can act on each block as a whole, for example its
     * visibility, but reach its contents only through other fields.
     */
    public final LinearLayout llJoystickLDz;
    public final LinearLayout llJoystickRDz;
    /**
     * If both buttons are direct children of rgJoystickDzs, the group keeps at most one of them
     * checked.
     */
    public final RadioButton rbJoystickDzsL;
    public final RadioButton rbJoystickDzsR;
    /**
     * rgJoystickDzs and rlJoystickDzs share a stem and differ only by prefix and type, RadioGroup
     * versus LinearLayout.
     */
    public final RadioGroup rgJoystickDzs;
    /**
     * Despite the rl prefix, these three containers are typed LinearLayout, and code that treats
     * them as another layout type won't compile against these fields.
     */
    public final LinearLayout rlJoystickDzs;
    public final LinearLayout rlJoystickLeft;
    public final LinearLayout rlJoystickRight;
    /**
     * Six DoubleSidedSeekBar controls, one L/R pair each for Compensate, plain and
     * RegressCompensate, matching the clSeekBar* containers above.
     */
    public final DoubleSidedSeekBar seekbarJoystickCompensateL;
    public final DoubleSidedSeekBar seekbarJoystickCompensateR;
    public final DoubleSidedSeekBar seekbarJoystickL;
    public final DoubleSidedSeekBar seekbarJoystickR;
    public final DoubleSidedSeekBar seekbarJoystickRegressCompensateL;
    public final DoubleSidedSeekBar seekbarJoystickRegressCompensateR;
    /**
     * Four SwitchButtons, one for each mix of X or Y with Left or Right.
     */
    public final SwitchButton switchButtonXLeft;
    public final SwitchButton switchButtonXRight;
    public final SwitchButton switchButtonYLeft;
    public final SwitchButton switchButtonYRight;
    /**
     * tvCircle, tvCurve, tvEllipse and tvJoystickLcs carry no side suffix; the other twenty
     * TextViews come in pairs.
     */
    public final TextView tvCircle;
    public final TextView tvCurve;
    public final TextView tvCurveButtonLeft;
    public final TextView tvCurveButtonRight;
    /**
     * Labels use a 1/2 index per side: the unsuffixed tvDeadZone1/2 pairs with tvDeadZoneRight1/2,
     * and the Compensate and RegressCompensate sets repeat the scheme with explicit Left/Right.
     */
    public final TextView tvDeadZone1;
    public final TextView tvDeadZone2;
    public final TextView tvDeadZoneCompensateLeft1;
    public final TextView tvDeadZoneCompensateLeft2;
    public final TextView tvDeadZoneCompensateRight1;
    public final TextView tvDeadZoneCompensateRight2;
    public final TextView tvDeadZoneRegressCompensateLeft1;
    public final TextView tvDeadZoneRegressCompensateLeft2;
    public final TextView tvDeadZoneRegressCompensateRight1;
    public final TextView tvDeadZoneRegressCompensateRight2;
    public final TextView tvDeadZoneRight1;
    public final TextView tvDeadZoneRight2;
    public final TextView tvEllipse;
    public final TextView tvJoystickLcs;
    /**
     * tvView1 likewise pairs with tvViewRight1, and the Compensate and RegressCompensate tvView
     * fields name both sides.
     */
    public final TextView tvView1;
    public final TextView tvViewCompensateLeft1;
    public final TextView tvViewCompensateRight1;
    public final TextView tvViewRegressCompensateLeft1;
    public final TextView tvViewRegressCompensateRight1;
    public final TextView tvViewRight1;

    /**
     * Parameter order is the contract. Many parameters share a type (24 TextViews, 19
     * ConstraintLayouts, 11 ImageViews), so swapping two same-typed arguments still compiles but
     * puts the wrong widget in a field.
     */
    public FgJoystickMl35Binding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clCompensateLeft, ConstraintLayout clCompensateRight, ConstraintLayout clCurve, ConstraintLayout clCurveKeyLeft, ConstraintLayout clCurveKeyRight, ConstraintLayout clRegressCompensateLeft, ConstraintLayout clRegressCompensateRight, ConstraintLayout clSeekBarCompensateLeft, ConstraintLayout clSeekBarCompensateRight, ConstraintLayout clSeekBarLeft, ConstraintLayout clSeekBarRegressCompensateLeft, ConstraintLayout clSeekBarRegressCompensateRight, ConstraintLayout clSeekBarRight, ConstraintLayout clTip1, ConstraintLayout clTipDeadZoneCompensateLeft, ConstraintLayout clTipDeadZoneCompensateRight, ConstraintLayout clTipRegressCompensateLeft, ConstraintLayout clTipRegressCompensateRight, ConstraintLayout clTipRight1, DeadZoneView dzvJoystickL, DeadZoneView dzvJoystickR, ImageView imgCurveButtonLeft, ImageView imgCurveButtonRight, ImageView ivCloseLeft, ImageView ivCloseRight, ImageView ivTip1, ImageView ivTip1Right1, ImageView ivTipCompensateLeft1, ImageView ivTipCompensateRight1, ImageView ivTipCurve, ImageView ivTipRegressCompensateLeft1, ImageView ivTipRegressCompensateRight1, JoystickLineChartViewThree lcJoystickL, JoystickLineChartViewThree lcJoystickR, LinearLayout llJoystickLDz, LinearLayout llJoystickRDz, RadioButton rbJoystickDzsL, RadioButton rbJoystickDzsR, RadioGroup rgJoystickDzs, LinearLayout rlJoystickDzs, LinearLayout rlJoystickLeft, LinearLayout rlJoystickRight, DoubleSidedSeekBar seekbarJoystickCompensateL, DoubleSidedSeekBar seekbarJoystickCompensateR, DoubleSidedSeekBar seekbarJoystickL, DoubleSidedSeekBar seekbarJoystickR, DoubleSidedSeekBar seekbarJoystickRegressCompensateL, DoubleSidedSeekBar seekbarJoystickRegressCompensateR, SwitchButton switchButtonXLeft, SwitchButton switchButtonXRight, SwitchButton switchButtonYLeft, SwitchButton switchButtonYRight, TextView tvCircle, TextView tvCurve, TextView tvCurveButtonLeft, TextView tvCurveButtonRight, TextView tvDeadZone1, TextView tvDeadZone2, TextView tvDeadZoneCompensateLeft1, TextView tvDeadZoneCompensateLeft2, TextView tvDeadZoneCompensateRight1, TextView tvDeadZoneCompensateRight2, TextView tvDeadZoneRegressCompensateLeft1, TextView tvDeadZoneRegressCompensateLeft2, TextView tvDeadZoneRegressCompensateRight1, TextView tvDeadZoneRegressCompensateRight2, TextView tvDeadZoneRight1, TextView tvDeadZoneRight2, TextView tvEllipse, TextView tvJoystickLcs, TextView tvView1, TextView tvViewCompensateLeft1, TextView tvViewCompensateRight1, TextView tvViewRegressCompensateLeft1, TextView tvViewRegressCompensateRight1, TextView tvViewRight1) {
        // The base ViewDataBinding gets the binding component, root and local field count before
        // any view field is set; the views play no part in that call.
        super(_bindingComponent, _root, _localFieldCount);
        // Assignments follow the order of the field declarations and the parameter list, so a
        // skipped or duplicated line is easy to spot.
        this.clCompensateLeft = clCompensateLeft;
        this.clCompensateRight = clCompensateRight;
        this.clCurve = clCurve;
        this.clCurveKeyLeft = clCurveKeyLeft;
        this.clCurveKeyRight = clCurveKeyRight;
        this.clRegressCompensateLeft = clRegressCompensateLeft;
        this.clRegressCompensateRight = clRegressCompensateRight;
        this.clSeekBarCompensateLeft = clSeekBarCompensateLeft;
        this.clSeekBarCompensateRight = clSeekBarCompensateRight;
        this.clSeekBarLeft = clSeekBarLeft;
        this.clSeekBarRegressCompensateLeft = clSeekBarRegressCompensateLeft;
        this.clSeekBarRegressCompensateRight = clSeekBarRegressCompensateRight;
        this.clSeekBarRight = clSeekBarRight;
        this.clTip1 = clTip1;
        this.clTipDeadZoneCompensateLeft = clTipDeadZoneCompensateLeft;
        this.clTipDeadZoneCompensateRight = clTipDeadZoneCompensateRight;
        this.clTipRegressCompensateLeft = clTipRegressCompensateLeft;
        this.clTipRegressCompensateRight = clTipRegressCompensateRight;
        this.clTipRight1 = clTipRight1;
        // The assignments below keep the same name-for-name rule: each parameter goes only into
        // the field it is named after.
        this.dzvJoystickL = dzvJoystickL;
        this.dzvJoystickR = dzvJoystickR;
        this.imgCurveButtonLeft = imgCurveButtonLeft;
        this.imgCurveButtonRight = imgCurveButtonRight;
        this.ivCloseLeft = ivCloseLeft;
        this.ivCloseRight = ivCloseRight;
        this.ivTip1 = ivTip1;
        this.ivTip1Right1 = ivTip1Right1;
        this.ivTipCompensateLeft1 = ivTipCompensateLeft1;
        this.ivTipCompensateRight1 = ivTipCompensateRight1;
        this.ivTipCurve = ivTipCurve;
        this.ivTipRegressCompensateLeft1 = ivTipRegressCompensateLeft1;
        this.ivTipRegressCompensateRight1 = ivTipRegressCompensateRight1;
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
        this.seekbarJoystickCompensateL = seekbarJoystickCompensateL;
        this.seekbarJoystickCompensateR = seekbarJoystickCompensateR;
        this.seekbarJoystickL = seekbarJoystickL;
        this.seekbarJoystickR = seekbarJoystickR;
        this.seekbarJoystickRegressCompensateL = seekbarJoystickRegressCompensateL;
        this.seekbarJoystickRegressCompensateR = seekbarJoystickRegressCompensateR;
        this.switchButtonXLeft = switchButtonXLeft;
        this.switchButtonXRight = switchButtonXRight;
        this.switchButtonYLeft = switchButtonYLeft;
        this.switchButtonYRight = switchButtonYRight;
        this.tvCircle = tvCircle;
        this.tvCurve = tvCurve;
        this.tvCurveButtonLeft = tvCurveButtonLeft;
        this.tvCurveButtonRight = tvCurveButtonRight;
        this.tvDeadZone1 = tvDeadZone1;
        this.tvDeadZone2 = tvDeadZone2;
        this.tvDeadZoneCompensateLeft1 = tvDeadZoneCompensateLeft1;
        this.tvDeadZoneCompensateLeft2 = tvDeadZoneCompensateLeft2;
        this.tvDeadZoneCompensateRight1 = tvDeadZoneCompensateRight1;
        this.tvDeadZoneCompensateRight2 = tvDeadZoneCompensateRight2;
        this.tvDeadZoneRegressCompensateLeft1 = tvDeadZoneRegressCompensateLeft1;
        this.tvDeadZoneRegressCompensateLeft2 = tvDeadZoneRegressCompensateLeft2;
        this.tvDeadZoneRegressCompensateRight1 = tvDeadZoneRegressCompensateRight1;
        this.tvDeadZoneRegressCompensateRight2 = tvDeadZoneRegressCompensateRight2;
        this.tvDeadZoneRight1 = tvDeadZoneRight1;
        this.tvDeadZoneRight2 = tvDeadZoneRight2;
        this.tvEllipse = tvEllipse;
        this.tvJoystickLcs = tvJoystickLcs;
        this.tvView1 = tvView1;
        this.tvViewCompensateLeft1 = tvViewCompensateLeft1;
        this.tvViewCompensateRight1 = tvViewCompensateRight1;
        this.tvViewRegressCompensateLeft1 = tvViewRegressCompensateLeft1;
        this.tvViewRegressCompensateRight1 = tvViewRegressCompensateRight1;
        // Adding a view means adding a field, a parameter at the matching position and an
        // assignment here, and then updating every caller of this constructor.
        this.tvViewRight1 = tvViewRight1;
    }
}
