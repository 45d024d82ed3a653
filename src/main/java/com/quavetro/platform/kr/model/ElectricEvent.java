/*
 * Carries a wireless keyboard's battery report as five int fields and lets Android pass it between
 * components as a Parcelable. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, so any field added, removed or moved must change in both places
 * together.
 */
package com.quavetro.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description: 剩余电量
 */
public class ElectricEvent implements Parcelable {
    /*
     * 键盘是否显示电量
     * 0x00：否。1x00：显示。其他值：解析上一次是否显示电量
     */
    private int showElectricity;
    /*
     * 无线键盘是否正在充电
     * 0x00：未充电1x00：正在充电其他值：解析上一次是否在充电
     */
    private int charging;
    /*
     * 充电时是否显示电量
     */
    private int chargingShowElectricity;
    /*
     * 无线键盘当前电量百分比值
     * 0x00～0x62：百分比值0xFF：无效数据
     */
    private int electricity;
    /*
     * 无线键盘低电百分比值
     * 0x00～0x62：百分比值0xFF：无效数据
     */
    private int lowElectricity;

    public ElectricEvent() {

    }

    /**
     * Read order is showElectricity, charging, chargingShowElectricity, electricity,
     * lowElectricity; swapping the first two reads would, for example, leave charging holding the
     * display flag and every later field still aligned.
     */
    public ElectricEvent(Parcel in) {
        showElectricity = in.readInt();
        charging = in.readInt();
        chargingShowElectricity = in.readInt();
        electricity = in.readInt();
        lowElectricity = in.readInt();
    }

    public static final Creator<ElectricEvent> CREATOR = new Creator<ElectricEvent>() {
        @Override
        public ElectricEvent createFromParcel(Parcel in) {
            return new ElectricEvent(in);
        }

        @Override
        public ElectricEvent[] newArray(int size) {
            return new ElectricEvent[size];
        }
    };

    /**
     * Zero means no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(showElectricity);
        dest.writeInt(charging);
        dest.writeInt(chargingShowElectricity);
        dest.writeInt(electricity);
        dest.writeInt(lowElectricity);
    }

    public int getShowElectricity() {
        return showElectricity;
    }

    public void setShowElectricity(int showElectricity) {
        this.showElectricity = showElectricity;
    }

    public int getCharging() {
        return charging;
    }

    public void setCharging(int charging) {
        this.charging = charging;
    }

    public int getChargingShowElectricity() {
        return chargingShowElectricity;
    }

    public void setChargingShowElectricity(int chargingShowElectricity) {
        this.chargingShowElectricity = chargingShowElectricity;
    }

    public int getElectricity() {
        return electricity;
    }

    /**
     * Stores the int as given; the 0x00 to 0x62 range and the 0xFF invalid marker are not checked
     * here, so a reader should test for 0xFF before treating the value as a percentage.
     */
    public void setElectricity(int electricity) {
        this.electricity = electricity;
    }

    public int getLowElectricity() {
        return lowElectricity;
    }

    public void setLowElectricity(int lowElectricity) {
        this.lowElectricity = lowElectricity;
    }
}
