/*
 * Declares the typed view fields and the view model slot for the main layout's data binding. The
 * binding logic is left to MainBindingImpl, which fills these fields through this constructor.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.fenrotia.mobapad.ui.main.MainViewModel;

/**
 * Holds the views of the main layout: the scan layout shown while no device is connected, and
 * the toolbar and content layouts with the device image and the firmware update badge.
 */
public abstract class MainBinding extends ViewDataBinding {
  public final Button btConnectM9;
  public final Button btConnectVBased;
  public final LinearLayout contentLayout;
  public final ImageView deviceImage;
  public final View firmwareUpdateBadge;
  public final LinearLayout scanLayout;
  public final RelativeLayout toolbarLayout;
  /**
   * The current view model. MainBindingImpl's setViewModel writes it, and both its binding pass
   * and its click callbacks read it, so it is null until set.
   */
  public MainViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observables the subclass tracks. The views are
   * stored as given.
   */
  public MainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btConnectM9, Button btConnectVBased, LinearLayout contentLayout,
      ImageView deviceImage, View firmwareUpdateBadge, LinearLayout scanLayout,
      RelativeLayout toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btConnectM9 = btConnectM9;
    this.btConnectVBased = btConnectVBased;
    this.contentLayout = contentLayout;
    this.deviceImage = deviceImage;
    this.firmwareUpdateBadge = firmwareUpdateBadge;
    this.scanLayout = scanLayout;
    this.toolbarLayout = toolbarLayout;
  }
}
