/*
 * Holds five integer battery-related fields on top of the base response. Each field starts at 0
 * and is set and read on its own through its setter and getter. No method checks a range or ties
 * one field to another, so a charging value and the electricity levels can be set in any
 * combination and in any order.
 */
package com.quavetro.platform.kr.response;

/**
 * 电量等
 *
 */
public class QueryElectricQuantityRsp extends BaseRsp {
    private int showElectricity;
    private int charging;
    private int chargingShowElectricity;
    private int electricity;
    private int lowElectricity;

    public void setShowElectricity(int showElectricity) {
        this.showElectricity = showElectricity;
    }

    public void setCharging(int charging) {
        this.charging = charging;
    }

    public void setChargingShowElectricity(int chargingShowElectricity) {
        this.chargingShowElectricity = chargingShowElectricity;
    }

    public void setElectricity(int electricity) {
        this.electricity = electricity;
    }

    public void setLowElectricity(int lowElectricity) {
        this.lowElectricity = lowElectricity;
    }

    public int getShowElectricity() {
        return showElectricity;
    }

    public int getCharging() {
        return charging;
    }

    public int getChargingShowElectricity() {
        return chargingShowElectricity;
    }

    public int getElectricity() {
        return electricity;
    }

    public int getLowElectricity() {
        return lowElectricity;
    }
}
