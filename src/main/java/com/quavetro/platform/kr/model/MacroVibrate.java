/*
 * Carries a left and a right vibration strength and writes them to an Android Parcel as two ints,
 * left first. The Parcel constructor reads them back in that same order, so the two methods must
 * stay in step; no range is enforced on either value.
 */
package com.quavetro.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MacroVibrate implements Parcelable {
    private int vibrationLeft;//左振动强度
    private int vibrationRight;//右振动强度

    public MacroVibrate() {
    }

    public int getVibrationLeft() {
        return vibrationLeft;
    }

    public void setVibrationLeft(int vibrationLeft) {
        this.vibrationLeft = vibrationLeft;
    }

    public int getVibrationRight() {
        return vibrationRight;
    }

    public void setVibrationRight(int vibrationRight) {
        this.vibrationRight = vibrationRight;
    }


    /**
     * Must read vibrationLeft before vibrationRight, because writeToParcel writes them in that
     * order.
     */
    public MacroVibrate(Parcel in) {
        vibrationLeft = in.readInt();
        vibrationRight = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(vibrationLeft);
        dest.writeInt(vibrationRight);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MacroVibrate> CREATOR = new Creator<MacroVibrate>() {
        @Override
        public MacroVibrate createFromParcel(Parcel in) {
            return new MacroVibrate(in);
        }

        @Override
        public MacroVibrate[] newArray(int size) {
            return new MacroVibrate[size];
        }
    };
}
