/*
 * Declares the view references of the connected-device detail screen, together with its view
 * model. These cover 24 views: containers, four icon items with labels, a device-name label and a
 * top spacer. A subclass fills them from the inflated tree. The constructor passes the local field
 * count to ViewDataBinding, then stores each view argument in the field of the same name, so the
 * argument order is the contract the subclass must follow.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeImageView;
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceConnectedDetail;

public abstract class AtyDeviceConnectedMainBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clChangeDevice;
    /**
     * A RelativeLayout. The subclass casts slot 6 to this type, so changing the view's class in
     * the layout also needs this declaration changed, or the cast throws.
     */
    @NonNull
    public final RelativeLayout clCustomerService;
    @NonNull
    public final ConstraintLayout clDeviceName;
    /**
     * Typed as LinearLayout. The subclass casts slot 10 to match, so the layout must keep this
     * class here.
     */
    @NonNull
    public final LinearLayout clMain;
    @NonNull
    public final ConstraintLayout clRight;
    @NonNull
    public final RelativeLayout clSetting;
    @NonNull
    public final RelativeLayout clVipInfo;
    @NonNull
    public final ImageView ivFirmwarePoint;
    @NonNull
    public final ImageView ivHandle;
    @NonNull
    public final ImageView ivHelper;
    /**
     * ivIcon1 to ivIcon4 use ShapeImageView from the shape view library. Their slots are 14, 17,
     * 21 and 23.
     */
    @NonNull
    public final ShapeImageView ivIcon1;
    @NonNull
    public final ShapeImageView ivIcon2;
    @NonNull
    public final ShapeImageView ivIcon3;
    @NonNull
    public final ShapeImageView ivIcon4;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final LinearLayout llResetFirmware;
    @NonNull
    public final ConstraintLayout llitem1;
    @NonNull
    public final ConstraintLayout llitem2;
    @NonNull
    public final ConstraintLayout llitem3;
    @NonNull
    public final ConstraintLayout llitem4;
    /**
     * tv1 and tv2 sit in slots 15 and 18, right after the icons of the first two items.
     */
    @NonNull
    public final TextView tv1;
    @NonNull
    public final TextView tv2;
    @NonNull
    public final TextView tvDeviceName;
    @NonNull
    public final View viewTop;
    /**
     * Public and not final. The subclass's setViewModel assigns it, and nothing in this class
     * reads it.
     */
    public  VmDeviceConnectedDetail mViewModel;

    public AtyDeviceConnectedMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clChangeDevice
        , RelativeLayout clCustomerService
        , ConstraintLayout clDeviceName
        , LinearLayout clMain
        , ConstraintLayout clRight
        , RelativeLayout clSetting
        , RelativeLayout clVipInfo
        , ImageView ivFirmwarePoint
        , ImageView ivHandle
        , ImageView ivHelper
        , ShapeImageView ivIcon1
        , ShapeImageView ivIcon2
        , ShapeImageView ivIcon3
        , ShapeImageView ivIcon4
        , LinearLayout llContent
        , LinearLayout llResetFirmware
        , ConstraintLayout llitem1
        , ConstraintLayout llitem2
        , ConstraintLayout llitem3
        , ConstraintLayout llitem4
        , TextView tv1
        , TextView tv2
        , TextView tvDeviceName
        , View viewTop
    ) {
        // The parent constructor runs first, so none of these view fields is set while it
        // executes.
        super(_bindingComponent, _root, _localFieldCount);
        this.clChangeDevice = clChangeDevice;
        this.clCustomerService = clCustomerService;
        this.clDeviceName = clDeviceName;
        this.clMain = clMain;
        this.clRight = clRight;
        this.clSetting = clSetting;
        this.clVipInfo = clVipInfo;
        this.ivFirmwarePoint = ivFirmwarePoint;
        this.ivHandle = ivHandle;
        this.ivHelper = ivHelper;
        this.ivIcon1 = ivIcon1;
        this.ivIcon2 = ivIcon2;
        this.ivIcon3 = ivIcon3;
        this.ivIcon4 = ivIcon4;
        this.llContent = llContent;
        this.llResetFirmware = llResetFirmware;
        this.llitem1 = llitem1;
        this.llitem2 = llitem2;
        this.llitem3 = llitem3;
        this.llitem4 = llitem4;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tvDeviceName = tvDeviceName;
        this.viewTop = viewTop;
    }

}
