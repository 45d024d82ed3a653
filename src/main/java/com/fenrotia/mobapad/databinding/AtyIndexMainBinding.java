/*
 * Declares the view references of a main index screen: login and register buttons, a tab bar with
 * a ViewPager2, text views and layout containers. A subclass fills them from the inflated tree. It
 * has no view model field, so it carries views only. The constructor passes the local field count
 * to ViewDataBinding and copies the 13 view arguments into fields of the same names, in parameter
 * order.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.hjq.shape.view.ShapeButton;

public abstract class AtyIndexMainBinding extends ViewDataBinding {
    /**
     * btnLogin and btnRegisterConnect use ShapeButton from the shape view library.
     */
    @NonNull
    public final ShapeButton btnLogin;
    @NonNull
    public final ShapeButton btnRegisterConnect;
    @NonNull
    public final RelativeLayout clCustomerService;
    @NonNull
    public final ConstraintLayout clMain;
    @NonNull
    public final ConstraintLayout clRight;
    @NonNull
    public final RelativeLayout clSetting;
    @NonNull
    public final ImageView ivHelper;
    @NonNull
    public final LinearLayout llTop;
    /**
     * The TabLayout and the ViewPager2 are separate fields, and nothing in this class links them.
     */
    @NonNull
    public final TabLayout tbLayout;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvContentTitle;
    @NonNull
    public final ViewPager2 viewPager2;
    @NonNull
    public final View viewTop;

    public AtyIndexMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ShapeButton btnLogin
        , ShapeButton btnRegisterConnect
        , RelativeLayout clCustomerService
        , ConstraintLayout clMain
        , ConstraintLayout clRight
        , RelativeLayout clSetting
        , ImageView ivHelper
        , LinearLayout llTop
        , TabLayout tbLayout
        , TextView tvContent
        , TextView tvContentTitle
        , ViewPager2 viewPager2
        , View viewTop
    ) {
        // The parent constructor runs before any view field is assigned, so the fields are unset
        // during that call.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogin = btnLogin;
        this.btnRegisterConnect = btnRegisterConnect;
        this.clCustomerService = clCustomerService;
        this.clMain = clMain;
        this.clRight = clRight;
        this.clSetting = clSetting;
        this.ivHelper = ivHelper;
        this.llTop = llTop;
        this.tbLayout = tbLayout;
        this.tvContent = tvContent;
        this.tvContentTitle = tvContentTitle;
        this.viewPager2 = viewPager2;
        this.viewTop = viewTop;
    }

}
