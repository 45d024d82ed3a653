/*
 * Declares typed references for a variant of the trigger sensitivity screen. Besides the arc scale
 * bars, seek bars, icons, rows and value labels, it adds per-trigger switch buttons, a tip
 * container with its icon, and a vibration label. The constructor passes the binding component,
 * root and observed-field count to ViewDataBinding and stores each view once. The view model field
 * stays mutable for a subclass to set.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fenrotia.mobapad.newPro.view.switchButton.SwitchButton;
import com.fenrotia.mobapad.ui.config.EditConfigViewModel;
import com.fenrotia.mobapad.ui.custom.ArcScaleBar;
import com.fenrotia.mobapad.ui.custom.DoubleSidedSeekBarL2R2;

/**
 * Compared with FragmentL2R2SensitivityBinding, this adds switchButtonLeft and switchButtonRight,
 * clTip1, ivTipCompensateLeft1 and tvVibration. The tip and vibration views have no right-side
 * counterpart.
 */
public abstract class FragmentL2R2SensitivityMl35Binding extends ViewDataBinding {
    public final ArcScaleBar arcScaleBarLeft;
    public final ArcScaleBar arcScaleBarRight;
    public final ConstraintLayout clTip1;
    public final DoubleSidedSeekBarL2R2 dssbL2r2sLeft;
    public final DoubleSidedSeekBarL2R2 dssbL2r2sRight;
    public final ImageView ivL2r2sL2;
    public final ImageView ivL2r2sR2;
    public final ImageView ivTipCompensateLeft1;
    public final LinearLayout llyL2r2sL2;
    public final LinearLayout llyL2r2sR2;
    public final SwitchButton switchButtonLeft;
    public final SwitchButton switchButtonRight;
    public final TextView tvL2R2Subtitle;
    public final TextView tvL2r2sL2Be;
    public final TextView tvL2r2sL2Dz;
    public final TextView tvL2r2sL2Fe;
    public final TextView tvL2r2sR2Be;
    public final TextView tvL2r2sR2Dz;
    public final TextView tvL2r2sR2Fe;
    public final TextView tvVibration;
    public EditConfigViewModel mViewModel;

    /**
     * Twenty views are taken by position, including eight TextViews and three ImageViews, so a
     * subclass must cast its slots in this parameter order. Swapping two views of the same type
     * compiles but binds the wrong view.
     */
    public FragmentL2R2SensitivityMl35Binding(Object _bindingComponent, View _root,
            int _localFieldCount, ArcScaleBar arcScaleBarLeft, ArcScaleBar arcScaleBarRight,
            ConstraintLayout clTip1, DoubleSidedSeekBarL2R2 dssbL2r2sLeft,
            DoubleSidedSeekBarL2R2 dssbL2r2sRight, ImageView ivL2r2sL2, ImageView ivL2r2sR2,
            ImageView ivTipCompensateLeft1, LinearLayout llyL2r2sL2, LinearLayout llyL2r2sR2,
            SwitchButton switchButtonLeft, SwitchButton switchButtonRight,
            TextView tvL2R2Subtitle, TextView tvL2r2sL2Be, TextView tvL2r2sL2Dz,
            TextView tvL2r2sL2Fe, TextView tvL2r2sR2Be, TextView tvL2r2sR2Dz, TextView tvL2r2sR2Fe,
            TextView tvVibration) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arcScaleBarLeft = arcScaleBarLeft;
        this.arcScaleBarRight = arcScaleBarRight;
        this.clTip1 = clTip1;
        this.dssbL2r2sLeft = dssbL2r2sLeft;
        this.dssbL2r2sRight = dssbL2r2sRight;
        this.ivL2r2sL2 = ivL2r2sL2;
        this.ivL2r2sR2 = ivL2r2sR2;
        this.ivTipCompensateLeft1 = ivTipCompensateLeft1;
        this.llyL2r2sL2 = llyL2r2sL2;
        this.llyL2r2sR2 = llyL2r2sR2;
        this.switchButtonLeft = switchButtonLeft;
        this.switchButtonRight = switchButtonRight;
        this.tvL2R2Subtitle = tvL2R2Subtitle;
        this.tvL2r2sL2Be = tvL2r2sL2Be;
        this.tvL2r2sL2Dz = tvL2r2sL2Dz;
        this.tvL2r2sL2Fe = tvL2r2sL2Fe;
        this.tvL2r2sR2Be = tvL2r2sR2Be;
        this.tvL2r2sR2Dz = tvL2r2sR2Dz;
        this.tvL2r2sR2Fe = tvL2r2sR2Fe;
        this.tvVibration = tvVibration;
    }
}
