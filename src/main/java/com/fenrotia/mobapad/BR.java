/*
 * Gives each data binding variable a fixed int id for bindings to compare in setVariable.
 * ActivityGamePadTestBindingImpl accepts only viewModel and reports false for any other id.
 */
package com.fenrotia.mobapad;

public class BR {
  /**
   * The data binding library reserves 0, so that notifyPropertyChanged with it means every
   * property changed.
   */
  public static final int _all = 0;

  /**
   * Ids must stay unique, since setVariable tells variables apart by value alone.
   */
  public static final int viewModel = 1;

  /**
   * From here on the ids follow the names in character order, with capitals before lowercase,
   * which is why dOWN comes before deadZoneL.
   */
  public static final int a = 2;

  public static final int b = 3;

  public static final int breathRate = 4;

  public static final int brightness = 5;

  public static final int continuousTriggerMode = 6;

  public static final int continuousTriggerSpeed = 7;

  public static final int curColorIndex = 8;

  public static final int dOWN = 9;

  public static final int deadZoneL = 10;

  public static final int deadZoneL2End = 11;

  public static final int deadZoneL2Start = 12;

  public static final int deadZoneR = 13;

  public static final int deadZoneR2End = 14;

  public static final int deadZoneR2Start = 15;

  public static final int gyroSensitivity = 16;

  public static final int l1 = 17;

  public static final int l2 = 18;

  public static final int l3 = 19;

  public static final int lEFT = 20;

  public static final int lightingMode = 21;

  public static final int lineChartLX0 = 22;

  public static final int lineChartLX1 = 23;

  public static final int lineChartLY0 = 24;

  public static final int lineChartLY1 = 25;

  public static final int lineChartRX0 = 26;

  public static final int lineChartRX1 = 27;

  public static final int lineChartRY0 = 28;

  public static final int lineChartRY1 = 29;

  public static final int m1 = 30;

  public static final int m2 = 31;

  public static final int r1 = 32;

  public static final int r2 = 33;

  public static final int r3 = 34;

  public static final int rIGHT = 35;

  public static final int uP = 36;

  public static final int vibrationLeft = 37;

  public static final int vibrationRight = 38;

  public static final int x = 39;

  public static final int y = 40;
}
