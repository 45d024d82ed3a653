/*
 * Holds a pair of ints, bigMode and smallMode, and is the element type of MacroLightEvent2's
 * modeList. writeToParcel writes bigMode and then smallMode, and the Parcel constructor reads them
 * in that order. A new field must take the same position in both methods, and it would shift every
 * later element inside a MacroLightEvent2 parcel.
 */
package com.quavetro.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MacroLightMode implements Parcelable {

    /**
     * 灯效大类型
     */
    private int bigMode;

    /**
     * 灯效小类型
     */
    private int smallMode;

    /**
     * The order must mirror writeToParcel: bigMode first, then smallMode.
     */
    public MacroLightMode(Parcel in) {
        bigMode = in.readInt();
        smallMode = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bigMode);
        dest.writeInt(smallMode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MacroLightMode> CREATOR = new Parcelable.Creator<MacroLightMode>() {
        @Override
        public MacroLightMode createFromParcel(Parcel source) {
            return new MacroLightMode(source);
        }

        @Override
        public MacroLightMode[] newArray(int size) {
            return new MacroLightMode[size];
        }
    };

    public int getBigMode() {
        return bigMode;
    }

    public void setBigMode(int bigMode) {
        this.bigMode = bigMode;
    }

    public int getSmallMode() {
        return smallMode;
    }

    public void setSmallMode(int smallMode) {
        this.smallMode = smallMode;
    }

    public MacroLightMode() {
    }
}
