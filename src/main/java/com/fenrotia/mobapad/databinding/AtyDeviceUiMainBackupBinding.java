/*
 * Holds typed references to the device list screen's views and its two bound variables, a
 * VmDeviceUiMain and a BleStatus, on top of ViewDataBinding's rebinding machinery.
 * AtyDeviceUiMainBackupBindingImpl extends it and finds the views with mapBindings. It passes them
 * to this constructor, fills mViewModel and mBleStatus through its setters, and reads mViewModel
 * again on every click.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.fenrotia.mobapad.newPro.ui.viewmodel.BleStatus;
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain;

public abstract class AtyDeviceUiMainBackupBinding extends ViewDataBinding {
    /**
     * Twelve ShapeLinearLayout rows, each paired with one of the tv label fields below. In the
     * Impl, a row click goes to viewClickConnectBle and its label's click goes to
     * showDeviceTutorial.
     */
    public final ShapeLinearLayout llMainDevListC2lite;
    public final ShapeLinearLayout llMainDevListM024;
    public final ShapeLinearLayout llMainDevListM024s;
    public final ShapeLinearLayout llMainDevListM6;
    public final ShapeLinearLayout llMainDevListM6SvS1;
    public final ShapeLinearLayout llMainDevListM9hd;
    public final ShapeLinearLayout llMainDevListML35;
    public final ShapeLinearLayout llMainDevListPro2HD;
    public final ShapeLinearLayout llMainDevListPro2S;
    public final ShapeLinearLayout llMainDevListProhd;
    public final ShapeLinearLayout llMainDevListSzx3hd;
    public final ShapeLinearLayout llMainDevListSzx3s;
    /**
     * llTest, rlClose and viewTop get no listener from the Impl; this binding only holds them.
     */
    public final LinearLayout llTest;
    public final RelativeLayout rlClose;
    public final TextView tvC2lite;
    public final TextView tvM6HD;
    public final TextView tvM9HD;
    public final TextView tvML35;
    public final TextView tvN1HD;
    public final TextView tvN1s;
    public final TextView tvPro2HD;
    public final TextView tvPro2S;
    public final TextView tvProHD;
    public final TextView tvS1;
    public final TextView tvSzx3hd;
    public final TextView tvSzx3s;
    public final View viewTop;
    /**
     * The Impl reads this at click time, not at bind time, and drops every click while it is null.
     * mBleStatus is stored by its setter, but no view in the Impl reads it.
     */
    public VmDeviceUiMain mViewModel;
    public BleStatus mBleStatus;

    /**
     * Arguments are positional and many share a type, so the Impl's super call must list the views
     * in exactly this order. Swapping two ShapeLinearLayouts or two TextViews would still compile
     * but attach the listeners to the wrong rows.
     */
    public AtyDeviceUiMainBackupBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ShapeLinearLayout llMainDevListC2lite, ShapeLinearLayout llMainDevListM024,
        ShapeLinearLayout llMainDevListM024s, ShapeLinearLayout llMainDevListM6,
        ShapeLinearLayout llMainDevListM6SvS1, ShapeLinearLayout llMainDevListM9hd,
        ShapeLinearLayout llMainDevListML35, ShapeLinearLayout llMainDevListPro2HD,
        ShapeLinearLayout llMainDevListPro2S, ShapeLinearLayout llMainDevListProhd,
        ShapeLinearLayout llMainDevListSzx3hd, ShapeLinearLayout llMainDevListSzx3s, LinearLayout llTest,
        RelativeLayout rlClose, TextView tvC2lite, TextView tvM6HD, TextView tvM9HD, TextView tvML35,
        TextView tvN1HD, TextView tvN1s, TextView tvPro2HD, TextView tvPro2S, TextView tvProHD, TextView tvS1,
        TextView tvSzx3hd, TextView tvSzx3s, View viewTop) {
        // The Impl passes 0 for _localFieldCount because it watches no observable field of either
        // variable.
        super(_bindingComponent, _root, _localFieldCount);
        this.llMainDevListC2lite = llMainDevListC2lite;
        this.llMainDevListM024 = llMainDevListM024;
        this.llMainDevListM024s = llMainDevListM024s;
        this.llMainDevListM6 = llMainDevListM6;
        this.llMainDevListM6SvS1 = llMainDevListM6SvS1;
        this.llMainDevListM9hd = llMainDevListM9hd;
        this.llMainDevListML35 = llMainDevListML35;
        this.llMainDevListPro2HD = llMainDevListPro2HD;
        this.llMainDevListPro2S = llMainDevListPro2S;
        this.llMainDevListProhd = llMainDevListProhd;
        this.llMainDevListSzx3hd = llMainDevListSzx3hd;
        this.llMainDevListSzx3s = llMainDevListSzx3s;
        this.llTest = llTest;
        this.rlClose = rlClose;
        this.tvC2lite = tvC2lite;
        this.tvM6HD = tvM6HD;
        this.tvM9HD = tvM9HD;
        this.tvML35 = tvML35;
        this.tvN1HD = tvN1HD;
        this.tvN1s = tvN1s;
        this.tvPro2HD = tvPro2HD;
        this.tvPro2S = tvPro2S;
        this.tvProHD = tvProHD;
        this.tvS1 = tvS1;
        this.tvSzx3hd = tvSzx3hd;
        this.tvSzx3s = tvSzx3s;
        this.viewTop = viewTop;
    }
}
