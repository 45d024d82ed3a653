/*
 * Holds final references to seven widgets of a layout, four LinearLayouts and three TextViews,
 * which a subclass assigns once through the constructor.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FgOtherM12pro2Binding extends ViewDataBinding {
  public final LinearLayout rbScreenOn15;

  public final LinearLayout rbScreenOn5;

  public final LinearLayout rbScreenOn75;

  public final LinearLayout rgScreenOnBattery;

  public final TextView tvCurrentBattery;

  public final TextView tvNormalMode;

  public final TextView tvScreenOnChargingDescription;

  /**
   * Parameters follow the field order, which FgOtherM12pro2BindingImpl relies on. rbScreenOn15,
   * rbScreenOn5 and rbScreenOn75 share a type, so a swap among them compiles yet binds the wrong
   * view.
   */
  public FgOtherM12pro2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rbScreenOn15, LinearLayout rbScreenOn5, LinearLayout rbScreenOn75,
      LinearLayout rgScreenOnBattery, TextView tvCurrentBattery, TextView tvNormalMode,
      TextView tvScreenOnChargingDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rbScreenOn15 = rbScreenOn15;
    this.rbScreenOn5 = rbScreenOn5;
    this.rbScreenOn75 = rbScreenOn75;
    this.rgScreenOnBattery = rgScreenOnBattery;
    this.tvCurrentBattery = tvCurrentBattery;
    this.tvNormalMode = tvNormalMode;
    this.tvScreenOnChargingDescription = tvScreenOnChargingDescription;
  }
}
