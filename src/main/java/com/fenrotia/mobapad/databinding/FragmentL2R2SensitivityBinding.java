/*
 * Declares typed references to the L2 and R2 trigger settings views. Each trigger has an arc scale
 * bar, a two-sided seek bar, an icon, a row layout and three value labels, and the screen adds a
 * shared subtitle and a view model slot. The constructor hands the binding component, root and
 * observed-field count to ViewDataBinding, then stores each view once.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenrotia.mobapad.ui.config.EditConfigViewModel;
import com.fenrotia.mobapad.ui.custom.ArcScaleBar;
import com.fenrotia.mobapad.ui.custom.DoubleSidedSeekBarL2R2;

/**
 * Left- and right-trigger fields come in matching pairs, such as dssbL2r2sLeft with
 * dssbL2r2sRight. All view fields are final after construction.
 */
public abstract class FragmentL2R2SensitivityBinding extends ViewDataBinding {
    public final ArcScaleBar arcScaleBarLeft;
    public final ArcScaleBar arcScaleBarRight;
    public final DoubleSidedSeekBarL2R2 dssbL2r2sLeft;
    public final DoubleSidedSeekBarL2R2 dssbL2r2sRight;
    public final ImageView ivL2r2sL2;
    public final ImageView ivL2r2sR2;
    public final LinearLayout llyL2r2sL2;
    public final LinearLayout llyL2r2sR2;
    public final TextView tvL2R2Subtitle;
    public final TextView tvL2r2sL2Be;
    public final TextView tvL2r2sL2Dz;
    public final TextView tvL2r2sL2Fe;
    public final TextView tvL2r2sR2Be;
    public final TextView tvL2r2sR2Dz;
    public final TextView tvL2r2sR2Fe;
    public EditConfigViewModel mViewModel;

    /**
     * Seven of the parameters are TextViews and the rest come in same-type pairs, so callers must
     * pass them in this exact order. A swap still compiles but attaches the wrong view.
     */
    public FragmentL2R2SensitivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ArcScaleBar arcScaleBarLeft, ArcScaleBar arcScaleBarRight,
            DoubleSidedSeekBarL2R2 dssbL2r2sLeft, DoubleSidedSeekBarL2R2 dssbL2r2sRight,
            ImageView ivL2r2sL2, ImageView ivL2r2sR2, LinearLayout llyL2r2sL2,
            LinearLayout llyL2r2sR2, TextView tvL2R2Subtitle, TextView tvL2r2sL2Be,
            TextView tvL2r2sL2Dz, TextView tvL2r2sL2Fe, TextView tvL2r2sR2Be, TextView tvL2r2sR2Dz,
            TextView tvL2r2sR2Fe) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arcScaleBarLeft = arcScaleBarLeft;
        this.arcScaleBarRight = arcScaleBarRight;
        this.dssbL2r2sLeft = dssbL2r2sLeft;
        this.dssbL2r2sRight = dssbL2r2sRight;
        this.ivL2r2sL2 = ivL2r2sL2;
        this.ivL2r2sR2 = ivL2r2sR2;
        this.llyL2r2sL2 = llyL2r2sL2;
        this.llyL2r2sR2 = llyL2r2sR2;
        this.tvL2R2Subtitle = tvL2R2Subtitle;
        this.tvL2r2sL2Be = tvL2r2sL2Be;
        this.tvL2r2sL2Dz = tvL2r2sL2Dz;
        this.tvL2r2sL2Fe = tvL2r2sL2Fe;
        this.tvL2r2sR2Be = tvL2r2sR2Be;
        this.tvL2r2sR2Dz = tvL2r2sR2Dz;
        this.tvL2r2sR2Fe = tvL2r2sR2Fe;
    }
}
