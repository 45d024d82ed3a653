/*
 * Holds final references to the 58 views of a motion-control layout. By widget type these are 15
 * ConstraintLayouts, one LinearLayout, 3 ImageViews, a JoystickLineChartViewThree, 10
 * ShapeRadioButtons, 4 RadioGroups, 4 seek bars of four different classes, 3 SwitchButtons and 17
 * TextViews. A subclass finds these views in the inflated tree and passes them in one constructor
 * call. The constructor hands the root and field count to ViewDataBinding, then copies each
 * argument into the field of the same name. The fields are public and final, so callers read views
 * directly and none can be reassigned after construction.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Declared abstract: it adds no binding logic and leaves the abstract ViewDataBinding methods,
 * such as executeBindings, to a subclass.
 */
public abstract class FgMotionControlMl35Binding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clCompensateLeft;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clCurve;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clCurveKey;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clKey;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clSeekBarCompensateLeft;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clSeekBarLeft;
    /**
     * clSeekBarMotionControl, clSeekBarLeft, clSeekBarCompensateLeft and clSeekBarSensitivity are
     * all plain ConstraintLayouts told apart only by name. A swapped argument would compile and
     * leave each field holding the other's view.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clSeekBarMotionControl;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clSeekBarSensitivity;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clSensitivity;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clTip1;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clTip3;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clTipDeadZoneCompensateLeft;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clTipSensitivity;
    @NonNull
    public final android.widget.ImageView imgCurveButton;
    @NonNull
    public final android.widget.ImageView ivCloseLeft;
    @NonNull
    public final android.widget.ImageView ivTip1;
    /**
     * The only chart view in the class, declared with a type from the app's own newPro.view
     * package.
     */
    @NonNull
    public final com.fenrotia.mobapad.newPro.view.JoystickLineChartViewThree joystickMotionControl;
    /**
     * The one LinearLayout among the fields. llTip1 and llTip2 below are typed ConstraintLayout
     * despite the same prefix, so code must cast or call them as ConstraintLayout.
     */
    @NonNull
    public final android.widget.LinearLayout llModeCloseUi;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout llTip1;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout llTip2;
    /**
     * The ten ShapeRadioButtons are separate fields. Which RadioGroup holds each one is not
     * recorded in this class.
     */
    @NonNull
    public final com.hjq.shape.view.ShapeRadioButton rbContinue;
    @NonNull
    public final com.hjq.shape.view.ShapeRadioButton rbDown;
    @NonNull
    public final com.hjq.shape.view.ShapeRadioButton rbFps;
    @NonNull
    public final com.hjq.shape.view.ShapeRadioButton rbHorizontal;
    @NonNull
    public final com.hjq.shape.view.ShapeRadioButton rbJoystickLeft;
    @NonNull
    public final com.hjq.shape.view.ShapeRadioButton rbJoystickRight;
    @NonNull
    public final com.hjq.shape.view.ShapeRadioButton rbKeep;
    @NonNull
    public final com.hjq.shape.view.ShapeRadioButton rbMix;
    @NonNull
    public final com.hjq.shape.view.ShapeRadioButton rbRaceCar;
    @NonNull
    public final com.hjq.shape.view.ShapeRadioButton rbSteeringWheel;
    /**
     * The four RadioGroups share one type, so parameter order is the only thing tying each field
     * to the right view.
     */
    @NonNull
    public final android.widget.RadioGroup rgAction;
    @NonNull
    public final android.widget.RadioGroup rgControlMode;
    @NonNull
    public final android.widget.RadioGroup rgJoystick;
    @NonNull
    public final android.widget.RadioGroup rgMode;
    /**
     * This is one of four seek bar fields, each declared with a different class from the ui.custom
     * package. seekbarJoystickDeadZone is the only DoubleSidedSeekBar.
     */
    @NonNull
    public final com.fenrotia.mobapad.ui.custom.SingleSidedSeekBarML35 seekbarJoystickCompensate;
    @NonNull
    public final com.fenrotia.mobapad.ui.custom.DoubleSidedSeekBar seekbarJoystickDeadZone;
    @NonNull
    public final com.fenrotia.mobapad.ui.custom.SingleSidedSeekBarML352 seekbarMotionControlXY;
    @NonNull
    public final com.fenrotia.mobapad.ui.custom.SingleSidedSeekBarSensitivityML35 seekbarSensitivity;
    /**
     * switchBtnMotion, switchButtonX and switchButtonY share the SwitchButton type from
     * newPro.view.switchButton, so only their names separate them.
     */
    @NonNull
    public final com.fenrotia.mobapad.newPro.view.switchButton.SwitchButton switchBtnMotion;
    @NonNull
    public final com.fenrotia.mobapad.newPro.view.switchButton.SwitchButton switchButtonX;
    @NonNull
    public final com.fenrotia.mobapad.newPro.view.switchButton.SwitchButton switchButtonY;
    /**
     * The 17 TextViews run from tvCurve to tvViewsensitivity1. Numbered pairs such as tvDeadZone1
     * and tvDeadZone2 are separate views, not one view reused.
     */
    @NonNull
    public final android.widget.TextView tvCurve;
    @NonNull
    public final android.widget.TextView tvCurveButton;
    @NonNull
    public final android.widget.TextView tvDeadZone1;
    @NonNull
    public final android.widget.TextView tvDeadZone2;
    @NonNull
    public final android.widget.TextView tvDeadZoneCompensateLeft1;
    @NonNull
    public final android.widget.TextView tvDeadZoneCompensateLeft2;
    @NonNull
    public final android.widget.TextView tvKey;
    @NonNull
    public final android.widget.TextView tvMotionControlLeft1;
    @NonNull
    public final android.widget.TextView tvMotionControlLeft2;
    @NonNull
    public final android.widget.TextView tvSensitivity1;
    @NonNull
    public final android.widget.TextView tvSensitivity2;
    @NonNull
    public final android.widget.TextView tvView1;
    @NonNull
    public final android.widget.TextView tvView2;
    @NonNull
    public final android.widget.TextView tvView3;
    /**
     * tvView3Tip sorts before tvViewCompensateLeft1 because the digit 3 has a lower character code
     * than C, which fixes its place in the constructor's parameter list.
     */
    @NonNull
    public final android.widget.TextView tvView3Tip;
    @NonNull
    public final android.widget.TextView tvViewCompensateLeft1;
    @NonNull
    public final android.widget.TextView tvViewsensitivity1;

    /**
     * Parameters follow character-code order of the field names, capitals before lowercase:
     * clCompensateLeft comes first, llModeCloseUi precedes llTip1, and tvViewsensitivity1, with
     * its lowercase s, comes last. Many neighbours share a type, so the caller's argument order is
     * the only guard against storing a view in the wrong field.
     */
    public FgMotionControlMl35Binding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clCompensateLeft
        , androidx.constraintlayout.widget.ConstraintLayout clCurve
        , androidx.constraintlayout.widget.ConstraintLayout clCurveKey
        , androidx.constraintlayout.widget.ConstraintLayout clKey
        , androidx.constraintlayout.widget.ConstraintLayout clSeekBarCompensateLeft
        , androidx.constraintlayout.widget.ConstraintLayout clSeekBarLeft
        , androidx.constraintlayout.widget.ConstraintLayout clSeekBarMotionControl
        , androidx.constraintlayout.widget.ConstraintLayout clSeekBarSensitivity
        , androidx.constraintlayout.widget.ConstraintLayout clSensitivity
        , androidx.constraintlayout.widget.ConstraintLayout clTip1
        , androidx.constraintlayout.widget.ConstraintLayout clTip3
        , androidx.constraintlayout.widget.ConstraintLayout clTipDeadZoneCompensateLeft
        , androidx.constraintlayout.widget.ConstraintLayout clTipSensitivity
        , android.widget.ImageView imgCurveButton
        , android.widget.ImageView ivCloseLeft
        , android.widget.ImageView ivTip1
        , com.fenrotia.mobapad.newPro.view.JoystickLineChartViewThree joystickMotionControl
        , android.widget.LinearLayout llModeCloseUi
        , androidx.constraintlayout.widget.ConstraintLayout llTip1
        , androidx.constraintlayout.widget.ConstraintLayout llTip2
        , com.hjq.shape.view.ShapeRadioButton rbContinue
        , com.hjq.shape.view.ShapeRadioButton rbDown
        , com.hjq.shape.view.ShapeRadioButton rbFps
        , com.hjq.shape.view.ShapeRadioButton rbHorizontal
        , com.hjq.shape.view.ShapeRadioButton rbJoystickLeft
        , com.hjq.shape.view.ShapeRadioButton rbJoystickRight
        , com.hjq.shape.view.ShapeRadioButton rbKeep
        , com.hjq.shape.view.ShapeRadioButton rbMix
        , com.hjq.shape.view.ShapeRadioButton rbRaceCar
        , com.hjq.shape.view.ShapeRadioButton rbSteeringWheel
        , android.widget.RadioGroup rgAction
        , android.widget.RadioGroup rgControlMode
        , android.widget.RadioGroup rgJoystick
        , android.widget.RadioGroup rgMode
        , com.fenrotia.mobapad.ui.custom.SingleSidedSeekBarML35 seekbarJoystickCompensate
        , com.fenrotia.mobapad.ui.custom.DoubleSidedSeekBar seekbarJoystickDeadZone
        , com.fenrotia.mobapad.ui.custom.SingleSidedSeekBarML352 seekbarMotionControlXY
        , com.fenrotia.mobapad.ui.custom.SingleSidedSeekBarSensitivityML35 seekbarSensitivity
        , com.fenrotia.mobapad.newPro.view.switchButton.SwitchButton switchBtnMotion
        , com.fenrotia.mobapad.newPro.view.switchButton.SwitchButton switchButtonX
        , com.fenrotia.mobapad.newPro.view.switchButton.SwitchButton switchButtonY
        , android.widget.TextView tvCurve
        , android.widget.TextView tvCurveButton
        , android.widget.TextView tvDeadZone1
        , android.widget.TextView tvDeadZone2
        , android.widget.TextView tvDeadZoneCompensateLeft1
        , android.widget.TextView tvDeadZoneCompensateLeft2
        , android.widget.TextView tvKey
        , android.widget.TextView tvMotionControlLeft1
        , android.widget.TextView tvMotionControlLeft2
        , android.widget.TextView tvSensitivity1
        , android.widget.TextView tvSensitivity2
        , android.widget.TextView tvView1
        , android.widget.TextView tvView2
        , android.widget.TextView tvView3
        , android.widget.TextView tvView3Tip
        , android.widget.TextView tvViewCompensateLeft1
        , android.widget.TextView tvViewsensitivity1
    ) {
        // The base class receives the root and localFieldCount before any view field is assigned,
        // so a field read during that call would see null.
        super(bindingComponent, root, localFieldCount);
        this.clCompensateLeft = clCompensateLeft;
        this.clCurve = clCurve;
        this.clCurveKey = clCurveKey;
        this.clKey = clKey;
        this.clSeekBarCompensateLeft = clSeekBarCompensateLeft;
        this.clSeekBarLeft = clSeekBarLeft;
        this.clSeekBarMotionControl = clSeekBarMotionControl;
        this.clSeekBarSensitivity = clSeekBarSensitivity;
        this.clSensitivity = clSensitivity;
        this.clTip1 = clTip1;
        this.clTip3 = clTip3;
        this.clTipDeadZoneCompensateLeft = clTipDeadZoneCompensateLeft;
        this.clTipSensitivity = clTipSensitivity;
        this.imgCurveButton = imgCurveButton;
        this.ivCloseLeft = ivCloseLeft;
        this.ivTip1 = ivTip1;
        this.joystickMotionControl = joystickMotionControl;
        this.llModeCloseUi = llModeCloseUi;
        this.llTip1 = llTip1;
        this.llTip2 = llTip2;
        this.rbContinue = rbContinue;
        this.rbDown = rbDown;
        this.rbFps = rbFps;
        this.rbHorizontal = rbHorizontal;
        this.rbJoystickLeft = rbJoystickLeft;
        this.rbJoystickRight = rbJoystickRight;
        this.rbKeep = rbKeep;
        this.rbMix = rbMix;
        this.rbRaceCar = rbRaceCar;
        this.rbSteeringWheel = rbSteeringWheel;
        this.rgAction = rgAction;
        this.rgControlMode = rgControlMode;
        this.rgJoystick = rgJoystick;
        this.rgMode = rgMode;
        this.seekbarJoystickCompensate = seekbarJoystickCompensate;
        this.seekbarJoystickDeadZone = seekbarJoystickDeadZone;
        this.seekbarMotionControlXY = seekbarMotionControlXY;
        this.seekbarSensitivity = seekbarSensitivity;
        this.switchBtnMotion = switchBtnMotion;
        this.switchButtonX = switchButtonX;
        this.switchButtonY = switchButtonY;
        this.tvCurve = tvCurve;
        this.tvCurveButton = tvCurveButton;
        this.tvDeadZone1 = tvDeadZone1;
        this.tvDeadZone2 = tvDeadZone2;
        this.tvDeadZoneCompensateLeft1 = tvDeadZoneCompensateLeft1;
        this.tvDeadZoneCompensateLeft2 = tvDeadZoneCompensateLeft2;
        this.tvKey = tvKey;
        this.tvMotionControlLeft1 = tvMotionControlLeft1;
        this.tvMotionControlLeft2 = tvMotionControlLeft2;
        this.tvSensitivity1 = tvSensitivity1;
        this.tvSensitivity2 = tvSensitivity2;
        this.tvView1 = tvView1;
        this.tvView2 = tvView2;
        this.tvView3 = tvView3;
        this.tvView3Tip = tvView3Tip;
        this.tvViewCompensateLeft1 = tvViewCompensateLeft1;
        // Every parameter is stored exactly once, and none is checked or copied; the fields keep
        // the caller's own view instances.
        this.tvViewsensitivity1 = tvViewsensitivity1;
    }
}
